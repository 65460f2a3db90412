/*
 * Declares the presenter and view roles for saved greeting messages. The view has a success and an
 * error callback for each of send, delete and edit, plus one pair for loading the list.
 */
package com.brivomex.imaster.exhibit.im.mvp;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.SayHelloResponse;

import java.util.List;

public class SayHelloContract {

    public interface ISayHelloPresenter extends Startable {

    }

    public interface ISayHelloView {

        void showLoadError(String errorMsg);

        void showHellos(List<SayHelloResponse> beans);

        void onSendSuccess(String errorMsg);

        void onSendError(String errorMsg);

        void onDeleteSuccess(String errorMsg);

        void onDeleteError(String errorMsg);

        void onEditSuccess(String errorMsg);

        void onEditError(String errorMsg);
    }
}
