package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter root : moudle_kucun. Maps each group name of this module to the class that loads its routes.
 */
public class ARouter$$Root$$moudle_kucun implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fenlei", ARouter$$Group$$fenlei.class);
    routes.put("guige", ARouter$$Group$$guige.class);
    routes.put("kucun", ARouter$$Group$$kucun.class);
  }
}
