package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.lanmenix.BackOffice1Routes;

import java.util.Map;

/**
 * Stop-gap of the test host while the "wode" group can't compile (back office II's screens are
 * still out of the build): answers that group with back office I's screens. Once the app's own
 * ARouter$$Group$$wode is built, this adds nothing and can go.
 */
public class ARouter$$Root$$backoffice1test implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        try {
            Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$wode");
        } catch (ClassNotFoundException e) {
            routes.put("wode", BackOffice1Routes.class);
        }
    }
}
