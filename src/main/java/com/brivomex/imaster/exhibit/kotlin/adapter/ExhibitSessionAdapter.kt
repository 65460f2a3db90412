/*
 * Reuses the linear exhibit binding from ExhibitLinearV2Adapter for session items. It then hides
 * the page-view and bottom rows and wires a live badge. The badge stores the exhibit's live id in
 * its tag and, when tapped, opens the live detail screen for that id.
 */
package com.brivomex.imaster.exhibit.kotlin.adapter

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.config.AppConfigManager
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearV2Adapter
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit
import com.brivomex.imaster.exhibit.utils.AppConstants

class ExhibitSessionAdapter(data: List<HomeRecommendExhibit>?) : ExhibitLinearV2Adapter(R.layout.list_item_main_exhibit_collection, data) {

    override fun convert(helper: BaseViewHolder, item: HomeRecommendExhibit) {
        bindLinearV2Exhibit(helper, item)
    }

    override fun bindLinearV2Exhibit(helper: BaseViewHolder, exhibit: HomeRecommendExhibit) {
        // The base binding runs first, so the visibility changes below override whatever it set.
        super.bindLinearV2Exhibit(helper, exhibit)
        helper.getView<RelativeLayout>(R.id.rl_item_pv).visibility = View.GONE
        helper.getView<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
        helper.setVisible(R.id.rl_bottom, false)

        // The badge shows only outside debug builds and only for a live exhibit.
        if (!AppConstants.isDebug) {
            if (exhibit.isLiveState) {
                helper.setVisible(R.id.ll_live, true)
            } else {
                helper.setVisible(R.id.ll_live, false)
            }
        } else {
            helper.setVisible(R.id.ll_live, false)
        }
        // The tag and listener are reset on every bind, so a recycled row opens the id of the
        // exhibit it now shows.
        helper.getView<View>(R.id.ll_live).tag = exhibit.liveId
        helper.getView<View>(R.id.ll_live).setOnClickListener { view -> onLiveClick(view) }

    }

    // The clicked view carries the live id in its tag
    private fun onLiveClick(view: View) {
        // If the tag is not a String, or not a number (for example "12a"), an exception is thrown.
        // It is caught and printed, and nothing opens.
        try {
            val liveId = view.tag as String
            AppConfigManager.openLiveDetail(mContext, liveId.toInt(), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
