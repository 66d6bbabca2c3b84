/*
 * Implements IMoudle_Mendian_Servise, the IProvider interface that MendianRouteServise resolves
 * through ARouter. Each override passes its arguments unchanged to the matching static method of
 * Mendian_Servise, which performs the HTTP request and posts the result on EventBus.
 * DangQianMendian goes through MendianRouteServise.DangQianMendian instead. That method looks the
 * provider up again and then calls Mendian_Servise directly, so the call does not loop back here.
 */
package com.obvidex.lib_base.moudle.mendian;

import android.content.Context;

/**
 * 步骤二、实现IProvider接口，真实现
 */
public class Moudle_Mendian_Servise implements IMoudle_Mendian_Servise {

    @Override
    public void DangQianMendian(Context context, String token) {
        // This route adds an extra ARouter lookup, and if that lookup returns null the request is
        // dropped even though this object exists.
        MendianRouteServise.DangQianMendian(context, token);
    }

    @Override
    public void WODeMenDianList(Context context, int is_manage) {
        Mendian_Servise.WODeMenDianList(context, is_manage);
    }

    @Override
    public void XuanZeMenDian(Context context, int id, String token) {
        Mendian_Servise.XuanZeMenDian(context, id, token);
    }

    @Override
    public void AllMenDianList(Context context, String token) {
        Mendian_Servise.AllMenDianList(context, token);
    }

    @Override
    public void StoreManagement_List(Context context, int status, String token) {
        Mendian_Servise.StoreManagement_List(context, status, token);
    }

    @Override
    public void Store_Creat(Context context, String name, int cate,
                            long mobile, String address, String store_img,
                            String health_license, String business_license, String token) {

        Mendian_Servise.Store_Creat(context, name, cate, mobile, address, store_img, health_license, business_license, token);
    }

    @Override
    public void StoreManagement_Single_Msg(Context context, int id, String token) {

        Mendian_Servise.StoreManagement_Single_Msg(context, id, token);
    }

    @Override
    public void StoreManagement_Edit(Context context, int id, String name, int cate,
                                     long mobile, String address, String store_img,
                                     String health_license, String business_license, String token) {

        Mendian_Servise.StoreManagement_Edit(context, id, name, cate, mobile, address, store_img, health_license, business_license, token);
    }

    @Override
    public void StoreManagement_Lock(Context context, int id, int status) {
        Mendian_Servise.StoreManagement_Lock(context, id, status);
    }

    @Override
    public void StoreManagement_Check(Context context, String code) {
        Mendian_Servise.StoreManagement_Check(context, code);
    }

    /**
     * ARouter calls init when it creates the provider. Nothing needs setting up, because every
     * forwarded method is static and keeps no state.
     */
    @Override
    public void init(Context context) {
    }
}
