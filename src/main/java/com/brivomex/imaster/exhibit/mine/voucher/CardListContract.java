/*
 * Contract for the card list screen: the presenter pages through cards and submits a card code or
 * phone number, and the view gets list results plus success or failure for each submission.
 */
package com.brivomex.imaster.exhibit.mine.voucher;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.baselib.base.Startable;

/**
 * @描述: 卡券列表 协议
 */
public class CardListContract {
    /**
     * 列表及录入结果回调
     */
    public interface View2 extends BaseListView<Presenter> {

        void onInputCardSuccess();

        void onInputCardFailed(String message);

        void onInputPhoneSuccess();

        void onInputPhoneFailed(String message);
    }

    /**
     * 列表及录入请求
     */
    public interface Presenter extends Startable {

        void loadCardList(int pageNum);

        void inputCardNum(String code);

        void inputPhoneNum(int clientId, String phone);
    }
}
