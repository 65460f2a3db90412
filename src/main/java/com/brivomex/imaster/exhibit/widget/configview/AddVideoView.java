/*
 * A form field for at most one video. While empty it shows a slot that opens a media picker; once
 * a preview image is set it shows a thumbnail with play and delete icons. Its state lives in three
 * strings, mSelectVideoPath, mVideoPreImgUrl and mVideoUrl, and the root's click handler reads
 * them to choose between picking and playing. setData fills the preview and shows the icons,
 * updateData changes only the strings, and the delete button clears all three and restores the add
 * image. getContent reports mVideoUrl, which is null until setData or updateData sets it and an
 * empty string after a delete.
 */
package com.brivomex.imaster.exhibit.widget.configview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.brivomex.video.picker.MediaPicker;
import com.brivomex.video.video.VideoPlayerActivity;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * <p> 添加视频自定义控件
 */
public class AddVideoView extends RelativeLayout implements IDynamicEditListener {

    //表示整个视频的root布局
    private AutoFrameLayout mVideoRoot;

    //添加  ｜ 删除视频按钮
    private ImageView addVideo, delVideo;

    //开始播放标志
    private ImageView playVideo;

    //必填
    private boolean isRequired;

    //请上传视频提示
    private TextView mTipsView;

    //标题
    private TextView mTitleView;

    //必填
    private TextView mStarView;

    //用户选择的视频原始文件
    private String mSelectVideoPath;
    // 展商视频预览图
    private String mVideoPreImgUrl;

    // 展商视频url
    private String mVideoUrl;


    //最大视频文件50M
    public static final long MAX_VIDEO_SIZE = 50 * 1024 * 1024;

    //压缩视频文件更新到10M
    public static final long VIDEO_COMPRESS_SIZE = 10 * 1024 * 1024;

    // 资料model
    private VisitorInfoListData infoModel;

    public AddVideoView(Context context) {
        this(context, null);
    }

    public AddVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_add_video_view, this);
        addVideo = (ImageView) root.findViewById(R.id.iv_exhibit_edit_add_video);
        playVideo = (ImageView) root.findViewById(R.id.iv_exhibit_edit_video_flag);
        delVideo = (ImageView) root.findViewById(R.id.iv_del_video);
        mVideoRoot = (AutoFrameLayout) root.findViewById(R.id.fl_exhibit_edit_video_root);
        mTipsView = (TextView) root.findViewById(R.id.tv_tips);
        mTitleView = (TextView) root.findViewById(R.id.tv_title);
        mStarView = (TextView) root.findViewById(R.id.tv_star);
        // The tap picks a video only when both the preview url and the local path are empty; any
        // non-empty one makes the tap play instead.
        mVideoRoot.setOnClickListener((v) -> {
                // 没有选视频文件 去选视频文件
            if (TextUtils.isEmpty(mVideoPreImgUrl) && TextUtils.isEmpty(mSelectVideoPath)) {
                if (context instanceof Activity) {
                    // The size limit goes to the picker in bytes: 50 * 1024 * 1024 = 52,428,800.
                    MediaPicker.startPicker((Activity) context, MAX_VIDEO_SIZE);
                }
            } else {
                //否则预览视频文件
                if (context instanceof Activity) {
                    // Plays the uploaded url when there is one, and otherwise the locally selected
                    // path.
                    VideoPlayerActivity.start((Activity) context, TextUtils.isEmpty(mVideoUrl) ? mSelectVideoPath : mVideoUrl);
                }

            }
        });

        delVideo.setOnClickListener((v) -> {
            //NO1. 界面数据重置
            addVideo.setImageResource(R.drawable.tjbjzp_tj_img);
            // Both overlay icons are hidden, so the slot looks empty again.
            delVideo.setVisibility(GONE);
            playVideo.setVisibility(GONE);

            //NO2. 内部变量数据重置
            mSelectVideoPath = "";
            // Empty strings rather than null, so TextUtils.isEmpty sends the next tap to the
            // picker, and getContent then returns "".
            mVideoPreImgUrl = "";
            mVideoUrl = "";
        });
    }

    public void isShowTip(boolean isShow) {
        if (!isShow) {
            // GONE frees the tip's space in the layout.
            mTipsView.setVisibility(GONE);
        } else {
            mTipsView.setVisibility(VISIBLE);
        }
    }

    public void initModel(VisitorInfoListData infoModel) {
        this.infoModel = infoModel;
        // infoModel must not be null; it is dereferenced at once.
        isRequired = infoModel.required;
        if (isRequired) {
            mStarView.setVisibility(VISIBLE);
        } else {
            mStarView.setVisibility(INVISIBLE);
        }
        mTitleView.setText(infoModel.name);
    }


    public void setData(String videoImgUrl, String videoUrl) {
        // Both values are required; if either is null or empty, nothing changes, including any
        // preview already shown.
        if (TextUtils.isEmpty(videoImgUrl) || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        this.mVideoPreImgUrl = videoImgUrl;
        this.mVideoUrl = videoUrl;

        if (!TextUtils.isEmpty(this.mVideoPreImgUrl)) {
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this view's.
            Glide.with(App.getContext())
                    .load(this.mVideoPreImgUrl)
                    .dontAnimate()
                    .into(addVideo);
            // The play and delete icons appear only together with a loaded preview.
            delVideo.setVisibility(VISIBLE);
            playVideo.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新数据 注意这里没有进行相关UI界面更新
     */
    public void updateData(String mVideoPreImgUrl, String mVideoUrl) {
        // A non-empty preview url set here makes the next tap on the root open the player, even
        // though the thumbnail is not updated.
        this.mVideoPreImgUrl = mVideoPreImgUrl;
        this.mVideoUrl = mVideoUrl;
    }

    public String getmVideoPreImgUrl() {
        return mVideoPreImgUrl;
    }

    public String getmVideoUrl() {
        return mVideoUrl;
    }

    @Override
    public String getContent() {
        // Returns null before any data is set, an empty string after a delete, and otherwise the
        // video url.
        return mVideoUrl;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public boolean isRequire() {
        return isRequired;
    }

    @Override
    public String getErrorTips() {
        return App.getInstance().getResources().getString(R.string.toast_upload_video);
    }

    @Override
    public String getkeyWord() {
        // An empty keyword is returned until initModel has run.
        return infoModel == null ? "" : infoModel.getKeyWord();
    }
}
