// 后台服务替身：本机回环端口上的小型 HTTP 服务（JDK com.sun.net.httpserver + Gson），
// 按路径分发 App 的请求，用内存状态（State，由 seed.json 初始化）计算应答，
// 以 BaseResponse 读取的格式返回；登录类接口在 "Authorization" 应答头里发 token。
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** 一个接口：由请求算出应答的 data；失败时抛 Fail */
    interface Endpoint {
        JsonElement handle(Call call);
    }

    /** 接口失败：应答为失败的信封，带错误码和提示 */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** 成功码 */
    static final String OK = "200";
    /** 一般失败（参数、密码、验证码不对等） */
    static final String ERROR = "500";
    /** 未登录、token 失效或已被注销（EFCallback 据此发出退出登录的广播） */
    static final String TOKEN_INVALID = "401";
    /** 图形验证码已失效（登录页据此刷新图形码） */
    static final String GRAPHIC_CODE_EXPIRED = "1003";
    /** 图形验证码不对 */
    static final String GRAPHIC_CODE_WRONG = "2001";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static volatile BackendServer latest;

    private final HttpServer http;
    private final ExecutorService executor;
    final State state = new State();
    private final Map<String, Endpoint> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        AccountHandlers.register(this);
        RegistrationHandlers.register(this);
        AppHandlers.register(this, http);
        MainHandlers.register(this);
        CardHandlers.register(this);
        WechatHandlers.register(this);
        QuestionnaireHandlers.register(this, http);
        MineHandlers.register(this);
        VoucherHandlers.register(this);
        MessageHandlers.register(this, http);
        HomeHandlers.register(this);
        MatchHandlers.register(this);
        ExhibitorHandlers.register(this);
        LiveHandlers.register(this);
        LocationHandlers.register(this, http);
        MediaHandlers.register(this);
        MineToolsHandlers.register(this);
        InfoHandlers.register(this);
    }

    /** 在 127.0.0.1 上启动；port 为 0 时取一个空闲端口 */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        latest = server;
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("backend stand-in listening on " + server.url());
    }

    // ---- 给测试用：读取服务端发出的验证码（App 的真实流程只从短信、邮件或图片里得到它们） ----

    /** 最近启动的服务给该手机号发出的、尚未用掉的短信验证码 */
    public static String smsCode(String mobile) {
        BackendServer s = latest;
        if (s == null) {
            return null;
        }
        synchronized (s.state) {
            return s.state.peekCode(mobile);
        }
    }

    /** 最近启动的服务给该邮箱发出的、尚未用掉的邮件验证码 */
    public static String emailCode(String email) {
        return smsCode(email);
    }

    /** 最近启动的服务在该 token 的会话上发出的图形验证码 */
    public static String graphicCode(String token) {
        BackendServer s = latest;
        if (s == null) {
            return null;
        }
        synchronized (s.state) {
            State.Session session = s.state.session(token);
            return session == null ? null : session.graphicCode;
        }
    }

    // ---- 分发 ----

    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** 只看路径：去掉 /visitor/v2 前缀和末尾的斜杠 */
    static String normalize(String path) {
        if (path.startsWith("/visitor/v2/")) {
            path = path.substring("/visitor/v2".length());
        }
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
                return;
            }
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                System.err.println("backend stand-in: no endpoint for " + exchange.getRequestMethod() + " " + path);
                send(exchange, 404, null, envelope(ERROR, "no endpoint: " + path, null));
                return;
            }
            Call call = new Call(this, exchange);
            JsonObject body;
            synchronized (state) {
                try {
                    body = envelope(OK, call.text("成功", "success"), endpoint.handle(call));
                } catch (Fail fail) {
                    body = envelope(fail.code, fail.getMessage(), null);
                }
            }
            send(exchange, 200, call.issuedToken, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, null, envelope(ERROR, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    /** BaseResponse 读取的信封：{"success":true,"code":"200","message":"...","data":...} */
    static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("success", OK.equals(code));
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange exchange, int status, String token, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        if (token != null) {
            exchange.getResponseHeaders().set("Authorization", token);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * /files/NAME：上传的文件（uploads 里记下的）按上传的原样；NAME.pdf 为生成的一页 PDF（如展商手册）；
     * 其余为按名字生成的图片（启动图、展会 logo 等种子数据里的图片地址指向这里）
     */
    private void sendFile(HttpExchange exchange, String name) throws IOException {
        JsonObject upload;
        synchronized (state) {
            upload = state.find("uploads", "url", "http://api.example/files/" + name);
        }
        // Anything not uploaded is generated here. A name ending in .pdf gets a one-page PDF
        // showing the name, and any other name gets a gradient image drawn from the name's hash.
        // So every /files/ path answers 200 and none gives 404, unlike a file server that only
        // returns files it holds.
        byte[] bytes = upload != null ? Base64.getMimeDecoder().decode(State.str(upload, "baseStr"))
                : name.endsWith(".pdf") ? pdf(name) : CodeImage.picture(name);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".jpg") ? "image/jpeg" : "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** 一页的 PDF，页上写着 title；交叉引用表按各对象的实际偏移写出 */
    static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 760 Td (" + title.replaceAll("[^A-Za-z0-9 ._-]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- 一次请求 ----

    /** 一次请求：合并后的参数（查询串、表单、JSON 正文）、token 和会话 */
    static class Call {
        final BackendServer server;
        final State state;
        final JsonObject params = new JsonObject();
        /** 请求头 Authorization 里带来的 token */
        final String token;
        /** 本次应答要在 Authorization 头里发出的 token */
        String issuedToken;

        Call(BackendServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.state = server.state;
            putForm(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (!body.trim().isEmpty()) {
                if (type != null && type.contains("x-www-form-urlencoded")) {
                    putForm(body);
                } else if (body.trim().startsWith("{")) {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                } else if (body.trim().startsWith("[")) {
                    // 正文为 JSON 数组（如批量上传图片）：放在参数 list 里
                    params.add("list", JsonParser.parseString(body));
                }
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                auth = auth.substring(7);
            }
            token = auth == null || auth.trim().isEmpty() ? null : auth.trim();
        }

        private void putForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.add(k, new JsonPrimitive(v));
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        }

        /** 字符串参数；缺少或为空时返回 null */
        String str(String name) {
            String v = State.str(params, name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        int num(String name, int fallback) {
            try {
                String v = str(name);
                return v == null ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** 请求语言为英文 */
        boolean english() {
            return "en".equalsIgnoreCase(str("languageType"));
        }

        /** 按请求语言选提示 */
        String text(String cn, String en) {
            return english() ? en : cn;
        }

        Fail fail(String cn, String en) {
            return new Fail(ERROR, text(cn, en));
        }

        /** 请求所带 token 的会话，没有或已失效时为 null */
        State.Session session() {
            return state.session(token);
        }

        /** 需要有效会话的接口：没有时以 token 失效失败 */
        State.Session requireSession() {
            State.Session session = session();
            if (session == null) {
                throw new Fail(TOKEN_INVALID, text("登录已失效，请重新登录", "Your session has expired, please log in again"));
            }
            return session;
        }

        /** 需要已登录（非游客）用户的接口 */
        JsonObject requireUser() {
            State.Session session = requireSession();
            JsonObject user = session.tourist ? null : state.find("users", "id", session.userId);
            if (user == null) {
                throw new Fail(TOKEN_INVALID, text("请先登录", "Please log in first"));
            }
            return user;
        }

        /** 在应答头里发出该会话的 token */
        void issue(State.Session session) {
            issuedToken = session.token;
        }
    }
}
