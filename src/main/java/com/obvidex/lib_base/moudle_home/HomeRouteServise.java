/*
 * Lets code outside the home module call its operations through one static class, without a
 * compile-time link to the class that implements them. Each method asks ARouter for the registered
 * IMoudle_Home_Servise provider and passes its arguments straight through in the same order. The
 * lookup is repeated on every call and nothing is stored between calls. When no provider is found,
 * the call does nothing. Every method returns void, so a caller cannot tell whether the provider
 * existed or what it did.
 */
package com.obvidex.lib_base.moudle_home;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and no explicit constructor, so the implicit public no-argument constructor is the
 * only way to get the instance that Checkout_GoodsChoose_List needs.
 */
public class HomeRouteServise {

    /**
     * Takes only the context, so any choice of what to load is made inside the provider rather
     * than by the caller.
     */
    public static void GetImageUrl(Context context) {
        // ARouter must already be initialised when this runs. Navigating by interface type returns
        // the registered provider instance, or null when none is registered for
        // IMoudle_Home_Servise.
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        // A null result skips the forward without throwing or reporting anything from this
        // wrapper, so a missing provider looks the same to the caller as a call that had no
        // effect.
        if (moudle_home_servise != null) {
            // Every wrapper below repeats this lookup-then-forward pattern with its own parameter
            // list. Any change to an interface signature must be mirrored in the matching wrapper.
            moudle_home_servise.GetImageUrl(context);
        }
    }

    /**
     * cid and num go through in that order. GetViewPagerImage further down has the same (int cid,
     * int num) shape but reaches a different provider method, so the two are not interchangeable.
     */
    public static void GetJumpPage(Context context, int cid, int num) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.GetJumpPage(context, cid, num);
        }
    }

    /**
     * Tea Room
     */

    public static void TeaRoom_Creat(Context context, int sid, String name, long price, long price_vip, String norm, int status, long rule, String token) {
        // price, price_vip and rule are all long, so the compiler will not catch a
        // swapped argument. Keep the order identical to the interface. This method takes an int
        // sid, while TeaRoom_Updata takes a String id in the same position.
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        // The provider is looked up on each call rather than cached in a field, so the class keeps
        // no state and needs no setup beyond ARouter itself.
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Creat(context, sid, name, price, price_vip, norm, status, rule, token);
        }
    }

    /**
     * Queries one room by its int id together with the caller's token. No sid or paging values are
     * involved, unlike TeaRoom_List_All.
     */
    public static void TeaRoom_Inquire_Single(Context context, int id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Inquire_Single(context, id, token);
        }
    }

    /**
     * sid, page and size are three ints in a row, so reordering them compiles and goes
     * unnoticed.
     */
    public static void TeaRoom_List_All(Context context, int sid, int page, int size, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // page and size are forwarded unchanged, with no bounds or defaults applied here, so
            // zero or negative values reach the provider exactly as given.
            moudle_home_servise.TeaRoom_List_All(context, sid, page, size, token);
        }
    }

    /**
     * id is a String here but an int in TeaRoom_Delete, and room_id is an int in
     * TeaRoom_Cancel_Appointment. Callers holding one form must convert before calling.
     */
    public static void TeaRoom_Updata(Context context, String id, String name, long price, long price_vip, String norm, int status, long rule, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // The String id is passed on without parsing or a null check, so a null or non-numeric
            // id reaches the provider untouched.
            moudle_home_servise.TeaRoom_Updata(context, id, name, price, price_vip, norm, status, rule, token);
        }
    }

    /**
     * Needs only the int id and the token. The wrapper does nothing further after forwarding the
     * call.
     */
    public static void TeaRoom_Delete(Context context, int id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Delete(context, id, token);
        }
    }

    /**
     * reach_at is a String here, but TeaRoom_Reservation_Edit takes reach_at as a long. A caller
     * that edits a reservation it created must convert between the two forms.
     */
    public static void TeaRoom_Reservation(Context context, int room_id, String person, String phone, int num, String reach_at, String remark, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // person and phone are adjacent Strings, and so are reach_at and remark. Swapping
            // either pair compiles and forwards the values into the wrong slots.
            moudle_home_servise.TeaRoom_Reservation(context, room_id, person, phone, num, reach_at, remark, token);
        }
    }

    /**
     * id and room_id are adjacent ints, so passing them in reverse order still compiles.
     */
    public static void TeaRoom_Cancel_Appointment(Context context, int id, int room_id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Cancel_Appointment(context, id, room_id, token);
        }
    }

    /**
     * Five int or long values sit side by side, so argument order is the only guard against
     * mix-ups.
     */
    public static void TeaRoom_Reservation_Edit(Context context, int id, int customer_id, int room_id, String person, String phone, int num, long reach_at, String remark) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // Carries no token parameter, as with TeaRoom_Show_Reservation_Msg and
            // TeaRoom_Choose_Customer, so only the context and the listed fields reach the
            // provider.
            moudle_home_servise.TeaRoom_Reservation_Edit(context, id, customer_id, room_id, person, phone, num, reach_at, remark);
        }
    }

    /**
     * room_id selects whose orders are listed. There is no page or size here, unlike
     * TeaRoom_AllOrder_List.
     */
    public static void TeaRoom_Order_List(Context context, int room_id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Order_List(context, room_id, token);
        }
    }

    /**
     * status comes before keyword and page here, whereas TeaRoom_List_All puts sid and page
     * first. Match the order of the method actually being called.
     */
    public static void TeaRoom_AllOrder_List(Context context, int status, String keyword, int page, int size, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // keyword is passed on exactly as given, with no trimming or null check, so an empty
            // or null keyword reaches the provider unchanged.
            moudle_home_servise.TeaRoom_AllOrder_List(context, status, keyword, page, size, token);
        }
    }

    /**
     * Takes no token, unlike TeaRoom_Inquire_Single, so any credential this call needs must come
     * from the provider side.
     */
    public static void TeaRoom_Show_Reservation_Msg(Context context, int id) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Show_Reservation_Msg(context, id);
        }
    }

    /**
     * This wrapper does not copy goods. The provider receives the caller's own JSONArray
     * reference, so edits the caller makes to it during the call are visible to the provider.
     */
    public static void TeaRoomOrderNow(Context context, int room_id, JSONArray goods) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomOrderNow(context, room_id, goods);
        }
    }

    /**
     * id and customer_id are adjacent ints, so reversing them compiles. Match the order of the
     * interface method.
     */
    public static void TeaRoom_Choose_Customer(Context context, int id, int customer_id) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Choose_Customer(context, id, customer_id);
        }
    }

    /**
     * Cash and Go
     */
    public static void Checkout_Scan(Context context, String qrcode, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // qrcode is forwarded as a raw String, with no decoding or validation at this layer.
            moudle_home_servise.Checkout_Scan(context, qrcode, token);
        }
    }

    /**
     * keyword and category are adjacent Strings, followed by the page and size ints. Either pair
     * can be swapped without a compile error.
     */
    public static void Checkout_Goods_List(Context context, String keyword, String category, int page, int size, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_Goods_List(context, keyword, category, page, size, token);
        }
    }

    /**
     * Besides the context, only a String lan is passed and no goods id, so the provider alone
     * decides what the call acts on.
     */
    public static void Checkout_Goods_List_Delete(Context context, String lan) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_Goods_List_Delete(context, lan);
        }
    }

    /**
     * This variant carries only the JSONObject. The _OrderNow variant below also takes a
     * room_id and a lan, and reaches a different provider method.
     */
    public static void TeaRoom_Reservation_StartTiming(Context context, JSONObject rj) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Reservation_StartTiming(context, rj);
        }
    }

    public static void TeaRoom_Reservation_StartTiming_OrderNow(Context context, int room_id, JSONObject goodsObject, String lan) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // goodsObject is a single JSONObject here, whereas TeaRoomOrderNow takes its goods as
            // a JSONArray. Build the matching type for whichever call is used.
            moudle_home_servise.TeaRoom_Reservation_StartTiming_OrderNow(context, room_id, goodsObject, lan);
        }
    }

    /**
     * The name TeaRomm_Reservation_Settlement is spelled the same in the wrapper and the provider
     * interface, so a search for that exact spelling finds both.
     */
    public static void TeaRomm_Reservation_Settlement(Context context, int id, String lan) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRomm_Reservation_Settlement(context, id, lan);
        }
    }


    /**
     * goods is forwarded as the same JSONArray. The matching reduce call below
     * takes a single JSONObject instead.
     */
    public static void TeaRoom_Reservation_Add_Goods(Context context, int id, JSONArray goods) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Reservation_Add_Goods(context, id, goods);
        }
    }


    /**
     * The whole request arrives as one JSONObject rj. There is no separate id parameter as in
     * TeaRoom_Reservation_Add_Goods, so the two calls cannot share a call site.
     */
    public static void TeaRoom_Reservation_Cut_Goods(Context context, JSONObject rj) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoom_Reservation_Cut_Goods(context, rj);
        }
    }

    /**
     * Only the JSONObject is forwarded. Which keys it must hold is decided by the provider and is
     * not checked here.
     */
    public static void TeaRoomReservationChangeDiscountType(Context context, JSONObject rj) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomReservationChangeDiscountType(context, rj);
        }
    }


    public static void TeaRoom_Reservation_Pay_Main(Context context, JSONObject rj) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // The provider method reached is TeaRoomReservationPay, not one named after this
            // wrapper. Trace that name when following the call.
            moudle_home_servise.TeaRoomReservationPay(context, rj);
        }
    }


    /**
     * lan is a plain String forwarded unchanged, as in the other calls that take it.
     */
    public static void Checkout_ShoppingCart_List(Context context, String lan) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_ShoppingCart_List(context, lan);
        }
    }

    /**
     * Same signature as Checkout_ShoppingCart_Change_price, but it reaches a different provider
     * method.
     */
    public static void Checkout_ShoppingCart_Change(Context context, int goods_id, int num, long price, long price0, String lan) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // num is an int while price and price0 are longs. Passing num into a price slot
            // compiles through widening, but passing a long variable into num does not. price and
            // price0 can be swapped silently.
            moudle_home_servise.Checkout_ShoppingCart_Change(context, goods_id, num, price, price0, lan);
        }
    }

    /**
     * Parallels Checkout_ShoppingCart_Change.
     */
    public static void Checkout_ShoppingCart_Change_price(Context context, int goods_id, int num, long price, long price0, String lan) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // No arithmetic is done on price or price0. Both longs reach the provider exactly as
            // given, whatever unit the caller uses.
            moudle_home_servise.Checkout_ShoppingCart_Change_price(context, goods_id, num, price, price0, lan);
        }
    }

    /**
     * Declared without static, so it is called on a HomeRouteServise instance, unlike the rest of
     * the class. keyword, cid1 and cid2 are three Strings in a row, and group_id, page and size
     * are three ints in a row.
     */
    public void Checkout_GoodsChoose_List(Context context, int customer_id, String keyword, String cid1, String cid2, int type, Boolean ifsale, int group_id, int page, int size) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_GoodsChoose_List(context, customer_id, keyword, cid1, cid2, type, ifsale, group_id, page, size);
        }
    }

    /**
     * ifsale is a boxed Boolean, so null can be passed through to the provider.
     * Checkout_GoodsChoose_List takes the same boxed type.
     */
    public static void Checkout_GoodsChoose_List_All(Context context, String keyword, String cid2, Boolean ifsale, int page, int size, String lan) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // This variant takes lan but no customer_id, type or group_id, so it is not a drop-in
            // replacement for Checkout_GoodsChoose_List.
            moudle_home_servise.Checkout_GoodsChoose_List_All(context, keyword, cid2, ifsale, page, size, lan);
        }
    }

    public static void Checkout_ShoppingCart_Delete_Single(Context context, int id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // Removes a single entry by int id. Checkout_Goods_List_Delete takes no id, only lan.
            moudle_home_servise.Checkout_ShoppingCart_Delete_Single(context, id, token);
        }
    }


    /**
     * Checkout_Order_Creat and CheckoutOrderPending share the exact parameter list and differ only
     * in the provider method reached, so choosing the wrong one still compiles.
     */
    public static void Checkout_Order_Creat(Context context, String order_no, int customer_id, int platform, JSONArray goods) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Checkout_Order_Creat(context, order_no, customer_id, platform, goods);
        }
    }

    public static void CheckoutOrderPending(Context context, String order_no, int customer_id, int platform, JSONArray goods) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // customer_id and platform are adjacent ints, so reversing them compiles and sends
            // each value into the other's slot.
            moudle_home_servise.CheckoutOrderPending(context, order_no, customer_id, platform, goods);
        }
    }

    /**
     * Takes an int id and no token, while CheckOut_Order_Cancle pairs its int id with a token.
     */
    public static void ChekOut_Order_Details(Context context, int id) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.ChekOut_Order_Details(context, id);
        }
    }

    /**
     * Paging comes first here (page, size, status), whereas TeaRoom_AllOrder_List puts status
     * before page and size. With three ints in a row, a mixed-up order still compiles.
     */
    public static void CheckOut_Order_List(Context context, int page, int size, int status, String keyword) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOut_Order_List(context, page, size, status, keyword);
        }
    }

    public static void CheckOut_Order_Cancle(Context context, int id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOut_Order_Cancle(context, id, token);
        }
    }

    public static void CheckOut_Order_Pay(Context context, JSONObject rj) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // Payment details travel inside rj. Nothing is read from it or added to it at this
            // layer.
            moudle_home_servise.CheckOut_Order_Pay(context, rj);
        }
    }

    /**
     * Lists addresses by customer_id alone, without a token, unlike the address create, delete and
     * change calls.
     */
    public static void Delivery_Address_List(Context context, int customer_id) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Delivery_Address_List(context, customer_id);
        }
    }

    /**
     * is_default is an int rather than a boolean, so any integer reaches the provider. This
     * wrapper imposes no 0 or 1 range.
     */
    public static void Delivery_Address_Creat(Context context, int customer_id, String name, String mobile, String city, String address, int is_default, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Delivery_Address_Creat(context, customer_id, name, mobile, city, address, is_default, token);
        }
    }

    /**
     * Delete and SingleMsg share the (int id, String token) shape and differ only in the provider
     * method called.
     */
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
     * id and customer_id are adjacent ints, as are the trailing is_default and the ints before
     * the strings. Reversing id and customer_id still compiles.
     */
    public static void Delivery_Address_Change(Context context, int id, int customer_id, String name, String mobile, String city, String address, int is_default, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Delivery_Address_Change(context, id, customer_id, name, mobile, city, address, is_default, token);
        }
    }

    /**
     * freight_name and freight_no are adjacent Strings, so swapping them compiles and forwards
     * each value under the other's name.
     */
    public static void CheckOut_Order_Logistics_Information_Update(Context context, int id, String freight_name, String freight_no) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOut_Order_Logistics_Information_Update(context, id, freight_name, freight_no);
        }
    }

    /**
     * page, size, status and customer_id are four ints in a row.
     */
    public static void CunCha_List(Context context, int page, int size, int status, int customer_id, String keyword, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CunCha_List(context, page, size, status, customer_id, keyword, token);
        }
    }

    /**
     * created_at is a long and customer_id an int. Swapping them fails to compile only when a long
     * variable lands in the int slot. An int literal in the long slot widens silently.
     */
    public static void CunCha_Add(Context context, int customer_id, long created_at, JSONArray goods, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CunCha_Add(context, customer_id, created_at, goods, token);
        }
    }

    /**
     * Single-record lookup by int id and token, the same shape as Delivery_Address_SingleMsg and
     * TeaRoom_Inquire_Single.
     */
    public static void CunCha_Msg(Context context, int id, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CunCha_Msg(context, id, token);
        }
    }

    /**
     * mobile and smsCode are both Strings and come last in that order. Reversing them compiles and
     * forwards the wrong values.
     */
    public static void CunCha_QuCha(Context context, int id, int is_all, JSONObject goods, String mobile, String smsCode) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // id and is_all are adjacent ints and can be swapped without a compile error. goods
            // here is a single JSONObject, not an array.
            moudle_home_servise.CunCha_QuCha(context, id, is_all, goods, mobile, smsCode);
        }
    }

    /**
     * mobile, smsCode and lan are three Strings in a row. The order must match the interface
     * exactly.
     */
    public static void CunCha_QuCha_Code(Context context, String mobile, String smsCode, String lan) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CunCha_QuCha_Code(context, mobile, smsCode, lan);
        }
    }

    /**
     * 首页
     */
    //获取首页pop中的内容
    public static void ShouYe_Msg( Context context,int day, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // day is an int passed unchanged. Order_Status_List below takes the same (int day,
            // String token) pair but reaches a different provider method.
            moudle_home_servise.ShouYe_Msg(context,day, token);
        }
    }

    /**
     * Same (int cid, int num) shape as GetJumpPage, but it forwards to the provider's
     * GetViewPagerImage.
     */
    public static void GetViewPagerImage(Context context,int cid,int num){
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.GetViewPagerImage(context, cid, num);
        }
    }
    /**
     * 获取消息通知列表
     */
    public static void GetMessageList(Context context,int type,String token){
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            // type is an int forwarded as given. No values are mapped or checked here.
            moudle_home_servise.GetMessageList(context,type,token);
        }
    }
    /**
     * OrderExceptionList and OrderExceptionListNum both take only a token and reach separate
     * provider methods, so only the name tells them apart.
     */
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

    /**
     * A token-only call with the same shape as the two OrderException methods above.
     */
    public static void Warning_List(Context context, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Warning_List(context,token);
        }
    }

    public static void Order_Status_List(Context context, int day, String token) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Order_Status_List(context,day,token);
        }
    }

    /**
     * Scan_Order and Scan_RoomReservation share one signature (int customer_id, String qrcode) but
     * reach separate provider methods.
     */
    public static void Scan_Order(Context context, int customer_id, String qrcode) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Scan_Order(context,customer_id,qrcode);
        }
    }

    /**
     * Apart from the provider method it reaches, this call is identical to Scan_Order. A caller
     * picks between them by name only.
     */
    public static void Scan_RoomReservation(Context context, int customer_id, String qrcode) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.Scan_RoomReservation(context,customer_id,qrcode);
        }
    }

    /**
     * Takes orderNo, while CheckOutRecordPrint takes order_no. Both are single Strings that reach
     * separate provider methods.
     */
    public static void TeaRoomRecordPrint(Context context, String orderNo) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomRecordPrint(context,orderNo);
        }
    }

    public static void CheckOutRecordPrint(Context context, String order_no) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOutRecordPrint(context,order_no);
        }
    }

    /**
     * The whole JSONObject is forwarded as is. The provider
     * reads whatever keys it needs from it.
     */
    public static void TeaRoomDebtRepayment(Context context, JSONObject rj) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomDebtRepayment(context,rj);
        }
    }


    /**
     * Same JSONObject-only shape as TeaRoomDebtRepayment, but it reaches the provider's
     * CheckOutDebtRepayment instead.
     */
    public static void CheckOutDebtRepayment(Context context, JSONObject rj) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOutDebtRepayment(context,rj);
        }
    }

    /**
     * The first int is order_id here but reserve_id in TeaRoomDebtRepaymentRecord, and the rest of
     * the two signatures match. Passing the other kind of id to the wrong method compiles.
     */
    public static void CheckOutDebtRepaymentRecord(Context context, int order_id, String keyword, int page, int size) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.CheckOutDebtRepaymentRecord(context,order_id,keyword,page,size);
        }
    }


    /**
     * keyword sits between the id and the paging ints, so page and size are the last two
     * arguments. They are forwarded without defaults.
     */
    public static void TeaRoomDebtRepaymentRecord(Context context, int reserve_id, String keyword, int page, int size) {
        IMoudle_Home_Servise moudle_home_servise = ARouter.getInstance().navigation(IMoudle_Home_Servise.class);
        if (moudle_home_servise != null) {
            moudle_home_servise.TeaRoomDebtRepaymentRecord(context,reserve_id,keyword,page,size);
        }
    }
}
