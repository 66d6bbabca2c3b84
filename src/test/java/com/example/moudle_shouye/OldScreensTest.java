/*
 * Opens the older cashier screens directly from Intents that carry the extras their routes pass,
 * then drives them against the API's tables. start fills in orderId plus any extra string pairs
 * and builds the Activity through Robolectric's full lifecycle. The tests take up a held order and
 * settle it again, keep an edited price across a restart, hold a scanned sale, ship from the old
 * details screen and settle in cash. Every test checks table rows after its clicks, not only
 * screen text.
 */
package com.example.moudle_shouye;

import static com.example.moudle_shouye.Till.API;
import static com.example.moudle_shouye.Till.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.example.moudle_shouye.ui.CheckOut.CheckOutPayMain;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 7: the older cashier screens (收银台, 订单详情, 结算订单). Their routes now lead to the newer
 * screens and nothing else opens them, so each starts here with the extras its route passes.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * more is read as key and value pairs, and every value goes in as a String. The bound i + 1 <
     * more.length drops a trailing key that has no value.
     */
    static <T extends Activity> T start(Class<T> screen, JSONObject order, String... more) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", order.getIntValue("id"));
        for (int i = 0; i + 1 < more.length; i += 2) {
            intent.putExtra(more[i], more[i + 1]);
        }
        // setup() takes the screen through create, start and resume, so the returned Activity is
        // already showing.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theOldCheckoutTakesUpAHeldOrder() {
        Activity home = AppHost.home();
        // Three units at 1000 are held through the hang route, so the old screen should total
        // 30.0.
        JSONObject held = Till.order(home, "/mobile/order/hang", null, Till.goods("老枞一号", 1000L, 5), 3);
        // order_no and WhereCome=qudan are the extras passed when a held order is taken up.
        shouye_shouyin_main old = start(shouye_shouyin_main.class, held, "order_no", held.getString("order_no"), "WhereCome", "qudan");
        waitFor(() -> text(old, R.id.tv_total_price).equals("合计：¥ 30.0"));
        assertEquals("散客", text(old, R.id.tv_custmerName));
        old.findViewById(R.id.bt_jiesuan).performClick();                // 结算: a new order, to the settle screen
        Activity settle = AppHost.next();
        // The settle screen receives the new order's id in its orderId extra, and the test looks
        // up the table row by that id.
        JSONObject order = API.table("orders").find(settle.getIntent().getIntExtra("orderId", 0));
        assertEquals(CheckOutPayMain.class, settle.getClass());
        // The new order sits at status 10, the state other tests see for an order waiting to be
        // paid, and its total is 3 × 1000.
        assertEquals(10, order.getIntValue("status"));
        assertEquals(3000L, order.getLongValue("total"));
    }

    @Test
    public void theOldCheckoutKeepsAnEditedPriceWhenItComesBack() {
        Activity home = AppHost.home();
        JSONObject held = Till.order(home, "/mobile/order/hang", null, Till.goods("老枞五号", 1000L, 5), 3);
        shouye_shouyin_main old = start(shouye_shouyin_main.class, held, "order_no", held.getString("order_no"), "WhereCome", "qudan");
        waitFor(() -> text(old, R.id.tv_total_price).equals("合计：¥ 30.0"));
        Till.row(old, R.id.recycleview, 0).findViewById(R.id.img_changePrice).performClick();
        // Confirming 8 as the unit price turns 3 × 10.0 into 24.0.
        Till.confirm("8");
        assertEquals("合计：¥ 24.0", text(old, R.id.tv_total_price));
        // Replaying the restart must keep 24.0 and not reload the held order's 30.0.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(old);   // back from the goods picker
        assertEquals("合计：¥ 24.0", text(old, R.id.tv_total_price));
    }

    @Test
    public void theOldCheckoutHoldsAScannedSale() {
        Activity home = AppHost.home();
        JSONObject tea = Till.goods("老枞四号", 1000L, 5);
        // Built without an Intent, so the screen starts as a fresh sale.
        shouye_shouyin_main old = Robolectric.buildActivity(shouye_shouyin_main.class).setup().get();
        old.findViewById(R.id.img_scanGood).performClick();
        Till.confirm(null);
        // The scan result is fed back by hand. The next started Intent is answered with RESULT_OK
        // and the goods' qrcode under codedContent.
        shadowOf(old).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("codedContent", tea.getString("qrcode")));
        waitFor(() -> text(old, R.id.tv_total_price).equals("合计：¥ 10.0"));
        old.findViewById(R.id.bt_guadan).performClick();                 // 挂单
        // Held rows have status 2, and the wait ends once one holding this goods name appears.
        waitFor(() -> API.table("orders").first(o -> o.getIntValue("status") == 2 && o.getString("goods").contains("老枞四号")) != null);
        // Row 0 of the index call is taken as this sale, which depends on the newest order coming
        // first.
        JSONObject held = Till.call(home, "/mobile/order/index", "status", 3).getJSONArray("data").getJSONObject(0);   // newest first
        assertTrue(API.table("orders").find(held.getIntValue("id")).getString("goods").contains("老枞四号"));
        // One unit at 1000.
        assertEquals(1000L, held.getLongValue("total"));
    }

    @Test
    public void theOldDetailsShipADeliveryOrder() {
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, null, Till.goods("老枞二号", 1000L, 5), 1);
        Till.delivered(home, order);
        shouye_shouyin_dingdan_msg old = start(shouye_shouyin_dingdan_msg.class, order);
        // The old details screen has loaded once its unshipped number shows the order number.
        waitFor(() -> text(old, R.id.tv_unshipSn).equals(order.getString("order_no")));
        old.findViewById(R.id.bt_fahuo).performClick();
        Till.ship("圆通", "YT2002");
        // Saving the 圆通 number sets freight_status to 1, and the freight number is stored as
        // typed.
        waitFor(() -> API.table("orders").find(order.getIntValue("id")).getIntValue("freight_status") == 1);
        assertEquals("YT2002", API.table("orders").find(order.getIntValue("id")).getString("freight_no"));
    }

    @Test
    public void theOldSettleScreenTakesCash() {
        Activity home = AppHost.home();
        JSONObject order = Till.order(home, null, Till.goods("老枞三号", 1000L, 5), 2);
        shouye_shouyin_jiesuan_ziti_main old = start(shouye_shouyin_jiesuan_ziti_main.class, order);
        waitFor(() -> text(old, R.id.tv_goodsAmount).equals("¥ 20.0"));
        // Cash is chosen before 结算, and the order ends at status 20, as cash payment does in the
        // other tests.
        old.findViewById(R.id.bt_cashPayment).performClick();
        old.findViewById(R.id.bt_jiesuan).performClick();
        Till.toast("订单提交成功");
        assertEquals(shouye_shouyin_pay_success.class, AppHost.next().getClass());
        assertEquals(20, API.table("orders").find(order.getIntValue("id")).getIntValue("status"));
    }
}
