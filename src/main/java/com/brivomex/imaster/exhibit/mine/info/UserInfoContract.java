/*
 * Defines the personal-profile screen's presenter and view pair. UserPresenter saves the profile,
 * uploads a plain or card image, reads stored user info off the main thread and fetches location
 * lists, and UserView receives each outcome. Card analysis and stored info both come back through
 * showCardInfo, and location results carry the edit field and key that asked for them.
 */
package com.brivomex.imaster.exhibit.mine.info;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.info.SelectLineEditText;

import java.io.File;
import java.util.List;

public class UserInfoContract {

    public interface UserView {

        void showSavedUserInfo(UserInfoNew userInfo);

        void showSaveError(String msg);

        void showUploadedImage(ImageUploadEntity images);

        void showUploadError();

        void showCardInfo(UserInfoNew userInfoNew);

        void showCardError(String msg);

        void showLocationError(SelectLineEditText slEdit, String key);

        void showLocations(SelectLineEditText slEdit, String key, List<LocationData> list);
    }

    public interface UserPresenter extends Startable {

        void saveUserInfo(String jsonDatas);

        void uploadImage(File file);

        void uploadCardImage(File file);

        void runBackgroundTask();

        void loadLocations(SelectLineEditText slEdit, String key, String parentId);
    }

}
