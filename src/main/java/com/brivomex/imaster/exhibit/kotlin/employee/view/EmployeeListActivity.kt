/*
 * Shows a paged, pull-to-refresh list of an exhibitor's employees. A tap either returns the chosen
 * employee to the caller or opens a one-to-one chat. Loads go through the presenter, whose
 * callbacks update the adapter, the refresh spinner and the empty or error views. pageIndex is
 * shared state: loadFirstPage resets it to 1, each non-empty page advances it, and load-more
 * requests whatever page it currently holds. onCreate reads the extras before initViews because
 * initViews checks isSelect and starts the first load.
 */
package com.brivomex.imaster.exhibit.kotlin.employee.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivomex.fashionshow.publicaudience.kotlin.employee.adapter.EmployeeListAdapter
import com.brivomex.imaster.baselib.utils.ClickUtils
import com.brivomex.imaster.baselib.utils.LogUtils
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.EFBaseActivity
import com.brivomex.imaster.exhibit.data.UserHelper
import com.brivomex.imaster.exhibit.kotlin.employee.EmployeeContract
import com.brivomex.imaster.exhibit.kotlin.employee.presenter.EmployeePresenter
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData
import com.brivomex.imaster.exhibit.point.Statistics
import com.brivomex.imaster.exhibit.point.StatisticsAction
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity

class EmployeeListActivity : EFBaseActivity(), EmployeeContract.ContractView {

    /**
     * Exhibitor id from the launching intent, sent as exhibitorId; if the extra is missing, an
     * empty string is sent instead.
     */
    private var actorData: String? = null
    private var actorLogo: String? = null
    /**
     * Only the exact string "true" turns on selection mode; null, "" or any other value means chat
     * mode.
     */
    private var isSelect:String? =null
    private val presenter: EmployeeContract.ContractPresenter by lazy { EmployeePresenter(this) }

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.rv_content)!! }
    private val refreshView by lazy { findViewById<SwipeRefreshLayout>(R.id.srl_refresh)!! }
    private val titleName by lazy { resources.getString(R.string.exhibitor_employee_list_title) }
    private var adapter: EmployeeListAdapter? = null
    /**
     * Next page to request, starting at 1; after two successful non-empty loads it is 3.
     */
    private var pageIndex = 1
    private var pageSize = 10

    companion object {

        /**
         * NEW_TASK lets callers start this screen from a non-Activity context; the three values
         * travel as string extras that readIntentExtras reads back.
         */
        @Statistics(function = StatisticsAction.STATISTIC_IM)
        fun start(context: Context, targetUserId: String, actorLogo: String? ,isSelect: String?) {
            val intent = Intent(context, EmployeeListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("actorData", targetUserId)
            intent.putExtra("actorLogo", actorLogo)
            intent.putExtra("isSelect", isSelect)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_list)

        readIntentExtras()

        initViews()
        bindListeners()
    }

    private fun readIntentExtras() {
        actorData = intent.getStringExtra("actorData")
        actorLogo = intent.getStringExtra("actorLogo")
        isSelect = intent.getStringExtra("isSelect")
    }

    private fun initViews() {
        val toolbar = initToolbar(R.drawable.back_navigate, "", false)
        initSubTitleName(titleName)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        showLoadingView()
        adapter = EmployeeListAdapter(java.util.ArrayList<Any>())
        // Load-more calls loadNextPage, which reuses the current pageIndex; the increment happens
        // only when a non-empty page arrives.
        adapter!!.setOnLoadMoreListener({
            LogUtils.debug("eeee onLoadMoreRequested  ")
            loadNextPage()
        }, recyclerView)

        if ("true" == isSelect) {
            adapter?.hideIndicator = true
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        refreshView.setColorSchemeColors(ThemeUtils.getThemeColor(), ContextCompat.getColor(refreshView.context, R.color.colorPrimaryDark))
        loadFirstPage()
    }

    private fun bindListeners() {
        refreshView.setOnRefreshListener {
            loadFirstPage()
        }
        adapter?.setOnItemClickListener { baseQuickAdapter, view, position ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener

            val bean = adapter?.data?.get(position) as ReceptionDetailData.ListBean?
            bean?.let {
                if ("true" == isSelect) {
                    // 选择模式：把选中的接待人员返回给调用方
                    intent.putExtra("receptionName" , bean.name)
                    intent.putExtra("receptionId" , bean.id)
                    setResult(Activity.RESULT_OK , intent)
                    finish()
                } else {
                    // An employee with no easemobAccount counts as offline: a toast is shown and
                    // no chat opens.
                    if (TextUtils.isEmpty(bean.easemobAccount)) {
                        showToast(resources.getString(R.string.exhibitor_consulting_offline))
                        return@setOnItemClickListener
                    }
                    // The chat is keyed by userAccountId, not easemobAccount; the identity type is
                    // "Audience" only when UserHelper reports an audience user.
                    val identityType = if (UserHelper.getInstance().isAudience) "Audience" else "NoAudience";
                    TUIC2CChatActivity.startChatActivity(it.userAccountId, it.name, identityType)
                }
            }
        }
    }

    override fun showError(message: String?) {
        refreshView.isRefreshing = false
        if (message != null) {
            showToast(message)
        }
        // A null adapter or an empty list means nothing has loaded yet, so the full-screen error
        // view offers a retry from page 1; otherwise only the load-more footer shows the failure.
        if (adapter?.data?.isEmpty() ?: true) {
            showNetErrorView(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    loadFirstPage();
                }
            });
        } else {
            adapter?.loadMoreFail()
        }
    }

    private fun loadFirstPage() {
        pageIndex = 1
        presenter.loadEmployees(actorData ?: "", pageIndex, pageSize)
    }

    private fun loadNextPage() {
        presenter.loadEmployees(actorData ?: "", pageIndex, pageSize)
    }

    /**
     * Whether to replace or append depends on pageIndex, which still holds the page just
     * requested. For example, the first load runs with pageIndex 1, replaces the list and advances
     * it to 2; the next load-more then appends page 2.
     */
    override fun showReceptionDetail(data: ReceptionDetailData) {
        refreshView.isRefreshing = false

        val list = data.list
        // An empty page leaves pageIndex unchanged, so the next load asks for the same page again.
        if (list.size > 0) {
            if (pageIndex == 1) {
                adapter?.setNewData(list as List<Any>);
            } else {
                if (data.size>0){
                    adapter?.addData(list);
                }
            }
            pageIndex++
        }

        // Nothing loaded shows the empty view; isHasNextPage false ends load-more; otherwise the
        // footer is reset for the next page.
        if (adapter?.data?.size!! == 0) {
            adapter!!.loadMoreEnd();
            showNoneDataView()
        } else if (!data.isHasNextPage){
            adapter!!.loadMoreEnd();
            hiddenEmptyView()
        } else {
            hiddenEmptyView()
            adapter!!.loadMoreComplete();
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's most recent request when the screen is destroyed.
        presenter.execute()
    }
}
