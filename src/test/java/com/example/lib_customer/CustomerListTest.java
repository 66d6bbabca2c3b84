/*
 * Checks the customer list in two hosts: the home screen's customers tab, and the customer screen
 * opened by route as the till does. It covers the first page size, the members' count in the tab
 * label, loading more, searching by mobile, switching to distributors and ignoring stale replies.
 * Rows go straight into the customers table, with cate 1 for members and cate 2 for distributors.
 * The stale-reply checks post hand-built Kehu_Search replies on the default EventBus and idle the
 * main looper; both hosts share distributorsKeepLateRepliesOut.
 */
package com.example.lib_customer;

import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.obvidex.AppHost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static shopapi.ShopApi.row;

/**
 * Job 1: the customers tab of the home screen lists members and distributors, searches and pages;
 * so does the customer screen that the till opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {

    @Test
    public void customersTabListsBothKindsSearchesAndPages() {
        // Twelve members overflow one page of ten, so the first page is full and loading more is
        // needed for the rest.
        for (int i = 1; i <= 12; i++) {
            // Mobiles run from 13900001001 to 13900001012, so the search below matches only the
            // twelfth member.
            AppHost.API.table("customers").add(row("store_id", 1, "cate", 1, "name", "列表会员" + i, "mobile", "1390000" + (1000 + i),
                    "level_id", 1, "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray()));
        }
        AppHost.API.table("customers").add(row("store_id", 1, "cate", 2, "name", "列表分销商", "mobile", "13900002000",
                "level_id", 2, "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray()));
        FragmentActivity home = Screens.home();
        View tab = Screens.customersTab(home);
        RecyclerView list = tab.findViewById(R.id.mSwipeRecyclerView);
        TextView members = tab.findViewById(R.id.tv_huiyuan);

        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());
        // The label counts every cate 1 row in the table, including any added outside this test.
        assertEquals("会员(" + AppHost.API.table("customers").count(c -> c.getIntValue("cate") == 1) + ")", members.getText().toString());

        ((SmartRefreshLayout) tab.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        // At most two pages of ten are loaded, so the expected count is capped at 20 however many
        // members the table holds.
        assertEquals(Math.min(20, AppHost.API.table("customers").count(c -> c.getIntValue("cate") == 1)), list.getAdapter().getItemCount());

        ((TextView) tab.findViewById(R.id.et_search)).setText("13900001012");
        tab.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("列表会员12", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        ((TextView) tab.findViewById(R.id.et_search)).setText("");
        tab.findViewById(R.id.tv_fenxiaoshang).performClick();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("列表分销商", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void customersTabKeepsLateRepliesOfAnotherTabOrAnEarlierLoadOutOfItsList() throws Exception {
        AppHost.API.table("customers").add(row("store_id", 1, "cate", 2, "name", "首页分销商", "mobile", "13900004000",
                "level_id", 2, "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray()));
        View tab = Screens.customersTab(Screens.home());
        RecyclerView list = tab.findViewById(R.id.mSwipeRecyclerView);
        tab.findViewById(R.id.tv_fenxiaoshang).performClick();
        distributorsKeepLateRepliesOut(list);
    }

    /**
     * With the distributors' tab chosen, a late reply to the members' tab's first page stays out of
     * the list, and this tab's first page answered twice is listed once.
     */
    static void distributorsKeepLateRepliesOut(RecyclerView list) throws org.json.JSONException {
        // Only store 1's distributors count; the list is expected to show them capped at one page
        // of 10.
        int distributors = AppHost.API.table("customers").count(c -> c.getIntValue("store_id") == 1 && c.getIntValue("cate") == 2);
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(10, distributors));
        assertEquals(Math.min(10, distributors), list.getAdapter().getItemCount());

        // cate 1 marks this reply as the members' tab, so a list showing distributors must ignore
        // it.
        EventBus.getDefault().post(searchReply(1, "", 1, "晚到会员"));   // the members' tab's first page, answered late
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Math.min(10, distributors), list.getAdapter().getItemCount());
        assertNotEquals("晚到会员", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        // This reply matches the current tab and page, so it is applied and replaces the list with
        // its single row.
        EventBus.getDefault().post(searchReply(2, "", 1, "重发分销商"));   // an earlier load of this same page, answered after it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("重发分销商", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** A Kehu_Search reply as the service posts it: one customer row and the request it answers. */
    static org.json.JSONObject searchReply(int cate, String keyword, int page, String name) throws org.json.JSONException {
        // The id 9000 + cate gives 9001 for the member row and 9002 for the distributor row.
        org.json.JSONObject row = new org.json.JSONObject().put("id", 9000 + cate).put("name", name).put("mobile", "13900009000")
                .put("letter", "L").put("level", "普通会员").put("level_id", 1).put("discount", 1.0).put("balance", 0L)
                .put("handsel_balance", 0L).put("balanceType", 1).put("goods_group", new org.json.JSONArray());
        // The request block echoes cate, keyword, page and a limit of 10, the fields that the
        // stale-reply checks vary.
        return new org.json.JSONObject().put("code_name", "Kehu_Search").put("code", 1).put("memberCount", 1).put("salesCount", 1)
                .put("data", new org.json.JSONArray().put(row))
                .put("request", new org.json.JSONObject().put("cate", cate).put("keyword", keyword).put("page", page).put("limit", 10));
    }

    @Test
    public void customerScreenKeepsLateRepliesOfAnotherTabOrAnEarlierLoadOutOfItsList() throws Exception {
        AppHost.API.table("customers").add(row("store_id", 1, "cate", 2, "name", "晚到分销商", "mobile", "13900003000",
                "level_id", 2, "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray()));
        Screens.home();
        // WhereCome set to shouye_shouyin_main opens the screen as the till does. Its distributors
        // button is bt_fenXiao, not the tab's tv_fenxiaoshang.
        ARouter.getInstance().build("/customer/main").withString("WhereCome", "shouye_shouyin_main").navigation();   // as the till opens it
        Activity screen = AppHost.next();
        RecyclerView list = screen.findViewById(R.id.mSwipeRecyclerView);
        screen.findViewById(R.id.bt_fenXiao).performClick();
        distributorsKeepLateRepliesOut(list);
    }
}
