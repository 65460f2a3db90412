/*
 * Actions that VipRecyclerAdapter passes to every row holder it binds.
 */
package com.brivomex.imaster.exhibit.mine.VIP.callback

/**
 * VIP页面交互回调
 */
interface VipActionCallback {
    fun onDismiss()
    fun onCodeEntered(code: String)
    fun onConfirm()
}
