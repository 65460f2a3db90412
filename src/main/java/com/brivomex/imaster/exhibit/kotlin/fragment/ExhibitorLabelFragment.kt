/*
 * Label page for the exhibitor detail screen. It inflates its layout, keeps the tag container and
 * empty-view root, and on view creation registers its root view with the host activity's view
 * pager at position 1. The page tracks whether it has become visible once and clears its view
 * cache when its view is destroyed.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.BaseTitleFragment
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity
import com.zhy.autolayout.AutoLinearLayout

class ExhibitorLabelFragment : BaseTitleFragment() {

    override fun initData() {

    }
    private var tagRootView: AutoLinearLayout? = null
    private var emptyViewRoot: AutoLinearLayout? = null
    private var fragmentView: View? = null
    /** 记录数据是否已加载，避免重复加载 */
    private var isLabelsLoaded: Boolean = false
    /**
     * Maps integer keys to views and is emptied in onDestroyView.
     */
    val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.exhibitor_detail_label_fragment, container, false)
        tagRootView = fragmentView?.findViewById(R.id.tag_root_view)
        emptyViewRoot = fragmentView?.findViewById(R.id.index_exhibitor_empty_view_root)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
    }

    private fun updateViews() {
        if (mContext != null && mContext is ExhibitorDetailActivity) {
            (mContext as ExhibitorDetailActivity).viewPager.setObjectForPosition(fragmentView, 1)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The flag is set after the first visible call, so this branch runs at most once per
        // fragment instance.
        if (!isLabelsLoaded && isVisibleToUser) {
            loadExhibitorData()
            isLabelsLoaded = true
        }
    }

    private fun loadExhibitorData() {
        if (mContext is ExhibitorDetailActivity) {
            val exhibitorDetailActivity = mContext as ExhibitorDetailActivity
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The cache is cleared with the view, so no entry outlives the view hierarchy it came from.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
