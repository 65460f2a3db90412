/*
 * Callback a host implements so that Fragments can read the current UserInfoNew.
 */
package com.brivomex.imaster.exhibit.data.listener;

import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * 宿主页面向 Fragment 提供当前用户信息
 */
public interface OnFragmentUserInfoListener {

    UserInfoNew getUserInfo();
}
