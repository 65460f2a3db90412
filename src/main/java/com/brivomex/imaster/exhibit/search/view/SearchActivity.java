/*
 * Runs a keyword search screen that shows saved search history and hot keywords from the server as
 * rows of tags. A keyword that is typed, or tapped in either row, launches a filter screen.
 * onCreate binds the views, reads whether the user is an audience member, then calls initViews,
 * which creates the presenter, loads history and, when online, asks the presenter for hot-keyword
 * page pageIndex. The presenter answers through showKeywords and onHistorySaved. Every search path
 * ends in doSearch, which first saves the keyword under a preference key chosen by searchType;
 * keyword, searchType, historyKeywords, hotKeywordPages and pageIndex are shared across these
 * callbacks.
 */
package com.brivomex.imaster.exhibit.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.FilterExhibitorActivity;
import com.brivomex.imaster.exhibit.model.response.SearchKeywordData;
import com.brivomex.imaster.exhibit.search.SearchContract;
import com.brivomex.imaster.exhibit.search.adapter.ChooseSearchTypeAdapter;
import com.brivomex.imaster.exhibit.search.presenter.SearchPresenter;
import com.brivomex.imaster.exhibit.staff.visitor.view.activity.FilterVisitorActivity;
import com.brivomex.imaster.exhibit.utils.KeyboardUtils;
import com.brivomex.imaster.exhibit.utils.analytics.ActivityNavigator;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;
import com.brivomex.imaster.exhibit.widget.tag.TagAdapter;
import com.brivomex.imaster.exhibit.widget.tag.TagFlowLayout;
import com.liu.languagelib.LanguageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends EFBaseActivity implements SearchContract.View2 {

    /**
     * Filled in initViews from the bound strings. buildSearchTypeList reads this array, data and
     * searchTypeIds by the same index, so index i of each describes one popup entry. data and
     * searchTypeIds must be at least as long as this array.
     */
    public String[] searchTypeNames = new String[2];
    public final int data[] = {R.drawable.ssy_zzpzss_icon, R.drawable.ssy_zzszss_icon};
    public final int[] searchTypeIds = {12, 11};
    @BindView(R.id.searchView)
    EditText mEditSearchView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tagflow_hot_layout)
    TagFlowLayout tagflowHotLayout;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tagflow_history_layout)
    TagFlowLayout tagflowHistoryLayout;
    @BindView(R.id.ll_root_view)
    AutoLinearLayout mRootView;
    @BindView(R.id.tv_search_check_type)
    TextView mTextSearchTypeChecked;
    @BindString(R.string.search_none_search_data_tips)
    String mNoneSearchDataTips;
    @BindView(R.id.ll_search_type_root)
    AutoLinearLayout mSearchTypeRoot;
    @BindView(R.id.itv_search_choose_type_indicator)
    IconFontTextView mIconChooseIndicator;
    @BindView(R.id.iv_search_data_clear)
    ImageView mImageClear;
    @BindString(R.string.toast_handle_success)
    String mTipClearSuccess;
    @BindView(R.id.tv_search_refresh_icon)
    IconFontTextView mIconRefreshView;
    @BindView(R.id.tv_search_clear_history_icon)
    IconFontTextView mIconRemoveView;
    /**
     * Comes from the "pageId" extra and is changed by the type popup. It selects the preference
     * keys in loadHistory, saveHistory and onHistoryClean.
     */
    private int searchType;
    private String keyword;
    private List<SearchKeywordData.PageListBean> hotKeywordPages;
    private String historyText;
    @BindColor(R.color.title_color)
    int mTextNormalColor;
    @BindString(R.string.search_tip_choose_search_type)
    String mTipChooseSearchType;
    private ChooseSearchTypeAdapter searchTypeAdapter;
    private ListPopupWindow typePopup;
    @BindString(R.string.search_type_exhibits)
    String mStrExhibits;
    @BindString(R.string.search_type_exhibitors)
    String mStrExhibitors;
    @BindString(R.string.search_type_visitor)
    String mStrVisitor;
    private TagAdapter<String> historyAdapter;
    /**
     * Starts as an empty array so setupHistoryTags always has something to wrap, even with no
     * saved history. Tag clicks index into it by position.
     */
    private String[] historyKeywords = new String[0];
    private SearchContract.Presenter presenter;
    private Unbinder unbinder;
    private boolean isAudience;
    private int popupYOffset;
    /**
     * Page number sent to presenter.search. showKeywords advances it or resets it to 1, and
     * onHistorySaved resets it to 1.
     */
    private int pageIndex = 1;
    int themeColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        unbinder = ButterKnife.bind(this);
        isAudience = UserHelper.getInstance().isAudience();

        // initViews must run first: it creates the presenter and fills historyKeywords, and
        // setupHistoryTags wraps that array in its adapter.
        initViews();
        setupHistoryTags();

        setupSearchListeners();
    }

    private void setupSearchListeners() {
        mEditSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search, and only with non-blank
                // text. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = mEditSearchView.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        doSearch(keyword);
                    }
                }
                return false;
            }
        });
        mEditSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                if (TextUtils.isEmpty(s)) {
                    mImageClear.setVisibility(View.GONE);
                } else {
                    mImageClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (isAudience) {
            mEditSearchView.setHint(getString(R.string.str_search_hint_visitor));
        } else {
            mEditSearchView.setHint(getString(R.string.str_search_hint_exhibitor));
        }
    }

    private void doSearch(String text) {

        // Repeated fast taps are dropped, and so is empty text, so no history is saved for them.
        if (ClickUtils.isFastClick()) return;

        if (TextUtils.isEmpty(text)) return;
        // History is saved before navigating, under the key that matches the current searchType.
        saveHistory(text);
        ActivityNavigator.trackSearch(SearchActivity.this, text);
        ActivityNavigator.closeSearch(SearchActivity.this);
        // Both branches pass 11 and the keyword. Audience users reach FilterExhibitorActivity
        // through the "dataType" and "filterCode" extras; other users go through
        // FilterVisitorActivity.start.
        if (isAudience) {
            Intent intent = new Intent(this, FilterExhibitorActivity.class);
            intent.putExtra("dataType", 11);
            intent.putExtra("filterCode", text);
            startActivity(intent);
        } else {
            FilterVisitorActivity.start(this, 11, text);
        }
    }

    private void initViews() {
        // Index 0 pairs with id 12 and index 1 with id 11 in buildSearchTypeList.
        searchTypeNames[0] = mStrExhibits;
        searchTypeNames[1] = mStrExhibitors;
        popupYOffset = ClickUtils.dp2px(this, 7.0F);


        // Defaults to 10 when the extra is absent. 10 is neither 11 nor 12, so loadHistory then
        // reads the "history_vistor" key.
        searchType = getIntent().getIntExtra("pageId", 10);
        themeColor = ThemeUtils.getThemeColor();

        initToolbar(R.drawable.back_navigate, "", true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        presenter = new SearchPresenter(this);
        mIconChooseIndicator.setTextColor(themeColor);
        // Needs the presenter created above. It leaves the combined history string in historyText.
        loadHistory();
        if (!TextUtils.isEmpty(historyText)) {
            // Saved keywords are joined by "#&&#", so "shoes#&&#lamps" splits into two entries
            // before StringUtils.distinct. The layout is made visible only when history exists.
            historyKeywords = StringUtils.distinct(historyText.split("#&&#"));
            tagflowHistoryLayout.setVisibility(View.VISIBLE);
        }
        mIconRefreshView.setTextColor(themeColor);
        mIconRemoveView.setTextColor(themeColor);


        // Hot keywords are requested only when the network is available; the result arrives in
        // showKeywords.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.search(pageIndex);
        }
        // Makes the root able to take focus, so focus can leave the search field.
        resetRootFocus();
    }

    private void loadHistory() {
        // For types 11 and 12 the history is the exhibit list followed by the exhibitor list. The
        // separator is added only when both are non-empty, so ex "a" with empty er gives "a", and
        // both set gives "a#&&#b". For any other type, an empty visitor history leaves historyText
        // unchanged.
        if (searchType == 12 || searchType == 11) {
            String ex = presenter.getHistory(this, "history_exhibit");
            String er = presenter.getHistory(this, "history_exhibitor");
            if (TextUtils.isEmpty(ex)) {
                historyText = er;
            } else if (TextUtils.isEmpty(er)) {
                historyText = ex;
            } else {
                historyText = ex + "#&&#" + er;
            }
        } else {
            String history = presenter.getHistory(this, "history_vistor");
            if (!TextUtils.isEmpty(history)) {
                historyText = history;
            }
        }
    }

    private void showSearchTypePopup(View view, int offset) {
        // The popup is built on the first call and reused afterwards; later calls only show it
        // again.
        if (typePopup != null) {
            typePopup.show();
        } else {
            typePopup = new ListPopupWindow(this);
            typePopup.setSoftInputMode(16);
            typePopup.setPromptPosition(1);
            // The popup is 88 dp wide when the language is Chinese and 128 dp wide otherwise.
            if (LanguageUtils.isChinese(this)) {
                typePopup.setWidth(ClickUtils.dp2px(this, 88));
            } else {
                typePopup.setWidth(ClickUtils.dp2px(this, 128));
            }
            typePopup.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
            typePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_gray_f6_bg));

            typePopup.setHorizontalOffset(0);
            typePopup.setVerticalOffset(offset);
            typePopup.setListSelector(getResources().getDrawable(R.drawable.selector_search_pop_item));
            typePopup.setAnchorView(view);
            // Choosing an entry copies its id into searchType and its name into the type label,
            // then closes the popup.
            typePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (searchTypeAdapter != null) {
                        ChooseSearchTypeAdapter.Entry type = (ChooseSearchTypeAdapter.Entry) searchTypeAdapter.getItem(i);
                        if (type != null) {
                            searchType = type.id;
                            mTextSearchTypeChecked.setText(type.name);
                            if (typePopup != null && typePopup.isShowing()) {
                                typePopup.dismiss();
                            }
                        }
                    }
                }
            });
            // The click listener reads searchTypeAdapter when a click happens, so creating the
            // adapter after the listener is fine.
            searchTypeAdapter = new ChooseSearchTypeAdapter(buildSearchTypeList());
            typePopup.setAdapter(searchTypeAdapter);
            typePopup.show();
        }
    }

    /**
     * Returns true only when it closed a popup that was showing. onClickSearchTarget uses this to
     * toggle the popup.
     */
    private boolean dismissSearchTypePopup() {
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Builds one entry per name, taking the icon and id at the same index.
     */
    private List<ChooseSearchTypeAdapter.Entry> buildSearchTypeList() {
        List<ChooseSearchTypeAdapter.Entry> typeList = new ArrayList<>();
        for (int i = 0; i < searchTypeNames.length; i++) {
            ChooseSearchTypeAdapter.Entry entry = new ChooseSearchTypeAdapter.Entry();
            entry.name = searchTypeNames[i];
            entry.icon = data[i];
            entry.id = searchTypeIds[i];
            typeList.add(entry);
        }
        return typeList;
    }

    private void setupHistoryTags() {
        final LayoutInflater mInflater = LayoutInflater.from(this);

        historyAdapter = new TagAdapter<String>(historyKeywords) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a TextView inflated from the keyword item layout, without attaching
                // it to the parent.
                TextView tv = (TextView) mInflater.inflate(R.layout.main_tag_item_key_word, tagflowHistoryLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagflowHistoryLayout.setAdapter(historyAdapter);
        tagflowHistoryLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads the historyKeywords field when the tap happens, using the tapped position.
                String texKeyword = historyKeywords[position];
                keyword = texKeyword;
                doSearch(texKeyword);
                return false;
            }
        });
    }

    private void setupHotTags() {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Wraps whatever list showKeywords last stored in hotKeywordPages.
        TagAdapter<SearchKeywordData.PageListBean> hotAdapter = new TagAdapter<SearchKeywordData.PageListBean>(hotKeywordPages) {

            @Override
            public View getView(FlowLayout parent, int position, SearchKeywordData.PageListBean bean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.main_tag_item_key_word, tagflowHotLayout, false);
                tv.setText(bean.getKeyword());
                return tv;
            }
        };
        // The layout is null after unbind, so a late presenter callback returns here without
        // touching views.
        if (tagflowHotLayout == null) return;
        tagflowHotLayout.setAdapter(hotAdapter);
        tagflowHotLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Looks up the tapped position in the current hotKeywordPages list.
                String texKeyword = hotKeywordPages.get(position).getKeyword();
                keyword = texKeyword;
                doSearch(texKeyword);
                return false;
            }
        });
    }

    @OnClick(R.id.ll_search_type_root)
    public void onClickSearchTarget(View view) {
        switch (view.getId()) {
            case R.id.ll_search_type_root:
                // Works as a toggle: a tap closes an open popup, otherwise it opens the popup
                // below the type label, shifted by popupYOffset.
                if (!dismissSearchTypePopup())
                    showSearchTypePopup(mTextSearchTypeChecked, popupYOffset);
                break;
            default:

                break;
        }
    }

    private void saveHistory(String keyword) {
        // Only types 12, 11 and 13 have history keys; any other value saves nothing.
        if (searchType == 12) {
            presenter.saveHistory(this, keyword, "history_exhibit");
        } else if (searchType == 11) {
            presenter.saveHistory(this, keyword, "history_exhibitor");
        } else if (searchType == 13) {
            LogUtils.debug("xyz save history  query: " + keyword);
            presenter.saveHistory(this, keyword, "history_vistor");
        }
    }


    @OnClick(R.id.tv_search_confirm)
    public void onSearchConfirm(View view) {
        keyword = mEditSearchView.getText().toString().trim();
        LogUtils.debug("xyz  onSearchConfirm  searchCode: " + keyword);
        // Blank input after trimming shows a tip instead of searching. The analytics event is sent
        // only for real searches.
        if (!TextUtils.isEmpty(keyword)) {
            AnalyticsTracker.getInstance().trackEvent("searchBtn_click", "search_content", keyword);

            doSearch(keyword);
        } else {
            showToast(mNoneSearchDataTips);
        }
    }

    @OnClick(R.id.tv_main_search_clean)
    public void onHistoryClean(View view) {
        // Types 11 and 12 clear both keys, matching the combined history that loadHistory builds
        // for them.
        if (searchType == 11 || searchType == 12) {
            SpUtils.removeValue(this, "history_exhibitor");
            SpUtils.removeValue(this, "history_exhibit");
        } else {
            SpUtils.removeValue(this, "history_vistor");
        }
        showToast(mTipClearSuccess);
        tagflowHistoryLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_huanyipi)
    public void setTvHuanyipi() {
        // Requests the current pageIndex, which showKeywords may have advanced. Offline, it shows
        // a toast instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            AnalyticsTracker.getInstance().trackEvent("search_change_click");
            presenter.search(pageIndex);
        } else {
            showToast(getResources().getString(R.string.toast_nouse));
        }
    }

    @OnClick(R.id.iv_search_data_clear)
    public void onDataClear() {
        // Setting empty text fires onTextChanged, which hides the clear icon.
        mEditSearchView.setText("");
    }

    @Override
    public void onError() {

    }

    @Override
    public void showKeywords(boolean isHistory, List<SearchKeywordData.PageListBean> pageBean, boolean isHot) {
        // The hot list is replaced on every call. pageIndex changes only when isHistory is false:
        // it goes up when isHot is true and resets to 1 otherwise. For example, from page 1 a call
        // with (false, list, true) makes the next refresh ask for page 2.
        hotKeywordPages = pageBean;
        if (!isHistory) {
            if (isHot) {
                pageIndex++;
            } else {
                pageIndex = 1;
            }
        }
        setupHotTags();

    }

    /**
     * searchType 11 代表 参展商 12 代表 展品 13 代表观众
     * 若是11 或者12  代表搜索历史 为两者的合集
     * 否则 代表历史为观众历史
     */
    @Override
    public void onHistorySaved(String keyword) {
        if (tagflowHistoryLayout == null) return;
        // Old tag views are removed before a new adapter is set.
        tagflowHistoryLayout.removeAllViews();
        tagflowHistoryLayout.setVisibility(View.VISIBLE);

        // History is read again from the presenter so the newly saved keyword appears.
        // historyKeywords keeps its old value when the read is empty.
        loadHistory();
        if (!TextUtils.isEmpty(historyText)) {
            historyKeywords = StringUtils.distinct(historyText.split("#&&#"));
        }

        final LayoutInflater mInflater = LayoutInflater.from(this);

        historyAdapter = new TagAdapter<String>(historyKeywords) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.main_tag_item_key_word, tagflowHistoryLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagflowHistoryLayout.setAdapter(historyAdapter);
        tagflowHistoryLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String texKeyword = historyKeywords[position];
                SearchActivity.this.keyword = texKeyword;
                doSearch(texKeyword);

                return false;
            }
        });

        // After history changes, the hot keywords restart from page 1.
        pageIndex = 1;
        loadHotKeywords();
    }

    private void loadHotKeywords() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.search(pageIndex);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On ACTION_DOWN, a touch outside the focused EditText hides the keyboard and makes the
        // root focusable; the event is then dispatched normally. Other actions go to the window
        // first and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // isOutsideEditText returns true only for a non-null EditText, so view is set
                    // here.
                    assert view != null;
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    //清除焦点
                    resetRootFocus();
                }
            }

            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private void resetRootFocus() {
        mRootView.setClickable(true);
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds; a null
     * or non-EditText view gives false. The comparisons are strict, so for a field at left 20 and
     * width 300, x = 20 counts as outside and x = 21 as inside.
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        boolean inside = true;
        if ((v != null) && (v instanceof EditText)) {

            int[] firstPoint = {0, 0};
            v.getLocationInWindow(firstPoint);
            int l = firstPoint[0];
            int t = firstPoint[1];
            int b = t + v.getHeight();
            int r = l + v.getWidth();
            inside = event.getX() > l && event.getX() < r && event.getY() > t && event.getY() < b;
        }
        return !inside;
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound views, which is why setupHotTags and onHistorySaved check
        // their layouts for null.
        unbinder.unbind();
        KeyboardUtils.hideKeyboard(this);
        pageIndex = 1;
        // Closes a popup that is still showing before the activity goes away.
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }
        super.onDestroy();
    }
}
