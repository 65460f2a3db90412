/*
 * Declares the callbacks by which an invite request delivers its InviteResponse or an error
 * message, and an empty Startable view.
 */
package com.brivomex.imaster.exhibit.common.contract;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.InviteResponse;

public class InviteContract {
    public interface View extends Startable {

    }

    public interface InviteListener{
        void onInviteLoaded(InviteResponse inviteResponse);
        void onInviteFailed(String error);
    }


}
