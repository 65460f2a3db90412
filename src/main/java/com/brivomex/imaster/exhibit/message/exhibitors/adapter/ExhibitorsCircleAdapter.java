/*
 * Binds each business-circle feed entry into a multi-type list row: text only (type 0), text with
 * an image grid (type 1) or text with a video preview (type 2). Every bind runs convert, then
 * bindTextItem, then the holder's bindData for the parts all types share (avatar, name, like
 * state, invite button, comments, expandable or translated text), and then adds the type-specific
 * media. Taps are checked against tourist login and network state before they go to the presenter
 * (comments, likes) or to navigation helpers (invite, live, video, image viewer). Long-pressing
 * post text or a comment opens a one-item popup; tapping it requests a translation, stores it on
 * the post or comment and rebinds the row. userInfo and isAudience decide which id counts as the
 * current user's.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.presenter.ExhibitorsCirclePresenter;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.NineGridView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentContentsRootLayout;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.TranslateRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.model.response.TranslateResponse;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.TextLengthUtils;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.video.video.VideoPlayerActivity;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商务圈Adapter
 */
public class ExhibitorsCircleAdapter extends BaseMultiItemQuickAdapter<ExhibitorCircleData, ExhibitorsCircleAdapter.BaseTextViewHolder> {


    /**
     * Adapter-level context, used for resources, the translate popup and navigation; each holder
     * also keeps the context of its own item view.
     */
    private Context context;
    /**
     * Presenter that receives comment and like actions; every use is null-checked, so with no
     * presenter those taps do nothing after their guards.
     */
    private ExhibitorsCirclePresenter actionListener;
    private OnHeadClickListener headClickListener;
    /**
     * Current user, loaded in the constructor and reloaded in the comment click handlers while it
     * is still null; its visitor id or exhibitor id, chosen by isAudience, is compared with post
     * and comment subject ids.
     */
    private UserInfoNew userInfo;
    /**
     * Read once when the adapter is created, so this instance keeps the role it saw at that
     * moment.
     */
    private Boolean isAudience = UserHelper.getInstance().isAudience();
    /**
     * A single popup, created lazily in positionPopup and reused for every row's translate menu;
     * it is re-anchored on each long press.
     */
    private ListPopupWindow popupWindow;
    /**
     * Resolved once from resources; showMoreText also serves as the state marker in
     * setExpandableText, which compares the toggle's current label against it.
     */
    private String showLessText;
    private String showMoreText;
    private String translateText;

    /**
     * The data list goes to the base adapter, which picks a layout per item from the type codes
     * registered here.
     */
    public ExhibitorsCircleAdapter(Context context, List<ExhibitorCircleData> data, ExhibitorsCirclePresenter p) {
        super(data);
        this.context = context;
        if (userInfo == null) {
            userInfo = UserHelper.getInstance().getUserInfo();
        }
        showLessText = context.getResources().getString(R.string.business_movement_show_less);
        showMoreText = context.getResources().getString(R.string.business_movement_show_more);
        translateText = context.getResources().getString(R.string.business_movement_translate);
        // 0: 纯文字, 1: 文字加图片, 2: 文字加视频
        addItemType(0, R.layout.item_text_message);
        addItemType(1, R.layout.item_text_and_images_message);
        addItemType(2, R.layout.item_text_and_video);
        // These lists are shared by all rows and must exist before the first image tap, because
        // captureImageRects clears and refills them.
        imageRects = new ArrayList<>();
        imageViews = new ArrayList<>();
        actionListener = p;
    }

    @Override
    protected void convert(BaseTextViewHolder baseViewHolder, ExhibitorCircleData message) {
        bindTextItem(baseViewHolder, message);
    }

    /**
     * Binds the shared fields first, then the grid for type 1 or the video preview for type 2;
     * type 0 needs nothing more. A null holder or null data makes the call do nothing.
     */
    protected void bindTextItem(final BaseTextViewHolder holder, final ExhibitorCircleData data) {
        if (holder == null || data == null) {
            return;
        }
        holder.bindData(holder, data);
        if (holder.getItemViewType() == 1) {
            List<String> list = data.splitImageUrls();
            final NineGridView gridView = holder.getView(R.id.rv_item_message_im_img);
            // A new grid adapter is set on every bind, so a recycled row shows only this item's
            // images.
            gridView.setAdapter(new NineGridImageAdapter(context, list));
            gridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    if (ClickUtils.isFastClick()) return;
                    // Rects are taken at tap time so they match where the images are on screen
                    // now, after any scrolling.
                    captureImageRects(gridView);
                    // The URLs are split again from the item, and position is the index of the
                    // tapped image within them and within imageRects.
                    PhotoInfo photoInfo = PhotoInfo.create(data.splitImageUrls(), imageRects, position);
                    PicScanActivity.start(context, photoInfo);
                }
            });
        } else if (holder.getItemViewType() == 2) {
            final AutoFrameLayout videoRoot = holder.getView(R.id.fl_video_root);
            final ImageView preview = holder.getView(R.id.fl_video_preview);
            // Loads with the application context so the request is not tied to the activity.
            // SIZE_ORIGINAL delivers the bitmap at its natural size, so computeScaledSize works on
            // the real dimensions.
            Glide.with(App.getInstance().getApplicationContext()).asBitmap().load(data.getPreviewImageUrl()).placeholder(R.drawable.sy_zhttbanner_img)
                    .override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)
                    .dontAnimate().into(new BitmapImageViewTarget(preview) {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    // A null bitmap leaves the placeholder and the existing layout size in place.
                    if (resource != null) {
                        // Assumes the preview's parent is an AutoFrameLayout, since its layout
                        // params are cast to that type.
                        AutoFrameLayout.LayoutParams params = (AutoFrameLayout.LayoutParams) preview.getLayoutParams();
                        Pair<Integer, Integer> size = computeScaledSize(resource.getWidth(), resource.getHeight());
                        params.width = size.first;
                        params.height = size.second;
                        preview.setLayoutParams(params);
                        preview.setImageBitmap(resource);
                    }
                }
            });
            // A tap anywhere on the video area opens the player for this item.
            videoRoot.setOnClickListener(view -> playVideo(data, view));

        }
    }

    /**
     * Starts the player activity with the item's video URL; the view argument is not read.
     */
    private void playVideo(ExhibitorCircleData data, final View view) {
        VideoPlayerActivity.start(context, data.getVideoUrl());
    }

    /**
     * Shrinks a size so its longer side is at most maxDimension while keeping the aspect ratio,
     * and never enlarges it. With maxDimension 540, 1080x720 gives scale 0.5 and returns 540x360,
     * while 400x300 comes back unchanged.
     */
    private Pair<Integer, Integer> computeScaledSize(int width, int height) {
        // The limit is 360 design-width units, converted by AutoUtils to pixels for the current
        // screen.
        int maxDimension = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(360);
        int imageDimension = Math.max(width, height);
        float scale = 1.0f;
        if (imageDimension > maxDimension) {
            scale = 1.0f * maxDimension / imageDimension;
        }
        // The casts truncate toward zero, so a side can come out one pixel short of the exact
        // ratio.
        return new Pair<>((int) (width * scale), (int) (height * scale));
    }

    /**
     * Refilled by captureImageRects on each image tap, so they only ever describe the most
     * recently tapped grid.
     */
    private List<Rect> imageRects;
    private List<View> imageViews;

    /**
     * 获取图片的坐标
     */
    private void captureImageRects(NineGridView mNineGridView) {
        imageRects.clear();
        imageViews.clear();
        imageViews.addAll(mNineGridView.getImageViews());
        for (View view : imageViews) {
            ImageView imageView = (ImageView) view;
            imageView.getLocationOnScreen(new int[2]);
            Rect rect = getImageRect(imageView);
            imageRects.add(rect);
        }
    }

    /**
     * 获取ImageView中图片的Rect
     */
    private Rect getImageRect(ImageView imageView) {
        // Without a drawable there is nothing to measure, so null is returned, and
        // captureImageRects stores that null as the entry for this image.
        if (imageView == null || imageView.getDrawable() == null) {
            return null;
        }
        Drawable d = imageView.getDrawable();
        Rect bounds = new Rect();
        // Starts from the view's visible rectangle in global coordinates, then moves and resizes
        // it to the drawn image using the image matrix.
        imageView.getGlobalVisibleRect(bounds);
        Rect r = d.getBounds();
        Matrix imgMatrix = imageView.getImageMatrix();
        // Android's Matrix stores scale X at index 0, translate X at 2, scale Y at 4 and translate
        // Y at 5; with no matrix the values stay zero.
        float[] values = new float[9];
        if (imgMatrix != null) {
            imgMatrix.getValues(values);
        }
        // Example: visible rect at (100,200), translation (10,20), drawable 300x200 and scale 0.5
        // give left 110, top 220, right 260 and bottom 320.
        bounds.left += (int) values[2];
        bounds.top += (int) values[5];
        // A zero scale value is treated as 1, so an unset matrix yields the drawable's own size.
        bounds.right = (int) (bounds.left + r.width() * (values[0] == 0 ? 1 : values[0]));
        bounds.bottom = (int) (bounds.top + r.height() * (values[4] == 0 ? 1 : values[4]));
        return bounds;
    }

    /**
     * Shared by post-text and comment long presses: it positions the popup over the anchor, wires
     * a click handler for this content, anchor and position, fills the menu and shows it.
     */
    private void showTranslatePopup(View anchor, String longClickContent, int position) {
        LogUtils.debug("要翻译的内容:  " + longClickContent);
        positionPopup(anchor);
        // The listener is replaced on every call so the shared popup always translates the most
        // recently pressed content.
        popupWindow.setOnItemClickListener((parent, view, i, id) -> {
            requestTranslation(longClickContent, anchor, position, parent, view, i, id);
        });
        // The menu holds one item, so any item click starts the translation; the clicked index is
        // not read.
        popupWindow.setAdapter(new CommentTranslateAdapter(buildTranslateMenu()));
        popupWindow.show();
        if (popupWindow != null) {
            if (popupWindow.getListView() != null) {
                // Clears the list background so only the popup's own drawable shows behind the
                // item.
                popupWindow.getListView().setBackground(null);
            }
        }
    }

    /**
     * Closes the popup and then requests a translation of the text. The result is written either
     * to the pressed comment or to the post at position, and the row is then rebound.
     */
    private void requestTranslation(String longClickContent, View anchor, int position, AdapterView parent, View view, int i, long id) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        new BaseNewRequest<>(TranslateRequest.create(longClickContent)).get(new EFCallback(Object.class) {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailed(String message) {

            }

            // Only this callback acts on the response; it receives the raw JSON string and parses
            // it itself.
            @Override
            public void onNetSuccess(String data) {
                TranslateResponse response = JsonUtils.fromJson(data, TranslateResponse.class);
                // An unparsable response or an empty translation leaves the post and its comments
                // unchanged.
                if (response != null && !TextUtils.isEmpty(response.getTransContent())) {
                    // The anchor's type shows what was pressed: a comment widget means a comment,
                    // and anything else means the post text.
                    if (anchor instanceof EFCommentWidgetRootView) {
                        LogUtils.debug("lyl EFCallback " + response.getTransContent());
                        ExhibitorCircleComment data1 = ((EFCommentWidgetRootView) anchor).getData();
                        // Storing the translation on the comment object lets later binds keep
                        // showing it, and setCommentText refreshes the widget at once.
                        data1.setTranslateContent(response.getTransContent());
                        ((EFCommentWidgetRootView) anchor).setCommentText(data1);
                    } else {
                        LogUtils.debug("lyl EFCallback2 " + response.getTransContent());
                        // position is the adapter position captured when the long press happened;
                        // the post's translation is stored on the data item at that index.
                        ExhibitorsCircleAdapter.this.getData().get(position).setTranslate(response.getTransContent());
                    }
                    // Rebinding the row lets bindTranslation show the new translation under the
                    // content.
                    notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Places the popup over the centre of the anchor. With an anchor 300 px wide at density 2, 40
     * dp is 80 px, so h = 150 - 80 = 70, and the 160 px-wide popup spans 70 to 230, centred on
     * 150.
     */
    private void positionPopup(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int h = anchor.getWidth() / 2 - ClickUtils.dp2px(context, 40);
        // Width, height and background are set only when the popup is first created; offsets and
        // anchor are updated on every call.
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(context);
            popupWindow.setSoftInputMode(Gravity.CENTER_VERTICAL);
            popupWindow.setWidth(ClickUtils.dp2px(context, 80));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable((Drawable) null);
            // This second background call supplies the drawable the popup actually shows.
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pop_translate_one));
        }
        popupWindow.setHorizontalOffset(h);
        // The negative offset lifts the popup above the anchor by the anchor's height plus 50 dp.
        popupWindow.setVerticalOffset(-anchor.getHeight() - ClickUtils.dp2px(context, 50));
        popupWindow.setAnchorView(anchor);
    }

    /**
     * Builds the popup's only entry, labelled with the translate text resolved in the constructor.
     */
    private List<CommentTranslateAdapter.CommentItem> buildTranslateMenu() {
        List<CommentTranslateAdapter.CommentItem> items = new ArrayList<>();
        CommentTranslateAdapter.CommentItem translate = new CommentTranslateAdapter.CommentItem();
        translate.content = translateText;
        items.add(translate);
        return items;
    }


    /**
     * Looks up every child view once in the constructor; bindData then fills them and attaches
     * listeners for each item bound to this holder.
     */
    public class BaseTextViewHolder extends BaseViewHolder {

        protected Context context;
        TextView messageName;
        ImageView headImage;
        ImageView vipLogo;
        private TextView messageType;
        private TextView messageText;
        private TextView messageTime;
        private TextView likeText;
        private TextView inviteText;
        private AutoLinearLayout followLayout;
        private IconFontTextView followIcon;
        private AutoLinearLayout commentLayout;
        private IconFontTextView commentIcon;
        private EFCommentContentsRootLayout commentList;
        private View dividerLine;
        TextView messageContent;
        private View liveView;
        TextView fullText;
        private TextView supportCountText;
        private TextView translateText;
        /**
         * Found by the same id as liveView, so both fields refer to one view.
         */
        View liveContainer;

        public BaseTextViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            liveContainer = itemView.findViewById(R.id.ll_live);
            fullText = (TextView) itemView.findViewById(R.id.full_text);
            messageContent = (TextView) itemView.findViewById(R.id.tv_messagecontent);
            headImage = (ImageView) itemView.findViewById(R.id.img_person_head_text);
            vipLogo = (ImageView) itemView.findViewById(R.id.iv_business_exhibitor_vip_logo);
            messageType = (TextView) itemView.findViewById(R.id.tv_messagetype);
            messageName = (TextView) itemView.findViewById(R.id.tv_messagename);
            supportCountText = (TextView) itemView.findViewById(R.id.tv_support_count_text);
            likeText = (TextView) itemView.findViewById(R.id.tv_like);
            messageTime = (TextView) itemView.findViewById(R.id.tv_messagetime);
            followIcon = (IconFontTextView) itemView.findViewById(R.id.message_iv_item_exhibitors_follow);
            followLayout = (AutoLinearLayout) itemView.findViewById(R.id.al_item_exhibitors_follow);
            commentList = (EFCommentContentsRootLayout) itemView.findViewById(R.id.comment_list);
            commentIcon = (IconFontTextView) itemView.findViewById(R.id.iv_message_pl_icon);
            commentLayout = (AutoLinearLayout) itemView.findViewById(R.id.al_message_pl_icon);
            messageText = (TextView) itemView.findViewById(R.id.tv_message_text);
            dividerLine = itemView.findViewById(R.id.line_messagecontent_divider);
            translateText = (TextView) itemView.findViewById(R.id.tv_messagecontent_translate);
            inviteText = (TextView) itemView.findViewById(R.id.iv_item_exhibitors_invite);
            liveView = itemView.findViewById(R.id.ll_live);
        }

        /**
         * Fills the shared parts of a row and installs every click and long-click listener, each
         * capturing this data item and reading the holder's current adapter position when fired.
         */
        public void bindData(final BaseTextViewHolder holder, final ExhibitorCircleData data) {
            // The avatar is cropped to a circle, with the default user icon shown while loading
            // and on error.
            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getHeadPortrait())
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.default_user_icon)
                    .dontAnimate()
                    .error(R.drawable.default_user_icon)
                    .into(headImage);
            Glide.with(App.getInstance().getApplicationContext())
                    .load(data.getEmberUrl())
                    .dontAnimate()
                    .into(vipLogo);
            // liveView and liveContainer are the same view, so the visibility set just below is
            // the one that holds.
            liveView.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(data.getBusinessType())) {
                holder.messageType.setVisibility(View.GONE);
            } else {
                holder.messageType.setVisibility(View.VISIBLE);
                holder.messageType.setText(data.getBusinessType());
            }
            // The live badge shows only when the build is not a debug build and the item is in a
            // live state.
            if (!AppConstants.isDebug && data.isLiveState()) {
                holder.liveContainer.setVisibility(View.VISIBLE);
            } else {
                holder.liveContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getLiveId())) {
                holder.liveContainer.setOnClickListener(new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                        // The live id must be decimal integer text, because parseInt throws on
                        // anything else.
                        AppConfigManager.openLiveDetail(context, Integer.parseInt(data.getLiveId()), false);
                    }
                });
            }
            holder.messageName.setText(data.getCommercialName());
            holder.supportCountText.setText(String.valueOf(data.getLikeTotal()));
            if (!TextUtils.isEmpty(data.getAMECreateTime())) {
                holder.messageTime.setText(data.getAMECreateTime());
                holder.messageTime.setVisibility(View.VISIBLE);
            } else {
                holder.messageTime.setVisibility(View.GONE);
            }
            // The invite button is hidden on the current user's own posts; when userInfo is null
            // it is always shown.
            if (userInfo != null && TextUtils.equals(isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId(), data.getOperateSubjectId())) {
                holder.inviteText.setVisibility(View.GONE);
            } else {
                holder.inviteText.setVisibility(View.VISIBLE);
            }
            // The liked state picks both the icon's colour and its glyph.
            holder.followIcon.setTextColor(Color.parseColor(data.isLiked() ? "#FF7875" : "#FFC069"));
            holder.followIcon.setText(data.isLiked() ? R.string.icon_exhibitor_follow : R.string.icon_exhibitor_circle_follow);
            // Either shows the content with a show-more toggle, or shows the content with its
            // translation below a divider.
            bindTranslation(data.getContent(), data.getTranslate(), holder.messageContent, holder.translateText, holder.fullText, holder.dividerLine);
            final List<ExhibitorCircleComment> commentWidgetItems = data.getData();
            if (commentWidgetItems != null && !commentWidgetItems.isEmpty()) {
                commentList.setVisibility(View.VISIBLE);
                commentList.setData(commentWidgetItems);
                // Tapping a comment row opens a reply to that comment, after analytics, tourist,
                // null-data and network checks.
                commentList.setOnCommentItemClickListener(new EFCommentContentsRootLayout.OnCommentItemClickListener() {
                    @Override
                    public void onCommentItemClick(EFCommentWidgetRootView w) {
                        AnalyticsTracker.getInstance().onEvent("momentPage_reply", "moment_id",
                                data.getCommercialDistrictId());
                        if (LoginGuard.showLoginPopupIfTourist(context))
                            return;
                        ExhibitorCircleComment eFCommentData = w.getData();
                        if (eFCommentData == null)
                            return;
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            //网络未连接时给Toast提示
                            ToastUtils.showShortToast(context.getApplicationContext(), context.getString(R.string.toast_nouse));
                            return;
                        }
                        if (actionListener != null) {
                            String commentSubjectId = eFCommentData.getCommentSubjectId();
                            if (userInfo == null) {
                                userInfo = UserHelper.getInstance().getUserInfo();
                            }
                            // The user's own comments are ignored, so no one replies to
                            // themselves.
                            if (userInfo != null && TextUtils.equals(commentSubjectId, isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId()))
                                return;
                            // The presenter is told to refresh and then opens the comment box with
                            // no item view, the row position, the commenter's id and the tapped
                            // widget as the reply target.
                            actionListener.setNeedRefresh(true);
                            actionListener.showCommentBox(null, holder.getAdapterPosition(), commentSubjectId, w);
                        }
                    }
                });
                // Handles taps on a name span inside a comment by comparing the tapped text with
                // the commenter and receiver names.
                commentList.setOnCommentWidgetItemClickListener(new EFCommentContentsRootLayout.OnCommentWidgetItemClickListener() {
                    @Override
                    public void onCommentWidgetItemClick(final ExhibitorCircleComment commentCell, CharSequence span) {
                        if (commentCell == null) {
                            return;
                        }
                        if (LoginGuard.showLoginPopupIfTourist(context)) return;
                        String name = commentCell.getCommentName();
                        String commentSubjectId = commentCell.getCommentSubjectId();
                        String receiveCommentName = commentCell.getReceiveCommentName();
                        String reciveSubjectId = commentCell.getReceiveCommentSubjectId();
                        if (userInfo == null) {
                            userInfo = UserHelper.getInstance().getUserInfo();
                        }
                        // Tapping a name in a comment shows that name as a toast, unless the name
                        // belongs to the current user. If userInfo is not loaded, the name is
                        // treated as someone else's.
                        if (TextUtils.equals(name, span)
                                && (userInfo == null || !TextUtils.equals(commentSubjectId, isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId()))) {
                            ToastUtils.showShortToast(context.getApplicationContext(), name);
                            return;
                        }
                        // Reached when the tapped span is not the commenter's name, or when it is
                        // the user's own name; the same ownership rule is then applied to the
                        // receiver.
                        if (TextUtils.equals(receiveCommentName, span)
                                && (userInfo == null || !TextUtils.equals(reciveSubjectId, isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId()))) {
                            ToastUtils.showShortToast(context.getApplicationContext(), receiveCommentName);
                        }
                    }
                });

            } else {
                commentList.setVisibility(View.GONE);
            }
            // Installed whether or not comments exist; returning true consumes the long press so
            // no other long-click handling runs.
            commentList.setOnCommentItemLongClickListener(new EFCommentContentsRootLayout.OnCommentItemLongClickListener() {
                @Override
                public boolean onCommentItemLongClick(EFCommentWidgetRootView w) {
                    String commentData = w.getCommentData();
                    showTranslatePopup(w, commentData, holder.getAdapterPosition());
                    return true;
                }
            });
            // Replying to the post itself passes the row view and the post id, with no comment
            // widget, unlike a reply to a comment.
            holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) return;
                    AnalyticsTracker.getInstance().onEvent("momentPage_reply", "moment_id",
                            data.getCommercialDistrictId());
                    if (LoginGuard.showLoginPopupIfTourist(context)) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        //网络未连接时给Toast提示
                        ToastUtils.showShortToast(context.getApplicationContext(), context.getString(R.string.toast_nouse));
                        return;
                    }
                    ActivityNavigator.onReplyClick(context);
                    if (actionListener != null) {
                        actionListener.setNeedRefresh(true);
                        actionListener.showCommentBox(
                                holder.itemView,
                                holder.getAdapterPosition(),
                                data.getCommercialDistrictId(), null
                        );
                    }
                }
            });
            // Like taps pass the post id, position and holder to the presenter after the
            // fast-click, tourist and network checks.
            holder.followLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) return;
                    AnalyticsTracker.getInstance().onEvent("momentPage_like", "moment_id",
                            data.getCommercialDistrictId());
                    if (LoginGuard.showLoginPopupIfTourist(context)) {
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        String message = context.getResources().getString(R.string.toast_nouse);
                        //网络未连接时给Toast提示
                        ToastUtils.showShortToast(context.getApplicationContext(), message);
                        return;
                    }
                    ActivityNavigator.onLikeClick(context);
                    if (actionListener != null) {
                        actionListener.praiseExhibitorCircle(
                                data.getCommercialDistrictId(),
                                holder.getAdapterPosition(), holder
                        );
                    }
                }
            });
            // Head taps are forwarded only when a listener has been set through
            // setOnHeadClickListener.
            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View view) {
                    if (headClickListener != null) {
                        headClickListener.onHeadClick(view, holder.getAdapterPosition());
                    }
                }
            });

            // Returning false leaves the long press unconsumed, so other long-click handling on
            // the view can still run after the popup opens.
            holder.messageContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String longClickContent = data.getContent();
                    showTranslatePopup(holder.messageContent, longClickContent, holder.getAdapterPosition());
                    return false;
                }
            });
            //邀请
            holder.inviteText.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
            // The click handler repeats the own-post check made during binding, then builds the
            // invite target from the post's fields.
            holder.inviteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.getInstance().
                            onEvent("momentPage_invite", "moment_id", data.getCommercialDistrictId());
                    if (userInfo != null) {
                        if (TextUtils.equals(data.getOperateSubjectId(), isAudience ? userInfo.getVisitorId() : userInfo.getExhibitorId())) {
                            return;
                        }
                    }
                    // A visitor invites the post's exhibitor, and an exhibitor invites the post's
                    // visitor.
                    if (isAudience) {
                        ActivityNavigator.onInviteClick(context);
                        ExhibitorListData exhibitorListData = new ExhibitorListData();
                        exhibitorListData.setLogoImage(data.getHeadPortrait());
                        exhibitorListData.setName(data.getCommercialName());
                        exhibitorListData.setId(data.getOperateSubjectId());
                        FuncNavigator.inviteExhibitor(context, exhibitorListData);
                    } else {
                        VisitorListData visitorListData = new VisitorListData();
                        visitorListData.setHeadImage(data.getHeadPortrait());
                        // The visitor's company name uses the Chinese or English field, depending
                        // on the context's language.
                        if (LanguageUtils.isChinese(context)) {
                            visitorListData.setCorporateName(data.getCompanyName());
                        } else {
                            visitorListData.setCorporateName(data.getCompanyEName());
                        }
                        visitorListData.setVisitorName(data.getCommercialName());
                        visitorListData.setId(data.getOperateSubjectId());
                        visitorListData.setPost(data.getPost());
                        FuncNavigator.inviteVisitor(context, visitorListData);
                    }
                }
            });
        }

        /**
         * Shows the full text, or two lines with a show-more toggle when TextLengthUtils judges
         * the content too long.
         */
        private void setExpandableText(final String content, final TextView messageContent,
                                       final TextView fullText) {
            boolean runOutLine = TextLengthUtils.isTooLong(content);
            messageContent.setText(content);
            // 内容过长时只显示两行
            if (runOutLine) {
                fullText.setText(showMoreText);
                fullText.setVisibility(View.VISIBLE);
                messageContent.setMaxLines(2);
            } else {
                messageContent.setMaxLines(Integer.MAX_VALUE);
                fullText.setVisibility(View.GONE);
            }

            // The toggle's current label is its only state: show-more expands the text and
            // relabels the toggle to show-less, and any other label collapses it to two lines.
            fullText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String nowShowText = fullText.getText().toString();
                    if (showMoreText.equals(nowShowText)) {
                        messageContent.setMaxLines(Integer.MAX_VALUE);
                        fullText.setText(showLessText);
                    } else {
                        messageContent.setMaxLines(2);
                        fullText.setText(showMoreText);
                    }
                }
            });
        }

        /**
         * An empty translation falls back to the expandable single text. Otherwise the toggle is
         * hidden and the content and translation are both shown, separated by the divider.
         */
        private void bindTranslation(String content, String trans, TextView messageContent, TextView textView, TextView fullTextView, View lineView) {
            if (TextUtils.isEmpty(trans)) {
                setExpandableText(content, messageContent, fullTextView);
                textView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                fullTextView.setVisibility(View.GONE);
                messageContent.setText(content);
                textView.setText(trans);
                textView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the screen hosting the list; it receives the tapped avatar view and the
     * holder's adapter position.
     */
    public interface OnHeadClickListener {
        void onHeadClick(View view, int position);
    }

    /**
     * Passing null turns head taps off, since the click handler checks for null.
     */
    public void setOnHeadClickListener(OnHeadClickListener listener) {
        headClickListener = listener;
    }
}
