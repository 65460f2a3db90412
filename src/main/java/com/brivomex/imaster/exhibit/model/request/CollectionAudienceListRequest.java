/*
 * Paged request for the collectionPersonList endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class CollectionAudienceListRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return "https://api.example/visitor/v2/collection/collectionPersonList";
    }

    @Expose
    public String  collectionSubjectType = "VISITOR";  //	主体类型
    @Expose
    public String  showType;                 //	展示类型
    @Expose
    public int  pageNum;                    //	当前页
    /**
     * pageRows has no default, so it is sent as 0 unless the caller sets it.
     * collectionSubjectType, by contrast, starts as VISITOR.
     */
    @Expose
    public  int pageRows;
}
