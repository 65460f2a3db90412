/*
 * Presents an actor's detail and its collected state to an ExhibitorDetailCallback view by posting
 * requests through BaseNewRequest and passing each result back. updateCollection sends a cancel or
 * an add request for the subject type ACTOR, and loadActorDetail fetches the detail. Both keep
 * their Retrofit Call in fields so cancelRequests can stop whatever is still running. Results
 * arrive in EFDataCallback overrides, which cast the untyped data to the response class given to
 * the callback's constructor.
 */
package com.brivomex.imaster.exhibit.exhibitor.presenter;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.exhibitor.ExhibitorDetailContract;
import com.brivomex.imaster.exhibit.model.request.ActorDetailRequest;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;

import retrofit2.Call;

public class ActorPresenter implements ExhibitorDetailContract.ExhibitorDetailView {

    /**
     * Holds only the most recent collection request; each updateCollection call overwrites it, so
     * cancelRequests can cancel only the newest one.
     */
    private Call collectionCall;
    /**
     * Holds only the latest detail request; a second loadActorDetail replaces it.
     */
    private Call detailCall;

    /**
     * Receives every result; the callbacks call it without a null check, so it has to stay set for
     * as long as requests can complete.
     */
    private ExhibitorDetailContract.ExhibitorDetailCallback view;

    public ActorPresenter(ExhibitorDetailContract.ExhibitorDetailCallback view) {
        this.view = view;
    }

    /**
     * isCollection true sends a cancel request with deleted set to true, and false sends an add
     * request with deleted false; both carry id as the collection id and exhId as the collected
     * subject.
     */
    @SuppressWarnings("unchecked")
    public void updateCollection(final String id, String exhId, boolean isCollection) {
        if (isCollection) {
            CancleCollectionRequest request = new CancleCollectionRequest();
            request.id = id;
            request.collectionSubjectType = "ACTOR";
            request.deleted = true;
            request.collectionSubjectId = exhId;
            collectionCall = new BaseNewRequest<>(request).post(new EFDataCallback(CollectionResponse.class) {
                @Override
                public void onDataSuccess(Object data) {
                    CollectionResponse response = (CollectionResponse) data;
                    handleCollection(response);

                }

                @Override
                public void onFailed(String toastMsg) {
                    // A failure reports false, an empty id and the server message.
                    view.showFollowResult(false, "", toastMsg);
                }

                public void handleCollection(CollectionResponse response) {
                    // A successful cancel reports through showCollectResult with the id the server
                    // returns.
                    view.showCollectResult(true, response.getId(), "");
                }
            });
        } else {
            final AddCollectionRequest request = new AddCollectionRequest();
            request.id = id;
            request.collectionSubjectType = "ACTOR";
            request.deleted = false;
            request.collectionSubjectId = exhId;
            collectionCall = new BaseNewRequest<>(request).post(new EFDataCallback(CollectionResponse.class) {
                @Override
                public void onDataSuccess(Object data) {
                    CollectionResponse response = (CollectionResponse) data;
                    handleCollection(response);

                }

                @Override
                public void onFailed(String toastMsg) {
                    view.showFollowResult(false, "", toastMsg);
                }

                public void handleCollection(CollectionResponse response) {
                    // A successful add reports through showFollowResult with the returned
                    // collection id.
                    view.showFollowResult(true, response.getId(), "");
                }
            });
        }
    }

    /**
     * Fetches the detail for id; success hands the cast response to showDetail and failure passes
     * the message to showError.
     */
    @SuppressWarnings("unchecked")
    public void loadActorDetail(final String id) {
        LogUtils.debug("========== " + id);
        ActorDetailRequest request = new ActorDetailRequest();
        request.id = id;
        detailCall = new BaseNewRequest<ActorDetailRequest>(request).post(new EFDataCallback(ExhibitorDetailResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                ExhibitorDetailResponse response = (ExhibitorDetailResponse) data;
                handleDetail(response);
            }

            public void handleDetail(ExhibitorDetailResponse response) {
                view.showDetail(response);
            }

            @Override
            public void onFailed(String toastMsg) {
                view.showError(toastMsg);
            }
        });
    }

    /**
     * Required by the contract; nothing happens on start here.
     */
    @Override
    public void start() {

    }

    /**
     * Cancels both stored calls; the null checks skip a request that was never started.
     */
    public void cancelRequests() {
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (collectionCall != null) {
            collectionCall.cancel();
        }
    }
}
