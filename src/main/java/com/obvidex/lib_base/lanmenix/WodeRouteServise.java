package com.obvidex.lib_base.lanmenix;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static entry points into the wode module. Each method looks up the ILanmeNix_Servise provider
 * through ARouter and forwards its arguments unchanged and in the same order. Nothing here
 * validates, copies or converts an argument, so nulls, empty arrays and out-of-range numbers reach
 * the provider exactly as given. Every method returns void, so no result can come back through
 * this class. ARouter has to be initialized before any method here is called.
 */
public class WodeRouteServise {

    /*营销活动:创建活动*/
    public static void Meal_Creat(Context context, int shopId, String title, int type,
                                  String startTime, String endTime, int count, int status, int fullMoney,
                                  int[] categoryIds, JSONObject gifts, int[] goodsIds, int discount, int fullReduce,
                                  String remark) {
        // The provider is looked up again on every call instead of being kept in a field. Every
        // method in this class repeats this same lookup-then-guard pattern, and none holds a
        // reference between calls.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        // A null here means no provider could be resolved. The call is then dropped silently: no
        // exception is thrown and the caller is told nothing. Any new method added here needs the
        // same guard, or it will throw a NullPointerException.
        if (servise != null) {
            // Arguments map to the interface position by position, and many of them are adjacent
            // ints. Swapping two of them still compiles, so check the order against the interface.
            // This method passes count, status and fullMoney before the arrays and takes startTime
            // and endTime as Strings.
            servise.Meal_Creat(context, shopId, title, type, startTime, endTime, count, status, fullMoney,
                    categoryIds, gifts, goodsIds, discount, fullReduce, remark);
        }
    }

    /*营销活动:普通营销活动的新增*/
    public static void Normal_Meal_Creat(Context context, int shopId, String title, int type,
                                         String startTime, String endTime, int discount, int fullMoney,
                                         int[] goodsIds, JSONObject gifts, int fullReduce,
                                         int count, String remark) {
        // Unlike Meal_Creat, this takes no status and no categoryIds. It also passes discount and
        // fullMoney ahead of goodsIds, so the shared parameters are not in the same order as in
        // Meal_Creat.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Normal_Meal_Creat(context, shopId, title, type, startTime, endTime, discount, fullMoney,
                    goodsIds, gifts, fullReduce, count, remark);
        }
    }

    /*营销活动:营销活动列表*/
    public static void Meal_list(Context context, int page, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Meal_list(context, page, token);
        }
    }


    /**
     * 营销活动:营销活动-编辑-消息
     */
    public static void NormalMeal_Msg(Context context, int activityId) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.NormalMeal_Msg(context, activityId);
        }
    }

    /**
     * 营销活动:营销活动-编辑
     */
    public static void NormalMeal_Edit(Context context, int activityId, int shopId, String title,
                                       String detail, long startTime, long endTime,
                                       JSONObject gifts, int[] goodsId, int discount, int fullMoney, int count, String remark) {
        // Here startTime and endTime are long, whereas the create methods above take Strings.
        // Callers must convert before calling; no conversion happens in this class.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.NormalMeal_Edit(context, activityId, shopId, title, detail, startTime, endTime,
                    gifts, goodsId, discount, fullMoney, count, remark);
        }
    }

    /**
     * 茶室功能：普通活动编辑
     */
    public static void TeaRommNormalMeal_Edit(Context context, int activityId, int shopId, String title,
                                              String detail, long startTime, long endTime,
                                              JSONObject gifts, int[] goodsId, int discount, int fullMoney, int count, String remark) {
        // This has the same signature as NormalMeal_Edit but calls a separate provider method.
        // When parameters change, keep the two in step.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.TeaRommNormalMeal_Edit(context, activityId, shopId, title, detail, startTime, endTime,
                    gifts, goodsId, discount, fullMoney, count, remark);
        }
    }

    /**
     * 营销活动:营销活动-取消
     */
    public static void Meal_Cancel(Context context, int activityId, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Meal_Cancel(context, activityId, token);
        }
    }

    /**
     * 营销活动:营销活动-创建活动-商品列表
     */
    public static void Good_List(Context context, int page, int pagesize, int categoryId, int activityId,
                                 String ismeal, String keywords, String ismy, Boolean isprp, int issku, int type) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // isprp is a boxed Boolean, so null can be passed in and is forwarded as is. ismeal
            // and ismy are Strings, not flags.
            servise.Good_List(context, page, pagesize, categoryId, activityId, ismeal, keywords, ismy, isprp, issku, type);
        }
    }

    //财务管理-首页-获取信息
    public static  void FinancialManagement_Home_Msg(Context context,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Home_Msg(context,token);
        }
    }

    //获取银行卡列表
    public static  void FinancialManagement_BankCard_List(Context context,int page,int pageSize,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // page and pageSize are forwarded untouched. Zero or negative values are not rejected
            // here.
            servise.FinancialManagement_BankCard_List(context,page,pageSize,token);
        }
    }
    //新增银行卡
    public static  void FinancialManagement_BankCard_Add(Context context,int bankId,String cardNo,String holderName,String mobile,String branchName,int cardType,int isDefault,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_BankCard_Add(context,bankId,cardNo,holderName,mobile,branchName,cardType,isDefault,token);
        }
    }
    //获取支行列表
    public static void FinancialManagement_Bank_List(Context context,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Bank_List(context,token);
        }
    }
    //获取单个银行卡信息
    public static  void FinancialManagement_Bank_Single(Context context,int carId,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Bank_Single(context,carId,token);
        }
    }
    //删除银行卡
    public static  void FinancialManagement_Bank_Delete(Context context,int cardId,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Bank_Delete(context,cardId,token);
        }
    }
    //设置为默认银行卡
    public static  void FinancialManagement_Bank_Default(Context context,int cardId,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Bank_Default(context,cardId,token);
        }
    }
    //提现-发送验证码
    public static  void SendWeChatCode(Context context,String mobile,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SendWeChatCode(context,mobile,token);
        }
    }
    //提现申请
    public static  void BalanceWithdraw(Context context,long amount,int type,String mobile,String name,String smsCode,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // amount is a long. The type, mobile and smsCode values pass through without any check
            // that a code was requested first with SendWeChatCode.
            servise.BalanceWithdraw(context,amount,type,mobile,name,smsCode,token);
        }
    }
    //账单列表
    public static  void MyBill(Context context,int type,int page,int pageSize,String token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.MyBill(context,type,page,pageSize,token);
        }
    }

    //获得员工列表
    public static void Employee_list(Context context, String wd, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Employee_list(context, wd, token);
        }
    }

    //员工管理-新增
    public static void Employee_Add(Context context, String shopName, String shopMobile, String passWord, String contactName, int contactGender,
                                    String roleName, JSONArray putAccount, String remark) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // This takes no token, unlike most methods here. putAccount is a JSONArray handed over
            // by reference, so the provider receives the caller's instance rather than a copy made
            // here.
            servise.Employee_Add(context, shopName, shopMobile, passWord, contactName, contactGender, roleName, putAccount, remark);
        }
    }

    //    员工管理-添加-从列表编辑员工
    public static void Employee_edit(Context context, int eid, String contactName, String contactMobile, String passWord, String remark, int contactGender,
                                     String roleName, JSONArray store_account, String isLock) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // isLock is a String, not a boolean or int. The parameter order also differs from
            // Employee_Add: eid comes first and contactGender comes after remark.
            servise.Employee_edit(context, eid, contactName, contactMobile, passWord, remark, contactGender, roleName, store_account, isLock);
        }
    }

    //员工管理-单条员工信息
    public static void Employee_Single_Msg(Context context, int per, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Employee_Single_Msg(context, per, token);
        }
    }

    //员工管理-冻结账号
    public static void Employee_Lock(Context context, int uid, int contactId, String status) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // status is a String here, while the SMS switch methods take status as an int.
            servise.Employee_Lock(context, uid, contactId, status);
        }
    }

    //    员工管理-删除-从编辑员工的单条员工信息中删除
    public static void Employee_Delete(Context context, int eid, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Employee_Delete(context, eid, token);
        }
    }

    //分组管理：分组列表
    public static void Group_List(Context context) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_List(context);
        }
    }

    //分组管理：删除分组
    public static void Group_Delete(Context context, int roleId) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_Delete(context, roleId);
        }
    }

    //权限列表
    public static void Jurisdiction_List(Context context, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Jurisdiction_List(context, token);
        }
    }

    //分组管理：编辑-获得单个角色的权限信息
    public static void Group_SingleJurisdiction(Context context, int roleId) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_SingleJurisdiction(context, roleId);
        }
    }

    //分组管理-新增单个分组信息
    public static void Group_SingleAdd(Context context, String groupName, int[] per) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_SingleAdd(context, groupName, per);
        }
    }

    //分组管理-编辑-编辑后的保存接口
    public static void Group_SingleChange(Context context, int roleId, String roleName, int[] per) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_SingleChange(context, roleId, roleName, per);
        }
    }

    //报表中心-首页-报表主要信息
    public static void Report_Center_Main(Context context, String startTime, String endTime) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Report_Center_Main(context, startTime, endTime);
        }
    }

    //报表中心-分销数据、储值充值、营收流量、销售数据、商品销量、品类销量
    public static void Report_DataMsg(Context context, int codeInt, int channelType, String startTime, String endTime, int key, int type) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // codeInt, channelType, key and type are forwarded with no mapping, so any meaning
            // they carry is decided by the provider.
            servise.Report_DataMsg(context, codeInt, channelType, startTime, endTime, key, type);
        }
    }


    //报表中心--查询按钮
    public static void Report_Center_Search(Context context, String startTime, String endTime) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Report_Center_Search(context, startTime, endTime);
        }
    }

    //零售目标设置-目标设置
    public static void Report_Center_Retail_Target_Edit(Context context, long targetSales, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Report_Center_Retail_Target_Edit(context, targetSales, token);
        }
    }

    //分销目标设置-目标设置
    public static void Report_Center_Distribution_Target_Edit(Context context, long targetSales, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Report_Center_Distribution_Target_Edit(context, targetSales, token);
        }
    }

    //我的页面：头部数据
    public static void Wode_Top_Msg(Context context, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Wode_Top_Msg(context, token);
        }
    }


    //短信市场：签名配置－－查询
    public static void SMS_Signature_Get(Context context, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Signature_Get(context, token);
        }
    }

    //短信市场－－签名配置－－新增
    public static void SMS_Signature_Add(Context context, String token, String sign_name, String sign_type, String sign_file_type) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // Add and Edit below have identical signatures. No record id is passed to Edit, so
            // this class gives no way to choose which signature entry is changed.
            servise.SMS_Signature_Add(context, token, sign_name, sign_type, sign_file_type);
        }
    }

    //短信市场－－签名配置－－编辑
    public static void SMS_Signature_Edit(Context context, String token, String sign_name, String sign_type, String sign_file_type) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Signature_Edit(context, token, sign_name, sign_type, sign_file_type);
        }
    }


    //短信市场: 短信发送记录-列表
    public static void SMS_SendHistory_List(Context context, int page, int pageSize, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_SendHistory_List(context, page, pageSize, token);
        }
    }

    //短信市场：模板列表
    public static void SMS_TempleteList(Context context, int page, int pageSize, int code_type, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_TempleteList(context, page, pageSize, code_type, token);
        }
    }

    //短信市场：获取模板开关
    public static void SMS_TempleteSwitch(Context context, int code_type, int status, String userId) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_TempleteSwitch(context, code_type, status, userId);
        }
    }

    //短信市场：模板  开关
    public static void SMS_Check(Context context, int status) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Check(context, status);
        }
    }

    //短信市场-短信充值-获取短信码
    public static void SMS_QuChaGetCode(Context context, String order_id) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_QuChaGetCode(context, order_id);
        }
    }

    //短信市场-获取模板类型
    public static void SMS_TempleteType(Context context, String userId) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_TempleteType(context, userId);
        }
    }


    //短信市场-模板-新增
    public static void SMS_Templete_Add(Context context, String token, String code_name, int code_type, String sign_type, String template_content) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // In Add, token comes first and code_type comes before sign_type.
            servise.SMS_Templete_Add(context, token, code_name, code_type, sign_type, template_content);
        }
    }

    //短信市场-模板-编辑
    public static void SMS_Templete_Edit(Context context, int manage_id, String code_name, String template_content, String sign_type, int code_type, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // The order differs from SMS_Templete_Add: manage_id comes first, template_content
            // comes before sign_type, code_type follows sign_type, and token is last. Positional
            // copying between the two will compile but send the wrong values.
            servise.SMS_Templete_Edit(context, manage_id, code_name, template_content, sign_type, code_type, token);
        }
    }

    //短信市场-模板-删除
    public static void SMS_Templete_Delete(Context context, int manage_id) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Templete_Delete(context, manage_id);
        }
    }

    //短信市场：通知会员发送短信
    public static void SMS_Send(Context context, int sign_id, String code, int[] memberIds, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // memberIds is passed as the caller's array. An empty or null array is not filtered
            // out here.
            servise.SMS_Send(context, sign_id, code, memberIds, token);
        }
    }

    //短信市场: 重新发送
    public static void SMS_SendAgain(Context context, int id, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_SendAgain(context, id, token);
        }
    }

    //短信市场-短信帐户充值-参数
    public static void SMS_Recharge(Context context, int num, int money, int accountId, String userId) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // num, money and accountId are all ints in the same call, so mixing them up is not
            // caught by the compiler.
            servise.SMS_Recharge(context, num, money, accountId, userId);
        }
    }

    //短信市场：充值记录接口
    public static void SMS_RechargeRecord(Context context, long t1, long t2, int type, int page) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // t1 and t2 are longs, while WithdrawRecord below takes its date range as Strings.
            // Callers must supply the form each method expects.
            servise.SMS_RechargeRecord(context, t1, t2, type, page);
        }
    }

    //限时限量营销活动:营销活动列表
    public static void SaleActivity_List(Context context, int status, int type, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SaleActivity_List(context, status, type, token);
        }
    }

    //限时限量营销活动:新增活动
    public static void SaleActivity_Add(Context context, int[] goodsIds, int[] categoryIds, JSONObject gifts, String title, int type, String content, long startTime, long endTime, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // The add method takes categoryIds, but SaleActivity_Edit below does not. Category
            // changes cannot be sent through the edit path in this class.
            servise.SaleActivity_Add(context, goodsIds, categoryIds, gifts, title, type, content, startTime, endTime, token);
        }
    }

    //限时限量营销活动:获取活动信息
    public static void SaleActivity_Msg(Context context, int id, String userId) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SaleActivity_Msg(context, id, userId);
        }
    }

    //限时限量营销活动: 限时限量营销内保存活动的接口
    public static void SaleActivity_Edit(Context context, int time_limit_id, int status, int[] goodsIds, JSONObject gifts, String title, int type, String content, long startTime, long endTime, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // time_limit_id and status come before goodsIds. These are the same leading ints as
            // SaleActivity_Cancel takes, so keep their order.
            servise.SaleActivity_Edit(context, time_limit_id, status, goodsIds, gifts, title, type, content, startTime, endTime, token);
        }
    }

    //限时限量营销活动:删除活动
    public static void SaleActivity_Cancel(Context context, int time_limit_id, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SaleActivity_Cancel(context, time_limit_id, token);
        }
    }

    //添加储值-店铺级别列表
    public static void StoreLevelList(Context context, String token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.StoreLevelList(context, token);
        }
    }

    //添加储值-保存操作
    public static void StoreLevelRecharge(Context context, int shop_level_id, int memberId, long money, int times, int give_money, int cardId) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // money is a long, while give_money, times and the ids are ints. The two amounts are
            // passed in different widths, so keep each argument's type when calling.
            servise.StoreLevelRecharge(context, shop_level_id, memberId, money, times, give_money, cardId);
        }
    }

    //店铺等级升级
    public static void StoreLevelUp(Context context) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // This takes only the context, with no token or level id, so anything the upgrade
            // needs must be resolved by the provider.
            servise.StoreLevelUp(context);
        }
    }

    //提现记录
    public static void WithdrawRecord(Context context, String start, String end, int type, int page) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.WithdrawRecord(context, start, end, type, page);
        }
    }
}
