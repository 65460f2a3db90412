/*
 * Builds exhibitor list and collection requests, posts them through BaseNewRequest, and routes
 * each callback back out. Page loads report through the inherited onLoadDataSuccess and
 * onLoadDataFailed with the requested pageNum, while collection changes report straight to the
 * view's add or cancel callback. Apart from the view, the presenter keeps no state, and each
 * anonymous callback captures the arguments of its own call. This ties a result to the page or
 * record that was asked for, even if several requests overlap.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment.presenter

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.ExhibitorContract.ExhibitorPresenter
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.ExhibitorContract.ExhibitorView
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest
import com.brivomex.imaster.exhibit.model.request.ExhibitorDetailExhibitListRequest
import com.brivomex.imaster.exhibit.model.response.CollectionResponse
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData

class ExhibitorListPresenter(
        private val view: ExhibitorView
) : ExhibitorPresenter(view) {
    override fun start() {
    }

    override fun loadExhibitors(exhibitorId: String, pageNum: Int, questionList: List<FilterExhibitorData>, scope: Int) {
        val request = ExhibitorDetailExhibitListRequest()
        request.exhibitorId = exhibitorId
        request.pageNum = pageNum
        request.questionList = questionList
        request.scope = scope

        BaseNewRequest(request)
                .post(object : EFDataCallback<ExhibitListResponse>(ExhibitListResponse::class.java) {
                    override fun onDataSuccess(data: ExhibitListResponse?) {
                        handleResponse(data)
                    }

                    override fun onFailed(errMsg: String?) {
                        // Server and dev failures are reported the same way, with the pageNum
                        // captured from this call rather than any later one.
                        onLoadDataFailed(false, pageNum, 1, errMsg)
                    }

                    override fun onDevFailed(errMsg: String?) {
                        onLoadDataFailed(false, pageNum, 1, errMsg)
                    }

                    private fun handleResponse(data: ExhibitListResponse?) {
                        // A null response or a null hasNextPage flag is reported as a failure.
                        val hasNextPage = data?.isHasNextPage
                        if (data == null || hasNextPage == null) {
                            onLoadDataFailed(false, pageNum, 1, "")
                            return
                        }
                        // hasNextPage is known to be non-null here, and data.list is passed on as
                        // returned.
                        onLoadDataSuccess(false, pageNum, 1, hasNextPage, data.list)
                    }
                })
    }

    override fun changeCollection(collection: Boolean, dbId: String, subjectType: String, subjectId: String) {

        if (collection) {
            //调用收藏接口，返回收藏记录id
            val request = AddCollectionRequest.createCollectionRequest(!collection, subjectType, subjectId, dbId)
            BaseNewRequest(request)
                    .post(object : EFDataCallback<CollectionResponse>(CollectionResponse::class.java) {
                        override fun onDataSuccess(data: CollectionResponse) {
                            handleResponse(data)
                        }

                        override fun onFailed(errMsg: String) {
                            // An add that fails has no record yet, so an empty id goes to the
                            // view.
                            if (view != null) view.onAddCollectionResult(false, "", errMsg)
                        }

                        private fun handleResponse(data: CollectionResponse) {
                            // The id reported on success comes from the response, not from the
                            // dbId passed in.
                            if (view != null) view.onAddCollectionResult(true, data.id, "")
                        }
                    })
        } else {
            // call api to cancel collection, return success
            val request = CancleCollectionRequest.createCollectionRequest(!collection, subjectType, subjectId, dbId)
            BaseNewRequest(request)
                    .post(object : EFDataCallback<CollectionResponse>(CollectionResponse::class.java) {
                        override fun onDataSuccess(data: CollectionResponse) {
                            handleResponse(data)
                        }

                        override fun onFailed(errMsg: String) {
                            // Unlike a failed add, a failed cancel echoes the dbId it was given,
                            // so the view knows which record stayed collected.
                            if (view != null) view.onCancelCollectionResult(false, dbId, errMsg)
                        }

                        private fun handleResponse(data: CollectionResponse) {
                            // As with adding, success reports the id from the response rather than
                            // the dbId argument.
                            if (view != null) view.onCancelCollectionResult(true, data.id, "")
                        }
                    })
        }
    }
}
