/*
 * Exercises a customer's goods groups: from the details screen to the group balances, then to the
 * add-group list. It checks the stored customer's goods_group and the reloaded balance list. The
 * second test opens the add-group screen directly by route. It posts replies built by
 * RechargeRuleTest.groupsReply on the default EventBus and idles the main looper, so they are
 * handled before each assertion.
 */
package com.example.lib_customer;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.obvidex.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: a customer's goods groups: add a group from the details, then see the groups' balances. */
@RunWith(RobolectricTestRunner.class)
public class CustomerGoodsGroupTest {

    @Test
    public void addedGroupIsShownWithItsBalance() {
        int group = AppHost.API.table("goods_groups").add(row("store_id", 1, "cate", 1, "name", "会员茶组",
                "goods", new JSONArray())).getIntValue("id");
        CustomerDetailsTest.customer("组客户", "13766660000", 0L);
        Activity msg = CustomerDetailsTest.details(Screens.customersTab(Screens.home()), "13766660000");
        msg.findViewById(R.id.layout_goodsGroup).performClick();
        Activity balance = next();
        waitFor(() -> text(balance.getWindow().getDecorView(), R.id.tv_name).equals("组客户"));

        balance.findViewById(R.id.layout_add).performClick();
        Activity add = next();
        RecyclerView groups = add.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> groups.getAdapter().getItemCount() > 0);
        // The last row is tapped on the assumption that the group created above is listed last.
        Screens.tap(Screens.row(groups, groups.getAdapter().getItemCount() - 1));
        assertEquals("添加成功", Screens.toast("添加成功"));
        // The customer was created with an empty goods_group, so the added group must be its first
        // element.
        assertEquals(group, AppHost.API.table("customers").find("mobile", "13766660000")
                .getJSONArray("goods_group").getJSONObject(0).getIntValue("group_id"));

        waitFor(() -> groups.getAdapter().getItemCount() > 0);   // the screen has reloaded its list
        // The add screen is closed and the balance screen brought back to the front; its list is
        // then awaited until the single new group appears.
        add.finish();
        AppHost.back(balance);
        RecyclerView list = balance.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("会员茶组", text(Screens.row(list, 0), R.id.tv_title));
        assertEquals("￥0.0", text(Screens.row(list, 0), R.id.tv_balance));
    }

    @Test
    public void addGroupListKeepsLateRepliesOut() throws Exception {
        AppHost.API.table("goods_groups").add(row("store_id", 1, "cate", 1, "name", "加组茶组", "goods", new JSONArray()));
        int customer = CustomerDetailsTest.customer("加组客户", "13766661111", 0L);
        Screens.home();
        ARouter.getInstance().build("/customer/goodsgroup/addgoodsgroup").withInt("customerId", customer).withInt("customerCate", 1).navigation();
        Activity add = next();
        RecyclerView groups = add.findViewById(R.id.mSwipeRecyclerView);
        waitFor(() -> groups.getAdapter().getItemCount() > 0);
        // The count after the first load is the baseline that the late page-2 reply must leave
        // unchanged.
        int shown = groups.getAdapter().getItemCount();

        EventBus.getDefault().post(RechargeRuleTest.groupsReply(1, customer, 2, "第二页组"));   // page 2 of a load before a refresh, answered late
        // Runs the queued main-thread work so the posted reply is handled before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, groups.getAdapter().getItemCount());

        EventBus.getDefault().post(RechargeRuleTest.groupsReply(1, customer, 1, "重发组"));   // an earlier load of page 1, answered after it
        shadowOf(Looper.getMainLooper()).idle();
        // The page-1 reply replaces the list rather than appending to it, so exactly its one row
        // remains.
        assertEquals(1, groups.getAdapter().getItemCount());
    }
}
