// 后台服务替身的直播接口：直播/回放列表（筛选、搜索、分页）、活动类型、直播详情、想看、开播状态、
// 观看密码、点赞、观看记录、直播间商品（带本人的收藏状态）、交换名片。凭邀请码加联系人、收藏在 ExhibitorHandlers。
// 直播间在 seed.json 的 liveRooms 里；想看的用户、观看记录、联系人、名片、收藏都记在状态里。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.BackendServer.Call;

public final class LiveHandlers {

    private LiveHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/live/queryList", LiveHandlers::queryList);
        s.route("/activityType/queryList", LiveHandlers::activityTypes);
        s.route("/live/queryDetail", LiveHandlers::detail);
        s.route("/live/wantLive", LiveHandlers::wantLive);
        s.route("/live/getLiveState", LiveHandlers::liveState);
        s.route("/live/validLivePassword", LiveHandlers::validPassword);
        s.route("/live/thumbUp", LiveHandlers::thumbUp);
        s.route("/live/watchLog", LiveHandlers::watchLog);
        s.route("/liveProduct/getProductList", LiveHandlers::productList);
        s.route("/inviteRecord/addVisitingCard", LiveHandlers::addVisitingCard);
    }

    // ---- 给测试用 ----

    /** 该直播间的一个字段 */
    public static String room(BackendServer s, String liveId, String field) {
        synchronized (s.state) {
            return State.str(s.state.find("liveRooms", "id", liveId), field);
        }
    }

    /** 主播开播或结束：改直播间状态（1 未开始 2 直播中 3 回放） */
    public static void setLiveState(BackendServer s, String liveId, int liveState) {
        synchronized (s.state) {
            s.state.find("liveRooms", "id", liveId).addProperty("liveState", liveState);
        }
    }

    /** 该用户在该直播间的想看名单里出现的次数 */
    public static int wanted(BackendServer s, String liveId, String userId) {
        synchronized (s.state) {
            int n = 0;
            for (JsonElement id : s.state.find("liveRooms", "id", liveId).getAsJsonArray("wantUserIds")) {
                n += userId.equals(id.getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    /** 集合里 field 为 value 的第一条记录的一个字段 */
    public static String field(BackendServer s, String collection, String field, String value, String name) {
        synchronized (s.state) {
            return State.str(s.state.find(collection, field, value), name);
        }
    }

    /** 该用户在该集合里的记录数（liveWatchLogs、visitingCards、collections、contactPersons） */
    public static int count(BackendServer s, String collection, String field, String value) {
        synchronized (s.state) {
            return s.state.all(collection, o -> value.equals(State.str(o, field))).size();
        }
    }

    // ---- 接口 ----

    /** 直播列表：liveType 1 预告和直播中、2 回放、3 我想看的、4 我看过的；按直播方、推荐、活动类型、关键字、日期筛选，排序后分页 */
    private static JsonElement queryList(Call c) {
        // 游客也能浏览直播列表和详情
        String userId = c.requireSession().userId;
        int liveType = c.num("liveType", 1);
        int liveParty = c.num("liveParty", 0);
        boolean recommended = c.num("sponsorRecommendation", 0) == 1;
        Set<String> types = new HashSet<>();
        JsonElement typeParam = c.params.get("activityType");
        if (typeParam != null && typeParam.isJsonArray()) {
            for (JsonElement t : typeParam.getAsJsonArray()) {
                types.add(t.getAsString());
            }
        }
        String keyWord = c.str("keyWord");
        long from = millis(c.str("liveStartTime"), Long.MIN_VALUE);
        long to = millis(c.str("liveEndTime"), Long.MAX_VALUE);
        List<JsonObject> rooms = c.state.all("liveRooms", r -> {
            int state = num(r, "liveState");
            long start = r.get("liveStartDate").getAsLong();
            String id = State.str(r, "id");
            return exhibition(c, r)
                    && (liveType == 1 ? state == 1 || state == 2
                    : liveType == 2 ? state == 3
                    : liveType == 3 ? wanted(r, userId)
                    : c.state.first("liveWatchLogs", l -> id.equals(State.str(l, "liveId"))
                    && userId.equals(State.str(l, "userAccountId"))) != null)
                    && (liveParty == 0 || num(r, "liveParty") == liveParty)
                    && (!recommended || num(r, "sponsorRecommendation") == 1)
                    && (types.isEmpty() || types.contains(State.str(r, "activityType")))
                    && (keyWord == null || State.str(r, "liveName").contains(keyWord))
                    && start >= from && start <= to;
        });
        int order = c.num("orderDesc", 0);
        Comparator<JsonObject> byTime = Comparator.comparingLong(r -> r.get("liveStartDate").getAsLong());
        rooms.sort(order == 1 ? byTime.reversed() : order == 3 ? byTime
                : order == 2 ? Comparator.comparingInt((JsonObject r) -> num(r, "liveWatchCount")).reversed()
                : Comparator.comparingInt(r -> num(r, "recommendedSort")));
        int rows = Math.max(1, c.num("pageRows", 20));
        int page = Math.max(1, c.num("pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(rooms.size(), page * rows); i++) {
            records.add(view(c, rooms.get(i), userId, false));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", (rooms.size() + rows - 1) / rows);
        data.add("records", records);
        return data;
    }

    /** 本届展会的活动类型（按用途） */
    private static JsonElement activityTypes(Call c) {
        c.requireSession();
        String useType = c.str("useType");
        JsonArray list = new JsonArray();
        for (JsonObject t : c.state.all("liveActivityTypes", t -> exhibition(c, t)
                && (useType == null || useType.equals(State.str(t, "useType"))))) {
            list.add(t);
        }
        return list;
    }

    private static JsonElement detail(Call c) {
        String userId = c.requireSession().userId;
        return view(c, room(c), userId, true);
    }

    /** 想看一场未开始的直播；已想看过时返回 false */
    private static JsonElement wantLive(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject room = room(c);
        if (num(room, "liveState") != 1) {
            throw c.fail("直播已开始或已结束", "The live has started or ended");
        }
        if (wanted(room, userId)) {
            return new JsonPrimitive(false);
        }
        room.getAsJsonArray("wantUserIds").add(userId);
        return new JsonPrimitive(true);
    }

    /** 是否已可开播：直播中，或未开始而开播时间已到 */
    private static JsonElement liveState(Call c) {
        c.requireUser();
        JsonObject room = room(c);
        int state = num(room, "liveState");
        JsonObject data = new JsonObject();
        data.addProperty("canLiveState", state == 2
                || state == 1 && room.get("liveStartDate").getAsLong() <= System.currentTimeMillis());
        return data;
    }

    private static JsonElement validPassword(Call c) {
        c.requireUser();
        String password = c.str("password");
        return new JsonPrimitive(password != null && password.equals(State.str(room(c), "password")));
    }

    private static JsonElement thumbUp(Call c) {
        c.requireUser();
        JsonObject room = room(c);
        room.addProperty("liveLikeCount", num(room, "liveLikeCount") + 1);
        return new JsonPrimitive(true);
    }

    /** 观看记录：state 1 进入（观看数加一）、2 离开 */
    private static JsonElement watchLog(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject room = room(c);
        String state = c.str("state");
        if (!"1".equals(state) && !"2".equals(state)) {
            throw c.fail("观看状态不对", "Wrong watch state");
        }
        JsonObject log = new JsonObject();
        log.addProperty("liveId", State.str(room, "id"));
        log.addProperty("userAccountId", userId);
        log.addProperty("state", state);
        log.addProperty("watchType", c.str("watchType"));
        c.state.insert("liveWatchLogs", log);
        if ("1".equals(state)) {
            room.addProperty("liveWatchCount", num(room, "liveWatchCount") + 1);
        }
        return new JsonPrimitive(true);
    }

    /** 直播间的商品，分页；带本人的收藏状态 */
    private static JsonElement productList(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject room = c.state.find("liveRooms", "id", c.str("id"));
        if (room == null) {
            throw c.fail("直播不存在", "The live does not exist");
        }
        List<JsonObject> products = products(c, room);
        int rows = Math.max(1, c.num("pageRows", 20));
        int page = Math.max(1, c.num("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(products.size(), page * rows); i++) {
            JsonObject p = products.get(i);
            JsonObject exhibitor = c.state.find("exhibitors", "id", State.str(p, "exhibitorId"));
            JsonObject collection = c.state.first("collections", o -> userId.equals(State.str(o, "userId"))
                    && State.str(p, "id").equals(State.str(o, "subjectId")));
            JsonObject item = new JsonObject();
            item.addProperty("id", State.str(p, "id"));
            item.addProperty("productName", State.str(p, "productName"));
            item.addProperty("productEName", State.str(p, "productEName"));
            item.addProperty("productIntro", State.str(p, "productIntro"));
            item.addProperty("iconUrl", State.str(p, "icon"));
            item.addProperty("exhibitorId", State.str(p, "exhibitorId"));
            item.addProperty("exhibitorName", State.str(exhibitor, "name"));
            item.addProperty("atrLogo", State.str(exhibitor, "logo"));
            item.addProperty("exhibitionId", State.str(p, "exhibitionId"));
            item.addProperty("scope", 0);
            item.addProperty("collectionId", collection == null ? "" : State.str(collection, "id"));
            item.addProperty("collected", collection != null);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", products.size());
        data.addProperty("pageNum", page);
        data.addProperty("hasNextPage", page * rows < products.size());
        data.add("list", list);
        return data;
    }

    /** 向主播交换名片 */
    private static JsonElement addVisitingCard(Call c) {
        String userId = State.str(c.requireUser(), "id");
        String to = c.str("userId");
        if (c.state.find("users", "id", to) == null || to.equals(userId)) {
            throw c.fail("无法向该用户交换名片", "Cannot exchange cards with this user");
        }
        JsonObject card = new JsonObject();
        card.addProperty("fromUserId", userId);
        card.addProperty("toUserId", to);
        c.state.insert("visitingCards", card);
        return new JsonPrimitive(true);
    }

    // ---- 计算 ----

    private static JsonObject room(Call c) {
        JsonObject room = c.state.find("liveRooms", "id", c.str("liveId"));
        if (room == null) {
            throw c.fail("直播不存在", "The live does not exist");
        }
        return room;
    }

    private static boolean exhibition(Call c, JsonObject o) {
        State.Session session = c.session();
        String exhibitionId = session != null && session.exhibitionId != null ? session.exhibitionId : c.str("exhibitionId");
        return exhibitionId == null || exhibitionId.equals(State.str(o, "exhibitionId"));
    }

    private static boolean wanted(JsonObject room, String userId) {
        return room.getAsJsonArray("wantUserIds").contains(new JsonPrimitive(userId));
    }

    private static boolean contact(Call c, String userId, String exhibitorId) {
        return c.state.first("contactPersons", o -> userId.equals(State.str(o, "userId"))
                && exhibitorId.equals(State.str(o, "exhibitorId"))) != null;
    }

    private static List<JsonObject> products(Call c, JsonObject room) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : room.getAsJsonArray("productIds")) {
            JsonObject p = c.state.find("products", "id", id.getAsString());
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** 列表行或详情：直播间字段，加上本人是否想看、想看人数和头像、商品，详情另有是否已是主办展商的联系人 */
    private static JsonObject view(Call c, JsonObject room, String userId, boolean detail) {
        JsonObject v = room.deepCopy();
        v.remove("password");
        v.remove("wantUserIds");
        v.remove("productIds");
        JsonArray wanters = room.getAsJsonArray("wantUserIds");
        JsonArray wantSee = new JsonArray();
        for (JsonElement id : wanters) {
            String image = State.str(c.state.find("users", "id", id.getAsString()), "headImage");
            if (detail) {
                JsonObject w = new JsonObject();
                w.addProperty("userAccountId", id.getAsString());
                w.addProperty("userImg", image);
                wantSee.add(w);
            } else {
                wantSee.add(image);
            }
        }
        v.add("wantSeeList", wantSee);
        v.addProperty("liveWantCount", wanters.size());
        v.addProperty("wantLive", wanted(room, userId) ? 1 : 0);
        JsonArray products = new JsonArray();
        for (JsonObject p : products(c, room)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", State.str(p, "id"));
            item.addProperty("actorId", State.str(p, "exhibitorId"));
            item.addProperty("icon", State.str(p, "icon"));
            item.addProperty("pdtName", State.str(p, "productName"));
            products.add(item);
        }
        v.add("productList", products);
        String sponsor = State.str(room, "liveSponsorId");
        boolean own = c.state.first("employees", e -> userId.equals(State.str(e, "userAccountId"))
                && State.str(e, "exhibitorId").equals(sponsor)) != null;
        v.addProperty("judgeContact", num(room, "liveParty") != 2 || own || contact(c, userId, sponsor));
        return v;
    }

    /** "yyyy-MM-dd HH:mm:ss" 的毫秒数；没有时为 fallback */
    private static long millis(String time, long fallback) {
        try {
            return time == null ? fallback : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return fallback;
        }
    }

    private static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
