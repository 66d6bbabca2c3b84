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
     * @param cate   客户类型
     * @param keyword
     * @param page
     * @param limit
     */
    public static void Kehu_Search(Context context,int cate,String keyword,int page,int limit){
        // ARouter must be initialised before any method here runs, because getInstance throws
        // until init has been called. ARouter caches provider instances, so repeated lookups reuse
        // the same service rather than creating a new one.
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        // navigation returns null when no implementation is registered, for example when the
        // module is not in the build. The call is then dropped without an exception. Because
        // nothing is returned, the caller cannot tell it was skipped. Every method in this class
        // follows the same pattern.
        if (mService != null) {
            mService.Kehu_Search(context,cate,keyword,page,limit);
        }
    }

    /**  客户 - 客户管理 - 获取会员列表
     *
     * @param cate   客户类型
     * @param page
     * @param limit
     */
    public static void Kehu_Guanli_Huiyuan_Liebiao(Context context,int cate,int page,int limit){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_Huiyuan_Liebiao(context,cate,page,limit);
        }
    }

    /**  客户 - 客户管理 - 获取分销商列表
     *
     * @param cate   客户类型
     */
    public static void Kehu_Guanli_Fenxiaoshang_Liebiao(Context context,int cate){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_Fenxiaoshang_Liebiao(context,cate);
        }
    }

    /**  客户 - 客户管理 - 查询会员等级
     * @param cate   客户类型
     */
    public static void Kehu_Guanli_ChaXun_Huiyuan_Dengji(Context context,int cate){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_ChaXun_Huiyuan_Dengji(context,cate);
        }
    }

    /**  客户 - 客户管理 - 查询分销商等级
     * @param cate   客户类型
     */
    public static void Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(Context context,int cate){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_ChaXun_Fenxiaoshang_Dengji(context,cate);
        }
    }

    /**  客户 - 客户管理 - 添加客户 - 填写资料
     * @param cate   客户类型
     */
    public static void Kehu_Guanli_Tianjia_Dengji(Context context,int cate){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_Tianjia_Dengji(context,cate);
        }
    }

    /**  客户 - 客户管理 - 添加客户 - 填写添加客户资料
     * @param cate   客户类型
     * @param sid   门店id
     * @param name   客户姓名
     * @param mobile   客户手机号
     * @param level_id   客户等级
     * @param gender   性别
     * @param birth   生日
     * @param address   地址
     */
    public static void Kehu_Guanli_Tianjia_Zenjia(Context context,int cate,String sid,String name,String mobile,String level_id,int gender,String birth,String address){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_Tianjia_Zenjia(context,cate,sid,name,mobile,level_id,gender,birth,address);
        }
    }

    /**  客户 - 客户管理 - 单条登记 - 单条客户信息记录列表
     * @param id   客户id
     */
    public static void Kehu_Guanli_dantiao_Xiangqing(Context context,int id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_dantiao_Xiangqing(context,id);
        }
    }

    /**  客户 - 客户管理 - 点击更改进行更改
     * @param cate   客户类型
     * @param sid   门店id
     * @param name   客户姓名
     * @param mobile   客户手机号
     * @param level_id  客户等级
     * @param gender   性别
     * @param birth   生日
     * @param address   地址
     * @param id   客户id
     */
    public static void Kehu_Guanli_Tianjia_Genggai(Context context,int cate,String sid,String name,String mobile,int level_id,int gender,String birth,String address,String id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            // Ten arguments are forwarded in the order received. The int positions are level_id
            // and gender here and must stay in those slots to match the interface signature.
            mService.Kehu_Guanli_Tianjia_Genggai(context,cate,sid,name,mobile,level_id,gender,birth,address,id);
        }
    }

    /**  客户 - 客户管理 - 新建登记
     * @param cate   客户类型
     * @param name   等级名称
     * @param charge   充值金额
     * @param consume   消费金额
     * @param discount  折扣
     */
    public static void Kehu_Guanli_XinJianDengJi(Context context,int cate,String name,String charge,String consume,String discount){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_XinJianDengJi(context,cate,name,charge,consume,discount);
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
     * @param id   等级id
     */
    public static void Kehu_Guanli_DanTiaoDengJiXinxi(Context context,int id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_DanTiaoDengJiXinxi(context,id);
        }
    }

    /**  客户 - 客户管理 - 订单编辑
     * @param cate   客户类型
     * @param name   等级名称
     * @param charge   充值金额
     * @param consume   消费金额
     * @param discount  折扣
     * @param id
     */
    public static void Kehu_Guanli_BianJiDengJi(Context context,int cate,String name,String charge,String consume,String discount,int id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Guanli_BianJiDengJi(context,cate,name,charge,consume,discount,id);
        }
    }

    //******************************************************** 充值模块对外服务  ********************************************************

    /**
     *
     * @param type
     * @param amount   充值金额
     * @param customer_id   客户id
     * @param platform
     * @param rules_id
     * @param group_id
     */
    public static void KeHu_Recharge(Context context,int type,long amount,int customer_id,int platform,int rules_id,int group_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            // amount, rules_id and group_id are not validated here. Zero or negative values reach the
            // service unchanged.
            mService.KeHu_Recharge(context,type,amount,customer_id,platform,rules_id,group_id);
        }
    }

    /**
     * 根据客户ID查询充值方式
     * @param balance_type   充值规则类型
     */
    public static void Kehu_Recharge_Type(Context context,int balance_type){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Type(context,balance_type);
        }
    }

    /**
     * 根据客户ID查询金额列表
     * @param customer_id   客户id
     * @param cate   客户类型
     */
    public static void Kehu_Recharge_List(Context context,int customer_id,int cate){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_List(context,customer_id,cate);
        }
    }

    /**
     * 客户ID创建充值订单
     * @param customer_id   客户id
     * @param amount   充值金额
     * @param type   充值方式
     */
    public static void Kehu_Recharge_Creat(Context context,int customer_id,long amount,long type){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Creat(context,customer_id,amount,type);
        }
    }

    /**
     * 编辑客户充值订单金额
     * @param customer_id   客户id
     * @param order_id   充值金额ID
     * @param status   充值状态
     * @param amount   修改充值金额
     */
    public static void Kehu_Recharge_Edit(Context context,int customer_id,int order_id,long status,long amount){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Edit(context,customer_id,order_id,status,amount);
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
     * @param start_at   开始日期
     * @param end_at   结束日期
     * @param customer_id   客户id
     * @param page
     * @param limit
     */
    public static void Kehu_Recharge_Record(Context context,int customer_id,String start_at,String end_at,int page,int limit){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_Recharge_Record(context,customer_id,start_at,end_at,page,limit);
        }
    }

    /**
     *查询消费流水
     * @param start_at   开始日期
     * @param end_at   结束日期
     * @param customer_id   客户id
     * @param page
     * @param limit
     */
    public static void Kehu_consumption_Record(Context context,int customer_id,String start_at,String end_at,int page,int limit){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.Kehu_consumption_Record(context,customer_id,start_at,end_at,page,limit);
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
     * @param store_id
     * @param cate
     * @param page
     * @param name
     * @param limit
     * @param level_id
     */
    public static void CustomerListBaseLevel(Context context,int cate,int level_id,int store_id,String name,int page,int limit){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            // The signature order is cate, level_id, store_id, name, page, limit, which is not the
            // order listed in the Javadoc. Callers must follow the signature.
            mService.CustomerListBaseLevel(context,cate,level_id,store_id,name,page,limit);
        }
    }

    /**
     *退出商品群组
     * @param context
     * @param customer_id
     * @param group_id
     */
    public static void CustomerDeleteGoodsGroup(Context context,int customer_id,int group_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.CustomerDeleteGoodsGroup(context,customer_id,group_id);
        }
    }

    /**
     *添加商品群组
     * @param context
     * @param customer_id
     * @param group_id
     */
    public static void CustomerAddGoodsGroup(Context context,int customer_id,int group_id){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.CustomerAddGoodsGroup(context,customer_id,group_id);
        }
    }

    /**
     * order_no is a String for this call, unlike the int ids used elsewhere. It is forwarded
     * without conversion.
     */
    public static void CustomerRechargePrint(Context context,String order_no){
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.CustomerRechargePrint(context,order_no);
        }
    }

    /**
     *
     * @param context
     * @param cate
     * @param customer_id
     * @param page
     * @param limit
     */
    public static void CustomerDebtRecord(Context context,int cate,int customer_id,int page,int limit){
        // page and limit are ints here and are forwarded unchanged, with no range check.
        IMoudle_Kehu_Servise mService = ARouter.getInstance().navigation(IMoudle_Kehu_Servise.class);
        if (mService != null) {
            mService.CustomerDebtRecord(context,cate,customer_id,page,limit);
        }
    }

}
