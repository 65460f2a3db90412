/*
 * Shows one business-circle post as a RecyclerView list of at most two rows: a header at position
 * 0 and an optional comment body at position 1. getItemViewType reads the post's item type and
 * picks the image header or the video header, and onCreateViewHolder and onBindViewHolder branch
 * on that same code. Each holder's bind reads the shared post data and sends delete, comment and
 * praise clicks to the presenter. Tapping a grid image measures the on-screen rectangles of all
 * grid images and hands them to the picture viewer. Several lists and the cached current user are
 * adapter fields reused across binds and clicks, so they hold only the most recent values.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentContentsLayout;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.CircleDetailContract;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.PraiseGridView;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.brivomex.video.video.VideoPlayerActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row reads the single data object, so replacing it through updateData redraws both rows.
 */
public class BusinessCircleDetailAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private BusinessCircleDetailData data;
    private CircleDetailContract.CircleDetailPresenter presenter;
    /**
     * Compared with "detail" to decide whether the delete text is hidden in both header types.
     */
    private String source;
    /**
     * Reused by every body bind: cleared and refilled with answer names before being passed to the
     * tag layout.
     */
    private List<String> answerNames = new ArrayList<>();
    /**
     * Refilled on each grid image tap; the entry at index i belongs to the i-th image view of the
     * grid, and it is null when that view has no drawable.
     */
    private List<Rect> imageRects;
    private List<View> imageViews;
    private List<String> pendingUrls;
    /**
     * Loaded lazily from the local database on the first comment click and then reused for later
     * clicks; it stays null, and is queried again, while no user row exists.
     */
    private UserInfoNew currentUser;

    public BusinessCircleDetailAdapter(Activity activity, BusinessCircleDetailData data, CircleDetailContract.CircleDetailPresenter presenter, String source) {
        this.activity = activity;
        this.data = data;
        this.presenter = presenter;
        this.source = source;
        imageRects = new ArrayList<>();
        imageViews = new ArrayList<>();
        pendingUrls = new ArrayList<>();
    }

    /**
     * Type codes 2 and 0 both inflate the image header layout, 3 the video header, and anything
     * else, which in practice is 1, the comment body.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2 || viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_business_circle_detail_header, null);
            return new HeaderViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_business_circle_detail_video_header, null);
            return new HeaderVideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_business_circle_detail, null);
            return new BodyViewHolder(view);
        }
    }

    /**
     * Each view type is cast to the holder class onCreateViewHolder made for it, so the two
     * switches must stay in step.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 0 rows use the image header holder.
        if (getItemViewType(position) == 2 || getItemViewType(position) == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bind(data, headerViewHolder);
        } else if (getItemViewType(position) == 3) {
            HeaderVideoViewHolder headerVideoViewHolder = (HeaderVideoViewHolder) holder;
            headerVideoViewHolder.bind(data, headerVideoViewHolder);
        } else if (getItemViewType(position) == 1) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            bodyViewHolder.bind(data, position, bodyViewHolder);
        }
    }

    /**
     * With no data the list is empty; with data but a null comment list only the header shows. An
     * empty, non-null comment list still gives 2 rows, and the body then hides its comment area.
     */
    @Override
    public int getItemCount() {
        return data == null ? 0 : (data.getData() == null ? 1 : 2);
    }

    // 2: image header, 3: video header, 0: other header, 1: comment body
    @Override
    public int getItemViewType(int position) {
        // Only position 0 depends on the item type; any type other than 2 or 3 returns 0, which
        // uses the image header layout.
        if (position == 0) {
            if (data.getItemType() == 2) {
                return 2;
            } else if (data.getItemType() == 3) {
                return 3;
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

    public BusinessCircleDetailData getData() {
        return data;
    }

    /**
     * Replaces the whole post and redraws every row, so the row count can change, for example from
     * 1 to 2 when a comment list arrives.
     */
    public void updateData(int position, BusinessCircleDetailData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_company_avatar)
        ImageView ivCompanyAvatar;
        @BindView(R.id.tv_detail_content)
        TextView tvDetailContent;
        @BindView(R.id.nine_grid_business_detail)
        NineGridView nineGridBusinessDetail;
        @BindView(R.id.tv_business_detail_time)
        TextView tvBusinessDetailTime;
        @BindView(R.id.tv_detail_delete)
        TextView tvDetailDelete;
        @BindView(R.id.praise_grid_view)
        PraiseGridView mPraise;
        @BindView(R.id.tv_text_praise_count)
        TextView mPraiseCount;
        @BindView(R.id.iv_message_icon)
        IconFontTextView mMessageIcon;
        @BindView(R.id.iv_praise_icon)
        IconFontTextView mPraiseIcon;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.al_message_icon)
        AutoLinearLayout alMessageIcon;
        @BindView(R.id.al_praise_icon)
        AutoLinearLayout alPraiseIcon;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every view and listener on each call, so a recycled holder shows only this post.
         * The listeners capture data, which means a later updateData only reaches them after the
         * next rebind.
         */
        public void bind(final BusinessCircleDetailData data, HeaderViewHolder holder) {
            tvDetailContent.setText(data.getContent());
            tvBusinessDetailTime.setText(data.getCreateTime());

            // A new grid adapter is created on each bind from the sender's picture URLs.
            nineGridBusinessDetail.setAdapter(new NineGridImageAdapter(activity, data.getSenderPicUrls()));
            nineGridBusinessDetail.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    // The fast-click check drops a second tap that comes too soon, so the viewer
                    // is not started twice.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    //初始化imageInfo
                    collectImageRects(nineGridBusinessDetail);
                    // The URL list, the rectangles and the tapped index go to the viewer together;
                    // the rectangles must be collected right before this so they match the grid's
                    // current layout.
                    PhotoInfo photoInfo = PhotoInfo.create(data.getSenderPicUrls(), imageRects, position);
                    PicScanActivity.start(activity, photoInfo);
                }
            });

            //头像
            Glide.with((Activity) activity)
                    .load(data.getHeadPortrait())
                    .error(R.drawable.default_user_icon)
                    .into(ivCompanyAvatar);

            // 添加删除
            if (TextUtils.equals(source, "detail")) {
                // The delete text is hidden only for source "detail" and never made visible again
                // here, which relies on source staying fixed for the adapter's lifetime.
                tvDetailDelete.setVisibility(View.GONE);
            }
            tvDetailDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        AnalyticsTracker.getInstance().onEvent("momentManagePage_delete");
                        // The analytics event is sent before the delete request and only when a
                        // presenter exists.
                        presenter.deleteCircle(data.getCommercialDistrictId());
                    }
                }
            });

            // 添加赞
            mPraise.setAdapter(new PraiseGridImageAdapter(activity, data.getSupportAvatarUrls()));
            mPraise.setOnImageClickListener(new PraiseGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {

                }
            });
            mPraiseCount.setText(String.valueOf(data.getLikeTotal()));

            // 事件响应
            alMessageIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is login guard, then fast-click check, then network check. Any one
                    // of them returning early means the presenter is not called.
                    if (LoginGuard.checkLoginAndRegistration(activity)) {
                        return;
                    }
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastUtils.showShortToast(activity.getApplicationContext(),
                                activity.getString(R.string.toast_nouse));
                        return;
                    }
                    if (presenter != null) {
                        presenter.setReadOnly(true);
                        // Passes the header's item view, its current adapter position and the
                        // post's district id, with no comment widget, which marks this as a
                        // comment on the post itself.
                        presenter.onCommentClick(holder.itemView,
                                holder.getAdapterPosition(),
                                data.getCommercialDistrictId(),
                                null);
                    }
                }
            });

            // 添加赞
            holder.mPraiseIcon.setTextColor(Color.parseColor(data.isLiked() ? "#FF7875" : "#FFC069"));
            // A liked post gets the color #FF7875 and the follow glyph; a post that isn't liked
            // gets #FFC069 and the circle-follow glyph.
            holder.mPraiseIcon.setText(data.isLiked() ? R.string.icon_exhibitor_follow : R.string.icon_exhibitor_circle_follow);
            alPraiseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the fast-click check runs before the login guard, the reverse of the
                    // comment click.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (LoginGuard.checkLoginAndRegistration(activity)) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastUtils.showShortToast(activity.getApplicationContext(), data.isLiked()
                                ? activity.getResources().getString(R.string.toast_nouse)
                                : activity.getResources().getString(R.string.toast_nouse));
                        return;
                    }
                    if (presenter != null) {
                        // The position is read when the click happens, not when the row was bound,
                        // so it reflects the row's current place in the list.
                        presenter.praiseCircle(data.getCommercialDistrictId(), holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * 从ImageViews获取图片的rect集合
     */
    private void collectImageRects(NineGridView nineGridBusinessDetail) {
        // Both lists are cleared first so that each tap describes only the grid's current images.
        imageRects.clear();
        imageViews.clear();
        imageViews.addAll(nineGridBusinessDetail.getImageViews());
        int[] location = new int[2];
        for (View view : imageViews) {
            ImageView iv = (ImageView) view;
            iv.getLocationOnScreen(location);
            // Adds one entry per image view, in the grid's order, including null entries for views
            // without a drawable.
            imageRects.add(computeImageRect(iv));
        }
    }


    /**
     * 计算IamgeView展示图片内容的真实rect
     */
    private Rect computeImageRect(ImageView iv) {
        // With no view or no drawable there is nothing to measure, so the caller receives null for
        // that slot.
        if (iv == null || iv.getDrawable() == null) {
            return null;
        }
        Drawable d = iv.getDrawable();
        // The starting point is the part of the view visible on screen, so a view that is partly
        // clipped starts at its visible corner.
        Rect imageRect = new Rect();
        // 获取ImageView在屏幕中的范围
        iv.getGlobalVisibleRect(imageRect);
        // 根据图片的bounds和ImageView的matrix算出实际图片显示的rect
        final Rect dBounds = d.getBounds();
        final Matrix matrix = iv.getImageMatrix();
        final float[] values = new float[9];
        // If the matrix is null, every value stays 0. Translation then adds nothing and the scale
        // falls back to 1, so the drawable's raw size is used.
        if (matrix != null) {
            matrix.getValues(values);
        }
        // Shifts the origin by the matrix translation. For example, a visible rect at (100, 200)
        // with translation (0, 25) starts at (100, 225).
        imageRect.left += (int) values[Matrix.MTRANS_X];
        imageRect.top += (int) values[Matrix.MTRANS_Y];
        // The size is the drawable size times the scale, with a scale of 0 treated as 1. For
        // example, bounds of 400x300 at scale 0.5 from (100, 225) give a right edge of 300 and a
        // bottom edge of 375.
        imageRect.right = (int) (imageRect.left + dBounds.width() * (values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X]));
        imageRect.bottom = (int) (imageRect.top + dBounds.height() * (values[Matrix.MSCALE_Y] == 0 ? 1 : values[Matrix.MSCALE_Y]));

        return imageRect;
    }

    class HeaderVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_company_avatar)
        ImageView ivCompanyAvatar;
        @BindView(R.id.tv_detail_content)
        TextView tvDetailContent;
        @BindView(R.id.iv_business_detail_preview_image)
        ImageView mVideoPreviewImage;
        @BindView(R.id.layout_video_business_detail)
        AutoFrameLayout mVideoLayout;
        @BindView(R.id.tv_business_detail_video_time)
        TextView tvBusinessDetailTime;
        @BindView(R.id.tv_detail_delete)
        TextView tvDetailDelete;
        @BindView(R.id.praise_grid_view)
        PraiseGridView mPraise;
        @BindView(R.id.tv_text_praise_count)
        TextView mPraiseCount;
        @BindView(R.id.iv_message_icon)
        IconFontTextView mMessageIcon;
        @BindView(R.id.iv_praise_icon)
        IconFontTextView mPraiseIcon;
        @BindView(R.id.al_message_icon)
        AutoLinearLayout alMessageIcon;
        @BindView(R.id.al_praise_icon)
        AutoLinearLayout alPraiseIcon;

        public HeaderVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the video header on each bind. The preview image and avatar load through Glide
         * with fallback drawables, and dontAnimate shows the images without a fade.
         */
        public void bind(final BusinessCircleDetailData data, HeaderVideoViewHolder holder) {
            tvDetailContent.setText(data.getContent());
            tvBusinessDetailTime.setText(data.getCreateTime());

            //initialize preview image
            Glide.with((Activity) activity)
                    .load(data.getPreviewImageUrl())
                    .error(R.drawable.mrtx_icon)
                    .dontAnimate()
                    .into(mVideoPreviewImage);

            //头像
            Glide.with((Activity) activity)
                    .load(data.getHeadPortrait())
                    .error(R.drawable.default_user_icon)
                    .placeholder(R.drawable.default_user_icon)
                    .dontAnimate()
                    .into(ivCompanyAvatar);

            // Open the video player on click
            mVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the player with the post's video URL on every tap; this click has no
                    // fast-click or network check.
                    VideoPlayerActivity.start(activity, data.getVideoUrl());
                }
            });

            // 添加删除
            if (TextUtils.equals(source, "detail")) {
                tvDetailDelete.setVisibility(View.GONE);
            }
            // Unlike the image header, this delete handler sends no analytics event before calling
            // the presenter.
            tvDetailDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.deleteCircle(data.getCommercialDistrictId());
                    }
                }
            });

            // 添加赞
            mPraise.setAdapter(new PraiseGridImageAdapter(activity, data.getSupportAvatarUrls()));
            mPraise.setOnImageClickListener(new PraiseGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {

                }
            });
            mPraiseCount.setText(String.valueOf(data.getLikeTotal()));

            // 事件响应
            alMessageIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the fast-click and network checks run before the presenter is called;
                    // there is no login guard in this header.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastUtils.showShortToast(activity.getApplicationContext(),
                                activity.getString(R.string.toast_nouse));
                        return;
                    }
                    if (presenter != null) {
                        presenter.setReadOnly(true);
                        presenter.onCommentClick(holder.itemView,
                                holder.getAdapterPosition(),
                                data.getCommercialDistrictId(),
                                null);
                    }
                }
            });

            // 添加赞
            holder.mPraiseIcon.setTextColor(Color.parseColor(data.isLiked() ? "#FF7875" : "#FFC069"));
            holder.mPraiseIcon.setText(data.isLiked() ? R.string.icon_exhibitor_follow : R.string.icon_exhibitor_circle_follow);
            // Praise clicks follow the same path as in the image header, apart from the login
            // check, and pass the district id and current row position.
            alPraiseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        ToastUtils.showShortToast(activity.getApplicationContext(), data.isLiked()
                                ? activity.getResources().getString(R.string.toast_nouse)
                                : activity.getResources().getString(R.string.toast_nouse));
                        return;
                    }
                    if (presenter != null) {
                        presenter.praiseCircle(data.getCommercialDistrictId(), holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    class BodyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_list)
        EFCommentContentsLayout mContents;
        @BindView(R.id.exhibit_tag)
        TagFlowLayout exhibitTag;
        @BindView(R.id.ll_demand_exhibitor)
        AutoLinearLayout llDemandExhibitor;

        public BodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The answer section and the comment section are shown or hidden separately: an empty
         * answer list hides the demand layout, and an empty comment list hides the comment layout.
         */
        public void bind(final BusinessCircleDetailData data, int position, BodyViewHolder holder) {
            //如果招展意向为空,LinearLayout隐藏
            if (data.getAnswers() == null || data.getAnswers().size() == 0) {
                llDemandExhibitor.setVisibility(View.GONE);
            } else {
                llDemandExhibitor.setVisibility(View.VISIBLE);
            }

            //如果招展意向不为空,TagFlowLayout显示
            answerNames.clear();
            // A null answer list leaves answerNames empty, so setupTags below changes nothing.
            if (data.getAnswers() != null) {
                for (int i = 0; i < data.getAnswers().size(); i++) {
                    answerNames.add(data.getAnswers().get(i).getName());
                }
            }
            // setupTags ignores an empty list, so the old tag adapter can remain; the layout is
            // hidden in that case anyway.
            setupTags(answerNames, exhibitTag);

            final List<ExhibitorCircleComment> dataList = data.getData();
            if (dataList == null || dataList.isEmpty()) {
                mContents.setVisibility(View.GONE);
            } else {
                mContents.setVisibility(View.VISIBLE);
                // The item click listener is attached only when comments exist. The widget
                // listener below is attached on every bind.
                mContents.setComments(dataList);
                // 设置Item Click监听
                mContents.setOnCommentItemClickListener(new EFCommentContentsLayout.OnCommentItemClickListener() {
                    @Override
                    public void onCommentItemClick(EFCommentWidget widget) {
                        BodyViewHolder.this.onCommentItemClick(holder, widget);
                    }
                });
            }

            // 设置Comment监听
            mContents.setOnCommentWidgetItemClickListener(new EFCommentWidget.OnCommentWidgetItemClickListener() {
                @Override
                public void onCommentItemClick(ExhibitorCircleComment comment, CharSequence clickStr) {
                    onCommentWidgetClick(comment, clickStr);
                }
            });
        }

        /**
         * CommentItem 条目的点击
         */
        private void onCommentItemClick(BodyViewHolder holder,
                                        EFCommentWidget ef) {
            // Reads the comment held by the tapped widget; a widget without data is ignored.
            ExhibitorCircleComment comment = ef.getData();
            if (comment == null) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.showShortToast(activity.getApplicationContext(),
                        activity.getString(R.string.toast_nouse));
                return;
            }
            if (presenter != null) {
                String comentSubjectId = comment.getCommentSubjectId();
                if (currentUser == null) {
                    // unique() returns the single stored user, or null when there is none, so the
                    // check below is skipped until a user row exists.
                    currentUser = (UserInfoNew) GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
                }
                // Blocks replies to the user's own comment by comparing the commenter's subject id
                // with the current user id.
                if (currentUser != null && TextUtils.equals(comentSubjectId, currentUser.getId())) {
                    ToastUtils.showShortToast(activity.getApplicationContext(), "不能回复自己");
                    return;
                }
                presenter.setReadOnly(true);
                // Passes no view but does pass the tapped widget and the commenter's id. The
                // header passes the post's district id instead, so the presenter can tell a reply
                // from a comment on the post.
                presenter.onCommentClick(null,
                        holder.getAdapterPosition(),
                        comentSubjectId,
                        ef);
            }

        }

        /**
         * 点击Comment条目的事件
         */
        private void onCommentWidgetClick(ExhibitorCircleComment comment, CharSequence clickStr) {
            // clickStr is the tapped name text. It is compared with the commenter's name first,
            // then with the receiver's name.
            if (comment == null) {
                return;
            }

            String commentName = comment.getCommentName();
            String commentSubjectId = comment.getCommentSubjectId();

            String receiveCommentName = comment.getReceiveCommentName();
            String receiveCommentSubjectId = comment.getReceiveCommentSubjectId();

            if (currentUser == null) {
                // With no user in the local database, every clicked name counts as someone else's.
                currentUser = (UserInfoNew) GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
            }

            // Example: a comment from "A" to "B" while the current user is B. Tapping "A" shows
            // "A", and tapping "B" shows nothing, because B is the current user.
            if (TextUtils.equals(commentName, clickStr) && (currentUser == null || !TextUtils.equals(commentSubjectId, currentUser.getId()))) {
                ToastUtils.showShortToast(activity.getApplicationContext(), commentName);
                return;
            }
            // Checked only when the commenter name did not already match and return.
            if (TextUtils.equals(receiveCommentName, clickStr) && (currentUser == null || !TextUtils.equals(receiveCommentSubjectId, currentUser.getId()))) {
                ToastUtils.showShortToast(activity.getApplicationContext(), receiveCommentName);
            }
        }

    }

    /**
     * 给FlowLayout添加数据和设置
     */
    private void setupTags(List<String> list, TagFlowLayout lvServiceTag) {
        // A null or empty list leaves the layout's current adapter in place.
        if (list != null && list.size() > 0) {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            // The tag adapter holds this list itself, and the caller clears and refills
            // answerNames on each bind, so a later bind changes what an earlier adapter sees.
            lvServiceTag.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String strings) {
                    return createTagView(parent, position, strings);
                }

                View createTagView(FlowLayout parent, int position, String strings) {
                    // Inflates with the tag layout as parent and attachToRoot false, so the item
                    // keeps its layout parameters but is added by the flow layout itself.
                    View tv = inflater.inflate(R.layout.item_exbibit_busubess, lvServiceTag,
                            false);
                    TextView textView = (TextView) tv.findViewById(R.id.tv_gtabname);
                    textView.setText(strings);
                    return tv;
                }

            });
            // Set after the adapter, so tapping the tags does nothing.
            lvServiceTag.setClickable(false);

        }
    }

}
