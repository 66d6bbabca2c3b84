/*
 * Static entry points for the store requests, so callers need not hold a provider reference. Each
 * method asks ARouter for the provider registered for IMoudle_Mendian_Servise. Only when one is
 * found does it pass its arguments on unchanged. When the lookup returns null, the call does
 * nothing and no EventBus event is posted, so a caller waiting for a result receives none.
 * DangQianMendian differs from the rest: the lookup only gates the call, and the request then goes
 * straight to Mendian_Servise.DangQianMendian instead of through the provider.
 */
package com.obvidex.lib_base.moudle.mendian;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class MendianRouteServise {


    // 1.获取当前门店
    public static void DangQianMendian(Context context,String token){

        // The provider is looked up again on every call rather than kept in a field, and each
        // method below repeats this same lookup and null check.
        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        // A null result silently drops the request here. Even a non-null result is used only as a
        // gate in this method, because the next call bypasses the provider.
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            Mendian_Servise.DangQianMendian(context,token);
        }
    }

    // 2.我的门店-门店列表
    public static void WODeMenDianList(Context context, int is_manage){

        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        // When the resolved provider is Moudle_Mendian_Servise, this returns at once and the
        // outcome arrives later as an EventBus event tagged WODeMenDianList.
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            preservice.WODeMenDianList(context,is_manage);
        }
    }

    // 3.选择门店
    public static void XuanZeMenDian(Context context, int id,String token){

        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            preservice.XuanZeMenDian(context,id,token);
        }
    }

    // 4.所有门店列表
    public static void AllMenDianList(Context context,String token){

        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            preservice.AllMenDianList(context,token);
        }
    }

    // 1.门店列表
    public static void StoreManagement_List(Context context, int status,String token){

        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            preservice.StoreManagement_List(context,status,token);
        }
    }

    // 2.门店新建
    public static void Store_Creat(Context context, String name, int cate,
                                   long mobile, String address, String store_img,
                                   String health_license, String business_license,String token){

        // All nine values are forwarded in the order the interface declares them. Swapping two of
        // the String arguments would still compile but would send the wrong fields.
        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            preservice.Store_Creat(context,name,cate,mobile,address,store_img,health_license,business_license,token);
        }
    }

    // 3.门店内容
    public static void StoreManagement_Single_Msg(Context context,int id,String token){

        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            preservice.StoreManagement_Single_Msg(context,id,token);
        }
    }

    //4.门店编辑
    public static void StoreManagement_Edit(Context context, int id, String name, int cate,
                                            long mobile, String address, String store_img,
                                            String health_license, String business_license,String token){

        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        // The argument order matches Store_Creat except for the leading id, so keep the two call
        // sites in step when changing either.
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            preservice.StoreManagement_Edit(context,id,name,cate,mobile,address,store_img,health_license,business_license,token);
        }
    }

    /**
     * 5.门店锁定和解锁
     */
    public static void StoreManagement_Lock(Context context, int id, int status){

        // Unlike most calls here this takes no token argument. The result still arrives on EventBus
        // tagged "StoreManagement_Lock".
        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            preservice.StoreManagement_Lock(context,id,status);
        }
    }

    /**
     * 6.允许新建门店的数量
     */
    public static void StoreManagement_Check(Context context,String code){

        IMoudle_Mendian_Servise preservice = ARouter.getInstance().navigation(IMoudle_Mendian_Servise.class);
        // This call passes no token; only the context and the code reach the provider.
        if(preservice!=null){
            // 3.真正的去启动载入逻辑
            preservice.StoreManagement_Check(context,code);
        }
    }





}
