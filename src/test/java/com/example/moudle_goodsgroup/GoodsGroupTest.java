/*
 * Robolectric tests of goods groups: creating one with the goods picker and a scanned code,
 * listing it by customer or distributor tab, editing and deleting it. The cup and pot are added to
 * the shared library before each test and removed after it, so their ids stay in the fields. Forms
 * are filled through helpers: chooseLevel picks recipients, pickCup picks the cup by search, and
 * rows waits for a list to reach a given size. The last test posts hand-built GoodsGroupList
 * replies onto the default EventBus to check that replies for another tab or an earlier load stay
 * out of the list.
 */
package com.example.moudle_goodsgroup;

import static com.obvidex.AppHost.back;
import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garsatro.AccountTests;
import com.obvidex.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApi;

/** Goods groups: create with the goods picker and a scanned code, list by tab, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class GoodsGroupTest {

    /**
     * Added in addGoods and deleted by id in dropGoods.
     */
    private JSONObject cup;
    private JSONObject pot;

    /** Two goods of the library, for the test's time only: one to pick, one to scan. */
    @Before
    public void addGoods() {
        // The cup is picked through the picker's search; the pot's qrcode is the code typed into
        // the scanner below.
        cup = API.table("storage").add(ShopApi.row("title", "白瓷杯", "image", "/static/cup.png", "unit", "个",
                "price", 1500L, "brandId", 1, "qrcode", "6900000000011"));
        pot = API.table("storage").add(ShopApi.row("title", "紫砂壶", "image", "/static/pot.png", "unit", "把",
                "price", 32000L, "brandId", 1, "qrcode", "6900000000028"));
    }

    @After
    public void dropGoods() {
        API.table("storage").delete(cup.getIntValue("id"));
        API.table("storage").delete(pot.getIntValue("id"));
    }

    /** The recipients: the whole first level, in the customers' level chooser. */
    private static void chooseLevel(Activity form) {
        // Opens the level chooser, marks all of its first level, and leaves with its back button;
        // back(form) then waits for the form to return.
        form.findViewById(R.id.layout_customer).performClick();
        Activity levels = next();
        RecyclerView rows = levels.findViewById(com.example.lib_customer.R.id.mSwipeRecyclerView);
        // The first level's row must exist before its mark is clicked.
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(com.example.lib_customer.R.id.img_allChoose).performClick();
        levels.findViewById(com.obvidex.R.id.bt_back).performClick();
        back(form);
    }

    /** The scanned goods' dialog (GoodScanDialog3), once it shows. */
    private static Dialog scanDialog() {
        // Returns the showing dialog that has a stock field and is titled with the pot's unit and
        // name, or null, so waitFor can poll on it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_stock) != null && text(d.getWindow().getDecorView(), R.id.tv_title).equals("(把)紫砂壶")) {
                return d;
            }
        }
        return null;
    }

    /**
     * Waits for exactly count laid-out rows, and the assertion fails with both numbers if the wait
     * returns without them.
     */
    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView rows = screen.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> rows.getChildCount() == count);
        assertEquals(count, rows.getChildCount());
        return rows;
    }

    /** Searches the goods picker down to 白瓷杯, taps its mark taps times and goes back to the form. */
    private static void pickCup(Activity form, int taps) {
        // Opens the picker and waits for its first page before searching, so the search replaces a
        // loaded list.
        form.findViewById(R.id.img_addGoods).performClick();   // the goods picker
        Activity picker = next();
        RecyclerView goods = picker.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> goods.getChildCount() >= 1);
        type(picker, R.id.et_search, "白瓷杯");
        picker.findViewById(R.id.tv_search).performClick();
        // Waits until the search leaves one row, the cup, shown as its unit in brackets before its
        // name.
        waitFor(() -> goods.getChildCount() == 1 && text(goods.getChildAt(0), R.id.tv_title).equals("(个)白瓷杯"));
        assertEquals("(个)白瓷杯", text(goods.getChildAt(0), R.id.tv_title));
        // Each tap toggles the mark, so an odd count such as 1 or 3 leaves the cup picked.
        for (int i = 0; i < taps; i++) {
            goods.getChildAt(0).findViewById(R.id.img_choose).performClick();
        }
        picker.findViewById(R.id.img_back).performClick();
        back(form);
    }

    @Test
    public void createListEditAndDeleteAGoodsGroup() {
        AppHost.home();
        Activity main = AppHost.open("/goodsGroup/main");
        // Filters the list by 春茶, so only this test's groups are counted although other groups
        // remain in the store.
        type(main, R.id.et_search, "春茶");   // this test's groups only: other tests keep theirs in the store
        main.findViewById(R.id.img_add).performClick();
        Activity form = next();
        type(form, R.id.et_title, "春茶组");
        chooseLevel(form);
        // The customer field reads 查看已选 once a level is chosen.
        assertEquals("查看已选", text(form.getWindow().getDecorView(), R.id.tv_customer));

        pickCup(form, 1);
        // The cup is the form's only good so far.
        rows(form, 1);

        form.findViewById(R.id.img_scanGoods).performClick();   // a scanned code
        Activity scanner = next();
        // The scanner screen's content is one column whose second child is the code field and
        // whose third child submits it.
        ViewGroup column = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) column.getChildAt(1)).setText("6900000000028");
        column.getChildAt(2).performClick();
        // Hands the scanner's result back to the form, which then shows the scanned good's dialog.
        AccountTests.returnResult(form, scanner);
        waitFor(() -> scanDialog() != null);
        scanDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming the scan dialog adds the pot, so the form lists the cup and the pot.
        rows(form, 2);

        // Clears earlier toasts, so the text read next is the one this save shows.
        ShadowToast.reset();
        form.findViewById(R.id.tv_confirm).performClick();
        assertEquals("商品组创建成功", toast());
        back(main);
        RecyclerView groups = rows(main, 1);
        assertEquals("春茶组", text(groups.getChildAt(0), R.id.tv_title));
        // 共2件 counts the cup and the pot.
        assertEquals("共2件商品", text(groups.getChildAt(0), R.id.tv_num));
        // The group was created on the customer tab, so the distributor tab must list none; the
        // test then switches back.
        main.findViewById(R.id.bt_cateDistributor).performClick();
        rows(main, 0);
        main.findViewById(R.id.bt_cateCustomer).performClick();

        rows(main, 1).getChildAt(0).findViewById(R.id.tv_edit).performClick();   // edit
        Activity edit = next();
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.et_title).equals("春茶组"));
        // The edit screen loads both goods of the group.
        rows(edit, 2);
        type(edit, R.id.et_title, "春茶礼组");
        ShadowToast.reset();
        edit.findViewById(R.id.tv_confirm).performClick();
        assertEquals("编辑成功", toast());
        back(main);
        assertEquals("春茶礼组", text(rows(main, 1).getChildAt(0), R.id.tv_title));

        // The same edit screen is opened again; its cancel button deletes the group.
        rows(main, 1).getChildAt(0).findViewById(R.id.tv_edit).performClick();   // delete
        Activity again = next();
        rows(again, 2);
        ShadowToast.reset();
        again.findViewById(R.id.tv_cancel).performClick();
        assertEquals("删除成功", toast());
        back(main);
        // After deletion the filtered list is empty and the service has no group by the new name.
        rows(main, 0);
        assertNull(API.table("goods_groups").find("name", "春茶礼组"));
    }

    @Test
    public void aGroupWithoutGoodsIsRefusedOnTheScreenAndNothingIsSent() {
        AppHost.home();
        Activity form = AppHost.open("/goodsGroup/creat");
        type(form, R.id.et_title, "空组");
        chooseLevel(form);
        // A title and recipients but no goods: the form must refuse with 请选择商品, and no group by
        // that name may reach the service.
        form.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(API.table("goods_groups").find("name", "空组"));
    }

    @Test
    public void goodsPickedAgainAfterUnpickingStayPicked() {
        AppHost.home();
        Activity form = AppHost.open("/goodsGroup/creat");
        // Three taps pick, unpick and pick the cup, so it must appear once on the form.
        pickCup(form, 3);
        rows(form, 1);
    }

    @Test
    public void aGroupWithoutRecipientsIsRefused() {
        AppHost.home();
        Activity form = AppHost.open("/goodsGroup/creat");
        type(form, R.id.et_title, "无人组");
        form.findViewById(R.id.layout_customer).performClick();   // the level chooser, left with nothing chosen
        next().findViewById(com.obvidex.R.id.bt_back).performClick();
        back(form);
        // No goods are picked either, so this test expects the missing recipients message to be
        // shown.
        form.findViewById(R.id.tv_confirm).performClick();
        assertEquals("发放对象为必填项", ShadowToast.getTextOfLatestToast());
    }

    /** A GoodsGroupList reply as the service posts it: one group and the request it answers. */
    private static org.json.JSONObject listReply(int cate, String keyword, int page, String name) throws org.json.JSONException {
        // The group id is 9000 plus the cate, and the request part echoes the cate, keyword and
        // page, so the reply names the tab and load it answers.
        org.json.JSONObject group = new org.json.JSONObject().put("id", 9000 + cate).put("name", name).put("count", 0)
                .put("created_at", ShopApi.now()).put("images", new org.json.JSONArray());
        return new org.json.JSONObject().put("code_name", "GoodsGroupList").put("code", 1).put("data", new org.json.JSONArray().put(group))
                .put("request", new org.json.JSONObject().put("customer_id", 0).put("cate", cate).put("keyword", keyword)
                        .put("page", page).put("size", 10));
    }

    @Test
    public void lateRepliesOfAnotherTabOrAnEarlierLoadStayOutOfTheList() throws Exception {
        // A distributor group named to match the search, removed in the finally block even if an
        // assertion fails.
        JSONObject late = API.table("goods_groups").add(ShopApi.row("store_id", 1, "cate", 2, "name", "迟到组", "created_at", ShopApi.now(),
                "goods", new com.alibaba.fastjson.JSONArray()));
        try {
            AppHost.home();
            Activity main = AppHost.open("/goodsGroup/main");
            // Switches to the distributor tab and searches 迟到, so the list shows only the seeded
            // group.
            main.findViewById(R.id.bt_cateDistributor).performClick();
            type(main, R.id.et_search, "迟到");
            main.findViewById(R.id.tv_search).performClick();
            RecyclerView groups = rows(main, 1);
            waitFor(() -> text(groups.getChildAt(0), R.id.tv_title).equals("迟到组"));

            // Posts a reply for the customer tab, then idles the main looper so the subscribers
            // run before the count is read.
            EventBus.getDefault().post(listReply(1, "迟到", 1, "会员组"));   // the customer tab's first page, answered late
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, groups.getAdapter().getItemCount());
            // Once a layout is pending the rows can still show earlier binds, so the title is read
            // only after it settles.
            waitFor(() -> !groups.isLayoutRequested());
            assertEquals("迟到组", text(groups.getChildAt(0), R.id.tv_title));

            // A second reply to this tab's page 1 must not add the group again, so the count stays
            // 1.
            EventBus.getDefault().post(listReply(2, "迟到", 1, "迟到组"));   // an earlier load of this same page, answered after it
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, groups.getAdapter().getItemCount());
        } finally {
            API.table("goods_groups").delete(late.getIntValue("id"));
        }
    }
}
