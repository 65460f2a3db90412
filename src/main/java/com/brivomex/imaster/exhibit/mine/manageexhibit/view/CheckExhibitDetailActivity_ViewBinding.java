/*
 * Connects CheckExhibitDetailActivity to its layout. The constructor finds each annotated view in
 * the source view by id and stores it in the activity's field. It sets debounced click listeners
 * on the share image and back views, and both listeners call onViewClicked. It also reads the six
 * annotated strings from resources. unbind undoes this once by nulling every view field and
 * removing both listeners; after that the activity must not touch those fields.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.bannerlib.EFBanner;
import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CheckExhibitDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * cleared.
     */
    private CheckExhibitDetailActivity target;

    /**
     * Kept so that unbind can remove these views' click listeners.
     */
    private View viewBack;
    private View viewShareImg;

    public CheckExhibitDetailActivity_ViewBinding(final CheckExhibitDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error that names the field when the id is missing or has the
        // wrong view type, so the layout must contain every view listed here.
        target.mExhibitBanner = Utils.findRequiredViewAsType(source, R.id.banner_exhibit_detail, "field 'mExhibitBanner'", EFBanner.class);
        target.mExhibitName = Utils.findRequiredViewAsType(source, R.id.tv_exhibit_name, "field 'mExhibitName'", TextView.class);
        target.mExhibitBrand = Utils.findRequiredViewAsType(source, R.id.tv_exhibit_brand, "field 'mExhibitBrand'", TextView.class);
        target.mExhibitIntro = Utils.findRequiredViewAsType(source, R.id.tv_exhibit_intro, "field 'mExhibitIntro'", TextView.class);
        target.exhibitDetailRoot = Utils.findRequiredViewAsType(source, R.id.exhibit_detail_root, "field 'exhibitDetailRoot'", AutoFrameLayout.class);
        target.mLayoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_exhibit_detail, "field 'mLayoutRootView'", AutoLinearLayout.class);
        target.mPopularityCount = Utils.findRequiredViewAsType(source, R.id.tv_popularity_count, "field 'mPopularityCount'", TextView.class);
        target.mExhibitIdentification = Utils.findRequiredViewAsType(source, R.id.exhibit_detail_exhibit_identification, "field 'mExhibitIdentification'", TextView.class);
        target.mCustomService = Utils.findRequiredViewAsType(source, R.id.exhibit_detail_custom_service, "field 'mCustomService'", TextView.class);
        target.mIsSpot = Utils.findRequiredViewAsType(source, R.id.exhibit_detail_is_spot, "field 'mIsSpot'", TextView.class);
        target.mMinimumOrderQuantity = Utils.findRequiredViewAsType(source, R.id.exhibit_detail_minimum_order_quantity, "field 'mMinimumOrderQuantity'", TextView.class);
        // The share image first gets a plain lookup because the same view receives both the field
        // and a click listener; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_share_img, "field 'mImgShare' and method 'onViewClicked'");
        target.mImgShare = Utils.castView(view, R.id.iv_share_img, "field 'mImgShare'", ImageView.class);
        viewShareImg = view;
        // DebouncingOnClickListener ignores clicks that repeat in quick succession, so a fast
        // double tap opens one popup instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTextType = Utils.findRequiredViewAsType(source, R.id.exhibit_detail_exhibit_type, "field 'mTextType'", TextView.class);
        target.productRecyc = Utils.findRequiredViewAsType(source, R.id.product_recyc, "field 'productRecyc'", RecyclerView.class);
        // The back view has no field; it is stored in viewBack only so that unbind can reach it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The strings come from the resources of the source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mTitleName = res.getString(R.string.title_exhibit_detail);
        target.mDialogConfirm = res.getString(R.string.dialog_btnok);
        target.mYes = res.getString(R.string.exhibit_detail_text_yes);
        target.mNo = res.getString(R.string.exhibit_detail_text_no);
        target.mStockYes = res.getString(R.string.exhibit_edit_stock_has);
        target.mStockNone = res.getString(R.string.exhibit_edit_stock_none);
    }

    @Override
    public void unbind() {
        CheckExhibitDetailActivity target = this.target;
        // A second call throws here, so the activity must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any repeated call fails the check above.
        this.target = null;

        target.mExhibitBanner = null;
        target.mExhibitName = null;
        target.mExhibitBrand = null;
        target.mExhibitIntro = null;
        target.exhibitDetailRoot = null;
        target.mLayoutRootView = null;
        target.mPopularityCount = null;
        target.mExhibitIdentification = null;
        target.mCustomService = null;
        target.mIsSpot = null;
        target.mMinimumOrderQuantity = null;
        target.mImgShare = null;
        target.mTextType = null;
        target.productRecyc = null;

        // Removing the listeners stops these views from calling into the finished activity.
        viewShareImg.setOnClickListener(null);
        viewShareImg = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
