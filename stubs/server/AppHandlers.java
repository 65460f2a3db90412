// 后台服务替身的应用类接口：新版本安装包下载、展商手册资料；以及只给测试用的操作：运营后台的（发布新版本、设置默认展会）
// 和以前在本机的登录（新建会话）。
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.BackendServer.Call;

public final class AppHandlers {

    private static final String DOWNLOAD = "/download/";

    private AppHandlers() {
    }

    static void register(BackendServer s, HttpServer http) {
        http.createContext(DOWNLOAD, exchange -> download(s, exchange));
        s.route("/exhibitorManual/getSourceObtainManual", AppHandlers::manualSource);
    }

    // ---- 展商手册 ----

    /**
     * 展商手册的资料：展商（actorId）的编号、展区、名称、数据来源（没有时为 APP）和本展会手册的 PDF 地址；
     * 展商没有展区时 whereEnter 为 true（需要先填写所在展区）。只有该展商在职的员工可以查看。
     */
    private static JsonElement manualSource(Call c) {
        State.Session session = c.requireSession();
        String actorId = c.str("actorId");
        JsonObject exhibitor = c.state.find("exhibitors", "id", actorId);
        if (exhibitor == null) {
            throw c.fail("展商不存在", "The exhibitor does not exist");
        }
        if (c.state.first("employees", e -> actorId.equals(State.str(e, "exhibitorId"))
                && State.str(e, "userAccountId").equals(session.userId) && !State.bool(e, "resigned")) == null) {
            throw c.fail("您不是该展商的员工", "You are not an employee of this exhibitor");
        }
        String boothArea = State.str(exhibitor, "exhibitionBoothPart");
        JsonObject out = new JsonObject();
        out.addProperty("ambergExhId", State.str(exhibitor, "id"));
        out.addProperty("boothArea", boothArea);
        out.addProperty("company_name", State.str(exhibitor, c.english() ? "enName" : "name"));
        out.addProperty("dataSouer", State.str(exhibitor, "dataSource") == null ? "APP" : State.str(exhibitor, "dataSource"));
        out.addProperty("manualUrl", "http://api.example/files/manual-" + State.str(exhibitor, "exhibitionId") + ".pdf");
        out.addProperty("customerCodeContact", State.str(exhibitor, "exhibitionBoothNumber"));
        out.addProperty("whereDivision", false);
        out.addProperty("whereEnter", boothArea == null || boothArea.isEmpty());
        return out;
    }

    // ---- 安装包 ----

    /** 安装包的下载地址 */
    static String packageUrl(String version) {
        return "http://api.example" + DOWNLOAD + "app-" + version + ".apk";
    }

    /** /download/app-版本号.apk：已发布版本的安装包（zip，清单里写着包名和版本号）；没有该版本时 404 */
    private static void download(BackendServer s, HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(DOWNLOAD.length());
            JsonObject version;
            synchronized (s.state) {
                version = s.state.first("appVersions", v -> name.equals("app-" + State.str(v, "androidVersion") + ".apk"));
            }
            if (version == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] apk = packageOf(State.str(version, "androidVersion"));
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * This stub's package is a zip holding only a manifest with the package name and the version,
     * not an installable Android package as a real update download would give.
     */
    private static byte[] packageOf(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            String manifest = "Manifest-Version: 1.0\r\nPackage: com.brivomex.imaster.exhibit\r\nVersion-Name: " + version + "\r\n";
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---- 给测试用：运营后台的操作 ----

    /** 发布 Android 新版本：升级说明 description，prompt 为是否提示用户升级 */
    public static void publishVersion(BackendServer s, String version, String description, boolean prompt) {
        synchronized (s.state) {
            JsonObject v = s.state.find("appVersions", "appType", "Android");
            v.addProperty("androidVersion", version);
            v.addProperty("androidUrl", packageUrl(version));
            v.addProperty("upgrade", description);
            v.addProperty("promptUpgrade", prompt);
        }
    }

    /** 该用户以前在本机登录过：为其新建会话（展会、身份），返回 token */
    public static String signIn(BackendServer s, String userId, String exhibitionId, String subjectType) {
        synchronized (s.state) {
            State.Session session = s.state.newSession();
            session.userId = userId;
            session.exhibitionId = exhibitionId;
            session.subjectType = subjectType;
            JsonObject user = s.state.find("users", "id", userId);
            if (user != null) {
                user.addProperty("lastSubjectType", subjectType);
            }
            return session.token;
        }
    }

    /** 设置默认展会；exhibitionId 为 null 时没有默认展会 */
    public static void setDefaultExhibition(BackendServer s, String exhibitionId) {
        synchronized (s.state) {
            for (JsonObject e : s.state.all("exhibitions", null)) {
                e.addProperty("default", State.str(e, "id").equals(exhibitionId));
            }
        }
    }
}
