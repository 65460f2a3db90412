/*
 * Declares the contract between an exhibitor list screen and its presenter: an abstract presenter
 * built on BaseListPresenter, and a view interface typed to that presenter. Paging comes in two
 * forms. Unfiltered calls take a filter type and index id, and filtered calls take a list of
 * checked FilterExhibitorData and a keyword.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

public class ExhibitorContract {

    public static abstract class ExhibitorPresenter extends BaseListPresenter{
        /**
         * The view is handed to the base class at construction, so a presenter has its view before
         * any load call.
         */
        public ExhibitorPresenter(BaseListView view) {
            super(view);
        }

        public abstract void refresh();

        public abstract void attachContext(Context context);

        public abstract void saveFilter(boolean filterCollection, String filterType, String filterIndexId, String filterIndexName);

        public abstract void loadPage(int pageIndex, String filterType, String filterIndexId);

        public abstract void refreshPage(int pageIndex, String filterType, String filterIndexId);

        public abstract void loadFilteredPage(int pageIndex, List<FilterExhibitorData> checkedItems, String keyword);

        public abstract void refreshFilteredPage(int pageIndex, List<FilterExhibitorData> checkedItems, String keyword);

        /**
         * Besides the checked items and keyword, this variant also takes a filter type.
         */
        public abstract void loadFilteredPageBy(int pageIndex, List<FilterExhibitorData> keys, String keyword, String filterType);
    }

    public interface ExhibitorView extends BaseListView<ExhibitorPresenter>{

        void showLoading(boolean isRefreshing);

        /**
         * Both showResult and showError carry a refresh flag together with the filter index id and
         * name.
         */
        void showResult(boolean isRefershing, String filterIndexId, String filterIndexName);

        void showCount(int total);

        void showError(boolean isRefreshing, String filterIndexId, String filterIndexName);
    }


}
