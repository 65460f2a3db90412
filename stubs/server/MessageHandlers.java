// 后台服务替身的消息接口：通知分类与未读、某类通知列表、通知详情（读后记为已读）、处理邀约、
// 待办事项（由已同意且约定了时间的邀约按日期汇总）、日程提醒所指的活动；商务圈的动态、点赞（再点取消）、
// 评论和回复；在线客服（当前展会的客服账号）；本人的打招呼用语（增、改、删、列出）；展商的资料；
// 翻译（按 seed.json 的词表逐词替换，中文译成英文、其它译成中文，应答为翻译服务的原始格式）。
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Call;

public final class MessageHandlers {

    /** 分类列表里的通知类型顺序 */
    private static final String[] NOTICE_TYPES = {"INVITE", "SPONSOR", "SCHEDULE", "CHECKRESULT", "COMMENT", "ADMISSION"};

    private MessageHandlers() {
    }

    static void register(BackendServer s, HttpServer http) {
        http.createContext("/visitor/v2/translate/getTranslate", exchange -> translate(s, exchange));
        s.route("/account/allocationCustomerService", MessageHandlers::customerService);
        s.route("/exhibitorData/listByExhibitorId", MessageHandlers::materials);
        s.route("/greeting/list", MessageHandlers::greetings);
        s.route("/greeting/add", MessageHandlers::addGreeting);
        s.route("/greeting/update", MessageHandlers::updateGreeting);
        s.route("/greeting/delete", MessageHandlers::deleteGreeting);
        s.route("/commercialDistrict/commercialDistrictList", MessageHandlers::circle);
        s.route("/commercialDistrictLike/addCommercialDistrictLike", MessageHandlers::like);
        s.route("/commercialDistrictComment/addCommercialDistrictComment", MessageHandlers::comment);
        s.route("/notice/listType", MessageHandlers::noticeTypes);
        s.route("/notice/listType/v1", MessageHandlers::noticeTypes);
        s.route("/notice/list", MessageHandlers::notices);
        s.route("/notice/getNotice", MessageHandlers::notice);
        s.route("/invite/updateInvite", MessageHandlers::updateInvite);
        s.route("/notice/toDoList", MessageHandlers::todoList);
        s.route("/notice/toDoInfo", MessageHandlers::todoInfo);
        s.route("/activity/queryActivityById", MessageHandlers::activity);
    }

    /** 给测试用：邀约的状态 */
    public static String inviteState(BackendServer s, String id) {
        synchronized (s.state) {
            return State.str(s.state.find("invites", "id", id), "state");
        }
    }

    // ---- 通知 ----

    /** 本人在当前展会收到的通知，新的在前 */
    private static List<JsonObject> myNotices(Call c, String type) {
        String userId = State.str(c.requireUser(), "id");
        String exhibitionId = c.requireSession().exhibitionId;
        List<JsonObject> found = c.state.all("notices", n -> userId.equals(State.str(n, "userId"))
                && (exhibitionId == null || exhibitionId.equals(State.str(n, "exhibitionId")))
                && (type == null || type.equals(State.str(n, "noticeType"))));
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return found;
    }

    /** 通知的应答：邀约通知带上邀约的当前状态和时间 */
    private static JsonObject noticeVO(Call c, JsonObject n) {
        JsonObject o = n.deepCopy();
        if ("INVITE".equals(State.str(n, "noticeType"))) {
            JsonObject invite = c.state.find("invites", "id", State.str(n, "businessId"));
            o.addProperty("verifyState", State.str(invite, "state"));
            o.addProperty("inviteTime", State.str(invite, "inviteTime"));
        }
        return o;
    }

    private static String typeTitle(Call c, String type) {
        switch (type) {
            case "INVITE":
                return c.text("邀约通知", "Invitations");
            case "SPONSOR":
                return c.text("主办通知", "Organizer notices");
            case "SCHEDULE":
                return c.text("日程提醒", "Schedule reminders");
            case "TODOLIST":
                return c.text("待办事项", "To-do");
            default:
                return c.text("通知", "Notices");
        }
    }

    /** 通知分类：每类一行，带最新一条的内容和时间；该类有未读时 seen 为 "false" */
    private static JsonElement noticeTypes(Call c) {
        JsonArray out = new JsonArray();
        for (String type : NOTICE_TYPES) {
            List<JsonObject> list = myNotices(c, type);
            if (list.isEmpty()) {
                continue;
            }
            JsonObject latest = list.get(0);
            boolean unread = list.stream().anyMatch(n -> "false".equals(State.str(n, "seen")));
            out.add(typeRow(c, type, State.str(latest, "id"), State.str(latest, "content"),
                    latest.get("createTime").getAsLong(), unread));
            out.get(out.size() - 1).getAsJsonObject().addProperty("businessId", State.str(latest, "businessId"));
        }
        Map<String, JsonObject> todos = todos(c);
        if (!todos.isEmpty()) {
            JsonObject first = todos.values().iterator().next();
            boolean unread = todos.values().stream().anyMatch(t -> !State.bool(t, "read"));
            out.add(typeRow(c, "TODOLIST", State.str(first, "inviteTime"),
                    first.getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString(),
                    System.currentTimeMillis(), unread));
        }
        return out;
    }

    private static JsonObject typeRow(Call c, String type, String id, String content, long time, boolean unread) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("subjectId", id);
        row.addProperty("noticeType", type);
        row.addProperty("title", typeTitle(c, type));
        row.addProperty("content", content);
        row.addProperty("createTime", time);
        row.addProperty("seen", unread ? "false" : "true");
        return row;
    }

    /** 某一类的通知 */
    private static JsonElement notices(Call c) {
        String type = c.str("noticeType");
        if (type == null) {
            throw c.fail("缺少通知类型", "Notice type is missing");
        }
        JsonArray page = new JsonArray();
        for (JsonObject n : myNotices(c, type)) {
            page.add(noticeVO(c, n));
        }
        JsonObject data = new JsonObject();
        data.add("pageList", page);
        data.addProperty("totalCount", page.size());
        return data;
    }

    /** 一条通知的详情；读过即为已读 */
    private static JsonElement notice(Call c) {
        String id = c.str("id");
        JsonObject n = myNotices(c, null).stream().filter(o -> State.str(o, "id").equals(id)).findFirst().orElse(null);
        if (n == null) {
            throw c.fail("通知不存在", "The notice does not exist");
        }
        n.addProperty("seen", "true");
        return noticeVO(c, n);
    }

    /** 处理待确认的邀约：同意或拒绝；可处理的是我收到的邀约（与我有关、由对方发起），如邀约列表中的 */
    private static JsonElement updateInvite(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject invite = c.state.find("invites", "id", c.str("id"));
        String state = c.str("verifyState");
        if (invite == null || !MatchHandlers.concernsMe(c, userId, MatchHandlers.myExhibitorId(c), invite)
                || MatchHandlers.mySide(c).equals(MatchHandlers.initiator(c, invite))) {
            throw c.fail("邀约不存在", "The invitation does not exist");
        }
        if (!"APPROVE".equals(state) && !"DISAPPROVE".equals(state)) {
            throw c.fail("请选择同意或拒绝", "Please accept or decline");
        }
        if (!"PENDING".equals(State.str(invite, "state"))) {
            throw c.fail("该邀约已处理", "The invitation was already answered");
        }
        invite.addProperty("state", state);
        if (c.str("receptionist") != null) {
            invite.addProperty("receptionist", c.str("receptionist"));
        }
        if (c.str("verifyContent") != null) {
            invite.addProperty("verifyContent", c.str("verifyContent"));
        }
        return JsonNull.INSTANCE;
    }

    // ---- 待办 ----

    /** 本人已同意、约定了时间的邀约，按日期汇总（日期早的在前）；read 为该日是否看过 */
    private static Map<String, JsonObject> todos(Call c) {
        JsonObject me = c.requireUser();
        String userId = State.str(me, "id");
        JsonArray readDays = c.state.object("todoRead").getAsJsonArray(userId);
        List<JsonObject> invites = c.state.all("invites", i -> userId.equals(State.str(i, "toUserId"))
                && "APPROVE".equals(State.str(i, "state")) && State.str(i, "inviteTime") != null);
        invites.sort((a, b) -> State.str(a, "inviteTime").compareTo(State.str(b, "inviteTime")));
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject i : invites) {
            String time = State.str(i, "inviteTime");
            String day = time.substring(0, Math.min(10, time.length()));
            JsonObject from = c.state.find("users", "id", State.str(i, "fromUserId"));
            JsonObject todo = days.get(day);
            if (todo == null) {
                todo = new JsonObject();
                todo.addProperty("inviteTime", day);
                todo.addProperty("noticeType", "TODOLIST");
                todo.addProperty("subjectName", State.str(from, "name"));
                todo.add("list", new JsonArray());
                todo.addProperty("read", readDays != null && readDays.contains(new JsonPrimitive(day)));
                days.put(day, todo);
            }
            JsonObject item = new JsonObject();
            item.addProperty("content", time.substring(Math.min(11, time.length())) + " " + State.str(from, "name")
                    + " " + (State.str(i, "place") == null ? "" : State.str(i, "place")));
            todo.getAsJsonArray("list").add(item);
        }
        return days;
    }

    private static JsonElement todoList(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject t : todos(c).values()) {
            out.add(t);
        }
        return out;
    }

    /** 某一日的待办；看过即记为已读 */
    private static JsonElement todoInfo(Call c) {
        String day = c.str("inviteTime");
        JsonObject todo = day == null ? null : todos(c).get(day);
        if (todo == null) {
            throw c.fail("没有该日的待办事项", "No to-do on that day");
        }
        String userId = State.str(c.requireUser(), "id");
        JsonObject read = c.state.db.getAsJsonObject("todoRead");
        if (read == null) {
            read = new JsonObject();
            c.state.db.add("todoRead", read);
        }
        if (!read.has(userId)) {
            read.add(userId, new JsonArray());
        }
        read.getAsJsonArray(userId).add(day);
        todo.addProperty("read", true);
        return todo;
    }

    // ---- 日程提醒 ----

    /** 活动详情；活动状态（0 未开始、1 进行中、2 已结束）由当前时间算出 */
    private static JsonElement activity(Call c) {
        c.requireSession();
        JsonObject a = c.state.find("activities", "id", c.str("id"));
        if (a == null) {
            throw c.fail("活动不存在", "The session does not exist");
        }
        JsonObject o = a.deepCopy();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int state = now.compareTo(State.str(a, "activityStartDate")) < 0 ? 0
                : now.compareTo(State.str(a, "activityEndDate")) < 0 ? 1 : 2;
        o.addProperty("activityDateState", state);
        JsonArray joined = a.has("participants") ? a.getAsJsonArray("participants") : new JsonArray();
        JsonArray icons = new JsonArray();
        for (JsonElement id : joined) {
            JsonObject icon = new JsonObject();
            icon.addProperty("userAccountId", id.getAsString());
            icon.addProperty("userImg", State.str(c.state.find("users", "id", id.getAsString()), "headImage"));
            icons.add(icon);
        }
        o.remove("participants");
        o.add("participateList", icons);
        o.addProperty("participateNum", icons.size());
        return o;
    }

    // ---- 客服 ----

    /** 分配给本人的在线客服：当前展会的第一个客服账号 */
    private static JsonElement customerService(Call c) {
        String exhibitionId = c.requireSession().exhibitionId;
        JsonObject service = c.state.first("customerServices", o -> State.str(o, "exhibitionId").equals(exhibitionId));
        if (service == null) {
            throw c.fail("本展会没有在线客服", "This exhibition has no online service");
        }
        return service.deepCopy();
    }

    // ---- 展商资料 ----

    /** 展商的资料（名称、类型、下载地址）；只有该展商在职的员工可以取 */
    private static JsonElement materials(Call c) {
        String userId = State.str(c.requireUser(), "id");
        String exhibitorId = c.str("exhibitorId");
        if (c.state.first("employees", e -> State.str(e, "exhibitorId").equals(exhibitorId)
                && userId.equals(State.str(e, "userAccountId")) && !State.bool(e, "resigned")) == null) {
            throw c.fail("您不是该展商的员工", "You are not an employee of this exhibitor");
        }
        JsonArray out = new JsonArray();
        c.state.all("exhibitorMaterials", m -> exhibitorId.equals(State.str(m, "exhibitorId"))).forEach(m -> out.add(m.deepCopy()));
        return out;
    }

    // ---- 打招呼用语 ----

    /** 本人的打招呼用语，先加的在前 */
    private static JsonElement greetings(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonArray out = new JsonArray();
        c.state.all("greetings", g -> userId.equals(State.str(g, "userId"))).forEach(g -> out.add(g.deepCopy()));
        return out;
    }

    private static JsonObject myGreeting(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject g = c.state.find("greetings", "id", c.str("id"));
        if (g == null || !userId.equals(State.str(g, "userId"))) {
            throw c.fail("该用语不存在", "The greeting does not exist");
        }
        return g;
    }

    private static String content(Call c) {
        String content = c.str("content");
        if (content == null) {
            throw c.fail("请输入打招呼用语", "Please enter a greeting");
        }
        return content;
    }

    private static JsonElement addGreeting(Call c) {
        JsonObject g = new JsonObject();
        g.addProperty("userId", State.str(c.requireUser(), "id"));
        g.addProperty("content", content(c));
        g.addProperty("createTime", System.currentTimeMillis());
        return new JsonPrimitive(State.str(c.state.insert("greetings", g), "id"));
    }

    private static JsonElement updateGreeting(Call c) {
        JsonObject g = myGreeting(c);
        g.addProperty("content", content(c));
        return new JsonPrimitive(State.str(g, "id"));
    }

    private static JsonElement deleteGreeting(Call c) {
        JsonObject g = myGreeting(c);
        c.state.list("greetings").remove(g);
        return new JsonPrimitive(State.str(g, "id"));
    }

    /** 给测试用：该用户的打招呼用语 */
    public static List<String> greetingsOf(BackendServer s, String userId) {
        synchronized (s.state) {
            List<String> out = new ArrayList<>();
            s.state.all("greetings", g -> userId.equals(State.str(g, "userId"))).forEach(g -> out.add(State.str(g, "content")));
            return out;
        }
    }

    // ---- 商务圈 ----

    /** 本人在当前展会的身份 id：观众为观众 id，展商员工为展商 id */
    static String subjectId(Call c) {
        State.Session session = c.requireSession();
        String userId = State.str(c.requireUser(), "id");
        JsonObject o = "VISITOR".equals(session.subjectType)
                ? c.state.first("visitors", v -> userId.equals(State.str(v, "userAccountId")) && session.exhibitionId.equals(State.str(v, "exhibitionId")))
                : c.state.first("employees", e -> userId.equals(State.str(e, "userAccountId")) && session.exhibitionId.equals(State.str(e, "exhibitionId")));
        return "VISITOR".equals(session.subjectType) ? State.str(o, "id") : State.str(o, "exhibitorId");
    }

    private static JsonObject post(Call c) {
        JsonObject post = c.state.find("circlePosts", "commercialDistrictId", c.str("commercialDistrictId"));
        if (post == null) {
            throw c.fail("动态不存在", "The post does not exist");
        }
        return post;
    }

    /** 动态列表，新的在前，按 pageNum/pageRows 分页；iSure 为本人是否赞过，likes 为赞过的人名 */
    private static JsonElement circle(Call c) {
        return circle(c, null);
    }

    /** 同上，只列 operateSubjectId 为 subject 的动态（subject 为 null 时不限） */
    static JsonElement circle(Call c, String subject) {
        String userId = State.str(c.requireUser(), "id");
        String exhibitionId = c.requireSession().exhibitionId;
        List<JsonObject> posts = c.state.all("circlePosts", p -> exhibitionId.equals(State.str(p, "exhibitionId"))
                && (subject == null || subject.equals(State.str(p, "operateSubjectId"))));
        posts.sort((a, b) -> State.str(b, "createTime").compareTo(State.str(a, "createTime")));
        int rows = Math.max(1, c.num("pageRows", 10));
        int from = Math.max(0, (c.num("pageNum", 1) - 1) * rows);
        JsonArray page = new JsonArray();
        for (JsonObject p : posts.subList(Math.min(from, posts.size()), Math.min(from + rows, posts.size()))) {
            JsonObject o = p.deepCopy();
            JsonArray likedBy = p.has("likedBy") ? p.getAsJsonArray("likedBy") : new JsonArray();
            JsonArray names = new JsonArray();
            likedBy.forEach(id -> names.add(State.str(c.state.find("users", "id", id.getAsString()), "name")));
            o.remove("likedBy");
            o.add("likes", names);
            o.addProperty("likeTotal", likedBy.size());
            o.addProperty("iSure", likedBy.contains(new JsonPrimitive(userId)) ? 1 : 0);
            o.addProperty("commentNum", p.has("data") ? p.getAsJsonArray("data").size() : 0);
            page.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("pageList", page);
        data.addProperty("totalCount", posts.size());
        return data;
    }

    /** 点赞；已赞过时取消 */
    private static JsonElement like(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject post = post(c);
        if (!post.has("likedBy")) {
            post.add("likedBy", new JsonArray());
        }
        JsonArray likedBy = post.getAsJsonArray("likedBy");
        JsonPrimitive me = new JsonPrimitive(userId);
        if (!likedBy.remove(me)) {
            likedBy.add(me);
        }
        return JsonNull.INSTANCE;
    }

    /** 评论动态，receiveCommentSubjectId 不为空时是回复那条评论的人；新评论在前 */
    private static JsonElement comment(Call c) {
        JsonObject user = c.requireUser();
        JsonObject post = post(c);
        String content = c.str("commentContent");
        if (content == null) {
            throw c.fail("请输入内容", "Please enter your comment");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", c.state.nextId());
        comment.addProperty("commentSubjectId", subjectId(c));
        comment.addProperty("commentSubjectType", c.requireSession().subjectType);
        comment.addProperty("commentName", State.str(user, "name"));
        comment.addProperty("commentContent", content);
        String to = c.str("receiveCommentSubjectId");
        if (to != null) {
            JsonArray comments = post.has("data") ? post.getAsJsonArray("data") : new JsonArray();
            for (JsonElement e : comments) {
                if (to.equals(State.str(e.getAsJsonObject(), "commentSubjectId"))) {
                    comment.addProperty("receiveCommentSubjectId", to);
                    comment.addProperty("receiveCommentSubjectType", State.str(e.getAsJsonObject(), "commentSubjectType"));
                    comment.addProperty("receiveCommentName", State.str(e.getAsJsonObject(), "commentName"));
                    break;
                }
            }
        }
        if (!post.has("data")) {
            post.add("data", new JsonArray());
        }
        JsonArray comments = new JsonArray();
        comments.add(comment);
        comments.addAll(post.getAsJsonArray("data"));
        post.add("data", comments);
        return JsonNull.INSTANCE;
    }

    /** 给测试用：动态的评论（新的在前）和赞过的用户 */
    public static JsonObject circlePost(BackendServer s, String id) {
        synchronized (s.state) {
            return s.state.find("circlePosts", "commercialDistrictId", id).deepCopy();
        }
    }

    // ---- 翻译 ----

    /** GET ?content=...：按词表替换，返回 {from, to, trans_result:[{src, dst}]} */
    private static void translate(BackendServer s, HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String content = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("content=")) {
                content = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
        }
        boolean fromChinese = content.codePoints().anyMatch(cp -> Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN);
        String dst = content;
        synchronized (s.state) {
            List<JsonObject> words = s.state.all("translations", null);
            String key = fromChinese ? "cn" : "en";
            words.sort((a, b) -> State.str(b, key).length() - State.str(a, key).length());
            for (JsonObject w : words) {
                // Translation here is only literal substitution of the entries in the translations
                // word list, with the longest source text replaced first so that a phrase is
                // swapped before a word inside it; a real translation service translates the whole
                // text, whereas in this stub any word missing from the list passes through
                // unchanged.
                dst = dst.replace(State.str(w, key), State.str(w, fromChinese ? "en" : "cn"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("from", fromChinese ? "zh" : "en");
        out.addProperty("to", fromChinese ? "en" : "zh");
        JsonArray result = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("src", content);
        line.addProperty("dst", dst);
        result.add(line);
        out.add("trans_result", result);
        byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(bytes);
        }
    }
}
