/*
 * Runs the company-profile screen's network work and turns each result into one CompanyView call.
 * Saves and loads go through BaseNewRequest with an EFDataCallback whose parsed data is cast to
 * CompanyInfo. Image uploads Base64-encode one file into a one-item JSON array and send it with
 * Retrofit. Location lists pick a country, province or city request by key. The only state is the
 * view given to the constructor, which each callback reads when its response arrives.
 */
package com.brivomex.imaster.exhibit.mine.info.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.CompanyInfo;
import com.brivomex.imaster.exhibit.mine.info.CompanyInfoContract;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CompanyInfoRequset;
import com.brivomex.imaster.exhibit.model.request.CompanyRequset;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.utils.ImageFileUtils;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyPresenterImpl implements CompanyInfoContract.CompanyPresenter {

    /**
     * Set once in the constructor. The location callbacks check it for null before use; the save,
     * load and upload callbacks call it directly.
     */
    private CompanyInfoContract.CompanyView companyView;

    public CompanyPresenterImpl(CompanyInfoContract.CompanyView view) {
        this.companyView = view;
    }

    /**
     * Posts the caller's JSON string as the body of a CompanyRequset. The parsed CompanyInfo goes
     * to showSavedCompany, while onFailed and onDevFailed both report through showSaveError, the
     * latter after running the base class handling.
     */
    @Override
    public void saveCompanyInfo(String jsonDatas) {
        CompanyRequset userInfoNew = new CompanyRequset();
        new BaseNewRequest<>(userInfoNew, true).post(jsonDatas, new EFDataCallback(CompanyInfo.class) {
            @Override
            public void onDataSuccess(Object data) {
                CompanyInfo userInfo = (CompanyInfo) data;
                handleCompanyInfo(userInfo);
            }

            @Override
            public void onFailed(String errMsg) {
                companyView.showSaveError(errMsg);
            }

            public void handleCompanyInfo(CompanyInfo userInfo) {
                companyView.showSavedCompany(userInfo);
            }

            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
                companyView.showSaveError(message);
            }
        });
    }

    /**
     * Uploads one image and reports it for the given position. Only a non-null body whose
     * isSuccess() is true shows the image with itemPosition; a null body, a false flag or a
     * transport failure all end in showUploadError.
     */
    @Override
    public void uploadImageAt(File imageFile, int itemPosition) {
        List<UploadImageByBaseStrRequest> images = new ArrayList<>();
        UploadImageByBaseStrRequest image = new UploadImageByBaseStrRequest();
        image.baseStr = ImageFileUtils.encodeFileToBase64(imageFile);
        // The object name is a fixed folder prefix plus the file's own name, so two files with the
        // same name get the same object name.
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
                    companyView.showUploadedImage(response.body(), itemPosition);
                } else {
                    companyView.showUploadError();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                companyView.showUploadError();
            }
        });
    }

    /**
     * Does the same upload as uploadImageAt, but success goes through onImageUrlReady, and both
     * failure paths call showLoadError with an empty message instead of showUploadError.
     */
    @Override
    public void uploadImageUrl(File imageFile) {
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
                    onImageUrlReady(results);
                } else {
                    companyView.showLoadError("");
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                companyView.showLoadError("");
            }
        });
    }

    // 名片图片的上传结果交给页面（请求码 101），页面记下地址并关掉进度框
    public void onImageUrlReady(ImageUploadEntity results) {
        // The fixed 101 takes the place of the slot position that uploadImageAt passes, so one
        // view method receives both kinds of upload.
        companyView.showUploadedImage(results, 101);
    }

    /**
     * Asks for the profile of the exhibitor id held by the current user in UserHelper. The
     * CompanyInfo result fills the form through showCompanyInfo, and both failure kinds go to
     * showLoadError without the base onDevFailed handling.
     */
    @Override
    public void loadCompanyInfo() {
        CompanyInfoRequset userInfo = new CompanyInfoRequset();
        // Assumes UserHelper already holds user info, since getExhibitorId() is called on it
        // directly.
        userInfo.id = UserHelper.getInstance().getUserInfo().getExhibitorId();
        new BaseNewRequest<>(userInfo).post(new EFDataCallback(CompanyInfo.class) {
            @Override
            public void onDataSuccess(Object data) {
                CompanyInfo userInfo = (CompanyInfo) data;
                handleCompanyInfo(userInfo);
            }

            public void handleCompanyInfo(CompanyInfo userInfo) {
                companyView.showCompanyInfo(userInfo);
            }

            @Override
            public void onFailed(String errMsg) {
                companyView.showLoadError(errMsg);
            }

            @Override
            public void onDevFailed(String message) {
                companyView.showLoadError(message);
            }
        });
    }

    /**
     * Chooses the request from the key. "countryName" fetches all countries and ignores parentId,
     * while "provinceName" and "cityName" fetch the provinces or cities under parentId. For
     * example, key "cityName" with a chosen province's id issues a CityListRequest for that id.
     * Any other key sends nothing, and no view callback fires.
     */
    @Override
    public void loadLocations(EFPublicEditText flEdit, String solution, String parentId) {
        if (TextUtils.equals(solution, "countryName")) {
            CountryListRequest datas = new CountryListRequest();
            requestLocations(new BaseNewRequest(datas), flEdit, solution);
        } else if (TextUtils.equals(solution, "provinceName")) {
            ProvinceListRequest datas = new ProvinceListRequest(parentId);
            requestLocations(new BaseNewRequest(datas), flEdit, solution);
        } else if (TextUtils.equals(solution, "cityName")) {
            CityListRequest datas = new CityListRequest(parentId);
            requestLocations(new BaseNewRequest(datas), flEdit, solution);
        }
    }

    /**
     * Issues a GET and hands the parsed LocationData list to showLocations, or calls
     * showLocationError. Each call passes the same field and key the caller gave, so the view
     * knows which input to fill. Both are skipped while the view is null.
     */
    private void requestLocations(BaseNewRequest request, EFPublicEditText flEdit, String solution) {
        request.get(new EFDataCallback(LocationData.class, true) {
            @Override
            public void onDataSuccess(Object data) {
                List<LocationData> list = (List<LocationData>) data;
                handleLocations(list);
            }

            public void handleLocations(List<LocationData> list) {
                if (companyView != null) {
                    companyView.showLocations(flEdit, solution, list);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                if (companyView != null) {
                    companyView.showLocationError(flEdit, solution);
                }
            }
        });
    }

    /**
     * This Startable hook does no work; each request starts from its own method.
     */
    @Override
    public void start() {

    }
}
