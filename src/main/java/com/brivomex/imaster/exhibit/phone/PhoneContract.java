/*
 * Defines the callbacks a virtual-number screen receives for getting a number, failing, and
 * unbinding, plus an abstract presenter base that stores that view for subclasses in this package.
 */
package com.brivomex.imaster.exhibit.phone;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;

public class PhoneContract {

    public static abstract class BaseVirtualPhonePresenter implements Startable {
        VirtualPhoneView view;

        public BaseVirtualPhonePresenter(VirtualPhoneView view) {
            this.view = view;
        }
    }

    public interface VirtualPhoneView {

        void onVirtualPhoneSuccess(VirtualPhoneResponse response);

        void onVirtualPhoneFailed(String errorMsg);

        void onUnbindResult(boolean result);
    }
}
