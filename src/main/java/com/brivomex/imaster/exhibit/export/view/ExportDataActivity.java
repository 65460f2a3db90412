/*
 * Hosts the export form: it reads which item to export from the launching intent, prefills the
 * recipient address, validates what the user typed and asks the presenter to mail the export. The
 * presenter reports back through onExportSuccess or onExportFailed, and both close the progress
 * dialog opened before the request. Destroying the screen cancels any pending request.
 */
package com.brivomex.imaster.exhibit.export.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.export.ExportContract;
import com.brivomex.imaster.exhibit.export.presenter.ExportPresenter;

public class ExportDataActivity extends EFBaseActivity implements ExportContract.ExportView {

    @BindView(R.id.et_export_email)
    EditText mEditEmail;
    @BindView(R.id.btn_export_confirm)
    Button mBtnConfirm;
    @BindString(R.string.export_title_name)
    String mTitleName;

    private String actorId; //展商id
    private int pageType;
    private ExportContract.ExportPresenter presenter;
    private String productId;

    private String email;
    private String psnName;

    private Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        setContentView(R.layout.activity_data_export);
        // Binding must come before initViews, which writes into mEditEmail.
        unbinder = ButterKnife.bind(this);
        initIntentParams();
        initViews();
    }

    private void initIntentParams(){
        // pageType 11, also the default, means a product export and 10 an exhibitor export; for
        // any other value neither id is read.
        pageType = getIntent().getIntExtra("pageType", 11);
        if (pageType == 11)
            productId = getIntent().getStringExtra("productId");
        else if (pageType == 10)
            actorId = getIntent().getStringExtra("actorId");
    }

    private void initViews(){
        presenter = new ExportPresenter(this);
        email = presenter.getEmail(this);
        psnName = presenter.getPsnName(this);
        // getEmail already turns a missing user into an empty string; this check also covers a
        // stored user whose email is null.
        mEditEmail.setText(null == email ? "" : email);
        initToolbar(R.drawable.back_navigate, "", true).setNavigationOnClickListener(this::onBackClick);

    }

    private void onBackClick(View view){
        finish();
    }

    @OnClick(R.id.btn_export_confirm)
    public void onExport(View view){
        String emailTo = mEditEmail.getText().toString();
        if (!isEmailValid(emailTo)){
            return ;
        }
        // The dialog opens only after validation passes, so a rejected address never leaves a
        // spinner waiting for a callback.
        startProgressDialog(getResources().getString(R.string.dialog_export));
        if (pageType == 11){
            presenter.exportExhibits(productId, emailTo, psnName);
        } else if (pageType == 10){
            presenter.exportExhibitors(actorId, emailTo, psnName);
        }
    }


    private boolean isEmailValid(String email){
        if (TextUtils.isEmpty(email)) {
            showToast("请填写邮箱");
            return false;
        }

        // A malformed address also clears the field, while an empty one only shows a toast.
        if (!new EmailValidator().isEmail(email)){
            showToast("邮箱格式不正确");
            mEditEmail.setText("");
            return false;
        }
        return true;
    }

    @Override
    public void onExportSuccess() {
        stopProgressDialog();
        // Finishing is deferred by the Handler below so the success toast shows while the form is
        // still in front.
        showToast("已发送到邮箱");

        //延时0.6s后finish
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ExportDataActivity.this.finish();
            }
        }, 600);

    }

    @Override
    public void onExportFailed(String errorInfo) {
        stopProgressDialog();
        showToast(errorInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancelling the stored call stops a request still in flight after this screen closes.
        presenter.cancelExport();
    }
}
