/*
 * Posts viewer and anchor actions for a live session and routes each reply to whichever view built
 * the presenter. The actions are watch logs, likes, visiting cards, product pages and collection
 * toggles. The two constructors store either an anchor view or an audience view and record which
 * one in a string tag. Every view callback checks that tag and then null-checks the chosen view
 * before calling it. Product list replies bypass the views and go to the inherited
 * onLoadDataSuccess and onLoadDataFailed instead.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.AddVisitingCardRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.CheckThumbUpRequest;
import com.brivomex.imaster.exhibit.model.request.WatchLogRequest;
import com.brivomex.imaster.exhibit.model.request.getLiveProductListRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCPlayOrAnchorContract;

public class TCPlayOrAnchorPresenter extends TCPlayOrAnchorContract.Presenter{
    /**
     * Set only by the constructors, to "TCAnchorView" or "TCAudienceView". Callbacks compare it
     * against "TCAnchorView", so any other value, including the audience tag, sends results to
     * mAudienceView.
     */
    private String presenter;
    /**
     * Set only by the anchor constructor and left null for an audience-built presenter, which is
     * why callbacks check it before use.
     */
    private TCPlayOrAnchorContract.TCAnchorView mAnchorView;
    /**
     * Mirrors mAnchorView: set only by the audience constructor and null otherwise.
     */
    private TCPlayOrAnchorContract.TCAudienceView mAudienceView;

/**
 * Left empty, so calling it has no effect.
 */
@Override
    public void start() {

    }

    public TCPlayOrAnchorPresenter(TCPlayOrAnchorContract.TCAnchorView mView){
        // The view also goes to the base Presenter constructor; the typed field and the tag set
        // below decide which view the callbacks in this class use.
        super(mView);
        this.mAnchorView=mView;
        presenter="TCAnchorView";
    }
    public TCPlayOrAnchorPresenter(TCPlayOrAnchorContract.TCAudienceView mView){
        super(mView);
        this.mAudienceView=mView;
        presenter="TCAudienceView";
    }
    @Override
    public void watchLog(String liveId, String userAccountId, String state,String watchType) {
        WatchLogRequest request=new WatchLogRequest();
        request.liveId=liveId;
        request.userAccountId=userAccountId;
        request.state=state;
        request.watchType = watchType;
        new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean result) {
                // Example: a presenter built with a TCAudienceView has the tag "TCAudienceView",
                // fails this test, and reaches mAudienceView.watchLogSuccess(result).
                if (presenter.equals("TCAnchorView")) {
                    if (mAnchorView != null) {
                        mAnchorView.watchLogSuccess(result);
                    }
                } else {
                    if (mAudienceView != null) {
                        mAudienceView.watchLogSuccess(result);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                if (presenter.equals("TCAnchorView")) {
                    if (mAnchorView != null) {
                        mAnchorView.watchLogError(message);
                    }
                } else {
                    if (mAudienceView != null) {
                        mAudienceView.watchLogError(message);
                    }
                }
            }
        });
    }

    @Override
    public void thumbUp(String liveId, String userAccountId) {
        CheckThumbUpRequest request = new CheckThumbUpRequest();
        request.liveId = liveId;
        request.userAccountId = userAccountId;
        new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean result) {
                if (presenter.equals("TCAnchorView")) {
                    if (mAnchorView != null) {
                        mAnchorView.thumbUpSuccess(result);
                    }
                } else {
                    if (mAudienceView != null) {
                        mAudienceView.thumbUpSuccess(result);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                if (presenter.equals("TCAnchorView")) {
                    if (mAnchorView != null) {
                        mAnchorView.thumbUpError(message);
                    }
                } else {
                    if (mAudienceView != null) {
                        mAudienceView.thumbUpError(message);
                    }
                }
            }
        });
    }

    @Override
    public void addVisitingCard(String userId, String projectId) {
        AddVisitingCardRequest request=new AddVisitingCardRequest();
        request.userId=userId;
        request.projectId=projectId;
        new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean result) {
                if (presenter.equals("TCAnchorView")) {
                    if (mAnchorView != null) {
                        mAnchorView.addVisitingCardSuccess(result);
                    }
                } else {
                    if (mAudienceView != null) {
                        mAudienceView.addVisitingCardSuccess(result);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                if (presenter.equals("TCAnchorView")) {
                    if (mAnchorView != null) {
                        mAnchorView.addVisitingCardError(message);
                    }
                } else {
                    if (mAudienceView != null) {
                        mAudienceView.addVisitingCardError(message);
                    }
                }
            }

            @Override
            public void onDevFailed(String message) {
                if (presenter.equals("TCAnchorView")) {
                    if (mAnchorView != null) {
                        mAnchorView.addVisitingCardError(message);
                    }
                } else {
                    if (mAudienceView != null) {
                        mAudienceView.addVisitingCardError(message);
                    }
                }
            }
        });
    }

    @Override
    public void getRecommendProductList(String id, int pageNum) {
        getLiveProductListRequest getLiveProductListRequest=new getLiveProductListRequest();
        getLiveProductListRequest.id=id;
        getLiveProductListRequest.pageNum = pageNum;
        new BaseNewRequest<>(getLiveProductListRequest).post(new EFDataCallback<ExhibitListResponse>(ExhibitListResponse.class) {

            @Override
            public void onDataSuccess(ExhibitListResponse response) {
                onLoadDataSuccess(false, pageNum, 1, response.getTotal(), response.getList());
            }

            @Override
            public void onFailed(String message) {
                onLoadDataFailed(false, pageNum, 1, message);
            }

            @Override
            public void onDevFailed(String message) {
                // Both failure kinds produce the same onLoadDataFailed call, so the receiver
                // cannot tell them apart.
                onLoadDataFailed(false, pageNum ,1, message);
            }
        });

    }

    @Override
    public void changeCollectionState(boolean isCollected, String dbId, String name, String cover) {
        if (isCollected) {
            AddCollectionRequest request = AddCollectionRequest.createCollectionRequest(!isCollected, name, cover, dbId);
            new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse response) {
                    if (presenter.equals("TCAnchorView")) {
                        if (mAnchorView != null) {
                            // Success reports the id from the reply with an empty message, while
                            // failure below reports the caller's dbId, so the view gets an id in
                            // both cases.
                            mAnchorView.onCallbackAddCollection(true, response.getId(), "");
                        }
                    } else {
                        if (mAudienceView != null) {
                            mAudienceView.onCallbackAddCollection(true, response.getId(), "");
                        }
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (presenter.equals("TCAnchorView")) {
                        if (mAnchorView != null) {
                            mAnchorView.onCallbackAddCollection(false, dbId, message);
                        }
                    } else {
                        if (mAudienceView != null) {
                            mAudienceView.onCallbackAddCollection(false, dbId, message);
                        }
                    }
                }
            });
        } else {
            // This branch answers through onCallbackCancleCollection instead of
            // onCallbackAddCollection; as in the other branch, onDevFailed is not overridden.
            CancleCollectionRequest request = CancleCollectionRequest.createCollectionRequest(!isCollected, name, cover, dbId);
            new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse response) {
                    if (presenter.equals("TCAnchorView")) {
                        if (mAnchorView != null) {
                            mAnchorView.onCallbackCancleCollection(true, response.getId(), "");
                        }
                    } else {
                        if (mAudienceView != null) {
                            mAudienceView.onCallbackCancleCollection(true, response.getId(), "");
                        }
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (presenter.equals("TCAnchorView")) {
                        if (mAnchorView != null) {
                            // On failure the caller's dbId is echoed back with the server message,
                            // since there is no reply object to take an id from.
                            mAnchorView.onCallbackCancleCollection(false, dbId, message);
                        }
                    } else {
                        if (mAudienceView != null) {
                            mAudienceView.onCallbackCancleCollection(false, dbId, message);
                        }
                    }
                }
            });
        }
    }
}
