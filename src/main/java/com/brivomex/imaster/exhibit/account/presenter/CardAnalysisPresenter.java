/*
 * Sends a business card image through two separate network steps and reports results to an
 * AvatarPresenterCallback. uploadImage Base64-encodes a local file, posts it as a one-element JSON
 * array and hands the returned image URL to the callback. analyzeCard posts an image URL and hands
 * back the parsed CardUserInfo. Nothing here chains the two steps, so passing the uploaded URL on
 * to analyzeCard is up to the caller. Every failure path ends in the callback's onFailed.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.account.AvatarContracts;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CardAnalyzeRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 名片分析
 */

public class CardAnalysisPresenter implements AvatarContracts.AvatarView {

    private AvatarContracts.AvatarPresenterCallback view;

    public CardAnalysisPresenter(AvatarContracts.AvatarPresenterCallback view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void analyzeCard(String url) {
        CardAnalyzeRequest cardAnalyze = new CardAnalyzeRequest();
        cardAnalyze.url = url;
        BaseNewRequest<CardAnalyzeRequest> baseNewRequest = new  BaseNewRequest<>(cardAnalyze);
        // Server-reported failures and developer-level failures both forward their text to the
        // same onFailed.
        baseNewRequest.post( new EFDataCallback<CardUserInfo>(CardUserInfo.class) {
            @Override
            public void onDataSuccess(CardUserInfo cardUserInfo) {
                handleCardInfo(cardUserInfo);
            }

            void handleCardInfo(CardUserInfo cardUserInfo) {
                view.onCardAnalyzed(cardUserInfo);
            }

            @Override
            public void onFailed(String error) {
                view.onFailed(error);
            }

            @Override
            public void onDevFailed(String message) {
                view.onFailed(message);
            }
        });

    }

    @Override
    public void uploadImage(File file) {
        // The upload endpoint takes a list, so the single image is wrapped in a one-element list
        // before it is serialized.
        List<UploadImageByBaseStrRequest> requests = new ArrayList<>();
        UploadImageByBaseStrRequest imageRequest = new UploadImageByBaseStrRequest();
        imageRequest.baseStr = ImageFileUtils.encodeFileToBase64(file);
        // The object name is the fixed folder prefix plus the file's own name, so two files with
        // the same name get the same object name.
        imageRequest.objectName = "mianliao/" + file.getName();
        requests.add(imageRequest);
        // The list is serialized to JSON and sent as the request body with the application/json
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) requests));
        ApiClient.getApiService().uploadImages(body).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                // Retrofit's body() is null for non-2xx responses, so a missing body and a body
                // whose success flag is false both take the failure branch without a message text.
                ImageUploadEntity entity = response.body();
                if (entity != null && entity.isSuccess()) {
                    String imageUrl = entity.getData();
                    view.onImageUploaded(imageUrl);
                } else {
                    view.onFailed("");
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                // Transport errors, such as a lost connection, also report failure without a
                // message text.
                view.onFailed("");
            }
        });
    }
}
