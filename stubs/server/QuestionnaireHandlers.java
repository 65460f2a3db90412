// 后台服务替身的 H5 问卷页（观众登记的最后一步，App 在 WebTagActivity 里打开）：
// GET /h5/AudQuestion.html（英文 AudQuestionEn.html）给出问卷表单；提交后记下该观众已完成问卷、
// 发放观众卡号，并转到完成页 skip.html?psjVisitorCard=卡号（App 拦截这个地址继续登记流程）。
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import server.BackendServer.Call;

/**
 * Serves every /h5/ request from a single context while holding the lock on the shared state, so a
 * submit's visitor lookup and updates don't interleave with other requests, and the exchange is
 * closed in finally on every path. On submit, the exhibition falls back to the session's own when
 * the form leaves it out, and a card number already on the visitor is reused rather than
 * regenerated.
 */
public final class QuestionnaireHandlers {

    private static final String SUBMIT = "/h5/questionnaire/submit";

    private QuestionnaireHandlers() {
    }

    static void register(BackendServer s, HttpServer http) {
        http.createContext("/h5/", exchange -> {
            try {
                Call c = new Call(s, exchange);
                String path = exchange.getRequestURI().getPath();
                synchronized (s.state) {
                    if (path.equals(SUBMIT)) {
                        submit(c, exchange);
                    } else if (path.startsWith("/h5/AudQuestion")) {
                        form(c, exchange);
                    } else {
                        exchange.sendResponseHeaders(404, -1);
                    }
                }
            } finally {
                exchange.close();
            }
        });
    }

    /** 问卷表单：会话和展会随表单提交 */
    private static void form(Call c, HttpExchange exchange) throws IOException {
        String html = "<html><body><form method=\"post\" action=\"" + SUBMIT + "\">"
                + hidden("Token", c.str("Token")) + hidden("exhibitionId", c.str("exhibitionId"))
                + "<p>" + c.text("您了解本展会的渠道", "How did you hear about the exhibition") + "</p>"
                + "<input name=\"answer\"/><button type=\"submit\">" + c.text("提交", "Submit") + "</button>"
                + "</form></body></html>";
        send(exchange, 200, html);
    }

    /** 提交问卷：需有效会话和本展会的观众登记；完成后转到完成页 */
    private static void submit(Call c, HttpExchange exchange) throws IOException {
        State.Session session = c.state.session(c.str("Token"));
        String exhibitionId = c.str("exhibitionId") != null ? c.str("exhibitionId") : session == null ? null : session.exhibitionId;
        JsonObject visitor = session == null ? null : c.state.first("visitors", v -> session.userId.equals(State.str(v, "userAccountId"))
                && State.str(v, "exhibitionId").equals(exhibitionId));
        if (visitor == null) {
            // 会话失效：转到超时页，App 据此回到登录
            exchange.getResponseHeaders().set("Location", "timeout.html");
            send(exchange, 302, "");
            return;
        }
        if (c.str("answer") == null) {
            send(exchange, 400, c.text("请回答问卷", "Please answer the questionnaire"));
            return;
        }
        visitor.addProperty("completeQuestionnaire", true);
        if (State.str(visitor, "cardNumber") == null || State.str(visitor, "cardNumber").isEmpty()) {
            visitor.addProperty("cardNumber", String.format("V2025%06d", Integer.parseInt(State.str(visitor, "id")) % 1000000));
        }
        RegistrationHandlers.refreshRegistration(c.state, visitor);
        exchange.getResponseHeaders().set("Location", "skip.html?psjVisitorCard=" + State.str(visitor, "cardNumber"));
        send(exchange, 302, "");
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + (value == null ? "" : value) + "\"/>";
    }

    private static void send(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
