/*
 * Shows one exhibit's details, fetched by product id through ProductDetailPresenterImpl, and lets
 * the user collect it, contact or invite its exhibitor, play its video or open a related exhibit.
 * onCreate reads the intent extras, binds the views, creates the presenter and calls loadDetail.
 * The presenter answers through the ProductDetailView callbacks. showProductDetail stores the
 * response in detail, and most action handlers check that field before acting. A collect toggle
 * goes through the presenter; on success, onCollectionSuccess posts a CollectEvent of the stored
 * eventType on EventBus and reloads the detail. exhibitorId may start empty and is then filled
 * from the first loaded response.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.NetworkCheck;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.model.CollectEvent;
import com.brivomex.imaster.exhibit.exhibit.ProductDetailContract;
import com.brivomex.imaster.exhibit.exhibit.presenter.ProductDetailPresenterImpl;
import com.brivomex.imaster.exhibit.kotlin.adapter.ExhibitDetailMayLikeAdapter;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.widget.ExhibitImageLoader;
import com.brivomex.imaster.exhibit.widget.ExhibitorDetailText;
import com.brivomex.imaster.exhibit.widget.edittext.utils.Utils;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.brivomex.video.video.VideoPlayerActivity;
import com.liu.languagelib.LanguageUtils;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 展品详情：图片、名称、介绍、参数、标签、所属展商、猜你喜欢；可收藏、邀约展商、联系展商
 */
public class ExhibitDetailActivity extends EFBaseActivity implements ProductDetailContract.ProductDetailView {

    /**
     * Intent extra keys: start writes them and onCreate reads them back, so both sides must use
     * these same constants.
     */
    private static final String EXTRA_EXHIBITOR_ID = "exhibitorId";
    private static final String EXTRA_PRODUCT_ID = "productId";
    private static final String EXTRA_EVENT_TYPE = "eventType";

    /**
     * Created in onCreate after initViews and before loadDetail, which needs it. Its requests are
     * cancelled in onDestroy.
     */
    private ProductDetailPresenterImpl presenter;
    /**
     * Last response passed to showProductDetail. It stays null until the first load succeeds, and
     * the collect, IM and invite handlers return early while it is null. showError also tests it
     * for null to decide whether to show the retry view.
     */
    private ProductDetailResponse detail;

    /**
     * exhibitorId comes from the intent or, if empty there, from the first response. productId is
     * required: loadDetail closes the screen when it is empty.
     */
    private String exhibitorId;
    private String productId;
    /** 收藏结果通知列表页时使用的事件类型 */
    private String eventType;

    private Banner mBanner;
    private ImageView mVideoView;
    private TextView mNameView;
    private TextView mPageViewText;
    private TextView mIntroView;
    private TagFlowLayout mTagLayout;
    private LinearLayout mInfoRoot;
    private View mExhibitorRoot;
    private ImageView mExhibitorLogo;
    private TextView mExhibitorName;
    private TextView mBoothText;
    private View mMayLikeTitle;
    private RecyclerView mMayLikeList;
    private ImageView mCollectionIcon;
    private TextView mCollectionText;

    /**
     * Backing list shared with mayLikeAdapter. showProductDetail clears and refills it in place,
     * then notifies the adapter, so the field must keep pointing at this same list object.
     */
    private final List<Object> mayLikeList = new ArrayList<>();
    private ExhibitDetailMayLikeAdapter mayLikeAdapter;

    /**
     * Uses CollectEvent.TYPE_PRODUCT as the type posted when the collect state changes.
     */
    public static void start(Context context, String exhibitorId, String productId) {
        start(context, exhibitorId, productId, CollectEvent.TYPE_PRODUCT);
    }

    /**
     * @param eventType 收藏状态变化时发出的 CollectEvent 类型
     */
    public static void start(Context context, String exhibitorId, String productId, String eventType) {
        Intent intent = new Intent(context, ExhibitDetailActivity.class);
        intent.putExtra(EXTRA_EXHIBITOR_ID, exhibitorId);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_EVENT_TYPE, eventType);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK; otherwise Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibit_detail);
        Intent intent = getIntent();
        exhibitorId = intent.getStringExtra(EXTRA_EXHIBITOR_ID);
        productId = intent.getStringExtra(EXTRA_PRODUCT_ID);
        eventType = intent.getStringExtra(EXTRA_EVENT_TYPE);
        // A missing or empty extra falls back to TYPE_PRODUCT, so a posted CollectEvent never
        // carries an empty type.
        if (TextUtils.isEmpty(eventType)) {
            eventType = CollectEvent.TYPE_PRODUCT;
        }
        initToolbar(R.drawable.back_navigate, getString(R.string.title_exhibit_detail), true)
                .setNavigationOnClickListener(v -> finish());
        initViews();
        presenter = new ProductDetailPresenterImpl(this);
        loadDetail();
    }

    private void initViews() {
        mBanner = findViewById(R.id.banner_exhibit_detail);
        mVideoView = findViewById(R.id.iv_exhibit_detail_video);
        mNameView = findViewById(R.id.tv_exhibit_detail_name);
        mPageViewText = findViewById(R.id.tv_exhibit_detail_pv);
        mIntroView = findViewById(R.id.tv_exhibit_detail_intro);
        mTagLayout = findViewById(R.id.tfl_exhibit_detail_tags);
        mInfoRoot = findViewById(R.id.ll_exhibit_detail_info);
        mExhibitorRoot = findViewById(R.id.rl_exhibit_detail_exhibitor);
        mExhibitorLogo = findViewById(R.id.iv_exhibit_detail_exhibitor_logo);
        mExhibitorName = findViewById(R.id.tv_exhibit_detail_exhibitor_name);
        mBoothText = findViewById(R.id.tv_exhibit_detail_booth);
        mMayLikeTitle = findViewById(R.id.tv_exhibit_detail_may_like);
        mMayLikeList = findViewById(R.id.rv_exhibit_detail_may_like);
        mCollectionIcon = findViewById(R.id.iv_exhibit_detail_collection);
        mCollectionText = findViewById(R.id.tv_exhibit_detail_collection);

        mBanner.setImageLoader(new ExhibitImageLoader());
        mVideoView.setOnClickListener(v -> onVideoClick());
        mExhibitorRoot.setOnClickListener(v -> onExhibitorClick());
        findViewById(R.id.ll_exhibit_detail_collection).setOnClickListener(v -> onCollectionClick());
        findViewById(R.id.tv_exhibit_detail_im).setOnClickListener(v -> onImClick());
        findViewById(R.id.tv_exhibit_detail_invite).setOnClickListener(v -> onInviteClick());

        mayLikeAdapter = new ExhibitDetailMayLikeAdapter(mayLikeList);
        // Two-column grid. Nested scrolling is disabled so the grid moves with the surrounding
        // page instead of scrolling on its own.
        mMayLikeList.setLayoutManager(new GridLayoutManager(this, 2));
        mMayLikeList.setNestedScrollingEnabled(false);
        mMayLikeList.setAdapter(mayLikeAdapter);
        // onMayLikeClick reads the tapped item from the adapter's data by this position.
        mayLikeAdapter.setOnItemClickListener((adapter, view, position) -> onMayLikeClick(position));
    }

    private void loadDetail() {
        // Without a product id there is nothing to request, so the screen closes at once.
        if (TextUtils.isEmpty(productId)) {
            finish();
            return;
        }
        // When offline, a net error view is shown. Its retry action calls loadDetail again and
        // repeats the same checks.
        if (!NetworkCheck.checkNetwork(this)) {
            showNetErrorView(v -> loadDetail());
            return;
        }
        // The progress dialog opened here is closed by showProductDetail or showError, whichever
        // the presenter calls.
        startProgressDialog(getString(R.string.dialog_loding));
        presenter.loadProductDetail(productId);
    }

    @Override
    public void showProductDetail(ProductDetailResponse response) {
        stopProgressDialog();
        // A null response leaves the screen as it was; the progress dialog is already closed.
        if (response == null) {
            return;
        }
        hiddenEmptyView();
        detail = response;
        // Fills exhibitorId only when the intent gave none, so an id passed by the caller wins
        // over the one in the response.
        if (TextUtils.isEmpty(exhibitorId)) {
            exhibitorId = response.getExhibitorId();
        }
        // Outside Chinese, the English name fields are preferred; the Chinese ones are used when
        // the English value is empty.
        boolean chinese = LanguageUtils.isChinese(this);

        // 图片
        List<String> images = response.getProductIcon();
        // With no product icons, the single preview image is used instead. If that is empty too,
        // images stays empty and the banner is hidden; for example, icons [] and preview "" give
        // GONE.
        if (images == null || images.isEmpty()) {
            images = new ArrayList<>();
            if (!TextUtils.isEmpty(response.getPreviewImageUrl())) {
                images.add(response.getPreviewImageUrl());
            }
        }
        mBanner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        mBanner.update(images);
        // The video button appears only when a video URL is present; onVideoClick checks the URL
        // again before playing.
        mVideoView.setVisibility(TextUtils.isEmpty(response.getVideoUrl()) ? View.GONE : View.VISIBLE);

        // 名称、浏览量、介绍
        String name = !chinese && !TextUtils.isEmpty(response.getProductEnName())
                ? response.getProductEnName() : response.getProductName();
        mNameView.setText(name);
        mPageViewText.setText(Utils.formatNumber(response.getPageView()));
        mIntroView.setText(response.getProductIntro());
        mIntroView.setVisibility(TextUtils.isEmpty(response.getProductIntro()) ? View.GONE : View.VISIBLE);

        showLabels(response.getAllLables());
        showDetails(response.getDetails());

        // 所属展商
        String exhibitorName = !chinese && !TextUtils.isEmpty(response.getExhibitorEnName())
                ? response.getExhibitorEnName() : response.getExhibitorName();
        mExhibitorName.setText(exhibitorName);
        // Joins floor and booth number with a space. trim drops the trailing space when only the
        // floor exists, so floor "2F" with no number shows "2F".
        StringBuilder booth = new StringBuilder();
        if (!TextUtils.isEmpty(response.getExhibitionFloor())) {
            booth.append(response.getExhibitionFloor()).append(" ");
        }
        if (!TextUtils.isEmpty(response.getExhibitionBoothNumber())) {
            booth.append(response.getExhibitionBoothNumber());
        }
        mBoothText.setText(booth.toString().trim());
        // The logo shows the default user icon while loading and on failure, and is cropped by
        // GlideCircleTransform, which is built on the application context.
        Glide.with(this).load(response.getIconUrl())
                .placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_user_icon)
                .transform(new GlideCircleTransform(App.getInstance().getApplicationContext()))
                .into(mExhibitorLogo);

        // 猜你喜欢
        mayLikeList.clear();
        // A null product list counts as empty, and an empty list hides both the title and the
        // grid.
        if (response.getProductList() != null) {
            mayLikeList.addAll(response.getProductList());
        }
        mayLikeAdapter.notifyDataSetChanged();
        mMayLikeTitle.setVisibility(mayLikeList.isEmpty() ? View.GONE : View.VISIBLE);
        mMayLikeList.setVisibility(mayLikeList.isEmpty() ? View.GONE : View.VISIBLE);

        // The collect icon and label follow isCollected from every response, including the reload
        // made after a toggle.
        showCollectionState(response.isCollected());
    }

    private void showLabels(List<String> labels) {
        // Null or empty labels hide the tag layout. Otherwise each call sets a new TagAdapter,
        // replacing any earlier one.
        if (labels == null || labels.isEmpty()) {
            mTagLayout.setVisibility(View.GONE);
            return;
        }
        mTagLayout.setVisibility(View.VISIBLE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        mTagLayout.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String label) {
                // Inflated with mTagLayout as parent for its layout params but with attachToRoot
                // false, so the view is returned unattached.
                View view = inflater.inflate(R.layout.item_follow_label, mTagLayout, false);
                TextView tvName = view.findViewById(R.id.tv_gzname);
                tvName.setText(label);
                return view;
            }
        });
    }

    private void showDetails(List<ExhibitorDetailInfo> details) {
        // Rows from a previous load are removed first so a reload does not duplicate them. A null
        // list leaves the section empty.
        mInfoRoot.removeAllViews();
        if (details == null) {
            return;
        }
        for (ExhibitorDetailInfo info : details) {
            ExhibitorDetailText textView = new ExhibitorDetailText(this);
            textView.setExhibitorData(info, this);
            mInfoRoot.addView(textView);
        }
    }

    private void showCollectionState(boolean collected) {
        mCollectionIcon.setSelected(collected);
        mCollectionText.setText(collected ? R.string.collection_collected : R.string.collection_collect);
    }

    @Override
    public void showError(String msg) {
        // The message is always toasted. The retry view appears only when no detail has been shown
        // yet, so a failed reload keeps the current content on screen.
        stopProgressDialog();
        showToast(msg);
        if (detail == null) {
            showNetErrorView(v -> loadDetail());
        }
    }

    @Override
    public void onCollectionSuccess() {
        // The new state is the inverse of the detail as loaded before the toggle. If the product
        // was collected, the call removed it, so collected becomes false and the remove toast
        // shows.
        boolean collected = !detail.isCollected();
        showToast(getString(collected ? R.string.toast_collection_add_success : R.string.toast_collection_remove_success));
        EventBus.getDefault().post(new CollectEvent(eventType, collected, detail.getCollectionId()));
        // 重新读取详情，取得新的收藏记录 id
        presenter.loadProductDetail(productId);
    }

    @Override
    public void onCollectionFailed(String errorMsg) {
        // An empty message falls back to the generic failure string.
        showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.toast_collection_failed) : errorMsg);
    }

    private void onCollectionClick() {
        // Ignored before the first detail loads, and on rapid repeat taps as judged by
        // ClickUtils.isFastClick.
        if (detail == null || ClickUtils.isFastClick()) {
            return;
        }
        // Tourists get a login popup instead of the request. When offline, the tap is silently
        // ignored.
        if (LoginGuard.showLoginPopupIfTourist(this)) {
            return;
        }
        if (!NetworkCheck.checkNetwork(this)) {
            return;
        }
        // Passes the current collection record id, the product id and the current state. The
        // presenter answers through onCollectionSuccess or onCollectionFailed.
        presenter.toggleCollection(detail.getCollectionId(), detail.getId(), detail.isCollected());
    }

    private void onImClick() {
        if (detail == null || ClickUtils.isFastClick()) {
            return;
        }
        // A true result ends the handler before anything is opened.
        if (LoginGuard.checkLoginAndRegistration(this)) {
            return;
        }
        // The employee list needs an exhibitor id, which is still empty if neither the intent nor
        // the response supplied one.
        if (TextUtils.isEmpty(exhibitorId)) {
            return;
        }
        EmployeeListActivity.Companion.start(this, exhibitorId, detail.getIconUrl(), "");
    }

    private void onInviteClick() {
        if (detail == null || ClickUtils.isFastClick()) {
            return;
        }
        if (LoginGuard.checkLoginAndRegistration(this)) {
            return;
        }
        // When isInvite is already true, a repeat-invite toast is shown instead of a second
        // invitation.
        if (detail.isInvite()) {
            showToast(getString(R.string.str_invite_repeat));
            return;
        }
        // Builds a minimal ExhibitorListData with logo, getExhibitorName and exhibitorId for
        // FuncNavigator.inviteExhibitor.
        ExhibitorListData exhibitor = new ExhibitorListData();
        exhibitor.setLogoImage(detail.getIconUrl());
        exhibitor.setName(detail.getExhibitorName());
        exhibitor.setId(exhibitorId);
        FuncNavigator.inviteExhibitor(this, exhibitor);
    }

    private void onExhibitorClick() {
        // Needs only exhibitorId, not detail, so it works even before loading finishes when the
        // intent supplied the id.
        if (TextUtils.isEmpty(exhibitorId) || ClickUtils.isFastClick()) {
            return;
        }
        FuncNavigator.openExhibitorDetailById(this, exhibitorId);
    }

    private void onVideoClick() {
        if (detail == null || TextUtils.isEmpty(detail.getVideoUrl())) {
            return;
        }
        VideoPlayerActivity.start(this, detail.getVideoUrl());
    }

    private void onMayLikeClick(int position) {
        // Items are typed Object, so anything that is not a ProductDetailResponse is ignored.
        Object item = mayLikeAdapter.getData().get(position);
        if (!(item instanceof ProductDetailResponse)) {
            return;
        }
        ProductDetailResponse product = (ProductDetailResponse) item;
        // 限定范围且不在池中的展品不能查看
        if (product.getScope() != null && product.getScope() == 1 && !Boolean.TRUE.equals(product.getInPool())) {
            showToast(getString(R.string.dialog_limit_see_exhibit_content));
            return;
        }
        // Opens another instance of this screen on top and passes this screen's eventType on, so
        // collect events from it keep the same type.
        start(this, product.getExhibitorId(), product.getId(), eventType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBanner != null) {
            // Banner auto-play runs only while the screen is resumed; onPause stops it again.
            mBanner.startAutoPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Pending requests are cancelled so no presenter callback reaches a destroyed screen.
            // The banner then releases its resources.
            presenter.cancelRequests();
        }
        if (mBanner != null) {
            mBanner.releaseBanner();
        }
    }
}
