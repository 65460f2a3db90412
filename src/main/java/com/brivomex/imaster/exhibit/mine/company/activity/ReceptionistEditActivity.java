/*
 * Lets the user add a new receptionist or edit an existing one, with the mode taken from the
 * "isEdit" extra that startEdit and startAdd set next to the employee serialized as JSON. onCreate
 * binds views, then initData reads the extras, initViews fills in and locks fields, and
 * initListeners wires the save button. On save, the presenter receives employeeDetail and reads
 * the form back through the View2 getters. It answers through showError or onSaveSuccess, and
 * onSaveSuccess broadcasts "com.receptionist.update" so ReceptionistListActivity reloads its list.
 */
package com.brivomex.imaster.exhibit.mine.company.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.widget.SubTitle;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.company.ReceptionistEditContract;
import com.brivomex.imaster.exhibit.mine.company.presenter.ReceptionistEditPresenter;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

/**
 * 接待人员编辑页面
 */

public class ReceptionistEditActivity extends EFBaseActivity implements ReceptionistEditContract.View2 {

    @BindView(R.id.title_receptionist)
    SubTitle mSubTitle;
    @BindView(R.id.btn_confirm_save)
    Button mSubButton;
    @BindView(R.id.et_recept_name)
    EFPublicEditText mEditName;
    @BindView(R.id.et_recept_title)
    EFPublicEditText mEditTitle;
    @BindView(R.id.et_recept_phone)
    public EFPublicEditText mEditPhone;
    @BindView(R.id.et_recept_email)
    public EFPublicEditText mEditEmail;
    private Unbinder unbinder;

    @BindString(R.string.base_add_success_done)
    String mTipHandleSuccess;
    @BindString(R.string.base_toast_modify_success)
    String mTipHandleUpdateSuccess;
    @BindString(R.string.reception_edit_hint_name)
    String mTipEmptyName;
    @BindString(R.string.reception_edit_hint_title)
    String mTipEmptyTitle;
    @BindString(R.string.my_info_tip_email_error)
    String mTipEmailFormatError;
    @BindString(R.string.reception_management_edit_title)
    String mTextEditTitle;
    @BindString(R.string.reception_management_add_title)
    String mTextAddTitle;
    @BindString(R.string.dialog_submit)
    String mTipSubmit;
    @BindString(R.string.reception_management_add)
    String mTitle;

    /**
     * Parsed from the intent JSON. In add mode it is a fresh EmployeeDetailData; in edit mode it
     * is the employee that was passed in. It is the object handed to presenter.saveEmployee.
     */
    EmployeeDetailData employeeDetail;
    /**
     * The fields below are copied from employeeDetail only in edit mode; in add mode they stay
     * null, so getEmployeeId returns null and both optional checks return false.
     */
    private boolean isEdit;
    private String employeeId;
    private String employeeName;
    private String easemobAccount;
    private String post;
    private String mobile;
    private String email;

    private ReceptionistEditContract.Presenter presenter;

    /**
     * Both starters use the same "panam_data_info" key, which initData parses back with
     * JsonUtils.fromJson.
     */
    public static void startEdit(Context context, EmployeeDetailData employeeDetail) {
        Intent intent = new Intent(context, ReceptionistEditActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("panam_data_info", JsonUtils.toJson(employeeDetail));
        context.startActivity(intent);
    }

    /**
     * An empty employee is still serialized, so initData finds JSON to parse under the same key in
     * add mode too.
     */
    public static void startAdd(Context context) {
        Intent intent = new Intent(context, ReceptionistEditActivity.class);
        intent.putExtra("panam_data_info", JsonUtils.toJson(new EmployeeDetailData()));
        intent.putExtra("isEdit", false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receptionist_edit);
        // Must follow setContentView, because the binding looks up required views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        // initData runs before initViews, which reads isEdit, the copied values and mTitle.
        initData();
        initViews();
        initListeners();
        AnalyticsTracker.getInstance().onEvent("staffProfileEditPage_view");
    }

    private void initData() {
        //先取出传递过来的是需要编辑还是添加
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        employeeDetail = JsonUtils.fromJson(getIntent().getStringExtra("panam_data_info"), EmployeeDetailData.class);
        if (isEdit) {
            employeeId = employeeDetail.getId();
            employeeName = employeeDetail.getName();
            easemobAccount = employeeDetail.getEasemobAccount();
            post = employeeDetail.getPost();
            mobile = employeeDetail.getMobile();
            email = employeeDetail.getEmail();
            // Replaces the add-mode title that ButterKnife.bind already placed in mTitle; this
            // only works because binding happened first.
            mTitle = getResources().getString(R.string.reception_management_edit);
        }
    }


    private void initViews() {
        //初始化toolbar

        initToolbar(R.drawable.back_navigate, mTitle, false).setNavigationOnClickListener(view -> onBackClick(view));
        // Created before initListeners attaches the save click, so onSaveClick always finds a
        // presenter.
        presenter = new ReceptionistEditPresenter(this);
        if (isEdit) {
            //编辑模式需要回显数据
            if (!TextUtils.isEmpty(employeeName)) {
                mEditName.getContentEditText().setText(employeeName);
            }
            if (!TextUtils.isEmpty(post)) {
                mEditTitle.getContentEditText().setText(post);
            }
            if (!TextUtils.isEmpty(mobile)) {
                // An existing mobile is shown greyed and cannot be focused, so it cannot be
                // changed; isMobileOptional reports this case to the presenter.
                mEditPhone.getContentEditText().setFocusable(false);
                mEditPhone.getContentEditText().setClickable(false);
                mEditPhone.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
                mEditPhone.getContentEditText().setText(mobile);
                mEditPhone.EditTextCheck();
            }
            if (!TextUtils.isEmpty(email)) {
                // Same locking as the phone field, reported through isEmailOptional.
                mEditEmail.getContentEditText().setFocusable(false);
                mEditEmail.getContentEditText().setClickable(false);
                mEditEmail.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
                mEditEmail.getContentEditText().setText(email);
                mEditEmail.EditTextCheck();
            }
            mSubTitle.setTitle(mTextEditTitle);
        } else {
            //添加模式
            mSubTitle.setTitle(mTextAddTitle);

        }
    }

    private void onBackClick(View view) {
        finish();
    }


    private void initListeners() {
        mSubButton.setOnClickListener(view -> onSaveClick(view));
    }


    private void onSaveClick(View view) {
        // A fast click or a missing employeeDetail skips the save.
        if (ClickUtils.isFastClick() || employeeDetail == null) {
            return;
        }
        AnalyticsTracker.getInstance().onEvent("staffProfileEditPage_saveBtn_click");
        // The dialog opens before the request; showError and onSaveSuccess both close it.
        startProgressDialog(mTipSubmit);
        presenter.saveEmployee(employeeDetail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so no view getter may run after this.
        unbinder.unbind();
    }

    @Override
    public String getName() {
        // Trimmed, so a name made only of spaces is read as empty.
        String name = mEditName.getContentEditText().getText().toString().trim();
        return name;
    }

    @Override
    public String getPost() {
        String title = mEditTitle.getContentEditText().getText().toString().trim();
        return title;
    }

    @Override
    public String getEmployeeId() {
        return employeeId;
    }

    @Override
    public boolean isEditMode() {
        return isEdit;
    }

    @Override
    public boolean isPhoneClickable() {
        return mEditPhone.isClickable();
    }

    @Override
    public boolean isEmailClickable() {
        return mEditEmail.isClickable();
    }

    /**
     * Every space is removed, not just the outer ones: "138 0000 1111" becomes "13800001111".
     */
    @Override
    public String getMobile() {
        //将电话中的空格都剔除
        return mEditPhone.getContentEditText().getText().toString().replace(" ", "");
    }

    @Override
    public String getEmail() {
        // Removes spaces anywhere in the email, the same way getMobile does.
        return mEditEmail.getContentEditText().getText().toString().replace(" ", "");
    }

    @Override
    public String getNameErrorMessage() {
        return mTipEmptyName;
    }

    /**
     * 编辑模式下已有的手机号不可修改，不再校验格式
     */
    @Override
    public boolean isMobileOptional() {
        // True only when editing an employee who already had a mobile. In add mode, or when that
        // employee had none, it is false and the field stays editable.
        return isEdit && !TextUtils.isEmpty(mobile);
    }

    /**
     * 编辑模式下已有的邮箱不可修改，不再校验格式
     */
    @Override
    public boolean isEmailOptional() {
        return isEdit && !TextUtils.isEmpty(email);
    }

    /**
     * 接待人员页面没有单位输入项
     */
    @Override
    public boolean isCompanyRequired() {
        // This screen has no company field, so getCompanyName returns an empty string.
        return false;
    }

    @Override
    public String getCompanyName() {
        return "";
    }

    /**
     * 显示出错信息
     *
     * @param msg 错误信息
     */
    @Override
    public void showError(String msg) {
        // The dialog closes first, so every failure dismisses it. An empty message closes it
        // without a toast.
        stopProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * 保存成功之后的处理
     */
    @Override
    public void onSaveSuccess() {
        stopProgressDialog();
        if (isEdit) {
            showToast(mTipHandleUpdateSuccess);
        } else {
            showToast(mTipHandleSuccess);
        }
        // Sent before finish; the list screen listens for this action and reloads.
        BroadcastSender.getInstance().sendBroadcast(this, "com.receptionist.update");
        finish();
    }
}
