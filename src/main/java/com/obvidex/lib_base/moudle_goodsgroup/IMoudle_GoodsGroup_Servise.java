/*
 * Contract that ARouter resolves by type: extending IProvider lets navigation(Class) return a
 * registered implementation, which GoodsGroupRouteServise calls. Its twelve methods mirror the
 * static methods of GoodsGroup_Servise in name and parameter order. Each returns void, because
 * results arrive later as EventBus JSONObject events.
 */
package com.obvidex.lib_base.moudle_goodsgroup;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONArray;

public interface IMoudle_GoodsGroup_Servise extends IProvider {

   void CreatGoodsChoose(Context context,String keyword,int brand_id,int page,int size);
   void CreatGoodsGroup(Context context,String name,int cate,JSONArray level,JSONArray customer, JSONArray goods);
   void GoodsGroupList(Context context,int cate,String keyword,int customer_id,int page,int size);
   //商品组信息
   void GoodsGroupSingleMsg(Context context,int id);
   void EditGoodsGroup(Context context,int id,String name,int cate,JSONArray level,JSONArray customer, JSONArray goods);
   void GoodsGroupDelete(Context context,int id);
   void CreatGoodsGroupRechargeRule(Context context,int cate,int type,long charge,long handsel,JSONArray goods,int group_id,int handsel_group_id);
   void GoodsGroupRechargeRuleList(Context context,int cate,int group_id);
   void GoodsGroupRechargeRuleSingleMsg(Context context,int id);
   void GoodsGroupRechargeRuleDelete(Context context,int id);
   /**
    * The order here is id, cate, type, both group ids, then charge, handsel and goods, unlike
    * CreatGoodsGroupRechargeRule.
    */
   void GoodsGroupRechargeRuleEdit(Context context,int id,int cate,int type,int group_id,int handsel_group_id,long charge,long handsel,JSONArray goods);
   void GoodsGroupScan(Context context,String qrcode);
}
