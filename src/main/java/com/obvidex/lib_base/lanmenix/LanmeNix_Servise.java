package com.obvidex.lib_base.lanmenix;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless adapter. Each override forwards its arguments unchanged, in the same order, to the
 * same-named static method on Wode_Servise, and adds no checks of its own. With no fields, one
 * instance can serve any number of callers. Any change to a signature must be made in three
 * places: the interface, this class and Wode_Servise.
 */
public class LanmeNix_Servise implements ILanmeNix_Servise {
    @Override
    public void Meal_Creat(Context context, int storeId, String mealName, int mealType, String startDate, String endDate, int mealDuration, int repeatCycle, int priceType, int[] productIds, JSONObject priceConfig, int[] storeIds, int boxCount, int customerLimit,String token) {
        // Argument order must match Wode_Servise.Meal_Creat exactly. Many neighbouring parameters
        // are ints or Strings, so a swap still compiles.
        Wode_Servise.Meal_Creat(context, storeId, mealName, mealType, startDate, endDate, mealDuration, repeatCycle, priceType, productIds, priceConfig, storeIds, boxCount, customerLimit,token);
    }

    @Override
    public void Normal_Meal_Creat(Context context, int storeId, String mealName, int repeatCycle, String startDate, String endDate, int priceType, int consumptionInterval, int[] productIds, JSONObject priceConfig, int boxCount, int customerLimit,String token) {
        Wode_Servise.Normal_Meal_Creat(context, storeId, mealName, repeatCycle, startDate, endDate, priceType, consumptionInterval, productIds, priceConfig, boxCount, customerLimit,token);
    }

    @Override
    public void Meal_list(Context context, int storeId, String token) {
        Wode_Servise.Meal_list(context, storeId, token);
    }

    @Override
    public void NormalMeal_Msg(Context context, int orderId) {
        Wode_Servise.NormalMeal_Msg(context, orderId);
    }

    @Override
    public void NormalMeal_Edit(Context context, int orderId, int repeatCycle, String startDate, String endDate, long startTime, long endTime, JSONObject priceConfig, int[] productIds, int boxCount, int customerLimit, int priceType,String token) {
        // startDate/endDate and startTime/endTime are forwarded side by side. Both pairs reach
        // Wode_Servise unchanged.
        Wode_Servise.NormalMeal_Edit(context, orderId, repeatCycle, startDate, endDate, startTime, endTime, priceConfig, productIds, boxCount, customerLimit, priceType ,token);
    }

    @Override
    public void TeaRommNormalMeal_Edit(Context context, int orderId, int repeatCycle, String startDate, String endDate, long startTime, long endTime, JSONObject priceConfig, int[] productIds, int boxCount, int customerLimit, int priceType,String token) {
        // Forwards the same thirteen values as NormalMeal_Edit, but to a separate static method.
        Wode_Servise.TeaRommNormalMeal_Edit(context, orderId, repeatCycle, startDate, endDate, startTime, endTime, priceConfig, productIds, boxCount, customerLimit, priceType ,token);
    }

    @Override
    public void Meal_Cancel(Context context, int orderId,String token) {
        Wode_Servise.Meal_Cancel(context, orderId,token);
    }

    @Override
    public void Good_List(Context context, int storeId, int page, int pageSize, int productId, String categoryId, String keyword, String sortField, Boolean availableForOnSale, int codeStatus, int weightType) {
        // availableForOnSale is forwarded as the boxed Boolean, so a null reaches Wode_Servise
        // without being unboxed here. No token is passed.
        Wode_Servise.Good_List(context, storeId, page, pageSize, productId, categoryId, keyword, sortField, availableForOnSale, codeStatus, weightType);
    }

    @Override
    public void FinancialManagement_Home_Msg(Context context, String token) {
        Wode_Servise.FinancialManagement_Home_Msg(context,token);
    }

    @Override
    public void FinancialManagement_BankCard_List(Context context, int page, int pageSize, String token) {
        Wode_Servise.FinancialManagement_BankCard_List(context, page, pageSize,token);
    }

    @Override
    public void FinancialManagement_BankCard_Add(Context context, int bankCardId, String holderIdNumber, String holderName, String bankCardNumber, String holderPhoneNumber, int holderIdtype, int isSetDefault, String token) {
        Wode_Servise.FinancialManagement_BankCard_Add(context, bankCardId, holderIdNumber, holderName, bankCardNumber, holderPhoneNumber, holderIdtype, isSetDefault,token);
    }

    @Override
    public void FinancialManagement_Bank_List(Context context, String token) {
        Wode_Servise.FinancialManagement_Bank_List(context,token);
    }

    @Override
    public void FinancialManagement_Bank_Single(Context context, int userId, String token) {
        Wode_Servise.FinancialManagement_Bank_Single(context,userId,token);
    }

    @Override
    public void FinancialManagement_Bank_Delete(Context context, int userId,String token) {
        Wode_Servise.FinancialManagement_Bank_Delete(context,userId,token);
    }

    @Override
    public void FinancialManagement_Bank_Default(Context context, int userId, String token) {
        Wode_Servise.FinancialManagement_Bank_Default(context,userId,token);
    }

    @Override
    public void SendWeChatCode(Context context, String phoneNumber, String token) {
        Wode_Servise.SendWeChatCode(context, phoneNumber, token);
    }

    @Override
    public void BalanceWithdraw(Context context, long bankCardId, int userId, String holderIdNumber, String holderName, String holderPhoneNumber, String verificationCode) {
        // No token is forwarded. bankCardId stays a long all the way through, while the card add
        // call uses an int id.
        Wode_Servise.BalanceWithdraw(context,bankCardId,userId,holderIdNumber,holderName,holderPhoneNumber,verificationCode);
    }

    /**
     * The interface declares the two middle ints as page and pageSize. Java binds them by
     * position, so the names year and month here do not change what value lands where.
     */
    @Override
    public void MyBill(Context context, int year, int month, int type, String token) {
        Wode_Servise.MyBill(context,year,month,type,token);
    }

    @Override
    public void Employee_list(Context context, String account,String token) {
        Wode_Servise.Employee_list(context,account,token);
    }

    @Override
    public void Employee_Add(Context context, String account, String phoneNumber, String employeeName, String password, int platformRoleId, String disabled, JSONArray formDataArray, String token) {
        // formDataArray is passed as the same JSONArray reference. Changes the caller makes to it
        // afterwards are visible to whatever Wode_Servise keeps.
        Wode_Servise.Employee_Add(context,account,phoneNumber,employeeName, password
                ,platformRoleId,disabled,formDataArray,token);
    }

    @Override
    public void Employee_edit(Context context, int employeeId, String account, String phoneNumber, String employeeName, String password, int platformRoleId, String disabled, JSONArray formDataArray, String token) {
        Wode_Servise.Employee_edit(context, employeeId, account, phoneNumber,employeeName, password
        ,platformRoleId, disabled, formDataArray,token);
    }

    @Override
    public void Employee_Single_Msg(Context context, int employeeId, String token) {
        Wode_Servise.Employee_Single_Msg(context, employeeId,token);
    }

    @Override
    public void Employee_Lock(Context context, int employeeId, int disabled, String token) {
        Wode_Servise.Employee_Lock(context, employeeId,disabled,token);
    }

    @Override
    public void Employee_Delete(Context context, int employeeId,String token) {
        Wode_Servise.Employee_Delete(context, employeeId,token);
    }

    @Override
    public void Group_List(Context context) {
        Wode_Servise.Group_List(context);
    }

    @Override
    public void Group_Delete(Context context,int groupId) {
        Wode_Servise.Group_Delete(context, groupId);
    }

    @Override
    public void Jurisdiction_List(Context context, String token) {
        Wode_Servise.Jurisdiction_List(context,token);
    }

    @Override
    public void Group_SingleJurisdiction(Context context, int groupId) {
        Wode_Servise.Group_SingleJurisdiction(context, groupId);
    }

    @Override
    public void Group_SingleAdd(Context context, String roleName, int[] rolePermissions) {
        Wode_Servise.Group_SingleAdd(context, roleName, rolePermissions);
    }

    @Override
    public void Group_SingleChange(Context context, int roleName, String detail, int[] detailFormData) {
        // roleName is an int here and is forwarded as is. detail and detailFormData follow in
        // declared order.
        Wode_Servise.Group_SingleChange(context, roleName, detail, detailFormData);
    }

    @Override
    public void Report_Center_Main(Context context, String startTime, String endTime) {
        Wode_Servise.Report_Center_Main(context, startTime, endTime);
    }

    @Override
    public void Report_DataMsg(Context context, int type, int availability, String startTime, String endTime, int page, int pageSize) {
        Wode_Servise.Report_DataMsg(context, type, availability, startTime, endTime, page, pageSize);
    }

    @Override
    public void Report_Center_Search(Context context, String storeIds, String token) {
        Wode_Servise.Report_Center_Search(context, storeIds,token);
    }

    @Override
    public void Report_Center_Retail_Target_Edit(Context context, long targetRetailStoreSales, String token) {
        Wode_Servise.Report_Center_Retail_Target_Edit(context, targetRetailStoreSales,token);
    }

    @Override
    public void Report_Center_Distribution_Target_Edit(Context context, long targetFranchiseeCompanySales, String token) {
        Wode_Servise.Report_Center_Distribution_Target_Edit(context, targetFranchiseeCompanySales,token);
    }

    @Override
    public void Wode_Top_Msg(Context context, String token) {
        Wode_Servise.Wode_Top_Msg(context,token);
    }

    @Override
    public void SMS_Signature_Get(Context context, String token) {
        Wode_Servise.SMS_Signature_Get(context,token);
    }

    @Override
    public void SMS_Signature_Add(Context context, String signName, String signType, String businessLicenseFront, String token) {
        Wode_Servise.SMS_Signature_Add(context,signName, signType, businessLicenseFront,token);
    }

    @Override
    public void SMS_Signature_Edit(Context context, String signName, String signType, String businessLicenseFront, String token) {
        Wode_Servise.SMS_Signature_Edit(context,signName, signType, businessLicenseFront,token);
    }

    @Override
    public void SMS_SendHistory_List(Context context, int pageNumber, int pageSizes, String token) {
        Wode_Servise.SMS_SendHistory_List(context,pageNumber,pageSizes,token);
    }

    @Override
    public void SMS_Check(Context context, int userId) {
        Wode_Servise.SMS_Check(context,userId);
    }

    @Override
    public void SMS_QuChaGetCode(Context context, String phone) {
        Wode_Servise.SMS_QuChaGetCode(context,phone);
    }

    /**
     * The interface names these ints storeId and createdby. They are forwarded by position, so
     * storeIds and permissionsId carry those same values.
     */
    @Override
    public void SaleActivity_List(Context context, int storeIds,int permissionsId, String token) {
        Wode_Servise.SaleActivity_List(context,storeIds,permissionsId,token);
    }

    @Override
    public void SMS_TempleteList(Context context, int scenarioType, int pageNumber, int pageSize, String token) {
        Wode_Servise.SMS_TempleteList(context,scenarioType,pageNumber,pageSize,token);
    }

    @Override
    public void SMS_TempleteSwitch(Context context, int type, int state, String templateIds) {
        // templateIds travels as one String. This class does no splitting or joining.
        Wode_Servise.SMS_TempleteSwitch(context,type,state,templateIds);
    }

    @Override
    public void SMS_TempleteType(Context context, String token) {
        Wode_Servise.SMS_TempleteType(context,token);
    }

    @Override
    public void SMS_Templete_Add(Context context, String templateContent, String title, int scenarioType, String templateIds, String token) {
        Wode_Servise.SMS_Templete_Add(context,templateContent,title,scenarioType,templateIds,token);
    }

    @Override
    public void SMS_Templete_Edit(Context context, int id, String templateContent, String title, String templateIds, int scenarioType, String token) {
        Wode_Servise.SMS_Templete_Edit(context,id,templateContent,title,templateIds,scenarioType,token);
    }

    @Override
    public void SMS_Templete_Delete(Context context, int ids) {
        Wode_Servise.SMS_Templete_Delete(context,ids);
    }

    @Override
    public void SMS_Send(Context context, int templateId, String phones, int[] memberIds, String parameters) {
        // phones and memberIds are both forwarded. Either may be empty, since nothing here checks
        // them.
        Wode_Servise.SMS_Send(context,templateId,phones,memberIds,parameters);
    }

    @Override
    public void SMS_SendAgain(Context context, int storeId, String recordId) {
        Wode_Servise.SMS_SendAgain(context,storeId,recordId);
    }

    @Override
    public void SMS_Recharge(Context context, int storeId, int packageId, int type, String token) {
        Wode_Servise.SMS_Recharge(context,storeId,packageId,type,token);
    }

    @Override
    public void SMS_RechargeRecord(Context context, long startTime, long endTime, int page, int pageSize) {
        Wode_Servise.SMS_RechargeRecord(context,startTime,endTime,page,pageSize);
    }

    @Override
    public void SaleActivity_Add(Context context, int[] productIds, int[] availableStoreIds, JSONObject discountJson, String name, int isCouponInclusive, String campaignType, long saleStartTime, long saleEndTime, String token) {
        // productIds and availableStoreIds are int arrays passed by reference, not copied.
        Wode_Servise.SaleActivity_Add(context,productIds,availableStoreIds,discountJson,name,isCouponInclusive,campaignType,saleStartTime,saleEndTime,token);
    }

    @Override
    public void SaleActivity_Msg(Context context, int campaignId,String token) {
        Wode_Servise.SaleActivity_Msg(context,campaignId,token);
    }

    @Override
    public void SaleActivity_Edit(Context context, int campaignId, int storeId, int[] productIds, JSONObject discountJson, String name, int isCouponInclusive, String campaignType, long saleStartTime, long saleEndTime, String token) {
        // Unlike SaleActivity_Add, this takes a single storeId rather than an array of store ids.
        Wode_Servise.SaleActivity_Edit(context,campaignId,storeId,productIds,discountJson,name,isCouponInclusive,campaignType,saleStartTime,saleEndTime,token);
    }

    @Override
    public void SaleActivity_Cancel(Context context, int campaignId, String delete) {
        // The String argument named delete is forwarded unchanged.
        Wode_Servise.SaleActivity_Cancel(context,campaignId,delete);
    }

    @Override
    public void StoreLevelList(Context context, String token) {
        Wode_Servise.StoreLevelList(context, token);
    }

    @Override
    public void StoreLevelRecharge(Context context, int level, int type, long validPeriod, int payType, int storeId, int rechargeType) {
        // Seven arguments with six ints and a long. Only the order keeps level, type, payType,
        // storeId and rechargeType apart.
        Wode_Servise.StoreLevelRecharge(context, level, type, validPeriod, payType,storeId,rechargeType);
    }

    @Override
    public void StoreLevelUp(Context context) {
        Wode_Servise.StoreLevelUp(context);
    }

    @Override
    public void WithdrawRecord(Context context, String startTime, String endTime, int page, int pageSize) {
        Wode_Servise.WithdrawRecord(context, startTime, endTime, page, pageSize);
    }

    /**
     * ARouter calls init once when it first creates the provider. It is empty because this class
     * has no state to set up.
     */
    @Override
    public void init(Context context) {

    }
}
