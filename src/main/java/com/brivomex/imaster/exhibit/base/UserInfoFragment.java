/*
 * Fragment base that reads the signed-in user's account id and mobile number from a host activity
 * that implements OnFragmentUserInfoListener. The listener is captured in onAttach and dropped in
 * onDetach. The getters therefore return an empty string before attach, after detach, when the
 * host does not implement the listener, or when the host has no user info.
 */
package com.brivomex.imaster.exhibit.base;

import android.content.Context;

import com.brivomex.imaster.exhibit.data.listener.OnFragmentUserInfoListener;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

public abstract class UserInfoFragment extends BaseTitleFragment {

    private OnFragmentUserInfoListener userInfoListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentUserInfoListener) {
            userInfoListener = (OnFragmentUserInfoListener) context;
        }
    }

    public String getUserAccountId() {
        if (userInfoListener == null) return "";
        UserInfoNew userInfoNew = userInfoListener.getUserInfo();
        if (userInfoNew == null) return "";
        return userInfoNew.getUserAccountId();
    }

    public String getUserMobile() {
        if (userInfoListener == null) return "";
        UserInfoNew userInfoNew = userInfoListener.getUserInfo();
        if (userInfoNew == null) return "";
        return userInfoNew.getMobile();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        userInfoListener = null;
    }
}
