/*
 * Drives the SMS screens under Robolectric against the ShopApi tables held by AppHost, and checks
 * both what the screens show and what lands in sms_signs, sms_templates, sms_msgs, sms_orders and
 * stores. smsScreen adds a signature row for store 1 when none exists, logs in afresh and opens
 * the SMS route, then waits until the status and count views are filled; every test but the first
 * starts there. The first test deletes the signature instead. Rows the tests add are not removed
 * and the tables outlive each test, so tests find rows by title or compare counts with values read
 * at their start.
 */
package com.lanmenix;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopapi.ShopApi.row;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;
import com.wildma.pictureselector.PictureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * SMS: the signature, templates, sending, the sent list and its detail, recharge and its records.
 * The marketing menu that opens the SMS screen is back office II's: these start at its route.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    /**
     * Looks store 1 up again on each call, so a check made after an action reads the current
     * sms_num rather than a value kept from before it.
     */
    private static JSONObject store() {
        return API.table("stores").find(1);
    }

    /** The screen the marketing menu opens once the store has a passed signature. */
    private static Activity smsScreen() {
        // Adds the row only when absent, so a signature left by an earlier test is kept; the added
        // row has both status fields at 1, and the wait below expects the slave status to read
        // 已通过.
        if (API.table("sms_signs").find("store_id", 1) == null) {
            API.table("sms_signs").add(row("store_id", 1, "sign_master", "示范茶店", "sign_slave", "示范茶业",
                    "license", "/static/license.png", "status_master", 1, "status_slave", 1));
        }
        // A fresh login first stops the screens of earlier runs, so the SMS screen below is built
        // after the signature row exists.
        AppHost.home();
        Activity sms = AppHost.open("/wode/duanxin/main");
        // Replies arrive off the main thread, so this waits until both views are filled; taps made
        // before that could act on an empty screen.
        waitFor(() -> "已通过".equals(text(sms.getWindow().getDecorView(), R.id.tv_slaveStatus))
                && text(sms.getWindow().getDecorView(), R.id.tv_SMSNum).length() > 0);
        return sms;
    }

    @Test
    public void aStoreWithoutSignatureAppliesForOne() throws Exception {
        // With no signature for store 1, the SMS route goes on to the application screen that the
        // check below expects.
        API.table("sms_signs").delete(s -> s.getIntValue("store_id") == 1);
        AppHost.home();
        // open already consumes the SMS screen itself; the next() below takes the screen that it
        // starts.
        AppHost.open("/wode/duanxin/main");
        Activity apply = AppHost.next();
        assertEquals(wode_duanxin_kaitong.class, apply.getClass());
        type(apply, R.id.et_signMaster, "示范茶店");
        type(apply, R.id.et_signSlave, "示范茶业");
        // The tap starts a picker for a result; the test writes a file into the cache dir and
        // hands it back through receiveResult instead of running the picker.
        apply.findViewById(R.id.img_license).performClick();
        File png = new File(apply.getCacheDir(), "license.png");
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        // The result goes back with the intent of the activity started for result, so it matches
        // the pending request; picture_result carries a PictureBean with the file's path and Uri.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("picture_result", new PictureBean(png.getPath(), Uri.fromFile(png), true)));
        // Waits until the screen holds a license value, since submitting before that would go
        // without it.
        waitFor(() -> BackOffice.field(apply, "license") != null);
        assertEquals("签名申请提交成功", BackOffice.click(apply, R.id.bt_queren));
        JSONObject sign = API.table("sms_signs").find("store_id", 1);
        assertEquals("示范茶业", sign.getString("sign_slave"));
        assertEquals(1, sign.getIntValue("status_slave"));
    }

    @Test
    public void aTemplateIsMadeAndPickedAndTheSmsSentShowsInTheListAndItsDetail() {
        Activity sms = smsScreen();
        // Read before sending so the check below can expect exactly one message deducted.
        int balance = store().getIntValue("sms_num");
        Activity add = BackOffice.open(BackOffice.open(sms, R.id.bt_templete), R.id.bt_else);
        Activity types = BackOffice.open(add, R.id.layout_choosetemplete);
        BackOffice.row(types.findViewById(R.id.mRecyclerView), "营销短信").performClick();
        types.findViewById(R.id.bt_else).performClick();
        // Picking the type fills the body with text containing 退订; waiting for it ensures that
        // reply landed before the title and description are typed.
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.et_SMSMsg).contains("退订"));
        type(add, R.id.et_SMSTitle, "新品上市");
        type(add, R.id.et_SMSDescription, "到店活动通知");
        assertEquals("新增模板成功", BackOffice.click(add, R.id.bt_queren));

        // A customer with a known mobile is added directly to the table so the recipient picker
        // has a row to tick.
        API.table("customers").add(row("store_id", 1, "cate", 1, "name", "短信客户", "mobile", "13700000222", "level_id", 1,
                "balance", 0L, "handsel_balance", 0L, "goods_group", new JSONArray()));
        Activity newSms = BackOffice.open(sms, R.id.bt_else);
        Activity choose = BackOffice.open(newSms, R.id.bt_clientList2);
        BackOffice.row(choose.findViewById(R.id.mSwipeRecyclerView), "短信客户").performClick();
        choose.findViewById(R.id.bt_queren).performClick();
        // The picker finished without anything bringing this screen back to the front, so
        // AppHost.back restarts and resumes it before the receiver count is read.
        AppHost.back(newSms);
        assertEquals("接收人(1)", text(newSms.getWindow().getDecorView(), R.id.tv_receiverNum2));
        // Appends a short number to the picked mobile; the checks below expect sms_num to fall by
        // 1, success to list only the customer's number, and the detail to count 1 failure.
        type(newSms, R.id.et_clientMobile, text(newSms.getWindow().getDecorView(), R.id.et_clientMobile) + ",1380000");
        Activity pick = BackOffice.open(newSms, R.id.bt_SMSTemplate);
        BackOffice.row(pick.findViewById(R.id.recyclerView), "新品上市").performClick();
        waitFor(() -> text(newSms.getWindow().getDecorView(), R.id.tv_templeteMsg).contains("退订"));
        assertEquals("短信发送成功", BackOffice.click(newSms, R.id.bt_queren));
        assertEquals(balance - 1, store().getIntValue("sms_num"));
        assertEquals("[\"13700000222\"]", API.table("sms_msgs").first(m -> "新品上市".equals(m.getString("title"))).getString("success"));

        // Reopening the route builds a new main screen whose sent list includes the message just
        // sent.
        RecyclerView sent = AppHost.open("/wode/duanxin/main").findViewById(R.id.recyclerView);
        BackOffice.row(sent, "新品上市").performClick();
        Activity detail = AppHost.next();
        assertEquals("1条", text(detail.getWindow().getDecorView(), R.id.tv_failNum));
        // Resending from the detail is refused for the invalid number.
        assertEquals("号码无效，重新发送失败", BackOffice.click(detail, R.id.tv_moreSMS));
    }

    @Test
    public void aRejectedTemplateShowsWhyAndIsEditedUntilItPasses() {
        Activity sms = smsScreen();
        String why = "营销短信须注明退订方式，如：回T退订";
        // Added with status 2 and a reason; the row is expected to show that reason, and the final
        // check reads the status from the object add returned.
        JSONObject template = API.table("sms_templates").add(row("store_id", 1, "title", "周末活动", "content", "周末全场八折",
                "description", "活动通知", "cate", 1, "status", 2, "reason", why, "is_open", 1));
        View rejected = BackOffice.row(BackOffice.open(sms, R.id.bt_templete).findViewById(R.id.recyclerView), "周末活动");
        assertEquals(why, text(rejected, R.id.tv_checkFailMsg));
        rejected.findViewById(R.id.tv_edit).performClick();
        Activity edit = AppHost.next();
        // The new body adds the unsubscribe wording the reason asks for.
        type(edit, R.id.et_SMSMsg, "周末全场八折，回T退订");
        assertEquals("编辑模板成功", BackOffice.click(edit, R.id.bt_queren));
        assertEquals(1, template.getIntValue("status"));
    }

    @Test
    public void aTemplateDeletedOnTheApprovedTabLeavesOnlyApprovedOnesThere() {
        Activity sms = smsScreen();
        // One template gets status 2 and two get status 1, told apart by the title prefix.
        for (String title : new String[]{"未过活动", "新活动", "旧活动"}) {
            API.table("sms_templates").add(row("store_id", 1, "title", title, "content", title + "，回T退订", "description", "活动通知",
                    "cate", 1, "status", title.startsWith("未过") ? 2 : 1, "reason", "", "is_open", 1));
        }
        Activity templates = BackOffice.open(sms, R.id.bt_templete);
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        // The returned row is not used; the lookup only ensures the status-2 template is listed
        // before the tab switch.
        BackOffice.row(list, "未过活动");
        templates.findViewById(R.id.bt_reviewSucess).performClick();
        // Clears older toasts so toast() returns the one from this delete.
        ShadowToast.reset();
        BackOffice.row(list, "旧活动").findViewById(R.id.bt_delete).performClick();
        assertEquals("删除成功", AppHost.toast());
        // The list reloads after the delete; waiting for items lets the screen's list field be
        // read once refilled.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Every entry left in the screen's list must have status "1" as a string, so a reload that
        // brought back the status-2 template fails here.
        assertTrue(((List<?>) BackOffice.field(templates, "list")).stream().allMatch(t -> "1".equals(((Map<?, ?>) t).get("status"))));
    }

    @Test
    public void anSmsWithoutRecipientIsNotSent() {
        Activity newSms = BackOffice.open(smsScreen(), R.id.bt_else);
        // Counted before the tap so the check below shows that no message row was added.
        int sent = API.table("sms_msgs").all().size();
        assertEquals("请选择发送短信的客户等级或客户", BackOffice.click(newSms, R.id.bt_queren));
        assertEquals(sent, API.table("sms_msgs").all().size());
    }

    @Test
    public void aRechargeNeedsTheWechatAppSoItsOrderStaysUnpaid() {
        Activity recharge = BackOffice.open(smsScreen(), R.id.bt_remainMSM);
        int balance = store().getIntValue("sms_num");
        int orders = API.table("sms_orders").all().size();
        // WeChat pay is chosen first; 15 is refused because counts must be multiples of 10, while
        // 100 goes on.
        recharge.findViewById(R.id.bt_wechatpay).performClick();
        type(recharge, R.id.et_SMSNum, "15");
        assertEquals("只能充值以10为倍数的短信数量条数", BackOffice.click(recharge, R.id.bt_queren));
        type(recharge, R.id.et_SMSNum, "100");
        recharge.findViewById(R.id.bt_queren).performClick();
        // The new order row is the only sign that the second tap went through, as the payment
        // itself does not complete.
        waitFor(() -> API.table("sms_orders").all().size() == orders + 1);

        RecyclerView records = BackOffice.open(recharge, R.id.bt_else).findViewById(R.id.mSwipeRecyclerView);
        // The order for 100 messages is listed as unpaid, and sms_num is unchanged.
        assertEquals("未支付", text(BackOffice.row(records, "短信充值100条"), R.id.tv_allNum));
        assertEquals(balance, store().getIntValue("sms_num"));
    }
}
