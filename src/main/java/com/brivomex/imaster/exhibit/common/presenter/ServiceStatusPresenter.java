/*
 * Holds a listener passed in at construction and implements start as a no-op. It issues no
 * requests.
 */
package com.brivomex.imaster.exhibit.common.presenter;

import com.brivomex.imaster.exhibit.common.contract.ServiceStatusContract;

public class ServiceStatusPresenter implements ServiceStatusContract.View {
    ServiceStatusContract.PhoneCallListener view;
    public ServiceStatusPresenter(ServiceStatusContract.PhoneCallListener phoneCallListener) {
        this.view=phoneCallListener;
    }

    @Override
    public void start() {

    }
}
