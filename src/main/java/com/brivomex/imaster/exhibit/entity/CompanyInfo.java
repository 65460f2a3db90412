/*
 * Exhibitor company data read through getters. The advert images are kept as one comma-joined
 * string, which getImageUrls splits on demand. The id fields are ints, so an absent value reads as
 * 0.
 */
package com.brivomex.imaster.exhibit.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 展商公司信息；表单按字段名（与表单 keyword 相同）取值
 */
public class CompanyInfo {
    /**
     * 展商 id
     */
    private String id;
    /**
     * 公司名称
     */
    private String name;
    /**
     * 公司英文名称
     */
    private String enName;
    /**
     * 地址
     */
    private String address;
    /**
     * 网址
     */
    private String website;
    /**
     * 公司简介
     */
    private String introduction;
    /**
     * 是否上市
     */
    private Boolean listed;
    /**
     * Logo
     */
    private String logoImage;
    /**
     * 宣传图片，多张以逗号分隔
     */
    private String advertsImage;
    /**
     * 宣传视频
     */
    private String advertsVideo;
    /**
     * 宣传视频封面
     */
    private String advertsVideoImage;
    /**
     * 国家 id
     */
    private int countryId;
    /**
     * 国家
     */
    private String countryName;
    /**
     * 省份 id
     */
    private int provinceId;
    /**
     * 省份
     */
    private String provinceName;
    /**
     * 城市 id
     */
    private int cityId;
    /**
     * 城市
     */
    private String cityName;

    /**
     * 宣传图片列表，由逗号分隔的 advertsImage 拆出
     */
    public List<String> getImageUrls() {
        // A new list is built on each call, so callers may change it freely; a null or empty
        // advertsImage gives an empty list, never null.
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(advertsImage)) {
            // split keeps empty parts in the middle but drops trailing ones: "a,,b" gives [a, , b]
            // and "a,b," gives [a, b]. Spaces after commas are not trimmed.
            urls.addAll(Arrays.asList(advertsImage.split(",")));
        }
        return urls;
    }

    public String getId() {
        return id;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getAdvertsVideo() {
        return advertsVideo;
    }

    public String getAdvertsVideoImage() {
        return advertsVideoImage;
    }

    /**
     * Returns 0 when the value was absent, which cannot be told apart from a real id of 0;
     * countryName is held separately.
     */
    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
