/*
 * Declares how the Mine screen and its presenter talk: a listener that receives loaded user info,
 * and presenter operations that load user info and customer service data.
 */
package com.brivomex.imaster.exhibit.mine.mine;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;

public class MineContract {

    public interface MineUserInfoListener {
        void onUserInfoLoaded(UserInfoNew userInfo);
    }

    public interface MineView extends Startable {
        void loadUserInfo();

        void loadCustomerService();
    }
}
