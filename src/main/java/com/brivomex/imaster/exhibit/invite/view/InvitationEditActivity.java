/*
 * Screen for composing an invite to a user whose details arrive as intent extras. onCreate binds
 * the views, reads the extras, sets up the toolbar and role-based layout, and then fills the name
 * fields. Audience users must first pick a receptionist in EmployeeListActivity; the result comes
 * back through onActivityResult and supplies the id sent on submit. Other users send the invitee's
 * own id. Submitting goes through InviteStartPresenter, whose onSuccess or onError callback closes
 * the progress dialog. Message and call rows route either to an employee list or to a chat, or to
 * a notice screen.
 */
package com.brivomex.imaster.exhibit.invite.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra;
import com.brivomex.imaster.exhibit.invite.InviteContract;
import com.brivomex.imaster.exhibit.invite.presenter.InviteStartPresenter;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;
import java.util.Date;

public class InvitationEditActivity extends EFBaseActivity implements InviteContract.InviteCallback {
    @BindView(R.id.tv_invitation_edit_company_name)
    TextView mTextCompanyName;
    @BindView(R.id.tv_invitation_edit_name)
    TextView mTextName;
    @BindView(R.id.tv_invitation_edit_time)
    TextView mTextInviteTime;
    @BindView(R.id.tv_invitation_edit_people)
    TextView mTextRecptionistName;
    @BindString(R.string.text_invitation_edit_content)
    String mTextInviteContent;
    @BindView(R.id.itv_msg)
    TextView mItvMsg;
    @BindView(R.id.itv_phone)
    TextView mItvPhone;
    @BindString(R.string.invite_edit_time)
    String mLabelSelectTime;
    @BindString(R.string.reception_edit_select_people)
    String mTipSelectTime;
    @BindString(R.string.dialog_loding)
    String mLoading;
    @BindString(R.string.toast_invitation_send_success)
    String mHandleSuccess;
    @BindView(R.id.arll_invite_edit_peple)
    AutoRelativeLayout arll_invite_edit_peple;
    @BindView(R.id.ll_invitation_call_phone)
    AutoLinearLayout ll_invitation_call_phone;
    @BindView(R.id.sp_invite_edit_peple_line)
    View sp_invite_edit_peple_line;
    /**
     * Read once when the activity is built and fixed afterwards; it decides the layout, the submit
     * id and the toast text. onViewClicked, by contrast, asks UserHelper again.
     */
    private Boolean isAudience = UserHelper.getInstance().isAudience();
    private InvitationIntentExtra invitationInfo;
    private String startDate;
    private String endDate;
    TimePickerView timePicker;
    /**
     * Set only from the EmployeeListActivity result, and the id that submitInvite sends for
     * audience users.
     */
    private String receptionId;
    private String receptionName;
    private Unbinder unbinder;
    private InviteContract.InviteContractView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_edit);
        // Binding must come before setupToolbar, which changes the visibility of bound views;
        // parseIntent must run before initData, which reads invitationInfo.
        unbinder = ButterKnife.bind(this);
        parseIntent();
        setupToolbar();
        initData();
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, getString(R.string.invite_edit_title), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setSubTitleEnable(true);

        ButtonItem shareButtonItem = new ButtonItem();
        shareButtonItem.setTitle(getString(R.string.exhibitor_select_confirm));
        shareButtonItem.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitInvite();
            }
        });
        // The single right-side toolbar button is the submit action for the whole screen.
        addRightIcon(new ButtonItem[]{shareButtonItem});

        // Audience users see the receptionist row and its divider. Other users lose the
        // receptionist row, and the call-phone row then shows only when LOG_ENABLED is false.
        if (isAudience) {
            arll_invite_edit_peple.setVisibility(View.VISIBLE);
            sp_invite_edit_peple_line.setVisibility(View.VISIBLE);
        } else {
            if (FeatureFlags.LOG_ENABLED) {
                ll_invitation_call_phone.setVisibility(View.GONE);
            } else {
                ll_invitation_call_phone.setVisibility(View.VISIBLE);
            }
            arll_invite_edit_peple.setVisibility(View.GONE);

        }

        mItvMsg.setTextColor(ThemeUtils.getThemeColor());
        mItvPhone.setTextColor(ThemeUtils.getThemeColor());
    }

    private void parseIntent() {
        // The JSON extra is the default source of the invitee details.
        invitationInfo = JsonUtils.fromJson(getIntent().getStringExtra("InvitationExtraInfo"), InvitationIntentExtra.class);
        // These locals hide the fields of the same names, so this method leaves the receptionId
        // and receptionName fields untouched.
        String receptionName = getIntent().getStringExtra("INVITE_NAME");
        String receptionId = getIntent().getStringExtra("INVITE_ID");
        // When both the name and the id extras are non-empty, they replace the parsed JSON
        // entirely; the other three constructor arguments are empty strings.
        if (!TextUtils.isEmpty(receptionName) && !TextUtils.isEmpty(receptionId)) {
            invitationInfo = new InvitationIntentExtra(receptionId, receptionName, "", "", "");
        }
    }

    private void initData() {
        // The event's date range is read once here and later bounds the date picker.
        startDate = AppConfigManager.getStartDate();
        endDate = AppConfigManager.getEndDate();
        // Created here so that onDestroy can cancel the presenter's in-flight request.
        presenter = new InviteStartPresenter(this);


        mTextCompanyName.setText(invitationInfo.getInvitedCorpName());
        String invitedUserName = invitationInfo.getInvitedUserName();

        // Names over 13 characters are cut to their first 12 plus an ellipsis. For example, a
        // 14-character name shows 12 characters and then "...  ", while a 13-character name shows
        // in full with two trailing spaces. An empty name shows as empty.
        mTextName.setText(invitedUserName.length() > 13 ? invitedUserName.substring(0, 12) + "...  " : "".equals(invitedUserName) ? "" : invitedUserName + "  ");
    }

    @OnClick(R.id.tv_invitation_edit_time)
    public void onTimeSelect(View view) {
        // The picker is built lazily on the first tap and reused afterwards, so its range stays
        // the one read in initData.
        if (timePicker == null) {
            showTimePicker();
        }
        timePicker.show();
    }

    private void submitInvite() {
        // Audience users can't submit until a receptionist name has been filled in by
        // onActivityResult.
        if (isAudience && TextUtils.isEmpty(mTextRecptionistName.getText().toString())) {
            showToast(mTipSelectTime);
            return;
        }
        // The dialog opened here is closed only by the presenter's onSuccess or onError callback.
        startProgressDialog(mLoading);
        // Audience invites go to the chosen receptionist; other users invite the person described
        // by the intent extras.
        presenter.sendInvite(isAudience ? receptionId : invitationInfo.getInvitedId());
    }

    @OnClick({R.id.ll_invitation_send_message, R.id.ll_invitation_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_invitation_send_message:
                // Repeated taps within the fast-click window are ignored.
                if (ClickUtils.isFastClick())
                    return;
                // The limit check applies only to users who are neither tourists nor audience, and
                // only when a saved limit exists with its IM flag set.
                if (!UserHelper.getInstance().isTouristUser() && !UserHelper.getInstance().isAudience() && SharePreferHelper.getLimit() != null && SharePreferHelper.getLimit().isIm()) {
                    showToast(getString(R.string.msg_tip_limit_func));
                    return;
                }
                if (isAudience) {
                    // Audience users choose a staff member of the invited party rather than
                    // opening a chat directly.
                    EmployeeListActivity.Companion.start(this, invitationInfo.getInvitedId(), invitationInfo.getInvitedAvatar(), "");
                } else {
                    ActivityNavigator.trackChat(invitationInfo.getInvitedId());
                    // The title_im format receives the invitee's name and then the invitee's
                    // company name.
                    String chatTitle = String.format(getString(R.string.title_im), invitationInfo.getInvitedUserName(), invitationInfo.getInvitedCorpName());
                    TUIC2CChatActivity.startChatActivity(invitationInfo.getInvitedId(), chatTitle, "Tourts");
                }
                break;
            case R.id.ll_invitation_call_phone:
                // This row is visible only for non-audience users, and only when LOG_ENABLED is
                // false.
                FuncNavigator.showTranslucentNotice(this, invitationInfo.getUserAccountId());
                break;
            default:
                break;
        }
    }

    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendar.getTimeInMillis());
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker shows only the date columns, so the chosen date is stored as
                // yyyy-MM-dd text.
                mTextInviteTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }

        })
                .setTitleText(mLabelSelectTime)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setCancelColor(ThemeUtils.getThemeColor())
                .setSubmitColor(ThemeUtils.getThemeColor())
                .setRangDate(toCalendar(startDate), parseCalendar(endDate))
                .build();
        // With isDialog(true) the picker runs inside a dialog, which is changed here to fill the
        // width and slide in from the bottom.
        Dialog dialog = timePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom
            }
        }
    }

    private Calendar parseCalendar(String date) {
        // Returns null when the date is null or empty, instead of trying to parse it.
        return TextUtils.isEmpty(date) ? null : toCalendar(date);
    }

    private Calendar toCalendar(String date) {
        Date dateObj = DateUtils.parseDate(date, "yyyy-MM-dd");
        return DateUtils.dateToCalendar(dateObj);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views and removes their click listeners; a second call would
        // throw from the binding class.
        unbinder.unbind();
        // presenter.cancelRequest cancels any invite request still in flight.
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }

    @Override
    public void onSuccess() {
        stopProgressDialog();
        // Audience users see the standard success text, while other users see the pool-specific
        // text.
        showToast(isAudience ? mHandleSuccess : getString(R.string.toast_invitation_send_pool_success));
        // Sends the invite-count update action to any receivers registered for it.
        BroadcastSender.getInstance().send(this, "com.invite.update.count");
        //延时500毫秒关闭当前页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

    }

    @OnClick(R.id.tv_invitation_edit_people)
    public void onReceptionistSelect(View view) {
        Intent intent = new Intent(this, EmployeeListActivity.class);
        // Request code 10 must match the check in onActivityResult. The isSelect extra is passed
        // as the string "true", not as a boolean.
        intent.putExtra("actorData", invitationInfo.getInvitedId());
        intent.putExtra("isSelect", "true");
        startActivityForResult(intent, 10);
    }

    @Override
    public void onError(String message) {
        stopProgressDialog();
        showToast(message);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so any earlier choice is kept.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {

            receptionId = data.getStringExtra("receptionId");
            receptionName = data.getStringExtra("receptionName");
            // Filling this text view is what satisfies the audience check in submitInvite.
            mTextRecptionistName.setText(receptionName);

        }
    }

}
