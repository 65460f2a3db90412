/*
 * Declares the two sides of publishing a demand: a presenter that receives the form fields and
 * submits them, and a view that it reports the result back to. The presenter is also Startable, so
 * its owner can start it as part of its own lifecycle.
 */
package com.brivomex.imaster.exhibit.demand;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.request.PublishDemandV2Actor;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * 发布需求
 */
public class DemandPublishContract {
    public interface DemandPublishPresenter extends Startable {
        void publishDemand(String requirementId, String title, String type, String content, String operateSubjectType,
                           String imgUrl, List<FilterExhibitorData> annexs, String videoUrl, String previewImageUrl, String publishType);

        /**
         * Differs from publishDemand by taking a list of actors and a flag marking whether the
         * content was filled from a template.
         */
        void publishDemandFromTemplate(String requirementId, String title, String type, String content, String operateSubjectType,
                                       String imgUrl, List<PublishDemandV2Actor> actors, String videoUrl, String previewImageUrl, String publishType, List<FilterExhibitorData> annexs, Boolean isFillTemplate);

    }

    public interface DemandPublishView {
        void onSuccess(Object data);

        /**
         * Receives the message text for any failed publish attempt.
         */
        void onFailure2(String msg);
    }

}
