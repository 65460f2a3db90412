/*
 * One request class serves four greeting operations. getInstance stores the operation type, the
 * setters fill id and content, and getCmd picks the address from the type. Unlike id and content,
 * type carries no @Expose.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

/**
 * 打招呼用语：1 新增，2 修改，3 删除，4 列表
 */
public class SayHelloReqeust extends ExhIdRequest {
    /**
     * 操作类型
     */
    private int type;
    /**
     * 用语 id
     */
    @Expose
    private String id;
    /**
     * 用语内容
     */
    @Expose
    private String content;

    /**
     * The type is given only here; a plain new instance keeps type 0 and so reaches the list
     * address.
     */
    public static SayHelloReqeust getInstance(int type) {
        SayHelloReqeust request = new SayHelloReqeust();
        request.type = type;
        return request;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getCmd() {
        // Any type other than 1, 2 or 3 gets the list address: 4, but also 0 or 7.
        switch (type) {
            case 1:
                return "http://api.example/visitor/v2/greeting/add";
            case 2:
                return "http://api.example/visitor/v2/greeting/update";
            case 3:
                return "http://api.example/visitor/v2/greeting/delete";
            default:
                return "http://api.example/visitor/v2/greeting/list";
        }
    }
}
