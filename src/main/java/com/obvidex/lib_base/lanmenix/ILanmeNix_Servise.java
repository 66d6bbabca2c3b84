/*
 * Declares a service contract, exposed as an ARouter IProvider, covering meal packages, goods,
 * finances and bank cards, employees and permission groups, reports, SMS signatures, templates and
 * sending, sale activities and store levels. Every method returns void, so no value comes back
 * through this interface and any outcome has to reach the caller some other way. Each call takes
 * an Android Context first, and most end with a user token, though several take no token at all.
 * Because it extends IProvider, an implementation must also supply init(Context).
 */
package com.obvidex.lib_base.lanmenix;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Any method added or changed here must be matched in every implementing class, which otherwise
 * fails to compile.
 */
public interface ILanmeNix_Servise extends IProvider {
    /**
     * Prices and start_at/end_at are plain int here, while the edit calls take prices as long.
     * good_id is a JSONObject rather than an id array; level and room are int arrays.
     */
    void Meal_Creat(Context context, int type, String title, int cid1,
                    String unit, String img, int price_old, int price_now,
                    int duration, int[] level, JSONObject good_id,
                    int[] room, int start_at, int end_at, String user_token);
    /**
     * Same as Meal_Creat without duration and room; after price_now the order is level, good_id,
     * start_at, end_at.
     */
    void Normal_Meal_Creat(Context context, int type, String title, int cid1,
                           String unit, String img, int price_old, int price_now,
                           int[] level, JSONObject good_id, int start_at, int end_at, String user_token);
    /**
     * Takes no page or size, unlike most list calls here.
     */
    void Meal_list(Context context, int type, String user_token);
    /**
     * Takes no user token, unlike Meal_Cancel and both edit calls.
     */
    void NormalMeal_Msg(Context context,int id);
    /**
     * Arguments after price_now run good_id, level, duration, start_at, end_at.
     */
    void NormalMeal_Edit(Context context, int id,
                         int type,
                         String title,
                         String img,
                         long price_old,
                         long price_now,
                         JSONObject good_id,
                         int[] level,
                         int duration,
                         int start_at,
                          int end_at,String user_token);
    /**
     * Differs from NormalMeal_Edit: room takes the place of level and duration comes after end_at.
     * All of these are int, so copying a call from one to the other still compiles with values in
     * the wrong slots.
     */
    void TeaRommNormalMeal_Edit(Context context, int id,
                                int type,
                                String title,
                                String img,
                                long price_old,
                                long price_now,
                                JSONObject good_id,
                                int[] room,
                                int start_at,
                                int end_at,
                                int duration,String user_token);
    /**
     * Cancels by id alone, with the token last.
     */
    void Meal_Cancel(Context context, int id, String user_token);
    /**
     * sale is a boxed Boolean, so null can be passed as well as true or false. This
     * method takes no token.
     */
    void Good_List(Context context, int room_id, int customer_id,int group_id,int type,String keyword,
                   String cid1,String cid2, Boolean sale,int page, int size);
    /**
     * Takes only the token, no id or paging.
     */
    void FinancialManagement_Home_Msg(Context context, String user_token);
    void FinancialManagement_BankCard_List(Context context, int page,int page_size,String user_token);
    /**
     * bank_id, id_card_type and is_default are all int and sit apart, so their positions must be
     * kept.
     */
    void FinancialManagement_BankCard_Add(Context context, int bank_id,String name,String mobile,
                                          String bank_num,String id_card,int id_card_type,int is_default,String user_token);
    void FinancialManagement_Bank_List(Context context, String user_token);
    void FinancialManagement_Bank_Single(Context context, int bank_card_id,String user_token);
    void FinancialManagement_Bank_Delete(Context context, int bank_card_id,String user_token);
    /**
     * Takes only an is_default flag, with no bank card id.
     */
    void FinancialManagement_Bank_Default(Context context, int is_default,String user_token);
    void SendWeChatCode(Context context, String wecode, String user_token);
    /**
     * amount is a long, while type is an int placed right after it.
     */
    void BalanceWithdraw(Context context, long amount, int type,String account, String remark,
                         String name,String user_token);
    /**
     * Paged by page and size, filtered by an int status.
     */
    void MyBill(Context context, int status, int page, int size, String user_token);
    void Employee_list(Context context, String keyword,String user_token);
    /**
     * store is a JSONArray, whereas group permission rules elsewhere are int arrays.
     */
    void Employee_Add(Context context, String name, String mobile, String password, String hiredate
                     ,int gender,String birth,JSONArray store,String user_token);
    /**
     * Same arguments as Employee_Add with a leading id.
     */
    void Employee_edit(Context context, int id, String name, String mobile, String password, String hiredate
            , int gender, String birth, JSONArray store, String user_token);
    void Employee_Single_Msg(Context context, int id, String user_token);
    void Employee_Lock(Context context, int id,int status, String user_token);
    void Employee_Delete(Context context, int id, String user_token);
    /**
     * Group_List and the other Group_ calls take no user token, while Jurisdiction_List does.
     */
    void Group_List(Context context);
    void Group_Delete(Context context, int id);
    void Jurisdiction_List(Context context, String user_token);
    void Group_SingleJurisdiction(Context context, int id);
    void Group_SingleAdd(Context context, String name, int[] rules);
    void Group_SingleChange(Context context, int id, String name, int[] rules);
    /**
     * begin and end are Strings here; sale activities and SMS_RechargeRecord take times as long.
     */
    void Report_Center_Main(Context context, String begin, String end);
    void Report_DataMsg(Context context,  int cate, int type,String begin, String end, int page, int size);
    void Report_Center_Search(Context context, String begin, String end);
    void Report_Center_Retail_Target_Edit(Context context, long day_target ,String user_token);
    void Report_Center_Distribution_Target_Edit(Context context, long day_target ,String user_token);
    void Wode_Top_Msg(Context context, String user_token);
    void SMS_Signature_Get(Context context, String user_token);
    void SMS_Signature_Add(Context context, String sign_master,  String sign_slave,String business_license, String user_token);
    void SMS_Signature_Edit(Context context, String sign_master,  String sign_slave,String business_license, String user_token);
    void SMS_SendHistory_List(Context context, int page, int size, String user_token);
    void SMS_Check(Context context, int cate);
    void SMS_QuChaGetCode(Context context, String mobile);
    void SaleActivity_List(Context context, int page,int size, String user_token);
    void SMS_TempleteList(Context context, int page, int size, int status, String user_token);
    void SMS_TempleteSwitch(Context context, int id, int is_open, String user_token);
    void SMS_TempleteType(Context context, String user_token);
    /**
     * cate comes before description here but after it in SMS_Templete_Edit.
     */
    void SMS_Templete_Add(Context context, String content,String title,int cate, String description,String user_token);
    void SMS_Templete_Edit(Context context, int id, String content,String title,String description,int cate ,String user_token);
    void SMS_Templete_Delete(Context context, int tid);
    /**
     * Recipients can be given both as a mobiles string and as level ids.
     */
    void SMS_Send(Context context, int temple_id,String mobiles,int[] level, String user_token);
    void SMS_SendAgain(Context context, int id, String user_token);
    /**
     * The token parameter is named token and follows storeId, packageId and type.
     */
    void SMS_Recharge(Context context, int storeId, int packageId, int type, String token);
    void SMS_RechargeRecord(Context context,long begin,long end, int page, int size);
    /**
     * sid is an array of ints here, while SaleActivity_Edit takes one int.
     */
    void SaleActivity_Add(Context context, int[] sid, int[] good_id, JSONObject discount, String name,
                          int type, String img, long start_at, long end_at, String user_token);
    void SaleActivity_Msg(Context context, int id, String user_token);
    void SaleActivity_Edit(Context context, int activity_id, int sid, int[] good_id, JSONObject discount, String name,
                           int type, String img, long start_at, long end_at, String user_token);
    void SaleActivity_Cancel(Context context, int id, String user_token);
    void StoreLevelList(Context context, String token);
    /**
     * Takes no token; storeId is given explicitly and validPeriod is the only long.
     */
    void StoreLevelRecharge(Context context, int level, int type, long validPeriod, int payType,int storeId,int rechargeType);
    void StoreLevelUp(Context context);
    /**
     * start and end are Strings and no token is taken.
     */
    void WithdrawRecord(Context context, String start, String end, int page, int size);
}
