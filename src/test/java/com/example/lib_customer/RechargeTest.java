/*
 * Robolectric tests of recharging a customer from the home screen against the shop service in
 * AppHost.API. rechargeFor opens the recharge entry, searches the customer chooser by mobile and
 * taps the single result, then returns the recharge screen for the test to fill in. One test
 * checks that a cash recharge adds both the amount and the matching rule's gift to the customer's
 * details. The other checks that confirming without an amount only shows a prompt and adds no
 * recharge row.
 */
package com.example.lib_customer;

import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.obvidex.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: recharging a customer from the home screen, the rule picked by the amount. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /** Opens the recharge screen from the home screen and picks the customer by phone. */
    static Activity rechargeFor(FragmentActivity home, String mobile) {
        // Screens.homeEntry waits until the home entry is bound before tapping it.
        Activity recharge = Screens.homeEntry(home, com.obvidex.R.id.bt_CustomerManagementTopRecharge);
        recharge.findViewById(R.id.img_customerChoose).performClick();
        Activity choose = next();
        ((TextView) choose.findViewById(R.id.et_search)).setText(mobile);
        choose.findViewById(R.id.tv_search).performClick();
        RecyclerView list = choose.findViewById(R.id.mSwipeRecyclerView);
        // Waits for exactly one match, so the row tapped is the customer searched by mobile.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Screens.tap(Screens.row(list, 0));
        return recharge;
    }

    /**
     * Seeds a cate 1 customer of level 1 with zero balances, so the balances after a recharge are
     * just what it added.
     */
    static void customer(String name, String mobile) {
        AppHost.API.table("customers").add(row("store_id", 1, "cate", 1, "name", name, "mobile", mobile, "level_id", 1,
                "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray()));
    }

    @Test
    public void cashRechargeAddsTheAmountAndTheRulesGiftToTheBalance() {
        customer("充值客户", "13755550000");
        // A rule of 5000 cents charged with 1000 cents given: a recharge of 60 yuan reaches its 50
        // yuan, so the gift shown is ￥10.0.
        AppHost.API.table("recharge_rules").add(row("store_id", 1, "cate", 1, "type", 1, "group_id", 0, "charge", 5000L,
                "handsel", 1000L, "handsel_group_id", 0, "goods", new JSONArray()));
        FragmentActivity home = Screens.home();
        Activity recharge = rechargeFor(home, "13755550000");
        type(recharge, R.id.et_rechargeNum, "60");
        // The gift label is filled only after the typed amount is matched to a rule, so the test
        // waits for its currency sign.
        waitFor(() -> text(recharge.getWindow().getDecorView(), R.id.tv_hanselNum).startsWith("￥"));
        assertEquals("￥10.0", text(recharge.getWindow().getDecorView(), R.id.tv_hanselNum));
        // Selects cash payment, whose success toast asks the cashier to collect cash.
        recharge.findViewById(R.id.layout_crashPay).performClick();
        recharge.findViewById(R.id.tv_confirm).performClick();
        assertEquals("充值成功，请收取现金", Screens.toast("充值成功，请收取现金"));

        // Reopens the customer from the customers tab, so the balances come from the service after
        // the recharge: 60 yuan paid and 10 yuan given.
        View screen = CustomerDetailsTest.details(Screens.customersTab(home), "13755550000").getWindow().getDecorView();
        assertEquals("￥60.0", text(screen, R.id.tv_balance));
        assertEquals("￥10.0", text(screen, R.id.tv_hanselBalance));
    }

    @Test
    public void withoutAnAmountNothingIsSent() {
        customer("未充客户", "13755551111");
        Activity recharge = rechargeFor(Screens.home(), "13755551111");
        recharge.findViewById(R.id.layout_crashPay).performClick();
        // The recharge count before confirming; with no amount typed it must stay the same.
        int before = AppHost.API.table("recharges").all().size();
        recharge.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入充值的金额", Screens.toast("请输入充值的金额"));
        assertEquals(before, AppHost.API.table("recharges").all().size());
    }
}
