/*
 * Defines the two sides of the export screen: a view told whether a mailed export succeeded or
 * failed, and a presenter that starts, cancels and prefills exhibitor or exhibit exports.
 */
package com.brivomex.imaster.exhibit.export;

import android.content.Context;

import com.brivomex.imaster.baselib.base.Startable;

public class ExportContract {

    public interface ExportView {

        void onExportSuccess();

        void onExportFailed(String errorInfo);
    }

    public interface ExportPresenter extends Startable {

        void exportExhibitors(String actorId, String emailTo, String psnName);

        void exportExhibits(String productId, String emailTo, String psnName);

        void cancelExport();

        /***
         * 获取人员名称
         * @param context
         * @return
         */
        String getPsnName(Context context);

        String getEmail(Context context);
    }

}
