/*
 * Holds one banner entry: a media url, a thumbnail url, and a type string that EFBanner compares
 * with "video".
 */
package com.brivomex.bannerlib;

public class BannerItem {

    public String url;
    public String thumbnailUrl;
    public String type;

    public void setUrl(String url){
        this.url = url;
    }

    public void setThumbnailUrl(String thumbnailUrl){
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setType(String type){
        this.type = type;
    }
}
