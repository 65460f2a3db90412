package com.brivomex.imaster.exhibit.index;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.HomeConfigData;
import com.brivomex.imaster.exhibit.model.response.HomeLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.model.response.NewsData;
import com.brivomex.imaster.exhibit.model.response.PavilionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract types for the home screen: the HomeView side loads each piece of home data, and the
 * callback side receives it or the error of its request.
 */
public class HomeContract {
    /**
     * Loads the home data, one request per load method; cancelRequests cancels the calls still
     * kept.
     */
    public interface HomeView extends Startable {
        void loadHomeConfig(boolean refresh);

        void loadExhibition();

        void loadPavilions();

        void loadMeetingDetail(String typeId);

        void loadNews();

        void cancelRequests();

        void loadMeetings();

        void loadLiveState(String userAccountId);

    }

    /**
     * Receives home data as it arrives, one method per section, and the error of each request.
     */
    public interface HomeCallback {
        void onPavilionsError(String errorMsg);

        void onMeetingsError(String errorMsg);

        void onLiveStateError(String errorMsg);

        void onNewsError(String errorMsg);

        void onExhibitionError(String errorMsg);

        void onMeetingDetailError(String errorMsg);

        void showExhibition(GetExhibitionBean exhibitionBean);

        void showMeeting(MeetingResponse meetingResponse);

        void showPavilions(ArrayList<PavilionBean> pavilionBeanList);

        void showNews(List<NewsData> newsDataList);

        void showLiveState(HomeLiveStateResponse liveResponse);

        //home页功能开关接口
        void showConfig(boolean isSuccess, int errCode, HomeConfigData result);

        void showResult(boolean success, String errorMsg);

        void showMeetingDetail(MeetingResponse response);
    }
}
