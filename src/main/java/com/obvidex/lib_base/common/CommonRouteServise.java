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
        /**
         * The provider found by ARouter is only tested for null. The work always goes to the
         * Common_Servise statics and never through the provider. With no provider, this returns
         * "".
         */
        public static String CommonUrlPath(){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.CommonUrlPath();
            }
            return "";
        }
        public static JSONObject Failure(){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            // Unlike the other methods, this forwards whether or not the lookup found a provider.
            return Common_Servise.Failure();
        }
        /**
         * With no provider registered, the void forwards do nothing and give the caller no sign
         * that they did nothing.
         */
        public static void ImagePost(Context context, File file){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.ImagePost(context,file);
            }
        }
        public static void ShangPinFenLei(Context context, String storeId){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.ShangPinFenLei(context,storeId);
            }
        }
        public static void ShangPinFenLeiSecond(Context context, final String storeId){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.ShangPinFenLeiSecond(context,storeId);
            }
        }
        public static void GetBankName(final Context context, String imgaePath){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetBankName(context,imgaePath);
            }
        }
    /**
     * From here on the methods have package access, so only classes in
     * com.obvidex.lib_base.common can call them.
     */
    void GetBankLogo(final Context context, String bankNo){
        ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
        if (commonRouteServise!=null){
            Common_Servise.GetBankLogo(context,bankNo);
        }
    }
        void GetGoodsNorm(Context context, String goodsLinkId){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetGoodsNorm(context,goodsLinkId);
            }
        }
        void GetVersionNumber(Context context){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetVersionNumber(context);
            }
        }
        void GetAuthorityList(final Context context, String token, String urlPath){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetAuthorityList(context,token,urlPath);
            }
        }
        void GetSmsCode(final Context context, String Mobile, String MsgType){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetSmsCode(context,Mobile,MsgType);
            }
        }
        /**
         * Returns null when no provider is registered, so callers must check before building a
         * call from the result.
         */
        Request BaseRequest(Context context, String name, JSONObject obj){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.BaseRequest(context,name,obj);
            }
            return null;
        }
        void payOrder(final Context context, final String orderid){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.payOrder(context,orderid);
            }
        }
        void GetMenuAuth(final Context context, String showToast){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetMenuAuth(context,showToast);
            }
        }
        void GetUserMenuAuth(Context context){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                Common_Servise.GetUserMenuAuth(context);
            }
        }
        /**
         * Returns 0 when no provider is registered, as do the other int lookups below. Callers
         * cannot tell that fallback from a real 0.
         */
        int GetOperatingAuth(Context context, String modularcode){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetOperatingAuth(context,modularcode);
            }
            return 0;
        }
        int GetOperatingAuthNoToast(Context context, String modularcode){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetOperatingAuthNoToast(context,modularcode);
            }
            return 0;
        }
        /**
         * Like the other string lookups here, this falls back to "" when no provider is
         * registered.
         */
        String GetAuthCh(Context context, String position){
            ICommon_Base_Servise commonRouteServise = ARouter.getInstance().navigation(ICommon_Base_Servise.class);
            if (commonRouteServise!=null){
                return Common_Servise.GetAuthCh(context,position);
            }
            return "";
        }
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
