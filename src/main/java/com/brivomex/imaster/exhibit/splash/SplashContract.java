/*
 * Groups the interfaces of the splash screen. The presenter starts the version, launch-picture,
 * theme and tourist requests, and the view receives each outcome through its show and error
 * methods. In SplashPresenterImpl, the version check ends in either showUpgrade or onNext, and
 * login results arrive through onLoginChecked. SplashListener is a separate channel that delivers
 * an exhibition or an error message.
 */
package com.brivomex.imaster.exhibit.splash;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.request.ExhibitionVO;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;

public class SplashContract {

    public interface SplashBaseView extends Startable {
    }

    public interface SplashView {

        void showUpgrade(String version, String promptTitle, String url);

        void onNext();

        void showLaunchPicture(AppLaunchPictureListResponse response);

        void showTheme(ThemeConfigData data);

        void showThemeError(String msg);

        void showTourists(TourtsSingResponse response);

        void showTouristsError(String msg);

        void onLoginChecked(boolean isSessionSuccess);
    }

    public interface SplashListener {

        void showExhibition(ExhibitionVO exhibitionVO);

        void showError(String exception);

    }

    public interface SplashPresenter extends Startable {

        void checkVersion();

        void cancel();

        void loadLaunchPictures();

        void loadTheme();

        void loadTourists();
    }

}
