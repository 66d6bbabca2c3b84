/*
 * Registers three activity routes of the "app" group by putting one RouteMeta per path into the
 * caller's atlas map, keyed by the exact path string. A path that is already in the map has its
 * earlier entry replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obvidex.user_login_ctivity;
import com.obvidex.weixin;
import com.obvidex.wode_zhanghao_shezhi;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each route here has no parameter map, priority -1 and -2147483648 (Integer.MIN_VALUE) as the
    // last argument.
    atlas.put("/app/user/login", RouteMeta.build(RouteType.ACTIVITY, user_login_ctivity.class, "/app/user/login", "app", null, -1, -2147483648));
    atlas.put("/app/weixin/main", RouteMeta.build(RouteType.ACTIVITY, weixin.class, "/app/weixin/main", "app", null, -1, -2147483648));
    atlas.put("/app/wode/zhanghao/shezhi", RouteMeta.build(RouteType.ACTIVITY, wode_zhanghao_shezhi.class, "/app/wode/zhanghao/shezhi", "app", null, -1, -2147483648));
  }
}
