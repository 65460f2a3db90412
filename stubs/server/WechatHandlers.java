// 后台服务替身的微信登录接口：用微信授权码登录、未绑定时绑定手机号或邮箱（图形码、短信码、邮件码）、
// 已登录账号绑定微信，查询和解除绑定。授权码对应的 openid 由替身从授权码算出；绑定把 openid 记在用户上。
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;

import server.BackendServer.Call;
import server.BackendServer.Fail;

final class WechatHandlers {

    /** 用户上记录所绑微信 openid 的字段 */
    private static final String OPENID = "wechatOpenid";

    private WechatHandlers() {
    }

    static void register(BackendServer s) {
        s.route("/account/wechat/platform/logon", WechatHandlers::logon);
        s.route("/account/wechat/platform/getGraphicCode", WechatHandlers::graphicCode);
        s.route("/account/wechat/platform/getSmsCodeWithGraphicCode", WechatHandlers::smsCode);
        s.route("/account/wechat/platform/getEmailCode", WechatHandlers::emailCode);
        s.route("/account/wechat/platform/bind", WechatHandlers::bind);
        s.route("/account/wechat/platform/bindExisting", WechatHandlers::bindExisting);
        s.route("/account/wechat/platform/getBindInfo", WechatHandlers::bindInfo);
        s.route("/account/wechat/platform/unbind", WechatHandlers::unbind);
    }

    /** 授权码对应的微信用户 openid */
    static String openid(String authorizeCode) {
        // In this stub the openid is only a hash of the authorization code, so the same account is
        // reached only by sending the same code again and every new code yields a new openid; with
        // WeChat OAuth, each authorization gives a fresh single-use code, and exchanging it
        // returns the same openid for the same user and app.
        return "o" + AccountHandlers.hex("SHA-256", "wechat-openid:" + authorizeCode).substring(0, 27);
    }

    private static String requireOpenid(Call c) {
        String code = c.str("authorizeCode");
        if (code == null) {
            throw c.fail("微信授权码无效", "Invalid WeChat authorization code");
        }
        return openid(code);
    }

    /**
     * 微信登录：openid 已绑定账号时按该账号登录；未绑定时发出一个待绑定的会话（token 在应答头里），
     * 应答 requireBindAccount
     */
    private static JsonElement logon(Call c) {
        String openid = requireOpenid(c);
        JsonObject user = c.state.find("users", OPENID, openid);
        if (user != null) {
            return AccountHandlers.login(c, user, c.str("exhibitionId"), c.str("subjectType"));
        }
        State.Session session = c.state.newSession();
        session.exhibitionId = c.str("exhibitionId");
        session.subjectType = c.str("subjectType");
        JsonObject pending = new JsonObject();
        pending.addProperty("token", session.token);
        pending.addProperty("openid", openid);
        c.state.list("wechatPending").add(pending);
        c.issue(session);
        JsonObject out = new JsonObject();
        out.addProperty("requireBindAccount", true);
        return out;
    }

    /** 本次请求的待绑定微信记录；没有时以 token 失效失败 */
    private static JsonObject pending(Call c) {
        JsonObject pending = c.token == null ? null : c.state.find("wechatPending", "token", c.token);
        if (pending == null || c.session() == null) {
            throw new Fail(BackendServer.TOKEN_INVALID, c.text("微信授权已失效，请重新登录", "WeChat authorization expired, please log in again"));
        }
        return pending;
    }

    /** 图形验证码：记在待绑定会话上 */
    private static JsonElement graphicCode(Call c) {
        pending(c);
        State.Session session = c.session();
        session.graphicCode = c.state.digits(4);
        return new JsonPrimitive(Base64.getEncoder().encodeToString(CodeImage.code(session.graphicCode)));
    }

    /** 短信验证码：先校验图形码；号码的账号已绑定微信时不发，{binded} */
    private static JsonElement smsCode(Call c) {
        pending(c);
        String mobile = c.str("mobile");
        if (mobile == null || !mobile.matches("\\d{5,20}")) {
            throw c.fail("请输入正确的手机号", "Please enter a valid mobile number");
        }
        State.Session session = c.session();
        if (session.graphicCode == null) {
            throw new Fail(BackendServer.GRAPHIC_CODE_EXPIRED, c.text("图形验证码已失效，请刷新", "The picture code has expired, please refresh it"));
        }
        boolean right = session.graphicCode.equals(c.str("graphicCode"));
        session.graphicCode = null;
        if (!right) {
            throw new Fail(BackendServer.GRAPHIC_CODE_WRONG, c.text("图形验证码错误", "Wrong picture code"));
        }
        return sendCode(c, c.state.find("users", "mobile", mobile), mobile);
    }

    /** 邮件验证码：邮箱的账号已绑定微信时不发，{binded} */
    private static JsonElement emailCode(Call c) {
        pending(c);
        String email = c.str("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw c.fail("请输入正确的邮箱", "Please enter a valid e-mail");
        }
        return sendCode(c, c.state.find("users", "email", email), email);
    }

    private static JsonObject sendCode(Call c, JsonObject owner, String receiver) {
        boolean binded = owner != null && State.str(owner, OPENID) != null;
        if (!binded) {
            c.state.issueCode(receiver);
        }
        JsonObject out = new JsonObject();
        out.addProperty("binded", binded);
        return out;
    }

    /**
     * 绑定：手机号 + 短信码或邮箱 + 邮件码；账号不存在时新建，把微信 openid 记在账号上，
     * 然后按该账号登录（新 token 在应答头里）
     */
    private static JsonElement bind(Call c) {
        JsonObject pending = pending(c);
        State.Session session = c.session();
        String email = c.str("email");
        String mobile = email == null ? c.str("mobile") : null;
        String receiver = email != null ? email : mobile;
        if (receiver == null) {
            throw c.fail("请输入手机号或邮箱", "Please enter a mobile number or e-mail");
        }
        if (!c.state.useCode(receiver, c.str("smsCode"))) {
            throw c.fail("验证码错误或已过期", "Wrong or expired verification code");
        }
        JsonObject user = c.state.find("users", email != null ? "email" : "mobile", receiver);
        if (user != null && State.str(user, OPENID) != null) {
            throw c.fail("该账号已绑定其他微信", "This account is already bound to another WeChat");
        }
        if (user == null) {
            user = AccountHandlers.newUser(c, mobile, email);
            if (email != null) {
                user.addProperty("emailVerified", true);
            }
        }
        user.addProperty(OPENID, State.str(pending, "openid"));
        c.state.list("wechatPending").remove(pending);
        c.state.sessions.remove(session.token);
        return AccountHandlers.login(c, user, session.exhibitionId, session.subjectType);
    }

    /** 已登录账号绑定微信（我的-账号绑定） */
    private static JsonElement bindExisting(Call c) {
        JsonObject user = c.requireUser();
        String openid = requireOpenid(c);
        JsonObject owner = c.state.find("users", OPENID, openid);
        if (owner != null && owner != user) {
            throw c.fail("该微信已绑定其他账号", "This WeChat is already bound to another account");
        }
        if (State.str(user, OPENID) != null && !openid.equals(State.str(user, OPENID))) {
            throw c.fail("该账号已绑定其他微信", "This account is already bound to another WeChat");
        }
        user.addProperty(OPENID, openid);
        return JsonNull.INSTANCE;
    }

    /** 当前账号的微信绑定情况：是否已绑定和微信昵称（由 openid 得出） */
    private static JsonElement bindInfo(Call c) {
        String openid = State.str(c.requireUser(), OPENID);
        JsonObject out = new JsonObject();
        out.addProperty("wechatBindStatus", openid != null);
        out.addProperty("wechatUserName", openid == null ? "" : "微信用户" + openid.substring(openid.length() - 4));
        return out;
    }

    /** 解除当前账号绑定的微信 */
    private static JsonElement unbind(Call c) {
        JsonObject user = c.requireUser();
        if (State.str(user, OPENID) == null) {
            throw c.fail("该账号未绑定微信", "This account is not bound to WeChat");
        }
        user.remove(OPENID);
        return JsonNull.INSTANCE;
    }
}
