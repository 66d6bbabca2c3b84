package com.example.moudle_shouye;

import static com.example.moudle_shouye.TeaRooms.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.ShopApi;

/** Jobs 3 and 4: the guest arrives, goods and a package go on the room, timing starts; settling. */
@RunWith(RobolectricTestRunner.class)
public class TeaRoomTimingTest {

    static JSONObject booking(JSONObject room, int status) {
        return TeaRooms.table("reserves").add(ShopApi.row("store_id", 1, "room_id", room.getIntValue("id"),
                "order_no", "RS" + room.getIntValue("id"), "customer_id", 0, "person", "李先生", "phone", "13900000002",
                "num", 2, "reach_at", ShopApi.now(), "remark", "", "uid", 1, "username", "店长", "status", status,
                "start_at", status == 1 ? ShopApi.now() - 5400 : 0, "end_time", ShopApi.now() + 3600, "arrears_amount", 0L));
    }

    /** The room's services, then its first order. */
    static Activity order(String room) {
        Activity services = TeaRoomReserveTest.services(room);
        TeaRooms.row(services.findViewById(R.id.rv_recycleView), 0).performClick();
        return next();
    }

    @Test
    public void guestArrivesGoodsAndAPackageAreAddedAndTimingStarts() {
        JSONObject room = TeaRoomReserveTest.room("品茗");
        JSONObject booking = booking(room, 0);
        TeaRooms.goods("龙井", 2000L, 10);
        TeaRooms.table("meals").add(ShopApi.row("store_id", 1, "type", 2, "title", "下午茶", "unit", "份", "image", "/static/m.png",
                "price0", 6000L, "price", 5000L, "duration", 7200, "room_id", new JSONArray(java.util.List.of(room.getIntValue("id")))));
        Activity arrived = TeaRooms.tap(order("品茗"), R.id.tv_guestArrived);
        waitFor(() -> text(arrived.getWindow().getDecorView(), R.id.tv_contactPerson).equals("李先生"));
        assertEquals("¥30.0/60分钟", text(arrived.getWindow().getDecorView(), R.id.tv_tearoom_price));

        Activity picker = TeaRooms.tap(arrived, R.id.layout_commodity);
        androidx.recyclerview.widget.RecyclerView goods = picker.findViewById(R.id.mSwipeRecyclerView);
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "龙井");
        picker.findViewById(R.id.tv_sousuo).performClick();
        TeaRooms.row(goods, R.id.tv_title, "(盒)龙井").findViewById(R.id.layout_add).performClick();
        waitFor(() -> TeaRooms.table("reserve_goods").count(l -> l.getIntValue("reserve_id") == booking.getIntValue("id")) == 1);
        com.obvidex.AppHost.type(picker, R.id.et_sousuo, "下午茶");
        picker.findViewById(R.id.tv_sousuo).performClick();
        TeaRooms.row(goods, R.id.tv_title, "(份)下午茶").findViewById(R.id.layout_add).performClick();
        waitFor(() -> TeaRooms.table("reserve_goods").count(l -> l.getIntValue("reserve_id") == booking.getIntValue("id")) == 2);

        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(arrived);
        waitFor(() -> arrived.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.mSwipeRecyclerView).getAdapter().getItemCount() == 1);
        Activity started = TeaRooms.tap(arrived, R.id.tv_startTiming);
        View screen = started.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_total_price).equals("¥70.0"));
        assertEquals("优惠：¥10.0", text(screen, R.id.tv_discountPrice));
        assertEquals(1, booking.getIntValue("status"));
    }
}
