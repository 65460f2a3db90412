package com.brivomex.imaster.exhibit.utils;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.model.response.TourtsSingResponse;

/**
 * 暂存客服信息
 */
public class CustomerServiceCache {

    /**
     * 缓存
     */
    public static void saveCustomerService(TourtsSingResponse customerService) {
        if (customerService == null) {
            return;
        }
        // A null value is ignored so that an existing cached entry is not overwritten.
        SharePreferHelper.putTemCustomerService(JsonUtils.toJson(customerService));
    }

    /**
     * 获取
     */
    public static TourtsSingResponse getCustomerService() {
        //提取客服信息
        String data = SharePreferHelper.getTemCustomerService();
        // If nothing is stored or the JSON does not parse, the method returns null, so callers
        // must check for it.
        TourtsSingResponse customerService = JsonUtils.fromJson(data, TourtsSingResponse.class);
        if (customerService == null) {
            return null;
        }
        return customerService;
    }

}
