/*
 * Binds the bottom item of the VIP list: one tab and one page per membership level, each page a
 * grid of that level's functions, plus a buy button. bind builds the pages from a VipBottomBean
 * and picks the level the user holds as the selected one. It then calls refreshPageHeights, which
 * the page-change listener in init also calls on every swipe. refreshPageHeights sizes the pager
 * and outer layout from the shown level's function count and sets the button text by comparing the
 * shown level with the held one, so it needs bind to have run with data first.
 */
package com.brivomex.imaster.exhibit.mine.VIP.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.androidkun.xtablayout.XTabLayout
import com.bumptech.glide.Glide
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.mine.VIP.adapter.VipPagerAdapter
import com.brivomex.imaster.exhibit.mine.VIP.bean.VipBottomBean
import com.brivomex.imaster.exhibit.mine.VIP.callback.VipActionCallback
import com.brivomex.imaster.exhibit.mine.VIP.view.CategoryView
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse
import com.liu.languagelib.LanguageUtils
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.zhy.autolayout.AutoLinearLayout

class VipBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var listener: VipActionCallback? = null
    private val tabLayout = itemView.findViewById<View>(R.id.item_vip_bottom_tabs) as XTabLayout
    private val viewPager = itemView.findViewById<View>(R.id.item_vip_bottom_viewPager) as ViewPager
    private val bottomLayout = itemView.findViewById<View>(R.id.item_vip_bottom_ll) as AutoLinearLayout
    private val buyButton = itemView.findViewById<View>(R.id.item_tv_vip_level_buy) as TextView
    private val noneDataLayout = itemView.findViewById<View>(R.id.item_ll_none_data_root) as AutoLinearLayout
    private val noneDataIcon = itemView.findViewById<View>(R.id.item_iv_none_data_icon) as ImageView
    private var bottomBean: VipBottomBean? = null
    /**
     * Index of the level whose isWhetherMember() is true, or the pager's item at bind time if none
     * is; null until the first bind with data, and not cleared by later binds.
     */
    private var selectedIndex: Int? = null
    /**
     * One page per level in level order, so a tab position indexes both pages and
     * getVipBootemInfo().
     */
    val pages = ArrayList<ChildRecyclerView>()
    /**
     * The page now shown; set by bind and on each page change.
     */
    var currentRecycler: ChildRecyclerView? = null
        private set

    /**
     * Only the held level's custom tab sets these, and each createTabView call replaces them.
     */
    private var tabTitleView: TextView? = null//tab上面的title
    private var tabIconView: ImageView? = null//tab上面的icon

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Before the first bind with data there are no pages and no bean to size from.
                if (pages.isEmpty()) {
                    return
                }
                currentRecycler = pages[position]
                refreshPageHeights(position)
            }
        })
    }

    //刷新界面的高度
    fun refreshPageHeights(currentItem: Int) {
        //重置pager高度
        viewPager.layoutParams.height = 0
        //重置buy按钮是否显示
        buyButton.visibility = View.GONE
        //重置整体的高度
        bottomLayout.layoutParams.height = 0
        //总高度
        var totalHeight = (ClickUtils.dp2px(itemView.context, 110f) * (Math.ceil(bottomBean?.getVipBootemInfo()?.get(currentItem)?.functionList?.size!!.toDouble() / 3) + 1)).toInt()
        // totalHeight above allows one 110dp row per three functions plus one more row: 7
        // functions give ceil(7/3)+1 = 4 rows, 440dp. It needs a non-null functionList for
        // currentItem, or the !! throws.
        if (selectedIndex != null) {
            //buy按钮状态
            var buttonText = ""
            //续费状态
            if (bottomBean?.getVipBootemInfo()!!.get(currentItem)?.membershiplevel == bottomBean?.getVipBootemInfo()!!.get(selectedIndex!!)?.membershiplevel) {
                // The shown level is the one the user holds, so the action is renewal.
                buttonText = App.getInstance().getString(R.string.mine_vip_text_renew)
            }
            if (bottomBean?.getVipBootemInfo()!!.get(currentItem)?.membershiplevel == bottomBean?.getVipBootemInfo()!!.get(selectedIndex!!)?.membershiplevel
                && bottomBean?.getVipBootemInfo()!!.get(currentItem)?.membershiplevel == bottomBean?.getVipBootemInfo()!!.get(0)?.membershiplevel) {
                buttonText = App.getInstance().getString(R.string.mine_vip_text_renew)
            }
            //升级权益
            if (bottomBean?.getVipBootemInfo()!!.get(currentItem)?.membershiplevel!! > bottomBean?.getVipBootemInfo()!!.get(selectedIndex!!)?.membershiplevel!!) {
                // A higher level than the held one is offered as an upgrade.
                buttonText = App.getInstance().getString(R.string.mine_vip_text_upgrade_rights)
            }
            //最高等级
            if (bottomBean?.getVipBootemInfo()!!.get(bottomBean!!.getVipBootemInfo().size - 1)?.membershiplevel == bottomBean?.getVipBootemInfo()!!.get(selectedIndex!!)?.membershiplevel) {
                // When the held level equals the last level's, this text replaces any set above,
                // on every page.
                buttonText = App.getInstance().getString(R.string.mine_vip_highest_level)
            }
            // Stays empty for a lower level unless the held level is the highest; the click
            // handler ignores empty text.
            buyButton.text = buttonText

           //tabLayout的文字颜色
            if (currentItem != selectedIndex) {
                // tabTitleView belongs to the custom view of the member's tab only. If no custom
                // tab was created, nothing is recolored.
                tabTitleView?.setTextColor(Color.parseColor("#6E7580"))
            } else {
                tabTitleView?.setTextColor(Color.parseColor("#0F1826"))
            }

            // The button shows only for the held level or higher, and adds its space: 440dp grows
            // to 525dp.
            if (bottomBean?.getVipBootemInfo()!!.get(currentItem)?.membershiplevel!! >= bottomBean?.getVipBootemInfo()!!.get(selectedIndex!!)?.membershiplevel!!) {
                buyButton.visibility = View.VISIBLE
                totalHeight += ClickUtils.dp2px(itemView.context, 85f)
            }
        }

        val params = viewPager.layoutParams
        // The pager gets only the grid rows, without the extra row counted in totalHeight: 7
        // functions give 3 rows, 330dp.
        params.height = (ClickUtils.dp2px(itemView.context, 110f) * (Math.ceil(bottomBean?.getVipBootemInfo()?.get(currentItem)?.functionList?.size!!.toDouble() / 3))).toInt()
        bottomLayout.layoutParams.height = totalHeight
    }

    /**
     * Ignores any object that is not a VipBottomBean, keeping the earlier state.
     */
    fun bind(`object`: Any, mListener: VipActionCallback) {
        val data = `object` as? VipBottomBean ?: return
        // Pages are rebuilt on each bind, and visibilities reset in case an earlier bind showed
        // the placeholder.
        pages.clear()
        noneDataLayout.visibility = View.GONE
        tabLayout.visibility = View.VISIBLE
        viewPager.visibility = View.VISIBLE
        // With no level list, or an empty one, an empty placeholder is shown instead. Tapping its
        // icon calls onConfirm.
        if (data.getVipBootemInfo().isNullOrEmpty()) {
            noneDataLayout.visibility = View.VISIBLE
            tabLayout.visibility = View.GONE
            viewPager.visibility = View.GONE
            noneDataIcon.setOnClickListener { mListener.onConfirm() }
            return
        }
        this.bottomBean = data
        this.listener = mListener
        val levelList: List<MemberRunctionPackageListResponse> = bottomBean!!.getVipBootemInfo()!!
        for (i in 0 until levelList.size) {
            val info: MemberRunctionPackageListResponse = levelList[i]
            // If several levels are marked, the last one wins.
            if (levelList[i].isWhetherMember()) {//已开通
                selectedIndex = i
            }
            val recyclerView = CategoryView(itemView.context, info.functionList, mListener)
            pages.add(recyclerView)
        }
        // The level list is not empty here, so pages[0] exists.
        currentRecycler = pages[viewPager.currentItem]
        // Read before the new adapter is set; it becomes the selection when no level is held.
        val selectedIndex = viewPager.currentItem
        viewPager.adapter = VipPagerAdapter(pages, bottomBean!!.getVipBootemInfo()!!)
        // Tabs are built from the new adapter, one per page.
        tabLayout.setupWithViewPager(viewPager)
        if (this.selectedIndex == null) {
            this.selectedIndex = selectedIndex
        } else {
           //设置选中的等级
            val tab = tabLayout.getTabAt(this.selectedIndex!!)
            // Only the held level's tab gets a custom view; createTabView also stores its title
            // view, which refreshPageHeights recolors.
            if (tab != null) {
                val name = levelList[this.selectedIndex!!].membershipName
                tab.setCustomView(createTabView(name))
            }
        }
       //设置高度
        viewPager.currentItem = this.selectedIndex!!
        refreshPageHeights(this.selectedIndex!!)

        buyButton.setOnClickListener {
            // Empty text means this level has no buy action.
            if ("" == buyButton.text) return@setOnClickListener
            var buttonText = buyButton.text
            val condition = App.getInstance().getString(R.string.mine_vip_renew)
            // Text containing the renew string sends the renew code; any other text sends the
            // upgrade code.
            mListener.onCodeEntered(if (buttonText.indexOf(condition) != -1) "我的VIP页面我要续费按钮" else "我的VIP页面升级权益按钮")
        }
    }


    /**
     * 描述： 创建tab的自定义view
     *
     * @param title
     * @return
     */
    fun createTabView(title: String): View {
        val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_vip_bottom_tablayout_icon_text, null)
        // Kept in fields so refreshPageHeights can recolor this title; a later call replaces them.
        tabTitleView = view.findViewById<View>(R.id.tv_item_pk_tablayout_title) as TextView
        tabIconView = view.findViewById<View>(R.id.iv_vip_pk_icon) as ImageView
        tabTitleView!!.text = title
        tabTitleView!!.setTextColor(Color.parseColor("#0F1826"))
        // Language type 1 loads one icon, any other value loads the other.
        if (LanguageUtils.getLanguageType(App.getContext()) == 1) {
            Glide.with(App.getContext()).load(R.drawable.item_vip_pk_icon).dontAnimate().into(tabIconView!!)
        } else {
            Glide.with(App.getContext()).load(R.drawable.item_vip_pk_icon_en).dontAnimate().into(tabIconView!!)
        }
        return view


    }
}
