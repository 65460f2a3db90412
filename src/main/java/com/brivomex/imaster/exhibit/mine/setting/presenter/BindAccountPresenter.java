/*
 * Runs the two network calls behind the account-binding screen: loading the current binding info
 * and unbinding. Each outcome is forwarded to the View2 passed in. Both calls go through
 * BaseNewRequest.post with an EFDataCallback, and every callback checks the view for null before
 * using it.
 */
package com.brivomex.imaster.exhibit.mine.setting.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.setting.BindAccountContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetBindInfoRequest;
import com.brivomex.imaster.exhibit.model.request.MineUnbindAccountRequest;
import com.brivomex.imaster.exhibit.model.response.GetBindInfoResponse;

/**
 * 微信绑定信息查询、解绑
 */
public class BindAccountPresenter implements BindAccountContract.Presenter {

    private BindAccountContract.View2 view;

    public BindAccountPresenter(BindAccountContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadBindInfo() {
        // The class passed to EFDataCallback sets the type that onDataSuccess receives, here
        // GetBindInfoResponse.
        new BaseNewRequest<>(new GetBindInfoRequest()).post(new EFDataCallback<GetBindInfoResponse>(GetBindInfoResponse.class) {
            @Override
            public void onDataSuccess(GetBindInfoResponse data) {
                if (view != null) view.onBindInfoLoaded(data);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.onBindInfoFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // The base handling for developer-level failures runs first. The view then gets
                // the same onBindInfoFailed as for an ordinary failure, so it only has to handle
                // one error path.
                super.onDevFailed(msg);
                if (view != null) view.onBindInfoFailed(msg);
            }
        });
    }

    @Override
    public void unbindAccount() {
        // Object.class is used because only success matters here; the returned payload is never
        // read.
        new BaseNewRequest<>(new MineUnbindAccountRequest()).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) view.onUnbindSuccess();
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.onUnbindFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                if (view != null) view.onUnbindFailed(msg);
            }
        });
    }
}
