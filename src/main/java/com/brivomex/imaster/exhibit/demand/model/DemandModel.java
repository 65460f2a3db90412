package com.brivomex.imaster.exhibit.demand.model;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布商机的草稿：在筛选页与发布页之间传递，页面被回收时也靠它恢复
 */
public class DemandModel implements Serializable {
    /**
     * 商机类型 id
     */
    public String messageTypeId;
    /**
     * 商机类型名称
     */
    public String messageTypeName;
    /**
     * 指定的接收展商名称
     */
    public List<String> actorNames = new ArrayList<>();
    /**
     * 指定的接收展商 id
     */
    public List<String> actorIds = new ArrayList<>();
    /**
     * 筛选出的接收展商条件
     */
    public List<FilterExhibitorData> filterExhibitors = new ArrayList<>();
    /**
     * 内容
     */
    public String content;
    /**
     * 展商 id
     */
    public String exhibitorId;
    /**
     * 展商名称
     */
    public String exhibitorName;
    /**
     * 已选图片
     */
    public List<ImageItem> images = new ArrayList<>();
    /**
     * 已选图片或视频的本地路径
     */
    public List<String> mediaPaths = new ArrayList<>();
    /**
     * 压缩后的图片文件
     */
    public List<File> imageFiles = new ArrayList<>();
    /**
     * 视频本地路径
     */
    public String videoPath;
    /**
     * 视频封面地址
     */
    public String coverUrl;
    /**
     * 已上传图片地址，逗号分隔
     */
    public StringBuilder pathBuilder;
    /**
     * 媒体类型，-1 表示未选择
     */
    public int mediaType = -1;
}
