package com.example.lib_customer;

import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.obvidex.AppHost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static shopapi.ShopApi.row;

/** Job 1: the customers tab of the home screen lists members and distributors, searches and pages. */
@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {

    @Test
    public void customersTabListsBothKindsSearchesAndPages() {
        for (int i = 1; i <= 12; i++) {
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
        assertEquals("会员(" + AppHost.API.table("customers").count(c -> c.getIntValue("cate") == 1) + ")", members.getText().toString());

        ((SmartRefreshLayout) tab.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() > 10);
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
}
