/*
 * Declares the contract between the scan screen and its presenter. The view receives either an
 * error message or the id of an added contact, and the presenter stores the always-scan setting
 * and submits scanned codes.
 */
package com.brivomex.imaster.exhibit.scan;

import android.content.Context;

import com.brivomex.imaster.baselib.base.Startable;

public class ScanContract {
    public interface View2 {

        void onError(String error);

        void onAddSuccess(String id, boolean isFriend);
    }

    public interface Presenter extends Startable {

        void cancelRequests();

        void setAlwaysScan(Context context, boolean isAlwaysScan);

        boolean isAlwaysScan(Context context);

        void addFriend(String code, String currentProjectId);

    }

}
