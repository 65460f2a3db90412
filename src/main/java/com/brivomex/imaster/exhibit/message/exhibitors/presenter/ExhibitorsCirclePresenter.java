/*
 * Loads pages of exhibitor circle posts and can show a locally cached first page before the server
 * answers. It also sends praise and comment requests. List results go through the inherited
 * onLoadDataSuccess and onLoadDataFailed, while praise and comment results call the CircleView
 * directly. Every network callback checks the view for null before using it.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.presenter;

import android.view.View;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.db.gen.UserInfoNewDao;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.ExhibitorsCircleContract;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.ExhibitorsCircleAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCircleCommentRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCirclePraiseRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCircleRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleResponse;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

public class ExhibitorsCirclePresenter extends BaseListPresenter implements ExhibitorsCircleContract.ContractView {
    private ExhibitorsCircleContract.CircleView view;
    /**
     * The page size sent with every list request.
     */
    private int pageSize = 20;

    /**
     * Reads the stored user once, at construction, and if no user is stored, currentUserId stays
     * null. The field initializers written below still run before this body, so needRefresh is
     * false here.
     */
    public ExhibitorsCirclePresenter(ExhibitorsCircleContract.CircleView view, EFCommentBox commentBox) {
        super(view);
        this.view = view;
        userInfoDao = GreenDaoManager.getInstance().getSession().getUserInfoNewDao();
        UserInfoNew userInfo = userInfoDao.queryBuilder().build().unique();
        if (null != userInfo) {
            currentUserId = userInfo.getId();
        }
        this.commentBox = commentBox;
    }

    private String currentUserId;
    private UserInfoNewDao userInfoDao;
    private EFCommentBox commentBox;
    private boolean needRefresh = false;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void start() {

    }

    /**
     * With useCache, a non-empty cached response is delivered first as a local result. The network
     * request is sent in every case. For example, loadExhibitorCircle(1, true) with a saved list
     * shows that list at once, then reports the server's page 1 through onLoadDataSuccess(false,
     * 1, ...).
     */
    public void loadExhibitorCircle(final int page, final boolean useCache) {
        if (useCache) {
            ExhibitorCircleResponse response = LocalHelper.getExhibitorCircle();
            if (null != response && null != response.getPageList() && response.getPageList().size()> 0) {
                onLoadDataSuccess(true, 1, 1, 10, response.getPageList());
            }
        }
        ExhibitorCircleRequest request = new ExhibitorCircleRequest(page, pageSize);
        new BaseNewRequest<>(request, true)
                .post(new EFDataCallback(ExhibitorCircleResponse.class) {
                    @Override
                    public void onDataSuccess(Object o) {
                        handleResponse((ExhibitorCircleResponse) o);
                    }

                    public void handleResponse(ExhibitorCircleResponse response) {
                        // If no view is attached, the response is dropped without caching or
                        // reporting.
                        if (null == view) return;
                        // The cache is written only for page 1 of a cache-using load and only when
                        // that page has items, so an empty answer never overwrites a saved list.
                        if(useCache && page == 1 && !CollectionUtils.isEmpty(response.getPageList())){
                            LocalHelper.putExhibitorCircle(response);
                        }
                        // The server's total count is passed on together with this page's items.
                        onLoadDataSuccess(false, page, 1, response.getTotalCount(), response.getPageList());
                    }

                    @Override
                    public void onFailed(String message) {
                        onLoadDataFailed(false, page, 1, message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        // Developer-level failures get the base handling first, then are reported
                        // to the list like ordinary failures.
                        super.onDevFailed(message);
                        onLoadDataFailed(false, page, 1, message);
                    }
                });
    }

    /**
     * Forwards the call unchanged. The parameter named view is the comment widget, so this.view is
     * needed to reach the CircleView.
     */
    public void showCommentBox(View anchor, int commentIndex, String replyToText, final EFCommentWidgetRootView view) {
        if (null != this.view) this.view.onCommentClick(anchor, commentIndex, replyToText, view);
    }

    /**
     * On success, the view gets back the same position and holder that were passed in. A network
     * failure or an unsuccessful response both end in onNetworkError.
     */
    public void praiseExhibitorCircle(String circleId, final int position, final ExhibitorsCircleAdapter.BaseTextViewHolder holder) {
        ExhibitorCirclePraiseRequest request = new ExhibitorCirclePraiseRequest(circleId);
        new BaseNewRequest<>(request, true)
                .post(new EFCallback<Object>(Object.class) {
                    @Override
                    public void onFailed(String message) {
                        if (null != view) view.onNetworkError();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The cast assumes the callback delivers a BaseResponse.
                        handlePraiseResponse((BaseResponse<Object>) o);
                    }

                    public void handlePraiseResponse(BaseResponse<Object> response) {
                        if (response.isSuccess() && null != view) {
                            view.onItemTextClick(position, holder);
                        } else {
                            if (null != view) view.onNetworkError();
                        }
                    }
                });
    }

    public void commentExhibitorCircle(String circleId, final ExhibitorCircleComment item, final String comment, final int position) {
        // When item is null, an empty string is sent as the subject id. Otherwise the item's
        // getCommentSubjectId is sent.
        ExhibitorCircleCommentRequest request = new ExhibitorCircleCommentRequest(circleId, (null != item) ? item.getCommentSubjectId() : "", comment);
        new BaseNewRequest<>(request, true)
                .post(new EFCallback<Object>(Object.class) {
                    @Override
                    public void onFailed(String message) {
                        // A network failure passes the callback's message, while an unsuccessful
                        // response below passes the server's message.
                        if (null != view) view.onCommentFailed(message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleCommentResponse((BaseResponse<Object>) o);
                    }

                    public void handleCommentResponse(BaseResponse<Object> response) {
                        if (null == view) {
                            return;
                        } else if (response.isSuccess() && view != null) {
                            view.onCommentSuccess(item, comment, position);
                        } else {
                            view.onCommentFailed((response.getMessage()));
                        }
                    }
                });

    }

}
