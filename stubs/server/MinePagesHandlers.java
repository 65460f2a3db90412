// 后台服务替身里的应用配置段：随 App 配置一起下发的 appConfig（主题色取展会导航栏的主色，
// 邀约管理与在线咨询（IM）的开关、“我的资料”页的表单取自 appConfigs 里该展会的一条）；以及只给测试用的运营后台操作（开关在线咨询）。
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.BackendServer.Call;

public final class MinePagesHandlers {

    private MinePagesHandlers() {
    }

    /** 该展会的应用配置段；没有配置时为 null */
    static JsonObject appConfig(Call c, JsonObject exhibition) {
        JsonObject row = c.state.find("appConfigs", "exhibitionId", State.str(exhibition, "id"));
        if (row == null) {
            return null;
        }
        JsonObject out = row.deepCopy();
        out.remove("exhibitionId");
        // “我的资料”页的分区标题与字段名按会话语言给出
        if (c.english() && out.has("minePages")) {
            for (JsonElement page : out.getAsJsonArray("minePages")) {
                page.getAsJsonObject().addProperty("title", State.str(page.getAsJsonObject(), "enTitle"));
                for (JsonElement field : page.getAsJsonObject().getAsJsonArray("infor")) {
                    field.getAsJsonObject().addProperty("name", State.str(field.getAsJsonObject(), "enName"));
                }
            }
        }
        JsonObject theme = exhibition.get("theme") != null && exhibition.get("theme").isJsonObject() ? exhibition.getAsJsonObject("theme") : null;
        if (theme != null && theme.has("navigation")) {
            out.addProperty("themeColor", State.str(theme.getAsJsonObject("navigation"), "colorEnd"));
        }
        return out;
    }

    /** 给测试用：运营后台打开或关闭该展会的在线咨询 */
    public static void setIm(BackendServer s, String exhibitionId, boolean on) {
        synchronized (s.state) {
            JsonObject message = new JsonObject();
            message.addProperty("isIM", on);
            s.state.find("appConfigs", "exhibitionId", exhibitionId).add("message", message);
        }
    }
}
