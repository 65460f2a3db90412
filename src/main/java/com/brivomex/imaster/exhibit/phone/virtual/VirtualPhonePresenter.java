/*
 * Requests a virtual number for another account and releases it again, reporting each outcome to
 * the view. bindPhone posts a VirtualPhoneRequest and hands back either the VirtualPhoneResponse
 * or an error message. unbindPhone posts a VirtualPhoneUnBindRequest and reports only true or
 * false. Both use the same BaseNewRequest and EFDataCallback path, and every callback checks the
 * view for null first. Nothing is kept between calls, so the caller must pass the virtual number
 * and subsId to unbindPhone itself.
 */
package com.brivomex.imaster.exhibit.phone.virtual;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VirtualPhoneRequest;
import com.brivomex.imaster.exhibit.model.request.VirtualPhoneUnBindRequest;
import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;
import com.brivomex.imaster.exhibit.phone.PhoneContract;

/**
 * 唯一号码：绑定（生成虚拟号）与解绑
 */
public class VirtualPhonePresenter extends PhoneContract.BaseVirtualPhonePresenter {

    private final PhoneContract.VirtualPhoneView phoneView;

    public VirtualPhonePresenter(PhoneContract.VirtualPhoneView view) {
        super(view);
        this.phoneView = view;
    }

    /**
     * Nothing is loaded up front; work starts only when bindPhone or unbindPhone is called.
     */
    @Override
    public void start() {
    }

    /**
     * 为对方账号生成虚拟号
     *
     * @param userAccountId 对方账号ID
     */
    public void bindPhone(String userAccountId) {
        new BaseNewRequest<>(VirtualPhoneRequest.createRequest(userAccountId))
                .post(new EFDataCallback<VirtualPhoneResponse>(VirtualPhoneResponse.class) {
                    @Override
                    public void onDataSuccess(VirtualPhoneResponse data) {
                        if (phoneView == null) {
                            return;
                        }
                        // A success with no body still counts as a failure for the view and is
                        // reported with ERROR_MESSAGE.
                        if (data != null) {
                            phoneView.onVirtualPhoneSuccess(data);
                        } else {
                            phoneView.onVirtualPhoneFailed(ERROR_MESSAGE);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (phoneView != null) {
                            phoneView.onVirtualPhoneFailed(msg);
                        }
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        // After the base handling, the view gets the generic ERROR_MESSAGE rather
                        // than the developer message.
                        super.onDevFailed(msg);
                        if (phoneView != null) {
                            phoneView.onVirtualPhoneFailed(ERROR_MESSAGE);
                        }
                    }
                });
    }

    /**
     * 解绑虚拟号
     */
    public void unbindPhone(String virtualPhone, String subsId) {
        new BaseNewRequest<>(VirtualPhoneUnBindRequest.createRequest(virtualPhone, subsId))
                .post(new EFDataCallback<Object>(Object.class) {
                    @Override
                    public void onDataSuccess(Object data) {
                        if (phoneView != null) {
                            phoneView.onUnbindResult(true);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Every failure path collapses to false, so the view can't tell a network
                        // error from a rejected request.
                        if (phoneView != null) {
                            phoneView.onUnbindResult(false);
                        }
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        if (phoneView != null) {
                            phoneView.onUnbindResult(false);
                        }
                    }
                });
    }
}
