package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obvidex.lib_base.garsatro.GarsaTro_Servise;

import java.util.Map;

public class ARouter$$Group$$ipprovider implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Registered as PROVIDER, not ACTIVITY, so this path resolves to a service object rather than
    // a screen to start.
    atlas.put("/ipprovider/moudle/user", RouteMeta.build(RouteType.PROVIDER, GarsaTro_Servise.class, "/ipprovider/moudle/user", "ipprovider", null, -1, -2147483648));
  }
}
