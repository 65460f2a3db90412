/*
 * Loads hot keywords for the search page in pages of PAGE_ROWS. When a later page comes back empty
 * it wraps back to page 1, and when the request fails it falls back to the locally cached
 * keywords. It also keeps search history per key in SpUtils storage as one string joined by
 * SEPARATOR, newest first.
 */
package com.brivomex.imaster.exhibit.search.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SearchKeywordRequest;
import com.brivomex.imaster.exhibit.model.response.SearchKeywordData;
import com.brivomex.imaster.exhibit.search.SearchContract;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

/**
 * 搜索页：热词分页（“换一批”）与搜索历史
 */
public class SearchPresenter implements SearchContract.Presenter {

    /**
     * 每页热词数
     */
    private static final int PAGE_ROWS = 10;

    /**
     * 每种搜索历史最多保存的条数
     */
    private static final int MAX_HISTORY = 10;

    /**
     * 历史记录分隔符
     */
    private static final String SEPARATOR = "#&&#";

    private SearchContract.View2 view;

    /**
     * Holds the request in flight, so a new search cancels the previous one before it starts.
     */
    private Call call;

    public SearchPresenter(SearchContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void search(int pageIndex) {
        if (call != null) {
            call.cancel();
        }
        SearchKeywordRequest request = new SearchKeywordRequest();
        request.pageNum = pageIndex;
        request.pageRows = PAGE_ROWS;
        call = new BaseNewRequest<>(request).post(new EFDataCallback<SearchKeywordData>(SearchKeywordData.class) {
            @Override
            public void onDataSuccess(SearchKeywordData data) {
                List<SearchKeywordData.PageListBean> keywords = data == null || data.getPageList() == null
                        ? new ArrayList<>() : data.getPageList();
                // Example: page 3 returns nothing, so page 1 is requested instead; an empty page 1
                // is not retried and is shown as an empty list.
                if (keywords.isEmpty() && pageIndex > 1) {
                    // 已翻到最后，回到第一页
                    search(1);
                    return;
                }
                // Each page that is shown is written to the cache, which showCachedKeywords reads
                // after a later failure.
                LocalHelper.putKeyword(keywords);
                if (view != null) {
                    // The third argument is true only for a full page: 10 keywords mean another
                    // page may follow, while 7 mean the next change of batch restarts at page 1.
                    view.showKeywords(false, keywords, keywords.size() >= PAGE_ROWS);
                }
            }

            @Override
            public void onFailed(String msg) {
                showCachedKeywords();
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                showCachedKeywords();
            }
        });
    }

    /**
     * 网络失败时用缓存的热词
     */
    private void showCachedKeywords() {
        if (view == null) {
            return;
        }
        List<SearchKeywordData.PageListBean> cached = LocalHelper.getKeyword();
        // With nothing cached the view gets onError; cached keywords are shown with the cache flag
        // set and with no further page.
        if (ListUtils.isEmpty(cached)) {
            view.onError();
        } else {
            view.showKeywords(true, cached, false);
        }
    }

    @Override
    public String getHistory(Context context, String key) {
        // Returns the empty string when nothing is saved under key.
        return (String) SpUtils.getValue(context, key, "");
    }

    /**
     * 最新的在前，去重，最多保存 MAX_HISTORY 条
     */
    @Override
    public void saveHistory(Context context, String keyword, String key) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // LinkedHashSet keeps insertion order and drops duplicates, so adding the new keyword
        // first puts it on top.
        Set<String> history = new LinkedHashSet<>();
        history.add(keyword);
        String saved = getHistory(context, key);
        if (!TextUtils.isEmpty(saved)) {
            for (String item : saved.split(SEPARATOR)) {
                // Checked before each add, so at most MAX_HISTORY entries are kept; for example,
                // saved "a#&&#b#&&#a" with keyword "b" gives "b#&&#a".
                if (history.size() >= MAX_HISTORY) {
                    break;
                }
                if (!TextUtils.isEmpty(item)) {
                    history.add(item);
                }
            }
        }
        SpUtils.putValue(context, key, TextUtils.join(SEPARATOR, history));
        if (view != null) {
            view.onHistorySaved(keyword);
        }
    }
}
