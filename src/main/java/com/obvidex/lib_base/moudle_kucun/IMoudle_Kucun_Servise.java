package com.obvidex.lib_base.moudle_kucun;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends the ARouter IProvider, so an implementation must also provide init(Context). Every
 * method returns void, so no result comes back through the call itself.
 */
public interface IMoudle_Kucun_Servise extends IProvider {
    //入库单,仓库管理-------------------------------------------------------

    void RuKuDan_ShuLiang_XiuGai(Context mcont, String da, int ma,String token);
    void RuKuDan_Delete_Single(Context mcont,int da,String token);

    void RuKuDan_List(Context mcont,String token);
    void RuKuDan_Delete(Context mcont,String token);

    void RuKu_XiangQing(Context mcont,int eb, String token);

    void RuKu_CaiGou_In(Context mcont, int eb, int type, JSONObject obj,String token);

    void RuKuDan_TiJiao(Context mcont, int eb, long warehouseId, String dseText2, int type, JSONArray data,String token);

    void RuKu_Guanli_List(Context mcont, int eb, int da, String key,String token);

    void RuKuDan_SaoMa_ChaXun(Context getActivity, String key,String token);

    void RuKuDan_CaiGou_List(Context 测试, int i, int i1, String key,String token);

    void RuKu_ShangPin_XuanZe(Context 测试, String s, String token, int currentPage, int status, String statusCode);

    //出库-调拨-------------------------------------------------------
    void DiaoBo_Choose_commodity(Context mcont,String token, int id2, int po, String keyword, int out_store_id, int in_store_id, String newToken2);
    void DiaoBoDan_ShuLiang_XiuGai(Context mcont,int  id,int val,String token);

    void DiaoBoDan_Empty(Context mcont,String token);
    void DiaoBoDan_List(Context mcont,String token);
    void DiaoBoDan_Delete_Single(Context mcont,int id,String token);
    void DiaoBoDan_SaoMa(Context mcont, String key, String token);

    /**
     * The second parameter is an int despite its name, and the method takes no String argument at
     * all.
     */
    void DiaoBo_Creat(Context context, int token, int currentPage, JSONArray dataArray);

    void DiaoBo_List(Context context, int token, String out_coding, int out_store_id, int in_store_id, String token1);
    void DiaoBo_Item_Details(Context context, int id, String token);
    void DiaoBo_Item_Operating(Context context, int id, int operations, String remark, String token);
    void DiaoBo_Item_ReApply(Context context, int id, String token);

    //-----------盘点---------------

    void PanDianDan_ShangPin_XuanZe(Context mcont,  String key,String token,int danweId,int statusLablie);
    void PanDianDan_SaoMa_ChaXun(Context mcont,String key,String token);
    void PanDianDan_Bianji(Context mcont, int id, int type,String token);
    void PanDianDan_TiJiao(Context mcont,int da,int dsId, int dsType, JSONArray array,String token);

    void PanDianDan_List(Context mcont,String token);
    void PanDianDan_DeleteSingle(Context mcont,int da,String token);
    /**
     * Unlike PanDianDan_DeleteSingle, this method takes a single String and no id.
     */
    void PanDianDan_DeleteAll(Context mcont,String key);


    void PanDian_Unfinished_Submit(Context context, int id, String token);

    void PanDian_Unfinished_Details(Context context, int id, String key, String keyword, int currentPage, int type, int status, String statusCode);

    void PanDian_Unfinished_Details_Status_Submit(Context context, int id, int type, double number, String token);

    void PanDian_Details(Context context, int id, int po, int status, int type, String token);

    /**
     * 盘点单列表
     * @param key
     * @param po
     * @param po2
     * @param type
     * @param token
     */
    void PanDian_List(Context mcont, String key, int po,int po2, int type, String token);

    //商品管理列表条件选择
    void ShangPing_GuanLi_List(Context mcont, String key,int po,int sp,String toke);
    void SangPinKu_XinZen_HuoQuMenDian(Context mcont, String mTkoen);
    /**
     * The int and double parameters sit next to each other with look-alike names, so swapping two
     * of them still compiles. Keep the argument order exactly in step with the implementation.
     */
    void ShangPinKu_XinZen(Context mcont, String name, int toke3,int f,int s,
                           String code, String barcode, String dsce,String image,int g,int token4,int [] normIds, int token10, double token5, String unit, double token6, String dse,String headerToken,String headerStoreId);

    /**
     * Four doubles and several ints appear in an order that only the implementation defines.
     * Arguments of the same type can be swapped without any compile error.
     */
    void ChaiFen_Creat(Context mcont, int token, int token2, double token3, double token4,String token5,int token6,double dsq,long datime,String remark,double dsq2,String dsc,String mTkoen);

    void ChaiFen_List(Context mcont, int token, int token2,String mToken2);
    void ChaiFen_History(Context mcont, int token);

    void GongYingShang_List(Context mcont,int token, int po,String token2);
    void GongYingShang_Add(Context mcont, int token, String token2, String token3, String token4, String token5,String token6);
    void GongYingShang_Edit(Context mcont, int token, int token2, String token3, String token4, String token5, String token6,String token7);

    void GongYingShang_Single_Msg(Context mcont, int token,String token2);

    void CaiGouDan_List(Context mcont,int token,int store_id,int po,String key,String token7);
    /**
     * supplierId and the two following parameters are all long, so their order matters.
     */
    void CaiGouDan_Creat(Context mcont, int storeId, String out_coding, long supplierId, long token3, long token4, JSONArray token5, String token6);
    void CaiGouDan_Single_Msg(Context mcont, int cgid,String token7);
    /**
     * The third argument is a boxed Long, so callers can pass null here, unlike the long ids of
     * CaiGouDan_Creat.
     */
    void CaiGouDan_Change_Money(Context mcont, int token,int token2, Long token3, String str_1);

    //商品管理
    void ShangPingKu_GuanLi_List(Context mcont, String key, int po,int po2,int type);

    void ShangPin_Search(Context mcont, int id);

    void ShangPinKu_GengGai_ChaXun(Context mcont, int index,String token);

    /**
     * This takes the same trailing arguments as ShangPinKu_XinZen, from normIds through
     * headerStoreId. When one signature changes, the other likely needs the same change.
     */
    void ShangPinKu_Edit(Context mcont, int token, String token1, int token2, int token3, int token4, String token5, String token6, String token7, String token8, int token9, int token10, int[] normIds, int token11, double token12, String unit, double token13, String dse, String headerToken, String headerStoreId);
    void PingPai_Get(Context mcont);
    void PingPai_BianJi(Context mcont, int token, String token2,String token3);
    void PingPai_XinZen(Context mcont, String token, String token2);
    void PingPai_Delete(Context mcont, int token,String token2);
    void DanWei_BianJi(Context mcont, int token, String token2, String token3);
    void DanWei_XinZen(Context mcont, String token, String token2);
    void DanWei_Delete(Context mcont, int token,String token2);
    void Danwei_ListGet(Context mcont, String token);

    void category_list(Context mcont);

    void category_creat(Context mcont, int token, String token2, int token3, String token4);

    void category_edit(Context mcont, int token, String token2, int token3, int topId, String token4);

    void category_delete(Context mcont, int index, String token);

    void norm_creat(Context mcont, String token, String dsqa);

    void norm_delete(Context mcont, int tokneId, String token);

    void norm_msg(Context mcont, int tokneId, String token);

    void norm_edit(Context mcont, int tokneId, String key, String token);

    void norm_list(Context mcont, String token);
}
