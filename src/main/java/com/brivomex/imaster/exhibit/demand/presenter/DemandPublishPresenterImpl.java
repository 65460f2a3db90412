/*
 * Turns the publish form fields into a PublishDemandV2Request, posts it through BaseNewRequest,
 * and keeps the returned Call. The network callback forwards the response to the view: success
 * goes to onSuccess, and both failure kinds go to onFailure2. Each method is self-contained, so
 * they can be called in any order.
 */
package com.brivomex.imaster.exhibit.demand.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.demand.DemandPublishContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Request;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

import retrofit2.Call;

public class DemandPublishPresenterImpl implements
    DemandPublishContract.DemandPublishPresenter {
    /**
     * Each callback checks for null before use, so results that arrive while no view is set are
     * dropped.
     */
    private DemandPublishContract.DemandPublishView view;
    /**
     * Each publish call overwrites this field with its own Call.
     */
    Call publishCall;

    public DemandPublishPresenterImpl(DemandPublishContract.DemandPublishView view) {
        this.view = view;

    }


    /**
     * 发送需求
     */
    @Override
    public void publishDemandFromTemplate(String requirementId, String title, String type, String content, String operateSubjectType,
                                          String imgUrl, List<PublishDemandV2Actor> actors, String videoUrl, String previewImageUrl, String publishType, List<FilterExhibitorData> data,
                                          Boolean isFillTemplate) {
        PublishDemandV2Request request = new PublishDemandV2Request();
        request.setTitle(title);
        // The type argument is sent as the business type.
        request.setBusinessType(type);
        request.setContent(content);
        request.setOperateSubjectType(operateSubjectType);
        request.setImgUrl(imgUrl);
        // In this variant the actors list fills the request data, and the exhibitor list becomes
        // the question list.
        request.setData(actors);
        request.setVideoUrl(videoUrl);
        request.setPreviewImageUrl(previewImageUrl);
        request.setPublishType(publishType);
        request.setQuestionList(data);
        request.setFromTemplate(isFillTemplate);
        // onDevFailed first runs the base class handling and is then reported to the view the same
        // way as onFailed.
        publishCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.onSuccess(data);
                }
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.onFailure2(message);
                }
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                if (view != null) {
                    view.onFailure2(message);
                }
            }
        });

    }


    /**
     * 发送需求
     */
    @Override
    public void publishDemand(String requirementId, String title, String type, String content, String operateSubjectType,
                              String imgUrl, List<FilterExhibitorData> data, String videoUrl, String previewImageUrl, String publishType) {

        // Unlike the template variant, no actors or template flag are set, so those request fields
        // keep their defaults.
        PublishDemandV2Request request = new PublishDemandV2Request();
        request.setTitle(title);
        request.setBusinessType(type);
        request.setContent(content);
        request.setOperateSubjectType(operateSubjectType);
        request.setImgUrl(imgUrl);
        request.setQuestionList(data);
        request.setVideoUrl(videoUrl);
        request.setPreviewImageUrl(previewImageUrl);
        request.setPublishType(publishType);
        publishCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    view.onSuccess(data);
                }
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    view.onFailure2(message);
                }
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                if (view != null) {
                    view.onFailure2(message);
                }
            }
        });
    }


    /**
     * No work is done at start; requests go out only when a publish method is called.
     */
    @Override
    public void start() {
    }
}
