/*
 * Declares the package-loading contract. PackageView starts loads of the user's own package and of
 * the member package list. PackageCallback receives the loaded data or a failure message.
 */
package com.brivomex.imaster.exhibit.mine.VIP;

import com.brivomex.imaster.baselib.base.Executable;
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse;
import com.brivomex.imaster.exhibit.model.response.UserFuntionPackageResponse;

import java.util.List;

public class PackageContract {
    /**
     * Loads the user's package and the member packages; execute cancels the call still kept.
     */
    public interface PackageView extends Executable {

        void loadUserPackage();
        void loadMemberPackages();

    }

    /**
     * Each successful load arrives through its own method, and failures arrive as message strings
     * through onLoadFailed or onSubmitFailed.
     */
    public interface PackageCallback {

        void onSubmitFailed(String message);
        void onMemberPackagesLoaded(List<MemberRunctionPackageListResponse> packageListResponse);
        void onUserPackageLoaded(UserFuntionPackageResponse userFuntionPackageResponse);
        void onLoadFailed(String message);
    }
}
