// 后台服务替身的“我的”展商工具接口：员工解绑（管理员解绑本公司员工）、邀约数量（我发出的与收到的，
// 按状态）、取消我发出的待确认邀约。
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import server.BackendServer.Call;

public final class MineToolsHandlers {

    private MineToolsHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/exhibitorEmployee/manager/resigned", MineToolsHandlers::resign);
        s.route("/invite/countInvite", MineToolsHandlers::countInvite);
        s.route("/invite/delInvite", MineToolsHandlers::deleteInvite);
    }

    /** 给测试用：该员工是否已解绑 */
    public static boolean resigned(BackendServer s, String employeeId) {
        synchronized (s.state) {
            return State.bool(s.state.find("employees", "id", employeeId), "resigned");
        }
    }

    /** 给测试用：该邀约的状态；已取消（删除）为 null */
    public static String inviteState(BackendServer s, String inviteId) {
        synchronized (s.state) {
            return State.str(s.state.find("invites", "id", inviteId), "state");
        }
    }

    /** 管理员解绑本公司的一位员工（也可解绑自己） */
    private static JsonElement resign(Call c) {
        State.Session session = c.requireSession();
        JsonObject me = c.state.first("employees", e -> session.userId.equals(State.str(e, "userAccountId"))
                && session.exhibitionId.equals(State.str(e, "exhibitionId")) && !State.bool(e, "resigned"));
        JsonObject target = c.state.find("employees", "id", c.str("id"));
        if (me == null || !State.bool(me, "admin")) {
            throw c.fail("只有管理员可以解绑员工", "Only the administrator can unbind staff");
        }
        if (target == null || State.bool(target, "resigned")
                || !State.str(me, "exhibitorId").equals(State.str(target, "exhibitorId"))) {
            throw c.fail("员工不存在", "The staff member does not exist");
        }
        target.addProperty("resigned", true);
        return JsonNull.INSTANCE;
    }

    /** 我在本展会的邀约：VISITOR 发起的为我发出的，ACTOR 发起的为我收到的，按状态计数 */
    private static JsonElement countInvite(Call c) {
        String userId = State.str(c.requireUser(), "id");
        int[] sent = new int[3];
        int[] received = new int[3];
        for (JsonObject i : c.state.all("invites", i -> c.session().exhibitionId.equals(State.str(i, "exhibitionId"))
                && (userId.equals(State.str(i, "fromUserId")) || userId.equals(State.str(i, "toUserId"))))) {
            int[] counts = "ACTOR".equals(MatchHandlers.initiator(c, i)) ? received : sent;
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
}
