/*
 * Defines the two sides of the company-profile screen: CompanyPresenter takes requests to save or
 * load the profile, upload images and fetch location lists. It answers each request through a
 * matching CompanyView callback. Upload results carry an index back to the view, and location
 * results carry the edit field and key that asked for them, so the view can route each one.
 */
package com.brivomex.imaster.exhibit.mine.info;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.entity.CompanyInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;
import java.util.List;

public class CompanyInfoContract {

    public interface CompanyView {

        void showSavedCompany(CompanyInfo companyInfo);

        void showSaveError(String msg);

        void showUploadedImage(ImageUploadEntity images, int index);

        void showUploadError();

        void showLoadError(String msg);

        void showCompanyInfo(CompanyInfo companyInfo);

        void showLocationError(EFPublicEditText flEdit, String key);

        void showLocations(EFPublicEditText flEdit, String solution, List<LocationData> list);
    }

    public interface CompanyPresenter extends Startable {

        void saveCompanyInfo(String jsonDatas);

        void uploadImageAt(File file, int index);

        void uploadImageUrl(File file);

        void loadCompanyInfo();

        void loadLocations(EFPublicEditText flEdit, String solution, String parentId);
    }

}
