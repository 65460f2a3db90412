/*
 * Binds conversation rows, each a sliding view whose message part covers a delete button, and
 * passes delete and message taps to an ItemActionListener. The adapter registers itself as each
 * row's sliding listener and keeps the row whose menu is open in openedButtonView. The message
 * click handler, the sliding callbacks and TouchRecyclerView read that field so they can close the
 * open row before doing anything else.
 */
package com.brivomex.imaster.exhibit.message.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.message.im.entity.IMListBean;
import com.brivomex.imaster.exhibit.message.im.view.widget.SlidingButtonView;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Items arrive as raw Object and are cast in convert, so the data list must hold only IMListBean.
 */
public class IMListAdapter extends BaseQuickAdapter implements SlidingButtonView.SlidingButtonListener {

    private Context context;
    /**
     * The row whose delete menu was last opened, or null when no open row is recorded.
     */
    SlidingButtonView openedButtonView;
    public IMListAdapter(Context context, List<IMListBean> data) {
        super(R.layout.message_im_item_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (IMListBean) item);
    }

    protected void bindItem(BaseViewHolder helper, final IMListBean data) {
        ((SlidingButtonView) helper.getView(R.id.sbv_im_item_root)).setSlidingButtonListener(this);
        AutoRelativeLayout rlMessage = (AutoRelativeLayout)helper.getView(R.id.rl_im_item_message);
        AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams)rlMessage.getLayoutParams();
        // The message part fills the screen width so the delete button stays hidden until swiped
        layoutParams.width = ClickUtils.getScreenWidth(context);
        rlMessage.setLayoutParams(layoutParams);
        // The unread badge shows the count only when it is positive: 0 hides it, 3 shows "3".
        helper.setText(R.id.tv_im_item_time, data.time)
                .setText(R.id.tv_im_item_title, data.title)
                .setText(R.id.tv_im_item_content, data.content)
                .setText(R.id.tv_im_item_unread, String.valueOf(data.unread))
                .setVisible(R.id.tv_im_item_unread, data.unread > 0);
        ImageView ivLogo = helper.getView(R.id.iv_im_item_logo);
        // The avatar is cropped to a circle, and the default icon is shown while it loads and if
        // loading fails.
        Glide.with(context)
                .load(data.url)
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.default_user_icon).dontAnimate()
                .error(R.drawable.default_user_icon).into(ivLogo);
        helper.getView(R.id.tv_message_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    // The position is read at click time, not bind time, so it reflects rows moved
                    // or removed since binding.
                    itemActionListener.onItemDelete(v, helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.rl_im_item_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any row is open, a tap on a message only closes that row and never reaches
                // onItemClick.
                if (hasOpenedItem()) {
                    closeOpenedItem();
                    return;
                }
                if (itemActionListener != null) {
                    itemActionListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Callers must check hasOpenedItem first, because openedButtonView is used directly; each
     * shown caller does.
     */
    public void closeOpenedItem() {
        openedButtonView.closeMenu();
        openedButtonView = null;
    }

    public Boolean hasOpenedItem() {
        if (openedButtonView != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When null, delete and message taps do nothing.
     */
    ItemActionListener itemActionListener;

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public interface ItemActionListener {
        void onItemDelete(View view, int position);

        void onItemClick(View view, int position);
    }

    @Override
    public void onSlidingButtonOpened(View view) {
        openedButtonView = (SlidingButtonView) view;
    }

    @Override
    public void onOtherButtonOpened(SlidingButtonView view) {
        // When a different row starts opening, the recorded one is closed; the same row reopening
        // is left alone.
        if (hasOpenedItem() && openedButtonView != view) {
            closeOpenedItem();
        }
    }
}
