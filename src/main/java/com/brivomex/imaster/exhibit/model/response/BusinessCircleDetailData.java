/*
 * Detail of one business circle post, with its media, likes, intention answers and comments.
 * getItemType picks the header layout from videoUrl, getSenderPicUrls splits the comma-separated
 * imgUrl, and getSupportAvatarUrls maps likes to avatar addresses. setLiked and setLikeTotal let
 * the screen update the like state locally, and setData replaces the comment list.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商圈动态详情
 */
public class BusinessCircleDetailData {
    /**
     * 商圈动态 id
     */
    private String commercialDistrictId;
    /**
     * 内容
     */
    private String content;
    /**
     * 发布时间
     */
    private String createTime;
    /**
     * 发布者头像
     */
    private String headPortrait;
    /**
     * 图片地址，多张以逗号分隔
     */
    private String imgUrl;
    /**
     * 视频预览图
     */
    private String previewImageUrl;
    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 点赞数
     */
    private int likeTotal;
    /**
     * 当前用户是否点赞：1 已点赞
     */
    private Integer iSure;
    /**
     * 点赞用户
     */
    private List<LikeData> likes;
    /**
     * 招展意向
     */
    private List<AnswerData> answers;
    /**
     * 评论
     */
    private List<ExhibitorCircleComment> data;

    public static final int TYPE_IMAGES = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * 有视频为视频类型，否则为图片类型（纯文字时九宫格无图），详情页按这两种类型显示头部
     */
    public int getItemType() {
        // A non-empty videoUrl wins even if imgUrl is also set, so a post with both is shown as
        // video.
        if (!TextUtils.isEmpty(videoUrl)) {
            return TYPE_VIDEO;
        }
        return TYPE_IMAGES;
    }

    public boolean isLiked() {
        // iSure is an Integer, so the null check comes first, because unboxing null would throw.
        // Any value other than 1 counts as not liked.
        return iSure != null && iSure == 1;
    }

    public void setLiked(int iSure) {
        this.iSure = iSure;
    }

    /**
     * 图片地址列表，由逗号分隔的 imgUrl 拆出
     */
    public List<String> getSenderPicUrls() {
        // A fresh ArrayList is returned on every call, empty when imgUrl is null or empty, so
        // callers may modify it.
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(imgUrl)) {
            // For example, "a.jpg,b.jpg" gives [a.jpg, b.jpg]. split drops trailing empty strings,
            // so "a.jpg," gives one item, but ",a.jpg" keeps a leading empty string.
            urls.addAll(Arrays.asList(imgUrl.split(",")));
        }
        return urls;
    }

    /**
     * 点赞用户的头像列表
     */
    public List<String> getSupportAvatarUrls() {
        List<String> urls = new ArrayList<>();
        if (likes != null) {
            for (LikeData like : likes) {
                // Adds one entry per like, in order. A like with no logo adds null rather than
                // being skipped.
                urls.add(like.getAtrLogo());
            }
        }
        return urls;
    }

    public String getCommercialDistrictId() {
        return commercialDistrictId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }

    public List<LikeData> getLikes() {
        return likes;
    }

    public List<AnswerData> getAnswers() {
        return answers;
    }

    public List<ExhibitorCircleComment> getData() {
        return data;
    }

    public void setData(List<ExhibitorCircleComment> data) {
        this.data = data;
    }

    /**
     * 点赞用户
     */
    public static class LikeData {
        /**
         * 用户 id
         */
        private String id;
        /**
         * 头像
         */
        private String atrLogo;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAtrLogo() {
            return atrLogo;
        }

        public void setAtrLogo(String atrLogo) {
            this.atrLogo = atrLogo;
        }
    }

    /**
     * 招展意向中的一个答案
     */
    public static class AnswerData {
        /**
         * 答案名称
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
