package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.obvidex.lib_base.garsatro.GarsaTro_Servise;

import java.util.Map;

/**
 * ARouter provider group : lib_base
 */
public class ARouter$$Providers$$lib_base implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // Keyed by the interface's full name, so navigation(Class) finds this provider.
        // -2147483648 equals Integer.MIN_VALUE, the default extras.
        providers.put("com.obvidex.lib_base.garsatro.IMoule_User_Servise", RouteMeta.build(RouteType.PROVIDER, GarsaTro_Servise.class, "/ipprovider/moudle/user", "ipprovider", null, -1, -2147483648));
    }
}
