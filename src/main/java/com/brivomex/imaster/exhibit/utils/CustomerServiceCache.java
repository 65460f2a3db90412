/*
 * Stores one customer-service chat account as JSON through SharePreferHelper and reads it back.
 * saveAllocated builds account objects from an allocation list, copying each entry's account id
 * and signature, and saveCustomerService serializes them. getCustomerService deserializes whatever
 * was stored last.
 */
package com.brivomex.imaster.exhibit.utils;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;

import java.util.List;

/**
 * 暂存客服信息
 */
public class CustomerServiceCache {

    /**
     * 缓存
     */
    public static void saveCustomerService(TourtsSingResponse customerService) {
        // Null input leaves the value stored earlier untouched.
        if (customerService == null) {
            return;
        }
        SharePreferHelper.putTemCustomerService(JsonUtils.toJson(customerService));
    }

    /**
     * 缓存分配到的客服（只有一位时）：在线客服与其 IM 账号聊天
     */
    public static void saveAllocated(List<CustomerServiceNewResponse> customerServices) {
        // Only a list of zero or one entry is handled: an empty list writes nothing, and a list of
        // two or more also writes nothing, so any earlier value is kept.
        if (customerServices != null && customerServices.size() < 2) {
            for (CustomerServiceNewResponse service : customerServices) {
                TourtsSingResponse account = new TourtsSingResponse();
                account.setUserAccountId(service.getAccountId());
                account.setUserSig(service.getAccountStrSing());
                saveCustomerService(account);
            }
        }
    }

    /**
     * 获取
     */
    public static TourtsSingResponse getCustomerService() {
        //提取客服信息
        String data = SharePreferHelper.getTemCustomerService();
        // A null result from JsonUtils is passed on to the caller as null.
        TourtsSingResponse customerService = JsonUtils.fromJson(data, TourtsSingResponse.class);
        if (customerService == null) {
            return null;
        }
        return customerService;
    }

}
