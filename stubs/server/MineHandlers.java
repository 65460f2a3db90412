// 后台服务替身的“我的”类接口：展商的会员与增值服务（当前套餐和额度、会员等级列表、
// 增值包列表）、下单、订单列表和详情、发起支付、取消订单。支付是外部的支付服务：这里不代收款，
// 订单在付款前一直是待支付（SIGNED）；只有测试自己的调用（orderPaid）能把订单记为已付款。
// 另有注销账号（本人手机号或邮箱的验证码）、意见反馈、足迹（打开过的展商和产品）和好友展商（有已接受邀约的展商）。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import server.BackendServer.Call;

public final class MineHandlers {

    /** 会员套餐、增值包（functionPackages 的 packageType） */
    private static final int MEMBER = 1;
    private static final int INCREMENT = 2;

    private MineHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/userFunctionPackage/getUserFunctionPackage", MineHandlers::userPackage);
        s.route("/functionPackage/getMemberFunctionPackageList", MineHandlers::memberPackages);
        s.route("/functionPackage/getPackageList", MineHandlers::incrementPackages);
        s.route("/pay/getMemberList", c -> products(c, MEMBER));
        s.route("/pay/getIncrementList", c -> products(c, INCREMENT));
        s.route("/pay/getPayMethodList", c -> c.state.list("payMethods").deepCopy());
        s.route("/pay/addOrder", MineHandlers::addOrder);
        s.route("/pay/getOrderList", MineHandlers::orderList);
        s.route("/pay/getOrderInfo", c -> orderVO(c, requireOrder(c)));
        s.route("/pay/payOrder", MineHandlers::payOrder);
        s.route("/pay/cancel", MineHandlers::cancelOrder);
        s.route("/account/getWrittenOffSmsCode", c -> writtenOffCode(c, "mobile"));
        s.route("/account/getWrittenOffEmailCode", c -> writtenOffCode(c, "email"));
        s.route("/account/writtenOffUser", MineHandlers::writeOff);
        s.route("/suggest/addSuggest", MineHandlers::addSuggestion);
        s.route("/suggest/getSuggestlist", MineHandlers::suggestions);
        s.route("/actorTrail/actorTrailList", MineHandlers::trails);
        s.route("/friendActor/getFriendActorList", MineHandlers::friendExhibitors);
    }

    /** 数值字段；缺少时为 0 */
    private static int num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ---- 给测试用 ----

    /** 订单状态：SIGNED 待支付、PAID、CANCELLED 等 */
    public static String orderState(BackendServer s, String orderId) {
        synchronized (s.state) {
            return State.str(s.state.find("orders", "id", orderId), "orderState");
        }
    }

    /** 支付服务通知订单已付款：会员订单换成所买的会员等级，增值订单加上其额度 */
    public static void orderPaid(BackendServer s, String orderId) {
        synchronized (s.state) {
            JsonObject order = s.state.find("orders", "id", orderId);
            order.addProperty("orderState", "PAID");
            JsonObject pk = s.state.find("functionPackages", "id", State.str(order, "functionPackageId"));
            String exhibitorId = State.str(order, "exhibitorId");
            if (num(pk, "packageType") == MEMBER) {
                JsonObject membership = s.state.find("memberships", "exhibitorId", exhibitorId);
                membership.addProperty("functionPackageId", State.str(pk, "id"));
                membership.add("expend", new JsonObject());
                JsonObject exhibitor = s.state.find("exhibitors", "id", exhibitorId);
                JsonArray allowed = exhibitor.getAsJsonArray("memberFunctions");
                for (JsonElement f : pk.getAsJsonArray("functions")) {
                    JsonPrimitive code = f.getAsJsonObject().getAsJsonPrimitive("code");
                    if (!allowed.contains(code)) {
                        allowed.add(code);
                    }
                }
            } else {
                s.state.find("memberships", "exhibitorId", exhibitorId).getAsJsonArray("increments").add(State.str(pk, "id"));
            }
        }
    }

    // ---- 会员 ----

    /** 当前用户所在展商的会员记录；不是展商员工时为 null */
    private static JsonObject membership(Call c) {
        State.Session session = c.requireSession();
        JsonObject employee = AccountHandlers.employee(c, session.userId, session.exhibitionId);
        return employee == null ? null : c.state.find("memberships", "exhibitorId", State.str(employee, "exhibitorId"));
    }

    private static JsonObject requireMembership(Call c) {
        JsonObject membership = membership(c);
        if (membership == null) {
            throw c.fail("只有展商可以购买会员服务", "Only exhibitors can buy membership services");
        }
        return membership;
    }

    /** 套餐里各功能的额度：已用（expend）和总数 */
    private static JsonArray quotas(JsonObject pk, JsonObject expend, String endTime) {
        JsonArray out = new JsonArray();
        for (JsonElement e : pk.getAsJsonArray("functions")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("total", num(f, "cycleLimit"));
            f.addProperty("expend", expend == null ? 0 : num(expend, State.str(f, "code")));
            f.addProperty("packageEndTime", endTime);
            out.add(f);
        }
        return out;
    }

    /** 会员有效期：状态里的日期（yyyy-MM-dd）按 App 读的毫秒数给出 */
    private static String millis(String date) {
        return String.valueOf(java.time.LocalDate.parse(date).atStartOfDay(java.time.ZoneId.systemDefault())
                .toInstant().toEpochMilli());
    }

    private static JsonElement userPackage(Call c) {
        JsonObject membership = membership(c);
        if (membership == null) {
            return null;
        }
        JsonObject exhibitor = c.state.find("exhibitors", "id", State.str(membership, "exhibitorId"));
        JsonObject pk = c.state.find("functionPackages", "id", State.str(membership, "functionPackageId"));
        String end = millis(State.str(membership, "packageEndTime"));
        JsonObject member = new JsonObject();
        member.addProperty("functionPackageId", State.str(pk, "id"));
        member.addProperty("userFunctionPackageId", State.str(membership, "id"));
        member.addProperty("membershipId", State.str(pk, "membershipId"));
        member.addProperty("membershipName", State.str(pk, "membershipName"));
        member.addProperty("membershiplevel", num(pk, "membershiplevel"));
        member.addProperty("membershipMarkImage", State.str(pk, "membershipMarkImage"));
        member.addProperty("packageBeginTime", millis(State.str(membership, "packageBeginTime")));
        member.addProperty("packageEndTime", end);
        member.add("functionPackageQuotaList", quotas(pk, membership.getAsJsonObject("expend"), end));
        JsonArray increments = new JsonArray();
        for (JsonElement id : membership.getAsJsonArray("increments")) {
            increments.addAll(quotas(c.state.find("functionPackages", "id", id.getAsString()), null, end));
        }
        JsonObject out = new JsonObject();
        out.addProperty("exhibitorId", State.str(exhibitor, "id"));
        out.addProperty("exhibitorName", State.str(exhibitor, c.english() ? "enName" : "name"));
        out.addProperty("logoImage", State.str(exhibitor, "logo"));
        out.add("userMemberPackage", member);
        out.add("userIncrementPackageList", increments);
        return out;
    }

    private static List<JsonObject> packages(Call c, int type) {
        return c.state.all("functionPackages", p -> num(p, "packageType") == type);
    }

    /** 会员等级列表；whetherMember 为当前所在的等级 */
    private static JsonElement memberPackages(Call c) {
        JsonObject membership = membership(c);
        JsonArray out = new JsonArray();
        for (JsonObject pk : packages(c, MEMBER)) {
            JsonObject o = new JsonObject();
            o.addProperty("functionPackageId", State.str(pk, "id"));
            o.addProperty("functionPackageName", State.str(pk, "name"));
            o.addProperty("membershipId", State.str(pk, "membershipId"));
            o.addProperty("membershipName", State.str(pk, "membershipName"));
            o.addProperty("membershiplevel", num(pk, "membershiplevel"));
            o.addProperty("membershipMarkImage", State.str(pk, "membershipMarkImage"));
            o.addProperty("currentPrice", num(pk, "price"));
            o.addProperty("originalCost", num(pk, "originalCost"));
            o.addProperty("cycleNumber", num(pk, "cycleNumber"));
            o.addProperty("cycleUnit", State.str(pk, "cycleUnit"));
            o.addProperty("packageType", MEMBER);
            o.addProperty("saleState", "ON");
            o.add("functionList", quotas(pk, null, null));
            o.addProperty("whetherMember", membership != null && State.str(pk, "id").equals(State.str(membership, "functionPackageId")));
            out.add(o);
        }
        return out;
    }

    /** 增值包列表 */
    private static JsonElement incrementPackages(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject pk : packages(c, INCREMENT)) {
            JsonObject function = pk.getAsJsonArray("functions").get(0).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("functionPackageId", State.str(pk, "id"));
            o.addProperty("functionPackageName", State.str(pk, "name"));
            o.addProperty("currentPrice", num(pk, "price"));
            o.addProperty("originalCost", num(pk, "originalCost"));
            o.addProperty("cycleNumber", num(pk, "cycleNumber"));
            o.addProperty("cycleUnit", State.str(pk, "cycleUnit"));
            o.addProperty("functionCode", State.str(function, "code"));
            o.addProperty("functionName", State.str(function, "name"));
            o.addProperty("cycleLimit", num(function, "cycleLimit"));
            o.addProperty("functionCycleUnit", State.str(function, "cycleUnit"));
            o.addProperty("packageType", INCREMENT);
            o.addProperty("saleState", "ON");
            out.add(o);
        }
        return out;
    }

    /** 可购买的商品（会员或增值包），一页返回全部：{totalPage, list} */
    private static JsonElement products(Call c, int type) {
        JsonArray list = new JsonArray();
        for (JsonObject pk : packages(c, type)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(pk, "id"));
            fill(o, pk);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalPage", 1);
        out.add("list", list);
        return out;
    }

    /** 商品和订单共有的字段：名称、图标、价格、周期、包含的功能 */
    private static void fill(JsonObject o, JsonObject pk) {
        o.addProperty("functionPackageName", State.str(pk, "name"));
        o.addProperty("membershipIcon", State.str(pk, "membershipMarkImage"));
        o.addProperty("amountPaid", num(pk, "price"));
        o.addProperty("cycleNumber", num(pk, "cycleNumber"));
        o.addProperty("cycleUnit", State.str(pk, "cycleUnit"));
        o.addProperty("orderType", num(pk, "packageType") == MEMBER ? 0 : 1);
        o.add("content", pk.getAsJsonArray("functions").deepCopy());
    }

    // ---- 订单 ----

    /** 下单：待支付（SIGNED），返回订单号 */
    private static JsonElement addOrder(Call c) {
        JsonObject membership = requireMembership(c);
        JsonObject pk = c.state.find("functionPackages", "id", c.str("functionPackageId"));
        if (pk == null) {
            throw c.fail("商品不存在", "The package does not exist");
        }
        if (c.state.first("payMethods", m -> State.str(m, "code").equals(c.str("tradeType"))) == null) {
            throw c.fail("请选择支付方式", "Please choose a payment method");
        }
        JsonObject order = new JsonObject();
        order.addProperty("exhibitorId", State.str(membership, "exhibitorId"));
        order.addProperty("functionPackageId", State.str(pk, "id"));
        order.addProperty("orderState", "SIGNED");
        order.addProperty("tradeType", c.str("tradeType"));
        c.state.insert("orders", order);
        return new JsonPrimitive(State.str(order, "id"));
    }

    private static JsonObject requireOrder(Call c) {
        JsonObject membership = requireMembership(c);
        JsonObject order = c.state.find("orders", "id", c.str("orderId"));
        if (order == null || !State.str(order, "exhibitorId").equals(State.str(membership, "exhibitorId"))) {
            throw c.fail("订单不存在", "The order does not exist");
        }
        return order;
    }

    private static JsonObject orderVO(Call c, JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", State.str(order, "id"));
        fill(o, c.state.find("functionPackages", "id", State.str(order, "functionPackageId")));
        o.addProperty("orderState", State.str(order, "orderState"));
        o.addProperty("tradeType", State.str(order, "tradeType"));
        JsonObject membership = c.state.find("memberships", "exhibitorId", State.str(order, "exhibitorId"));
        boolean paid = "PAID".equals(State.str(order, "orderState"));
        o.addProperty("packageBeginTime", paid ? State.str(membership, "packageBeginTime") : "");
        o.addProperty("packageEndTime", paid ? State.str(membership, "packageEndTime") : "");
        return o;
    }

    /** 本展商的订单，新的在前：{totalPage, list} */
    private static JsonElement orderList(Call c) {
        String exhibitorId = State.str(requireMembership(c), "exhibitorId");
        List<JsonObject> orders = c.state.all("orders", o -> State.str(o, "exhibitorId").equals(exhibitorId));
        java.util.Collections.reverse(orders);
        JsonObject page = AccountHandlers.page(c, orders, o -> orderVO(c, o));
        JsonObject out = new JsonObject();
        int rows = page.get("pageRows").getAsInt();
        out.addProperty("totalPage", (orders.size() + rows - 1) / rows);
        out.add("list", page.get("list"));
        return out;
    }

    /** 发起支付：记下支付方式，返回交给支付服务的支付方式；订单在付款前仍为待支付 */
    private static JsonElement payOrder(Call c) {
        JsonObject order = requireOrder(c);
        if (!"SIGNED".equals(State.str(order, "orderState"))) {
            throw c.fail("订单不是待支付状态", "The order is not awaiting payment");
        }
        JsonObject method = c.state.first("payMethods", m -> State.str(m, "code").equals(c.str("tradeType")));
        if (method == null) {
            throw c.fail("请选择支付方式", "Please choose a payment method");
        }
        order.addProperty("tradeType", State.str(method, "code"));
        return method.deepCopy();
    }

    private static JsonElement cancelOrder(Call c) {
        JsonObject order = requireOrder(c);
        if (!"SIGNED".equals(State.str(order, "orderState"))) {
            throw c.fail("只有待支付的订单可以取消", "Only orders awaiting payment can be cancelled");
        }
        order.addProperty("orderState", "CANCELLED");
        return new JsonPrimitive(true);
    }

    // ---- 注销账号 ----

    /** 注销验证码：只发给本账号的手机号或邮箱 */
    private static JsonElement writtenOffCode(Call c, String field) {
        JsonObject user = c.requireUser();
        String receiver = c.str(field);
        if (receiver == null || !receiver.equalsIgnoreCase(State.str(user, field))) {
            throw c.fail("与本账号绑定的不一致", "It does not match this account");
        }
        c.state.issueCode(receiver);
        return JsonNull.INSTANCE;
    }

    /** 注销：验证码正确时删除账号并注销其所有会话，之后不能再登录 */
    private static JsonElement writeOff(Call c) {
        JsonObject user = c.requireUser();
        String receiver = c.str("mobile") != null ? c.str("mobile") : c.str("email");
        String field = c.str("mobile") != null ? "mobile" : "email";
        if (receiver == null || !receiver.equalsIgnoreCase(State.str(user, field)) || !c.state.useCode(receiver, c.str("smsCode"))) {
            throw c.fail("验证码错误或已过期", "Wrong or expired verification code");
        }
        c.state.list("users").remove(user);
        c.state.revokeOthers(State.str(user, "id"), null);
        return JsonNull.INSTANCE;
    }

    // ---- 意见反馈 ----

    private static JsonElement addSuggestion(Call c) {
        JsonObject user = c.requireUser();
        if (c.str("content") == null) {
            throw c.fail("请输入反馈内容", "Please enter your feedback");
        }
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("userId", State.str(user, "id"));
        suggestion.addProperty("content", c.str("content"));
        suggestion.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        suggestion.addProperty("replyContent", "");
        suggestion.addProperty("replyTime", "");
        c.state.insert("suggestions", suggestion);
        return JsonNull.INSTANCE;
    }

    /** 我的反馈，新的在前，每页 20 条 */
    private static JsonElement suggestions(Call c) {
        String userId = State.str(c.requireUser(), "id");
        List<JsonObject> mine = c.state.all("suggestions", x -> userId.equals(State.str(x, "userId")));
        java.util.Collections.reverse(mine);
        return AccountHandlers.page(c, mine, JsonObject::deepCopy).get("list");
    }

    // ---- 足迹、好友 ----

    /** 记下登录用户打开的展商或产品（同一对象只留最近一次） */
    static void trail(Call c, String type, String subjectId) {
        State.Session session = c.session();
        if (session == null || session.tourist) {
            return;
        }
        c.state.list("trails").remove(c.state.first("trails", t -> session.userId.equals(State.str(t, "userId"))
                && type.equals(State.str(t, "type")) && subjectId.equals(State.str(t, "subjectId"))));
        JsonObject trail = new JsonObject();
        trail.addProperty("userId", session.userId);
        trail.addProperty("type", type);
        trail.addProperty("subjectId", subjectId);
        c.state.insert("trails", trail);
    }

    /** 我的足迹：showType 为 ACTOR（展商）或 PRODUCT（产品），最近打开的在前 */
    private static JsonElement trails(Call c) {
        String userId = State.str(c.requireUser(), "id");
        boolean actors = "ACTOR".equals(c.str("showType"));
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject t : c.state.all("trails", t -> userId.equals(State.str(t, "userId"))
                && (actors ? "ACTOR" : "PRODUCT").equals(State.str(t, "type")))) {
            JsonObject subject = c.state.find(actors ? "exhibitors" : "products", "id", State.str(t, "subjectId"));
            if (subject != null) {
                found.add(0, subject);
            }
        }
        JsonObject page = AccountHandlers.page(c, found, s -> actors ? ExhibitorHandlers.exhibitorVO(c, s, userId)
                : ExhibitorHandlers.productVO(c, s, userId));
        page.remove("pageRows");
        return page;
    }

    /** 好友展商：与我有已接受邀约的展商（对方是其员工） */
    private static JsonElement friendExhibitors(Call c) {
        String userId = State.str(c.requireUser(), "id");
        java.util.Set<String> ids = new java.util.LinkedHashSet<>();
        for (JsonObject i : c.state.all("invites", i -> "APPROVE".equals(State.str(i, "state"))
                && (userId.equals(State.str(i, "fromUserId")) || userId.equals(State.str(i, "toUserId"))))) {
            String other = userId.equals(State.str(i, "fromUserId")) ? State.str(i, "toUserId") : State.str(i, "fromUserId");
            for (JsonObject e : c.state.all("employees", e -> State.str(e, "userAccountId").equals(other))) {
                ids.add(State.str(e, "exhibitorId"));
            }
        }
        List<JsonObject> found = new java.util.ArrayList<>();
        for (String id : ids) {
            found.add(c.state.find("exhibitors", "id", id));
        }
        JsonObject page = AccountHandlers.page(c, found, e -> ExhibitorHandlers.exhibitorVO(c, e, userId));
        page.remove("pageRows");
        return page;
    }
}
