/*
 * Maps the group name "view" to the class holding its routes, so ARouter can find that group's
 * route table by name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter 的路由根表（arouter-compiler 由 @Route 生成的形式）：路由组 "view"
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("view", ARouter$$Group$$view.class);
    }
}
