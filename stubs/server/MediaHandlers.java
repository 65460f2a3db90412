// 后台服务替身里的接口：展商员工解绑（本人或本公司管理员把员工记为离职，
// 离职的员工不再出现在员工列表里，也不再以该展商身份登录）。
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import server.BackendServer.Call;

public final class MediaHandlers {

    private MediaHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/exhibitorEmployee/manager/resigned", MediaHandlers::resign);
    }

    /** 给测试用：员工记录是否已离职 */
    public static boolean resigned(BackendServer s, String employeeId) {
        synchronized (s.state) {
            return State.bool(s.state.find("employees", "id", employeeId), "resigned");
        }
    }

    /** 解绑员工 {id: 员工记录 id, userAccountId}：本人或同一展商的管理员可解绑 */
    private static JsonElement resign(Call c) {
        State.Session session = c.requireSession();
        JsonObject employee = c.state.find("employees", "id", c.str("id"));
        if (employee == null || State.bool(employee, "resigned")
                || !State.str(employee, "userAccountId").equals(c.str("userAccountId"))) {
            throw c.fail("员工不存在", "The staff member does not exist");
        }
        JsonObject me = c.state.first("employees", e -> State.str(e, "userAccountId").equals(session.userId)
                && State.str(e, "exhibitorId").equals(State.str(employee, "exhibitorId")) && !State.bool(e, "resigned"));
        if (me == null || !(State.bool(me, "admin") || me == employee)) {
            throw c.fail("只有管理员可以解绑员工", "Only the administrator can unbind staff");
        }
        employee.addProperty("resigned", true);
        return JsonNull.INSTANCE;
    }
}
