/*
 * Tests the settle screen's choice between pick-up and delivery, and the address screens it leads
 * to. settle opens an unpaid order's 收款 button and waits for the amount. form fills the address
 * form, taking the region from a dialog. tap sends raw touch events because the address list acts
 * on touches, not clicks. PayTest reuses settle.
 */
package com.example.moudle_shouye;

import static com.example.moudle_shouye.Till.API;
import static com.example.moudle_shouye.Till.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import shopapi.ShopApi;

/** Job 2: settling an order (结算订单) opened from the home tab's unpaid orders: pick-up or delivery, addresses. */
@RunWith(RobolectricTestRunner.class)
public class SettleTest {

    /** 待付款 on the home tab, the order's 收款 button: the settle screen, loaded. */
    static Activity settle(Activity home, JSONObject order) {
        // The 待付款 tab is searched by this order number, so row 0 is this order.
        Activity list = Till.orders(home, R.id.bt_weifukuan, order.getString("order_no"));
        Till.row(list, R.id.mSwipeRecyclerView, 0).findViewById(R.id.bt_orderShoukuan).performClick();
        Activity pay = AppHost.next();
        // The amount is non-empty only once the order has loaded.
        waitFor(() -> text(pay, R.id.tv_amount).length() > 0);
        return pay;
    }

    /**
     * name may be empty, to test refusal. The phone number is fixed, the region dialog is accepted
     * with whatever it preselects, and 完成 submits the form.
     */
    static void form(Activity form, String name, String street) {
        type(form, R.id.et_name, name);
        type(form, R.id.et_mobile, "13900000002");
        form.findViewById(R.id.bt_diqu).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();           // the dialog's button answers through the looper
        type(form, R.id.et_addressMsg, street);
        form.findViewById(R.id.bt_else).performClick();  // 完成
    }

    /** A finger's tap on a row of the address list, which reads touches itself. */
    static void tap(View list, View row) {
        // Sends a DOWN and then an UP 50 ms later at the row's centre. getLeft and getTop are
        // relative to the list, so the point is in the list's own coordinates.
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void deliveryToANewAddressOfTheCustomer() {
        JSONObject customer = Till.customer("赵六", 0);
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, customer, Till.goods("白茶一号", 2000L, 5), 1);
        Activity pay = settle(home, order);
        // layout_mode1 selects delivery, and the paid order later shows mode 1.
        pay.findViewById(R.id.layout_mode1).performClick();
        pay.findViewById(R.id.layout_address).performClick();
        Activity addresses = AppHost.next();
        addresses.findViewById(R.id.bt_else).performClick();   // 新增地址
        Activity add = AppHost.next();
        form(add, "赵六", "长安街1号");
        Till.toast("创建地址成功");
        assertTrue(add.isFinishing());
        Till.back(add, addresses);
        // Tapping the new row picks it, closes the address list and writes the address to the
        // settle screen.
        tap(addresses.findViewById(R.id.recycleview), Till.row(addresses, R.id.recycleview, 0));
        assertTrue(addresses.isFinishing());
        assertTrue(text(pay, R.id.tv_address).endsWith("长安街1号"));

        // A freight of 10 is stored as 1000, and other_amount 3000 equals the 2000 goods plus that
        // freight.
        type(pay, R.id.et_freightFee, "10");
        pay.findViewById(R.id.layout_cashPay).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        assertEquals(shouye_shouyin_pay_success.class, AppHost.next().getClass());
        JSONObject paid = API.table("orders").find(order.getIntValue("id"));
        assertEquals(20, paid.getIntValue("status"));
        assertEquals(1, paid.getIntValue("mode"));
        assertEquals(1000L, paid.getLongValue("freight_fee"));
        assertEquals(3000L, paid.getLongValue("other_amount"));
        assertTrue(paid.getString("address").endsWith("长安街1号"));
    }

    @Test
    public void anAddressIsChangedOnItsEditScreen() {
        JSONObject customer = Till.customer("钱七", 0);
        API.table("addresses").add(ShopApi.row("customer_id", customer.getIntValue("id"), "name", "钱七",
                "mobile", "13900000003", "city", "上海市", "address", "南京路2号", "is_default", 1));
        AppHost.home();
        // The address list is opened through its route with only customer_id, so no order is
        // needed.
        ARouter.getInstance().build("/shouye/shouyin/jiesuan/kuaidi/dizhi").withInt("customer_id", customer.getIntValue("id")).navigation();
        Activity addresses = AppHost.next();
        Till.row(addresses, R.id.recycleview, 0).findViewById(R.id.img_changeAddress).performClick();
        Activity edit = AppHost.next();
        waitFor(() -> text(edit, R.id.et_name).equals("钱七"));
        type(edit, R.id.et_addressMsg, "南京路3号");
        edit.findViewById(R.id.bt_else).performClick();
        Till.toast("修改地址成功");
        // The customer's first address row now holds the edited street.
        assertEquals("南京路3号", API.table("addresses").filter("customer_id", customer.getIntValue("id")).get(0).getString("address"));
    }

    @Test
    public void aWalkInTypesTheAddressAndAnEmptyNameIsRefused() {
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, null, Till.goods("红茶一号", 1500L, 5), 1);
        Activity pay = settle(home, order);
        pay.findViewById(R.id.layout_mode1).performClick();
        pay.findViewById(R.id.layout_address).performClick();
        Activity typed = AppHost.next();
        // An empty name is refused with a toast and the form stays open, so the second fill with
        // 孙八 goes through.
        form(typed, "", "人民路5号");
        Till.toast("收货人姓名不能为空");
        assertFalse(typed.isFinishing());
        form(typed, "孙八", "人民路5号");
        assertTrue(typed.isFinishing());
        // The settle screen's address is the form's region label followed by the street, with no
        // repeated region.
        assertEquals(text(typed, R.id.tv_address) + "人民路5号", text(pay, R.id.tv_address));   // the region once
        // Switching back to pick-up lets cash complete without an address, and the order ends with
        // mode 0.
        pay.findViewById(R.id.layout_mode0).performClick();    // back to pick-up: no address asked
        pay.findViewById(R.id.layout_cashPay).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        assertEquals(shouye_shouyin_pay_success.class, AppHost.next().getClass());
        assertEquals(0, API.table("orders").find(order.getIntValue("id")).getIntValue("mode"));
    }
}
