/*
 * Binds HomeRecommendExhibit items to a list row, either the default list_item_main_exhibit_v2
 * layout or one passed by the caller. convert delegates to bindLinearV2Exhibit, which fills the
 * texts and shows a combined floor-and-booth label only when joinFloorAndBooth returns something.
 * It then chooses the logo source (preview first, then the first icon URL, then img_placeholder)
 * and passes it to loadLinearV2ExhibitImage, which applies the scope and pool rules. The live
 * badge stores the live id in its tag, skips empty ids and opens the live detail page.
 */
package com.brivomex.imaster.exhibit.exhibit.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.BaseAutoQuickAdapter;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.RoundedCornersTransformation;
import com.brivomex.imaster.exhibit.widget.edittext.utils.Utils;

import java.util.List;

public class ExhibitLinearV2Adapter extends BaseAutoQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {

    /**
     * Uses the default layout for this row type.
     */
    public ExhibitLinearV2Adapter(List<HomeRecommendExhibit> data) {
        super(R.layout.list_item_main_exhibit_v2, data);
    }

    /**
     * The bind step calls methods on each view it looks up by id, so a custom layout needs every
     * id used in bindLinearV2Exhibit.
     */
    public ExhibitLinearV2Adapter(int layoutResId, List<HomeRecommendExhibit> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendExhibit item) {
        bindLinearV2Exhibit(helper, item);
    }

    protected void bindLinearV2Exhibit(BaseViewHolder helper, HomeRecommendExhibit item) {
        // Only adapter position 0 shows the space view. An unbound holder reports -1 and hides it.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.space).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.space).setVisibility(View.GONE);
        }
        if (item.isRecommend()) {
            helper.getView(R.id.tv_recommend).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_recommend).setVisibility(View.GONE);
        }

        ImageView iconImage = helper.getView(R.id.iv_main_exhibit_item_logo);

        helper.setText(R.id.tv_main_exhibit_item_name, StringUtils.nullToEmpty(item.getProductName()))
                .setText(R.id.tv_main_exhibit_item_company, StringUtils.nullToEmpty(item.getExhibitorName()))
                .setText(R.id.tv_exhibit_item_pv, String.valueOf(Utils.formatNumber(item.getPageView())))
                .addOnClickListener(R.id.tv_item_im)
                .addOnClickListener(R.id.rl_collection)
                .addOnClickListener(R.id.iv_item_invite);

        // The combined text, such as "3F A12", decides whether the whole number row is shown.
        String number = joinFloorAndBooth(item.getExhibitionFloor(), item.getExhibitionBoothNumber());

        // An empty result hides rl_main_exhibit_item_id entirely instead of showing a blank label;
        // the text is only set when there is something to show.
        if (TextUtils.isEmpty(number)) {
            helper.getView(R.id.rl_main_exhibit_item_id).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_main_exhibit_item_id).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_exhibit_item_number, number);
        }

        TextView iconCollection = helper.getView(R.id.iftv_collection);
        // Collected items get the filled icon in the theme color, others the outline icon in
        // color6E7580; both branches run so recycled rows are reset.
        if (item.getCollected()) {
            iconCollection.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection));
            iconCollection.setTextColor(ThemeUtils.getThemeColor());
        } else {
            iconCollection.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection_normal));
            iconCollection.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color6E7580));
        }
        helper.getView(R.id.iv_item_invite).setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));

        //横滑封面
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(App.getInstance().getApplicationContext(), 5);
        roundedCornersTransformation.setCorners(false, false, false, false);
        // A non-empty preview URL is loaded into the logo view with the cover shown. Otherwise the
        // cover is hidden and the icon URL is used.
        if (TextUtils.isEmpty(item.getPreviewImageUrl())) {
            helper.getView(R.id.iv_cover).setVisibility(View.GONE);
            // An empty or null getIconUrl() skips the split, and geticonUrl() is passed on. A
            // comma list such as "a.png,b.png" yields "a.png".
            String coverImage = !TextUtils.isEmpty(item.getIconUrl()) && item.getIconUrl().contains(",") ? item.getIconUrl().split(",")[0] : item.geticonUrl();
            loadLinearV2ExhibitImage(item, iconImage, coverImage);
        } else {
            helper.getView(R.id.iv_cover).setVisibility(View.VISIBLE);
            loadLinearV2ExhibitImage(item, iconImage, item.getPreviewImageUrl());
        }

        // When neither URL is present, the logo is set straight to img_placeholder after the load
        // call, and the cover stays hidden.
        if (TextUtils.isEmpty(item.geticonUrl()) && TextUtils.isEmpty(item.getPreviewImageUrl())) {
            helper.getView(R.id.iv_cover).setVisibility(View.GONE);
            iconImage.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.img_placeholder));
        }

        // The live badge appears only when AppConstants.isDebug is false and the item reports a
        // live state.
        if (!AppConstants.isDebug && item.isLiveState()) {
            helper.setVisible(R.id.ll_live, true);
        } else {
            helper.setVisible(R.id.ll_live, false);
        }
        // The id is read from the tag at click time, so a recycled row opens the last bound item's
        // live.
        helper.getView(R.id.ll_live).setTag(item.getLiveId());
        helper.getView(R.id.ll_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String id = (String) view.getTag();
                    // TextUtils.isEmpty is true for null too, so a missing id returns before
                    // Integer.valueOf is attempted. A non-numeric id still throws, and the catch
                    // prints the trace.
                    if (TextUtils.isEmpty(id)) return;
                    AppConfigManager.openLiveDetail(mContext, Integer.valueOf(id), Boolean.valueOf(false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Scope 1 with the item outside the pool always shows the restricted icon; a null scope is
     * treated like any other non-1 scope.
     */
    private void loadLinearV2ExhibitImage(HomeRecommendExhibit item, ImageView iconImage, String coverImage) {
        //添加展商观展范围判断
        if (Integer.valueOf(1).equals(item.getScope())) {
            if (!item.getInPool()) {//不可见
                Glide.with(mContext).load(Integer.valueOf(R.drawable.exhibit_can_not_see_default_icon))
                        .placeholder(R.drawable.exhibit_can_not_see_default_icon)
                        .error(R.drawable.exhibit_can_not_see_default_icon)
                        .into(iconImage);
            } else {//可见，则加载展商图
                // Inside the pool the cover loads, and a failed load still falls back to the
                // restricted icon rather than the general placeholder.
                Glide.with(mContext).load(coverImage)
                        .placeholder(R.drawable.exhibit_can_not_see_default_icon)
                        .error(R.drawable.exhibit_can_not_see_default_icon)
                        .into(iconImage);
            }
        } else {//全部
            // Scopes other than 1 use icon_placeholder_bg for both placeholder and error.
            Glide.with(mContext).load(coverImage)
                    .placeholder(R.drawable.icon_placeholder_bg)
                    .error(R.drawable.icon_placeholder_bg)
                    .into(iconImage);
        }
    }

    /**
     * Joins floor and booth with one space only when both are non-empty. For example, "3F" and
     * "A12" give "3F A12", "" and "A12" give "A12", and null and null give "", which hides the
     * number row.
     */
    private String joinFloorAndBooth(String floor, String booth) {
        if (!TextUtils.isEmpty(floor) && !TextUtils.isEmpty(booth)) {
            return floor + " " + booth;
        } else if (!TextUtils.isEmpty(floor)) {
            return floor;
        } else if (!TextUtils.isEmpty(booth)) {
            return booth;
        } else {
            return "";
        }
    }
}
