/*
 * Implements the service contract by passing each call straight to the static method of the same
 * name on Wode_Servise, with the same arguments in the same order and nothing added, checked or
 * converted. The class has no fields, so its methods share no state and this layer imposes no
 * order of calls; any state or ordering that matters lives in Wode_Servise. init, which IProvider
 * requires, is left empty, so nothing has to run before the first call.
 */
package com.obvidex.lib_base.lanmenix;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * With no fields or constructor logic, every instance behaves the same; only Wode_Servise can make
 * one call differ from another.
 */
public class LanmeNix_Servise implements ILanmeNix_Servise {
    @Override
    public void Meal_Creat(Context context, int type, String title, int cid1, String unit, String img, int price_old, int price_now, int duration, int[] level, JSONObject good_id, int[] room, int start_at, int end_at,String user_token) {
        // Fifteen arguments are forwarded by position. Seven of them are int (type, cid1,
        // price_old, price_now, duration, start_at, end_at), so swapping two would still compile,
        // and the order must match the Wode_Servise signature exactly.
        Wode_Servise.Meal_Creat(context, type, title, cid1, unit, img, price_old, price_now, duration, level, good_id, room, start_at, end_at,user_token);
    }

    @Override
    public void Normal_Meal_Creat(Context context, int type, String title, int cid1, String unit, String img, int price_old, int price_now, int[] level, JSONObject good_id, int start_at, int end_at,String user_token) {
        // Same forwarding as Meal_Creat minus duration and room; start_at and end_at follow
        // good_id directly.
        Wode_Servise.Normal_Meal_Creat(context, type, title, cid1, unit, img, price_old, price_now, level, good_id, start_at, end_at,user_token);
    }

    @Override
    public void Meal_list(Context context, int type, String user_token) {
        // type and token are forwarded as given, with no default type filled in.
        Wode_Servise.Meal_list(context, type, user_token);
    }

    @Override
    public void NormalMeal_Msg(Context context, int id) {
        // Only the id travels with the context; the interface gives this call no token.
        Wode_Servise.NormalMeal_Msg(context, id);
    }

    @Override
    public void NormalMeal_Edit(Context context, int id, int type, String title, String img, long price_old, long price_now, JSONObject good_id, int[] level, int duration, int start_at, int end_at,String user_token) {
        // Prices arrive as long here, whereas Meal_Creat takes int. A price of 3,000,000,000 fits
        // a long and passes this method, but it is above Integer.MAX_VALUE (2,147,483,647) and
        // could not be passed to Meal_Creat.
        Wode_Servise.NormalMeal_Edit(context, id, type, title, img, price_old, price_now, good_id, level, duration, start_at, end_at ,user_token);
    }

    @Override
    public void TeaRommNormalMeal_Edit(Context context, int id, int type, String title, String img, long price_old, long price_now, JSONObject good_id, int[] room, int start_at, int end_at, int duration,String user_token) {
        // duration is forwarded after end_at, its position in this signature. NormalMeal_Edit
        // places it before start_at, so a call site shared between the two would shift duration,
        // start_at and end_at without a compile error.
        Wode_Servise.TeaRommNormalMeal_Edit(context, id, type, title, img, price_old, price_now, good_id, room, start_at, end_at, duration ,user_token);
    }

    @Override
    public void Meal_Cancel(Context context, int id,String user_token) {
        // Forwards the id and token unchanged.
        Wode_Servise.Meal_Cancel(context, id,user_token);
    }

    @Override
    public void Good_List(Context context, int room_id, int customer_id, int group_id, int type, String keyword, String cid1, String cid2, Boolean sale, int page, int size) {
        // sale is forwarded as the boxed Boolean, so a null reaches Wode_Servise
        // without being unboxed here. No token is passed.
        Wode_Servise.Good_List(context, room_id, customer_id, group_id, type, keyword, cid1, cid2, sale, page, size);
    }

    @Override
    public void FinancialManagement_Home_Msg(Context context, String user_token) {
        // Passes only the token.
        Wode_Servise.FinancialManagement_Home_Msg(context,user_token);
    }

    @Override
    public void FinancialManagement_BankCard_List(Context context, int page, int page_size, String user_token) {
        // page and page_size are forwarded as given; no default page is filled in here.
        Wode_Servise.FinancialManagement_BankCard_List(context, page, page_size,user_token);
    }

    @Override
    public void FinancialManagement_BankCard_Add(Context context, int bank_id, String name, String mobile, String bank_num, String id_card, int id_card_type, int is_default, String user_token) {
        // Nine arguments, three of them int (bank_id, id_card_type, is_default) in separate
        // positions, forwarded in the interface's order.
        Wode_Servise.FinancialManagement_BankCard_Add(context, bank_id, name, mobile, bank_num, id_card, id_card_type, is_default,user_token);
    }

    @Override
    public void FinancialManagement_Bank_List(Context context, String user_token) {
        Wode_Servise.FinancialManagement_Bank_List(context,user_token);
    }

    @Override
    public void FinancialManagement_Bank_Single(Context context, int bank_card_id, String user_token) {
        // The card id and token are forwarded together; the same pair is used by
        // FinancialManagement_Bank_Delete.
        Wode_Servise.FinancialManagement_Bank_Single(context,bank_card_id,user_token);
    }

    @Override
    public void FinancialManagement_Bank_Delete(Context context, int bank_card_id,String user_token) {
        Wode_Servise.FinancialManagement_Bank_Delete(context,bank_card_id,user_token);
    }

    @Override
    public void FinancialManagement_Bank_Default(Context context, int is_default, String user_token) {
        // Only the is_default flag and token are forwarded; no card id is part of this call.
        Wode_Servise.FinancialManagement_Bank_Default(context,is_default,user_token);
    }

    @Override
    public void SendWeChatCode(Context context, String wecode, String user_token) {
        // wecode is forwarded as the String the caller supplies, with no trimming or check.
        Wode_Servise.SendWeChatCode(context, wecode, user_token);
    }

    @Override
    public void BalanceWithdraw(Context context, long amount, int type, String account, String remark, String name, String user_token) {
        // amount stays a long end to end, and no range or sign check is made here, so whatever
        // value the caller gives, including 0, reaches Wode_Servise.
        Wode_Servise.BalanceWithdraw(context,amount,type,account,remark,name,user_token);
    }

    @Override
    public void MyBill(Context context, int status, int page, int size, String user_token) {
        // status, page and size are forwarded as given.
        Wode_Servise.MyBill(context,status,page,size,user_token);
    }

    @Override
    public void Employee_list(Context context, String keyword,String user_token) {
        // keyword is passed through as is, so a null or empty keyword reaches Wode_Servise
        // unchanged.
        Wode_Servise.Employee_list(context,keyword,user_token);
    }

    @Override
    public void Employee_Add(Context context, String name, String mobile, String password, String hiredate, int gender, String birth, JSONArray store, String user_token) {
        // store is passed as the same JSONArray reference. Changes the caller makes to it
        // afterwards are visible to whatever Wode_Servise keeps.
        Wode_Servise.Employee_Add(context,name,mobile,password, hiredate
                ,gender,birth,store,user_token);
    }

    @Override
    public void Employee_edit(Context context, int id, String name, String mobile, String password, String hiredate, int gender, String birth, JSONArray store, String user_token) {
        // Argument order matches Employee_Add with id inserted right after the context.
        Wode_Servise.Employee_edit(context, id, name, mobile,password, hiredate
        ,gender, birth, store,user_token);
    }

    @Override
    public void Employee_Single_Msg(Context context, int id, String user_token) {
        Wode_Servise.Employee_Single_Msg(context, id,user_token);
    }

    @Override
    public void Employee_Lock(Context context, int id, int status, String user_token) {
        // status is forwarded as an int alongside the employee id.
        Wode_Servise.Employee_Lock(context, id,status,user_token);
    }

    @Override
    public void Employee_Delete(Context context, int id,String user_token) {
        Wode_Servise.Employee_Delete(context, id,user_token);
    }

    @Override
    public void Group_List(Context context) {
        // Group_List, Group_Delete, Group_SingleJurisdiction, Group_SingleAdd and
        // Group_SingleChange forward no token.
        Wode_Servise.Group_List(context);
    }

    @Override
    public void Group_Delete(Context context,int id) {
        Wode_Servise.Group_Delete(context, id);
    }

    @Override
    public void Jurisdiction_List(Context context, String user_token) {
        // Unlike the group calls around it, this one forwards the user token.
        Wode_Servise.Jurisdiction_List(context,user_token);
    }

    @Override
    public void Group_SingleJurisdiction(Context context, int id) {
        Wode_Servise.Group_SingleJurisdiction(context, id);
    }

    @Override
    public void Group_SingleAdd(Context context, String name, int[] rules) {
        // rules is handed on as the same int array reference.
        Wode_Servise.Group_SingleAdd(context, name, rules);
    }

    @Override
    public void Group_SingleChange(Context context, int id, String name, int[] rules) {
        // Same as Group_SingleAdd with the group id placed first.
        Wode_Servise.Group_SingleChange(context, id, name, rules);
    }

    @Override
    public void Report_Center_Main(Context context, String begin, String end) {
        // begin and end are passed as Strings without parsing, so no date format is enforced here.
        Wode_Servise.Report_Center_Main(context, begin, end);
    }

    @Override
    public void Report_DataMsg(Context context, int cate, int type, String begin, String end, int page, int size) {
        // cate, type, page and size are all int and go in that order, after the begin/end pair.
        Wode_Servise.Report_DataMsg(context, cate, type, begin, end, page, size);
    }

    @Override
    public void Report_Center_Search(Context context, String begin, String end) {
        Wode_Servise.Report_Center_Search(context, begin,end);
    }

    @Override
    public void Report_Center_Retail_Target_Edit(Context context, long day_target, String user_token) {
        // day_target is a long passed unchanged; the distribution variant below has the same
        // shape.
        Wode_Servise.Report_Center_Retail_Target_Edit(context, day_target,user_token);
    }

    @Override
    public void Report_Center_Distribution_Target_Edit(Context context, long day_target, String user_token) {
        Wode_Servise.Report_Center_Distribution_Target_Edit(context, day_target,user_token);
    }

    @Override
    public void Wode_Top_Msg(Context context, String user_token) {
        Wode_Servise.Wode_Top_Msg(context,user_token);
    }

    @Override
    public void SMS_Signature_Get(Context context, String user_token) {
        Wode_Servise.SMS_Signature_Get(context,user_token);
    }

    @Override
    public void SMS_Signature_Add(Context context, String sign_master, String sign_slave, String business_license, String user_token) {
        // Add and Edit forward the same three strings in the same order.
        Wode_Servise.SMS_Signature_Add(context,sign_master, sign_slave, business_license,user_token);
    }

    @Override
    public void SMS_Signature_Edit(Context context, String sign_master, String sign_slave, String business_license, String user_token) {
        Wode_Servise.SMS_Signature_Edit(context,sign_master, sign_slave, business_license,user_token);
    }

    @Override
    public void SMS_SendHistory_List(Context context, int page, int size, String user_token) {
        Wode_Servise.SMS_SendHistory_List(context,page,size,user_token);
    }

    @Override
    public void SMS_Check(Context context, int cate) {
        // cate is the only argument besides the context.
        Wode_Servise.SMS_Check(context,cate);
    }

    @Override
    public void SMS_QuChaGetCode(Context context, String mobile) {
        Wode_Servise.SMS_QuChaGetCode(context,mobile);
    }

    @Override
    public void SaleActivity_List(Context context, int page,int size, String user_token) {
        Wode_Servise.SaleActivity_List(context,page,size,user_token);
    }

    @Override
    public void SMS_TempleteList(Context context, int page, int size, int status, String user_token) {
        // page and size come before status here, matching the interface.
        Wode_Servise.SMS_TempleteList(context,page,size,status,user_token);
    }

    @Override
    public void SMS_TempleteSwitch(Context context, int id, int is_open, String user_token) {
        // is_open is an int, forwarded as given.
        Wode_Servise.SMS_TempleteSwitch(context,id,is_open,user_token);
    }

    @Override
    public void SMS_TempleteType(Context context, String user_token) {
        Wode_Servise.SMS_TempleteType(context,user_token);
    }

    @Override
    public void SMS_Templete_Add(Context context, String content, String title, int cate, String description, String user_token) {
        // cate is forwarded before description.
        Wode_Servise.SMS_Templete_Add(context,content,title,cate,description,user_token);
    }

    @Override
    public void SMS_Templete_Edit(Context context, int id, String content, String title, String description, int cate, String user_token) {
        // cate is forwarded after description, the reverse of SMS_Templete_Add. Because one is an
        // int and the other a String, a swapped call fails to compile rather than sending wrong
        // values.
        Wode_Servise.SMS_Templete_Edit(context,id,content,title,description,cate,user_token);
    }

    @Override
    public void SMS_Templete_Delete(Context context, int tid) {
        // Takes tid and no token.
        Wode_Servise.SMS_Templete_Delete(context,tid);
    }

    @Override
    public void SMS_Send(Context context, int temple_id, String mobiles, int[] level, String user_token) {
        // mobiles and level are both forwarded. Either may be empty, since nothing here checks
        // them.
        Wode_Servise.SMS_Send(context,temple_id,mobiles,level,user_token);
    }

    @Override
    public void SMS_SendAgain(Context context, int id, String user_token) {
        Wode_Servise.SMS_SendAgain(context,id,user_token);
    }

    @Override
    public void SMS_Recharge(Context context, int storeId, int packageId, int type, String token) {
        // The token argument here is named token, not user_token, and comes last.
        Wode_Servise.SMS_Recharge(context,storeId,packageId,type,token);
    }

    @Override
    public void SMS_RechargeRecord(Context context, long begin, long end, int page, int size) {
        // begin and end are long here, while WithdrawRecord takes them as Strings.
        Wode_Servise.SMS_RechargeRecord(context,begin,end,page,size);
    }

    @Override
    public void SaleActivity_Add(Context context, int[] sid, int[] good_id, JSONObject discount, String name, int type, String img, long start_at, long end_at, String user_token) {
        // sid and good_id are int arrays passed by reference, not copied.
        Wode_Servise.SaleActivity_Add(context,sid,good_id,discount,name,type,img,start_at,end_at,user_token);
    }

    @Override
    public void SaleActivity_Msg(Context context, int id,String user_token) {
        // Forwards the activity id with the token.
        Wode_Servise.SaleActivity_Msg(context,id,user_token);
    }

    @Override
    public void SaleActivity_Edit(Context context, int activity_id, int sid, int[] good_id, JSONObject discount, String name, int type, String img, long start_at, long end_at, String user_token) {
        // Unlike SaleActivity_Add, this takes a single sid rather than an array of store ids.
        Wode_Servise.SaleActivity_Edit(context,activity_id,sid,good_id,discount,name,type,img,start_at,end_at,user_token);
    }

    @Override
    public void SaleActivity_Cancel(Context context, int id, String user_token) {
        // Forwards the id and token unchanged.
        Wode_Servise.SaleActivity_Cancel(context,id,user_token);
    }

    @Override
    public void StoreLevelList(Context context, String token) {
        // Passes the token under the name token.
        Wode_Servise.StoreLevelList(context, token);
    }

    @Override
    public void StoreLevelRecharge(Context context, int level, int type, long validPeriod, int payType, int storeId, int rechargeType) {
        // Seven arguments, six of them int; validPeriod is the only long. No token is forwarded.
        Wode_Servise.StoreLevelRecharge(context, level, type, validPeriod, payType,storeId,rechargeType);
    }

    @Override
    public void StoreLevelUp(Context context) {
        // Only the context is passed on.
        Wode_Servise.StoreLevelUp(context);
    }

    @Override
    public void WithdrawRecord(Context context, String start, String end, int page, int size) {
        // start and end are Strings and no token is forwarded.
        Wode_Servise.WithdrawRecord(context, start, end, page, size);
    }

    /**
     * Empty, so obtaining this provider sets up nothing; every call relies only on Wode_Servise.
     */
    @Override
    public void init(Context context) {

    }
}
