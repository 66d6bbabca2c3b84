/*
 * Robolectric tests that open the customer pickers through ARouter paths and check which rows each
 * pick leaves in the LitePal tables the callers read. Each test first seeds the shop service
 * behind AppHost.API with a level and a customer, then calls Screens.home() so the menu
 * authorities are stored before any picker opens. Rows are found by their shown name through
 * rowNamed, which polls until the list has loaded. The distributor test hands its list to
 * CustomerListTest to check that late replies stay out.
 */
package com.example.lib_customer;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.example.lib_customer.adpter.CustomerList;
import com.example.lib_customer.database.CustomerBean;
import com.example.lib_customer.database.CustomerLevelDataBase;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the customer and level pickers keep what was picked where their callers read it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerPickersTest {

    /**
     * Polls until some row's tv_name equals name, then returns that row; Screens.row lays the list
     * out again on each pass, so rows bound after a late reply are still seen.
     */
    static View rowNamed(RecyclerView list, String name) {
        // A one-element array carries the match out of the lambda, because a lambda can only
        // capture effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = Screens.row(list, i);
                if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void pickedLevelsAndCustomersAreKept() {
        // Seeds a level under store 1 and cate 1, and keeps the id the service gives it, because
        // the LitePal queries below filter on it as text.
        int level = AppHost.API.table("customer_levels").add(row("store_id", 1, "cate", 1, "name", "选择等级", "charge", 0L,
                "consume", 0L, "discount", 9.0)).getIntValue("id");
        // The customer belongs to the seeded level, so the part pick of that level can list it.
        int customer = AppHost.API.table("customers").add(row("store_id", 1, "cate", 1, "name", "被选客户", "mobile", "13777770000",
                "level_id", level, "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray())).getIntValue("id");
        Screens.home();

        // The cate extra passed here matches the seeded level's cate 1, so the level is listed.
        ARouter.getInstance().build("/customer/choose/level").withInt("cate", 1).navigation();
        RecyclerView levels = next().findViewById(R.id.mSwipeRecyclerView);
        // Three clicks of the whole-level mark toggle it on, off and on again; the assertion below
        // expects exactly one stored row, so re-picking must not add a duplicate.
        for (int i = 0; i < 3; i++) {                                          // chosen, taken back, chosen again
            rowNamed(levels, "选择等级").findViewById(R.id.img_allChoose).performClick();
        }
        assertEquals(1, LitePal.where("level_id = ?", String.valueOf(level)).find(CustomerLevelDataBase.class).size());
        // Picking the level in part must drop its whole-level row, which is why the count falls
        // from 1 to 0.
        rowNamed(levels, "选择等级").findViewById(R.id.img_partChoose).performClick();
        assertEquals(0, LitePal.where("level_id = ?", String.valueOf(level)).find(CustomerLevelDataBase.class).size());
        // The screen that the part pick opens, which lists the level's customers.
        Activity some = next();
        // Three taps pick, unpick and pick the customer again, so exactly one CustomerBean row
        // must remain.
        for (int i = 0; i < 3; i++) {
            Screens.tap(rowNamed(some.findViewById(R.id.mSwipeRecyclerView), "被选客户"));
        }
        assertEquals(1, LitePal.where("customer_id = ?", String.valueOf(customer)).find(CustomerBean.class).size());

        // The WhereCome extra selects the message source, and for it the picked customer is
        // expected in the CustomerList table rather than CustomerBean.
        ARouter.getInstance().build("/customer/choose").withString("WhereCome", "wode_duanxin_newsms").navigation();
        Activity choose = next();
        ((TextView) choose.findViewById(R.id.et_search)).setText("13777770000");
        choose.findViewById(R.id.tv_search).performClick();
        Screens.tap(rowNamed(choose.findViewById(R.id.mSwipeRecyclerView), "被选客户"));
        assertEquals(1, LitePal.where("customer_id = ?", String.valueOf(customer)).find(CustomerList.class).size());
    }

    @Test
    public void customerPickerKeepsLateRepliesOfAnotherTabOrAnEarlierLoadOutOfItsList() throws Exception {
        // Seeded under cate 2, so that the customer appears on the distributor tab that the test
        // switches to.
        AppHost.API.table("customers").add(row("store_id", 1, "cate", 2, "name", "待选分销商", "mobile", "13777772222",
                "level_id", 2, "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray()));
        Screens.home();
        ARouter.getInstance().build("/customer/choose").withString("WhereCome", "wode_duanxin_newsms").navigation();
        Activity choose = next();
        RecyclerView list = choose.findViewById(R.id.mSwipeRecyclerView);
        // The first load must finish before the tab switch, so that its replies exist to arrive
        // late.
        waitFor(() -> list.getAdapter().getItemCount() > 0);                  // the first load
        // Switches the list to distributors; the shared check then posts late replies against this
        // same list.
        choose.findViewById(R.id.bt_fenXiao).performClick();
        CustomerListTest.distributorsKeepLateRepliesOut(list);
    }

    @Test
    public void choosingFromLevelsKeepsAllTheirCustomers() {
        int level = AppHost.API.table("customer_levels").add(row("store_id", 1, "cate", 2, "name", "分组等级", "charge", 0L,
                "consume", 0L, "discount", 9.0)).getIntValue("id");
        int customer = AppHost.API.table("customers").add(row("store_id", 1, "cate", 2, "name", "分组客户", "mobile", "13777771111",
                "level_id", level, "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray())).getIntValue("id");
        Screens.home();

        // Opens the from-level picker for cate 2, matching the seeded level and customer.
        ARouter.getInstance().build("/customer/choose/fromlevel").withInt("cate", 2).navigation();
        Activity screen = next();
        // Called only to wait until the customer's row has loaded; the returned row is unused.
        rowNamed(screen.findViewById(R.id.mSwipeRecyclerViewCustomer), "分组客户");
        // Picking everything must store the level's customer, so one CustomerBean row is expected
        // for it.
        screen.findViewById(R.id.img_isAll).performClick();
        assertEquals(1, LitePal.where("customer_id = ?", String.valueOf(customer)).find(CustomerBean.class).size());
    }
}
