/*
 * Lays out a VIP screen made of mixed rows from one list of objects. getItemViewType picks a row
 * type from each element's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the raw element and the shared callback to whichever holder it receives.
 * The bottom holder is remembered when it is created, so getChildRecyclerView can return its
 * current inner recycler. The callback starts as a no-op and can be replaced at any time.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipBottomBean
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipContentBean
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipHeadBean
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipActionCallback
import com.brivomex.imaster.exhibit.mine.VIP.holder.VipBottomHolder
import com.brivomex.imaster.exhibit.mine.VIP.holder.VipContentHolder
import com.brivomex.imaster.exhibit.mine.VIP.holder.VipTopCardHolder
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView

class VipRecyclerAdapter(private val dataSet: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the most recently created bottom holder; it stays null until a bottom row has been
     * created.
     */
    private var categoryHolder: VipBottomHolder? = null

    /**
     * 回调接口
     */
    private var vipCallback: VipActionCallback = NoOpVipActionCallback()

    /**
     * 默认的空实现，避免空指针
     */
    private class NoOpVipActionCallback : VipActionCallback {
        override fun onDismiss() {}
        override fun onCodeEntered(code: String) {}
        override fun onConfirm() {}
    }

    companion object {
        const val SELECTE = 0
        const val SMS = 1
        const val ATTACHMENT = 2
    }


    /**
     * Any element that is not a head, content or bottom bean is shown with the head layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataSet[position] is VipHeadBean) {
            SELECTE
        }else if (dataSet[position] is VipContentBean) {
            SMS
        }else if (dataSet[position] is VipBottomBean) {
            ATTACHMENT
        } else SELECTE
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (i) {
            SELECTE -> {
                val v: View =
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.item_vip_top_card, viewGroup, false)
                return VipTopCardHolder(v)
            }

            SMS -> {
                val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_vip_content_list, viewGroup, false)
                return VipContentHolder(v)
            }

            ATTACHMENT -> {
                val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_vip_item_category, viewGroup, false)
                val holder = VipBottomHolder(v)
                // Saved so getChildRecyclerView can reach this row's inner list.
                categoryHolder = holder
                return holder
            }

            else -> {
                val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_vip_top_card, viewGroup, false)
                return VipTopCardHolder(v)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Dispatches on the holder's class, not on the view type; a holder of any other class is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is VipTopCardHolder -> {
                val bean: Any = dataSet[i]
                holder.bind(bean, vipCallback)
            }
            is VipContentHolder -> {
                val bean: Any = dataSet[i]
                holder.bind(bean, vipCallback)
            }
            is VipBottomHolder -> {
                val bean: Any = dataSet[i]
                holder.bind(bean, vipCallback)
            }
        }

    }

    /**
     * Only binds made after this call get the new callback; rows bound earlier were given the
     * previous one.
     */
    fun setVipCallback(callback: VipActionCallback) {
        this.vipCallback = callback
    }

    /**
     * Returns null until a bottom row has been created.
     */
    fun getChildRecyclerView(): ChildRecyclerView? {
        return categoryHolder?.currentRecycler
    }
}
