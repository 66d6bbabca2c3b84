package com.obvidex.lib_base.moudle_home;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static facade over IMoudle_Home_Servise. Every method here follows one pattern: look up the
 * provider through ARouter, forward the arguments unchanged and in the same order, and return
 * nothing. Any result has to reach the caller through whatever channel the provider uses, never
 * through these methods. ARouter must be initialised before any method here is called.
 */
public class HomeRouteServise {

    public static void GetImageUrl(Context context) {
        // The provider is looked up again on every call, not cached in a field. A provider
        // registered or replaced after this class is loaded is therefore picked up on the next
        // call.
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        // When no provider is registered for the interface, navigation yields null and the call is
        // dropped silently: no exception, no callback, no log. Callers cannot tell a skipped
        // request from a sent one.
        if (moudle_home_servise != null) {
            moudle_home_servise.GetImageUrl(context);
        }
    }

    public static void GetJumpPage(Context context, int JumpType, int Item) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.GetJumpPage(context, JumpType, Item);
        }
    }

    /**
     * Tea Room
     */

    public static void TeaRoom_Creat(Context context, int shopId, String roomName, long roomCapacity, long roomPrice, String roomDesc, int roomType, long roomStatus, String roomImage) {
        // roomCapacity, roomPrice and roomStatus are all long, so the compiler will not catch a
        // swapped argument. Keep the order identical to the interface. This method takes an int
        // shopId, while TeaRoom_Updata takes a String roomId in the same position.
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Creat(context, shopId, roomName, roomCapacity, roomPrice, roomDesc, roomType, roomStatus, roomImage);
        }
    }

    public static void TeaRoom_Inquire_Single(Context context, int page, String keyword) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Inquire_Single(context, page, keyword);
        }
    }

    /**
     * page, pageSize and shopId are three ints in a row, so reordering them compiles and goes
     * unnoticed.
     */
    public static void TeaRoom_List_All(Context context, int page, int pageSize, int shopId, String keyword) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_List_All(context, page, pageSize, shopId, keyword);
        }
    }

    /**
     * roomId is a String here but an int in TeaRoom_Delete and TeaRoom_Cancel_Appointment. Callers
     * holding one form must convert before calling.
     */
    public static void TeaRoom_Updata(Context context, String roomId, String roomName, long roomCapacity, long roomPrice, String roomDesc, int roomType, long roomStatus, String roomImage) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Updata(context, roomId, roomName, roomCapacity, roomPrice, roomDesc, roomType, roomStatus, roomImage);
        }
    }

    public static void TeaRoom_Delete(Context context, int roomId, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Delete(context, roomId, token);
        }
    }

    public static void TeaRoom_Reservation(Context context, int page, String keyword, String startTime, int count, String endTime, String remark, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Reservation(context, page, keyword, startTime, count, endTime, remark, token);
        }
    }

    /**
     * reservationId and roomId are adjacent ints, so passing them in reverse order still compiles.
     */
    public static void TeaRoom_Cancel_Appointment(Context context, int reservationId, int roomId, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Cancel_Appointment(context, reservationId, roomId, token);
        }
    }

    /**
     * Five int or long values sit side by side, so argument order is the only guard against
     * mix-ups. remove is a long here but an int in TeaRoom_Order_List.
     */
    public static void TeaRoom_Reservation_Edit(Context context, int reservationStatus, int reservationId, int reservationPrice, String reservationNum, String reservationRemark, int reservationTime, long remove, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Reservation_Edit(context, reservationStatus, reservationId, reservationPrice, reservationNum, reservationRemark, reservationTime, remove, token);
        }
    }

    /**
     * remove is an int here, unlike the long taken by TeaRoom_Reservation_Edit.
     */
    public static void TeaRoom_Order_List(Context context, int remove, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Order_List(context, remove, token);
        }
    }

    /**
     * shopId comes before keyword and page here, whereas TeaRoom_List_All puts page and pageSize
     * first. Match the order of the method actually being called.
     */
    public static void TeaRoom_AllOrder_List(Context context, int shopId, String keyword, int page, int pageSize, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_AllOrder_List(context, shopId, keyword, page, pageSize, token);
        }
    }

    public static void TeaRoom_Show_Reservation_Msg(Context context, int reservationId) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Show_Reservation_Msg(context, reservationId);
        }
    }

    /**
     * The JSONArray is handed on as the same object. No copy is taken in this class.
     */
    public static void TeaRoomOrderNow(Context context, int reservationId, JSONArray reservationList) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomOrderNow(context, reservationId, reservationList);
        }
    }

    public static void TeaRoom_Choose_Customer(Context context, int rating, int customerId) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Choose_Customer(context, rating, customerId);
        }
    }

    /**
     * Cash and Go
     */
    public static void Checkout_Scan(Context context, String code, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_Scan(context, code, token);
        }
    }

    public static void Checkout_Goods_List(Context context, String categoryId, String brandId, int page, int pageSize, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_Goods_List(context, categoryId, brandId, page, pageSize, token);
        }
    }

    public static void Checkout_Goods_List_Delete(Context context, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_Goods_List_Delete(context, token);
        }
    }

    /**
     * This variant carries only the JSONObject. The _OrderNow variant below also takes a
     * reservationId and a token, and reaches a different provider method.
     */
    public static void TeaRoom_Reservation_StartTiming(Context context, JSONObject startTiming_Data) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Reservation_StartTiming(context, startTiming_Data);
        }
    }

    public static void TeaRoom_Reservation_StartTiming_OrderNow(Context context, int reservationId, JSONObject startTiming_Data, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Reservation_StartTiming_OrderNow(context, reservationId, startTiming_Data, token);
        }
    }

    public static void TeaRomm_Reservation_Settlement(Context context, int peopleCounts, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRomm_Reservation_Settlement(context, peopleCounts, token);
        }
    }


    /**
     * teaRoomGoodsIncrease is forwarded as the same JSONArray. The matching reduce call below
     * takes a single JSONObject instead.
     */
    public static void TeaRoom_Reservation_Add_Goods(Context context, int reservationId, JSONArray teaRoomGoodsIncrease) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Reservation_Add_Goods(context, reservationId, teaRoomGoodsIncrease);
        }
    }


    /**
     * The whole JSONObject is forwarded as is. Its expected keys are defined by the provider, not
     * here.
     */
    public static void TeaRoom_Reservation_Cut_Goods(Context context, JSONObject teaRoomReduceData) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Reservation_Cut_Goods(context, teaRoomReduceData);
        }
    }

    public static void TeaRoomReservationChangeDiscountType(Context context, JSONObject discountChangeJson) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomReservationChangeDiscountType(context, discountChangeJson);
        }
    }


    /**
     * The public name differs from the provider method it reaches (TeaRoomReservationPay). A
     * search for the facade name will not find the implementing side.
     */
    public static void TeaRoom_Reservation_Pay_Main(Context context, JSONObject Reservation_Pay_Main_Data) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomReservationPay(context, Reservation_Pay_Main_Data);
        }
    }


    public static void Checkout_ShoppingCart_List(Context context, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_ShoppingCart_List(context, token);
        }
    }

    /**
     * Same signature as Checkout_ShoppingCart_Change_price, but it reaches a different provider
     * method. The long passed third is named changePrice here and increasePrice there, so picking
     * the wrong method still compiles.
     */
    public static void Checkout_ShoppingCart_Change(Context context, int cartId, int addQuantity, long changePrice, long cartAmount, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_ShoppingCart_Change(context, cartId, addQuantity, changePrice, cartAmount, token);
        }
    }

    /**
     * Parallels Checkout_ShoppingCart_Change. Only the target method and the meaning of the third
     * long differ.
     */
    public static void Checkout_ShoppingCart_Change_price(Context context, int cartId, int addQuantity, long increasePrice, long cartAmount, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_ShoppingCart_Change_price(context, cartId, addQuantity, increasePrice, cartAmount, token);
        }
    }

    /**
     * Unlike every other method here, this one is not static. It needs a HomeRouteServise
     * instance, so a static-style call such as HomeRouteServise.Checkout_GoodsChoose_List(...)
     * will not compile.
     */
    public void Checkout_GoodsChoose_List(Context context, int shopId, String keyword, String categoryId, String brandId, int priceSort, Boolean selected, int page, int pageSize, int status) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_GoodsChoose_List(context, shopId, keyword, categoryId, brandId, priceSort, selected, page, pageSize, status);
        }
    }

    /**
     * selected is a boxed Boolean, so null can be passed through to the provider.
     * Checkout_GoodsChoose_List takes the same boxed type.
     */
    public static void Checkout_GoodsChoose_List_All(Context context, String keyword, String categoryId, Boolean selected, int page, int pageSize, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_GoodsChoose_List_All(context, keyword, categoryId, selected, page, pageSize, token);
        }
    }

    public static void Checkout_ShoppingCart_Delete_Single(Context context, int goodsID, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_ShoppingCart_Delete_Single(context, goodsID, token);
        }
    }


    /**
     * Identical parameter list to CheckoutOrderPending. The choice of method alone decides which
     * provider call runs, so check the name when editing call sites.
     */
    public static void Checkout_Order_Creat(Context context, String cartIdList, int PaymentMethod, int shopId, JSONArray orderType) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_Order_Creat(context, cartIdList, PaymentMethod, shopId, orderType);
        }
    }

    /**
     * See Checkout_Order_Creat. The arguments and their order are the same, and only the target
     * differs.
     */
    public static void CheckoutOrderPending(Context context, String cartIdList, int PaymentMethod, int shopId, JSONArray orderType) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckoutOrderPending(context, cartIdList, PaymentMethod, shopId, orderType);
        }
    }

    public static void ChekOut_Order_Details(Context context, int orderInfoId) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.ChekOut_Order_Details(context, orderInfoId);
        }
    }

    /**
     * Here the order is page, status, shopId, which differs from CunCha_List. Copying a call from
     * one to the other silently shifts the values.
     */
    public static void CheckOut_Order_List(Context context, int page, int status, int shopId, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOut_Order_List(context, page, status, shopId, token);
        }
    }

    public static void CheckOut_Order_Cancle(Context context, int id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOut_Order_Cancle(context, id, token);
        }
    }

    /**
     * The payment JSONObject is forwarded whole, with no checks here. Missing keys are only
     * noticed, if at all, by the provider.
     */
    public static void CheckOut_Order_Pay(Context context, JSONObject orderPayDate) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOut_Order_Pay(context, orderPayDate);
        }
    }

    public static void Delivery_Address_List(Context context, int page) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Delivery_Address_List(context, page);
        }
    }

    /**
     * page is taken even when creating an address. It is forwarded as is, between the context and
     * the name.
     */
    public static void Delivery_Address_Creat(Context context, int page, String name, String phone, String email, String checkout, int status, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Delivery_Address_Creat(context, page, name, phone, email, checkout, status, token);
        }
    }

    public static void Delivery_Address_Delete(Context context, int id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Delivery_Address_Delete(context, id, token);
        }
    }

    public static void Delivery_Address_SingleMsg(Context context, int id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Delivery_Address_SingleMsg(context, id, token);
        }
    }

    /**
     * id and page are adjacent ints, as are the trailing status and the ints before the strings.
     * Reversing id and page still compiles.
     */
    public static void Delivery_Address_Change(Context context, int id, int page, String name, String phone, String email, String checkout, int status, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Delivery_Address_Change(context, id, page, name, phone, email, checkout, status, token);
        }
    }

    public static void CheckOut_Order_Logistics_Information_Update(Context context, int id, String logisticsCompany, String trackingNumber) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOut_Order_Logistics_Information_Update(context, id, logisticsCompany, trackingNumber);
        }
    }

    /**
     * page, pageSize, shopId and status are four ints in a row. Keep this order, since
     * CheckOut_Order_List orders page, status and shopId differently.
     */
    public static void CunCha_List(Context context, int page, int pageSize, int shopId, int status, String keyword, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CunCha_List(context, page, pageSize, shopId, status, keyword, token);
        }
    }

    public static void CunCha_Add(Context context, int status, long addTime, JSONArray addList, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CunCha_Add(context, status, addTime, addList, token);
        }
    }

    /**
     * rating is passed where other CunCha calls pass a page. This call takes no paging value.
     */
    public static void CunCha_Msg(Context context, int rating, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CunCha_Msg(context, rating, token);
        }
    }

    /**
     * token and type are both Strings and come last in that order. Reversing them compiles and
     * forwards the wrong values.
     */
    public static void CunCha_QuCha(Context context, int page, int rating, JSONObject remark, String token, String type) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CunCha_QuCha(context, page, rating, remark, token, type);
        }
    }

    /**
     * code, token and type are three Strings in a row. The order must match the interface exactly.
     */
    public static void CunCha_QuCha_Code(Context context, String code, String token, String type) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CunCha_QuCha_Code(context, code, token, type);
        }
    }

    /**
     * 首页
     */
    //获取首页pop中的内容
    public static void ShouYe_Msg( Context context,int type, String keyWord) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.ShouYe_Msg(context,type, keyWord);
        }
    }

    public static void GetViewPagerImage(Context context,int type,int orientation){
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.GetViewPagerImage(context, type, orientation);
        }
    }
    /**
     * 获取消息通知列表
     */
    public static void GetMessageList(Context context,int id,String token){
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.GetMessageList(context,id,token);
        }
    }
    public static void OrderExceptionList(Context context,String token){
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.OrderExceptionList(context,token);
        }
    }
    public static void OrderExceptionListNum(Context context,String token){
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.OrderExceptionListNum(context,token);
        }
    }

    public static void Warning_List(Context context, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Warning_List(context,token);
        }
    }

    public static void Order_Status_List(Context context, int status, String orderNumber) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Order_Status_List(context,status,orderNumber);
        }
    }

    /**
     * Scan_Order and Scan_RoomReservation share one signature (int type, String code) but reach
     * separate provider methods.
     */
    public static void Scan_Order(Context context, int type, String code) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Scan_Order(context,type,code);
        }
    }

    public static void Scan_RoomReservation(Context context, int type, String code) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Scan_RoomReservation(context,type,code);
        }
    }

    public static void TeaRoomRecordPrint(Context context, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomRecordPrint(context,token);
        }
    }

    public static void CheckOutRecordPrint(Context context, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOutRecordPrint(context,token);
        }
    }

    /**
     * The whole JSONObject is forwarded as is, whatever its parameter name suggests. The provider
     * reads whatever keys it needs from it.
     */
    public static void TeaRoomDebtRepayment(Context context, JSONObject teaRommReservationId) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomDebtRepayment(context,teaRommReservationId);
        }
    }


    /**
     * The debt JSONObject is forwarded as the same object, with no copy or validation in this
     * class.
     */
    public static void CheckOutDebtRepayment(Context context, JSONObject debt) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOutDebtRepayment(context,debt);
        }
    }

    /**
     * The order is page, token, method, returnAmount. TeaRoomDebtRepaymentRecord below uses a
     * different layout, with page third and method last.
     */
    public static void CheckOutDebtRepaymentRecord(Context context, int page, String token, int method, int returnAmount) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOutDebtRepaymentRecord(context,page,token,method,returnAmount);
        }
    }


    /**
     * teaRoomId comes first and page third. Do not reuse argument lists from
     * CheckOutDebtRepaymentRecord.
     */
    public static void TeaRoomDebtRepaymentRecord(Context context, int teaRoomId, String remark, int page, int method) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomDebtRepaymentRecord(context,teaRoomId,remark,page,method);
        }
    }
}
