package com.example.moudle_shouye;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** The tea rooms' entries of ARouter$$Group$$shouye (see ARouter$$Root$$tearoomtest). */
public class TeaRoomRoutes implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        Object[] routes = {
            "/shouye/chashiyuyue/bianjichashi", shouye_chashiyuyue_bianjichashi.class,
            "/shouye/chashiyuyue/main", shouye_chashiyuyue_main.class,
            "/shouye/chashiyuyue/orderlist", shouye_chashiyuyue_orderlist.class,
            "/shouye/chashiyuyue/ordermsg", shouye_chashiyuyue_ordermsg.class,
            "/shouye/chashiyuyue/reservation/bianji", shouye_chashiyuyue_reservation_bianji.class,
            "/shouye/chashiyuyue/reservation/firstchoose", shouye_chashiyuyue_firstchoose.class,
            "/shouye/chashiyuyue/reservation/inputMsg", shouye_chashiyuyue_reservation_inputMsg.class,
            "/shouye/chashiyuyue/reservation/is_start", shouye_chashiyuyue_is_start.class,
            "/shouye/chashiyuyue/reservation/is_start/sigleproduct/choose", shouye_chashiyuyue_is_start_sigleproduct_choose.class,
            "/shouye/chashiyuyue/reservation/settlement", shouye_chashiyuyue_settlement.class,
            "/shouye/chashiyuyue/reservation/start_timing", shouye_chashiyuyue_start_timing.class,
            "/shouye/chashiyuyue/tianjiachashi/main", shouye_chashiyuyue_tianjiachashi_main.class,
            "/shouye/cuncha/creat/main", shouye_cuncha_creat_main.class,
            "/shouye/cuncha/creat/xuanze", shouye_cuncha_creat_xuanze.class,
            "/shouye/cuncha/main", shouye_cuncha_main.class,
            "/shouye/cuncha/main/msg", shouye_cuncha_main_msg.class,
            "/shouye/cuncha/partout/main", shouye_cuncha_partout_main.class,
            "/shouye/message/main", shouye_message_main.class,
            "/shouye/message/msg", shouye_message_msg.class,
            "/shouye/order/exception", shouye_order_exception.class,
            "/shouye/warning/main", shouye_warning_main.class,
        };
        for (int i = 0; i < routes.length; i += 2) {
            String path = (String) routes[i];
            atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, (Class<?>) routes[i + 1], path, "shouye", null, -1, Integer.MIN_VALUE));
        }
    }
}
