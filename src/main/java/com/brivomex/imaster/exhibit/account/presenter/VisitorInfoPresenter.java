/*
 * Drives the visitor-information screen: each call from the view becomes one asynchronous request
 * whose outcome is handed back to the held view. Image upload, country/province/city lists,
 * business-card parsing and SMS codes all follow the same request-and-report shape. Submission
 * differs: it posts a JSON document the caller has already assembled instead of building fields
 * here. Location results carry the input widget and key back so the view can fill the field that
 * asked. The presenter keeps no state besides the view.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.account.EditUserInfoContracts;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CardAnalyzeRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CompleteVisitorInfoRequest;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.SmsCodeRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.model.response.RepeatResponse;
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

/**
 * VisitorInfoPresenter
 *
 * @desc 完善观众信息Presenter
 */
public class VisitorInfoPresenter implements EditUserInfoContracts.EditUserInfoCallback {

    /**
     * Set once in the constructor; every callback reports through it.
     */
    private EditUserInfoContracts.EditUserInfoView view;

    public VisitorInfoPresenter(EditUserInfoContracts.EditUserInfoView view) {
        this.view = view;
    }

    @Override
    public void uploadImage(File file, final int position, final String key) {
        // The endpoint takes a JSON array, so the one file is wrapped in a single-element list.
        List<UploadImageByBaseStrRequest> requests = new ArrayList<>();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        request.baseStr = ImageFileUtils.encodeFileToBase64(file);
        // The object name is the file name under a fixed prefix, so equal file names give equal
        // object names.
        request.objectName = "mianliao/" + file.getName();
        requests.add(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(requests));
        // Retrofit gives a null body for non-2xx replies, so HTTP errors and unsuccessful payloads
        // both go to showUploadFailure.
        ApiClient.getApiService().uploadImages(body).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity entity = response.body();
                if (entity != null && entity.isSuccess()) {
                    // position is echoed back so the view knows which slot finished.
                    view.showUploadSuccess(response.body(), position);
                } else {
                    view.showUploadFailure();
                }
            }

            @Override
            public void onFailure(Call<ImageUploadEntity> call, Throwable t) {
                view.showUploadFailure();
            }
        });
    }

    @Override
    public void loadLocationOptions(final EFPublicEditText view, final String key, String value) {
        // The three country-style keys all load the same country list but keep their own key, so
        // the result lands on the field that asked. value is used only for province and city, and
        // any other key does nothing.
        if (TextUtils.equals(key, "countryName") || TextUtils.equals(key, "corporateCountryName") || TextUtils.equals(key, "countryHeadQuater")) {
            CountryListRequest request = new CountryListRequest();
            requestLocations(new BaseNewRequest(request), view, key);
        } else if (TextUtils.equals(key, "provinceName")) {
            ProvinceListRequest request = new ProvinceListRequest(value);
            requestLocations(new BaseNewRequest(request), view, key);
        } else if (TextUtils.equals(key, "cityName")) {
            CityListRequest request = new CityListRequest(value);
            requestLocations(new BaseNewRequest(request), view, key);
        }
    }

    /**
     * The widget parameter shadows the view field, so the presenter's view is reached as
     * VisitorInfoPresenter.this.view.
     */
    private void requestLocations(BaseNewRequest request, final EFPublicEditText view, final String key) {
        request.get(new EFDataCallback<List<LocationData>>(LocationData.class, true) {
            @Override
            public void onDataSuccess(List<LocationData> datum) {
                onLocations(datum);
            }

            @Override
            public void onFailed(String message) {
                if (VisitorInfoPresenter.this.view != null) {
                    // The error returns the widget and key so the view marks the right field.
                    VisitorInfoPresenter.this.view.showLocationError(view, key);
                }
            }

            public void onLocations(List<LocationData> datum) {
                if (VisitorInfoPresenter.this.view != null) {
                    VisitorInfoPresenter.this.view.showLocationOptions(view, key, datum);
                }
            }
        });
    }

    /**
     * json is the whole submission built by the caller. No fields are set on the request object,
     * which is handed to post together with the string.
     */
    @Override
    public void submitVisitorInfo(String json) {
        CompleteVisitorInfoRequest request = new CompleteVisitorInfoRequest();
        new BaseNewRequest<>(request, true)
                .post(json, new EFCallback<BaseResponse<CompleteUserInfoResponse>>(CompleteUserInfoResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse<CompleteUserInfoResponse> response) {
                        onSubmitResponse(response);
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failures reported by the callback pass their message straight through.
                        view.showSubmitError(message);
                    }

                    public void onSubmitResponse(BaseResponse<CompleteUserInfoResponse> response) {
                        if (VisitorInfoPresenter.this.view != null) {
                            if (response.isSuccess()) {
                                view.showSubmitSuccess(response.getData());
                            } else if (TextUtils.equals(response.getCode(), "1108")) {
                                view.showSubmitError("1108");
                            } else {
                                view.showSubmitError(response.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void sendSmsCode(final String phone, String countryCode) {
        // Only the mobile and country code are sent.
        SmsCodeRequest request = new SmsCodeRequest();
        request.mobile = phone;
        request.countryCode = countryCode;
        new BaseNewRequest<>(request, true)
                .post(new EFCallback<BaseResponse<RepeatResponse>>(RepeatResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse<RepeatResponse> response) {
                        onRepeatResponse(response);
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failure and login timeout both report an empty error, leaving the
                        // wording to the view.
                        if (view != null) {
                            view.showSmsError("");
                        }
                    }

                    @Override
                    public void onLoginTimeOut() {
                        if (view != null) {
                            view.showSmsError("");
                        }
                    }

                    public void onRepeatResponse(BaseResponse<RepeatResponse> response) {
                        if (view != null) {
                            // A failed reply or one without data is reported as an error; a repeat
                            // send is reported as "repeat" rather than as a sent message.
                            if (!response.isSuccess() || response.getData() == null) {
                                view.showSmsError("");
                            } else if (!response.getData().isRepeat()) {
                                view.showSmsSent();
                            } else {
                                view.showSmsError("repeat");
                            }
                        }
                    }
                });
    }

    @Override
    public void analyzeCard(String encodeUrl) {
        CardAnalyzeRequest request = new CardAnalyzeRequest();
        // The URL is used exactly as passed; any encoding is the caller's job.
        request.url = encodeUrl;
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<CardUserInfo>(CardUserInfo.class) {
                    @Override
                    public void onDataSuccess(CardUserInfo info) {
                        onCardInfo(info);
                    }

                    // Ordinary and dev failures share showError.
                    @Override
                    public void onFailed(String message) {
                        view.showError(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        view.showError(message);
                    }

                    public void onCardInfo(CardUserInfo data) {
                        view.showCardInfo(data);
                    }
                });
    }

}
