/*
 * Pairs the VIP page's list view with an abstract presenter built on BaseListPresenter, which adds
 * a single loadPackages(flag) entry point.
 */
package com.brivomex.imaster.exhibit.mine.VIP;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * 功能：    VIP 页面
 */
public class VipContract {

    public  interface VipView extends BaseListView<VipPresenter> {

    }

    public static abstract class VipPresenter extends BaseListPresenter {

        public VipPresenter(BaseListView view) {
            super(view);
        }

        public abstract void loadPackages(int flag);
    }
}
