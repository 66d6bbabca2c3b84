/*
 * Books a room through its services screen, then reopens the room list to find and edit the
 * booking. A second test checks that a booking without a contact is refused. The room and services
 * helpers are reused by the timing, rooms and lists tests to seed a room and reach its services.
 */
package com.example.moudle_shouye;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.ShopApi;

/** Job 2: booking a room; the booking shows on the room and can be edited. */
@RunWith(RobolectricTestRunner.class)
public class TeaRoomReserveTest {

    /**
     * Adds a room for store 1 with norm "2-4", status 1, price 3000 and rule 3600. It returns the
     * stored row, whose id other helpers read.
     */
    static JSONObject room(String name) {
        return TeaRooms.table("rooms").add(ShopApi.row("store_id", 1, "name", name, "price", 3000L, "price_vip", 2500L,
                "norm", "2-4", "status", 1, "rule", 3600L));
    }

    /** From the room list, the room's button opens its services. */
    static Activity services(String name) {
        Activity rooms = TeaRooms.fromHome("茶室预约");
        // Rooms are grouped by norm, so the room is found inside the "2-4人间" group's own list.
        View group = TeaRooms.row(rooms.findViewById(R.id.rv_view), R.id.tv_norm, "2-4人间");
        TeaRooms.row(group.findViewById(R.id.rv_recycleViewSecond), R.id.tv_tearoom_name, name)
                .findViewById(R.id.bt_tearoom_msg).performClick();
        return next();
    }

    @Test
    public void bookARoomAndEditTheBooking() {
        room("听松");
        Activity services = services("听松");
        Activity form = TeaRooms.tap(services, R.id.tv_reservation);
        type(form, R.id.et_Contact_information_name, "王先生");
        type(form, R.id.et_Contact_information_mobile, "13900000001");
        type(form, R.id.et_reservation_num, "3");
        form.findViewById(R.id.bt_timeChoose).performClick();
        // Confirms the time dialog with whatever it preselects.
        TeaRooms.dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("茶室预约成功", TeaRooms.tapForToast(form, R.id.bt_confirm));

        // Reopens the services screen so the new booking is read afresh.
        services = services("听松");
        View booking = TeaRooms.row(services.findViewById(R.id.rv_recycleView), 0);
        assertEquals("王先生", text(booking, R.id.tv_contactPerson));
        booking.performClick();
        Activity edit = next();
        // Types only after the stored booking has filled the form, so the edit starts from the
        // loaded values.
        com.obvidex.AppHost.waitFor(() -> text(edit.getWindow().getDecorView(), R.id.et_reservation_num).equals("3"));
        type(edit, R.id.et_Contact_information_name, "王女士");
        assertEquals("预约编辑成功", TeaRooms.tapForToast(edit, R.id.bt_tijiao));
        // Checks the stored row, found by phone, rather than only the toast.
        assertEquals("王女士", TeaRooms.table("reserves").find("phone", "13900000001").getString("person"));
    }

    @Test
    public void aBookingWithoutContactIsRefusedAndNothingIsSent() {
        room("观云");
        Activity form = TeaRooms.tap(services("观云"), R.id.tv_reservation);
        assertEquals("请输入联系人", TeaRooms.tapForToast(form, R.id.bt_confirm));
        // No reserves row may exist for this room's id.
        assertEquals(0, TeaRooms.table("reserves").count(b -> b.getIntValue("room_id") == TeaRooms.table("rooms").find("name", "观云").getIntValue("id")));
    }
}
