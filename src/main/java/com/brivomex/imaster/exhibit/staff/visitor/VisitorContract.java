/*
 * Pairs the visitor list screen's view callbacks with the abstract presenter that loads, searches
 * and bookmarks visitors. VisitorListPresenter implements the presenter and reports back through
 * VisitorView.
 */
package com.brivomex.imaster.exhibit.staff.visitor;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

public class VisitorContract {

    public interface VisitorView extends BaseListView<VisitorPresenter> {

        void showTotal(int total);

        void showGuide(boolean result);

        /**
         * On success bookMarkId is the id returned by the server and msg is empty. On failure msg
         * carries the error, and bookMarkId is empty for an add but the original id for a removal.
         */
        void onCollectionAdded(boolean result, String bookMarkId, String msg);

        void onCollectionRemoved(boolean result, String bookMarkId, String msg);
    }

    public abstract static class VisitorPresenter extends BaseListPresenter{

        public VisitorPresenter(BaseListView view) {
            super(view);
        }

        public abstract void loadVisitorList(int pageNum, boolean checkCache);

        public abstract void searchVisitors(int pageNum, String keyword, List<FilterExhibitorData> filterDataList);

        public abstract void loadVisitorsV2(int pageNum, List<FilterExhibitorData> filterDataList);

        public abstract void checkGuideShown(Context context);

        public abstract void toggleCollection(boolean isCollection, String id, String exhId, String collectTypeId);

        /**
         * Cancels only the latest visitor list request, not bookmark calls.
         */
        public abstract void cancelRequest();

    }

}
