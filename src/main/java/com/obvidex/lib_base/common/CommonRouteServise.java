/*
 * Wraps calls to Common_Servise behind a lookup of the ICommon_Base_Servise provider through
 * ARouter. The provider returned is never called. The methods use it only to test whether it is
 * null, and otherwise call the matching static Common_Servise method. When the lookup gives null,
 * the methods that return values give back "", 0 or null, and the void methods do nothing. The
 * first six methods are public and static; the remaining ones are instance methods.
 */
package com.obvidex.lib_base.common;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 仅当 ICommon_Base_Servise 已注册时才转发到 Common_Servise。
 */
public class CommonRouteServise {
        public static String CommonUrlPath(){
            // The lookup result decides only between calling Common_Servise and returning "".
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.CommonUrlPath();
            }
            // Callers get "" rather than null when no provider is found, so concatenating the
            // result does not throw.
            return "";
        }
        public static JSONObject Failure(){
            // The lookup result is not checked here, so Common_Servise.Failure runs whether or not
            // a provider is found. Common_Base_Servise.Failure also ends up here.
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            return Common_Servise.Failure();
        }
        public static void ImagePost(Context context, File selectImg){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            // Without a provider the upload is skipped, and because the method returns nothing the
            // caller gets no sign of it.
            if (commonRouteServise!=null){
                Common_Servise.ImagePost(context,selectImg);
            }
        }
        /**
         * ShangPinFenLei and ShangPinFenLeiSecond differ only in which Common_Servise method they
         * reach. Both drop the call when no provider is found.
         */
        public static void ShangPinFenLei(Context context, String token){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.ShangPinFenLei(context,token);
            }
        }
        public static void ShangPinFenLeiSecond(Context context, final String token){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.ShangPinFenLeiSecond(context,token);
            }
        }
        /**
         * The final modifiers on parameters here and below only forbid reassigning them inside the
         * method. Callers see no difference.
         */
        public static void GetBankName(final Context context, String BankNum){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetBankName(context,BankNum);
            }
        }
    /**
     * From here on the methods have package access, so only classes in
     * com.obvidex.lib_base.common can call them.
     */
    void GetBankLogo(final Context context, String billLogo){
        // This is an instance method, but it reads no fields because the class has none. Any
        // instance therefore behaves the same.
        ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
        if (commonRouteServise!=null){
            Common_Servise.GetBankLogo(context,billLogo);
        }
    }
        void GetGoodsNorm(Context context, String token){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetGoodsNorm(context,token);
            }
        }
        void GetVersionNumber(Context context){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetVersionNumber(context);
            }
        }
        void GetAuthorityList(final Context context, String Model, String token){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetAuthorityList(context,Model,token);
            }
        }
        void GetSmsCode(final Context context, String phoneNum, String template){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetSmsCode(context,phoneNum,template);
            }
        }
        /**
         * Returns null when no provider is found, so callers must check the result before using
         * the Request.
         */
        Request BaseRequest(Context context, String url, JSONObject payload){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.BaseRequest(context,url,payload);
            }
            return null;
        }
        /**
         * Without a provider payOrder does nothing and reports nothing back.
         */
        void payOrder(final Context context, final String orderid){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.payOrder(context,orderid);
            }
        }
        void GetMenuAuth(final Context context, String Model){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetMenuAuth(context,Model);
            }
        }
        void GetUserMenuAuth(Context context){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetUserMenuAuth(context);
            }
        }
        /**
         * 0 is also the fallback when no provider is found, so callers cannot tell a missing
         * provider from a 0 that Common_Servise returns.
         */
        int GetOperatingAuth(Context context, String Code){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetOperatingAuth(context,Code);
            }
            return 0;
        }
        /**
         * Uses the same 0 fallback as GetOperatingAuth. The two methods differ only in which
         * Common_Servise method they call.
         */
        int GetOperatingAuthNoToast(Context context, String Code){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetOperatingAuthNoToast(context,Code);
            }
            return 0;
        }
        /**
         * Falls back to "", as GetStoreName and GetRealName also do.
         */
        String GetAuthCh(Context context, String Code){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetAuthCh(context,Code);
            }
            return "";
        }
        /**
         * Falls back to 0, as GetStoreBalanceType and GetIsTest also do.
         */
        int GetStoreId(Context context){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetStoreId(context);
            }
            return 0;
        }
        String GetStoreName(Context context){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetStoreName(context);
            }
            return "";
        }
        int GetStoreBalanceType(Context context){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetStoreBalanceType(context);
            }
            return 0;
        }
        String GetRealName(Context context){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetRealName(context);
            }
            return "";
        }
        int GetIsTest(Context context){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetIsTest(context);
            }
            return 0;
        }
}
