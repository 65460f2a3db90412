/*
 * Registers the three activities of route group "view" into the map ARouter passes in, keyed by
 * route path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivomex.imaster.exhibit.im.view.CarteHolderlActivity;
import com.brivomex.imaster.exhibit.im.view.ExhibitorMaterialActivity;
import com.brivomex.imaster.exhibit.im.view.SayHelloChooseActivity;

import java.util.Map;

/**
 * ARouter 路由组 "view"（arouter-compiler 由 @Route 生成的形式）：聊天的辅助页面
 */
public class ARouter$$Group$$view implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Each RouteMeta names the activity class, the path in lower case and the group; key and
        // class name need not match, as /view/SayHelloActivity opens SayHelloChooseActivity.
        atlas.put("/view/CarteHolderlActivity", RouteMeta.build(RouteType.ACTIVITY, CarteHolderlActivity.class, "/view/carteholderlactivity", "view", null, -1, -2147483648));
        atlas.put("/view/ExhibitorMaterialActivity", RouteMeta.build(RouteType.ACTIVITY, ExhibitorMaterialActivity.class, "/view/exhibitormaterialactivity", "view", null, -1, -2147483648));
        atlas.put("/view/SayHelloActivity", RouteMeta.build(RouteType.ACTIVITY, SayHelloChooseActivity.class, "/view/sayhelloactivity", "view", null, -1, -2147483648));
    }
}
