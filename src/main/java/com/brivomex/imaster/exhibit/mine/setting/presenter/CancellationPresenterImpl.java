/*
 * Drives account cancellation, which means sending a verification code to a phone or email and
 * then cancelling with that code. It also submits plain-text feedback. Each method builds a
 * request object and posts it through BaseNewRequest. Success, failure and developer failure are
 * mapped onto matching CancellationView callbacks, with a null check on the view each time. The
 * presenter keeps no state beyond the view, so the caller must order the calls: send a code first,
 * then pass it to cancelAccount.
 */
package com.brivomex.imaster.exhibit.mine.setting.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.setting.contract.CancellationPresenter;
import com.brivomex.imaster.exhibit.mine.setting.contract.CancellationView;
import com.brivomex.imaster.exhibit.model.request.AccountCancellationRequest;
import com.brivomex.imaster.exhibit.model.request.AccountCodeRequest;
import com.brivomex.imaster.exhibit.model.request.AccountEamilCodeRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FeedBackRequest;
import com.brivomex.imaster.exhibit.model.request.IHttpApi;

/**
 * 注销账号：发送验证码、注销；意见反馈：提交
 */
public class CancellationPresenterImpl implements CancellationPresenter {

    private CancellationView view;

    public CancellationPresenterImpl(CancellationView view) {
        this.view = view;
    }

    @Override
    public void sendVerificationCode(String account, String type) {
        // Typed as IHttpApi so that either request class can go through the same post call below.
        IHttpApi request;
        // Only the exact string "phone" picks the SMS request. Any other type, including null or
        // "Phone", sends an email code with account used as the address.
        if (TextUtils.equals("phone", type)) {
            AccountCodeRequest codeRequest = new AccountCodeRequest();
            codeRequest.mobile = account;
            request = codeRequest;
        } else {
            AccountEamilCodeRequest codeRequest = new AccountEamilCodeRequest();
            codeRequest.email = account;
            request = codeRequest;
        }
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) view.onCodeSent();
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.onCodeFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                if (view != null) view.onCodeFailed(msg);
            }
        });
    }

    @Override
    public void cancelAccount(String phone, String email, String code) {
        // Phone and email are both copied as given, and the code always travels as smsCode,
        // whichever channel delivered it.
        AccountCancellationRequest request = new AccountCancellationRequest();
        request.mobile = phone;
        request.email = email;
        request.smsCode = code;
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) view.onCancelSuccess();
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.onCancelFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // The base handling runs first; the view then gets the same onCancelFailed as for
                // an ordinary failure.
                super.onDevFailed(msg);
                if (view != null) view.onCancelFailed(msg);
            }
        });
    }

    @Override
    public void submit(String content) {
        // Null or empty content never reaches the network, and the view gets the warning with that
        // same value. Whitespace-only text is not empty, so it is sent.
        if (TextUtils.isEmpty(content)) {
            if (view != null) view.onSubmitWarning(content);
            return;
        }
        // The start is reported before the request is built, so the view can show progress that a
        // later success or failure callback ends.
        if (view != null) view.onSubmitStart();
        FeedBackRequest request = new FeedBackRequest();
        request.content = content;
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) view.onSubmitSuccess();
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.onSubmitFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                if (view != null) view.onSubmitFailed(msg);
            }
        });
    }
}
