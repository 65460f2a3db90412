/*
 * Holds the gift cards that have not been claimed yet, as a plain list of strings.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 未领取的礼品卡
 */
public class UnaccalimedVoucherResponse {
    /**
     * 礼品卡列表
     */
    private List<String> dataList;

    /**
     * Each element is a bare string with no structure, and the list is null if none was set.
     */
    public List<String> getDataList() {
        return dataList;
    }
}
