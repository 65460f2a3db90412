/*
 * Declares the bind-exhibitor presenter as a Startable and the view callbacks for a login
 * response, a login failure message and an expired token.
 */
package com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor

import com.brivomex.imaster.baselib.base.Startable
import com.brivomex.imaster.exhibit.model.response.LoginResponse

class BindExhibitorContract {

    interface BindExhibitorPresenter : Startable {
    }

    interface BindExhibitorView {
        fun onLoginSuccess(data: LoginResponse?)
        fun onLoginFailed(errMsg: String?)
        fun onTokenExpired()
    }
}
