/*
 * Shows the first-level filter labels for one source page, lets the user pick them through
 * LabelFilterAdapter, and passes the choice on according to that page. The page id from the intent
 * selects the page type, which is sent to the presenter, given to the adapter and used as the
 * cache key in LabelSelectCache. On confirm, submitSelection collects the picked ids, names and
 * non-empty filter rows. It saves the adapter's selection state for pages 13 and 10, then opens
 * the demand publish screen for 13 or returns the data as the activity result for 10 and 14.
 * onActivityResult feeds the answers from the second-level screen back into the adapter.
 */
package com.brivomex.imaster.exhibit.staff.filter.view;

import android.app.Activity;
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

import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.widget.EFTipsView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.demand.model.DemandModel;
import com.brivomex.imaster.exhibit.demand.view.DemandPublishActivity;
import com.brivomex.imaster.exhibit.filter.entity.LabelBean;
import com.brivomex.imaster.exhibit.model.request.TagData;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.FilterLabel2Response;
import com.brivomex.imaster.exhibit.staff.filter.FilterLabelContract;
import com.brivomex.imaster.exhibit.staff.filter.presenter.LabelFilterPresenter;
import com.brivomex.imaster.exhibit.staff.filter.label.LabelFilterAdapter;
import com.brivomex.imaster.exhibit.staff.filter.selection.LabelSelectCache;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FilterV2Activity extends EFBaseActivity implements FilterLabelContract.Callback2 {

    /** 标题 */
    @BindString(R.string.filter_title)
    String mStrTitleName;

    @BindString(R.string.filter_tip_choose_label)
    String mTipSelectEmpty;

    @BindView(R.id.tips_filter_header)
    EFTipsView mTipsView;

    @BindView(R.id.rv_filter_label)
    RecyclerView mRecyclerView;

    /** rv btn layout */
    @BindView(R.id.rv_btn)
    AutoRelativeLayout mRelativeOptBar;

    /**
     * Starts empty and is replaced by the list from each successful reply.
     */
    private List<LabelBean> labelBeans;
    private Unbinder butterKnifeUnbinder;

    private LabelFilterAdapter adapter;

    /**
     * view -> presenter
     */
    private FilterLabelContract.View2 presenter;

    /**
     * 跳转来源页面id
     */
    private int pageId;

    /**
     * Handed to the demand publish screen on confirm, and replaced by the model that comes back
     * with result 120, so the returned model is what goes out on the next confirm.
     */
    private DemandModel demandModel;

    private String pageType;

    public FilterV2Activity() {
        demandModel = new DemandModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent has to run before initView, which reads pageId and pageType.
        parseIntent();
        setContentView(R.layout.activity_main_filter_v3);
        butterKnifeUnbinder = ButterKnife.bind(this);
        labelBeans = new ArrayList<>();
        initView();
    }

    /** 解析跳转来源 */
    private void parseIntent() {
        // A missing extra counts as 13. Any page id other than 14, 13 or 10 leaves pageType null,
        // and that null is then sent as the label type and used as the cache key.
        pageId = getIntent().getIntExtra("pageId", 13);
        if (pageId == 14) {
            // 产品发布
            pageType = "PRODUCT_PUBLISH";
        } else if (pageId == 13) {
            // 需求发布
            pageType = "PERSON_PUBLISH";
        } else if (pageId == 10) {
            // 列表
            pageType = "PERSON_LIST";
        }
        // Only makes sure the shared cache exists; the returned instance is not kept.
        LabelSelectCache.getInstance();
    }

    private void initView() {
        initToolbar(R.drawable.back_navigate, "", true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initSubTitleName(mStrTitleName);

        // The presenter reports back to this activity through onLabelsLoaded or onError.
        presenter = new LabelFilterPresenter(this);

        if (pageId == 13) {
            // 需求发布
            mTipsView.setVisibility(View.VISIBLE);
        } else {
            mTipsView.setVisibility(View.GONE);
        }

        // With no network the request is not sent. The retry in showNetErrorRetry calls loadLabels
        // directly, with neither the network check nor the loading view.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingView();
            presenter.loadLabels(pageType);
        } else {
            showNetErrorRetry();
        }
    }

    private void showNetErrorRetry() {
        showNetErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadLabels(pageType);
            }
        });
    }

    @OnClick({R.id.btn_filter_confirm, R.id.btn_filter_reset})
    public void onSelectClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter_confirm:
                // confirm selection
                submitSelection(true);
                break;

            // Reset passes false, so page 13 skips the empty-selection toast. On pages 10 and 14,
            // reset still saves or returns the cleared selection and closes this screen.
            case R.id.btn_filter_reset:
                // reset selection
                if (adapter != null) {
                    // reset RV
                    adapter.clearSelection();
                    // cache
                    submitSelection(false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Nothing happens before an adapter exists, that is, before a reply with at least one label
     * has arrived.
     */
    private void submitSelection(boolean showToast) {
        if (adapter == null) {
            return;
        }
        String datas = adapter.getSelectedIds();
        ArrayList<FilterExhibitorData> filterData = adapter.buildExhibitorData();
        ArrayList<FilterExhibitorData> chooseFilterData = new ArrayList<>();
        // Only filter rows with at least one answer id are passed on.
        if (!ListUtils.isEmpty(filterData)) {
            for (FilterExhibitorData data : filterData) {
                if (!ListUtils.isEmpty(data.answerIds)) {
                    chooseFilterData.add(data);
                }
            }
        }

        LogUtils.debug("datas: " + datas);

        if (pageId == 13) {
            // 标签发布需求
            if (TextUtils.isEmpty(datas)) {
                if (showToast) {
                    showToast(mTipSelectEmpty);
                }
                return;
            } else {
                // The selection is cached before the publish screen opens. This screen is not
                // finished here, so it can receive that screen's result.
                saveSelection();

                String names = adapter.getSelectedNames();
                LogUtils.debug("tag id: " + datas);
                LogUtils.debug("tag name: " + names);
                // Ids and names are split on commas and paired by index, and the shorter array
                // sets the count. For example, ids "3,7,9" with names "A,B" give only (3, A) and
                // (7, B).
                String[] idsStr = TextUtils.split(datas, ",");
                String[] namesStr = TextUtils.split(names, ",");
                int length = Math.min(idsStr.length, namesStr.length);
                ArrayList<TagData> tagDatas = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    String id = idsStr[i];
                    String name = namesStr[i];
                    tagDatas.add(TagData.create(id, name));
                }
                // 转到需求发布
                DemandPublishActivity.start(this, tagDatas, chooseFilterData, demandModel);
            }
        } else if (pageId == 10) {
            // 列表
            saveSelection();
            // The launching intent is reused as the result, so its own extras, such as pageId, go
            // back along with data and filterData.
            Intent intent = getIntent();
            intent.putExtra("data", datas);
            intent.putParcelableArrayListExtra("filterData", chooseFilterData);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (pageId == 14) {
            // Unlike pages 13 and 10, page 14 does not save the selection to the cache before
            // returning.
            String names = adapter.getSelectedNames();
            Intent intent = getIntent();
            intent.putExtra("labelName", names);
            intent.putExtra("labelId", datas);
            intent.putParcelableArrayListExtra("filterData", chooseFilterData);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onLabelsLoaded(BaseResponse<FilterLabel2Response> baseResponse) {
        hiddenEmptyView();
        if (baseResponse.isSuccess()) {
            // 数据正确
            labelBeans = baseResponse.getData().getQuestionList();
            // With no labels, the confirm and reset bar is hidden, so submitSelection cannot be
            // reached.
            if (ListUtils.isEmpty(labelBeans)) {
                // 标签为空
                showNoneDataView();
                // 控制按钮显示
                mRelativeOptBar.setVisibility(View.GONE);
            } else {
                // 设置 按钮 显示
                mRelativeOptBar.setVisibility(View.VISIBLE);

                // A new adapter is built on each successful reply. Its last argument is the
                // reverse of the reply's isMultiple flag.
                adapter = new LabelFilterAdapter(this, labelBeans, pageType, !baseResponse.getData().isMultiple());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
            }
        } else {
            // 错误
            showToast(baseResponse.getMessage());
            // A reply that is not successful shows its message and then the same retry view that
            // onError shows.
            showNetErrorRetry();
        }
    }

    @Override
    public void onError(String msg) {
        // The message is not shown; only the retry view appears.
        showNetErrorRetry();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 130) {
            if (resultCode == 101) {
                // 重新发布 finish Activity
                finish();
            } else if (resultCode == 120) {
                // 返回当前页面 保留缓存（上一页面传值过来的缓存）
                if (data != null) {
                    // If the result lacks the extra, getSerializableExtra returns null and
                    // demandModel becomes null.
                    demandModel = (DemandModel) data.getSerializableExtra("demandModel");
                }
            }

        } else if (requestCode == 10) {
            // 二级页面返回
            if (resultCode == Activity.RESULT_OK) {
                // 数据有改变
                if (data != null && !ListUtils.isEmpty(data.getStringArrayListExtra("subItem")) && adapter != null) {
                    // Both positions are the ones LabelFilterActivity.start put into its intent,
                    // which comes back as the result. They are -1 when absent.
                    int itemPostion = data.getIntExtra("itemPostion", -1); // 一级
                    int levelTwoPostion = data.getIntExtra("levelTwoPosition", -1);// 二级
                    ArrayList<Integer> subItem = data.getIntegerArrayListExtra("subItem");
                    adapter.updateSelection(itemPostion, levelTwoPostion, subItem);
                }
            } else {
                // 未选择数据返回
                if (data != null) {
                    int itemPostion = data.getIntExtra("itemPostion", -1); // 一级
                    int levelTwoPostion = data.getIntExtra("levelTwoPosition", -1);// 二级
                    adapter.removeSelection(itemPostion, levelTwoPostion);
                }
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 保存选择的数据到内存中
     */
    private void saveSelection() {
        if (adapter != null) {
            // Stores the adapter's state under pageType, replacing any entry saved earlier for the
            // same page type.
            LabelSelectCache.getInstance().putEntry(pageType, adapter.getSelectionState());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and button listeners after the base teardown.
        butterKnifeUnbinder.unbind();
    }
}
