/*
 * Implements the ARouter provider contract by forwarding each call unchanged to the matching
 * static method of GoodsGroup_Servise, so GoodsGroupRouteServise reaches the HTTP code only
 * through the interface. The class holds no state and its init does nothing, so the instance needs
 * no setup after ARouter creates it. Every result reaches callers only through EventBus.
 */
package com.obvidex.lib_base.moudle_goodsgroup;

import android.content.Context;

import org.json.JSONArray;

public class Moudle_GoodsGroup_Servise implements IMoudle_GoodsGroup_Servise {
    @Override
    public void CreatGoodsChoose(Context context,String keyword,int brand_id,int page,int size) {
        // Arguments keep their order and values, so any check or default must be added in
        // GoodsGroup_Servise or before the route call.
        GoodsGroup_Servise.CreatGoodsChoose(context,keyword,brand_id,page,size);
    }
    @Override
    public void CreatGoodsGroup(Context context,String name,int cate,JSONArray level,JSONArray customer, JSONArray goods) {
        GoodsGroup_Servise.CreatGoodsGroup(context,name,cate,level,customer,goods);
    }

    @Override
    public void GoodsGroupList(Context context,int cate,String keyword,int customer_id,int page,int size) {
        GoodsGroup_Servise.GoodsGroupList(context,cate,keyword,customer_id,page,size);
    }

    @Override
    public void GoodsGroupSingleMsg(Context context,int id) {
        GoodsGroup_Servise.GoodsGroupSingleMsg(context,id);
    }

    @Override
    public void EditGoodsGroup(Context context,int id,String name,int cate,JSONArray level,JSONArray customer, JSONArray goods) {
        GoodsGroup_Servise.EditGoodsGroup(context,id,name,cate,level,customer,goods);
    }

    @Override
    public void GoodsGroupDelete(Context context,int id) {
        GoodsGroup_Servise.GoodsGroupDelete(context,id);
    }

    @Override
    public void CreatGoodsGroupRechargeRule(Context context,int cate,int type,long charge,long handsel,JSONArray goods,int group_id,int handsel_group_id) {
        GoodsGroup_Servise.CreatGoodsGroupRechargeRule(context,cate,type,charge,handsel,goods,group_id,handsel_group_id);
    }

    @Override
    public void GoodsGroupRechargeRuleList(Context context,int cate,int group_id) {
        GoodsGroup_Servise.GoodsGroupRechargeRuleList(context,cate,group_id);
    }

    @Override
    public void GoodsGroupRechargeRuleSingleMsg(Context context,int id) {
        GoodsGroup_Servise.GoodsGroupRechargeRuleSingleMsg(context,id);
    }

    @Override
    public void GoodsGroupRechargeRuleDelete(Context context,int id) {
        GoodsGroup_Servise.GoodsGroupRechargeRuleDelete(context,id);
    }

    @Override
    public void GoodsGroupRechargeRuleEdit(Context context,int id,int cate,int type,int group_id,int handsel_group_id,long charge,long handsel,JSONArray goods) {
        // The argument order matches the edit signature exactly; it is not the order the create
        // variant uses.
        GoodsGroup_Servise.GoodsGroupRechargeRuleEdit(context,id,cate,type,group_id,handsel_group_id,charge,handsel,goods);
    }

    @Override
    public void GoodsGroupScan(Context context,String qrcode) {
        GoodsGroup_Servise.GoodsGroupScan(context,qrcode);
    }


    /**
     * ARouter calls init when it creates the provider; it is empty, so nothing here keeps the
     * context.
     */
    @Override
    public void init(Context context) {

    }
}
