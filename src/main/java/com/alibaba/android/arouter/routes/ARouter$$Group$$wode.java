/*
 * Fills ARouter's route map with the Activity screens of the "wode" group. ARouter calls loadInto
 * with its shared path-to-RouteMeta map when a path of this group is first requested. Each put
 * stores one RouteMeta keyed by the same path string it carries. The RouteMeta names the Activity
 * class to launch and, where the screen takes arguments, a map from extra name to an integer type
 * code. The class keeps no fields, so the only state involved is the map passed in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmenix.group_menu_auth_add;
import com.lanmenix.group_menu_auth_edit;
import com.lanmenix.group_menu_auth_main;
import com.lanmenix.report_main;
import com.lanmenix.report_recordlist;
import com.lanmenix.shouye_store_levelup_pay;
import com.lanmenix.shouye_store_levelup_pay_success;
import com.lanmenix.ui.StoreLevelUp;
import com.lanmenix.ui.WithdrawRecordActivity;
import com.lanmenix.wode_about_application;
import com.lanmenix.wode_about_privacy_Policy;
import com.lanmenix.wode_caiwu_bankcard_add;
import com.lanmenix.wode_caiwu_bankcard_delete;
import com.lanmenix.wode_caiwu_bankcard_list;
import com.lanmenix.wode_caiwu_bill;
import com.lanmenix.wode_caiwu_main;
import com.lanmenix.wode_caiwu_withdraw_alipay_main;
import com.lanmenix.wode_caiwu_withdraw_alipay_step2;
import com.lanmenix.wode_caiwu_withdraw_bankcard;
import com.lanmenix.wode_caiwu_withdraw_bankcard_choosebank;
import com.lanmenix.wode_caiwu_withdraw_bankcardchoose;
import com.lanmenix.wode_caiwu_withdraw_main;
import com.lanmenix.wode_conect_us;
import com.lanmenix.wode_duanxin_kaitong;
import com.lanmenix.wode_duanxin_kaitong_edit;
import com.lanmenix.wode_duanxin_main;
import com.lanmenix.wode_duanxin_main_msg;
import com.lanmenix.wode_duanxin_newsms;
import com.lanmenix.wode_duanxin_newsms_templete_add;
import com.lanmenix.wode_duanxin_newsms_templete_edit;
import com.lanmenix.wode_duanxin_newsms_templete_main;
import com.lanmenix.wode_duanxin_newsms_tmplete_choose;
import com.lanmenix.wode_duanxin_recharge_main;
import com.lanmenix.wode_duanxin_recharge_main_record;
import com.lanmenix.wode_manjian_add;
import com.lanmenix.wode_manjian_edit;
import com.lanmenix.wode_manjian_main;
import com.lanmenix.wode_manjian_xuanze;
import com.lanmenix.wode_mendian_edit;
import com.lanmenix.wode_mendianguanli_add;
import com.lanmenix.wode_mendianguanli_main;
import com.lanmenix.wode_report_screen;
import com.lanmenix.wode_yingxiaotuiguang_main;
import com.lanmenix.wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal;
import com.lanmenix.wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze;
import com.lanmenix.wode_yingxiaotuiguang_taocanyouhui_chashi_edit;
import com.lanmenix.wode_yingxiaotuiguang_taocanyouhui_chashi_main;
import com.lanmenix.wode_yingxiaotuiguang_taocanyouhui_creat_meal;
import com.lanmenix.wode_yingxiaotuiguang_taocanyouhui_creat_xuanze;
import com.lanmenix.wode_yingxiaotuiguang_taocanyouhui_edit;
import com.lanmenix.wode_yingxiaotuiguang_taocanyouhui_main;
import com.lanmenix.wode_yuangong_add;
import com.lanmenix.wode_yuangong_edit;
import com.lanmenix.wode_yuangong_look;
import com.lanmenix.wode_yuangong_main;

import java.util.HashMap;
import java.util.Map;

/**
 * Group loader for paths starting with /wode/; every entry below passes "wode" as its group, so
 * ARouter files all 55 routes under one group and loads them together.
 */
public class ARouter$$Group$$wode implements IRouteGroup {
  /**
   * Adds 55 entries to atlas and returns nothing. put replaces any existing value for a key, so a
   * path already in atlas, or repeated here, keeps only the last RouteMeta written; no path below
   * is repeated. Each call builds fresh RouteMeta and parameter-map objects.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments to RouteMeta.build are, in order: route kind, destination class, path, group,
    // parameter-type map, priority and extra. Here the map is null because the screen declares no
    // injected extras. Every entry in this group passes -1 and Integer.MIN_VALUE as the last two,
    // so no route differs from another in those fields.
    atlas.put("/wode/about/application", RouteMeta.build(RouteType.ACTIVITY, wode_about_application.class, "/wode/about/application", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/about/privacy/policy", RouteMeta.build(RouteType.ACTIVITY, wode_about_privacy_Policy.class, "/wode/about/privacy/policy", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/caiwu/bankcard/add", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_bankcard_add.class, "/wode/caiwu/bankcard/add", "wode", null, -1, Integer.MIN_VALUE));
    // The double-brace form creates an anonymous HashMap subclass and fills it in its initializer;
    // keys are extra names and values are type codes. For example, bank_id and id both carry code
    // 3, so a caller must supply both extras in the same kind for injection to read them.
    atlas.put("/wode/caiwu/bankcard/delete", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_bankcard_delete.class, "/wode/caiwu/bankcard/delete", "wode", new HashMap<String, Integer>() {{put("bank_id", 3); put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/caiwu/bankcard/list", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_bankcard_list.class, "/wode/caiwu/bankcard/list", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/caiwu/bill", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_bill.class, "/wode/caiwu/bill", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/caiwu/main", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_main.class, "/wode/caiwu/main", "wode", null, -1, Integer.MIN_VALUE));
    // withdrawType carries code 3 here and again on the step2 route below, so one value can be
    // handed from the first withdrawal screen to the second unchanged.
    atlas.put("/wode/caiwu/withdraw/alipay/main", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_withdraw_alipay_main.class, "/wode/caiwu/withdraw/alipay/main", "wode", new HashMap<String, Integer>() {{put("withdrawType", 3); }}, -1, Integer.MIN_VALUE));
    // Three extras: realName and alipayAccount share code 8, while withdrawType keeps the code 3
    // used on the main withdrawal route. HashMap does not keep insertion order, so the order of
    // these puts has no effect.
    atlas.put("/wode/caiwu/withdraw/alipay/step2", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_withdraw_alipay_step2.class, "/wode/caiwu/withdraw/alipay/step2", "wode", new HashMap<String, Integer>() {{put("realName", 8); put("withdrawType", 3); put("alipayAccount", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/caiwu/withdraw/bankcard", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_withdraw_bankcard.class, "/wode/caiwu/withdraw/bankcard", "wode", new HashMap<String, Integer>() {{put("bankcardId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/caiwu/withdraw/bankcard/choosebank", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_withdraw_bankcard_choosebank.class, "/wode/caiwu/withdraw/bankcard/choosebank", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/caiwu/withdraw/bankcardchoose", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_withdraw_bankcardchoose.class, "/wode/caiwu/withdraw/bankcardchoose", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/caiwu/withdraw/main", RouteMeta.build(RouteType.ACTIVITY, wode_caiwu_withdraw_main.class, "/wode/caiwu/withdraw/main", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/conect/us", RouteMeta.build(RouteType.ACTIVITY, wode_conect_us.class, "/wode/conect/us", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/duanxin/kaitong", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_kaitong.class, "/wode/duanxin/kaitong", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/duanxin/kaitong/edit", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_kaitong_edit.class, "/wode/duanxin/kaitong/edit", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/duanxin/main", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_main.class, "/wode/duanxin/main", "wode", null, -1, Integer.MIN_VALUE));
    // Shows three different codes in one map (3 for SMSId, 9 for fail, 8 for content), so each
    // extra must be passed in its own matching kind.
    atlas.put("/wode/duanxin/main/msg", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_main_msg.class, "/wode/duanxin/main/msg", "wode", new HashMap<String, Integer>() {{put("SMSId", 3); put("fail", 9); put("content", 8); }}, -1, Integer.MIN_VALUE));
    // MasterStatus and SlaveStatus appear with code 3 on this route and on the template add, main
    // and type routes. Changing one route's code without the others would break values carried
    // between them.
    atlas.put("/wode/duanxin/newsms", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_newsms.class, "/wode/duanxin/newsms", "wode", new HashMap<String, Integer>() {{put("MasterStatus", 3); put("temp_id", 3); put("temp_content", 8); put("SlaveStatus", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/duanxin/newsms/templete/add", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_newsms_templete_add.class, "/wode/duanxin/newsms/templete/add", "wode", new HashMap<String, Integer>() {{put("MasterStatus", 3); put("SlaveStatus", 3); }}, -1, Integer.MIN_VALUE));
    // At six entries this is the largest parameter map in the group. reason, title and content
    // share code 8; cate, templeteId and status share code 3.
    atlas.put("/wode/duanxin/newsms/templete/edit", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_newsms_templete_edit.class, "/wode/duanxin/newsms/templete/edit", "wode", new HashMap<String, Integer>() {{put("reason", 8); put("cate", 3); put("templeteId", 3); put("title", 8); put("content", 8); put("status", 3); }}, -1, Integer.MIN_VALUE));
    // WhereCome also appears on the group menu auth main route with the same code 8.
    atlas.put("/wode/duanxin/newsms/templete/main", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_newsms_templete_main.class, "/wode/duanxin/newsms/templete/main", "wode", new HashMap<String, Integer>() {{put("WhereCome", 8); put("MasterStatus", 3); put("SlaveStatus", 3); }}, -1, Integer.MIN_VALUE));
    // The path ends in /type but the destination is wode_duanxin_newsms_tmplete_choose. Paths and
    // class names are paired only by this line, so renaming either one means updating it here.
    atlas.put("/wode/duanxin/newsms/templete/type", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_newsms_tmplete_choose.class, "/wode/duanxin/newsms/templete/type", "wode", new HashMap<String, Integer>() {{put("MasterStatus", 3); put("SlaveStatus", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/duanxin/recharge/main", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_recharge_main.class, "/wode/duanxin/recharge/main", "wode", new HashMap<String, Integer>() {{put("smsNum", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/duanxin/recharge/record", RouteMeta.build(RouteType.ACTIVITY, wode_duanxin_recharge_main_record.class, "/wode/duanxin/recharge/record", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/group/menu/auth/add", RouteMeta.build(RouteType.ACTIVITY, group_menu_auth_add.class, "/wode/group/menu/auth/add", "wode", null, -1, Integer.MIN_VALUE));
    // groupName with code 8 and groupId with code 3 match the /wode/yuangong/add route exactly, so
    // the same pair of extras can open either screen.
    atlas.put("/wode/group/menu/auth/edit", RouteMeta.build(RouteType.ACTIVITY, group_menu_auth_edit.class, "/wode/group/menu/auth/edit", "wode", new HashMap<String, Integer>() {{put("groupName", 8); put("groupId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/group/menu/auth/main", RouteMeta.build(RouteType.ACTIVITY, group_menu_auth_main.class, "/wode/group/menu/auth/main", "wode", new HashMap<String, Integer>() {{put("WhereCome", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/manjian/add", RouteMeta.build(RouteType.ACTIVITY, wode_manjian_add.class, "/wode/manjian/add", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/manjian/edit", RouteMeta.build(RouteType.ACTIVITY, wode_manjian_edit.class, "/wode/manjian/edit", "wode", new HashMap<String, Integer>() {{put("ManJianId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/manjian/main", RouteMeta.build(RouteType.ACTIVITY, wode_manjian_main.class, "/wode/manjian/main", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/manjian/xuanze", RouteMeta.build(RouteType.ACTIVITY, wode_manjian_xuanze.class, "/wode/manjian/xuanze", "wode", null, -1, Integer.MIN_VALUE));
    // The path /wode/mendian/main resolves to wode_mendian_edit and expects storeId with code 3.
    // Navigation goes by the path key alone, whatever the class is called.
    atlas.put("/wode/mendian/main", RouteMeta.build(RouteType.ACTIVITY, wode_mendian_edit.class, "/wode/mendian/main", "wode", new HashMap<String, Integer>() {{put("storeId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/mendianguanli/addStore", RouteMeta.build(RouteType.ACTIVITY, wode_mendianguanli_add.class, "/wode/mendianguanli/addStore", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/mendianguanli/main", RouteMeta.build(RouteType.ACTIVITY, wode_mendianguanli_main.class, "/wode/mendianguanli/main", "wode", null, -1, Integer.MIN_VALUE));
    // /wode/report and /wode/report/recordlist are separate, unrelated keys. A path that is a
    // prefix of another does not nest routes or share parameters.
    atlas.put("/wode/report", RouteMeta.build(RouteType.ACTIVITY, report_main.class, "/wode/report", "wode", null, -1, Integer.MIN_VALUE));
    // All five extras on this route use code 3.
    atlas.put("/wode/report/recordlist", RouteMeta.build(RouteType.ACTIVITY, report_recordlist.class, "/wode/report/recordlist", "wode", new HashMap<String, Integer>() {{put("customerId", 3); put("clickStatus", 3); put("type", 3); put("status", 3); put("customerCate", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/report/screen", RouteMeta.build(RouteType.ACTIVITY, wode_report_screen.class, "/wode/report/screen", "wode", new HashMap<String, Integer>() {{put("end_at", 8); put("start_at", 8); }}, -1, Integer.MIN_VALUE));
    // Takes one extra, LevelUp, with code 3.
    atlas.put("/wode/store/levelup", RouteMeta.build(RouteType.ACTIVITY, StoreLevelUp.class, "/wode/store/levelup", "wode", new HashMap<String, Integer>() {{put("LevelUp", 3); }}, -1, Integer.MIN_VALUE));
    // price carries code 4, a code no other extra in this group uses; old_vip and vip use 3.
    atlas.put("/wode/store/levelup/pay", RouteMeta.build(RouteType.ACTIVITY, shouye_store_levelup_pay.class, "/wode/store/levelup/pay", "wode", new HashMap<String, Integer>() {{put("price", 4); put("old_vip", 3); put("vip", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/store/levelup/pay/success", RouteMeta.build(RouteType.ACTIVITY, shouye_store_levelup_pay_success.class, "/wode/store/levelup/pay/success", "wode", null, -1, Integer.MIN_VALUE));
    // This withdrawal-record screen sits at /wode/withdraw/record, outside the
    // /wode/caiwu/withdraw/ paths above, so callers must use this exact string.
    atlas.put("/wode/withdraw/record", RouteMeta.build(RouteType.ACTIVITY, WithdrawRecordActivity.class, "/wode/withdraw/record", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/yingxiaotuiguang/main", RouteMeta.build(RouteType.ACTIVITY, wode_yingxiaotuiguang_main.class, "/wode/yingxiaotuiguang/main", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/yingxiaotuiguang/taocanyouhui/chashi/creat/meal", RouteMeta.build(RouteType.ACTIVITY, wode_yingxiaotuiguang_taocanyouhui_chashi_creat_meal.class, "/wode/yingxiaotuiguang/taocanyouhui/chashi/creat/meal", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/yingxiaotuiguang/taocanyouhui/chashi/creat/xuanze", RouteMeta.build(RouteType.ACTIVITY, wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.class, "/wode/yingxiaotuiguang/taocanyouhui/chashi/creat/xuanze", "wode", null, -1, Integer.MIN_VALUE));
    // MealId and status with code 3 match the non-chashi edit route below, so both edit screens
    // accept the same extras.
    atlas.put("/wode/yingxiaotuiguang/taocanyouhui/chashi/edit", RouteMeta.build(RouteType.ACTIVITY, wode_yingxiaotuiguang_taocanyouhui_chashi_edit.class, "/wode/yingxiaotuiguang/taocanyouhui/chashi/edit", "wode", new HashMap<String, Integer>() {{put("MealId", 3); put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/yingxiaotuiguang/taocanyouhui/chashi/main", RouteMeta.build(RouteType.ACTIVITY, wode_yingxiaotuiguang_taocanyouhui_chashi_main.class, "/wode/yingxiaotuiguang/taocanyouhui/chashi/main", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/yingxiaotuiguang/taocanyouhui/creat/meal", RouteMeta.build(RouteType.ACTIVITY, wode_yingxiaotuiguang_taocanyouhui_creat_meal.class, "/wode/yingxiaotuiguang/taocanyouhui/creat/meal", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/yingxiaotuiguang/taocanyouhui/creat/xuanze", RouteMeta.build(RouteType.ACTIVITY, wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.class, "/wode/yingxiaotuiguang/taocanyouhui/creat/xuanze", "wode", null, -1, Integer.MIN_VALUE));
    // Same two-entry parameter map as the chashi edit route.
    atlas.put("/wode/yingxiaotuiguang/taocanyouhui/edit", RouteMeta.build(RouteType.ACTIVITY, wode_yingxiaotuiguang_taocanyouhui_edit.class, "/wode/yingxiaotuiguang/taocanyouhui/edit", "wode", new HashMap<String, Integer>() {{put("MealId", 3); put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/yingxiaotuiguang/taocanyouhui/main", RouteMeta.build(RouteType.ACTIVITY, wode_yingxiaotuiguang_taocanyouhui_main.class, "/wode/yingxiaotuiguang/taocanyouhui/main", "wode", null, -1, Integer.MIN_VALUE));
    atlas.put("/wode/yuangong/add", RouteMeta.build(RouteType.ACTIVITY, wode_yuangong_add.class, "/wode/yuangong/add", "wode", new HashMap<String, Integer>() {{put("groupName", 8); put("groupId", 3); }}, -1, Integer.MIN_VALUE));
    // yuangongId with code 3 is shared by the edit and look routes, so the same id can open either
    // screen.
    atlas.put("/wode/yuangong/edit", RouteMeta.build(RouteType.ACTIVITY, wode_yuangong_edit.class, "/wode/yuangong/edit", "wode", new HashMap<String, Integer>() {{put("yuangongId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/wode/yuangong/look", RouteMeta.build(RouteType.ACTIVITY, wode_yuangong_look.class, "/wode/yuangong/look", "wode", new HashMap<String, Integer>() {{put("yuangongId", 3); }}, -1, Integer.MIN_VALUE));
    // Last entry; paths here sort alphabetically, but the map lookup does not depend on the order
    // of puts.
    atlas.put("/wode/yuangong/main", RouteMeta.build(RouteType.ACTIVITY, wode_yuangong_main.class, "/wode/yuangong/main", "wode", null, -1, Integer.MIN_VALUE));
  }
}
