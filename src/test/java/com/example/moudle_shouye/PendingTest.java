/*
 * Follows an order held with the cashier's 挂单 button through the home tab's held list and 取单, back
 * to the checkout screen. It checks that the row left waiting to be paid is the same order, with
 * the same id and order number. The held row is found in the orders table by status 2 and by its
 * first line's goods_id.
 */
package com.example.moudle_shouye;

import static com.example.moudle_shouye.Till.API;
import static com.example.moudle_shouye.Till.row;
import static com.example.moudle_shouye.Till.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;
import com.example.moudle_shouye.ui.CheckOut.CheckOutMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: hanging an order at the checkout (挂单) and taking it up again from the home tab's 挂单 entry. */
@RunWith(RobolectricTestRunner.class)
public class PendingTest {

    @Test
    public void aHeldOrderIsTakenUpAndSettled() {
        JSONObject tea = Till.goods("滇红一号", 1000L, 10);
        Activity home = AppHost.home();
        Activity cashier = Till.cashier(home);
        Activity chooser = CheckoutTest.chooser(cashier, "滇红一号");
        row(chooser, R.id.mSwipeRecyclerViewGoods, 0).findViewById(R.id.layout_add).performClick();
        Till.back(chooser, cashier);
        cashier.findViewById(R.id.tv_pendingOrder).performClick();
        Till.toast("挂单成功");
        // A successful hold closes the cashier.
        assertTrue(cashier.isFinishing());
        // Status 2 marks held rows, and matching the first line's goods_id picks this test's order
        // out of any others.
        JSONObject held = API.table("orders").filter(o -> o.getIntValue("status") == 2).stream()
                .filter(o -> o.getJSONArray("goods").getJSONObject(0).getIntValue("goods_id") == tea.getIntValue("id"))
                .findFirst().get();

        View root = home.getWindow().getDecorView();
        // The home tab's first top entry is awaited until its title reads 挂单, then clicked.
        waitFor(() -> com.obvidex.AppHost.text(root, R.id.tv_top1_title).equals("挂单"));
        root.findViewById(R.id.bt_top1).performClick();
        Activity heldList = AppHost.next();
        View first = row(heldList, R.id.mRecyclerView, 0);
        // One unit at 1000 shows as 10.0.
        assertEquals("¥ 10.0", com.obvidex.AppHost.text(first, R.id.tv_totalPrice));
        first.findViewById(R.id.bt_orderQudan).performClick();      // 取单
        Activity again = AppHost.next();
        assertEquals(CheckOutMainActivity.class, again.getClass());
        // The reopened checkout must load the held amount before confirming.
        waitFor(() -> text(again, R.id.tv_amount).equals("￥10.0"));
        again.findViewById(R.id.tv_confirm).performClick();
        Till.toast("订单创建成功");
        JSONObject order = API.table("orders").find(held.getIntValue("id"));
        assertEquals(10, order.getIntValue("status"));                // the same order, now to be paid
        assertEquals(held.getString("order_no"), order.getString("order_no"));
    }
}
