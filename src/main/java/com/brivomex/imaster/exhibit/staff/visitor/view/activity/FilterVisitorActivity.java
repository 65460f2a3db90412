/*
 * Shows a visitor list narrowed by a filter code, inside a VistorFragment placed in the
 * fl_visitor_content container. start() puts dataType and filterCode into the launch intent.
 * onCreate binds resources, reads those extras, attaches the fragment with filterCode as its
 * keyword, and then builds the toolbar and subtitle bar. The filter button opens FilterV2Activity
 * with request code 17, and onActivityResult passes the returned filter list to the fragment and
 * refreshes it. Each onResume calls the fragment's hideFilterRoot.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;
import com.brivomex.imaster.exhibit.utils.TextLengthUtils;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;
import com.flyco.tablayout.widget.MsgView;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

public class FilterVisitorActivity extends EFBaseActivity {
    private TextView titleView;
    private TextView exhibitCountView;
    private Unbinder unbinder;


    @BindString(R.string.exhibit_title_name)
    String mDefaultTitle;

    @BindString(R.string.exhibit_search_keyword)
    String mExhibitSearchKeyword;

    @BindString(R.string.exhibit_search_result_length)
    String mExhibitCountTips;

    @BindString(R.string.exhibit_title_name)
    String mTitleName;

    @BindView(R.id.fl_visitor_content)
    android.widget.FrameLayout mFramelayout;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private int pageIndex = 1;

    private int pageSize = 1;

    /**
     * Read from the launch intent, and 0 when the extra is absent.
     */
    private int dataType;

    /**
     * Null when the launching intent has no filterCode extra.
     */
    private String filterCode;

    /**
     * Assigned in initViews from the inflated title bar and hidden in onActivityResult.
     */
    private MsgView filterUsedMsg;

    /**
     * Created in setupFragment, and onResume and onActivityResult call it, so both depend on
     * onCreate having run first.
     */
    private VistorFragment visitorFragment;

    /**
     * The extra keys written here must match the ones readIntentExtras reads back.
     */
    public static void start(Context context, int dataType, String filterCode) {
        Intent intent = new Intent(context, FilterVisitorActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("filterCode", filterCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list_filter);
        // Binding comes first because initViews reads the bound strings. readIntentExtras must run
        // before setupFragment and initViews, since both use filterCode.
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        setupFragment();
        initViews();
    }

    private void initViews() {

        View titlebarView = View.inflate(this, R.layout.activity_title_search_result, null);
        TextView tvSearchResultFilter = titlebarView.findViewById(R.id.tv_search_result_filter);
        filterUsedMsg = titlebarView.findViewById(R.id.mv_filter_used);
        titlebarView.findViewById(R.id.itv_exhibit_show_type).setVisibility(View.GONE);//事先隐藏切换布局
        // The navigation icon's click closes this screen through onBackClicked.
        initToolbar(R.drawable.back_navigate, titlebarView, true).setNavigationOnClickListener(view -> onBackClicked(view));

        View view = LayoutInflater.from(this).inflate(R.layout.subtitle_bar_exhibit_list_2, null);
        initSubTitleName(view);
        view.findViewById(R.id.iv_exhibit_show_type).setVisibility(View.GONE);//事先隐藏切换布局
        exhibitCountView = view.findViewById(R.id.tv_main_exhibit_count);
        titleView = view.findViewById(R.id.tv_title_name);
        // TextUtils.isEmpty is true for both null and zero length, so a missing or empty code
        // falls back to the default title string.
        CharSequence title = TextUtils.isEmpty(TextLengthUtils.asCharSequence(filterCode)) ? mDefaultTitle : TextLengthUtils.asCharSequence(filterCode);
        titleView.setText(title);
        StringUtils.setText(titleView, mExhibitSearchKeyword, title.toString());
        // The counter starts at 0. This method is public so the count can be updated later with
        // real numbers.
        updateExhibitCount(0);

        tvSearchResultFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FilterVisitorActivity.this, FilterV2Activity.class);
                // Request code 17 is the value onActivityResult checks for. Changing one without
                // the other stops filter results from reaching the fragment.
                intent.putExtra("pageId", 15);
                startActivityForResult(intent, 17);
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void readIntentExtras() {
        dataType = getIntent().getIntExtra("dataType", 0);
        filterCode = getIntent().getStringExtra("filterCode");
    }

    private void setupFragment() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Builds a two-column grid manager alongside the vertical list manager.
        gridLayoutManager = new GridLayoutManager(this, 2);
        visitorFragment = new VistorFragment();
        visitorFragment.setKeyword(filterCode);
        visitorFragment.setTrackEnabled(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_visitor_content, visitorFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        visitorFragment.hideFilterRoot();
    }

    public void updateExhibitCount(int count) {
        // The language check decides which setNum overload formats the count: a count of 5 goes in
        // as the int 5 or as the string "5".
        if (LanguageUtils.checkLanguage(this)) {
            StringUtils.setNum(exhibitCountView, mExhibitCountTips, count);
        } else {
            StringUtils.setNum(exhibitCountView, mExhibitCountTips, String.valueOf(count));
        }
    }

    //--------------------------------过滤器相关---------------------------------------
    private List<FilterExhibitorData> filterData;

    private String resultData;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results from the filter screen go further. Cancelled results and other
        // request codes leave the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            if (data != null) {
                resultData = data.getStringExtra("data");
                // May be null if the filter screen returned no "filterData" extra. It is passed to
                // the fragment unchanged.
                filterData = data.getParcelableArrayListExtra("filterData");
                LogUtils.debug("xyz result : " + filterData);
                // The new filter must be set before refresh so that the reload uses it.
                visitorFragment.setFilterData(filterData);
                visitorFragment.refresh();
            } else {
                // An accepted result without an intent hides the filter-used badge.
                filterUsedMsg.setVisibility(View.GONE);
            }

        }
    }
}
