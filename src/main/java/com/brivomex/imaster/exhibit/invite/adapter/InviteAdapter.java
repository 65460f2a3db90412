/*
 * Binds invite-list rows for one of two item kinds, chosen once per adapter by the isExhibitor
 * flag. For each visible row the base adapter calls convert, which casts the item to Parcelable
 * and passes it to convertItem. convertItem casts again to ExhibitorListData or VisitorListData,
 * switches which part of the shared row layout is visible, fills the text views and loads a round
 * avatar with Glide. Every item in the list must match the flag's kind, because neither cast is
 * checked first.
 */
package com.brivomex.imaster.exhibit.invite.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Built once from the application context and reused by the image load of every row bound by
     * this adapter.
     */
    private final GlideCircleTransform circleTransform;
    /**
     * Fixed for the adapter's lifetime, so one adapter never mixes exhibitor rows with visitor
     * rows.
     */
    private final boolean isExhibitor;

    public InviteAdapter(Context context, List<Parcelable> data, boolean isExhibitor) {
        super(R.layout.list_item_main_visitor_invite, data);
        this.context = context;
        this.isExhibitor = isExhibitor;
        circleTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (Parcelable) item);
    }

    protected void convertItem(BaseViewHolder helper, Parcelable item) {
        // Both visibilities are set on every bind, so the row shows the right block whatever the
        // layout's default visibility is.
        if (isExhibitor) {
            helper.setVisible(R.id.rl_visitor_info, false);
            helper.setVisible(R.id.tv_name_exhibitor, true);
            ExhibitorListData exhibitorListData = (ExhibitorListData) item;
            String logo = exhibitorListData.getLogoImage();
            // nullToEmpty turns a missing name into an empty string, so a null name never reaches
            // setText.
            helper.setText(R.id.tv_name_exhibitor, StringUtils.nullToEmpty(exhibitorListData.getName()));
            // The default user icon shows while the image loads and stays if the load fails; the
            // circle transform crops the result round.
            Glide.with(context).load(logo).dontAnimate()
                    .placeholder(R.drawable.default_user_icon)
                    .error(R.drawable.default_user_icon)
                    .transform(circleTransform)
                    .into((ImageView) helper.getView(R.id.iv_logo));
        } else {
            helper.setVisible(R.id.rl_visitor_info, true);
            helper.setVisible(R.id.tv_name_exhibitor, false);
            VisitorListData visitorListData = (VisitorListData) item;
            String logo = visitorListData.getHeadImage();
            String companyName = visitorListData.getCorporateName();
            // The three setText calls are chained because each returns the same holder; each
            // missing field is shown as an empty string.
            helper.setText(R.id.tv_name, StringUtils.nullToEmpty(visitorListData.getVisitorName()))
                    .setText(R.id.tv_company, StringUtils.nullToEmpty(companyName))
                    .setText(R.id.tv_post, StringUtils.nullToEmpty(visitorListData.getPost()));
            // Same request as the exhibitor branch; only the URL source differs, taken here from
            // the visitor's head image.
            Glide.with(context).load(logo).dontAnimate()
                    .placeholder(R.drawable.default_user_icon)
                    .error(R.drawable.default_user_icon)
                    .transform(circleTransform)
                    .into((ImageView) helper.getView(R.id.iv_logo));
        }
    }

}
