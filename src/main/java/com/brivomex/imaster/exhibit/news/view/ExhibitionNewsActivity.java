/*
 * Shows the exhibition news list. onCreate binds the RecyclerView and attaches an IndexNewsAdapter
 * that starts empty. loadNews then posts a NewsListRequest and either fills the adapter or shows
 * an empty or error view. Tapping a row goes through openNews, which opens the detail page by the
 * item's id. The adapter's data is the single list read by both the load result and the click
 * handler, and the ButterKnife unbinder taken in onCreate is released in onDestroy.
 */
package com.brivomex.imaster.exhibit.news.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.APIWebDetailActivity;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.index.adapter.IndexNewsAdapter;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.NewsListRequest;
import com.brivomex.imaster.exhibit.model.response.NewsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 展会资讯（头条）列表
 */
public class ExhibitionNewsActivity extends EFBaseActivity {

    @BindView(R.id.rv_news)
    RecyclerView mNewsList;

    private Unbinder unbinder;

    private IndexNewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_news);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        initToolbar(R.drawable.back_navigate, getString(R.string.title_exhibition_news), true)
                .setNavigationOnClickListener(v -> finish());
        newsAdapter = new IndexNewsAdapter(new ArrayList<>());
        newsAdapter.setOnItemClickListener((adapter, view, position) -> openNews(position));
        mNewsList.setLayoutManager(new LinearLayoutManager(this));
        mNewsList.setAdapter(newsAdapter);
        // Called only after the adapter is attached, so the callback always has an adapter to
        // fill.
        loadNews();
    }

    private void loadNews() {
        showLoadingView();
        new BaseNewRequest<>(new NewsListRequest()).post(new EFDataCallback<List<NewsData>>(NewsData.class, true) {
            @Override
            public void onDataSuccess(List<NewsData> data) {
                // The response can arrive after the user has left, so views of a finishing
                // activity are not touched.
                if (isFinishing()) {
                    return;
                }
                // A null result becomes an empty list, so the adapter never holds null and the
                // size check in openNews stays valid.
                newsAdapter.setNewData(data == null ? new ArrayList<>() : data);
                if (ListUtils.isEmpty(data)) {
                    showNoneDataView();
                } else {
                    hiddenEmptyView();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (!isFinishing()) {
                    // The retry action calls loadNews again, which shows the loading view and
                    // repeats the whole request.
                    showNetErrorView(msg, v -> loadNews());
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Developer-level failures keep the base handling, then show the same retry view
                // as a normal failure, using the generic ERROR_MESSAGE instead of the raw message.
                super.onDevFailed(msg);
                onFailed(ERROR_MESSAGE);
            }
        });
    }

    private void openNews(int position) {
        // Rapid repeat taps and positions outside the current list are ignored; for example,
        // position 5 with 5 items returns here.
        if (ClickUtils.isFastClick() || position < 0 || position >= newsAdapter.getData().size()) {
            return;
        }
        NewsData news = newsAdapter.getData().get(position);
        // Items without an id can't be opened, so taps on them do nothing.
        if (news == null || TextUtils.isEmpty(news.getId())) {
            return;
        }
        APIWebDetailActivity.openNewsDetail(this, news.getId(), news.getCoverIcon(), news.getTitle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
