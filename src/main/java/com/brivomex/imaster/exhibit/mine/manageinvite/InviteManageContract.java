/*
 * Pairs the invite-summary screen with its presenter: loadCount starts a request, and its result
 * or error comes back through the three View2 callbacks.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.InviteCountResponse;

public class InviteManageContract {
    public interface View2{
        void onCountLoaded(InviteCountResponse countResponse);

        void onError(String error);

        void onStateError(String state);
    }

    public interface Presenter extends Startable {
        void loadCount();
    }
}
