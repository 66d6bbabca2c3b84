/*
 * Declares, as instance methods of an ARouter IProvider, the same network requests and preference
 * lookups that Common_Servise offers as static methods. Through it, other modules can obtain these
 * operations by service lookup instead of naming a concrete class.
 */
package com.obvidex.lib_base.common;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Extending IProvider lets ARouter create an implementation and hand it out on request. The
 * implementation also has to supply the provider's init(Context).
 */
public interface ICommon_Base_Servise extends IProvider {
    /**
     * 上传图片
     */
    void ImagePost(Context context,File selectImg);
    /**
     * 获取商品分类
     */
    void ShangPinFenLei(Context context,String token);
    /**
     * 商品二级分类
     */
    void ShangPinFenLeiSecond(Context context,String token) ;
    /**
     * 当查询银行名称（GET）
     * */
    void GetBankName(Context context,String BankNum);
    /**
     * 当获取银行logo
     * */
    void GetBankLogo(Context context,String billLogo) ;
    /**
     * 获取商品规格
     */
    void GetGoodsNorm(Context context,String token);
    /**
     * 获取权限列表
     */
    void GetAuthorityList(Context context,String Model,String token);
    /**
     * 获取短信验证码
     */
    void GetSmsCode(Context context,String phoneNum,String template);
    /**
     * 获取支付状态
     */
    void payOrder(Context context,String order_no);
    /**
     * 获取权限
     */
    void GetMenuAuth(Context context ,String Model);
    /**
     * 获取权限
     */
    void GetUserMenuAuth(Context context);
    /**
     * 获取操作权限
     */
    int GetOperatingAuth(Context context,String Code);
    /**
     * In Common_Servise the matching method returns 1 only when is_show is 1, otherwise 0, and
     * never shows a message.
     */
    int GetOperatingAuthNoToast(Context context,String Code);
    /**
     * 获取权限中文
     */
    String GetAuthCh(Context context,String Code);
    /**
     * 获取门店id
     */
    int GetStoreId(Context context);
    /**
     * 获取门店名称
     */
    String GetStoreName(Context context);
    /**
     * 是否定源
     */
    int GetStoreBalanceType(Context context);
    /**
     * 获取真实姓名
     */
    String GetRealName(Context context);
    /**
     * 获取是否测试环境
     */
    int GetIsTest(Context context);
    /**
     * 请求地址
     */
    String CommonUrlPath() ;
    /**
     * 请求失败时的返回
     */
    JSONObject Failure();
    /**
     * Base请求
     */
    Request BaseRequest(Context context,String url,JSONObject payload);
    /**
     * 获取版本号
     */
    void GetVersionNumber(Context context) ;
}
