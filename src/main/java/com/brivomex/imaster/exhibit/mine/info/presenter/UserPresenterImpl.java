/*
 * Runs the personal-profile screen's network and background work and reports each outcome through
 * UserView. Profile saves post JSON through BaseNewRequest, and image uploads Base64-encode one
 * file into a JSON array sent by Retrofit. A card image is uploaded first, and its returned URL is
 * then sent for analysis, whose UserInfoNew goes to showCardInfo. As a CompleteCallback, it also
 * forwards a completed UserInfoNew to showSavedUserInfo. The view given to the constructor is the
 * only state.
 */
package com.brivomex.imaster.exhibit.mine.info.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.async.AsyncLoader;
import com.brivomex.imaster.baselib.utils.async.CompleteCallback;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.info.UserInfoContract;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CardAnalyzeRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.MyInfoRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.widget.info.SelectLineEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPresenterImpl implements CompleteCallback, UserInfoContract.UserPresenter {

    /**
     * Only saveUserInfo's success path, notifyUserInfo and the location callbacks check this for
     * null; the other callbacks call it directly.
     */
    private UserInfoContract.UserView userView;

    public UserPresenterImpl(UserInfoContract.UserView view) {
        this.userView = view;
    }

    /**
     * Posts the caller's JSON as a MyInfoRequest. The returned UserInfoNew reaches
     * showSavedUserInfo, while onFailed and onDevFailed (after base handling) report through
     * showSaveError.
     */
    @Override
    public void saveUserInfo(String jsonDatas) {
        MyInfoRequest userInfoNew = new MyInfoRequest();
        new BaseNewRequest<>(userInfoNew, true).post(jsonDatas, new EFDataCallback(UserInfoNew.class) {
            @Override
            public void onDataSuccess(Object data) {
                UserInfoNew userInfo = (UserInfoNew) data;
                handleUserInfo(userInfo);
            }

            @Override
            public void onFailed(String errMsg) {
                userView.showSaveError(errMsg);
            }

            public void handleUserInfo(UserInfoNew userInfo) {
                if (userView != null) userView.showSavedUserInfo(userInfo);
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                userView.showSaveError(message);
            }
        });
    }

    /**
     * Uploads a single image. A non-null body with isSuccess() true goes to showUploadedImage; a
     * null body, a false flag or a network failure calls showUploadError.
     */
    @Override
    public void uploadImage(File imageFile) {
        List<UploadImageByBaseStrRequest> images = new ArrayList<>();
        UploadImageByBaseStrRequest image = new UploadImageByBaseStrRequest();
        image.baseStr = ImageFileUtils.encodeFileToBase64(imageFile);
        // The object name is the fixed prefix plus the file name, the same rule the other uploads
        // here use.
        image.objectName = "mianliao/" + imageFile.getName();
        images.add(image);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) images));
        Call<ImageUploadEntity> call = ApiClient.getApiService().uploadImages(requestBody);
        call.enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity datas = response.body();
                if (datas != null && datas.isSuccess()) {
                    //成功
                    userView.showUploadedImage(response.body());
                } else {
                    userView.showUploadError();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                userView.showUploadError();
            }
        });
    }

    /**
     * Dispatches the same way as the company screen, but on the keys "psjCountry", "psjProvince"
     * and "psjCity". Only the province and city requests use parentId, and an unmatched key sends
     * nothing.
     */
    @Override
    public void loadLocations(SelectLineEditText slEdit, String key, String parentId) {
        if (TextUtils.equals(key, "psjCountry")) {
            CountryListRequest datas = new CountryListRequest();
            requestLocations(new BaseNewRequest(datas), slEdit, key);
        } else if (TextUtils.equals(key, "psjProvince")) {
            ProvinceListRequest datas = new ProvinceListRequest(parentId);
            requestLocations(new BaseNewRequest(datas), slEdit, key);
        } else if (TextUtils.equals(key, "psjCity")) {
            CityListRequest datas = new CityListRequest(parentId);
            requestLocations(new BaseNewRequest(datas), slEdit, key);
        }
    }

    /**
     * GETs the list and returns it, or the error, together with the requesting field and key, so
     * several pending lookups each land in their own input. Nothing is shown while the view is
     * null.
     */
    private void requestLocations(BaseNewRequest request, SelectLineEditText slEdit, String key) {
        request.get(new EFDataCallback(LocationData.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                List<LocationData> list = (List<LocationData>) data;
                handleLocations(list);
            }

            public void handleLocations(List<LocationData> list) {
                if (userView != null) {
                    userView.showLocations(slEdit, key, list);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                if (userView != null) {
                    userView.showLocationError(slEdit, key);
                }
            }
        });
    }

    /**
     * This is the CompleteCallback entry. A non-UserInfoNew object makes the cast throw
     * ClassCastException; otherwise the data is shown as saved user info.
     */
    @Override
    public void onComplete(Object data) {
        notifyUserInfo((UserInfoNew) data);
    }

    /**
     * This is the second step of the card flow. It posts the uploaded image URL as a
     * CardAnalyzeRequest and shows the parsed UserInfoNew through showCardInfo. onFailed and
     * onDevFailed both go to showCardError with the server message.
     */
    public void analyzeCard(String imageUrl) {
        CardAnalyzeRequest userInfo = new CardAnalyzeRequest();
        userInfo.url = imageUrl;
        new BaseNewRequest<>(userInfo).post(new EFDataCallback(UserInfoNew.class) {
            @Override
            public void onDataSuccess(Object data) {
                UserInfoNew userInfo = (UserInfoNew) data;
                handleUserInfo(userInfo);
            }

            public void handleUserInfo(UserInfoNew userInfo) {
                userView.showCardInfo(userInfo);
            }

            @Override
            public void onFailed(String errMsg) {
                userView.showCardError(errMsg);
            }

            @Override
            public void onDevFailed(String message) {
                userView.showCardError(message);
            }
        });
    }

    /**
     * This is the first step of the card flow. It uploads the image like uploadImage, then passes
     * the URL from getData() to analyzeCard, so on success the view hears back only after analysis
     * finishes. Upload failures call showCardError with an empty message.
     */
    @Override
    public void uploadCardImage(File imageFile) {
        List<UploadImageByBaseStrRequest> images = new ArrayList<>();
        UploadImageByBaseStrRequest image = new UploadImageByBaseStrRequest();
        image.baseStr = ImageFileUtils.encodeFileToBase64(imageFile);
        image.objectName = "mianliao/" + imageFile.getName();
        images.add(image);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson((Object) images));
        Call<ImageUploadEntity> call = ApiClient.getApiService().uploadImages(requestBody);
        call.enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity results = response.body();
                if (results != null && results.isSuccess()) {
                    //成功
                    String url = results.getData();
                    analyzeCard(url);
                } else {
                    userView.showCardError("");
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                userView.showCardError("");
            }
        });
    }

    /**
     * Nothing to start here; work begins from the individual methods.
     */
    @Override
    public void start() {

    }

    /**
     * Reads through LocalHelper::getUserInfo and passes the result to showCardInfo, the same
     * callback card analysis uses, so stored and scanned info fill the form the same way.
     */
    @Override
    public void runBackgroundTask() {
        // 后台读出本地保存的用户信息，回到主线程填进表单
        AsyncLoader.getInstance().loadWithCallback(LocalHelper::getUserInfo, userInfo -> userView.showCardInfo(userInfo));
    }

    /**
     * Shared with onComplete, this shows the info as saved data rather than as card results.
     */
    public void notifyUserInfo(UserInfoNew userInfo) {
        if (userView != null) userView.showSavedUserInfo(userInfo);
    }
}
