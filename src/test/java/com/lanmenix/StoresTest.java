/*
 * Covers the store list reached from the mine tab: creating a store with a picture, editing it and
 * toggling its status, with Office.fresh and Office.sweep around each test. companyStores counts
 * one merchant's rows in the stores table, and the list's quota label is compared against that
 * count over 3.
 */
package com.lanmenix;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Stores from the "mine" tab: the list and quota, a new store with a picture, its edit and lock. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Before
    public void fresh() {
        Office.fresh();
    }

    @After
    public void sweep() {
        Office.sweep();
    }

    private static int companyStores() {
        return API.table("stores").filter("merchant_name", "示范茶业有限公司").size();
    }

    @Test
    public void aStoreIsCreatedEditedAndLocked() {
        Activity home = AppHost.home();
        Activity list = Office.mine(home, "门店管理");
        int before = companyStores();
        // Waits for the list to show exactly the counted stores and for the add button before the
        // quota label is read; with 2 stores it reads （2/3）.
        Office.rows(list, R.id.mSwipeRecyclerView, before);
        waitFor(() -> list.findViewById(R.id.bt_else).getVisibility() == View.VISIBLE);
        assertEquals("（" + before + "/3）", text(list.getWindow().getDecorView(), R.id.tv_storeNum));

        Activity add = Office.open(list, R.id.bt_else);
        type(add, R.id.tv_storeName, "示范茶楼");
        add.findViewById(R.id.layout_storeType).performClick();
        // Picks the option at index 1; the saved cate is then expected to be 2 and the edit form
        // to show 茶楼.
        Office.option(1);
        type(add, R.id.tv_storeContactInformation, "13800000002");
        type(add, R.id.tv_storeAdress, "示范路3号");
        Office.pickPicture(add, R.id.img_storeImg);
        // store_img stays empty until the picture is handled, so saving earlier would go without
        // an image.
        waitFor(() -> !"".equals(Office.field(add, "store_img")));
        assertEquals("创建门店成功", Office.click(add, R.id.bt_baocun));
        JSONObject store = API.table("stores").find("name", "示范茶楼");
        assertEquals(2, store.getIntValue("cate"));
        assertTrue(store.getString("store_img").startsWith("/static/upload/"));

        Activity again = Office.mine(home, "门店管理");
        RecyclerView rows = Office.rows(again, R.id.mSwipeRecyclerView, before + 1);
        // Menu item 0 of the row opens the edit form; item 1 below toggles the status.
        Office.menu(Office.row(rows, "示范茶楼"), 0);
        Activity edit = AppHost.next();
        View e = edit.getWindow().getDecorView();
        // The form fills from a reply, so the old address is awaited before it is replaced.
        waitFor(() -> "示范路3号".equals(text(e, R.id.tv_storeAdress)));
        assertEquals("茶楼", text(e, R.id.tv_storeType));
        type(edit, R.id.tv_storeAdress, "示范路5号");
        assertEquals("修改成功", Office.click(edit, R.id.bt_baocun));
        assertEquals("示范路5号", store.getString("address"));
        // The image path from creation is still set after the edit.
        assertTrue(store.getString("store_img").startsWith("/static/upload/"));

        ShadowToast.reset();
        Office.menu(Office.row(rows, "示范茶楼"), 1);
        assertEquals("门店状态改变成功", AppHost.toast());
        assertEquals(0, store.getIntValue("status"));
    }

    @Test
    public void aStoreWithoutANameOrTypeIsNotSent() {
        Activity list = Office.mine(AppHost.home(), "门店管理");
        waitFor(() -> list.findViewById(R.id.bt_else).getVisibility() == View.VISIBLE);
        Activity add = Office.open(list, R.id.bt_else);
        // Counted once the form is open so both refused saves can be shown to add no row; the name
        // is checked before the type.
        int before = companyStores();
        type(add, R.id.tv_storeAdress, "示范路9号");
        assertEquals("请输入门店名称", Office.click(add, R.id.bt_baocun));
        type(add, R.id.tv_storeName, "无类型店");
        assertEquals("请选择门店类型", Office.click(add, R.id.bt_baocun));
        assertEquals(before, companyStores());
    }
}
