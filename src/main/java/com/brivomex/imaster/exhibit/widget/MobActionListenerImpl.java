/*
 * Bridges the chat UI's callback interface to this app: it answers the UI's data lookups from the
 * local greenDAO database, opens the picture viewer for tapped images and clears login state on
 * logout. Each lookup fetches the DAO session from GreenDaoManager on every call, and this class
 * caches nothing, so results always reflect the current table contents.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.graphics.Rect;

import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.MobUserHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.IMConversationData;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.brivomex.imaster.moblib.AppSession;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.IMobActionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MobActionListenerImpl implements IMobActionListener {
    
    @Override
    public void onAvatarClick(Context context, String avatarName) {
        LogUtils.debug("avatar name: " + avatarName);
        showUserInfo(context, avatarName);
    }
    
    @Override
    public String avatarUrl() {
        // Reads the single stored UserInfoNew row as the current user's profile, and an empty
        // table gives "" rather than null so the UI always gets a string.
        UserInfoNew userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getHeadImage();
    }
    
    @Override
    public EaseUser getLocalData(String hxUserName) {
        List<IMConversationData> imConversationData = GreenDaoManager.getInstance().getSession()
            .getIMConversationDataDao().queryBuilder()
            .build()
            .list();
        // An empty or missing conversation table ends the lookup at once with null, meaning the UI
        // has no local avatar or nickname for this user.
        if (ListUtils.isEmpty(imConversationData)) {
            return null;
        }
        IMConversationData model = null;
        // Matching ignores case and the first match wins, so a request for "Alice" finds a row
        // stored as "alice"; rows with a null user name are skipped to avoid a
        // NullPointerException.
        for (IMConversationData temp : imConversationData) {
            if (temp.getUserName() != null && temp.getUserName().equalsIgnoreCase(hxUserName)) {
                model = temp;
                break;
            }
        }
        if (model != null) {
            EaseUser user = new EaseUser(model.getUserName());
            user.setAvatar(model.getAvatar());
            user.setNickname(model.getNickName());
            return user;
        }
        return null;
    }
    
    @Override
    public void onBigImgScan(Context context, int position, List<String> picUrls, List<Rect> bounds) {
        // Packs the URLs, their on-screen bounds and the tapped index into one PhotoInfo so the
        // viewer can open at that image.
        PicScanActivity.start(context, PhotoInfo.create(picUrls, bounds, position));
    }
    
    @Override
    public void loginOut(Context context) {
        // Ends the chat session first, then clears stored preferences and local login data, and
        // only then shows the exit dialog on the application context.
        AppSession.getInstance().logout(false, null);
        SharePreferHelper.loginOut();
        LocalHelper.loginOut();
        App.getInstance().showExitDialog(App.getInstance(), 1);
        
    }
    
    @Override
    public List<String> forceConversation() {
        // Returns a new empty list on each call, so no conversation is forced.
        List<String> result = new ArrayList<>();
        return result;
    }
    
    private void LogOut(Context context) {
        MobUserHelper.loginOut(context);
    }
    
    private void showUserInfo(Context context, String hxUid) {
    }
}
