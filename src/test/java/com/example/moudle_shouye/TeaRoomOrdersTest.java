/*
 * Seeds finished bookings straight into the reserves table, opens the order list from the home
 * screen and checks a finished order's detail figures and the debt tab's filter. Amounts are kept
 * in hundredths and times in seconds, so 6000 shows as 60.0 and 5400 as 1小时30分0秒.
 */
package com.example.moudle_shouye;

import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.ShopApi;

/** Job 5: the room orders from the home screen, by status, and an order's details. */
@RunWith(RobolectricTestRunner.class)
public class TeaRoomOrdersTest {

    /** A finished order: 90 minutes at 30 an hour and 20 of goods, paid in cash, arrears owed. */
    static void finished(String room, long arrears) {
        // Status 2 leaves start_at at 0, and the fields below overwrite the booking. Time of 6000
        // plus 2000 of goods makes 8000. other_amount is what remains after arrears, for example
        // 5000 when 3000 is owed.
        JSONObject b = TeaRoomTimingTest.booking(TeaRoomReserveTest.room(room), 2);
        b.putAll(ShopApi.row("type", 2, "amount", 8000L, "real_total_amount", 8000L, "total_time", 5400L,
                "free_time", 0L, "fee_time", 5400L, "time_amount", 6000L, "real_time_amount", 6000L, "balance", 0L,
                "handsel_balance", 0L, "other_amount", 8000L - arrears, "arrears_amount", arrears, "info", "",
                "finish_username", "店长", "group_info", new JSONArray()));
    }

    static Activity orders() {
        // Called for its side effect of setting TeaRooms.home. The next line taps the orders
        // button on that home screen, not on the room list that fromHome returns.
        TeaRooms.fromHome("茶室预约");
        return TeaRooms.tap(TeaRooms.home, R.id.bt_TeaRoomOrderMore);
    }

    @Test
    public void theOrderListOpensAnOrdersDetails() {
        finished("雅集", 0);
        Activity list = orders();
        TeaRooms.row(list.findViewById(R.id.mSwipeRecyclerView), R.id.tv_order_no, "雅集").performClick();
        View order = com.obvidex.AppHost.next().getWindow().getDecorView();
        waitFor(() -> text(order, R.id.tv_finishStatus).equals("已完成"));
        assertEquals("总计：￥60.0", text(order, R.id.tv_roomAmount));
        assertEquals("￥80.0", text(order, R.id.tv_finishPayNum));
        assertEquals("1小时30分0秒", text(order, R.id.tv_roomTime));
    }

    @Test
    public void theDebtTabListsOnlyOrdersInDebt() {
        finished("琴韵", 0);
        // Only this order owes money, 3000.
        finished("书香", 3000);
        Activity list = orders();
        TeaRooms.row(list.findViewById(R.id.mSwipeRecyclerView), R.id.tv_order_no, "琴韵");   // the first page is in, so its reply can't land after the debt tab's
        list.findViewById(R.id.bt_debt).performClick();
        RecyclerView rows = list.findViewById(R.id.mSwipeRecyclerView);
        TeaRooms.row(rows, R.id.tv_order_no, "书香");
        // Every row of the debt tab must show its repayment view, which rules out the order
        // without arrears.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            assertEquals(View.VISIBLE, TeaRooms.row(rows, i).findViewById(R.id.tv_repayment).getVisibility());
        }
    }
}
