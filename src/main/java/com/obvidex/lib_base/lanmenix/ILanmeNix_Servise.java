package com.obvidex.lib_base.lanmenix;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service contract for the "wode" module. As an ARouter IProvider it can be looked up through the
 * router instead of referenced by class. Every method returns void, so a call hands nothing back
 * to its caller.
 */
public interface ILanmeNix_Servise extends IProvider {
    /**
     * Unlike Normal_Meal_Creat, this takes a meal type, a duration and a list of store ids.
     * Normal_Meal_Creat takes a single consumption interval instead.
     */
    void Meal_Creat(Context context, int storeId, String mealName, int mealType,
                    String startDate, String endDate, int mealDuration, int repeatCycle,
                    int priceType, int[] productIds, JSONObject priceConfig,
                    int[] storeIds, int boxCount, int customerLimit, String token);
    void Normal_Meal_Creat(Context context, int storeId, String mealName, int repeatCycle,
                           String startDate, String endDate, int priceType, int consumptionInterval,
                           int[] productIds, JSONObject priceConfig, int boxCount, int customerLimit, String token);
    void Meal_list(Context context, int storeId, String token);
    void NormalMeal_Msg(Context context,int orderId);
    /**
     * Takes the period twice, as date strings and as long times. Callers must supply both, because
     * neither is derived from the other here.
     */
    void NormalMeal_Edit(Context context, int orderId,
                         int repeatCycle,
                         String startDate,
                         String endDate,
                         long startTime,
                         long endTime,
                         JSONObject priceConfig,
                         int[] productIds,
                         int boxCount,
                         int customerLimit,
                          int priceType,String token);
    /**
     * Same parameter list and order as NormalMeal_Edit. Keep the two in step when either changes.
     */
    void TeaRommNormalMeal_Edit(Context context, int orderId,
                                int repeatCycle,
                                String startDate,
                                String endDate,
                                long startTime,
                                long endTime,
                                JSONObject priceConfig,
                                int[] productIds,
                                int boxCount,
                                int customerLimit,
                                int priceType,String token);
    void Meal_Cancel(Context context, int orderId, String token);
    /**
     * availableForOnSale is a boxed Boolean, so null can be passed as well as true or false. This
     * method takes no token.
     */
    void Good_List(Context context, int storeId, int page,int pageSize,int productId,String categoryId,
                   String keyword,String sortField, Boolean availableForOnSale,int codeStatus, int weightType);
    void FinancialManagement_Home_Msg(Context context, String token);
    void FinancialManagement_BankCard_List(Context context, int page,int pageSize,String token);
    void FinancialManagement_BankCard_Add(Context context, int bankCardId,String holderIdNumber,String holderName,
                                          String bankCardNumber,String holderPhoneNumber,int holderIdtype,int isSetDefault,String token);
    void FinancialManagement_Bank_List(Context context, String token);
    void FinancialManagement_Bank_Single(Context context, int userId,String token);
    void FinancialManagement_Bank_Delete(Context context, int userId,String token);
    void FinancialManagement_Bank_Default(Context context, int userId,String token);
    void SendWeChatCode(Context context, String phoneNumber, String token);
    /**
     * bankCardId is a long here, but FinancialManagement_BankCard_Add takes an int card id. This
     * method takes no token.
     */
    void BalanceWithdraw(Context context, long bankCardId, int userId,String holderIdNumber, String holderName,
                         String holderPhoneNumber,String verificationCode);
    /**
     * The int arguments are positional. The implementation gives them different names, so the
     * order alone fixes their meaning.
     */
    void MyBill(Context context, int page, int pageSize, int type, String token);
    void Employee_list(Context context, String account,String token);
    void Employee_Add(Context context, String account, String phoneNumber, String employeeName, String password
                     ,int platformRoleId,String disabled,JSONArray formDataArray,String token);
    void Employee_edit(Context context, int employeeId, String account, String phoneNumber, String employeeName, String password
            , int platformRoleId, String disabled, JSONArray formDataArray, String token);
    void Employee_Single_Msg(Context context, int employeeId, String token);
    void Employee_Lock(Context context, int employeeId,int disabled, String token);
    void Employee_Delete(Context context, int employeeId, String token);
    /**
     * Group_List, Group_Delete and the other Group_ methods take no token, unlike Employee_ and
     * Jurisdiction_List.
     */
    void Group_List(Context context);
    void Group_Delete(Context context, int groupId);
    void Jurisdiction_List(Context context, String token);
    void Group_SingleJurisdiction(Context context, int groupId);
    void Group_SingleAdd(Context context, String roleName, int[] rolePermissions);
    void Group_SingleChange(Context context, int roleName, String detail, int[] detailFormData);
    /**
     * Report times are strings here, while SMS_RechargeRecord takes long times.
     */
    void Report_Center_Main(Context context, String startTime, String endTime);
    void Report_DataMsg(Context context,  int type, int availability,String startTime, String endTime, int page, int pageSize);
    void Report_Center_Search(Context context, String storeIds, String token);
    /**
     * Sales targets are passed as long values.
     */
    void Report_Center_Retail_Target_Edit(Context context, long targetRetailStoreSales ,String token);
    void Report_Center_Distribution_Target_Edit(Context context, long targetFranchiseeCompanySales ,String token);
    void Wode_Top_Msg(Context context, String token);
    void SMS_Signature_Get(Context context, String token);
    void SMS_Signature_Add(Context context, String signName,  String signType,String businessLicenseFront, String token);
    void SMS_Signature_Edit(Context context, String signName,  String signType,String businessLicenseFront, String token);
    void SMS_SendHistory_List(Context context, int pageNumber, int pageSizes, String token);
    void SMS_Check(Context context, int userId);
    void SMS_QuChaGetCode(Context context, String phone);
    /**
     * The implementation names the two ints differently; only their position links them.
     */
    void SaleActivity_List(Context context, int storeId,int createdby, String token);
    void SMS_TempleteList(Context context, int scenarioType, int pageNumber, int pageSize, String token);
    /**
     * templateIds is a single String, not an array, unlike the int[] id lists elsewhere.
     */
    void SMS_TempleteSwitch(Context context, int type, int state, String templateIds);
    void SMS_TempleteType(Context context, String token);
    void SMS_Templete_Add(Context context, String templateContent,String title,int scenarioType, String templateIds,String token);
    void SMS_Templete_Edit(Context context, int id, String templateContent,String title,String templateIds,int scenarioType ,String token);
    void SMS_Templete_Delete(Context context, int ids);
    /**
     * Recipients can be given both as a phones string and as member ids. No token is taken.
     */
    void SMS_Send(Context context, int templateId,String phones,int[] memberIds, String parameters);
    void SMS_SendAgain(Context context, int storeId, String recordId);
    void SMS_Recharge(Context context, int storeId, int packageId, int type, String token);
    void SMS_RechargeRecord(Context context,long startTime,long endTime, int page, int pageSize);
    void SaleActivity_Add(Context context, int[] productIds, int[] availableStoreIds, JSONObject discountJson, String name,
                          int isCouponInclusive, String campaignType, long saleStartTime, long saleEndTime, String token);
    void SaleActivity_Msg(Context context, int campaignId, String token);
    void SaleActivity_Edit(Context context, int campaignId, int storeId, int[] productIds, JSONObject discountJson, String name,
                           int isCouponInclusive, String campaignType, long saleStartTime, long saleEndTime, String token);
    void SaleActivity_Cancel(Context context, int campaignId, String delete);
    void StoreLevelList(Context context, String token);
    /**
     * Neither this nor StoreLevelUp takes a token.
     */
    void StoreLevelRecharge(Context context, int level, int type, long validPeriod, int payType,int storeId,int rechargeType);
    void StoreLevelUp(Context context);
    void WithdrawRecord(Context context, String startTime, String endTime, int page, int pageSize);
}
