/*
 * Robolectric tests of the finance screens, reached through BackOffice from the mine tab's finance
 * tile: the balance, the bill list with its tabs, binding and unbinding a bank card, withdrawals
 * to a card and to an Alipay account, and the withdrawal record. Expected values come from API's
 * tables for store 1 and from BackOfficeApi.balance. That balance is in cents, and yuan() turns it
 * into the text the screens show. Some tests seed rows first with ShopApi.row. Others post MyBill
 * replies straight onto EventBus to see how the bill screen treats late or failed pages, reading
 * its private pageNum through BackOffice.field.
 */
package com.lanmenix;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopapi.ShopApi.now;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopapi.BackOfficeApi;

/** Finance from the "mine" tab: balance and bill, bank cards, withdrawals and their records. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

    private static final String CARD = "6222021234567890128";   // ICBC, passes the card check

    /**
     * Masks all but the last four characters, as the card rows show them: the 19-digit CARD
     * becomes 15 asterisks followed by 0128.
     */
    private static String hidden(String card) {
        return "*".repeat(card.length() - 4) + card.substring(card.length() - 4);
    }

    /**
     * Divides by 100.0, so 10000 cents gives "100.0" and 150 cents gives "1.5".
     */
    private static String yuan(long cents) {
        return String.valueOf(cents / 100.0);
    }

    /**
     * A status of 0 selects every bill of store 1, and any other value selects only bills with
     * that status, matching the all and income tabs.
     */
    private static List<JSONObject> bills(int status) {
        return API.table("bills").filter(b -> b.getIntValue("store_id") == 1 && (status == 0 || b.getIntValue("status") == status));
    }

    @Test
    public void financeHomeShowsTheBalanceAndTheBillByKind() {
        Activity finance = BackOffice.mine(AppHost.home(), "财务管理");
        String balance = yuan(BackOfficeApi.balance(API, 1));
        // The balance arrives with a reply, so the text is waited for before the assertion.
        waitFor(() -> balance.equals(text(finance.getWindow().getDecorView(), R.id.tv_availableCash)));
        assertEquals(balance, text(finance.getWindow().getDecorView(), R.id.tv_availableCash));
        Activity bill = BackOffice.open(finance, R.id.bt_myBill);
        BackOffice.rows(bill, R.id.recyclerView, bills(0).size());
        bill.findViewById(R.id.bt_income).performClick();
        // The income tab lists only status-1 bills, and its first row is marked with a plus sign.
        RecyclerView income = BackOffice.rows(bill, R.id.recyclerView, bills(1).size());
        assertEquals("+", text(BackOffice.child(income, 0), R.id.tv_billStatus));
    }

    /** A MyBill reply as the service posts it: one bill of that status and the request it answers. */
    private static org.json.JSONObject billReply(int status, int page, long amount) throws org.json.JSONException {
        org.json.JSONObject bill = new org.json.JSONObject().put("status", status).put("pay_type", 4).put("type", 1)
                .put("created_at", now()).put("amount", amount);
        // The reply echoes its request (status, page, size 10), which tells the screen which tab
        // and page it answers.
        return new org.json.JSONObject().put("code_name", "MyBill").put("code", 1).put("data", new org.json.JSONArray().put(bill))
                .put("request", new org.json.JSONObject().put("status", status).put("page", page).put("size", 10));
    }

    @Test
    public void theBillKeepsLateRepliesOfAnotherTabOrAnEarlierLoadOutOfItsList() throws Exception {
        Activity bill = BackOffice.open(BackOffice.mine(AppHost.home(), "财务管理"), R.id.bt_myBill);
        BackOffice.rows(bill, R.id.recyclerView, bills(0).size());
        bill.findViewById(R.id.bt_income).performClick();
        RecyclerView income = BackOffice.rows(bill, R.id.recyclerView, bills(1).size());

        // A status-0 reply that arrives while the income tab (status 1) shows must leave the list
        // unchanged.
        EventBus.getDefault().post(billReply(0, 1, 100));   // the 全部 tab's first page, answered late
        // Idling the main looper delivers the posted event before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bills(1).size(), income.getAdapter().getItemCount());

        // A repeated page 1 for the shown tab replaces the list rather than adding to it, so only
        // the one posted bill remains.
        EventBus.getDefault().post(billReply(1, 1, 200));   // this tab's first page answered again (the tab tapped twice)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, income.getAdapter().getItemCount());
    }

    @Test
    public void aBillPageThatFailsToLoadIsAskedForAgain() throws Exception {
        Activity bill = BackOffice.open(BackOffice.mine(AppHost.home(), "财务管理"), R.id.bt_myBill);
        BackOffice.rows(bill, R.id.recyclerView, bills(0).size());
        bill.findViewById(R.id.bt_all).performClick();   // listed again, its spinner stops with the reply
        RecyclerView list = BackOffice.rows(bill, R.id.recyclerView, bills(0).size());
        // Waits for the reply to end the refresh, so that the scroll below starts from a settled
        // list.
        waitFor(() -> !((SwipeRefreshLayout) bill.findViewById(R.id.srl_layout)).isRefreshing());
        // A 320 by 50 pixel viewport holds only a few rows, so a large scroll reaches the last one
        // and makes the screen ask for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 50);
        list.scrollBy(0, 100000);   // to the last row: page 2 is asked for
        assertEquals(2, (int) BackOffice.field(bill, "pageNum"));
        // A reply with code 404 that echoes page 2 of the all tab acts as the failed load.
        EventBus.getDefault().post(new org.json.JSONObject().put("code_name", "MyBill").put("code", 404)
                .put("request", new org.json.JSONObject().put("status", 0).put("page", 2).put("size", 10)));
        assertEquals(1, (int) BackOffice.field(bill, "pageNum"));   // the next scroll asks for page 2 again
    }

    @Test
    public void aCardIsCheckedAddedListedAndUnbound() {
        Activity finance = BackOffice.mine(AppHost.home(), "财务管理");
        // Counts store 1's cards first, so that binding and unbinding can be checked as one more
        // and then back.
        int before = API.table("bank_cards").filter("store_id", 1).size();
        Activity cards = BackOffice.open(finance, R.id.bt_myBankCard);
        Activity add = BackOffice.open(cards, R.id.bt_addBankCard);
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_bankCardNum, CARD);
        add.findViewById(R.id.tv_cardConfirm).performClick();
        // A passing card check shows nothing, so the test waits for the screen's private Bank_id
        // to become nonzero.
        waitFor(() -> (int) BackOffice.field(add, "Bank_id") != 0);
        assertEquals("中国工商银行", text(add.getWindow().getDecorView(), R.id.tv_bankCardName));
        add.findViewById(R.id.bt_chooseCertificateType).performClick();
        // Picks the first certificate type by clicking item 0 of the dialog's ListView.
        BackOffice.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        type(add, R.id.tv_certificateNum, "110101199001011234");
        type(add, R.id.et_contactInformation, "13800000001");
        assertEquals("添加银行卡成功", BackOffice.click(add, R.id.bt_addBankCard));
        assertEquals(before + 1, API.table("bank_cards").filter("store_id", 1).size());

        // A new card list is opened from finance and waited on until it holds the added card.
        RecyclerView list = BackOffice.rows(BackOffice.open(finance, R.id.bt_myBankCard), R.id.recyclerView, before + 1);
        // Rows show masked numbers, so the row is found by hidden(CARD).
        BackOffice.row(list, hidden(CARD)).performClick();
        Activity card = AppHost.next();
        // The detail screen fills in its bank name from a reply, and the unbind waits for it.
        waitFor(() -> "中国工商银行".equals(text(card.getWindow().getDecorView(), R.id.tv_bankName)));
        assertEquals("银行卡解绑成功", BackOffice.click(card, R.id.bt_delete));
        assertEquals(before, API.table("bank_cards").filter("store_id", 1).size());
    }

    @Test
    public void aNumberThatFailsTheCardCheckIsNotBound() {
        Activity add = BackOffice.open(BackOffice.open(BackOffice.mine(AppHost.home(), "财务管理"), R.id.bt_myBankCard), R.id.bt_addBankCard);
        int before = API.table("bank_cards").all().size();
        // Differs from CARD only in its last digit and fails the check, so both the check button
        // and the add button refuse it and no card row is added.
        type(add, R.id.et_bankCardNum, "6222021234567890123");
        assertEquals("无效的银行卡", BackOffice.click(add, R.id.tv_cardConfirm));
        assertEquals("请输入正确的银行卡号", BackOffice.click(add, R.id.bt_addBankCard));
        assertEquals(before, API.table("bank_cards").all().size());
    }

    @Test
    public void aNumberChangedAfterItsCardCheckIsNotBound() {
        Activity add = BackOffice.open(BackOffice.open(BackOffice.mine(AppHost.home(), "财务管理"), R.id.bt_myBankCard), R.id.bt_addBankCard);
        int before = API.table("bank_cards").all().size();
        type(add, R.id.et_bankCardNum, CARD);
        add.findViewById(R.id.tv_cardConfirm).performClick();
        waitFor(() -> (int) BackOffice.field(add, "Bank_id") != 0);
        // Changing the number after a passing check voids that check, so adding gets the same
        // refusal as an unchecked number.
        type(add, R.id.et_bankCardNum, "6225881234567898");   // another bank's card, not checked
        assertEquals("请输入正确的银行卡号", BackOffice.click(add, R.id.bt_addBankCard));
        assertEquals(before, API.table("bank_cards").all().size());
    }

    @Test
    public void withdrawalsToACardAndToAlipayLowerTheBalanceAndShowInTheRecord() {
        // Seeds a 10000-cent income bill to cover the 100 yuan withdrawn below, a card to withdraw
        // to, and a withdrawal dated 40 × 86400 = 3456000 seconds back.
        API.table("bills").add(row("store_id", 1, "status", 1, "type", 1, "pay_type", 4, "amount", 10000L));
        API.table("bank_cards").add(row("store_id", 1, "bank_id", 1, "name", "张三", "mobile", "13800000001",
                "bank_num", "6217001234567890122", "id_card", "1", "id_card_type", 1, "is_default", 0));
        API.table("withdraws").add(row("store_id", 1, "user_id", 1, "type", 3, "account", "old", "account_name", "旧",
                "amount", 1L, "handle_fee", 0L, "rate", "0.6%", "real_amount", 1L, "status", 1,
                "descriptions", "", "remark", "", "out_order_no", "W0", "created_at", now() - 40 * 86400));
        Activity finance = BackOffice.mine(AppHost.home(), "财务管理");
        long balance = BackOfficeApi.balance(API, 1);

        Activity choose = BackOffice.open(BackOffice.open(finance, R.id.bt_withdraw), R.id.bt_bankCardAccount);
        // The bank button of the row with the masked number opens the withdraw-to-card screen.
        BackOffice.row(choose.findViewById(R.id.mSwipeRecyclerView), hidden("6217001234567890122")).findViewById(R.id.bt_bank).performClick();
        Activity toCard = AppHost.next();
        // The balance and the bank name both come from replies, so the amount is typed only after
        // both show.
        waitFor(() -> yuan(balance).equals(text(toCard.getWindow().getDecorView(), R.id.tv_withdrawalBalance))
                && text(toCard.getWindow().getDecorView(), R.id.tv_bankName).length() > 0);
        // 100 yuan is 10000 cents, which is the amount the balance is expected to drop by.
        type(toCard, R.id.tv_moenyNum, "100");
        assertEquals("提现申请成功,1-3个工作日到账", BackOffice.click(toCard, R.id.bt_withdraw));
        assertEquals(balance - 10000, BackOfficeApi.balance(API, 1));

        Activity alipay = BackOffice.open(BackOffice.open(finance, R.id.bt_withdraw), R.id.bt_alipayAccount);
        type(alipay, R.id.et_alipaiAccount, "13900000000");
        type(alipay, R.id.et_realName, "李四");
        Activity confirm = BackOffice.open(alipay, R.id.bt_nextStep);
        // The confirm screen offers the whole remaining balance, balance minus 10000 cents, shown
        // in yuan.
        waitFor(() -> yuan(balance - 10000).equals(text(confirm.getWindow().getDecorView(), R.id.tv_moenyNum)));
        assertEquals("提现申请成功,1个工作日到账", BackOffice.click(confirm, R.id.bt_withdraw));
        // The Alipay withdrawal takes everything that was left, so the balance reaches 0.
        assertEquals(0, BackOfficeApi.balance(API, 1));

        RecyclerView records = BackOffice.open(finance, R.id.bt_withdrawRecord).findViewById(R.id.mSwipeRecyclerView);
        // The count is taken after both new withdrawals exist, so it includes them.
        int shown = API.table("withdraws").count(w -> w.getIntValue("store_id") == 1) - 1;   // not the old one
        waitFor(() -> records.getAdapter().getItemCount() == shown);
        // The first row is the latest withdrawal, the Alipay one. Integer division gives whole
        // yuan, for example 25050 cents gives 250, and startsWith lets the screen add decimals
        // after that.
        assertTrue(text(BackOffice.child(records, 0), R.id.tv_amount).startsWith("提现：¥" + (balance - 10000) / 100));
        assertTrue(text(records.getChildAt(0), R.id.tv_status).startsWith("审核中"));
    }

    @Test
    public void anAmountAboveTheBalanceIsRefusedOnTheScreen() {
        API.table("bank_cards").add(row("store_id", 1, "bank_id", 1, "name", "王五", "mobile", "13800000001",
                "bank_num", "6222020000111122222", "id_card", "1", "id_card_type", 1, "is_default", 0));
        Activity finance = BackOffice.mine(AppHost.home(), "财务管理");
        Activity choose = BackOffice.open(BackOffice.open(finance, R.id.bt_withdraw), R.id.bt_bankCardAccount);
        BackOffice.row(choose.findViewById(R.id.mSwipeRecyclerView), hidden("6222020000111122222")).findViewById(R.id.bt_bank).performClick();
        Activity toCard = AppHost.next();
        long balance = BackOfficeApi.balance(API, 1);
        waitFor(() -> yuan(balance).equals(text(toCard.getWindow().getDecorView(), R.id.tv_withdrawalBalance)));
        int records = API.table("withdraws").all().size();
        // One yuan more than the balance's whole yuan: a balance of 12345 cents gives 123 + 1 =
        // 124, which is more than 123.45.
        type(toCard, R.id.tv_moenyNum, String.valueOf(balance / 100 + 1));
        assertEquals("体现金额不能大于可提现金额", BackOffice.click(toCard, R.id.bt_withdraw));
        // The withdraws table keeps its size, so the refusal created no record.
        assertEquals(records, API.table("withdraws").all().size());
    }
}
