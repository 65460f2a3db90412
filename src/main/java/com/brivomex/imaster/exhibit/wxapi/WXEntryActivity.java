/*
 * Receives WeChat callbacks and acts only on a successful authorization response. Its code is sent
 * to either the login request or the bind request, according to the auth type held by
 * MineEventManager. Any other request or response, and any auth type besides login and mine_bind,
 * finishes the activity at once. Each server callback branch also finishes it, so the activity
 * stays open only while a request is pending. Messages are shown as application-context toasts so
 * they stay visible after finish.
 */
package com.brivomex.imaster.exhibit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.WxBindActivity;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.event.MineEventManager;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MineBindAccountRequest;
import com.brivomex.imaster.exhibit.model.request.WechatLoginRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.Headers;

/**
 * 微信授权回调
 * <p>
 * 授权类型来自 MineEventManager：login（微信登录）或 mine_bind（我的-绑定微信）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the latest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Finishes when the WeChat API is missing or does not accept the intent; otherwise onReq
        // or onResp finishes it later.
        if (App.getInstance().getWxApi() == null || !App.getInstance().getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an authorization with ERR_OK continues; cancelled or denied ones are logged and
        // closed.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            LogUtils.debug("wechat auth errCode:" + resp.errCode);
            finish();
            return;
        }
        // The cast holds because the type was just checked to be COMMAND_SENDAUTH.
        String code = ((SendAuth.Resp) resp).code;
        String authType = MineEventManager.getInstance().getAuthType();
        if (TextUtils.equals(authType, "login")) {
            wechatLogin(code);
        } else if (TextUtils.equals(authType, "mine_bind")) {
            bindWechat(code);
        } else {
            finish();
        }
    }

    /**
     * 微信登录：未绑定账号时去绑定手机号或邮箱
     */
    private void wechatLogin(String code) {
        WechatLoginRequest request = new WechatLoginRequest();
        request.authorizeCode = code;
        request.subjectType = UserTemHelper.getInstance().getTemUserInfo().getSubjectType();
        // An empty subject type in the temporary user info falls back to VISITOR.
        if (TextUtils.isEmpty(request.subjectType)) {
            request.subjectType = "VISITOR";
        }
        new BaseNewRequest<>(request, true).post(new EFCallback<BaseResponse<LoginResponse>>(LoginResponse.class) {
            @Override
            public void onSuccess(BaseResponse<LoginResponse> response) {
                LoginResponse data = response.getData();
                // A failed response, or one without data, goes through onFailed, which shows a
                // toast and finishes.
                if (!response.isSuccess() || data == null) {
                    onFailed(response.getMessage());
                    return;
                }
                // An account not yet linked goes to WxBindActivity to bind a phone or email;
                // otherwise the login is saved and navigation continues.
                if (data.isRequireBindAccount()) {
                    startActivity(new Intent(WXEntryActivity.this, WxBindActivity.class));
                } else {
                    UserInfoHelper.saveTempLoginResponse(data);
                    UserInfoHelper.setTouristUser(data.isTouristUser());
                    LoginNavigator.navigateAfterLogin(data, WXEntryActivity.this, "loginIdle");
                }
                finish();
            }

            @Override
            public void onFailed(String msg) {
                // An empty message, or the generic EFCallback error text, is replaced by the
                // localized login-failed text.
                showToast(TextUtils.isEmpty(msg) || TextUtils.equals(EFCallback.ERROR_MESSAGE, msg)
                        ? getString(R.string.toast_login_login_failed) : msg);
                finish();
            }

            @Override
            public void onSuccessHeader(Headers headers) {
                if (headers == null || headers.size() <= 0) {
                    return;
                }
                // The Authorization header becomes the app-wide user token; the log records only
                // whether it arrived, never its value.
                String token = headers.get("Authorization");
                LogUtils.info("wechat login token received: " + (token != null));
                if (token == null) {
                    return;
                }
                AppConstants.userToken = token;
            }
        });
    }

    /**
     * 已登录账号绑定微信
     */
    private void bindWechat(String code) {
        MineBindAccountRequest request = new MineBindAccountRequest();
        request.authorizeCode = code;
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                showToast(getString(R.string.toast_bind_wechat_success));
                finish();
            }

            @Override
            public void onFailed(String msg) {
                showToast(msg);
                finish();
            }

            // Development failures also finish the activity after the base handling.
            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                finish();
            }
        });
    }

    private void showToast(String text) {
        // Empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
