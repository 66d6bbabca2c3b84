package com.obvidex.lib_base.moudle_kehu;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Implementations are found through ARouter by this interface type, which is why it extends
 * IProvider. Every method returns void, so a caller gets nothing back from any of these calls.
 */
public interface IMoudle_Kehu_Servise extends IProvider {

    void Kehu_Search(Context context, int id, String keyword, int page, int limit);

    void Kehu_Guanli_Huiyuan_Liebiao(Context context, int id, int page, int limit);

    void Kehu_Guanli_Fenxiaoshang_Liebiao(Context context, int id);

    void Kehu_Guanli_ChaXun_Huiyuan_Dengji(Context context, int id);

    void Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(Context context, int id);

    void Kehu_Guanli_Tianjia_Dengji(Context context, int id);

    /**
     * Arguments are matched by position and type only. The parameter names here differ from those
     * in KehuRouteServise and Moudle_Kehu_Servise, so any change to order or type must be made in
     * all three files together.
     */
    void Kehu_Guanli_Tianjia_Zenjia(Context context, int customer_type, String username, String mobile,String detailed_address,String brief,int belong_customer_id,String customer_grade_id,String group_ids);

    void Kehu_Guanli_dantiao_Xiangqing(Context context, int customer_type);

    void Kehu_Guanli_Tianjia_Genggai(Context context, int customer_type, String username, String mobile,String detailed_address,int origin_type_id,int belong_customer_id,String brief,String customer_grade_id,String group_ids);

    void Kehu_Guanli_XinJianDengJi(Context context, int customer_type, String username, String mobile,String detailed_address,String brief);

    void Kehu_Guanli_ShanChuDengJi(Context context, String ids);

    void Kehu_Guanli_DanTiaoDengJiXinxi(Context context, int origin_type_id);

    void Kehu_Guanli_BianJiDengJi(Context context, int customer_type, String username, String mobile,String detailed_address,String brief,int origin_type_id);

    void KeHu_Recharge(Context context, int id, long start_time, int type,int order_status, int page, int limit);

    void Kehu_Recharge_Type(Context context, int id);

    void Kehu_Recharge_List(Context context, int id, int order_id);

    void Kehu_Recharge_Creat(Context context, int id, long amount, long types);

    void Kehu_Recharge_Edit(Context context, int id, int status, long order_id,long amount);

    void Kehu_Recharge_Cancel(Context context, int id);

    /**
     * page and limit are Strings here and in Kehu_consumption_Record, while the other paged calls
     * take int. Callers must pass text for these two.
     */
    void Kehu_Recharge_Record(Context context, int id, String page, String limit,int order_id,int user_id);

    void Kehu_consumption_Record(Context context, int id, String page, String limit,int order_id,int user_id);

    void Kehu_Recharge_Msg(Context context, int id);

    /**
     * 客户 - 客户资源 - 获取客户等级列表
     *
     * @param context
     * @param order_id
     * @param store_id
     * @param page
     * @param limit
     */
    void CustomerListBaseLevel(Context context,int order_id,int store_id,int limit,String name,int page,int sum);

    /**
     * 客户 - 订货点 - 删除商品群组
     * @param context
     * @param order_id
     * @param store_id
     */
    void CustomerDeleteGoodsGroup(Context context,int order_id,int store_id);

    /**
     * 客户 - 订货点 - 添加商品群组
     * @param context
     * @param goods_group_ids
     * @param customer_id
     */
    void CustomerAddGoodsGroup(Context context,int goods_group_ids,int customer_id);

    /**
     * 客户 - 客户资源 - 客户充值流水打印
     * @param context
     * @param order_id
     */
    void CustomerRechargePrint(Context context,String order_id);


    /**
     *
     * 客户 - 账款管理 - 欠款记录
     * @param context
     * @param order_id
     * @param store_id
     * @param page
     * @param limit
     */
    void CustomerDebtRecord(Context context,int order_id,int store_id,int page,int limit);


}
