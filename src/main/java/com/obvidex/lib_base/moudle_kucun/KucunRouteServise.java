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
    public static void ShangPingKu_GuanLi_List(Context mContext, String keyword, int brand_id, int page, int size) {
        // The lookup runs on every call and its result is never stored here. When it yields null,
        // the method does nothing: no exception, no return value and no callback from this class.
        // Every method below follows this same rule, so a missing provider shows up only as a
        // request that never happens.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPingKu_GuanLi_List(mContext, keyword, brand_id, page, size);
        }
    }

    public static void SangPinKu_XinZen_HuoQuMenDian(Context mContext, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.SangPinKu_XinZen_HuoQuMenDian(mContext, token);
        }
    }

    /**
     * There are nineteen positional arguments, and several neighbours share a type (int, int, int;
     * String, String, String; double then String then double). Swapping two of them still compiles
     * and is passed through silently, so keep this order aligned with the service interface.
     * sids is forwarded as the caller's own array; nothing here copies it.
     */
    public static void ShangPinKu_XinZen(Context mContext, String title, int cid1, int cid2, int brandId,
                                         String image, String unit, String price0, String price,
                                         int price_vip, int commission, int[] sids, int norm_id, double norm_value,
                                         String qrcode, double warning, String info, String batch, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPinKu_XinZen(mContext, title, cid1, cid2, brandId, image, unit, price0, price, price_vip,
                    commission, sids, norm_id, norm_value, qrcode, warning, info, batch, token);
        }
    }

    /**
     * This takes the same argument list as ShangPinKu_XinZen, with id added first. The order must
     * match the service interface exactly, for the same reason as the create call.
     */
    public static void ShangPinKu_Edit(Context mContext, int id, String title, int cid1, int cid2, int brandId,
                                       String image, String unit, String price0, String price,
                                       int price_vip, int commission, int[] sids, int norm_id, double norm_value,
                                       String qrcode, double warning, String info, String batch, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPinKu_Edit(mContext, id, title, cid1, cid2, brandId,
                      image, unit, price0, price,
                     price_vip, commission, sids, norm_id, norm_value,
                      qrcode, warning, info, batch, token);
        }
    }

    /**
     * Both identifiers are forwarded as given; no check is made here for a zero id or an empty
     * token.
     */
    public static void ShangPinKu_GengGai_ChaXun(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPinKu_GengGai_ChaXun(mContext, id, token);
        }
    }

    public static void ShangPin_Search(Context mContext, int id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPin_Search(mContext, id);
        }
    }

    //品牌
    public static void ShangPing_GuanLi_List(Context mContext, String keyword, int page, int size, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ShangPing_GuanLi_List(mContext, keyword, page, size, token);
        }
    }

    public static void PingPai_Get(Context mContext) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PingPai_Get(mContext);
        }
    }

    public static void PingPai_XinZen(Context mContext, String name, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PingPai_XinZen(mContext, name, token);
        }
    }

    public static void PingPai_BianJi(Context mContext, int id, String name, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PingPai_BianJi(mContext, id, name, token);
        }
    }

    public static void PingPai_Delete(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PingPai_Delete(mContext, id, token);
        }
    }

    //单位
    public static void Danwei_ListGet(Context mContext, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.Danwei_ListGet(mContext, token);
        }
    }

    public static void DanWei_XinZen(Context mContext, String name, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DanWei_XinZen(mContext, name, token);
        }
    }

    public static void DanWei_BianJi(Context mContext, int id, String name, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DanWei_BianJi(mContext, id, name, token);
        }
    }

    public static void DanWei_Delete(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DanWei_Delete(mContext, id, token);
        }
    }

    //入库
    public static void RuKu_Guanli_List(Context mContext, int page, int size, String keyword, String token) {
        // Paging values are passed through unchecked. Whatever base the service expects for page
        // (0 or 1) applies unchanged.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKu_Guanli_List(mContext, page, size, keyword, token);
        }
    }

    /**
     * 入库单创建
     *
     * @param mContext
     * @param page
     * @param size
     * @param keyword
     * @param token
     */
    public static void RuKuDan_CaiGou_List(Context mContext, int page, int size, String keyword, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_CaiGou_List(mContext, page, size, keyword, token);
        }
    }

    public static void RuKuDan_SaoMa_ChaXun(Context mContext, String code, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_SaoMa_ChaXun(mContext, code, token);
        }
    }

    public static void RuKuDan_List(Context mContext, String empty) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_List(mContext, empty);
        }
    }

    /**
     * num is an int, so fractional quantities cannot be sent through this call.
     */
    public static void RuKuDan_ShuLiang_XiuGai(Context mContext, String id, int num, String empty) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_ShuLiang_XiuGai(mContext, id, num, empty);
        }
    }

    /**
     * total_amount is a long and is forwarded untouched; no unit conversion happens here. goods is
     * the caller's JSONArray instance, not a copy, so changes made to it after this call are not
     * isolated from the service.
     */
    public static void RuKuDan_TiJiao(Context mContext, int sid, long total_amount, String purchaser, int supplier_id, JSONArray goods, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_TiJiao(mContext, sid, total_amount, purchaser, supplier_id, goods, token);
        }
    }

    /**
     * Takes only token and no item id, unlike RuKuDan_Delete_Single below, which also takes an
     * id.
     */
    public static void RuKuDan_Delete(Context mContext, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_Delete(mContext, token);
        }
    }

    public static void RuKuDan_Delete_Single(Context mContext, int id, String empty) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKuDan_Delete_Single(mContext, id, empty);
        }
    }

    /**
     * goods is the caller's JSONObject instance, handed over without copying.
     */
    public static void RuKu_CaiGou_In(Context mContext, int id, int type, JSONObject goods, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKu_CaiGou_In(mContext, id, type, goods, token);
        }
    }

    public static void RuKu_XiangQing(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKu_XiangQing(mContext, id, token);
        }
    }

    /**
     * cid2 and token are Strings while size is an int, so do not swap them for one another.
     */
    public static void RuKu_ShangPin_XuanZe(Context mContext, String keyword, String cid2, int page, int size, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.RuKu_ShangPin_XuanZe(mContext, keyword, cid2, page, size, token);
        }
    }

    /**
     * 盘店list
     *
     * @param mContext
     * @param keyword
     * @param status   1=盘点中 2=待审核 3=审核通过 4=审核不通过
     * @param page
     * @param size
     */
    public static void PanDian_List(Context mContext, String keyword, int status, int page, int size, String token) {
        // The status codes listed above are forwarded as given; no range check is made here.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_List(mContext, keyword, status, page, size, token);
        }
    }

    /**
     * 盘店list--底表详情
     *
     * @param mContext    context
     * @param id   盘点单位ID
     * @param status     1=盘点中 2=待审核 3=审核通过 4=审核不通过
     * @param page
     */
    public static void PanDian_Details(Context mContext, int id, int status, int page, int size, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_Details(mContext, id, status, page, size, token);
        }
    }

    /**
     * 平板端操作
     *
     * @param mContext      context
     * @param id           盘点ID
     * @param keyword
     * @param qrcode
     */
    public static void PanDian_Unfinished_Details(Context mContext, int id, String keyword, String qrcode, int status, int page, int size, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_Unfinished_Details(mContext, id, keyword, qrcode, status, page, size, token);
        }
    }

    /**
     * 平板端操作--01状态修改
     *
     * @param mContext        context
     * @param id   盘点底表id
     * @param status         1=盘盈 2=盘亏 3=无变化
     * @param num 盘点数量
     * @param info
     */
    public static void PanDian_Unfinished_Details_Status_Submit(Context mContext, int id, int status, double num, String info) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_Unfinished_Details_Status_Submit(mContext, id, status, num, info);
        }
    }

    /**
     * 平板端操作--03状态修改
     *
     * @param mContext 上下文
     * @param id      盘点表Id
     * @param token
     */
    public static void PanDian_Unfinished_Submit(Context mContext, int id, String token) {

        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDian_Unfinished_Submit(mContext, id, token);
        }

    }

    /**
     * 盘点扫码 单据list
     *
     * @param mContext ....
     * @param token ....
     */
    public static void PanDianDan_List(Context mContext, String token) {

        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_List(mContext, token);
        }

    }

    /**
     * 盘点扫码单据 查询
     *
     * @param mContext    上下文
     * @param qrcode    扫码
     * @param token
     */
    public static void PanDianDan_SaoMa_ChaXun(Context mContext, String qrcode, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_SaoMa_ChaXun(mContext, qrcode, token);
        }
    }

    /**
     * 盘点扫码edit
     *
     * @param mContext        上下文
     * @param id        list id
     * @param checked 盘点数量
     * @param empty
     */
    public static void PanDianDan_Bianji(Context mContext, int id, int checked, String empty) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_Bianji(mContext, id, checked, empty);
        }
    }

    /**
     * 盘点 删除单个商品
     *
     * @param mContext 上下文
     * @param id      单个商品 的id
     * @param empty
     */
    public static void PanDianDan_DeleteSingle(Context mContext, int id, String empty) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_DeleteSingle(mContext, id, empty);
        }
    }

    /**
     * 创建盘点单
     *
     * @param mContext    上下文
     * @param shop_id
     * @param cate
     * @param end_at
     * @param goods_id_array       盘点单的值
     * @param token
     */
    public static void PanDianDan_TiJiao(Context mContext, int shop_id, int cate, int end_at, JSONArray goods_id_array, String token) {
        // goods_id_array is the caller's JSONArray, forwarded without copying. shop_id, cate and
        // end_at are three adjacent ints, so their order is not checked by the compiler.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_TiJiao(mContext, shop_id, cate, end_at, goods_id_array, token);
        }
    }

    /**
     * 盘点单 选择商品
     *
     * @param mContext    上下文
     * @param keyword
     * @param cid2   类别id
     * @param page
     * @param size
     */
    public static void PanDianDan_ShangPin_XuanZe(Context mContext, String keyword, String cid2, int page, int size) {
        // page and size are adjacent ints, so swapping them would go unnoticed at
        // compile time.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_ShangPin_XuanZe(mContext, keyword, cid2, page, size);
        }
    }

    /**
     * 清空list
     *
     * @param mContext ...
     * @param Empty ...
     */
    public static void PanDianDan_DeleteAll(Context mContext, String Empty) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.PanDianDan_DeleteAll(mContext, Empty);
        }
    }

    /**
     * 调拨管理
     *
     * @param mContext
     * @param keyword
     * @param token
     */
    public static void DiaoBo_List(Context mContext, int status, String keyword, int page, int size, String token) {
        // status comes before keyword here. The paging arguments follow keyword, which differs
        // from the order used in RuKu_Guanli_List.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_List(mContext, status, keyword, page, size, token);
        }
    }

    /**
     * 调拨单list
     *
     * @param mContext
     * @param Empty
     */
    public static void DiaoBoDan_List(Context mContext, String Empty) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_List(mContext, Empty);
        }
    }

    /**
     * 调拨 扫码
     *
     * @param mContext
     * @param code
     * @param token
     */
    public static void DiaoBoDan_SaoMa(Context mContext, String code, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_SaoMa(mContext, code, token);
        }
    }

    /**
     * 调拨 扫码 输入数量
     *
     * @param mContext
     * @param id
     * @param num
     * @param empty
     */
    public static void DiaoBoDan_ShuLiang_XiuGai(Context mContext, int id, int num, String empty) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_ShuLiang_XiuGai(mContext, id, num, empty);
        }
    }

    /**
     * 调拨单 单个删除
     *
     * @param mContext
     * @param id
     * @param empty
     */
    public static void DiaoBoDan_Delete_Single(Context mContext, int id, String empty) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_Delete_Single(mContext, id, empty);
        }
    }

    /**
     * 调拨单 选择商品
     *
     * @param mContext
     * @param keyword
     * @param sidOut
     * @param sidIn
     * @param cid2
     * @param page
     * @param size
     */
    public static void DiaoBo_Choose_commodity(Context mContext, String keyword, int sidOut, int sidIn, String cid2, int page, int size, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Choose_commodity(mContext, keyword, sidOut, sidIn, cid2, page, size, token);
        }
    }

    /**
     * 调拨单 清空
     *
     * @param mContext
     * @param token
     */
    public static void DiaoBoDan_Empty(Context mContext, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBoDan_Empty(mContext, token);
        }
    }

    /**
     * 调拨单 提交
     *
     * @param mContext
     * @param sidOut
     * @param sidIn
     * @param goods
     */
    public static void DiaoBo_Creat(Context mContext, int sidOut, int sidIn, JSONArray goods) {
        // sidOut and sidIn are both ints and sit next to each other, so a swapped pair compiles
        // silently. goods is a JSONArray, the caller's own instance, not a copy.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Creat(mContext, sidOut, sidIn, goods);
        }
    }

    /**
     * 调拨管理-详情
     *
     * @param mContext
     * @param id
     * @param token
     */
    public static void DiaoBo_Item_Details(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Item_Details(mContext, id, token);
        }
    }

    /**
     * 调拨管理 添加
     *
     * @param mContext
     * @param id
     * @param status
     * @param reason
     */
    public static void DiaoBo_Item_Operating(Context mContext, int id, int status, String reason, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Item_Operating(mContext, id, status, reason, token);
        }
    }

    /**
     * 调拨管理-重拍操作
     *
     * @param mContext
     * @param id
     * @param token
     */
    public static void DiaoBo_Item_ReApply(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.DiaoBo_Item_ReApply(mContext, id, token);
        }
    }

    /**
     * 采购-list
     *
     * @param mContext
     * @param keyword
     * @param token
     */
    public static void CaiGouDan_List(Context mContext, int status, int page, int size, String keyword, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.CaiGouDan_List(mContext, status, page, size, keyword, token);
        }
    }

    /**
     * 采购-创建
     *
     * @param mContext
     * @param supplier_id
     * @param username
     * @param total_amount
     * @param unpaid
     * @param paid
     * @param goods
     * @param token
     */
    public static void CaiGouDan_Creat(Context mContext, int supplier_id, String username, long total_amount, long unpaid, long paid, JSONArray goods, String token) {
        // total_amount and both money values are longs and are forwarded without any scaling here.
        // unpaid and paid sit next to each other, so their order must match the interface. goods
        // is the caller's JSONArray instance.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.CaiGouDan_Creat(mContext, supplier_id, username, total_amount, unpaid, paid, goods, token);
        }
    }

    /**
     * 采购-详情
     *
     * @param mContext
     * @param id
     * @param token
     */
    public static void CaiGouDan_Single_Msg(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.CaiGouDan_Single_Msg(mContext, id, token);
        }
    }

    /**
     * 采购-批改
     *
     * @param mContext
     * @param id
     * @param supplier_id
     * @param last_paid
     * @param token
     */
    public static void CaiGouDan_Change_Money(Context mContext, int id, int supplier_id, Long last_paid, String token) {
        // last_paid is a boxed Long here, unlike the other methods, so it can be null by the time
        // it reaches the service.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.CaiGouDan_Change_Money(mContext, id, supplier_id, last_paid, token);
        }
    }

    /**
     * 供应商-list
     *
     * @param mContext
     * @param size
     * @param token
     */
    public static void GongYingShang_List(Context mContext, int page, int size, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.GongYingShang_List(mContext, page, size, token);
        }
    }

    /**
     * 供应商-添加
     *
     * @param mContext
     * @param brand_id
     * @param phone
     * @param address
     * @param token
     */
    public static void GongYingShang_Add(Context mContext, int brand_id, String name, String username, String phone, String address, String token) {
        // Four String arguments follow name in a row (username, phone, address, token). Only their
        // position tells them apart.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.GongYingShang_Add(mContext, brand_id, name, username, phone, address, token);
        }
    }

    /**
     * 供应商-修改编辑
     *
     * @param mContext
     * @param id
     * @param brand_id
     * @param name
     * @param username
     * @param phone
     * @param address
     * @param token
     */
    public static void GongYingShang_Edit(Context mContext, int id, int brand_id, String name, String username, String phone, String address, String token) {
        // This uses the same order as GongYingShang_Add with id placed first. id and brand_id are
        // adjacent ints.
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.GongYingShang_Edit(mContext, id, brand_id, name, username, phone, address, token);
        }
    }

    /**
     * 供应商-详情
     *
     * @param mContext
     */
    public static void GongYingShang_Single_Msg(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.GongYingShang_Single_Msg(mContext, id, token);
        }
    }

    /**
     * Twelve positional arguments mix double, long, String and int. The order must match the
     * interface exactly, because many neighbouring slots share a type.
     */
    public static void ChaiFen_Creat(Context mContext, int goodsId, int history_goods_id, double num, double to_num, String unit, int norm_id, double norm_value, long price, String name, double warning, String info, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ChaiFen_Creat(mContext, goodsId, history_goods_id, num, to_num, unit, norm_id, norm_value, price, name, warning, info, token);
        }
    }

    public static void ChaiFen_List(Context mContext, int page, int size, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ChaiFen_List(mContext, page, size, token);
        }
    }

    public static void ChaiFen_History(Context mContext, int id) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.ChaiFen_History(mContext, id);
        }
    }


    public static void category_list(Context mContext) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.category_list(mContext);
        }
    }

    /**
     * pid and type are both ints and name is a String between them, so the
     * positions are the only safeguard.
     */
    public static void category_creat(Context mContext, int pid, String name, int type, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.category_creat(mContext, pid, name, type, token);
        }
    }

    public static void category_delete(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.category_delete(mContext, id, token);
        }
    }

    /**
     * pid, category_id and id are all ints, separated only by name. Swapping the last
     * two compiles silently.
     */
    public static void category_edit(Context mContext, int pid, String name, int category_id, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.category_edit(mContext, pid, name, category_id, id, token);
        }
    }

    public static void norm_list(Context mContext, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_list(mContext, token);
        }
    }

    public static void norm_creat(Context mContext, String guige, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_creat(mContext, guige, token);
        }
    }

    /**
     * id is forwarded as given.
     */
    public static void norm_delete(Context mContext, int id, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_delete(mContext, id, token);
        }
    }

    public static void norm_edit(Context mContext, int id, String name, String token) {
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_edit(mContext, id, name, token);
        }
    }

    public  static void norm_msg( Context mContext, int norm_id, String  empty){
        IMoudle_Kucun_Servise servise = ARouter.getInstance().navigation(IMoudle_Kucun_Servise.class);
        if (servise != null) {
            servise.norm_msg(mContext, norm_id, empty);
        }
    }

}
