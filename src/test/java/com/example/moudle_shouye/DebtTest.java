/*
 * Drives the debt repayment flow under Robolectric. Each test makes a customer and an order
 * through Till, then pays it through the API so that money stays owing. It finds the order's row
 * on the home tab's list and opens DebtRepaymentMain from the row's 还款 button. The assertions read
 * both the screens and the orders table behind API. That table keeps arrears_amount in hundredths,
 * so 2000 shows as 20.0. Each screen comes from AppHost.next() after the click that opens it, so
 * the clicks and next() calls must stay in that order.
 */
package com.example.moudle_shouye;

import static com.example.moudle_shouye.Till.API;
import static com.example.moudle_shouye.Till.row;
import static com.example.moudle_shouye.Till.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.moudle_shouye.ui.Debt.DebtRepaymentMain;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: repaying an order's debt (还款) from the home tab's paid orders; the record shows on the order. */
@RunWith(RobolectricTestRunner.class)
public class DebtTest {

    /** A paid order of the customer left wholly as debt (挂账), and its row on the 已完成 list. */
    static Activity owing(Activity home, JSONObject customer, JSONObject[] order) {
        // The one-slot order array works as an out parameter, so callers get the created order
        // along with the list Activity. Two units at 1000 make a 2000 total, and the customer's id
        // in the goods name gives each customer's goods a different name.
        order[0] = Till.order(home, customer, Till.goods("普洱二号" + customer.getIntValue("id"), 1000L, 5), 2);
        // Paying with type 8 leaves the whole 2000 owing, which the 欠款 label and the arrears
        // checks below rely on.
        Till.call(home, "/mobile/order/pay", "id", order[0].getIntValue("id"), "type", 8, "mode", 0);
        return Till.orders(home, R.id.bt_yiwancheng, order[0].getString("order_no"));
    }

    @Test
    public void aRepaymentLowersTheDebtAndIsRecorded() {
        JSONObject customer = Till.customer("郑一", 0);
        Activity home = AppHost.home();
        JSONObject[] order = new JSONObject[1];
        Activity list = owing(home, customer, order);
        View first = row(list, R.id.mSwipeRecyclerView, 0);
        // 20.0 is the 2000 hundredths owing on two units at 1000.
        assertEquals("欠款：20.0", AppHost.text(first, R.id.tv_orderStatus));
        first.findViewById(R.id.bt_debt).performClick();
        Activity repay = AppHost.next();
        assertEquals(DebtRepaymentMain.class, repay.getClass());
        assertEquals("￥20.0", text(repay, R.id.tv_outstandingPrice));
        // Repaying 5 of the 20 owed should leave 15, so arrears_amount goes from 2000 to 1500.
        type(repay, R.id.et_repaymentPrice, "5");
        repay.findViewById(R.id.layout_cashPay).performClick();
        repay.findViewById(R.id.tv_confirm).performClick();
        Activity done = AppHost.next();
        assertEquals("还款成功", text(done, R.id.tv_title));
        assertEquals(1500L, API.table("orders").find(order[0].getIntValue("id")).getLongValue("arrears_amount"));

        // Back on the list, the row's details must show the lower total owing and a cash repayment
        // record.
        Till.back(done, list);
        row(list, R.id.mSwipeRecyclerView, 0).findViewById(R.id.layout_re1).performClick();
        Activity details = AppHost.next();
        // The details text is polled, not read at once, because it fills in after the screen
        // opens.
        waitFor(() -> text(details, R.id.tv_needOperating).equals("总欠款：￥15.0"));
        assertEquals("还款金额：现金￥5.0", AppHost.text(row(details, R.id.mSwipeRecyclerViewRepayment, 0), R.id.tv_content));
    }

    @Test
    public void aShippedOrderStillOwingOpensItsRepayment() {
        JSONObject customer = Till.customer("钱三", 0);
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, customer, Till.goods("普洱三号", 1000L, 5), 1);
        // Mode 1 with a name, phone and address makes this a delivery order, and its single unit
        // leaves 10.0 owing.
        Till.call(home, "/mobile/order/pay", "id", order.getIntValue("id"), "type", 8, "mode", 1,
                "name", "钱三", "phone", "13900000001", "address", "北京市东城区东四2号");
        // Giving it a freight company and number ships it, yet it must still list under 已完成 with
        // its debt and open the repayment screen.
        Till.call(home, "/mobile/order/updateFreight", "id", order.getIntValue("id"), "freight_name", "顺丰", "freight_no", "SF3003");
        Activity list = Till.orders(home, R.id.bt_yiwancheng, order.getString("order_no"));
        View first = row(list, R.id.mSwipeRecyclerView, 0);
        assertEquals("欠款：10.0", AppHost.text(first, R.id.tv_orderStatus));
        first.findViewById(R.id.bt_debt).performClick();
        Activity repay = AppHost.next();
        assertEquals(DebtRepaymentMain.class, repay.getClass());
        assertEquals("￥10.0", text(repay, R.id.tv_outstandingPrice));
    }

    @Test
    public void anEmptyAmountIsAskedForAndNothingIsSent() {
        JSONObject customer = Till.customer("王二", 0);
        Activity home = AppHost.home();
        JSONObject[] order = new JSONObject[1];
        Activity list = owing(home, customer, order);
        row(list, R.id.mSwipeRecyclerView, 0).findViewById(R.id.bt_debt).performClick();
        Activity repay = AppHost.next();
        // Cash is chosen but no amount is typed, so confirming must stop at the 请输入还款金额 toast.
        repay.findViewById(R.id.layout_cashPay).performClick();
        repay.findViewById(R.id.tv_confirm).performClick();
        Till.toast("请输入还款金额");
        // The arrears stay at the full 2000, so no repayment reached the API.
        assertEquals(2000L, API.table("orders").find(order[0].getIntValue("id")).getLongValue("arrears_amount"));
    }
}
