package com.brivomex.imaster.exhibit.model;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;

/**
 * 图片上传结果，data 为图片地址
 */
public class ImageUploadEntity extends BaseResponse<String> {
}
