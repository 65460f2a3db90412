/*
 * Binds employee rows: convert casts each item to ReceptionDetailData.ListBean, and bindEmployee
 * writes the name and post, tints and optionally hides the indicator, then loads the head image
 * with Glide. The indicator colour comes from the theme once, when the adapter is built.
 * hideIndicator is read on every bind, so it must be set before the rows are bound.
 */
package com.brivomex.fashionshow.publicaudience.kotlin.employee.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform

class EmployeeListAdapter(data: List<*>?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.list_item_employee, data) {

    private val circleTransform: GlideCircleTransform

    var hideIndicator: Boolean = false

    val indicatorColor: Int? = ThemeUtils.getThemeColor()


    init {
        this.circleTransform = GlideCircleTransform(App.getInstance().applicationContext)
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        bindEmployee(helper, item as ReceptionDetailData.ListBean?)
    }


    protected fun bindEmployee(helper: BaseViewHolder, bean: ReceptionDetailData.ListBean?) {

        // A null bean skips all binding, so a recycled row keeps whatever it showed before.
        if (bean != null) {
            helper.setText(R.id.tv_item_employee_name, bean.name ?: "")
            helper.setText(R.id.tv_item_employee_title, bean.post ?: "")
            indicatorColor?.let {
                helper.getView<TextView>(R.id.tv_item_employee_indicator).setTextColor(it)
            }
            // This only hides the indicator; the visible state comes from the layout.
            if (hideIndicator) {
                helper.getView<TextView>(R.id.tv_item_employee_indicator).visibility = View.GONE
            }
            // The default user icon shows while the image loads and when the load fails;
            // dontAnimate turns off Glide's transition when the image arrives.
            Glide.with(mContext).load(bean.headImage)
                .placeholder(R.drawable.default_user_icon)
                .dontAnimate()
                .error(R.drawable.default_user_icon)
                .into(helper.getView<View>(R.id.iv_item_employee_logo) as ImageView)
        }
    }
}
