/*
 * Shows the circular avatar of each user in a want-to-see list. The constructor only sets the
 * layout, so entries come from the base adapter's data setters.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.LiveWantSeeListData;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;

import java.util.List;

public class WantSeeUserAdapter extends BaseQuickAdapter<LiveWantSeeListData, BaseViewHolder> {

    public WantSeeUserAdapter(List<LiveWantSeeListData> data) {
        super(R.layout.layout_adapter_want_see);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveWantSeeListData item) {
        // The default user icon shows while loading and when the URL fails. dontAnimate skips the
        // crossfade, so the avatar replaces the placeholder at once.
        Glide.with(mContext)
                .load(item.getUserImg())
                .placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_user_icon)
                .dontAnimate()
                .transform(new GlideCircleTransform(App.getInstance().getApplicationContext()))
                .into((ImageView) helper.getView(R.id.iv_user_head));
    }
}
