/*
 * Holds up to four Retrofit call handles that cancelRequests cancels. Config, pavilions and
 * meetings store their handles, and loadMeetings and loadMeetingDetail share one field. The
 * exhibition, news and live-state loads keep no handle. Most requests use EFDataCallback, which
 * hands over parsed data through onDataSuccess. loadNews uses EFCallback, which passes the whole
 * BaseResponse, so it checks success itself.
 */
package com.brivomex.imaster.exhibit.index.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.index.HomeContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetExhibitionRequest;
import com.brivomex.imaster.exhibit.model.request.HomeConfigRequest;
import com.brivomex.imaster.exhibit.model.request.HomeLiveStateRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingListRequest;
import com.brivomex.imaster.exhibit.model.request.NewsRequest;
import com.brivomex.imaster.exhibit.model.request.PavilionRequest;
import com.brivomex.imaster.exhibit.model.request.SecondaryRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.HomeConfigData;
import com.brivomex.imaster.exhibit.model.response.HomeLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.model.response.PavilionBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Presenter for the home screen; each HomeView load method fires one network request and forwards
 * its result or error message to the HomeCallback given at construction.
 */
public class IndexHomePresenter implements HomeContract.HomeView {

    /**
     * Set by loadHomeConfig; each call replaces the previous handle.
     */
    private Call homeConfigCall;
    private Call meetingCall;
    /**
     * The callback stored at construction. Some handlers check it for null before use, others call
     * it directly.
     */
    private HomeContract.HomeCallback view;
    private Call pavilionCall;
    // cancelled in cancelRequests, but no request stores its call here
    private Call liveStateCall;

    public IndexHomePresenter(HomeContract.HomeCallback view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadHomeConfig(boolean refresh) {

        HomeConfigRequest request = new HomeConfigRequest();
        // The call is kept so cancelRequests can cancel a config request still in flight.
        homeConfigCall = new BaseNewRequest<>(request).post(new EFDataCallback(HomeConfigData.class) {
            @Override
            public void onDataSuccess(Object data) {
                deliverConfig((HomeConfigData) data);
            }

            @Override
            public void onFailed(String errMsg) {
                if (view != null) {
                    // Ordinary and developer failures both end in showResult(false, errMsg).
                    view.showResult(false, errMsg);
                }
            }

            @Override
            public void onDevFailed(String errMsg) {
                if (view != null) {
                    view.showResult(false, errMsg);
                }
            }

            public void deliverConfig(HomeConfigData data) {
                if (view != null) {
                    // showConfig receives false and 0 here regardless of the refresh argument
                    // passed to loadHomeConfig.
                    view.showConfig(false, 0, data);
                }
            }
        });
    }

    @Override
    public void cancelRequests() {

        // Each handle is null-checked because its load may never have been called.
        if (homeConfigCall != null) {
            homeConfigCall.cancel();
        }
        if (meetingCall != null) {
            meetingCall.cancel();
        }
        if (pavilionCall != null) {
            pavilionCall.cancel();
        }
        if (liveStateCall != null) {
            liveStateCall.cancel();
        }
    }

    @Override
    public void loadMeetings() {
        MeetingListRequest request = new MeetingListRequest();
        // Overwrites meetingCall, so a later loadMeetingDetail request replaces this handle and only
        // the newest one can be cancelled.
        meetingCall = new BaseNewRequest<>(request).post(new EFDataCallback(MeetingResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                deliverMeeting((MeetingResponse) data);
            }

            @Override
            public void onFailed(String errMsg) {
                view.onMeetingsError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                // The base class's developer-failure handling runs first, and then the message
                // goes to onMeetingsError. loadExhibition and loadLiveState skip the super call.
                super.onDevFailed(errMsg);
                view.onMeetingsError(errMsg);
            }

            public void deliverMeeting(MeetingResponse data) {
                if (view != null) {
                    view.showMeeting(data);
                }
            }
        });

    }

    @Override
    public void loadPavilions() {
        // As in loadNews and IndexNoticePresenter, the true flag goes with a result that is then
        // cast to a list, here ArrayList<PavilionBean>.
        pavilionCall = new BaseNewRequest<>(PavilionRequest.createRequest()).post(new EFDataCallback(PavilionBean.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                deliverPavilions((ArrayList<PavilionBean>) data);
            }

            @Override
            public void onFailed(String errMsg) {
                view.onPavilionsError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                super.onDevFailed(errMsg);
                view.onPavilionsError(errMsg);
            }

            public void deliverPavilions(ArrayList<PavilionBean> data) {
                if (view != null) {
                    view.showPavilions(data);
                }
            }
        });
    }

    @Override
    public void loadExhibition() {

        GetExhibitionRequest request = new GetExhibitionRequest();
        // No handle is kept, so cancelRequests cannot stop this request.
        new BaseNewRequest<>(request).post(new EFDataCallback(GetExhibitionBean.class) {
            @Override
            public void onDataSuccess(Object data) {
                deliverExhibition((GetExhibitionBean) data);
            }

            @Override
            public void onFailed(String errMsg) {
                view.onExhibitionError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                view.onExhibitionError(errMsg);
            }

            public void deliverExhibition(GetExhibitionBean data) {
                // A null result is dropped without telling the callback, so neither showExhibition
                // nor onExhibitionError runs.
                if (data == null) {
                    return;
                }
                view.showExhibition(data);
            }
        });
    }

    @Override
    public void loadNews() {
        NewsRequest request = new NewsRequest();
        // onSuccess receives the whole BaseResponse. A response whose isSuccess is false therefore
        // reaches neither showNews nor onNewsError. There is no onDevFailed override here.
        new BaseNewRequest<>(request).post(new EFCallback(NewsData.class, true) {
            @Override
            public void onSuccess(Object result) {
                deliverNews((BaseResponse<List<NewsData>>) result);
            }

            @Override
            public void onFailed(String errMsg) {
                if (view != null) {
                    view.onNewsError(errMsg);
                }
            }

            public void deliverNews(BaseResponse<List<NewsData>> result) {
                if (view != null && result.isSuccess()) {
                    view.showNews(result.getData());
                }
            }
        });
    }

    @Override
    public void loadLiveState(String userAccountId) {
        HomeLiveStateRequest request = new HomeLiveStateRequest();
        // The account id is copied into the request as given. No handle is kept for
        // cancelRequests.
        request.userAccountId = userAccountId;
        new BaseNewRequest<>(request).post(new EFDataCallback(HomeLiveStateResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                deliverLiveState((HomeLiveStateResponse) data);
            }

            public void deliverLiveState(HomeLiveStateResponse data) {
                view.showLiveState(data);
            }

            @Override
            public void onFailed(String errMsg) {
                view.onLiveStateError(errMsg);
            }

            @Override
            public void onDevFailed(String errMsg) {
                view.onLiveStateError(errMsg);
            }
        });
    }

    @Override
    public void loadMeetingDetail(String typeId) {
        SecondaryRequest request = new SecondaryRequest();
        // Shares meetingCall with loadMeetings, so whichever request started last is the one
        // cancelRequests cancels.
        request.typeId = typeId;
        // typeId selects which meeting data the SecondaryRequest fetches. The result goes to
        // showMeetingDetail rather than showMeeting.
        meetingCall = new BaseNewRequest<>(request).post(new EFDataCallback(MeetingResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                deliverMeetingDetail((MeetingResponse) data);
            }

            @Override
            public void onFailed(String errMsg) {
                if (view != null) {
                    view.onMeetingDetailError(errMsg);
                }
            }

            @Override
            public void onDevFailed(String errMsg) {
                super.onDevFailed(errMsg);
                // Developer failures go to onMeetingsError while ordinary failures go to
                // onMeetingDetailError.
                view.onMeetingsError(errMsg);
            }

            public void deliverMeetingDetail(MeetingResponse data) {

                if (view != null) {
                    view.showMeetingDetail(data);
                }
            }
        });
    }
}
