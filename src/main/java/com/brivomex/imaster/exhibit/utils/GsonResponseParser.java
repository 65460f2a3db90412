/*
 * Turns a JSON string into a BaseResponse whose data type is picked at run time: a
 * ParameterizedTypeImpl describes the full generic type, and a new Gson instance parses the string
 * against it.
 */
package com.brivomex.imaster.exhibit.utils;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class GsonResponseParser<T> {

    // 解析列表数据 BaseResponse<List<T>>，通过自定义的ParameterizedType构造完整的泛型类型
    public static <T> BaseResponse<List<T>> parseBaseResponseList(String json, Class<T> cls) throws JsonParseException {
        // The list case needs two levels: List<cls> first, then BaseResponse<List<cls>> around it,
        // so Gson knows the element class of the data list.
        ParameterizedTypeImpl type1 = new ParameterizedTypeImpl(List.class, new Class[]{cls});
        ParameterizedTypeImpl type2 = new ParameterizedTypeImpl(BaseResponse.class, new Type[]{type1});
        Gson gson = new Gson();
        return gson.fromJson(json, type2);
    }
    // 解析 BaseResponse<T>
    public static <T> BaseResponse<T> parseBaseResponse(String json, Class<T> cls) throws JsonParseException {
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(BaseResponse.class, new Class[]{cls});
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }


}
