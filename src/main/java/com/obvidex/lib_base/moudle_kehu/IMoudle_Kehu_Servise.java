/*
 * Declares the customer and recharge operations that other modules call without depending on the
 * module that carries them out. KehuRouteServise fetches an implementation from ARouter by this
 * interface type and calls it only when one is returned. Moudle_Kehu_Servise implements it by
 * handing every call to Kehu_Servise. All methods return void, so no result travels back through
 * these calls. Parameter order is shared across the three layers, so a change here must be made in
 * all of them.
 */
package com.obvidex.lib_base.moudle_kehu;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Extending IProvider lets ARouter hand this type out as a service looked up by its interface
 * class. It also obliges each implementation to supply init(Context).
 */
public interface IMoudle_Kehu_Servise extends IProvider {

    void Kehu_Search(Context context, int cate, String keyword, int page, int limit);

    void Kehu_Guanli_Huiyuan_Liebiao(Context context, int cate, int page, int limit);

    void Kehu_Guanli_Fenxiaoshang_Liebiao(Context context, int cate);

    void Kehu_Guanli_ChaXun_Huiyuan_Dengji(Context context, int cate);

    void Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(Context context, int cate);

    void Kehu_Guanli_Tianjia_Dengji(Context context, int cate);

    /**
     * level_id is a String here but an int in Kehu_Guanli_Tianjia_Genggai, and that method also
     * takes the customer id as a String.
     */
    void Kehu_Guanli_Tianjia_Zenjia(Context context, int cate, String sid, String name,String mobile,String level_id,int gender,String birth,String address);

    void Kehu_Guanli_dantiao_Xiangqing(Context context, int id);

    void Kehu_Guanli_Tianjia_Genggai(Context context, int cate, String sid, String name,String mobile,int level_id,int gender,String birth,String address,String id);

    void Kehu_Guanli_XinJianDengJi(Context context, int cate, String name, String charge,String consume,String discount);

    void Kehu_Guanli_ShanChuDengJi(Context context, String ids);

    void Kehu_Guanli_DanTiaoDengJiXinxi(Context context, int id);

    void Kehu_Guanli_BianJiDengJi(Context context, int cate, String name, String charge,String consume,String discount,int id);

    /**
     * type is an int here, whereas Kehu_Recharge_Creat takes type as a long; amount is a long in
     * both.
     */
    void KeHu_Recharge(Context context, int type, long amount, int customer_id,int platform, int rules_id, int group_id);

    void Kehu_Recharge_Type(Context context, int balance_type);

    void Kehu_Recharge_List(Context context, int customer_id, int cate);

    void Kehu_Recharge_Creat(Context context, int customer_id, long amount, long type);

    /**
     * status and amount are both long and sit side by side, so passing them in swapped order still
     * compiles.
     */
    void Kehu_Recharge_Edit(Context context, int customer_id, int order_id, long status,long amount);

    void Kehu_Recharge_Cancel(Context context, int id);

    void Kehu_Recharge_Record(Context context, int customer_id, String start_at, String end_at,int page,int limit);

    void Kehu_consumption_Record(Context context, int customer_id, String start_at, String end_at,int page,int limit);

    void Kehu_Recharge_Msg(Context context, int id);

    /**
     * 客户 - 客户资源 - 获取客户等级列表
     *
     * @param context
     * @param cate
     * @param level_id
     * @param page
     * @param store_id
     */
    void CustomerListBaseLevel(Context context,int cate,int level_id,int store_id,String name,int page,int limit);

    /**
     * 客户 - 订货点 - 删除商品群组
     * @param context
     * @param customer_id
     * @param group_id
     */
    void CustomerDeleteGoodsGroup(Context context,int customer_id,int group_id);

    /**
     * 客户 - 订货点 - 添加商品群组
     * @param context
     * @param customer_id
     * @param group_id
     */
    void CustomerAddGoodsGroup(Context context,int customer_id,int group_id);

    /**
     * 客户 - 客户资源 - 客户充值流水打印
     * @param context
     * @param order_no
     */
    void CustomerRechargePrint(Context context,String order_no);


    /**
     *
     * 客户 - 账款管理 - 欠款记录
     * @param context
     * @param cate
     * @param customer_id
     * @param page
     * @param limit
     */
    void CustomerDebtRecord(Context context,int cate,int customer_id,int page,int limit);


}
