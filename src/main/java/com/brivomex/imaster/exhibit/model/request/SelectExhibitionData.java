/*
 * Holds one page of selectable exhibitions and the total item count. The fields are private with
 * no setters, so values arrive only through reflection.
 */
package com.brivomex.imaster.exhibit.model.request;

import java.util.List;

/**
 * 可选展会列表（分页）
 */
public class SelectExhibitionData {
    /**
     * 展会列表
     */
    private List<ExhibitionVO> list;
    /**
     * 总条数
     */
    private int total;

    public List<ExhibitionVO> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
