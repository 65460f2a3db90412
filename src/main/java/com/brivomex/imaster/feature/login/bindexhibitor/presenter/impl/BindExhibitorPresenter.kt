/*
 * Presenter for binding an exhibitor with an invite code. bindExhibitor builds a
 * BindExhibitorRequest, wraps it in BaseNewRequest and posts it, and the callback forwards each
 * outcome to the view. A successful response header may carry an Authorization token, which is
 * stored in AppConstants.userToken.
 */
package com.brivomex.imaster.feature.login.bindexhibitor.presenter.impl

import com.brivomex.imaster.baselib.utils.LogUtils
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.BindExhibitorContract
import com.brivomex.imaster.exhibit.kotlin.model.request.BindExhibitorRequest
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest
import com.brivomex.imaster.exhibit.model.response.LoginResponse
import com.brivomex.imaster.exhibit.utils.AppConstants
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call

class BindExhibitorPresenter(private val view: BindExhibitorContract.BindExhibitorView)
    : BindExhibitorContract.BindExhibitorPresenter {

    /**
     * Holds the call from the latest post; calling bindExhibitor again replaces it.
     */
    private var request: Call<ResponseBody>? = null

    override fun start() {}

    fun bindExhibitor(exhibitorId: String?, inviteCode: String?) {
        val bindRequest = BindExhibitorRequest()
        bindRequest.createCnBindExhibitor(exhibitorId, inviteCode)
        val baseRequest = BaseNewRequest(bindRequest)
        this.request = baseRequest.post(object : EFDataCallback<LoginResponse>(LoginResponse::class.java) {
            override fun onDataSuccess(data: LoginResponse) {
                view.onLoginSuccess(data)
            }

            // Both onFailed and onDevFailed reach the view as onLoginFailed, so the view sees them
            // the same way.
            override fun onFailed(message: String) {
                view.onLoginFailed(message)
            }

            override fun onDevFailed(message: String) {
                view.onLoginFailed(message)
            }

            // The token is stored only when the headers are present and include Authorization.
            // Otherwise the previously stored token stays.
            override fun onSuccessHeader(headers: Headers?) {
                if (headers != null && headers.size() > 0) {
                    val token = headers.get("Authorization")
                    if (token != null) {
                        LogUtils.debug("login token received")
                        AppConstants.userToken = token
                    }
                }
            }

            // A timed-out login is reported to the view as an expired token.
            override fun onLoginTimeOut() {
                if (view != null) {
                    view.onTokenExpired()
                }
            }
        })
    }
}
