/*
 * Binds "my exhibitors" rows. convert casts each item to ExhibitorListData, and bindExhibitor
 * shows a bottom spacer on the last row, then sets the name and the pavilion-plus-booth text. It
 * also loads a circular logo, an optional VIP icon and a live badge. Tapping the badge opens live
 * detail with the id kept in the badge's tag. showVip is changed through setShowVip and read on
 * every bind.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.config.AppConfigManager
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData
import com.brivomex.imaster.exhibit.utils.AppConstants
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform

/**
 * 我的展商
 */
class ExhibitorMineAdapter(data: List<*>?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.list_item_mine_exhibitor, data) {

    private val positionText: String?
    private var showVip: Boolean? = false
    private val liveFlag: Boolean?
    private val inviteFlag: Boolean?
    private val circleTransform: GlideCircleTransform

    /**
     * Read once at construction, so later config or resource changes are not seen by this adapter.
     */
    init {
        this.positionText = App.getInstance()?.resources?.getString(R.string.exhibitor_item_position)
        this.liveFlag = AppConfigManager.isImEnabled()
        this.inviteFlag = AppConfigManager.isInvitationManageEnabled()
        this.circleTransform = GlideCircleTransform(App.getInstance().applicationContext)
    }

    /**
     * Rows that are already bound keep their VIP state until they are bound again.
     */
    fun setShowVip(show: Boolean) {
        showVip = show
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        bindExhibitor(helper, item as ExhibitorListData?)
    }


    protected fun bindExhibitor(helper: BaseViewHolder, data: ExhibitorListData?) {

        val bottomSpace = helper.getView<View>(R.id.tv_item_bottom_space)
        // The spacer shows only on the last position. With 5 items, position 4 shows it and
        // positions 0–3 hide it.
        if (helper.adapterPosition == getData().size - 1) {
            bottomSpace?.visibility = View.VISIBLE
        } else {
            bottomSpace?.visibility = View.GONE
        }

        // These reads accept a null item, but the data!! calls below throw on one, so items must
        // be non-null.
        val name = data?.atrName
        val logoImagUrl = data?.atrLogo
        val vipIcon = data?.emberUrl//vip 图标
        val bthCode = data?.bthCode//展位号
        val pavilionCode = data?.pavilionCode//展馆号

        helper.setText(R.id.tv_zsname_vip, name)
                ?.setText(R.id.tv_zhanweihao_vip, joinPavilion(pavilionCode, bthCode))

        Glide.with(mContext)
                .load(logoImagUrl)
                .placeholder(R.drawable.default_user_icon)
                .dontAnimate()
                .error(R.drawable.default_user_icon)
                .transform(circleTransform)
                .into(helper.getView<View>(R.id.img_logo_vip) as ImageView)
        // When showVip is false, iv_vip is not touched, so a recycled row keeps its earlier
        // content.
        if (showVip!!) {
            Glide.with(mContext)
                    .load(vipIcon)
                    .dontAnimate()
                    .into(helper.getView<View>(R.id.iv_vip) as ImageView)
        }

        // The live badge shows only outside debug builds and only when the exhibitor is live.
        if (!AppConstants.isDebug) {
            if (data!!.isLiveState) {
                helper.setVisible(R.id.ll_live, true)
            } else {
                helper.setVisible(R.id.ll_live, false)
            }
        } else {
            helper.setVisible(R.id.ll_live, false)
        }
        helper.getView<View>(R.id.ll_live).tag = data!!.liveId
        helper.getView<View>(R.id.ll_live).setOnClickListener { view -> onLiveClick(view) }


    }

    /**
     * Joins the two codes with a space and falls back to whichever one is present. ("A1", "102")
     * gives "A1 102", (null, "102") gives "102", ("A1", null) gives "A1", and (null, null) gives
     * "".
     */
    private fun joinPavilion(pavilionCode: String?, bthCode: String?): String? {
        var pavilionCode = pavilionCode
        if (!TextUtils.isEmpty(pavilionCode) && !TextUtils.isEmpty(bthCode)) {
            pavilionCode = "$pavilionCode $bthCode"
        } else if (TextUtils.isEmpty(pavilionCode)) {
            pavilionCode = if (!TextUtils.isEmpty(bthCode)) {
                bthCode
            } else {
                ""
            }
        }
        return pavilionCode
    }


    // The clicked view carries the live id in its tag
    private fun onLiveClick(view: View) {
        // A tag that is not a numeric String throws here. The exception is caught and printed, and
        // no screen opens.
        try {
            val liveId = view.tag as String
            AppConfigManager.openLiveDetail(mContext, liveId.toInt(), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
