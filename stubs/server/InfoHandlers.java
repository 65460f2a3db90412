// 后台服务替身里“我的资料”和“公司信息”的接口：保存个人资料（/personJoin/updatePersonJoin，表单字段
// 按名存进用户记录，国家、省、市按所选 id 取地区名），展商公司基本信息的读取与保存
// （/exhibitor/getExhibitorBaseInfo、/exhibitor/updateExhibitorBaseInfo：读写 exhibitors 里的展商记录，
// 展商详情等处随之变化；只有该展商的管理员可保存）。
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Call;

public final class InfoHandlers {

    /** 个人资料表单里按名存进用户记录的字段 */
    private static final String[] USER_FIELDS = {"name", "email", "corporateName", "post", "telephone", "address"};
    /** 公司表单字段与展商记录字段同名的 */
    private static final String[] COMPANY_FIELDS = {"name", "enName", "address", "website", "introduction",
            "advertsImage", "advertsVideo", "advertsVideoImage"};
    /** 公司表单里的地区名、标志在展商记录里的字段 */
    private static final String[][] COMPANY_RENAMED = {{"countryName", "country"}, {"provinceName", "province"},
            {"cityName", "city"}, {"logoImage", "logo"}};

    private InfoHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/personJoin/updatePersonJoin", InfoHandlers::updatePersonJoin);
        s.route("/exhibitor/getExhibitorBaseInfo", InfoHandlers::companyInfo);
        s.route("/exhibitor/updateExhibitorBaseInfo", InfoHandlers::updateCompanyInfo);
    }

    /** 给测试用：某条记录（users、exhibitors 等）的某个字段 */
    public static String field(BackendServer s, String collection, String id, String field) {
        synchronized (s.state) {
            return State.str(s.state.find(collection, "id", id), field);
        }
    }

    // ---- 个人资料 ----

    /** 保存表单：{headPortrait, 各字段, country/province/city: 地区 id}；答保存后的用户资料 */
    private static JsonElement updatePersonJoin(Call c) {
        JsonObject user = c.requireUser();
        for (String f : USER_FIELDS) {
            if (c.params.has(f)) {
                user.addProperty(f, c.str(f) == null ? "" : c.str(f));
            }
        }
        if (c.str("headPortrait") != null) {
            user.addProperty("headImage", c.str("headPortrait"));
        }
        for (String level : new String[]{"country", "province", "city"}) {
            if (c.params.has(level)) {
                JsonObject area = c.state.first("areas", a -> level.equals(State.str(a, "level"))
                        && State.str(a, "id").equals(c.str(level)));
                user.addProperty(level + "Id", area == null ? 0 : c.num(level, 0));
                user.addProperty(level + "Name", area == null ? "" : State.str(area, c.english() ? "enName" : "name"));
            }
        }
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    // ---- 公司信息 ----

    /** 展商记录作 CompanyInfo：地区按名称配上 id */
    private static JsonElement companyInfo(Call c) {
        c.requireSession();
        JsonObject e = exhibitor(c);
        JsonObject o = new JsonObject();
        o.addProperty("id", State.str(e, "id"));
        for (String f : COMPANY_FIELDS) {
            o.addProperty(f, State.str(e, f));
        }
        for (String[] f : COMPANY_RENAMED) {
            o.addProperty(f[0], State.str(e, f[1]));
        }
        if (e.has("listed")) {
            o.add("listed", e.get("listed"));
        }
        for (String level : new String[]{"country", "province", "city"}) {
            String name = State.str(e, level);
            JsonObject area = name == null ? null : c.state.first("areas", a -> level.equals(State.str(a, "level"))
                    && (name.equals(State.str(a, "name")) || name.equals(State.str(a, "enName"))));
            o.addProperty(level + "Id", area == null ? 0 : Integer.parseInt(State.str(area, "id")));
        }
        return o;
    }

    /** 保存公司表单（id 为展商 id），只有本展商的管理员可保存；公司名称不能为空 */
    private static JsonElement updateCompanyInfo(Call c) {
        State.Session session = c.requireSession();
        JsonObject e = exhibitor(c);
        JsonObject employee = AccountHandlers.employee(c, session.userId, session.exhibitionId);
        if (employee == null || !State.str(e, "id").equals(State.str(employee, "exhibitorId")) || !State.bool(employee, "admin")) {
            throw c.fail("只有展商管理员可以修改公司信息", "Only the exhibitor's administrator can edit the company info");
        }
        if (c.params.has("name") && c.str("name") == null) {
            throw c.fail("请填写公司名称", "Please fill in the company name");
        }
        for (String f : COMPANY_FIELDS) {
            if (c.params.has(f)) {
                e.addProperty(f, c.str(f) == null ? "" : c.str(f));
            }
        }
        for (String[] f : COMPANY_RENAMED) {
            if (c.params.has(f[0])) {
                e.addProperty(f[1], c.str(f[0]) == null ? "" : c.str(f[0]));
            }
        }
        if (c.params.has("listed")) {
            e.addProperty("listed", c.params.get("listed").getAsBoolean());
        }
        return companyInfo(c);
    }

    private static JsonObject exhibitor(Call c) {
        JsonObject e = c.str("id") == null ? null : c.state.find("exhibitors", "id", c.str("id"));
        if (e == null) {
            throw c.fail("展商不存在", "The exhibitor does not exist");
        }
        return e;
    }
}
