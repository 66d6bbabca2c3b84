/*
 * Seeds the fake shop's notices, goods and bookings, then opens the message, stock-warning and
 * exception-order entries from the home screen and checks what their lists show. The tests wait
 * for rows through the TeaRooms helpers, because the screens fill only after their replies arrive.
 */
package com.example.moudle_shouye;

import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.ShopApi;

/** Job 7: messages, stock warnings and exception orders list what the shop holds. */
@RunWith(RobolectricTestRunner.class)
public class TeaRoomListsTest {

    @Test
    public void messagesShowTheNewestOfEachTypeAndAllOfOne() {
        // Two type-1 notices are seeded. This one is for store 0 and dated a minute back. The next
        // is for store 1 with no time set. The summary must show the second, and the type list
        // must hold both.
        TeaRooms.table("notices").add(ShopApi.row("store_id", 0, "type", 1, "title", "春节放假通知", "content", "<p>放假</p>",
                "created_at", ShopApi.now() - 60));
        TeaRooms.table("notices").add(ShopApi.row("store_id", 1, "type", 1, "title", "系统升级通知", "content", "<p>升级</p>"));
        Activity messages = TeaRooms.tap(TeaRooms.home(), R.id.img_message);
        waitFor(() -> text(messages.getWindow().getDecorView(), R.id.tv_text1).equals("系统升级通知"));
        Activity ofType = TeaRooms.tap(messages, R.id.layout_re1);
        RecyclerView list = ofType.findViewById(R.id.mRecyclerView);
        TeaRooms.row(list, R.id.tv_title, "春节放假通知");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void warningsListGoodsAtOrBelowTheirWarningStock() {
        // Stock 2 is at or below warning 5, so this goods must be listed. The next one, with stock
        // 20, must not be.
        TeaRooms.goods("白毫银针", 3000L, 2).put("warning", 5);
        TeaRooms.goods("安吉白茶", 3000L, 20).put("warning", 5);
        Activity warnings = TeaRooms.tap(TeaRooms.home(), R.id.layout_yujing);
        RecyclerView list = warnings.findViewById(R.id.mRecyclerView);
        // The title carries the unit set by TeaRooms.goods, which gives the "(盒)" prefix.
        assertEquals("库存：2", text(TeaRooms.row(list, R.id.tv_title, "(盒)白毫银针"), R.id.tv_stock));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertEquals(false, text(TeaRooms.row(list, i), R.id.tv_title).equals("(盒)安吉白茶"));
        }
    }

    @Test
    public void exceptionOrdersListARoomStillInUseAfterItsTime() {
        // A booking in use that started 5400 s back and whose end time passed a minute ago. At
        // 30.0 per 3600 s rule, 90 minutes bills two started hours, which is 60.0.
        TeaRoomTimingTest.booking(TeaRoomReserveTest.room("过时"), 1).put("end_time", ShopApi.now() - 60);
        Activity exceptions = TeaRooms.tap(TeaRooms.home(), R.id.layout_yichang);
        View row = TeaRooms.row(exceptions.findViewById(R.id.mRecyclerView), 0);
        assertEquals("¥ 60.0", text(row, R.id.tv_totalPrice));
        row.performClick();
        assertEquals(shouye_chashiyuyue_ordermsg.class, com.obvidex.AppHost.next().getClass());
    }
}
