/*
 * Binds news rows from a list of NewsData: the title and formatted time as text, and a cover image
 * loaded with Glide into the item background view.
 */
package com.brivomex.imaster.exhibit.index.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.NewsData;

import java.util.List;

public class IndexNewsAdapter extends BaseQuickAdapter<NewsData, BaseViewHolder> {

    public IndexNewsAdapter(List<NewsData> data) {
        super(R.layout.list_item_main_index_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsData item) {
        bindNews(helper, item);
    }

    protected void bindNews(BaseViewHolder helper, final NewsData newsData) {
        helper.setText(R.id.tv_item_index_news_title, newsData.getTitle())
                .setText(R.id.tv_item_index_news_time, newsData.getFormatTime());
        ImageView ivCover = helper.getView(R.id.iv_item_index_news_bg);
        // The banner default image stands in while the cover loads and after a failed load.
        Glide.with(mContext)
                .load(newsData.getCoverIcon())
                .placeholder(R.drawable.sy_zhttbanner_img)
                .error(R.drawable.sy_zhttbanner_img)
                .into(ivCover);
    }
}
