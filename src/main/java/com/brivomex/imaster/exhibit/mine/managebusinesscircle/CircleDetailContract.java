/*
 * Defines the contract between the business-circle detail screen and its presenter. The presenter
 * interface issues detail, comment, praise and delete requests. The view interface receives each
 * outcome as a success or failure callback. Row-specific calls carry a position that the presenter
 * hands back unchanged, so the view can update the same row when the asynchronous reply arrives.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle;

import android.view.View;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

public class CircleDetailContract {

    /**
     * 业务圈详情
     */
    public interface CircleDetailView {
        /**
         * This is paired with hideLoading. In the shown presenter, only deleteCircle uses the
         * pair: it shows the indicator before the request and hides it before reporting either
         * delete result.
         */
        void showLoading(String message);

        void hideLoading();

        /**
         * The detail request calls this, separately from onDetailFailed, when it ends through the
         * state-code callback.
         */
        void onStateError(String message);

        void onDetailLoaded(BusinessCircleDetailData data);

        void onDetailFailed(String message);

        /**
         * parent, content and position are the same values that were given to sendComment, so the
         * view can place the new comment without reloading the detail.
         */
        void onCommentSuccess(ExhibitorCircleComment parent, String content, int position);

        void onCommentError();

        void onPraiseSuccess(int position);

        void onPraiseError();


        void showCommentBox(View anchorView, int position,String commentId,EFCommentWidget commentWidget);

        void onDeleteSuccess();
        void onDeleteFailed(String message);
    }

    /**
     * start comes from Startable, and the shown implementation leaves it empty, so no call is
     * needed before issuing requests.
     */
    public interface CircleDetailPresenter extends Startable {

        /**
         * 设置是否为只读, 默认false
         * @param readOnly
         */
        void setReadOnly(boolean readOnly);

        /**
         * 发表评论
         * @param circleId
         * @param parent
         * @param content
         * @param position
         */
        void sendComment(String circleId, ExhibitorCircleComment parent, String content,int position);

        /**
         * 点赞
         * @param circleId
         * @param position
         */
        void praiseCircle(String circleId, int position);

        /**
         * 加载详情
         * @param circleId
         */
        void loadDetail(String circleId);


        void onCommentClick(View anchorView, int position,String commentId,EFCommentWidget widget);

        void deleteCircle(String id);
    }
}
