/*
 * Pages a fixed list of ChildRecyclerView views. The tab titles come from a separate list, matched
 * by index. Pages are never taken out of the container, so each view stays attached once it has
 * been shown.
 */
package com.brivomex.imaster.exhibit.mine.VIP.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.brivomex.imaster.exhibit.mine.VIP.view.ChildRecyclerView
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse

class VipPagerAdapter(private val viewList: ArrayList<ChildRecyclerView>, private val tabTitleList:List<MemberRunctionPackageListResponse>): PagerAdapter(){

    override fun getCount(): Int {
        return viewList.size
    }


    /**
     * destroyItem leaves the page in place, so the view may still be a child here; it is removed
     * first so addView does not add it a second time.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view:View = viewList[position]
        if (container == view.parent){
            container.removeView(view)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 页面保留在容器中，不移除
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * tabTitleList needs an entry at every index of viewList, or this index lookup fails.
     */
    override fun getPageTitle(position: Int): CharSequence {

        return tabTitleList[position].membershipName

    }
}
