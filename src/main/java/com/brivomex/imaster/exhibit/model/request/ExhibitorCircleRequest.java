/*
 * Paged request for commercialDistrictList.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ExhibitorCircleRequest extends ExhIdRequest {

    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/commercialDistrict/commercialDistrictList";
    }

    @Expose
    public int pageNum;

    @Expose
    public int pageRows;

    /**
     * Leaves pageNum and pageRows at 0 until set through setDataNumber or the public fields.
     */
    public ExhibitorCircleRequest() {
    }

    public ExhibitorCircleRequest(int pageNum, int pageRows) {
        this.pageNum = pageNum;
        this.pageRows = pageRows;
    }

    /**
     * Despite the parameter name, this sets the page number; pageRows is left untouched.
     */
    public void setDataNumber(int dataNumber) {
        this.pageNum = dataNumber;
    }

    /**
     * Prints only exhibitionId and pageNum, not pageRows or the other inherited fields.
     */
    @Override
    public String toString() {
        return "ExhibitorCircleRequest{" +
                "exhibitionId='" + exhibitionId + '\'' +
                ", pageNum=" + pageNum +
                '}';
    }
}
