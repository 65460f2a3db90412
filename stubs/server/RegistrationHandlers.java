// 后台服务替身的登记类接口：国家/省份/城市列表、图片上传（Base64）、完善观众信息（按展会的登记表单）、
// 完善展商资料、人脸识别（照片须为本人上传且够大）；另有给测试用的“门票已付款”（付款在 App 外的 H5 页完成）。
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import server.BackendServer.Call;
import server.BackendServer.Fail;

/**
 * Adds the registration endpoints to the server through s.route and keeps the most recently
 * registered server in a static field, so the test hook ticketPaid can reach its state under the
 * same lock; ticketPaid therefore needs register to have run first. Each endpoint takes the
 * session and user from Call and writes fields straight into the shared JSON user and visitor
 * records. It then calls refreshRegistration, which works out completeExhibitionRegistration from
 * the step flags and the exhibition's ticket switch, and approves the visitor when visitorAudit is
 * off. Uploads are decoded and checked: PNG or JPEG images for their size, video for an MP4 ftyp
 * tag. They are stored together with their bytes, so faceIdentify can later find one by URL and
 * check its owner and its dimensions. Errors are thrown as exceptions built by c.fail or Fail.
 */
public final class RegistrationHandlers {

    /** 邮箱已被其他账号占用（App 据此提示“邮箱已被占用”） */
    private static final String EMAIL_OCCUPIED = "1108";
    /** 人脸识别照片的最小边长（像素） */
    private static final int FACE_MIN_SIZE = 100;

    private static volatile BackendServer latest;

    private RegistrationHandlers() {
    }

    static void register(BackendServer s) {
        latest = s;
        s.route("/area/countryList", c -> areas(c, "country", null));
        s.route("/area/provinceList", c -> areas(c, "province", c.str("parentId")));
        s.route("/area/cityList", c -> areas(c, "city", c.str("parentId")));
        s.route("/file/uploadImageByBaseStr", RegistrationHandlers::uploadImages);
        s.route("/account/completeVisitor", RegistrationHandlers::completeVisitor);
        s.route("/account/completeUserInfo", RegistrationHandlers::completeUserInfo);
        s.route("/userInfo/getFaceIdentify", RegistrationHandlers::faceIdentify);
    }

    // ---- 给测试用 ----

    /** 最近启动的服务上，该用户在该展会的门票已在 App 外的支付页付款 */
    public static void ticketPaid(String userAccountId, String exhibitionId) {
        BackendServer s = latest;
        synchronized (s.state) {
            JsonObject visitor = visitorOf(s.state, userAccountId, exhibitionId);
            if (visitor == null) {
                throw new IllegalStateException("no visitor " + userAccountId + " in exhibition " + exhibitionId);
            }
            visitor.addProperty("completePaid", true);
            refreshRegistration(s.state, visitor);
        }
    }

    // ---- 地区 ----

    /** 某一级的地区 {id, name}；省份、城市按上级 id 取 */
    private static JsonElement areas(Call c, String level, String parentId) {
        if (!"country".equals(level) && parentId == null) {
            throw c.fail("请先选择上一级地区", "Please choose the higher-level area first");
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : c.state.all("areas", a -> level.equals(State.str(a, "level"))
                && (parentId == null || parentId.equals(State.str(a, "parentId"))))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", State.str(a, "id"));
            item.addProperty("name", State.str(a, c.english() ? "enName" : "name"));
            out.add(item);
        }
        return out;
    }

    /** 地区名称；id 不存在或不在上级之下时为 null */
    private static String areaName(Call c, String level, int id, Integer parentId) {
        JsonObject a = c.state.find("areas", "id", String.valueOf(id));
        if (a == null || !level.equals(State.str(a, "level"))
                || (parentId != null && !String.valueOf(parentId).equals(State.str(a, "parentId")))) {
            return null;
        }
        return State.str(a, c.english() ? "enName" : "name");
    }

    // ---- 上传 ----

    /** 正文为 [{baseStr, objectName, ...}]：解码并记下每张图片（连同内容，其地址按原样送回），返回第一张的地址 */
    private static JsonElement uploadImages(Call c) {
        State.Session session = c.requireSession();
        JsonElement list = c.params.get("list");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw c.fail("没有要上传的图片", "No image to upload");
        }
        String first = null;
        for (JsonElement e : list.getAsJsonArray()) {
            String base64 = e.isJsonObject() ? State.str(e.getAsJsonObject(), "baseStr") : null;
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
            } catch (IllegalArgumentException ex) {
                bytes = new byte[0];
            }
            // 视频文件 (bizType VIDEOFILE): MP4, 第 4 字节起是 ftyp
            boolean video = "VIDEOFILE".equals(State.str(e.getAsJsonObject(), "bizType"));
            int[] size = !video ? imageSize(bytes)
                    : bytes.length > 8 && "ftyp".equals(new String(bytes, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1)) ? new int[]{0, 0} : null;
            if (size == null && video) {
                throw c.fail("只能上传 MP4 视频", "Only MP4 videos can be uploaded");
            }
            if (size == null) {
                throw c.fail("只能上传 JPG 或 PNG 图片", "Only JPG or PNG images can be uploaded");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("userId", session.userId);
            upload.addProperty("objectName", State.str(e.getAsJsonObject(), "objectName"));
            upload.addProperty("width", size[0]);
            upload.addProperty("height", size[1]);
            upload.addProperty("length", bytes.length);
            upload.addProperty("text", CardHandlers.pictureText(bytes));
            upload.addProperty("baseStr", Base64.getEncoder().encodeToString(bytes));
            c.state.insert("uploads", upload);
            String url = "http://api.example/files/upload-" + State.str(upload, "id") + (video ? ".mp4" : bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
            upload.addProperty("url", url);
            if (first == null) {
                first = url;
            }
        }
        return new JsonPrimitive(first);
    }

    /** PNG 或 JPEG 的宽高；不是这两种图片时为 null */
    static int[] imageSize(byte[] b) {
        if (b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[]{int32(b, 16), int32(b, 20)};
        }
        if (b.length > 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 9 < b.length && (b[i] & 0xff) == 0xFF) {
                int marker = b[i + 1] & 0xff;
                int length = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                // SOF0..SOF15（不含 DHT、JPG、DAC）：高在宽前
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    int height = ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff);
                    int width = ((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff);
                    return new int[]{width, height};
                }
                i += 2 + length;
            }
        }
        return null;
    }

    private static int int32(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    // ---- 完善观众信息 ----

    /**
     * 正文为表单 {关键字: 值}。含第一步表单（VISITOR）的字段时为完善观众信息，否则为预登记（第二步表单）；
     * 该步的必填项须有值。资料记到用户上，并标记本展会观众记录的对应步骤已完成。
     */
    private static JsonElement completeVisitor(Call c) {
        State.Session session = c.requireSession();
        JsonObject user = c.requireUser();
        JsonObject visitor = visitorOf(c.state, State.str(user, "id"), session.exhibitionId);
        if (visitor == null) {
            throw c.fail("请先以观众身份登录展会", "Please log in to the exhibition as a visitor first");
        }
        List<JsonObject> stepOne = c.state.all("formFields", f -> "VISITOR".equals(State.str(f, "scope")));
        boolean firstStep = stepOne.stream().anyMatch(f -> c.params.has(State.str(f, "keyWord")));
        String scope = firstStep ? "VISITOR" : "VISITOR_STEP_TWO";
        for (JsonObject f : c.state.all("formFields", f -> scope.equals(State.str(f, "scope")))) {
            if (State.bool(f, "required") && c.str(State.str(f, "keyWord")) == null) {
                throw c.fail("请填写" + State.str(f, "name"), "Please fill in " + State.str(f, "enName"));
            }
        }
        checkMobileAndEmail(c, user);
        for (Map.Entry<String, JsonElement> e : c.params.entrySet()) {
            String key = e.getKey();
            if (key.equals("list") || key.equals("password") || key.equals("id")) {
                continue;
            }
            if (key.endsWith("Id") && e.getValue().isJsonPrimitive()) {
                // 地区 id：未选时为空，记为 0
                user.addProperty(key, c.num(key, 0));
            } else {
                user.add(key, e.getValue().deepCopy());
            }
        }
        visitor.addProperty(firstStep ? "completeVisitor" : "completeVisitorRegister", true);
        refreshRegistration(c.state, visitor);
        return completeResponse(user, visitor, false);
    }

    /** 改成的手机号、邮箱不能是其他账号的；邮箱格式须正确 */
    private static void checkMobileAndEmail(Call c, JsonObject user) {
        String userId = State.str(user, "id");
        String mobile = c.str("mobile");
        JsonObject owner = c.state.find("users", "mobile", mobile);
        if (owner != null && !userId.equals(State.str(owner, "id"))) {
            throw c.fail("该手机号已被其他账号使用", "This mobile number is used by another account");
        }
        String email = c.str("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw c.fail("邮箱格式不正确", "Invalid e-mail address");
        }
        owner = c.state.find("users", "email", email);
        if (owner != null && !userId.equals(State.str(owner, "id"))) {
            throw new Fail(EMAIL_OCCUPIED, c.text("该邮箱已被占用", "This e-mail is already in use"));
        }
    }

    // ---- 完善展商资料 ----

    /** 姓名必填；新填的手机号要短信验证码；国家、省份、城市按 id 取名称，须逐级对应 */
    private static JsonElement completeUserInfo(Call c) {
        State.Session session = c.requireSession();
        JsonObject user = c.requireUser();
        if (c.str("name") == null) {
            throw c.fail("请填写姓名", "Please fill in your name");
        }
        checkMobileAndEmail(c, user);
        String mobile = c.str("mobile");
        if (mobile != null && !mobile.equals(State.str(user, "mobile"))
                && !c.state.useCode(mobile, c.str("validateCode"))) {
            throw c.fail("短信验证码错误或已过期", "Wrong or expired SMS code");
        }
        int countryId = c.num("countryId", 0);
        if (countryId > 0) {
            String country = areaName(c, "country", countryId, null);
            String province = c.num("provinceId", 0) > 0 ? areaName(c, "province", c.num("provinceId", 0), countryId) : "";
            String city = c.num("cityId", 0) > 0 ? areaName(c, "city", c.num("cityId", 0), c.num("provinceId", 0)) : "";
            if (country == null || province == null || city == null) {
                throw c.fail("所选地区不存在", "The chosen area does not exist");
            }
            user.addProperty("countryId", countryId);
            user.addProperty("countryName", country);
            user.addProperty("provinceId", Math.max(0, c.num("provinceId", 0)));
            user.addProperty("provinceName", province);
            user.addProperty("cityId", Math.max(0, c.num("cityId", 0)));
            user.addProperty("cityName", city);
        }
        if (mobile != null) {
            user.addProperty("mobile", mobile);
        }
        if (c.str("email") != null && !c.str("email").equalsIgnoreCase(State.str(user, "email"))) {
            user.addProperty("email", c.str("email"));
            user.addProperty("emailVerified", false);
        }
        for (String field : new String[]{"name", "corporateName", "post", "address", "headImage", "telephone",
                "identificationNumber", "wechat", "qq"}) {
            if (c.str(field) != null) {
                user.addProperty(field, c.str(field));
            }
        }
        boolean actor = "ACTOR".equals(session.subjectType);
        JsonObject visitor = actor ? null : visitorOf(c.state, State.str(user, "id"), session.exhibitionId);
        return completeResponse(user, visitor, actor);
    }

    // ---- 人脸识别 ----

    /** 照片须是本人上传的、边长够大；通过后记为本展会观众的人脸照片 */
    private static JsonElement faceIdentify(Call c) {
        State.Session session = c.requireSession();
        JsonObject user = c.requireUser();
        String url = c.str("imgUrl");
        JsonObject upload = c.state.find("uploads", "url", url);
        if (upload == null || !State.str(user, "id").equals(State.str(upload, "userId"))) {
            throw c.fail("请上传本人照片", "Please upload a photo of yourself");
        }
        if (upload.get("width").getAsInt() < FACE_MIN_SIZE || upload.get("height").getAsInt() < FACE_MIN_SIZE) {
            throw c.fail("未能识别出人脸，请换一张清晰的正面照片", "No face was recognised, please use a clear frontal photo");
        }
        JsonObject visitor = visitorOf(c.state, State.str(user, "id"), session.exhibitionId);
        if (visitor != null) {
            visitor.addProperty("facePhotoUrl", url);
        }
        JsonObject out = new JsonObject();
        out.addProperty("imgUrl", url);
        return out;
    }

    // ---- 工具 ----

    private static JsonObject visitorOf(State state, String userId, String exhibitionId) {
        return state.first("visitors", v -> State.str(v, "userAccountId").equals(userId)
                && State.str(v, "exhibitionId").equals(exhibitionId));
    }

    /** 观众信息、预登记、问卷都完成，且展会不售票或已付款时，展会登记完成；展会不审核观众时随即通过 */
    static void refreshRegistration(State state, JsonObject visitor) {
        JsonObject exhibition = state.find("exhibitions", "id", State.str(visitor, "exhibitionId"));
        JsonObject switches = exhibition == null ? null : exhibition.getAsJsonObject("configSwitch");
        boolean ticket = State.bool(switches, "ticket");
        visitor.addProperty("completeExhibitionRegistration", State.bool(visitor, "completeVisitor")
                && State.bool(visitor, "completeVisitorRegister") && State.bool(visitor, "completeQuestionnaire")
                && (!ticket || State.bool(visitor, "completePaid")));
        if (State.bool(visitor, "completeExhibitionRegistration") && !State.bool(switches, "visitorAudit")) {
            visitor.addProperty("auditState", "APPROVE");
        }
    }

    /** CompleteUserInfoResponse：用户资料（不含密码）和各项登记完成情况 */
    private static JsonObject completeResponse(JsonObject user, JsonObject visitor, boolean actor) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("emailVerified");
        JsonObject complete = new JsonObject();
        for (String flag : new String[]{"completeVisitor", "completeVisitorRegister", "completeExhibitionRegistration",
                "completeQuestionnaire", "completePaid"}) {
            complete.addProperty(flag, State.bool(visitor, flag));
        }
        complete.addProperty("completeExhibitorRegister", actor);
        out.add("exhibitionUserCompleteState", complete);
        return out;
    }
}
