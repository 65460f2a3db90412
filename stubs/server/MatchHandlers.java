// 后台服务替身的商务配对接口：展商查看、搜索、筛选观众，观众详情，收藏，加入客户池，
// 邀约（观众邀约展商、展商邀约观众，批量或按 IM 账号、接待人）和收到、发出的邀约列表；会议日程：分类、报名、收藏、我的日程；
// 预登记结果：观众的审核状态和展会设置的登记后去向；商脉圈（需求）发布：消息类别、限额内发布；
// 用展商邀请码绑定展商（成为其员工）。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer.Call;

public final class MatchHandlers {

    private static final String VISITOR = "VISITOR";
    private static final String ACTOR = "ACTOR";

    private MatchHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/visitor/exhibitor/getVisitorList", MatchHandlers::visitorList);
        s.route("/visitor/exhibitor/getVisitorDetails", MatchHandlers::visitorDetail);
        s.route("/contactPerson/addCustomerPool", MatchHandlers::addCustomerPool);
        s.route("/appointment/invite", MatchHandlers::invite);
        s.route("/invite/inviteList", MatchHandlers::inviteList);
        s.route("/userInfo/getUserInfoByImAccount", MatchHandlers::userByImAccount);
        s.route("/invite/startInvite", MatchHandlers::startInvite);
        s.route("/activity/queryList", MatchHandlers::meetingCategories);
        s.route("/activity/queryListByTypeId", MatchHandlers::meetingsOfType);
        s.route("/schedule/add", MatchHandlers::signUp);
        s.route("/schedule/queryUser", MatchHandlers::mySchedule);
        s.route("/activity/collection", MatchHandlers::collectMeeting);
        s.route("/activity/queryUserCollection", MatchHandlers::collectedMeetings);
        s.route("/collection/collectionPersonList", MatchHandlers::collectedVisitors);
        s.route("/visitor/getVisitorAuditState", MatchHandlers::auditState);
        s.route("/application/get", MatchHandlers::application);
        s.route("/messageType/getMessageTypes", MatchHandlers::messageTypes);
        s.route("/commercialDistrict/addCommercialDistrict", MatchHandlers::publish);
        s.route("/exhibitorEmployee/bindExhibitor", MatchHandlers::bindExhibitor);
    }

    /** 给测试用：某集合里满足字段取值的记录数 */
    public static int count(BackendServer s, String collection, String... fieldValues) {
        synchronized (s.state) {
            return s.state.all(collection, o -> {
                for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                    if (!fieldValues[i + 1].equals(State.str(o, fieldValues[i]))) {
                        return false;
                    }
                }
                return true;
            }).size();
        }
    }

    // ---- 调用者 ----

    /** 调用者（展商员工）所在展商的 id，不是展商时为 null */
    static String myExhibitorId(Call c) {
        State.Session session = c.requireSession();
        return State.str(AccountHandlers.employee(c, session.userId, session.exhibitionId), "exhibitorId");
    }

    /** 调用者这一方：以展商身份登录的展商员工为 ACTOR，否则为 VISITOR */
    static String mySide(Call c) {
        return ACTOR.equals(c.session().subjectType) && myExhibitorId(c) != null ? ACTOR : VISITOR;
    }

    /** 调用者在本展会的观众记录 id，没有时为 null */
    static String myVisitorId(Call c) {
        State.Session session = c.requireSession();
        JsonObject visitor = c.state.first("visitors", v -> session.userId.equals(State.str(v, "userAccountId"))
                && session.exhibitionId.equals(State.str(v, "exhibitionId")));
        return State.str(visitor, "id");
    }

    private static JsonObject requireExhibitorUser(Call c) {
        JsonObject user = c.requireUser();
        if (myExhibitorId(c) == null) {
            throw c.fail("仅展商可用", "For exhibitors only");
        }
        return user;
    }

    // ---- 观众 ----

    /** 本展会的观众（不含调用者本人），按关键字（姓名、公司、职位）和标签筛选，分页 */
    private static JsonElement visitorList(Call c) {
        requireExhibitorUser(c);
        String exhibitorId = myExhibitorId(c);
        String exhibitionId = c.session().exhibitionId;
        String keyword = c.str("searchKeywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : c.state.all("visitors", v -> exhibitionId.equals(State.str(v, "exhibitionId")))) {
            JsonObject user = c.state.find("users", "id", State.str(v, "userAccountId"));
            if (user == null || State.str(user, "id").equals(c.session().userId)) {
                continue;
            }
            if (keyword != null && !contains(user, keyword, "name", "corporateName", "post")) {
                continue;
            }
            if (!answersMatch(c, State.str(v, "id"))) {
                continue;
            }
            found.add(v);
        }
        return AccountHandlers.page(c, found, v -> visitorRow(c, v, exhibitorId));
    }

    private static boolean contains(JsonObject o, String keyword, String... fields) {
        for (String f : fields) {
            String value = State.str(o, f);
            if (value != null && value.toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** 请求的每个筛选问题，观众都至少选了其中一个答案（标签） */
    private static boolean answersMatch(Call c, String visitorId) {
        JsonElement questions = c.params.get("questionList");
        if (questions == null || !questions.isJsonArray()) {
            return true;
        }
        JsonObject profile = c.state.find("visitorAnswers", "visitorId", visitorId);
        JsonArray mine = profile == null ? new JsonArray() : profile.getAsJsonArray("answerIds");
        for (JsonElement q : questions.getAsJsonArray()) {
            JsonElement answers = q.getAsJsonObject().get("answerIds");
            if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().size() == 0) {
                continue;
            }
            boolean any = false;
            for (JsonElement a : answers.getAsJsonArray()) {
                any |= mine.contains(a);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** 列表里的一行观众；currentExhibition 为真时 App 关闭邀约和私信（不是本届的观众） */
    private static JsonObject visitorRow(Call c, JsonObject visitor, String exhibitorId) {
        JsonObject user = c.state.find("users", "id", State.str(visitor, "userAccountId"));
        String visitorId = State.str(visitor, "id");
        JsonObject row = new JsonObject();
        row.addProperty("id", visitorId);
        row.addProperty("userAccountId", State.str(user, "id"));
        row.addProperty("visitorName", State.str(user, "name"));
        row.addProperty("corporateName", State.str(user, "corporateName"));
        row.addProperty("post", State.str(user, "post"));
        row.addProperty("headImage", State.str(user, "headImage"));
        row.addProperty("easemobAccount", "u" + State.str(user, "id"));
        row.addProperty("exhibitionId", State.str(visitor, "exhibitionId"));
        row.addProperty("currentExhibition", !State.str(visitor, "exhibitionId").equals(c.session().exhibitionId));
        row.addProperty("invite", findInvite(c, exhibitorId, visitorId) != null);
        JsonObject collection = findCollection(c, VISITOR, visitorId);
        row.addProperty("collected", collection != null);
        row.addProperty("collectionId", State.str(collection, "id"));
        row.add("questionList", new JsonArray());
        return row;
    }

    /** 观众详情：基本资料、登记信息各行、收藏与邀约状态 */
    private static JsonElement visitorDetail(Call c) {
        requireExhibitorUser(c);
        JsonObject visitor = c.state.find("visitors", "id", c.str("id"));
        if (visitor == null) {
            throw c.fail("观众不存在", "The visitor does not exist");
        }
        JsonObject row = visitorRow(c, visitor, myExhibitorId(c));
        JsonObject user = c.state.find("users", "id", State.str(visitor, "userAccountId"));
        JsonObject person = person(visitor, user);
        JsonArray details = new JsonArray();
        String[][] rows = {{"corporateName", "公司", "Company"}, {"post", "职位", "Position"},
                {"countryName", "国家", "Country"}, {"cityName", "城市", "City"}};
        for (String[] r : rows) {
            JsonObject value = new JsonObject();
            value.addProperty("title", c.text(r[1], r[2]));
            value.addProperty("content", State.str(user, r[0]));
            JsonObject detail = new JsonObject();
            detail.addProperty("keyword", r[0]);
            detail.add("showValue", value);
            details.add(detail);
        }
        JsonObject out = new JsonObject();
        out.add("personRes", person);
        out.add("details", details);
        out.add("invite", row.get("invite"));
        out.add("currentExhibition", row.get("currentExhibition"));
        out.add("disableIm", row.get("currentExhibition"));
        out.add("disableCircle", row.get("currentExhibition"));
        out.add("collected", row.get("collected"));
        out.add("collectionId", row.get("collectionId"));
        return out;
    }

    /** 观众本人（AudienceListData 读取的字段：psjName、psjComName、psjRank 等） */
    private static JsonObject person(JsonObject visitor, JsonObject user) {
        JsonObject person = new JsonObject();
        person.addProperty("id", State.str(visitor, "id"));
        person.addProperty("userAccountId", State.str(user, "id"));
        person.addProperty("psjName", State.str(user, "name"));
        person.addProperty("psjComName", State.str(user, "corporateName"));
        person.addProperty("psjRank", State.str(user, "post"));
        person.addProperty("headPortrait", State.str(user, "headImage"));
        person.addProperty("imUserName", "u" + State.str(user, "id"));
        person.addProperty("easemobAccount", "u" + State.str(user, "id"));
        person.addProperty("exhibitionId", State.str(visitor, "exhibitionId"));
        person.add("questionList", new JsonArray());
        return person;
    }

    // ---- 收藏 ----

    private static JsonObject findCollection(Call c, String type, String subjectId) {
        String userId = c.session().userId;
        return c.state.first("collections", o -> userId.equals(State.str(o, "userId"))
                && type.equals(State.str(o, "type")) && subjectId.equals(State.str(o, "subjectId")));
    }

    private static JsonObject addCollection(Call c, String userId, String type, String subjectId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", userId);
        entry.addProperty("type", type);
        entry.addProperty("subjectId", subjectId);
        return c.state.insert("collections", entry);
    }

    // ---- 客户池 ----

    /** 把一位用户加入调用者展商的客户池；已在池中时失败 */
    private static JsonElement addCustomerPool(Call c) {
        requireExhibitorUser(c);
        String exhibitorId = myExhibitorId(c);
        String userId = c.str("userId");
        if (userId == null || c.state.find("users", "id", userId) == null) {
            throw c.fail("用户不存在", "The user does not exist");
        }
        if (c.state.first("customerPool", o -> exhibitorId.equals(State.str(o, "exhibitorId"))
                && userId.equals(State.str(o, "userId"))) != null) {
            throw c.fail("已在客户池中", "Already in the customer pool");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("exhibitorId", exhibitorId);
        entry.addProperty("userId", userId);
        entry.addProperty("source", c.str("source"));
        c.state.insert("customerPool", entry);
        return null;
    }

    // ---- 邀约 ----

    /** 该展商与该观众之间尚未拒绝的邀约 */
    private static JsonObject findInvite(Call c, String exhibitorId, String visitorId) {
        if (exhibitorId == null || visitorId == null) {
            return null;
        }
        return c.state.first("invites", i -> exhibitorId.equals(State.str(i, "exhibitorId"))
                && visitorId.equals(State.str(i, "visitorId")) && !"DISAPPROVE".equals(State.str(i, "state")));
    }

    /** 展商的管理员（接收邀约的人） */
    private static String adminOf(Call c, String exhibitorId) {
        JsonObject admin = c.state.first("employees", e -> exhibitorId.equals(State.str(e, "exhibitorId"))
                && State.bool(e, "admin") && !State.bool(e, "resigned"));
        return State.str(admin, "userAccountId");
    }

    /**
     * 批量邀约：观众邀约展商，或展商邀约观众；调用者一方取自会话。每条须有日期和时间，
     * 对方须存在，已邀约过的不能重复邀约；全部检查通过才记下。
     */
    private static JsonElement invite(Call c) {
        JsonObject me = c.requireUser();
        String myExhibitor = myExhibitorId(c);
        boolean asActor = ACTOR.equals(c.session().subjectType) && myExhibitor != null;
        JsonElement appointments = c.params.get("appointments");
        if (appointments == null || !appointments.isJsonArray() || appointments.getAsJsonArray().size() == 0) {
            throw c.fail("请选择邀约对象", "Please choose whom to invite");
        }
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : appointments.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            if (State.str(a, "appointDate") == null || State.str(a, "appointTime") == null) {
                throw c.fail("请选择邀约时间", "Please choose the date and time");
            }
            String exhibitorId = asActor ? myExhibitor : State.str(a, "exhibitorId");
            String visitorId = asActor ? State.str(a, "visitorId") : myVisitorId(c);
            JsonObject exhibitor = c.state.find("exhibitors", "id", exhibitorId);
            JsonObject visitor = c.state.find("visitors", "id", visitorId);
            if (exhibitor == null || visitor == null) {
                throw c.fail("邀约对象不存在", "The invitee does not exist");
            }
            if (findInvite(c, exhibitorId, visitorId) != null) {
                throw c.fail("已邀约，请勿重复邀约", "Already invited");
            }
            JsonObject invite = a.deepCopy();
            invite.addProperty("fromUserId", State.str(me, "id"));
            invite.addProperty("toUserId", asActor ? State.str(visitor, "userAccountId") : adminOf(c, exhibitorId));
            invite.addProperty("exhibitionId", c.session().exhibitionId);
            invite.addProperty("exhibitorId", exhibitorId);
            invite.addProperty("visitorId", visitorId);
            invite.addProperty("subjectType", asActor ? ACTOR : VISITOR);
            invite.addProperty("state", "PENDING");
            // 约定的日期、时间和地点即邀约的时间和地点，如种子数据中的
            invite.addProperty("inviteTime", State.str(a, "appointDate") + " " + State.str(a, "appointTime"));
            String place = State.str(a, "appointPlace");
            if (place != null && !place.isEmpty()) {
                invite.addProperty("place", place);
            }
            made.add(invite);
        }
        for (JsonObject invite : made) {
            c.state.insert("invites", invite);
            notifyInvitee(c, me, invite);
        }
        return null;
    }

    /** IM 账号（u + 用户 id）对应的用户：资料，本展会的观众记录 id，是展商员工时其展商和员工 id */
    private static JsonElement userByImAccount(Call c) {
        c.requireUser();
        String account = c.str("userAccountId");
        JsonObject user = account != null && account.startsWith("u") ? c.state.find("users", "id", account.substring(1)) : null;
        if (user == null) {
            throw c.fail("用户不存在", "The user does not exist");
        }
        String userId = State.str(user, "id");
        String exhibitionId = c.session().exhibitionId;
        JsonObject out = new JsonObject();
        out.addProperty("userAccountId", userId);
        for (String f : new String[]{"name", "headImage", "corporateName", "post", "countryName"}) {
            out.addProperty(f, State.str(user, f));
        }
        JsonObject visitor = c.state.first("visitors", v -> userId.equals(State.str(v, "userAccountId"))
                && exhibitionId.equals(State.str(v, "exhibitionId")));
        out.addProperty("id", State.str(visitor, "id"));
        JsonObject employee = c.state.first("employees", e -> userId.equals(State.str(e, "userAccountId"))
                && exhibitionId.equals(State.str(e, "exhibitionId")) && !State.bool(e, "resigned"));
        out.addProperty("exhibitorId", State.str(employee, "exhibitorId"));
        out.addProperty("employeeId", State.str(employee, "id"));
        return out;
    }

    /**
     * 向一位用户发起邀约：展商邀约该观众（并把他加入客户池），或观众邀约所选接待人所在的展商；
     * 已有邀约时拒绝
     */
    private static JsonElement startInvite(Call c) {
        JsonObject me = c.requireUser();
        String userId = c.str("userId");
        String exhibitionId = c.session().exhibitionId;
        String myExhibitor = myExhibitorId(c);
        boolean asActor = ACTOR.equals(c.session().subjectType) && myExhibitor != null;
        String exhibitorId;
        String visitorId;
        if (asActor) {
            JsonObject visitor = userId == null ? null : c.state.first("visitors", v -> userId.equals(State.str(v, "userAccountId"))
                    && exhibitionId.equals(State.str(v, "exhibitionId")));
            exhibitorId = myExhibitor;
            visitorId = State.str(visitor, "id");
        } else {
            JsonObject receptionist = userId == null ? null : c.state.first("employees", e -> userId.equals(State.str(e, "userAccountId"))
                    && exhibitionId.equals(State.str(e, "exhibitionId")) && !State.bool(e, "resigned"));
            exhibitorId = State.str(receptionist, "exhibitorId");
            visitorId = myVisitorId(c);
        }
        if (exhibitorId == null || visitorId == null) {
            throw c.fail("邀约对象不存在", "The invitee does not exist");
        }
        if (findInvite(c, exhibitorId, visitorId) != null) {
            throw c.fail("已邀约，请勿重复邀约", "Already invited");
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("fromUserId", State.str(me, "id"));
        invite.addProperty("toUserId", userId);
        invite.addProperty("exhibitionId", exhibitionId);
        invite.addProperty("exhibitorId", exhibitorId);
        invite.addProperty("visitorId", visitorId);
        invite.addProperty("subjectType", asActor ? ACTOR : VISITOR);
        invite.addProperty("state", "PENDING");
        invite.addProperty("inviteTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        c.state.insert("invites", invite);
        notifyInvitee(c, me, invite);
        if (asActor && c.state.first("customerPool", o -> exhibitorId.equals(State.str(o, "exhibitorId"))
                && userId.equals(State.str(o, "userId"))) == null) {
            JsonObject entry = new JsonObject();
            entry.addProperty("exhibitorId", exhibitorId);
            entry.addProperty("userId", userId);
            entry.addProperty("source", "INVITE");
            c.state.insert("customerPool", entry);
        }
        return null;
    }

    /** 给被邀约人一条邀约通知，如种子数据中的 */
    private static void notifyInvitee(Call c, JsonObject me, JsonObject invite) {
        JsonObject exhibitor = c.state.find("exhibitors", "id", State.str(invite, "exhibitorId"));
        JsonObject notice = new JsonObject();
        notice.addProperty("userId", State.str(invite, "toUserId"));
        notice.addProperty("exhibitionId", State.str(invite, "exhibitionId"));
        notice.addProperty("noticeType", "INVITE");
        notice.addProperty("businessId", State.str(invite, "id"));
        notice.addProperty("seen", "false");
        notice.addProperty("title", "邀约通知");
        notice.addProperty("content", java.util.Objects.toString(State.str(me, "name"), "") + (ACTOR.equals(State.str(invite, "subjectType"))
                ? "（" + State.str(exhibitor, "name") + "）邀请您到 " + java.util.Objects.toString(State.str(invite, "place"),
                State.str(exhibitor, "exhibitionBoothNumber")) + " 洽谈" : "邀请您洽谈"));
        notice.addProperty("createTime", System.currentTimeMillis());
        c.state.insert("notices", notice);
    }

    /** 本展会与我有关的邀约：我发出或收到的，或我所在展商的 */
    static boolean concernsMe(Call c, String userId, String myExhibitor, JsonObject invite) {
        return c.session().exhibitionId.equals(State.str(invite, "exhibitionId"))
                && (userId.equals(State.str(invite, "fromUserId")) || userId.equals(State.str(invite, "toUserId"))
                || (myExhibitor != null && myExhibitor.equals(State.str(invite, "exhibitorId"))));
    }

    /** 发起邀约的一方：记下的 subjectType，或发起人是展商员工时为 ACTOR */
    static String initiator(Call c, JsonObject invite) {
        String type = State.str(invite, "subjectType");
        if (type != null) {
            return type;
        }
        String from = State.str(invite, "fromUserId");
        return c.state.find("employees", "userAccountId", from) != null ? ACTOR : VISITOR;
    }

    /**
     * 与我有关的邀约：subjectType 为 VISITOR 时是我这一方发出的，为 ACTOR 时是我收到的，verifyState 为状态；
     * 每行显示对方（展商名称和展位，或观众姓名）
     */
    private static JsonElement inviteList(Call c) {
        String userId = State.str(c.requireUser(), "id");
        String myExhibitor = myExhibitorId(c);
        String mySide = mySide(c);
        String type = c.str("subjectType");
        String state = c.str("verifyState");
        List<JsonObject> found = c.state.all("invites", i -> concernsMe(c, userId, myExhibitor, i)
                && (type == null || VISITOR.equals(type) == mySide.equals(initiator(c, i)))
                && (state == null || state.equals(State.str(i, "state"))));
        JsonObject page = AccountHandlers.page(c, found, i -> inviteRow(c, i, myExhibitor != null));
        JsonObject out = new JsonObject();
        out.add("pageList", page.get("list"));
        out.add("totalCount", page.get("total"));
        return out;
    }

    static JsonObject inviteRow(Call c, JsonObject invite, boolean iAmExhibitor) {
        JsonObject row = new JsonObject();
        row.addProperty("id", State.str(invite, "id"));
        row.addProperty("verifyState", State.str(invite, "state"));
        row.addProperty("inviteTime", invite.has("inviteTime") ? millis(State.str(invite, "inviteTime")) : 0L);
        row.addProperty("verifyContent", java.util.Objects.toString(State.str(invite, "verifyContent"), ""));
        // 接待人是展商一方的联系人：展商发起时为发起人，观众发起时为被邀约的员工
        JsonObject receptionist = c.state.find("users", "id", State.str(invite, ACTOR.equals(initiator(c, invite)) ? "fromUserId" : "toUserId"));
        row.addProperty("receptionist", State.str(receptionist, "name"));
        if (iAmExhibitor) {
            JsonObject visitor = c.state.find("visitors", "id", State.str(invite, "visitorId"));
            String otherId = visitor != null ? State.str(visitor, "userAccountId")
                    : userId(c).equals(State.str(invite, "fromUserId")) ? State.str(invite, "toUserId") : State.str(invite, "fromUserId");
            JsonObject other = c.state.find("users", "id", otherId);
            row.addProperty("actor", State.str(other, "name"));
            row.addProperty("actorId", otherId);
            row.addProperty("logo", State.str(other, "headImage"));
            row.addProperty("bthCode", "");
        } else {
            String exhibitorId = State.str(invite, "exhibitorId");
            if (exhibitorId == null) {
                String other = userId(c).equals(State.str(invite, "fromUserId")) ? State.str(invite, "toUserId") : State.str(invite, "fromUserId");
                exhibitorId = State.str(c.state.find("employees", "userAccountId", other), "exhibitorId");
            }
            JsonObject exhibitor = c.state.find("exhibitors", "id", exhibitorId);
            row.addProperty("actor", State.str(exhibitor, c.english() ? "enName" : "name"));
            row.addProperty("actorId", exhibitorId);
            row.addProperty("logo", State.str(exhibitor, "logo"));
            row.addProperty("bthCode", State.str(exhibitor, "exhibitionBoothNumber"));
        }
        return row;
    }

    private static String userId(Call c) {
        return c.session().userId;
    }

    // ---- 会议 ----

    /** "yyyy-MM-dd HH:mm"（秒可有可无）的毫秒数 */
    private static long millis(String dateTime) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime).getTime();
        } catch (java.text.ParseException e) {
            return 0L;
        }
    }

    /** 本展会的会议，按开始时间排序 */
    private static List<JsonObject> meetings(Call c, java.util.function.Predicate<JsonObject> filter) {
        String exhibitionId = c.requireSession().exhibitionId;
        List<JsonObject> found = c.state.all("activities", m -> exhibitionId.equals(State.str(m, "exhibitionId"))
                && (filter == null || filter.test(m)));
        found.sort(java.util.Comparator.comparingLong(m -> millis(State.str(m, "activityStartDate"))));
        return found;
    }

    private static boolean signedUp(Call c, String meetingId) {
        String userId = c.session().userId;
        return c.state.first("schedules", o -> userId.equals(State.str(o, "userId"))
                && meetingId.equals(State.str(o, "activityId"))) != null;
    }

    /** 一场会议：调用者的报名、收藏状态，报名人数，按时间算出的进行状态（0 未开始、1 进行中、2 已结束） */
    private static JsonObject meetingRow(Call c, JsonObject m) {
        JsonObject row = m.deepCopy();
        String id = State.str(m, "id");
        row.addProperty("activityTypeName", State.str(m, c.english() ? "enActivityType" : "cnActivityType"));
        row.addProperty("userParticipate", c.session() != null && signedUp(c, id) ? 1 : 0);
        row.addProperty("collectionState", c.session() != null && findCollection(c, "ACTIVITY", id) != null ? 1 : 0);
        JsonArray participants = new JsonArray();
        for (JsonObject o : c.state.all("schedules", o -> id.equals(State.str(o, "activityId")))) {
            JsonObject user = c.state.find("users", "id", State.str(o, "userId"));
            JsonObject p = new JsonObject();
            p.addProperty("userAccountId", State.str(o, "userId"));
            p.addProperty("userImg", State.str(user, "headImage"));
            participants.add(p);
        }
        row.addProperty("participateNum", participants.size());
        row.add("participateList", participants);
        long now = System.currentTimeMillis();
        long start = millis(State.str(m, "activityStartDate"));
        long end = millis(State.str(m, "activityEndDate"));
        row.addProperty("activityDateState", now < start ? 0 : now <= end ? 1 : 2);
        return row;
    }

    /** 按天分组：[{dateDay, list}] */
    private static JsonArray byDay(Call c, List<JsonObject> meetings) {
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (JsonObject m : meetings) {
            String date = State.str(m, "activityStartDate").substring(0, 10);
            if (day == null || !date.equals(State.str(day, "dateDay").substring(0, 10))) {
                day = new JsonObject();
                day.addProperty("dateDay", State.str(m, "activityStartDate"));
                day.add("list", new JsonArray());
                days.add(day);
            }
            day.getAsJsonArray("list").add(meetingRow(c, m));
        }
        return days;
    }

    private static JsonObject category(Call c, JsonObject first, List<JsonObject> meetings) {
        JsonObject cat = new JsonObject();
        cat.add("activityType", first.get("activityType"));
        cat.add("cnActivityType", first.get("cnActivityType"));
        cat.add("enActivityType", first.get("enActivityType"));
        cat.add("listDay", meetings == null ? new JsonArray() : byDay(c, meetings));
        return cat;
    }

    /** 会议分类（按会议类型；各类的会议由 queryListByTypeId 取） */
    private static JsonElement meetingCategories(Call c) {
        java.util.Map<String, JsonObject> types = new java.util.LinkedHashMap<>();
        for (JsonObject m : meetings(c, null)) {
            types.putIfAbsent(State.str(m, "activityType"), category(c, m, null));
        }
        JsonArray list = new JsonArray();
        for (JsonObject type : types.values()) {
            list.add(type);
        }
        JsonObject out = new JsonObject();
        out.add("dataList", list);
        return out;
    }

    /** 我收藏的会议，按天分组 */
    private static JsonElement collectedMeetings(Call c) {
        c.requireUser();
        List<JsonObject> mine = meetings(c, m -> findCollection(c, "ACTIVITY", State.str(m, "id")) != null);
        JsonArray list = new JsonArray();
        if (!mine.isEmpty()) {
            list.add(category(c, mine.get(0), mine));
        }
        JsonObject out = new JsonObject();
        out.add("dataList", list);
        return out;
    }

    /** 展商收藏的观众，按收藏先后 */
    private static JsonElement collectedVisitors(Call c) {
        requireExhibitorUser(c);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : c.state.all("visitors", v -> findCollection(c, VISITOR, State.str(v, "id")) != null)) {
            found.add(v);
        }
        JsonObject page = AccountHandlers.page(c, found, v -> person(v, c.state.find("users", "id", State.str(v, "userAccountId"))));
        page.remove("pageRows");
        return page;
    }

    /** 一个会议类型的会议，按天分组 */
    private static JsonElement meetingsOfType(Call c) {
        String type = c.str("typeId");
        if (type == null) {
            throw c.fail("请选择会议类型", "Please choose a session type");
        }
        List<JsonObject> ofType = meetings(c, m -> State.str(m, "activityType").equals(type));
        if (ofType.isEmpty()) {
            throw c.fail("该类型没有会议", "No sessions of this type");
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(category(c, ofType.get(0), ofType));
        out.add("dataList", list);
        return out;
    }

    private static JsonObject requireMeeting(Call c, String id) {
        JsonObject m = c.state.find("activities", "id", id);
        if (m == null || !State.str(m, "exhibitionId").equals(c.session().exhibitionId)) {
            throw c.fail("会议不存在", "The session does not exist");
        }
        return m;
    }

    /** 报名：加入我的日程；已报名或已结束的会议不能报名 */
    private static JsonElement signUp(Call c) {
        String userId = State.str(c.requireUser(), "id");
        String id = c.str("activityId");
        JsonObject m = requireMeeting(c, id);
        if (signedUp(c, id)) {
            throw c.fail("您已报名该会议", "You have signed up already");
        }
        if (millis(State.str(m, "activityEndDate")) < System.currentTimeMillis()) {
            throw c.fail("会议已结束", "The session has ended");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", userId);
        entry.addProperty("activityId", id);
        entry.addProperty("scheduleType", c.str("scheduleType"));
        c.state.insert("schedules", entry);
        return new com.google.gson.JsonPrimitive(c.text("报名成功", "Signed up"));
    }

    /** 我报名的会议，按时间排序 */
    private static JsonElement mySchedule(Call c) {
        c.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject m : meetings(c, m -> signedUp(c, State.str(m, "id")))) {
            list.add(meetingRow(c, m));
        }
        JsonObject out = new JsonObject();
        out.add("dataList", list);
        return out;
    }

    /** 收藏会议：operation 1 收藏、0 取消 */
    private static JsonElement collectMeeting(Call c) {
        String userId = State.str(c.requireUser(), "id");
        String id = c.str("id");
        requireMeeting(c, id);
        JsonObject existing = findCollection(c, "ACTIVITY", id);
        String operation = c.str("operation");
        if ("1".equals(operation)) {
            if (existing == null) {
                addCollection(c, userId, "ACTIVITY", id);
            }
            return new com.google.gson.JsonPrimitive(c.text("收藏成功", "Added to favourites"));
        }
        if ("0".equals(operation)) {
            if (existing != null) {
                c.state.list("collections").remove(existing);
            }
            return new com.google.gson.JsonPrimitive(c.text("已取消收藏", "Removed from favourites"));
        }
        throw c.fail("操作不正确", "Unknown operation");
    }

    // ---- 预登记结果 ----

    /** 调用者在本展会的观众审核状态（APPROVE 为已通过） */
    private static JsonElement auditState(Call c) {
        c.requireUser();
        JsonObject visitor = c.state.find("visitors", "id", myVisitorId(c));
        if (visitor == null) {
            throw c.fail("尚未登记", "Not registered yet");
        }
        return visitor.get("auditState");
    }

    /** 本展会设置的预登记后进入的页面 */
    private static JsonElement application(Call c) {
        String exhibitionId = c.requireSession().exhibitionId;
        JsonObject app = c.state.find("applications", "exhibitionId", exhibitionId);
        if (app == null) {
            throw c.fail("未设置", "Not set");
        }
        JsonObject out = new JsonObject();
        out.add("defaultPage", app.get("defaultPage"));
        return out;
    }

    // ---- 需求（商脉圈）发布 ----

    /** 本展会某一主体（VISITOR、ACTOR）可用的消息类别 */
    private static JsonElement messageTypes(Call c) {
        String exhibitionId = c.requireSession().exhibitionId;
        String subjectType = c.str("subjectType");
        JsonArray out = new JsonArray();
        for (JsonObject t : c.state.all("messageTypes", t -> exhibitionId.equals(State.str(t, "exhibitionId"))
                && (subjectType == null || subjectType.equals(State.str(t, "subjectType"))))) {
            JsonObject row = t.deepCopy();
            row.addProperty("name", State.str(t, c.english() ? "enName" : "name"));
            out.add(row);
        }
        return out;
    }

    /**
     * 发布一条需求（动态），记入商脉圈；内容不能为空；每个发布者在本展会的条数受其身份的限额约束，
     * 到达限额时拒绝。返回新动态的 id。
     */
    private static JsonElement publish(Call c) {
        JsonObject user = c.requireUser();
        String exhibitionId = c.session().exhibitionId;
        if (c.str("content") == null) {
            throw c.fail("请输入需求内容", "Please enter the content");
        }
        boolean asActor = ACTOR.equals(c.session().subjectType) && myExhibitorId(c) != null;
        String subjectType = asActor ? ACTOR : VISITOR;
        String subjectId = asActor ? myExhibitorId(c) : myVisitorId(c);
        JsonObject quota = c.state.find("publishQuotas", "subjectType", subjectType);
        int used = c.state.all("circlePosts", p -> exhibitionId.equals(State.str(p, "exhibitionId"))
                && subjectType.equals(State.str(p, "operateSubjectType")) && String.valueOf(subjectId).equals(State.str(p, "operateSubjectId"))).size();
        if (quota == null || used >= quota.get("perExhibition").getAsInt()) {
            throw c.fail("发布条数已达上限", "You have reached your publishing limit");
        }
        JsonObject exhibitor = asActor ? c.state.find("exhibitors", "id", subjectId) : null;
        JsonObject type = c.state.find("messageTypes", "id", c.str("businessType"));
        JsonObject post = new JsonObject();
        post.addProperty("commercialDistrictId", c.state.nextId());
        post.addProperty("exhibitionId", exhibitionId);
        post.addProperty("operateSubjectType", subjectType);
        post.addProperty("operateSubjectId", subjectId);
        post.addProperty("userId", State.str(user, "id"));
        post.addProperty("commercialName", asActor ? State.str(exhibitor, "name") : State.str(user, "name"));
        post.addProperty("companyName", asActor ? State.str(exhibitor, "name") : State.str(user, "corporateName"));
        post.addProperty("companyEName", asActor ? State.str(exhibitor, "enName") : State.str(user, "corporateName"));
        post.addProperty("headPortrait", asActor ? State.str(exhibitor, "logo") : State.str(user, "headImage"));
        post.addProperty("businessType", State.str(type, c.english() ? "enName" : "name"));
        post.addProperty("businessTypeId", c.str("businessType"));
        for (String f : new String[]{"title", "content", "imgUrl", "videoUrl", "previewImageUrl", "publishType"}) {
            post.addProperty(f, c.str(f));
        }
        post.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        for (String f : new String[]{"questionList", "data"}) {
            post.add("data".equals(f) ? "actors" : f, c.params.has(f) ? c.params.get(f) : new JsonArray());
        }
        post.add("likedBy", new JsonArray());
        post.add("data", new JsonArray());
        c.state.list("circlePosts").add(post);
        return post.get("commercialDistrictId");
    }

    // ---- 绑定展商 ----

    /**
     * 用展商邀请码把调用者绑定为本展会该展商的员工，然后以展商身份登录；
     * 邀请码不对、所填展商（exhibitorId 一栏，App 填的是展商名称）与邀请码不符或已是员工时拒绝
     */
    private static JsonElement bindExhibitor(Call c) {
        JsonObject user = c.requireUser();
        String exhibitionId = c.session().exhibitionId;
        JsonObject code = c.state.first("exhibitorBindCodes", o -> State.str(o, "code").equalsIgnoreCase(String.valueOf(c.str("inviteCode"))));
        JsonObject exhibitor = code == null ? null : c.state.find("exhibitors", "id", State.str(code, "exhibitorId"));
        if (exhibitor == null || !exhibitionId.equals(State.str(exhibitor, "exhibitionId"))) {
            throw c.fail("邀请码不正确", "The invitation code is wrong");
        }
        String named = c.str("exhibitorId");
        if (named != null && !named.equals(State.str(exhibitor, "id")) && !named.equals(State.str(exhibitor, "name"))
                && !named.equalsIgnoreCase(State.str(exhibitor, "enName"))) {
            throw c.fail("展商与邀请码不符", "The exhibitor does not match the code");
        }
        if (myExhibitorId(c) != null) {
            throw c.fail("您已绑定展商", "You are already bound to an exhibitor");
        }
        JsonObject employee = new JsonObject();
        employee.addProperty("userAccountId", State.str(user, "id"));
        employee.addProperty("exhibitorId", State.str(exhibitor, "id"));
        employee.addProperty("exhibitionId", exhibitionId);
        employee.addProperty("admin", false);
        employee.addProperty("resigned", false);
        c.state.insert("employees", employee);
        return AccountHandlers.login(c, user, exhibitionId, ACTOR);
    }
}
