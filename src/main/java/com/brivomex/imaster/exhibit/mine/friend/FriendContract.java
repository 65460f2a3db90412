/*
 * Declares the friend-list contract: one abstract presenter with paged audience and exhibitor
 * loaders, and two view interfaces that both bind to that presenter, so a single presenter type
 * can serve either list.
 */
package com.brivomex.imaster.exhibit.mine.friend;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public class FriendContract {

    public abstract static class FriendPresenter extends BaseListPresenter {

        public FriendPresenter(BaseListView view) {
            super(view);
        }

        public abstract void loadAudiences(int page, int pageSize);

        public abstract void loadExhibitors(int page, int pageSize);

    }

    public interface AudienceView extends BaseListView<FriendPresenter> {
    }

    public interface ExhibitorView extends BaseListView<FriendPresenter> {
    }
}
