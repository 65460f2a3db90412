// 后台服务替身的卡券（礼品卡）接口：我的卡券（观众：本人的；展商：本公司由我保管的）、兑换码兑换、
// 展商把卡券转赠到手机号（卡券离开本公司，到达对方账号，留下转赠记录）、分配给本公司员工、转赠记录、
// 凭分享码领取；以及本公司员工列表（管理员分配卡券时选人）。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import server.BackendServer.Call;

public final class VoucherHandlers {

    private VoucherHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/giftCard/pageCard", VoucherHandlers::myCards);
        s.route("/giftCard/exchange", VoucherHandlers::exchange);
        s.route("/giftCard/mobileSend", VoucherHandlers::sendToMobile);
        s.route("/giftCard/distribution", VoucherHandlers::distribute);
        s.route("/giftCard/transferRecord", VoucherHandlers::transferRecords);
        s.route("/card/receiveShareCode", VoucherHandlers::receiveShareCode);
        s.route("/exhibitorEmployee/manager/list", VoucherHandlers::employees);
    }

    /** 给测试用：卡券现在的持有账号（观众的卡券）或保管的员工账号（展商的卡券） */
    public static String holderOf(BackendServer s, int cardId) {
        synchronized (s.state) {
            JsonObject card = s.state.find("giftCards", "id", String.valueOf(cardId));
            return State.str(card, "ownerUserId") != null ? State.str(card, "ownerUserId") : State.str(card, "holderUserId");
        }
    }

    /** 当前用户在本展会所在展商的员工记录；观众或游客为 null */
    private static JsonObject employee(Call c) {
        State.Session session = c.requireSession();
        if (!"ACTOR".equals(session.subjectType)) {
            return null;
        }
        return AccountHandlers.employee(c, session.userId, session.exhibitionId);
    }

    private static JsonObject requireEmployee(Call c) {
        JsonObject employee = employee(c);
        if (employee == null) {
            throw c.fail("只有展商可以转赠卡券", "Only exhibitors can transfer vouchers");
        }
        return employee;
    }

    /** 我的卡券：展商为本公司由我保管的，观众为本人的 */
    private static List<JsonObject> mine(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject employee = employee(c);
        if (employee != null) {
            String exhibitorId = State.str(employee, "exhibitorId");
            return c.state.all("giftCards", g -> exhibitorId.equals(State.str(g, "exhibitorId"))
                    && userId.equals(State.str(g, "holderUserId")));
        }
        return c.state.all("giftCards", g -> userId.equals(State.str(g, "ownerUserId")));
    }

    private static JsonObject userBean(Call c, String userId) {
        JsonObject user = c.state.find("users", "id", userId);
        JsonObject out = new JsonObject();
        out.addProperty("name", State.str(user, "name"));
        out.addProperty("mobile", State.str(user, "mobile"));
        return out;
    }

    private static JsonObject cardVO(Call c, JsonObject card) {
        JsonObject o = card.deepCopy();
        o.addProperty("id", Integer.parseInt(State.str(card, "id")));
        o.addProperty("status", State.bool(card, "used"));
        o.addProperty("timeStatus", card.get("endTime").getAsLong() < System.currentTimeMillis());
        String giver = State.str(card, "sourceUserId");
        o.add("sourceUserInfo", giver == null ? JsonNull.INSTANCE : userBean(c, giver));
        String holder = State.str(card, "ownerUserId") != null ? State.str(card, "ownerUserId") : State.str(card, "holderUserId");
        o.add("userInfo", holder == null ? JsonNull.INSTANCE : userBean(c, holder));
        return o;
    }

    private static JsonElement myCards(Call c) {
        JsonObject page = AccountHandlers.page(c, mine(c), g -> cardVO(c, g));
        page.remove("pageNum");
        page.remove("pageRows");
        return page;
    }

    /** 我的卡券中 id 为 clientId 的一张 */
    private static JsonObject myCard(Call c) {
        String id = c.str("clientId");
        return mine(c).stream().filter(g -> State.str(g, "id").equals(id)).findFirst()
                .orElseThrow(() -> c.fail("卡券不存在", "The voucher does not exist"));
    }

    /** 兑换码：尚无主的平台卡券归入本人 */
    private static JsonElement exchange(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject card = c.state.first("giftCards", g -> g.has("cdKey") && State.str(g, "cdKey").equalsIgnoreCase(String.valueOf(c.str("cdKey")))
                && State.str(g, "ownerUserId") == null && State.str(g, "exhibitorId") == null);
        if (card == null) {
            throw c.fail("兑换码无效或已被兑换", "Invalid or already redeemed code");
        }
        card.addProperty("ownerUserId", userId);
        return new com.google.gson.JsonPrimitive(State.str(card, "cardName"));
    }

    /** 展商转赠到手机号：卡券离开本公司，归对方账号所有，记下转赠记录 */
    private static JsonElement sendToMobile(Call c) {
        JsonObject employee = requireEmployee(c);
        JsonObject card = myCard(c);
        JsonObject receiver = c.state.find("users", "mobile", c.str("mobile"));
        if (receiver == null) {
            throw c.fail("该手机号未注册", "This mobile number is not registered");
        }
        JsonObject exhibitor = c.state.find("exhibitors", "id", State.str(employee, "exhibitorId"));
        card.remove("exhibitorId");
        card.remove("holderUserId");
        card.addProperty("ownerUserId", State.str(receiver, "id"));
        card.addProperty("source", "ACTOR");
        card.addProperty("sourceUserId", State.str(employee, "userAccountId"));
        card.addProperty("exhibitorName", State.str(exhibitor, "name"));
        JsonObject record = new JsonObject();
        record.addProperty("exhibitorId", State.str(employee, "exhibitorId"));
        record.addProperty("cardName", State.str(card, "cardName"));
        record.addProperty("createTime", System.currentTimeMillis());
        record.addProperty("toUserId", State.str(receiver, "id"));
        c.state.insert("giftCardTransfers", record);
        return JsonNull.INSTANCE;
    }

    /** 管理员把卡券分给本公司另一位员工保管 */
    private static JsonElement distribute(Call c) {
        JsonObject employee = requireEmployee(c);
        if (!State.bool(employee, "admin")) {
            throw c.fail("只有管理员可以分配卡券", "Only the administrator can assign vouchers");
        }
        JsonObject card = myCard(c);
        JsonObject to = c.state.first("employees", e -> State.str(e, "id").equals(c.str("subjectId"))
                && State.str(e, "exhibitorId").equals(State.str(employee, "exhibitorId")) && !State.bool(e, "resigned"));
        if (to == null) {
            throw c.fail("员工不存在", "The employee does not exist");
        }
        card.addProperty("holderUserId", State.str(to, "userAccountId"));
        return JsonNull.INSTANCE;
    }

    private static JsonElement transferRecords(Call c) {
        String exhibitorId = State.str(requireEmployee(c), "exhibitorId");
        JsonArray out = new JsonArray();
        for (JsonObject r : c.state.all("giftCardTransfers", r -> exhibitorId.equals(State.str(r, "exhibitorId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("cardName", State.str(r, "cardName"));
            o.addProperty("createTime", r.get("createTime").getAsLong());
            o.add("toUserInfo", userBean(c, State.str(r, "toUserId")));
            out.add(o);
        }
        return out;
    }

    /** 凭分享码领取：分享码对应的卡券归手机号的账号所有，记下赠送的展商和保管它的员工 */
    private static JsonElement receiveShareCode(Call c) {
        JsonObject receiver = c.state.find("users", "mobile", c.str("phone"));
        JsonObject card = c.state.first("giftCards", g -> g.has("shareCode") && State.str(g, "shareCode").equalsIgnoreCase(String.valueOf(c.str("shareCode")))
                && State.str(g, "ownerUserId") == null);
        if (receiver == null || card == null) {
            throw c.fail("分享码无效或已被领取", "Invalid or already used share code");
        }
        card.addProperty("sourceUserId", State.str(card, "holderUserId"));
        card.addProperty("exhibitorName", State.str(c.state.find("exhibitors", "id", State.str(card, "exhibitorId")), "name"));
        card.remove("exhibitorId");
        card.remove("holderUserId");
        card.addProperty("ownerUserId", State.str(receiver, "id"));
        return JsonNull.INSTANCE;
    }

    /** 本公司在职员工 */
    private static JsonElement employees(Call c) {
        String exhibitorId = State.str(requireEmployee(c), "exhibitorId");
        JsonArray out = new JsonArray();
        for (JsonObject e : c.state.all("employees", e -> exhibitorId.equals(State.str(e, "exhibitorId")) && !State.bool(e, "resigned"))) {
            JsonObject user = c.state.find("users", "id", State.str(e, "userAccountId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(e, "id"));
            o.addProperty("userAccountId", State.str(e, "userAccountId"));
            o.addProperty("admin", State.bool(e, "admin"));
            for (String f : new String[]{"name", "headImage", "post", "mobile", "telephone", "email"}) {
                o.addProperty(f, State.str(user, f));
            }
            out.add(o);
        }
        return out;
    }
}
