/*
 * Implements the customer service interface by forwarding each call unchanged to the static method
 * of the same name on Kehu_Servise. Every argument is passed on in the order it was received. The
 * class holds no fields, so an instance keeps no state and its methods need no particular call
 * order. KehuRouteServise reaches these methods through ARouter by the interface type and skips
 * the call when no provider is returned. Nothing is validated, converted or returned at this
 * layer.
 */
package com.obvidex.lib_base.moudle_kehu;

import android.content.Context;

/**
 * 服务接口实现，用于提供外部调用服务
 */
public class Moudle_Kehu_Servise implements IMoudle_Kehu_Servise {
    /**
     * keyword is passed on without a null check or trimming, and page and limit are passed on
     * without a range check. A null keyword or a zero limit reaches Kehu_Servise exactly as given.
     */
    @Override
    public void Kehu_Search(Context context, int cate, String keyword, int page, int limit) {
        Kehu_Servise.Kehu_Search(context,cate, keyword, page, limit);
    }

    @Override
    public void Kehu_Guanli_Huiyuan_Liebiao(Context context, int cate, int page, int limit) {
        Kehu_Servise.Kehu_Guanli_Huiyuan_Liebiao(context,cate, page, limit);
    }

    @Override
    public void Kehu_Guanli_Fenxiaoshang_Liebiao(Context context, int cate) {
        Kehu_Servise.Kehu_Guanli_Fenxiaoshang_Liebiao(context,cate);
    }

    @Override
    public void Kehu_Guanli_ChaXun_Huiyuan_Dengji(Context context, int cate) {
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(context,cate);
    }

    @Override
    public void Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(Context context, int cate) {
        Kehu_Servise.Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(context,cate);
    }

    @Override
    public void Kehu_Guanli_Tianjia_Dengji(Context context, int cate) {
        Kehu_Servise.Kehu_Guanli_Tianjia_Dengji(context,cate);
    }

    /**
     * level_id stays a String and gender an int, and nothing is parsed or checked here. Empty or
     * null strings for sid, name, mobile, birth or address therefore reach Kehu_Servise as given.
     */
    @Override
    public void Kehu_Guanli_Tianjia_Zenjia(Context context, int cate, String sid, String name, String mobile, String level_id, int gender, String birth, String address) {
        Kehu_Servise.Kehu_Guanli_Tianjia_Zenjia(context,cate,sid,name,mobile,level_id,gender,birth,address);
    }

    @Override
    public void Kehu_Guanli_dantiao_Xiangqing(Context context, int id) {
        Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(context,id);
    }

    /**
     * The ten arguments keep the interface order. level_id and gender are adjacent ints, so
     * swapping them would still compile.
     */
    @Override
    public void Kehu_Guanli_Tianjia_Genggai(Context context, int cate, String sid, String name, String mobile, int level_id, int gender, String birth, String address, String id) {
        Kehu_Servise.Kehu_Guanli_Tianjia_Genggai(context,cate,sid,name,mobile,level_id,gender,birth,address,id);
    }

    @Override
    public void Kehu_Guanli_XinJianDengJi(Context context, int cate, String name, String charge, String consume, String discount) {
        Kehu_Servise.Kehu_Guanli_XinJianDengJi(context,cate,name,charge,consume,discount);
    }

    @Override
    public void Kehu_Guanli_ShanChuDengJi(Context context, String ids) {
        Kehu_Servise.Kehu_Guanli_ShanChuDengJi(context,ids);
    }

    @Override
    public void Kehu_Guanli_DanTiaoDengJiXinxi(Context context, int id) {
        Kehu_Servise.Kehu_Guanli_DanTiaoDengJiXinxi(context,id);
    }

    @Override
    public void Kehu_Guanli_BianJiDengJi(Context context, int cate, String name, String charge, String consume, String discount, int id) {
        Kehu_Servise.Kehu_Guanli_BianJiDengJi(context,cate,name,charge,consume,discount,id);
    }

    @Override
    public void KeHu_Recharge(Context context, int type, long amount, int customer_id, int platform, int rules_id, int group_id) {
        Kehu_Servise.KeHu_Recharge(context,type,amount,customer_id,platform,rules_id,group_id);
    }

    @Override
    public void Kehu_Recharge_Type(Context context, int balance_type) {
        Kehu_Servise.Kehu_Recharge_Type(context,balance_type);
    }

    @Override
    public void Kehu_Recharge_List(Context context, int customer_id, int cate) {
        Kehu_Servise.Kehu_Recharge_List(context,customer_id, cate);
    }

    /**
     * amount and type are both long and are forwarded without a range check, so zero or negative
     * values reach Kehu_Servise unchanged.
     */
    @Override
    public void Kehu_Recharge_Creat(Context context, int customer_id, long amount, long type) {
        Kehu_Servise.Kehu_Recharge_Creat(context,customer_id, amount, type);
    }

    /**
     * customer_id and order_id are adjacent ints, as are status and amount as longs. A swapped
     * pair in either would compile without warning.
     */
    @Override
    public void Kehu_Recharge_Edit(Context context, int customer_id, int order_id, long status, long amount) {
        Kehu_Servise.Kehu_Recharge_Edit(context,customer_id, order_id, status, amount);
    }

    @Override
    public void Kehu_Recharge_Cancel(Context context, int id) {
        Kehu_Servise.Kehu_Recharge_Cancel(context,id);
    }

    /**
     * start_at and end_at stay Strings all the way through, and no parsing happens in this layer.
     */
    @Override
    public void Kehu_Recharge_Record(Context context, int customer_id, String start_at, String end_at, int page, int limit) {
        Kehu_Servise.Kehu_Recharge_Record(context,customer_id,start_at, end_at, page, limit);
    }

    @Override
    public void Kehu_consumption_Record(Context context, int customer_id, String start_at, String end_at, int page, int limit) {
        Kehu_Servise.Kehu_consumption_Record(context,customer_id,start_at, end_at, page, limit);
    }

    @Override
    public void Kehu_Recharge_Msg(Context context, int id) {
        Kehu_Servise.Kehu_Recharge_Msg(context,id);
    }


    /**
     * cate, level_id and store_id are three ints in a row, followed by name and then page and
     * limit. Because values placed in the wrong int slot still compile, callers must follow this
     * exact order.
     */
    @Override
    public void CustomerListBaseLevel(Context context, int cate, int level_id, int store_id, String name, int page, int limit) {
        Kehu_Servise.CustomerListBaseLevel(context,cate,level_id,store_id,name,page,limit);
    }

    @Override
    public void CustomerDeleteGoodsGroup(Context context, int customer_id, int group_id) {
        Kehu_Servise.CustomerDeleteGoodsGroup(context,customer_id,group_id);
    }

    @Override
    public void CustomerAddGoodsGroup(Context context, int customer_id, int group_id) {
        Kehu_Servise.CustomerAddGoodsGroup(context,customer_id,group_id);
    }

    @Override
    public void CustomerRechargePrint(Context context, String order_no) {
        Kehu_Servise.CustomerRechargePrint(context,order_no);
    }

    @Override
    public void CustomerDebtRecord(Context context, int cate, int customer_id, int page, int limit) {
        Kehu_Servise.CustomerDebtRecord(context,cate,customer_id,page,limit);
    }

    /**
     * init is required by IProvider and is left empty, so the provider neither stores the Context
     * nor prepares anything. The other methods only call static methods and do not depend on init
     * having run.
     */
    @Override
    public void init(Context context) {

    }
}
