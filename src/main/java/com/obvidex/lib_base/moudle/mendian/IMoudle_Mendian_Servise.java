package com.obvidex.lib_base.moudle.mendian;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 步骤一、首先创建一个接口类实现IProvider，
 * 在接口中声明我们要暴露的服务接口，主要用于解耦。
 */
public interface IMoudle_Mendian_Servise extends IProvider {


    // 1.获取当前门店
    void DangQianMendian(Context context,String token);

    // 2.我的门店-门店列表
    void WODeMenDianList(Context context, int is_manage);

    // 3.选择门店
    void XuanZeMenDian(Context context, int id,String token);

    // 4.所有门店列表
    void AllMenDianList(Context context,String token);

    // 1.门店列表
    void StoreManagement_List(Context context, int status,String token);

    // 2.门店新建
    void Store_Creat(Context context, String name, int cate,
                     long mobile, String address, String store_img,
                     String health_license, String business_license,String token);

    // 3.门店内容
    void StoreManagement_Single_Msg(Context context,int id,String token);


    //4.门店编辑
    void StoreManagement_Edit(Context context, int id, String name, int cate,
                              long mobile, String address, String store_img,
                              String health_license, String business_license,String token) ;
    /**
     * 5.门店锁定和解锁
     */
    void StoreManagement_Lock(Context context, int id, int status);

    /**
     * 6.允许新建门店的数量
     */
    void StoreManagement_Check(Context context,String code);

}
