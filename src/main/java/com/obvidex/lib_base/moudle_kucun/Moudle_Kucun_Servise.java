/*
 * Implements IMoudle_Kucun_Servise by handing each call, except init, to the static method of the
 * same name on Kucun_Servise. Arguments go through unchanged and in the same order. The class has
 * no fields and shares no state, so the calls need no set-up and no particular order. Every method
 * returns void, so nothing Kucun_Servise produces comes back through this class, and any exception
 * it throws reaches the caller directly.
 */
package com.obvidex.lib_base.moudle_kucun;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class adds no checks, defaults, threading or error handling. Any change of meaning or
 * validation therefore belongs in Kucun_Servise or in the callers.
 */
public class Moudle_Kucun_Servise implements IMoudle_Kucun_Servise {
    @Override
    public void ShangPingKu_GuanLi_List(Context mContext,String keyword,int brand_id,int page,int size) {
        // page and size go through as given. No range check happens here, so zero or
        // negative values reach Kucun_Servise unchanged.
        Kucun_Servise.ShangPingKu_GuanLi_List(mContext,keyword,brand_id,page,size);
    }
    /**
     * Only the context and token are forwarded. This call has no paging or filter arguments.
     */
    @Override
    public void SangPinKu_XinZen_HuoQuMenDian(Context mContext,String token) {
        Kucun_Servise.SangPinKu_XinZen_HuoQuMenDian(mContext,token);
    }
    @Override
    public void ShangPinKu_XinZen(Context mContext ,String title, int cid1, int cid2, int brandId,
                                  String image,
                                  String unit, String price0, String price, int price_vip, int commission,
                                  int[] sids,int norm_id,double norm_value,String qrcode,double warning,String info,String batch,
                                  String token
                                  ) {
        // The nineteen arguments go on in exactly the order received. Many neighbours share a
        // type, such as the ints cid1, cid2 and brandId, or the Strings unit, price0 and
        // price. A swap here still compiles and only shows up as wrong data, so reorder this call
        // only together with Kucun_Servise. sids is passed on as the same array, with no copy
        // made here.
        Kucun_Servise.ShangPinKu_XinZen(mContext,title,cid1,cid2,brandId,image,unit,price0,price,
                price_vip,commission,sids,norm_id,norm_value,qrcode,warning,info,batch,token);
    }
    /**
     * The argument list matches ShangPinKu_XinZen with an int id added after the context. The same
     * risk of silent swaps applies. For example, price_vip and commission are adjacent ints, and
     * sids is forwarded as the same array.
     */
    @Override
    public void ShangPinKu_Edit(Context mContext ,int id, String title, int cid1, int cid2, int brandId,String image,
                              String unit, String price0, String price, int price_vip, int commission,int[] sids,
                                int norm_id,double norm_value,String qrcode,double warning,String info,
                                String batch,String token) {
        Kucun_Servise.ShangPinKu_Edit(mContext,id,title,cid1,cid2,brandId,image,unit,price0,price,price_vip,
                commission,sids,norm_id,norm_value,qrcode,warning,info,batch,token);
    }
    /**
     * Takes an id and token. Nothing here checks that the id is positive.
     */
    @Override
    public void ShangPinKu_GengGai_ChaXun(Context mContext,int id,String token) {
        Kucun_Servise.ShangPinKu_GengGai_ChaXun(mContext,id,token);
    }

    /**
     * Unlike most of its neighbours, this method takes no token. Only the context and id are
     * passed.
     */
    @Override
    public void ShangPin_Search(Context mContext, int id) {
        Kucun_Servise.ShangPin_Search(mContext,id);
    }

    /**
     * Unlike ShangPingKu_GuanLi_List, this method has no brand_id and puts the token last. Its
     * keyword still comes before page and size.
     */
    @Override
    public void ShangPing_GuanLi_List(Context mContext, String keyword, int page, int size, String token) {
        Kucun_Servise.ShangPing_GuanLi_List(mContext,keyword,page,size,token);
    }
    /**
     * Context only, with no token, unlike the create, edit and delete methods for the same group.
     */
    @Override
    public void PingPai_Get(Context mContext) {
        Kucun_Servise.PingPai_Get(mContext);
    }

    /**
     * The name and token are forwarded as given. Empty or duplicate names are not screened here.
     */
    @Override
    public void PingPai_XinZen(Context mContext, String name, String token) {
        Kucun_Servise.PingPai_XinZen(mContext,name,token);
    }

    /**
     * Same shape as PingPai_XinZen, with the int id placed first.
     */
    @Override
    public void PingPai_BianJi(Context mContext, int id, String name, String token) {
        Kucun_Servise.PingPai_BianJi(mContext,id,name,token);
    }

    /**
     * Takes an id and token. Its order matches the other delete methods in this class.
     */
    @Override
    public void PingPai_Delete(Context mContext, int id, String token) {
        Kucun_Servise.PingPai_Delete(mContext,id,token);
    }

    /**
     * The Danwei and DanWei methods here mirror the PingPai group argument for argument.
     * Danwei_ListGet is the exception, because it takes a token where PingPai_Get does not.
     */
    @Override
    public void Danwei_ListGet(Context mContext, String token) {
        Kucun_Servise.Danwei_ListGet(mContext,token);
    }

    /**
     * The name is forwarded as given, with no trimming and no duplicate check.
     */
    @Override
    public void DanWei_XinZen(Context mContext, String name, String token) {
        Kucun_Servise.DanWei_XinZen(mContext,name,token);
    }

    /**
     * The id comes before the name, as in PingPai_BianJi.
     */
    @Override
    public void DanWei_BianJi(Context mContext, int id, String name, String token) {
        Kucun_Servise.DanWei_BianJi(mContext,id,name,token);
    }
    /**
     * Takes the int id and token only.
     */
    @Override
    public void DanWei_Delete(Context mContext, int id, String token) {
        Kucun_Servise.DanWei_Delete(mContext,id,token);
    }
    /**
     * Page and size come before keyword here. In ShangPing_GuanLi_List the keyword comes first, so
     * copying a call between the two shifts arguments without a compile error only when the types
     * line up.
     */
    @Override
    public void RuKu_Guanli_List(Context mContext, int page, int size, String keyword, String token) {
        Kucun_Servise.RuKu_Guanli_List(mContext,page,size,keyword,token);
    }

    /**
     * The scanned code string is forwarded untouched, without trimming or a format check.
     */
    @Override
    public void RuKuDan_SaoMa_ChaXun(Context mContext, String code, String token) {
        Kucun_Servise.RuKuDan_SaoMa_ChaXun(mContext,code,token);
    }

    /**
     * The String named empty sits where the token goes in other methods and is passed on
     * unchanged.
     */
    @Override
    public void RuKuDan_List(Context mContext, String empty) {
        Kucun_Servise.RuKuDan_List(mContext,empty);
    }

    /**
     * Uses the same page, size, keyword, token order as RuKu_Guanli_List.
     */
    @Override
    public void RuKuDan_CaiGou_List(Context mContext, int page, int size, String keyword, String token) {
        Kucun_Servise.RuKuDan_CaiGou_List(mContext,page,size,keyword,token);
    }

    /**
     * The id is a String here, but RuKuDan_Delete_Single takes an int id. Keep each call site on
     * the type its own method declares.
     */
    @Override
    public void RuKuDan_ShuLiang_XiuGai(Context mContext, String id, int num, String empty) {
        Kucun_Servise.RuKuDan_ShuLiang_XiuGai(mContext,id,num,empty);
    }

    /**
     * total_amount is a long, forwarded without conversion.
     */
    @Override
    public void RuKuDan_TiJiao(Context mContext, int sid, long total_amount, String purchaser, int supplier_id, JSONArray goods, String token) {
        // goods is passed on as the same JSONArray object, with no copy made here.
        Kucun_Servise.RuKuDan_TiJiao(mContext,sid,total_amount,purchaser,supplier_id,goods,token);
    }
    /**
     * Takes the record id and token only.
     */
    @Override
    public void RuKu_XiangQing(Context mContext, int id, String token) {
        Kucun_Servise.RuKu_XiangQing(mContext,id,token);
    }

    /**
     * Takes no id at all. Contrast it with RuKuDan_Delete_Single just below.
     */
    @Override
    public void RuKuDan_Delete(Context mContext, String token) {
        Kucun_Servise.RuKuDan_Delete(mContext,token);
    }
    /**
     * The int id selects one entry, and the String named empty is forwarded as is.
     */
    @Override
    public void RuKuDan_Delete_Single(Context mContext, int id, String empty) {
        Kucun_Servise.RuKuDan_Delete_Single(mContext,id,empty);
    }
    /**
     * goods is a single JSONObject here, not a JSONArray. The same object reference is passed on.
     */
    @Override
    public void RuKu_CaiGou_In(Context mContext, int id, int type, JSONObject goods, String token) {
        Kucun_Servise.RuKu_CaiGou_In(mContext,id,type,goods,token);
    }

    /**
     * cid2 is a String in this method, while ShangPinKu_XinZen takes cid2 as an int.
     */
    @Override
    public void RuKu_ShangPin_XuanZe(Context mContext, String keyword,String cid2, int page, int size, String token) {
        Kucun_Servise.RuKu_ShangPin_XuanZe(mContext,keyword,cid2,page,size,token);
    }
    /**
     * status sits between keyword and page. Other list methods put status first or leave it out.
     */
    @Override
    public void PanDian_List(Context mContext, String keyword,int status, int page, int size, String token) {
        Kucun_Servise.PanDian_List(mContext,keyword,status,page,size,token);
    }

    /**
     * status, page and size are three adjacent ints, so their order must match Kucun_Servise
     * exactly.
     */
    @Override
    public void PanDian_Details(Context mContext, int id,  int status, int page, int size, String token) {
        Kucun_Servise.PanDian_Details(mContext,id,status,page,size,token);
    }

    /**
     * keyword and qrcode are adjacent Strings, so swapping them still compiles.
     */
    @Override
    public void PanDian_Unfinished_Details(Context mContext, int id, String keyword, String qrcode, int status, int page, int size, String token) {
        Kucun_Servise.PanDian_Unfinished_Details(mContext, id,keyword, qrcode,status,page,size,token);
    }

    @Override
    public void PanDian_Unfinished_Details_Status_Submit(Context mContext, int id, int status, double num, String info) {
        // num is a double and is forwarded without rounding.
        Kucun_Servise.PanDian_Unfinished_Details_Status_Submit(mContext, id,status,num,info);
    }

    /**
     * Takes the id and token only.
     */
    @Override
    public void PanDian_Unfinished_Submit(Context mContext, int id, String token) {
        Kucun_Servise.PanDian_Unfinished_Submit(mContext, id,token);
    }

    /**
     * Takes the token only.
     */
    @Override
    public void PanDianDan_List(Context mContext, String token) {
        Kucun_Servise.PanDianDan_List(mContext,token);
    }

    /**
     * The scanned qrcode is forwarded unchanged.
     */
    @Override
    public void PanDianDan_SaoMa_ChaXun(Context mContext, String qrcode, String token) {
        Kucun_Servise.PanDianDan_SaoMa_ChaXun(mContext,qrcode,token);
    }

    /**
     * checked is an int, passed as given, with no limit to any set of values here.
     */
    @Override
    public void PanDianDan_Bianji(Context mContext, int id, int checked, String empty) {
        Kucun_Servise.PanDianDan_Bianji(mContext,id,checked,empty);
    }

    /**
     * The int id is paired with a String named empty, as in the other single-delete methods.
     */
    @Override
    public void PanDianDan_DeleteSingle(Context mContext, int id, String empty) {
        Kucun_Servise.PanDianDan_DeleteSingle(mContext,id,empty);
    }

    @Override
    public void PanDianDan_TiJiao(Context mContext, int shop_id, int cate, int end_at, JSONArray goods_id_array, String token) {
        // goods_id_array is passed on as the same JSONArray object. shop_id and cate are both ints
        // next to each other, so a swap compiles silently.
        Kucun_Servise.PanDianDan_TiJiao(mContext,shop_id,cate,end_at,goods_id_array,token);
    }
    /**
     * This method takes no token, unlike RuKu_ShangPin_XuanZe, whose other arguments it shares.
     */
    @Override
    public void PanDianDan_ShangPin_XuanZe(Context mContext, String keyword, String cid2, int page, int size) {
        Kucun_Servise.PanDianDan_ShangPin_XuanZe(mContext,keyword,cid2,page,size);
    }

    /**
     * The parameter is spelled Empty with a capital letter and is forwarded unchanged.
     */
    @Override
    public void PanDianDan_DeleteAll(Context mContext, String Empty) {
        Kucun_Servise.PanDianDan_DeleteAll(mContext,Empty);
    }
    /**
     * status comes first here, then keyword, then page and size.
     */
    @Override
    public void DiaoBo_List(Context mContext, int status, String keyword, int page, int size, String token) {
        Kucun_Servise.DiaoBo_List(mContext, status,keyword,page,size,token);
    }
    /**
     * Takes the context and the String named Empty.
     */
    @Override
    public void DiaoBoDan_List(Context mContext,String Empty) {
        Kucun_Servise.DiaoBoDan_List(mContext,Empty);
    }
    /**
     * The scanned code and token are forwarded unchanged.
     */
    @Override
    public void DiaoBoDan_SaoMa(Context mContext, String code, String token) {
        Kucun_Servise.DiaoBoDan_SaoMa(mContext,code,token);
    }

    /**
     * The id is an int here, while RuKuDan_ShuLiang_XiuGai takes it as a String.
     */
    @Override
    public void DiaoBoDan_ShuLiang_XiuGai(Context mContext, int id, int num, String empty) {
        Kucun_Servise.DiaoBoDan_ShuLiang_XiuGai(mContext,id,num,empty);
    }

    /**
     * The int id and the String named empty pass straight through.
     */
    @Override
    public void DiaoBoDan_Delete_Single(Context mContext, int id, String empty) {
        Kucun_Servise.DiaoBoDan_Delete_Single(mContext,id,empty);
    }
    /**
     * sidOut and sidIn are also adjacent ints and keep this out-then-in order.
     */
    @Override
    public void DiaoBo_Choose_commodity(Context mContext, String keyword, int sidOut, int sidIn, String cid2,
                                        int page, int size, String token) {
        // page and size are adjacent ints, so swapping them compiles without complaint.
        // Keep the order matched with Kucun_Servise.
        Kucun_Servise.DiaoBo_Choose_commodity(mContext,keyword,sidOut,sidIn,cid2,page,size,token);
    }

    /**
     * Takes the token only.
     */
    @Override
    public void DiaoBoDan_Empty(Context mContext, String token) {
        Kucun_Servise.DiaoBoDan_Empty(mContext,token);
    }

    @Override
    public void DiaoBo_Creat(Context mContext, int sidOut, int sidIn, JSONArray goods) {
        // Same sidOut then sidIn order as DiaoBo_Choose_commodity. The JSONArray is handed
        // on without a copy.
        Kucun_Servise.DiaoBo_Creat(mContext,sidOut,sidIn,goods);
    }

    /**
     * Takes an id and token. Nothing here checks that the record exists.
     */
    @Override
    public void DiaoBo_Item_Details(Context mContext, int id, String token) {
        Kucun_Servise.DiaoBo_Item_Details(mContext,id,token);
    }

    /**
     * status and reason are forwarded as given, and reason may be whatever String the caller
     * supplies.
     */
    @Override
    public void DiaoBo_Item_Operating(Context mContext, int id, int status, String reason, String token) {
        Kucun_Servise.DiaoBo_Item_Operating(mContext,id,status,reason,token);
    }
    /**
     * Takes the id and token only.
     */
    @Override
    public void DiaoBo_Item_ReApply(Context mContext, int id, String token) {
        Kucun_Servise.DiaoBo_Item_ReApply(mContext,id,token);
    }
    /**
     * status, page and size come before keyword, unlike DiaoBo_List, which puts keyword before
     * page.
     */
    @Override
    public void CaiGouDan_List(Context mContext, int status, int page, int size, String keyword, String token) {
        Kucun_Servise.CaiGouDan_List(mContext,status,page,size,keyword,token);
    }

    /**
     * total_amount, unpaid and paid are three adjacent longs. Nothing here checks how they relate,
     * so a swap or an inconsistent total passes through unchanged. goods goes on as the same
     * JSONArray.
     */
    @Override
    public void CaiGouDan_Creat(Context mContext, int supplier_id, String username, long total_amount, long unpaid, long paid, JSONArray goods, String token) {
        Kucun_Servise.CaiGouDan_Creat(mContext,supplier_id,username,total_amount,unpaid,paid,goods,token);
    }

    /**
     * Takes an id and token only.
     */
    @Override
    public void CaiGouDan_Single_Msg(Context mContext, int id, String token) {
        Kucun_Servise.CaiGouDan_Single_Msg(mContext,id,token);
    }

    @Override
    public void CaiGouDan_Change_Money(Context mContext, int id, int supplier_id, Long last_paid, String token) {
        // last_paid is a boxed Long and is handed on as is, so a null passes through this class
        // untouched. If the matching Kucun_Servise parameter is a primitive long, the unboxing
        // throws NullPointerException on this line.
        Kucun_Servise.CaiGouDan_Change_Money(mContext,id,supplier_id,last_paid,token);
    }
    /**
     * Unlike most list calls here, this one has no keyword.
     */
    @Override
    public void GongYingShang_List(Context mContext, int page, int size, String token) {
        Kucun_Servise.GongYingShang_List(mContext,page,size,token);
    }
    /**
     * name, username, phone and address are four adjacent Strings. Their order must match
     * Kucun_Servise exactly.
     */
    @Override
    public void GongYingShang_Add(Context mContext, int brand_id, String name, String username, String phone, String address, String token) {
        Kucun_Servise.GongYingShang_Add(mContext, brand_id,name,username,phone,address,token);
    }
    /**
     * Same as GongYingShang_Add with an int id placed before brand_id. Both are ints, so a swap
     * compiles silently.
     */
    @Override
    public void GongYingShang_Edit(Context mContext, int id, int brand_id,String name, String username, String phone, String address, String token) {
        Kucun_Servise.GongYingShang_Edit(mContext, id,brand_id,name,username,phone,address,token);
    }

    /**
     * Takes an id and token only.
     */
    @Override
    public void GongYingShang_Single_Msg(Context mContext, int id, String token) {
        Kucun_Servise.GongYingShang_Single_Msg(mContext,id,token);
    }
    @Override
    public void ChaiFen_Creat(Context mContext, int goodsId, int history_goods_id, double num,
                              double to_num, String unit, int norm_id, double norm_value, long price,
                              String name, double warning, String info,String token) {
        // price goes as a long, and num, to_num, norm_value and warning go as doubles, with no
        // rounding in this class.
        Kucun_Servise.ChaiFen_Creat(mContext,goodsId,history_goods_id,num,to_num,unit,norm_id,
                norm_value,price,name,warning, info,token);
    }

    /**
     * Takes page, size and token, with no filter.
     */
    @Override
    public void ChaiFen_List(Context mContext, int page,int size, String token) {
        Kucun_Servise.ChaiFen_List(mContext,page,size,token);
    }

    /**
     * Takes no token, only the context and id.
     */
    @Override
    public void ChaiFen_History(Context mContext, int id) {
        Kucun_Servise.ChaiFen_History(mContext,id);
    }
    /**
     * Context only.
     */
    @Override
    public void category_list(Context mContext) {
        Kucun_Servise.category_list(mContext);
    }

    /**
     * pid and type are ints separated by name, and both are forwarded as given.
     */
    @Override
    public void category_creat(Context mContext, int pid, String name, int type, String token) {
        Kucun_Servise.category_creat(mContext,pid,name,type,token);
    }

    @Override
    public void category_delete(Context mContext, int id, String token) {
        Kucun_Servise.category_delete(mContext,id,token);
    }

    /**
     * category_id and id are adjacent ints, and pid is a third int. All three are positional and
     * easy to swap silently.
     */
    @Override
    public void category_edit(Context mContext, int pid, String name, int category_id, int id, String token) {
        Kucun_Servise.category_edit(mContext,pid,name,category_id,id,token);
    }
    /**
     * Takes the token only.
     */
    @Override
    public void norm_list(Context mContext, String token) {
        Kucun_Servise.norm_list(mContext,token);
    }

    /**
     * The String named guige is forwarded in place of a name.
     */
    @Override
    public void norm_creat(Context mContext, String guige, String token) {
        Kucun_Servise.norm_creat(mContext,guige,token);
    }

    /**
     * Takes an id and token only.
     */
    @Override
    public void norm_delete(Context mContext, int id, String token) {
        Kucun_Servise.norm_delete(mContext,id,token);
    }

    /**
     * The id comes before the name, as in the other edit methods.
     */
    @Override
    public void norm_edit(Context mContext, int id, String name, String token) {
        Kucun_Servise.norm_edit(mContext,id,name,token);
    }
    /**
     * norm_id is paired with a String named empty, not a token.
     */
    @Override
    public void norm_msg(Context mContext, int norm_id, String empty) {
        Kucun_Servise.norm_msg(mContext,norm_id,empty);
    }
    @Override
    public void init(Context onjectContext) {

    }

}
