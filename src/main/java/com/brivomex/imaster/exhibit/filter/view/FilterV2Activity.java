/*
 * Shows a filter screen whose label list comes from the presenter and, on confirm, hands the
 * user's picks back to the launching screen as a result intent. onCreate reads the user role,
 * picks the layout, maps the pageId extra to a requestType and tagType, binds views and starts
 * loading. onLabelsLoaded then builds the LabelFilterAdapter, which onSelectClick later resets or
 * submits. submitSelection branches on role and pageId to choose which extras to fill, and saves
 * the adapter's selection in the LabelSelectorNew singleton under tagType so it can be restored
 * later. Level-two choices come back from LabelFilterActivity through onActivityResult with
 * request code 10 and are written into the adapter.
 */
package com.brivomex.imaster.exhibit.filter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.widget.EFTipsView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.filter.FilterContract;
import com.brivomex.imaster.exhibit.filter.adapter.LabelFilterAdapter;
import com.brivomex.imaster.exhibit.filter.presenter.LabelPresenter;
import com.brivomex.imaster.exhibit.filter.entity.LabelBean;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.FilterLabelResponse;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.CustomerServiceView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FilterContract.FilterView so the LabelPresenter can report label loading success or
 * failure back to this screen.
 */
public class FilterV2Activity extends EFBaseActivity implements FilterContract.FilterView {
    @BindView(R.id.rv_filter_label)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_btn)
    AutoRelativeLayout mRelativeOptBar;
    @BindView(R.id.view_customer_service)
    CustomerServiceView mServiceView;
    @BindView(R.id.tips_filter_header)
    EFTipsView mTipsView;
    //------------------------ String ----------
    @BindString(R.string.filter_title)
    String mTitleName;
    @BindString(R.string.filter_tip_choose_label)
    String mTipChooseLabel;

    private NetworkUtils networkUtils;
    private FilterContract.FilterPresenter presenter;
    private LabelFilterAdapter adapter;
    /**
     * Starts empty and is replaced by the loaded list: getList() for audience users,
     * getQuestionList() for others.
     */
    private List<LabelBean> labelBeans;
    /**
     * Keys the saved selection and, for audience users, is handed to the adapter; it can differ
     * from requestType, e.g. audience pageId 14 loads PRODUCT_LIST labels but saves under
     * SEARCH_EXHIBIT.
     */
    private String tagType;
    /**
     * Sent to the presenter with scope to choose which labels are loaded.
     */
    private String requestType;
    /**
     * Read once in onCreate; it picks the layout, the pageId default and every role branch below.
     */
    private Boolean isAudience;
    private int pageId;
    private Unbinder unbinder;

    /**
     * Passed with requestType on every label load; only the audience pageId 15 case reads it from
     * the SCOPE extra, otherwise it stays 0.
     */
    public int scope = 0;

    /**
     * Returned by back navigation and by the pageId 12/13 submit paths; only the audience pageId
     * 12 path fills filterExhibitors before returning it.
     */
    private DemandModel demandModel = new DemandModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The role must be known before setContentView, because the two roles use different
        // layouts.
        isAudience = UserHelper.getInstance().isAudience();
        setContentView(isAudience ? R.layout.activity_main_filter_v2 : R.layout.activity_main_filter_exhibter_v2);
        // Must run before initViews, which reads pageId, requestType and scope.
        initPageTypes();
        unbinder = ButterKnife.bind(this);
        labelBeans = new ArrayList<>();
        initViews();
    }

    /**
     * 根据 pageId 初始化 请求类型
     */
    private void initPageTypes() {
        // Audience pages default to pageId 11; each listed id sets both requestType and tagType,
        // and any unlisted id falls through to ACTOR_DETAILS.
        if (isAudience) {
            pageId = getIntent().getIntExtra("pageId", 11);
            if (pageId == 11) {
                requestType = "PRODUCT_LIST";
                tagType = "PRODUCT_LIST";
            } else if (pageId == 10) {
                requestType = "ACTOR_LIST";
                tagType = "ACTOR_LIST";
            } else if (pageId == 12) {
                requestType = "ACTOR_PUBLISH";
                tagType = "ACTOR_PUBLISH";
            } else if (pageId == 14) {
                requestType = "PRODUCT_LIST";
                tagType = "SEARCH_EXHIBIT";
            } else if (pageId == 13) {
                requestType = "ACTOR_LIST";
                tagType = "SEARCH_EXHIBITOR";
            } else if (pageId == 15) {
                requestType = "PRODUCT_DETAILS";
                tagType = "SEARCH_EXHIBITOR";
                scope = getIntent().getIntExtra("SCOPE", 0);
            } else {
                requestType = "ACTOR_DETAILS";
                tagType = "ACTOR_DETAILS";
            }
        } else {
            // Non-audience pages default to pageId 13. Only 15 sets tagType here; for 13 and 14
            // tagType stays null, and any other id also leaves requestType null.
            pageId = getIntent().getIntExtra("pageId", 13);
            LogUtils.debug("dddddddddd " + pageId);
            if (pageId == 14) {
                requestType = "PRODUCT_PUBLISH";
            } else if (pageId == 13) {
                requestType = "PERSON_PUBLISH";
            } else if (pageId == 15) {
                requestType = "PERSON_LIST";
                tagType = "PERSON_LIST";
            }
        }
        LabelSelectorNew.getInstance();
    }

    /**
     * 初始化布局视图
     */
    private void initViews() {
        // Back navigation still reports RESULT_OK with the current demandModel, so the caller gets
        // a result even without confirming.
        initToolbar(R.drawable.back_navigate, "", true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("demandModel", demandModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // A non-empty pageTitle extra overrides the default filter title string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("pageTitle"))) {
            initSubTitleName(getIntent().getStringExtra("pageTitle"));
        } else {
            initSubTitleName(mTitleName);
        }
        networkUtils = new NetworkUtils();
        presenter = new LabelPresenter(this);
        // The header tip shows for pageId 12 and 13 in either role.
        if (pageId == 12 || pageId == 13) {
            mTipsView.setVisibility(View.VISIBLE);
        } else {
            mTipsView.setVisibility(View.GONE);
        }
        // With no network the load is skipped and the error view's retry listener repeats the same
        // request.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingView();
            presenter.loadFilterLabels(requestType, scope);
        } else {
            showNetError();
        }
    }

    /**
     * 请求错误处理
     */
    private void showNetError() {
        // The retry reuses requestType and scope as set in initPageTypes and does not show the
        // loading view again.
        this.showNetErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadFilterLabels(requestType, scope);
            }
        });
    }

    @OnClick({R.id.btn_filter_reset, R.id.btn_filter_confirm})
    public void onSelectClick(View view) {
        switch (view.getId()) {
            // Reset only clears the adapter's current picks; nothing is saved or returned until
            // confirm.
            case R.id.btn_filter_reset:
                AnalyticsTracker.getInstance().onEvent("searchBuyer_filter_reset");
                if(adapter!= null){
                    adapter.reset();
                }
                break;
            case R.id.btn_filter_confirm:
                AnalyticsTracker.getInstance().onEvent("searchBuyer_filter_ok");
                // true lets the empty-selection toast appear on pages that require a label.
                submitSelection(true);
                break;
            default:
                break;
        }
    }

    /**
     * 点击确定处理
     */
    private void submitSelection(boolean isShowTip) {
        // Before labels load there is no adapter, so confirm does nothing.
        if (adapter == null) {
            return;
        }
        // A comma-separated id string from the adapter; it is empty when nothing is picked.
        String datas = adapter.getSelectedTagIds();
        LogUtils.debug("datas: " + datas);
        ArrayList<FilterExhibitorData> actorSelectLabels = adapter.getSelectedExhibitorData();
        ArrayList actor = new ArrayList();
        // Keeps only exhibitor filter entries that have at least one answer id, so questions left
        // blank are not sent back.
        if (!CollectionUtils.isEmpty(actorSelectLabels)) {
            for (FilterExhibitorData item : actorSelectLabels) {
                if (!CollectionUtils.isEmpty(item.answerIds)) {
                    actor.add(item);
                }
            }
        }
        LogUtils.debug("actor:  " + actor.toString());

        if (isAudience) {
            // pageId 12 requires at least one label; with none it returns early and the screen
            // stays open.
            if (pageId == 12) {
                if (TextUtils.isEmpty(datas)) {
                    if (isShowTip) {
                        showToast(mTipChooseLabel);
                    }
                    return;
                }
                saveSelectedItems();
                LogUtils.debug("选中的标签:  " + datas);

                demandModel.filterExhibitors = actor;
                String name = adapter.getSelectedTagNames();
                LogUtils.debug("tag id: " + datas);
                LogUtils.debug("tag name: " + name);
                // Ids and names are split in parallel and paired by index; if the counts differ
                // the extra entries are dropped, e.g. ids "5,8" with names "A" yield one tag (5,
                // A).
                String[] tagsId = TextUtils.split(datas, ",");
                String[] tagsName = TextUtils.split(name, ",");
                int size = Math.min(tagsId.length, tagsName.length);
                ArrayList postTags = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    postTags.add(TagData.create(tagsId[i], tagsName[i]));
                }
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra("dataTags", postTags);
                intent.putParcelableArrayListExtra("dataTagsNew", actor);
                intent.putExtra("demandModel", demandModel);
                setResult(RESULT_OK, intent);
                finish();
            } else if (pageId == 11 || pageId == 14) {
                saveSelectedItems();
                Intent intent = getIntent();
                intent.putExtra("data", datas);
                intent.putExtra("data_type", "TAG_INDEX_PRODUCT");
                intent.putParcelableArrayListExtra("dataFilter", actor);
                setResult(RESULT_OK, intent);
                finish();
            } else if (pageId == 10 || pageId == 13) {
                saveSelectedItems();
                Intent intent = getIntent();
                intent.putExtra("data_type", "TAG_INDEX_EXHIBITOR");
                intent.putParcelableArrayListExtra("dataFilter", actor);
                setResult(RESULT_OK, intent);
                finish();
            } else if (pageId == 15) {
                saveSelectedItems();
                LogUtils.debug("筛选展商下展品 datas: " + datas + " actorSelectLabels: " + actor);
                Intent intent = getIntent();
                intent.putExtra("data", datas);
                intent.putExtra("data_type", "TAG_INDEX_PRODUCT");
                intent.putParcelableArrayListExtra("dataFilter", actor);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // Non-audience pageId 13 mirrors the audience pageId 12 path, including the
            // required-label check, but does not set demandModel.filterExhibitors.
            if (pageId == 13) {
                if (TextUtils.isEmpty(datas)) {
                    if (isShowTip) {
                        showToast(mTipChooseLabel);
                    }
                    return;
                }
                saveSelectedItems();
                String name = adapter.getSelectedTagNames();
                LogUtils.debug("tag id: " + datas);
                LogUtils.debug("tag name: " + name);
                String[] tagsId = TextUtils.split(datas, ",");
                String[] tagsName = TextUtils.split(name, ",");
                int size = Math.min(tagsId.length, tagsName.length);
                ArrayList postTags = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    postTags.add(TagData.create(tagsId[i], tagsName[i]));
                }
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra("dataTags", postTags);
                intent.putParcelableArrayListExtra("dataTagsNew", actor);
                intent.putExtra("demandModel", demandModel);
                setResult(RESULT_OK, intent);
                finish();
            } else if (pageId == 15) {
                // Uses the filterData key rather than dataFilter, and TAG_INDEX_VISTOR as
                // data_type.
                saveSelectedItems();
                LogUtils.debug("dev handleResultData " + actor);
                Intent intent = getIntent();
                intent.putExtra("data", datas);
                intent.putExtra("data_type", "TAG_INDEX_VISTOR");
                intent.putParcelableArrayListExtra("filterData", actor);
                setResult(RESULT_OK, intent);
                finish();
            } else if (pageId == 14) {
                // pageId 14 checks the adapter's validation tip first; a non-empty tip is shown
                // and blocks the result. This path does not call saveSelectedItems.
                String tip = adapter.getValidationTip();
                if (!TextUtils.isEmpty(tip)) {
                    showToast(tip);
                    return;
                }
                String name = adapter.getSelectedTagNames();
                Intent intent = getIntent();
                intent.putExtra("labelName", name);
                intent.putExtra("labelId", datas);
                intent.putParcelableArrayListExtra("filterData", actor);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onLabelsLoaded(BaseResponse<FilterLabelResponse> labelResponse) {
        // The loading view is hidden before either outcome is shown.
        hiddenEmptyView();
        if (labelResponse.isSuccess()) {
            LogUtils.debugTagged("dev", labelResponse.toString());
            // Audience users read the list field and other users the questionList field of the
            // same response.
            labelBeans = (isAudience ? labelResponse.getData().getList() : labelResponse.getData().getQuestionList());
            // An empty list shows the no-data view, hides the option bar and leaves adapter null.
            if (CollectionUtils.isEmpty(labelBeans)) {
                showNoneDataView();
                mRelativeOptBar.setVisibility(View.GONE);
            } else {
                mRelativeOptBar.setVisibility(View.VISIBLE);
                // Audience adapters get tagType and are single-select when the response says
                // multi-select is off; other adapters get requestType and are never single-select.
                adapter = isAudience ? new LabelFilterAdapter(this, labelBeans, tagType, !labelResponse.getData().isMultSelector())
                        : new LabelFilterAdapter(this, labelBeans, requestType, false);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
            }
        } else {
            // A failed response shows its message and then the retry view.
            showToast(labelResponse.getMessage());
            showNetError();
        }
    }

    @Override
    public void onLabelsFailed(String err) {
        showNetError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 on request 110 or 130 closes this screen as well.
        if (requestCode == 110 && resultCode == 101) {
            finish();
        }else if(requestCode == 130 && resultCode == 101){
            finish();
        } else if (requestCode == 10){
            if(resultCode == RESULT_OK){
                // An OK result with a non-empty subItem list replaces the stored level-two picks
                // for that item; positions default to -1 when missing.
                if (data != null && !CollectionUtils.isEmpty(data.getStringArrayListExtra("subItem"))&& adapter!=null) {
                    int itemPosition = data.getIntExtra("itemPostion",-1);
                    int levelTwoPosition = data.getIntExtra("levelTwoPosition",-1);
                    ArrayList<Integer> selectedSet = data.getIntegerArrayListExtra("subItem");
                    adapter.setLevelTwoSelection(itemPosition, levelTwoPosition, selectedSet);
                }
            }else{
                //用户点击返回或者其他情况下回调返回的非OK，删除缓存中二级选项勾选数值
                if(data!=null){
                    // A non-OK result, sent by reset or an empty confirm in LabelFilterActivity,
                    // clears the stored level-two picks for that item.
                    int itemPosition = data.getIntExtra("itemPostion",-1);
                    int levelTwoPosition = data.getIntExtra("levelTwoPosition",-1);
                    adapter .clearLevelTwoSelection(itemPosition,levelTwoPosition);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stores the adapter's selection in the shared LabelSelectorNew under tagType, where
     * LabelFilterActivity and later visits read it back; does nothing before labels load.
     */
    private void saveSelectedItems() {
        if (adapter != null) {
            LabelSelectorNew.getInstance().putSelectItems(tagType, adapter.getSelectEntry());
        }
    }

    /**
     * Lets other screens drop a page's saved selection by its key; a null or empty name is
     * ignored.
     */
    public static void clearLabelSelection(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        LabelSelectorNew.getInstance().clear(pageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and button listeners set up by FilterV2Activity_ViewBinding.
        unbinder.unbind();
        LocalHelper.getPostVideoPath();
    }
}
