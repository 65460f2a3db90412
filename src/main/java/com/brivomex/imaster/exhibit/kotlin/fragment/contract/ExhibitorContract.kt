/*
 * Pairs a list view with its presenter for exhibitor paging and collection changes: the presenter
 * loads pages of exhibitors and adds or cancels collections, and the view receives each collection
 * outcome with a record id and any error message.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment.contract

import com.brivomex.imaster.baselib.base.BaseListPresenter
import com.brivomex.imaster.baselib.base.BaseListView
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData

class ExhibitorContract {

    interface ExhibitorView: BaseListView<ExhibitorPresenter> {
        fun onAddCollectionResult(success: Boolean, dbId: String, errorMsg: String)
        fun onCancelCollectionResult(success: Boolean, dbId: String, errorMsg: String)
    }

    abstract class ExhibitorPresenter(view: ExhibitorView): BaseListPresenter(view) {
        abstract fun loadExhibitors(exhibitorId: String, pageNum: Int, questionList: List<FilterExhibitorData>, scope: Int)
        abstract fun changeCollection(collection: Boolean, dbId: String, subjectType: String, subjectId: String)
    }
}
