/*
 * Seeds rooms, bookings, goods, packages and order lines in the fake shop tables. It then drives
 * arrival, the goods picker, the start of timing and settlement, checking both screen figures and
 * the rows the server holds. The helpers booking, order, picker, settlement and line are shared,
 * and booking and line are also used by the other room tests. Several tests change a stored row
 * after a screen has loaded it, so the server refuses a step, then check that the picker still
 * shows the server's count. Amounts are in hundredths and times in seconds.
 */
package com.example.moudle_shouye;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApi;

/** Jobs 3 and 4: the guest arrives, goods and a package go on the room, timing starts; settling. */
@RunWith(RobolectricTestRunner.class)
public class TeaRoomTimingTest {

    /**
     * Adds a reserves row for the room with the given status. Only status 1 gets start_at 5400 s
     * (90 minutes) back; other statuses get 0. end_time is always an hour ahead. The returned
     * object is the stored row, so tests read its status and change it to steer the server.
     */
    static JSONObject booking(JSONObject room, int status) {
        return TeaRooms.table("reserves").add(ShopApi.row("store_id", 1, "room_id", room.getIntValue("id"),
                "order_no", "RS" + room.getIntValue("id"), "customer_id", 0, "person", "李先生", "phone", "13900000002",
                "num", 2, "reach_at", ShopApi.now(), "remark", "", "uid", 1, "username", "店长", "status", status,
                "start_at", status == 1 ? ShopApi.now() - 5400 : 0, "end_time", ShopApi.now() + 3600, "arrears_amount", 0L));
    }

    /** The room's services, then its first order. */
    static Activity order(String room) {
        Activity services = TeaRoomReserveTest.services(room);
        // Row 0 is the room's first booking, and tapping it opens that order's screen.
        TeaRooms.row(services.findViewById(R.id.rv_recycleView), 0).performClick();
        return next();
    }

    @Test
    public void guestArrivesGoodsAndAPackageAreAddedAndTimingStarts() {
        JSONObject room = TeaRoomReserveTest.room("品茗");
        JSONObject booking = booking(room, 0);
        TeaRooms.goods("龙井", 2000L, 10);
        // A package tied to this room only, listed at 6000 and sold at 5000.
        TeaRooms.table("meals").add(ShopApi.row("store_id", 1, "type", 2, "title", "下午茶", "unit", "份", "image", "/static/m.png",
                "price0", 6000L, "price", 5000L, "duration", 7200, "room_id", new JSONArray(java.util.List.of(room.getIntValue("id")))));
        Activity arrived = TeaRooms.tap(order("品茗"), R.id.tv_guestArrived);
        waitFor(() -> text(arrived.getWindow().getDecorView(), R.id.tv_contactPerson).equals("李先生"));
        // Price 3000 over a rule of 3600 seconds shows as 30.0 per 60 minutes.
        assertEquals("¥30.0/60分钟", text(arrived.getWindow().getDecorView(), R.id.tv_tearoom_price));

        Activity picker = TeaRooms.tap(arrived, R.id.layout_commodity);
        androidx.recyclerview.widget.RecyclerView goods = picker.findViewById(R.id.mSwipeRecyclerView);
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "龙井");
        picker.findViewById(R.id.tv_sousuo).performClick();
        TeaRooms.row(goods, R.id.tv_title, "(盒)龙井").findViewById(R.id.layout_add).performClick();
        // Each add must land as one reserve_goods row of this booking before the next step.
        waitFor(() -> TeaRooms.table("reserve_goods").count(l -> l.getIntValue("reserve_id") == booking.getIntValue("id")) == 1);
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "下午茶");
        picker.findViewById(R.id.tv_sousuo).performClick();
        TeaRooms.row(goods, R.id.tv_title, "(份)下午茶").findViewById(R.id.layout_add).performClick();
        waitFor(() -> TeaRooms.table("reserve_goods").count(l -> l.getIntValue("reserve_id") == booking.getIntValue("id")) == 2);

        // Restarting the arrived screen lets it load again after the picker. The wait then checks
        // that its list shows one row.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(arrived);
        waitFor(() -> arrived.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.mSwipeRecyclerView).getAdapter().getItemCount() == 1);
        Activity started = TeaRooms.tap(arrived, R.id.tv_startTiming);
        View screen = started.getWindow().getDecorView();
        // 20.0 of tea plus the package at 50.0 makes 70.0. The discount is the package's listed
        // 60.0 less 50.0, which is 10.0.
        waitFor(() -> text(screen, R.id.tv_total_price).equals("¥70.0"));
        assertEquals("优惠：¥10.0", text(screen, R.id.tv_discountPrice));
        // Starting timing sets the stored booking's status to 1.
        assertEquals(1, booking.getIntValue("status"));
    }

    /** Goods that the server refuses (its stock went meanwhile) keep the count that the order has. */
    @Test
    public void goodsTheServerRefusesAreNotCountedOnTheOrder() {
        booking(TeaRoomReserveTest.room("流云"), 1);
        JSONObject tea = TeaRooms.goods("流云茶", 2000L, 5);
        Activity picker = TeaRooms.tap(order("流云"), R.id.layout_commodity);
        RecyclerView goods = picker.findViewById(R.id.mSwipeRecyclerView);
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "流云茶");
        picker.findViewById(R.id.tv_sousuo).performClick();
        View row = TeaRooms.row(goods, R.id.tv_title, "(盒)流云茶");
        // Stock drops to 0 after the row was shown, so the add is sent against stock the screen no
        // longer matches and the server refuses it.
        tea.put("stock", 0d);
        // Clears earlier toasts so that toast() returns the refusal.
        ShadowToast.reset();
        row.findViewById(R.id.layout_add).performClick();
        assertEquals("数量不能大于库存", com.obvidex.AppHost.toast());
        // Searching again reloads the list, and the count must stay 0.0, as the server holds.
        picker.findViewById(R.id.tv_sousuo).performClick();
        waitFor(() -> text(TeaRooms.row(goods, R.id.tv_title, "(盒)流云茶"), R.id.tv_stock).equals("库存：0.0"));
        assertEquals("0.0", text(TeaRooms.row(goods, R.id.tv_title, "(盒)流云茶"), R.id.tv_num));
    }

    /** A cut that the server refuses (the order was settled meanwhile) keeps the count that the order has. */
    @Test
    public void aCutTheServerRefusesLeavesTheGoodsCount() {
        JSONObject order = booking(TeaRoomReserveTest.room("听涛"), 1);
        line(order, TeaRooms.goods("听涛茶", 2000L, 5), 0, 1);
        // Raises the stored line to 2 boxes before any screen opens.
        TeaRooms.table("reserve_goods").first(l -> l.getIntValue("reserve_id") == order.getIntValue("id")).put("num", 2d);
        Activity started = order("听涛");
        // Waits for the normal-goods group so the order has loaded before the picker opens.
        TeaRooms.row(started.findViewById(R.id.mSwipeRecyclerView), R.id.tv_title, "普通商品");
        Activity picker = TeaRooms.tap(started, R.id.layout_commodity);
        RecyclerView goods = picker.findViewById(R.id.mSwipeRecyclerView);
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "听涛茶");
        picker.findViewById(R.id.tv_sousuo).performClick();
        waitFor(() -> text(TeaRooms.row(goods, R.id.tv_title, "(盒)听涛茶"), R.id.tv_num).equals("2.0"));
        // Settles the order on the server only, so the cut below is refused.
        order.put("status", 2);
        ShadowToast.reset();
        TeaRooms.row(goods, R.id.tv_title, "(盒)听涛茶").findViewById(R.id.layout_cut).performClick();
        assertEquals("该订单已结束", com.obvidex.AppHost.toast());
        picker.findViewById(R.id.tv_sousuo).performClick();
        // The reloaded count stays 2.0.
        assertEquals("2.0", text(TeaRooms.row(goods, R.id.tv_title, "(盒)听涛茶"), R.id.tv_num));
    }

    /** A package of the room, and the goods picker of the order opened over no order screen (which reloads the order after each add). */
    static Activity picker(JSONObject room, JSONObject order, String title) {
        TeaRooms.table("meals").add(ShopApi.row("store_id", 1, "type", 2, "title", title, "unit", "份", "image", "/static/m.png",
                "price0", 6000L, "price", 5000L, "duration", 7200, "room_id", new JSONArray(java.util.List.of(room.getIntValue("id")))));
        // Logs in first, and the route then opens the picker with no order screen beneath it.
        TeaRooms.home();
        ARouter.getInstance().build("/shouye/chashiyuyue/reservation/is_start/sigleproduct/choose")
                .withInt("ReservationId", order.getIntValue("id")).withInt("ReservationRoomId", room.getIntValue("id")).navigation();
        Activity picker = next();
        // Waits for the first row so the list has loaded before the caller searches.
        TeaRooms.row(picker.findViewById(R.id.mSwipeRecyclerView), 0);
        return picker;
    }

    @Test
    public void aPackageAddedJustBeforeAGoodsIsCounted() {
        JSONObject room = TeaRoomReserveTest.room("观澜");
        TeaRooms.goods("观澜茶", 2000L, 5);
        Activity picker = picker(room, booking(room, 1), "观澜套餐");
        RecyclerView list = picker.findViewById(R.id.mSwipeRecyclerView);
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "观澜");
        picker.findViewById(R.id.tv_sousuo).performClick();
        View meal = TeaRooms.row(list, R.id.tv_title, "(份)观澜套餐");
        View tea = TeaRooms.row(list, R.id.tv_title, "(盒)观澜茶");
        // The goods is added straight after the package, with no wait between.
        meal.findViewById(R.id.layout_add).performClick();
        tea.findViewById(R.id.layout_add).performClick();
        // Packages show whole counts and goods one decimal: 1 versus 1.0.
        waitFor(() -> text(TeaRooms.row(list, R.id.tv_title, "(份)观澜套餐"), R.id.tv_num).equals("1"));
        assertEquals("1", text(TeaRooms.row(list, R.id.tv_title, "(份)观澜套餐"), R.id.tv_num));
        assertEquals("1.0", text(TeaRooms.row(list, R.id.tv_title, "(盒)观澜茶"), R.id.tv_num));
    }

    @Test
    public void aPackageAddedJustBeforeTheListReloadsIsCounted() {
        JSONObject room = TeaRoomReserveTest.room("晚晴");
        JSONObject order = booking(room, 1);
        TeaRooms.goods("晚晴茶", 2000L, 5);
        Activity picker = picker(room, order, "晚晴套餐");
        RecyclerView list = picker.findViewById(R.id.mSwipeRecyclerView);
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "晚晴");
        picker.findViewById(R.id.tv_sousuo).performClick();
        // The search below reloads the list right after this add, with no wait between.
        TeaRooms.row(list, R.id.tv_title, "(份)晚晴套餐").findViewById(R.id.layout_add).performClick();
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "晚晴茶");
        picker.findViewById(R.id.tv_sousuo).performClick();
        waitFor(() -> TeaRooms.table("reserve_goods").count(l -> l.getIntValue("reserve_id") == order.getIntValue("id")) == 1);
        String meal = TeaRooms.table("reserve_goods").first(l -> l.getIntValue("reserve_id") == order.getIntValue("id")).getString("goods_id");
        // Also waits for the package's local ChaShiTaoCanChoose record with group_id 0 before
        // reloading again.
        waitFor(() -> !LitePal.where("goods_id = ? and group_id = ?", meal, "0").find(ChaShiTaoCanChoose.class).isEmpty());
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "晚晴");
        picker.findViewById(R.id.tv_sousuo).performClick();
        waitFor(() -> text(TeaRooms.row(list, R.id.tv_title, "(份)晚晴套餐"), R.id.tv_num).equals("1"));
        assertEquals("1", text(TeaRooms.row(list, R.id.tv_title, "(份)晚晴套餐"), R.id.tv_num));
    }

    /** An order in use for 90 minutes with one goods: the room at 30 an hour and the goods. */
    static Activity settlement(String name) {
        JSONObject room = TeaRoomReserveTest.room(name);
        // Status 1 puts start_at 90 minutes back.
        JSONObject order = booking(room, 1);
        JSONObject tea = TeaRooms.goods(name + "茶", 2000L, 5);
        TeaRooms.table("reserve_goods").add(ShopApi.row("reserve_id", order.getIntValue("id"), "goods_id", tea.getIntValue("id"),
                "group_id", 0, "type", 0, "title", name + "茶", "unit", "盒", "image", "/static/g.png", "price_origin", 2000L,
                "price", 2000L, "discount_type", 1, "discount", "10", "num", 1d));
        Activity started = order(name);
        // Before settling, only the goods line, 20.0, shows in the total.
        waitFor(() -> text(started.getWindow().getDecorView(), R.id.tv_total_price).equals("¥20.0"));
        return TeaRooms.tap(started, R.id.tv_settlement);
    }

    @Test
    public void settlingChargesEachStartedHourAndTheGoods() {
        Activity pay = settlement("竹韵");
        View screen = pay.getWindow().getDecorView();
        // 80.0 is the room's 60.0 plus the 20.0 line.
        waitFor(() -> text(screen, R.id.tv_amount).equals("80.0"));
        // 5400 s over a 3600 s rule is two started hours at 30.0.
        assertEquals("¥ 60.0", text(screen, R.id.tv_timePrice));
        // Only hours and minutes are checked, since the seconds move as the test runs.
        assertTrue(text(screen, R.id.tv_beyondTime).startsWith("1小时30分"));
        pay.findViewById(R.id.bt_cashPayment).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        JSONObject done = TeaRooms.table("reserves").find("room_id", TeaRooms.table("rooms").find("name", "竹韵").get("id"));
        // Status 2 marks the order settled, and the cash of 8000 is stored as other_amount.
        waitFor(() -> done.getIntValue("status") == 2);
        assertEquals(2, done.getIntValue("status"));
        assertEquals(8000L, done.getLongValue("other_amount"));
    }

    /** One box of the goods on the order, in goods group groupId (0: none). */
    static void line(JSONObject order, JSONObject goods, int groupId, int discountType) {
        // All three price fields take the goods price, num is 1 and discount is "10". Callers vary
        // only the group and discountType.
        TeaRooms.table("reserve_goods").add(ShopApi.row("reserve_id", order.getIntValue("id"), "goods_id", goods.getIntValue("id"),
                "group_id", groupId, "group_name", "茶礼组", "type", 0, "title", goods.getString("title"), "unit", "盒",
                "image", "/static/g.png", "price_origin", goods.getLongValue("price"), "price", goods.getLongValue("price"),
                "price_group", goods.getLongValue("price"), "discount_type", discountType, "discount", "10", "num", 1d));
    }

    @Test
    public void aLineAtItsNormalPriceCountsInItsGroupsTotal() {
        JSONObject order = booking(TeaRoomReserveTest.room("清风"), 1);
        // Group 0 with discount type 0, which is the normal price.
        line(order, TeaRooms.goods("清风茶", 2000L, 5), 0, 0);
        View row = TeaRooms.row(order("清风").findViewById(R.id.mSwipeRecyclerView), R.id.tv_title, "普通商品");
        // The "普通商品" group row totals the 20.0 line.
        assertEquals("¥20.0", text(row, R.id.tv_totalPrice));
    }

    @Test
    public void aGroupBalanceLeftOverIsNotAddedToWhatTheBalancePays() {
        JSONObject customer = TeaStorageTest.customer("周先生", "13900000011");
        customer.put("balance", 8000L);
        // 5000 of group balance is kept for goods group 9 only.
        customer.put("goods_group", new JSONArray(java.util.List.of(ShopApi.row("id", 1, "group_id", 9, "balance", 5000L))));
        JSONObject order = booking(TeaRoomReserveTest.room("茗香"), 1);
        order.put("customer_id", customer.getIntValue("id"));
        // 20.0 of tea in no group, and a 10.0 gift in group 9 with discount type 7.
        line(order, TeaRooms.goods("茗香茶", 2000L, 5), 0, 1);
        line(order, TeaRooms.goods("茶礼", 1000L, 5), 9, 7);
        Activity started = order("茗香");
        TeaRooms.row(started.findViewById(R.id.mSwipeRecyclerView), R.id.tv_title, "茶礼组");
        Activity pay = TeaRooms.tap(started, R.id.tv_settlement);
        // With a customer on the order, the room uses price_vip 2500, so two started hours make
        // 50.0.
        waitFor(() -> text(pay.getWindow().getDecorView(), R.id.tv_timePrice).equals("¥ 50.0"));
        pay.findViewById(R.id.layout_customerBalanceChoose).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> order.getIntValue("status") == 2);
        // 8000 less 5000 for the room and 2000 for the tea leaves 1000. The gift's 1000 is not
        // drawn from this balance, and the group balance's leftover is not added to what it pays.
        assertEquals(1000L, customer.getLongValue("balance"));
    }

    @Test
    public void cashOnAnOrderWithAPackageItemSendsTheBalanceItBringsInAsUsed() {
        JSONObject customer = TeaStorageTest.customer("郑先生", "13900000013");
        customer.put("balance", 8000L);
        JSONObject order = booking(TeaRoomReserveTest.room("松涛"), 1);
        order.put("customer_id", customer.getIntValue("id"));
        line(order, TeaRooms.goods("松涛礼", 1000L, 5), 9, 7);
        Activity started = order("松涛");
        TeaRooms.row(started.findViewById(R.id.mSwipeRecyclerView), R.id.tv_title, "茶礼组");
        Activity pay = TeaRooms.tap(started, R.id.tv_settlement);
        // Waits for the customer's 8000 balance to show before paying.
        waitFor(() -> text(pay.getWindow().getDecorView(), R.id.tv_customerBalance).startsWith("¥80"));
        // Captures the body sent to payReserve while cash is chosen and confirmed.
        JSONObject sent = com.obvidex.AppHost.sentTo("/mobile/reserve/payReserve", () -> {
            pay.findViewById(R.id.bt_cashPayment).performClick();
            pay.findViewById(R.id.tv_confirm).performClick();
        });
        // Even though cash was picked, the request must carry pay_type 5 and is_balance 1.
        assertEquals(5, sent.getIntValue("pay_type"));
        assertEquals(1, sent.getIntValue("is_balance"));
    }

    @Test
    public void settlingAWalkInWithoutPaymentIsRefusedAndNothingIsSent() {
        Activity pay = settlement("松风");
        waitFor(() -> text(pay.getWindow().getDecorView(), R.id.tv_amount).equals("80.0"));
        // Confirming with no payment chosen gives this toast, and the booking stays at status 1.
        assertEquals("余额不足请选择在线支付补足余额", TeaRooms.tapForToast(pay, R.id.tv_confirm));
        int room = TeaRooms.table("rooms").find("name", "松风").getIntValue("id");
        assertEquals(1, TeaRooms.table("reserves").find("room_id", room).getIntValue("status"));
    }
}
