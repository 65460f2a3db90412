package com.brivomex.imaster.exhibit.exhibitor.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibitor.VisitorContract;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorDetailV2Request;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailResponse;

import retrofit2.Call;

/**
 * Presenter for the visitor screen; despite implementing VisitorView it drives a VisitorCallback,
 * posting collection and detail requests and keeping their calls so cancelRequests can cancel them.
 */
public class VisitorPresenter implements VisitorContract.VisitorView {

    private Call collectionCall;
    private Call detailCall;

    private VisitorContract.VisitorCallback view;

    public VisitorPresenter(VisitorContract.VisitorCallback view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void toggleCollection(String id, String subjectId, boolean isCollected) {
        AddCollectionRequest request = new AddCollectionRequest();
        request.id = id;
        request.collectionSubjectType = "VISITOR";
        // deleted carries isCollected as given, so true asks the server to remove the collection
        // and false to add it.
        request.deleted = isCollected;
        request.collectionSubjectId = subjectId;
        // Only the latest collection call is kept; a second tap overwrites the field, and
        // cancelRequests can then cancel only the newer request.
        collectionCall = new BaseNewRequest<>(request).post(new EFDataCallback(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.onCollectionToggled();
                }
            }

            @Override
            public void onFailed(String toastMsg) {
                // Both user-facing and developer failures go to onCollectError with the message,
                // so the view sees one failure path.
                if (view != null) {
                    view.onCollectError(toastMsg);
                }
            }

            @Override
            public void onDevFailed(String toastMsg) {
                if (view != null) {
                    view.onCollectError(toastMsg);
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadDetail(final String id) {
        VisitorDetailV2Request request = new VisitorDetailV2Request();
        request.id = id;
        detailCall = new BaseNewRequest<>(request).post(new EFDataCallback(VisitorDetailResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                handleDetail((VisitorDetailResponse) data);
            }

            public void handleDetail(VisitorDetailResponse response) {
                // No null check on view here, unlike the collection callbacks, so a detail reply
                // after view is cleared would throw.
                view.showDetail(response);
            }

            @Override
            public void onFailed(String toastMsg) {
                view.onDetailError(toastMsg);
            }
        });
    }

    @Override
    public void cancelRequests() {
        // Cancels both pending calls; a field is null until its first request is posted, hence the
        // checks.
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (collectionCall != null) {
            collectionCall.cancel();
        }
    }
}
