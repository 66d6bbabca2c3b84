/*
 * Drives the tea-storage screens under Robolectric: creating a storage order through the customer
 * and goods pickers, failing and paged goods lists in the picker, the storage list's search
 * against late replies, and taking part of an order out with an SMS code. The two helpers seed
 * rows through TeaRooms tables: customer adds a store-1 customer with zero balances, and stored
 * adds a five-box storage order with one goods line for that customer. Each test opens the screens
 * from the home tab's entry and taps through them. It then checks toasts, list counts and the
 * stored rows, which the app's requests change in place.
 */
package com.example.moudle_shouye;

import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApi;

/** Job 6: tea storage; taking out part of it with the code the customer gets by SMS. */
@RunWith(RobolectricTestRunner.class)
public class TeaStorageTest {

    /**
     * The customer is saved at level 0 with zero balance and gift balance; the returned row
     * carries the id that stored and later lookups use.
     */
    static JSONObject customer(String name, String mobile) {
        return TeaRooms.table("customers").add(ShopApi.row("store_id", 1, "cate", 1, "name", name, "mobile", mobile,
                "level_id", 0, "balance", 0L, "handsel_balance", 0L));
    }

    /** 5 boxes of a tea stored for the customer. */
    static JSONObject stored(JSONObject customer, String tea) {
        // The goods row is priced 1000 with stock 10; its id and sn are copied into the storage
        // line so the line refers to that goods.
        JSONObject g = TeaRooms.goods(tea, 1000L, 10);
        JSONArray goods = new JSONArray();
        // num 5 and take_num 0 at price 1000 per box match the order's totalPrice of 5000 set
        // below; taking 2 out should leave num 3 and take_num 2.
        goods.add(ShopApi.row("id", 1, "goods_id", g.getIntValue("id"), "name", tea, "unit", "盒", "image", "/static/g.png",
                "sn", g.getString("sn"), "price", 1000L, "num", 5d, "take_num", 0d));
        // The order number comes from the tea name's hash, so two orders stored with the same tea
        // name share a number; status 1 is the value the wrong-code test expects to stay.
        return TeaRooms.table("storage_teas").add(ShopApi.row("store_id", 1, "order_no", "CC" + tea.hashCode(),
                "customer_id", customer.getIntValue("id"), "uid", 1, "status", 1, "totalPrice", 5000L, "revoke_at", 0,
                "goods", goods, "log", new JSONArray()));
    }

    @Test
    public void storeACustomersTeaWithTheGoodsPicker() {
        customer("孙先生", "13900000007");
        TeaRooms.goods("普洱", 1500L, 10);
        // The home entry opens the storage list, and its add button opens the create screen that
        // both pickers return to.
        Activity create = TeaRooms.tap(TeaRooms.fromHome("存茶服务"), R.id.img_add);
        Activity customers = TeaRooms.tap(create, R.id.bt_memberNameLevel);
        TeaRooms.row(customers.findViewById(R.id.mSwipeRecyclerView), R.id.tv_name, "孙先生").performClick();
        // The create screen's customer label changes after the pick is delivered, so the test
        // polls it rather than reading it at once.
        waitFor(() -> text(create.getWindow().getDecorView(), R.id.tv_memberNameType).equals("孙先生（会员）"));
        Activity picker = TeaRooms.tap(create, R.id.img_tianjia);
        ((TextView) picker.findViewById(R.id.et_sousuo)).setText("普洱");
        picker.findViewById(R.id.tv_sousuo).performClick();
        View tea = TeaRooms.row(picker.findViewById(R.id.lv_list2), R.id.tv_shangpin_list_title, "(盒)普洱");
        // Two taps on the plus button select 2 boxes; at price 1500 that gives the totalPrice of
        // 3000 asserted below.
        tea.findViewById(R.id.img_shangpin_list_zengjia).performClick();
        tea.findViewById(R.id.img_shangpin_list_zengjia).performClick();
        picker.findViewById(R.id.bt_else).performClick();
        // Restarts the create screen as coming back from the picker would, before saving.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(create);
        assertEquals("存茶成功", TeaRooms.tapForToast(create, R.id.bt_baocun));
        // The order number is made by the app, so the order is found by the customer's id, itself
        // looked up by name.
        int customer = TeaRooms.table("customers").find("name", "孙先生").getIntValue("id");
        JSONObject order = TeaRooms.table("storage_teas").find("customer_id", customer);
        assertEquals(3000L, order.getLongValue("totalPrice"));
        assertEquals(2d, order.getJSONArray("goods").getJSONObject(0).getDoubleValue("num"), 0);
    }

    @Test
    public void aCategoryWhoseListFailsShowsNoRowsOfTheOneLeft() {
        TeaRooms.goods("白毫", 1500L, 10);
        Activity create = TeaRooms.tap(TeaRooms.fromHome("存茶服务"), R.id.img_add);
        Activity picker = TeaRooms.tap(create, R.id.img_tianjia);
        RecyclerView rows = picker.findViewById(R.id.lv_list2);
        // Waits for a row at position 0, so the later failure hits a list that already shows rows
        // of the first category.
        TeaRooms.row(rows, 0);
        // From here the goods-list endpoint answers with a failure; the finally block registers
        // the normal handlers again so later steps and tests get working replies.
        com.obvidex.AppHost.API.on("/mobile/goods/orderList", r -> ShopApi.fail("稍后再试"));
        try {
            ShadowToast.reset();
            // Tapping the second category requests its goods, which fails and shows the
            // list-failed toast.
            TeaRooms.row(picker.findViewById(R.id.mFenLeiRecyclerView), 1).performClick();
            assertEquals("商品列表获取失败", com.obvidex.AppHost.toast());
        } finally {
            shopapi.CashierApi.register(com.obvidex.AppHost.API);
        }
        // Idling the main looper runs pending list updates before the count; zero children means
        // the first category's rows were cleared rather than left under the failed category.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgain() {
        // Eleven goods sharing a prefix make a search that fills one page of 10 and needs a second
        // page for the eleventh.
        for (int i = 0; i < 11; i++) {
            TeaRooms.goods("雀舌" + i, 1000L, 10);
        }
        Activity create = TeaRooms.tap(TeaRooms.fromHome("存茶服务"), R.id.img_add);
        com.obvidex.AppHost.API.on("/mobile/goods/orderList", r -> ShopApi.fail("稍后再试"));
        try {
            ShadowToast.reset();
            Activity picker = TeaRooms.tap(create, R.id.img_tianjia);        // its first page fails: no rows
            assertEquals("商品列表获取失败", com.obvidex.AppHost.toast());
            RecyclerView rows = picker.findViewById(R.id.lv_list2);
            // Normal replies are restored before the search so its first page of 10 loads.
            shopapi.CashierApi.register(com.obvidex.AppHost.API);
            ((TextView) picker.findViewById(R.id.et_sousuo)).setText("雀舌");
            picker.findViewById(R.id.tv_sousuo).performClick();
            waitFor(() -> rows.getAdapter().getItemCount() == 10);
            // Failure again, so the page-2 request made by reaching row 9 fails.
            com.obvidex.AppHost.API.on("/mobile/goods/orderList", r -> ShopApi.fail("稍后再试"));
            ShadowToast.reset();
            TeaRooms.row(rows, 9);                                            // page 2 fails
            assertEquals("商品列表获取失败", com.obvidex.AppHost.toast());
            // With normal replies back, scrolling to row 0 and down to row 9 again must ask for
            // page 2 a second time; if the failed page counted as loaded, the count would stay at
            // 10.
            shopapi.CashierApi.register(com.obvidex.AppHost.API);
            TeaRooms.row(rows, 0);
            TeaRooms.row(rows, 9);
            waitFor(() -> rows.getAdapter().getItemCount() > 10);
            // Exactly 11 also shows page 2 was added once and not twice.
            assertEquals(11, rows.getAdapter().getItemCount());
        } finally {
            shopapi.CashierApi.register(com.obvidex.AppHost.API);
        }
    }

    @Test
    public void savingWithoutGoodsIsRefusedAndNothingIsSent() {
        // The row count is taken first, so the check compares against it rather than a fixed
        // number.
        int before = TeaRooms.table("storage_teas").all().size();
        Activity create = TeaRooms.tap(TeaRooms.fromHome("存茶服务"), R.id.img_add);
        assertEquals("尚未添加商品", TeaRooms.tapForToast(create, R.id.bt_baocun));
        assertEquals(before, TeaRooms.table("storage_teas").all().size());
    }

    @Test
    public void aSearchListsOnlyItsOwnReplyOnce() throws Exception {
        JSONObject wanted = stored(customer("周先生", "13900000011"), "白牡丹");
        stored(customer("吴女士", "13900000012"), "寿眉");
        Activity list = TeaRooms.fromHome("存茶服务");
        RecyclerView rows = list.findViewById(R.id.mSwipeRecyclerView);
        // Waits until the wanted order is on the unfiltered list, so the first list reply has
        // arrived before the search.
        TeaRooms.row(rows, R.id.tv_sn, wanted.getString("order_no"));
        ((TextView) list.findViewById(R.id.et_search)).setText("周先生");
        // Typing alone starts the search; no button is tapped before the list narrows to the one
        // matching order.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(wanted.getString("order_no"), text(TeaRooms.row(rows, 0), R.id.tv_sn));

        // the reply to the list before the search, late: every order of the store
        Till.late(list, "/mobile/storageTea/index", "CunCha_List", "keyword", "", "status", 0, "page", 1, "size", 10);
        // The late reply carries an empty keyword under the list's code name; the count stays 1
        // only if the list ignores a reply whose request no longer matches the current search.
        assertEquals(1, rows.getAdapter().getItemCount());

        // the same search answered twice (a refresh while its first reply was on its way)
        Till.late(list, "/mobile/storageTea/index", "CunCha_List", "keyword", "周先生", "status", 0, "page", 1, "size", 10);
        // A second reply for the same keyword and page 1 must replace the rows, not append to
        // them, so the count is still 1.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void takeOutPartWithTheCodeTheCustomerGets() {
        JSONObject order = stored(customer("赵女士", "13900000009"), "大红袍");
        Activity list = TeaRooms.fromHome("存茶服务");
        View row = TeaRooms.row(list.findViewById(R.id.mSwipeRecyclerView), R.id.tv_sn, order.getString("order_no"));
        // Tapping the row's body opens the order's details, which AppHost.next returns.
        row.findViewById(R.id.layout_re1).performClick();
        Activity details = com.obvidex.AppHost.next();
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_custmerNamLevel).equals("赵女士(普通)"));
        details.findViewById(R.id.bt_queren).performClick();
        // In the dialog the confirm button opens, tv_cancel leads to the part take-out screen,
        // while the wrong-code test below uses tv_confirm to go straight to the code dialog.
        TeaRooms.dialog().findViewById(R.id.tv_cancel).performClick();
        Activity part = com.obvidex.AppHost.next();
        View goods = TeaRooms.row(part.findViewById(R.id.mRecyclerView), 0);
        // Two taps on add pick 2 of the 5 stored boxes.
        goods.findViewById(R.id.img_add).performClick();
        goods.findViewById(R.id.img_add).performClick();
        part.findViewById(R.id.bt_queren).performClick();
        Dialog code = TeaRooms.dialog();
        // The code dialog is filled in with the customer's mobile.
        assertEquals("13900000009", text(code.getWindow().getDecorView(), R.id.et_mobile));
        assertEquals("验证码已发送，请注意查收", TeaRooms.tapForToast(code.getWindow().getDecorView(), R.id.tv_getCode));
        ((TextView) code.findViewById(R.id.et_code)).setText(TeaRooms.table("sms").find("mobile", "13900000009").getString("code"));
        // The code is read back from the sms table by mobile, where the get-code request stored
        // it; confirming takes 2 out, so the order's own goods line goes from num 5 and take_num 0
        // to num 3 and take_num 2.
        assertEquals("取茶成功", TeaRooms.tapForToast(code.getWindow().getDecorView(), R.id.tv_confirm));
        JSONObject left = order.getJSONArray("goods").getJSONObject(0);
        assertEquals(3d, left.getDoubleValue("num"), 0);
        assertEquals(2d, left.getDoubleValue("take_num"), 0);
    }

    @Test
    public void aWrongCodeTakesNothingOut() {
        JSONObject order = stored(customer("钱先生", "13900000008"), "铁观音");
        Activity list = TeaRooms.fromHome("存茶服务");
        View row = TeaRooms.row(list.findViewById(R.id.mSwipeRecyclerView), R.id.tv_sn, order.getString("order_no"));
        row.findViewById(R.id.layout_re1).performClick();
        Activity details = com.obvidex.AppHost.next();
        // Waits for any customer label, so the details have loaded before confirming.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_custmerNamLevel).length() > 0);
        details.findViewById(R.id.bt_queren).performClick();
        // Unlike tv_cancel in the test above, tv_confirm skips the part screen and opens the code
        // dialog directly.
        TeaRooms.dialog().findViewById(R.id.tv_confirm).performClick();
        Dialog code = TeaRooms.dialog();
        ((TextView) code.findViewById(R.id.et_code)).setText("000000");
        assertEquals("验证码错误", TeaRooms.tapForToast(code.getWindow().getDecorView(), R.id.tv_confirm));
        // status keeps the 1 that stored set, so nothing was taken out.
        assertEquals(1, order.getIntValue("status"));
    }
}
