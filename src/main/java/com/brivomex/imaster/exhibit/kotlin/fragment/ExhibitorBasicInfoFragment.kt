/*
 * Builds the exhibitor basic-info page: a tag group for the labels and one ExhibitorDetailText row
 * per detail entry, or an empty-state view when both lists are empty. The lists arrive through
 * setData, either from a caller or from loadExhibitorData, which copies them from the hosting
 * ExhibitorDetailActivity the first time the fragment is shown. If setData runs before the view
 * exists, the lists are only stored, and onViewCreated draws them later through updateViews. Each
 * drawing pass also registers the root view with the activity's view pager at position 0.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.BaseTitleFragment
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo
import com.brivomex.imaster.exhibit.utils.CollectionUtils
import com.brivomex.imaster.exhibit.utils.DensityUtils
import com.brivomex.imaster.exhibit.widget.ExhibitorDetailText
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout
import com.zhy.autolayout.AutoLinearLayout

class ExhibitorBasicInfoFragment : BaseTitleFragment() {

    override fun initData() {
    }

    /**
     * infoRootView receives the detail rows and tagRootView the single label group; setData
     * empties both before it redraws.
     */
    private var infoRootView: AutoLinearLayout? = null
    private var tagRootView: AutoLinearLayout? = null
    private var emptyViewRoot: AutoLinearLayout? = null
    private var fragmentView: View? = null
    private var infoTitleView: TextView? = null
    private var tagTitleView: TextView? = null

    /**
     * Both stay null until setData stores them.
     */
    private var details: List<ExhibitorDetailInfo>? = null
    private var labels: List<String>? = null

    /** 记录数据是否已加载，避免重复加载 */
    private var isLabelsLoaded: Boolean = false
    val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.exhibitor_detail_basic_info_fragment, container, false)
        infoRootView = fragmentView?.findViewById(R.id.info_root_view)
        emptyViewRoot = fragmentView?.findViewById(R.id.index_exhibitor_empty_view_root)
        infoTitleView = fragmentView?.findViewById(R.id.tv_title_exhibitor_info)
        tagTitleView = fragmentView?.findViewById(R.id.tv_title_exhibitor_tag)
        tagRootView = fragmentView?.findViewById(R.id.tag_root_view)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
    }

    /**
     * Appends to the containers without clearing them first, so a caller that redraws must empty
     * them first, as setData does. For example, 3 details and no labels hide the tag title, show
     * the info title and add 3 rows.
     */
    private fun updateViews() {
        // Hands this page's root view to the activity's pager for slot 0.
        if (mContext != null && mContext is ExhibitorDetailActivity) {
            (mContext as ExhibitorDetailActivity).viewPager.setObjectForPosition(fragmentView, 0)
        }

        // The empty view is shown only when both lists are empty, and then both section titles are
        // hidden.
        if (CollectionUtils.isEmpty(details) && CollectionUtils.isEmpty(labels)) {
            tagTitleView?.visibility = View.GONE
            infoTitleView?.visibility = View.GONE
            emptyViewRoot?.visibility = View.VISIBLE
        } else {
            emptyViewRoot?.visibility = View.GONE

            if (!CollectionUtils.isEmpty(labels)) {
                tagTitleView?.visibility = View.VISIBLE
                addLabelGroup(tagRootView, labels)
                // 添加标签数据
            } else {
                tagTitleView?.visibility = View.GONE
            }

            if (!CollectionUtils.isEmpty(details)) {
                infoTitleView?.visibility = View.VISIBLE
                // One row per detail, in list order; the !! relies on the emptiness check just
                // above.
                details!!.forEach {
                    val textView = ExhibitorDetailText(mContext)
                    textView.setExhibitorData(it, mContext)
                    infoRootView?.addView(textView)
                }
            } else {
                infoTitleView?.visibility = View.GONE
            }
        }
    }

    /**
     * 设置详情和标签数据
     */
    fun setData(details: List<ExhibitorDetailInfo>, allLabels: List<String>) {
        this.details = details
        this.labels = allLabels
        // 视图已创建时重新绘制
        if (fragmentView != null) {
            // Clearing first keeps a second setData call from stacking duplicate rows and tag
            // groups.
            infoRootView?.removeAllViews()
            tagRootView?.removeAllViews()
            updateViews()
        }
    }


    /**
     * 添加标签布局
     */
    private fun addLabelGroup(viewGroup: ViewGroup?, labels: List<String>?) {
        if (!CollectionUtils.isEmpty(labels)) {
            // Inflated with no parent; the row gets its layout params when addView attaches it to
            // viewGroup.
            val labelView = LayoutInflater.from(activity).inflate(R.layout.item_exhibitor_detail_label_h, null)
            val nameView = labelView.findViewById<TextView>(R.id.tv_item_label_name)
            val tagLayout = labelView.findViewById<TagFlowLayout>(R.id.tag_item_label_tag)
            // Only the tag flow of this row layout is used; its name text stays hidden.
            nameView.visibility = View.GONE
            setupTagAdapter(labels, tagLayout)
            viewGroup?.addView(labelView)
        }
    }

    private fun setupTagAdapter(labels: List<String>?, tagFlowLayout: TagFlowLayout) {
        val mLayoutInflater = LayoutInflater.from(activity)
        // The adapter inflates one tag view per label string.
        val tagAdapter = ExhibitorLabelAdapter(labels, mLayoutInflater, tagFlowLayout)
        tagFlowLayout.setAdapter(tagAdapter)
        tagFlowLayout.isClickable = false
    }


    class ExhibitorLabelAdapter(list: List<String>?, private val mLayoutInflater: LayoutInflater, private val tagFlowLayout: TagFlowLayout)
        : TagAdapter<String>(list) {
        /**
         * Delegates to createLabelView; position is passed along but not used there.
         */
        override fun getView(parent: FlowLayout, position: Int, o: String): View {
            return createLabelView(parent, position, o)
        }

        fun createLabelView(parent: FlowLayout, position: Int, o: String): View {
            // Passes tagFlowLayout as the parent so the layout params are resolved, but does not
            // attach; the flow layout adds the view itself.
            val view = mLayoutInflater.inflate(R.layout.item_follow_label_new, tagFlowLayout, false)

            val tv_gzname = view.findViewById<TextView>(R.id.tv_gzname)
            // The stroke background's sizes are given in dp (90 and 0.6) and converted to pixels
            // with the application context.
            tv_gzname.background = ThemeUtils.createStrokeDrawable(DensityUtils.dp2px(App.getInstance(), 90f), DensityUtils.dp2px(App.getInstance(), 0.6f))
            tv_gzname.text = o
            return view
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads once, on the first call that reports the page visible, and then sets the flag so
        // later visibility changes do not reload.
        if (!isLabelsLoaded && isVisibleToUser) {
            loadExhibitorData()
            isLabelsLoaded = true
        }
    }

    /**
     * When the host is not an ExhibitorDetailActivity nothing loads, but the caller still sets
     * isLabelsLoaded.
     */
    private fun loadExhibitorData() {
        if (mContext is ExhibitorDetailActivity) {
            val activity = mContext as ExhibitorDetailActivity
            val tDetails = activity.detailList
            val tLabels = activity.allLabels
            setData(tDetails, tLabels)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The cache is emptied whenever the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
