/*
 * Loads data for the Mine screen. loadUserInfo runs a UserInfoTask through AsyncLoader with this
 * presenter as its completion callback, and onComplete passes the result to the listener given to
 * the constructor. loadCustomerService posts a request and only caches the response in
 * LocalHelper; the listener never hears about it.
 */
package com.brivomex.imaster.exhibit.mine.mine.presenter;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.async.AsyncLoader;
import com.brivomex.imaster.baselib.utils.async.CompleteCallback;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.task.UserInfoTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.mine.MineContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerServiceRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;

/**
 * @Title:我的页面具体实现类
 */
public class MinePresenter implements CompleteCallback<UserInfoNew>, MineContract.MineView {

  private MineContract.MineUserInfoListener view;

  public MinePresenter(MineContract.MineUserInfoListener view) {
    this.view = view;
  }

  @Override
  public void loadUserInfo() {
    // The result arrives later in onComplete, not as a return value.
    AsyncLoader.getInstance().loadWithCallback(new UserInfoTask(), this);
  }

  @Override
  public void loadCustomerService() {
    CustomerServiceRequest customerServiceRequest = new CustomerServiceRequest();
    BaseNewRequest<CustomerServiceRequest> request = new BaseNewRequest<>(customerServiceRequest);
    request.post(new EFDataCallback<CustomerServiceResponse>(CustomerServiceResponse.class) {
      @Override
      public void onDataSuccess(CustomerServiceResponse data) {
        handleCustomerService(data);
      }

      public void handleCustomerService(CustomerServiceResponse customerServiceResponse) {
        // The response is only cached, and no listener is notified, so screens read it from
        // LocalHelper.
        LocalHelper.putCustomerService(customerServiceResponse);
        LogUtils.info("在线客服数据：" + customerServiceResponse.toString());
      }

      @Override
      public void onFailed(String msg) {

      }
    });
  }

  @Override
  public void onComplete(UserInfoNew data) {
    dispatchUserInfo(data);
  }

  @Override
  public void start() {

  }

  /**
   * 分发用户数据到具体view实现
   */
  public void dispatchUserInfo(UserInfoNew userInfo) {
    // With a null listener the loaded user info is simply dropped.
    if (view != null) {
      view.onUserInfoLoaded(userInfo);
    }
  }
}
