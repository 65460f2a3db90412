/*
 * Face verification contract: a view interface for results and an abstract presenter base. The
 * base uploads one photo as a Base64 JSON request and reports success or failure to the view;
 * subclasses provide verifyFace and cancelRequests. detach must be called when the page is
 * destroyed: it cancels the stored upload, calls the subclass cancel and drops the view, so later
 * callbacks reach nothing.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 人脸验证契约
 */
public class LoginContracts {

    public interface LoginView {

        void onFaceVerified(String image);

        void onFaceVerifyFailed(String message);

        void onUploadSuccess(ImageUploadEntity entity);

        void onUploadFailed();
    }

    /**
     * 人脸验证 Presenter 基类：负责照片上传，子类负责识别
     */
    public abstract static class LoginPresenterBase implements BasePresenter {

        /**
         * Set to null by detach; every callback checks it before use.
         */
        private LoginView view;

        /**
         * Holds only the most recent upload; calling uploadImage again replaces it, so detach
         * cancels that one, and older calls are kept from the page only by the null view check.
         */
        private Call<ImageUploadEntity> uploadCall;

        public LoginPresenterBase(LoginView view) {
            this.view = view;
        }

        public abstract void verifyFace(String image);

        public abstract void cancelRequests();

        /**
         * 上传照片（Base64）
         */
        public void uploadImage(File file) {
            List<UploadImageByBaseStrRequest> requests = new ArrayList<>();
            UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
            // The file is read and Base64-encoded on the calling thread before the request is
            // queued.
            request.baseStr = ImageFileUtils.encodeFileToBase64(file);
            // The stored object name is the fixed "mianliao/" prefix plus the file's own name.
            request.objectName = "mianliao/" + file.getName();
            requests.add(request);
            // The body is a JSON array holding the single request.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(requests));
            uploadCall = ApiClient.getApiService().uploadImages(body);
            // enqueue runs the call asynchronously and delivers the result through this Callback.
            uploadCall.enqueue(new Callback<ImageUploadEntity>() {
                @Override
                public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                    if (view == null) {
                        return;
                    }
                    ImageUploadEntity entity = response.body();
                    // A null body, as with an error status, or an entity whose isSuccess is false
                    // both count as failure.
                    if (entity != null && entity.isSuccess()) {
                        view.onUploadSuccess(entity);
                    } else {
                        view.onUploadFailed();
                    }
                }

                @Override
                public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                    // A cancelled call also arrives here; skipping it keeps detach from showing an
                    // upload error.
                    if (view != null && !call.isCanceled()) {
                        view.onUploadFailed();
                    }
                }
            });
        }

        /**
         * 页面销毁：取消请求，不再回调页面
         */
        public void detach() {
            if (uploadCall != null) {
                uploadCall.cancel();
            }
            // Lets the subclass cancel its verification request before the view is dropped.
            cancelRequests();
            view = null;
        }
    }
}
