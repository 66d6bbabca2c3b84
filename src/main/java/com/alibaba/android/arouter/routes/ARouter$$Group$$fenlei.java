/*
 * Registers one activity route, "/fenlei/main", in the caller's atlas under group "fenlei". It
 * passes no parameter map, priority -1 and Integer.MIN_VALUE as the last argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.moudle_kucun.fenlei_main;

import java.util.Map;

public class ARouter$$Group$$fenlei implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fenlei/main", RouteMeta.build(RouteType.ACTIVITY, fenlei_main.class, "/fenlei/main", "fenlei", null, -1, -2147483648));
  }
}
