/*
 * Declares a callback for exhibitor detail results: an error message, the loaded
 * ExhibitorDetailResponse, and follow and collect outcomes, each with a success flag, collection
 * id and error text. It also declares a view interface that adds nothing to Startable.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;

public class ExhibitorDetailContract {

    public interface ExhibitorDetailCallback {

        void showError(String msg);

        void showFollowResult(boolean isSuccess, String collectionId, String errorMsg);

        void showDetail(ExhibitorDetailResponse data);

        void showCollectResult(boolean isSuccess, String collectionId, String errorMsg);

    }

    public interface ExhibitorDetailView extends Startable {
    }

}
