/*
 * Declares, as an ARouter provider contract, the inventory operations that another module
 * implements, grouped under the section comments that follow. Every method returns void and takes
 * a Context first, so an implementation must hand back any outcome by some channel other than a
 * return value. Most methods end with a String named token or empty. Paged queries take page and
 * size, often with a keyword. Goods collections travel as org.json JSONArray or JSONObject values,
 * so callers build that JSON before calling.
 */
package com.obvidex.lib_base.moudle_kucun;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extending IProvider means an implementation is looked up through ARouter and must also supply
 * IProvider's init(Context), which ARouter calls when it creates the instance.
 */
public interface IMoudle_Kucun_Servise extends IProvider {
    //入库单,仓库管理-------------------------------------------------------

    void RuKuDan_ShuLiang_XiuGai(Context mContext, String id, int num,String empty);
    void RuKuDan_Delete_Single(Context mContext,int id,String empty);

    void RuKuDan_List(Context mContext,String empty);
    void RuKuDan_Delete(Context mContext,String token);

    void RuKu_XiangQing(Context mContext,int id, String token);

    void RuKu_CaiGou_In(Context mContext, int id, int type, JSONObject goods,String token);

    /**
     * Only total_amount is a long. sid and supplier_id are ints, so swapping them still compiles
     * but sends the wrong values.
     */
    void RuKuDan_TiJiao(Context mContext, int sid, long total_amount, String purchaser, int supplier_id, JSONArray goods,String token);

    void RuKu_Guanli_List(Context mContext, int page, int size, String keyword,String token);

    void RuKuDan_SaoMa_ChaXun(Context mContext, String code,String token);

    void RuKuDan_CaiGou_List(Context mContext, int page, int size, String keyword,String token);

    /**
     * This shares keyword, cid2, page and size with DiaoBo_Choose_commodity and
     * PanDianDan_ShangPin_XuanZe. Only this one and the transfer version end with a token.
     */
    void RuKu_ShangPin_XuanZe(Context mContext, String keyword, String cid2, int page, int size, String token);

    //出库-调拨-------------------------------------------------------
    void DiaoBo_Choose_commodity(Context mContext,String keyword, int sidOut, int sidIn, String cid2, int page, int size, String token);
    void DiaoBoDan_ShuLiang_XiuGai(Context mContext,int  id,int num,String empty);

    void DiaoBoDan_Empty(Context mContext,String token);
    void DiaoBoDan_List(Context mContext,String Empty);
    void DiaoBoDan_Delete_Single(Context mContext,int id,String empty);
    void DiaoBoDan_SaoMa(Context mContext, String code, String token);

    /**
     * Unlike its neighbours, this has no trailing token or empty argument. The goods array is its
     * last parameter.
     */
    void DiaoBo_Creat(Context mContext, int sidOut, int sidIn, JSONArray goods);

    void DiaoBo_List(Context mContext, int status, String keyword, int page, int size, String token);
    void DiaoBo_Item_Details(Context mContext, int id, String token);
    /**
     * status and reason travel together, and reason is a String beside the int status.
     */
    void DiaoBo_Item_Operating(Context mContext, int id, int status, String reason, String token);
    void DiaoBo_Item_ReApply(Context mContext, int id, String token);

    //-----------盘点---------------

    void PanDianDan_ShangPin_XuanZe(Context mContext,  String keyword,String cid2,int page,int size);
    void PanDianDan_SaoMa_ChaXun(Context mContext,String qrcode,String token);
    void PanDianDan_Bianji(Context mContext, int id, int checked,String empty);
    /**
     * end_at is an int, not a long like the amounts elsewhere. goods_id_array is a JSONArray, not
     * an int array.
     */
    void PanDianDan_TiJiao(Context mContext,int shop_id,int cate, int end_at, JSONArray goods_id_array,String token);

    void PanDianDan_List(Context mContext,String token);
    void PanDianDan_DeleteSingle(Context mContext,int id,String empty);
    void PanDianDan_DeleteAll(Context mContext,String Empty);


    void PanDian_Unfinished_Submit(Context mContext, int id, String token);

    void PanDian_Unfinished_Details(Context mContext, int id, String keyword, String qrcode, int status, int page, int size, String token);

    /**
     * num is a double, so fractional counts can be passed. There is no trailing token.
     */
    void PanDian_Unfinished_Details_Status_Submit(Context mContext, int id, int status, double num, String info);

    void PanDian_Details(Context mContext, int id, int status, int page, int size, String token);

    /**
     * 盘点单列表
     * @param keyword
     * @param status
     * @param page
     * @param size
     * @param token
     */
    void PanDian_List(Context mContext, String keyword, int status,int page, int size, String token);

    //商品管理列表条件选择
    void ShangPing_GuanLi_List(Context mContext, String keyword,int page,int size,String token);
    void SangPinKu_XinZen_HuoQuMenDian(Context mContext, String token);
    /**
     * Keep the argument order exactly in step with the implementation.
     */
    void ShangPinKu_XinZen(Context mContext, String title, int cid1,int cid2,int brandId,
                           String image, String unit, String price0,String price,int price_vip,int commission,int [] sids, int norm_id, double norm_value, String qrcode, double warning, String info,String batch,String token);

    /**
     * num and to_num are adjacent doubles, and norm_value and warning are doubles too, so
     * reordering them still compiles. price is a long here, whereas ShangPinKu_XinZen takes prices
     * as Strings.
     */
    void ChaiFen_Creat(Context mContext, int goodsId, int history_goods_id, double num, double to_num,String unit,int norm_id,double norm_value,long price,String name,double warning,String info,String token);

    void ChaiFen_List(Context mContext, int page, int size,String token);
    void ChaiFen_History(Context mContext, int id);

    void GongYingShang_List(Context mContext,int page, int size,String token);
    void GongYingShang_Add(Context mContext, int brand_id, String name, String username, String phone, String address,String token);
    /**
     * This takes GongYingShang_Add's arguments with an extra int id placed right after the
     * Context.
     */
    void GongYingShang_Edit(Context mContext, int id, int brand_id, String name, String username, String phone, String address,String token);

    void GongYingShang_Single_Msg(Context mContext, int id,String token);

    void CaiGouDan_List(Context mContext,int status,int page,int size,String keyword,String token);
    /**
     * total_amount and the two following parameters are all long, so their order matters.
     */
    void CaiGouDan_Creat(Context mContext, int supplier_id, String username, long total_amount, long unpaid, long paid, JSONArray goods, String token);
    void CaiGouDan_Single_Msg(Context mContext, int id,String token);
    /**
     * The third argument is a boxed Long, so callers can pass null here, unlike the long amounts of
     * CaiGouDan_Creat.
     */
    void CaiGouDan_Change_Money(Context mContext, int id,int supplier_id, Long last_paid, String token);

    //商品管理
    void ShangPingKu_GuanLi_List(Context mContext, String keyword, int brand_id,int page,int size);

    void ShangPin_Search(Context mContext, int id);

    void ShangPinKu_GengGai_ChaXun(Context mContext, int id,String token);

    /**
     * This takes the same trailing arguments as ShangPinKu_XinZen, from sids through
     * token. When one signature changes, the other likely needs the same change.
     */
    void ShangPinKu_Edit(Context mContext, int id, String title, int cid1, int cid2, int brandId, String image, String unit, String price0, String price, int price_vip, int commission, int[] sids, int norm_id, double norm_value, String qrcode, double warning, String info, String batch, String token);
    /**
     * This takes only a Context, while the edit, create and delete calls next to it all need a
     * token.
     */
    void PingPai_Get(Context mContext);
    void PingPai_BianJi(Context mContext, int id, String name,String token);
    void PingPai_XinZen(Context mContext, String name, String token);
    void PingPai_Delete(Context mContext, int id,String token);
    void DanWei_BianJi(Context mContext, int id, String name, String token);
    void DanWei_XinZen(Context mContext, String name, String token);
    void DanWei_Delete(Context mContext, int id,String token);
    void Danwei_ListGet(Context mContext, String token);

    void category_list(Context mContext);

    /**
     * The int pid comes first and the int type comes after name.
     */
    void category_creat(Context mContext, int pid, String name, int type, String token);

    /**
     * pid, category_id and id are all ints, split by name, so their positions must match the
     * implementation.
     */
    void category_edit(Context mContext, int pid, String name, int category_id, int id, String token);

    void category_delete(Context mContext, int id, String token);

    void norm_creat(Context mContext, String guige, String token);

    void norm_delete(Context mContext, int id, String token);

    /**
     * The trailing String here is named empty, while the other norm methods name it token.
     */
    void norm_msg(Context mContext, int norm_id, String empty);

    void norm_edit(Context mContext, int id, String name, String token);

    void norm_list(Context mContext, String token);
}
