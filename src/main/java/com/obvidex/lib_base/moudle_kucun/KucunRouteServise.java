package com.obvidex.lib_base.moudle_kucun;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static entry points for the inventory module's operations. Every method resolves
 * IMoudle_Kucun_Servise through ARouter at call time and forwards its arguments unchanged, so
 * callers never depend on the implementing module directly. All methods return void, so any result
 * has to reach the caller through the service implementation, not through this class.
 */
public class KucunRouteServise {
    /**
     * 商品库-管理-list
     */
    public static void ShangPingKu_GuanLi_List(Context context, String name, int category, int page, int pageSize) {
        // The lookup runs on every call and its result is never stored here. When it yields null,
        // the method does nothing: no exception, no return value and no callback from this class.
        // Every method below follows this same rule, so a missing provider shows up only as a
        // request that never happens.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPingKu_GuanLi_List(context, name, category, page, pageSize);
        }
    }

    public static void SangPinKu_XinZen_HuoQuMenDian(Context context, String id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.SangPinKu_XinZen_HuoQuMenDian(context, id);
        }
    }

    /**
     * There are nineteen positional arguments, and several neighbours share a type (int, int, int;
     * String, String, String; double then String then double). Swapping two of them still compiles
     * and is passed through silently, so keep this order aligned with the service interface.
     * storeId is forwarded as the caller's own array; nothing here copies it.
     */
    public static void ShangPinKu_XinZen(Context context, String shop_id, int category_id, int brand_id, int norm_id,
                                         String name, String code, String bar_code, String spec_model,
                                         int under_min, int alert_max, int[] storeId, int checked, double novalue1,
                                         String note, double picking, String cover, String worth, String employ) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPinKu_XinZen(context, shop_id, category_id, brand_id, norm_id, name, code, bar_code, spec_model, under_min,
                    alert_max, storeId, checked, novalue1, note, picking, cover, worth, employ);
        }
    }

    /**
     * This takes the same argument list as ShangPinKu_XinZen, with id added first. The slot that
     * holds cover there holds upups here. The order must match the service interface exactly, for
     * the same reason as the create call.
     */
    public static void ShangPinKu_Edit(Context context, int id, String shop_id, int category_id, int brand_id, int norm_id,
                                       String name, String code, String bar_code, String spec_model,
                                       int under_min, int alert_max, int[] storeId, int checked, double novalue1,
                                       String note, double picking, String upups, String worth, String employ) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPinKu_Edit(context, id, shop_id, category_id, brand_id, norm_id,
                      name, code, bar_code, spec_model,
                     under_min, alert_max, storeId, checked, novalue1,
                      note, picking, upups, worth, employ);
        }
    }

    /**
     * Both identifiers are forwarded as given; no check is made here for a zero id or an empty
     * shop_id.
     */
    public static void ShangPinKu_GengGai_ChaXun(Context context, int id, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPinKu_GengGai_ChaXun(context, id, shop_id);
        }
    }

    public static void ShangPin_Search(Context context, int categoryId) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPin_Search(context, categoryId);
        }
    }

    //品牌
    public static void ShangPing_GuanLi_List(Context context, String name, int page, int pageSize, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPing_GuanLi_List(context, name, page, pageSize, shop_id);
        }
    }

    public static void PingPai_Get(Context context) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PingPai_Get(context);
        }
    }

    public static void PingPai_XinZen(Context context, String name, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PingPai_XinZen(context, name, shop_id);
        }
    }

    public static void PingPai_BianJi(Context context, int id, String name, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PingPai_BianJi(context, id, name, shop_id);
        }
    }

    public static void PingPai_Delete(Context context, int brand_id, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PingPai_Delete(context, brand_id, shop_id);
        }
    }

    //单位
    public static void Danwei_ListGet(Context context, String name) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.Danwei_ListGet(context, name);
        }
    }

    public static void DanWei_XinZen(Context context, String name, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DanWei_XinZen(context, name, shop_id);
        }
    }

    public static void DanWei_BianJi(Context context, int id, String name, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DanWei_BianJi(context, id, name, shop_id);
        }
    }

    public static void DanWei_Delete(Context context, int unit_id, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DanWei_Delete(context, unit_id, shop_id);
        }
    }

    //入库
    public static void RuKu_Guanli_List(Context context, int page, int pageSize, String shop_id, String keyword) {
        // Paging values are passed through unchecked. Whatever base the service expects for page
        // (0 or 1) applies unchanged.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKu_Guanli_List(context, page, pageSize, shop_id, keyword);
        }
    }

    /**
     * 入库单创建
     *
     * @param context
     * @param page
     * @param pageSize
     * @param shop_id
     * @param billNo
     */
    public static void RuKuDan_CaiGou_List(Context context, int page, int pageSize, String shop_id, String billNo) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_CaiGou_List(context, page, pageSize, shop_id, billNo);
        }
    }

    public static void RuKuDan_SaoMa_ChaXun(Context context, String shop_id, String billNo) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_SaoMa_ChaXun(context, shop_id, billNo);
        }
    }

    public static void RuKuDan_List(Context context, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_List(context, shop_id);
        }
    }

    /**
     * number is an int, so fractional quantities cannot be sent through this call.
     */
    public static void RuKuDan_ShuLiang_XiuGai(Context context, String keyId, int number, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_ShuLiang_XiuGai(context, keyId, number, shop_id);
        }
    }

    /**
     * in_time is a long and is forwarded untouched; no unit conversion happens here. items is the
     * caller's JSONArray instance, not a copy, so changes made to it after this call are not
     * isolated from the service.
     */
    public static void RuKuDan_TiJiao(Context context, int in_type, long in_time, String pay_type, int supplier_id, JSONArray items, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_TiJiao(context, in_type, in_time, pay_type, supplier_id, items, shop_id);
        }
    }

    /**
     * Takes only shop_id and no item id, unlike RuKuDan_Delete_Single below, which also takes an
     * id.
     */
    public static void RuKuDan_Delete(Context context, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_Delete(context, shop_id);
        }
    }

    public static void RuKuDan_Delete_Single(Context context, int id, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_Delete_Single(context, id, shop_id);
        }
    }

    /**
     * body is the caller's JSONObject instance, handed over without copying.
     */
    public static void RuKu_CaiGou_In(Context context, int supplier_id, int cart_id, JSONObject body, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKu_CaiGou_In(context, supplier_id, cart_id, body, shop_id);
        }
    }

    public static void RuKu_XiangQing(Context context, int serial_number, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKu_XiangQing(context, serial_number, shop_id);
        }
    }

    /**
     * Only pageSize is taken here, with no page argument. brandId and classId are Strings while
     * categoryId is an int, so do not swap them for one another.
     */
    public static void RuKu_ShangPin_XuanZe(Context context, String shop_id, String brandId, int pageSize, int categoryId, String classId) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKu_ShangPin_XuanZe(context, shop_id, brandId, pageSize, categoryId, classId);
        }
    }

    /**
     * 盘店list
     *
     * @param context
     * @param shop_id
     * @param page
     * @param pageSize
     * @param status   1=盘点中 2=待审核 3=审核通过 4=审核不通过
     */
    public static void PanDian_List(Context context, String shop_id, int page, int pageSize, int status, String date) {
        // The status codes listed above are forwarded as given; no range check is made here.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_List(context, shop_id, page, pageSize, status, date);
        }
    }

    /**
     * 盘店list--底表详情
     *
     * @param context    context
     * @param check_id   盘点单位ID
     * @param status     1=盘点中 2=待审核 3=审核通过 4=审核不通过
     * @param shop_id    店铺id
     */
    public static void PanDian_Details(Context context, int check_id, int status, int shop_id, int pageSize, String date) {
        // Unlike most methods in this class, shop_id is an int here rather than a String.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_Details(context, check_id, status, shop_id, pageSize, date);
        }
    }

    /**
     * 平板端操作
     *
     * @param context      context
     * @param id           盘点ID
     * @param check_key_id 盘点底表id
     * @param shop_id      店铺id
     */
    public static void PanDian_Unfinished_Details(Context context, int id, String check_key_id, String shop_id, int page, int pageSize, int status, String keyword) {
        // check_key_id is a String here, but PanDian_Unfinished_Details_Status_Submit takes it as
        // an int.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_Unfinished_Details(context, id, check_key_id, shop_id, page, pageSize, status, keyword);
        }
    }

    /**
     * 平板端操作--01状态修改
     *
     * @param context        context
     * @param check_key_id   盘点底表id
     * @param status         1=盘盈 2=盘亏 3=无变化
     * @param quantity_check 盘点数量
     * @param shop_id        店铺id
     */
    public static void PanDian_Unfinished_Details_Status_Submit(Context context, int check_key_id, int status, double quantity_check, String shop_id) {
        // quantity_check is a double here, but PanDianDan_Bianji takes its quantity_check as an
        // int.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_Unfinished_Details_Status_Submit(context, check_key_id, status, quantity_check, shop_id);
        }
    }

    /**
     * 平板端操作--03状态修改
     *
     * @param context 上下文
     * @param id      盘点表Id
     * @param shop_id 店铺id
     */
    public static void PanDian_Unfinished_Submit(Context context, int id, String shop_id) {

        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_Unfinished_Submit(context, id, shop_id);
        }

    }

    /**
     * 盘点扫码 单据list
     *
     * @param context ....
     * @param shop_id ....
     */
    public static void PanDianDan_List(Context context, String shop_id) {

        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_List(context, shop_id);
        }

    }

    /**
     * 盘点扫码单据 查询
     *
     * @param context    上下文
     * @param shop_id    店铺id
     * @param bar_code_s 扫码
     */
    public static void PanDianDan_SaoMa_ChaXun(Context context, String shop_id, String bar_code_s) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_SaoMa_ChaXun(context, shop_id, bar_code_s);
        }
    }

    /**
     * 盘点扫码edit
     *
     * @param context        上下文
     * @param list_id        list id
     * @param quantity_check 盘点数量
     * @param userId         店铺id
     */
    public static void PanDianDan_Bianji(Context context, int list_id, int quantity_check, String userId) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            // userId is passed in the last position, where the neighbouring methods pass shop_id.
            servise.PanDianDan_Bianji(context, list_id, quantity_check, userId);
        }
    }

    /**
     * 盘点 删除单个商品
     *
     * @param context 上下文
     * @param id      单个商品 的id
     * @param shop_id 店铺id
     */
    public static void PanDianDan_DeleteSingle(Context context, int id, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_DeleteSingle(context, id, shop_id);
        }
    }

    /**
     * 创建盘点单
     *
     * @param context    上下文
     * @param warehcheck 创建盘点单
     * @param frequency  得到最后的提交次数
     * @param status     1=盘点中 2=待审核 3=审核通过
     * @param body       盘点单的值
     * @param shop_id    店铺id
     */
    public static void PanDianDan_TiJiao(Context context, int warehcheck, int frequency, int status, JSONArray body, String shop_id) {
        // body is the caller's JSONArray, forwarded without copying. warehcheck, frequency and
        // status are three adjacent ints, so their order is not checked by the compiler.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_TiJiao(context, warehcheck, frequency, status, body, shop_id);
        }
    }

    /**
     * 盘点单 选择商品
     *
     * @param context    上下文
     * @param shop_id    店铺id
     * @param brand_id   品牌id
     * @param category_id 0
     * @param typeof_id    类别id
     */
    public static void PanDianDan_ShangPin_XuanZe(Context context, String shop_id, String brand_id, int category_id, int typeof_id) {
        // category_id and typeof_id are adjacent ints, so swapping them would go unnoticed at
        // compile time.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_ShangPin_XuanZe(context, shop_id, brand_id, category_id, typeof_id);
        }
    }

    /**
     * 清空list
     *
     * @param context ...
     * @param shop_id ...
     */
    public static void PanDianDan_DeleteAll(Context context, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_DeleteAll(context, shop_id);
        }
    }

    /**
     * 调拨管理
     *
     * @param context
     * @param shop_id
     * @param keyword
     */
    public static void DiaoBo_List(Context context, int type_on, String shop_id, int page, int pageSize, String keyword) {
        // type_on comes before shop_id here. The paging arguments follow shop_id, which differs
        // from the order used in RuKu_Guanli_List.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_List(context, type_on, shop_id, page, pageSize, keyword);
        }
    }

    /**
     * 调拨单list
     *
     * @param context
     * @param shop_id
     */
    public static void DiaoBoDan_List(Context context, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_List(context, shop_id);
        }
    }

    /**
     * 调拨 扫码
     *
     * @param context
     * @param shop_id
     * @param bar_code_s
     */
    public static void DiaoBoDan_SaoMa(Context context, String shop_id, String bar_code_s) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_SaoMa(context, shop_id, bar_code_s);
        }
    }

    /**
     * 调拨 扫码 输入数量
     *
     * @param context
     * @param list_id
     * @param quantity
     * @param shop_id
     */
    public static void DiaoBoDan_ShuLiang_XiuGai(Context context, int list_id, int quantity, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_ShuLiang_XiuGai(context, list_id, quantity, shop_id);
        }
    }

    /**
     * 调拨单 单个删除
     *
     * @param context
     * @param list_id
     * @param shop_id
     */
    public static void DiaoBoDan_Delete_Single(Context context, int list_id, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_Delete_Single(context, list_id, shop_id);
        }
    }

    /**
     * 调拨单 选择商品
     *
     * @param context
     * @param shop_id
     * @param page
     * @param pageSize
     * @param brand_id
     * @param category_id
     * @param typeof_id
     */
    public static void DiaoBo_Choose_commodity(Context context, String shop_id, int page, int pageSize, String brand_id, int category_id, int typeof_id, String date) {
        // Paging comes before the filters here, which is the opposite of
        // PanDianDan_ShangPin_XuanZe. There, brand_id, category_id and typeof_id are passed
        // without any paging.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Choose_commodity(context, shop_id, page, pageSize, brand_id, category_id, typeof_id, date);
        }
    }

    /**
     * 调拨单 清空
     *
     * @param context
     * @param shop_id
     */
    public static void DiaoBoDan_Empty(Context context, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_Empty(context, shop_id);
        }
    }

    /**
     * 调拨单 提交
     *
     * @param context
     * @param shop_id
     * @param out_shop_id
     * @param keyword
     */
    public static void DiaoBo_Creat(Context context, int shop_id, int out_shop_id, JSONArray keyword) {
        // shop_id and out_shop_id are both ints and sit next to each other, so a swapped pair
        // compiles silently. keyword is a JSONArray, the caller's own instance, not a copy.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Creat(context, shop_id, out_shop_id, keyword);
        }
    }

    /**
     * 调拨管理-详情
     *
     * @param context
     * @param shop_id
     * @param date
     */
    public static void DiaoBo_Item_Details(Context context, int shop_id, String date) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Item_Details(context, shop_id, date);
        }
    }

    /**
     * 调拨管理 添加
     *
     * @param context
     * @param shop_id
     * @param date
     * @param on_sale
     */
    public static void DiaoBo_Item_Operating(Context context, int shop_id, int date, String on_sale, String intevt_preward) {
        // date is an int in this method but a String in DiaoBo_Item_Details and
        // DiaoBo_Item_ReApply.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Item_Operating(context, shop_id, date, on_sale, intevt_preward);
        }
    }

    /**
     * 调拨管理-重拍操作
     *
     * @param context
     * @param shop_id
     * @param date
     */
    public static void DiaoBo_Item_ReApply(Context context, int shop_id, String date) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Item_ReApply(context, shop_id, date);
        }
    }

    /**
     * 采购-list
     *
     * @param context
     * @param shop_id
     * @param noteNo
     */
    public static void CaiGouDan_List(Context context, int page, int packageSize, int type, String shop_id, String noteNo) {
        // packageSize takes the position that pageSize holds in the other list calls.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.CaiGouDan_List(context, page, packageSize, type, shop_id, noteNo);
        }
    }

    /**
     * 采购-创建
     *
     * @param context
     * @param supplier_id
     * @param note
     * @param pay_type
     * @param actual_money
     * @param should_money
     * @param items
     * @param shop_id
     */
    public static void CaiGouDan_Creat(Context context, int supplier_id, String note, long pay_type, long actual_money, long should_money, JSONArray items, String shop_id) {
        // pay_type and both money values are longs and are forwarded without any scaling here.
        // actual_money and should_money sit next to each other, so their order must match the
        // interface. items is the caller's JSONArray instance.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.CaiGouDan_Creat(context, supplier_id, note, pay_type, actual_money, should_money, items, shop_id);
        }
    }

    /**
     * 采购-详情
     *
     * @param context
     * @param shop_id
     * @param keyword
     */
    public static void CaiGouDan_Single_Msg(Context context, int shop_id, String keyword) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.CaiGouDan_Single_Msg(context, shop_id, keyword);
        }
    }

    /**
     * 采购-批改
     *
     * @param context
     * @param act
     * @param list_id
     * @param shop_id
     * @param value
     */
    public static void CaiGouDan_Change_Money(Context context, int act, int list_id, Long shop_id, String value) {
        // shop_id is a boxed Long here, unlike the other methods, so it can be null by the time it
        // reaches the service.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.CaiGouDan_Change_Money(context, act, list_id, shop_id, value);
        }
    }

    /**
     * 供应商-list
     *
     * @param context
     * @param pageSize
     * @param shop_id
     */
    public static void GongYingShang_List(Context context, int page, int pageSize, String shop_id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.GongYingShang_List(context, page, pageSize, shop_id);
        }
    }

    /**
     * 供应商-添加
     *
     * @param context
     * @param shop_id
     * @param phone
     * @param address
     * @param note
     */
    public static void GongYingShang_Add(Context context, int shop_id, String name, String linkman, String phone, String address, String note) {
        // Four String arguments follow name in a row (linkman, phone, address, note). Only their
        // position tells them apart.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.GongYingShang_Add(context, shop_id, name, linkman, phone, address, note);
        }
    }

    /**
     * 供应商-修改编辑
     *
     * @param context
     * @param supplier_id
     * @param shop_id
     * @param name
     * @param linkman
     * @param phone
     * @param address
     * @param note
     */
    public static void GongYingShang_Edit(Context context, int supplier_id, int shop_id, String name, String linkman, String phone, String address, String note) {
        // This uses the same order as GongYingShang_Add with supplier_id placed first. supplier_id
        // and shop_id are adjacent ints.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.GongYingShang_Edit(context, supplier_id, shop_id, name, linkman, phone, address, note);
        }
    }

    /**
     * 供应商-详情
     *
     * @param context
     */
    public static void GongYingShang_Single_Msg(Context context, int shop_id, String data) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.GongYingShang_Single_Msg(context, shop_id, data);
        }
    }

    /**
     * Twelve positional arguments mix double, long, String and int. legal_preward is a long here,
     * but ChaiFen_History takes legal_preward as an int. The order must match the interface
     * exactly, because many neighbouring slots share a type.
     */
    public static void ChaiFen_Creat(Context context, int goods_id, int number, double normal_preward, double discount_preward, String lis_date, int stock_id, double cost_preward, long legal_preward, String preferential_preward, double money_preward, String terminal, String intevt_num) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ChaiFen_Creat(context, goods_id, number, normal_preward, discount_preward, lis_date, stock_id, cost_preward, legal_preward, preferential_preward, money_preward, terminal, intevt_num);
        }
    }

    public static void ChaiFen_List(Context context, int page, int pageSize, String terminal) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ChaiFen_List(context, page, pageSize, terminal);
        }
    }

    public static void ChaiFen_History(Context context, int legal_preward) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ChaiFen_History(context, legal_preward);
        }
    }


    public static void category_list(Context context) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.category_list(context);
        }
    }

    /**
     * categroyname_id and category_id are both ints and id is a String between them, so the
     * positions are the only safeguard.
     */
    public static void category_creat(Context context, int categroyname_id, String id, int category_id, String categoryName) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.category_creat(context, categroyname_id, id, category_id, categoryName);
        }
    }

    public static void category_delete(Context context, int source, String id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.category_delete(context, source, id);
        }
    }

    /**
     * types_id, classify_id and parent_id are all ints, separated only by flag. Swapping the last
     * two compiles silently.
     */
    public static void category_edit(Context context, int types_id, String flag, int classify_id, int parent_id, String name) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.category_edit(context, types_id, flag, classify_id, parent_id, name);
        }
    }

    public static void norm_list(Context context, String number) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_list(context, number);
        }
    }

    public static void norm_creat(Context context, String number, String size) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_creat(context, number, size);
        }
    }

    /**
     * number is a String here, as it is throughout the norm_ methods. stroeid is forwarded as
     * given.
     */
    public static void norm_delete(Context context, int stroeid, String number) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_delete(context, stroeid, number);
        }
    }

    public static void norm_edit(Context context, int size_id, String name, String size) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_edit(context, size_id, name, size);
        }
    }

    public  static void norm_msg( Context context, int stroeid, String  name){
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_msg(context, stroeid, name);
        }
    }

}
