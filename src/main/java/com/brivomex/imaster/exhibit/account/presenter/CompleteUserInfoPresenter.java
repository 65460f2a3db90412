/*
 * Drives the profile-completion screen by turning each call from the view into one asynchronous
 * network request and routing the reply back to the held view. Business-card parsing, image
 * upload, country/province/city lists, profile submission and SMS code sending are independent
 * calls, and the presenter keeps no state besides the view. Each call's success and failure map to
 * their own view methods. Submission reads the stored user from the logged-in helper or the
 * temporary helper to decide whether the mobile and email count as edits.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.account.UserInfoContracts;
import com.brivomex.imaster.exhibit.base.ApiClient;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CardAnalyzeRequest;
import com.brivomex.imaster.exhibit.model.request.CityListRequest;
import com.brivomex.imaster.exhibit.model.request.CompleteUserInfoRequest;
import com.brivomex.imaster.exhibit.model.request.CountryListRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.model.request.SmsCodeRequest;
import com.brivomex.imaster.exhibit.model.request.UploadImageByBaseStrRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.model.response.RepeatResponse;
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
 * CompleteUserInfoPresenter
 *
 * @desc 完善用户信息Presenter
 */
public class CompleteUserInfoPresenter implements UserInfoContracts.UserInfoCallback {

    /**
     * Every callback reports through this view; it is set once in the constructor and not changed
     * here.
     */
    private UserInfoContracts.UserInfoView view;

    public CompleteUserInfoPresenter(UserInfoContracts.UserInfoView view) {
        this.view = view;
    }

    @Override
    public void analyzeCard(String encodeUrl) {
        // The card image is identified by the URL as the caller passes it, already encoded; no
        // encoding happens here.
        CardAnalyzeRequest request = new CardAnalyzeRequest();
        request.url = encodeUrl;
        // Ordinary and dev failures both surface the message through showError, so the view sees a
        // single error path for either.
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<CardUserInfo>(CardUserInfo.class) {
                    @Override
                    public void onDataSuccess(CardUserInfo info) {
                        onCardInfo(info);
                    }

                    @Override
                    public void onFailed(String message) {
                        view.showError(message);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        view.showError(message);
                    }

                    // Forwards the parsed card unchanged; filling the form fields from it is left
                    // to the view.
                    public void onCardInfo(CardUserInfo data) {
                        view.showCardInfo(data);
                    }
                });
    }

    @Override
    public void uploadImage(File file, final int position) {
        // The upload endpoint takes a JSON array, so the single file is wrapped in a one-element
        // list before being serialised.
        List<UploadImageByBaseStrRequest> requests = new ArrayList<>();
        UploadImageByBaseStrRequest request = new UploadImageByBaseStrRequest();
        // The whole file is read into memory and Base64 encoded, so the request body is about four
        // thirds the size of the image.
        request.baseStr = ImageFileUtils.encodeFileToBase64(file);
        // Object names are the file name under a fixed prefix, so two files with the same name get
        // the same object name.
        request.objectName = "mianliao/" + file.getName();
        requests.add(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(requests));
        // enqueue runs the call asynchronously; Retrofit gives a null body for non-2xx replies, so
        // HTTP errors and unsuccessful payloads both end in showUploadFailure.
        ApiClient.getApiService().uploadImages(body).enqueue(new Callback<ImageUploadEntity>() {
            @Override
            public void onResponse(Call<ImageUploadEntity> call, Response<ImageUploadEntity> response) {
                ImageUploadEntity entity = response.body();
                if (entity != null && entity.isSuccess()) {
                    // position is echoed back untouched so the view can tell which image slot
                    // finished.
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

    /**
     * key picks which list to fetch and is handed back with the result. value is used only for the
     * province and city lookups. A key matching none of the three branches does nothing and never
     * calls the view.
     */
    @Override
    public void loadLocationOptions(final TextView view, final String key, String value) {
        if (TextUtils.equals(key, "psjCountry")) {
            CountryListRequest request = new CountryListRequest();
            requestLocations(new BaseNewRequest(request), view, key);
        } else if (TextUtils.equals(key, "psjProvince")) {
            ProvinceListRequest request = new ProvinceListRequest(value);
            requestLocations(new BaseNewRequest(request), view, key);
        } else if (TextUtils.equals(key, "psjCity")) {
            CityListRequest request = new CityListRequest(value);
            requestLocations(new BaseNewRequest(request), view, key);
        }
    }

    /**
     * The TextView parameter shadows the presenter's view field, which is why the callbacks reach
     * the presenter's view as CompleteUserInfoPresenter.this.view.
     */
    private void requestLocations(BaseNewRequest request, final TextView view, final String key) {
        request.get(new EFDataCallback<List<LocationData>>(LocationData.class, true) {
            @Override
            public void onDataSuccess(List<LocationData> datum) {
                onLocations(datum);
            }

            @Override
            public void onFailed(String message) {
                // The failure hands back the same widget and key so the view can mark the field
                // that asked.
                if (CompleteUserInfoPresenter.this.view != null) {
                    CompleteUserInfoPresenter.this.view.showLocationError(view, key);
                }
            }

            public void onLocations(List<LocationData> datum) {
                if (CompleteUserInfoPresenter.this.view != null) {
                    CompleteUserInfoPresenter.this.view.showLocationOptions(view, key, datum);
                }
            }
        });
    }

    @Override
    public void submitUserInfo(String headImage, String name, String title, String jobTitle, int countryId,
                               int provinceId, int cityId, String detailAddress, String phone, String email, String code) {
        UserInfoNew userInfoNew;
        // The stored user comes from the logged-in helper, or from the temporary one before login.
        // It supplies the current mobile and email for the edit flags below.
        if (SharePreferHelper.getLoginState()) {
            userInfoNew = UserOptHelper.getInstance().getUserInfo();
        } else {
            userInfoNew = UserTemHelper.getInstance().getTemUserInfo();
        }
        CompleteUserInfoRequest request = new CompleteUserInfoRequest();
        request.name = name;
        request.mobile = phone;
        // editMobile is true only when no mobile is stored yet and a non-empty phone is given. A
        // stored empty mobile with a phone entered gives true; a stored mobile gives false even if
        // phone differs from it.
        if (TextUtils.isEmpty(userInfoNew.getMobile()) && !TextUtils.isEmpty(phone)) {
            request.editMobile = true;
        } else {
            request.editMobile = false;
        }
        request.headImage = headImage;
        request.corporateName = title;
        // Same rule for email: editEmail is set only when the stored email is empty and the new
        // one is not.
        if (TextUtils.isEmpty(userInfoNew.getEmail()) && !TextUtils.isEmpty(email)) {
            request.editEmail = true;
        } else {
            request.editEmail = false;
        }
        // An empty code leaves validateCode unset rather than sending an empty string.
        if (!TextUtils.isEmpty(code)) {
            request.validateCode = code;
        }
        // A countryId of -1 drops provinceId and cityId as well. For example, countryId -1 with
        // provinceId 12 sends no province at all.
        if (countryId != -1) {
            request.countryId = countryId;
            request.provinceId = provinceId;
            request.cityId = cityId;
        }
        request.address = detailAddress;
        request.post = jobTitle;
        request.email = email;
        new BaseNewRequest<>(request)
                .post(new EFCallback<BaseResponse<CompleteUserInfoResponse>>(CompleteUserInfoResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse<CompleteUserInfoResponse> response) {
                        onUserInfoResponse(response);
                    }

                    // Code "1108" reaches the view as the literal code rather than the server
                    // message, so the view can branch on it; any other failure shows the message.
                    public void onUserInfoResponse(BaseResponse<CompleteUserInfoResponse> response) {
                        if (CompleteUserInfoPresenter.this.view != null) {
                            if (response.isSuccess()) {
                                view.showSubmitSuccess(response.getData());
                            } else if (TextUtils.equals(response.getCode(), "1108")) {
                                view.showSubmitError("1108");
                            } else {
                                view.showSubmitError(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failures reported by the callback itself pass their message straight to
                        // showSubmitError.
                        view.showSubmitError(message);
                    }
                });
    }

    /**
     * The phone is sent with its country code. The reply ends as showSmsSent, an empty error, or a
     * "repeat" error.
     */
    @Override
    public void sendSmsCode(final String phone, String countryCode) {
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
                        // Failure and login timeout both report an empty error string, leaving the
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
                            // The isSuccess check comes before getData() is read. A successful
                            // reply whose data says isRepeat becomes showSmsError("repeat")
                            // instead of showSmsSent.
                            if (!response.isSuccess()) {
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

}
