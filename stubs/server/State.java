// 后台服务替身的内存状态：由同目录的 seed.json 初始化的各个集合（用户、展会、展商、产品、观众……），
// 以及运行中产生的会话（token）和已发出的验证码。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Holds every collection as a JSON array inside one parsed document, so the records that all,
 * first and find return are the live objects and any change to them persists; a collection missing
 * from the seed is created empty the first time it is used. Inserted records without an id get one
 * from a counter, and the first such id is 1001. Codes are keyed by the trimmed, lower-cased
 * receiver, expire ten minutes after they are issued and are removed once used correctly. The
 * class does no locking itself; the handlers here synchronize on the instance.
 */
class State {

    /** 一次登录或游客访问的会话，以 token 为键 */
    static class Session {
        final String token;
        /** 登录用户或游客的 id */
        String userId;
        boolean tourist;
        String exhibitionId;
        String subjectType;
        /** 本会话最近一次发出的图形验证码 */
        String graphicCode;

        Session(String token) {
            this.token = token;
        }
    }

    /** 已发出的验证码 */
    static class Code {
        final String value;
        final long expiresAt;

        Code(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private static final long CODE_TTL = 10 * 60 * 1000L;

    final JsonObject db;
    final Map<String, Session> sessions = new HashMap<>();
    /** 键：手机号，或小写的邮箱 */
    final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    State() {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json not on the class path beside server.BackendServer");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }

    // ---- 集合 ----

    JsonArray list(String collection) {
        JsonArray array = db.getAsJsonArray(collection);
        if (array == null) {
            array = new JsonArray();
            db.add(collection, array);
        }
        return array;
    }

    List<JsonObject> all(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(collection)) {
            if (filter == null || filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject first(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = all(collection, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    /** 按字段值查找（字段值按字符串比较，忽略大小写） */
    JsonObject find(String collection, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return first(collection, o -> value.equalsIgnoreCase(str(o, field)));
    }

    JsonObject insert(String collection, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", nextId());
        }
        list(collection).add(item);
        return item;
    }

    String nextId() {
        return String.valueOf(++sequence);
    }

    JsonObject object(String name) {
        JsonObject o = db.getAsJsonObject(name);
        return o == null ? new JsonObject() : o;
    }

    static String str(JsonObject o, String field) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    // ---- 会话 ----

    Session newSession() {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(session.token, session);
        return session;
    }

    Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** 注销该用户除 keep 以外的所有会话，返回注销的个数 */
    int revokeOthers(String userId, String keep) {
        int count = 0;
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (userId != null && userId.equals(s.userId) && !s.token.equals(keep)) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    // ---- 验证码 ----

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** 发出一个 6 位验证码（短信或邮件），同一接收方的旧码作废 */
    String issueCode(String receiver) {
        String code = digits(6);
        codes.put(key(receiver), new Code(code, System.currentTimeMillis() + CODE_TTL));
        return code;
    }

    /** 校验并用掉验证码；不对或过期返回 false */
    boolean useCode(String receiver, String value) {
        Code code = codes.get(key(receiver));
        if (code == null || value == null || !code.value.equals(value.trim())
                || code.expiresAt < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(key(receiver));
        return true;
    }

    String peekCode(String receiver) {
        Code code = codes.get(key(receiver));
        return code == null ? null : code.value;
    }

    private static String key(String receiver) {
        return receiver == null ? "" : receiver.trim().toLowerCase();
    }
}
