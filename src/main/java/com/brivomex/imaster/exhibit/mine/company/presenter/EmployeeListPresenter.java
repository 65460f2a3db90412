/*
 * Drives the company employee screen: loading the employee list, unbinding an employee account and
 * distributing coupons, each as one posted request. Results go back through the View2 callbacks,
 * mostly guarded against a null view. Unbinding may also replace the global user token from a
 * response header. The last list or unbind call is kept so it can be cancelled.
 */
package com.brivomex.imaster.exhibit.mine.company.presenter;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.company.CompanyContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.DistributionCouponsRequest;
import com.brivomex.imaster.exhibit.model.request.EmployeeListRequest;
import com.brivomex.imaster.exhibit.model.request.EmployeeUnbindRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.utils.AppConstants;

import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

public class EmployeeListPresenter implements CompanyContract.Presenter {

    /**
     * Holds the most recent call from loadEmployees or unbindAccount. A new call overwrites the
     * old one, so cancelRequest reaches only the latest. distributeCoupons does not store its call
     * here.
     */
    private Call request;

    private CompanyContract.View2 view;
    /**
     * Captured once in the constructor. The unbind header check compares against this snapshot,
     * not the user info at response time.
     */
    UserInfoNew userInfo;

    public EmployeeListPresenter(CompanyContract.View2 view) {
        this.view = view;
        userInfo = UserHelper.getInstance().getUserInfo();
    }

    @Override
    public void loadEmployees() {
        EmployeeListRequest employeeListRequest = new EmployeeListRequest();
        request = new BaseNewRequest<>(employeeListRequest)
            .post(new EFDataCallback(EmployeeDetailData.class, true) {

                @Override
                public void onDataSuccess(Object data) {
                    // The callback delivers the parsed list as Object, so it is cast to the
                    // employee list type here.
                    dispatchEmployees((List<EmployeeDetailData>) data);
                }

                public void dispatchEmployees(List<EmployeeDetailData> list) {
                    if (view != null) {
                        view.showEmployees(list);
                    }
                }

                // Both server-reported and development failures of the list load go to
                // showFailure, while unbind errors use showError instead.
                @Override
                public void onFailed(String msg) {
                    reportFailure(msg);
                }

                @Override
                public void onDevFailed(String msg) {
                    reportFailure(msg);
                }
            });
    }

    @Override
    public void unbindAccount(String subjectId, final String accountId) {
        EmployeeUnbindRequest unbindRequest = EmployeeUnbindRequest.create(subjectId, accountId);
        request = new BaseNewRequest<>(unbindRequest)
            .post(new EFDataCallback<Object>(Object.class) {

                @Override
                public void onDataSuccess(Object data) {
                    if (view != null) {
                        view.onUnbindSuccess();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    reportError(msg);
                }

                // Runs on a successful unbind response with its headers. The token is refreshed
                // only when the unbound subject is the one currently logged in. Then a present
                // Authorization header replaces AppConstants.userToken, and a missing header or an
                // empty header set leaves the token unchanged.
                @Override
                public void onSuccessHeader(Headers header) {
                    if (!subjectId.equals(userInfo.getSubjectId())) {
                        // 解绑的主体ID与当前登录的主体ID不一致，则不需要更新 Token
                        return;
                    }

                    if (header != null && header.size() > 0) {
                        String token = header.get("Authorization");
                        LogUtils.debug("unbindAccount login token present: " + (token != null));
                        if (token != null) {
                            AppConstants.userToken = token;
                        } else {
                            return;
                        }

                    }
                }

                @Override
                public void onDevFailed(String msg) {
                    reportError(msg);
                }
            });
    }

    @Override
    public void distributeCoupons(int clientId, String subjectId) {
        DistributionCouponsRequest couponsRequest = new DistributionCouponsRequest();
        couponsRequest.clientId = clientId;
        couponsRequest.subjectId = subjectId;

        // This uses EFCallback rather than EFDataCallback, so onSuccess receives the whole
        // BaseResponse. The server's isSuccess flag still decides between success and failure.
        new BaseNewRequest<>(couponsRequest)
            .post(new EFCallback(String.class) {
                @Override
                public void onSuccess(Object data) {
                    handleDistributeResult((BaseResponse<String>) data);
                }

                @Override
                public void onFailed(String msg) {
                    view.onDistributeFailed(msg);
                }

                public void handleDistributeResult(BaseResponse<String> response) {
                    if (view != null) {
                        if (response.isSuccess()) {
                            view.onDistributeSuccess();
                        } else {
                            // A response that arrives but is not marked successful is reported
                            // with the server's own message.
                            view.onDistributeFailed(response.getMessage());
                        }
                    }
                }
            });
    }

    /**
     * 回调错误
     *
     * @param msg 错误信息
     */
    private void reportError(String msg) {
        if (view != null) {
            view.showError(msg);
        }
    }

    /**
     * 回调请求失败
     *
     * @param msg 错误信息
     */
    private void reportFailure(String msg) {
        if (view != null) {
            view.showFailure(msg);
        }
    }

    @Override
    public void cancelRequest() {
        // Does nothing when no list or unbind call has been made yet.
        if (request != null) {
            request.cancel();
        }
    }
}
