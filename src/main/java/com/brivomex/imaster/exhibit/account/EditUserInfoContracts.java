/*
 * Contracts for the visitor registration form. EditUserInfoCallback carries the requests: upload
 * an image, load location options, submit the form as JSON, send an SMS code and analyze a card
 * image URL. EditUserInfoView receives the outcomes, each result echoing the arguments the page
 * needs to place it.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;
import java.util.List;

/**
 * 完善观众登记信息契约
 */
public class EditUserInfoContracts {

    public interface EditUserInfoView {

        void showCardInfo(CardUserInfo cardUserInfo);

        void showError(String message);

        /**
         * position has the same role as the int position passed to uploadImage.
         */
        void showUploadSuccess(ImageUploadEntity entity, int position);

        void showUploadFailure();

        /**
         * view and key are the same values given to loadLocationOptions, so options reach the
         * field that asked for them.
         */
        void showLocationOptions(EFPublicEditText view, String key, List<LocationData> locations);

        void showLocationError(EFPublicEditText view, String key);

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

    public interface EditUserInfoCallback {

        void uploadImage(File file, int position, String key);

        void loadLocationOptions(EFPublicEditText view, String key, String value);

        /**
         * The whole form is sent as one JSON string rather than as separate fields.
         */
        void submitVisitorInfo(String json);

        void sendSmsCode(String phone, String countryCode);

        /**
         * Takes an already encoded URL string.
         */
        void analyzeCard(String encodeUrl);
    }
}
