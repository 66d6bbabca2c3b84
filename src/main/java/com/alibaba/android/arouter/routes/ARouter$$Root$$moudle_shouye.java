package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter root : moudle_shouye. Maps each group name of this module to the class that loads its routes.
 */
public class ARouter$$Root$$moudle_shouye implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("shouye", ARouter$$Group$$shouye.class);
  }
}
