/*
 * Declares the callbacks through which a customer-service account lookup reports either a loaded
 * response or a failure message, plus an empty Startable view type.
 */
package com.brivomex.imaster.exhibit.common.contract;

import com.brivomex.imaster.baselib.base.Startable;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;

public class CustomerServiceContract {
    public interface View extends Startable {

    }

    public interface CallCenterAccountListener {
        void onCallCenterAccountFailed(String message);

        void onCallCenterAccountLoadSuccess(CustomerServiceResponse data);
    }
}
