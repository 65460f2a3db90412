/*
 * Binds "my audience" rows: convert casts each item to AudienceListData, and bindAudience loads
 * the head portrait through a circular transform, then fills the name, company and rank text views
 * from the same item.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.AudienceListData
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform

/**
 * 我的观众
 */
class AudienceMineAdapter(data: List<*>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.list_item_mine_audience, data) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        bindAudience(helper, item as AudienceListData?)
    }

    protected fun bindAudience(helper: BaseViewHolder, data: AudienceListData?) {

        // A null item does not stop binding: the image load gets a null model and ends on the
        // default icon. A new transform object is built on every bind.
        helper.getView<ImageView>(R.id.iv_friend_audience_item_logo).run {
            Glide.with(mContext)
                    .load(data?.headPortrait)
                    .placeholder(R.drawable.default_user_icon)
                    .dontAnimate()
                    .error(R.drawable.default_user_icon)
                    .transform(GlideCircleTransform(App.getInstance().applicationContext))
                    .into(this)
        }
        // Texts come straight from the item, so a null field or a null item leaves that TextView
        // empty.
        helper.setText(R.id.tv_friend_audience_item_name, data?.psjName)
                ?.setText(R.id.tv_friend_audience_item_corp, data?.psjComName)
                ?.setText(R.id.tv_friend_audience_item_title, data?.psjRank)
        helper.getView<View>(R.id.tv_session)
    }
}
