/*
 * Loads the user's cards one page at a time and submits card codes and phone numbers for the card
 * list screen. loadCardList chooses the audience or exhibitor request from the current user's role
 * and always asks for pageSize rows. It hands results or failures to BaseListPresenter's
 * onLoadDataSuccess and onLoadDataFailed, which drive the list view given to the constructor.
 * inputCardNum and inputPhoneNum post on their own and report to the view's matching callbacks.
 * start is empty, so nothing loads until a caller asks for a page.
 */
package com.brivomex.imaster.exhibit.mine.voucher.model;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.voucher.CardListContract;
import com.brivomex.imaster.exhibit.model.request.ActorCardListRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.InputCardNumRequest;
import com.brivomex.imaster.exhibit.model.request.InputPhoneNumRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorCardListRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CardListNewResponse;

/**
 * @描述: 卡券列表
 */
public class CardListPresenter extends BaseListPresenter implements CardListContract.Presenter {

    private CardListContract.View2 view;
    /**
     * Page size sent as pageRows in both request types; nothing in this class changes it after
     * construction.
     */
    private int pageSize = 20;

    public CardListPresenter(CardListContract.View2 view) {
        // The same view goes to the base list presenter, which receives paged results, and is kept
        // here for the input callbacks.
        super(view);
        this.view = view;
    }

    @Override
    public void loadCardList(int pageNum) {
        // Raw type, so either role's request can be assigned to this variable before one shared
        // post.
        BaseNewRequest request;
        // The role is read on every call, so a role change between pages switches which list the
        // later pages come from.
        if (UserHelper.getInstance().isAudience()) {
            // 发起观众卡券列表请求
            VisitorCardListRequest visitorCardListRequest = new VisitorCardListRequest();
            visitorCardListRequest.pageNum = pageNum;
            visitorCardListRequest.pageRows = pageSize;
            request = new BaseNewRequest<>(visitorCardListRequest);
        } else {
            // 发起参展商卡券列表请求
            ActorCardListRequest actorRequest = new ActorCardListRequest();
            actorRequest.pageNum = pageNum;
            actorRequest.pageRows = pageSize;
            request = new BaseNewRequest<>(actorRequest);
        }
        // Raw callback built with CardListNewResponse.class; onDataSuccess gets the parsed
        // response as Object and casts it back.
        request.post(new EFDataCallback(CardListNewResponse.class) {
            @Override
            public void onDataSuccess(Object data) {
                dispatchCardList((CardListNewResponse) data);
            }

            public void dispatchCardList(CardListNewResponse response) {
                // pageNum is captured from the call, so each response is reported against the page
                // it requested; false and 1 are passed the same way here and in both failure
                // paths.
                CardListPresenter.this.onLoadDataSuccess(false, pageNum, 1, response.getTotal(), response.getList());
            }

            @Override
            public void onFailed(String message) {
                CardListPresenter.this.onLoadDataFailed(false, pageNum, 1, message);
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                CardListPresenter.this.onLoadDataFailed(false, pageNum, 1, message);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void inputCardNum(String code) {
        // 发起录入卡券号的请求
        InputCardNumRequest inputCardNumRequest = new InputCardNumRequest();
        inputCardNumRequest.cdKey = code;
        BaseNewRequest<InputCardNumRequest> baseNewRequest = new BaseNewRequest<>(inputCardNumRequest);
        // Uses EFCallback rather than EFDataCallback, so onSuccess gets the whole BaseResponse and
        // checks isSuccess itself; a reply flagged unsuccessful goes to onInputCardFailed with the
        // server's message.
        baseNewRequest.post(new EFCallback(String.class) {


            @Override
            public void onSuccess(Object data) {
                handleInputCardResponse((BaseResponse<String>) data);
            }

            @Override
            public void onFailed(String message) {
                view.onInputCardFailed(message);
            }

            private void handleInputCardResponse(BaseResponse<String> response) {
                // With no view attached, the result is dropped.
                if (view != null) {
                    if (response.isSuccess()) {
                        view.onInputCardSuccess();
                    } else {
                        view.onInputCardFailed(response.getMessage());
                    }
                }
            }

        });
    }

    @Override
    public void inputPhoneNum(int advancedRegisterId, String mobile) {
        // 发起录入手机号的请求
        InputPhoneNumRequest inputPhoneNumRequest = new InputPhoneNumRequest();
        inputPhoneNumRequest.clientId = advancedRegisterId;
        inputPhoneNumRequest.mobile = mobile;
        BaseNewRequest<InputPhoneNumRequest> baseNewRequest = new BaseNewRequest<>(inputPhoneNumRequest);
        baseNewRequest.post(new EFCallback(String.class) {


            @Override
            public void onSuccess(Object data) {
                // Same pattern as inputCardNum: the full BaseResponse is checked with isSuccess
                // before the phone callback is chosen.
                handleInputPhoneResponse((BaseResponse<String>) data);
            }

            @Override
            public void onFailed(String message) {
                view.onInputPhoneFailed(message);
            }

            private void handleInputPhoneResponse(BaseResponse<String> response) {
                if (view != null) {
                    if (response.isSuccess()) {
                        view.onInputPhoneSuccess();
                    } else {
                        view.onInputPhoneFailed(response.getMessage());
                    }
                }
            }

        });
    }
}
