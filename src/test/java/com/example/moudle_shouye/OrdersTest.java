package com.example.moudle_shouye;

import static com.example.moudle_shouye.Till.API;
import static com.example.moudle_shouye.Till.row;
import static com.example.moudle_shouye.Till.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the checkout orders (订单) from the home tab: listed by status, their details, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    static String status(Activity list) {
        return AppHost.text(row(list, R.id.mSwipeRecyclerView, 0), R.id.tv_orderStatus);
    }

    @Test
    public void anUnpaidOrderIsListedShownAndCancelled() {
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, null, Till.goods("乌龙一号", 800L, 5), 2);
        Activity list = Till.orders(home, R.id.bt_dingdanxiangqing, order.getString("order_no"));
        assertEquals("待付款", status(list));
        assertEquals("¥16.0", AppHost.text(row(list, R.id.mSwipeRecyclerView, 0), R.id.tv_totalPrice).replace(" ", ""));

        row(list, R.id.mSwipeRecyclerView, 0).findViewById(R.id.layout_re1).performClick();
        Activity details = AppHost.next();
        waitFor(() -> text(details, R.id.tv_deliveryStatus).equals("未付款"));
        assertEquals(order.getString("order_no"), text(details, R.id.tv_unPayOrderNo));
        Till.back(details, list);

        View shown = row(list, R.id.mSwipeRecyclerView, 0);
        shown.findViewById(R.id.bt_orderQuxiaodingdan).performClick();
        Till.confirm(null);
        Till.toast("取消订单成功");
        assertEquals(1, API.table("orders").find(order.getIntValue("id")).getIntValue("status"));
        list.findViewById(R.id.bt_dingdanquxiao).performClick();   // the 已取消 tab
        waitFor(() -> Till.at(list.getWindow().getDecorView(), R.id.mSwipeRecyclerView, 0) != null
                && status(list).equals("订单取消"));
        assertEquals("订单取消", status(list));
    }

    @Test
    public void aPaidOrderCannotBeCancelled() {
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, null, Till.goods("乌龙二号", 800L, 5), 1);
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
        waitFor(() -> text(details, R.id.tv_confirm).equals("发货"));
        details.findViewById(R.id.tv_confirm).performClick();
        Till.ship("顺丰", "SF1001");
        Till.toast("更新物流信息成功");
        waitFor(() -> text(details, R.id.tv_finishedFreightNo).equals("SF1001"));
        assertEquals(1, API.table("orders").find(order.getIntValue("id")).getIntValue("freight_status"));
    }
}
