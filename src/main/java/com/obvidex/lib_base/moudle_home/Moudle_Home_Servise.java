package com.obvidex.lib_base.moudle_home;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Forwards each call to the static method of the same name on Home_Servise. No method here checks,
 * converts or reorders its arguments. Nulls, zeros and negative page values reach Home_Servise
 * exactly as given, and anything it throws reaches the caller unchanged. Some parameter names here
 * differ from the interface; only position carries meaning.
 */
public class Moudle_Home_Servise implements IMoudle_Home_Servise {
    /**
     * ARouter calls init when it builds this provider. Every method only delegates to static
     * Home_Servise calls, so there is no instance state to prepare, and the Context passed here is
     * not kept.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void GetImageUrl(Context context) {
        Home_Servise.GetImageUrl(context);
    }

    @Override
    public void GetJumpPage(Context context, int ProductId, int OrderType) {
        // The third int fills the interface's type slot and is passed on third, whatever it is
        // called here.
        Home_Servise.GetJumpPage(context,ProductId,OrderType);
    }

    @Override
    public void TeaRoom_Creat(Context context, int ProductId, String RoomName,
                              long TerraceItemId,
                              long CustomerId, String onlineBookCode,
                              int ellipsisSide, long Price, String chuan) {
        Home_Servise.TeaRoom_Creat(context,ProductId,RoomName,
                TerraceItemId,
                CustomerId, onlineBookCode,
                ellipsisSide, Price, chuan);
    }

    @Override
    public void TeaRoom_Inquire_Single(Context context, int ProductId, String onlineBookCode) {
        Home_Servise.TeaRoom_Inquire_Single(context,ProductId,onlineBookCode);
    }

    @Override
    public void TeaRoom_List_All(Context context, int id, int PageIndex, int PageSize, String TerraceShopId) {
        Home_Servise.TeaRoom_List_All(context,id,PageIndex,PageSize,TerraceShopId);
    }

    @Override
    public void TeaRoom_Updata(Context context, String onlineBookCode,String chuan,
                               long Price, long TerraceItemImageId, String RoomName, int ellipsisSide,
                               long CustomerId, String TerraceItemId) {
        Home_Servise.TeaRoom_Updata(context,onlineBookCode,chuan,
                Price,TerraceItemImageId,RoomName,ellipsisSide,
                CustomerId,TerraceItemId                );
    }

    @Override
    public void TeaRoom_Delete(Context context, int ProductId, String onlineBookCode) {
        Home_Servise.TeaRoom_Delete(context,ProductId,onlineBookCode);
    }

    @Override
    public void TeaRoom_Reservation(Context context, int id, String chuan,
                                    String onlineBookCode,
                                    int ProductId, String ellipsisSide,
                                    String ReservationTime,
                                    String WeChatPayCode
                                    ) {
        Home_Servise.TeaRoom_Reservation(context,id,chuan,
                onlineBookCode,
                ProductId,ellipsisSide,
                ReservationTime,
                WeChatPayCode
                );
    }

    @Override
    public void TeaRoom_Cancel_Appointment(Context context, int id, int ProductId, String onlineBookCode) {
        Home_Servise.TeaRoom_Cancel_Appointment(context,id,ProductId,onlineBookCode);
    }

    @Override
    public void TeaRoom_Reservation_Edit(Context context, int id, int ProductId,
                                         int PageIndex, String chuan,
                                         String onlineBookCode, int ellipsisSide,
                                         long CustomerId, String TerraceItemId) {
        Home_Servise.TeaRoom_Reservation_Edit(context,id,ProductId,
                PageIndex,chuan,
                onlineBookCode,ellipsisSide,
                CustomerId,TerraceItemId);
    }

    @Override
    public void TeaRoom_Order_List(Context context, int ProductId, String TerraceShopId) {
        Home_Servise.TeaRoom_Order_List(context,ProductId,TerraceShopId);
    }

    @Override
    public void TeaRoom_AllOrder_List(Context context, int id, String onlineBookCode, int PageIndex, int OrderType,
                                      String TerraceShopId) {
        Home_Servise.TeaRoom_AllOrder_List(context,id,onlineBookCode,
                PageIndex,OrderType,TerraceShopId);
    }

    @Override
    public void TeaRoom_Show_Reservation_Msg(Context context, int ProductId) {
        Home_Servise.TeaRoom_Show_Reservation_Msg(context,ProductId);
    }

    @Override
    public void TeaRoomOrderNow(Context context,
                                int ProductId, JSONArray onlineBookArray) {
        Home_Servise.TeaRoomOrderNow(context,ProductId,onlineBookArray);
    }

    @Override
    public void TeaRoom_Choose_Customer(Context context, int id, int OrderType) {
        Home_Servise.TeaRoom_Choose_Customer(context,id,OrderType);
    }

    @Override
    public void Checkout_Scan(Context context, String Keyword, String TerraceShopId) {
        Home_Servise.Checkout_Scan(context,Keyword,TerraceShopId);
    }

    @Override
    public void Checkout_Goods_List(Context context,String chuan,
                                    String ellipsisSide, int PageIndex,
                                    int ProductId, String onlineBookCode) {
        Home_Servise.Checkout_Goods_List(context,chuan,
                ellipsisSide,PageIndex,ProductId,onlineBookCode);
    }

    @Override
    public void Checkout_Goods_List_Delete(Context context, String idCollection) {
        // The interface's onlineBookCode value arrives here as idCollection and is passed on
        // unchanged.
        Home_Servise.Checkout_Goods_List_Delete(context,idCollection);
    }

    @Override
    public void TeaRoom_Reservation_StartTiming(Context context, JSONObject jsonObject) {
        Home_Servise.TeaRoom_Reservation_StartTiming(context,jsonObject);
    }

    @Override
    public void TeaRoom_Reservation_StartTiming_OrderNow(Context context, int ProductId, JSONObject jsonObject,
                                                         String TerraceShopId) {
        // The int is the interface's id and the last String its onlineBookCode. They go on in
        // those positions under the names ProductId and TerraceShopId.
        Home_Servise.TeaRoom_Reservation_StartTiming_OrderNow(context,ProductId,jsonObject,TerraceShopId);
    }

    @Override
    public void TeaRomm_Reservation_Settlement(Context context,int ProductId,String TerraceShopId) {
        // ProductId holds the interface's id and TerraceShopId its onlineBookCode.
        Home_Servise.TeaRomm_Reservation_Settlement(context,ProductId,TerraceShopId);
    }

    @Override
    public void TeaRoom_Reservation_Add_Goods(Context context, int ProductId,
                                              JSONArray onlineBookArray) {
        Home_Servise.TeaRoom_Reservation_Add_Goods(context,ProductId,onlineBookArray);
    }

    @Override
    public void TeaRoom_Reservation_Cut_Goods(Context context, JSONObject jsonObject) {
        Home_Servise.TeaRoom_Reservation_Cut_Goods(context,jsonObject);
    }

    @Override
    public void TeaRoomReservationChangeDiscountType(Context context,
                                                     JSONObject jsonObject) {
        Home_Servise.TeaRoomReservationChangeDiscountType(context,jsonObject);
    }

    @Override
    public void TeaRoomReservationPay(Context context, JSONObject jsonObject) {
        Home_Servise.TeaRoomReservationPay(context,jsonObject);
    }

    @Override
    public void Checkout_ShoppingCart_List(Context context, String TerraceShopId) {
        Home_Servise.Checkout_ShoppingCart_List(context,TerraceShopId);
    }

    @Override
    public void Checkout_ShoppingCart_Change(Context context, int id, int ProductId,
                                             long cost, long checkoutAmount, String TerraceShopId
    ) {
        // cost and checkoutAmount fill the interface's TerraceItemImageId and TerraceItemId slots.
        // Both stay long and keep that order.
        Home_Servise.Checkout_ShoppingCart_Change(context,id,ProductId,
                cost,checkoutAmount,TerraceShopId);
    }

    @Override
    public void Checkout_ShoppingCart_Change_price(Context context, int id, int ProductId,
                                                   long cost, long costPrice, String TerraceShopId) {
        // cost and costPrice carry the interface's TerraceItemImageId and TerraceItemId, in that
        // order.
        Home_Servise.Checkout_ShoppingCart_Change_price(context,id,ProductId,
                cost,costPrice,TerraceShopId);
    }

    @Override
    public void Checkout_GoodsChoose_List(Context context, int id, String TerraceShopId, String onlineBookCode,
                                          String IdCollection, int PageIndex, Boolean EnableCrushedZero,
                                          int ProductId, int CategoryId, int ShelvesId) {
        Home_Servise.Checkout_GoodsChoose_List(context,id,TerraceShopId,
                onlineBookCode,IdCollection,PageIndex,
                EnableCrushedZero,ProductId,CategoryId,ShelvesId
        );
    }

    @Override
    public void Checkout_GoodsChoose_List_All(Context context, String TerraceShopId,
                                              String onlineBookCode, Boolean EnableCrushedZero, int Id, int PageIndex,
                                              String IdCollection) {
        Home_Servise.Checkout_GoodsChoose_List_All(context,TerraceShopId,onlineBookCode,
                EnableCrushedZero,Id,PageIndex,IdCollection);
    }

    @Override
    public void Checkout_ShoppingCart_Delete_Single(Context context, int ProductId, String TerraceShopId) {
        Home_Servise.Checkout_ShoppingCart_Delete_Single(context,ProductId,TerraceShopId);
    }

    @Override
    public void Checkout_Order_Creat(Context context, String Document, int ProductId,
                                     int rxjIntergral, JSONArray shoppingCartIds) {
        // Document is the interface's TerraceShopId and shoppingCartIds its TerraceItemALLId. The
        // same JSONArray object is handed on, so changes made to it downstream are visible to the
        // caller.
        Home_Servise.Checkout_Order_Creat(context,Document,ProductId,
                rxjIntergral,shoppingCartIds);
    }

    @Override
    public void CheckoutOrderPending(Context context, String Document, int ProductId, int rxjIntergral,
                                     JSONArray shoppingCartIds) {
        // Slots map as in order creation: Document is TerraceShopId and shoppingCartIds is
        // TerraceItemALLId.
        Home_Servise.CheckoutOrderPending(context,Document,ProductId
                ,rxjIntergral,shoppingCartIds);
    }

    @Override
    public void ChekOut_Order_Details(Context context, int ProductId) {
        Home_Servise.ChekOut_Order_Details(context,ProductId);
    }

    @Override
    public void CheckOut_Order_List(Context context, int ProductId, int CustomerId, int OrderType, String TerraceShopId) {
        // The interface orders the ints ProductId, OrderType, rxjIntergral, but here they are
        // named ProductId, CustomerId, OrderType. Values move by position, so the interface's
        // OrderType is what arrives as CustomerId.
        Home_Servise.CheckOut_Order_List(context,ProductId,CustomerId,
                OrderType,TerraceShopId);
    }

    @Override
    public void CheckOut_Order_Cancle(Context context, int ProductId, String onlineBookCode) {
        // The String declared as CancelReason in the interface arrives here as onlineBookCode.
        Home_Servise.CheckOut_Order_Cancle(context,ProductId,onlineBookCode);
    }

    @Override
    public void CheckOut_Order_Pay(Context context, JSONObject jsonObjects) {
        Home_Servise.CheckOut_Order_Pay(context,jsonObjects);
    }

    @Override
    public void Delivery_Address_List(Context context, int id) {
        Home_Servise.Delivery_Address_List(context,id);
    }

    @Override
    public void Delivery_Address_Creat(Context context, int OrderType,
                                       String TerraceShopId, String Address,
                                       String Location, String ChineseAdministrativeDivision,
                                       int ShoppingCartItemId,
                                       String onlineBookCode) {
        // The first int is the interface's ProductId, named OrderType here. The other arguments
        // keep their interface order.
        Home_Servise.Delivery_Address_Creat(context,OrderType,
                TerraceShopId, Address,
                Location, ChineseAdministrativeDivision,
                ShoppingCartItemId,
                onlineBookCode                );
    }

    @Override
    public void Delivery_Address_Delete(Context context, int ProductId, String TerraceShopId) {
        Home_Servise.Delivery_Address_Delete(context,ProductId,TerraceShopId);
    }

    @Override
    public void Delivery_Address_SingleMsg(Context context, int Id, String TerraceShopId) {
        Home_Servise.Delivery_Address_SingleMsg(context,Id,TerraceShopId);
    }

    @Override
    public void Delivery_Address_Change(Context context, int id, int DeliveryAddressId, String Address,
                                        String Location, String ChineseAdministrativeDivision, String onlineBookCode
            , int ShoppingCartItemId, String TerraceShopId) {
        // The interface's ProductId, ShoppingCartItemId and PageIndex slots arrive here as id,
        // DeliveryAddressId and ShoppingCartItemId. A caller filling them by the interface names
        // sends PageIndex in the position this class calls ShoppingCartItemId.
        Home_Servise.Delivery_Address_Change(context,id,DeliveryAddressId,
                Address,Location,ChineseAdministrativeDivision,
                onlineBookCode,ShoppingCartItemId,TerraceShopId
        );
    }

    @Override
    public void CheckOut_Order_Logistics_Information_Update(Context context, int id, String Location,
                                                            String TerraceShopId) {
        // Location and TerraceShopId carry the interface's LogisticsNumber and
        // LogisticsCompanyName.
        Home_Servise.CheckOut_Order_Logistics_Information_Update(context,id
                ,Location,TerraceShopId);
    }

    @Override
    public void CunCha_List(Context context, int id, int PageIndex,
                            int PageSize, int CustomId, String TerraceShopId, String onlineBookCode) {
        Home_Servise.CunCha_List(context,id,PageIndex,
                PageSize,CustomId,TerraceShopId,onlineBookCode);
    }

    @Override
    public void CunCha_Add(Context context, int ShoppingCartItemId, long cost,
                           JSONArray shoppingCartIds, String TerraceShopId) {
        // ShoppingCartItemId, cost and shoppingCartIds are the interface's id, FreePrice and
        // FreeBookItemModelIds.
        Home_Servise.CunCha_Add(context,ShoppingCartItemId,cost,
                shoppingCartIds,TerraceShopId);
    }

    @Override
    public void CunCha_Msg(Context context, int id, String TerraceShopId) {
        Home_Servise.CunCha_Msg(context,id,TerraceShopId);
    }

    @Override
    public void CunCha_QuCha(Context context, int id, int ProductId, JSONObject jso,
                             String TerraceShopId, String onlineBookCode) {

        // ProductId is the interface's bookResultModelId. jso is handed on as the same object.
        Home_Servise.CunCha_QuCha(context,id,ProductId,jso,TerraceShopId,onlineBookCode);

    }

    @Override
    public void CunCha_QuCha_Code(Context context, String TerraceShopId,
                                  String onlineBookCode, String FreeBookItemCode) {
        // FreeBookItemCode is the interface's code argument.
        Home_Servise.CunCha_QuCha_Code(context,TerraceShopId,onlineBookCode,FreeBookItemCode);
    }

    @Override
    public void ShouYe_Msg(Context context, int PageIndex, String TerraceShopId) {
        // TerraceShopId is the interface's terraceCode.
        Home_Servise.ShouYe_Msg(context,PageIndex,TerraceShopId);
    }

    @Override
    public void GetViewPagerImage(Context context, int id, int type) {
        // id and type hold the interface's ProductId and OrderType.
        Home_Servise.GetViewPagerImage(context,id,type);
    }

    @Override
    public void GetMessageList(Context context, int id, String admin) {
        // id is the interface's OrderType and admin its onlineBookCode.
        Home_Servise.GetMessageList(context,id,admin);
    }

    @Override
    public void OrderExceptionList(Context context, String TerraceShopId) {
        Home_Servise.OrderExceptionList(context,TerraceShopId);
    }

    @Override
    public void OrderExceptionListNum(Context context, String admin) {
        // admin is the interface's TerraceShopId.
        Home_Servise.OrderExceptionListNum(context,admin);
    }

    @Override
    public void Warning_List(Context context, String admin) {
        // admin is the interface's TerraceShopId, as in the exception count.
        Home_Servise.Warning_List(context,admin);
    }

    @Override
    public void Order_Status_List(Context context, int OrderType, String TerraceShopId) {
        // OrderType and TerraceShopId are the interface's id and onlineBookCode.
        Home_Servise.Order_Status_List(context,OrderType,TerraceShopId);
    }

    @Override
    public void Scan_Order(Context context, int ProductId, String TerraceShopId) {
        // TerraceShopId here is the interface's onlineBookCode.
        Home_Servise.Scan_Order(context,ProductId,TerraceShopId);
    }

    @Override
    public void Scan_RoomReservation(Context context, int ProductId, String TerraceShopId) {
        // TerraceShopId here is the interface's onlineBookCode, as in Scan_Order.
        Home_Servise.Scan_RoomReservation(context,ProductId,TerraceShopId);
    }

    @Override
    public void TeaRoomRecordPrint(Context context, String TerraceShopId) {
        Home_Servise.TeaRoomRecordPrint(context,TerraceShopId);
    }

    @Override
    public void CheckOutRecordPrint(Context context, String TerraceShopId) {
        Home_Servise.CheckOutRecordPrint(context,TerraceShopId);
    }

    @Override
    public void TeaRoomDebtRepayment(Context context, JSONObject jsonObject) {
        Home_Servise.TeaRoomDebtRepayment(context,jsonObject);
    }

    @Override
    public void CheckOutDebtRepayment(Context context, JSONObject jsonObject) {
        Home_Servise.CheckOutDebtRepayment(context,jsonObject);
    }

    @Override
    public void CheckOutDebtRepaymentRecord(Context context, int CustomId,
                                            String TerraceShopId, int PageIndex, int PageSize) {
        Home_Servise.CheckOutDebtRepaymentRecord(context,CustomId,TerraceShopId,PageIndex,PageSize);
    }

    @Override
    public void TeaRoomDebtRepaymentRecord(Context context, int CustomId,
                                           String TerraceShopId, int PageIndex, int PageSize) {
        Home_Servise.TeaRoomDebtRepaymentRecord(context,CustomId,TerraceShopId,PageIndex,PageSize);
    }
}
