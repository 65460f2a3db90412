/*
 * Defines the contract between the QR code screen and its presenter: the presenter starts uploads,
 * face verification and data loads, and the view receives each result or failure through its
 * callbacks.
 */
package com.brivomex.imaster.exhibit.mine.qr;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;

import java.io.File;

public class QrCodeContract {
    public interface Presenter extends Startable {
        void uploadImage(File mAvatarFile);
        void verifyFace(String fileName);
        void loadAudienceInfo();
        void loadQrCode();

    }
    public interface View2 {
        void onImageUploaded(ImageUploadEntity entity);
        void onUploadFailed();
        void onError(String msg);
        void onAvatarSaved();
        void onPrintCardCode(String code);
        void onQrCodeFailed(String msg);
    }
}
