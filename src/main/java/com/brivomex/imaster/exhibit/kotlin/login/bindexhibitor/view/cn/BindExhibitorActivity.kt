/*
 * Lets a user enter an exhibitor code and name, sends them to BindExhibitorPresenter, and handles
 * the login outcome. onCreate reads the pageId extra before it builds the views, and
 * onLoginSuccess later uses that pageId to choose where to navigate. A progress dialog opens when
 * the request starts, and the failure and token-expired callbacks close it before showing a
 * message. The activity registers with ActivityRegistry in initViews and unregisters in onDestroy.
 * A service contact link opens a mail composer or the dialer, depending on whether the configured
 * contact contains an @.
 */
package com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.view.cn

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import com.brivomex.imaster.baselib.utils.PermissionUtils
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.feature.login.bindexhibitor.presenter.impl.BindExhibitorPresenter
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.EFBaseActivity
import com.brivomex.imaster.exhibit.config.AppConfigManager
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.BindExhibitorContract
import com.brivomex.imaster.exhibit.model.response.LoginResponse
import com.brivomex.imaster.exhibit.utils.ActivityRegistry
import com.brivomex.imaster.exhibit.utils.DensityUtils
import com.brivomex.imaster.exhibit.utils.LoginNavigator
import com.brivomex.imaster.exhibit.utils.UserInfoHelper
import com.brivomex.imaster.exhibit.widget.EFPublicEditText
import com.brivomex.imaster.exhibit.widget.IconFontTextView

class BindExhibitorActivity : EFBaseActivity(), View.OnClickListener,
        BindExhibitorContract.BindExhibitorView {
    /**
     * These views are looked up lazily on first access, so nothing may touch them before
     * setContentView runs in onCreate.
     */
    private val mExhibitorCode: EFPublicEditText by lazy { findViewById<EFPublicEditText>(R.id.et_exhibitor_code)!! }
    private val mExhibitorName: EFPublicEditText by lazy { findViewById<EFPublicEditText>(R.id.et_exhibitor_name)!! }
    private val mNextButton: Button by lazy { findViewById<Button>(R.id.btn_next)!! }

    private var pageId: String? = null

    private val presenter = BindExhibitorPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_exhibitor)

        // pageId is read before the views are wired, so it is already set when a login callback
        // can arrive.
        loadPageId()
        initExtras()
        initViews()
    }

    private fun loadPageId() {
        pageId = intent.getStringExtra("pageId")
    }

    private fun initExtras() {

    }

    private fun initViews() {
        initToolbar(R.drawable.back_navigate, getString(R.string.bind_exhibitor_title), true).setNavigationOnClickListener {finish()}

        ActivityRegistry.register(this)

        findViewById<IconFontTextView>(R.id.tv_login_cn_service_phone)!!.setTextColor(ThemeUtils.getThemeColor())
        findViewById<IconFontTextView>(R.id.tv_login_cn_service_phone)!!.setOnClickListener(this)

        val drawable = GradientDrawable()
        drawable.setColor(ThemeUtils.getThemeColor())
        drawable.gradientType = GradientDrawable.RECTANGLE
        // The 5dp corner radius is converted to pixels through the application context.
        drawable.cornerRadius = DensityUtils.dpToPx(App.getInstance() as Context, 5f).toFloat()

        mNextButton.background = drawable
        mNextButton.setOnClickListener { v: View? ->
            val code = mExhibitorCode.content.toString()
            // Only the code is required; an empty name is still sent to the presenter.
            if (TextUtils.isEmpty(code)) {
                showToast(resources.getString(R.string.hint_text_input_code))
                return@setOnClickListener
            }

            val name = mExhibitorName.content.toString()
            // The dialog opens before the request starts, and onLoginFailed and onTokenExpired
            // close it.
            startProgressDialog(resources.getString(R.string.dialog_loding))
            presenter.bindExhibitor(name, code)
        }

        // The service contact that onClick reads comes from this config, and onClick treats a
        // missing config as an empty contact.
        AppConfigManager.refreshAppConfig()
    }

    override fun onLoginSuccess(data: LoginResponse?) {
        // put login response to temp cache
        UserInfoHelper.saveTempLoginResponse(data)
        // A null response counts as a non-tourist user.
        UserInfoHelper.setTouristUser(data != null && data.isTouristUser)

        // Unless pageId is loginIdle, an incomplete registration overrides the target. For
        // example, pageId null with an incomplete registration becomes switchSubjectId, while
        // loginIdle is always kept.
        if (!TextUtils.equals(pageId, "loginIdle")) {
            if (!LoginNavigator.isRegistrationComplete(data))
                pageId = "switchSubjectId"
        }

        LoginNavigator.navigateAfterLogin(data, this, pageId)
    }

    override fun onLoginFailed(errMsg: String?) {
        stopProgressDialog()
        showToast(errMsg)
    }

    override fun onTokenExpired() {
        stopProgressDialog()
        showToast("token过期")
    }


    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {
        if (v?.id == com.brivomex.fashionshow.publicaudience.fabric.R.id.tv_login_cn_service_phone) {
            // A missing config gives an empty contact, which skips the mail branch and returns
            // inside the granted callback without dialing.
            val servicePhone = if (AppConfigManager.getAppConfigData() == null) "" else AppConfigManager.getAppConfigData().customServiceTelephone
            // A contact that contains @ is treated as an email address and opened through a SENDTO
            // mailto intent instead of the dialer.
            if (servicePhone.contains("@")) {
                try {
                    val mailUri = Uri.parse("mailto: $servicePhone")
                    val intent = Intent(Intent.ACTION_SENDTO, mailUri)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // Request code 100 asks for CALL_PHONE, and the dialer opens only in the granted
            // callback; a denial does nothing.
            PermissionUtils.requestPermissions(this, 100, arrayOf(Manifest.permission.CALL_PHONE), object : PermissionUtils.PermissionCallback {
                override fun onPermissionGranted() {
                    if (TextUtils.isEmpty(servicePhone)) {
                        return
                    }
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$servicePhone")
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

                override fun onPermissionDenied() {}
            })
        }
    }
}
