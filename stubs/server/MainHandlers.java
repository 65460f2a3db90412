// 后台服务替身的主页后台接口：未领取的卡券（按登录用户的手机号）、领取卡券（成为我的卡券）、待处理的邀约数。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Call;

public final class MainHandlers {

    private MainHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/card/notReceive", MainHandlers::notReceived);
        s.route("/card/receiveApp", MainHandlers::receive);
        s.route("/appointment/getPendingNum", MainHandlers::pendingInvites);
    }

    /** 给测试用：该卡券是否已领取 */
    public static boolean voucherReceived(BackendServer s, String id) {
        synchronized (s.state) {
            JsonObject v = s.state.find("vouchers", "id", id);
            return v != null && v.has("received") && v.get("received").getAsBoolean();
        }
    }

    /** 发给本人手机号、尚未领取的卡券 id；游客没有手机号，没有卡券 */
    private static JsonElement notReceived(Call c) {
        String mobile = State.str(c.requireSession().tourist ? null : c.requireUser(), "mobile");
        JsonArray ids = new JsonArray();
        for (JsonObject v : c.state.all("vouchers", v -> !v.has("received") || !v.get("received").getAsBoolean())) {
            if (mobile != null && mobile.equals(State.str(v, "phone"))) {
                ids.add(State.str(v, "id"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("dataList", ids);
        return data;
    }

    /** 领取发给该手机号的卡券，领到的归入我的卡券；不是发给该手机号或已领取的卡券不能领取 */
    private static JsonElement receive(Call c) {
        String userId = State.str(c.requireUser(), "id");
        String phone = c.str("phone");
        JsonElement idList = c.params.get("idList");
        if (phone == null || idList == null || !idList.isJsonArray() || idList.getAsJsonArray().size() == 0) {
            throw c.fail("请选择要领取的卡券", "Please choose the vouchers to receive");
        }
        for (JsonElement id : idList.getAsJsonArray()) {
            JsonObject v = c.state.find("vouchers", "id", id.getAsString());
            if (v == null || !phone.equals(State.str(v, "phone"))
                    || (v.has("received") && v.get("received").getAsBoolean())) {
                throw c.fail("卡券不存在或已领取", "The voucher does not exist or was received");
            }
        }
        for (JsonElement id : idList.getAsJsonArray()) {
            JsonObject v = c.state.find("vouchers", "id", id.getAsString());
            v.addProperty("received", true);
            // 领到的优惠券成为本人的卡券
            JsonObject card = new JsonObject();
            card.addProperty("cardName", State.str(v, "name"));
            for (String f : new String[]{"cardImg", "instruction", "startTime", "endTime", "source"}) {
                card.add(f, v.get(f));
            }
            card.addProperty("ownerUserId", userId);
            card.addProperty("used", false);
            c.state.insert("giftCards", card);
            // 每张卡券有自己的券码
            card.addProperty("cdKey", "GC" + State.str(card, "id"));
        }
        return null;
    }

    /** 发给本人、尚待处理的邀约数；游客没有邀约 */
    private static JsonElement pendingInvites(Call c) {
        String userId = c.requireSession().userId;
        int count = c.state.all("invites", i -> userId.equals(State.str(i, "toUserId"))
                && "PENDING".equals(State.str(i, "state"))).size();
        return new com.google.gson.JsonPrimitive(count);
    }
}
