// 后台服务替身的首页接口：首页配置项（弹窗广告、轮播、广告、功能区、底部按钮）、头条资讯、
// 置顶通知（每类最新一条）、主题展馆、首页直播按钮。数据取自 seed.json 的 homeItems、articles、
// topNotices、pavilions、liveRooms，按请求的展会和登录身份计算；扫码加联系人（contactPersons）；
// 导出展商或展品名录到邮箱（发出的邮件记在 sentMails）；搜索热词（hotKeywords，按搜索次数）；
// 胸卡前补充身份证（展会开关 replenishIdCard，证号记在观众记录上）；
// 展商用虚拟号呼叫观众（会员功能 PHONE，展商的 phoneQuota 为可拨次数，拨出的记在 phoneCalls）；
// 直播间详情与观看密码（liveRooms）。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Call;

public final class HomeHandlers {

    /** 功能区每页的图标数 */
    private static final int FUNCS_PER_PAGE = 8;

    private HomeHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/configurationItem/visitor/getConfigurationItemList", HomeHandlers::homeConfig);
        s.route("/article/getArticleListPage", HomeHandlers::articles);
        s.route("/notice/listTypeTop", HomeHandlers::topNotices);
        s.route("/navigateFloor/getThemePavilionList", HomeHandlers::pavilions);
        s.route("/live/homePageLive", HomeHandlers::homeLive);
        s.route("/contactPerson/newAddContactPerson", HomeHandlers::addContactByCode);
        s.route("/actor/exportActorExcel", c -> export(c, "exhibitors", "name", "enName"));
        s.route("/product/exportProductExcel", c -> export(c, "products", "productName", "productEName"));
        s.route("/searchKeyword/hotList", HomeHandlers::hotKeywords);
        s.route("/visitor/judgeReplenishIdCard", HomeHandlers::needsIdCard);
        s.route("/visitor/replenishIdCard", HomeHandlers::replenishIdCard);
        s.route("/virtualPhone/phoneCall", HomeHandlers::phoneCall);
        s.route("/virtualPhone/createVirtualPhone", HomeHandlers::createVirtualPhone);
        s.route("/virtualPhone/unbind", HomeHandlers::unbindVirtualPhone);
    }

    private static String exhibitionId(Call c) {
        String id = AccountHandlers.exhibitionIdOf(c);
        AccountHandlers.requireExhibition(c, id);
        return id;
    }

    private static String subjectType(Call c) {
        State.Session session = c.session();
        return session == null || session.subjectType == null ? "VISITOR" : session.subjectType;
    }

    // ---- 首页配置 ----

    /** 本展会、本身份可见的配置项，按 position 分组，按 sequence 排序 */
    private static JsonElement homeConfig(Call c) {
        String exhibitionId = exhibitionId(c);
        String subjectType = subjectType(c);
        List<JsonObject> items = c.state.all("homeItems", i -> exhibitionId.equals(State.str(i, "exhibitionId"))
                && (State.str(i, "subjectType") == null || subjectType.equals(State.str(i, "subjectType"))));
        items.sort(Comparator.comparingInt(i -> i.get("sequence").getAsInt()));
        JsonObject banners = new JsonObject();
        banners.add("HOME", new JsonArray());
        banners.add("ADV", new JsonArray());
        JsonArray outButtons = new JsonArray();
        JsonArray pages = new JsonArray();
        JsonArray popUps = new JsonArray();
        for (JsonObject item : items) {
            String position = State.str(item, "position");
            if ("POPUP".equals(position)) {
                // 弹窗广告：type 0 视频，其他为图片
                JsonObject p = new JsonObject();
                p.add("type", item.get("type"));
                p.addProperty("url", State.str(item, "url"));
                popUps.add(p);
            } else if ("HOME".equals(position) || "ADV".equals(position)) {
                JsonObject b = new JsonObject();
                b.addProperty("id", State.str(item, "id"));
                b.addProperty("title", title(c, item));
                b.addProperty("coverIcon", State.str(item, "icon"));
                b.addProperty("sequence", State.str(item, "sequence"));
                b.addProperty("urlType", State.str(item, "type"));
                b.addProperty("url", State.str(item, "inClass") != null ? State.str(item, "inClass") : State.str(item, "url"));
                banners.getAsJsonArray(position).add(b);
            } else if ("INBUTTONS".equals(position) || "OUTBUTTONS".equals(position)) {
                JsonObject b = new JsonObject();
                b.addProperty("id", State.str(item, "id"));
                b.addProperty("exhibitionId", exhibitionId);
                b.addProperty("snName", title(c, item));
                b.addProperty("iconUrl", State.str(item, "icon"));
                b.addProperty("type", State.str(item, "type"));
                b.addProperty("inClass", State.str(item, "inClass"));
                b.addProperty("url", State.str(item, "url"));
                b.addProperty("sequence", State.str(item, "sequence"));
                if ("OUTBUTTONS".equals(position)) {
                    outButtons.add(b);
                } else {
                    if (pages.size() == 0 || pages.get(pages.size() - 1).getAsJsonArray().size() == FUNCS_PER_PAGE) {
                        pages.add(new JsonArray());
                    }
                    pages.get(pages.size() - 1).getAsJsonArray().add(b);
                }
            }
        }
        JsonObject menu = new JsonObject();
        menu.add("OUTBUTTONS", outButtons);
        JsonObject out = new JsonObject();
        out.addProperty("refreshTime", 30);
        out.add("popUpList", popUps);
        out.add("bannerMap", banners);
        out.add("newFunctions", pages);
        out.add("exhibitionMenuMap", menu);
        return out;
    }

    private static String title(Call c, JsonObject item) {
        return State.str(item, c.english() ? "enTitle" : "title");
    }

    // ---- 资讯 ----

    /** 本展会某一展示类型的资讯，新的在前，取前 pageRows 条 */
    private static JsonElement articles(Call c) {
        String exhibitionId = exhibitionId(c);
        String showType = c.str("showType");
        int rows = Math.max(1, c.num("pageRows", 10));
        List<JsonObject> found = c.state.all("articles", a -> exhibitionId.equals(State.str(a, "exhibitionId"))
                && (showType == null || showType.equals(State.str(a, "showType"))));
        found.sort(Comparator.comparingLong((JsonObject a) -> a.get("publishTime").getAsLong()).reversed());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        JsonArray out = new JsonArray();
        for (int i = 0; i < found.size() && i < rows; i++) {
            JsonObject a = found.get(i);
            JsonObject vo = new JsonObject();
            vo.addProperty("id", State.str(a, "id"));
            vo.addProperty("title", title(c, a));
            vo.addProperty("coverIcon", State.str(a, "coverIcon"));
            vo.addProperty("formatTime", format.format(new Date(a.get("publishTime").getAsLong())));
            out.add(vo);
        }
        return out;
    }

    // ---- 通知、展馆、直播 ----

    /** 本展会每类通知中最新的一条 */
    private static JsonElement topNotices(Call c) {
        String exhibitionId = exhibitionId(c);
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject n : c.state.all("topNotices", n -> exhibitionId.equals(State.str(n, "exhibitionId")))) {
            JsonObject old = latest.get(State.str(n, "type"));
            if (old == null || old.get("time").getAsLong() < n.get("time").getAsLong()) {
                latest.put(State.str(n, "type"), n);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject n : latest.values()) {
            out.add(n.deepCopy());
        }
        return out;
    }

    /** 给测试用：发布一条公告（每类只列最新的一条） */
    public static void postNotice(BackendServer s, String exhibitionId, String type, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("exhibitionId", exhibitionId);
        n.addProperty("type", type);
        n.addProperty("content", content);
        n.addProperty("enContent", content);
        n.addProperty("time", System.currentTimeMillis());
        synchronized (s.state) {
            s.state.insert("topNotices", n);
        }
    }

    /** 主题展馆：每行 6 格，每馆占 3 格；副标题为馆内展商数 */
    private static JsonElement pavilions(Call c) {
        String[] colors = {"#1E5BD8", "#FF7A1A", "#0F8F6A"};
        JsonArray out = new JsonArray();
        for (JsonObject p : c.state.all("pavilions", null)) {
            int count = p.has("exhibitorIds") ? p.getAsJsonArray("exhibitorIds").size() : 0;
            JsonObject vo = new JsonObject();
            vo.addProperty("id", State.str(p, "id"));
            vo.addProperty("name", State.str(p, "name"));
            vo.addProperty("enName", State.str(p, "enName"));
            vo.addProperty("subName", count + " 家展商");
            vo.addProperty("subEnName", count + " exhibitors");
            vo.addProperty("icon", "http://api.example/files/pavilion-" + State.str(p, "id") + ".png");
            vo.addProperty("color", colors[out.size() % colors.length]);
            vo.addProperty("width", 3);
            vo.addProperty("height", 1);
            out.add(vo);
        }
        return out;
    }

    /** 该账号作为主播的直播间的状态；没有时 liveState 为 0 */
    private static JsonElement homeLive(Call c) {
        c.requireUser();
        String userId = c.str("userAccountId");
        JsonObject room = c.state.first("liveRooms", r -> userId != null && userId.equals(State.str(r, "anchorId")));
        JsonObject out = new JsonObject();
        out.addProperty("liveState", room == null ? 0 : room.get("liveState").getAsInt());
        out.addProperty("liveId", room == null ? 0 : room.get("id").getAsInt());
        out.addProperty("streamName", room == null ? null : State.str(room, "streamName"));
        out.addProperty("pushUrl", room == null ? null : State.str(room, "pushUrl"));
        return out;
    }

    // ---- 扫码 ----

    /** 给测试用：该用户的联系人里是否有 friendId */
    public static boolean isContact(BackendServer s, String userId, String friendId) {
        synchronized (s.state) {
            return s.state.first("contactPersons", p -> userId.equals(State.str(p, "userId"))
                    && friendId.equals(State.str(p, "friendId"))) != null;
        }
    }

    /**
     * 扫码加联系人：码是本展会观众的证件号（展商扫观众）或本展会展商的 id（观众扫展商）；
     * 返回对方的 id（观众为观众记录 id，即观众详情所查的 id；展商为展商 id）。
     */
    private static JsonElement addContactByCode(Call c) {
        JsonObject user = c.requireUser();
        String exhibitionId = AccountHandlers.exhibitionIdOf(c);
        String code = c.str("friendStr");
        JsonObject visitor = c.state.first("visitors", v -> code != null && code.equals(State.str(v, "cardNumber"))
                && State.str(v, "exhibitionId").equals(exhibitionId));
        JsonObject exhibitor = visitor != null ? null : c.state.first("exhibitors", e -> code != null
                && code.equals(State.str(e, "id")) && State.str(e, "exhibitionId").equals(exhibitionId));
        String friendId = visitor != null ? State.str(visitor, "userAccountId") : State.str(exhibitor, "id");
        if (friendId == null || friendId.equals(State.str(user, "id"))) {
            throw c.fail("二维码无效", "Invalid QR code");
        }
        String userId = State.str(user, "id");
        if (c.state.first("contactPersons", p -> userId.equals(State.str(p, "userId"))
                && friendId.equals(State.str(p, "friendId"))) != null) {
            throw c.fail("该二维码已扫描", "This QR code has been scanned");
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("userId", userId);
        contact.addProperty("friendId", friendId);
        contact.addProperty("type", visitor != null ? "VISITOR" : "ACTOR");
        contact.addProperty("exhibitionId", exhibitionId);
        contact.addProperty("source", c.str("source"));
        c.state.insert("contactPersons", contact);
        return new com.google.gson.JsonPrimitive(visitor != null ? State.str(visitor, "id") : friendId);
    }

    // ---- 导出 ----

    /** 给测试用：发到该邮箱的最后一封导出邮件里的名称（没有时为 null） */
    public static List<String> exportedTo(BackendServer s, String email) {
        synchronized (s.state) {
            List<JsonObject> mails = s.state.all("sentMails", m -> email.equalsIgnoreCase(State.str(m, "to")));
            if (mails.isEmpty()) {
                return null;
            }
            List<String> names = new ArrayList<>();
            mails.get(mails.size() - 1).getAsJsonArray("rows").forEach(r -> names.add(r.getAsString()));
            return names;
        }
    }

    /**
     * 把本展会的展商或展品（有 tagId 时只取该标签所标的，有 searchtName 时只取名称含它的）
     * 列成名录发到 email。
     */
    private static JsonElement export(Call c, String collection, String nameField, String enNameField) {
        c.requireUser();
        String exhibitionId = exhibitionId(c);
        String email = c.str("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw c.fail("邮箱格式不正确", "Invalid e-mail address");
        }
        String tagId = c.str("tagId");
        String search = c.str("searchtName");
        List<String> tagged = new ArrayList<>();
        if (tagId != null) {
            for (JsonObject label : c.state.all("labels", null)) {
                for (JsonElement answer : label.getAsJsonArray("answers")) {
                    if (tagId.equals(State.str(answer.getAsJsonObject(), "id"))) {
                        answer.getAsJsonObject().getAsJsonArray("subjects").forEach(e -> tagged.add(e.getAsString()));
                    }
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject o : c.state.all(collection, o -> exhibitionId.equals(State.str(o, "exhibitionId")))) {
            String name = State.str(o, c.english() ? enNameField : nameField);
            if ((tagId == null || tagged.contains(State.str(o, "id")))
                    && (search == null || name.toLowerCase().contains(search.toLowerCase()))) {
                rows.add(name);
            }
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("to", email);
        mail.addProperty("kind", collection);
        mail.add("rows", rows);
        c.state.insert("sentMails", mail);
        return null;
    }

    // ---- 搜索 ----

    /** 本展会的搜索热词，搜索次数多的在前，按 pageNum/pageRows 分页 */
    private static JsonElement hotKeywords(Call c) {
        String exhibitionId = exhibitionId(c);
        List<JsonObject> found = c.state.all("hotKeywords", k -> exhibitionId.equals(State.str(k, "exhibitionId")));
        found.sort(Comparator.comparingInt((JsonObject k) -> k.get("count").getAsInt()).reversed());
        JsonObject page = AccountHandlers.page(c, found, k -> {
            JsonObject vo = new JsonObject();
            vo.addProperty("keyword", State.str(k, c.english() ? "enKeyword" : "keyword"));
            return vo;
        });
        JsonObject out = new JsonObject();
        out.add("pageList", page.get("list"));
        return out;
    }

    // ---- 补充身份证 ----

    /** 给测试用：该观众记录上补充的身份证号 */
    public static String identityCard(BackendServer s, String visitorId) {
        synchronized (s.state) {
            return State.str(s.state.find("visitors", "id", visitorId), "identityCard");
        }
    }

    /** 本展会登录观众的观众记录 */
    private static JsonObject visitorRecord(Call c) {
        String userId = State.str(c.requireUser(), "id");
        String exhibitionId = exhibitionId(c);
        JsonObject visitor = c.state.first("visitors", v -> userId.equals(State.str(v, "userAccountId"))
                && exhibitionId.equals(State.str(v, "exhibitionId")));
        if (visitor == null) {
            throw c.fail("请先完成观众登记", "Please register as a visitor first");
        }
        return visitor;
    }

    /** 展会开了补充身份证，且观众还没有身份证号时为 true */
    private static JsonElement needsIdCard(Call c) {
        JsonObject visitor = visitorRecord(c);
        JsonObject exhibition = AccountHandlers.requireExhibition(c, exhibitionId(c));
        boolean on = State.bool(exhibition.getAsJsonObject("configSwitch"), "replenishIdCard");
        return new com.google.gson.JsonPrimitive(on && State.str(visitor, "identityCard") == null);
    }

    /** 补充姓名和 18 位身份证号（末位校验） */
    private static JsonElement replenishIdCard(Call c) {
        JsonObject visitor = visitorRecord(c);
        String name = c.str("name");
        String id = c.str("identityCard");
        if (name == null || id == null || !validIdCard(id)) {
            throw c.fail("身份证号不正确", "Invalid ID card number");
        }
        visitor.addProperty("identityCard", id);
        visitor.addProperty("identityName", name);
        return null;
    }

    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---- 虚拟号通话 ----

    /** 给测试用：该展商拨出的虚拟号通话数 */
    public static int phoneCalls(BackendServer s, String exhibitorId) {
        synchronized (s.state) {
            return s.state.all("phoneCalls", p -> exhibitorId.equals(State.str(p, "exhibitorId"))).size();
        }
    }

    /** 登录用户所属的展商（本展会在职员工）；不是展商员工时失败 */
    private static JsonObject callerExhibitor(Call c) {
        String userId = State.str(c.requireUser(), "id");
        String exhibitionId = exhibitionId(c);
        JsonObject employee = AccountHandlers.employee(c, userId, exhibitionId);
        JsonObject exhibitor = employee == null ? null : c.state.find("exhibitors", "id", State.str(employee, "exhibitorId"));
        if (exhibitor == null) {
            throw c.fail("仅展商可使用虚拟号通话", "Only exhibitors can call through a virtual number");
        }
        return exhibitor;
    }

    /**
     * 能否呼叫：type 0 可以（lastNumber 为剩余次数），1 次数已用完（answerNumber 为剩余次数 0），
     * 3 未开通会员功能（message 为购买提示）
     */
    private static JsonElement phoneCall(Call c) {
        JsonObject exhibitor = callerExhibitor(c);
        JsonObject callee = c.state.find("users", "id", c.str("userId"));
        if (callee == null) {
            throw c.fail("用户不存在", "The user does not exist");
        }
        JsonObject out = new JsonObject();
        String functionCode = c.str("functionCode") == null ? "PHONE" : c.str("functionCode");
        boolean member = false;
        for (JsonElement f : exhibitor.getAsJsonArray("memberFunctions")) {
            member |= functionCode.equals(f.getAsString());
        }
        int used = phoneCalls(c.server, State.str(exhibitor, "id"));
        Integer quota = exhibitor.has("phoneQuota") ? exhibitor.get("phoneQuota").getAsInt() : null;
        out.addProperty("functionState", member);
        out.addProperty("accountName", State.str(callee, "name"));
        if (!member) {
            out.addProperty("type", 3);
            out.addProperty("message", c.text("虚拟号通话为会员专享，开通会员后即可使用", "Virtual-number calls come with a membership"));
        } else if (quota != null && used >= quota) {
            out.addProperty("type", 1);
            out.addProperty("answerNumber", Math.max(0, quota - used));
        } else {
            out.addProperty("type", 0);
            out.addProperty("lastNumber", quota == null ? c.text("不限", "unlimited") : String.valueOf(quota - used));
            out.addProperty("discourse", c.text("您好，我是" + State.str(exhibitor, "name") + "的工作人员",
                    "Hello, this is " + State.str(exhibitor, "enName")));
            out.addProperty("successRate", "80%");
        }
        return out;
    }

    /** 绑定一个虚拟号接通对方，记一次通话；会员功能和次数同 phoneCall */
    private static JsonElement createVirtualPhone(Call c) {
        JsonObject exhibitor = callerExhibitor(c);
        c.params.addProperty("userId", c.str("userAccountId"));
        if (((JsonObject) phoneCall(c)).get("type").getAsInt() != 0) {
            throw c.fail("无法使用虚拟号通话", "Virtual-number calls are not available");
        }
        JsonObject call = new JsonObject();
        call.addProperty("exhibitorId", State.str(exhibitor, "id"));
        call.addProperty("fromUserId", State.str(c.requireUser(), "id"));
        call.addProperty("toUserId", c.str("userAccountId"));
        call.addProperty("virtualPhone", "170" + c.state.digits(8));
        call.addProperty("subsId", c.state.nextId());
        call.addProperty("bound", true);
        c.state.insert("phoneCalls", call);
        JsonObject out = new JsonObject();
        out.addProperty("virtualPhone", State.str(call, "virtualPhone"));
        out.addProperty("subsId", State.str(call, "subsId"));
        out.addProperty("customerPoolFlag", true);
        return out;
    }

    private static JsonElement unbindVirtualPhone(Call c) {
        c.requireUser();
        JsonObject call = c.state.first("phoneCalls", p -> State.str(p, "virtualPhone").equals(c.str("virtualPhone"))
                && State.str(p, "subsId").equals(c.str("subsId")));
        if (call == null) {
            throw c.fail("虚拟号不存在", "The virtual number does not exist");
        }
        call.addProperty("bound", false);
        return new com.google.gson.JsonPrimitive(true);
    }
}
