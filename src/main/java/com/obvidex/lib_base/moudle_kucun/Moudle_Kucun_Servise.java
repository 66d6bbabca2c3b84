package com.obvidex.lib_base.moudle_kucun;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Forwards each interface method to the static method of the same name in Kucun_Servise, keeping
 * the arguments in the same order. It adds no checks, defaults or state. Every method returns
 * void, so nothing comes back to the caller through this class.
 */
public class Moudle_Kucun_Servise implements IMoudle_Kucun_Servise {
    @Override
    public void ShangPingKu_GuanLi_List(Context context,String search,int shopID,int page,int page_number) {
        // page and page_number go through as given. No range check happens here, so zero or
        // negative values reach Kucun_Servise unchanged.
        Kucun_Servise.ShangPingKu_GuanLi_List(context,search,shopID,page,page_number);
    }
    @Override
    public void SangPinKu_XinZen_HuoQuMenDian(Context context,String search) {
        Kucun_Servise.SangPinKu_XinZen_HuoQuMenDian(context,search);
    }
    @Override
    public void ShangPinKu_XinZen(Context context ,String search, int shopID, int categoryID, int unit,
                                  String name,
                                  String barcode, String code, String norm, int supplier_id, int warningPrice,
                                  int[] norm_attr,int is_recommend,double agreement_price,String cover,double sale_price,String sale_price_start,String sale_price_end,
                                  String shopid_s
                                  ) {
        // The nineteen arguments go on in exactly the order received. Many neighbours share a
        // type, such as the ints shopID, categoryID and unit, or the Strings barcode, code and
        // norm. A swap here still compiles and only shows up as wrong data, so reorder this call
        // only together with Kucun_Servise. norm_attr is passed on as the same array, with no copy
        // made here.
        Kucun_Servise.ShangPinKu_XinZen(context,search,shopID,categoryID,unit,name,barcode,code,norm,
                supplier_id,warningPrice,norm_attr,is_recommend,agreement_price,cover,sale_price,sale_price_start,sale_price_end,shopid_s);
    }
    @Override
    public void ShangPinKu_Edit(Context context ,int id, String search, int shopID, int categoryID, int unit,String name,
                              String barcode, String code, String norm, int supplier_id, int warningPrice,int[] norm_attr,
                                int is_recommend,double agreement_price,String cover,double sale_price,String sale_price_start,
                                String sale_price_end,String shopid_s) {
        // Same argument list as ShangPinKu_XinZen, with the record id added first. Keep the two
        // calls in step when a field is added to either.
        Kucun_Servise.ShangPinKu_Edit(context,id,search,shopID,categoryID,unit,name,barcode,code,norm,supplier_id,
                warningPrice,norm_attr,is_recommend,agreement_price,cover,sale_price,sale_price_start,sale_price_end,shopid_s);
    }
    @Override
    public void ShangPinKu_GengGai_ChaXun(Context context,int id,String search) {
        Kucun_Servise.ShangPinKu_GengGai_ChaXun(context,id,search);
    }

    @Override
    public void ShangPin_Search(Context context, int shopId) {
        Kucun_Servise.ShangPin_Search(context,shopId);
    }

    @Override
    public void ShangPing_GuanLi_List(Context context, String search, int page, int page_number, String shopid_s) {
        Kucun_Servise.ShangPing_GuanLi_List(context,search,page,page_number,shopid_s);
    }
    @Override
    public void PingPai_Get(Context context) {
        Kucun_Servise.PingPai_Get(context);
    }

    @Override
    public void PingPai_XinZen(Context context, String name, String remark) {
        Kucun_Servise.PingPai_XinZen(context,name,remark);
    }

    @Override
    public void PingPai_BianJi(Context context, int id, String name, String remark) {
        Kucun_Servise.PingPai_BianJi(context,id,name,remark);
    }

    @Override
    public void PingPai_Delete(Context context, int id, String search) {
        Kucun_Servise.PingPai_Delete(context,id,search);
    }

    @Override
    public void Danwei_ListGet(Context context, String search) {
        Kucun_Servise.Danwei_ListGet(context,search);
    }

    @Override
    public void DanWei_XinZen(Context context, String name, String remark) {
        Kucun_Servise.DanWei_XinZen(context,name,remark);
    }

    @Override
    public void DanWei_BianJi(Context context, int id, String name, String remark) {
        Kucun_Servise.DanWei_BianJi(context,id,name,remark);
    }
    @Override
    public void DanWei_Delete(Context context, int id, String search) {
        Kucun_Servise.DanWei_Delete(context,id,search);
    }
    @Override
    public void RuKu_Guanli_List(Context context, int page, int p_number, String search, String shopid_s) {
        Kucun_Servise.RuKu_Guanli_List(context,page,p_number,search,shopid_s);
    }

    @Override
    public void RuKuDan_SaoMa_ChaXun(Context context, String barcode, String shopid) {
        Kucun_Servise.RuKuDan_SaoMa_ChaXun(context,barcode,shopid);
    }

    @Override
    public void RuKuDan_List(Context context, String shopid) {
        Kucun_Servise.RuKuDan_List(context,shopid);
    }

    @Override
    public void RuKuDan_CaiGou_List(Context context, int page, int p_number, String search, String shopid_s) {
        Kucun_Servise.RuKuDan_CaiGou_List(context,page,p_number,search,shopid_s);
    }

    @Override
    public void RuKuDan_ShuLiang_XiuGai(Context context, String id, int count, String shopid) {
        // id is a String here, while DiaoBoDan_ShuLiang_XiuGai and PanDianDan_Bianji take an int
        // id. Each is forwarded in the type received.
        Kucun_Servise.RuKuDan_ShuLiang_XiuGai(context,id,count,shopid);
    }

    @Override
    public void RuKuDan_TiJiao(Context context, int shopid, long time, String remark, int opid, JSONArray tjarr, String search) {
        // tjarr is passed on as the same JSONArray object, with no copy made here.
        Kucun_Servise.RuKuDan_TiJiao(context,shopid,time,remark,opid,tjarr,search);
    }
    @Override
    public void RuKu_XiangQing(Context context, int id, String search) {
        Kucun_Servise.RuKu_XiangQing(context,id,search);
    }

    @Override
    public void RuKuDan_Delete(Context context, String shopid) {
        Kucun_Servise.RuKuDan_Delete(context,shopid);
    }
    @Override
    public void RuKuDan_Delete_Single(Context context, int id, String shopid) {
        Kucun_Servise.RuKuDan_Delete_Single(context,id,shopid);
    }
    @Override
    public void RuKu_CaiGou_In(Context context, int page, int p_number, JSONObject json, String search) {
        Kucun_Servise.RuKu_CaiGou_In(context,page,p_number,json,search);
    }

    @Override
    public void RuKu_ShangPin_XuanZe(Context context, String search,String shopID, int op_flag, int p_number, String shopId_s) {
        Kucun_Servise.RuKu_ShangPin_XuanZe(context,search,shopID,op_flag,p_number,shopId_s);
    }
    @Override
    public void PanDian_List(Context context, String search,int page, int p_number, int op_flag, String shopId_s) {
        Kucun_Servise.PanDian_List(context,search,page,p_number,op_flag,shopId_s);
    }

    @Override
    public void PanDian_Details(Context context, int id,  int page, int p_number, int op_flag, String shopId_s) {
        Kucun_Servise.PanDian_Details(context,id,page,p_number,op_flag,shopId_s);
    }

    @Override
    public void PanDian_Unfinished_Details(Context context, int id, String search, String shopid, int page, int p_number, int op_flag, String shopId_s) {
        Kucun_Servise.PanDian_Unfinished_Details(context, id,search, shopid,page,p_number,op_flag,shopId_s);
    }

    @Override
    public void PanDian_Unfinished_Details_Status_Submit(Context context, int id, int status, double commodity_check_count_actual, String search) {
        // commodity_check_count_actual is a double and is forwarded without rounding.
        Kucun_Servise.PanDian_Unfinished_Details_Status_Submit(context, id,status,commodity_check_count_actual,search);
    }

    @Override
    public void PanDian_Unfinished_Submit(Context context, int id, String search) {
        Kucun_Servise.PanDian_Unfinished_Submit(context, id,search);
    }

    @Override
    public void PanDianDan_List(Context context, String search) {
        Kucun_Servise.PanDianDan_List(context,search);
    }

    @Override
    public void PanDianDan_SaoMa_ChaXun(Context context, String search, String shopid) {
        Kucun_Servise.PanDianDan_SaoMa_ChaXun(context,search,shopid);
    }

    @Override
    public void PanDianDan_Bianji(Context context, int id, int count, String shopid) {
        Kucun_Servise.PanDianDan_Bianji(context,id,count,shopid);
    }

    @Override
    public void PanDianDan_DeleteSingle(Context context, int id, String shopid) {
        Kucun_Servise.PanDianDan_DeleteSingle(context,id,shopid);
    }

    @Override
    public void PanDianDan_TiJiao(Context context, int shopid, int check_id, int op_flag, JSONArray json, String search) {
        // json is passed on as the same JSONArray object. shopid and check_id are both ints next
        // to each other, so a swap compiles silently.
        Kucun_Servise.PanDianDan_TiJiao(context,shopid,check_id,op_flag,json,search);
    }
    @Override
    public void PanDianDan_ShangPin_XuanZe(Context context, String search, String shopid_s, int page, int p_number) {
        Kucun_Servise.PanDianDan_ShangPin_XuanZe(context,search,shopid_s,page,p_number);
    }

    @Override
    public void PanDianDan_DeleteAll(Context context, String search) {
        Kucun_Servise.PanDianDan_DeleteAll(context,search);
    }
    @Override
    public void DiaoBo_List(Context context, int page, String search, int p_number, int op_flag, String shopid) {
        Kucun_Servise.DiaoBo_List(context, page,search,p_number,op_flag,shopid);
    }
    @Override
    public void DiaoBoDan_List(Context context,String shopid) {
        Kucun_Servise.DiaoBoDan_List(context,shopid);
    }
    @Override
    public void DiaoBoDan_SaoMa(Context context, String search, String shopid) {
        Kucun_Servise.DiaoBoDan_SaoMa(context,search,shopid);
    }

    @Override
    public void DiaoBoDan_ShuLiang_XiuGai(Context context, int id, int count, String shopid) {
        Kucun_Servise.DiaoBoDan_ShuLiang_XiuGai(context,id,count,shopid);
    }

    @Override
    public void DiaoBoDan_Delete_Single(Context context, int id, String shopid) {
        Kucun_Servise.DiaoBoDan_Delete_Single(context,id,shopid);
    }
    @Override
    public void DiaoBo_Choose_commodity(Context context, String search, int page, int p_number, String shopid,
                                        int store, int target_store, String shopid_s) {
        // store and target_store are adjacent ints, so swapping them compiles without complaint.
        // Keep the order matched with Kucun_Servise.
        Kucun_Servise.DiaoBo_Choose_commodity(context,search,page,p_number,shopid,store,target_store,shopid_s);
    }

    @Override
    public void DiaoBoDan_Empty(Context context, String shopid) {
        Kucun_Servise.DiaoBoDan_Empty(context,shopid);
    }

    @Override
    public void DiaoBo_Creat(Context context, int store, int target_store, JSONArray jsonArray) {
        // Same store then target_store order as DiaoBo_Choose_commodity. The JSONArray is handed
        // on without a copy.
        Kucun_Servise.DiaoBo_Creat(context,store,target_store,jsonArray);
    }

    @Override
    public void DiaoBo_Item_Details(Context context, int id, String shopid_s) {
        Kucun_Servise.DiaoBo_Item_Details(context,id,shopid_s);
    }

    @Override
    public void DiaoBo_Item_Operating(Context context, int op_flag, int form_id, String remark, String shopid_s) {
        Kucun_Servise.DiaoBo_Item_Operating(context,op_flag,form_id,remark,shopid_s);
    }
    @Override
    public void DiaoBo_Item_ReApply(Context context, int id, String shopid_s) {
        Kucun_Servise.DiaoBo_Item_ReApply(context,id,shopid_s);
    }
    @Override
    public void CaiGouDan_List(Context context, int page, int p_number, int op_flag, String search, String shopid) {
        Kucun_Servise.CaiGouDan_List(context,page,p_number,op_flag,search,shopid);
    }

    @Override
    public void CaiGouDan_Creat(Context context, int page, String search, long start, long end, long delievery_time, JSONArray jsonArray, String shopid) {
        Kucun_Servise.CaiGouDan_Creat(context,page,search,start,end,delievery_time,jsonArray,shopid);
    }

    @Override
    public void CaiGouDan_Single_Msg(Context context, int id, String shopid) {
        Kucun_Servise.CaiGouDan_Single_Msg(context,id,shopid);
    }

    @Override
    public void CaiGouDan_Change_Money(Context context, int procurement_id, int commodity_id, Long price, String shopID) {
        // price is a boxed Long and is handed on as is, so a null passes through this class
        // untouched. If the matching Kucun_Servise parameter is a primitive long, the unboxing
        // throws NullPointerException on this line.
        Kucun_Servise.CaiGouDan_Change_Money(context,procurement_id,commodity_id,price,shopID);
    }
    @Override
    public void GongYingShang_List(Context context, int page, int p_number, String shopid) {
        Kucun_Servise.GongYingShang_List(context,page,p_number,shopid);
    }
    @Override
    public void GongYingShang_Add(Context context, int id, String name, String contact_man, String phone, String address, String remark) {
        Kucun_Servise.GongYingShang_Add(context, id,name,contact_man,phone,address,remark);
    }
    @Override
    public void GongYingShang_Edit(Context context, int id, int supplier_id,String name, String contact_man, String phone, String address, String remark) {
        Kucun_Servise.GongYingShang_Edit(context, id,supplier_id,name,contact_man,phone,address,remark);
    }

    @Override
    public void GongYingShang_Single_Msg(Context context, int id, String shopid) {
        Kucun_Servise.GongYingShang_Single_Msg(context,id,shopid);
    }
    @Override
    public void ChaiFen_Creat(Context context, int target_commodity_id, int source_store, double source_count,
                              double target_count, String work, int operator_id, double loss, long chaifenshijian,
                              String reamrk, double actual_count, String op_flag,String shopid_s) {
        // op_flag is a String here, while the other methods take it as an int; it is passed on
        // unchanged. chaifenshijian goes as a long, and source_count, target_count, loss and
        // actual_count go as doubles, with no rounding in this class.
        Kucun_Servise.ChaiFen_Creat(context,target_commodity_id,source_store,source_count,target_count,work,operator_id,
                loss,chaifenshijian,reamrk,actual_count, op_flag,shopid_s);
    }

    @Override
    public void ChaiFen_List(Context context, int page,int p_number, String shopid) {
        Kucun_Servise.ChaiFen_List(context,page,p_number,shopid);
    }

    @Override
    public void ChaiFen_History(Context context, int id) {
        Kucun_Servise.ChaiFen_History(context,id);
    }
    @Override
    public void category_list(Context context) {
        Kucun_Servise.category_list(context);
    }

    @Override
    public void category_creat(Context context, int parent_id, String name, int order, String remark) {
        Kucun_Servise.category_creat(context,parent_id,name,order,remark);
    }

    @Override
    public void category_delete(Context context, int id, String search) {
        Kucun_Servise.category_delete(context,id,search);
    }

    @Override
    public void category_edit(Context context, int id, String name, int parent_id, int order, String remark) {
        // Note the order id, name, parent_id here, against parent_id, name in category_creat. Both
        // calls mirror their own signatures.
        Kucun_Servise.category_edit(context,id,name,parent_id,order,remark);
    }
    @Override
    public void norm_list(Context context, String search) {
        Kucun_Servise.norm_list(context,search);
    }

    @Override
    public void norm_creat(Context context, String name, String remark) {
        Kucun_Servise.norm_creat(context,name,remark);
    }

    @Override
    public void norm_delete(Context context, int id, String search) {
        Kucun_Servise.norm_delete(context,id,search);
    }

    @Override
    public void norm_edit(Context context, int id, String name, String remark) {
        Kucun_Servise.norm_edit(context,id,name,remark);
    }
    @Override
    public void norm_msg(Context context, int id, String search) {
        Kucun_Servise.norm_msg(context,id,search);
    }
    /**
     * The class has no fields, so there is nothing to set up, and the given context is not used.
     */
    @Override
    public void init(Context onjectContext) {

    }

}
