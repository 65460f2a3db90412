/*
 * Drives send, edit, delete and list operations on saved greeting messages. Each public method
 * builds a SayHelloReqeust through getInstance with a different integer per operation and fills in
 * id and content as that operation needs. It then posts the request through BaseNewRequest and
 * routes the outcome to the matching pair of view callbacks. The methods share no state besides
 * the view.
 */
package com.brivomex.imaster.exhibit.im.mvp;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SayHelloReqeust;
import com.brivomex.imaster.exhibit.model.response.SayHelloResponse;

import java.util.List;

public class SayHelloPresenter implements SayHelloContract.ISayHelloPresenter {
    private final SayHelloContract.ISayHelloView view;

    public SayHelloPresenter(SayHelloContract.ISayHelloView view) {
        this.view = view;
    }

    public void sendContent(String content) {
        // Sending sets only content, no id; the server's String reply is passed unchanged to
        // onSendSuccess.
        SayHelloReqeust hello = SayHelloReqeust.getInstance(1);
        hello.setContent(content);
        BaseNewRequest request = new BaseNewRequest(hello);
        // The callback is a new anonymous object per call, so handleResult exists only within this
        // request and simply forwards to the view.
        request.post(new EFDataCallback<String>(String.class) {
            @Override
            public void onDataSuccess(String data) {
                handleResult(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.onSendError(errorMsg);
            }

            public void handleResult(String result) {
                view.onSendSuccess(result);
            }

            // Both failure paths report through onSendError, so the view cannot tell a normal
            // failure from this one.
            @Override
            public void onDevFailed(String errorMsg) {
                super.onDevFailed(errorMsg);
                view.onSendError(errorMsg);
            }
        });
    }

    public void deleteHello(String id) {
        // Deletion needs only the id; content is left unset.
        SayHelloReqeust hello = SayHelloReqeust.getInstance(3);
        hello.setId(id);
        BaseNewRequest request = new BaseNewRequest(hello);
        request.post(new EFDataCallback<String>(String.class) {
            @Override
            public void onDataSuccess(String data) {
                handleResult(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.onDeleteError(errorMsg);
            }

            public void handleResult(String result) {
                view.onDeleteSuccess(result);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                super.onDevFailed(errorMsg);
                view.onDeleteError(errorMsg);
            }
        });
    }

    public void editHello(String id, String content) {
        // Editing sets both id and content, unlike send, which sets content only, and delete,
        // which sets id only.
        SayHelloReqeust hello = SayHelloReqeust.getInstance(2);
        hello.setId(id);
        hello.setContent(content);
        BaseNewRequest request = new BaseNewRequest(hello);
        request.post(new EFDataCallback<String>(String.class) {
            @Override
            public void onDataSuccess(String data) {
                handleResult(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                view.onEditError(errorMsg);
            }

            public void handleResult(String result) {
                view.onEditSuccess(result);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                super.onDevFailed(errorMsg);
                view.onEditError(errorMsg);
            }
        });
    }

    public void loadHellos() {
        // Loading sets neither id nor content and expects a list, so its callback is built with
        // the element class and true.
        SayHelloReqeust hello = SayHelloReqeust.getInstance(4);
        BaseNewRequest request = new BaseNewRequest(hello);
        request.post(new EFDataCallback<List<SayHelloResponse>>(SayHelloResponse.class, true) {
            @Override
            public void onDataSuccess(List<SayHelloResponse> data) {
                handleHellos(data);

            }

            @Override
            public void onFailed(String errorMsg) {
                view.showLoadError(errorMsg);
            }

            public void handleHellos(List<SayHelloResponse> materials) {
                view.showHellos(materials);
            }

            @Override
            public void onDevFailed(String errorMsg) {
                // As with the other operations, the parent handler runs before the view is told.
                super.onDevFailed(errorMsg);
                view.showLoadError(errorMsg);
            }
        });
    }


    @Override
    public void start() {

    }
}
