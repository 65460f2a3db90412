/*
 * Sends an export request for one exhibitor or one exhibit to a given mailbox and reports the
 * outcome back to the view. The constructor loads the stored user record once, and that record
 * later supplies the prefilled email; the person name comes from shared preferences instead. Each
 * export keeps its Retrofit call in a field so the view can cancel it when it goes away.
 */
package com.brivomex.imaster.exhibit.export.presenter;

import android.content.Context;

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.export.ExportContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExportExhibitDataRequest;
import com.brivomex.imaster.exhibit.model.request.ExportExhibitorDataRequest;

import retrofit2.Call;

public class ExportPresenter implements ExportContract.ExportPresenter {
    private ExportContract.ExportView view;
    /**
     * Holds only the most recent export call; starting a second export replaces it, so
     * cancelExport reaches only that latest one.
     */
    Call exportCall;
    private UserInfoNew userInfo;

    public ExportPresenter(ExportContract.ExportView view){
        this.view = view;
        // greenDAO's unique() returns the single UserInfoNew row, or null when the table is empty,
        // which is why getEmail checks for null.
        userInfo = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique();

    }

    @Override
    public void start() {

    }

    @Override
    public void exportExhibitors(String actorId, String emailTo, String psnName) {
        ExportExhibitorDataRequest request = ExportExhibitorDataRequest.createExportByTags(actorId, emailTo);
        exportCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object response) {
                if (view != null) {
                    view.onExportSuccess();
                }
            }

            // Both onFailed and onDevFailed end in the same view callback, so the screen shows
            // whichever message text it receives.
            @Override
            public void onFailed(String errorInfo) {

                if (view != null) {
                    view.onExportFailed(errorInfo);
                }
            }

            @Override
            public void onDevFailed(String errorMsg) {
                if (view != null) {
                    view.onExportFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public void exportExhibits(String productId, String emailTo, String psnName) {
        ExportExhibitDataRequest request = ExportExhibitDataRequest.createExportByTags(productId, emailTo);
        exportCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object response) {
                if (view != null) {
                    view.onExportSuccess();
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                if (view != null) {
                    view.onExportFailed(errorInfo);
                }
            }

            @Override
            public void onDevFailed(String errorMsg) {
                if (view != null) {
                    view.onExportFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public void cancelExport() {
        if (exportCall != null){
            exportCall.cancel();
        }
    }

    @Override
    public String getPsnName(Context context) {
        // Reads the "psnName" preference with an empty-string default and casts the stored object
        // to String.
        return (String) SpUtils.getValue(context, "psnName", "");
    }

    @Override
    public String getEmail(Context context) {
        // With no stored user row, an empty string is returned rather than null.
        if (userInfo != null){
            return userInfo.getEmail();
        }

        return "";
    }
}
