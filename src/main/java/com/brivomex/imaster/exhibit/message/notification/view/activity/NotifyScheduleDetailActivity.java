/*
 * Shows the detail of one schedule entry. The activity is opened with a schedule id, asks
 * MeetingDetailPresenterImpl to load it and renders the returned meeting into the bound views.
 * onCreate binds the views, registers listeners, reads the id and creates the presenter before the
 * first loadData, because loadData shows the loading state and then calls the presenter with
 * scheduleId. The presenter answers through onMeetingLoaded, which hides the empty view and runs
 * fillDetail, or through onMeetingError, which turns the empty view into a retry screen.
 * Pull-to-refresh and both retry paths lead back into loadData.
 */
package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.meeting.adapter.IconAdapter;
import com.brivomex.imaster.exhibit.message.notification.MeetingContract;
import com.brivomex.imaster.exhibit.message.notification.presenter.MeetingDetailPresenterImpl;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.liu.languagelib.LanguageUtils;

/**
 * 日程详情
 */
public class NotifyScheduleDetailActivity extends EFBaseActivity implements MeetingContract.View {
    /**
     * Bottom button bar; bindListeners hides it and nothing in this class shows it again.
     */
    @BindView(R.id.rl_bottom_button)
    RelativeLayout mBottomBtn;
    @BindView(R.id.ev_message_notify_empty)
    EFEmptyView mEmptyView;

    @BindView(R.id.tv_title_time)
    TextView mTitleTime;
    @BindView(R.id.tv_speaker)
    TextView mTvActiveSpeaker;
    @BindView(R.id.rv_icon)
    RecyclerView mRvIcon;
    @BindView(R.id.iv_speaker)
    ImageView mIvActiveSpeaker;
    @BindView(R.id.tv_state)
    TextView mTvActiveState;
    @BindView(R.id.tv_time)
    TextView mTvActiveTime;

    @BindView(R.id.tv_active_name_cn)
    TextView mTvActiveNameCn;
    @BindView(R.id.tv_active_name_en)
    TextView mTvActiveNameEn;

    @BindView(R.id.tv_speaker_desc_cn)
    TextView mTvSpeakerDescCn;
    @BindView(R.id.tv_speaker_desc_en)
    TextView mTvSpeakerDescEn;

    @BindView(R.id.tv_active_language_cn)
    TextView mTvActiveLangCn;
    @BindView(R.id.tv_active_language_en)
    TextView mTvActiveLangEn;

    @BindView(R.id.tv_active_addr_cn)
    TextView mTvActiveAddrCn;
    @BindView(R.id.tv_active_addr_en)
    TextView mTvActiveAddrEn;

    @BindView(R.id.tv_active_join)
    TextView mTvActiveJoin;

    /**
     * Pull-to-refresh container; both presenter callbacks stop its spinner.
     */
    @BindView(R.id.rl_message_notify_refresh)
    SwipeRefreshLayout mRefreshView;
    /**
     * Text toasted when retry is tapped with no network available.
     */
    @BindString(R.string.toast_nouse)
    String mNoneNetWorkStr;

    private MeetingContract.Presenter presenter;
    private Unbinder unbinder;
    /**
     * Starts empty and is replaced in readIntent by the intent extra, which is null if the starter
     * did not set it.
     */
    private String scheduleId = "";
    /**
     * Built once in initData and reused for every avatar load in fillDetail.
     */
    private GlideCircleTransform avatarTransform;

    /**
     * Opens the detail for scheduleId; the extra key must match the one read in readIntent.
     */
    public static void start(Context context, String scheduleId) {
        Intent intent = new Intent(context, NotifyScheduleDetailActivity.class);
        intent.putExtra("PARAM_SCHEDULE_ID", scheduleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notify_schedule_detail_container);
        // Binding must come before bindListeners and initData, because both use the bound fields.
        unbinder = ButterKnife.bind(this);
        bindListeners();
        readIntent();
        initData();
    }

    /**
     * Hides the bottom bar and sends pull-to-refresh to loadData. The empty view's retry reloads
     * only when NetworkUtils reports a network; otherwise it toasts mNoneNetWorkStr.
     */
    private void bindListeners() {
        mBottomBtn.setVisibility(View.GONE);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mEmptyView.setOnRetryClickListener(new EFEmptyView.OnRetryListener() {
            @Override
            public void onRetryClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    loadData();
                } else {
                    showToast(mNoneNetWorkStr);
                }
            }
        });
    }

    /**
     * Puts the empty view into its loading state and asks the presenter for scheduleId. The
     * presenter must already be set, which initData does before its own first call.
     */
    public void loadData() {
        mEmptyView.showLoading();
        presenter.loadMeeting(scheduleId);
    }

    private void readIntent() {
        scheduleId = getIntent().getStringExtra("PARAM_SCHEDULE_ID");
    }

    private void initData() {
        initToolbar(R.drawable.back_navigate, getString(R.string.notify_detail_title), true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRefreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), getResources().getColor(R.color.colorPrimaryDark));
        avatarTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
        // Created before loadData below, since loadData calls into it.
        presenter = new MeetingDetailPresenterImpl(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the bound view fields to null, and then the presenter is detached from
        // this view; both are null-checked in case onCreate did not get far enough to set them.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onMeetingError(String errorMessage) {
        // Stops the spinner of any pull that started this load, then gives the empty view a retry
        // that shows loading and reloads.
        mRefreshView.setRefreshing(false);
        mEmptyView.showNetworkErrorText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry click does nothing when NetworkCheck.checkNetwork returns false.
                if (!NetworkCheck.checkNetwork(NotifyScheduleDetailActivity.this.getApplicationContext())) {
                    return;
                }
                mEmptyView.showLoading();
                loadData();
            }
        });
    }

    @Override
    public void onMeetingLoaded(MeetingResponse.DataListBean.ListDayBean.ListBean meeting) {
        // Stops the refresh spinner and removes the empty or loading view so the filled detail is
        // visible.
        mRefreshView.setRefreshing(false);
        mEmptyView.hide();

        fillDetail(meeting);
    }


    /**
     * 填充详情
     *
     * @param meeting 详情信息
     */
    public void fillDetail(MeetingResponse.DataListBean.ListDayBean.ListBean meeting) {
        // The title line is the start day as yyyy.MM.dd, a space, then the start and end times as
        // HH:mm-HH:mm. Any parse or format failure is printed and leaves the title unchanged.
        if (meeting.getActivityStartDate() != null) {
            try {
                mTitleTime.setText(DateUtils.formatDate(DateUtils.parseDate(meeting.getActivityStartDate()), "yyyy.MM.dd")
                        + " " + String.format("%s-%s",
                        StringUtils.nullToEmpty(DateUtils.formatDate(DateUtils.parseDate(meeting.getActivityStartDate()), "HH:mm")),
                        StringUtils.nullToEmpty(DateUtils.formatDate(DateUtils.parseDate(meeting.getActivityEndDate()), "HH:mm"))));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The header speaker follows the app language: the Chinese name when LanguageUtils reports
        // Chinese, the English one otherwise. The description rows below show both.
        mTvActiveSpeaker.setText(LanguageUtils.isChinese(App.getInstance()) ?
                StringUtils.nullToEmpty(meeting.getCnSpeaker()) : StringUtils.nullToEmpty(meeting.getEnSpeaker()));

        mTvActiveNameCn.setText(StringUtils.nullToEmpty(meeting.getCnActivityTheme()));
        mTvActiveNameEn.setText(StringUtils.nullToEmpty(meeting.getEnActivityTheme()));

        mTvSpeakerDescCn.setText(StringUtils.nullToEmpty(meeting.getCnSpeaker()));
        mTvSpeakerDescEn.setText(StringUtils.nullToEmpty(meeting.getEnSpeaker()));

        mTvActiveLangCn.setText(StringUtils.nullToEmpty(meeting.getCnLanguageType()));
        mTvActiveLangEn.setText(StringUtils.nullToEmpty(meeting.getEnLanguageType()));

        mTvActiveAddrCn.setText(StringUtils.nullToEmpty(meeting.getCnAddress()));
        mTvActiveAddrEn.setText(StringUtils.nullToEmpty(meeting.getEnAddress()));

        // The participant count is substituted into the meeting_join_text format string.
        mTvActiveJoin.setText(String.format(getString(R.string.meeting_join_text), meeting.getParticipateNum()));

        // activityDateState chooses the label and style. Values 2 and 0 share the colorInvaild
        // colour and the meeting_state_finish background, and 1 uses color_FF4A76 with
        // meeting_state_unfinish. Any other value leaves the state view as it was.
        if (meeting.getActivityDateState() == 2) {
            mTvActiveState.setText(getString(R.string.meeting_finish));
            mTvActiveState.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTvActiveState.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.meeting_state_finish));

        } else if (meeting.getActivityDateState() == 1) {
            mTvActiveState.setText(getString(R.string.meeting_unfinish));
            mTvActiveState.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_FF4A76));
            mTvActiveState.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.meeting_state_unfinish));

        } else if (meeting.getActivityDateState() == 0) {
            mTvActiveState.setText(getString(R.string.meeting_not_started));
            mTvActiveState.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            mTvActiveState.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.meeting_state_finish));
        }

        // The time row needs both dates, while the title checks only the start date; failures are
        // printed and the row is left as it was.
        if (meeting.getActivityStartDate() != null && meeting.getActivityEndDate() != null) {
            try {
                mTvActiveTime.setText(String.format("%s-%s", StringUtils.nullToEmpty(DateUtils.formatDate(DateUtils.parseDate(meeting.getActivityStartDate()), "HH:mm")),
                        StringUtils.nullToEmpty(DateUtils.formatDate(DateUtils.parseDate(meeting.getActivityEndDate()), "HH:mm"))));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The avatar loads without animation, shows default_user_icon while loading and on
        // failure, and is drawn through avatarTransform.
        Glide.with(App.getInstance())
                .load(meeting.getSpeakerImg()).dontAnimate()
                .placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_user_icon)
                .transform(avatarTransform)
                .into(mIvActiveSpeaker);

        // A new horizontal layout manager and an IconAdapter over the participant list are set on
        // every fill, so a refresh replaces the whole row.
        mRvIcon.setLayoutManager(new LinearLayoutManager(App.getInstance(), LinearLayoutManager.HORIZONTAL, false));
        mRvIcon.setAdapter(new IconAdapter(meeting.getParticipateList()));
    }
}
