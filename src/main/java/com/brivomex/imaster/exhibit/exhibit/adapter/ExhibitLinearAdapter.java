/*
 * Binds HomeRecommendExhibit items to the list_item_main_exhibit row. convert delegates to
 * bindLinearExhibit, which picks the logo source (preview URL first, then the first icon URL, then
 * img_placeholder) and fills the texts. It toggles views for the FeatureFlags.LOG_ENABLED variant
 * and sets the collection and live markers. loadLinearExhibitImage applies the scope and pool
 * rules to the chosen URL through Glide. Chat, collection and invite taps are forwarded to the
 * adapter's child-click listener; the live badge handles its own tap.
 */
package com.brivomex.imaster.exhibit.exhibit.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.FeatureFlags;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.RoundedCornersTransformation;
import com.brivomex.imaster.exhibit.widget.edittext.utils.Utils;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

public class ExhibitLinearAdapter extends BaseQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {

    /**
     * Computed once in the constructor from the app's language setting, so a later language change
     * is not seen by this instance.
     */
    private boolean isRtl;

    public ExhibitLinearAdapter(List<HomeRecommendExhibit> data) {
        super(R.layout.list_item_main_exhibit, data);
        isRtl = LanguageUtils.isRtl(App.getInstance());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendExhibit item) {
        bindLinearExhibit(helper, item);
    }

    protected void bindLinearExhibit(BaseViewHolder helper, HomeRecommendExhibit item) {
        ImageView iconImage = helper.getView(R.id.iv_main_exhibit_item_logo);

        if (item.isRecommend()) {
            helper.getView(R.id.tv_recommend).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_recommend).setVisibility(View.GONE);
        }

        //横滑封面
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(App.getInstance().getApplicationContext(), 5);
        roundedCornersTransformation.setCorners(false, false, false, false);
        // An empty preview URL means the cover view is hidden and the icon URL is used. Otherwise
        // the cover is shown and the preview URL is loaded into the logo view.
        if (TextUtils.isEmpty(item.getPreviewImageUrl())) {
            helper.getView(R.id.iv_cover).setVisibility(View.GONE);
            // A null getIconUrl() falls through to the plain URL and the placeholder below.
            String coverImage = item.getIconUrl() != null && item.getIconUrl().contains(",") ? item.getIconUrl().split(",")[0] : item.geticonUrl();
            loadLinearExhibitImage(item, iconImage, coverImage);
        } else {
            helper.getView(R.id.iv_cover).setVisibility(View.VISIBLE);
            loadLinearExhibitImage(item, iconImage, item.getPreviewImageUrl());
        }

        // Only when both the plain icon URL and the preview are empty is the logo forced to
        // img_placeholder; this also overrides any cover visibility set above.
        if (TextUtils.isEmpty(item.geticonUrl()) && TextUtils.isEmpty(item.getPreviewImageUrl())) {
            helper.getView(R.id.iv_cover).setVisibility(View.GONE);
            iconImage.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.img_placeholder));
        }

        String productName = item.getProductName();
        String exhibitorName = item.getExhibitorName();

        // Both popularity views receive the same formatted page-view text, so the flag branch
        // below only has to switch their visibility.
        helper.setText(R.id.tv_main_exhibit_item_name, StringUtils.nullToEmpty(productName))
                .setText(R.id.tv_main_exhibit_item_company, StringUtils.nullToEmpty(exhibitorName))
                .setText(R.id.tv_exhibition_hall, item.getExhibitionFloor())
                .setText(R.id.tv_exhibitor_bth, item.getExhibitionBoothNumber())
                .setText(R.id.tv_popularity_count, String.valueOf(Utils.formatNumber(item.getPageView())))
                .setText(R.id.tv_popularity_count_baoli, String.valueOf(Utils.formatNumber(item.getPageView())))
                .addOnClickListener(R.id.tv_item_im)
                .addOnClickListener(R.id.rl_collection)
                .addOnClickListener(R.id.iv_item_invite);

        // The chat view is hidden on every bind, so its registered child-click cannot be reached
        // from this row.
        helper.getView(R.id.tv_item_im).setVisibility(View.GONE);

        // With LOG_ENABLED the hall, booth, company and normal count views are hidden and the
        // alternate count view is shown. Otherwise only the two count views are swapped, and the
        // other three are left as the layout or a previous bind set them.
        if (FeatureFlags.LOG_ENABLED) {
            helper.getView(R.id.tv_exhibition_hall).setVisibility(View.GONE);
            helper.getView(R.id.tv_exhibitor_bth).setVisibility(View.GONE);
            helper.getView(R.id.tv_main_exhibit_item_company).setVisibility(View.GONE);
            helper.getView(R.id.tv_popularity_count).setVisibility(View.GONE);
            helper.getView(R.id.tv_popularity_count_baoli).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_popularity_count_baoli).setVisibility(View.GONE);
            helper.getView(R.id.tv_popularity_count).setVisibility(View.VISIBLE);
        }

        TextView iconCollection = helper.getView(R.id.iftv_collection);
        // Both branches set the icon text and color, so a recycled row never keeps the previous
        // item's collected state.
        if (item.getCollected()) {
            iconCollection.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection));
            iconCollection.setTextColor(ThemeUtils.getThemeColor());
        } else {
            iconCollection.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection_normal));
            iconCollection.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color6E7580));
        }
        helper.getView(R.id.iv_item_invite).setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));

        // The live badge shows only when AppConstants.isDebug is false and the item is live.
        if (!AppConstants.isDebug && item.isLiveState()) {
            helper.setVisible(R.id.ll_live, true);
        } else {
            helper.setVisible(R.id.ll_live, false);
        }
        // The listener reads the id back from the tag when tapped, so a recycled row uses the last
        // bound item's id.
        helper.getView(R.id.ll_live).setTag(item.getLiveId());
        helper.getView(R.id.ll_live).setOnClickListener(view -> {
            // A non-String tag, or a null or non-numeric id, throws in the cast or in
            // Integer.valueOf; the catch prints the trace and nothing opens.
            try {
                String id = (String) view.getTag();
                AppConfigManager.openLiveDetail(mContext, Integer.valueOf(id), Boolean.valueOf(false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A null scope loads the cover with icon_placeholder_bg, which is the same result as any scope
     * other than 1.
     */
    private void loadLinearExhibitImage(HomeRecommendExhibit item, ImageView iconImage, String coverImage) {
        //添加展商观展范围判断
        Integer scope = item.getScope();
        // This early return must stay before the scope == 1 test, because that comparison unboxes
        // the Integer and would throw NullPointerException on null.
        if (scope == null) {
            Glide.with(mContext).load(coverImage)
                    .placeholder(R.drawable.icon_placeholder_bg)
                    .error(R.drawable.icon_placeholder_bg)
                    .into(iconImage);
            return;
        }
        // With scope 1, the pool flag decides whether the real cover or only the restricted icon
        // is loaded.
        if (scope == 1) {
            if (!item.getInPool()) {//不可见
                Glide.with(mContext).load(Integer.valueOf(R.drawable.exhibit_can_not_see_default_icon))
                        .placeholder(R.drawable.exhibit_can_not_see_default_icon)
                        .error(R.drawable.exhibit_can_not_see_default_icon)
                        .into(iconImage);
            } else {//可见，则加载展商图
                Glide.with(mContext).load(coverImage)
                        .placeholder(R.drawable.exhibit_can_not_see_default_icon)
                        .error(R.drawable.exhibit_can_not_see_default_icon)
                        .into(iconImage);
            }
        } else {//全部
            Glide.with(mContext).load(coverImage)
                    .placeholder(R.drawable.icon_placeholder_bg)
                    .error(R.drawable.icon_placeholder_bg)
                    .into(iconImage);
        }
    }
}
