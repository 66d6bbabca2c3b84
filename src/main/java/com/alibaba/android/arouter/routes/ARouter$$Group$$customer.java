/*
 * Fills the caller's atlas with twenty-two activity routes of the "customer" group, keyed by path.
 * Each RouteMeta carries the destination class, the same path again, the group name and a map from
 * extra names to Integer codes. Three routes pass null instead of a map. Every map is built with
 * double-brace initialization: each one is an anonymous HashMap subclass whose initializer runs
 * its put calls. Because loadInto is an instance method, each of those subclasses also holds a
 * reference to this group object.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.lib_customer.customer_level_creat;
import com.example.lib_customer.customer_level_edit;
import com.example.lib_customer.customer_level_main;
import com.example.lib_customer.customer_recharge_firstchoose;
import com.example.lib_customer.customer_recharge_main;
import com.example.lib_customer.ui.customer_add;
import com.example.lib_customer.ui.customer_choose;
import com.example.lib_customer.ui.customer_chooseCustomer;
import com.example.lib_customer.ui.customer_chooseLevel;
import com.example.lib_customer.ui.customer_choose_fromlevel;
import com.example.lib_customer.ui.customer_consumption_record;
import com.example.lib_customer.ui.customer_edit;
import com.example.lib_customer.ui.customer_goodsgroup_addgoodsgroup;
import com.example.lib_customer.ui.customer_goodsgroup_balance;
import com.example.lib_customer.ui.customer_level_choose;
import com.example.lib_customer.ui.customer_main;
import com.example.lib_customer.ui.customer_msg;
import com.example.lib_customer.ui.customer_recharge_record;
import com.example.lib_customer.ui.rechargerule_creat;
import com.example.lib_customer.ui.rechargerule_edit;
import com.example.lib_customer.ui.rechargerule_hanselgoods;
import com.example.lib_customer.ui.rechargerule_main;

import java.util.HashMap;
import java.util.Map;

/**
 * Every key and every path argument in this class starts with "/customer/", and every group
 * argument is "customer". Destination classes come from both com.example.lib_customer and its ui
 * subpackage.
 */
public class ARouter$$Group$$customer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map keys are plain case-sensitive strings, so "cate" here and "Cate" on /customer/creat
    // are different names. This exact pair, cate → 3 and WhereCome → 8, is repeated for four
    // routes: choose, choose/level, choose/fromlevel and level/choose.
    atlas.put("/customer/choose", RouteMeta.build(RouteType.ACTIVITY, customer_choose.class, "/customer/choose", "customer", new HashMap<String, Integer>() {{put("cate", 3); put("WhereCome", 8); }}, -1, -2147483648));
    // "level_id" takes the same code, 3, as "cate". Routes with equal codes differ only in the
    // names they list.
    atlas.put("/customer/choose/customer", RouteMeta.build(RouteType.ACTIVITY, customer_chooseCustomer.class, "/customer/choose/customer", "customer", new HashMap<String, Integer>() {{put("cate", 3); put("level_id", 3); }}, -1, -2147483648));
    atlas.put("/customer/choose/level", RouteMeta.build(RouteType.ACTIVITY, customer_chooseLevel.class, "/customer/choose/level", "customer", new HashMap<String, Integer>() {{put("cate", 3); put("WhereCome", 8); }}, -1, -2147483648));
    atlas.put("/customer/choose/fromlevel", RouteMeta.build(RouteType.ACTIVITY, customer_choose_fromlevel.class, "/customer/choose/fromlevel", "customer", new HashMap<String, Integer>() {{put("cate", 3); put("WhereCome", 8); }}, -1, -2147483648));
    // "customerId" is spelled this way here and on /customer/recharge/record, but as "custmerId"
    // on /customer/goodsgroup/balance. A lookup under one spelling does not find the other.
    atlas.put("/customer/consumption/record", RouteMeta.build(RouteType.ACTIVITY, customer_consumption_record.class, "/customer/consumption/record", "customer", new HashMap<String, Integer>() {{put("customerId", 3); }}, -1, -2147483648));
    // The path segment "creat" maps to the class customer_add. Its only key is "Cate", with a
    // capital C.
    atlas.put("/customer/creat", RouteMeta.build(RouteType.ACTIVITY, customer_add.class, "/customer/creat", "customer", new HashMap<String, Integer>() {{put("Cate", 3); }}, -1, -2147483648));
    atlas.put("/customer/edit", RouteMeta.build(RouteType.ACTIVITY, customer_edit.class, "/customer/edit", "customer", new HashMap<String, Integer>() {{put("personid", 3); }}, -1, -2147483648));
    atlas.put("/customer/goodsgroup/addgoodsgroup", RouteMeta.build(RouteType.ACTIVITY, customer_goodsgroup_addgoodsgroup.class, "/customer/goodsgroup/addgoodsgroup", "customer", new HashMap<String, Integer>() {{put("customerId", 3); put("customerCate", 3); }}, -1, -2147483648));
    // The key is "custmerId", spelled as it stands. A name that differs by even one letter is a
    // separate HashMap key.
    atlas.put("/customer/goodsgroup/balance", RouteMeta.build(RouteType.ACTIVITY, customer_goodsgroup_balance.class, "/customer/goodsgroup/balance", "customer", new HashMap<String, Integer>() {{put("custmerId", 3); }}, -1, -2147483648));
    atlas.put("/customer/level/choose", RouteMeta.build(RouteType.ACTIVITY, customer_level_choose.class, "/customer/level/choose", "customer", new HashMap<String, Integer>() {{put("cate", 3); put("WhereCome", 8); }}, -1, -2147483648));
    // Passing null registers no parameter names for this route, unlike an empty map, which would
    // still be a map object.
    atlas.put("/customer/level/creat", RouteMeta.build(RouteType.ACTIVITY, customer_level_creat.class, "/customer/level/creat", "customer", null, -1, -2147483648));
    // Three entries: CateSend and LevelIdSend both take code 3, and LevelNameSend takes 8.
    atlas.put("/customer/level/edit", RouteMeta.build(RouteType.ACTIVITY, customer_level_edit.class, "/customer/level/edit", "customer", new HashMap<String, Integer>() {{put("CateSend", 3); put("LevelNameSend", 8); put("LevelIdSend", 3); }}, -1, -2147483648));
    atlas.put("/customer/level/main", RouteMeta.build(RouteType.ACTIVITY, customer_level_main.class, "/customer/level/main", "customer", new HashMap<String, Integer>() {{put("WhereCome", 8); }}, -1, -2147483648));
    atlas.put("/customer/main", RouteMeta.build(RouteType.ACTIVITY, customer_main.class, "/customer/main", "customer", new HashMap<String, Integer>() {{put("WhereCome", 8); }}, -1, -2147483648));
    atlas.put("/customer/msg", RouteMeta.build(RouteType.ACTIVITY, customer_msg.class, "/customer/msg", "customer", new HashMap<String, Integer>() {{put("personId", 3); }}, -1, -2147483648));
    atlas.put("/customer/recharge/firstchoose", RouteMeta.build(RouteType.ACTIVITY, customer_recharge_firstchoose.class, "/customer/recharge/firstchoose", "customer", null, -1, -2147483648));
    // Nine entries, the largest map in this group, and the only one that uses code 4 (for
    // customerHanselBlance and custmerBalance). HashMap does not keep insertion order, so anything
    // iterating this map sees the keys in hash order, not the order of the put calls.
    atlas.put("/customer/recharge/main", RouteMeta.build(RouteType.ACTIVITY, customer_recharge_main.class, "/customer/recharge/main", "customer", new HashMap<String, Integer>() {{put("customerHanselBlance", 4); put("custmerBalance", 4); put("custmerName", 8); put("custmerCate", 3); put("custmerId", 3); put("customerMobile", 8); put("customerBalanceType", 3); put("customerLevel", 8); put("customerGoodsGroup", 8); }}, -1, -2147483648));
    atlas.put("/customer/recharge/record", RouteMeta.build(RouteType.ACTIVITY, customer_recharge_record.class, "/customer/recharge/record", "customer", new HashMap<String, Integer>() {{put("customerId", 3); }}, -1, -2147483648));
    // "group_id" and "type" join "cate", all with code 3. The path has four segments under
    // /customer/, but the group argument is still "customer".
    atlas.put("/customer/recharge/rule/creat", RouteMeta.build(RouteType.ACTIVITY, rechargerule_creat.class, "/customer/recharge/rule/creat", "customer", new HashMap<String, Integer>() {{put("cate", 3); put("group_id", 3); put("type", 3); }}, -1, -2147483648));
    atlas.put("/customer/recharge/rule/edit", RouteMeta.build(RouteType.ACTIVITY, rechargerule_edit.class, "/customer/recharge/rule/edit", "customer", new HashMap<String, Integer>() {{put("rule_id", 3); }}, -1, -2147483648));
    atlas.put("/customer/recharge/rule/hanselgoods", RouteMeta.build(RouteType.ACTIVITY, rechargerule_hanselgoods.class, "/customer/recharge/rule/hanselgoods", "customer", null, -1, -2147483648));
    // Four entries: cate, group_id and balance_type take code 3, and WhereCome takes 8. Like every
    // other route in this class, it ends with -1 and Integer.MIN_VALUE.
    atlas.put("/customer/recharge/rule/main", RouteMeta.build(RouteType.ACTIVITY, rechargerule_main.class, "/customer/recharge/rule/main", "customer", new HashMap<String, Integer>() {{put("cate", 3); put("WhereCome", 8); put("group_id", 3); put("balance_type", 3); }}, -1, -2147483648));
  }
}
