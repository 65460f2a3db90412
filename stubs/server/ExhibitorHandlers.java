// 后台服务替身的展商与产品接口：展商列表（全部、主题展馆、按品牌标签、搜索、筛选、排序）、展商详情、
// 产品列表与详情（打开详情记入足迹）、展商的产品（展位/受邀/新品）、收藏（展商、产品、观众）与我的收藏、展商员工、邀请码解锁、筛选标签。
// 标签（seed.json 的 labels）的每个答案列出它所标的展商或产品 id；主题展馆（pavilions）列出馆内展商。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.BackendServer.Call;

public final class ExhibitorHandlers {

    private ExhibitorHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/exhibitor/visitor/getExhibitorList", ExhibitorHandlers::exhibitors);
        s.route("/exhibitor/visitor/getExhibitorListByNavigateFloorId", ExhibitorHandlers::exhibitors);
        s.route("/exhibitor/visitor/exhibitorDetails", ExhibitorHandlers::exhibitorDetail);
        s.route("/productRecommend/visitor/recommendProductList", ExhibitorHandlers::products);
        s.route("/product/simpleProductList", ExhibitorHandlers::exhibitorProducts);
        s.route("/product/productDetails", ExhibitorHandlers::productDetail);
        s.route("/collection/addCollection", ExhibitorHandlers::collect);
        s.route("/collection/update", ExhibitorHandlers::collect);
        s.route("/collection/collectionActorList", c -> collected(c, "ACTOR"));
        s.route("/collection/collectionProductList", c -> collected(c, "PRODUCT"));
        s.route("/exhibitorEmployee/visitor/getExhibitorEmployeeList", ExhibitorHandlers::employees);
        s.route("/contactPerson/addContactPersonByInviteCode", ExhibitorHandlers::unlockByCode);
        s.route("/customQuestions/questionSite", ExhibitorHandlers::labels);
    }

    /** 给测试用：该用户是否收藏了该展商或产品 */
    public static boolean isCollected(BackendServer s, String userId, String subjectId) {
        synchronized (s.state) {
            return collection(s.state, userId, subjectId) != null;
        }
    }

    /** 给测试用：展商给观众发的邀请码（观众输入它解锁该展商的受邀产品） */
    public static String inviteCode(BackendServer s, String exhibitorId) {
        synchronized (s.state) {
            return State.str(s.state.find("inviteCodes", "exhibitorId", exhibitorId), "code");
        }
    }

    // ---- 展商 ----

    /** 本展会的展商：按关键字、主题展馆、品牌标签、筛选标签过滤，按 exhibitorSort 排序，分页 */
    private static JsonElement exhibitors(Call c) {
        String exhibitionId = AccountHandlers.exhibitionIdOf(c);
        String keyword = c.str("searchKeywords");
        String userId = userId(c);
        Set<String> floor = c.str("navigatePlanId") == null ? null : subjects(c, c.str("navigatePlanId"));
        Set<String> tags = c.str("tagIds") == null ? null : subjects(c, c.str("tagIds").split(","));
        List<JsonObject> found = c.state.all("exhibitors", e -> State.str(e, "exhibitionId").equals(exhibitionId)
                && matches(keyword, e, "name", "enName")
                && (floor == null || floor.contains(State.str(e, "id")))
                && (tags == null || tags.contains(State.str(e, "id")))
                && answered(c, State.str(e, "id")));
        sort(found, c.str("exhibitorSort"), "enName");
        return AccountHandlers.page(c, found, e -> exhibitorVO(c, e, userId));
    }

    static JsonObject exhibitorVO(Call c, JsonObject e, String userId) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "name", "enName", "exhibitionId", "exhibitionBoothNumber",
                "exhibitionBoothPart", "exhibitionFloor", "country", "city", "address"}) {
            o.add(f, e.get(f));
        }
        o.addProperty("actorId", State.str(e, "id"));
        o.addProperty("atrName", State.str(e, "name"));
        o.addProperty("logoImage", State.str(e, "logo"));
        o.addProperty("atrLogo", State.str(e, "logo"));
        o.addProperty("pageView", String.valueOf(num(e, "pageView")));
        // 会员级别：7 线下展（种子展商都是线下参展）
        o.addProperty("emberId", "7");
        o.addProperty("emberName", c.text("线下展", "Offline"));
        JsonObject col = collection(c.state, userId, State.str(e, "id"));
        o.addProperty("collected", col != null);
        o.addProperty("collectionId", col == null ? "" : State.str(col, "id"));
        // 已用邀请码解锁（受邀产品可看）即为已邀请
        o.addProperty("invite", unlocked(c.state, userId, State.str(e, "id")));
        o.addProperty("currentExhibition", elsewhere(c, e));
        return o;
    }

    /** 展商详情：浏览数加一；详情项、标签、产品和本人的收藏状态 */
    private static JsonElement exhibitorDetail(Call c) {
        JsonObject e = c.state.find("exhibitors", "id", c.str("id"));
        if (e == null) {
            throw c.fail("展商不存在", "The exhibitor does not exist");
        }
        e.addProperty("pageView", num(e, "pageView") + 1);
        String userId = userId(c);
        MineHandlers.trail(c, "ACTOR", State.str(e, "id"));
        JsonObject o = exhibitorVO(c, e, userId);
        o.addProperty("pageView", num(e, "pageView"));
        // 详情里的国家、城市是地区 id，名称另放
        o.addProperty("countryName", State.str(e, "country"));
        o.addProperty("cityName", State.str(e, "city"));
        o.remove("country");
        o.remove("city");
        o.addProperty("inPool", unlocked(c.state, userId, State.str(e, "id")));
        JsonArray details = new JsonArray();
        details.add(detail("introduction", c.text("企业简介", "Introduction"), State.str(e, "introduction")));
        details.add(detail("website", c.text("网址", "Website"), State.str(e, "website")));
        o.add("details", details);
        o.add("questionList", labelsOf(c, State.str(e, "id")));
        JsonArray products = new JsonArray();
        for (JsonObject p : c.state.all("products", p -> State.str(e, "id").equals(State.str(p, "exhibitorId")))) {
            products.add(productVO(c, p, userId));
        }
        o.add("productList", products);
        return o;
    }

    private static JsonObject detail(String keyword, String title, String content) {
        JsonObject value = new JsonObject();
        value.addProperty("title", title);
        value.addProperty("content", content);
        JsonObject d = new JsonObject();
        d.addProperty("keyword", keyword);
        d.add("showValue", value);
        return d;
    }

    // ---- 产品 ----

    /** 本展会已审核的产品：按关键字、筛选标签过滤，按 productSort 排序，分页 */
    private static JsonElement products(Call c) {
        String exhibitionId = AccountHandlers.exhibitionIdOf(c);
        String keyword = c.str("searchKeywords");
        String userId = userId(c);
        List<JsonObject> found = c.state.all("products", p -> State.str(p, "exhibitionId").equals(exhibitionId)
                && "APPROVE".equals(State.str(p, "verifyState"))
                && matches(keyword, p, "productName", "productEName")
                && answered(c, State.str(p, "id")));
        sort(found, c.str("productSort"), "productEName");
        JsonObject page = AccountHandlers.page(c, found, p -> productVO(c, p, userId));
        page.addProperty("hasNextPage", page.get("pageNum").getAsInt() * page.get("pageRows").getAsInt() < found.size());
        return page;
    }

    /**
     * 展商详情里的产品：scope 0 展位产品（公开的），1 受邀产品（需先用邀请码解锁），2 新品
     */
    private static JsonElement exhibitorProducts(Call c) {
        String exhibitorId = c.str("exhibitorId");
        String userId = userId(c);
        int scope = c.num("scope", 0);
        if (scope == 1 && !unlocked(c.state, userId, exhibitorId)) {
            throw c.fail("请先输入邀请码", "Please enter the invitation code first");
        }
        List<JsonObject> found = c.state.all("products", p -> State.str(p, "exhibitorId").equals(exhibitorId)
                && "APPROVE".equals(State.str(p, "verifyState"))
                && num(p, "scope") == scope
                && answered(c, State.str(p, "id")));
        return AccountHandlers.page(c, found, p -> productVO(c, p, userId));
    }

    private static JsonElement productDetail(Call c) {
        JsonObject p = c.state.find("products", "id", c.str("id"));
        if (p == null) {
            throw c.fail("产品不存在", "The product does not exist");
        }
        p.addProperty("pageView", num(p, "pageView") + 1);
        String userId = userId(c);
        MineHandlers.trail(c, "PRODUCT", State.str(p, "id"));
        JsonObject o = productVO(c, p, userId);
        o.addProperty("pdtId", State.str(p, "id"));
        o.addProperty("pdtName", State.str(p, "productName"));
        o.addProperty("pdtIntro", State.str(p, "productIntro"));
        o.add("videoUrl", p.get("videoUrl"));
        o.add("previewImageUrl", p.get("previewImageUrl"));
        o.add("customizationServices", p.get("customizationServices"));
        o.add("spotTrading", p.get("spotTrading"));
        JsonArray more = new JsonArray();
        for (JsonObject other : c.state.all("products", x -> State.str(x, "exhibitorId").equals(State.str(p, "exhibitorId"))
                && !State.str(x, "id").equals(State.str(p, "id")) && num(x, "scope") == 0)) {
            more.add(productVO(c, other, userId));
        }
        o.add("productList", more);
        return o;
    }

    static JsonObject productVO(Call c, JsonObject p, String userId) {
        JsonObject e = c.state.find("exhibitors", "id", State.str(p, "exhibitorId"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "exhibitorId", "exhibitionId", "productName", "productEName", "productIntro", "icon"}) {
            o.add(f, p.get(f));
        }
        o.addProperty("productId", State.str(p, "id"));
        o.addProperty("iconUrl", State.str(p, "icon"));
        o.addProperty("actorId", State.str(p, "exhibitorId"));
        o.addProperty("productEnName", State.str(p, "productEName"));
        o.addProperty("exhibitorName", State.str(e, "name"));
        o.addProperty("actorName", State.str(e, "name"));
        o.addProperty("exhibitorEnName", State.str(e, "enName"));
        o.addProperty("atrLogo", State.str(e, "logo"));
        o.addProperty("exhibitionBoothNumber", State.str(e, "exhibitionBoothNumber"));
        o.addProperty("pageView", num(p, "pageView"));
        o.addProperty("scope", num(p, "scope"));
        o.addProperty("inPool", unlocked(c.state, userId, State.str(p, "exhibitorId")));
        JsonObject col = collection(c.state, userId, State.str(p, "id"));
        o.addProperty("collected", col != null);
        o.addProperty("collectionId", col == null ? "" : State.str(col, "id"));
        o.addProperty("currentExhibition", elsewhere(c, p));
        return o;
    }

    // ---- 收藏 ----

    /** 收藏（deleted 为 false）或取消收藏（deleted 为 true，按收藏 id 或收藏对象）；返回收藏 id；游客不能收藏 */
    private static JsonElement collect(Call c) {
        if (c.requireSession().tourist) {
            throw c.fail("请先登录", "Please log in first");
        }
        String userId = State.str(c.requireUser(), "id");
        String type = c.str("collectionSubjectType");
        String subjectId = c.str("collectionSubjectId");
        JsonObject existing = c.str("id") != null ? c.state.find("collections", "id", c.str("id"))
                : collection(c.state, userId, subjectId);
        if (existing != null && !userId.equals(State.str(existing, "userId"))) {
            existing = null;
        }
        JsonObject out = new JsonObject();
        if ("true".equals(c.str("deleted"))) {
            if (existing == null) {
                throw c.fail("未收藏", "Not in your collection");
            }
            c.state.list("collections").remove(existing);
            out.addProperty("id", State.str(existing, "id"));
            return out;
        }
        String collection = "ACTOR".equals(type) ? "exhibitors" : "PRODUCT".equals(type) ? "products"
                : "VISITOR".equals(type) ? "visitors" : null;
        if (collection == null || c.state.find(collection, "id", subjectId) == null) {
            throw c.fail("收藏对象不存在", "Nothing to collect");
        }
        if (existing == null) {
            existing = new JsonObject();
            existing.addProperty("userId", userId);
            existing.addProperty("type", type);
            existing.addProperty("subjectId", subjectId);
            c.state.insert("collections", existing);
        }
        out.addProperty("id", State.str(existing, "id"));
        return out;
    }

    /** 我收藏的展商或产品（按筛选标签过滤），按收藏先后 */
    private static JsonElement collected(Call c, String type) {
        String userId = State.str(c.requireUser(), "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject col : c.state.all("collections", x -> userId.equals(State.str(x, "userId"))
                && type.equals(State.str(x, "type")))) {
            JsonObject subject = c.state.find("ACTOR".equals(type) ? "exhibitors" : "products", "id", State.str(col, "subjectId"));
            if (subject != null && answered(c, State.str(subject, "id"))) {
                found.add(subject);
            }
        }
        return AccountHandlers.page(c, found, x -> "ACTOR".equals(type) ? exhibitorVO(c, x, userId) : productVO(c, x, userId));
    }

    private static JsonObject collection(State state, String userId, String subjectId) {
        return userId == null ? null : state.first("collections", x -> userId.equals(State.str(x, "userId"))
                && State.str(x, "subjectId").equals(subjectId));
    }

    // ---- 员工、邀请码 ----

    /** 展商在职员工，分页 */
    private static JsonElement employees(Call c) {
        String exhibitorId = c.str("exhibitorId");
        List<JsonObject> found = c.state.all("employees", e -> State.str(e, "exhibitorId").equals(exhibitorId)
                && !State.bool(e, "resigned"));
        JsonObject page = AccountHandlers.page(c, found, e -> {
            JsonObject user = c.state.find("users", "id", State.str(e, "userAccountId"));
            JsonObject o = new JsonObject();
            // 行 id 为员工的用户 id：App 选接待人员时把它作为邀约（startInvite）的被邀约用户 id 发出
            o.addProperty("id", State.str(e, "userAccountId"));
            o.addProperty("userAccountId", State.str(e, "userAccountId"));
            o.addProperty("name", State.str(user, "name"));
            o.addProperty("post", State.str(user, "post"));
            o.addProperty("headImage", State.str(user, "headImage"));
            o.addProperty("easemobAccount", State.str(e, "userAccountId"));
            return o;
        });
        page.addProperty("size", found.size());
        page.addProperty("hasNextPage", page.get("pageNum").getAsInt() * page.get("pageRows").getAsInt() < found.size());
        return page;
    }

    /** 观众输入展商的邀请码：码对则加为联系人（解锁受邀产品），返回 true；码不对返回 false */
    private static JsonElement unlockByCode(Call c) {
        String userId = State.str(c.requireUser(), "id");
        JsonObject e = c.state.find("exhibitors", "id", c.str("exhibitorId"));
        String code = c.str("inviteCode");
        if (e == null || code == null || !code.equalsIgnoreCase(State.str(c.state.find("inviteCodes", "exhibitorId", State.str(e, "id")), "code"))) {
            return new JsonPrimitive(false);
        }
        if (!unlocked(c.state, userId, State.str(e, "id"))) {
            JsonObject contact = new JsonObject();
            contact.addProperty("userId", userId);
            contact.addProperty("exhibitorId", State.str(e, "id"));
            c.state.insert("contactPersons", contact);
        }
        return new JsonPrimitive(true);
    }

    private static boolean unlocked(State state, String userId, String exhibitorId) {
        return userId != null && state.first("contactPersons", x -> userId.equals(State.str(x, "userId"))
                && exhibitorId.equals(State.str(x, "exhibitorId"))) != null;
    }

    // ---- 筛选标签 ----

    /** 某列表（showType）的筛选标签：问题及其答案 */
    private static JsonElement labels(Call c) {
        // 展商详情里筛选其产品（PRODUCT_DETAILS）用的是产品的标签
        String showType = "PRODUCT_DETAILS".equals(c.str("showType")) ? "PRODUCT_LIST" : c.str("showType");
        JsonArray questions = new JsonArray();
        for (JsonObject q : c.state.all("labels", q -> State.str(q, "showType").equals(showType))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(q, "id"));
            o.addProperty("level", "1");
            o.addProperty("aliasName", c.english() ? State.str(q, "enName") : State.str(q, "name"));
            o.addProperty("selectedType", "multiple");
            o.add("answerList", answers(c, q.getAsJsonArray("answers")));
            questions.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("selectedType", "multiple");
        out.add("list", questions);
        out.add("questionList", questions);
        return out;
    }

    /** 答案：{id, aliasName, subAnswerList（下一级答案）} */
    private static JsonArray answers(Call c, JsonArray answers) {
        JsonArray out = new JsonArray();
        for (JsonElement a : answers) {
            JsonObject answer = a.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(answer, "id"));
            o.addProperty("aliasName", c.english() ? State.str(answer, "enName") : State.str(answer, "name"));
            if (answer.has("subAnswers")) {
                o.add("subAnswerList", answers(c, answer.getAsJsonArray("subAnswers")));
            }
            out.add(o);
        }
        return out;
    }

    /** 标在该对象上的标签：{qusName, qusEnName, qusActorTagRes:[答案]} */
    private static JsonArray labelsOf(Call c, String subjectId) {
        JsonArray out = new JsonArray();
        for (JsonObject q : c.state.all("labels", null)) {
            JsonArray tags = new JsonArray();
            for (JsonElement a : q.getAsJsonArray("answers")) {
                JsonObject answer = a.getAsJsonObject();
                if (answer.getAsJsonArray("subjects").contains(new JsonPrimitive(subjectId))) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("id", State.str(answer, "id"));
                    tag.addProperty("questionId", State.str(q, "id"));
                    tag.addProperty("aliasName", State.str(answer, "name"));
                    tag.addProperty("enName", State.str(answer, "enName"));
                    tags.add(tag);
                }
            }
            if (tags.size() > 0) {
                JsonObject label = new JsonObject();
                label.addProperty("qusName", State.str(q, "name"));
                label.addProperty("qusEnName", State.str(q, "enName"));
                label.add("qusActorTagRes", tags);
                out.add(label);
            }
        }
        return out;
    }

    /** 标签答案或主题展馆所标的对象 id */
    private static Set<String> subjects(Call c, String... answerIds) {
        Set<String> out = new HashSet<>();
        for (String id : answerIds) {
            JsonObject pavilion = c.state.find("pavilions", "id", id.trim());
            if (pavilion != null) {
                pavilion.getAsJsonArray("exhibitorIds").forEach(x -> out.add(x.getAsString()));
            }
            for (JsonObject q : c.state.all("labels", null)) {
                gather(q.getAsJsonArray("answers"), id.trim(), out);
            }
        }
        return out;
    }

    private static void gather(JsonArray answers, String id, Set<String> out) {
        for (JsonElement a : answers) {
            JsonObject answer = a.getAsJsonObject();
            if (id.equals(State.str(answer, "id"))) {
                answer.getAsJsonArray("subjects").forEach(x -> out.add(x.getAsString()));
            }
            if (answer.has("subAnswers")) {
                gather(answer.getAsJsonArray("subAnswers"), id, out);
            }
        }
    }

    /** questionList 里每个选了答案的问题，对象都须标有其中一个答案 */
    private static boolean answered(Call c, String subjectId) {
        JsonElement list = c.params.get("questionList");
        if (list == null || !list.isJsonArray()) {
            return true;
        }
        for (JsonElement q : list.getAsJsonArray()) {
            JsonElement ids = q.isJsonObject() ? q.getAsJsonObject().get("answerIds") : null;
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                continue;
            }
            List<String> answerIds = new ArrayList<>();
            ids.getAsJsonArray().forEach(x -> answerIds.add(x.isJsonNull() ? "" : x.getAsString()));
            if (!subjects(c, answerIds.toArray(new String[0])).contains(subjectId)) {
                return false;
            }
        }
        return true;
    }

    // ---- 工具 ----

    /**
     * 应答里的 currentExhibition：App 读到 true 时关掉私信和商脉圈、并当作已邀约（不能再邀约），
     * 即已不能联系的展商；替身对不在会话所在展会的展商（及其产品）发 true
     */
    private static boolean elsewhere(Call c, JsonObject o) {
        String exhibitionId = AccountHandlers.exhibitionIdOf(c);
        return exhibitionId != null && !exhibitionId.equals(State.str(o, "exhibitionId"));
    }

    private static String userId(Call c) {
        State.Session session = c.session();
        return session == null || session.tourist ? null : session.userId;
    }

    private static int num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean matches(String keyword, JsonObject o, String... fields) {
        if (keyword == null) {
            return true;
        }
        for (String f : fields) {
            String v = State.str(o, f);
            if (v != null && v.toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** 排序键：*_PAGE_VIEW_* 按浏览数，*_INITIAL_* 按（英文）名称首字母，*_VIDEO_* 按有无视频；*_DESC 倒序 */
    private static void sort(List<JsonObject> list, String key, String nameField) {
        if (key == null) {
            return;
        }
        Comparator<JsonObject> by;
        if (key.contains("PAGE_VIEW")) {
            by = Comparator.comparingInt(o -> o.has("pageView") ? o.get("pageView").getAsInt() : 0);
        } else if (key.contains("INITIAL")) {
            by = Comparator.comparing(o -> String.valueOf(State.str(o, nameField)));
        } else if (key.contains("VIDEO")) {
            by = Comparator.comparing(o -> State.str(o, "videoUrl") != null);
        } else {
            return;
        }
        list.sort(key.endsWith("_DESC") ? by.reversed() : by);
    }
}
