/*
 * Drives the package screens under promotions end to end under Robolectric and checks both what
 * they show and what is stored in API's meals table. Each test starts from Office.fresh() and ends
 * with Office.sweep(). Some tests also undo their own changes in finally blocks: they delete goods
 * they added or register CustomersApi's handlers again. Prices are typed as yuan and checked as
 * whole cents in the table, and tea-room times are typed as minutes and checked as seconds. Two
 * tests post EventBus replies themselves to play out answers that arrive late, out of order or
 * twice.
 */
package com.lanmenix;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static shopapi.ShopApi.fail;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.ok;
import static shopapi.ShopApi.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanmenix.DBHelper.CreatMealLevelListDBHelper;
import com.obvidex.AppHost;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import shopapi.CustomersApi;

/** Packages from the "mine" tab's promotions: create with goods, counts and levels, list, edit. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {

    @Before
    public void fresh() {
        Office.fresh();
    }

    @After
    public void sweep() {
        Office.sweep();
    }

    /**
     * Opens the "营销推广" entry from the mine tab of a fresh home screen; each test enters the
     * package list from here.
     */
    private static Activity promotions() {
        return Office.mine(AppHost.home(), "营销推广");
    }

    /** Picks the goods of that title twice (a count of 2) in the package's goods picker. */
    private static void pickGoods(Activity form, int opener, String title) {
        // Each click on the plus icon adds one to that row's count, so the two clicks below leave
        // a count of 2 before going back to the form.
        Activity pick = Office.open(form, opener);
        View row = Office.row(Office.rows(pick, R.id.mSwipeRecyclerView), title);
        row.findViewById(R.id.img_shangpin_list_zengjia).performClick();
        row.findViewById(R.id.img_shangpin_list_zengjia).performClick();
        Office.back(pick, form);
    }

    @Test
    public void aPackageIsCreatedWithGoodsAndLevelsListedAndEdited() {
        // layout_1 leads to the ordinary package list, and bt_else opens its add form.
        Activity list = Office.open(promotions(), R.id.layout_1);
        Activity add = Office.open(list, R.id.bt_else);
        Office.pickPicture(add, R.id.img_image);
        // The save needs the uploaded picture, so the test waits until the form's image field is
        // set.
        waitFor(() -> Office.field(add, "image") != null);
        type(add, R.id.et_title, "龙井双盒装");
        pickGoods(add, R.id.layout_ChosseGoods, "西湖龙井");
        // The original price is the sum of picked goods times counts: 2 × 99.0 gives "198.0".
        assertEquals("198.0", text(add.getWindow().getDecorView(), R.id.tv_yuanjia));
        type(add, R.id.et_huodongjia, "168");
        // The offsets 0 and 1 give a start date and a later end date.
        Office.date(add, R.id.bt_start_at, 0);
        Office.date(add, R.id.bt_end_at, 1);
        add.findViewById(R.id.img_Issued).performClick();
        Dialog levels = ShadowDialog.getLatestDialog();
        // Ticks the "普通会员" level in the dialog's list; the edit below checks that this one level
        // is still stored.
        Office.row(Office.laid(levels.findViewById(R.id.dialog_IssuedRecycleView)), "普通会员").findViewById(R.id.img_level_list_check).performClick();
        levels.dismiss();
        assertEquals("创建套餐成功", Office.click(add, R.id.bt_baocun));
        JSONObject meal = API.table("meals").find("title", "龙井双盒装");
        // The typed 168 yuan is stored as 16800 cents, and the original 198.0 as 19800.
        assertEquals(16800L, meal.getLongValue("price"));
        assertEquals(19800L, meal.getLongValue("price0"));
        // good_id maps each goods id to its count, so one goods picked twice is a single key.
        assertEquals(1, meal.getJSONObject("good_id").size());
        // An ordinary package has no time, so its duration is 0.
        assertEquals(0, meal.getIntValue("duration"));

        Office.back(add, list);
        // Tapping the new row in the list opens the edit screen, and hiding the list leaves the
        // edit screen as the one under test.
        Office.row(Office.rows(list, R.id.rv_recyclerview), "龙井双盒装").performClick();
        Activity edit = AppHost.next();
        AppHost.hide(list);
        // The edit screen loads the package before anything is typed. Typing earlier would be
        // overwritten by the loaded title and prices.
        waitFor(() -> "龙井双盒装".equals(text(edit.getWindow().getDecorView(), R.id.et_title)));
        type(edit, R.id.et_huodongjia, "158");
        assertEquals("更改套餐成功", Office.click(edit, R.id.bt_baocun));
        // Only the activity price changes (158 → 15800). The original price and the single level
        // must survive the edit.
        assertEquals(15800L, meal.getLongValue("price"));
        assertEquals(19800L, meal.getLongValue("price0"));
        assertEquals(1, meal.getJSONArray("level").size());
    }

    @Test
    public void aPackagesMemberLevelShowsChosenWhenTheMembersLevelsAnswerLast() throws Exception {
        // Picks the store's first member level (cate 1) and first goods to build a package that
        // grants that level.
        JSONObject member = API.table("customer_levels").first(l -> l.getIntValue("store_id") == 1 && l.getIntValue("cate") == 1);
        int goods = API.table("goods").first(g -> g.getIntValue("store_id") == 1).getIntValue("id");
        API.table("meals").add(row("store_id", 1, "type", 1, "title", "会员礼盒", "image", "/static/meal.png", "unit", "套",
                "price0", 9900L, "price", 8800L, "duration", 0, "good_id", row(String.valueOf(goods), 1),
                "room_id", new JSONArray(), "level", new JSONArray(Arrays.asList(member.getIntValue("id"))),
                "start_at", now(), "end_at", now() + 86400));
        Activity list = Office.open(promotions(), R.id.layout_1);
        // The members' levels are refused here and handed to the screen below, after the distributors'.
        API.on("/mobile/customerLevel/index", r -> r.i("cate") == 1 ? fail("稍后再试") : ok(new JSONArray(new ArrayList<>(
                API.table("customer_levels").filter(l -> l.getIntValue("store_id") == 1 && l.getIntValue("cate") == 2).stream()
                        .map(l -> row("id", l.getIntValue("id"), "name", l.getString("name"), "num_count", 0)).collect(Collectors.toList())))));
        // Declared outside try so the steps after finally can use the edit screen.
        Activity edit;
        try {
            Office.row(Office.rows(list, R.id.rv_recyclerview), "会员礼盒").performClick();
            edit = AppHost.next();
            AppHost.hide(list);
            CreatMealLevelListDBHelper levels = (CreatMealLevelListDBHelper) Office.field(edit, "mLevelHelper");
            // Waits until the refusal toast has shown and the screen's level store holds exactly
            // one row.
            waitFor(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()) && levels.query("1=1").size() == 1);
            long end = System.currentTimeMillis() + 1000;
            // Waits up to about one second for the title to load. The deadline ends the wait
            // instead of failing it, because the member levels are still missing.
            waitFor(() -> "会员礼盒".equals(text(edit.getWindow().getDecorView(), R.id.et_title)) || System.currentTimeMillis() > end);
        } finally {
            // Registers CustomersApi's handlers again in place of the override, even when a step
            // above fails.
            CustomersApi.register(API);
        }
        // Builds the member-levels answer by hand with the code name the screen listens for,
        // holding the chosen member level.
        org.json.JSONObject reply = new org.json.JSONObject().put("code_name", "Kehu_Guanli_ChaXun_Huiyuan_Dengji").put("code", 1)
                .put("data", new org.json.JSONArray().put(new org.json.JSONObject().put("id", member.getIntValue("id"))
                        .put("name", member.getString("name")).put("num_count", 0)));
        EventBus.getDefault().post(reply);
        // The member's level must now appear in the issued list, with exactly one row named for
        // it.
        waitFor(() -> ((RecyclerView) edit.findViewById(R.id.issuedRecycleView)).getAdapter().getItemCount() > 0);
        Office.row(Office.rows(edit, R.id.issuedRecycleView, 1), member.getString("name"));
    }

    @Test
    public void aGoodsRemovedAfterARefusedSaveIsNotSentWithTheNextSave() {
        JSONObject member = API.table("customer_levels").first(l -> l.getIntValue("store_id") == 1 && l.getIntValue("cate") == 1);
        int kept = API.table("goods").first(g -> g.getIntValue("store_id") == 1).getIntValue("id");
        // Adds a second goods at 11 yuan with stock 5 and removes it again in finally.
        JSONObject cup = API.table("goods").add(row("store_id", 1, "storage_id", 0, "title", "白瓷杯", "image", "/static/g.png",
                "unit", "只", "price", 1100L, "price_vip", 1100L, "stock", 5.0, "cid1", "", "cid2", ""));
        // The package starts with two goods, each with count 1, so the edit screen lists two rows.
        JSONObject meal = API.table("meals").add(row("store_id", 1, "type", 1, "title", "杯茶礼盒", "image", "/static/meal.png", "unit", "套",
                "price0", 9900L, "price", 8800L, "duration", 0, "good_id", row(String.valueOf(kept), 1, cup.getString("id"), 1),
                "room_id", new JSONArray(), "level", new JSONArray(Arrays.asList(member.getIntValue("id"))),
                "start_at", now(), "end_at", now() + 86400));
        try {
            Activity list = Office.open(promotions(), R.id.layout_1);
            Office.row(Office.rows(list, R.id.rv_recyclerview), "杯茶礼盒").performClick();
            Activity edit = AppHost.next();
            AppHost.hide(list);
            // Waits for both goods rows before editing, so the loaded data cannot overwrite the
            // steps below.
            Office.rows(edit, R.id.rv_recyclerview, 2);
            type(edit, R.id.et_huodongjia, "0");
            assertEquals("请输入套餐价", Office.click(edit, R.id.bt_baocun));   // refused by the server
            Office.row(Office.rows(edit, R.id.rv_recyclerview, 2), "白瓷杯").findViewById(R.id.img_list_jianshao).performClick();   // 1 - 1 removes it
            Office.rows(edit, R.id.rv_recyclerview, 1);
            type(edit, R.id.et_huodongjia, "88");
            assertEquals("更改套餐成功", Office.click(edit, R.id.bt_baocun));
            // After the second save, good_id must hold only the kept goods' id.
            assertEquals(Arrays.asList(String.valueOf(kept)), new ArrayList<>(meal.getJSONObject("good_id").keySet()));
        } finally {
            API.table("goods").delete(cup.getIntValue("id"));
        }
    }

    /** A Checkout_GoodsChoose_List reply as the service posts it: one goods and the request it answers. */
    private static org.json.JSONObject goodsReply(org.json.JSONObject request, String title) throws org.json.JSONException {
        org.json.JSONObject goods = new org.json.JSONObject().put("id", 9001).put("title", title).put("discount", "10")
                .put("duration", 0).put("image", API.url("/static/tea.png")).put("info", "").put("price", 100L).put("price_group", 100L)
                .put("price_vip", 100L).put("price_meal", 100L).put("qrcode", "").put("sn", "9001").put("status", 1)
                .put("stock", 5.0).put("type", 0).put("unit", "盒").put("sale_related", new org.json.JSONArray());
        return new org.json.JSONObject().put("code_name", "Checkout_GoodsChoose_List").put("code", 1)
                .put("data", new org.json.JSONArray().put(goods)).put("request", request);
    }

    @Test
    public void aTeaRoomPackagesGoodsPickerListsOnlyItsFiltersReplyOnce() throws Exception {
        // layout_2 leads to the tea-room package list.
        Activity list = Office.open(promotions(), R.id.layout_2);
        Activity add = Office.open(list, R.id.bt_else);
        Activity pick = Office.open(add, R.id.bt_chooseGoods);
        RecyclerView goods = Office.rows(pick, R.id.mSwipeRecyclerView);   // 全部 listed
        int all = goods.getAdapter().getItemCount();

        // the reply to 满减, left before it came
        EventBus.getDefault().post(goodsReply(new org.json.JSONObject().put("customer_id", 0).put("type", 1).put("sale", true)
                .put("page", 1).put("size", 10), "满减茶"));
        // Runs the main-thread work queued by the post, so the list is updated before it is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The reply answers the 满减 filter (type 1, sale true), not the 全部 list on screen, so the
        // row count must stay the same.
        assertEquals(all, goods.getAdapter().getItemCount());

        // 全部 answered twice (热销 then 全部 tapped, which ask the same)
        EventBus.getDefault().post(goodsReply(new org.json.JSONObject().put("customer_id", 0).put("type", 0)
                .put("page", 1).put("size", 10), "重发茶"));
        shadowOf(Looper.getMainLooper()).idle();
        // This reply matches 全部's request. One row means its single goods replaces the listed rows
        // instead of being added to them.
        assertEquals(1, goods.getAdapter().getItemCount());
    }

    @Test
    public void aTeaRoomPackageIsCreatedWithGoodsARoomAndItsTime() {
        // Adds a room with norm "1-2"; the room dialog below finds its row by that norm.
        int room = API.table("rooms").add(row("store_id", 1, "name", "竹韵", "price", 6000L, "price_vip", 5000L,
                "norm", "1-2", "status", 1, "rule", 3600)).getIntValue("id");
        Activity list = Office.open(promotions(), R.id.layout_2);
        Activity add = Office.open(list, R.id.bt_else);
        Office.pickPicture(add, R.id.img_image);
        waitFor(() -> !"".equals(Office.field(add, "image")));
        type(add, R.id.et_title, "茶室畅饮");
        // 60 minutes here is stored as a duration of 3600 seconds.
        type(add, R.id.et_meal_time, "60");
        pickGoods(add, R.id.bt_chooseGoods, "西湖龙井");
        // A third plus click on the picked row gives a count of 3, so the original price is 3 ×
        // 99.0 = "297.0".
        Office.rows(add, R.id.rv_recyclerview, 1).getChildAt(0).findViewById(R.id.img_list_zengjia).performClick();
        assertEquals("297.0", text(add.getWindow().getDecorView(), R.id.tv_yuanjia));
        type(add, R.id.et_huodongjia, "120");
        Office.date(add, R.id.bt_start_at, 0);
        Office.date(add, R.id.bt_end_at, 1);
        add.findViewById(R.id.bt_roomChoose).performClick();
        Dialog rooms = ShadowDialog.getLatestDialog();
        Office.row(Office.laid(rooms.findViewById(R.id.mSwipeRecyclerView)), "1-2").findViewById(R.id.img_allcheck).performClick();
        rooms.dismiss();
        assertEquals("创建套餐成功", Office.click(add, R.id.bt_baocun));
        JSONObject meal = API.table("meals").find("title", "茶室畅饮");
        // Packages made from the tea-room list are stored with type 2.
        assertEquals(2, meal.getIntValue("type"));
        assertEquals(3600, meal.getIntValue("duration"));
        assertEquals(room, meal.getJSONArray("room_id").getIntValue(0));
        // The typed 120 yuan is stored as 12000 cents.
        assertEquals(12000L, meal.getLongValue("price"));

        Office.back(add, list);
        Office.row(Office.rows(list, R.id.rv_recyclerview), "茶室畅饮").performClick();
        Activity edit = AppHost.next();
        AppHost.hide(list);
        // Waits for the loaded time before typing, so the load cannot overwrite the new value.
        waitFor(() -> "60".equals(text(edit.getWindow().getDecorView(), R.id.et_meal_time)));
        type(edit, R.id.et_meal_time, "90");
        assertEquals("修改茶室套餐成功", Office.click(edit, R.id.bt_baocun));
        // 90 minutes gives 5400 seconds. The room and the original price of 29700 cents are kept.
        assertEquals(5400, meal.getIntValue("duration"));
        assertEquals(room, meal.getJSONArray("room_id").getIntValue(0));
        assertEquals(29700L, meal.getLongValue("price0"));

        Office.back(edit, list);
        Office.row(Office.rows(list, R.id.rv_recyclerview), "茶室畅饮").performClick();
        Activity again = AppHost.next();
        AppHost.hide(list);
        // Reopening the package and adding one more to the goods raises the original price to 4 ×
        // 9900 = 39600 cents.
        Office.rows(again, R.id.rv_recyclerview, 1).getChildAt(0).findViewById(R.id.img_list_zengjia).performClick();
        assertEquals("修改茶室套餐成功", Office.click(again, R.id.bt_baocun));
        assertEquals(39600L, meal.getLongValue("price0"));
    }
}
