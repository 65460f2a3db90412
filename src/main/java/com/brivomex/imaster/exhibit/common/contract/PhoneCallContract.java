/*
 * Declares the one listener through which a phone-call request returns its response or an error
 * string.
 */
package com.brivomex.imaster.exhibit.common.contract;

import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;

public class PhoneCallContract {
    public interface UnbindListener {
        void onPhoneCallLoaded(PhoneCallResponse response);

        void onPhoneCallFailed(String error);
    }
}
