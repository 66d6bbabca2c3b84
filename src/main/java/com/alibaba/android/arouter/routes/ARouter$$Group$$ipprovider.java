/*
 * Registers nine provider routes of the "ipprovider" group in the caller's atlas, all under
 * "/ipprovider/moudle/". Each route uses RouteType.PROVIDER instead of ACTIVITY, so its RouteMeta
 * points at a service class rather than a screen. None of them passes a parameter map, and all
 * share priority -1 and Integer.MIN_VALUE as the last argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obvidex.lib_base.garsatro.GarsaTro_Servise;
import com.obvidex.lib_base.common.Common_Base_Servise;
import com.obvidex.lib_base.lanmenix.LanmeNix_Servise;
import com.obvidex.lib_base.moudle_goodsgroup.Moudle_GoodsGroup_Servise;
import com.obvidex.lib_base.moudle_home.Moudle_Home_Servise;
import com.obvidex.lib_base.moudle_kehu.Moudle_Kehu_Servise;
import com.obvidex.lib_base.moudle_kucun.Moudle_Kucun_Servise;
import com.obvidex.lib_base.moudle.mendian.Moudle_Mendian_Servise;
import com.obvidex.lib_base.Units_Count.Units_Count_Servise;

import java.util.Map;

/**
 * The path alone selects the service. The last path segment does not always echo the class name,
 * so a path must be changed together with its class.
 */
public class ARouter$$Group$$ipprovider implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path ends in "user" but routes to GarsaTro_Servise. In the same way, "wode" routes to
    // LanmeNix_Servise and "count" routes to Units_Count_Servise.
    atlas.put("/ipprovider/moudle/user", RouteMeta.build(RouteType.PROVIDER, GarsaTro_Servise.class, "/ipprovider/moudle/user", "ipprovider", null, -1, -2147483648));
    // Common_Base_Servise is reached by the path ending in "common". That path must stay unique,
    // because a second put with the same key would replace this entry.
    atlas.put("/ipprovider/moudle/common", RouteMeta.build(RouteType.PROVIDER, Common_Base_Servise.class, "/ipprovider/moudle/common", "ipprovider", null, -1, -2147483648));
    atlas.put("/ipprovider/moudle/wode", RouteMeta.build(RouteType.PROVIDER, LanmeNix_Servise.class, "/ipprovider/moudle/wode", "ipprovider", null, -1, -2147483648));
    atlas.put("/ipprovider/moudle/goodsgroup", RouteMeta.build(RouteType.PROVIDER, Moudle_GoodsGroup_Servise.class, "/ipprovider/moudle/goodsgroup", "ipprovider", null, -1, -2147483648));
    atlas.put("/ipprovider/moudle/home", RouteMeta.build(RouteType.PROVIDER, Moudle_Home_Servise.class, "/ipprovider/moudle/home", "ipprovider", null, -1, -2147483648));
    atlas.put("/ipprovider/moudle/kehu", RouteMeta.build(RouteType.PROVIDER, Moudle_Kehu_Servise.class, "/ipprovider/moudle/kehu", "ipprovider", null, -1, -2147483648));
    atlas.put("/ipprovider/moudle/kucun", RouteMeta.build(RouteType.PROVIDER, Moudle_Kucun_Servise.class, "/ipprovider/moudle/kucun", "ipprovider", null, -1, -2147483648));
    atlas.put("/ipprovider/moudle/mendian", RouteMeta.build(RouteType.PROVIDER, Moudle_Mendian_Servise.class, "/ipprovider/moudle/mendian", "ipprovider", null, -1, -2147483648));
    // Units_Count_Servise is the ninth and last provider route in this group. Its path ends in
    // "count" rather than a module segment.
    atlas.put("/ipprovider/moudle/count", RouteMeta.build(RouteType.PROVIDER, Units_Count_Servise.class, "/ipprovider/moudle/count", "ipprovider", null, -1, -2147483648));
  }
}
