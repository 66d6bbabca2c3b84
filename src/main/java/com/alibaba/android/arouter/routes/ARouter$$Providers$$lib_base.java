/*
 * Registers the service providers of lib_base with ARouter. Each of the nine puts keys a RouteMeta
 * by a fully qualified interface name, so a lookup by interface type finds the implementing class.
 * Each entry also carries its own path under the shared "ipprovider" group. The keys are plain
 * strings, so renaming an interface silently breaks its lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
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
 * ARouter provider group : lib_base
 */
public class ARouter$$Providers$$lib_base implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // RouteType.PROVIDER marks a service rather than a screen, and the params map is null.
        // -2147483648 equals Integer.MIN_VALUE, the same extra value the route groups pass.
        providers.put("com.obvidex.lib_base.garsatro.IMoule_User_Servise", RouteMeta.build(RouteType.PROVIDER, GarsaTro_Servise.class, "/ipprovider/moudle/user", "ipprovider", null, -1, -2147483648));
        providers.put("com.obvidex.lib_base.common.ICommon_Base_Servise", RouteMeta.build(RouteType.PROVIDER, Common_Base_Servise.class, "/ipprovider/moudle/common", "ipprovider", null, -1, -2147483648));
        // The key's package segment is lanmenix but the path ends in /wode; lookups by type use
        // the key, while path-based navigation uses the path.
        providers.put("com.obvidex.lib_base.lanmenix.ILanmeNix_Servise", RouteMeta.build(RouteType.PROVIDER, LanmeNix_Servise.class, "/ipprovider/moudle/wode", "ipprovider", null, -1, -2147483648));
        providers.put("com.obvidex.lib_base.moudle_goodsgroup.IMoudle_GoodsGroup_Servise", RouteMeta.build(RouteType.PROVIDER, Moudle_GoodsGroup_Servise.class, "/ipprovider/moudle/goodsgroup", "ipprovider", null, -1, -2147483648));
        providers.put("com.obvidex.lib_base.moudle_home.IMoudle_Home_Servise", RouteMeta.build(RouteType.PROVIDER, Moudle_Home_Servise.class, "/ipprovider/moudle/home", "ipprovider", null, -1, -2147483648));
        providers.put("com.obvidex.lib_base.moudle_kehu.IMoudle_Kehu_Servise", RouteMeta.build(RouteType.PROVIDER, Moudle_Kehu_Servise.class, "/ipprovider/moudle/kehu", "ipprovider", null, -1, -2147483648));
        providers.put("com.obvidex.lib_base.moudle_kucun.IMoudle_Kucun_Servise", RouteMeta.build(RouteType.PROVIDER, Moudle_Kucun_Servise.class, "/ipprovider/moudle/kucun", "ipprovider", null, -1, -2147483648));
        providers.put("com.obvidex.lib_base.moudle.mendian.IMoudle_Mendian_Servise", RouteMeta.build(RouteType.PROVIDER, Moudle_Mendian_Servise.class, "/ipprovider/moudle/mendian", "ipprovider", null, -1, -2147483648));
        providers.put("com.obvidex.lib_base.Units_Count.IUnits_Count_Servise", RouteMeta.build(RouteType.PROVIDER, Units_Count_Servise.class, "/ipprovider/moudle/count", "ipprovider", null, -1, -2147483648));
    }
}
