/*
 * Binds a VIP content item: a title, a tips line and a three-column grid of function packages. The
 * grid's adapter is built once, in init, over the holder's own items list. bind refills that list
 * and notifies the adapter instead of creating a new one, so the holder can be rebound. When there
 * are no packages, a buy tips row appears instead, and tapping it reports a fixed code to the
 * listener.
 */
package com.brivomex.imaster.exhibit.mine.VIP.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.mine.VIP.adapter.PackageListItemAdapter
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipContentBean
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipActionCallback
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.brivomex.imaster.exhibit.model.response.FunctionList
import com.zhy.autolayout.AutoLinearLayout

class VipContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView = itemView.findViewById<View>(R.id.item_tv_vip_content_title) as TextView
    val tipsView = itemView.findViewById<View>(R.id.item_tv_vip_content_tips) as TextView
    val buyTipsView = itemView.findViewById<View>(R.id.item_tv_vip_content_buy_tips) as TextView
    val buyTipsLayout = itemView.findViewById<View>(R.id.item_ll_vip_content_buy_tips) as AutoLinearLayout
    val recyclerView = itemView.findViewById<View>(R.id.item_rv_vip_content_list) as ChildRecyclerView
    /**
     * Shared with the adapter, so changes here show once notifyDataSetChanged runs.
     */
    private val items = ArrayList<FunctionList>()

    private var adapter: PackageListItemAdapter? = null


    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Three columns, filled top to bottom.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(layoutManager)
        adapter = PackageListItemAdapter(items, "CONTENT_DATE", itemView.context)
        recyclerView.setAdapter(adapter)
    }

    fun bind(`object`: Any, mListener: VipActionCallback) {
        // Objects other than VipContentBean are ignored and the view keeps its old content.
        val data = `object` as? VipContentBean ?: return
        titleView.text = data.title
        tipsView.text = data.title_tips

        // The buy tips row shows only when the package list is null or empty.
        if (data.getFunctionPackageList() != null && data.getFunctionPackageList()!!.size != 0) {
            buyTipsLayout.visibility = View.GONE
        } else {
            buyTipsLayout.visibility = View.VISIBLE
        }

        // The list is cleared first, so binding this holder again shows only this bean's entries.
        items.clear()
        data.getFunctionPackageList()?.let { items.addAll(it) }
        // The adapter outlives each bind, so the listener is replaced with the current one every
        // time.
        adapter?.setClickListener(mListener)
        recyclerView.adapter?.notifyDataSetChanged()

        // Tapping the tips sends the fixed code toPKList to the listener.
        buyTipsView.setOnClickListener { mListener.onCodeEntered("toPKList") }
    }

}
