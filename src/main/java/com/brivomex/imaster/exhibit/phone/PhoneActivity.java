/*
 * Shows three values passed in by the caller and, on a tap, runs a call flow: a call-status check,
 * then binding a virtual number, then dialing it. The tap asks callPresenter for the status; type
 * 0 updates the shown number and asks presenter to bind one, while types 1 to 3 close the loading
 * dialog and open TranslucentActivity with a message. When a number arrives, PhoneListenService is
 * started with it and the dialer opens with it filled in. Back from the dialer, onResume may show
 * a confirm prompt once. An EventBus event with source 8 unbinds the number, and closing the page
 * stops the listening service.
 */
package com.brivomex.imaster.exhibit.phone;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.common.contract.PhoneCallContract;
import com.brivomex.imaster.exhibit.common.contract.ServiceStatusContract;
import com.brivomex.imaster.exhibit.common.presenter.PhoneCallPresenter;
import com.brivomex.imaster.exhibit.common.presenter.ServiceStatusPresenter;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;
import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;
import com.brivomex.imaster.exhibit.phone.virtual.VirtualPhonePresenter;
import com.brivomex.imaster.exhibit.service.PhoneListenService;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 唯一号码Activity
 */

public class PhoneActivity extends EFBaseActivity implements ServiceStatusContract.PhoneCallListener, PhoneCallContract.UnbindListener, PhoneContract.VirtualPhoneView {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, so onDestroy relies on
     * onCreate having reached the bind.
     */
    private Unbinder unbinder;
    /**
     * Latest bound virtual number; it stays null until onVirtualPhoneSuccess, and while null the
     * unbind event is ignored.
     */
    private VirtualPhoneResponse virtualPhoneResponse;

    @BindView(R.id.tv_unuse_number)
    TextView mTvUnuseNum;
    @BindView(R.id.tv_huashu)
    TextView mTvHuaShu;
    @BindView(R.id.tv_success_rate)
    TextView mTvSuccessRate;
    @BindString(R.string.dialog_loding)
    String mDialogLoading;

    private ServiceStatusPresenter helper;
    /**
     * Created in initViews along with the two presenters below, each receiving this activity as
     * its listener.
     */
    public VirtualPhonePresenter presenter;
    private PhoneCallPresenter callPresenter;

    /**
     * Overwritten in loadIntentExtras; getStringExtra gives null for an absent key, so these empty
     * defaults do not survive a missing extra.
     */
    private String userAccountId = "";
    private String freeNum = "";
    private String discourse = "";
    private String successRate = "";
    /**
     * Set just before the dialer opens: blocked is the negation of the response's customer-pool
     * flag, and pending is raised only when not blocked, so a flag of true gives blocked false and
     * pending true.
     */
    private boolean customerPoolBlocked;
    private boolean customerPoolPending;

    /**
     * 启动本页面
     */
    public static void start(Context context, String userid, String freeNum, String discourse, String successRate) {
        // The extra keys written here must match those read in loadIntentExtras exactly, spelling
        // included.
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra("USRE_ID", userid);
        intent.putExtra("FREE_NUM", freeNum);
        intent.putExtra("DISCOURSE", discourse);
        intent.putExtra("SUCCESSRATE", successRate);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced in code only on releases before Android O; on O and later this call
        // is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.layout_phone);
        unbinder = ButterKnife.bind(this);
        // Binding must come first because initViews writes to the bound text views, and the extras
        // must load before initViews because it displays freeNum, discourse and successRate.
        loadIntentExtras();
        initViews();
    }

    private void initViews() {
        initToolbar(R.drawable.back_navigate, getString(R.string.string_num_phone), Boolean.valueOf(true)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置“全球唯一号码为xxx”的文本颜色
        mTvUnuseNum.setText(StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_num_content), "【" + freeNum + "】"));
        //设置话术文本
        mTvHuaShu.setText(com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(discourse));
        //设置“客户库转化率为xxx”的文本颜色
        mTvSuccessRate.setText(StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_success_rate), com.brivomex.imaster.baselib.utils.StringUtils.nullToEmpty(successRate)));

        presenter = new VirtualPhonePresenter(this);
        callPresenter = new PhoneCallPresenter(this);
        helper = new ServiceStatusPresenter(this);
    }

    private void loadIntentExtras() {
        userAccountId = getIntent().getStringExtra("USRE_ID");
        freeNum = getIntent().getStringExtra("FREE_NUM");
        discourse = getIntent().getStringExtra("DISCOURSE");
        successRate = getIntent().getStringExtra("SUCCESSRATE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The prompt shows on the first resume after the dialer opens. Pending is cleared before
        // the dialog, so later resumes do not repeat it until another number is dialed.
        if (!customerPoolBlocked && customerPoolPending) {
            customerPoolPending = false;
            Button button = DialogHelper.showConfirm(
                    this,
                    getString(R.string.string_client_pool_add),
                    this::onDialogConfirmed,
                    PhoneActivity::onDialogDismissed).getButton(DialogInterface.BUTTON_NEGATIVE);
            // The negative button may be absent, so it is recolored only when found.
            if (button != null) {
                button.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorA9AFB8));
            }
        }
    }

    private void onDialogConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Arguments are passed as (userAccountId, "PHONE") into onCallStatus(username, type).
        onCallStatus(userAccountId, "PHONE");
    }

    /**
     * Static because it only closes the dialog and touches no activity state.
     */
    private static void onDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @OnClick(R.id.tv_call)
    public void onCall(View view) {
        // Repeated taps within the fast-click window are dropped before any permission request.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // When this flag is true, the tap ends here and no call status is requested.
        if (FeatureFlags.LOG_ENABLED) {
            return;
        }

        // Request code 100 is shared with the CALL_PHONE request in onVirtualPhoneSuccess. Granted
        // and denied both go on to request the call status, but only the granted path shows the
        // loading dialog.
        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.PROCESS_OUTGOING_CALLS}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (!TextUtils.isEmpty(userAccountId)) {
                    startProgressDialog(mDialogLoading);
                    // With every key consumed, back included, only a stopProgressDialog call in a
                    // result callback closes this dialog. Examples: onPhoneCallLoaded types 1 to
                    // 3, onPhoneCallFailed, or the virtual-number result after type 0.
                    getProgressDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // 消费所有按键，防止加载框被取消
                            return true;
                        }
                    });
                    callPresenter.requestPhoneCall(userAccountId, "PHONE");
                } else {
                    LogUtils.debug("userAccountId is null");
                }
            }

            @Override
            public void onPermissionDenied() {
                if (!TextUtils.isEmpty(userAccountId)) {
                    // On this path no loading dialog is shown, so the later stopProgressDialog
                    // calls have no dialog of this tap to close.
                    callPresenter.requestPhoneCall(userAccountId, "PHONE");
                } else {
                    LogUtils.debug("userAccountId is null");
                }
            }
        });

    }

    @OnClick(R.id.tv_cancel)
    public void onCancel(View view) {
        finish();
    }

    @OnClick(R.id.tv_yinsi)
    public void onGo2YinSi(View view) {
        Map<String, String> params = new HashMap<>();
        // The page language is "cn" only when LanguageUtils returns 1; any other value, such as 2,
        // gives "en".
        params.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        params.put("theme", "mianliao");
        // The current primary theme color is passed so the web page can match the app.
        params.put("bgcolor", ThemeUtils.getPrimaryColorHex());
        String h5Url = UrlBuilder.build("http://h5.example/h5-mianliao/index.html#/privacy", params);
        LogUtils.debug("h5Url: " + h5Url);
        EFWebViewActivity.open(this, h5Url, getString(R.string.string_phone_yinsi));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners after the base teardown.
        unbinder.unbind();
        // Stops the listening service started in onVirtualPhoneSuccess, so listening lasts no
        // longer than this page.
        stopService(new Intent(this, PhoneListenService.class));
    }

    @Override
    public void onVirtualPhoneSuccess(final VirtualPhoneResponse response) {
        // Closes the loading dialog that stayed open through the type 0 branch of
        // onPhoneCallLoaded.
        stopProgressDialog();
        // Kept so a later unbind event can pass its number and subscription id.
        virtualPhoneResponse = response;
        LogUtils.debug("onVirtualPhoneSuccess");

        //  开启电话监听服务
        Intent service = new Intent(this, PhoneListenService.class);
        service.putExtra("LISTEN_PHONE_NUM", response.getVirtualPhone());
        // Started before the CALL_PHONE request, so the service runs with this number even if the
        // permission is then denied.
        startService(service);

        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call directly.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + response.getVirtualPhone()));
                try {
                    // The flags are set before startActivity, so they are ready when onResume runs
                    // on return from the dialer.
                    customerPoolBlocked = !response.isCustomerPoolFlag();
                    if (!customerPoolBlocked) {
                        customerPoolPending = true;
                    }
                    PhoneActivity.this.startActivity(callIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied() {
                // Only a toast is shown; the listening service started above keeps running until
                // onDestroy.
                showToast(getString(R.string.call_deny));
            }
        });
    }

    @Override
    public void onVirtualPhoneFailed(String errorMsg) {
        LogUtils.debug("onVirtualPhoneFailed");
        stopProgressDialog();
        showToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindPhone(MessageEvent messageEvent) {
        LogUtils.debug("messageEvent : " + messageEvent);
        if (messageEvent.getmFrom() == 8) {  // 解绑手机号
            // Unbinding needs a number obtained on this page, so the event is ignored before
            // onVirtualPhoneSuccess.
            if (virtualPhoneResponse != null) {
                presenter.unbindPhone(virtualPhoneResponse.getVirtualPhone(), virtualPhoneResponse.getSubsId());
            }
        }
    }

    @Override
    public void onUnbindResult(boolean unbind) {
        // The result is only logged; no state or view changes.
        LogUtils.debug("unBindVirtualPhone " + unbind);
    }

    @Override
    public void onPhoneCallLoaded(PhoneCallResponse response) {
        if (response != null) {
            int status = response.getType();
            // Type 0 continues the flow with the loading dialog still open. Types 1 and 2 fill the
            // message with the answer number or the account name, and type 3 shows the server
            // message as is.
            switch (status) {
                case 0:
                    // The displayed number is replaced with the response's last number before the
                    // bind request goes out.
                    mTvUnuseNum.setText(StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_num_content), "【" + response.getLastNumber() + "】"));
                    presenter.bindPhone(userAccountId);
                    break;
                case 1:
                    stopProgressDialog();
                    TranslucentActivity.Companion.startWithMessage(this, 1, StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_visitor_call_limit), "【" + response.getAnswerNumber() + "】"));
                    break;
                case 2:
                    stopProgressDialog();
                    TranslucentActivity.Companion.startWithMessage(this, 1, StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_visitor_call_over), "【" + response.getAccountName() + "】"));
                    break;
                case 3:
                    stopProgressDialog();
                    TranslucentActivity.Companion.startWithMessage(this, 3, (CharSequence) response.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPhoneCallFailed(String errorMsg) {
        LogUtils.error("onPhoneCallResponseFailed");
        // Closes the loading dialog without showing the error text to the user.
        stopProgressDialog();

    }

    public void onCallStatus(String username, String type) {
    }

}
