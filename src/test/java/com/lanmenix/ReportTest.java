/*
 * Checks the report screens from the mine tab against API's stores and orders tables under
 * Robolectric. A sales target typed in yuan is expected in the store's sale_target as cents, and
 * the report's figures are worked out again from the orders table and compared with the text
 * shown. Records and screening screens are also opened by ARouter paths with their query values,
 * and the figures shown are checked for a debt list and a date range. Each test runs between
 * Office.fresh() and Office.sweep(). The sweep also sets the store's target back to 0.
 */
package com.lanmenix;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

/** Reports: the target set from the "mine" tab, the totals and the records behind a figure. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void fresh() {
        Office.fresh();
    }

    @After
    public void sweep() {
        Office.sweep();
        // Tests here change store 1's sale_target, so it is reset to keep the next test's starting
        // value fixed.
        API.table("stores").find(1).put("sale_target", 0L);
    }

    /** Fills the target dialog that the view opens and confirms it. */
    static void target(View opener, String yuan) {
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_text)).setText(yuan);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void theTargetSetOnTheMineTabAndAPaidOrderShowInTheReport() {
        API.table("orders").add(row("store_id", 1, "status", 20, "customer_cate", 1, "customer_name", "王先生",
                "order_no", "SO20240001", "type", 2, "total", 12800L, "other_amount", 12800L, "balance", 0L,
                "arrears_amount", 0L, "username", "店长"));
        Activity home = AppHost.home();
        View mine = Office.mineTab(home);
        target(mine.findViewById(R.id.bt_TargetSet), "5000");
        // A target of 5000 yuan is stored as 500000 cents.
        waitFor(() -> API.table("stores").find(1).getLongValue("sale_target") == 500000L);

        Activity report = Office.open(mine, R.id.bt_More);
        View v = report.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.tv_targetNum).length() > 0);
        assertEquals("5000.0", text(v, R.id.tv_targetNum));
        // Recomputes the figure as the screen counts it: paid orders (status 20) of store 1 whose
        // customer cate is not 2.
        List<JSONObject> paid = API.table("orders").filter(o -> o.getIntValue("store_id") == 1
                && o.getIntValue("status") == 20 && o.getIntValue("customer_cate") != 2);
        // Today starts at local midnight as epoch seconds, the unit created_at is compared in.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long today = paid.stream().filter(o -> o.getIntValue("created_at") >= midnight).mapToLong(o -> o.getLongValue("total")).sum();
        // The figure is formatted with the app's own cents-to-yuan formatter, so the expected text
        // matches the screen's format.
        assertEquals(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(today), text(v, R.id.tv_amount_sale));

        Activity records = Office.open(report, R.id.layout_amount_sale);
        // Orders since DataUtils.getMonthAgo() are counted. At most 10 rows are expected on
        // screen, as the next line caps the count at 10.
        long month = paid.stream().filter(o -> o.getIntValue("created_at") >= Integer.parseInt(DataUtils.getMonthAgo())).count();
        RecyclerView list = Office.rows(records, R.id.mSwipeRecyclerViewConsumptionRecord, (int) Math.min(month, 10));
        View row = list.getChildAt(0);   // newest first: the order of this test
        // The newest row is the 12800-cent order added above, shown as "+ ¥128.0" with its
        // operator.
        assertEquals("+ ¥128.0", text(row, R.id.tv_price));
        assertEquals("操作人：店长", text(row, R.id.tv_rule));
    }

    @Test
    public void aTargetLeftEmptyIsNotSent() {
        Activity home = AppHost.home();
        Activity report = Office.open(Office.mineTab(home), R.id.bt_More);
        long before = API.table("stores").find(1).getLongValue("sale_target");
        target(report.findViewById(R.id.tv_targetSet), "");
        assertEquals("请输入目标金额", toast());
        assertEquals(before, API.table("stores").find(1).getLongValue("sale_target"));
    }

    @Test
    public void aCustomersDebtRecordConfirmedAgainStaysTheDebtRecord() {
        AppHost.home();
        JSONObject customer = API.table("customers").add(row("store_id", 1, "cate", 1, "name", "欠款客户", "mobile", "13700009999"));
        // A 5000-cent order with the whole amount in arrears; the row is expected to show "欠款金额
        // ¥50.0".
        API.table("orders").add(row("store_id", 1, "status", 20, "customer_id", customer.getIntValue("id"), "customer_cate", 1,
                "order_no", "SO20240002", "type", 2, "total", 5000L, "other_amount", 0L, "balance", 0L, "arrears_amount", 5000L));
        try {
            // Opens the records list for that customer directly by route, with status 3 and
            // clickStatus 7.
            ARouter.getInstance().build("/wode/report/recordlist").withInt("customerId", customer.getIntValue("id"))
                    .withInt("customerCate", 1).withInt("status", 3).withInt("clickStatus", 7).navigation();
            Activity debts = AppHost.next();
            Office.rows(debts, R.id.mSwipeRecyclerViewConsumptionRecord, 1);
            debts.findViewById(R.id.tv_confirm).performClick();   // the dates' confirm
            assertEquals("欠款金额 ¥50.0", text(Office.rows(debts, R.id.mSwipeRecyclerViewConsumptionRecord, 1).getChildAt(0), R.id.tv_price));
            assertEquals(View.VISIBLE, debts.findViewById(R.id.layout_debt).getVisibility());
        } finally {
            // The customer is deleted even when a check fails, so later tests do not see it.
            API.table("customers").delete(customer.getIntValue("id"));
        }
    }

    @Test
    public void theScreenedReportShowsTheTotalsOfItsDates() {
        // A distributor order (cate 2) three days old: total 30000 cents and 10000 cents of
        // balance.
        API.table("orders").add(row("store_id", 1, "status", 20, "customer_cate", 2, "total", 30000L,
                "balance", 10000L, "arrears_amount", 0L, "created_at", now() - 3 * 86400));
        AppHost.home();
        // now() is in seconds, so it is multiplied by 1000 for Date. Start and end fall on that
        // same day at 00:00:00.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date((now() - 3 * 86400) * 1000L));
        ARouter.getInstance().build("/wode/report/screen").withString("start_at", day + " 00:00:00")
                .withString("end_at", day + " 00:00:00").navigation();
        View v = AppHost.next().getWindow().getDecorView();
        waitFor(() -> text(v, R.id.tv_storeName).length() > 0 && text(v, R.id.tv_orderNumAccumulative).length() > 0);
        assertEquals("示范茶店", text(v, R.id.tv_storeName));
        assertEquals("1", text(v, R.id.tv_orderNumAccumulative));
        // The one order's 30000 and 10000 cents are expected as "300.0" sales and "100.0" on the
        // distributor card.
        assertEquals("300.0", text(v, R.id.tv_salesAmountAccumulative));
        assertEquals("100.0", text(v, R.id.tv_distributorCard));
    }
}
