package com.obvidex.lib_base.moudle_home;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provider contract for home-module operations. ARouter can supply it by interface type, so
 * callers need not depend on the implementing class. Every method returns void, so a caller gets
 * nothing back from the call itself. Arguments are bound by position. An implementation may give a
 * parameter a different name, so callers must follow the order declared here, not the names.
 */
public interface IMoudle_Home_Servise extends IProvider {
    /**
     * The only input is the Context, so there is nothing to check or page.
     */
    void    GetImageUrl(Context context);

    /**
     * Both ints are plain int with no range enforced here. ProductId comes first and type second,
     * and swapping them still compiles.
     */
    void    GetJumpPage(Context context,int ProductId,int type);

    //新建包间
    void    TeaRoom_Creat(Context context,int ProductId,String RoomName,
                          long TerraceItemId,
                          long CustomerId,String onlineBookCode,int ellipsisSide,
                          long Price,String chuan
                          );

    //查询包间详细
    void    TeaRoom_Inquire_Single(Context context,int ProductId,String onlineBookCode);

    //查询包间列表
    void    TeaRoom_List_All(Context context,int id,int PageIndex,int PageSize,String TerraceShopId);

    //修改包间信息
    void    TeaRoom_Updata(Context context,
                          String onlineBookCode,
                           String chuan,
                          long Price,
                          long TerraceItemImageId,
                           String RoomName,
                           int ellipsisSide,
                           long CustomerId,
                           String TerraceItemId
    );

    //删除包间
    void    TeaRoom_Delete(Context context,int ProductId,String onlineBookCode);

    //预定包间
     void    TeaRoom_Reservation(Context context,int  id,
                                 String chuan,
                                 String onlineBookCode,
                                 int ProductId,
                                 String ellipsisSide,
                                 String ReservationTime,
                                 String WeChatPayCode);

     //取消预定包间
    void     TeaRoom_Cancel_Appointment(Context context,
                                        int id,
                                        int ProductId ,
                                        String onlineBookCode
                                        );

    //修改包间预订单
    void     TeaRoom_Reservation_Edit(Context context,
                                      int id,
                                      int ProductId,
                                      int PageIndex,
                                      String chuan,
                                      String onlineBookCode,
                                      int ellipsisSide,
                                      long CustomerId,
                                      String TerraceItemId);

    //包间订单列表
    void     TeaRoom_Order_List(Context context,int ProductId,String TerraceShopId);

    //包间所有订单列表
    void     TeaRoom_AllOrder_List(Context context,
                                       int id,
                                       String onlineBookCode,
                                       int PageIndex,
                                       int OrderType,
                                       String TerraceShopId
                                       );

    //显示包间预定信息
    void     TeaRoom_Show_Reservation_Msg(Context context,int ProductId);

    //包间直接下单
    void     TeaRoomOrderNow(Context context,
                                 int ProductId,
                                 JSONArray OnlineBookItemModel);

    //包间选择客户
    void     TeaRoom_Choose_Customer(Context context,int id,int OrderType);

    //服务通用扫码
    void     Checkout_Scan(Context context,String Keyword,String TerraceShopId);

    //服务通用商品列表
    void     Checkout_Goods_List(Context context,
                                   String chuan,
                                   String ellipsisSide,
                                   int PageIndex,
                                   int ProductId,
                                   String onlineBookCode
                                   );

    //服务通用商品列表删除
    void     Checkout_Goods_List_Delete(Context context,String onlineBookCode);

    //包间开始计时
    void     TeaRoom_Reservation_StartTiming(Context context,JSONObject jsonObject);

    //包间开始计时接口_下单点击事件
    void     TeaRoom_Reservation_StartTiming_OrderNow(Context context,int id,
                                                      JSONObject jsonObject,
                                                      String onlineBookCode);

    //包间结算
    void     TeaRomm_Reservation_Settlement(Context context,int id,String onlineBookCode);

    //包间当前订单添加商品
    void     TeaRoom_Reservation_Add_Goods(Context context,int ProductId,
                                           JSONArray OnlineBookItemModel);

    //包间当前订单取消商品
    void     TeaRoom_Reservation_Cut_Goods(Context context,JSONObject jsonObject);

    //修改折减单类型
    void     TeaRoomReservationChangeDiscountType(Context context,JSONObject jsonObject);

    //包间结款
    void     TeaRoomReservationPay(Context context,JSONObject jsonObject);


















    //***********************************************购物车
    //购物车列表
    void     Checkout_ShoppingCart_List(Context context,String TerraceShopId);

    //购物车修改
    void     Checkout_ShoppingCart_Change(Context context,
                                          int id,
                                          int ProductId,
                                          long TerraceItemImageId,
                                          long TerraceItemId,
                                          String TerraceShopId);
    //购物车修改价格
    void     Checkout_ShoppingCart_Change_price(Context context,
                                                int id,
                                                int ProductId,
                                                long TerraceItemImageId,
                                                long TerraceItemId,
                                                String TerraceShopId);

    //商品选择列表
    void     Checkout_GoodsChoose_List(Context context,
                                       int id,
                                       String TerraceShopId,
                                       String onlineBookCode,
                                       String IdCollection,
                                       int PageIndex,
                                       Boolean EnableCrushedZero,
                                       int ProductId,
                                       int CategoryId,
                                       int ShelvesId);

    //商品选择列表(全部)
    void     Checkout_GoodsChoose_List_All(Context context,
                                           String TerraceShopId,
                                           String onlineBookCode,
                                           Boolean EnableCrushedZero,
                                           int Id,
                                           int PageIndex,
                                           String IdCollection);

    //购物车删除单个商品
    void      Checkout_ShoppingCart_Delete_Single(Context context, int ProductId,String TerraceShopId);

    //服务通用下单
     void     Checkout_Order_Creat(Context context, String TerraceShopId,int ProductId,int rxjIntergral,JSONArray TerraceItemALLId);

    //服务通用挂单
     void     CheckoutOrderPending(Context context, String TerraceShopId,int ProductId,int rxjIntergral,JSONArray TerraceItemALLId);

    //查询订单详情
    void      ChekOut_Order_Details(Context context, int ProductId);

    //服务通用订单列表
     void     CheckOut_Order_List(Context context, int ProductId,int OrderType,int rxjIntergral,String TerraceShopId);

    //服务通用订单取消
     void     CheckOut_Order_Cancle(Context context, int ProductId , String CancelReason);

    //服务通用订单结款
     void     CheckOut_Order_Pay(Context context, JSONObject jsonObjects);

    //发货地址列表查询
     void     Delivery_Address_List(Context context, int ProductId);

    //发货地址新增
     void     Delivery_Address_Creat(Context context, int ProductId,
                                     String TerraceShopId,
                                     String Address,
                                     String Location,
                                     String ChineseAdministrativeDivision,
                                     int ShoppingCartItemId,
                                     String OnlineBookCode
                                     );

    //发货地址删除
     void     Delivery_Address_Delete(Context context, int ProductId, String TerraceShopId);

    //发货地址单个信息查询
     void     Delivery_Address_SingleMsg(Context context, int ProductId, String TerraceShopId);

    //发货地址单个信息修改
     void     Delivery_Address_Change(Context context, int ProductId,
                                       int ShoppingCartItemId,
                                       String Address,
                                       String Location,
                                       String ChineseAdministrativeDivision,
                                       String onlineBookCode,
                                       int PageIndex,
                                      String TerraceShopId          );

    //修改物流信息
     void     CheckOut_Order_Logistics_Information_Update(Context context, int ProductId, String LogisticsNumber , String LogisticsCompanyName);







    //***********************************************存茶
    //存茶列表
    void     CunCha_List(Context context,
                         int id,
                         int PageIndex,
                         int PageSize,
                         int CustomId,
                         String TerraceShopId,
                         String onlineBookCode);

    //存茶新增
    void     CunCha_Add(Context context,
                        int id,
                        long FreePrice,
                        JSONArray FreeBookItemModelIds,
                        String TerraceShopId
                       );

    //存茶信息
    void     CunCha_Msg(Context context,
                        int id,
                        String TerraceShopId
                        );

    //取茶
    void     CunCha_QuCha(Context context,
                          int id,
                          int bookResultModelId,
                          JSONObject jso,
                          String TerraceShopId,
                          String onlineBookCode);

    //取茶码
    void     CunCha_QuCha_Code(Context context,
                               String TerraceShopId
                              ,String onlineBookCode
                              ,String code);









    //***********************************************首页
    //获取首页信息
    void ShouYe_Msg(Context context, int PageIndex, String terraceCode);
    //获取首页轮播图
    void GetViewPagerImage(Context context, int ProductId, int OrderType);












    //消息列表
    void GetMessageList(Context context, int OrderType, String onlineBookCode);
    //异常单列表
    void OrderExceptionList(Context context, String TerraceShopId);
    //异常单数量
    void OrderExceptionListNum(Context context, String TerraceShopId);
    //提醒列表
    void Warning_List(Context context, String TerraceShopId);
    //订单状态列表
    void Order_Status_List(Context context, int id ,String onlineBookCode);
    //扫码订单
    void Scan_Order(Context context, int ProductId, String onlineBookCode);
    //扫码包间预定
    void Scan_RoomReservation(Context context, int ProductId, String onlineBookCode);























    /**
     * Record printing comes as a parallel pair, one for the TeaRoom flow and one for the CheckOut
     * flow. Each takes only TerraceShopId.
     */
    void     TeaRoomRecordPrint(Context context,String TerraceShopId);
    void     CheckOutRecordPrint(Context context,String TerraceShopId);

    /**
     * The whole repayment request travels as one JSONObject. Nothing in this signature fixes its
     * keys, so no compile-time check covers what the object must contain.
     */
    void     TeaRoomDebtRepayment(Context context,JSONObject jsonObject);
    /**
     * Same shape as the TeaRoom repayment. The two methods are kept apart only by name, so the
     * same JSONObject could be passed to the wrong one without any compile error.
     */
    void     CheckOutDebtRepayment(Context context,JSONObject jsonObject);

    /**
     * Paged record query in the order CustomId, TerraceShopId, PageIndex, PageSize. The three ints
     * share a type, so swapping CustomId with PageIndex or PageIndex with PageSize still compiles.
     */
    void     CheckOutDebtRepaymentRecord(Context context,int CustomId,String TerraceShopId, int PageIndex, int PageSize);
    /**
     * Takes the same argument order as the CheckOut record query, so a caller can switch between
     * the two without reordering.
     */
    void     TeaRoomDebtRepaymentRecord(Context context,int CustomId,String TerraceShopId, int PageIndex, int PageSize);
}
