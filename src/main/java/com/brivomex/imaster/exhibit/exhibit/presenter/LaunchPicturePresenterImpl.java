/*
 * Backs the launch screen with three independent requests, each posted through BaseNewRequest with
 * its own EFDataCallback that forwards the data or the error to the view. No Call is kept, so none
 * of these loads can be cancelled, and the view is used without a null check when results arrive.
 * Only loadNext also routes onDevFailed to the view.
 */
package com.brivomex.imaster.exhibit.exhibit.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibit.LaunchPictureContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NextRequest;
import com.brivomex.imaster.exhibit.model.request.PictureRegistrationListRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorAuditStateRequest;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.model.response.NextResponse;

import java.util.List;

public class LaunchPicturePresenterImpl implements LaunchPictureContract.LaunchPicturePresenter {

    public LaunchPictureContract.LaunchPictureView view;

    public LaunchPicturePresenterImpl(LaunchPictureContract.LaunchPictureView view) {
        this.view = view;
    }

    @Override
    public void loadVisitorAuditState() {
        // The response body is taken as a plain String status and passed straight to
        // showVisitorAuditState.
        new BaseNewRequest(new VisitorAuditStateRequest()).post(new EFDataCallback<String>(String.class) {
            @Override
            public void onDataSuccess(String data) {
                onVisitorAuditLoaded(data);
            }

            protected void onVisitorAuditLoaded(String response) {
                view.showVisitorAuditState(response);
            }

            @Override
            public void onFailed(String errorMsg) {
                // Shares showError with loadLaunchPictures, so the view cannot tell which of the
                // two loads failed.
                view.showError(errorMsg);
            }
        });
    }

    @Override
    public void loadLaunchPictures() {
        // list callback: the data arrives as a list of the given element type
        new BaseNewRequest(new PictureRegistrationListRequest()).post(new EFDataCallback(AppLaunchPictureListResponse.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                // This unchecked cast depends on the true flag making the callback deliver a List
                // of AppLaunchPictureListResponse; any other shape throws ClassCastException here.
                onLaunchPicturesLoaded((List<AppLaunchPictureListResponse>) data);
            }

            protected void onLaunchPicturesLoaded(List<AppLaunchPictureListResponse> response) {
                view.showLaunchPictures(response);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.showError(errorMsg);

            }
        });
    }

    @Override
    public void loadNext() {
        new BaseNewRequest(new NextRequest()).post(new EFDataCallback<NextResponse>(NextResponse.class) {
            @Override
            public void onDataSuccess(NextResponse data) {
                onNextLoaded(data);
            }

            protected void onNextLoaded(NextResponse response) {
                view.showNext(response);
            }

            @Override
            public void onFailed(String errorMsg) {
                // Normal failures of this load go to showNextError, not showError.
                view.showNextError(errorMsg);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                // Calls the base handling first, then also tells the view, so a dev failure ends
                // in showNextError just as a normal failure does.
                super.onDevFailed(errorMsg);
                view.showNextError(errorMsg);
            }
        });

    }
}
