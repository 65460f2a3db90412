/*
 * Binds HomeRecommendExhibit items to the gridv2 cell. convert delegates to bindGridV2Exhibit,
 * which fills the texts and merges floor and booth into one label through joinFloorAndBooth. It
 * prefers the preview URL over the icon URL for the logo, then falls back to img_placeholder when
 * both are empty. loadGridV2ExhibitImage applies the scope and pool rules to whichever URL was
 * chosen. The live badge carries its id in the view tag and opens the live detail page on tap.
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
import com.brivomex.imaster.exhibit.widget.edittext.utils.Utils;

import java.util.List;

public class ExhibitGridV2Adapter extends BaseAutoQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {


    /**
     * The cell layout is fixed to list_item_main_exhibit_gridv2; the list is handed to
     * BaseAutoQuickAdapter unchanged.
     */
    public ExhibitGridV2Adapter(List<HomeRecommendExhibit> data) {
        super(R.layout.list_item_main_exhibit_gridv2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendExhibit item) {
        bindGridV2Exhibit(helper, item);
    }

    /**
     * Only adapter positions 0 and 1 show the space view. A holder with no position yet reports -1
     * and therefore hides it.
     */
    protected void bindGridV2Exhibit(BaseViewHolder helper, HomeRecommendExhibit item) {
        if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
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

        // Floor and booth share one text view here, unlike the separate hall and booth views in
        // the other grid cell.
        helper.setText(R.id.tv_main_exhibit_item_name, StringUtils.nullToEmpty(item.getProductName()))
                .setText(R.id.tv_main_exhibit_item_company, StringUtils.nullToEmpty(item.getExhibitorName()))
                .setText(R.id.tv_exhibit_item_number, joinFloorAndBooth(item.getExhibitionFloor(), item.getExhibitionBoothNumber()))
                .setText(R.id.tv_exhibit_item_pv, String.valueOf(Utils.formatNumber(item.getPageView())))
                .addOnClickListener(R.id.tv_item_im)
                .addOnClickListener(R.id.iv_item_invite)
                .addOnClickListener(R.id.rl_collection);

        // The filled or outline collection icon and its color are set on both branches, so a
        // recycled row never keeps the previous item's state.
        TextView iconCollection = helper.getView(R.id.iftv_collection);
        if (item.getCollected()) {
            iconCollection.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection));
            iconCollection.setTextColor(ThemeUtils.getThemeColor());
        } else {
            iconCollection.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection_normal));
            iconCollection.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color6E7580));
        }
        helper.getView(R.id.iv_item_invite).setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));

        // A non-empty preview URL wins: the cover view is shown and the preview itself loads into
        // the logo view. Only when the preview is empty is the first icon URL used, with the cover
        // hidden.
        if (TextUtils.isEmpty(item.getPreviewImageUrl())) {
            helper.getView(R.id.iv_cover).setVisibility(View.GONE);
            // A null icon URL is passed on as is, and the emptiness check below then sets the
            // placeholder.
            String coverImage = item.getIconUrl() != null && item.getIconUrl().contains(",") ? item.getIconUrl().split(",")[0] : item.geticonUrl();
            loadGridV2ExhibitImage(item, iconImage, coverImage);
        } else {
            helper.getView(R.id.iv_cover).setVisibility(View.VISIBLE);
            loadGridV2ExhibitImage(item, iconImage, item.getPreviewImageUrl());
        }
        // This check runs after the load call, and only for items with neither URL. It hides the
        // cover and sets img_placeholder directly on the logo view.
        if (TextUtils.isEmpty(item.geticonUrl()) && TextUtils.isEmpty(item.getPreviewImageUrl())) {
            helper.getView(R.id.iv_cover).setVisibility(View.GONE);
            iconImage.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.img_placeholder));
        }
        // The badge appears only when AppConstants.isDebug is false and the item reports a live
        // state.
        if (!AppConstants.isDebug && item.isLiveState()) {
            helper.setVisible(R.id.ll_live, true);
        } else {
            helper.setVisible(R.id.ll_live, false);
        }
        // The tag is set on every bind, so the listener reads the current item's live id at click
        // time instead of one captured at creation.
        helper.getView(R.id.ll_live).setTag(item.getLiveId());
        helper.getView(R.id.ll_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing or non-numeric id makes Integer.valueOf throw; the exception is caught
                // and printed, and no page opens.
                try {
                    String id = (String) view.getTag();
                    AppConfigManager.openLiveDetail(mContext, Integer.valueOf(id), Boolean.valueOf(false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Equality is tested on the boxed 1, so a null scope takes the last branch. With scope 1 the
     * restricted icon is the placeholder and error image; outside the pool it is also the image
     * loaded.
     */
    private void loadGridV2ExhibitImage(HomeRecommendExhibit item, ImageView iconImage, String coverImage) {
        //添加展商观展范围判断
        if (Integer.valueOf(1).equals(item.getScope())) {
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

    /**
     * Joins with one space only when both parts are non-empty. For example, "3F" and "A12" give
     * "3F A12", "3F" and "" give "3F", and two empty or null values give "".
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
