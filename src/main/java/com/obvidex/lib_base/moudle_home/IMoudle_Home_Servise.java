/*
 * Declares the home-module operations as an ARouter provider interface, so any implementer must
 * also supply the init(Context) that IProvider requires. Every method takes a Context first. Most
 * take plain values after it, and several take a JSONObject named rj that holds all their
 * remaining inputs in one object. Many end with a String token, others with a String named lan in
 * that place, and some take neither. The interface fixes only parameter types and their order; how
 * each call is carried out is left to the implementer.
 */
package com.obvidex.lib_base.moudle_home;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provider contract for home-module operations. ARouter can supply it by interface type, so
 * callers need not depend on the implementing class. Every method returns void, so a caller gets
 * nothing back from the call itself. Arguments are bound by position.
 */
public interface IMoudle_Home_Servise extends IProvider {
    /**
     * Takes nothing but the Context, unlike GetJumpPage and GetViewPagerImage, which both receive
     * a cid and a num. So no argument here can tell the implementation which data to act on. The
     * implementing class below hands on just this Context.
     */
    void    GetImageUrl(Context context);

    /**
     * Both ints are plain int with no range enforced here. cid comes first and num second,
     * and swapping them still compiles.
     */
    void    GetJumpPage(Context context,int cid,int num);

    //新建包间
    void    TeaRoom_Creat(Context context,int sid,String name,
                          long price,
                          long price_vip,String norm,int status,
                          long rule,String token
                          );

    //查询包间详细
    void    TeaRoom_Inquire_Single(Context context,int id,String token);

    //查询包间列表
    void    TeaRoom_List_All(Context context,int sid,int page,int size,String token);

    //修改包间信息
    void    TeaRoom_Updata(Context context,
                          String id,
                           String name,
                          long price,
                          long price_vip,
                           String norm,
                           int status,
                           long rule,
                           String token
    );

    //删除包间
    void    TeaRoom_Delete(Context context,int id,String token);

    //预定包间
     void    TeaRoom_Reservation(Context context,int  room_id,
                                 String person,
                                 String phone,
                                 int num,
                                 String reach_at,
                                 String remark,
                                 String token);

     //取消预定包间
    void     TeaRoom_Cancel_Appointment(Context context,
                                        int id,
                                        int room_id ,
                                        String token
                                        );

    //修改包间预订单
    void     TeaRoom_Reservation_Edit(Context context,
                                      int id,
                                      int customer_id,
                                      int room_id,
                                      String person,
                                      String phone,
                                      int num,
                                      long reach_at,
                                      String remark);

    //包间订单列表
    void     TeaRoom_Order_List(Context context,int room_id,String token);

    //包间所有订单列表
    void     TeaRoom_AllOrder_List(Context context,
                                       int status,
                                       String keyword,
                                       int page,
                                       int size,
                                       String token
                                       );

    //显示包间预定信息
    void     TeaRoom_Show_Reservation_Msg(Context context,int id);

    //包间直接下单
    void     TeaRoomOrderNow(Context context,
                                 int room_id,
                                 JSONArray goods);

    //包间选择客户
    void     TeaRoom_Choose_Customer(Context context,int id,int customer_id);

    //服务通用扫码
    void     Checkout_Scan(Context context,String qrcode,String token);

    //服务通用商品列表
    void     Checkout_Goods_List(Context context,
                                   String keyword,
                                   String category,
                                   int page,
                                   int size,
                                   String token
                                   );

    //服务通用商品列表删除
    void     Checkout_Goods_List_Delete(Context context,String lan);

    //包间开始计时
    void     TeaRoom_Reservation_StartTiming(Context context,JSONObject rj);

    //包间开始计时接口_下单点击事件
    void     TeaRoom_Reservation_StartTiming_OrderNow(Context context,int room_id,
                                                      JSONObject goodsObject,
                                                      String lan);

    //包间结算
    void     TeaRomm_Reservation_Settlement(Context context,int id,String lan);

    //包间当前订单添加商品
    void     TeaRoom_Reservation_Add_Goods(Context context,int id,
                                           JSONArray goods);

    //包间当前订单取消商品
    void     TeaRoom_Reservation_Cut_Goods(Context context,JSONObject rj);

    //修改折减单类型
    void     TeaRoomReservationChangeDiscountType(Context context,JSONObject rj);

    //包间结款
    void     TeaRoomReservationPay(Context context,JSONObject rj);


















    //***********************************************购物车
    //购物车列表
    void     Checkout_ShoppingCart_List(Context context,String lan);

    //购物车修改
    void     Checkout_ShoppingCart_Change(Context context,
                                          int goods_id,
                                          int num,
                                          long price,
                                          long price0,
                                          String lan);
    //购物车修改价格
    void     Checkout_ShoppingCart_Change_price(Context context,
                                                int goods_id,
                                                int num,
                                                long price,
                                                long price0,
                                                String lan);

    //商品选择列表
    void     Checkout_GoodsChoose_List(Context context,
                                       int customer_id,
                                       String keyword,
                                       String cid1,
                                       String cid2,
                                       int type,
                                       Boolean ifsale,
                                       int group_id,
                                       int page,
                                       int size);

    //商品选择列表(全部)
    void     Checkout_GoodsChoose_List_All(Context context,
                                           String keyword,
                                           String cid2,
                                           Boolean ifsale,
                                           int page,
                                           int size,
                                           String lan);

    //购物车删除单个商品
    void      Checkout_ShoppingCart_Delete_Single(Context context, int id,String token);

    //服务通用下单
     void     Checkout_Order_Creat(Context context, String order_no,int customer_id,int platform,JSONArray goods);

    //服务通用挂单
     void     CheckoutOrderPending(Context context, String order_no,int customer_id,int platform,JSONArray goods);

    //查询订单详情
    void      ChekOut_Order_Details(Context context, int id);

    //服务通用订单列表
     void     CheckOut_Order_List(Context context, int page,int size,int status,String keyword);

    //服务通用订单取消
     void     CheckOut_Order_Cancle(Context context, int id , String token);

    //服务通用订单结款
     void     CheckOut_Order_Pay(Context context, JSONObject rj);

    //发货地址列表查询
     void     Delivery_Address_List(Context context, int customer_id);

    //发货地址新增
     void     Delivery_Address_Creat(Context context, int customer_id,
                                     String name,
                                     String mobile,
                                     String city,
                                     String address,
                                     int is_default,
                                     String token
                                     );

    //发货地址删除
     void     Delivery_Address_Delete(Context context, int id, String token);

    //发货地址单个信息查询
     void     Delivery_Address_SingleMsg(Context context, int id, String token);

    //发货地址单个信息修改
     void     Delivery_Address_Change(Context context, int id,
                                       int customer_id,
                                       String name,
                                       String mobile,
                                       String city,
                                       String address,
                                       int is_default,
                                      String token          );

    //修改物流信息
     void     CheckOut_Order_Logistics_Information_Update(Context context, int id, String freight_name , String freight_no);







    //***********************************************存茶
    //存茶列表
    void     CunCha_List(Context context,
                         int page,
                         int size,
                         int status,
                         int customer_id,
                         String keyword,
                         String token);

    //存茶新增
    void     CunCha_Add(Context context,
                        int customer_id,
                        long created_at,
                        JSONArray goods,
                        String token
                       );

    //存茶信息
    void     CunCha_Msg(Context context,
                        int id,
                        String token
                        );

    //取茶
    void     CunCha_QuCha(Context context,
                          int id,
                          int is_all,
                          JSONObject goods,
                          String mobile,
                          String smsCode);

    //取茶码
    void     CunCha_QuCha_Code(Context context,
                               String mobile
                              ,String smsCode
                              ,String lan);









    //***********************************************首页
    //获取首页信息
    void ShouYe_Msg(Context context, int day, String token);
    //获取首页轮播图
    void GetViewPagerImage(Context context, int cid, int num);












    //消息列表
    void GetMessageList(Context context, int type, String token);
    //异常单列表
    void OrderExceptionList(Context context, String token);
    //异常单数量
    void OrderExceptionListNum(Context context, String token);
    //提醒列表
    void Warning_List(Context context, String token);
    //订单状态列表
    void Order_Status_List(Context context, int day ,String token);
    //扫码订单
    void Scan_Order(Context context, int customer_id, String qrcode);
    //扫码包间预定
    void Scan_RoomReservation(Context context, int customer_id, String qrcode);























    /**
     * Record printing comes as a parallel pair, one for the TeaRoom flow and one for the CheckOut
     * flow. Each takes only order_no.
     */
    void     TeaRoomRecordPrint(Context context,String orderNo);
    /**
     * Takes the order number under the name order_no, where TeaRoomRecordPrint calls it orderNo.
     * Only the names differ. Both are a single String, and Moudle_Home_Servise forwards each one
     * unchanged to its own Home_Servise method.
     */
    void     CheckOutRecordPrint(Context context,String order_no);

    /**
     * Receives every repayment input inside one JSONObject, as TeaRoomReservationPay and
     * CheckOut_Order_Pay do. The compiler therefore checks none of its keys or value types, and
     * the caller must build the object with the fields the implementation reads. In Java the
     * object reference is what is passed, so the caller and the implementation see the same
     * instance.
     */
    void     TeaRoomDebtRepayment(Context context,JSONObject rj);
    /**
     * Checkout-side counterpart of TeaRoomDebtRepayment with the same single-JSONObject shape. The
     * two signatures match apart from the name, so calling the wrong one still compiles and sends
     * the object down the other flow.
     */
    void     CheckOutDebtRepayment(Context context,JSONObject rj);

    /**
     * Paged record query in the order order_id, keyword, page, size. The three ints
     * share a type, so swapping order_id with page or page with size still compiles.
     */
    void     CheckOutDebtRepaymentRecord(Context context,int order_id,String keyword, int page, int size);
    /**
     * Tea-room counterpart of CheckOutDebtRepaymentRecord, with reserve_id in the first int slot
     * where that method has order_id. The keyword, page, size order that follows is the same, and
     * so is the care needed with the three adjacent ints.
     */
    void     TeaRoomDebtRepaymentRecord(Context context,int reserve_id,String keyword, int page, int size);
}
