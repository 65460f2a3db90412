/*
 * Uploads one image file. It encodes the file as Base64, wraps it in a one-element list of upload
 * requests, and sends that list as a JSON body through the API service. The result reaches an
 * UploadListener asynchronously: the parsed ImageUploadEntity on success, or onUploadFailed on a
 * network failure. A null listener silences both outcomes.
 */
package com.brivomex.imaster.exhibit.common.presenter;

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
 * 用于上传图片
 */
public abstract class UploadImagePresenter implements ImageUploadContract.View {
    private ImageUploadContract.UploadListener view;

    public UploadImagePresenter(ImageUploadContract.UploadListener view) {
        this.view = view;
    }

    /**
     * 上传图片
     */
    public void uploadImage(File file) {

        List<UploadImageByBaseStrRequest> uploadImageByBaseStrRequests = new ArrayList<>();


        UploadImageByBaseStrRequest uploadImageByBaseStrRequest = new UploadImageByBaseStrRequest();
        uploadImageByBaseStrRequest.baseStr = ImageFileUtils.encodeFileToBase64(file);
        // The object name is the file's own name under a fixed folder prefix. For example,
        // photo.jpg becomes the prefix followed by photo.jpg, so two files with the same name get
        // the same object name.
        uploadImageByBaseStrRequest.objectName = "mianliao/"+file.getName();
        uploadImageByBaseStrRequests.add(uploadImageByBaseStrRequest);

        // The cast to Object fixes which toJson overload the compiler picks. The body is a JSON
        // array even though it holds a single request.
        RequestBody appTypeBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) uploadImageByBaseStrRequests));
        ApiClient.getApiService().uploadImages(appTypeBody).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                if (view != null) {
                    // Only a successful HTTP status counts as success; an error status is reported
                    // as a failed upload.
                    if (response.isSuccessful()) {
                        // Retrofit can return a null body for a successful status with no content,
                        // and it is passed on to the listener unchanged.
                        view.onUploadSuccess(response.body());
                    } else {
                        view.onUploadFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                if (view != null) {
                    view.onUploadFailed();
                }
            }
        });
    }
}
