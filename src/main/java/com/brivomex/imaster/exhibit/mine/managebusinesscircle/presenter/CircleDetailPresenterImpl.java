/*
 * Drives the business-circle detail screen. Each method builds one request object, posts it with
 * BaseNewRequest, and turns the asynchronous reply into a single success or failure call on the
 * view. Comment and praise callbacks pass back the position they were given, so the view can
 * update that row. Deletion brackets its request with showLoading and hideLoading. Most callbacks
 * check the view for null before using it.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.presenter;

import android.text.TextUtils;
import android.view.View;

import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.db.gen.UserInfoNewDao;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.CircleDetailContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.BusinessCircleDetailRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCircleCommentRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCircleDeleteRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCirclePraiseRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

public class CircleDetailPresenterImpl implements CircleDetailContract.CircleDetailPresenter {

    /**
     * The view is held for the presenter's whole lifetime; callbacks that null-check it skip their
     * update when it is null.
     */
    private CircleDetailContract.CircleDetailView view;
    private UserInfoNewDao userDao;
    private String currentUserId;
    private boolean readOnly = false;
    private EFCommentBox commentBox;

    public CircleDetailPresenterImpl(CircleDetailContract.CircleDetailView view,EFCommentBox commentBox) {
        this.view = view;
        userDao = GreenDaoManager.getInstance().getSession().getUserInfoNewDao();
        // greenDAO's unique() expects at most one stored user row; with none, currentUserId stays
        // null.
        UserInfoNew uin = userDao.queryBuilder().build().unique();
        if (null != uin) {
            currentUserId = uin.getId();
        }
        this.commentBox = commentBox;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public void sendComment(String circleId, final ExhibitorCircleComment parent, final String content, final int position) {
        // A null parent sends an empty parent id; otherwise the parent's getCommentSubjectId is
        // sent.
        ExhibitorCircleCommentRequest request = new ExhibitorCircleCommentRequest(circleId, null == parent ? "" : parent.getCommentSubjectId(), content);
        new BaseNewRequest(request,true).post(new EFCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object content) {
                // The reply arrives as Object and is cast to BaseResponse. Its isSuccess flag, not
                // just a successful transport, decides between onCommentSuccess and
                // onCommentError.
                handleResponse((BaseResponse) content);
            }

            @Override
            public void onFailed(String message) {
                if (null != view) {
                    view.onCommentError();
                }
            }

            public void handleResponse(BaseResponse response) {
                if(null == view){
                    return;
                }
                if (response.isSuccess()) {
                    if (null != view) {
                        view.onCommentSuccess(parent, content,position);
                    }
                } else {
                    view.onCommentError();
                }
            }
        });
    }

    @Override
    public void praiseCircle(String circleId,final int position) {
        ExhibitorCirclePraiseRequest request = new ExhibitorCirclePraiseRequest(circleId);
        new BaseNewRequest(request,true).post(new EFCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object content) {
                // A reply whose isSuccess is false is reported as onPraiseError, the same as a
                // transport failure.
                handlePraise((BaseResponse)content);
            }

            @Override
            public void onFailed(String message) {
                if(null != view){
                    view.onPraiseError();
                }
            }

            public void handlePraise(BaseResponse response) {
                if (response.isSuccess()) {
                    if(null != view){
                        view.onPraiseSuccess(position);
                    }
                } else {
                    if(null != view){
                        view.onPraiseError();
                    }
                }
            }
        });
    }

    @Override
    public void loadDetail(String circleId) {
        BusinessCircleDetailRequest request = new BusinessCircleDetailRequest();
        request.id = circleId;
        // There are three end paths besides success: onFailed and onDevFailed both report
        // onDetailFailed, while onStateCode runs the base handling and then reports onStateError.
        new BaseNewRequest(request).post(new EFDataCallback<BusinessCircleDetailData>(BusinessCircleDetailData.class) {
            @Override
            public void onDataSuccess(BusinessCircleDetailData content) {
                handleDetail(content);
            }

            @Override
            public void onFailed(String message) {
                view.onDetailFailed(message);
            }

            public void handleDetail(BusinessCircleDetailData content) {
                view.onDetailLoaded(content);

            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                view.onDetailFailed(message);
            }

            @Override
            public void onStateCode(String message) {
                super.onStateCode(message);
                view.onStateError(message);
            }
        });
    }

    @Override
    public void onCommentClick(View anchorView, int position, String commentId,EFCommentWidget widget) {
        if(null != view){
            view.showCommentBox(anchorView, position,commentId,widget);
        }
    }

    @Override
    public void deleteCircle(String id) {
        // A null or empty id returns before the loading indicator is shown, so no hideLoading call
        // is owed.
        if(TextUtils.isEmpty(id)){
            return;
        }
        if(null != this.view){
            // Every reply path below hides this indicator before it reports, which keeps show and
            // hide paired.
            this.view.showLoading("正在删除...");
        }
        ExhibitorCircleDeleteRequest request = new ExhibitorCircleDeleteRequest(id);
        new BaseNewRequest(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object content) {
                if(null != view){
                    hideLoadingView();
                    view.onDeleteSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                if(null != view){
                    hideLoadingView();
                    view.onDeleteFailed(message);
                }
            }

            @Override
            public void onDevFailed(String message) {
                // Unlike loadDetail, this failure path does not run the base onDevFailed handling;
                // it only hides loading and reports the delete failure.
                if(null != view){
                    hideLoadingView();
                    view.onDeleteFailed(message);
                }
            }
        });
    }

    /**
     * Each delete callback uses this null-safe wrapper to hide the indicator.
     */
    public void hideLoadingView() {
        if(null != view){
            view.hideLoading();
        }
    }

    @Override
    public void start() {

    }
}
