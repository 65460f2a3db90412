/*
 * Exercises WeChat sign-in, binding and unbinding without the WeChat app itself. Setup installs a
 * package that passes the SDK's signature check and sets a WeChat API on App. tapWechatLogin
 * captures the auth request the login page sends, wechatAnswers replays an answer through the SDK
 * into WXEntryActivity, and bindPage builds the bind page that entry started. Tests chain these:
 * phone binding with a failed and then a fresh graphic code, a cancelled answer, e-mail binding
 * with a wrong and then the right code, a second WeChat refused for an already bound address, and
 * binding and unbinding from account security.
 */
package com.brivomex.imaster.exhibit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.account.view.activity.WxBindActivity;
import com.brivomex.imaster.exhibit.account.view.fragment.LoginCnFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.WxBindEmailFragment;
import com.brivomex.imaster.exhibit.account.view.fragment.WxBindPhoneFragment;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.setting.security.AccountBindWXActivity;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * WeChat sign-in. The login button sends SendAuth.Req to WeChat (a host that is not here);
 * WeChat's answer comes back to WXEntryActivity, built here as WeChat would send it.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class WechatLoginTest extends AccountTestCase {

    /** WeChat's signing certificate, the one the SDK checks before it talks to the WeChat app */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * All intents going to WeChat and coming back are read from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void wechatInstalled() {
        ToastUtils.cancelToast();
        // The installed package carries WeChat's certificate as its signature, so the SDK, created
        // with signature checking on, finds WeChat installed and treats it as WeChat.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // 启动页建的微信 API
        App.getInstance().setWxApi(WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", true));
    }

    /** Taps the WeChat button on the login page; returns the SendAuth.Req the app sent to WeChat. */
    private SendAuth.Req tapWechatLogin(String subjectType) throws Exception {
        LoginActivity login = loginPage("1", subjectType);
        View page = page(login, LoginCnFragment.class);
        // The terms box is ticked only when not already agreed, since a tap on an agreed box would
        // toggle it off again on the second call within a test.
        if (!SharePreferHelper.getAgreeMentChecked()) {
            tap(page.findViewById(R.id.cb_terms));
        }
        tap(page.findViewById(R.id.btn_wx_login));
        // The request is rebuilt from the extras of the intent aimed at WeChat's package, and its
        // scope must be snsapi_userinfo.
        Intent toWechat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWechat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        return req;
    }

    /** WeChat's answer to the app's SendAuth.Req, as WeChat delivers it to WXEntryActivity. */
    private WXEntryActivity wechatAnswers(SendAuth.Req req, int errCode, String code) {
        // The answer echoes the request's state, as WeChat's own answer would.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = req.state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // send addresses this app's package; under Robolectric the started intent is only
        // recorded, so it is taken from the shadow.
        args.targetPkgName = app.getPackageName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The message token extra is put on explicitly so that the SDK's intent handling in
        // WXEntryActivity accepts it as a WeChat message.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /**
     * Fails unless the entry's next start is WxBindActivity, then builds that page from the same
     * intent.
     */
    private WxBindActivity bindPage(Activity entry) throws Exception {
        Intent next = nextStarted(entry);
        assertEquals(WxBindActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WxBindActivity.class, next).setup().get();
    }

    @Test
    public void newWechatBindsPhoneThenSignsStraightIn() throws Exception {
        SendAuth.Req req = tapWechatLogin("ACTOR");
        WxBindActivity bind = bindPage(wechatAnswers(req, BaseResp.ErrCode.ERR_OK, "wx-code-1"));
        View phone = page(bind, WxBindPhoneFragment.class);
        // The phone fragment's graphic code must exist on the server before the first attempt is
        // typed.
        waitFor(() -> BackendServer.graphicCode(AppConstants.userToken) != null);
        type(phone, R.id.edit_phonenum, "13800000002");
        // 图形验证码输错一次：旧码作废，点刷新换一张新的
        String first = BackendServer.graphicCode(AppConstants.userToken);
        // Picks a graphic code that is sure to be wrong (1111 if the real one is 0000, otherwise
        // 0000); after the error toast the refresh icon must bring a new code, which is read again
        // rather than reusing first.
        type(phone, R.id.et_graphics_verify, "0000".equals(first) ? "1111" : "0000");
        tap(phone.findViewById(R.id.btn_code));
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        touch(phone.findViewById(R.id.iv_reset));
        waitFor(() -> BackendServer.graphicCode(AppConstants.userToken) != null);
        type(phone, R.id.et_graphics_verify, BackendServer.graphicCode(AppConstants.userToken));
        tap(phone.findViewById(R.id.btn_code));
        waitFor(() -> BackendServer.smsCode("13800000002") != null);
        type(phone, R.id.edit_code, BackendServer.smsCode("13800000002"));
        tap(phone.findViewById(R.id.btn_next));
        // The newly bound account reaches MainActivity with account id 20002.
        assertEquals(MainActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        assertEquals("20002", UserHelper.getInstance().getUserInfo().getUserAccountId());

        // 再从登录页用同一微信授权：已绑定，直接登录
        WXEntryActivity again = wechatAnswers(tapWechatLogin("ACTOR"), BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // A second authorisation with the same code skips the bind page, starts MainActivity and
        // finishes the entry activity.
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void boundAccountsAndWrongCodesAreRefused() throws Exception {
        SendAuth.Req req = tapWechatLogin("VISITOR");
        // 用户在微信里取消授权：不登录
        WXEntryActivity cancelled = wechatAnswers(req, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A cancelled answer finishes the entry activity and starts nothing.
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        // 微信 A 绑定邮箱账号
        WxBindActivity bind = bindPage(wechatAnswers(req, BaseResp.ErrCode.ERR_OK, "wx-code-A"));
        View email = page(bind, WxBindEmailFragment.class);
        // On the e-mail fragment, the address goes into the field whose id is edit_phonenum.
        type(email, R.id.edit_phonenum, "visitor@mail.example");
        tap(email.findViewById(R.id.btn_code));
        waitFor(() -> BackendServer.emailCode("visitor@mail.example") != null);
        String code = BackendServer.emailCode("visitor@mail.example");
        // A code that is sure to differ from the real one (111111 when it is 000000) must bring
        // the wrong-or-expired toast and start nothing.
        type(email, R.id.edit_code, "000000".equals(code) ? "111111" : "000000");
        tap(email.findViewById(R.id.btn_next));
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(bind).getNextStartedActivity());
        type(email, R.id.edit_code, code);
        tap(email.findViewById(R.id.btn_next));
        // Only the correct code lets the bind page start its next activity.
        nextStarted(bind);

        // 微信 B：该邮箱已绑定微信，不发验证码
        WxBindActivity other = bindPage(wechatAnswers(req, BaseResp.ErrCode.ERR_OK, "wx-code-B"));
        // The same req serves every answer, since each answer only echoes its state; answer B
        // tries the e-mail that A has just bound.
        View otherEmail = page(other, WxBindEmailFragment.class);
        type(otherEmail, R.id.edit_phonenum, "visitor@mail.example");
        tap(otherEmail.findViewById(R.id.btn_code));
        // The refusal comes before any code is sent, and afterwards no e-mail code is held for the
        // address.
        waitFor(() -> other.getString(R.string.hint_phone_bined).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(BackendServer.emailCode("visitor@mail.example"));
    }

    /** A signed-in user binds WeChat from account security, then unbinds it. */
    @Test
    public void settingsBindsThenUnbindsWechat() throws Exception {
        nextStarted(logIn("1", "VISITOR", "13800000001"));
        // The bind page is built without an intent after the log-in, and its state must first read
        // as unbound.
        AccountBindWXActivity bindPage = Robolectric.buildActivity(AccountBindWXActivity.class).setup().get();
        TextView state = bindPage.findViewById(R.id.bind_state);
        waitFor(() -> "未绑定".contentEquals(state.getText()));

        // The auth request is taken from the intent this touch starts and is answered the same way
        // as a login request.
        touch(bindPage.findViewById(R.id.wx_bind));
        Intent toWechat = shadowOf(app).getNextStartedActivity();
        WXEntryActivity entry = wechatAnswers(new SendAuth.Req(toWechat.getExtras()), BaseResp.ErrCode.ERR_OK, "wx-code-M");
        waitFor(entry::isFinishing);
        // The page is built again so the new state is loaded fresh; a bound account shows a label
        // that starts with the WeChat-user prefix.
        bindPage = Robolectric.buildActivity(AccountBindWXActivity.class).setup().get();
        TextView bound = bindPage.findViewById(R.id.bind_state);
        waitFor(() -> bound.getText().toString().startsWith("微信用户"));

        // Touching the bound row opens a confirm dialog whose positive button unbinds, after which
        // the same label returns to unbound.
        touch(bindPage.findViewById(R.id.wx_bind));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "未绑定".contentEquals(bound.getText()));
    }
}
