package com.brivomex.imaster.baselib.base;

import com.brivomex.imaster.baselib.utils.ListUtils;

import java.util.Collection;

/**
 *  列表下拉刷新/上拉加载更多——业务逻辑抽取构建
 *  使用方式:在BasePresenter的基础上,在请求数据事调用onLoadDataSuccess()和onLoadDataFailed()
 *  使用注意: 1.此抽象基类主要抽取了列表类请求数据的统一回调方式
 *           2.抽取标准是:列表下拉刷新/上拉加载更多，前端都是保存列表对应的content(列表类型数据)
 */
public abstract class BaseListPresenter implements Startable {

    /**
     * Page size. A page with fewer items than this is taken as the last one.
     */
    public static final int SINGLE_PAGE_ACOUNT = 20;//分页数量

    private BaseListView mBaseListView;

    public BaseListPresenter(BaseListView listView) {
        mBaseListView = listView;
    }
    /**
     *请求数据成功
     * @param isRefresh 是否刷新
     * @param page 当前页码
     * @param firstPage 第一页的页码
     * @param totalPages 所有页码
     * @param data 当前页的内容
     */

    protected void onLoadDataSuccess(boolean isRefresh, int page, int firstPage, int totalPages, Collection data) {
        if (null == mBaseListView) return;

        boolean hasNext = false;
        // Empty or null data on the first page or earlier means the list is empty. On a later
        // page, the same result instead marks the end with hasNext false.
        if (ListUtils.isEmpty(data)) {
            if(page <= firstPage) {
                mBaseListView.onLoadFirstDataEmpty(isRefresh);
            } else {
                //最后一页，数据为null
                mBaseListView.onLoadMoreDataSuccess(page, hasNext, data);
            }
            return;
        }

        // Both must hold for another page: the page is below the total, and the page is full. For
        // example, page 3 of 5 with 20 items gives true, and page 3 of 5 with 12 items gives
        // false.
        hasNext = page < totalPages && data.size() >= SINGLE_PAGE_ACOUNT;
        // Below the first page with data, the check for page less than or equal to firstPage does
        // not apply, so such a page is passed on as a load-more result.
        if(page == firstPage) {
            //第一页结果
            mBaseListView.onLoadFirstDataSuccess(isRefresh, hasNext, data);
        } else {
            //加载更多结果
            mBaseListView.onLoadMoreDataSuccess(page, hasNext, data);
        }
    }

    /**
     * 不分页调用
     * @param isRefresh 是否刷新
     * @param page 当前页码
     * @param firstPage 第一页的页码
     * @param hasNext 是否还有下一页
     * @param data 当前页的内容
     */
    protected void onLoadDataSuccess(boolean isRefresh, int page, int firstPage, boolean hasNext, Collection data) {
        if (null == mBaseListView) return;

        if (ListUtils.isEmpty(data)) {
            if(page <= firstPage) {
                mBaseListView.onLoadFirstDataEmpty(isRefresh);
            } else {
                //最后一页，数据为null
                mBaseListView.onLoadMoreDataSuccess(page, false, data);
            }
            return;
        }
        if(page == firstPage) {
            //第一页结果
            mBaseListView.onLoadFirstDataSuccess(isRefresh, hasNext, data);
        } else {
            //加载更多结果
            mBaseListView.onLoadMoreDataSuccess(page, hasNext, data);
        }
    }

    /**
     * 请求数据错误
     * @param page 当前页码
     * @param firstPage 第一页的页码
     * @param info 错误信息
     */
    protected void onLoadDataFailed(boolean isRefresh, int page, int firstPage, String info) {
        if (null != mBaseListView) {
            // Passes whether the failure was on the first page, so the view can choose between an
            // error state and a footer error.
            mBaseListView.onLoadDataFailed(isRefresh, page, page == firstPage, info);
        }
    }

}
