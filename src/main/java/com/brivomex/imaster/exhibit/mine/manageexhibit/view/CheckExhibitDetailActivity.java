/*
 * Shows one product for review. It reads the product id from the launching intent, asks a
 * ProductDetailPresenter to load it, and fills the header, attributes, question list and image
 * banner when the presenter calls showDetail. onCreate fixes the order: views are bound, the id is
 * read because the share URL and the request both need it, and the presenter is created before the
 * first load. Two share entry points, in the toolbar and in the layout, open the same popup and
 * end in shareTo. A failed load hides the content and offers a retry that repeats the load.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.bannerlib.BannerHelper;
import com.brivomex.bannerlib.BannerItem;
import com.brivomex.bannerlib.EFBanner;
import com.brivomex.imaster.baselib.model.ButtonItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StatusBarUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.mine.manageexhibit.ProductDetailContract;
import com.brivomex.imaster.exhibit.mine.manageexhibit.adapter.ExhibitProductAdapter;
import com.brivomex.imaster.exhibit.mine.manageexhibit.presenter.ProductDetailPresenter;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.ShareImageHelper;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审核产品详情
 */

public class CheckExhibitDetailActivity extends EFBaseActivity implements  ProductDetailContract.View2 {


    /**
     * Holds the binding made in onCreate; unbinding in onDestroy sets the view fields below back
     * to null.
     */
    Unbinder unbinder;
    @BindView(R.id.banner_exhibit_detail)
    EFBanner    mExhibitBanner;           // Exhibit广告条
    @BindView(R.id.tv_exhibit_name)
    TextView    mExhibitName;            //name
    @BindView(R.id.tv_exhibit_brand)
    TextView    mExhibitBrand;           // brand
    @BindView(R.id.tv_exhibit_intro)
    TextView    mExhibitIntro;           // 产品介绍
    @BindView(R.id.exhibit_detail_root)
    AutoFrameLayout exhibitDetailRoot;
    @BindView(R.id.layout_exhibit_detail)
    AutoLinearLayout mLayoutRootView;
    @BindView(R.id.tv_popularity_count)
    TextView      mPopularityCount;      // 热度
    @BindView(R.id.exhibit_detail_exhibit_identification)
    TextView    mExhibitIdentification;  // exhibit标识
    @BindView(R.id.exhibit_detail_custom_service)
    TextView    mCustomService;          // 定制服务
    @BindView(R.id.exhibit_detail_is_spot)
    TextView    mIsSpot;                 // 是否有现货
    @BindView(R.id.exhibit_detail_minimum_order_quantity)
    TextView    mMinimumOrderQuantity;   // 最小起订批量
    @BindView(R.id.iv_share_img)
    ImageView   mImgShare;          // 分享
    @BindView(R.id.exhibit_detail_exhibit_type)
    TextView    mTextType;               // 类型
    @BindView(R.id.product_recyc)
    RecyclerView  productRecyc;

    private ProductDetailContract.Presenter presenter;      // 展品详情Presenter
    private String productId;       // 展品ID
    private String shareUrl;        // 分享的URL
    private String productName;     // 设置展品名称
    private String pdtIntro;        // 展品的简介(分享描述)
    /**
     * Description sent by the toolbar share; bindProductDetail sets it from the same product intro
     * as pdtIntro.
     */
    private String shareIntro;
    /**
     * Stays null until a product with at least one icon is bound.
     */
    private String productImageUrl;     // 展品的图片
    private String attrName;        //属性Name

    @BindString(R.string.title_exhibit_detail)
    String mTitleName;             // 标题名称
    @BindString(R.string.dialog_btnok)
    String mDialogConfirm;         // 提示弹窗确认按钮名称
    @BindString(R.string.exhibit_detail_text_yes)
    String mYes;                   // 是
    @BindString(R.string.exhibit_detail_text_no)
    String mNo;                    // 否
    @BindString(R.string.exhibit_edit_stock_has)
    String mStockYes;              // 有现货
    @BindString(R.string.exhibit_edit_stock_none)
    String mStockNone;             // 无现货

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView, because the bindings look up views in the
        // layout just set.
        setContentView(R.layout.activity_exhibit_exhibitor_detail);
        unbinder = ButterKnife.bind(this);
        // readIntent runs before initViews and loadData, because buildShareUrl and the load
        // request both read productId.
        readIntent();
        initPresenter();
        initToolbar();
        initViews();
        loadData();
    }

    private void initPresenter() {
        presenter = new ProductDetailPresenter(this);
    }

    private void initToolbar() {
        // The toolbar's back arrow finishes the screen, just as the layout's own back view does.
        initToolbar(R.drawable.back_navigate, getString(R.string.title_exhibit_detail), true).setNavigationOnClickListener(this::onBackClick);
        // 添加右上角按钮
        ButtonItem shareBtn = new ButtonItem();
        shareBtn.setImageRes(R.drawable.icon_share);
        shareBtn.setListener(this::onShareClick);
        addRightIcon(new ButtonItem[]{shareBtn});
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onShareClick(View v) {
        ActivityNavigator.trackShareClick(CheckExhibitDetailActivity.this);
        // A new popup is built on each tap and anchored to the root frame. The chosen platform
        // arrives through onSharePlatformSelected.
        SharePopWindow sharePopWindow = new SharePopWindow(this, 1);
        sharePopWindow.show(exhibitDetailRoot);
        sharePopWindow.setOnItemClickListener(this::onSharePlatformSelected);
    }

    private void onSharePlatformSelected(View v, int platform) {
        // Passes shareIntro. Until a product is bound, it is still null, and so are productName
        // and productImageUrl.
        shareTo(platform, shareIntro);
    }

    /**
     * WeChat friends (0) and moments (1) get the product image with the given description; 3
     * copies the link; other choices are ignored.
     */
    private void shareTo(int platform, String intro) {
        // The platform code is handed to ShareImageHelper unchanged, so codes 0 and 1 reach it as
        // given.
        switch (platform) {
            case 0:
            case 1:
                ShareImageHelper.shareFromUrl(this, productImageUrl, platform,

                        productName,  intro, shareUrl, SHARETYPE, productId);
                break;
            case 3:
                ClipboardUtils.copyText(this, shareUrl);
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // Each load, including a retry, shows the loading view before sending the request.
        showLoadingView();
        presenter.loadDetail(productId);
    }


    private void readIntent() {
        Intent intent = getIntent();
        // Null when the extra is absent; that null then reaches both the share URL and the load
        // request.
        productId =  intent.getStringExtra("product_id");
    }


    private void initViews() {
        StatusBarUtils.setColor(this,0);
        // The share URL is built once, here, so it uses the language and exhibition id in effect
        // when the screen starts.
        shareUrl = buildShareUrl(SHAREIMGURL);
        LogUtils.debug("管理展品详情分享url---------"+shareUrl);
        // Outside Chinese only the layout's share icon is hidden; the toolbar share button stays.
        if (!LanguageUtils.isChinese(this)) {
            mImgShare.setVisibility(View.GONE);
        }
    }

    private static final String SHAREIMGURL = "http://share.example/sharepage/index.html";
    // 展品分享标识
    private static final int SHARETYPE = 2;

    /**
     * Builds prefix?key=value&... from seven parameters. HashMap has no fixed order, so the
     * parameter order is unspecified. Values are appended as they are, and a null value becomes
     * the text "null". For example, prefix P with a=1 and b=2 first gives "P?a=1&b=2&", and the
     * last step drops the final '&'.
     */
    private String buildShareUrl(String urlPrefix) {
        Map<String, String> map = new HashMap<>();
        map.put("languageType", LanguageUtils.isChinese(this) ? "cn" : "en");
        map.put("type", "exhibit");
        map.put("exhibitionId", UserHelper.getInstance().getExhibitionId());
        map.put("id", productId);//产品ID
        map.put("showType", "PRODUCT_DETAILS");
        map.put("theme", "mianliao");
        map.put("bgcolor", ThemeUtils.getPrimaryColorHex());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(urlPrefix).append("?");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            stringBuilder.append(entry.getKey());
            stringBuilder.append('=');
            stringBuilder.append(entry.getValue());
            stringBuilder.append('&');
        }
        // The map always holds seven entries, so the character removed here is a '&' and never the
        // '?'.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    @Override
    public void showDetail(ProductDetailResponse product) {
        // The empty view is cleared in both cases; a null product then shows the no-data view
        // instead of content.
        hiddenEmptyView();
        if (product != null) {
            bindProductDetail(product);
        } else {
            showNoneDataView();
        }
    }


    /**
     * Fills the fields used later for sharing first, then the visible views, then the question
     * list and the banner.
     */
    private void bindProductDetail(ProductDetailResponse product) {
        attrName=product.getAtrName();
        productName=product.getProductName();
        pdtIntro=product.getPdtIntro();
        List<String> productIcon;
        productIcon=product.getProductIcon();
        // Only the first icon is used for sharing. With no icons, productImageUrl keeps whatever
        // value it had before.
        if(!CollectionUtils.isEmpty(productIcon)) {
            productImageUrl = productIcon.get(0);
        }
        shareIntro = product.getPdtIntro();
        mLayoutRootView.setVisibility(View.VISIBLE);
        mExhibitName.setText(product.getProductName());
        mExhibitBrand.setText(product.getPdtBrand());
        mExhibitIntro.setText(product.getProductIntro());
        mTextType.setText(product.getProductIdentification());
        // Each call sets a new adapter and layout manager, so a repeated load replaces the
        // question list instead of adding to it.
        ExhibitProductAdapter adapter = new ExhibitProductAdapter();
        productRecyc.setLayoutManager(new LinearLayoutManager(this));
        productRecyc.setAdapter(adapter);
        adapter.setNewData(product.getQuestionList());
        mPopularityCount.setText(String.valueOf(product.getPageView()));
        mExhibitIdentification.setText(product.getPdtKey());
        // The two flags choose between string resources loaded at bind time: yes or no for custom
        // service, and in stock or none for spot trading.
        if (product.getCustomizationServices()) {
            mCustomService.setText(mYes);
        } else {
            mCustomService.setText(mNo);
        }
        if (product.getSpotTrading()) {
            mIsSpot.setText(mStockYes);
        } else {
            mIsSpot.setText(mStockNone);
        }
        mMinimumOrderQuantity.setText(product.getMinOrderQuantity());
        // A null icon list stops here, leaving the banner unsized and empty. An empty list still
        // reaches the banner code.
        if (product.getProductIcon() == null) return;
        // 计算Banner高度
        AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams)mExhibitBanner.getLayoutParams();
        // The banner is made as tall as the screen is wide, so it is square; on a 1080-pixel-wide
        // screen its height becomes 1080.
        params.height = (int)(ClickUtils.getScreenWidth(this) * 1.0F);
        mExhibitBanner.setLayoutParams(params);
        // Icons, the preview image and the video URL are merged into one banner list. setupPager
        // runs last, after the data and the delay are set.
        List<BannerItem> bannerItems = BannerHelper.getInstance().createBannerList(product.getProductIcon(),
                product.getPreviewImageUrl(), product.getVideoUrl());
        mExhibitBanner.setDataList(bannerItems);
        mExhibitBanner.setImgDelyed(3000);
        mExhibitBanner.setupPager();
    }

    @Override
    public void showError(String errorMsg) {
        // The error is shown twice, as a toast and as the error view; the error view's retry
        // reloads through loadData.
        showToast(errorMsg);
        mLayoutRootView.setVisibility(View.GONE);
        showNetErrorView(errorMsg, this::onRetryClick);
    }

    private void onRetryClick(View v) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The banner is released and views are unbound first; the presenter is then told to cancel
        // so its callbacks do not reach the finished screen.
        super.onDestroy();
        if (mExhibitBanner != null) {
            mExhibitBanner.release();
        }
        // unbind throws if it is called a second time, so it must run exactly once for the single
        // bind in onCreate.
        unbinder.unbind();
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share_img})
    public void onViewClicked(View view) {
        // Handles the layout's back and share views, which the binding class wires up. Back closes
        // the screen just as the toolbar arrow does.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share_img:
                // Opens the same popup as the toolbar share, but the choice goes to
                // onShareTargetSelected.
                SharePopWindow sharePopWindow = new SharePopWindow(this, 1);
                sharePopWindow.show(exhibitDetailRoot);
                sharePopWindow.setOnItemClickListener(this::onShareTargetSelected);
                break;
            default:
                break;
        }
    }

    /**
     * The share choice is handled as in the toolbar share, but this path uses the product intro
     * as the description.
     */
    private void onShareTargetSelected(View shareTarget, int result) {
        shareTo(result, pdtIntro);
    }
}
