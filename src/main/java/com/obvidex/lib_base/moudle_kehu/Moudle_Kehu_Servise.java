package com.obvidex.lib_base.moudle_kehu;

import android.content.Context;

/**
 * 服务接口实现，用于提供外部调用服务
 */
public class Moudle_Kehu_Servise implements IMoudle_Kehu_Servise {
    /**
     * This is the provider that KehuRouteServise obtains through ARouter. Each override passes its
     * arguments, in the order received, to a static method of Kehu_Servise. The class has no
     * fields, so the single cached instance can serve all callers.
     */
    @Override
    public void Kehu_Search(Context context, int type, String keyword, int page, int limit) {
        Kehu_Servise.Kehu_Search(context,type, keyword, page, limit);
    }

    @Override
    public void Kehu_Guanli_Huiyuan_Liebiao(Context context, int id, int page, int limit) {
        Kehu_Servise.Kehu_Guanli_Huiyuan_Liebiao(context,id, page, limit);
    }

    @Override
    public void Kehu_Guanli_Fenxiaoshang_Liebiao(Context context, int id) {
        Kehu_Servise.Kehu_Guanli_Fenxiaoshang_Liebiao(context,id);
    }

    @Override
    public void Kehu_Guanli_ChaXun_Huiyuan_Dengji(Context context, int id) {
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(context,id);
    }

    @Override
    public void Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(Context context, int id) {
        Kehu_Servise.Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(context,id);
    }

    @Override
    public void Kehu_Guanli_Tianjia_Dengji(Context context, int id) {
        Kehu_Servise.Kehu_Guanli_Tianjia_Dengji(context,id);
    }

    @Override
    public void Kehu_Guanli_Tianjia_Zenjia(Context context, int id, String customer_name, String mobile, String level_id, String level_name, int store_id, String oriname, String destination) {
        Kehu_Servise.Kehu_Guanli_Tianjia_Zenjia(context,id,customer_name,mobile,level_id,level_name,store_id,oriname,destination);
    }

    @Override
    public void Kehu_Guanli_dantiao_Xiangqing(Context context, int id) {
        Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(context,id);
    }

    /**
     * These parameter names do not match the interface's. Only position and type link them, so the
     * nine values stay in this order through to Kehu_Servise.
     */
    @Override
    public void Kehu_Guanli_Tianjia_Genggai(Context context, int id, String customer_name, String mobile, String level_id, int store_id, int awaken_at, String name, String destination, String remark) {
        Kehu_Servise.Kehu_Guanli_Tianjia_Genggai(context,id,customer_name,mobile,level_id,store_id,awaken_at,name,destination,remark);
    }

    @Override
    public void Kehu_Guanli_XinJianDengJi(Context context, int id, String name, String phone, String store_id, String ori_info) {
        Kehu_Servise.Kehu_Guanli_XinJianDengJi(context,id,name,phone,store_id,ori_info);
    }

    @Override
    public void Kehu_Guanli_ShanChuDengJi(Context context, String ids) {
        Kehu_Servise.Kehu_Guanli_ShanChuDengJi(context,ids);
    }

    @Override
    public void Kehu_Guanli_DanTiaoDengJiXinxi(Context context, int order_id) {
        Kehu_Servise.Kehu_Guanli_DanTiaoDengJiXinxi(context,order_id);
    }

    @Override
    public void Kehu_Guanli_BianJiDengJi(Context context, int order_id, String name, String phone, String store_id, String ori_info, int f_customer_id) {
        Kehu_Servise.Kehu_Guanli_BianJiDengJi(context,order_id,name,phone,store_id,ori_info,f_customer_id);
    }

    @Override
    public void KeHu_Recharge(Context context, int id, long start_time, int type, int order_status, int page, int limit) {
        Kehu_Servise.KeHu_Recharge(context,id,start_time,type,order_status,page,limit);
    }

    @Override
    public void Kehu_Recharge_Type(Context context, int id) {
        Kehu_Servise.Kehu_Recharge_Type(context,id);
    }

    @Override
    public void Kehu_Recharge_List(Context context, int id, int order_id) {
        Kehu_Servise.Kehu_Recharge_List(context,id, order_id);
    }

    @Override
    public void Kehu_Recharge_Creat(Context context, int id, long amount, long types) {
        Kehu_Servise.Kehu_Recharge_Creat(context,id, amount, types);
    }

    @Override
    public void Kehu_Recharge_Edit(Context context, int id, int order_id, long status, long amount) {
        Kehu_Servise.Kehu_Recharge_Edit(context,id, order_id, status, amount);
    }

    @Override
    public void Kehu_Recharge_Cancel(Context context, int id) {
        Kehu_Servise.Kehu_Recharge_Cancel(context,id);
    }

    /**
     * page and limit stay Strings all the way through, and no parsing happens in this layer.
     */
    @Override
    public void Kehu_Recharge_Record(Context context, int id, String page, String limit, int order_id, int user_id) {
        Kehu_Servise.Kehu_Recharge_Record(context,id,page, limit, order_id, user_id);
    }

    @Override
    public void Kehu_consumption_Record(Context context, int id, String page, String limit, int order_id, int user_id) {
        Kehu_Servise.Kehu_consumption_Record(context,id,page, limit, order_id, user_id);
    }

    @Override
    public void Kehu_Recharge_Msg(Context context, int id) {
        Kehu_Servise.Kehu_Recharge_Msg(context,id);
    }


    @Override
    public void CustomerListBaseLevel(Context context, int order_id, int store_id, int limit, String name, int page, int sum) {
        Kehu_Servise.CustomerListBaseLevel(context,order_id,store_id,limit,name,page,sum);
    }

    @Override
    public void CustomerDeleteGoodsGroup(Context context, int order_id, int store_id) {
        Kehu_Servise.CustomerDeleteGoodsGroup(context,order_id,store_id);
    }

    @Override
    public void CustomerAddGoodsGroup(Context context, int goods_group_ids, int customer_id) {
        Kehu_Servise.CustomerAddGoodsGroup(context,goods_group_ids,customer_id);
    }

    @Override
    public void CustomerRechargePrint(Context context, String order_id) {
        Kehu_Servise.CustomerRechargePrint(context,order_id);
    }

    /**
     * The four int values are passed on positionally with no range or zero check.
     */
    @Override
    public void CustomerDebtRecord(Context context, int order_id, int store_id, int page, int limit) {
        Kehu_Servise.CustomerDebtRecord(context,order_id,store_id,page,limit);
    }

    /**
     * ARouter calls this once when it first creates the provider. It is left empty because the
     * class has nothing to set up, and the Context is not kept.
     */
    @Override
    public void init(Context context) {

    }
}
