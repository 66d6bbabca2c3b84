/*
 * Every method follows the same path: an ARouter lookup of ILanmeNix_Servise, a null guard, then
 * exactly one call to the provider method with the same name. The class has no fields, so no state
 * carries from one call to the next and the methods can be called in any order. If the lookup
 * yields no provider, the request is dropped with no exception or log from this class. Related
 * methods differ in parameter types and order, so each call has to be matched to its own
 * signature.
 */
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
    public static void Meal_Creat(Context context, int type, String title, int cid1,
                                  String unit, String img, int price_old, int price_now, int duration,
                                  int[] level, JSONObject good_id, int[] room, int start_at, int end_at,
                                  String user_token) {
        // The provider is looked up on every call rather than kept in a static field, so each
        // method uses whatever ARouter resolves at that moment.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        // A null provider makes the method return with nothing sent. The caller gets no exception,
        // flag or log from here, so from the outside a dropped call looks the same as one that
        // went through.
        if (servise != null) {
            // Arguments map to the interface position by position, and many of them are adjacent
            // ints. Swapping two of them still compiles, so check the order against the interface.
            servise.Meal_Creat(context, type, title, cid1, unit, img, price_old, price_now, duration,
                    level, good_id, room, start_at, end_at, user_token);
        }
    }

    /*营销活动:普通营销活动的新增*/
    public static void Normal_Meal_Creat(Context context, int type, String title, int cid1,
                                         String unit, String img, int price_old, int price_now,
                                         int[] level, JSONObject good_id, int start_at,
                                         int end_at, String user_token) {
        // Unlike Meal_Creat, this method takes no duration and no room array. After price_now it
        // goes straight to level, good_id, start_at and end_at.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // Here price_old and price_now are ints, while the edit methods take them as longs. A
            // long of 3000000000 cast to int to fit this signature becomes -1294967296.
            servise.Normal_Meal_Creat(context, type, title, cid1, unit, img, price_old, price_now,
                    level, good_id, start_at, end_at, user_token);
        }
    }

    /*营销活动:营销活动列表*/
    public static void Meal_list(Context context, int type, String user_token) {
        // Apart from the token, type is the only value sent. This call has no paging parameters.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Meal_list(context, type, user_token);
        }
    }


    /**
     * 营销活动:营销活动-编辑-消息
     */
    public static void NormalMeal_Msg(Context context, int id) {
        // Only the id is sent, with no user_token. Meal_Cancel, by contrast, sends its id together
        // with a token.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.NormalMeal_Msg(context, id);
        }
    }

    /**
     * 营销活动:营销活动-编辑
     */
    public static void NormalMeal_Edit(Context context, int id, int type, String title,
                                       String img, long price_old, long price_now,
                                       JSONObject good_id, int[] level, int duration, int start_at, int end_at, String user_token) {
        // After the prices the order is good_id, level, duration, start_at, end_at. In Meal_Creat,
        // duration comes before level and level comes before good_id.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // The prices are longs here, so a value such as 3000000000 fits without a cast.
            // Normal_Meal_Creat would need that value narrowed to int.
            servise.NormalMeal_Edit(context, id, type, title, img, price_old, price_now,
                    good_id, level, duration, start_at, end_at, user_token);
        }
    }

    /**
     * 茶室功能：普通活动编辑
     */
    public static void TeaRommNormalMeal_Edit(Context context, int id, int type, String title,
                                              String img, long price_old, long price_now,
                                              JSONObject good_id, int[] room, int start_at, int end_at, int duration, String user_token) {
        // This method takes room where NormalMeal_Edit takes level, and it has no level parameter
        // at all. Its duration also moves to after end_at.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // start_at, end_at and duration are three adjacent ints. Passing 10, 20, 60 here means
            // start 10, end 20, duration 60. The same three numbers in NormalMeal_Edit's order
            // would be read as duration 10, start 20, end 60.
            servise.TeaRommNormalMeal_Edit(context, id, type, title, img, price_old, price_now,
                    good_id, room, start_at, end_at, duration, user_token);
        }
    }

    /**
     * 营销活动:营销活动-取消
     */
    public static void Meal_Cancel(Context context, int id, String user_token) {
        // Only the id and the token are sent. Nothing here checks the id against results from
        // Meal_list.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Meal_Cancel(context, id, user_token);
        }
    }

    /**
     * 营销活动:营销活动-创建活动-商品列表
     */
    public static void Good_List(Context context, int room_id, int customer_id, int group_id, int type,
                                 String keyword, String cid1, String cid2, Boolean sale, int page, int size) {
        // cid1 and cid2 are Strings here, while Meal_Creat takes cid1 as an int. A numeric
        // category id therefore has to be turned into text before it is passed to this method.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // sale is a boxed Boolean, so null can be passed in and is forwarded as is.
            servise.Good_List(context, room_id, customer_id, group_id, type, keyword, cid1, cid2, sale, page, size);
        }
    }

    //财务管理-首页-获取信息
    public static  void FinancialManagement_Home_Msg(Context context,String user_token){
        // The call takes no filter or paging values. The token is the only data sent besides the
        // context.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Home_Msg(context,user_token);
        }
    }

    //获取银行卡列表
    public static  void FinancialManagement_BankCard_List(Context context,int page,int page_size,String user_token){
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // page and page_size are forwarded untouched. Zero or negative values are not rejected
            // here.
            servise.FinancialManagement_BankCard_List(context,page,page_size,user_token);
        }
    }
    //新增银行卡
    public static  void FinancialManagement_BankCard_Add(Context context,int bank_id,String name,String mobile,String bank_num,String id_card,int id_card_type,int is_default,String user_token){
        // After the context come bank_id, name, mobile, bank_num, id_card, id_card_type,
        // is_default and user_token. The Strings name, mobile, bank_num and id_card sit next to
        // each other, so a swap among them still compiles.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_BankCard_Add(context,bank_id,name,mobile,bank_num,id_card,id_card_type,is_default,user_token);
        }
    }
    //获取支行列表
    public static void FinancialManagement_Bank_List(Context context,String user_token){
        // This call has no filter parameter. Only the context and the token reach the provider.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Bank_List(context,user_token);
        }
    }
    //获取单个银行卡信息
    public static  void FinancialManagement_Bank_Single(Context context,int bank_card_id,String user_token){
        // A bank_card_id that did not come from the card list is not rejected here.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Bank_Single(context,bank_card_id,user_token);
        }
    }
    //删除银行卡
    public static  void FinancialManagement_Bank_Delete(Context context,int bank_card_id,String user_token){
        // The signature is the same as FinancialManagement_Bank_Single, and the two differ only in
        // which provider method receives the id. Calling the wrong one still compiles.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Bank_Delete(context,bank_card_id,user_token);
        }
    }
    //设置为默认银行卡
    public static  void FinancialManagement_Bank_Default(Context context,int is_default,String user_token){
        // Only is_default and user_token are sent. There is no bank_card_id parameter, so the
        // provider gets no card id from this call.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.FinancialManagement_Bank_Default(context,is_default,user_token);
        }
    }
    //提现-发送验证码
    public static  void SendWeChatCode(Context context,String wecode,String user_token){
        // wecode travels as a String, so a code such as "0123" keeps its leading zero, which an
        // int parameter would drop.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SendWeChatCode(context,wecode,user_token);
        }
    }
    //提现申请
    public static  void BalanceWithdraw(Context context,long amount,int type,String account,String remark,String name,String user_token){
        // type sits between amount and three adjacent Strings: account, remark and name. The
        // compiler cannot catch a swap among those three.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // amount is a long.
            servise.BalanceWithdraw(context,amount,type,account,remark,name,user_token);
        }
    }
    //账单列表
    public static  void MyBill(Context context,int status,int page,int size,String user_token){
        // status comes before page and size. For example, MyBill(ctx, 1, 2, 20, token) means
        // status 1, page 2, size 20.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.MyBill(context,status,page,size,user_token);
        }
    }

    //获得员工列表
    public static void Employee_list(Context context, String keyword, String user_token) {
        // keyword reaches the provider even when it is null or empty, since nothing filters it
        // here.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Employee_list(context, keyword, user_token);
        }
    }

    //员工管理-新增
    public static void Employee_Add(Context context, String name, String mobile, String password, String hiredate, int gender,
                                    String birth, JSONArray store, String user_token) {
        // hiredate and birth are plain Strings separated by the int gender. No date parsing or
        // format check happens before the provider sees them.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // store is a JSONArray handed over
            // by reference, so the provider receives the caller's instance rather than a copy made
            // here.
            servise.Employee_Add(context, name, mobile, password, hiredate, gender, birth, store, user_token);
        }
    }

    //    员工管理-添加-从列表编辑员工
    public static void Employee_edit(Context context, int id, String name, String mobile, String password, String hiredate, int gender,
                                     String birth, JSONArray store, String user_token) {
        // This matches Employee_Add, with id inserted right after the context. Every later
        // argument keeps the Add order.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Employee_edit(context, id, name, mobile, password, hiredate, gender, birth, store, user_token);
        }
    }

    //员工管理-单条员工信息
    public static void Employee_Single_Msg(Context context, int id, String user_token) {
        // The id is not checked against Employee_list results before it is sent.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Employee_Single_Msg(context, id, user_token);
        }
    }

    //员工管理-冻结账号
    public static void Employee_Lock(Context context, int id, int status, String user_token) {
        // id and status are adjacent ints. Employee_Lock(ctx, 5, 1, token) sends id 5 with status
        // 1, and swapping the two would send id 1 with status 5.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Employee_Lock(context, id, status, user_token);
        }
    }

    //    员工管理-删除-从编辑员工的单条员工信息中删除
    public static void Employee_Delete(Context context, int id, String user_token) {
        // The shape is the same as Employee_Single_Msg, and the two differ only in the provider
        // method that receives the id.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Employee_Delete(context, id, user_token);
        }
    }

    //分组管理：分组列表
    public static void Group_List(Context context) {
        // None of the Group_ methods send a user_token, unlike the employee methods. Only the
        // context and each method's own values reach the provider.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_List(context);
        }
    }

    //分组管理：删除分组
    public static void Group_Delete(Context context, int id) {
        // Zero or negative ids are not rejected here.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_Delete(context, id);
        }
    }

    //权限列表
    public static void Jurisdiction_List(Context context, String user_token) {
        // Unlike the Group_ methods around it, this one does send user_token.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Jurisdiction_List(context, user_token);
        }
    }

    //分组管理：编辑-获得单个角色的权限信息
    public static void Group_SingleJurisdiction(Context context, int id) {
        // Only the id is sent, with no token.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_SingleJurisdiction(context, id);
        }
    }

    //分组管理-新增单个分组信息
    public static void Group_SingleAdd(Context context, String name, int[] rules) {
        // rules is the caller's own int array, handed over by reference. An empty or null array
        // reaches the provider as it is.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_SingleAdd(context, name, rules);
        }
    }

    //分组管理-编辑-编辑后的保存接口
    public static void Group_SingleChange(Context context, int id, String name, int[] rules) {
        // id comes before name. Otherwise the parameters match Group_SingleAdd, so a rules array
        // built for Add fits here too.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Group_SingleChange(context, id, name, rules);
        }
    }

    //报表中心-首页-报表主要信息
    public static void Report_Center_Main(Context context, String begin, String end) {
        // begin and end are Strings with no format check. Their order is not compared either, so a
        // begin later than end is sent as well.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Report_Center_Main(context, begin, end);
        }
    }

    //报表中心-分销数据、储值充值、营收流量、销售数据、商品销量、品类销量
    public static void Report_DataMsg(Context context, int cate, int type, String begin, String end, int page, int size) {
        // begin and end sit between two leading ints and two trailing ints, so a call reads as
        // cate, type, begin, end, page, size.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // cate, type, page and size are forwarded with no mapping, so any meaning
            // they carry is decided by the provider.
            servise.Report_DataMsg(context, cate, type, begin, end, page, size);
        }
    }


    //报表中心--查询按钮
    public static void Report_Center_Search(Context context, String begin, String end) {
        // The signature is identical to Report_Center_Main, and the two differ only in the
        // provider method called.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Report_Center_Search(context, begin, end);
        }
    }

    //零售目标设置-目标设置
    public static void Report_Center_Retail_Target_Edit(Context context, long day_target, String user_token) {
        // day_target is a long, so values above 2147483647 fit without narrowing.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Report_Center_Retail_Target_Edit(context, day_target, user_token);
        }
    }

    //分销目标设置-目标设置
    public static void Report_Center_Distribution_Target_Edit(Context context, long day_target, String user_token) {
        // This matches Report_Center_Retail_Target_Edit argument for argument, and only the
        // provider method differs. Calling one in place of the other compiles without complaint.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Report_Center_Distribution_Target_Edit(context, day_target, user_token);
        }
    }

    //我的页面：头部数据
    public static void Wode_Top_Msg(Context context, String user_token) {
        // Only the token is sent besides the context.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.Wode_Top_Msg(context, user_token);
        }
    }


    //短信市场：签名配置－－查询
    public static void SMS_Signature_Get(Context context, String user_token) {
        // Only the token is sent, and no signature field is read here.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Signature_Get(context, user_token);
        }
    }

    //短信市场－－签名配置－－新增
    public static void SMS_Signature_Add(Context context, String sign_master, String sign_slave, String business_license, String user_token) {
        // sign_master, sign_slave and business_license are three adjacent Strings, so the compiler
        // does not catch a swap between them.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Signature_Add(context, sign_master, sign_slave, business_license, user_token);
        }
    }

    //短信市场－－签名配置－－编辑
    public static void SMS_Signature_Edit(Context context, String sign_master, String sign_slave, String business_license, String user_token) {
        // The parameters are the same as SMS_Signature_Add, and there is no id parameter. Only the
        // three Strings and the token are sent.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Signature_Edit(context, sign_master, sign_slave, business_license, user_token);
        }
    }


    //短信市场: 短信发送记录-列表
    public static void SMS_SendHistory_List(Context context, int page, int size, String user_token) {
        // A zero page or size gets no default here.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_SendHistory_List(context, page, size, user_token);
        }
    }

    //短信市场：模板列表
    public static void SMS_TempleteList(Context context, int page, int size, int status, String user_token) {
        // status comes after page and size here, the reverse of MyBill. For example,
        // SMS_TempleteList(ctx, 1, 2, 20, token) means page 1, size 2, status 20.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_TempleteList(context, page, size, status, user_token);
        }
    }

    //短信市场：获取模板开关
    public static void SMS_TempleteSwitch(Context context, int id, int is_open, String user_token) {
        // id and is_open are adjacent ints, so their order must match. is_open is not limited to 0
        // or 1 here.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_TempleteSwitch(context, id, is_open, user_token);
        }
    }

    //短信市场：模板  开关
    public static void SMS_Check(Context context, int cate) {
        // Only cate is sent, with no token.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Check(context, cate);
        }
    }

    //短信市场-短信充值-获取短信码
    public static void SMS_QuChaGetCode(Context context, String mobile) {
        // mobile is the only value sent, with no token and no format check.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_QuChaGetCode(context, mobile);
        }
    }

    //短信市场-获取模板类型
    public static void SMS_TempleteType(Context context, String user_token) {
        // Only the token is sent, and no paging values apply.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_TempleteType(context, user_token);
        }
    }


    //短信市场-模板-新增
    public static void SMS_Templete_Add(Context context, String content, String title, int cate, String description, String user_token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // In Add, content comes first and cate comes before description.
            servise.SMS_Templete_Add(context, content, title, cate, description, user_token);
        }
    }

    //短信市场-模板-编辑
    public static void SMS_Templete_Edit(Context context, int id, String content, String title, String description, int cate, String user_token) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // The order differs from SMS_Templete_Add: id comes first, title
            // comes before description, cate follows description, and user_token is last. Positional
            // copying between the two will compile but send the wrong values.
            servise.SMS_Templete_Edit(context, id, content, title, description, cate, user_token);
        }
    }

    //短信市场-模板-删除
    public static void SMS_Templete_Delete(Context context, int tid) {
        // tid is sent with no token, unlike SMS_Templete_Edit, which also sends user_token.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Templete_Delete(context, tid);
        }
    }

    //短信市场：通知会员发送短信
    public static void SMS_Send(Context context, int temple_id, String mobiles, int[] level, String user_token) {
        // mobiles is a single String rather than an array, so any list of numbers arrives as one
        // String. No splitting happens here.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // level is passed as the caller's array. An empty or null array is not filtered
            // out here.
            servise.SMS_Send(context, temple_id, mobiles, level, user_token);
        }
    }

    //短信市场: 重新发送
    public static void SMS_SendAgain(Context context, int id, String user_token) {
        // Only the id and the token are sent.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_SendAgain(context, id, user_token);
        }
    }

    //短信市场-短信帐户充值-参数
    public static void SMS_Recharge(Context context, int num, int money, int accountId, String userId) {
        // There is no user_token here; userId is a String passed last, after three ints. money is
        // an int here, while BalanceWithdraw takes its amount as a long.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SMS_Recharge(context, num, money, accountId, userId);
        }
    }

    //短信市场：充值记录接口
    public static void SMS_RechargeRecord(Context context, long begin, long end, int page, int size) {
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            // begin and end are longs, while WithdrawRecord below takes its date range as Strings.
            // Callers must supply the form each method expects.
            servise.SMS_RechargeRecord(context, begin, end, page, size);
        }
    }

    //限时限量营销活动:营销活动列表
    public static void SaleActivity_List(Context context, int page, int size, String user_token) {
        // page and size come before the token, in the same layout as SMS_SendHistory_List.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SaleActivity_List(context, page, size, user_token);
        }
    }

    //限时限量营销活动:新增活动
    public static void SaleActivity_Add(Context context, int[] sid, int[] good_id, JSONObject discount, String name, int type, String img, long start_at, long end_at, String user_token) {
        // sid and good_id are both int arrays in adjacent positions, so a swap compiles. start_at
        // and end_at are longs here, while Meal_Creat takes them as ints.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SaleActivity_Add(context, sid, good_id, discount, name, type, img, start_at, end_at, user_token);
        }
    }

    //限时限量营销活动:获取活动信息
    public static void SaleActivity_Msg(Context context, int id, String user_token) {
        // Only the id and the token are sent.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SaleActivity_Msg(context, id, user_token);
        }
    }

    //限时限量营销活动: 限时限量营销内保存活动的接口
    public static void SaleActivity_Edit(Context context, int activity_id, int sid, int[] good_id, JSONObject discount, String name, int type, String img, long start_at, long end_at, String user_token) {
        // sid is a single int here but an int array in SaleActivity_Add. activity_id and sid are
        // adjacent ints, so a swap between them compiles.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SaleActivity_Edit(context, activity_id, sid, good_id, discount, name, type, img, start_at, end_at, user_token);
        }
    }

    //限时限量营销活动:删除活动
    public static void SaleActivity_Cancel(Context context, int id, String user_token) {
        // The shape is the same as SaleActivity_Msg, and only the provider method differs.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.SaleActivity_Cancel(context, id, user_token);
        }
    }

    //添加储值-店铺级别列表
    public static void StoreLevelList(Context context, String token) {
        // The token parameter is named token rather than user_token, but it is passed in the same
        // last position.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.StoreLevelList(context, token);
        }
    }

    //添加储值-保存操作
    public static void StoreLevelRecharge(Context context, int shop_level_id, int memberId, long money, int times, int give_money, int cardId) {
        // No token is sent. money is a long while give_money is an int, so a give_money above
        // 2147483647 cannot be passed. shop_level_id and memberId form one run of adjacent ints,
        // and times, give_money and cardId form another, so swaps within either run compile.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.StoreLevelRecharge(context, shop_level_id, memberId, money, times, give_money, cardId);
        }
    }

    //店铺等级升级
    public static void StoreLevelUp(Context context) {
        // Nothing but the context reaches the provider.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.StoreLevelUp(context);
        }
    }

    //提现记录
    public static void WithdrawRecord(Context context, String start, String end, int page, int size) {
        // start and end are Strings here, not longs as in SMS_RechargeRecord, and page and size
        // follow them.
        ILanmeNix_Servise servise = ARouter.getInstance().navigation(ILanmeNix_Servise.class);
        if (servise != null) {
            servise.WithdrawRecord(context, start, end, page, size);
        }
    }
}
