/*
 * Declares the contract between invite-list screens and their presenter. The abstract presenter
 * adds list loading, cancelling and state updates to the shared list presenter. ActionView
 * receives cancel results and ListView2 receives state-update results, and each result carries the
 * list position so the screen can update that row.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public class InviteListContract {
    public static abstract class  BaseInviteListPresenter extends BaseListPresenter{

        public BaseInviteListPresenter(BaseListView view) {
            super(view);
        }

        public abstract void loadInviteList(int page, int pageCount, String state, String type);

        public abstract void cancelInvite(int position,String id);

        public abstract void updateInviteState(String verifyCode, String inviteId,String receptionistUserId,String content,int position);
    }

    public interface ActionView extends BaseListView<BaseInviteListPresenter> {
        void onCancelSuccess(int position);

        void onCancelFailed(String message);
    }

    public interface ListView2 extends BaseListView<BaseInviteListPresenter> {
        void onUpdateSuccess(String message,int position);

        void onUpdateFailed(String message);
    }
}
