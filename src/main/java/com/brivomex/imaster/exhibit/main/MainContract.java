/*
 * Groups the two sides of the main screen. MainView holds the load operations, which MainPresenter
 * implements. MainCallback receives user info, errors, voucher lists and invite counts.
 */
package com.brivomex.imaster.exhibit.main;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import java.util.List;

public class MainContract {

    public interface MainCallback {
        void onUserInfoLoaded(UserInfoNew userInfo);

        void onError(String error);

        void onVouchers(List<String> unaccalimedVouchers);

        void onInviteCount(int count);
    }

    public interface MainView extends Startable {
        void loadUserInfo();

        void markLoggedIn();

        void loadManualData();

        void loadVouchers();

        void loadInviteLog();
    }
}
