/*
 * Carries out the QR screen's network calls and reports each outcome back to the view it was built
 * with. uploadImage sends the picked file as Base64 JSON through the Retrofit service, and the
 * activity passes the data string from that reply into verifyFace, which posts it through
 * BaseNewRequest. loadQrCode and loadAudienceInfo post their own requests the same way, each with
 * an EFDataCallback typed to the expected reply. Retrofit's enqueue delivers its result later, and
 * uploadImage and verifyFace check for a null view before calling it.
 */
package com.brivomex.imaster.exhibit.mine.qr.presenter;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.mine.qr.QrCodeContract;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.ActorSceneQrCodeRequest;
import com.brivomex.imaster.exhibit.model.request.AudienceInfoRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FaceVerifyRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.AudienceInfo;
import com.brivomex.imaster.exhibit.model.response.QrCodeResponse;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrCodePresenter implements QrCodeContract.Presenter {

    /**
     * Set once by the constructor and read inside each network callback.
     */
    private QrCodeContract.View2 view;

    public QrCodePresenter(QrCodeContract.View2 view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadImage(File mAvatarFile) {
        // The body is serialized from a list, so even one image goes into a one-element list and
        // is sent as a JSON array.
        List<UploadImageByBaseStrRequest> data = new ArrayList<>();
        UploadImageByBaseStrRequest image = new UploadImageByBaseStrRequest();
        image.baseStr = ImageFileUtils.encodeFileToBase64(mAvatarFile);
        // The object name is the fixed prefix plus the file's own name, so a file named avatar.jpg
        // becomes "mianliao/avatar.jpg", and two files with the same name get the same object
        // name.
        image.objectName = "mianliao/" + mAvatarFile.getName();
        data.add(image);

        // The serialized list is sent as the raw request body with an application/json content
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) data));
        ApiClient.getApiService().uploadImages(requestBody)
                .enqueue(new Callback<ImageUploadEntity>() {
                    @Override
                    public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                        // onResponse also runs for non-2xx HTTP replies, where Retrofit's body()
                        // is null; the view receives that null and treats it as a failed upload.
                        if (view != null) {
                            view.onImageUploaded(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                        // Reached when the call itself fails, such as no connection or an
                        // unreadable reply; no message is passed on.
                        if(view != null){
                            view.onUploadFailed();
                        }
                    }
                });
    }

    @Override
    public void verifyFace(String fileName) {

        // fileName is the data string returned by the upload reply, not a local file path.
        FaceVerifyRequest request = FaceVerifyRequest.create(fileName);
        // Object.class is used because the reply's data is not read; only success or failure
        // reaches the view.
        new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if(view != null){
                    view.onAvatarSaved();
                }
            }

            @Override
            public void onFailed(String msg) {
                if(view != null){
                    view.onError(msg);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // Both failure kinds are reported the same way, so the view shows the message in
                // either case.
                if(view != null){
                    view.onError(msg);
                }
            }
        });
    }



    @Override
    public void loadAudienceInfo() {
        AudienceInfoRequest request = AudienceInfoRequest.createRequest();
        new BaseNewRequest<>(request).post(new EFDataCallback<AudienceInfo>(AudienceInfo.class) {
            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onDevFailed(String msg) {
                // Keeps the base EFDataCallback handling for this failure kind.
                super.onDevFailed(msg);
            }

            @Override
            public void onDataSuccess(AudienceInfo data) {
                handleAudienceInfo(data);
            }

            void handleAudienceInfo(AudienceInfo info){

            }
        });
    }


    @Override
    public void loadQrCode() {

        ActorSceneQrCodeRequest request = new ActorSceneQrCodeRequest();
        new BaseNewRequest<>(request).post(new EFDataCallback<QrCodeResponse>(QrCodeResponse.class) {
            @Override
            public void onFailed(String msg) {
                view.onQrCodeFailed(msg);
            }

            @Override
            public void onDevFailed(String msg) {
                // Runs the base handling first and then also tells the view, so this failure kind
                // reaches the screen just like onFailed.
                super.onDevFailed(msg);
                view.onQrCodeFailed(msg);
            }

            @Override
            public void onDataSuccess(QrCodeResponse data) {
                handleQrCodeResponse(data);
            }

            void handleQrCodeResponse(QrCodeResponse response){
                // Only the print card code is taken from the response and passed on.
                view.onPrintCardCode(response.getPrintCardCode());
            }
        });
    }
}
