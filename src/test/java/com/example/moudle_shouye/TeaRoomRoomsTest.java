/*
 * Adds a room from the room list, finds it under its norm group and edits it. Further tests check
 * that a room with a booking cannot be deleted and that a room without a status is not saved.
 * Server rows are read back to confirm how the typed values were stored.
 */
package com.example.moudle_shouye;

import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the room list from the home screen, adding a room and editing it. */
@RunWith(RobolectricTestRunner.class)
public class TeaRoomRoomsTest {

    @Test
    public void addARoomThenEditIt() {
        Activity rooms = TeaRooms.fromHome("茶室预约");
        Activity add = TeaRooms.tap(rooms, R.id.bt_else);
        type(add, R.id.tv_tearoom_name, "兰亭");
        type(add, R.id.tv_tearoom_price, "30");
        // Min 2 and max 6 place the room in the "2-6人间" group looked up below.
        type(add, R.id.tv_tearoom_norm_min, "2");
        type(add, R.id.tv_tearoom_norm_max, "6");
        // The time is typed in minutes: 60 is stored as rule 3600 seconds, and price 30 as 3000,
        // as the final asserts check.
        type(add, R.id.tv_tearoom_time, "60");
        // Picks the status. Without it, saving is refused, as the last test shows.
        add.findViewById(R.id.img_nomal_check).performClick();
        assertEquals("创建茶室成功", TeaRooms.tapForToast(add, R.id.bt_baocun));

        rooms = TeaRooms.fromHome("茶室预约");
        View group = TeaRooms.row(rooms.findViewById(R.id.rv_view), R.id.tv_norm, "2-6人间");
        View room = TeaRooms.row(group.findViewById(R.id.rv_recycleViewSecond), R.id.tv_tearoom_name, "兰亭");

        room.findViewById(R.id.img_bianji).performClick();
        Activity edit = com.obvidex.AppHost.next();
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.tv_tearoom_time).equals("60"));
        // The stored 3000 comes back as 30.0.
        assertEquals("30.0", text(edit.getWindow().getDecorView(), R.id.tv_tearoom_price));
        type(edit, R.id.tv_tearoom_name, "兰亭雅室");
        assertEquals("更新茶室成功", TeaRooms.tapForToast(edit, R.id.bt_baocun));
        JSONObject saved = TeaRooms.table("rooms").find("name", "兰亭雅室");
        // Renaming leaves the price and rule as first saved.
        assertEquals(3000L, saved.getLongValue("price"));
        assertEquals(3600L, saved.getLongValue("rule"));
    }

    @Test
    public void aBookedRoomIsNotDeletedAndItsScreenStaysToSayWhy() {
        // A status-0 booking on the room is enough to block deleting it.
        TeaRoomTimingTest.booking(TeaRoomReserveTest.room("静心"), 0);
        Activity rooms = TeaRooms.fromHome("茶室预约");
        View group = TeaRooms.row(rooms.findViewById(R.id.rv_view), R.id.tv_norm, "2-4人间");
        TeaRooms.row(group.findViewById(R.id.rv_recycleViewSecond), R.id.tv_tearoom_name, "静心").findViewById(R.id.img_bianji).performClick();
        Activity edit = com.obvidex.AppHost.next();
        // On the edit screen, bt_else asks for deletion through a dialog, and that dialog's
        // confirm button gives the refusal toast.
        edit.findViewById(R.id.bt_else).performClick();
        assertEquals("该房间有未完成的预约，不能删除", TeaRooms.tapForToast(TeaRooms.dialog().getWindow().getDecorView(), R.id.tv_confirm));
        assertEquals(false, edit.isFinishing());
    }

    @Test
    public void aRoomWithoutStatusIsRefusedAndNothingIsSent() {
        Activity add = TeaRooms.tap(TeaRooms.fromHome("茶室预约"), R.id.bt_else);
        type(add, R.id.tv_tearoom_name, "无状态");
        assertEquals("茶室状态未选择", TeaRooms.tapForToast(add, R.id.bt_baocun));
        assertEquals(null, TeaRooms.table("rooms").find("name", "无状态"));
    }
}
