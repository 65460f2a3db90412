/*
 * Fills a grid cell from a HomeRecommendExhibit. convert hands each item to bindGridExhibit, which
 * sets the texts and toggles the recommend, collection and live markers. It then calls
 * loadGridExhibitImage, which chooses the logo image from the item's scope and pool flags. Taps on
 * the chat, collection and invite views go to the adapter's child-click listener, while the live
 * badge opens the live detail page itself.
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
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.widget.edittext.utils.Utils;

import java.util.List;

public class ExhibitGridAdapter extends BaseQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {


    /**
     * The layout is fixed to list_item_main_exhibit_grid, and BaseQuickAdapter calls convert once
     * for each row it binds.
     */
    public ExhibitGridAdapter(List<HomeRecommendExhibit> data) {
        super(R.layout.list_item_main_exhibit_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendExhibit item) {
        bindGridExhibit(helper, item);
    }

    /**
     * Rows are recycled, so each marker handled by an if/else below is set both ways; otherwise
     * the previous item's state would stay visible.
     */
    protected void bindGridExhibit(BaseViewHolder helper, HomeRecommendExhibit item) {
        ImageView iconImage = helper.getView(R.id.iv_main_exhibit_item_logo);

        helper.setText(R.id.tv_main_exhibit_item_name, StringUtils.nullToEmpty(item.getProductName()))
                .setText(R.id.tv_main_exhibit_item_company, StringUtils.nullToEmpty(item.getExhibitorName()))
                .setText(R.id.tv_exhibition_hall, item.getExhibitionFloor())
                .setText(R.id.tv_exhibitor_bth, item.getExhibitionBoothNumber())
                .setText(R.id.tv_exhibit_item_pv, String.valueOf(Utils.formatNumber(item.getPageView())))
                .addOnClickListener(R.id.tv_item_im)
                .addOnClickListener(R.id.ll_collection)
                .addOnClickListener(R.id.iv_item_invite);

        //横滑封面
        String coverImage = item.getIconUrl() != null && item.getIconUrl().contains(",") ? item.getIconUrl().split(",")[0] : item.geticonUrl();
        // The cover string just above keeps only the first entry when getIconUrl() holds a comma
        // list, so "a.png,b.png" gives "a.png"; otherwise it uses geticonUrl(). Here the preview
        // URL is never loaded and only takes part in this both-empty check.
        if (TextUtils.isEmpty(item.geticonUrl()) && TextUtils.isEmpty(item.getPreviewImageUrl())) {
            helper.getView(R.id.iv_cover).setVisibility(View.GONE);
            iconImage.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.img_placeholder));
        }

        if (item.isRecommend()) {
            helper.getView(R.id.tv_recommend).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_recommend).setVisibility(View.GONE);
        }

        TextView iconCollection = helper.getView(R.id.iftv_collection);
        // A collected item shows the filled icon in the theme color; any other item shows the
        // outline icon in color6E7580.
        if (item.getCollected()) {
            iconCollection.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection));
            iconCollection.setTextColor(ThemeUtils.getThemeColor());
        } else {
            iconCollection.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection_normal));
            iconCollection.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color6E7580));
        }
        helper.getView(R.id.iv_item_invite).setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));

        loadGridExhibitImage(item, iconImage, coverImage);

        if (!AppConstants.isDebug && item.isLiveState()) {
            helper.setVisible(R.id.ll_live, true);
        } else {
            helper.setVisible(R.id.ll_live, false);
        }
        // The live id is read back from the tag when the badge is tapped, so a recycled row opens
        // the id of the item last bound to it.
        helper.getView(R.id.ll_live).setTag(item.getLiveId());
        helper.getView(R.id.ll_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-String tag, or an id that Integer.valueOf cannot parse (null included),
                // throws here; the catch only prints the trace, so the tap does nothing.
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
     * Equality is tested on the boxed 1, so a null scope falls to the last branch. With scope 1
     * and the item outside the pool, the restricted icon itself is loaded. With scope 1 and the
     * item inside the pool, the cover loads with that icon as placeholder and error image.
     */
    private void loadGridExhibitImage(HomeRecommendExhibit item, ImageView iconImage, String coverImage) {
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
}
