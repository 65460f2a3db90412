/*
 * Fetches one page of an exhibitor's employees over the network and passes the parsed result or
 * the failure text to the attached view. Each loadEmployees call posts a new request and stores
 * its Call in request, replacing the previous one, so execute cancels only the most recent
 * request.
 */
package com.brivomex.imaster.exhibit.kotlin.employee.presenter

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback
import com.brivomex.imaster.exhibit.kotlin.employee.EmployeeContract
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest
import com.brivomex.imaster.exhibit.model.request.ExhibitorEmployeeListRequest
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData
import okhttp3.ResponseBody
import retrofit2.Call

class EmployeePresenter(private var view: EmployeeContract.ContractView?)
    : EmployeeContract.ContractPresenter {
    /**
     * Most recent in-flight call; null until the first load.
     */
    private var request: Call<ResponseBody>? = null

    override fun loadEmployees(exhibitorId: String, pageIndex: Int, pageSize: Int) {
        // onFailed and onDevFailed both call the same showError, so the view cannot tell the two
        // failures apart.
        request = BaseNewRequest(ExhibitorEmployeeListRequest.create(exhibitorId, pageIndex, pageSize))
            .post(object :
            EFDataCallback<ReceptionDetailData>(ReceptionDetailData::class.java, false) {
            override fun onDataSuccess(data: ReceptionDetailData?) {
                handleDetail(data as ReceptionDetailData);
            }

            fun handleDetail(data: ReceptionDetailData) {
                view?.showReceptionDetail(data)
            }

            override fun onFailed(message: String) {
                view?.showError(message)
            }

            override fun onDevFailed(message: String) {
                view?.showError(message)
            }
        })
    }

    override fun execute() {
        request?.cancel()
    }
}
