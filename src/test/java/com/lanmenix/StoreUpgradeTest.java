/*
 * Drives the store upgrade screen StoreLevelUp and its pay screen through the Office helpers, with
 * Office.fresh before and Office.sweep after each test. Two tests move store 1's expire_at so the
 * home screen raises the expiry reminder, and put the old value back in finally because the stores
 * table outlives the test. The other two open the screen through upgrade() and check the toasts
 * that block payment. Each path that pays picks WeChat, waits for the pay screen to finish, and
 * expects an order with status 0 while the store's expiry stays as it was.
 */
package com.lanmenix;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.toast;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static shopapi.ShopApi.now;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garsatro.AccountTests;
import com.lanmenix.ui.StoreLevelUp;
import com.obvidex.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store upgrade from the "mine" tab: editions and rights, then a payment that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class StoreUpgradeTest {

    /**
     * The paying tests read vip_orders.all().get(0), so they depend on the table holding no
     * earlier order when they run.
     */
    @Before
    public void fresh() {
        Office.fresh();
    }

    @After
    public void sweep() {
        Office.sweep();
    }

    /**
     * The wait on the flagship label means the editions reply has been applied before any tap on
     * the returned screen.
     */
    private static StoreLevelUp upgrade() {
        Activity home = AppHost.home();
        Activity screen = Office.open(Office.mineTab(home), R.id.bt_goRenew);
        View v = screen.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.tv_flagshipEdition).length() > 0);
        return (StoreLevelUp) screen;
    }

    @Test
    public void theExpiryReminderLeadsToAnUpgradeWhosePaymentStaysUnpaid() {
        JSONObject store = API.table("stores").find(1);
        int expires = store.getIntValue("expire_at");
        // Two days less a minute ahead: now + 172800 - 60 = now + 172740 seconds, which the
        // reminder is expected to show as 2.
        int soon = now() + 2 * 86400 - 60;
        store.put("expire_at", soon);
        try {
            AppHost.home();
            // The reminder is told apart by its day view, since another dialog may be the latest
            // one first.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_noticeDay) != null);
            Dialog reminder = ShadowDialog.getLatestDialog();
            assertEquals("2", ((TextView) reminder.findViewById(R.id.tv_noticeDay)).getText().toString());
            reminder.findViewById(R.id.bt_JoinUs).performClick();
            Activity screen = AppHost.next();
            View v = screen.getWindow().getDecorView();
            waitFor(() -> text(v, R.id.tv_flagshipEdition).length() > 0);
            assertEquals("基础版", text(v, R.id.tv_baseEdition));
            screen.findViewById(R.id.layout_flagshipEdition).performClick();
            // Choosing the flagship edition fills the first term as one year at 3980.0.
            assertEquals("连锁版一年", text(v, R.id.tv_info1Name));
            assertEquals("￥3980.0", text(v, R.id.tv_info1Price));
            RecyclerView rights = screen.findViewById(R.id.mSwipeRecyclerViewMoreRights);
            // Looks for one listed right among all the items the rights list currently holds.
            Office.row(Office.rows(screen, R.id.mSwipeRecyclerViewMoreRights, rights.getAdapter().getItemCount()), "最多可开设10家门店");
            // The second term is chosen and the agreement ticked; the pay screen is then expected
            // to show 7164.0.
            screen.findViewById(R.id.layout_info2).performClick();
            screen.findViewById(R.id.img_choose).performClick();
            Activity pay = Office.open(screen, R.id.tv_payNow);
            assertEquals("¥7164.0", text(pay.getWindow().getDecorView(), R.id.tv_price));
            pay.findViewById(R.id.bt_wechatpay).performClick();
            pay.findViewById(R.id.bt_queren).performClick();
            // The pay screen finishes after the order call even though no payment completes, so
            // this wait marks that call as done.
            waitFor(pay::isFinishing);
            JSONObject order = API.table("vip_orders").all().get(0);
            assertEquals(0, order.getIntValue("status"));
            assertEquals("连锁版", order.getString("vip_name"));
            // Only an unpaid order was made, so the store's edition and expiry are unchanged.
            assertEquals("高级版", store.getString("vip_name"));
            assertEquals(soon, store.getIntValue("expire_at"));
        } finally {
            store.put("expire_at", expires);
        }
    }

    @Test
    public void anExpiredStoreSeesItsExpiryAndIsHeldToAnUpgradeThatRenewsNothing() {
        JSONObject store = API.table("stores").find(1);
        int expires = store.getIntValue("expire_at");
        // One minute in the past, so the store has already expired and the reminder is expected to
        // show 0 days.
        int ended = now() - 60;
        store.put("expire_at", ended);
        try {
            Activity home = AppHost.home();
            // Both the home screen's expiry layout and the reminder must be up before the dialog
            // is read.
            waitFor(() -> home.findViewById(R.id.layout_reNoDay).getVisibility() == View.VISIBLE
                    && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_noticeDay) != null);
            Dialog reminder = ShadowDialog.getLatestDialog();
            assertEquals("到期提醒", ((TextView) reminder.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("0", ((TextView) reminder.findViewById(R.id.tv_noticeDay)).getText().toString());
            // the home screen's own store calls (stock warnings, exception orders) answer 408
            Activity screen = AccountTests.nextOf(StoreLevelUp.class);
            // The back view is expected to show on the upgrade screen the expired store is sent
            // to.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_back).getVisibility());
            View v = screen.getWindow().getDecorView();
            waitFor(() -> text(v, R.id.tv_flagshipEdition).length() > 0);
            screen.findViewById(R.id.layout_flagshipEdition).performClick();
            screen.findViewById(R.id.layout_info1).performClick();
            screen.findViewById(R.id.img_choose).performClick();
            screen.findViewById(R.id.tv_payNow).performClick();
            Activity pay = AccountTests.nextOf(shouye_store_levelup_pay.class);
            pay.findViewById(R.id.bt_wechatpay).performClick();
            pay.findViewById(R.id.bt_queren).performClick();
            waitFor(pay::isFinishing);
            assertEquals(0, API.table("vip_orders").all().get(0).getIntValue("status"));
            // The unpaid order leaves expiry at the ended value.
            assertEquals(ended, store.getIntValue("expire_at"));
        } finally {
            store.put("expire_at", expires);
        }
    }

    @Test
    public void nothingIsPaidBeforeTheAgreementIsTickedAndATermChosen() {
        StoreLevelUp screen = upgrade();
        // With nothing ticked the agreement check comes first; once it is ticked, the missing term
        // is reported.
        screen.findViewById(R.id.tv_payNow).performClick();
        assertEquals("请阅读开通协议", toast());
        // Clears the first toast so the second check reads the new one.
        ShadowToast.reset();
        screen.findViewById(R.id.img_choose).performClick();
        screen.findViewById(R.id.tv_payNow).performClick();
        assertEquals("请选择需要升级的版本", toast());
    }

    @Test
    public void aTermChosenBeforeTheEditionIsSwitchedIsNotPaidFor() {
        StoreLevelUp screen = upgrade();
        screen.findViewById(R.id.layout_flagshipEdition).performClick();
        screen.findViewById(R.id.layout_info1).performClick();
        // Switching back to the base edition after a flagship term was chosen leaves no term to
        // pay, so the missing-edition toast appears.
        screen.findViewById(R.id.layout_baseEdition).performClick();
        screen.findViewById(R.id.img_choose).performClick();
        assertEquals("请选择需要升级的版本", Office.click(screen, R.id.tv_payNow));
    }
}
