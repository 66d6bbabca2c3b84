/*
 * Implements the home-module provider interface by delegation. Each method except init makes a
 * single static call into Home_Servise, with the parameters in their declared order. The class has
 * no fields, so it keeps no state between calls and any two instances behave the same. init has an
 * empty body, so nothing has to run before the other methods and this class imposes no call order
 * of its own.
 */
package com.obvidex.lib_base.moudle_home;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Forwards each call to the static method of the same name on Home_Servise. No method here checks,
 * converts or reorders its arguments. Nulls, zeros and negative page values reach Home_Servise
 * exactly as given, and anything it throws reaches the caller unchanged.
 */
public class Moudle_Home_Servise implements IMoudle_Home_Servise {
    /**
     * ARouter's IProvider callback. The empty body reads nothing from the Context and sets nothing
     * up, so the forwarding methods below work the same whether or not it has run.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void GetImageUrl(Context context) {
        Home_Servise.GetImageUrl(context);
    }

    /**
     * Has the same (cid, num) parameter shape as GetViewPagerImage further down but forwards to a
     * different Home_Servise method. Only the method name decides which one is reached.
     */
    @Override
    public void GetJumpPage(Context context, int cid, int num) {
        Home_Servise.GetJumpPage(context,cid,num);
    }

    @Override
    public void TeaRoom_Creat(Context context, int sid, String name,
                              long price,
                              long price_vip, String norm,
                              int status, long rule, String token) {
        // sid, name, price, price_vip, norm, status, rule and token follow the Context in that
        // order. price, price_vip and rule are all long, so passing any two of them swapped still
        // compiles and reaches Home_Servise swapped.
        Home_Servise.TeaRoom_Creat(context,sid,name,
                price,
                price_vip, norm,
                status, rule, token);
    }

    @Override
    public void TeaRoom_Inquire_Single(Context context, int id, String token) {
        Home_Servise.TeaRoom_Inquire_Single(context,id,token);
    }

    @Override
    public void TeaRoom_List_All(Context context, int sid, int page, int size, String token) {
        Home_Servise.TeaRoom_List_All(context,sid,page,size,token);
    }

    /**
     * Takes id as a String, although TeaRoom_Inquire_Single and TeaRoom_Delete take an int id. A
     * caller holding an int must convert it first, for example 42 becomes "42".
     */
    @Override
    public void TeaRoom_Updata(Context context, String id,String name,
                               long price, long price_vip, String norm, int status,
                               long rule, String token) {
        // Apart from the String id, the argument list matches TeaRoom_Creat with sid replaced by
        // id. price and price_vip are again adjacent longs and can be swapped without a compile
        // error, and rule is a long as well.
        Home_Servise.TeaRoom_Updata(context,id,name,
                price,price_vip,norm,status,
                rule,token                );
    }

    @Override
    public void TeaRoom_Delete(Context context, int id, String token) {
        Home_Servise.TeaRoom_Delete(context,id,token);
    }

    /**
     * reach_at is a String here but a long in TeaRoom_Reservation_Edit. The same arrival value
     * must therefore be supplied in two different forms depending on which call is made.
     */
    @Override
    public void TeaRoom_Reservation(Context context, int room_id, String person,
                                    String phone,
                                    int num, String reach_at,
                                    String remark,
                                    String token
                                    ) {
        Home_Servise.TeaRoom_Reservation(context,room_id,person,
                phone,
                num,reach_at,
                remark,
                token
                );
    }

    /**
     * id and room_id are adjacent ints, so passing them in the wrong order still compiles and
     * reaches Home_Servise in that wrong order.
     */
    @Override
    public void TeaRoom_Cancel_Appointment(Context context, int id, int room_id, String token) {
        Home_Servise.TeaRoom_Cancel_Appointment(context,id,room_id,token);
    }

    /**
     * Takes no token, unlike TeaRoom_Reservation. id, customer_id and room_id are three leading
     * ints whose order only the caller can keep right, and num is a fourth int further on.
     */
    @Override
    public void TeaRoom_Reservation_Edit(Context context, int id, int customer_id,
                                         int room_id, String person,
                                         String phone, int num,
                                         long reach_at, String remark) {
        Home_Servise.TeaRoom_Reservation_Edit(context,id,customer_id,
                room_id,person,
                phone,num,
                reach_at,remark);
    }

    @Override
    public void TeaRoom_Order_List(Context context, int room_id, String token) {
        Home_Servise.TeaRoom_Order_List(context,room_id,token);
    }

    /**
     * status comes first here, before keyword, page and size, whereas CheckOut_Order_List puts
     * page and size before status. Copying a call between the two without reordering compiles but
     * shifts the values.
     */
    @Override
    public void TeaRoom_AllOrder_List(Context context, int status, String keyword, int page, int size,
                                      String token) {
        Home_Servise.TeaRoom_AllOrder_List(context,status,keyword,
                page,size,token);
    }

    @Override
    public void TeaRoom_Show_Reservation_Msg(Context context, int id) {
        Home_Servise.TeaRoom_Show_Reservation_Msg(context,id);
    }

    /**
     * goods is a JSONArray here, while TeaRoom_Reservation_StartTiming_OrderNow takes its goods as
     * a JSONObject. The array reference is passed, so Home_Servise works on the caller's own
     * array.
     */
    @Override
    public void TeaRoomOrderNow(Context context,
                                int room_id, JSONArray goods) {
        Home_Servise.TeaRoomOrderNow(context,room_id,goods);
    }

    @Override
    public void TeaRoom_Choose_Customer(Context context, int id, int customer_id) {
        Home_Servise.TeaRoom_Choose_Customer(context,id,customer_id);
    }

    /**
     * Takes a qrcode and a token, while Scan_Order and Scan_RoomReservation take a customer_id and
     * a qrcode with no token.
     */
    @Override
    public void Checkout_Scan(Context context, String qrcode, String token) {
        Home_Servise.Checkout_Scan(context,qrcode,token);
    }

    @Override
    public void Checkout_Goods_List(Context context,String keyword,
                                    String category, int page,
                                    int size, String token) {
        Home_Servise.Checkout_Goods_List(context,keyword,
                category,page,size,token);
    }

    @Override
    public void Checkout_Goods_List_Delete(Context context, String lan) {
        Home_Servise.Checkout_Goods_List_Delete(context,lan);
    }

    /**
     * rj is passed on as one object reference. Its contents are whatever the caller put in; this
     * method adds or removes no keys.
     */
    @Override
    public void TeaRoom_Reservation_StartTiming(Context context, JSONObject rj) {
        Home_Servise.TeaRoom_Reservation_StartTiming(context,rj);
    }

    @Override
    public void TeaRoom_Reservation_StartTiming_OrderNow(Context context, int room_id, JSONObject goodsObject,
                                                         String lan) {
        Home_Servise.TeaRoom_Reservation_StartTiming_OrderNow(context,room_id,goodsObject,lan);
    }

    @Override
    public void TeaRomm_Reservation_Settlement(Context context,int id,String lan) {
        Home_Servise.TeaRomm_Reservation_Settlement(context,id,lan);
    }

    @Override
    public void TeaRoom_Reservation_Add_Goods(Context context, int id,
                                              JSONArray goods) {
        Home_Servise.TeaRoom_Reservation_Add_Goods(context,id,goods);
    }

    @Override
    public void TeaRoom_Reservation_Cut_Goods(Context context, JSONObject rj) {
        Home_Servise.TeaRoom_Reservation_Cut_Goods(context,rj);
    }

    @Override
    public void TeaRoomReservationChangeDiscountType(Context context,
                                                     JSONObject rj) {
        Home_Servise.TeaRoomReservationChangeDiscountType(context,rj);
    }

    @Override
    public void TeaRoomReservationPay(Context context, JSONObject rj) {
        Home_Servise.TeaRoomReservationPay(context,rj);
    }

    @Override
    public void Checkout_ShoppingCart_List(Context context, String lan) {
        Home_Servise.Checkout_ShoppingCart_List(context,lan);
    }

    /**
     * Has the same parameter list as Checkout_ShoppingCart_Change_price below, and each forwards
     * to its own Home_Servise method, so only the name separates them. price and price0 are
     * adjacent longs and can be swapped without a compile error.
     */
    @Override
    public void Checkout_ShoppingCart_Change(Context context, int goods_id, int num,
                                             long price, long price0, String lan
    ) {
        Home_Servise.Checkout_ShoppingCart_Change(context,goods_id,num,
                price,price0,lan);
    }

    @Override
    public void Checkout_ShoppingCart_Change_price(Context context, int goods_id, int num,
                                                   long price, long price0, String lan) {
        Home_Servise.Checkout_ShoppingCart_Change_price(context,goods_id,num,
                price,price0,lan);
    }

    /**
     * ifsale is a boxed Boolean, so null is a legal argument and reaches Home_Servise as null, not
     * false. The ten arguments include five ints and three Strings whose relative order the caller
     * must keep.
     */
    @Override
    public void Checkout_GoodsChoose_List(Context context, int customer_id, String keyword, String cid1,
                                          String cid2, int type, Boolean ifsale,
                                          int group_id, int page, int size) {
        Home_Servise.Checkout_GoodsChoose_List(context,customer_id,keyword,
                cid1,cid2,type,
                ifsale,group_id,page,size
        );
    }

    /**
     * A narrower variant of Checkout_GoodsChoose_List, with no customer_id, cid1, type or group_id
     * and with a trailing lan. ifsale is again a nullable Boolean.
     */
    @Override
    public void Checkout_GoodsChoose_List_All(Context context, String keyword,
                                              String cid2, Boolean ifsale, int page, int size,
                                              String lan) {
        Home_Servise.Checkout_GoodsChoose_List_All(context,keyword,cid2,
                ifsale,page,size,lan);
    }

    @Override
    public void Checkout_ShoppingCart_Delete_Single(Context context, int id, String token) {
        Home_Servise.Checkout_ShoppingCart_Delete_Single(context,id,token);
    }

    @Override
    public void Checkout_Order_Creat(Context context, String order_no, int customer_id,
                                     int platform, JSONArray goods) {
        // The same JSONArray object is handed on, so changes made to it downstream are visible to
        // the caller.
        Home_Servise.Checkout_Order_Creat(context,order_no,customer_id,
                platform,goods);
    }

    /**
     * Its signature is identical to Checkout_Order_Creat, so the two differ only in which
     * Home_Servise method receives order_no, customer_id, platform and goods.
     */
    @Override
    public void CheckoutOrderPending(Context context, String order_no, int customer_id, int platform,
                                     JSONArray goods) {
        Home_Servise.CheckoutOrderPending(context,order_no,customer_id
                ,platform,goods);
    }

    @Override
    public void ChekOut_Order_Details(Context context, int id) {
        Home_Servise.ChekOut_Order_Details(context,id);
    }

    /**
     * page, size and status are adjacent ints, so any reordering of them compiles.
     */
    @Override
    public void CheckOut_Order_List(Context context, int page, int size, int status, String keyword) {
        Home_Servise.CheckOut_Order_List(context,page,size,
                status,keyword);
    }

    @Override
    public void CheckOut_Order_Cancle(Context context, int id, String token) {
        Home_Servise.CheckOut_Order_Cancle(context,id,token);
    }

    @Override
    public void CheckOut_Order_Pay(Context context, JSONObject rj) {
        Home_Servise.CheckOut_Order_Pay(context,rj);
    }

    @Override
    public void Delivery_Address_List(Context context, int customer_id) {
        Home_Servise.Delivery_Address_List(context,customer_id);
    }

    /**
     * is_default is an int, not a boolean, so any int value passes through. name, mobile, city and
     * address are four adjacent Strings whose order the compiler cannot check.
     */
    @Override
    public void Delivery_Address_Creat(Context context, int customer_id,
                                       String name, String mobile,
                                       String city, String address,
                                       int is_default,
                                       String token) {
        Home_Servise.Delivery_Address_Creat(context,customer_id,
                name, mobile,
                city, address,
                is_default,
                token                );
    }

    @Override
    public void Delivery_Address_Delete(Context context, int id, String token) {
        Home_Servise.Delivery_Address_Delete(context,id,token);
    }

    @Override
    public void Delivery_Address_SingleMsg(Context context, int id, String token) {
        Home_Servise.Delivery_Address_SingleMsg(context,id,token);
    }

    /**
     * Carries the same fields as Delivery_Address_Creat plus one leading int id. A call copied
     * from the create form needs id added before customer_id.
     */
    @Override
    public void Delivery_Address_Change(Context context, int id, int customer_id, String name,
                                        String mobile, String city, String address
            , int is_default, String token) {
        Home_Servise.Delivery_Address_Change(context,id,customer_id,
                name,mobile,city,
                address,is_default,token
        );
    }

    @Override
    public void CheckOut_Order_Logistics_Information_Update(Context context, int id, String freight_name,
                                                            String freight_no) {
        Home_Servise.CheckOut_Order_Logistics_Information_Update(context,id
                ,freight_name,freight_no);
    }

    /**
     * page, size, status and customer_id are four ints in a row, ahead of keyword and token. This
     * order differs from TeaRoom_AllOrder_List, where status comes first.
     */
    @Override
    public void CunCha_List(Context context, int page, int size,
                            int status, int customer_id, String keyword, String token) {
        Home_Servise.CunCha_List(context,page,size,
                status,customer_id,keyword,token);
    }

    /**
     * created_at is a long, and goods is a JSONArray passed on by reference.
     */
    @Override
    public void CunCha_Add(Context context, int customer_id, long created_at,
                           JSONArray goods, String token) {
        Home_Servise.CunCha_Add(context,customer_id,created_at,
                goods,token);
    }

    @Override
    public void CunCha_Msg(Context context, int id, String token) {
        Home_Servise.CunCha_Msg(context,id,token);
    }

    @Override
    public void CunCha_QuCha(Context context, int id, int is_all, JSONObject goods,
                             String mobile, String smsCode) {

        // goods is handed on as the same object.
        Home_Servise.CunCha_QuCha(context,id,is_all,goods,mobile,smsCode);

    }

    /**
     * Takes the same mobile and smsCode that CunCha_QuCha takes, plus a trailing lan.
     */
    @Override
    public void CunCha_QuCha_Code(Context context, String mobile,
                                  String smsCode, String lan) {
        Home_Servise.CunCha_QuCha_Code(context,mobile,smsCode,lan);
    }

    @Override
    public void ShouYe_Msg(Context context, int day, String token) {
        Home_Servise.ShouYe_Msg(context,day,token);
    }

    @Override
    public void GetViewPagerImage(Context context, int cid, int num) {
        Home_Servise.GetViewPagerImage(context,cid,num);
    }

    @Override
    public void GetMessageList(Context context, int type, String token) {
        Home_Servise.GetMessageList(context,type,token);
    }

    @Override
    public void OrderExceptionList(Context context, String token) {
        Home_Servise.OrderExceptionList(context,token);
    }

    @Override
    public void OrderExceptionListNum(Context context, String token) {
        Home_Servise.OrderExceptionListNum(context,token);
    }

    @Override
    public void Warning_List(Context context, String token) {
        Home_Servise.Warning_List(context,token);
    }

    @Override
    public void Order_Status_List(Context context, int day, String token) {
        Home_Servise.Order_Status_List(context,day,token);
    }

    @Override
    public void Scan_Order(Context context, int customer_id, String qrcode) {
        Home_Servise.Scan_Order(context,customer_id,qrcode);
    }

    @Override
    public void Scan_RoomReservation(Context context, int customer_id, String qrcode) {
        Home_Servise.Scan_RoomReservation(context,customer_id,qrcode);
    }

    @Override
    public void TeaRoomRecordPrint(Context context, String orderNo) {
        Home_Servise.TeaRoomRecordPrint(context,orderNo);
    }

    @Override
    public void CheckOutRecordPrint(Context context, String order_no) {
        Home_Servise.CheckOutRecordPrint(context,order_no);
    }

    @Override
    public void TeaRoomDebtRepayment(Context context, JSONObject rj) {
        Home_Servise.TeaRoomDebtRepayment(context,rj);
    }

    @Override
    public void CheckOutDebtRepayment(Context context, JSONObject rj) {
        Home_Servise.CheckOutDebtRepayment(context,rj);
    }

    /**
     * order_id, keyword, page and size are passed on in that order. TeaRoomDebtRepaymentRecord
     * below differs only in calling its first int reserve_id and in the Home_Servise method it
     * reaches.
     */
    @Override
    public void CheckOutDebtRepaymentRecord(Context context, int order_id,
                                            String keyword, int page, int size) {
        Home_Servise.CheckOutDebtRepaymentRecord(context,order_id,keyword,page,size);
    }

    @Override
    public void TeaRoomDebtRepaymentRecord(Context context, int reserve_id,
                                           String keyword, int page, int size) {
        Home_Servise.TeaRoomDebtRepaymentRecord(context,reserve_id,keyword,page,size);
    }
}
