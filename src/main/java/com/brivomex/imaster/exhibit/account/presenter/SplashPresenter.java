/*
 * Loads the default exhibition for the splash screen: fetchDefaultExhibition posts a
 * DefaultExhibitionRequest and hands the parsed ExhibitionVO, or an error message, to the listener
 * given at construction.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.DefaultExhibitionRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitionVO;
import com.brivomex.imaster.exhibit.splash.SplashContract;

import retrofit2.Call;

/**
 * description: 启动引导页
 */
public class SplashPresenter implements SplashContract.SplashBaseView {

    /* view */
    private SplashContract.SplashListener view;

    public SplashPresenter(SplashContract.SplashListener view) {
        this.view = view;
    }

    /**
     * 获取默认展会
     */
    public void fetchDefaultExhibition() {
        DefaultExhibitionRequest request = new DefaultExhibitionRequest();
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<ExhibitionVO>(ExhibitionVO.class) {
                    @Override
                    public void onDataSuccess(ExhibitionVO response) {
                        handleExhibition(response);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // onFailed messages and throwables from onFailure both end in showError,
                        // so the listener has a single error path.
                        view.showError(msg);
                    }

                    @Override
                    public void onFailure(Call call, Throwable e) {
                        // The inherited onFailure runs first; the throwable's message is then
                        // shown, which can be null because Throwable.getMessage returns null when
                        // no message was set.
                        super.onFailure(call, e);
                        view.showError(e.getMessage());
                    }

                    public void handleExhibition(ExhibitionVO vo) {
                        view.showExhibition(vo);
                    }
                });
    }

    @Override
    public void start() {

    }
}
