/*
 * Renders each live-stream record as a card whose labels and buttons depend on its live state,
 * nests a horizontal product strip inside the card, and sends most taps to one listener with the
 * row's adapter position. State 3 shows replay text with watch and like counts, state 2 shows the
 * enter button with live watch counts, and state 1 shows the upcoming text with a want-to-see
 * heart. The share, card body, sponsor and main-button taps all go through the same listener, so
 * the receiver tells them apart by the clicked view's id.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.model.response.productBean;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.common.widget.wanttosee.TCWSLayout;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.widget.SpacesItemDecoration;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.RoundedCornersTransformation;

import java.util.List;

public class TCVideoAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private TCVideoProductAdapter mAdapter;
    private TCVideoAdapter.OnItemChildClickListener listener;
    private List<RecordsBean> mData;

    public TCVideoAdapter(List<RecordsBean> data, Context context) {
        super(R.layout.item_live_list, data);
        this.mData = data;
        this.mContext = context;
    }

    /**
     * Item ids are just positions, so a record that moves to another index gets a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RecordsBean item) {
        // A null entry returns early, so its recycled holder keeps whatever it showed for the
        // record it was last bound to.
        if (item == null) {
            return;
        }
        helper.getView(R.id.all_item_layout).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_live_title, item.getLiveName())
                .setText(R.id.tv_live_introduction, item.getLiveDesc())
                .setText(R.id.tv_live_start_date, item.getMonthDay())
                .setText(R.id.tv_live_start_time, item.getDayTime());


        // This transformation is built on each bind and used only for the cover image; the anchor
        // avatar uses a circle crop instead.
        RoundedCornersTransformation glideRoundTransform = new RoundedCornersTransformation(mContext, 5);
        glideRoundTransform.setCorners(false, false, true, true);
        // skipMemoryCache together with the RESOURCE disk strategy keeps the transformed image on
        // disk but not in memory, so scrolling back decodes it from disk again.
        Glide.with(mContext).asBitmap().load(item.getAnchorImgUrl())
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_user_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.iv_live_user_icon));

        Glide.with(mContext)
                .asBitmap()
                .load(item.getLiveImgUrl()).skipMemoryCache(true)
                .placeholder(R.drawable.none_data)
                .transform(glideRoundTransform)
                .error(R.drawable.none_data)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.iv_live_image));

        helper.getView(R.id.tv_live_exhibits_invite).setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));

        // Only liveState values 3, 2 and 1 set these labels. Any other value leaves the name,
        // count and button text as a recycled holder last had them.
        if (item.getLiveState() == 3) {
            helper.setText(R.id.tv_live_exhibits_invite, mContext.getString(R.string.live_replay));
            helper.getView(R.id.ll_thumb_up).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_heart).setVisibility(View.GONE);
            helper.getView(R.id.tv_live_user_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_live_user_rank).setVisibility(View.VISIBLE);
            // The "" + concatenation always yields a String, so the text overload of setText is
            // chosen rather than a resource-id one. A null field shows as the word null.
            helper.setText(R.id.tv_live_user_name, "" + item.getAnchorName())
                    .setText(R.id.tv_live_user_rank, "" + item.getAnchorPost())
                    .setText(R.id.tv_live_watch_num, "" + item.getLiveWatchCount())
                    .setText(R.id.tv_live_watch_info, R.string.live_watched)
                    .setText(R.id.tv_live_like_count, "" + item.getLiveLikeCount());
        } else {
            if (item.getLiveState() == 2) {
                helper.getView(R.id.ll_thumb_up).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_heart).setVisibility(View.GONE);
                helper.getView(R.id.tv_live_user_name).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_live_user_rank).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_live_exhibits_invite, mContext.getString(R.string.enter_live));
                helper.setText(R.id.tv_live_user_name, "" + item.getAnchorName())
                        .setText(R.id.tv_live_user_rank, "" + item.getAnchorPost())
                        .setText(R.id.tv_live_watch_num, "" + item.getLiveWatchCount())
                        .setText(R.id.tv_live_like_count, "" + item.getLiveLikeCount())
                        .setText(R.id.tv_live_watch_info, mContext.getString(R.string.live_watching));
            } else if (item.getLiveState() == 1) {
                helper.getView(R.id.ll_thumb_up).setVisibility(View.GONE);
                helper.getView(R.id.rl_heart).setVisibility(View.VISIBLE);

                // INVISIBLE hides the name and rank but still reserves their space in the layout,
                // unlike GONE.
                helper.getView(R.id.tv_live_user_name).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_live_user_rank).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_live_exhibits_invite, mContext.getString(R.string.live_soon));
                // In the upcoming state, the watch-count and watch-info views are reused to show
                // the anchor name and post, and the want count goes to its own view.
                helper.setText(R.id.tv_live_watch_num, "" + item.getAnchorName())
                        .setText(R.id.tv_live_want_count, "" + item.getLiveWantCount())
                        .setText(R.id.tv_live_watch_info, "" + item.getAnchorPost());
            }

            // "想看"：播放心形动画，一秒后回调点击
            TCWSLayout mTCWSLayout = helper.getView(R.id.tchl_heart_layout);
            // This handler is set for every state except 3, including 2. A record whose wantLive
            // is already 1 only gets a toast. Otherwise the record is marked and its want count
            // raised in memory; the count text on screen changes only when the row is bound again.
            helper.getView(R.id.ll_live_want).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getWantLive() == 1) {
                        ToastUtils.showShortToast(mContext, mContext.getString(R.string.item_live_Already_Clicked));
                    } else {
                        item.setWantLive(1);
                        item.setLiveWantCount(item.getLiveWantCount() + 1);

                        for (int i = 0; i < 7; i++) {
                            mTCWSLayout.addFavor();
                        }

                        // The position is captured before the delay, so the callback reports where
                        // the row was when tapped. new Handler() uses the looper of the clicking
                        // thread, which is the UI thread here, so run fires there 1000 ms later.
                        final int position = helper.getAdapterPosition();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTCWSLayout.clearAnimation();
                                listener.onItemChildClick(v, position);
                            }
                        }, 1000);
                    }
                }
            });
        }

        helper.getView(R.id.tl_live_share_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemChildClick(v, helper.getAdapterPosition());
            }
        });

        // The field is overwritten on every bind and holds the strip of the row just bound; it is
        // used only within this call.
        mRecyclerView = helper.getView(R.id.rv_live_exhibits_list);

        Log.i("TCVideoAdapter", "--" + item.getLiveName() + "----" + item.getProductList());
        List<productBean> productList = item.getProductList();
        // For a null or empty product list no adapter is set, and a recycled strip keeps its old
        // one. The visibility set below decides whether that strip shows.
        if (!CollectionUtils.isEmpty(productList)) {
            // A fresh product adapter is made per bind. Its constructor does not store the list,
            // so setNewData below is what fills it.
            mAdapter = new TCVideoProductAdapter(mContext, item.getProductList());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mAdapter.setHasStableIds(true);
            // The count check stops a recycled strip from gaining another spacing decoration, and
            // so wider gaps, on every bind.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new SpacesItemDecoration());
            }
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setNewData(item.getProductList());
            // The product is looked up in this record's captured list by the strip position. Its
            // id is passed as both arguments to ExhibitDetailActivity.start.
            mAdapter.setOnClickListener((v, position) -> {
                productBean productBean = productList.get(position);
                if (productBean == null) {
                    return;
                }
                ExhibitDetailActivity.start(mContext, productBean.getId(), productBean.getId());
            });
        }

        // Visibility comes from the record itself, so it applies whether or not an adapter was set
        // above.
        mRecyclerView.setVisibility(item.getProductVisibility());


        // Only liveParty 2 shows the sponsor block with the sponsor name; any other value hides
        // it.
        if (2 == item.getLiveParty()) {
            helper.getView(R.id.rl_live_exhibits_info).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_live_sponsor_name, item.getLiveSponsorName());
        } else {
            helper.getView(R.id.rl_live_exhibits_info).setVisibility(View.GONE);
        }

        // A sponsor tap both opens the exhibitor detail by sponsor id and notifies the listener.
        helper.getView(R.id.tv_live_exhibits_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuncNavigator.openExhibitorDetailById(mContext, item.getLiveSponsorId());
                listener.onItemChildClick(v, helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.all_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemChildClick(v, helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.tv_live_exhibits_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemChildClick(v, helper.getAdapterPosition());
            }
        });

    }

    /**
     * Set this before the list takes taps, because the card handlers call the listener without
     * checking it.
     */
    public void setOnItemChildClickListener(TCVideoAdapter.OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View v, int position);
    }
}
