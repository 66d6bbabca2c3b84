/*
 * Static entry points that other modules call to start goods-group and recharge-rule requests;
 * nothing here names the implementing class. Each method asks ARouter for the
 * IMoudle_GoodsGroup_Servise provider and, if one is found, passes its arguments through
 * unchanged. That provider forwards to GoodsGroup_Servise, which sends the request and later posts
 * the reply as an EventBus JSONObject tagged with the method name. Nothing is returned, so callers
 * must already be registered for those events when they call.
 */
package com.obvidex.lib_base.moudle_goodsgroup;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONArray;

public class GoodsGroupRouteServise {

    public static void CreatGoodsChoose(Context context,String keyword,int brand_id,int page,int size) {
        // navigation(Class) looks the provider up by interface type; ARouter must have been
        // initialized first, or getInstance throws instead of returning a value.
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        // With no provider registered the call is dropped silently: no request goes out and no
        // event, not even a failure, is posted, so a waiting screen never hears back.
        if (servise !=null)
            servise.CreatGoodsChoose(context,keyword,brand_id,page,size);
    }

    public static void CreatGoodsGroup(Context context,String name,int cate,JSONArray level,JSONArray customer, JSONArray goods) {
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.CreatGoodsGroup(context,name,cate,level,customer,goods);
    }

    public static void GoodsGroupList(Context context,int cate,String keyword,int customer_id,int page,int size) {
        // Arguments are positional: cate and customer_id are both int, so swapping them still
        // compiles and sends the wrong filters.
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.GoodsGroupList(context,cate,keyword,customer_id,page,size);
    }

    //商品组信息
    public static void GoodsGroupSingleMsg(Context context,int id) {
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.GoodsGroupSingleMsg(context,id);
    }

    //商品组编辑
    public static void EditGoodsGroup(Context context,int id,String name,int cate,JSONArray level,JSONArray customer, JSONArray goods) {
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.EditGoodsGroup(context,id,name,cate,level,customer,goods);
    }

    //商品组删除
    public static void GoodsGroupDelete(Context context,int id) {
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.GoodsGroupDelete(context,id);
    }

    //充值规则创建
    public static void CreatGoodsGroupRechargeRule(Context context,int cate,int type,long charge,long handsel,JSONArray goods,int group_id,int handsel_group_id) {
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        // charge and handsel are long, while cate, type and both group ids are int.
        if (servise !=null)
            servise.CreatGoodsGroupRechargeRule(context,cate,type,charge,handsel,goods,group_id,handsel_group_id);
    }

    //充值规则列表
    public static void GoodsGroupRechargeRuleList(Context context,int cate,int group_id) {
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.GoodsGroupRechargeRuleList(context,cate,group_id);
    }

    //充值规则详情
    public static void GoodsGroupRechargeRuleSingleMsg(Context context,int id) {
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.GoodsGroupRechargeRuleSingleMsg(context,id);
    }

    //充值规则删除
    public static void GoodsGroupRechargeRuleDelete(Context context,int id) {
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.GoodsGroupRechargeRuleDelete(context,id);
    }

    //充值规则编辑
    public static void GoodsGroupRechargeRuleEdit(Context context,int id,int cate,int type,int group_id,int handsel_group_id,long charge,long handsel,JSONArray goods) {
        // The edit variant orders its arguments differently from the create one: id, cate, type,
        // group_id, handsel_group_id, then charge, handsel and goods. A create call with id simply
        // prepended does not compile, because a long would land in an int slot.
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.GoodsGroupRechargeRuleEdit(context,id,cate,type,group_id,handsel_group_id,charge,handsel,goods);
    }

    //扫码获取商品组信息
    public static void GoodsGroupScan(Context context,String qrcode) {
        // The scanned text is passed on as is, with no trimming or checking on the way to the
        // request body.
        IMoudle_GoodsGroup_Servise servise = (IMoudle_GoodsGroup_Servise) ARouter.getInstance().navigation(IMoudle_GoodsGroup_Servise.class);
        if (servise !=null)
            servise.GoodsGroupScan(context,qrcode);
    }

}
