/*
 * Registers the "shouye" route group with ARouter. loadInto fills the map it is given, keyed by
 * path, with one RouteMeta per Activity screen, so that navigating to one of these paths can find
 * the class to start. Each entry may also carry a map from extra name to a type code. ARouter uses
 * these codes to convert incoming string values, such as URI query parameters, before injecting
 * them into the target's fields. The class holds no state, and every call writes the same
 * thirty-six entries into the supplied map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.moudle_shouye.shouye_chashiyuyue_bianjichashi;
import com.example.moudle_shouye.shouye_chashiyuyue_firstchoose;
import com.example.moudle_shouye.shouye_chashiyuyue_is_start;
import com.example.moudle_shouye.shouye_chashiyuyue_is_start_sigleproduct_choose;
import com.example.moudle_shouye.shouye_chashiyuyue_main;
import com.example.moudle_shouye.shouye_chashiyuyue_orderlist;
import com.example.moudle_shouye.shouye_chashiyuyue_ordermsg;
import com.example.moudle_shouye.shouye_chashiyuyue_reservation_bianji;
import com.example.moudle_shouye.shouye_chashiyuyue_reservation_inputMsg;
import com.example.moudle_shouye.shouye_chashiyuyue_settlement;
import com.example.moudle_shouye.shouye_chashiyuyue_start_timing;
import com.example.moudle_shouye.shouye_chashiyuyue_tianjiachashi_main;
import com.example.moudle_shouye.shouye_cuncha_creat_main;
import com.example.moudle_shouye.shouye_cuncha_creat_xuanze;
import com.example.moudle_shouye.shouye_cuncha_main;
import com.example.moudle_shouye.shouye_cuncha_main_msg;
import com.example.moudle_shouye.shouye_cuncha_partout_main;
import com.example.moudle_shouye.shouye_message_main;
import com.example.moudle_shouye.shouye_message_msg;
import com.example.moudle_shouye.shouye_order_exception;
import com.example.moudle_shouye.shouye_shouyin_dingdan;
import com.example.moudle_shouye.shouye_shouyin_dingdan_guadan_main;
import com.example.moudle_shouye.shouye_shouyin_jiesuan_kuaidi_dizhi;
import com.example.moudle_shouye.shouye_shouyin_jiesuan_kuaidi_dizhi_add;
import com.example.moudle_shouye.shouye_shouyin_jiesuan_kuaidi_dizhi_xiugai;
import com.example.moudle_shouye.shouye_shouyin_jiesuan_ziti_dizhi_nocustmer;
import com.example.moudle_shouye.shouye_shouyin_pay_main;
import com.example.moudle_shouye.shouye_shouyin_pay_success;
import com.example.moudle_shouye.shouye_shouyin_pay_success_msg;
import com.example.moudle_shouye.shouye_warning_main;
import com.example.moudle_shouye.ui.CheckOut.CheckOutGoodsChoose;
import com.example.moudle_shouye.ui.CheckOut.CheckOutIdentityChoose;
import com.example.moudle_shouye.ui.CheckOut.CheckOutMainActivity;
import com.example.moudle_shouye.ui.CheckOut.CheckOutOrderMsg;
import com.example.moudle_shouye.ui.CheckOut.CheckOutPayMain;
import com.example.moudle_shouye.ui.Debt.DebtRepaymentMain;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter finds this class by its group name and calls loadInto on demand, when a path starting
 * with /shouye/ is first resolved, rather than when the app starts.
 */
public class ARouter$$Group$$shouye implements IRouteGroup {
  /**
   * Each key must equal the path passed to RouteMeta.build and begin with /shouye/, matching the
   * group string "shouye", because routes are looked up by exact path. A second put with the same
   * key would replace the earlier route. The trailing -1 and Integer.MIN_VALUE are the priority
   * and extra arguments, and they are the same for every route here.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The values in the param map are ARouter TypeKind ordinals. Here 3 means int, so a Tearoom_id
    // of "12" in a URI reaches the screen as the int 12. A null map, as on the next line, means
    // the screen declares no injected extras.
    atlas.put("/shouye/chashiyuyue/bianjichashi", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_bianjichashi.class, "/shouye/chashiyuyue/bianjichashi", "shouye", new HashMap<String, Integer>() {{put("Tearoom_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/chashiyuyue/main", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_main.class, "/shouye/chashiyuyue/main", "shouye", null, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/chashiyuyue/orderlist", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_orderlist.class, "/shouye/chashiyuyue/orderlist", "shouye", new HashMap<String, Integer>() {{put("status", 3); }}, -1, Integer.MIN_VALUE));
    // ReservationId is typed 8, a String, here and on the pay routes. On the reservation routes
    // below it is typed 3, an int, so each caller must supply the form that its target expects.
    atlas.put("/shouye/chashiyuyue/ordermsg", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_ordermsg.class, "/shouye/chashiyuyue/ordermsg", "shouye", new HashMap<String, Integer>() {{put("ReservationId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/chashiyuyue/reservation/bianji", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_reservation_bianji.class, "/shouye/chashiyuyue/reservation/bianji", "shouye", new HashMap<String, Integer>() {{put("ReservationRoomId", 3); put("ReservationId", 3); }}, -1, Integer.MIN_VALUE));
    // firstchoose and inputMsg declare the same pair of extras, Tearoom_id as an int and
    // Tearoom_name as a String, so the same extras fit both screens.
    atlas.put("/shouye/chashiyuyue/reservation/firstchoose", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_firstchoose.class, "/shouye/chashiyuyue/reservation/firstchoose", "shouye", new HashMap<String, Integer>() {{put("Tearoom_id", 3); put("Tearoom_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/chashiyuyue/reservation/inputMsg", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_reservation_inputMsg.class, "/shouye/chashiyuyue/reservation/inputMsg", "shouye", new HashMap<String, Integer>() {{put("Tearoom_id", 3); put("Tearoom_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/chashiyuyue/reservation/is_start", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_is_start.class, "/shouye/chashiyuyue/reservation/is_start", "shouye", new HashMap<String, Integer>() {{put("ReservationRoomId", 3); put("ReservationId", 3); }}, -1, Integer.MIN_VALUE));
    // This route declares four int extras. Its customerId and customerCate pair also appears on
    // /shouye/shouyin/main/goods/choose.
    atlas.put("/shouye/chashiyuyue/reservation/is_start/sigleproduct/choose", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_is_start_sigleproduct_choose.class, "/shouye/chashiyuyue/reservation/is_start/sigleproduct/choose", "shouye", new HashMap<String, Integer>() {{put("ReservationRoomId", 3); put("ReservationId", 3); put("customerId", 3); put("customerCate", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/chashiyuyue/reservation/settlement", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_settlement.class, "/shouye/chashiyuyue/reservation/settlement", "shouye", new HashMap<String, Integer>() {{put("ReservationRoomId", 3); put("ReservationId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/chashiyuyue/reservation/start_timing", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_start_timing.class, "/shouye/chashiyuyue/reservation/start_timing", "shouye", new HashMap<String, Integer>() {{put("ReservationRoomId", 3); put("ReservationId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/chashiyuyue/tianjiachashi/main", RouteMeta.build(RouteType.ACTIVITY, shouye_chashiyuyue_tianjiachashi_main.class, "/shouye/chashiyuyue/tianjiachashi/main", "shouye", null, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/cuncha/creat/main", RouteMeta.build(RouteType.ACTIVITY, shouye_cuncha_creat_main.class, "/shouye/cuncha/creat/main", "shouye", null, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/cuncha/creat/xuanze", RouteMeta.build(RouteType.ACTIVITY, shouye_cuncha_creat_xuanze.class, "/shouye/cuncha/creat/xuanze", "shouye", null, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/cuncha/main", RouteMeta.build(RouteType.ACTIVITY, shouye_cuncha_main.class, "/shouye/cuncha/main", "shouye", null, -1, Integer.MIN_VALUE));
    // CunDanId, an int, is the only extra of both this detail screen and the part-out screen on
    // the next line.
    atlas.put("/shouye/cuncha/main/msg", RouteMeta.build(RouteType.ACTIVITY, shouye_cuncha_main_msg.class, "/shouye/cuncha/main/msg", "shouye", new HashMap<String, Integer>() {{put("CunDanId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/cuncha/partout/main", RouteMeta.build(RouteType.ACTIVITY, shouye_cuncha_partout_main.class, "/shouye/cuncha/partout/main", "shouye", new HashMap<String, Integer>() {{put("CunDanId", 3); }}, -1, Integer.MIN_VALUE));
    // arrearsAmount is typed 4, which is ARouter's long, and it is the only long extra in this
    // group. order_no is a String, while order_id, reserve_id and status are ints.
    atlas.put("/shouye/debt/repayment/main", RouteMeta.build(RouteType.ACTIVITY, DebtRepaymentMain.class, "/shouye/debt/repayment/main", "shouye", new HashMap<String, Integer>() {{put("order_no", 8); put("arrearsAmount", 4); put("customerId", 3); put("reserve_id", 3); put("order_id", 3); put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/message/main", RouteMeta.build(RouteType.ACTIVITY, shouye_message_main.class, "/shouye/message/main", "shouye", null, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/message/msg", RouteMeta.build(RouteType.ACTIVITY, shouye_message_msg.class, "/shouye/message/msg", "shouye", new HashMap<String, Integer>() {{put("typeId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/order/exception", RouteMeta.build(RouteType.ACTIVITY, shouye_order_exception.class, "/shouye/order/exception", "shouye", null, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/dingdan", RouteMeta.build(RouteType.ACTIVITY, shouye_shouyin_dingdan.class, "/shouye/shouyin/dingdan", "shouye", new HashMap<String, Integer>() {{put("checkMemory", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/dingdan/guadanlist/main", RouteMeta.build(RouteType.ACTIVITY, shouye_shouyin_dingdan_guadan_main.class, "/shouye/shouyin/dingdan/guadanlist/main", "shouye", null, -1, Integer.MIN_VALUE));
    // Paths and class names need not line up. This path opens CheckOutOrderMsg, and
    // /shouye/shouyin/jiesuan/ziti_main opens CheckOutPayMain, so renaming a class leaves its
    // path, and every caller using it, unchanged.
    atlas.put("/shouye/shouyin/dingdan/msg", RouteMeta.build(RouteType.ACTIVITY, CheckOutOrderMsg.class, "/shouye/shouyin/dingdan/msg", "shouye", new HashMap<String, Integer>() {{put("orderId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/identity", RouteMeta.build(RouteType.ACTIVITY, CheckOutIdentityChoose.class, "/shouye/shouyin/identity", "shouye", new HashMap<String, Integer>() {{put("customerCate", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/jiesuan/kuaidi/dizhi", RouteMeta.build(RouteType.ACTIVITY, shouye_shouyin_jiesuan_kuaidi_dizhi.class, "/shouye/shouyin/jiesuan/kuaidi/dizhi", "shouye", new HashMap<String, Integer>() {{put("customer_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/jiesuan/kuaidi/dizhi/add", RouteMeta.build(RouteType.ACTIVITY, shouye_shouyin_jiesuan_kuaidi_dizhi_add.class, "/shouye/shouyin/jiesuan/kuaidi/dizhi/add", "shouye", new HashMap<String, Integer>() {{put("customer_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/jiesuan/kuaidi/dizhi/xiugai", RouteMeta.build(RouteType.ACTIVITY, shouye_shouyin_jiesuan_kuaidi_dizhi_xiugai.class, "/shouye/shouyin/jiesuan/kuaidi/dizhi/xiugai", "shouye", new HashMap<String, Integer>() {{put("customer_id", 3); put("addressid", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/jiesuan/ziti_main", RouteMeta.build(RouteType.ACTIVITY, CheckOutPayMain.class, "/shouye/shouyin/jiesuan/ziti_main", "shouye", new HashMap<String, Integer>() {{put("orderId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/jiesuan/ziti_main/adress/nocustomer", RouteMeta.build(RouteType.ACTIVITY, shouye_shouyin_jiesuan_ziti_dizhi_nocustmer.class, "/shouye/shouyin/jiesuan/ziti_main/adress/nocustomer", "shouye", null, -1, Integer.MIN_VALUE));
    // CheckOutMainActivity takes order_no and WhereCome as Strings and orderId as an int. A caller
    // passing orderId as a URI parameter must therefore send digits only, such as "42", for the
    // int conversion to work.
    atlas.put("/shouye/shouyin/main", RouteMeta.build(RouteType.ACTIVITY, CheckOutMainActivity.class, "/shouye/shouyin/main", "shouye", new HashMap<String, Integer>() {{put("order_no", 8); put("WhereCome", 8); put("orderId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/main/goods/choose", RouteMeta.build(RouteType.ACTIVITY, CheckOutGoodsChoose.class, "/shouye/shouyin/main/goods/choose", "shouye", new HashMap<String, Integer>() {{put("customerId", 3); put("customerCate", 3); }}, -1, Integer.MIN_VALUE));
    // This route has the largest param map, with eleven entries. payType and rechargeType are ints
    // and the other nine are Strings, so an amount such as payNum travels as text, for example
    // "12.50", rather than as a number.
    atlas.put("/shouye/shouyin/pay/main", RouteMeta.build(RouteType.ACTIVITY, shouye_shouyin_pay_main.class, "/shouye/shouyin/pay/main", "shouye", new HashMap<String, Integer>() {{put("order_no", 8); put("WhereCome", 8); put("payNum", 8); put("payType", 3); put("payTime", 8); put("ReservationId", 8); put("rechargeRule", 8); put("payUrl", 8); put("customerMobile", 8); put("rechargeType", 3); put("customerName", 8); }}, -1, Integer.MIN_VALUE));
    // The success screen repeats most of the pay keys, drops payType and payUrl, and adds
    // userName. That gives ten entries, of which only rechargeType is an int.
    atlas.put("/shouye/shouyin/pay/success", RouteMeta.build(RouteType.ACTIVITY, shouye_shouyin_pay_success.class, "/shouye/shouyin/pay/success", "shouye", new HashMap<String, Integer>() {{put("order_no", 8); put("WhereCome", 8); put("payNum", 8); put("payTime", 8); put("ReservationId", 8); put("rechargeRule", 8); put("userName", 8); put("customerMobile", 8); put("rechargeType", 3); put("customerName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shouye/shouyin/pay/success/msg", RouteMeta.build(RouteType.ACTIVITY, shouye_shouyin_pay_success_msg.class, "/shouye/shouyin/pay/success/msg", "shouye", null, -1, Integer.MIN_VALUE));
    // Routes are put in path order only for reading. Lookup does not depend on insertion order,
    // because the map is keyed by path.
    atlas.put("/shouye/warning/main", RouteMeta.build(RouteType.ACTIVITY, shouye_warning_main.class, "/shouye/warning/main", "shouye", null, -1, Integer.MIN_VALUE));
  }
}
