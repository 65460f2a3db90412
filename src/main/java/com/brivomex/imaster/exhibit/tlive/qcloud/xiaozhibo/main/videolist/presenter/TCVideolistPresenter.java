/*
 * Builds and posts live-list, activity-type and "want live" requests for one of four list screens,
 * and routes each async result back to the screen that created the presenter. Each constructor
 * stores its view in its own field and sets the string tag in presenter, so exactly one view field
 * is set per instance. The activity-type and want-live callbacks switch on that tag to choose
 * which view to call. Live-list results are not routed this way: they go to the inherited
 * onLoadDataSuccess and onLoadDataFailed with the requested page number.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CheckWantLiveRequest;
import com.brivomex.imaster.exhibit.model.request.LiveActivityTypeRequest;
import com.brivomex.imaster.exhibit.model.request.LiveQueryListRequest;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.LiveQueryListResponse;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;

import java.util.List;
import java.util.Set;

/**
 * One presenter class serves four contract view types; which one is active is fixed for the life
 * of the instance by the constructor used.
 */
public class TCVideolistPresenter extends TCVideoListContract.Presenter {
    /**
     * Only the field matching the constructor used is assigned; the other three stay null, which
     * is why every callback checks for null before calling.
     */
    private TCVideoListContract.CollectionTCVideoListView mVideoView;
    private TCVideoListContract.CollectionTCReVideoListView mReVideoView;
    private TCVideoListContract.CollectionTCInterestedListView mInterestedVideoView;
    private TCVideoListContract.CollectionTCWatchedVideoListView mWatchedVideoView;

    //区分哪个页面调用
    private String presenter;

    /**
     * Each constructor also passes the view to the base presenter, so shared base logic sees the
     * same view the callbacks here use.
     */
    public TCVideolistPresenter(TCVideoListContract.CollectionTCVideoListView videoView) {
        super(videoView);
        mVideoView = videoView;
        presenter = "TCVideoList";
    }

    public TCVideolistPresenter(TCVideoListContract.CollectionTCReVideoListView videoView) {
        super(videoView);
        mReVideoView = videoView;
        presenter = "TCReVideoList";
    }

    public TCVideolistPresenter(TCVideoListContract.CollectionTCInterestedListView videoView) {
        super(videoView);
        mInterestedVideoView = videoView;
        presenter = "TCInterestedVideoList";
    }

    public TCVideolistPresenter(TCVideoListContract.CollectionTCWatchedVideoListView videoView) {
        super(videoView);
        mWatchedVideoView = videoView;
        presenter = "TCWatchedVideoList";
    }

    @Override
    public void start() {
    }

    /**
     * Fills a query request from the filter arguments and posts it; both success and failure are
     * forwarded to base-class handlers rather than to a view field.
     */
    @Override
    public void getLiveQueryList(int mPageNo, int seeLiveType, int livePriority, int liveArrange, Set<Integer> activityTypeIds, int type, String liveTitle, String createDate) {
        // Captured so the anonymous callback can report the page this request asked for, even when
        // several page requests are in flight at once.
        final int pageNum = mPageNo;

        LiveQueryListRequest liveQueryListRequest = new LiveQueryListRequest();
        liveQueryListRequest.pageNum = mPageNo;
        // The page size is fixed at 20 rows, whatever the caller passes; only the page number
        // varies.
        liveQueryListRequest.pageRows = 20;
        liveQueryListRequest.liveParty = seeLiveType;
        liveQueryListRequest.sponsorRecommendation = livePriority;
        liveQueryListRequest.orderDesc = liveArrange;
        liveQueryListRequest.activityType = activityTypeIds;
        liveQueryListRequest.liveType = type;
        liveQueryListRequest.keyWord = liveTitle;
        // TextUtils.isEmpty is true for both null and "", so in either case both time bounds stay
        // unset and results are not limited to one day. Otherwise a date string D becomes the
        // range "D 00:00:00" to "D 23:59:59", covering that whole day.
        if (!TextUtils.isEmpty(createDate)) {
            liveQueryListRequest.liveStartTime = createDate + " 00:00:00";
            liveQueryListRequest.liveEndTime = createDate + " 23:59:59";
        }
        // The request is wrapped in a BaseNewRequest, and post runs it asynchronously; results
        // arrive only through the callback below.
        BaseNewRequest<LiveQueryListRequest> queryListRequestBase = new BaseNewRequest<>(liveQueryListRequest);
        queryListRequestBase.post(new EFDataCallback<LiveQueryListResponse>(LiveQueryListResponse.class) {
            @Override
            public void onFailed(String message) {
                // The false and 1 arguments are the same in all three callbacks, so success and
                // failure reach the base class in the same form and differ only in the data or
                // message.
                onLoadDataFailed(false, pageNum, 1, message);
            }

            @Override
            public void onDataSuccess(LiveQueryListResponse liveQueryListResponse) {
                // The total page count and the records from the response go to the base class
                // together with the requested page number.
                onLoadDataSuccess(false, pageNum, 1, liveQueryListResponse.getTotalPage(), liveQueryListResponse.getRecords());
            }

            @Override
            public void onDevFailed(String devErrorMessage) {
                // The super call runs first, so the callback's own dev-failure handling still
                // happens before the message is passed on as an ordinary load failure.
                super.onDevFailed(devErrorMessage);
                onLoadDataFailed(false, pageNum, 1, devErrorMessage);
            }
        });
    }

    /**
     * Asks for activity types for the given use type and sends the list or the error to whichever
     * of the four views this instance was built for.
     */
    @Override
    public void getActivityTypeList(int type) {
        LiveActivityTypeRequest liveActivityTypeRequest = new LiveActivityTypeRequest();
        liveActivityTypeRequest.useType = type;
        BaseNewRequest<LiveActivityTypeRequest> activityTypeListRequestBase = new BaseNewRequest<>(liveActivityTypeRequest);
        // The element class is passed along with true because the expected result is a List of
        // LiveActivityTypeResponse, not a single object.
        activityTypeListRequestBase.post(new EFDataCallback<List<LiveActivityTypeResponse>>(LiveActivityTypeResponse.class, true) {
            @Override
            public void onFailed(String message) {
                // The tag is set by every constructor to one of these four values, so one case
                // always matches. The null check only matters if a constructor was given a null
                // view.
                switch (presenter) {
                    case "TCVideoList":
                        if (mVideoView != null) {
                            mVideoView.getActivityTypeListError(message);
                        }
                        break;
                    case "TCReVideoList":
                        if (mReVideoView != null) {
                            mReVideoView.getActivityTypeListError(message);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if (mInterestedVideoView != null) {
                            mInterestedVideoView.getActivityTypeListError(message);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if (mWatchedVideoView != null) {
                            mWatchedVideoView.getActivityTypeListError(message);
                        }
                        break;
                }
            }

            @Override
            public void onDataSuccess(List<LiveActivityTypeResponse> activityTypeListResponses) {
                switch (presenter) {
                    case "TCVideoList":
                        if (mVideoView != null) {
                            mVideoView.getActivityTypeListSuccess(activityTypeListResponses);
                        }
                        break;
                    case "TCReVideoList":
                        if (mReVideoView != null) {
                            mReVideoView.getActivityTypeListSuccess(activityTypeListResponses);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if (mInterestedVideoView != null) {
                            mInterestedVideoView.getActivityTypeListSuccess(activityTypeListResponses);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if (mWatchedVideoView != null) {
                            mWatchedVideoView.getActivityTypeListSuccess(activityTypeListResponses);
                        }
                        break;
                }
            }

            @Override
            public void onDevFailed(String devErrorMessage) {
                // A dev failure takes the same path as an ordinary failure, so the view gets
                // getActivityTypeListError in both cases, after the base handling runs.
                super.onDevFailed(devErrorMessage);
                switch (presenter) {
                    case "TCVideoList":
                        if (mVideoView != null) {
                            mVideoView.getActivityTypeListError(devErrorMessage);
                        }
                        break;
                    case "TCReVideoList":
                        if (mReVideoView != null) {
                            mReVideoView.getActivityTypeListError(devErrorMessage);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if (mInterestedVideoView != null) {
                            mInterestedVideoView.getActivityTypeListError(devErrorMessage);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if (mWatchedVideoView != null) {
                            mWatchedVideoView.getActivityTypeListError(devErrorMessage);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Only liveId is put into the request; the Boolean result or the failure message goes to the
     * active view's wantLiveSuccess or wantLiveError.
     */
    @Override
    public void wantLive(String liveId, String userId) {
        // The local variable has the same name as its class. After this line,
        // CheckWantLiveRequest.liveId refers to the instance field, not to a static member.
        CheckWantLiveRequest CheckWantLiveRequest = new CheckWantLiveRequest();
        CheckWantLiveRequest.liveId = liveId;
        BaseNewRequest<CheckWantLiveRequest> wantLiveRequestBase = new BaseNewRequest<>(CheckWantLiveRequest);
        // This callback overrides only onFailed and onDataSuccess, so dev failures get whatever
        // handling EFDataCallback gives them by default.
        wantLiveRequestBase.post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onFailed(String message) {
                switch (presenter) {
                    case "TCVideoList":
                        if (mVideoView != null) {
                            mVideoView.wantLiveError(message);
                        }
                        break;
                    case "TCReVideoList":
                        if (mReVideoView != null) {
                            mReVideoView.wantLiveError(message);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if (mInterestedVideoView != null) {
                            mInterestedVideoView.wantLiveError(message);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if (mWatchedVideoView != null) {
                            mWatchedVideoView.wantLiveError(message);
                        }
                        break;
                }
            }

            @Override
            public void onDataSuccess(Boolean wantLiveResponses) {
                // The Boolean from the server is passed to the view unchanged, so its meaning is
                // left for the view to decide.
                switch (presenter) {
                    case "TCVideoList":
                        if (mVideoView != null) {
                            mVideoView.wantLiveSuccess(wantLiveResponses);
                        }
                        break;
                    case "TCReVideoList":
                        if (mReVideoView != null) {
                            mReVideoView.wantLiveSuccess(wantLiveResponses);
                        }
                        break;
                    case "TCInterestedVideoList":
                        if (mInterestedVideoView != null) {
                            mInterestedVideoView.wantLiveSuccess(wantLiveResponses);
                        }
                        break;
                    case "TCWatchedVideoList":
                        if (mWatchedVideoView != null) {
                            mWatchedVideoView.wantLiveSuccess(wantLiveResponses);
                        }
                        break;
                }
            }
        });
    }
}
