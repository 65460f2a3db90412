/*
 * Uploads a single image as a base64 string inside a JSON array through ApiClient's uploadImages
 * call, and submits a product by posting JSON that the page has built. Upload results go back to
 * the view with the given requestCode, so one view can tell which image slot the URL belongs to.
 * Product submission reports either success or an error message.
 */
package com.brivomex.imaster.exhibit.mine.manageexhibit.presenter;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.manageexhibit.ImageUploadContract;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.AddProductRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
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
 * 添加/编辑产品：图片以 base64 上传，产品以页面拼好的 JSON 提交
 */
public class ProductEditPresenter implements ImageUploadContract.Presenter {

    private ImageUploadContract.View2 view;

    public ProductEditPresenter(ImageUploadContract.View2 view) {
        this.view = view;
    }

    @Override
    public void uploadImage(File file, final int requestCode) {
        // The endpoint takes a list; here it always holds exactly one image.
        List<UploadImageByBaseStrRequest> images = new ArrayList<>();
        UploadImageByBaseStrRequest image = new UploadImageByBaseStrRequest();
        image.baseStr = ImageFileUtils.encodeFileToBase64(file);
        // The object name is a fixed prefix plus the file's own name, so two files with the same
        // name get the same object name.
        image.objectName = "mianliao/" + file.getName();
        images.add(image);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) images));
        ApiClient.getApiService().uploadImages(requestBody).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                if (view == null) return;
                // Retrofit gives a null body for non-2xx responses, so HTTP errors and a result
                // whose isSuccess is false both end in onUploadFailed, which carries neither
                // requestCode nor message.
                ImageUploadEntity result = response.body();
                if (result != null && result.isSuccess()) {
                    view.onImageUploaded(result.getData(), requestCode);
                } else {
                    view.onUploadFailed();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // Network or conversion failures take the same path as a rejected upload.
                if (view != null) view.onUploadFailed();
            }
        });
    }

    @Override
    public void addProduct(String json) {
        // AddProductRequest is created with no fields set; the json string is passed to post
        // alongside it as the product content.
        new BaseNewRequest<>(new AddProductRequest()).post(json, new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) view.onProductAdded();
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) view.showError(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                if (view != null) view.showError(msg);
            }
        });
    }
}
