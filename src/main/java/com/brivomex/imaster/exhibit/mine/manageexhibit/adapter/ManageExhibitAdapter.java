/*
 * Lists the user's exhibit products as swipeable rows and turns each tap into a call on a
 * SwipeItemListener, passing the row's position. Binding fills in the name, company and logo, and
 * hides the divider above the first row. When the app's switch data turns product audit on, it
 * also shows an audit state whose label and colour follow the product's offline, pending or online
 * flag. The three state labels are read from resources once in the constructor and reused for
 * every row. The caller's list is handed to the base adapter as its data.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeItemLayout;
import com.brivomex.imaster.exhibit.mine.manageexhibit.weight.SwipeItemListener;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.SwitchData;

import java.util.List;

public class ManageExhibitAdapter extends BaseQuickAdapter<HomeRecommendExhibit, BaseViewHolder> {
    /**
     * The same list instance that the constructor gives to the base adapter.
     */
    private List<HomeRecommendExhibit> exhibitList;
    private Context context;
    /**
     * May be null; every click handler checks it first, so taps then do nothing.
     */
    private SwipeItemListener listener;
    private String failedLabel;
    private String pendingLabel;
    private String passedLabel;

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendExhibit item) {
        bindExhibit(helper, item);
    }


    /**
     * context must be non-null, because the constructor reads resources from it at once.
     */
    public ManageExhibitAdapter(List<HomeRecommendExhibit> exhibitList, Context context, SwipeItemListener listener) {
        super(R.layout.list_item_manage_exhibit, exhibitList);
        this.exhibitList = exhibitList;
        this.context = context;
        this.listener = listener;
        failedLabel = this.context.getResources().getString(R.string.failed);
        pendingLabel = this.context.getResources().getString(R.string.under_approve);
        passedLabel = this.context.getResources().getString(R.string.passed);
    }


    protected void bindExhibit(BaseViewHolder helper, HomeRecommendExhibit exhibit) {
        SwipeItemLayout root = ((SwipeItemLayout) helper.getView(R.id.swipe_layout));

        helper.setText(R.id.tv_main_exhibit_item_name, exhibit.getProductName())
                .setText(R.id.tv_main_exhibit_item_company, exhibit.getExhibitorName());
        // The position is captured when the row is bound, so every listener set below reports this
        // value until the row is bound again.
        final int adapterPosition = helper.getAdapterPosition();
        View viewDivider = helper.getView(R.id.view_main_exhibit_item_divider_normal);
        // The first row hides its divider. A recycled view shown at a later position gets the
        // divider back, because both branches set visibility.
        if (adapterPosition == 0) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);
        }

        ImageView expIv = helper.getView(R.id.iv_main_exhibit_item_logo);
        TextView tvLabel = helper.getView(R.id.tv_main_exhibit_item_type);
        // The same drawable is shown while loading and on failure, so a missing or bad URL leaves
        // the default image. RESOURCE keeps the decoded, transformed result in the disk cache.
        Glide.with(context)
                .load(exhibit.getFormatUrl())
                .placeholder(R.drawable.zsxq_mrzp_img)
                .error(R.drawable.zsxq_mrzp_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(expIv);
        TextView tvDelete = helper.getView(R.id.right_menu_delete);
        TextView tvEdit = helper.getView(R.id.right_menu_edit);
        // Row views are recycled, so every bind resets these views; the type label is always
        // hidden here.
        tvLabel.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        // Delete taps, from the swipe menu or the delete icon, go to onItemSwipe. Edit taps go to
        // onItemClose, and a tap on the whole row goes to onItemOpen.
        tvDelete.setOnClickListener(v -> onRightDeleteClick(root, adapterPosition, v));
        tvEdit.setOnClickListener(v -> onRightEditClick(root, adapterPosition, v));
        helper.getView(R.id.icon_editor).setOnClickListener(v -> onIconEditClick(root, adapterPosition, v));
        helper.getView(R.id.icon_delete).setOnClickListener(v -> onIconDeleteClick(root, adapterPosition, v));
        helper.getView(R.id.swipe_layout).setOnClickListener(v -> onItemClick(root, adapterPosition, v));
        // If the switch data is missing or audit is off, the status area is made INVISIBLE, which
        // keeps its space in the row, unlike GONE.
        SwitchData switchData = AppConfigManager.getSwitchData();
        if (switchData != null) {
            if (switchData.isProductAudit()) {
                helper.getView(R.id.check_root_view).setVisibility(View.VISIBLE);
                // Offline is tested first, so an item flagged both offline and pending shows as
                // failed. Only this case shows the reason link and registers it as a child click,
                // so the adapter's child-click listener receives taps on it.
                if (exhibit.isOffline()) {
                    helper.getView(R.id.look_reason).setVisibility(View.VISIBLE);
                    helper.setText(R.id.check_state, failedLabel);
                    helper.setTextColor(R.id.check_state, context.getResources().getColor(R.color.colorFF7874));
                    helper.addOnClickListener(R.id.look_reason);
                } else if (exhibit.isPending()) {
                    helper.getView(R.id.look_reason).setVisibility(View.GONE);
                    helper.setText(R.id.check_state, pendingLabel);
                    helper.setTextColor(R.id.check_state, context.getResources().getColor(R.color.colorF7B500));
                } else if (exhibit.isOnline()) {
                    helper.getView(R.id.look_reason).setVisibility(View.GONE);
                    helper.setText(R.id.check_state, passedLabel);
                    helper.setTextColor(R.id.check_state, context.getResources().getColor(R.color.color95DE64));
                } else {
                    // An item with none of the three flags hides the status area.
                    helper.getView(R.id.check_root_view).setVisibility(View.INVISIBLE);
                }
            } else {
                helper.getView(R.id.check_root_view).setVisibility(View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.check_root_view).setVisibility(View.INVISIBLE);
        }
    }


    /**
     * All five handlers ignore the clicked view and forward the row layout and the position
     * captured at bind time.
     */
    private void onRightDeleteClick(SwipeItemLayout root, int position, View v) {
        if (listener != null) {
            listener.onItemSwipe(root, position);
        }
    }

    private void onRightEditClick(SwipeItemLayout root, int position, View v) {
        if (listener != null) {
            listener.onItemClose(root, position);
        }
    }

    private void onIconEditClick(SwipeItemLayout root, int position, View v) {
        if (listener != null) {
            listener.onItemClose(root, position);
        }
    }

    private void onIconDeleteClick(SwipeItemLayout root, int position, View v) {
        if (listener != null) {
            listener.onItemSwipe(root, position);
        }
    }

    private void onItemClick(SwipeItemLayout root, int position, View v) {
        if (listener != null) {
            listener.onItemOpen(root, position);
        }
    }
}
