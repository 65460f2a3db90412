/*
 * Opens screens through ARouter by path. Each screen is started for a result with a request code,
 * so the calling activity receives the outcome in its onActivityResult.
 */
package com.brivomex.imaster.baselib.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteNavigator {

    /**
     * Passes the invitee name and id as string extras and always uses request code 104.
     */
    public static void toInvitation(Activity activity, String invite_id,String invite_name) {
        ARouter.getInstance().build("/view/InvitationtActivity")
                .withString("INVITE_NAME",invite_name)
                .withString("INVITE_ID",invite_id)
                .navigation(activity, 104);
    }

    /**
     * This route and the ones below forward the caller's request code and pass no extras.
     */
    public static void toSayHello(Activity activity, int requestCode) {
        ARouter.getInstance().build("/view/SayHelloActivity").navigation(activity, requestCode);
    }

    public static void toCardLogin(Activity activity, int requestCode) {
        ARouter.getInstance().build("/view/CardLoginActivity").navigation(activity, requestCode);
    }

    public static void toCarteHolder(Activity activity, int requestCode) {
        ARouter.getInstance().build("/view/CarteHolderlActivity").navigation(activity, requestCode);
    }

    public static void toExhibitorMaterial(Activity activity, int requestCode) {
        ARouter.getInstance().build("/view/ExhibitorMaterialActivity").navigation(activity, requestCode);
    }
}
