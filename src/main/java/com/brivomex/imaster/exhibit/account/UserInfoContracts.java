/*
 * Contracts for the exhibitor personal-info form. UserInfoCallback carries the requests: analyze a
 * card, upload an image, load location options, submit every field as a separate argument and send
 * an SMS code. UserInfoView receives the results, and location results return the TextView and key
 * given in the request.
 */
package com.brivomex.imaster.exhibit.account;

import android.widget.TextView;

import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;

import java.io.File;
import java.util.List;

/**
 * 完善展商个人信息契约
 */
public class UserInfoContracts {

    public interface UserInfoView {

        void showCardInfo(CardUserInfo cardUserInfo);

        void showError(String message);

        void showUploadSuccess(ImageUploadEntity entity, int position);

        void showUploadFailure();

        /**
         * view and key are the values passed to loadLocationOptions, so options go back to the
         * field that asked for them.
         */
        void showLocationOptions(TextView view, String key, List<LocationData> locations);

        void showLocationError(TextView view, String key);

        void showSubmitSuccess(CompleteUserInfoResponse response);

        /**
         * @param message 邮箱已被占用时为 "1108"
         */
        void showSubmitError(String message);

        void showSmsSent();

        /**
         * @param message 重复发送时为 "repeat"
         */
        void showSmsError(String message);
    }

    public interface UserInfoCallback {

        void analyzeCard(String encodeUrl);

        /**
         * Unlike the visitor form's upload, this takes no key, only a position.
         */
        void uploadImage(File file, int position);

        void loadLocationOptions(TextView view, String key, String value);

        /**
         * Country, province and city travel as int ids, while the address and contact fields are
         * strings.
         */
        void submitUserInfo(String headImage, String name, String title, String jobTitle, int countryId,
                            int provinceId, int cityId, String detailAddress, String phone, String email, String code);

        void sendSmsCode(String phone, String countryCode);
    }
}
