/*
 * Binds business-circle entries to one of three row layouts (text, images or video), chosen by
 * each item's view type. Each row gets its content and formatted creation time, and image rows
 * also get a picture grid and a picture count. Every row has an audit-status area whose visibility
 * depends on the mode string set by setMode and on the switch flags read from AppConfigManager on
 * each bind. Status texts and the count format are loaded from resources once in the constructor
 * and reused. Only the failed state registers its reason view as a child-click target, so the host
 * learns of taps through the adapter's item-child-click listener.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.weight.FourGridView;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;
import com.brivomex.imaster.exhibit.model.response.SwitchData;
import com.brivomex.imaster.exhibit.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>业务圈Adapter</p>
 */

public class BusinessCircleAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Each value must match the item type an entry reports, because bindItem switches on the
     * holder's view type and binds nothing for any other value.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGES = 1;
    public static final int TYPE_VIDEO = 2;
    
    private List<BusinessCircleData> items;
    private Activity activity;
    /**
     * This is a resource format string that bindItem fills with the countPictures result through
     * String.format.
     */
    private String totalCountFormat;
    private String pendingText;
    private String failedText;
    private String passedText;
    /**
     * bindItem compares this with "detail" on every bind; TextUtils.equals accepts null, and null
     * or any other value lets the audit-status area show.
     */
    private String mode;

    /**
     * Registers each view type with its layout and caches the status texts from the activity's
     * resources. The activity is kept for colour lookups and for building each grid adapter.
     */
    public BusinessCircleAdapter(Activity activity, List<BusinessCircleData> list) {
        super(list);
        this.activity = activity;
        this.items = list;
        totalCountFormat = activity.getResources().getString(R.string.business_movement_total);
        addItemType(TYPE_TEXT, R.layout.item_text_business_circle);
        addItemType(TYPE_IMAGES, R.layout.item_images_text_business_circle);
        addItemType(TYPE_VIDEO, R.layout.item_video_business_circle);
        failedText = activity.getResources().getString(R.string.failed);
        pendingText = activity.getResources().getString(R.string.under_approve);
        passedText = activity.getResources().getString(R.string.passed);
    }

    /**
     * The base adapter passes items as Object, and each one is cast to BusinessCircleData, so the
     * list must hold only that type.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        BusinessCircleData circleData = (BusinessCircleData) item;
        bindItem(helper,circleData);
    }

    protected void bindItem(BaseViewHolder helper,BusinessCircleData circleData) {
        // The switch data is read on every bind, so a change to the flags appears when a row is
        // next bound. Null switch data hides the status area.
        SwitchData switchData = AppConfigManager.getSwitchData();
        switch (helper.getItemViewType()) {
            case TYPE_TEXT:
                // 文字
                helper.setText(R.id.tv_business_circle_text_content, circleData.getContent());
                TextView tvTime = helper.getView(R.id.tv_business_circle_manage_time);
                String textCreateTime = circleData.getCreateTime();
                // formatTime runs only for a non-empty create time; an empty one leaves the view's
                // current text unchanged.
                if (!TextUtils.isEmpty(textCreateTime)) {
                    tvTime.setText(formatTime(textCreateTime));
                }
                // Detail mode hides the status area whatever the audit setting. INVISIBLE, unlike
                // GONE, keeps the area's space in the layout.
                if (TextUtils.equals(mode,"detail")){
                    helper.getView(R.id.check_text_root_view).setVisibility(View.INVISIBLE);
                }else{
                    if (switchData != null ){
                        // With auditing on, the checks run in the order offline, pending, online,
                        // so an item flagged more than one way shows the first match. For example,
                        // an offline item shows failedText in colorFF7874 with the reason link
                        // visible, while a pending item shows pendingText with the link gone.
                        if (switchData.isCommercialDistrictAudit()){
                            helper.getView(R.id.check_text_root_view).setVisibility(View.VISIBLE);
                                if (circleData.isOffline()) {
                                    helper.getView(R.id.look_text_reason).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.check_text_state,failedText);
                                    helper.setTextColor(R.id.check_text_state,activity.getResources().getColor(R.color.colorFF7874));
                                    // Registers the reason view as a child-click target, so taps
                                    // on it reach the adapter's item-child-click listener.
                                    helper.addOnClickListener(R.id.look_text_reason);
                                }else if (circleData.isPending()) {
                                    helper.getView(R.id.look_text_reason).setVisibility(View.GONE);
                                    helper.setText(R.id.check_text_state,pendingText);
                                    helper.setTextColor(R.id.check_text_state,activity.getResources().getColor(R.color.colorF7B500));
                                }else if (circleData.isOnline()) {
                                    helper.getView(R.id.look_text_reason).setVisibility(View.GONE);
                                    helper.setText(R.id.check_text_state,passedText);
                                    helper.setTextColor(R.id.check_text_state,activity.getResources().getColor(R.color.color95DE64));
                                }else{
                                    // When none of the three audit states is set, the whole status
                                    // area is hidden.
                                    helper.getView(R.id.check_text_root_view).setVisibility(View.INVISIBLE);
                                }
                        }else{
                            helper.getView(R.id.check_text_root_view).setVisibility(View.INVISIBLE);
                        }
                    }else {
                        helper.getView(R.id.check_text_root_view).setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case TYPE_IMAGES:
                // 图文
                ArrayList<String> pics = circleData.getSenderPicUrls();
                FourGridView imageView = helper.getView(R.id.tv_images_four_grid_view);
                // A new grid adapter is built on each bind, so its cell sizes follow this item's
                // picture count.
                FourGridImageAdapter fourGridAdapter = new FourGridImageAdapter(activity,pics);
                imageView.setAdapter(fourGridAdapter);
                helper.setText(R.id.tv_business_circle_images_content, circleData.getContent())
                        .setText(R.id.tv_pic_count, String.format(totalCountFormat, countPictures(circleData)));
                TextView tvCreateTime = helper.getView(R.id.tv_business_circle_images_time);
                String createTime = circleData.getCreateTime();
                if (!TextUtils.isEmpty(createTime)) {
                    tvCreateTime.setText(formatTime(createTime));
                }
                // The same mode and audit logic as the text row, applied to the image row's own
                // view ids.
                if (TextUtils.equals(mode,"detail")){
                    helper.getView(R.id.check_image_text_root_view).setVisibility(View.INVISIBLE);
                }else {
                    if (switchData != null ){
                        if (switchData.isCommercialDistrictAudit()){
                            helper.getView(R.id.check_image_text_root_view).setVisibility(View.VISIBLE);
                         if (circleData.isOffline()) {
                             helper.getView(R.id.look_image_text_reason).setVisibility(View.VISIBLE);
                             helper.setText(R.id.check_image_text_state,failedText);
                             helper.setTextColor(R.id.check_image_text_state,activity.getResources().getColor(R.color.colorFF7874));
                             helper.addOnClickListener(R.id.look_image_text_reason);
                         }else if (circleData.isPending()) {
                                    helper.getView(R.id.look_image_text_reason).setVisibility(View.GONE);
                                    helper.setText(R.id.check_image_text_state,pendingText);
                             helper.setTextColor(R.id.check_image_text_state,activity.getResources().getColor(R.color.colorF7B500));
                        }else if (circleData.isOnline()) {
                             helper.getView(R.id.look_image_text_reason).setVisibility(View.GONE);
                             helper.setText(R.id.check_image_text_state,passedText);
                             helper.setTextColor(R.id.check_image_text_state,activity.getResources().getColor(R.color.color95DE64));
                        }else {
                             helper.getView(R.id.check_image_text_root_view).setVisibility(View.INVISIBLE);
                        }
                        }else{
                            helper.getView(R.id.check_image_text_root_view).setVisibility(View.INVISIBLE);
                        }
                    }else {
                        helper.getView(R.id.check_image_text_root_view).setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case TYPE_VIDEO:
                // 视频
                ImageView videoUrl = helper.getView(R.id.iv_video_preview_image);
                // Glide loads the preview with the application context, centre-crops it, and shows
                // mrtx_icon if the load fails.
                Glide.with(App.getInstance().getApplicationContext())
                        .load(circleData.getPreviewImageUrl())
                        .error(R.drawable.mrtx_icon)
                        .centerCrop()
                        .into(videoUrl);
                helper.setText(R.id.tv_business_circle_video_content, circleData.getContent());
                TextView tvCreateTimeVideo = helper.getView(R.id.tv_business_circle_video_time);
                String createTimeVideo = circleData.getCreateTime();
                if (!TextUtils.isEmpty(createTimeVideo)) {
                    tvCreateTimeVideo.setText(formatTime(createTimeVideo));
                }
                // The same mode and audit logic again, applied to the video row's view ids.
                if (TextUtils.equals(mode,"detail")){
                    helper.getView(R.id.check_video_root_view).setVisibility(View.INVISIBLE);
                }else{
                    if (switchData != null ){
                        if (switchData.isCommercialDistrictAudit()){
                            helper.getView(R.id.check_video_root_view).setVisibility(View.VISIBLE);
                            if (circleData.isOffline()) {
                                helper.getView(R.id.look_video_reason).setVisibility(View.VISIBLE);
                                helper.setText(R.id.check_video_state, failedText);
                                helper.setTextColor(R.id.check_video_state, activity.getResources().getColor(R.color.colorFF7874));
                                helper.addOnClickListener(R.id.look_video_reason);
                            } else if (circleData.isPending()) {
                                helper.getView(R.id.look_video_reason).setVisibility(View.GONE);
                                helper.setText(R.id.check_video_state, pendingText);
                                helper.setTextColor(R.id.check_video_state, activity.getResources().getColor(R.color.colorF7B500));
                            } else if (circleData.isOnline()) {
                                helper.getView(R.id.look_video_reason).setVisibility(View.GONE);
                                helper.setText(R.id.check_video_state,passedText);
                                helper.setTextColor(R.id.check_video_state,activity.getResources().getColor(R.color.color95DE64));
                            }else{
                                helper.getView(R.id.check_video_root_view).setVisibility(View.INVISIBLE);
                            }
                        }else {
                            helper.getView(R.id.check_video_root_view).setVisibility(View.INVISIBLE);
                        }
                    }else {
                        helper.getView(R.id.check_video_root_view).setVisibility(View.INVISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 统计图片数量
     * @return 返回图片数量
     *
     */
    private int countPictures(BusinessCircleData circleData) {
        // Loops once per URL, so the result equals the list size; a null list returns 0, and rows
        // without pictures therefore show a count of zero.
        int count = 0;
        ArrayList<String> urlList = circleData.getSenderPicUrls();
        if (urlList == null) {
            return 0;
        }
        for (int i=0;i<urlList.size();i++) {
            count ++;
        }
        return count;
    }

    /**
     * Delegates to TimeFormatUtils, and the styled text it returns is set directly on the time
     * views.
     */
    private SpannableString  formatTime(String createTime) {
        return TimeFormatUtils.toSpannableTime(createTime);
    }
    
    /**
     * bindItem only reads the mode while binding, so rows already on screen keep their old status
     * display until they are bound again.
     */
    public void setMode(String mode){
        this.mode = mode;
    }

}
