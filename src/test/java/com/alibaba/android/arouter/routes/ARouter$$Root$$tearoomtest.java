package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.example.moudle_shouye.TeaRoomRoutes;

import java.util.Map;

/**
 * Stop-gap of the test host while the "shouye" group can't compile (the cashier's screens are
 * still out of the build): answers that group with the tea rooms' screens. Once the app's own
 * ARouter$$Group$$shouye is built, this adds nothing and can go.
 */
public class ARouter$$Root$$tearoomtest implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        try {
            Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$shouye");
        } catch (ClassNotFoundException e) {
            routes.put("shouye", TeaRoomRoutes.class);
        }
    }
}
