/*
 * Groups the interfaces that tie the exhibitors circle screen to its presenter.
 * ExhibitorsCirclePresenter implements ContractView and reports to a CircleView. showCommentBox
 * ends in onCommentClick, a successful praise ends in onItemTextClick and a failed praise in
 * onNetworkError. A comment request ends in onCommentSuccess or onCommentFailed. Presenter and
 * CircleView both extend BaseListView typed on ContractView.
 */
package com.brivomex.imaster.exhibit.message.exhibitors;

import android.view.View;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.message.exhibitors.adapter.ExhibitorsCircleAdapter;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;

public class ExhibitorsCircleContract {

    public interface Presenter extends BaseListView<ContractView> {

        void showError();

        /**
         * The row's holder is passed along with its position, so the row can be updated after a
         * praise.
         */
        void markPraised(int position, ExhibitorsCircleAdapter.BaseTextViewHolder holder);

        void showCommentBox(View anchor, int commentIndex, String replyToText, final EFCommentWidgetRootView view);

        void onCommentSuccess(ExhibitorCircleComment item, String content, int position);

        void showCommentError(String s);
    }

    public interface ContractView extends Startable {
    }

    /**
     * Callbacks the circle screen receives from its presenter.
     */
    public interface CircleView extends BaseListView<ContractView> {

        /**
         * hintStr receives the replyToText passed to the presenter's showCommentBox, unchanged.
         */
        void onCommentClick(View v, int position, String hintStr, EFCommentWidgetRootView view);

        void onNetworkError();

        void onItemTextClick(int position, ExhibitorsCircleAdapter.BaseTextViewHolder viewHolder);

        void onCommentSuccess(ExhibitorCircleComment receiveComment, String commentContent, int position);

        void onCommentFailed(String msg);
    }
}
