/*
 * Binds product cells for a grid list. convert casts each item to a non-null
 * ProductDetailResponse, and bindProduct fills it in this order: the live badge, the text fields,
 * the child click registrations, the preview marker, the collect icon, the invite button
 * background and the cover image. The cover image depends on scope and the first entry of iconUrl.
 * Taps on the registered children go to the adapter's child-click callback, keyed by view id.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse
import com.brivomex.imaster.exhibit.utils.AppConstants
import com.brivomex.imaster.exhibit.widget.edittext.utils.Utils

class ExhibitDetailMayLikeAdapter(data: List<*>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.list_item_main_exhibit_grid, data) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        bindProduct(helper, item as ProductDetailResponse)
    }


    protected fun bindProduct(helper: BaseViewHolder, response: ProductDetailResponse) {
        // The live badge shows only when the product is live and the build is not debug. For
        // example, liveState true with isDebug true hides it.
        if (response.liveState && !AppConstants.isDebug) {
            helper.setVisible(R.id.ll_live, true)
        } else {
            helper.setVisible(R.id.ll_live, false)
        }
        val ivCoverImage = helper.getView<ImageView>(R.id.iv_main_exhibit_item_logo)
        // addOnClickListener only registers these child ids. The action for each tap is left to
        // whoever listens on the adapter.
        helper.setText(R.id.tv_main_exhibit_item_name, response.productName)
                ?.setText(R.id.tv_exhibit_item_pv, Utils.formatNumber(response.pageView))
                ?.setText(R.id.tv_main_exhibit_item_company, response.exhibitorName)
                ?.setText(R.id.tv_exhibition_hall, response.exhibitionFloor)
                ?.setText(R.id.tv_exhibitor_bth, response.exhibitionBoothNumber)
                ?.addOnClickListener(R.id.tv_item_im)
                ?.addOnClickListener(R.id.ll_collection)
                ?.addOnClickListener(R.id.iv_item_invite)
                ?.addOnClickListener(R.id.ll_live)
        // iv_cover shows only when previewImageUrl has text. Both null and "" hide it.
        if (TextUtils.isEmpty(response.previewImageUrl)) {
            helper.getView<ImageView>(R.id.iv_cover).visibility = View.GONE
        } else {
            helper.getView<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
        }

        // A null iconUrl stays null so the default picture is shown. With commas only the
        // first entry is used, e.g. "a.png,b.png," gives "a.png".
        val iconUrl: String? = if (response.iconUrl != null && response.iconUrl.contains(",")) {
            // dropLastWhile strips only trailing empty pieces, so a leading comma survives. For
            // example, ",a.png" splits to ["", "a.png"] and gives "".
            response.iconUrl.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        } else {
            response.iconUrl
        }

        val tvAttention = helper.getView<TextView>(R.id.iftv_collection)
        // The collected state picks both the icon glyph string and its colour: the theme colour
        // when collected, grey otherwise.
        if (response.isCollect) {
            //已关注
            tvAttention.text = helper.itemView.context.getString(R.string.icon_mine_collection)
            tvAttention.setTextColor(ThemeUtils.getThemeColor())
        } else {
            //未关注
            tvAttention.text = helper.itemView.context.getString(R.string.icon_mine_collection_normal)
            tvAttention.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.color6E7580))
        }
        // An already invited product gets a solid background in the invalid colour. Otherwise it
        // gets the primary themed drawable.
        if (response.isInvite) {
            helper.getView<View>(R.id.iv_item_invite).background = ThemeUtils.createSolidDrawable(App.getInstance(), ContextCompat.getColor(App.getInstance(), R.color.colorInvaild))
        } else {
            helper.getView<View>(R.id.iv_item_invite).background = ThemeUtils.createPrimaryDrawable(App.getInstance())
        }
        // Scope 1 always shows the can-not-see picture, and both inPool branches load the same
        // drawable. A null scope or any other value loads the first icon URL, with the default
        // product picture as placeholder and on error.
        when (response.scope) {
            null ->
                Glide.with(mContext)
                        .load(iconUrl)
                        .placeholder(R.drawable.zsxq_mrzp_img)
                        .error(R.drawable.zsxq_mrzp_img)
                        .into(ivCoverImage)
            1 ->
                if (!response.inPool) {
                    Glide.with(mContext)
                            .load(R.drawable.exhibit_can_not_see_default_icon)
                            .placeholder(R.drawable.exhibit_can_not_see_default_icon)
                            .error(R.drawable.exhibit_can_not_see_default_icon)
                            .into(ivCoverImage)
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.exhibit_can_not_see_default_icon)
                            .placeholder(R.drawable.exhibit_can_not_see_default_icon)
                            .error(R.drawable.exhibit_can_not_see_default_icon)
                            .into(ivCoverImage)
                }
            else ->
                Glide.with(mContext)
                        .load(iconUrl)
                        .placeholder(R.drawable.zsxq_mrzp_img)
                        .error(R.drawable.zsxq_mrzp_img)
                        .into(ivCoverImage)
        }

    }
}
