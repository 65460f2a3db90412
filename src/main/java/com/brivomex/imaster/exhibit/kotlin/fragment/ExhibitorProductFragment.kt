/*
 * Shows the exhibits of one exhibitor as a paged list inside the exhibitor detail screen, and lets
 * the user open, collect, invite or message from each row. After the view is created, the fragment
 * builds the presenter and adapter, reads the exhibitor id from the host activity and asks the
 * presenter for the current page. The presenter answers through the ExhibitorView callbacks, which
 * fill the adapter, advance pageIndex and re-open the shouldLoad gate. Collect and uncollect
 * requests are serialized through collectingPosition, which the result callbacks reset.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.baselib.utils.FragmentStateUtils
import com.brivomex.imaster.baselib.utils.LogUtils
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.baselib.widget.EFEmptyView
import com.brivomex.imaster.baselib.utils.NetworkCheck
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.BaseTitleFragment
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitLinearAdapter
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.ExhibitorContract
import com.brivomex.imaster.exhibit.kotlin.fragment.presenter.ExhibitorListPresenter
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit
import com.brivomex.imaster.exhibit.utils.CollectionUtils
import com.brivomex.imaster.exhibit.utils.FuncNavigator
import com.brivomex.imaster.exhibit.utils.LoginGuard
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator
import com.brivomex.imaster.exhibit.widget.EFFooterLayout
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.zhy.autolayout.AutoFrameLayout

/**
 * 展商详情-展品列表
 */
class ExhibitorProductFragment : BaseTitleFragment(), ExhibitorContract.ExhibitorView {

    private var recyclerView: RecyclerView? = null

    private var adapter: ExhibitLinearAdapter? = null

    private var emptyView: EFEmptyView? = null

    private var rootView: View? = null

    private var presenter: ExhibitorContract.ExhibitorPresenter? = null
    private var exhibitorId: String? = null
    /**
     * Sentinel for collectingPosition meaning no collect or uncollect request is in flight.
     */
    private val noPosition = -1
    private var exhibits = ArrayList<HomeRecommendExhibit>()
    /**
     * Row index of the pending collect request; while it differs from noPosition, toggleCollect
     * refuses to start another request.
     */
    private var collectingPosition = noPosition
    private val firstPage = 1
    /**
     * Page number sent with the next request. It starts at firstPage and is incremented only after
     * a non-cache success.
     */
    private var pageIndex = firstPage
    /**
     * Gate for loadIfNeeded: it is cleared when a load starts there and set back to true by every
     * load callback.
     */
    private var shouldLoad = true
    private var filterId = 0
    private var questionList: List<FilterExhibitorData> = emptyList()

    private var isLoading = false

    /**
     * Lazy, so the resource is read on first use, when the dialog is built while the fragment is
     * attached.
     */
    private val exitDialogTitleProvider: String by lazy { resources.getString(R.string.dialog_tips_limit) }

    private fun getExitDialogTitle() = exitDialogTitleProvider

    private val exitDialogCancelProvider: String by lazy { resources.getString(R.string.dialog_btncancel) }

    private fun getExitDialogCancel() = exitDialogCancelProvider

    private val exitDialogContentProvider: String by lazy { resources.getString(R.string.dialog_limit_see_exhibit_content) }
    private fun getExitDialogContent() = exitDialogContentProvider

    private val exitDialogConfirmProvider: String by lazy { resources.getString(R.string.dialog_limit_see_exhibit_positive) }
    private fun getExitDialogConfirm() = exitDialogConfirmProvider

    override fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.exhibitor_detail_product_fragment, container, false)
        recyclerView = rootView?.findViewById(R.id.exhibitor_detail_product_recycler)
        emptyView = rootView?.findViewById(R.id.index_exhibitor_empty_view_root)
        return rootView
    }

    /**
     * The order matters: the presenter and adapter must exist and exhibitorId must be read before
     * loadProducts, which does nothing while exhibitorId is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenterAndAdapter()
        readExhibitorId()

        emptyView?.showLoading()

        loadProducts()


    }

    private fun initPresenterAndAdapter() {
        presenter = ExhibitorListPresenter(this)
        setupRecyclerView(exhibits)
        if (mContext is ExhibitorDetailActivity) {
            val detailActivity = mContext as ExhibitorDetailActivity
            // Hands the fragment's root layout to the host activity's pager for position 1. This
            // runs from onViewCreated, so the fragment's view is already set.
            detailActivity.viewPager.setObjectForPosition(view?.findViewById<AutoFrameLayout>(R.id.exhibitor_detail_product_root), 1)

        }
    }

    private fun setupRecyclerView(data: List<HomeRecommendExhibit>) {
        // Without a context no adapter is created, so every later adapter?. call in this fragment
        // does nothing.
        mContext ?: return

        adapter = ExhibitLinearAdapter(data)

        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter
        recyclerView?.isNestedScrollingEnabled = false

        adapter?.apply {
            openLoadAnimation()
            enableLoadMoreEndClick(true)
            setEnableLoadMore(true)
            // The load-more callback only runs noOp, so reaching the list end sends no request
            // from here. Further pages are requested through loadIfNeeded or loadProducts with the
            // current pageIndex.
            setOnLoadMoreListener({
				noOp()
            }, recyclerView)

            setOnItemClickListener { _, _, position ->
                val item = adapter!!.data[position]
                val exhibitorId = item.exhibitorId
                val exhibitId = item.id
                val scope = item.scope
                //scope 为 1 且不在库中时弹框提示
                if(scope!=null && scope== 1 && !item.inPool){
                    showInviteDialog(item)
                }else{
                    ExhibitDetailActivity.start(activity!!, exhibitorId, exhibitId)
                }
            }

            setOnItemChildClickListener { _, view, position ->
                val mData = adapter?.data
                when (view.id) {
                    R.id.rl_collection -> {
                        toggleCollect(position)
                    }
                    R.id.iv_item_invite -> {

                        // The fast-click check and the login guard both end the handler early.
                        // When LoginGuard returns true, nothing further happens for this tap.
                        if (ClickUtils.isFastClick()) {
                            return@setOnItemChildClickListener
                        }

                        if (LoginGuard.checkLoginAndRegistration(mContext)) {
                            return@setOnItemChildClickListener
                        }

                        // isInvite stops a second invitation: an already invited row only shows
                        // the repeat toast.
                        val flag = mData!![position].isInvite

                        if (!flag) {
                            val item = mData[position]
                            //统计邀约
                            val companyName = item.exhibitorName
                            val exhibitorId = item.exhibitorId.toString()
                            ActivityNavigator.trackEvent(mContext, "", exhibitorId)
                            val exhibitor = ExhibitorListData()
                            exhibitor.logoImage = item.iconUrl
                            exhibitor.name = item.exhibitorName
                            exhibitor.id = item.exhibitorId
                            FuncNavigator.inviteExhibitor(mContext, exhibitor)
                        } else {
                            showToast(getString(R.string.str_invite_repeat))
                        }
                    }
                    R.id.tv_item_im -> {
                        if (ClickUtils.isFastClick()) {
                            return@setOnItemChildClickListener
                        }

                        val mData1 = mData!![position]

                        if (LoginGuard.checkLoginAndRegistration(mContext)) {
                            return@setOnItemChildClickListener
                        }
                        val exhibitorId = mData1.exhibitorId

                        // A row without an exhibitor id cannot open the employee list, so the tap
                        // is ignored.
                        if (TextUtils.isEmpty(exhibitorId)) {
                            return@setOnItemChildClickListener
                        }

                        //跳转到员工列表
                        EmployeeListActivity.start(App.getInstance(),exhibitorId,mData1.atrLogo,"")
                    }
                    else -> {
                    }
                }
            }
        }

    }



    private fun noOp() {

    }

    /**
     * Starts one collect or uncollect at a time, and only when the network is connected. Example:
     * row 3 with collected false sends changeCollection(true, collectionId, "PRODUCT", id) and
     * sets collectingPosition to 3. onAddCollectionResult then updates row 3 and resets the
     * sentinel. A second tap before that result only writes a debug log.
     */
    private fun toggleCollect(position: Int) {
        if (NetworkUtils.isConnected(App.getInstance().applicationContext)) {
            if (collectingPosition == noPosition) {
                val item = adapter?.data?.get(position) ?: return
                ActivityNavigator.trackEvent(item.actorId)
                presenter?.changeCollection(!item.collected, item.collectionId, "PRODUCT", item.id)
                collectingPosition = position
            } else {
                LogUtils.debug(getString(R.string.toast_collect_wait))
            }
        } else {
            showToast(getString(R.string.toast_nouse))
        }
    }

    /**
     * exhibitorId stays null when the host is not ExhibitorDetailActivity, and then no list
     * request is ever sent.
     */
    private fun readExhibitorId() {
        if (mContext is ExhibitorDetailActivity) {
            val activity = mContext as ExhibitorDetailActivity
            exhibitorId = activity.exhibitorId
        }
    }


    /**
     * On success, the row saved in collectingPosition is marked collected and keeps the new
     * collectionId, so a later uncollect can send it. The try block catches index errors if the
     * list has changed size since the request. The sentinel is reset on both success and failure.
     */
    override fun onAddCollectionResult(success: Boolean, collectionId: String, msg: String) {
        if (success) {
            try {
                val exhibit = adapter?.data!![collectingPosition]
                exhibit?.let {
                    it.collected = true
                    it.collectionId = collectionId
                }
                adapter?.notifyItemChanged(collectingPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            showToast(getString(R.string.toast_collection_failed))
        }
        collectingPosition = noPosition
    }

    /**
     * Mirrors onAddCollectionResult but only clears the collected flag. The stored collectionId is
     * left on the item.
     */
    override fun onCancelCollectionResult(success: Boolean, collectionId: String, msg: String) {
        if (success) {
            try {
                val exhibit = adapter?.data!![collectingPosition]
                exhibit?.let {
                    it.collected = false
                }
                adapter?.notifyItemChanged(collectingPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            showToast(getString(R.string.toast_collection_failed))
        }
        collectingPosition = noPosition
    }

    /**
     * 查看受限时弹框提示
     */
    private fun showInviteDialog(item: HomeRecommendExhibit) {

        val dialog = AlertDialog.Builder(activity!!)
                .setTitle(getExitDialogTitle())
                .setMessage(getExitDialogContent())
                .setNegativeButton(getExitDialogCancel()) { dialog, which ->
                    dialog.dismiss()
                }

                .setPositiveButton(getExitDialogConfirm()) { dialog, which ->
                    if (LoginGuard.checkLoginAndRegistration(activity!!)) {
                        return@setPositiveButton
                    }

                    val flag = item.isInvite

                    if (!flag) {
                        val companyName = item.exhibitorName
                        val exhibitorId = item.exhibitorId.toString()
                        val exhibitor = ExhibitorListData()
                        exhibitor.logoImage = item.iconUrl
                        exhibitor.name = companyName
                        exhibitor.id = exhibitorId
                        FuncNavigator.inviteExhibitor(activity, exhibitor)
                    }
                    dialog.dismiss()
                }
                .create()

        // AlertDialog creates its buttons only when shown, so the theme color is applied in the
        // show listener rather than right after create.
        dialog.setOnShowListener { dialog1 ->
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeUtils.getThemeColor())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeUtils.getThemeColor())
        }

        // Touching outside does not close the dialog; only its two buttons do.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    override fun onLoadFirstDataEmpty(isLoadCache: Boolean) {
        shouldLoad = true
        isLoading = false
        emptyView?.showNoData()
    }

    /**
     * The callback flags are reset before the invalid-state check, so a detached fragment can
     * still load again later. A cached first page ends load-more without a footer and keeps
     * pageIndex. A fresh page with more results keeps load-more open. A fresh last page ends
     * load-more and adds the footer. Example: the first network page with more results moves
     * pageIndex from 1 to 2.
     */
    override fun onLoadFirstDataSuccess(isLoadCache: Boolean, isHasMorePage: Boolean, datas: Collection<*>?) {
        shouldLoad = true
        isLoading = false

        if (FragmentStateUtils.isInvalid(this)) {
            return
        }
        adapter?.removeAllFooterView()
        adapter?.notifyDataSetChanged()

        if (CollectionUtils.isEmpty(datas)) {
            emptyView?.showNoData()
        } else {
            emptyView?.hide()
            adapter?.setNewData(datas as MutableList<HomeRecommendExhibit>)
            if (isLoadCache) {
                adapter?.loadMoreEnd(true)
            } else if (isHasMorePage) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd(true)
                adapter?.addFooterView(EFFooterLayout(context))
            }
            if (!isLoadCache) {
                pageIndex++
            }
        }
    }

    /**
     * The pageIndex parameter shadows the field, so this.pageIndex is the counter that is
     * advanced. New rows are appended after the existing ones, and the end footer is added again
     * only when no further page exists.
     */
    override fun onLoadMoreDataSuccess(pageIndex: Int, isHasMorePage: Boolean, datas: Collection<*>?) {
        shouldLoad = true
        isLoading = false

        if (FragmentStateUtils.isInvalid(this)) {
            return
        }

        adapter?.apply {
            removeAllFooterView()
            addData(datas as MutableList<HomeRecommendExhibit>)
            notifyDataSetChanged()
            if (isHasMorePage) {
                loadMoreComplete()
            } else {
                loadMoreEnd(true)
                addFooterView(EFFooterLayout(context))
            }
        }
        this.pageIndex++
    }

    /**
     * Failures of a cache load change nothing on screen. A first-stage failure shows the network
     * error view, whose retry checks the network and then reloads with the unchanged pageIndex. A
     * later-page failure only marks the adapter's load-more as failed.
     */
    override fun onLoadDataFailed(isLoadCache: Boolean, pageIndex: Int, isFirstStage: Boolean, msg: String?) {
        shouldLoad = true
        isLoading = false
        if (FragmentStateUtils.isInvalid(this)) {
            return
        }
        if (!isLoadCache) {
            if (isFirstStage) {
                emptyView?.showNetworkErrorText {
                    if (NetworkCheck.checkNetwork(mContext)) {
                        emptyView?.showLoading()
                        loadProducts()
                    }
                }
            } else {
                adapter?.loadMoreFail()
            }
        }
    }

    /**
     * The request carries the current page, the stored filter questions and the filter id. Filters
     * applied earlier therefore stay in force for later pages.
     */
    private fun loadProducts() {
        if (exhibitorId != null) {
            presenter?.loadExhibitors(exhibitorId!!, pageIndex, questionList, filterId)
        }
    }

    /**
     * 应用筛选
     */
    fun applyFilter(questionList: ArrayList<FilterExhibitorData>, filterId: Int) {
        // A new filter starts again from the first page; later pages keep the same questions.
        pageIndex = firstPage
        // Both values are stored for later loadProducts calls, and this call requests the first
        // page right away.
        this.filterId = filterId
        this.questionList = questionList
        if (exhibitorId != null) {
            presenter?.loadExhibitors(exhibitorId!!, pageIndex, questionList, this.filterId)
        }
    }

    /**
     * While a request started here is pending, shouldLoad stays false, so repeated calls do not
     * send duplicate requests until a callback sets it back to true.
     */
    fun loadIfNeeded() {
        if (shouldLoad) {
            shouldLoad = false
            loadProducts()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
