/*
 * Tests the customer-level screen reached from the home entry button. It lists the default level,
 * creates a level, edits its discount, deletes it, and refuses to delete a level a customer still
 * holds. levelRow reloads the members' levels and polls until a row with the given name appears.
 * level reads the stored row by name, so each step is checked both on screen and in the
 * customer_levels table.
 */
package com.example.lib_customer;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: customer levels from the home screen: list, create, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLevelTest {

    /**
     * Reloads the members' levels (a tap on the members' tab reloads them) and returns the row
     * named name. No other tab is tapped first: its reply could land after the members' one.
     */
    static View levelRow(Activity main, String name) {
        RecyclerView list = main.findViewById(R.id.rv_dengjilist);
        main.findViewById(R.id.tv_huiyuan).performClick();
        // A one-element array lets the lambda hand the matching row out, since captured locals
        // must be effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = Screens.row(list, i);
                // Rows are compared by their shown name; if names repeat, the first match wins.
                if (((TextView) row.findViewById(R.id.tv_levelname)).getText().toString().equals(name)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static JSONObject level(String name) {
        return AppHost.API.table("customer_levels").find("name", name);
    }

    @Test
    public void levelsAreListedCreatedEditedAndDeleted() {
        Activity main = Screens.homeEntry(Screens.home(), com.obvidex.R.id.bt_CustomerManagementTopLevel);
        assertNotNull(levelRow(main, "普通会员"));

        main.findViewById(com.obvidex.lib_base.R.id.bt_else).performClick();
        Activity creat = next();
        creat.findViewById(R.id.tv_leixing_huiyuan).performClick();
        type(creat, R.id.tv_mingcheng, "金卡");
        // The recharge threshold is typed in yuan; 100 is expected to be stored as 10000 cents in
        // charge.
        type(creat, R.id.tv_chongzhi, "100");
        type(creat, R.id.tv_xiaofei, "50");
        type(creat, R.id.tv_zhekou, "9.5");
        creat.findViewById(R.id.tv_baocun).performClick();
        waitFor(creat::isFinishing);
        assertEquals("新建等级成功", Screens.toast("新建等级成功"));
        assertEquals(10000L, level("金卡").getLongValue("charge"));

        // After a touch with true, the next activity is taken as the edit screen; after a touch
        // with false further down, the row's tv_shanchu view is clicked instead.
        Screens.touch(main.findViewById(R.id.rv_dengjilist), levelRow(main, "金卡"), true);
        Activity edit = next();
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.tv_zhekou).equals("9.5"));
        type(edit, R.id.tv_zhekou, "8.8");
        edit.findViewById(R.id.tv_baocun).performClick();
        waitFor(edit::isFinishing);
        assertEquals("编辑成功", Screens.toast("编辑成功"));
        // discount is stored as a double, so it is compared with a tolerance of 0.001.
        assertEquals(8.8, level("金卡").getDoubleValue("discount"), 0.001);

        RecyclerView list = main.findViewById(R.id.rv_dengjilist);
        // The row is fetched again, since levelRow reloads the list and an earlier row view may no
        // longer be in it.
        View row = levelRow(main, "金卡");
        Screens.touch(list, row, false);
        row.findViewById(R.id.tv_shanchu).performClick();
        // The deletion is awaited through the table rather than the screen, before the toast is
        // checked.
        waitFor(() -> level("金卡") == null);
        assertNull(level("金卡"));
        assertEquals("删除等级成功", Screens.toast("删除等级成功"));
    }

    @Test
    public void aLevelThatCustomersHoldIsNotDeleted() {
        int id = AppHost.API.table("customer_levels").add(row("store_id", 1, "cate", 1, "name", "银卡", "charge", 0L,
                "consume", 0L, "discount", 9.0)).getIntValue("id");
        // One customer on the new level is enough to block its deletion.
        AppHost.API.table("customers").add(row("store_id", 1, "cate", 1, "name", "银卡客户", "mobile", "13744440000",
                "level_id", id, "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray()));
        Activity main = Screens.homeEntry(Screens.home(), com.obvidex.R.id.bt_CustomerManagementTopLevel);
        View row = levelRow(main, "银卡");
        Screens.touch(main.findViewById(R.id.rv_dengjilist), row, false);
        row.findViewById(R.id.tv_shanchu).performClick();
        assertEquals("该等级下还有客户，不能删除", Screens.toast("该等级下还有客户，不能删除"));
        assertNotNull(level("银卡"));
    }
}
