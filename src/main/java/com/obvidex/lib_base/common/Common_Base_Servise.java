/*
 * ARouter provider for ICommon_Base_Servise. Every method except Failure forwards its arguments to
 * the static Common_Servise method of the same name and returns that method's result.
 * CommonRouteServise looks this provider up only to check that it exists and then calls
 * Common_Servise itself, so both routes reach the same code. Failure instead goes through
 * CommonRouteServise.Failure, which performs its own lookup before reaching
 * Common_Servise.Failure.
 */
package com.obvidex.lib_base.common;

import android.content.Context;

import java.io.File;

import okhttp3.Request;

import org.json.JSONObject;

public class Common_Base_Servise implements ICommon_Base_Servise {
    @Override
    public String CommonUrlPath() {
        return Common_Servise.CommonUrlPath();
    }

    @Override
    public JSONObject Failure() {
        // This starts another ARouter lookup of this same interface before Common_Servise.Failure
        // runs. The lookup's result is discarded.
        return CommonRouteServise.Failure();
    }

    @Override
    public void ImagePost(Context context, File selectImg) {
        Common_Servise.ImagePost(context,selectImg);
    }
    @Override
    public  void ShangPinFenLei(Context context, String token) {
        Common_Servise.ShangPinFenLei(context,token);
    }
    @Override
    public  void ShangPinFenLeiSecond(Context context, String token) {
        Common_Servise.ShangPinFenLeiSecond(context,token);
    }
    @Override
    public void GetBankName(final Context context, String BankNum) {
        Common_Servise.GetBankName(context,BankNum);
    }
    @Override
    public void GetBankLogo(final Context context, String billLogo) {
        Common_Servise.GetBankLogo(context,billLogo);
    }
    @Override
    public void GetGoodsNorm(Context context, String token) {
        Common_Servise.GetGoodsNorm(context,token);
    }
    @Override
    public void GetVersionNumber(Context context) {
        Common_Servise.GetVersionNumber(context);
    }
    @Override
    public void GetAuthorityList(final Context context, String Model, String token) {
        Common_Servise.GetAuthorityList(context,Model,token);
    }
    @Override
    public void GetSmsCode(final Context context, String phoneNum, String template) {
        Common_Servise.GetSmsCode(context,phoneNum,template);
    }
    @Override
    public Request BaseRequest(Context context, String url, JSONObject payload) {
      // This path has no null fallback: the Request comes straight from Common_Servise, while the
      // 0, "" and null fallbacks exist only in CommonRouteServise.
      return Common_Servise.BaseRequest(context,url,payload);
    }
    @Override
    public void payOrder(final Context context, final String orderid) {
        Common_Servise.payOrder(context,orderid);
    }
    @Override
    public void GetMenuAuth(final Context context, String Model) {
        Common_Servise.GetMenuAuth(context,Model);
    }
    @Override
    public void GetUserMenuAuth(final Context context) {
        Common_Servise.GetUserMenuAuth(context);
    }

    @Override
    public int GetOperatingAuth(Context context, String Code) {
      // The int codes here come from Common_Servise unchanged. The 0 fallback applies only on the
      // CommonRouteServise path when no provider is found.
      return   Common_Servise.GetOperatingAuth(context,Code);
    }
    @Override
    public int GetOperatingAuthNoToast(Context context, String Code) {
        return   Common_Servise.GetOperatingAuthNoToast(context,Code);
    }
    @Override
    public String GetAuthCh(Context context,String Code) {
       return  Common_Servise.GetAuthCh(context,Code);
    }
    @Override
    public int GetStoreId(Context context) {
       return  Common_Servise.GetStoreId(context);
    }
    @Override
    public String GetStoreName(Context context) {
       return  Common_Servise.GetStoreName(context);
    }
    @Override
    public int GetStoreBalanceType(Context context) {
        return  Common_Servise.GetStoreBalanceType(context);
    }
    @Override
    public String GetRealName(Context context) {
       return  Common_Servise.GetRealName(context);
    }
    @Override
    public int GetIsTest(Context context) {
       return  Common_Servise.GetIsTest(context);
    }
    /**
     * Nothing needs initializing, since the class has no fields and every method delegates to
     * static code.
     */
    @Override
    public void init(Context context) {

    }
}
