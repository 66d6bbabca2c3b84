/*
 * Checks the home tab's order lists. Each test makes an order through Till and opens the list tab
 * for its state, searched by its order number. It reads the first row's status label, then clicks
 * on through to details, cancelling or shipping, and confirms the result in the orders table. One
 * test advances the main looper's clock by hand to show that a held row's countdown raises nothing
 * once the list no longer shows that row.
 */
package com.example.moudle_shouye;

import static com.example.moudle_shouye.Till.API;
import static com.example.moudle_shouye.Till.row;
import static com.example.moudle_shouye.Till.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 4: the checkout orders (订单) from the home tab: listed by status, their details, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Reads only row 0, so it suits lists opened on a single order number and fails on an empty
     * list.
     */
    static String status(Activity list) {
        return AppHost.text(row(list, R.id.mSwipeRecyclerView, 0), R.id.tv_orderStatus);
    }

    @Test
    public void anUnpaidOrderIsListedShownAndCancelled() {
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, null, Till.goods("乌龙一号", 800L, 5), 2);
        Activity list = Till.orders(home, R.id.bt_dingdanxiangqing, order.getString("order_no"));
        assertEquals("待付款", status(list));
        // Two units at 800 are 1600 hundredths. Spaces are removed before comparing, so only the
        // symbol and the digits must match.
        assertEquals("¥16.0", AppHost.text(row(list, R.id.mSwipeRecyclerView, 0), R.id.tv_totalPrice).replace(" ", ""));

        row(list, R.id.mSwipeRecyclerView, 0).findViewById(R.id.layout_re1).performClick();
        Activity details = AppHost.next();
        // The details are polled until they show 未付款, since they load after the screen opens.
        waitFor(() -> text(details, R.id.tv_deliveryStatus).equals("未付款"));
        assertEquals(order.getString("order_no"), text(details, R.id.tv_unPayOrderNo));
        Till.back(details, list);

        View shown = row(list, R.id.mSwipeRecyclerView, 0);
        shown.findViewById(R.id.bt_orderQuxiaodingdan).performClick();
        // Confirming the prompt cancels the order, and status 1 is what cancelling leaves in the
        // table.
        Till.confirm(null);
        Till.toast("取消订单成功");
        assertEquals(1, API.table("orders").find(order.getIntValue("id")).getIntValue("status"));
        list.findViewById(R.id.bt_dingdanquxiao).performClick();   // the 已取消 tab
        // The 已取消 tab reloads asynchronously, so the wait checks first that row 0 exists and only
        // then reads its label through status().
        waitFor(() -> Till.at(list.getWindow().getDecorView(), R.id.mSwipeRecyclerView, 0) != null
                && status(list).equals("订单取消"));
        assertEquals("订单取消", status(list));
    }

    @Test
    public void aHeldRowsCountdownEndsSilentlyOnceTheListNoLongerShowsIt() {
        Activity home = AppHost.home();
        JSONObject held = Till.order(home, "/mobile/order/hang", null, Till.goods("白茶一号", 800L, 5), 1);
        // created_at is in seconds: now minus 86400 plus 30 sets a time 30 seconds short of 24
        // hours ago.
        held.put("created_at", (int) (System.currentTimeMillis() / 1000) - 86400 + 30);   // 30 s of its 24 h left
        Activity list = Till.orders(home, R.id.bt_dingdanxiangqing, held.getString("order_no"));
        assertEquals("已挂单", status(list));
        list.findViewById(R.id.bt_dingdanquxiao).performClick();   // the 已取消 tab: the held order is not in it
        long settled = System.currentTimeMillis() + 500;            // the replies still on their way land first
        waitFor(() -> System.currentTimeMillis() > settled);
        // Row 0 is null here, since the list shows no rows.
        assertNull(Till.at(list.getWindow().getDecorView(), R.id.mSwipeRecyclerView, 0));
        Dialog before = ShadowDialog.getLatestDialog();
        // Advancing the looper 31 seconds passes the 30 that were left, so the countdown has
        // reached its end by this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertSame(before, ShadowDialog.getLatestDialog());          // no cancel prompt for a row that is gone
    }

    @Test
    public void aPaidOrderCannotBeCancelled() {
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, null, Till.goods("乌龙二号", 800L, 5), 1);
        // Paying with type 2 completes the order, which is why it lists under 已完成 with its cancel
        // button gone.
        Till.call(home, "/mobile/order/pay", "id", order.getIntValue("id"), "type", 2, "mode", 0);
        Activity list = Till.orders(home, R.id.bt_yiwancheng, order.getString("order_no"));
        assertEquals("付款成功", status(list));
        assertEquals(View.GONE, row(list, R.id.mSwipeRecyclerView, 0).findViewById(R.id.bt_orderQuxiaodingdan).getVisibility());
    }

    @Test
    public void aDeliveryOrderIsShippedFromItsDetails() {
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, null, Till.goods("乌龙三号", 800L, 5), 1);
        Till.delivered(home, order);
        Activity list = Till.orders(home, R.id.bt_daifahuo, order.getString("order_no"));
        assertEquals("待发货", status(list));
        row(list, R.id.mSwipeRecyclerView, 0).findViewById(R.id.bt_orderFahuo).performClick();
        Activity details = AppHost.next();
        // The details button reads 发货 once loaded, and clicking it opens the form that Till.ship
        // fills.
        waitFor(() -> text(details, R.id.tv_confirm).equals("发货"));
        details.findViewById(R.id.tv_confirm).performClick();
        Till.ship("顺丰", "SF1001");
        Till.toast("更新物流信息成功");
        // The finished freight number appears only after the update reply, so it is polled.
        waitFor(() -> text(details, R.id.tv_finishedFreightNo).equals("SF1001"));
        assertEquals(1, API.table("orders").find(order.getIntValue("id")).getIntValue("freight_status"));
    }
}
