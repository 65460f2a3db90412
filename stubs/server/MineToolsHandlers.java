// 后台服务替身的“我的”展商工具接口：添加或修改员工（解绑在 MediaHandlers）、邀约数量（我发出的与收到的，
// 按状态）、取消我发出的待确认邀约、本公司的产品（按审核状态和关键词筛选）、添加或修改与删除、我的日程（已同意、约了时间的邀约，按年、月、日）与标记完成；商务圈里我的或某展商、观众的动态，动态详情，删除我的动态。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Call;

public final class MineToolsHandlers {

    private MineToolsHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/exhibitorEmployee/manager/update", MineToolsHandlers::saveStaff);
        s.route("/invite/countInvite", MineToolsHandlers::countInvite);
        s.route("/invite/delInvite", MineToolsHandlers::deleteInvite);
        s.route("/product/productList", MineToolsHandlers::myProducts);
        s.route("/product/insertProduct", MineToolsHandlers::saveProduct);
        s.route("/product/deleteProduct", MineToolsHandlers::deleteProduct);
        s.route("/schedule/scheduleList", MineToolsHandlers::schedules);
        s.route("/schedule/updateInviteState", MineToolsHandlers::finishSchedule);
        s.route("/commercialDistrict/getMyCommercialDistrictList", c -> MessageHandlers.circle(c, MessageHandlers.subjectId(c)));
        s.route("/commercialDistrict/actorTagCommercialDistrictList", c -> MessageHandlers.circle(c, c.str("actorId")));
        s.route("/commercialDistrict/selectMyCommercialDistrictDetails", MineToolsHandlers::circleDetail);
        s.route("/commercialDistrict/deleteCommercialDistrict", MineToolsHandlers::deleteCircle);
    }

    /** 给测试用：该员工是否已解绑 */
    public static boolean resigned(BackendServer s, String employeeId) {
        synchronized (s.state) {
            return State.bool(s.state.find("employees", "id", employeeId), "resigned");
        }
    }

    /** 给测试用：观众（账号 userId）向展商（由其管理员接收）发出一条待确认的邀约，返回其 id */
    public static String visitorInvites(BackendServer s, String userId, String exhibitorId) {
        synchronized (s.state) {
            JsonObject visitor = s.state.first("visitors", v -> userId.equals(State.str(v, "userAccountId")));
            JsonObject admin = s.state.first("employees", e -> exhibitorId.equals(State.str(e, "exhibitorId")) && State.bool(e, "admin"));
            JsonObject invite = new JsonObject();
            invite.addProperty("fromUserId", userId);
            invite.addProperty("toUserId", State.str(admin, "userAccountId"));
            invite.addProperty("exhibitionId", State.str(visitor, "exhibitionId"));
            invite.addProperty("exhibitorId", exhibitorId);
            invite.addProperty("visitorId", State.str(visitor, "id"));
            invite.addProperty("subjectType", "VISITOR");
            invite.addProperty("state", "PENDING");
            invite.addProperty("inviteTime", System.currentTimeMillis());
            return State.str(s.state.insert("invites", invite), "id");
        }
    }

    /** 给测试用：该邀约的状态；已取消（删除）为 null */
    public static String inviteState(BackendServer s, String inviteId) {
        synchronized (s.state) {
            return State.str(s.state.find("invites", "id", inviteId), "state");
        }
    }

    /** 本人在本展会的员工记录，须为管理员 */
    private static JsonObject requireAdmin(Call c) {
        State.Session session = c.requireSession();
        JsonObject me = AccountHandlers.employee(c, session.userId, session.exhibitionId);
        if (me == null || !State.bool(me, "admin")) {
            throw c.fail("只有管理员可以管理员工", "Only the administrator can manage staff");
        }
        return me;
    }

    /**
     * 管理员添加（无 id）或修改本公司员工：添加时按手机号或邮箱找到账号（没有则新建），
     * 已是本展会员工的账号不能再添加；修改时更新其姓名、职位，原来没有的手机号或邮箱可补上
     */
    private static JsonElement saveStaff(Call c) {
        JsonObject me = requireAdmin(c);
        String mobile = c.str("mobile");
        String email = c.str("email");
        JsonObject user;
        if (c.str("id") != null) {
            JsonObject staff = c.state.find("employees", "id", c.str("id"));
            if (staff == null || State.bool(staff, "resigned")
                    || !State.str(me, "exhibitorId").equals(State.str(staff, "exhibitorId"))) {
                throw c.fail("员工不存在", "The staff member does not exist");
            }
            user = c.state.find("users", "id", State.str(staff, "userAccountId"));
        } else {
            if (mobile == null && email == null) {
                throw c.fail("请填写手机号或邮箱", "Please enter a mobile number or an e-mail");
            }
            user = c.state.first("users", u -> (mobile != null && mobile.equals(State.str(u, "mobile")))
                    || (email != null && email.equalsIgnoreCase(String.valueOf(State.str(u, "email")))));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("countryCode", c.str("countryCode"));
                user.addProperty("corporateName", State.str(c.state.find("exhibitors", "id", State.str(me, "exhibitorId")), "name"));
                c.state.insert("users", user);
            }
            String userId = State.str(user, "id");
            if (c.state.first("employees", e -> userId.equals(State.str(e, "userAccountId"))
                    && State.str(me, "exhibitionId").equals(State.str(e, "exhibitionId")) && !State.bool(e, "resigned")) != null) {
                throw c.fail("该账号已是展商员工", "This account is already a staff member");
            }
            JsonObject staff = new JsonObject();
            staff.addProperty("userAccountId", userId);
            staff.addProperty("exhibitorId", State.str(me, "exhibitorId"));
            staff.addProperty("exhibitionId", State.str(me, "exhibitionId"));
            staff.addProperty("admin", false);
            staff.addProperty("resigned", false);
            c.state.insert("employees", staff);
        }
        user.addProperty("name", c.str("name"));
        user.addProperty("post", c.str("post") == null ? "" : c.str("post"));
        if (State.str(user, "mobile") == null || State.str(user, "mobile").isEmpty()) {
            user.addProperty("mobile", mobile);
        }
        if (State.str(user, "email") == null || State.str(user, "email").isEmpty()) {
            user.addProperty("email", email);
        }
        return JsonNull.INSTANCE;
    }

    /** 给测试用：本公司（该员工所在展商）在职员工的姓名 */
    public static List<String> staffNames(BackendServer s, String exhibitorId) {
        synchronized (s.state) {
            List<String> names = new ArrayList<>();
            for (JsonObject e : s.state.all("employees", e -> exhibitorId.equals(State.str(e, "exhibitorId")) && !State.bool(e, "resigned"))) {
                names.add(State.str(s.state.find("users", "id", State.str(e, "userAccountId")), "name"));
            }
            return names;
        }
    }

    /** 我在本展会的邀约（与邀约列表同）：我这一方发起的为我发出的，另一方发起的为我收到的，按状态计数 */
    private static JsonElement countInvite(Call c) {
        String userId = State.str(c.requireUser(), "id");
        String myExhibitor = MatchHandlers.myExhibitorId(c);
        String mySide = MatchHandlers.mySide(c);
        int[] sent = new int[3];
        int[] received = new int[3];
        for (JsonObject i : c.state.all("invites", i -> MatchHandlers.concernsMe(c, userId, myExhibitor, i))) {
            int[] counts = mySide.equals(MatchHandlers.initiator(c, i)) ? sent : received;
            String state = State.str(i, "state");
            counts["APPROVE".equals(state) ? 0 : "DISAPPROVE".equals(state) ? 1 : 2]++;
        }
        JsonObject out = new JsonObject();
        out.add("sendInvite", counts(sent));
        out.add("receiveInvite", counts(received));
        return out;
    }

    private static JsonObject counts(int[] counts) {
        JsonObject o = new JsonObject();
        o.addProperty("confirmedCount", counts[0]);
        o.addProperty("rejectedCount", counts[1]);
        o.addProperty("unconfirmedCount", counts[2]);
        return o;
    }

    /** 发起人取消（删除）自己发出、尚待确认的邀约 */
    private static JsonElement deleteInvite(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject invite = c.state.find("invites", "id", c.str("id"));
        if (invite == null || !userId.equals(State.str(invite, "fromUserId"))) {
            throw c.fail("邀约不存在", "The invitation does not exist");
        }
        if (!"PENDING".equals(State.str(invite, "state"))) {
            throw c.fail("该邀约已处理", "The invitation was already answered");
        }
        c.state.list("invites").remove(invite);
        return JsonNull.INSTANCE;
    }

    /** 本人所在展商（非员工时报错） */
    private static String requireExhibitor(Call c) {
        String exhibitorId = MatchHandlers.myExhibitorId(c);
        if (exhibitorId == null) {
            throw c.fail("只有展商可以管理产品", "Only exhibitors can manage products");
        }
        return exhibitorId;
    }

    /** 产品管理里的审核状态（ONLINE 已上线、PENDING 待审核、OFFLINE 未通过）与产品记录里的状态一一对应 */
    private static final String[][] PRODUCT_STATES = {{"ONLINE", "APPROVE"}, {"PENDING", "PENDING"}, {"OFFLINE", "DISAPPROVE"}};

    private static String productState(String value, int from, int to) {
        for (String[] pair : PRODUCT_STATES) {
            if (pair[from].equals(value)) {
                return pair[to];
            }
        }
        return value;
    }

    /** 本公司的产品：verifyState（ONLINE/PENDING/OFFLINE）为空时不限状态，searchKeywords 匹配中英文名称 */
    private static JsonElement myProducts(Call c) {
        String exhibitorId = requireExhibitor(c);
        String state = productState(c.str("verifyState"), 0, 1);
        String keyword = c.str("searchKeywords");
        List<JsonObject> found = c.state.all("products", p -> exhibitorId.equals(State.str(p, "exhibitorId"))
                && (state == null || state.equals(State.str(p, "verifyState")))
                && (keyword == null || String.valueOf(State.str(p, "productName")).contains(keyword)
                || String.valueOf(State.str(p, "productEName")).toLowerCase().contains(keyword.toLowerCase())));
        String userId = c.session().userId;
        return AccountHandlers.page(c, found, p -> {
            JsonObject o = ExhibitorHandlers.productVO(c, p, userId);
            o.addProperty("verifyState", productState(State.str(p, "verifyState"), 1, 0));
            o.addProperty("verifyContent", State.str(p, "verifyContent"));
            return o;
        });
    }

    /**
     * 添加（无 id）或修改本公司的产品：名称和图片必填；展会开启产品审核时为待审核，否则直接上线
     */
    private static JsonElement saveProduct(Call c) {
        String exhibitorId = requireExhibitor(c);
        if (c.str("productName") == null || c.str("icon") == null) {
            throw c.fail("请填写产品名称并上传产品图片", "Please enter the product name and upload a picture");
        }
        JsonObject product;
        if (c.str("id") != null) {
            product = c.state.find("products", "id", c.str("id"));
            if (product == null || !exhibitorId.equals(State.str(product, "exhibitorId"))) {
                throw c.fail("产品不存在", "The product does not exist");
            }
        } else {
            product = new JsonObject();
            product.addProperty("exhibitorId", exhibitorId);
            product.addProperty("exhibitionId", c.session().exhibitionId);
            c.state.insert("products", product);
        }
        for (String f : new String[]{"productName", "productEName", "productIntro", "productEIntro", "videoUrl", "previewImageUrl"}) {
            if (c.str(f) != null) {
                product.addProperty(f, c.str(f));
            }
        }
        product.addProperty("icon", c.str("icon").split(",")[0]);
        product.addProperty("scope", c.num("scope", 0));
        JsonObject exhibition = c.state.find("exhibitions", "id", c.session().exhibitionId);
        boolean audit = exhibition != null && exhibition.has("configSwitch")
                && State.bool(exhibition.getAsJsonObject("configSwitch"), "productAudit");
        product.addProperty("verifyState", audit ? "PENDING" : "APPROVE");
        return JsonNull.INSTANCE;
    }

    /** 给测试用：本公司名为 name 的产品的审核状态；没有为 null */
    public static String productState(BackendServer s, String exhibitorId, String name) {
        synchronized (s.state) {
            return State.str(s.state.first("products", p -> exhibitorId.equals(State.str(p, "exhibitorId"))
                    && name.equals(State.str(p, "productName"))), "verifyState");
        }
    }

    /** 删除本公司的一件产品 */
    private static JsonElement deleteProduct(Call c) {
        String exhibitorId = requireExhibitor(c);
        JsonObject product = c.state.find("products", "id", c.str("id"));
        if (product == null || !exhibitorId.equals(State.str(product, "exhibitorId"))) {
            throw c.fail("产品不存在", "The product does not exist");
        }
        c.state.list("products").remove(product);
        return JsonNull.INSTANCE;
    }

    /** 给测试用：该产品是否还在 */
    public static boolean productExists(BackendServer s, String id) {
        synchronized (s.state) {
            return s.state.find("products", "id", id) != null;
        }
    }

    /** 与我有关、已同意的邀约 */
    private static List<JsonObject> agreed(Call c, String myExhibitor) {
        String userId = State.str(c.requireUser(), "id");
        return c.state.all("invites", i -> "APPROVE".equals(State.str(i, "state"))
                && c.session().exhibitionId.equals(State.str(i, "exhibitionId"))
                && (userId.equals(State.str(i, "fromUserId")) || userId.equals(State.str(i, "toUserId"))
                || (myExhibitor != null && myExhibitor.equals(State.str(i, "exhibitorId")))));
    }

    /** 我的日程：[{year, month, daysListData: [{dayNum, schedule: [邀约]}]}]，按时间先后；inviteState 为是否已完成，inviteSubjectId 为受邀的一方 */
    private static JsonElement schedules(Call c) {
        String myExhibitor = MatchHandlers.myExhibitorId(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : agreed(c, myExhibitor)) {
            JsonObject row = MatchHandlers.inviteRow(c, i, myExhibitor != null);
            if (row.get("inviteTime").getAsLong() > 0) {
                row.addProperty("inviteState", State.bool(i, "done"));
                row.addProperty("inviteSubjectId", State.str(i, "toUserId"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(r -> r.get("inviteTime").getAsLong()));
        Map<String, JsonObject> months = new LinkedHashMap<>();
        Map<String, JsonArray> days = new LinkedHashMap<>();
        Calendar time = Calendar.getInstance();
        for (JsonObject row : rows) {
            time.setTimeInMillis(row.get("inviteTime").getAsLong());
            String year = String.valueOf(time.get(Calendar.YEAR));
            String month = String.valueOf(time.get(Calendar.MONTH) + 1);
            String dayNum = String.valueOf(time.get(Calendar.DAY_OF_MONTH));
            JsonObject m = months.computeIfAbsent(year + "-" + month, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("year", year);
                o.addProperty("month", month);
                o.add("daysListData", new JsonArray());
                return o;
            });
            days.computeIfAbsent(year + "-" + month + "-" + dayNum, k -> {
                JsonObject d = new JsonObject();
                d.addProperty("dayNum", dayNum);
                d.add("schedule", new JsonArray());
                m.getAsJsonArray("daysListData").add(d);
                return d.getAsJsonArray("schedule");
            }).add(row);
        }
        JsonArray out = new JsonArray();
        months.values().forEach(out::add);
        return out;
    }

    /** 把我的一条日程标记为已完成 */
    private static JsonElement finishSchedule(Call c) {
        String id = c.str("id");
        JsonObject invite = agreed(c, MatchHandlers.myExhibitorId(c)).stream()
                .filter(i -> State.str(i, "id").equals(id)).findFirst().orElse(null);
        if (invite == null) {
            throw c.fail("日程不存在", "The schedule does not exist");
        }
        invite.addProperty("done", Boolean.parseBoolean(c.str("inviteState")));
        return JsonNull.INSTANCE;
    }

    /** 给测试用：该日程是否已标记完成 */
    public static boolean scheduleDone(BackendServer s, String inviteId) {
        synchronized (s.state) {
            return State.bool(s.state.find("invites", "id", inviteId), "done");
        }
    }

    /** 动态详情：likes 为赞过的人（id 与头像），iSure 为本人是否赞过，data 为评论（新的在前） */
    private static JsonElement circleDetail(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject post = c.state.find("circlePosts", "commercialDistrictId", c.str("id"));
        if (post == null) {
            throw c.fail("动态不存在", "The post does not exist");
        }
        JsonObject out = post.deepCopy();
        JsonArray likedBy = post.has("likedBy") ? post.getAsJsonArray("likedBy") : new JsonArray();
        JsonArray likes = new JsonArray();
        for (JsonElement id : likedBy) {
            JsonObject like = new JsonObject();
            like.addProperty("id", id.getAsString());
            like.addProperty("atrLogo", State.str(c.state.find("users", "id", id.getAsString()), "headImage"));
            likes.add(like);
        }
        out.remove("likedBy");
        out.add("likes", likes);
        out.addProperty("likeTotal", likedBy.size());
        out.addProperty("iSure", likedBy.contains(new JsonPrimitive(userId)) ? 1 : 0);
        if (!out.has("data")) {
            out.add("data", new JsonArray());
        }
        return out;
    }

    /** 删除我发布的动态 */
    private static JsonElement deleteCircle(Call c) {
        JsonObject post = c.state.find("circlePosts", "commercialDistrictId", c.str("id"));
        if (post == null || !MessageHandlers.subjectId(c).equals(State.str(post, "operateSubjectId"))) {
            throw c.fail("动态不存在", "The post does not exist");
        }
        c.state.list("circlePosts").remove(post);
        return JsonNull.INSTANCE;
    }

    /** 给测试用：该动态是否还在 */
    public static boolean circlePostExists(BackendServer s, String id) {
        synchronized (s.state) {
            return s.state.find("circlePosts", "commercialDistrictId", id) != null;
        }
    }
}
