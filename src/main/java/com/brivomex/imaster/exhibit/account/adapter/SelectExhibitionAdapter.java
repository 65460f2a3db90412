/*
 * Binds ExhibitionVO items into item_select_exhibition_deta rows of a BaseQuickAdapter list.
 * convert casts each item and hands it to bindExhibition. bindExhibition builds labeled time,
 * address and organizer texts from string resources and sets them together with the name. It then
 * loads the logo with Glide and styles the invite button with the theme's primary drawable. Taps
 * on the invite button are reported through BaseQuickAdapter's item child click listener rather
 * than handled here.
 */
package com.brivomex.imaster.exhibit.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.request.ExhibitionVO;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.RoundedCornersTransformation;

import java.util.List;

/**
 * 展会列表适配器
 */
public class SelectExhibitionAdapter extends BaseQuickAdapter {
    /**
     * Same list reference that the constructor hands to the base adapter.
     */
    private List<ExhibitionVO> exhibitions;
    private Context context;

    /**
     * @param exhibitions 展会数据
     * @param context     上下文
     */
    public SelectExhibitionAdapter(List<ExhibitionVO> exhibitions, Context context) {
        super(R.layout.item_select_exhibition_deta, exhibitions);
        this.exhibitions = exhibitions;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter is raw, so items arrive as Object and each one must be an ExhibitionVO
        // for this cast to succeed.
        ExhibitionVO entity = (ExhibitionVO) item;
        bindExhibition(helper, entity);
    }

    protected void bindExhibition(BaseViewHolder helper, final ExhibitionVO exhibition) {
        //活动时间
        StringBuilder formattedStartTime = new StringBuilder();
        StringBuilder formattedAddress = new StringBuilder();
        StringBuilder formattedOrganizer = new StringBuilder();
        // A date range is shown only when both times are non-zero. If either is 0, the time label
        // is followed by the to-be-announced text instead.
        if (exhibition.getStartTime() != 0 && exhibition.getEndTime() != 0) {
            formattedStartTime.append(context.getResources().getString(R.string.select_exhibiton_item_time));
            formattedStartTime.append(DateUtils.formatDate(exhibition.getStartTime(), "%1$s.%2$s.%3$s"));
            // The two formatted dates are joined with a single hyphen after the time label.
            formattedStartTime.append("-");
            formattedStartTime.append(DateUtils.formatDate(exhibition.getEndTime(), "%1$s.%2$s.%3$s"));
        } else {
            formattedStartTime.append(context.getResources().getString(R.string.select_exhibiton_item_time));
            formattedStartTime.append(context.getResources().getString(R.string.select_exhibiton_item_time_tba));
        }

        // Address and organizer are appended as they are after their labels, so a null value
        // becomes the text null through StringBuilder.
        formattedAddress.append(context.getResources().getString(R.string.select_exhibiton_item_address)).append(exhibition.getAddress());
        formattedOrganizer.append(context.getResources().getString(R.string.select_exhibiton_item_organizer)).append(exhibition.getOrganizer());

        helper.setText(R.id.tv_select_exhibition_name, exhibition.getName())
                .setText(R.id.tv_select_exhibition_time, formattedStartTime)
                .setText(R.id.tv_select_exhibition_address, formattedAddress)
                .setText(R.id.tv_select_exhibition_organizer, formattedOrganizer);

        // The organizer text is set above, but this view is hidden on every bind, so the organizer
        // line never shows.
        helper.getView(R.id.tv_select_exhibition_organizer).setVisibility(View.GONE);
        //活动头像
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, 5);
        transformation.setCorners(false, false, true, true);
        // The logo skips Glide's memory cache and keeps only the transformed resource on disk.
        // none_data is shown while loading and when loading fails.
        Glide.with(context)
                .asBitmap()
                .load(exhibition.getLogoImage())
                .skipMemoryCache(true).placeholder(R.drawable.none_data).error(R.drawable.none_data).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .transform(transformation).into(((ImageView) helper.getView(R.id.iv_select_exhibition_logo)));

        //邀请提交
        helper.getView(R.id.tv_select_exhibition_invite)
                .setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));

        // Registers the invite button as a child click target, so the hosting screen's item child
        // click listener receives the tap and its position.
        helper.addOnClickListener(R.id.tv_select_exhibition_invite);


    }

}
