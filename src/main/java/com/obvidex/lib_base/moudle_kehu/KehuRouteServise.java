package com.obvidex.lib_base.moudle_kehu;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Static entry points for the customer module. Callers depend only on IMoudle_Kehu_Servise, never
 * on its implementation class. Each method looks the provider up again through ARouter and keeps
 * no state of its own.
 */
public class KehuRouteServise {

    //******************************************************** 客户模块对外服务  ********************************************************

    /**
     *
     * @param type   客户id
     * @param keyword
     * @param rows
     * @param current
     */
    public static void Kehu_Search(Context context,int type,String keyword,int rows,int current){
        // ARouter must be initialised before any method here runs, because getInstance throws
        // until init has been called. ARouter caches provider instances, so repeated lookups reuse
        // the same service rather than creating a new one.
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        // navigation returns null when no implementation is registered, for example when the
        // module is not in the build. The call is then dropped without an exception. Because
        // nothing is returned, the caller cannot tell it was skipped. Every method in this class
        // follows the same pattern.
        if (mService != null) {
            mService.Kehu_Search(context,type,keyword,rows,current);
        }
    }

    /**  客户 - 客户管理 - 获取会员列表
     *
     * @param customer_id   客户id
     * @param page
     * @param limit
     */
    public static void Kehu_Guanli_Huiyuan_Liebiao(Context context,int customer_id,int page,int limit){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_Huiyuan_Liebiao(context,customer_id,page,limit);
        }
    }

    /**  客户 - 客户管理 - 获取分销商列表
     *
     * @param customer_id   客户id
     */
    public static void Kehu_Guanli_Fenxiaoshang_Liebiao(Context context,int customer_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_Fenxiaoshang_Liebiao(context,customer_id);
        }
    }

    /**  客户 - 客户管理 - 查询会员等级
     * @param customer_id   客户id
     */
    public static void Kehu_Guanli_ChaXun_Huiyuan_Dengji(Context context,int customer_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_ChaXun_Huiyuan_Dengji(context,customer_id);
        }
    }

    /**  客户 - 客户管理 - 查询分销商等级
     * @param customer_id   客户id
     */
    public static void Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(Context context,int customer_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(context,customer_id);
        }
    }

    /**  客户 - 客户管理 - 添加客户 - 填写资料
     * @param customer_id   客户id
     */
    public static void Kehu_Guanli_Tianjia_Dengji(Context context,int customer_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_Tianjia_Dengji(context,customer_id);
        }
    }

    /**  客户 - 客户管理 - 添加客户 - 填写添加客户资料
     * @param customer_id   客户id
     * @param customer_name   客户姓名
     * @param mobile   客户手机号
     * @param level_id   客户等级
     * @param level_name   客户等级名称
     * @param store_id   店铺id
     * @param oriname   经度
     * @param destination   纬度
     */
    public static void Kehu_Guanli_Tianjia_Zenjia(Context context,int customer_id,String customer_name,String mobile,String level_id,String level_name,int store_id,String oriname,String destination){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            // The names in the Javadoc above differ from the interface's parameter names. Only
            // position and type carry over, and the nine arguments go through in exactly this
            // order.
            mService.Kehu_Guanli_Tianjia_Zenjia(context,customer_id,customer_name,mobile,level_id,level_name,store_id,oriname,destination);
        }
    }

    /**  客户 - 客户管理 - 单条登记 - 单条客户信息记录列表
     * @param customer_id   客户id
     */
    public static void Kehu_Guanli_dantiao_Xiangqing(Context context,int customer_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_dantiao_Xiangqing(context,customer_id);
        }
    }

    /**  客户 - 客户管理 - 点击更改进行更改
     * @param customer_id   客户id
     * @param customer_name   客户姓名
     * @param mobile   客户手机号
     * @param level_id   客户等级
     * @param store_id  店铺id
     * @param awaken_at   唤醒时长
     * @param oriname   经度
     * @param destination   纬度
     * @param remark   备注
     */
    public static void Kehu_Guanli_Tianjia_Genggai(Context context,int customer_id,String customer_name,String mobile,String level_id,int store_id,int awaken_at,String oriname,String destination,String remark){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            // Ten arguments are forwarded in the order received. The int positions are store_id
            // and awaken_at here and must stay in those slots to match the interface signature.
            mService.Kehu_Guanli_Tianjia_Genggai(context,customer_id,customer_name,mobile,level_id,store_id,awaken_at,oriname,destination,remark);
        }
    }

    /**  客户 - 客户管理 - 新建登记
     * @param customer_id   客户id
     * @param name   客户信息
     * @param phone   手机号
     * @param store_id   额外字段
     * @param ori_info  姓名
     */
    public static void Kehu_Guanli_XinJianDengJi(Context context,int customer_id,String name,String phone,String store_id,String ori_info){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_XinJianDengJi(context,customer_id,name,phone,store_id,ori_info);
        }
    }

    /**  客户 - 客户管理 - 删除登记
     * @param ids   订单id
     */
    public static void Kehu_Guanli_ShanChuDengJi(Context context,String ids){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            // ids goes through exactly as given. Null or empty strings are not checked at this
            // point.
            mService.Kehu_Guanli_ShanChuDengJi(context,ids);
        }
    }

    /**  客户 - 客户管理 - 单条订单登记信息列表
     * @param order_id   订单id
     */
    public static void Kehu_Guanli_DanTiaoDengJiXinxi(Context context,int order_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_DanTiaoDengJiXinxi(context,order_id);
        }
    }

    /**  客户 - 客户管理 - 订单编辑
     * @param order_id   订单id
     * @param name   客户信息
     * @param phone   手机号
     * @param store_id   额外字段
     * @param ori_info  姓名
     * @param f_customer_id
     */
    public static void Kehu_Guanli_BianJiDengJi(Context context,int order_id,String name,String phone,String store_id,String ori_info,int f_customer_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_BianJiDengJi(context,order_id,name,phone,store_id,ori_info,f_customer_id);
        }
    }

    //******************************************************** 充值模块对外服务  ********************************************************

    /**
     *
     * @param id   客户id
     * @param start_time   开始日期
     * @param type   订单类型
     * @param order_status   状态
     * @param page
     * @param limit
     */
    public static void KeHu_Recharge(Context context,int id,long start_time,int type,int order_status,int page,int limit){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            // start_time, page and limit are not validated here. Zero or negative values reach the
            // service unchanged.
            mService.KeHu_Recharge(context,id,start_time,type,order_status,page,limit);
        }
    }

    /**
     * 根据客户ID查询充值方式
     * @param id   客户id
     */
    public static void Kehu_Recharge_Type(Context context,int id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Type(context,id);
        }
    }

    /**
     * 根据客户ID查询金额列表
     * @param id   客户id
     * @param order_id   充值方式id
     */
    public static void Kehu_Recharge_List(Context context,int id,int order_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_List(context,id,order_id);
        }
    }

    /**
     * 客户ID创建充值订单
     * @param id   客户id
     * @param types   充值方式
     * @param amount   充值金额
     */
    public static void Kehu_Recharge_Creat(Context context,int id,long types,long amount){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Creat(context,id,types,amount);
        }
    }

    /**
     * 编辑客户充值订单金额
     * @param id   客户id
     * @param order_id   充值金额ID
     * @param status   充值状态
     * @param amount   修改充值金额
     */
    public static void Kehu_Recharge_Edit(Context context,int id,int order_id,long status,long amount){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Edit(context,id,order_id,status,amount);
        }
    }

    /**
     *取消客户充值订单
     * @param id   客户id
     */
    public static void Kehu_Recharge_Cancel(Context context,int id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Cancel(context,id);
        }
    }

    /**
     *查询充值流水
     * @param page   页数
     * @param limit   条数
     * @param order_id   客户id
     * @param user_id
     * @param id
     */
    public static void Kehu_Recharge_Record(Context context,int order_id,String page,String limit,int user_id,int id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Record(context,order_id,page,limit,user_id,id);
        }
    }

    /**
     *查询消费流水
     * @param page   页数
     * @param limit   条数
     * @param order_id   客户id
     * @param user_id
     * @param id
     */
    public static void Kehu_consumption_Record(Context context,int order_id,String page,String limit,int user_id,int id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_consumption_Record(context,order_id,page,limit,user_id,id);
        }
    }

    /**
     *消费记录 - 查询消息
     * @param id   客户id
     */
    public static void Kehu_Recharge_Msg(Context context,int id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Msg(context,id);
        }
    }

    /**
     *获取客户等级列表
     * @param limit
     * @param order_id
     * @param page
     * @param name
     * @param sum
     * @param store_id
     */
    public static void CustomerListBaseLevel(Context context,int order_id,int store_id,int limit,String name,int page,int sum){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            // The signature order is order_id, store_id, limit, name, page, sum, which is not the
            // order listed in the Javadoc. Callers must follow the signature.
            mService.CustomerListBaseLevel(context,order_id,store_id,limit,name,page,sum);
        }
    }

    /**
     *退出商品群组
     * @param context
     * @param order_id
     * @param store_id
     */
    public static void CustomerDeleteGoodsGroup(Context context,int order_id,int store_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.CustomerDeleteGoodsGroup(context,order_id,store_id);
        }
    }

    /**
     *添加商品群组
     * @param context
     * @param customer_id
     * @param goods_group_ids
     */
    public static void CustomerAddGoodsGroup(Context context,int customer_id,int goods_group_ids){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.CustomerAddGoodsGroup(context,customer_id,goods_group_ids);
        }
    }

    /**
     * order_id is a String for this call, unlike the int ids used elsewhere. It is forwarded
     * without conversion.
     */
    public static void CustomerRechargePrint(Context context,String order_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.CustomerRechargePrint(context,order_id);
        }
    }

    /**
     *
     * @param context
     * @param order_id
     * @param store_id
     * @param page
     * @param limit
     */
    public static void CustomerDebtRecord(Context context,int order_id,int store_id,int page,int limit){
        // page and limit are ints here and are forwarded unchanged, with no range check.
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.CustomerDebtRecord(context,order_id,store_id,page,limit);
        }
    }

}
