// 后台服务替身的账号类接口：启动页（主题、启动图、版本、配置）、选展会、登录（手机+密码/短信码、
// 邮箱+密码/邮件码、游客）、注册、图形码/短信码/邮件码、设置与找回密码、切换展会与身份、token 清理。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import server.BackendServer.Call;
import server.BackendServer.Fail;

final class AccountHandlers {

    private static final String VISITOR = "VISITOR";
    private static final String ACTOR = "ACTOR";

    private AccountHandlers() {
    }

    static void register(BackendServer s) {
        // 启动页
        s.route("/launchPicture/getLaunchPictureList", AccountHandlers::launchPictures);
        s.route("/versionInfo/getAppVersion", AccountHandlers::appVersion);
        s.route("/exhibition/getTheme", AccountHandlers::theme);
        s.route("/configurationItem/visitor/getConfigurationInformation", AccountHandlers::appConfig);
        s.route("/membershipPrivileges/checkBannedFunction", AccountHandlers::bannedFunctions);
        s.route("/live/getUserSigTourist", AccountHandlers::touristUserSig);
        s.route("/live/getUserSig", AccountHandlers::userSig);
        s.route("/account/allocationCustomerServiceNew", AccountHandlers::customerServices);
        // 展会
        s.route("/exhibition/default", AccountHandlers::defaultExhibition);
        s.route("/exhibition/list", AccountHandlers::exhibitionList);
        s.route("/exhibition/getExhibition", AccountHandlers::getExhibition);
        // 验证码
        s.route("/account/getGraphicCode", AccountHandlers::graphicCode);
        s.route("/account/getSmsCodeWithGraphicCode", AccountHandlers::smsCode);
        s.route("/account/getEmailCodeByRegister", AccountHandlers::emailCode);
        s.route("/account/validateMobile", AccountHandlers::validateMobile);
        // 登录、注册
        s.route("/account/version3/appLogon", AccountHandlers::logon);
        s.route("/account/version3/appRegister", AccountHandlers::register);
        s.route("/account/touristLogon", AccountHandlers::touristLogon);
        s.route("/account/emailLogonByCode", AccountHandlers::emailLogonByCode);
        s.route("/account/touristSwitchExhibition", AccountHandlers::exhibitionLogon);
        s.route("/account/exhibitionLogon", AccountHandlers::exhibitionLogon);
        s.route("/account/subjectLogon", AccountHandlers::subjectLogon);
        // 密码
        s.route("/account/setPassword", AccountHandlers::setPassword);
        s.route("/account/retrievePassword", AccountHandlers::retrievePassword);
        s.route("/account/editEmailPassword", AccountHandlers::editEmailPassword);
        s.route("/account/changePassword", AccountHandlers::changePassword);
        // token
        s.route("/account/cleanToken", AccountHandlers::cleanToken);
        s.route("/personJoin/getLoginStatus", AccountHandlers::loginStatus);
        s.route("/visitor/getVisitorTicketPaymentStatus", AccountHandlers::paymentStatus);
    }

    // ---- 启动页 ----

    /** 启动图：按系统和展会筛选已启用的，按 sequence 排序 */
    private static JsonElement launchPictures(Call c) {
        String system = c.str("system");
        String exhibitionId = c.str("exhibitionId");
        List<JsonObject> found = c.state.all("launchPictures", p -> State.bool(p, "enabled")
                && (system == null || system.equalsIgnoreCase(State.str(p, "system")))
                && (State.str(p, "exhibitionId") == null || State.str(p, "exhibitionId").equals(exhibitionId)));
        found.sort(Comparator.comparingInt(p -> p.get("sequence").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject p : found) {
            JsonObject copy = p.deepCopy();
            copy.remove("enabled");
            copy.remove("system");
            out.add(copy);
        }
        return out;
    }

    private static JsonElement appVersion(Call c) {
        String appType = c.str("appType") == null ? "Android" : c.str("appType");
        JsonObject version = c.state.find("appVersions", "appType", appType);
        if (version == null) {
            throw c.fail("没有该应用的版本信息", "No version information for this app");
        }
        return version.deepCopy();
    }

    /** 展会主题色 */
    private static JsonElement theme(Call c) {
        return requireExhibition(c, exhibitionIdOf(c)).get("theme").deepCopy();
    }

    /** 展会的配置、开关和登记表单 */
    private static JsonElement appConfig(Call c) {
        JsonObject exhibition = requireExhibition(c, exhibitionIdOf(c));
        JsonObject out = new JsonObject();
        out.add("config", exhibition.get("config").deepCopy());
        out.add("configSwitch", exhibition.get("configSwitch").deepCopy());
        // 展商登录时的 formFieldList 是公司信息页（CompanyInfoActivity）的表单
        State.Session session = c.session();
        out.add("formFieldList", formFields(c, session != null && "ACTOR".equals(session.subjectType) ? "ACTOR" : "VISITOR"));
        out.add("formFieldStepTwoList", formFields(c, "VISITOR_STEP_TWO"));
        out.add("formFieldProductList", formFields(c, "PRODUCT"));
        out.add("appointmentTimeLimit", exhibition.get("appointmentTimeLimit").deepCopy());
        out.add("appConfig", MinePagesHandlers.appConfig(c, exhibition));
        return out;
    }

    private static JsonArray formFields(Call c, String scope) {
        JsonArray out = new JsonArray();
        for (JsonObject f : c.state.all("formFields", f -> scope.equals(State.str(f, "scope")))) {
            JsonObject copy = f.deepCopy();
            copy.remove("scope");
            copy.remove("enName");
            copy.addProperty("name", c.english() ? State.str(f, "enName") : State.str(f, "name"));
            out.add(copy);
        }
        return out;
    }

    /** 展商会员包未包含的功能为受限（true） */
    private static JsonElement bannedFunctions(Call c) {
        State.Session session = c.requireSession();
        JsonObject employee = employee(c, session.userId, session.exhibitionId);
        JsonObject exhibitor = employee == null ? null : c.state.find("exhibitors", "id", State.str(employee, "exhibitorId"));
        JsonArray allowed = exhibitor == null ? new JsonArray() : exhibitor.getAsJsonArray("memberFunctions");
        JsonObject out = new JsonObject();
        for (JsonElement code : c.state.list("functionCodes")) {
            out.addProperty(code.getAsString(), !allowed.contains(code));
        }
        return out;
    }

    private static JsonElement touristUserSig(Call c) {
        State.Session session = c.requireSession();
        JsonObject out = new JsonObject();
        out.addProperty("userAccountId", session.userId);
        out.addProperty("userSig", userSigOf(session.userId));
        return out;
    }

    private static JsonElement userSig(Call c) {
        return new JsonPrimitive(userSigOf(c.requireSession().userId));
    }

    private static String userSigOf(String userId) {
        return hex("SHA-256", "im-user-sig:" + userId);
    }

    private static JsonElement customerServices(Call c) {
        String exhibitionId = exhibitionIdOf(c);
        JsonArray out = new JsonArray();
        for (JsonObject s : c.state.all("customerServices", s -> State.str(s, "exhibitionId").equals(exhibitionId))) {
            out.add(s.deepCopy());
        }
        return out;
    }

    // ---- 展会 ----

    private static JsonElement defaultExhibition(Call c) {
        JsonObject exhibition = c.state.first("exhibitions", e -> State.bool(e, "default"));
        return exhibition == null ? JsonNull.INSTANCE : exhibitionVO(c, exhibition);
    }

    /** 展会列表：可按 keyword/searchKeywords 过滤，按 pageNum/pageRows 分页 */
    private static JsonElement exhibitionList(Call c) {
        String keyword = c.str("keyword") != null ? c.str("keyword") : c.str("searchKeywords");
        List<JsonObject> found = c.state.all("exhibitions", e -> keyword == null
                || (State.str(e, "name") + " " + State.str(e, "enName")).toLowerCase().contains(keyword.toLowerCase()));
        return page(c, found, e -> exhibitionVO(c, e));
    }

    private static JsonElement getExhibition(Call c) {
        return exhibitionVO(c, requireExhibition(c, exhibitionIdOf(c)));
    }

    /** 展会摘要：名称、地址、主办按请求语言取 */
    static JsonObject exhibitionVO(Call c, JsonObject e) {
        JsonObject vo = new JsonObject();
        vo.addProperty("id", State.str(e, "id"));
        vo.addProperty("projectId", State.str(e, "projectId"));
        vo.addProperty("name", State.str(e, c.english() ? "enName" : "name"));
        vo.addProperty("startTime", e.get("startTime").getAsLong());
        vo.addProperty("endTime", e.get("endTime").getAsLong());
        vo.addProperty("address", State.str(e, c.english() ? "enAddress" : "address"));
        vo.addProperty("organizer", State.str(e, c.english() ? "enOrganizer" : "organizer"));
        vo.addProperty("logoImage", State.str(e, "logoImage"));
        return vo;
    }

    /** 分页：{list, total, pageNum, pageRows} */
    static JsonObject page(Call c, List<JsonObject> all, java.util.function.Function<JsonObject, JsonElement> map) {
        int pageNum = Math.max(1, c.num("pageNum", c.num("page", 1)));
        int pageRows = Math.max(1, c.num("pageRows", c.num("pageSize", 20)));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageRows; i < all.size() && i < pageNum * pageRows; i++) {
            list.add(map.apply(all.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", all.size());
        out.addProperty("pageNum", pageNum);
        out.addProperty("pageRows", pageRows);
        return out;
    }

    // ---- 验证码 ----

    /** 图形验证码：4 位数字画成 PNG，以 base64 返回；码记在本会话上，会话 token 在应答头里 */
    private static JsonElement graphicCode(Call c) {
        State.Session session = c.session();
        if (session == null) {
            session = c.state.newSession();
            session.tourist = true;
        }
        session.graphicCode = c.state.digits(4);
        c.issue(session);
        return new JsonPrimitive(Base64.getEncoder().encodeToString(CodeImage.code(session.graphicCode)));
    }

    /**
     * 短信验证码。带图形码时（登录、注册、找回密码）先校验本会话的图形码；
     * 不带图形码时（已登录用户改手机号）返回 {repeat, sendState}，号码已被他人占用时不发。
     */
    private static JsonElement smsCode(Call c) {
        String mobile = c.str("mobile");
        if (mobile == null || !mobile.matches("\\d{5,20}")) {
            throw c.fail("请输入正确的手机号", "Please enter a valid mobile number");
        }
        String graphic = c.str("graphicCode");
        if (graphic == null) {
            JsonObject user = c.requireUser();
            JsonObject owner = c.state.find("users", "mobile", mobile);
            boolean repeat = owner != null && !State.str(owner, "id").equals(State.str(user, "id"));
            if (!repeat) {
                c.state.issueCode(mobile);
            }
            JsonObject out = new JsonObject();
            out.addProperty("repeat", repeat);
            out.addProperty("sendState", !repeat);
            return out;
        }
        State.Session session = graphicSession(c);
        if (session == null || session.graphicCode == null) {
            throw new Fail(BackendServer.GRAPHIC_CODE_EXPIRED, c.text("图形验证码已失效，请刷新", "The picture code has expired, please refresh it"));
        }
        boolean right = session.graphicCode.equals(graphic);
        session.graphicCode = null;
        if (!right) {
            throw new Fail(BackendServer.GRAPHIC_CODE_WRONG, c.text("图形验证码错误", "Wrong picture code"));
        }
        c.state.issueCode(mobile);
        return JsonNull.INSTANCE;
    }

    /** 图形码所在的会话：请求头的 token，没有时用正文里的 touristToken */
    private static State.Session graphicSession(Call c) {
        State.Session session = c.session();
        return session != null ? session : c.state.session(c.str("touristToken"));
    }

    /** 邮件验证码：格式正确即发出，{sendState} */
    private static JsonElement emailCode(Call c) {
        String email = c.str("email");
        boolean valid = email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (valid) {
            c.state.issueCode(email);
        }
        JsonObject out = new JsonObject();
        out.addProperty("sendState", valid);
        return out;
    }

    private static JsonElement validateMobile(Call c) {
        JsonObject out = new JsonObject();
        out.addProperty("repeat", c.state.find("users", "mobile", c.str("mobile")) != null);
        return out;
    }

    // ---- 登录、注册 ----

    /** 手机号 + 短信码或密码，或邮箱 + 密码 */
    private static JsonElement logon(Call c) {
        String email = c.str("email");
        if (email != null) {
            JsonObject user = c.state.find("users", "email", email);
            if (user == null) {
                return flag("requiredUserRegister");
            }
            if (State.str(user, "password") == null) {
                // 未设密码的邮箱账号：先验证邮箱，再设密码
                c.state.issueCode(email);
                JsonObject out = flag("requiredValidateEmail");
                out.addProperty("requiredSetPassword", true);
                out.addProperty("userAccountId", State.str(user, "id"));
                return out;
            }
            checkPassword(c, user, c.str("password"));
            if (!State.bool(user, "emailVerified")) {
                c.state.issueCode(email);
                JsonObject out = flag("requiredValidateEmail");
                out.addProperty("userAccountId", State.str(user, "id"));
                return out;
            }
            return login(c, user, c.str("exhibitionId"), c.str("subjectType"));
        }
        String mobile = c.str("mobile");
        if (mobile == null) {
            throw c.fail("请输入手机号或邮箱", "Please enter a mobile number or e-mail");
        }
        JsonObject user = c.state.find("users", "mobile", mobile);
        String password = c.str("password");
        if (password != null) {
            if (user == null) {
                return flag("requiredUserRegister");
            }
            checkPassword(c, user, password);
        } else {
            if (!c.state.useCode(mobile, c.str("smsCode"))) {
                throw c.fail("短信验证码错误或已过期", "Wrong or expired SMS code");
            }
            if (user == null) {
                return flag("requiredUserRegister");
            }
        }
        return login(c, user, c.str("exhibitionId"), c.str("subjectType"));
    }

    /** 手机号 + 短信码注册；或邮箱 + 密码注册（之后需验证邮箱） */
    private static JsonElement register(Call c) {
        String email = c.str("email");
        if (email != null) {
            if (c.state.find("users", "email", email) != null) {
                return flag("accountRepeat");
            }
            String password = c.str("password");
            if (password == null) {
                throw c.fail("请输入密码", "Please enter a password");
            }
            JsonObject user = newUser(c, null, email);
            user.addProperty("password", password);
            c.state.issueCode(email);
            JsonObject out = flag("requiredValidateEmail");
            out.addProperty("userAccountId", State.str(user, "id"));
            return out;
        }
        String mobile = c.str("mobile");
        if (mobile == null) {
            throw c.fail("请输入手机号", "Please enter a mobile number");
        }
        if (!c.state.useCode(mobile, c.str("smsCode"))) {
            throw c.fail("短信验证码错误或已过期", "Wrong or expired SMS code");
        }
        if (c.state.find("users", "mobile", mobile) != null) {
            return flag("accountRepeat");
        }
        JsonObject user = newUser(c, mobile, null);
        return login(c, user, c.str("exhibitionId"), c.str("subjectType"));
    }

    static JsonObject newUser(Call c, String mobile, String email) {
        JsonObject user = new JsonObject();
        user.addProperty("id", c.state.nextId());
        user.addProperty("mobile", mobile);
        user.addProperty("countryCode", mobile == null ? null : (c.str("countryCode") == null ? "86" : c.str("countryCode")));
        user.addProperty("email", email);
        user.addProperty("emailVerified", false);
        user.add("password", JsonNull.INSTANCE);
        for (String field : new String[]{"name", "gender", "corporateName", "post", "telephone", "address",
                "countryName", "provinceName", "cityName", "headImage", "qq", "wechat", "identificationNumber"}) {
            user.addProperty(field, "");
        }
        user.addProperty("countryId", 0);
        user.addProperty("provinceId", 0);
        user.addProperty("cityId", 0);
        user.addProperty("languageType", c.english() ? "en" : "cn");
        return c.state.insert("users", user);
    }

    /** 游客：新的游客身份和会话 */
    private static JsonElement touristLogon(Call c) {
        State.Session session = c.state.newSession();
        session.tourist = true;
        session.userId = "T" + c.state.nextId();
        JsonObject exhibition = c.state.find("exhibitions", "id", c.str("exhibitionId"));
        if (exhibition == null) {
            exhibition = c.state.first("exhibitions", e -> State.bool(e, "default"));
        }
        session.exhibitionId = State.str(exhibition, "id");
        session.subjectType = c.str("subjectType") == null ? VISITOR : c.str("subjectType");
        c.issue(session);
        return touristData(c, session, exhibition);
    }

    private static JsonObject touristData(Call c, State.Session session, JsonObject exhibition) {
        JsonObject out = flag("touristUser");
        out.addProperty("userAccountId", session.userId);
        out.add("exhibition", exhibition == null ? JsonNull.INSTANCE : exhibitionVO(c, exhibition));
        JsonObject reg = new JsonObject();
        reg.addProperty("exhibitionId", session.exhibitionId);
        reg.addProperty("projectId", State.str(exhibition, "projectId"));
        reg.addProperty("subjectType", session.subjectType);
        reg.addProperty("userAccountId", session.userId);
        reg.addProperty("languageType", c.english() ? "en" : "cn");
        out.add("exhibitionUserRegister", reg);
        return out;
    }

    /** 邮箱 + 邮件验证码登录（验证邮箱）；账号有密码且请求带了密码时一并校验 */
    private static JsonElement emailLogonByCode(Call c) {
        String email = c.str("email");
        JsonObject user = c.state.find("users", "email", email);
        if (user == null) {
            throw c.fail("该邮箱未注册", "This e-mail is not registered");
        }
        if (!c.state.useCode(email, c.str("smsCode"))) {
            throw c.fail("邮箱验证码错误或已过期", "Wrong or expired e-mail code");
        }
        if (State.str(user, "password") != null && c.str("password") != null) {
            checkPassword(c, user, c.str("password"));
        }
        user.addProperty("emailVerified", true);
        return login(c, user, c.str("exhibitionId"), c.str("subjectType"));
    }

    /** 切换展会（游客或已登录用户），发出新 token */
    private static JsonElement exhibitionLogon(Call c) {
        State.Session session = c.requireSession();
        JsonObject exhibition = requireExhibition(c, c.str("exhibitionId"));
        if (session.tourist) {
            State.Session next = c.state.newSession();
            next.tourist = true;
            next.userId = session.userId;
            next.exhibitionId = State.str(exhibition, "id");
            next.subjectType = session.subjectType == null ? VISITOR : session.subjectType;
            c.issue(next);
            return touristData(c, next, exhibition);
        }
        JsonObject user = c.requireUser();
        return login(c, user, State.str(exhibition, "id"), session.subjectType);
    }

    /** 切换身份（观众 / 展商），发出新 token */
    private static JsonElement subjectLogon(Call c) {
        State.Session session = c.requireSession();
        String exhibitionId = c.str("exhibitionId") != null ? c.str("exhibitionId") : session.exhibitionId;
        String subjectType = c.str("subjectType") == null ? VISITOR : c.str("subjectType");
        if (session.tourist) {
            State.Session next = c.state.newSession();
            next.tourist = true;
            next.userId = session.userId;
            next.exhibitionId = exhibitionId;
            next.subjectType = subjectType;
            c.issue(next);
            return touristData(c, next, c.state.find("exhibitions", "id", exhibitionId));
        }
        return login(c, c.requireUser(), exhibitionId, subjectType);
    }

    /**
     * 登录应答（LoginResponse）：按展会和身份算出各个 required* 标记和 exhibitionUserRegister；
     * 能进入展会时新建会话，token 在应答头里。
     */
    static JsonObject login(Call c, JsonObject user, String exhibitionId, String subjectType) {
        String userId = State.str(user, "id");
        JsonObject out = flag(null);
        out.addProperty("userAccountId", userId);
        JsonObject exhibition = c.state.find("exhibitions", "id", exhibitionId);
        if (exhibition == null) {
            // 请求未带展会（如被挤下线后重新登录）：账号上次登录的展会，新账号为默认展会
            exhibition = c.state.find("exhibitions", "id", State.str(user, "lastExhibitionId"));
        }
        if (exhibition == null) {
            exhibition = c.state.first("exhibitions", e -> State.bool(e, "default"));
        }
        if (exhibition == null) {
            // 未选展会：给出展会列表，会话不带展会
            out.addProperty("requiredSelectExhibition", true);
            JsonArray list = new JsonArray();
            for (JsonObject e : c.state.all("exhibitions", null)) {
                list.add(exhibitionVO(c, e));
            }
            out.add("exhibitionList", list);
            c.issue(newUserSession(c, userId, null, subjectType));
            return out;
        }
        exhibitionId = State.str(exhibition, "id");
        if (subjectType == null) {
            // 请求未带身份（如被挤下线后重新登录）：账号上次登录的身份，新账号为观众
            subjectType = State.str(user, "lastSubjectType") == null ? VISITOR : State.str(user, "lastSubjectType");
        }
        out.add("exhibition", exhibitionVO(c, exhibition));
        JsonObject reg = new JsonObject();
        reg.addProperty("exhibitionId", exhibitionId);
        reg.addProperty("projectId", State.str(exhibition, "projectId"));
        reg.addProperty("subjectType", subjectType);
        reg.addProperty("userAccountId", userId);
        reg.addProperty("languageType", State.str(user, "languageType"));
        reg.add("userInfo", userInfo(user));
        JsonObject complete = new JsonObject();
        if (ACTOR.equals(subjectType)) {
            JsonObject employee = employee(c, userId, exhibitionId);
            if (employee == null) {
                // 不是本展会展商的员工：不能以展商身份登录
                out.addProperty("requiredBindExhibitor", true);
                return out;
            }
            JsonObject emp = employee.deepCopy();
            JsonObject exhibitor = c.state.find("exhibitors", "id", State.str(employee, "exhibitorId"));
            if (exhibitor != null) {
                JsonObject ex = exhibitor.deepCopy();
                ex.remove("memberFunctions");
                emp.add("exhibitor", ex);
            }
            reg.addProperty("subjectId", State.str(employee, "id"));
            reg.add("exhibitorEmployee", emp);
            out.addProperty("requiredCompleteUserInfo", isEmpty(user, "name") || isEmpty(user, "corporateName"));
            complete.addProperty("completeExhibitorRegister", true);
        } else {
            JsonObject visitor = visitor(c, user, exhibitionId);
            reg.addProperty("subjectId", State.str(visitor, "id"));
            reg.add("visitor", visitorData(user, visitor));
            for (String flag : new String[]{"completeVisitor", "completeVisitorRegister", "completeExhibitionRegistration",
                    "completeQuestionnaire", "completePaid"}) {
                complete.addProperty(flag, State.bool(visitor, flag));
            }
            complete.addProperty("completeExhibitorRegister", false);
        }
        reg.add("exhibitionUserCompleteState", complete);
        out.add("exhibitionUserRegister", reg);
        out.addProperty("requiredSetPassword", State.str(user, "password") == null && State.str(user, "email") != null);
        user.addProperty("lastExhibitionId", exhibitionId);
        user.addProperty("lastSubjectType", subjectType);
        c.issue(newUserSession(c, userId, exhibitionId, subjectType));
        return out;
    }

    private static State.Session newUserSession(Call c, String userId, String exhibitionId, String subjectType) {
        State.Session session = c.state.newSession();
        session.userId = userId;
        session.exhibitionId = exhibitionId;
        session.subjectType = subjectType;
        return session;
    }

    /** 所有 required* 等标记为 false，只有 name 为 true */
    private static JsonObject flag(String name) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"requiredBindExhibitor", "requiredCompleteUserInfo", "requiredSelectExhibition",
                "requiredSelectSubject", "requireBindAccount", "accountRepeat", "touristUser", "requiredUserRegister",
                "requiredSetPassword", "requiredValidateEmail"}) {
            out.addProperty(f, f.equals(name));
        }
        return out;
    }

    /** 用户资料（不含密码），带 IM 账号 */
    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("emailVerified");
        info.remove("lastExhibitionId");
        info.remove("lastSubjectType");
        JsonObject im = new JsonObject();
        im.addProperty("easemobAccount", "u" + State.str(user, "id"));
        im.addProperty("easemobPassword", hex("MD5", "im:" + State.str(user, "id")).substring(0, 12));
        info.add("imAccount", im);
        info.addProperty("businessCardUrl", "");
        info.addProperty("facePhotoUrl", "");
        return info;
    }

    /** 观众登记资料：用户资料加本展会的观众记录 */
    private static JsonObject visitorData(JsonObject user, JsonObject visitor) {
        JsonObject data = userInfo(user);
        data.remove("imAccount");
        data.remove("businessCardUrl");
        for (String f : new String[]{"id", "cardNumber", "auditState", "facePhotoUrl"}) {
            data.add(f, visitor.get(f));
        }
        return data;
    }

    /** 本展会的观众记录，没有时新建（各项登记未完成） */
    private static JsonObject visitor(Call c, JsonObject user, String exhibitionId) {
        String userId = State.str(user, "id");
        JsonObject visitor = c.state.first("visitors", v -> userId.equals(State.str(v, "userAccountId"))
                && exhibitionId.equals(State.str(v, "exhibitionId")));
        if (visitor == null) {
            visitor = new JsonObject();
            visitor.addProperty("id", c.state.nextId());
            visitor.addProperty("userAccountId", userId);
            visitor.addProperty("exhibitionId", exhibitionId);
            visitor.addProperty("cardNumber", "");
            visitor.addProperty("auditState", "UNAUDITED");
            for (String flag : new String[]{"completeVisitor", "completeVisitorRegister", "completeExhibitionRegistration",
                    "completeQuestionnaire", "completePaid"}) {
                visitor.addProperty(flag, false);
            }
            visitor.addProperty("facePhotoUrl", "");
            c.state.insert("visitors", visitor);
        }
        return visitor;
    }

    /** 该用户在该展会的在职员工记录；不是展商员工时为 null */
    static JsonObject employee(Call c, String userId, String exhibitionId) {
        return c.state.first("employees", e -> State.str(e, "userAccountId").equals(userId)
                && State.str(e, "exhibitionId").equals(exhibitionId) && !State.bool(e, "resigned"));
    }

    // ---- 密码 ----

    /** 找回密码：手机号 + 短信码，或邮箱 + 邮件码，设新密码 */
    private static JsonElement setPassword(Call c) {
        String email = c.str("email");
        String mobile = c.str("mobile");
        String receiver = email != null ? email : mobile;
        JsonObject user = email != null ? c.state.find("users", "email", email) : c.state.find("users", "mobile", mobile);
        if (user == null) {
            throw c.fail("账号不存在", "The account does not exist");
        }
        String password = c.str("password");
        if (password == null) {
            throw c.fail("请输入新密码", "Please enter a new password");
        }
        if (!c.state.useCode(receiver, c.str("smsCode"))) {
            throw c.fail("验证码错误或已过期", "Wrong or expired verification code");
        }
        user.addProperty("password", password);
        if (email != null) {
            user.addProperty("emailVerified", true);
        }
        return JsonNull.INSTANCE;
    }

    /** 旧版找回密码：给已注册的邮箱发验证码，{sendState} */
    private static JsonElement retrievePassword(Call c) {
        String email = c.str("email");
        boolean known = c.state.find("users", "email", email) != null;
        if (known) {
            c.state.issueCode(email);
        }
        JsonObject out = new JsonObject();
        out.addProperty("sendState", known);
        return out;
    }

    /** 已登录的邮箱用户设置密码，{sendState} */
    private static JsonElement editEmailPassword(Call c) {
        JsonObject user = c.requireUser();
        String email = c.str("email");
        if (email != null && !email.equalsIgnoreCase(State.str(user, "email"))) {
            throw c.fail("邮箱与当前账号不符", "The e-mail does not belong to this account");
        }
        String password = c.str("password");
        if (password == null) {
            throw c.fail("请输入密码", "Please enter a password");
        }
        user.addProperty("password", password);
        JsonObject out = new JsonObject();
        out.addProperty("sendState", true);
        return out;
    }

    private static JsonElement changePassword(Call c) {
        JsonObject user = c.requireUser();
        checkPassword(c, user, c.str("oldPassword"));
        String password = c.str("newPassword");
        if (password == null) {
            throw c.fail("请输入新密码", "Please enter a new password");
        }
        user.addProperty("password", password);
        return JsonNull.INSTANCE;
    }

    /**
     * 密码比对：种子里存明文；App 可能发送明文或其摘要（EncryptUtils），
     * 所以与存的值本身或其 MD5/SHA-1/SHA-256 十六进制相同都算对。
     */
    private static void checkPassword(Call c, JsonObject user, String sent) {
        String stored = State.str(user, "password");
        if (stored == null) {
            throw c.fail("该账号未设置密码，请使用验证码登录", "No password is set for this account, please log in with a code");
        }
        if (sent == null || !(sent.equals(stored) || sent.equalsIgnoreCase(hex("MD5", stored))
                || sent.equalsIgnoreCase(hex("SHA-1", stored)) || sent.equalsIgnoreCase(hex("SHA-256", stored)))) {
            throw c.fail("账号或密码错误", "Wrong account or password");
        }
    }

    // ---- token ----

    /** 注销本用户在其他设备上的会话，保留本次请求的会话；返回注销的个数 */
    private static JsonElement cleanToken(Call c) {
        State.Session session = c.requireSession();
        return new JsonPrimitive(String.valueOf(c.state.revokeOthers(session.userId, session.token)));
    }

    private static JsonElement loginStatus(Call c) {
        State.Session session = c.session();
        return new JsonPrimitive(session != null && !session.tourist);
    }

    /** 本展会门票是否已支付 */
    private static JsonElement paymentStatus(Call c) {
        State.Session session = c.requireSession();
        JsonObject user = c.requireUser();
        String exhibitionId = session.exhibitionId != null ? session.exhibitionId : c.str("exhibitionId");
        if (exhibitionId == null) {
            throw c.fail("请先选择展会", "Please select an exhibition first");
        }
        return new JsonPrimitive(State.bool(visitor(c, user, exhibitionId), "completePaid"));
    }

    // ---- 工具 ----

    /** 请求的展会：正文/查询串里的 exhibitionId，没有时取会话的 */
    static String exhibitionIdOf(Call c) {
        if (c.str("exhibitionId") != null) {
            return c.str("exhibitionId");
        }
        State.Session session = c.session();
        return session == null ? null : session.exhibitionId;
    }

    static JsonObject requireExhibition(Call c, String exhibitionId) {
        JsonObject exhibition = c.state.find("exhibitions", "id", exhibitionId);
        if (exhibition == null) {
            throw c.fail("展会不存在", "The exhibition does not exist");
        }
        return exhibition;
    }

    private static boolean isEmpty(JsonObject o, String field) {
        String v = State.str(o, field);
        return v == null || v.trim().isEmpty();
    }

    static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
