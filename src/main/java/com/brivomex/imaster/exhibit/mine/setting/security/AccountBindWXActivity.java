/*
 * Shows whether the account is bound to WeChat and lets the user change it. Each onResume shows a
 * loading view and asks the presenter for the bind info. onBindInfoLoaded stores the bound flag
 * and shows either the WeChat name or an unbound label; a failure shows a network error view whose
 * retry reloads. The one button reads that flag: when bound, it asks for confirmation and then has
 * the presenter unbind. Otherwise, if the client is installed, it sends a WeChat auth request
 * through the app's WeChat API.
 */
package com.brivomex.imaster.exhibit.mine.setting.security;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.event.MineEventManager;
import com.brivomex.imaster.exhibit.mine.setting.BindAccountContract;
import com.brivomex.imaster.exhibit.mine.setting.presenter.BindAccountPresenter;
import com.brivomex.imaster.exhibit.model.response.GetBindInfoResponse;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class AccountBindWXActivity extends EFBaseActivity implements BindAccountContract.View2 {

    @BindString(R.string.title_mine_bind_account)
    String mTitleName;
    @BindView(R.id.bind_state)
    TextView mBindStateView;
    private BindAccountContract.Presenter presenter;
    private Unbinder unbinder;
    String progressMessage;
    /**
     * Set only from loaded bind info and cleared after a successful unbind. It starts false, so a
     * tap before the first load starts binding, not unbinding.
     */
    private boolean isBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx);
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate refreshes the bind state every time the
        // screen returns to the foreground.
        loadBindInfo();
    }

    private void loadBindInfo() {
        showLoadingView();
        presenter.loadBindInfo();
    }

    private void initView() {
        initToolbar(R.drawable.back_navigate, mTitleName, true)
                .setNavigationOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void initPresenter() {
        presenter = new BindAccountPresenter(this);
    }

    @OnClick(R.id.wx_bind)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_bind:
                // A bound account is unbound only through the confirm handler; the cancel handler
                // just dismisses the dialog.
                if (isBound) {
                    DialogHelper.showDialogWithColors(this,
                            "解绑后无法使用微信登录，是否确认解绑？",
                            "确认解绑",
                            "取消",
                            false,
                            ThemeUtils.getThemeColor(),
                            getResources().getColor(R.color.color6E7580),
                            this::onConfirmUnbind, AccountBindWXActivity::onCancelUnbind);
                } else {
                    //微信登录
                    if (!App.getInstance().getWxApi().isWXAppInstalled()) {
                        Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    } else {
                        // The request asks for the snsapi_userinfo scope. Nothing in this activity
                        // receives the reply, so the label changes only when loadBindInfo runs
                        // again, for example on resume.
                        MineEventManager.getInstance().onEvent("mine_bind");
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        App.getInstance().getWxApi().sendReq(req);
                    }
                }
                break;
        }
    }

    /**
     * The dialog is dismissed before the progress dialog appears; onUnbindSuccess or
     * onUnbindFailed closes that progress dialog.
     */
    private void onConfirmUnbind(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        startProgressDialog(progressMessage);
        presenter.unbindAccount();
    }

    /**
     * Static because it touches no activity state.
     */
    private static void onCancelUnbind(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public void onUnbindSuccess() {
        // Clearing the flag makes the next tap offer binding again without waiting for a reload.
        isBound = false;
        stopProgressDialog();
        showToast("操作成功");
        mBindStateView.setText("未绑定");
    }

    @Override
    public void onUnbindFailed(String msg) {
        stopProgressDialog();
        showToast(msg);
    }

    @Override
    public void onBindInfoLoaded(GetBindInfoResponse response) {
        hiddenEmptyView();
        // A null response only hides the loading view, leaving isBound and the label unchanged.
        if (null == response) {
            return;
        }
        String wxName = response.getWechatUserName();
        isBound = response.isWechatBindStatus();
        if (isBound) {
            mBindStateView.setText(wxName);
        } else {
            mBindStateView.setText("未绑定");
        }
    }

    private void onRetryClicked(View v) {
        loadBindInfo();
    }

    @Override
    public void onBindInfoFailed(String msg) {
        // The retry action calls loadBindInfo, which shows the loading view again before the next
        // request.
        showNetErrorView(msg, this::onRetryClicked);
    }
}
