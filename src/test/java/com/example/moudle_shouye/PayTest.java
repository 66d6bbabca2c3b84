/*
 * Tests the payment choices on the settle screen: cash, customer balance, cash on an order with a
 * group item, too little balance, and Alipay. Orders reach the screen either through the cashier
 * and goods chooser or through SettleTest.settle from the unpaid list. Results are read from the
 * success screen, from the goods, customers, orders and payments tables, and from the request body
 * that AppHost.sentTo catches for /mobile/order/pay. Money is in hundredths, so 1000L shows as
 * 10.0.
 */
package com.example.moudle_shouye;

import static com.example.moudle_shouye.Till.API;
import static com.example.moudle_shouye.Till.row;
import static com.example.moudle_shouye.Till.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;
import com.example.moudle_shouye.ui.CheckOut.CheckOutOrderMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import shopapi.ShopApi;

/** Job 3: paying a settled order: cash and balance complete, a paying app's QR code stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void cashCompletesTheCheckoutAndShowsSuccess() {
        // The goods start with stock 10, so one cash sale should leave 9.
        JSONObject tea = Till.goods("岩茶一号", 1000L, 10);
        Activity cashier = Till.cashier(AppHost.home());
        Activity chooser = CheckoutTest.chooser(cashier, "岩茶一号");
        // One tap on row 0's add button puts a single unit at 10.0 in the cashier.
        row(chooser, R.id.mSwipeRecyclerViewGoods, 0).findViewById(R.id.layout_add).performClick();
        Till.back(chooser, cashier);
        cashier.findViewById(R.id.tv_confirm).performClick();
        Activity pay = AppHost.next();
        waitFor(() -> text(pay, R.id.tv_amount).equals("¥10.0"));
        pay.findViewById(R.id.layout_cashPay).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        Activity success = AppHost.next();
        assertEquals(shouye_shouyin_pay_success.class, success.getClass());
        assertEquals("¥ 10.0", text(success, R.id.tv_payNum));
        // Stock is compared as a double with zero tolerance: 10 − 1.
        assertEquals(9.0, API.table("goods").find(tea.getIntValue("id")).getDoubleValue("stock"), 0);

        // The success screen links to the order's details, which must read 已完成 once loaded.
        success.findViewById(R.id.tv_showPayMsg).performClick();   // the order's details
        Activity details = AppHost.next();
        assertEquals(CheckOutOrderMsg.class, details.getClass());
        waitFor(() -> text(details, R.id.tv_deliveryStatus).equals("已完成"));
    }

    @Test
    public void balancePaysAndFallsByTheAmount() {
        // A balance of 5000 pays two units at 1000. That leaves the customer 3000 and records 2000
        // as the order's balance payment.
        JSONObject customer = Till.customer("周九", 5000L);
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, customer, Till.goods("绿茶一号", 1000L, 5), 2);
        Activity pay = SettleTest.settle(home, order);
        pay.findViewById(R.id.layout_customerBalanceChoose).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        assertEquals(shouye_shouyin_pay_success.class, AppHost.next().getClass());
        assertEquals(3000L, API.table("customers").find(customer.getIntValue("id")).getLongValue("balance"));
        assertEquals(2000L, API.table("orders").find(order.getIntValue("id")).getLongValue("balance"));
    }

    @Test
    public void cashOnAnOrderWithAGroupItemSendsTheBalanceItBringsInAsUsed() {
        JSONObject customer = Till.customer("郑十一", 5000L);
        Activity home = AppHost.home();
        JSONObject tea = Till.goods("礼茶一号", 1000L, 5);
        // A goods group with one member priced 1000 is put straight into the table, so an order
        // line can refer to it by group_id.
        JSONObject group = API.table("goods_groups").add(ShopApi.row("store_id", 1, "name", "礼茶组",
                "goods", new JSONArray(List.of(ShopApi.row("storage_id", 0, "price", 1000L)))));
        JSONObject line = ShopApi.row("goods_id", tea.getIntValue("id"), "group_id", group.getIntValue("id"), "num", 1d, "type", 0,
                "price", 1000L, "discount_type", 1, "real_price", 1000L);
        // The order is made through /mobile/order/create directly, which lets the line carry
        // group_id, discount_type and real_price.
        JSONObject order = API.table("orders").find(Till.call(home, "/mobile/order/create", "customer_id", customer.getIntValue("id"),
                "platform", 1, "goods", new JSONArray(List.of(line))).getJSONObject("data").getIntValue("id"));
        Activity pay = SettleTest.settle(home, order);
        // sentTo runs the clicks and returns the body they send to /mobile/order/pay.
        JSONObject sent = AppHost.sentTo("/mobile/order/pay", () -> {
            pay.findViewById(R.id.layout_cashPay).performClick();
            pay.findViewById(R.id.tv_confirm).performClick();
        });
        // Cash was chosen, yet the body carries type 5 and is_balance 1 because the order holds a
        // group item.
        assertEquals(5, sent.getIntValue("type"));
        assertEquals(1, sent.getIntValue("is_balance"));
    }

    @Test
    public void tooLittleBalanceIsRefusedBeforeSending() {
        // A balance of 500 against a 1000 order is refused before any call, so the order stays at
        // status 10 and the balance at 500.
        JSONObject customer = Till.customer("吴十", 500L);
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, customer, Till.goods("花茶一号", 1000L, 5), 1);
        Activity pay = SettleTest.settle(home, order);
        pay.findViewById(R.id.layout_customerBalanceChoose).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        Till.toast("余额不足请选择在线支付补足余额");
        assertEquals(10, API.table("orders").find(order.getIntValue("id")).getIntValue("status"));
        assertEquals(500L, API.table("customers").find(customer.getIntValue("id")).getLongValue("balance"));
    }

    @Test
    public void alipayShowsItsCodeAndStaysUnpaid() {
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, null, Till.goods("黑茶一号", 1200L, 5), 1);
        Activity pay = SettleTest.settle(home, order);
        pay.findViewById(R.id.layout_aliPay).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        Activity code = AppHost.next();
        assertEquals(shouye_shouyin_pay_main.class, code.getClass());
        assertEquals("支付宝扫一扫，向我付钱", text(code, R.id.tv_payType));
        JSONObject payment = API.table("payments").find("order_no", order.getString("order_no"));
        // The payment row counts status queries, so waiting for one shows that the code screen is
        // polling.
        waitFor(() -> payment.getIntValue("queries") > 0);         // the screen asks for its status
        assertEquals(0, payment.getIntValue("status"));
        Intent started;
        // Drains every Intent started so far and fails if any of them opened the success screen.
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(shouye_shouyin_pay_success.class.getName(), started.getComponent().getClassName());
        }
        assertEquals(10, API.table("orders").find(order.getIntValue("id")).getIntValue("status"));
    }
}
