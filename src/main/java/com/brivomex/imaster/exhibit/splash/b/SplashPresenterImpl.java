/*
 * Drives the splash screen's network calls and turns each response into a call on the SplashView.
 * checkVersion saves the service phone number and compares the server's Android version with the
 * installed one. It then either offers an upgrade or lets the screen move on through onNext, and
 * failures also go to onNext, so a failed check still lets startup continue. Launch pictures,
 * theme and tourist data are fetched independently, and the theme is persisted before it is shown.
 * A login result arriving through onComplete is reported as a successful session check.
 */
package com.brivomex.imaster.exhibit.splash.b;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.utils.async.CompleteCallback;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.VersionUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.request.AppLaunchPictureListRequest;
import com.brivomex.imaster.exhibit.model.request.AppVersionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LoginSingRequest;
import com.brivomex.imaster.exhibit.model.request.ThemeRequest;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.model.response.AppVersionData;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;
import com.brivomex.imaster.exhibit.splash.SplashContract;

import java.util.List;

import retrofit2.Call;

public class SplashPresenterImpl implements CompleteCallback, SplashContract.SplashPresenter {
    private final SplashContract.SplashView view;

    /**
     * Only checkVersion and loadLaunchPictures store their call here, each overwriting the last,
     * so cancel reaches just the most recent of those two; theme and tourist requests are not
     * kept.
     */
    private Call requestCall;

    private GreenDaoManager greenDao;

    public SplashPresenterImpl(SplashContract.SplashView view) {
        this.view = view;
        greenDao = GreenDaoManager.getInstance();
    }

    @Override
    public void checkVersion() {
        AppVersionRequest request = new AppVersionRequest();

        requestCall = new BaseNewRequest<>(request).post(new EFDataCallback<AppVersionData>(AppVersionData.class, false) {
            @Override
            public void onDataSuccess(AppVersionData data) {
                handleVersion(data);
            }

            void handleVersion(AppVersionData data) {
                if (view == null || data == null) {
                    view.onNext();
                    return;
                }

                // The service phone number is saved before the upgrade decision, so it is stored
                // even when no upgrade follows.
                SharePreferHelper.saveServiceMobile(data.getServiceMobile());

                // Two gates must both pass to show an upgrade: the server must ask for a prompt,
                // and isUpgradeRequired must find the server version newer; otherwise the screen
                // continues via onNext.
                if (data.isPromptUpgrade()) {
                    // 本地是否是最新版本，如果不是最新版本，则需要升级
                    if (isUpgradeRequired(data.getAndroidVersion())) {
                        // 服务器上有下载地址
                        if (!TextUtils.isEmpty(data.getAndroidUrl())) {
                            view.showUpgrade(data.getAndroidVersion(), data.getUpgrade(), data.getAndroidUrl());
                        } else {
                            // With no download URL the dialog is still shown, and the view gets
                            // null in place of the link.
                            view.showUpgrade(data.getAndroidVersion(), data.getUpgrade(), null);
                        }
                    } else {
                        view.onNext();
                    }
                } else {
                    view.onNext();
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed version check is not shown to the user; the screen simply continues.
                view.onNext();
            }

            @Override
            public void onDevFailed(String msg) {
                view.onNext();
            }

        });

    }

    @Override
    public void cancel() {
        if (requestCall != null) {
            requestCall.cancel();
        }
    }

    /**
     * 判断是否有新版本，如果有新版本，则需要显示升级对话框
     *
     * @param upgradeVersion 升级的版本
     * @return true:有新版本需要升级 false:不需要升级
     */
    private boolean isUpgradeRequired(String upgradeVersion) {
        // A missing or empty server version means no upgrade, so VersionUtils is never asked.
        if (TextUtils.isEmpty(upgradeVersion)) {
            return false;
        }

        // 从服务器上获取的版本号
        String version = upgradeVersion;

        // 本地版本号
        String localVersion = ClickUtils.getVersionName(App.getInstance());

        // The result comes entirely from VersionUtils.isNewVersion, given the installed version
        // name first and the server's second.
        return VersionUtils.isNewVersion(localVersion, version);
    }

    @Override
    public void loadLaunchPictures() {

        AppLaunchPictureListRequest request = new AppLaunchPictureListRequest();
        requestCall = new BaseNewRequest<>(request).post(new EFDataCallback<List<AppLaunchPictureListResponse>>(AppLaunchPictureListResponse.class, true) {
            @Override
            public void onDataSuccess(List<AppLaunchPictureListResponse> data) {
                handleLaunchPictures(data);
            }

            void handleLaunchPictures(List<AppLaunchPictureListResponse> data) {
                if (view == null) {
                    return;
                }
                // Only the first picture of the list is shown; a null or empty list leaves the
                // view untouched and does not call onNext.
                if (ListUtils.isEmpty(data)) {
                    return;
                }
                view.showLaunchPicture(data.get(0));
            }

            @Override
            public void onFailed(String msg) {
                // Unlike an empty result, a failed request moves the screen on.
                view.onNext();
            }

            @Override
            public void onDevFailed(String msg) {
                view.onNext();
            }
        });

    }

    @Override
    public void loadTheme() {
        ThemeRequest request = new ThemeRequest();
        new BaseNewRequest<>(request).post(new EFCallback<BaseResponse<ThemeConfigData>>(ThemeConfigData.class) {
            @Override
            public void onSuccess(BaseResponse<ThemeConfigData> object) {
                handleTheme(object);
            }

            @Override
            public void onFailed(String msg) {
                view.showThemeError(msg);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The base handling runs first, then the view gets the throwable's message, which
                // may be null.
                super.onFailure(call, t);
                view.showThemeError(t.getMessage());
            }

            void handleTheme(BaseResponse<ThemeConfigData> object) {
                // Only non-null data is saved as JSON, but the view is told either way, so
                // showTheme can receive null.
                if (object.getData() != null) {
                    SharePreferHelper.putThemeConfigData(JsonUtils.toJson(object.getData()));
                }
                view.showTheme(object.getData());
            }
        });
    }

    @Override
    public void loadTourists() {
        LoginSingRequest request = new LoginSingRequest();
        new BaseNewRequest<>(request).post(new EFCallback<BaseResponse<TourtsSingResponse>>(TourtsSingResponse.class) {
            @Override
            public void onSuccess(BaseResponse<TourtsSingResponse> object) {
                handleTourists(object);
            }

            @Override
            public void onFailed(String msg) {
                view.showTouristsError(msg);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                view.showTouristsError(t.getMessage());
            }

            void handleTourists(BaseResponse<TourtsSingResponse> object) {
                // Data is passed on unchecked; null data reaches showTourists as is.
                view.showTourists(object.getData());
            }
        });
    }


    @Override
    public void start() {

    }

    @Override
    public void onComplete(Object result) {
        // The result must be a UserInfoNew; any other type throws ClassCastException here.
        this.onLoginSuccess((UserInfoNew) result);
    }

    /**
     * The user info itself is ignored; any completed login is reported as a successful session
     * check, and nothing happens when the view is null.
     */
    public void onLoginSuccess(UserInfoNew userInfoNew) {
        if (view != null){
            view.onLoginChecked(true);
        }
    }
}
