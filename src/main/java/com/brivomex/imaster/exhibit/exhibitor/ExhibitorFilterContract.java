/*
 * Declares the abstract presenter for an exhibitor filter screen, built on BaseListPresenter with
 * a view passed to its constructor. Subclasses supply refresh, a context hook, page loading by
 * keyword and filter type, applying checked FilterExhibitorData items to a page, and reporting the
 * chosen filter's collection flag, type, id and name.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

public class ExhibitorFilterContract {

    public static abstract class ExhibitorFilterPresenter extends BaseListPresenter{
        public ExhibitorFilterPresenter(BaseListView view) {
            super(view);
        }

        public abstract void refresh();

        public abstract void attachContext(Context context);

        public abstract void loadFilterPage(String keyword, int pageIndex, String filterType);

        public abstract void applyFilter(String filterType, int pageIndex, List<FilterExhibitorData> checkedItems);

        public abstract void onFilterResult(boolean filterCollection, String filterType, String filterIndexId, String filterIndexName);

    }


}
