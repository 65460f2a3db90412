/*
 * Defines the contract for a paged exhibitor list. The presenter loads pages by search, by tags,
 * by tags and name, or by sort order, and can toggle a collection or check whether a guide should
 * show. The view gets the list callbacks of BaseListView plus hooks for the guide, the total count
 * and the two collection results. cancelRequests lets the screen stop a list load that is still in
 * flight.
 */
package com.brivomex.imaster.exhibit.exhibit;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

public class ExhibitListContract {


    public interface ExhibitListView extends BaseListView<ExhibitListPresenter> {

        void showGuide(boolean isShow);

        void onCollectionResult(boolean success, String collectionId, String errorMsg);

        /**
         * ExhibitListPresenterImpl calls this only when page 1 loads.
         */
        void showTotal(int total);

        /**
         * On failure, the implementation passes back the id it was asked to cancel.
         */
        void onCancelCollectionResult(boolean success, String id, String errorMsg);
    }

    public static abstract class ExhibitListPresenter extends BaseListPresenter {

        public ExhibitListPresenter(BaseListView mListView) {
            super(mListView);
        }

        public abstract void loadBySearch(int pageNo, String categoryId, String listType);

        public abstract void loadByTags(int pageNo, List<FilterExhibitorData> tags);

        public abstract void loadByTagsAndName(int pageNo, List<FilterExhibitorData> tags, String categoryId, String listType);

        public abstract void loadBySort(int pageNo, String sort);

        public abstract void checkGuideShown(Context context);

        /**
         * In ExhibitListPresenterImpl, true for the first argument sends an add request and false
         * sends a cancel request.
         */
        public abstract void toggleCollection(boolean isNormal,  String collectionId, String collectionName, String subjectType);

        public abstract void cancelRequests();

    }

}
