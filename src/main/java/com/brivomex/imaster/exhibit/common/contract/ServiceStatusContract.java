/*
 * Declares an empty Startable view and a listener that has no callbacks.
 */
package com.brivomex.imaster.exhibit.common.contract;

import com.brivomex.imaster.baselib.base.Startable;

public class ServiceStatusContract {
    public interface View extends Startable {

    }

    public interface PhoneCallListener{

    }


}
