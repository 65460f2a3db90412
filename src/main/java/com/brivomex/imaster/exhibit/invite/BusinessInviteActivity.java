/*
 * Collects an appointment date, time and optional place for one or more selected invitees, builds
 * one request bean per invitee and hands the whole batch to InvitePresenter. startWithSubject
 * packs the Parcelable list and subject id into the Intent, and onCreate reads them back and uses
 * the first entry to choose how the adapter shows the list. The toolbar's right button runs
 * submitInvite. The presenter answers through onSuccess or onError. The sent flag lets onDestroy
 * decide whether event 16 was already posted or event 18 must be posted now.
 */
package com.brivomex.imaster.exhibit.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.invite.adapter.InviteAdapter;
import com.brivomex.imaster.exhibit.invite.contract.InviteResultCallback;
import com.brivomex.imaster.exhibit.invite.presenter.InvitePresenter;
import com.brivomex.imaster.exhibit.model.request.MutilInviteRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 商务邀约：观众邀约展商，或展商邀约观众（可多选）
 * <p>
 * 结果通过 EventBus 通知：16 邀约成功，18 放弃邀约（未发送就关闭）
 */
public class BusinessInviteActivity extends EFBaseActivity implements InviteResultCallback {

    /**
     * Intent extra keys shared by startWithSubject and onCreate; renaming one side alone makes
     * onCreate read nothing.
     */
    private static final String KEY_INVITE_LIST = "KEY_INVITE_LIST";
    private static final String KEY_SUBJECT_ID = "KEY_SUBJECT_ID";

    @BindView(R.id.rv_invite_list)
    RecyclerView mInviteList;
    @BindView(R.id.tv_invite_date)
    TextView mTextInviteDate;
    @BindView(R.id.tv_invite_time)
    TextView mTextInviteTime;
    @BindView(R.id.et_invite_place)
    EditText mEditInvitePlace;

    @BindString(R.string.invite_edit_time)
    String mLabelSelectDate;
    @BindString(R.string.toast_invite_select_date)
    String mTipSelectDate;
    @BindString(R.string.toast_invite_select_time)
    String mTipSelectTime;
    @BindString(R.string.dialog_loding)
    String mLoading;

    private Unbinder unbinder;

    private InvitePresenter presenter;

    /**
     * Copy of the incoming list. Entries may be of either type, since submitInvite checks each
     * one, but the adapter mode comes from the first entry only.
     */
    private final ArrayList<Parcelable> invitees = new ArrayList<>();

    /**
     * Kept as an empty string rather than null, so every request bean carries a non-null subject
     * id.
     */
    private String subjectId = "";

    /**
     * Set only in onSuccess. onDestroy reads it to choose between posting nothing and posting the
     * give-up event 18.
     */
    private boolean sent;

    /**
     * 邀约列表中的展商（ExhibitorListData）或观众（VisitorListData）
     */
    public static void start(Context context, ArrayList<Parcelable> list) {
        // Passes an empty subject id, which onCreate keeps as "".
        startWithSubject(context, "", list);
    }

    /**
     * @param subjectId 邀约关联的采购需求 id
     */
    public static void startWithSubject(Context context, String subjectId, ArrayList<Parcelable> list) {
        // A null context or a null or empty list starts nothing, so the screen never opens with
        // nobody to invite.
        if (context == null || list == null || list.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, BusinessInviteActivity.class);
        intent.putParcelableArrayListExtra(KEY_INVITE_LIST, list);
        intent.putExtra(KEY_SUBJECT_ID, subjectId);
        // A non-Activity context, such as the application, has no task to start into, so Android
        // needs FLAG_ACTIVITY_NEW_TASK here.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_invite);
        unbinder = ButterKnife.bind(this);
        ArrayList<Parcelable> list = getIntent().getParcelableArrayListExtra(KEY_INVITE_LIST);
        if (list != null) {
            invitees.addAll(list);
        }
        String subject = getIntent().getStringExtra(KEY_SUBJECT_ID);
        // Falls back to "" when the extra is absent, so the subject id is never null.
        subjectId = subject == null ? "" : subject;
        initToolbar();
        // Only the first entry decides the mode. For example, [ExhibitorListData, …] gives true,
        // while an empty list or a VisitorListData first gives false.
        boolean isExhibitor = !invitees.isEmpty() && invitees.get(0) instanceof ExhibitorListData;
        mInviteList.setLayoutManager(new LinearLayoutManager(this));
        mInviteList.setAdapter(new InviteAdapter(this, invitees, isExhibitor));
        // The presenter is created last; submitInvite can only run after this, from the toolbar
        // button.
        presenter = new InvitePresenter(this);
    }

    private void initToolbar() {
        initToolbar(R.drawable.back_navigate, getString(R.string.title_business_invite), true)
                .setNavigationOnClickListener(v -> finish());
        setSubTitleEnable(true);
        ButtonItem sendItem = new ButtonItem();
        sendItem.setTitle(getString(R.string.exhibitor_select_confirm));
        // The toolbar button is the only path into submitInvite.
        sendItem.setListener(v -> submitInvite());
        addRightIcon(sendItem);
    }

    @OnClick(R.id.tv_invite_date)
    public void onSelectDate(View view) {
        // The fair's start and end dates from AppConfigManager bound the picker. toCalendar yields
        // null for a missing or unparsable date, and that null is passed to setRangDate as is.
        Calendar start = toCalendar(AppConfigManager.getStartDate());
        Calendar end = toCalendar(AppConfigManager.getEndDate());
        // Only year, month and day are enabled. The choice is written as yyyy-MM-dd text, which
        // submitInvite later sends unchanged as the appointment date.
        TimePickerView picker = new TimePickerBuilder(this, (date, v) -> mTextInviteDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd")))
                .setTitleText(mLabelSelectDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setCancelColor(ThemeUtils.getThemeColor())
                .setSubmitColor(ThemeUtils.getThemeColor())
                .setRangDate(start, end)
                .build();
        picker.show();
    }

    @OnClick(R.id.tv_invite_time)
    public void onSelectTime(View view) {
        // Only hour and minute are enabled. For example, 9:05 is written as "09:05", which is sent
        // unchanged as the appointment time.
        TimePickerView picker = new TimePickerBuilder(this, (date, v) -> mTextInviteTime.setText(DateUtils.formatDate(date, "HH:mm")))
                .setTitleText(mTipSelectTime)
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .setCancelColor(ThemeUtils.getThemeColor())
                .setSubmitColor(ThemeUtils.getThemeColor())
                .build();
        picker.show();
    }

    /**
     * Returns null instead of throwing for empty or unparsable input.
     */
    private static Calendar toCalendar(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        Date parsed = DateUtils.parseDate(date, "yyyy-MM-dd");
        return parsed == null ? null : DateUtils.dateToCalendar(parsed);
    }

    private void submitInvite() {
        // Rapid repeat taps on send are dropped, so the same batch is not submitted twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        String date = mTextInviteDate.getText().toString().trim();
        String time = mTextInviteTime.getText().toString().trim();
        // The date is checked before the time, so with both empty only the date tip is shown.
        if (TextUtils.isEmpty(date)) {
            showToast(mTipSelectDate);
            return;
        }
        if (TextUtils.isEmpty(time)) {
            showToast(mTipSelectTime);
            return;
        }
        // The place is optional; a blank field is sent as an empty string.
        String place = mEditInvitePlace.getText().toString().trim();
        // If no user info is loaded, the user's own id and the subject type are null in every
        // bean.
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        ArrayList<MutilInviteRequest.RequestBean> beans = new ArrayList<>();
        // Builds one bean per invitee. For example, 3 selected exhibitors give 3 beans that share
        // date, time, place and subject, each with its own exhibitor id and the user's visitor id.
        for (Parcelable invitee : invitees) {
            MutilInviteRequest.RequestBean bean = new MutilInviteRequest.RequestBean();
            // An entry of neither type still produces a bean, carrying only date, time, place and
            // subject fields.
            if (invitee instanceof ExhibitorListData) {
                // 观众邀约展商
                bean.setExhibitorId(((ExhibitorListData) invitee).getId());
                bean.setVisitorId(user != null ? user.getVisitorId() : null);
            } else if (invitee instanceof VisitorListData) {
                // 展商邀约观众
                bean.setExhibitorId(user != null ? user.getExhibitorId() : null);
                bean.setVisitorId(((VisitorListData) invitee).getId());
            }
            bean.setAppointDate(date);
            bean.setAppointTime(time);
            bean.setAppointPlace(place);
            bean.setSubjectType(user != null ? user.getSubjectType() : null);
            bean.setSubjectId(subjectId);
            beans.add(bean);
        }
        // The dialog stays up until onSuccess or onError stops it.
        startProgressDialog(mLoading);
        presenter.sendInvites(beans);
    }

    @Override
    public void onSuccess() {
        stopProgressDialog();
        // Set before finish so that onDestroy does not also post event 18.
        sent = true;
        // Event 16 tells subscribers that the invites went out.
        EventBus.getDefault().post(new MessageEvent(16));
        finish();
    }

    @Override
    public void onError(String message) {
        stopProgressDialog();
        // The screen stays open with its inputs kept, so the user can correct them and send again.
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any destroy without a prior success posts 18, whether from back, toolbar navigation or
        // the system.
        if (!sent) {
            EventBus.getDefault().post(new MessageEvent(18));
        }
        // Guards the case where onCreate ended before binding ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
