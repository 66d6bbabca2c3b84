/*
 * Registers three activity routes of the "home" group in the caller's atlas, each keyed by its
 * path. None of them declares a parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obvidex.moudle_home.guanggao_activity;
import com.obvidex.moudle_home.home_main_activity;
import com.obvidex.moudle_home.jumppage_activity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry repeats its key as the path argument and uses "home" as the group. Changing one
    // without the other makes the stored RouteMeta disagree with the key it is found under.
    atlas.put("/home/guanggao", RouteMeta.build(RouteType.ACTIVITY, guanggao_activity.class, "/home/guanggao", "home", null, -1, -2147483648));
    atlas.put("/home/jumppage", RouteMeta.build(RouteType.ACTIVITY, jumppage_activity.class, "/home/jumppage", "home", null, -1, -2147483648));
    atlas.put("/home/main", RouteMeta.build(RouteType.ACTIVITY, home_main_activity.class, "/home/main", "home", null, -1, -2147483648));
  }
}
