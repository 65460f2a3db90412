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
 * Contract types for the home screen: the view side drives loading, content, empty and error
 * states, and the callback side receives each piece of home data.
 */
public class HomeContract {
    /**
     * Screen-state hooks for the home view; each show or hide call switches which state is
     * visible.
     */
    public interface HomeView extends Startable {
        void setRefreshing(boolean isRefreshing);

        void showContent();

        void showEmpty();

        void showError(String text);

        void showRetry();

        void showLoading();

        void hideLoading();

        void showMessage(String message);

    }

    /**
     * Receives home data as it arrives, one method per section or field.
     */
    public interface HomeCallback {
        void showBanner(String bannerUrl);

        void showTitle(String title);

        void showDate(String date);

        void showVenue(String venue);

        void showCity(String city);

        void showTheme(String theme);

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
