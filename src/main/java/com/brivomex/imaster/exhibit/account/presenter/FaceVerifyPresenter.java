/*
 * Posts a face image for verification and tells a LoginView whether it passed, passing the same
 * image back on success. Server and developer failures both go to onFaceVerifyFailed. The Call
 * returned by post is kept so cancelRequests can abort the request in flight.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.LoginContracts;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FaceVerifyRequest;

import retrofit2.Call;

/**
 * 人脸验证
 */
public class FaceVerifyPresenter extends LoginContracts.LoginPresenterBase {

    /**
     * The same view given to the base class, held here for use by the verification callbacks.
     */
    private LoginContracts.LoginView view2;
    /**
     * Only the most recent request is held. A second verifyFace replaces it, so cancelRequests
     * cancels only the latest one.
     */
    private Call call;

    public FaceVerifyPresenter(LoginContracts.LoginView view) {
        super(view);
        this.view2 = view;
    }

    @Override
    public void verifyFace(final String image) {

        FaceVerifyRequest faceVerifyRequest = FaceVerifyRequest.create(image);

        BaseNewRequest<FaceVerifyRequest> objectBaseNewRequest = new BaseNewRequest<>(faceVerifyRequest);

        call = objectBaseNewRequest.post(new EFDataCallback<Object>(Object.class) {

            @Override
            public void onDataSuccess(Object result) {
                if (view2 != null) {
                    // The image string captured from the final parameter is passed back, not any
                    // server payload.
                    view2.onFaceVerified(image);
                }
            }

            @Override
            public void onFailed(String error) {
                if (view2 != null) {
                    view2.onFaceVerifyFailed(error);
                }
            }

            @Override
            public void onDevFailed(String message) {
                // Developer-level failures are reported the same way as server failures.
                if (view2 != null) {
                    view2.onFaceVerifyFailed(message);
                }
            }
        });
    }

    @Override
    public void start() {
    }

    //取消请求
    @Override
    public void cancelRequests() {
        if (call != null) {
            call.cancel();
        }
    }

}
