/*
 * Fills one list row per exhibitor. convert hands each item to bindExhibitor, which sets the
 * recommendation badge, the member flag, the booth text, the logo, the collection icon and the
 * live entry, and adds a selection checkbox when the host is a BusinessActivity. The media and
 * label area takes one of two paths. If a video or advert image is present, bindMediaArea shows
 * the media row, picks the video or image layout, and rebuilds the labels compactly. Otherwise
 * refreshLabelRoot hides the media row and rebuilds the full label layout. Each item's tagOpen
 * flag holds its expanded state; toggleTagOpen flips it and rebinds that row.
 */
package com.brivomex.imaster.exhibit.exhibitor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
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

/**
 * @Description : 首页企业列表数据 适配器
 */

public class ExhibitorV2Adapter extends BaseQuickAdapter<ExhibitorListData, BaseViewHolder> {

    /**
     * Reassigned on every setupLabelTagFlow call, so it holds only the most recently created
     * adapter; each flow layout keeps a reference to its own adapter.
     */
    private TitleTagAdapter<String> labelTagAdapter;

    private Context context;
    private String positionText;
    private List<Rect> itemRects;
    private List<View> itemViews;
    /**
     * One circular transform instance, shared by the logo load and the member badge load.
     */
    private final GlideCircleTransform circleTransform;
    /**
     * Icon font loaded once from assets and applied to the checkbox, so the icon strings set on it
     * render as glyphs.
     */
    private final Typeface iconTypeface;

    private boolean isConfigEnabled;

    /**
     * The context is kept for inflation, Glide loads, string lookups and the BusinessActivity
     * check, so it must be the hosting screen's context for the checkbox to appear.
     */
    public ExhibitorV2Adapter(Context context, List<ExhibitorListData> data) {
        super(R.layout.list_item_main_exhibitor_v2, data);
        this.context = context;
        Resources res = context.getResources();
        this.positionText = res.getString(R.string.exhibitor_item_position);
        this.isConfigEnabled = AppConfigManager.isImEnabled();
        itemRects = new ArrayList<>();
        itemViews = new ArrayList<>();
        circleTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
        iconTypeface = Typeface.createFromAsset(this.context.getAssets(), "iconfont.ttf");
    }



    /**
     * Runs on every bind, including recycled rows, so each view that one branch changes is also
     * set in the other branch; otherwise a previous item's state would show through.
     */
    protected void bindExhibitor(final BaseViewHolder holder, final ExhibitorListData item) {

        View topSpace = holder.getView(R.id.tv_item_top_space);
        TextView message = holder.getView(R.id.tv_exhibitor_item_message);
        if (item.isRecommend()) {
            holder.getView(R.id.tv_recommend).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_recommend).setVisibility(View.GONE);
        }

        //照片处理
        if(item.isVideoExist() || !TextUtils.isEmpty(item.getAdvertsImage())){
            bindMediaArea(holder, item);
        }else{
            refreshLabelRoot(holder, item);
        }


        String exhibitorName = item.getName();

        message = holder.getView(R.id.tv_exhibitor_item_message);
        TextView invite = holder.getView(R.id.tv_exhibitor_item_invite);

        // Invited rows get a solid background in the invalid colour; other rows get the theme's
        // primary drawable.
        if (item.isInvite()) {
            invite.setBackground(ThemeUtils.createSolidDrawable(App.getInstance(), androidx.core.content.ContextCompat.getColor(App.getInstance(), R.color.colorInvaild)));
        } else {
            invite.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
        }

        // The checkbox is configured only inside a BusinessActivity; elsewhere its visibility is
        // left as the layout sets it.
        if (context instanceof BusinessActivity) {
            CheckBox checkBox = holder.getView(R.id.cb_check);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setTypeface(iconTypeface);
            // The new listener is installed before setChecked below, so a recycled checkbox cannot
            // write into the previous item. The setChecked call fires it only when the checked
            // state actually changes.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The selection is written back into the item, so it survives scrolling and
                    // recycling.
                    if (isChecked) {
                        checkBox.setText(context.getString(R.string.icon_button_correct_number));
                        checkBox.setTextColor(ThemeUtils.getThemeColor());
                        item.setSelect(true);
                    } else {
                        checkBox.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorInvaild));
                        checkBox.setText(context.getString(R.string.icon_check_box_normal));
                        item.setSelect(false);
                    }

                }
            });

            if(item.isSelect()){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
        }

        // 基础信息
        holder.setText(R.id.tv_zsname_vip, StringUtils.nullToEmpty(exhibitorName))
                .setText(R.id.tv_zhanweihao_vip, formatFloorAndBooth(item.getExhibitionFloor(), item.getExhibitionBoothNumber()))
                .setText(R.id.tv_exhibit_item_pv, String.valueOf(Utils.formatNumber(item.getPageView())))
                .addOnClickListener(R.id.tv_exhibitor_item_invite)
                .addOnClickListener(R.id.tv_exhibitor_item_message)
                .addOnClickListener(R.id.tv_item_tag_switch)
                .addOnClickListener(R.id.iv_item_image_second)
                .addOnClickListener(R.id.iv_item_image_third)
                .addOnClickListener(R.id.fl_item_video_root)
                .addOnClickListener(R.id.rl_collection)
        ;

        TextView tvExhibitorFlag = holder.getView(R.id.tv_exhibitor_flag);
        tvExhibitorFlag.setText(StringUtils.nullToEmpty(item.getEmberName()));
        tvExhibitorFlag.setVisibility(View.VISIBLE);
        // Reset to visible on every bind, because the old-exhibitor branch below hides it and a
        // recycled row would otherwise keep it hidden.
        holder.getView(R.id.tv_zhanweihao_vip).setVisibility(View.VISIBLE);
        // The member id is compared as a string against "5" to "8", and each value gets its own
        // flag background. For example, id "6" gets the online background with the booth shown,
        // while id "5" also hides the booth. Any other id hides the flag.
        if (item.getEmberId().equals(String.valueOf(5 /*旧展企业*/))) {
            tvExhibitorFlag.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_text_exhibitor_old));
            ((TextView) holder.getView(R.id.tv_zhanweihao_vip)).setVisibility(View.GONE);
        } else if (item.getEmberId().equals(String.valueOf(6 /*线上展*/))) {
            tvExhibitorFlag.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_text_exhibitor_online));
        } else if (item.getEmberId().equals(String.valueOf(7 /*线下展*/))) {
            tvExhibitorFlag.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_text_exhibitor_offline));
        } else if (item.getEmberId().equals(String.valueOf(8 /*线上+线下*/))) {
            tvExhibitorFlag.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_text_exhibitor_all));
        } else {
            tvExhibitorFlag.setVisibility(View.GONE);
        }

        TextView collection = holder.getView(R.id.iftv_collection);
        // A collected item shows the filled icon in the theme colour; otherwise the outline icon
        // is shown in grey.
        if (item.getCollected()) {
            collection.setText(holder.itemView.getContext().getString(R.string.icon_mine_collection));
            collection.setTextColor(ThemeUtils.getThemeColor());
        } else {
            collection.setText(holder.itemView.getContext().getString(R.string.icon_mine_collection_normal));
            collection.setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.color6E7580));
        }

        String logoImage = item.getLogoImage();
        // The logo is drawn circular, with the default user icon as both placeholder and error
        // image.
        Glide.with(context)
                .load(logoImage)
                .placeholder(R.drawable.default_user_icon)
                .dontAnimate()
                .error(R.drawable.default_user_icon)
                .transform(circleTransform)
                .into(((ImageView) holder.getView(R.id.img_logo_vip)));

        // INVISIBLE rather than GONE keeps the badge's space in the layout when there is no badge
        // URL.
        if (TextUtils.isEmpty(item.getEmberUrl())) {
            holder.getView(R.id.iv_vip).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getEmberUrl())
                    .placeholder(R.drawable.icon_user_circle_bg)
                    .dontAnimate()
                    .error(R.drawable.icon_user_circle_bg)
                    .transform(circleTransform)
                    .into(((ImageView) holder.getView(R.id.iv_vip)));
        }


        //正式环境，才显示实时数据
        if(!AppConstants.isDebug){
            // The live entry appears only when the build is not in debug mode and the item is
            // live; in debug it is always hidden.
            if(item.isLiveState()){
                holder.setVisible(R.id.ll_live, true);
            }else{
                holder.setVisible(R.id.ll_live, false);
            }
        }else{
            holder.setVisible(R.id.ll_live, false);
        }


        //直播的点击事件, 外层加载完成
        holder.getView(R.id.ll_live).setTag(item.getLiveId());
        // The live id is carried on the view's tag and parsed with Integer.valueOf on click. A
        // null or non-numeric id throws inside the try, the exception is printed, and the tap does
        // nothing.
        holder.getView(R.id.ll_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String id = (String) v.getTag();
                    AppConfigManager.openLiveDetail(context, Integer.valueOf(id), false);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Each pair is a group title with its tag strings. For each pair, one group row is inflated
     * with a vertical layout, a dark title and a tag flow, then appended to the container. A null
     * or empty list adds nothing.
     */
    private void addLabelGroups(ViewGroup ll_product, List<Pair<String, List<String>>> labels) {
        if(!ListUtils.isEmpty(labels)) {
            int count = labels.size();
            for (int i = 0; i < count; i++) {
                Pair<String, List<String>> pair = labels.get(i);
                View rootView = LayoutInflater.from(context).inflate(R.layout.item_exhibitor_label_h, null);
                LinearLayout ll_root = rootView.findViewById(R.id.product_category);
                ll_root.setOrientation(LinearLayout.VERTICAL);
                TextView tv_name_tag = rootView.findViewById(R.id.tv_item_label_name);
                tv_name_tag.setVisibility(View.VISIBLE);
                tv_name_tag.setTextColor(rootView.getResources().getColor(R.color.color0F1826));
                tv_name_tag.setText(pair.first);

                TitleTagFlowLayout tagFlowLayout = rootView.findViewById(R.id.tag_item_label_tag);
                setupLabelTagFlow(pair.first, pair.second, tagFlowLayout);
                ll_product.addView(rootView);
            }
        }
    }


    /**
     * 视频展示
     */
    private void bindVideoMedia(final BaseViewHolder holder, final ExhibitorListData item){
        // The labels are rebuilt in the compact form before the media slots are filled.
        refreshLabelRootCompact(holder, item);

        RoundedCornersTransformation transformation = new RoundedCornersTransformation(App.getInstance().getApplicationContext(), 5);
        transformation.setCorners(false, false, false, false);

        // In the video layout, the main slot shows the video cover with the play indicator. Up to
        // two gallery images fill the second and third slots. With 0 images both slots are hidden,
        // with 1 only the second slot shows, and with 5 images only the first two are used.
        holder.setVisible(R.id.iv_item_video_indicator, true);
        holder.setVisible(R.id.iv_item_video_flag, true);
        loadMediaImage(context, item.getAdvertsVideoImage(), (ImageView) holder.getView(R.id.iv_item_video_flag));

        List<String> imageUrls = item.getImageUrls();
        if (ListUtils.isEmpty(imageUrls)) {
            holder.setVisible(R.id.iv_item_image_second, false);
            holder.setVisible(R.id.iv_item_image_third, false);
        }else{
            int count = imageUrls.size();
            if (count == 1) {
                holder.setVisible(R.id.iv_item_image_second, true);
                holder.setVisible(R.id.iv_item_image_third, false);
                loadMediaImage(context, imageUrls.get(0), (ImageView) holder.getView(R.id.iv_item_image_second));
            } else if (count >= 2) {
                holder.setVisible(R.id.iv_item_image_second, true);
                holder.setVisible(R.id.iv_item_image_third, true);
                loadMediaImage(context, imageUrls.get(0), (ImageView) holder.getView(R.id.iv_item_image_second));
                loadMediaImage(context, imageUrls.get(1), (ImageView) holder.getView(R.id.iv_item_image_third));
            }
        }
    }

    /**
     * 图片展示
     */
    private void bindImageMedia(final BaseViewHolder holder, final ExhibitorListData item){
        refreshLabelRootCompact(holder, item);

        // In the image layout there is no play indicator, and the gallery images fill the main,
        // second and third slots in order. For example, 2 images fill main and second and hide
        // third. Any images beyond the third are ignored.
        holder.setVisible(R.id.iv_item_video_indicator, false);

        List<String> imageUrls = item.getImageUrls();
        if (ListUtils.isEmpty(imageUrls)) {
            holder.setVisible(R.id.iv_item_video_flag, false);
            holder.setVisible(R.id.iv_item_image_second, false);
            holder.setVisible(R.id.iv_item_image_third, false);
        } else {
            int count = imageUrls.size();
            if (count == 1) {
                holder.setVisible(R.id.iv_item_video_flag, true);
                holder.setVisible(R.id.iv_item_image_second, false);
                holder.setVisible(R.id.iv_item_image_third, false);
                loadMediaImage(context, imageUrls.get(0), (ImageView) holder.getView(R.id.iv_item_video_flag));

            }else if(count == 2){
                holder.setVisible(R.id.iv_item_video_flag, true);
                holder.setVisible(R.id.iv_item_image_second, true);
                holder.setVisible(R.id.iv_item_image_third, false);
                loadMediaImage(context, imageUrls.get(0), (ImageView) holder.getView(R.id.iv_item_video_flag));
                loadMediaImage(context, imageUrls.get(1), (ImageView) holder.getView(R.id.iv_item_image_second));

            } else if (count >= 3) {
                holder.setVisible(R.id.iv_item_video_flag, true);
                holder.setVisible(R.id.iv_item_image_second, true);
                holder.setVisible(R.id.iv_item_image_third, true);
                loadMediaImage(context, imageUrls.get(0), (ImageView) holder.getView(R.id.iv_item_video_flag));
                loadMediaImage(context, imageUrls.get(1), (ImageView) holder.getView(R.id.iv_item_image_second));
                loadMediaImage(context, imageUrls.get(2), (ImageView) holder.getView(R.id.iv_item_image_third));
            }
        }
    }

    /**
     * Loads a bitmap with a rounded-corner transform of radius 5, using the same placeholder for
     * loading and error, and skips the disk cache.
     */
    private void loadMediaImage(Context context, String imgUrl, ImageView imgView){
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(App.getInstance().getApplicationContext(), 5);
        transformation.setCorners(false, false, false, false);

        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .transform(transformation)
                .placeholder(R.drawable.icon_placeholder_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.icon_placeholder_bg).into(imgView);
    }


    /**
     * Only refreshLabelRoot hides the media row, so it is made visible again here when a recycled
     * row switches back to media.
     */
    private void bindMediaArea(final BaseViewHolder holder, final ExhibitorListData item){
        holder.setVisible(R.id.ll_item_exhibitor_media_root, true);

        //视频
        if(item.isVideoExist()){
            bindVideoMedia(holder, item);
        }else{
            //图片
            bindImageMedia(holder, item);
        }
    }






    /**
     * Full label layout, used when there is no media. Collapsed, it shows only the first group,
     * and the switch appears only when there is more than one group. Expanded, it shows every
     * group along with the fold text.
     */
    private void refreshLabelRoot(final BaseViewHolder holder, final ExhibitorListData item){

        // The media row and the switch are hidden first, and the container is emptied. Without
        // this, rebinding a recycled row would stack old label groups under the new ones.
        holder.getView(R.id.ll_item_exhibitor_media_root).setVisibility(View.GONE);
        holder.getView(R.id.ll_switch).setVisibility(View.GONE);

        AutoLinearLayout container = holder.getView(R.id.ll_label_root);
        container.removeAllViews();

        if (item.isTagOpen()) {
            addLabelGroups(container, item.getAllLabels());
            holder.setVisible(R.id.ll_switch, true);
            TextView tv_switch = holder.getView(R.id.tv_item_tag_switch);
            tv_switch.setText(context.getString(R.string.exhibitoor_product_expend_fold));
            tv_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zhedie_up, 0);
        } else {
            // In the collapsed state only the first group is shown. The switch, with the "more"
            // text and a down arrow, appears only when count is above 1. For example, 3 groups
            // show 1 group plus the switch, and 1 group shows no switch.
            List<Pair<String, List<String>>> oneLabels = new ArrayList<>();
            List<Pair<String, List<String>>> allLabels = item.getAllLabels();
            int count = 0;
            if(!ListUtils.isEmpty(allLabels)) {
                count = allLabels.size();
                if(count > 0){
                    oneLabels.add(allLabels.get(0));
                }
            }

            if (count > 1) {
                holder.setVisible(R.id.ll_switch, true);
                TextView tv_switch = holder.getView(R.id.tv_item_tag_switch);
                tv_switch.setText(context.getString(R.string.exhibitoor_product_expend_more));
                tv_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zhedie_down, 0);
            } else {
                holder.getView(R.id.ll_switch).setVisibility(View.GONE);
            }
            addLabelGroups(container, oneLabels);
        }
    }

    /**
     * Follows the same expand and collapse rule as refreshLabelRoot, but it leaves the switch text
     * and the media row untouched and sets only the arrow icon.
     */
    private void refreshLabelRootCompact(final BaseViewHolder holder, final ExhibitorListData item){
        AutoLinearLayout container = holder.getView(R.id.ll_label_root);
        container.removeAllViews();

        if (item.isTagOpen()) {
            addLabelGroups(container, item.getAllLabels());
            holder.setVisible(R.id.ll_switch, true);
            TextView tv_switch = holder.getView(R.id.tv_item_tag_switch);
            tv_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zhedie_up, 0);
        } else {
            List<Pair<String, List<String>>> oneLabels = new ArrayList<>();
            List<Pair<String, List<String>>> allLabels = item.getAllLabels();
            int count = 0;
            if(!ListUtils.isEmpty(allLabels)) {
                // A non-empty list always contributes its first group, so count is at least 1
                // whenever oneLabels is filled.
                oneLabels.add(allLabels.get(0));
                count = allLabels.size();
            }

            if (count >= 2) {
                holder.setVisible(R.id.ll_switch, true);
                TextView tv_switch = holder.getView(R.id.tv_item_tag_switch);
                tv_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_zhedie_down, 0);
            } else {
                holder.getView(R.id.ll_switch).setVisibility(View.GONE);
            }
            addLabelGroups(container, oneLabels);
        }
    }



    /**
     * Builds a TitleTagAdapter over the tag strings and attaches it to the flow layout.
     * createTitleView returns null. Each tag is inflated from item_follow_label against the flow
     * layout without attaching it, and the flow layout is made non-clickable.
     */
    private void setupLabelTagFlow(String tag, List<String> tags, TitleTagFlowLayout tagFlowLayout) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        labelTagAdapter = new TitleTagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                return createItemView(parent, position, o);
            }

            @Override
            public View createTitleView() {
                return null;
            }

            public View createItemView(FlowLayout parent, int position, String o) {
                View view = inflater.inflate(R.layout.item_follow_label, tagFlowLayout, false);
                TextView tvName = view.findViewById(R.id.tv_gzname);
                tvName.setText(o);
                return view;
            }
        };
        tagFlowLayout.setIncludeTitleAdapter(labelTagAdapter);
        tagFlowLayout.setClickable(false);
    }




    /**
     * Flips the item's tagOpen flag and notifies that position, so convert runs again and the
     * label area is rebuilt expanded or collapsed. The position must be a valid index into
     * getData(); otherwise List.get throws.
     */
    public void toggleTagOpen(int position) {
        boolean tagOpen = ((ExhibitorListData) getData().get(position)).isTagOpen();
        ((ExhibitorListData) getData().get(position)).setTagOpen(!tagOpen);
        notifyItemChanged(position);
    }

    /**
     * Joins floor and booth with a space when both are present. For example, "3F" and "A12" give
     * "3F A12", only "A12" gives "A12", and two empty or null values give "".
     */
    private String formatFloorAndBooth(String floor, String booth) {
        if (!TextUtils.isEmpty(floor) && !TextUtils.isEmpty(booth)) {
            return floor + " " + booth;
        }
        if (!TextUtils.isEmpty(floor)) {
            return floor;
        }
        if (!TextUtils.isEmpty(booth)) {
            return booth;
        }
        return "";
    }

    /**
     * The single entry point called by BaseQuickAdapter for each row; all binding happens in
     * bindExhibitor.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExhibitorListData item) {
        bindExhibitor(helper, item);
    }
}
