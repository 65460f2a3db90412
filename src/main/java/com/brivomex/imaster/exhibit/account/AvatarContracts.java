/*
 * Pairs a request interface, which uploads a card image and analyzes it, with a callback interface
 * that receives the upload URL, the parsed card info or a failure message.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;

import java.io.File;

/**
 * 名片上传与识别契约
 */
public class AvatarContracts {

    /**
     * Results: onImageUploaded gives a URL, onCardAnalyzed gives a CardUserInfo, and onFailed
     * carries a message.
     */
    public interface AvatarPresenterCallback {

        void onCardAnalyzed(CardUserInfo cardUserInfo);

        void onFailed(String message);

        void onImageUploaded(String url);
    }

    public interface AvatarView extends BasePresenter {

        void analyzeCard(String url);

        void uploadImage(File file);
    }
}
