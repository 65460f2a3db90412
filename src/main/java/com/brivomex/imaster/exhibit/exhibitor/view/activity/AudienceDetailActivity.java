/*
 * Shows one visitor's profile. It reads the visitor id from the launching Intent, asks the
 * presenter for the detail, and fills the header, label groups and detail rows when showDetail is
 * called back, storing the invite, chat and circle flags in fields. The bottom buttons (invite,
 * chat, call, circle, favourite) read these fields, so most of them do nothing or send incomplete
 * data until a detail has loaded. The favourite button is a round trip: the click asks the
 * presenter to toggle, and the icon changes only when onCollectionToggled is called back. An
 * invite-success event from the event bus opens a dialog that can jump to the main index tab.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibitor.VisitorContract;
import com.brivomex.imaster.exhibit.exhibitor.presenter.VisitorPresenter;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.view.BusinessCircleActivity;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailBaseInfo;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailResponse;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.utils.DialogHelper;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.ExhibitorDetailText;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.liu.languagelib.LanguageUtils;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众详情
 */
public class AudienceDetailActivity extends EFBaseActivity implements VisitorContract.VisitorCallback {

    @BindView(R.id.info_root_view)
    AutoLinearLayout infoRootView;
    @BindView(R.id.tag_root_view)
    AutoLinearLayout tagRootView;
    @BindView(R.id.tv_visitor_name)
    TextView tvVisitorName;
    @BindView(R.id.tv_visitor_company)
    TextView tvVisitorCompany;
    @BindView(R.id.tv_visitor_job)
    TextView tvVisitorJob;
    @BindView(R.id.tv_icon_circle)
    TextView tvIconCircle;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.tv_icon_im)
    TextView tvIconIm;
    @BindView(R.id.tv_im)
    TextView tvIm;
    @BindView(R.id.tv_icon_invite)
    TextView tvIconInvite;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.iv_visitor_logo)
    ImageView ivVisitorLogo;
    @BindView(R.id.exhibitor_detail_root)
    AutoLinearLayout exhibitorDetailRoot;
    @BindView(R.id.tv_bottom_call_phone)
    TextView tvCall;
    @BindView(R.id.tv_bottom_collection)
    IconFontTextView mIvCollection;

    @BindString(R.string.web_visitor_profile_title)
    String mTitleName;

    @BindString(R.string.work_invite_unable)
    String mTipInviteUnable;

    @BindString(R.string.title_im)
    String spliceImTitle;

    @BindString(R.string.dialog_btnok)
    String mDialogConfirm;

    @BindString(R.string.toast_collection_add_success)
    String mCollectionSuccess;

    @BindString(R.string.toast_collection_remove_success)
    String mRemoveSuccess;

    /**
     * Receives the detail and favourite requests; its pending requests are cancelled in onDestroy.
     */
    private VisitorContract.VisitorView presenter;
    /**
     * Starts as the "actor_id" Intent extra and is replaced by the person id once a detail binds;
     * it is used by the invite, circle and favourite actions.
     */
    private String visitorId;
    /**
     * These three are copied from the person data in bindDetail and stay null until then; they
     * feed the invite record, the chat title and the stored chat conversation.
     */
    private String visitorName;
    private String headImage;
    private String corporateName;

    private Unbinder unbinder;

    /**
     * Each flag is copied from the detail response; when true, its button returns early and its
     * icon and label are greyed.
     */
    private boolean inviteDone;
    private boolean imDisabled;
    private boolean circleDisabled;
    /**
     * The chat account of the visitor, set from the person data; it is both the chat target and
     * the conversation key.
     */
    private String imUserName;
    /**
     * Holds the last non-null detail response and stays null until the first successful load;
     * onCollectionToggled flips its collected flag in place.
     */
    private VisitorDetailResponse visitorDetail;
    /**
     * Job title from the person data, passed as the post of the invite record.
     */
    private String visitorRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audience_detail);
        // Binding has to come first because initToolbarAndViews reads the bound title string and
        // call button, and readActorId has to run before loadDetail, which sends visitorId.
        unbinder = ButterKnife.bind(this);
        initPresenter();
        readActorId();
        initToolbarAndViews();
        loadDetail();
        // initToolbarAndViews has already made the call button invisible; this line only gives it
        // the theme background.
        tvCall.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
    }

    /**
     * Also the retry action after an error; the result arrives in showDetail or onDetailError.
     */
    private void loadDetail() {
        showLoadingView();
        presenter.loadDetail(visitorId);
    }

    private void initPresenter() {
        presenter = new VisitorPresenter(this);
    }

    private void readActorId() {
        // If the extra is missing, visitorId is null and is sent to the presenter as it is.
        visitorId = getIntent().getStringExtra("actor_id");
    }

    private void initToolbarAndViews() {
        AppConfigManager.isImEnabled();
        //查看详情统计
        ActivityNavigator.onVisitorDetailShown(this);
        presenter = new VisitorPresenter(this);
        // The navigation icon closes the screen; the same title is also set as the subtitle.
        initToolbar(R.drawable.back_navigate, mTitleName, true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        initSubTitleName(mTitleName);
        tvCall.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks run in order: fast-click guard, invitation limit (toast), tracking, empty id (toast),
     * already invited (silent). Only then is an invite record built from the bound fields.
     */
    @OnClick(R.id.tv_bottom_invite)
    public void onInvite(View view) {
        if (ClickUtils.isFastClick()){return;}

        AnalyticsTracker.getInstance().onEvent("visitorProfile_inviteBtn_click");
        // A null limit object means no limit applies.
        if (SharePreferHelper.getLimit()!=null && SharePreferHelper.getLimit().isInvitation()) {
            showToast(getString(R.string.msg_tip_limit_func));
            return;
        }
        // This runs before the id check, so it also records clicks that are then refused.
        ActivityNavigator.onInviteClick(visitorId);
        if (TextUtils.isEmpty(visitorId)) {
            showToast(mTipInviteUnable);
            return;
        }

        // Before the detail loads, inviteDone is false and visitorId comes from the Intent, so the
        // record below can carry null name, company, photo and post.
        if (inviteDone) {
            return;
        }

        VisitorListData vd = new VisitorListData();
        vd.setHeadImage(headImage);
        vd.setCorporateName(corporateName);
        vd.setVisitorName(visitorName);
        vd.setId(visitorId);
        vd.setPost(visitorRank);
        FuncNavigator.inviteVisitor(this, vd);
    }


    /**
     * Delivered on the main thread. Only events whose source is 16 are handled; confirm closes the
     * dialog and opens the main index tab, and cancel only closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusinessInviteOk(MessageEvent messageEvent){
        if (messageEvent.getmFrom() == 16){
            DialogHelper.showMessageConfirm(this, getString(R.string.str_toast_invite_success), getString(R.string.invite_confirm_goto), getString(R.string.btn_cancel), (dialog, which) -> {
                dialog.dismiss();
                FuncNavigator.openMainIndexTab(this);
            }, (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * After the fast-click guard and the chat limit check, it needs a loaded detail with chat not
     * disabled. The conversation is saved locally before the chat screen opens.
     */
    @OnClick(R.id.tv_bottom_im)
    public void onIM(View view) {
        if (ClickUtils.isFastClick()){return;}

        AnalyticsTracker.getInstance().onEvent("visitorProfile_imBtn_click");
        if (SharePreferHelper.getLimit()!=null && SharePreferHelper.getLimit().isIm()) {
            showToast(getString(R.string.msg_tip_limit_func));
            return;
        }

        ActivityNavigator.onImClick(visitorId);
        if (imDisabled || visitorDetail == null) {
            return;
        }

        // The format receives the visitor name first and the company second; either can be null
        // when the detail had no person data.
        String title = String.format(spliceImTitle, visitorName, corporateName);
        EFDBHelper.updateOrInsertIMConversation(headImage, title, imUserName);
        // The third chat argument depends only on the current user's role, not on the visitor.
        String name = UserHelper.getInstance().isAudience() ? "Audience":"NoAudience";

        TUIC2CChatActivity.startChatActivity(imUserName, title,name);
    }

    /**
     * Applies the fast-click guard and the phone limit, then opens a translucent notice for the
     * visitor's account id.
     */
    @OnClick(R.id.tv_bottom_call_phone)
    public void onCallPhoen(View view) {
        if (ClickUtils.isFastClick()){return;}
        if (SharePreferHelper.getLimit()!=null && SharePreferHelper.getLimit().isPhone()) {
            showToast(getString(R.string.msg_tip_limit_func));
            return;
        }
        // visitorDetail is only set by showDetail with a non-null response, and personRes may be
        // null, so nothing happens until the detail has loaded with person data.
        if (visitorDetail == null || visitorDetail.getPersonRes() == null) {
            return;
        }
        FuncNavigator.showTranslucentNotice(this, visitorDetail.getPersonRes().getUserAccountId());
    }

    /**
     * Has no account-limit check. The tracking event is sent before the id and disabled checks;
     * the circle screen gets the id under the key "actorId" with page_tag "detail".
     */
    @OnClick(R.id.tv_bottom_visitor_circle)
    public void onBusinessCircle(View view) {
        if (ClickUtils.isFastClick()){return;}
        AnalyticsTracker.getInstance().onEvent("visitorProfile_momentBtn_click");
        if (TextUtils.isEmpty(visitorId)){
            return;
        }
        if (circleDisabled) {
            return;
        }

        ActivityNavigator.onCircleClick(this);
        Intent intent = new Intent(this, BusinessCircleActivity.class);
        intent.putExtra("actorId", visitorId);
        intent.putExtra("page_tag", "detail");
        startActivity(intent);
    }

    /**
     * The root is shown in both branches. A null response shows the empty view and keeps any
     * earlier visitorDetail. A non-null one is stored before binding so the buttons can use it.
     */
    @Override
    public void showDetail(VisitorDetailResponse visitorDetailResponse) {
        exhibitorDetailRoot.setVisibility(View.VISIBLE);
        if (visitorDetailResponse != null) {
            hiddenEmptyView();
            visitorDetail = visitorDetailResponse;
            bindDetail(visitorDetailResponse);
        } else {
            showNoneDataView();
        }
    }

    /**
     * Sets the favourite icon, copies the three action flags and colours their buttons, then fills
     * the header and label groups from the person data when it is present. Finally it appends one
     * row per detail entry. Rows and label groups are appended without clearing the containers
     * first.
     */
    private void bindDetail(VisitorDetailResponse visitorDetailResponse) {
        // The icon glyph and colour here must match the ones onCollectionToggled uses for each
        // state, because onCollectionToggled toggles from this starting state.
        if (visitorDetailResponse.isCollected()) {
            mIvCollection.setText(R.string.icon_mine_collection);
            mIvCollection.setTextColor(ThemeUtils.getThemeColor());
        } else {
            mIvCollection.setText(R.string.icon_mine_collection_normal);
            mIvCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
        }

        // Each flag drives one colour block below: colorInvaild for both icon and label when
        // blocked, otherwise color0F1826 for the icon and color6E7580 for the label.
        circleDisabled = visitorDetailResponse.isDisableCircle();
        inviteDone = visitorDetailResponse.isInvite();
        imDisabled = visitorDetailResponse.isDisableIm();

        if (circleDisabled) {
            tvIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            tvCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            tvIconCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            tvCircle.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color6E7580));
        }

        if (inviteDone) {
            tvIconInvite.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            tvInvite.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            tvIconInvite.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            tvInvite.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color6E7580));
        }

        if (imDisabled) {
            tvIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            tvIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            tvIconIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            tvIm.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color6E7580));
        }

        VisitorDetailBaseInfo personRes = visitorDetailResponse.getPersonRes();
        if (personRes != null) {
            imUserName = personRes.getImUserName();
            visitorName = personRes.getPsjName();
            // Example: with a Chinese locale the Chinese company name is used; otherwise the
            // English name is used, or the Chinese name when the English one is empty.
            if (LanguageUtils.isChinese(this)) {
                corporateName = personRes.getPsjComName();
            } else {
                corporateName = personRes.getPsjComEName();
                if (TextUtils.isEmpty(corporateName)) {
                    corporateName = personRes.getPsjComName();
                }
            }
            this.visitorRank = personRes.getPsjRank();
            headImage = personRes.getHeadPortrait();
            // From here on, invite, circle and favourite use the person id from the response
            // instead of the Intent extra.
            visitorId = personRes.getId();
            tvVisitorName.setText(visitorName);
            tvVisitorCompany.setText(corporateName);
            tvVisitorJob.setText(personRes.getPsjRank());
            // The portrait is cropped to a circle; the default user icon stands in while loading
            // and on failure, and dontAnimate skips the fade.
            Glide.with(this).load(personRes.getHeadPortrait())
                    .placeholder(R.drawable.default_user_icon).error(R.drawable.default_user_icon)
                    .dontAnimate().transform(new GlideCircleTransform(App.getInstance().getApplicationContext())).into(ivVisitorLogo);

            // Each pair is a group title and that group's tag strings.
            List<Pair<String, List<String>>> followTypes = personRes.getAllLabels();
            addLabelGroups(tagRootView, followTypes);

        }

        List<VisitorDetailInfo> details =visitorDetailResponse.getDetails();

        // A null or empty list adds nothing; otherwise rows follow the list order.
        if (details != null && details.size() > 0) {
            for (VisitorDetailInfo visitorDetail : details) {
                ExhibitorDetailText exhibitorDetailText = new ExhibitorDetailText(this);
                exhibitorDetailText.setVisitorData(visitorDetail);
                infoRootView.addView(exhibitorDetailText);
            }
        }
    }

    /**
     * Returns early on a null or empty list. Each pair becomes one inflated group: the title from
     * first and the tag flow from second, appended in list order.
     */
    private void addLabelGroups(ViewGroup tagRootView, List<Pair<String, List<String>>> allLabels) {
        if (ListUtils.isEmpty(allLabels)) return;
        for (int i = 0, len = allLabels.size(); i < len; i++) {
            Pair<String, List<String>> labels = allLabels.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_visitor_labels, null);
            TextView tvLabelName = view.findViewById(R.id.tv_item_label_name);
            TagFlowLayout tagLayout = view.findViewById(R.id.tag_item_label_tag);
            tvLabelName.setText(labels.first);
            setupTagFlow(labels.second, tagLayout);
            tagRootView.addView(view);
        }
    }

    /**
     * 初始化标签流式布局
     */
    private void setupTagFlow(List<String> strings, TagFlowLayout tagFlow) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Each tag is inflated without attaching it to the flow layout, so the returned view is
        // the tag itself and the flow layout can add it.
        tagFlow.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                return createTagView(parent, position,data);
            }
            public View createTagView(FlowLayout parent, int position, String data) {
                View view = inflater.inflate(R.layout.item_follow_label, tagFlow, false);
                TextView gzName = view.findViewById(R.id.tv_gzname);
                gzName.setText(data);
                return view;
            }
        });
        // Tags are for display only and do not respond to taps.
        tagFlow.setClickable(false);
    }

    @Override
    public void onDetailError(String message) {
        hiddenEmptyView();
        showNetErrorView(this::onRetry);
    }

    private void onRetry(View view) {
        loadDetail();
    }

    @Override
    public void onCollectionToggled() {
        BroadcastSender.getInstance().send(this, "com.collection.success");
        //如果已经收藏
        if (visitorDetail.isCollected()) {
            visitorDetail.setCollected(false);
            mIvCollection.setText(R.string.icon_mine_collection_normal);
            mIvCollection.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color0F1826));
            EventBus.getDefault().post(new CollectEvent("TYPE_VISTOR", false, ""));
        } else {
            visitorDetail.setCollected(true);
            mIvCollection.setText(R.string.icon_mine_collection);
            mIvCollection.setTextColor(ThemeUtils.getThemeColor());
            EventBus.getDefault().post(new CollectEvent("TYPE_VISTOR", true, ""));
        }
    }

    @Override
    public void onCollectError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.cancelRequests();
    }


    /**
     * 收集游客
     */
    @OnClick(R.id.layout_bottom_collection)
    public void onViewClicked() {
        // Ignored until a detail has loaded, so collectionId and the current state always come
        // from a stored response.
        if (visitorDetail == null){
            return;
        }
        String collectionId = visitorDetail.getCollectionId();
        AnalyticsTracker.getInstance().onEvent("visitorProfile_favoriteBtn_click");
        ActivityNavigator.onCollectClick(visitorId);
        // Passes the current state so the presenter can choose between adding and removing; the UI
        // changes only in onCollectionToggled.
        presenter.toggleCollection(collectionId, visitorId, visitorDetail.isCollected());
    }
}
