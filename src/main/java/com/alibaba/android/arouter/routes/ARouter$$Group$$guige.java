/*
 * Registers one activity route, "/guige/main", in the caller's atlas under group "guige". It
 * passes null for the parameter map and uses the same -1 and Integer.MIN_VALUE values as the other
 * groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.moudle_kucun.guige_main;

import java.util.Map;

public class ARouter$$Group$$guige implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/guige/main", RouteMeta.build(RouteType.ACTIVITY, guige_main.class, "/guige/main", "guige", null, -1, -2147483648));
  }
}
