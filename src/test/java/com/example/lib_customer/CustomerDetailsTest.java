/*
 * Seeds customers and their records straight into the shop API tables, opens them through the
 * customers-tab search, and checks what the details, consumption, recharge and edit screens show.
 * The static helpers customer and details are reused by other test classes. Amounts are stored in
 * cents and shown in yuan, so 5000 appears as ￥50.0 and 1200 as ￥12.0. A debt of 1000000000 cents
 * must print as ￥10000000 in plain digits.
 */
package com.example.lib_customer;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3 and 4: a customer's details with their records, and editing the customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsTest {

    /** Finds the customer by phone in the customers tab and opens the details. */
    static Activity details(View tab, String mobile) {
        ((TextView) tab.findViewById(R.id.et_search)).setText(mobile);
        tab.findViewById(R.id.tv_search).performClick();
        RecyclerView list = tab.findViewById(R.id.mSwipeRecyclerView);
        // The phone must match exactly one row; otherwise this wait does not succeed, or the tap
        // could open another customer.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Screens.tap(Screens.row(list, 0));
        Activity msg = next();
        // The details fill in after the screen opens, so the helper waits until the shown mobile
        // equals the searched one before returning the screen.
        waitFor(() -> text(msg.getWindow().getDecorView(), R.id.tv_mobile).equals(mobile));
        return msg;
    }

    static int customer(String name, String mobile, long balance) {
        // Adds a cate 1 customer on level 1 with gender 2, which the details test expects to show
        // as 女, and the given balance in cents. Returns the id the table assigned.
        return AppHost.API.table("customers").add(row("store_id", 1, "cate", 1, "name", name, "mobile", mobile, "level_id", 1,
                "gender", 2, "birth", "1990-05-01", "address", "", "balance", balance, "handsel_balance", 0L,
                "goods_group", new JSONArray())).getIntValue("id");
    }

    private JSONObject order, recharge;   // the paid order and recharge that the details test adds

    /** They leave the stand-in again, so that other parts' totals do not count them. */
    @After
    public void removeRecords() {
        // Rows are removed by reference, so only the exact objects this test added go away, even
        // if rows with equal content exist.
        AppHost.API.table("orders").delete(o -> o == order);
        AppHost.API.table("recharges").delete(c -> c == recharge);
    }

    @Test
    public void detailsShowTheCustomerWithConsumptionAndRechargeRecords() {
        int id = customer("详情客户", "13722220000", 5000L);
        // A status 20 order totalling 1200 cents, which the consumption screen is expected to
        // count as 1次 and show as ￥12.0.
        order = AppHost.API.table("orders").add(row("store_id", 1, "customer_id", id, "status", 20, "type", 1, "total", 1200L,
                "order_no", "XF0001", "username", "店长", "created_at", now()));
        recharge = AppHost.API.table("recharges").add(row("store_id", 1, "customer_id", id, "customer_cate", 1, "order_no", "CZ0001",
                "amount", 5000L, "handsel_amount", 0L, "type", 2, "charge_type", 1, "status", 1, "rule_str", "", "title_str", "余额充值"));
        Activity msg = details(Screens.customersTab(Screens.home()), "13722220000");
        View screen = msg.getWindow().getDecorView();
        assertEquals("详情客户", text(screen, R.id.tv_name));
        assertEquals("￥50.0", text(screen, R.id.tv_balance));
        assertEquals("女", text(screen, R.id.tv_gender));

        msg.findViewById(R.id.layout_reConsumption).performClick();
        Activity consumption = next();
        // The count is awaited because the consumption figures arrive after the screen opens; the
        // price is read from that same load.
        waitFor(() -> text(consumption.getWindow().getDecorView(), R.id.tv_consumptionNum).equals("1次"));
        assertEquals("￥12.0", text(consumption.getWindow().getDecorView(), R.id.tv_consumptionPrice));

        msg.findViewById(R.id.layout_reRecharge).performClick();
        RecyclerView recharges = next().findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> recharges.getAdapter().getItemCount() == 1);
        assertEquals("+ ¥50.0", ((TextView) Screens.row(recharges, 0).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void editedCustomerShowsTheChangeInTheDetails() {
        customer("待改客户", "13733330000", 0L);
        View tab = Screens.customersTab(Screens.home());
        Activity msg = details(tab, "13733330000");
        msg.findViewById(R.id.tv_edit).performClick();
        Activity edit = next();
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.et_name).equals("待改客户"));
        type(edit, R.id.et_name, "已改客户");
        edit.findViewById(R.id.tv_add).performClick();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", Screens.toast("保存成功"));

        assertEquals("已改客户", text(details(tab, "13733330000").getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void aDebtOfTenMillionShowsInPlainDigits() {
        int id = customer("欠款客户", "13744440000", 0L);
        // The debt is put on the stored row after creation, since customer() takes no debt
        // argument.
        AppHost.API.table("customers").find(id).put("arrears_amount", 1000000000L);
        Activity msg = details(Screens.customersTab(Screens.home()), "13744440000");
        assertEquals("￥10000000", text(msg.getWindow().getDecorView(), R.id.tv_debtNum));
    }
}
