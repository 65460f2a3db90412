/*
 * Hosts a series of short prompt and request flows inside a translucent activity, chosen by a
 * style code in the launching Intent. The companion starters put either message text or an account
 * id into the Intent. onCreate builds four presenters, reads the extras, then lets
 * handleDialogStyle either show a local dialog or start a presenter request. This activity
 * receives each request's result through the listener callbacks it implements, and each callback
 * shows a follow-up dialog, navigates elsewhere or calls finish. The field dialog holds the
 * current AlertDialog so that later callbacks can dismiss it, and most flows end by finishing the
 * activity.
 */
package com.brivomex.imaster.exhibit.phone

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.EFBaseActivity
import com.brivomex.imaster.exhibit.common.contract.IdCardContract
import com.brivomex.imaster.exhibit.common.contract.InviteContract
import com.brivomex.imaster.exhibit.common.contract.PhoneCallContract
import com.brivomex.imaster.exhibit.common.contract.ServiceStatusContract
import com.brivomex.imaster.exhibit.common.presenter.IdCardPresenter
import com.brivomex.imaster.exhibit.common.presenter.InvitePresenter
import com.brivomex.imaster.exhibit.common.presenter.PhoneCallPresenter
import com.brivomex.imaster.exhibit.common.presenter.ServiceStatusPresenter
import com.brivomex.imaster.exhibit.config.AppConfigManager
import com.brivomex.imaster.exhibit.config.model.MessageEvent
import com.brivomex.imaster.exhibit.data.SharePreferHelper
import com.brivomex.imaster.exhibit.data.UserOptHelper
import com.brivomex.imaster.exhibit.data.UserTemHelper
import com.brivomex.imaster.exhibit.demand.model.DemandModel
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity
import com.brivomex.imaster.exhibit.entity.InviteBean
import com.brivomex.imaster.exhibit.entity.UserInfoNew
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity
import com.brivomex.imaster.exhibit.mine.qr.view.QrCodeActivity
import com.brivomex.imaster.exhibit.model.request.TagData
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData
import com.brivomex.imaster.exhibit.model.response.InviteResponse
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse
import com.brivomex.imaster.exhibit.point.Statistics
import com.brivomex.imaster.exhibit.point.StatisticsAction
import com.brivomex.imaster.exhibit.utils.ActivityRegistry
import com.brivomex.imaster.exhibit.utils.DialogHelper
import com.brivomex.imaster.exhibit.utils.FuncNavigator
import com.brivomex.imaster.exhibit.utils.IdCardUtils
import com.brivomex.imaster.exhibit.utils.LoginNavigator
import com.brivomex.imaster.exhibit.utils.UserInfoHelper
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator
import com.brivomex.imaster.exhibit.utils.analytics.StatFlags
import com.brivomex.imaster.exhibit.widget.EFPublicEditText
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils
import com.liu.languagelib.LanguageUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/** 提示弹框 */
class TranslucentActivity : EFBaseActivity(), IdCardContract.IdCardListener, ServiceStatusContract.PhoneCallListener,
    InviteContract.InviteListener, PhoneCallContract.UnbindListener {
    /**
     * Visitor data parcelled under KEY_VISITOR_DATA, which neither starter sets, so callers add it
     * themselves; only saveVisitorInfo reads it, null-safely, so a missing extra yields an
     * ExhibitorListData with null fields.
     */
    private var inviteBean: InviteBean? = null
    /**
     * Sent with both the phone and invite requests; startWithAccount fills it, while
     * startWithMessage leaves it null.
     */
    private var accountId: String? = null
    /**
     * The currently shown AlertDialog; show*Dialog methods overwrite it and the ID card update
     * callbacks dismiss it.
     */
    private var dialog: AlertDialog? = null
    private lateinit var mPhoneCallPresenter: PhoneCallPresenter
    private lateinit var errorPresenter: ServiceStatusPresenter
    private lateinit var mInvitePresenter: InvitePresenter
    private lateinit var mIdCardPresenter: IdCardPresenter

    /**
     * Resolved once because three branches start a progress dialog with it.
     */
    private var loadingText: String = ""
    /**
     * Presenters and extras must be ready before handleDialogStyle, because its branches call
     * presenters and read accountId at once; an uninitialised lateinit would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPhoneCallPresenter = PhoneCallPresenter(this)
        errorPresenter = ServiceStatusPresenter(this)
        mInvitePresenter = InvitePresenter(this)
        mIdCardPresenter = IdCardPresenter(this)
        loadingText = getString(R.string.dialog_loding)
        initArgs()
        handleDialogStyle()
    }

    private fun initArgs() {
        accountId = intent.getStringExtra(KEY_USER_ACCOUNT_ID)
        inviteBean = intent.getParcelableExtra(KEY_VISITOR_DATA)
    }

    /**
     * Styles default to 0 when absent. A style with no branch here, such as 0 or 2, neither shows
     * anything nor calls finish.
     */
    fun handleDialogStyle() {
        // 根据弹框类型显示对应的弹框
        when (intent.getIntExtra(KEY_DIALOG_STYLE, 0)) {
            DIALOG_STYLE_AD -> {
                val charSequence = intent.getCharSequenceExtra(KEY_SHOW_TEXT)
                showMessageDialog(charSequence)
            }
            DIALOG_STYLE_PHONE_BUY_VIP -> {
                val message = intent.getCharSequenceExtra(KEY_SHOW_TEXT)
                showPurchaseDialog(message)
                // Cleared right after the dialog appears, as the phone and invite callbacks do
                // after their outcomes.
                StatFlags.instance.invitationFlag = false
            }
            DIALOG_STYLE_PHONE -> {
                // The key listener returns true for every key, Back included, so the loading
                // dialog cannot be dismissed by keys while the request runs; the result callback
                // stops it.
                startProgressDialog(loadingText)
                progressDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, event -> swallowKeyInPhoneDialog(dialogInterface, keyCode, event) })
                // The result comes back in onPhoneCallLoaded or onPhoneCallFailed.
                mPhoneCallPresenter.requestPhoneCall(accountId, "PHONE")
            }
            DIALOG_STYLE_INVITATION -> {
                startProgressDialog(loadingText)
                progressDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, event -> swallowKeyInInviteDialog(dialogInterface, keyCode, event) })
                // The result comes back in onInviteLoaded or onInviteFailed.
                mInvitePresenter.requestInvite(accountId, "INVITATION")
            }
            DIALOG_STYLE_NOT_VISITING -> {
                val messageNotVisitting = intent.getCharSequenceExtra(KEY_SHOW_TEXT)
                showTipDialog(messageNotVisitting)
            }
            DIALOG_STYLE_ID_CARD -> {
                // Logged-in user info takes priority over the temporary user; when both are null,
                // userDate stays null and the flow goes straight to finishRegistration.
                var userDate: UserInfoNew? = null
                if (UserOptHelper.getInstance().userInfo != null) {
                    userDate = UserOptHelper.getInstance().userInfo
                } else if (UserTemHelper.getInstance().temUserInfo != null) {
                    userDate = UserTemHelper.getInstance().temUserInfo
                }
                // Only a VISITOR subject, with the replenish-ID-card switch on, is checked for an
                // ID card; the answer arrives in onCheckIdCardResult.
                if (userDate != null && TextUtils.equals(userDate.subjectType, "VISITOR")
                    && AppConfigManager.getSwitchData().isReplenishIdCard) {
                    mIdCardPresenter.checkIdCard()
                } else {
                    finishRegistration()
                }
            }
            // Style 8 has no named constant and runs the commercial limit check, answered in
            // onCommercialLimitResult or onCommercialLimitFailed.
            8 -> {
                startIdCardVerify()
            }
        }
    }


    // 身份证审核
    private fun startIdCardVerify() {
        mIdCardPresenter.checkCommercialLimit()
    }

    // 身份证
    private fun showIdCardDialog() {
        // Builds the name and ID card form. Confirm validates locally and calls updateIdCard only
        // when both fields are filled and the number passes IdCardUtils.isValidIdCard; the result
        // arrives in onUpdateIdCardSuccess or onUpdateIdCardFailed.
        val view = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_id_card_dialog, null)
        val confirm = view.findViewById<TextView>(R.id.btn_submit)
        val errorView = view.findViewById<TextView>(R.id.tv_id_card_err)
        val etIdCard = view.findViewById<EFPublicEditText>(R.id.ef_edt)
        val etUserName = view.findViewById<EFPublicEditText>(R.id.ef_edt_username)
        etUserName.contentEditText.addTextChangedListener(UsernameWatcher( errorView,  this))
        etIdCard.contentEditText.addTextChangedListener(IdCardWatcher(errorView))
        confirm.background = ThemeUtils.createRoundedDrawable(App.getInstance(), 5)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        this@TranslucentActivity.dialog = builder.create()
        this@TranslucentActivity.dialog?.setCanceledOnTouchOutside(true)
        confirm.setOnClickListener {
            val idCard = etIdCard.content
            val userName = etUserName.content
            // Cases: both filled but the number is invalid gives the ID error; an empty name gives
            // the username prompt, even if the ID is also empty; a filled name with an empty ID
            // gives the ID error.
            if (!TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(userName)) {
                if (IdCardUtils.isValidIdCard(idCard)) {
                    this@TranslucentActivity.mIdCardPresenter.updateIdCard(userName, idCard)
                } else {
                    errorView.text = getString(R.string.dialog_id_card_err)
                    errorView.visibility = View.VISIBLE
                }
            } else if (TextUtils.isEmpty(userName)) {
                errorView.text = getString(R.string.dialog_username_edt)
                errorView.visibility = View.VISIBLE
            } else {
                errorView.text = getString(R.string.dialog_id_card_err)
                errorView.visibility = View.VISIBLE
            }
        }
        // Back dismisses and finishes. Returning false for every key leaves the event to the
        // dialog's default handling as well.
        this@TranslucentActivity.dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                finish()
            }
            false
        }
        // Any dismissal finishes the activity, whether it comes from an outside touch, Back, or
        // the update callbacks calling dismiss.
        this@TranslucentActivity.dialog?.setOnDismissListener { finish() }
        this@TranslucentActivity.dialog?.show()
    }

    /**
     * Hides the error only when the ID field becomes empty; typing non-empty text leaves it as it
     * is.
     */
    class IdCardWatcher(private val errorView: TextView) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (TextUtils.isEmpty(charSequence)) {
                errorView.visibility = View.GONE
            }
        }

        override fun afterTextChanged(editable: Editable) {}

    }

    /**
     * Hides the error only when the name becomes non-empty and the error is showing the username
     * prompt, so an ID card error stays visible while a name is typed. It holds the activity to
     * resolve that string.
     */
    class UsernameWatcher(private val errorView: TextView, private val activity: TranslucentActivity) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (!TextUtils.isEmpty(charSequence) && errorView.text.equals(activity.getString(R.string.dialog_username_edt))) {
                errorView.visibility = View.GONE
            }
        }

        override fun afterTextChanged(editable: Editable) {}

    }

    /**
     * 购买提示弹框
     */
    private fun showPurchaseDialog(message: CharSequence?) {
        // Dismisses any earlier dialog first, so it is not left on screen once the reference is
        // overwritten.
        dialog?.dismiss()
        // Confirm logs the buy-VIP click, opens BuyVipOnlineActivity and finishes. Close only
        // finishes. The progress dialog is started and stopped in the same synchronous block.
        dialog = DialogHelper.showCharSequenceDialog(this, R.layout.layout_purch, R.id.tv_free_purch,
                R.id.tv_close, R.id.tv_desc, message, { dialog, view ->
            dialog.dismiss()
            startProgressDialog(loadingText)
            progressDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, event -> swallowKeyInTipDialog(dialogInterface, keyCode, event) })
            ActivityNavigator.onBuyVipClick(App.getInstance())
            stopProgressDialog()
            intent = Intent(this@TranslucentActivity, BuyVipOnlineActivity::class.java)
            this@TranslucentActivity.startActivity(intent)
            finish()
        }, { dialog, view ->
            dialog.dismiss()
            finish()
        })
        // Back dismisses and finishes; returning true consumes every key, so no other key reaches
        // the dialog.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                finish()
            }
            true
        }
    }

    /**
     * Single-OK message dialog used for call limits, the AD style, the not-visiting style and a
     * denied commercial limit; OK dismisses it and finishes.
     */
    private fun showMessageDialog(message: CharSequence?) {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_message, null)
        view.findViewById<TextView>(R.id.tv_dialog_content).text = message

        dialog = DialogHelper.showViewOkDialog(this, view) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        dialog?.setOnKeyListener { dialog, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                finish()
            }
            true
        }
    }

    /**
     * The positive button marks the user as a tourist and syncs with "loginIdle"; the negative
     * button clears that mark and checks canEnterExhibition. Both buttons finish.
     */
    private fun showTipDialog(message: CharSequence?) {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_message, null)
        view.findViewById<TextView>(R.id.tv_dialog_content).text = message
        dialog = DialogHelper.showTitledViewDialog(this, view, "温馨提示", "现在去", "我先去看看", { dialog, _ ->
            dialog.dismiss()
            UserInfoHelper.setTouristUser(true)
            LoginNavigator.syncUserAndTheme(this, "loginIdle")
            finish()
        }, { dialog, _ ->
            UserInfoHelper.setTouristUser(false)
            LoginNavigator.canEnterExhibition(this, "loginIdle")
            dialog.dismiss()
            finish()
        })
    }

    /**
     * All three swallow handlers ignore their arguments and return true, marking every key event
     * as handled.
     */
    private fun swallowKeyInPhoneDialog(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    private fun swallowKeyInInviteDialog(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    private fun swallowKeyInTipDialog(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    /**
     * Dispatches on data.type. Type 0 opens PhoneActivity with the call details and finishes.
     * Types 1 and 2 bracket a value into the message, so answerNumber 3 becomes "【3】". Null data
     * or any other type matches no branch, and only the flag is reset.
     */
    override fun onPhoneCallLoaded(data: PhoneCallResponse?) {
        stopProgressDialog()
        /** [0, "在线聊天"],
         * [1, "超过答复次数提示信息"],
         * [2, "超过答复会话结果"],
         * [3, "购买专属"]
         */
        when (data?.type) {
            0 -> {
                PhoneActivity.start(this, accountId, data.lastNumber, data.discourse, data.successRate)
                finish()
            }
            1 -> {
                val message = StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_visitor_call_limit), "【" + data?.answerNumber + "】")

                showMessageDialog(message)
            }
            2 -> {
                val message = StringUtils.getCharSequence(App.getInstance(), getString(R.string.string_visitor_call_over), "【" + data?.accountName + "】")
                showMessageDialog(message)
            }
            3 -> {
                // The purchase dialog view is logged only while invitationFlag is still set, and
                // the flag is cleared just after the when.
                if (StatFlags.instance.invitationFlag) ActivityNavigator.onBuyVipDialogShow(App.getInstance())

                showPurchaseDialog(data?.message as CharSequence)
            }
        }
        StatFlags.instance.invitationFlag = false
    }

    /**
     * Stops loading, finishes, shows the error text and resets the flag, as onInviteFailed does.
     */
    override fun onPhoneCallFailed(error: String) {
        stopProgressDialog()
        finish()
        showToast(error)
        StatFlags.instance.invitationFlag = false
    }

    /**
     * When isFunctionState is true, the visitor is invited; otherwise the response message is
     * shown in the purchase dialog.
     */
    override fun onInviteLoaded(data: InviteResponse?) {
        stopProgressDialog()
        if (data?.isFunctionState!!) {
            saveVisitorInfo()
        } else {
            showPurchaseDialog(data?.message as CharSequence)
        }
        StatFlags.instance.invitationFlag = false
    }

    /**
     * 组装访客数据并跳转
     */
    private fun saveVisitorInfo() {
        // Maps inviteBean to an ExhibitorListData, taking the Chinese or English visitor name
        // according to LanguageUtils.isChinese, then hands it to FuncNavigator.inviteExhibitor and
        // finishes.
        ActivityNavigator.onInviteVisitor(App.getInstance())
        val data = ExhibitorListData()
        data.logoImage = inviteBean?.headPortrait
        if (LanguageUtils.isChinese(this)) {
            data.name = inviteBean?.visitorName
        } else {
            data.name = inviteBean?.visitorEnName
        }
        data.id = inviteBean?.id
        FuncNavigator.inviteExhibitor(this, data)
        finish()
    }

    override fun onInviteFailed(error: String) {
        stopProgressDialog()
        finish()
        showToast(error)
        StatFlags.instance.invitationFlag = false
    }

    /**
     * With no ID card on file the form is shown; with one on file, registration finishes directly.
     */
    override fun onCheckIdCardResult(have: Boolean) {
        if (!have) {
            this@TranslucentActivity.finishRegistration()
        } else {
            showIdCardDialog()
        }
    }

    /**
     * Finishes silently, without the toast the other failure callbacks show.
     */
    override fun onCheckIdCardFailed(s: String) {
        finish()
    }

    /**
     * finish only marks the activity to close, so starting DemandPublishActivity afterwards from
     * this context still works. It is passed empty tag and exhibitor lists and a new DemandModel.
     */
    override fun onCommercialLimitResult(canPublish: Boolean) {
        if (canPublish) {
            // 跳转发布采购
            finish()
            val dataList = ArrayList<FilterExhibitorData>()
            val tagList = ArrayList<TagData>()
            val recommend = DemandModel()
            DemandPublishActivity.start(this@TranslucentActivity, tagList, dataList, recommend)
        } else {
            // The denial text is the KEY_SHOW_TEXT extra from the launching Intent.
            val message = intent.getCharSequenceExtra(KEY_SHOW_TEXT)
            showMessageDialog(message)
        }
    }

    override fun onCommercialLimitFailed(s: String) {
        showToast(s)
        finish()
    }

    /**
     * Dismisses the form, then completes registration.
     */
    override fun onUpdateIdCardSuccess() {
        dialog?.dismiss()
        this@TranslucentActivity.finishRegistration()
    }

    override fun onUpdateIdCardFailed(s: String) {
        dialog?.dismiss()
        showToast(s)
        finish()
    }

    /**
     * A null, empty or "limitIdle" KEY_SHOW_TEXT merges the card data and opens QrCodeActivity.
     * Any other text saves the registration-to-QR flag and syncs with "RegistrationResult".
     * MessageEvent(9) is posted on the main thread 500 ms later, and the ignored subscription is
     * why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    fun finishRegistration() {
        if (TextUtils.isEmpty(intent.getCharSequenceExtra(KEY_SHOW_TEXT)) || intent.getCharSequenceExtra(KEY_SHOW_TEXT) == "limitIdle") {
            updateUserCard()
            startActivity(Intent(this, QrCodeActivity::class.java))
        } else {
            SharePreferHelper.saveRegistrationToQRResult(true)
            LoginNavigator.syncUserAndTheme(this, "RegistrationResult")
        }
        // 发送消息
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            EventBus.getDefault().post(MessageEvent(9))
        }
        finish()
    }


    /**
     * If the logged-in user already has a card number, all activities are closed and the live user
     * logs in at once. Otherwise the pre-registration flag, the completion flag and the card
     * number are copied from the temporary user. Then the logged-in copy is saved if the login
     * state is set, else the temporary one, before the same close-and-login steps.
     */
    private fun updateUserCard() {
        val userDate = UserOptHelper.getInstance().getUserInfo()
        val temUserDate = UserTemHelper.getInstance().getTemUserInfo()
        if (!TextUtils.isEmpty(userDate.cardNumber)) {
            ActivityRegistry.finishAll()
            AppConfigManager.loginLiveUser(this)
            return
        } else {
            userDate.setPreRegistrationLater(temUserDate.getPreRegistrationLater())
            userDate.setCompleteExhibitionRegistration(temUserDate.getCompleteExhibitionRegistration())
        }
        userDate.cardNumber = temUserDate.cardNumber
        // 数据同步
        UserOptHelper.getInstance().updateUserInfo(if (SharePreferHelper.getLoginState()) userDate else temUserDate)
        ActivityRegistry.finishAll()
        AppConfigManager.loginLiveUser(this)
    }

    /**
     * DIALOG_STYLE_AD and the Intent keys other than KEY_VISITOR_DATA are private, so outside
     * callers reach them only through the two starters.
     */
    companion object {
        const val DIALOG_STYLE_PHONE_BUY_VIP = 3
        const val DIALOG_STYLE_PHONE = 4
        const val DIALOG_STYLE_INVITATION = 5
        const val DIALOG_STYLE_NOT_VISITING = 6
        private const val DIALOG_STYLE_AD = 1
        const val DIALOG_STYLE_ID_CARD = 7
        private const val KEY_DIALOG_STYLE = "KEY_DIALOG_STYLE"
        private const val KEY_USER_ACCOUNT_ID = "KEY_USER_ACCOUNT_ID"
        private const val KEY_SHOW_TEXT = "KEY_SHOW_TEXT"
        const val KEY_VISITOR_DATA = "KEY_VISITOR_DATA"
        /**
         * For styles that read KEY_SHOW_TEXT, such as buy VIP, not visiting and ID card; no
         * account id is set.
         */
        fun startWithMessage(context: Context, dialogStyle: Int, message: CharSequence?) {
            val intent = Intent(context, TranslucentActivity::class.java)
            intent.putExtra(KEY_SHOW_TEXT, message)
            intent.putExtra(KEY_DIALOG_STYLE, dialogStyle)
            context.startActivity(intent)
        }

        @Statistics(function = StatisticsAction.STATISTIC_CALL)
        fun startWithAccount(context: Context, dialogStyle: Int, userAccountId: String?) {
            val intent = Intent(context, TranslucentActivity::class.java)
            intent.putExtra(KEY_USER_ACCOUNT_ID, userAccountId)
            intent.putExtra(KEY_DIALOG_STYLE, dialogStyle)
            context.startActivity(intent)
        }
    }
}
