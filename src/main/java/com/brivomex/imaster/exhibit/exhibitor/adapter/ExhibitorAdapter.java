/*
 * Binds each ExhibitorListData to one row of a BaseQuickAdapter list. convert hands every row to
 * bindItem, which sets the badges, name, booth, page views, collect icon, logo, VIP image and live
 * entry, and registers child click ids for the host. Rows with neither a video nor an advert image
 * show only label groups. Other rows go through bindMediaRoot, which fills up to three image slots
 * from a video cover or an image list. Label groups are rebuilt on every bind and collapse to the
 * first group unless the item's tag-open flag is set. toggleTags flips that flag and binds the row
 * again.
 */
package com.brivomex.imaster.exhibit.exhibitor.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.RoundedCornersTransformation;
import com.brivomex.imaster.exhibit.widget.edittext.utils.Utils;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TitleTagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TitleTagFlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorAdapter extends BaseQuickAdapter<ExhibitorListData, BaseViewHolder> {

    /**
     * Used to inflate label views, to start Glide loads and to open live details from a click.
     */
    private Context context;
    /**
     * One circle transform shared by every row for both the logo and the VIP image. It is built
     * with the application context.
     */
    private final GlideCircleTransform logoTransform;
    /**
     * Reassigned on every setupLabelTags call, so it only holds the adapter of the last label
     * group bound.
     */
    private TitleTagAdapter<String> tagAdapter;
    private String positionFormat;
    private final RoundedCornersTransformation cornerTransform;
    private boolean boothEnabled;
    private boolean pageViewEnabled;
    private List<Rect> itemRects;
    private List<View> itemViews;

    public ExhibitorAdapter(Context context, List<ExhibitorListData> data) {
        super(R.layout.list_item_main_exhibitor, data);
        this.context = context;
        this.positionFormat = context.getResources().getString(R.string.exhibitor_item_position);
        // Both flags are read once here. A config change made later does not reach an adapter that
        // already exists.
        this.boothEnabled = AppConfigManager.isImEnabled();
        this.pageViewEnabled = AppConfigManager.isInvitationManageEnabled();
        itemRects = new ArrayList<>();
        itemViews = new ArrayList<>();
        logoTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
        cornerTransform = new RoundedCornersTransformation(App.getInstance().getApplicationContext(), 5);
        cornerTransform.setCorners(false, false, false, false);

    }

    /**
     * BaseQuickAdapter calls this for each row it binds. bindItem is protected, so a subclass can
     * override the row binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExhibitorListData item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder holder, final ExhibitorListData item) {
        //头部空白开始
        View header = holder.getView(R.id.tv_item_top_space);
        TextView tvItemMessage = holder.getView(R.id.tv_exhibitor_item_message);

        // Each visibility here is set in both branches because row views are recycled. A view
        // hidden for one item would otherwise stay hidden for the next.
        if (item.isRecommend()) {
            holder.getView(R.id.tv_recommend).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_recommend).setVisibility(View.GONE);
        }
        //头部空白结束
        //判断媒体类型开始
        if(!item.isVideoExist() && TextUtils.isEmpty(item.getAdvertsImage())){
            // For example, an item with no video and an empty advert image gets only label groups
            // and a GONE media area. A video or a non-empty advert image sends the row to
            // bindMediaRoot.
            bindTextOnlyLabels(holder, item);
        }else {
            bindMediaRoot(holder, item);
        }

        //判断媒体类型结束
        String name = item.getName();

        TextView tvVisit = holder.getView(R.id.tv_exhibitor_item_message);
        TextView tvInvite = holder.getView(R.id.tv_exhibitor_item_invite);
        // Rows already invited get a solid drawable in colorInvaild. All others get the theme's
        // primary drawable.
        if (item.isInvite()) {
            tvInvite.setBackground(ThemeUtils.createSolidDrawable(App.getInstance(), ContextCompat.getColor(App.getInstance(), R.color.colorInvaild)));
        } else {
            tvInvite.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
        }
        if (TextUtils.isEmpty(item.getExhibitionBoothNumber())) {
            // With BaseViewHolder.setGone, false makes the booth label GONE and true makes it
            // VISIBLE. A non-empty booth number is shown through formatBoothLocation.
            holder.setGone(R.id.tv_zhanweihao_vip, false);
        } else {
            holder.setGone(R.id.tv_zhanweihao_vip, true);
            holder.setText(R.id.tv_zhanweihao_vip, formatBoothLocation(item.getExhibitionFloor(), item.getExhibitionBoothNumber()));
        }
        // A null name shows as empty text. The ids registered here report clicks through the
        // adapter's child click listener, which the host sets.
        holder.setText(R.id.tv_zsname_vip, StringUtils.nullToEmpty(name))
                .setText(R.id.tv_exhibit_item_pv, String.valueOf(Utils.formatNumber(item.getPageView())))
                .addOnClickListener(R.id.tv_exhibitor_item_invite)
                .addOnClickListener(R.id.tv_exhibitor_item_message)
                .addOnClickListener(R.id.tv_item_tag_switch)
                .addOnClickListener(R.id.iv_item_image_second)
                .addOnClickListener(R.id.iv_item_image_third)
                .addOnClickListener(R.id.fl_item_video_root)
                .addOnClickListener(R.id.rl_collection)
                ;
        //设置新logo显示开始
        TextView titleView = holder.getView(R.id.tv_exhibitor_flag);
        titleView.setText(StringUtils.nullToEmpty(item.getEmberName()));
        titleView.setVisibility(View.VISIBLE);
        // The badge background is picked by comparing the member id with the strings "5" to "8".
        // For "5" the booth label is also hidden, which overrides the booth check above.
        if (item.getEmberId().equals(String.valueOf(5))) {
            titleView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_text_exhibitor_old));
            holder.getView(R.id.tv_zhanweihao_vip).setVisibility(View.GONE);
        } else if (item.getEmberId().equals(String.valueOf(6))) {
            titleView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_text_exhibitor_online));
        } else if (item.getEmberId().equals(String.valueOf(7))) {
            titleView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_text_exhibitor_offline));
        } else if (item.getEmberId().equals(String.valueOf(8))) {
            titleView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_text_exhibitor_all));
        } else {
            // Unknown ids hide the badge; it is made visible again at the start of every bind.
            titleView.setVisibility(View.GONE);
        }
        //设置新logo显示结束
        TextView tvCollected = holder.getView(R.id.iftv_collection);
        //设置收藏图标开始
        if (item.getCollected()) {
            // Collected rows show the filled icon in the theme color. Other rows show the outline
            // icon in gray.
            tvCollected.setText(holder.itemView.getContext().getString(R.string.icon_mine_collection));
            tvCollected.setTextColor(ThemeUtils.getThemeColor());
        } else {
            tvCollected.setText(holder.itemView.getContext().getString(R.string.icon_mine_collection_normal));
            tvCollected.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color6E7580));
        }
        //设置收藏图标结束

        //设置展位头像开始
        String imgUrl = item.getLogoImage();
        // The logo is drawn round through logoTransform. The default icon shows while loading and
        // on error, and dontAnimate turns off Glide's transition.
        RequestBuilder logoRequestBuilder = Glide.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.default_user_icon)
                .dontAnimate()
                .error(R.drawable.default_user_icon)
                .transform(logoTransform);
        logoRequestBuilder.into((ImageView) holder.getView(R.id.img_logo_vip));
        //设置展位头像结束
        //设置VIP开始
        if (TextUtils.isEmpty(item.getEmberUrl())) {
            // INVISIBLE rather than GONE, so the VIP view keeps its place in the layout when there
            // is no URL.
            holder.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            RequestBuilder vipRequestBuilder = Glide.with(context)
                    .load(item.getEmberUrl())
                    .placeholder(R.drawable.icon_user_circle_bg)
                    .dontAnimate()
                    .error(R.drawable.icon_user_circle_bg)
                    .transform(logoTransform);
            vipRequestBuilder.into((ImageView) holder.getView(R.id.iv_vip));
        }


        //设置展位直播开始
        if (!AppConstants.isDebug && item.isLiveState()) {
            // The live entry shows only when AppConstants.isDebug is false and the item is live.
            // BaseViewHolder.setVisible(false) makes it INVISIBLE, not GONE.
            holder.setVisible(R.id.ll_live, true);
        } else {
            holder.setVisible(R.id.ll_live, false);
        }
        // The live id is kept as the view's tag and read at click time. A recycled row therefore
        // opens the id of the item it was last bound to.
        holder.getView(R.id.ll_live).setTag(item.getLiveId());
        holder.getView(R.id.ll_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is parsed as an integer. A null or non-numeric id throws, the exception
                // is printed, and the click does nothing.
                try {
                    String type = (String) v.getTag();
                    AppConfigManager.openLiveDetail(context, Integer.valueOf(type), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //设置展位直播结束
    }

    /**
     * Adds one inflated block per pair, with the pair's first value as the heading and its second
     * as the tags. A null or empty list adds nothing. Each block is inflated without a parent, so
     * its layout params come from addView.
     */
    private void addLabelGroups(ViewGroup labelRoot, List<Pair<String, List<String>>> cateLabels) {
        if (ListUtils.isEmpty(cateLabels)) {
            return;
        }
        int size = cateLabels.size();
        for (int index = 0; index < size; index++) {
            Pair<String, List<String>> item = cateLabels.get(index);
            View labelView = LayoutInflater.from(context).inflate(R.layout.item_exhibitor_label_h, null);
            LinearLayout root = labelView.findViewById(R.id.product_category);
            // The orientation is set in code, so the heading always sits above its tags.
            root.setOrientation(LinearLayout.VERTICAL);
            TextView labelName = labelView.findViewById(R.id.tv_item_label_name);
            labelName.setVisibility(View.VISIBLE);
            labelName.setTextColor(labelView.getResources().getColor(R.color.color0F1826));
            labelName.setText(item.first);
            TitleTagFlowLayout tagLayout = labelView.findViewById(R.id.tag_item_label_tag);
            setupLabelTags(item.first, item.second, tagLayout);
            labelRoot.addView(labelView);
        }
    }

    /**
     * The first slot shows the video cover with the play indicator, and images 0 and 1 go to the
     * second and third slots. For example, with 3 images the second slot gets image 0, the third
     * gets image 1, and image 2 is not shown.
     */
    private void bindVideoMedia(BaseViewHolder holder, ExhibitorListData item) {
        bindLabelSection(holder, item);
        holder.setVisible(R.id.iv_item_video_indicator, true);
        holder.setVisible(R.id.iv_item_video_flag, true);
        loadImage(context, item.getAdvertsVideoImage(), (ImageView) holder.getView(R.id.iv_item_video_flag));
        List<String> images = item.getImageUrls();
        // With no images both extra slots are made INVISIBLE and only the cover shows.
        if (ListUtils.isEmpty(images)) {
            holder.setVisible(R.id.iv_item_image_second, false);
            holder.setVisible(R.id.iv_item_image_third, false);
            return;
        }
        int size = images.size();
        if (size == 1) {
            holder.setVisible(R.id.iv_item_image_second, true);
            holder.setVisible(R.id.iv_item_image_third, false);
            loadImage(context, images.get(0), (ImageView) holder.getView(R.id.iv_item_image_second));
        } else if (size >= 2) {
            holder.setVisible(R.id.iv_item_image_second, true);
            holder.setVisible(R.id.iv_item_image_third, true);
            loadImage(context, images.get(0), (ImageView) holder.getView(R.id.iv_item_image_second));
            loadImage(context, images.get(1), (ImageView) holder.getView(R.id.iv_item_image_third));
        }
    }

    /**
     * Builds a new rounded-corner transform for each call and loads as a bitmap. The placeholder
     * shows while loading and on failure. DiskCacheStrategy.NONE skips Glide's disk cache, so only
     * the memory cache can save a refetch.
     */
    private void loadImage(Context context, String url, ImageView target) {
        final RoundedCornersTransformation cornerTransform = new RoundedCornersTransformation(App.getInstance().getApplicationContext(), 5);
        cornerTransform.setCorners(false, false, false, false);
        RequestBuilder builder = Glide.with(context)
                .asBitmap()
                .load(url)
                .transform(cornerTransform)
                .placeholder(R.drawable.icon_placeholder_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.icon_placeholder_bg);
        builder.into(target);
    }

    /**
     * The image slots are filled in list order and the video indicator is hidden. For example, 2
     * images fill the first and second slots and hide the third, while 5 images fill all three
     * with images 0 to 2.
     */
    private void bindImageMedia(BaseViewHolder holder, ExhibitorListData item) {
        bindLabelSection(holder, item);
        holder.setVisible(R.id.iv_item_video_indicator, false);
        List<String> images = item.getImageUrls();
        if (ListUtils.isEmpty(images)) {
            // With no images the first slot is hidden, and all three slots get the no-data
            // drawable in place of any image from an earlier bind.
            holder.setVisible(R.id.iv_item_video_flag, false);
            holder.setImageResource(R.id.iv_item_video_flag, R.drawable.image_no_data);
            holder.setImageResource(R.id.iv_item_image_second, R.drawable.image_no_data);
            holder.setImageResource(R.id.iv_item_image_third, R.drawable.image_no_data);
            return;
        }
        int size = images.size();
        // With a single image the first slot is shown and loaded; the other slots are hidden.
        if (size == 1) {
            holder.setVisible(R.id.iv_item_video_flag, true);
            holder.setVisible(R.id.iv_item_image_second, false);
            holder.setVisible(R.id.iv_item_image_third, false);
            loadImage(context, images.get(0), (ImageView) holder.getView(R.id.iv_item_video_flag));
        } else if (size == 2) {
            holder.setVisible(R.id.iv_item_video_flag, true);
            holder.setVisible(R.id.iv_item_image_second, true);
            holder.setVisible(R.id.iv_item_image_third, false);
            loadImage(context, images.get(0), (ImageView) holder.getView(R.id.iv_item_video_flag));
            loadImage(context, images.get(1), (ImageView) holder.getView(R.id.iv_item_image_second));
        } else if (size >= 3) {
            holder.setVisible(R.id.iv_item_video_flag, true);
            holder.setVisible(R.id.iv_item_image_second, true);
            holder.setVisible(R.id.iv_item_image_third, true);
            loadImage(context, images.get(0), (ImageView) holder.getView(R.id.iv_item_video_flag));
            loadImage(context, images.get(1), (ImageView) holder.getView(R.id.iv_item_image_second));
            loadImage(context, images.get(2), (ImageView) holder.getView(R.id.iv_item_image_third));
        }
    }

    private void bindMediaRoot(BaseViewHolder holder, ExhibitorListData item) {
        // The media root is shown first. A video then takes precedence over the image list.
        holder.setVisible(R.id.ll_item_exhibitor_media_root, true);
        if (item.isVideoExist()) {
            bindVideoMedia(holder, item);
        } else {
            bindImageMedia(holder, item);
        }
    }

    private void bindTextOnlyLabels(BaseViewHolder holder, final ExhibitorListData item) {
        // The media area and the toggle start hidden. The label root is emptied because a recycled
        // row still holds the groups of its earlier item.
        holder.getView(R.id.ll_item_exhibitor_media_root).setVisibility(View.GONE);
        holder.getView(R.id.ll_switch).setVisibility(View.GONE);
        AutoLinearLayout root = holder.getView(R.id.ll_label_root);
        root.removeAllViews();
        // When expanded, all groups are added and the toggle shows the fold text with the up
        // arrow.
        if (item.isTagOpen()) {
            addLabelGroups(root, item.getAllLabels());
            holder.setVisible(R.id.ll_switch, true);
            TextView tagSwitch = holder.getView(R.id.tv_item_tag_switch);
            tagSwitch.setText(context.getString(R.string.exhibitoor_product_expend_fold));
            tagSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zhedie_up, 0);

        } else {
            // Collapsed rows show only the first group; the more toggle appears once there is
            // more than one group.
            List<Pair<String, List<String>>> cateLabels = new ArrayList<>();
            List<Pair<String, List<String>>> allCateLabels = item.getAllLabels();
            int labelCount = 0;
            if (!ListUtils.isEmpty(allCateLabels)) {
                labelCount = allCateLabels.size();
                if (labelCount > 0) {
                    cateLabels.add(allCateLabels.get(0));
                }
            }
            // For example, 3 groups add only group 0 and show the toggle with the more text and
            // down arrow. 1 group hides the toggle, and 0 groups add nothing.
            if (labelCount > 1) {
                holder.setVisible(R.id.ll_switch, true);
                TextView tagSwitch = holder.getView(R.id.tv_item_tag_switch);
                tagSwitch.setText(context.getString(R.string.exhibitoor_product_expend_more));
                tagSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zhedie_down, 0);

            } else {
                holder.getView(R.id.ll_switch).setVisibility(View.GONE);
            }
            addLabelGroups(root, cateLabels);
        }
    }

    /**
     * Media rows collapse to the first group and show the toggle from 2 groups, as text-only rows
     * do.
     */
    private void bindLabelSection(BaseViewHolder holder, ExhibitorListData item) {
        AutoLinearLayout root = holder.getView(R.id.ll_label_root);
        // The label root is cleared for the same recycling reason as in the text-only path.
        root.removeAllViews();
        if (item.isTagOpen()) {
            addLabelGroups(root, item.getAllLabels());
            // This shows both ll_switch and the switch text, even if an earlier bind hid them.
            holder.setVisible(R.id.ll_switch, true);
            holder.setVisible(R.id.tv_item_tag_switch, true);
            TextView tagSwitch = holder.getView(R.id.tv_item_tag_switch);
            // Only the arrow icon is set here; the toggle text is not changed in media rows.
            tagSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zhedie_up, 0);
        } else {
            List<Pair<String, List<String>>> cateLabels = new ArrayList<>();
            List<Pair<String, List<String>>> allCateLabels = item.getAllLabels();
            int labelCount = 0;
            if (!ListUtils.isEmpty(allCateLabels)) {
                // The list is known to be non-empty here, so get(0) exists, and labelCount is at
                // least 1.
                cateLabels.add(allCateLabels.get(0));
                labelCount = allCateLabels.size();
            }
            if (labelCount >= 2) {
                holder.setVisible(R.id.ll_switch, true);
                TextView tagSwitch = holder.getView(R.id.tv_item_tag_switch);
                tagSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zhedie_down, 0);

            } else {
                holder.getView(R.id.ll_switch).setVisibility(View.GONE);
            }
            addLabelGroups(root, cateLabels);
        }
    }

    private void setupLabelTags(String keyName, List<String> keyValues, TitleTagFlowLayout tagLayout) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each tag value is inflated from item_follow_label into a view that gets tagLayout's
        // params but is not attached; the flow layout adds it.
        tagAdapter = new TitleTagAdapter<String>(keyValues) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                return createItemView(parent, position, data);
            }

            public View createItemView(FlowLayout parent, int position, String data) {
                View view = inflater.inflate(R.layout.item_follow_label, tagLayout, false);
                TextView name = view.findViewById(R.id.tv_gzname);
                name.setText(data);
                return view;
            }

            @Override
            public View createTitleView() {
                // No title view is supplied, so the heading comes only from the label name set in
                // addLabelGroups.
                return null;
            }
        };
        tagLayout.setIncludeTitleAdapter(tagAdapter);
        // Tag chips are made non-clickable.
        tagLayout.setClickable(false);
    }

    /**
     * The index goes straight into getData(), so it must be a valid data index or get throws.
     * notifyItemChanged makes convert run again, and the label methods then draw the row expanded
     * or collapsed.
     */
    public void toggleTags(int position) {
        boolean open = getData().get(position).isTagOpen();
        getData().get(position).setTagOpen(!open);
        notifyItemChanged(position);
    }

    /**
     * For example, floor "2F" and booth "A12" give "2F A12". Only one non-empty part returns that
     * part alone, and both empty return "".
     */
    private String formatBoothLocation(String floor, String booth) {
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
