/*
 * Pairs a launch-screen view with a presenter that runs three independent loads (launch pictures,
 * a next step and the visitor audit state), each of which reports its data or an error string to
 * the view.
 */
package com.brivomex.imaster.exhibit.exhibit;

import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.model.response.NextResponse;

import java.util.List;

public class LaunchPictureContract {

    public interface LaunchPictureView {

        void showLaunchPictures(List<AppLaunchPictureListResponse> list);

        void showNext(NextResponse response);

        void showError(String error);

        void showVisitorAuditState(String status);

        /**
         * Reports failures of loadNext only, kept apart from showError.
         */
        void showNextError(String error);
    }


    public interface LaunchPicturePresenter {

        void loadLaunchPictures();

        void loadNext();

        void loadVisitorAuditState();
    }

}
