/*
 * Builds a banner item list from an optional video and a list of image URLs, served by one
 * stateless shared instance.
 */
package com.brivomex.bannerlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成轮播数据: 有视频时视频在最前 (显示预览图, 点击播放), 其后是各张图片
 */
public class BannerHelper {

    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_IMAGE = "image";

    private static final BannerHelper INSTANCE = new BannerHelper();

    private BannerHelper() {
    }

    public static BannerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param imageUrls       图片地址, 可为空
     * @param previewImageUrl 视频预览图
     * @param videoUrl        视频地址, 为空时没有视频项
     */
    public List<BannerItem> createBannerList(List<String> imageUrls, String previewImageUrl, String videoUrl) {
        List<BannerItem> items = new ArrayList<>();
        // The video item, when present, is always first and takes previewImageUrl as its thumbnail
        // even if that is empty.
        if (!TextUtils.isEmpty(videoUrl)) {
            BannerItem video = new BannerItem();
            video.setType(TYPE_VIDEO);
            video.setUrl(videoUrl);
            video.setThumbnailUrl(previewImageUrl);
            items.add(video);
        }
        if (imageUrls != null) {
            for (String url : imageUrls) {
                // Null or empty image URLs are skipped rather than producing blank slides; a null
                // list yields only the video item, or an empty list.
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                BannerItem image = new BannerItem();
                image.setType(TYPE_IMAGE);
                image.setUrl(url);
                items.add(image);
            }
        }
        return items;
    }
}
