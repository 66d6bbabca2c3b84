/*
 * Drives the stock-take screens through Robolectric: creating a count of picked goods in a store,
 * counting it, finishing it, and reading its detail and header pages. Tests seed rows into API
 * tables, open screens from home or by an ARouter path, and walk through next and back in the
 * order the screens need. The scan helper feeds the scanner's result straight back to the creating
 * screen. One test posts a stale detail reply through EventBus to check that a tab keeps only the
 * replies meant for it.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.await;
import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.clickToast;
import static com.example.moudle_kucun.Inv.dialog;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.text;
import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApi;

/** Job 10: a stock-take of chosen goods in a chosen warehouse: counted, finished, its details. */
@RunWith(RobolectricTestRunner.class)
public class StockTakeTest {

    @Test
    public void countAStockTakeAndReadItsDetails() {
        Activity main = Inv.fromHome("盘点");
        click(main, R.id.img_pandian_creat);
        Activity create = next();
        // Submitting before a stock-take type is chosen must be refused with a toast.
        assertEquals("请选择盘点类型", clickToast(create, R.id.bt_tijiao));   // nothing is sent
        click(create, R.id.bt_storeChoose);
        Activity stores = next();
        ListView storeList = stores.findViewById(R.id.Lv_cangkuchoose);
        // Waits for the asynchronously loaded store list before clicking its first row.
        await(() -> storeList.getChildCount() > 0);
        storeList.performItemClick(storeList.getChildAt(0), 0, 0);
        back(stores, create);
        assertEquals("示范茶店", text(create, R.id.tv_cangkuName));
        click(create, R.id.img_pandiandan_tianjia_xuanze);                     // 抽盘 of picked goods
        Activity picker = next();
        row(picker.findViewById(R.id.lv_list2), "西湖龙井").findViewById(R.id.tv_shangpin_list_checked).performClick();
        click(picker, R.id.bt_else);
        back(picker, create);
        // The picked goods must appear in the creating screen's list once the picker is left.
        row(create.findViewById(R.id.lv_rukudan_list), "西湖龙井");
        click(create, R.id.bt_tijiao);
        back(create, main);

        RecyclerView list = main.findViewById(R.id.recyclerView);
        // New stock-takes are listed under the not-yet-counted tab, and the row offering "开始盘点"
        // opens the counting screen.
        click(main, R.id.tv_pandianNocheck);
        row(list, "开始盘点").findViewById(R.id.tv_pandianStart).performClick();
        Activity count = next();
        RecyclerView items = count.findViewById(R.id.RV_list);
        row(items, "西湖龙井").findViewById(R.id.tv_youwu).performClick();
        // Marking the line opens a dialog for the counted number and a note, and submitting that
        // dialog empty must be refused.
        Dialog wrong = dialog();
        assertEquals("请填写数量", clickToast(wrong.getWindow().getDecorView(), R.id.bt_dialog_tijiao));
        ((EditText) wrong.findViewById(R.id.et_dialog_pandianNum)).setText("18");
        ((EditText) wrong.findViewById(R.id.et_dialog_pandianInfo)).setText("破损两盒");
        wrong.findViewById(R.id.bt_dialog_tijiao).performClick();
        // The counted total reads "1" once the dialog's number is accepted; the text may carry
        // spaces, hence the trim.
        await(() -> text(count, R.id.tv_checkedNum).trim().equals("1"));
        click(count, R.id.textyipan);
        // The counted tab must show the note entered in the dialog.
        row(items, "破损两盒");
        click(count, R.id.bt_tijiao);
        // Earlier toasts are cleared so that toast() below reads only the toast from confirming
        // the submit.
        ShadowToast.reset();
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("提交成功", toast());
        back(count, main);

        click(main, R.id.tv_pandianChecked);
        View done = row(list, "示范茶店");
        done.performClick();
        Activity detail = next();
        // The detail loads asynchronously, and the finished message marks it as ready before any
        // counts are read.
        await(() -> text(detail, R.id.tv_checkedMsg).equals("盘点已完成"));
        // The line counted with a note is the single exception, and that note must appear in the
        // detail list.
        assertEquals("1", text(detail, R.id.tv_yichangNum).trim());
        row(detail.findViewById(R.id.RV_list), "破损两盒");
        click(detail, R.id.bt_else);
        Activity header = next();
        // The header page, opened from bt_else, shows the checker and the store once loaded.
        await(() -> text(header, R.id.tv_checker_names).equals("店长"));
        assertEquals("示范茶店", text(header, R.id.tv_storeName));
    }

    @Test
    public void aRefusedStockTakeStaysOpenAndEachScanIsKept() {
        // Seeds a second goods with its own qrcode so that two different scans can each add a
        // line.
        API.table("goods").add(ShopApi.row("store_id", 1, "storage_id", 0, "title", "白瓷杯", "image", "/static/g.png",
                "unit", "个", "sn", "SN白瓷杯", "qrcode", "6900000000017", "price", 1500L, "stock", 6.0));
        Activity main = Inv.fromHome("盘点");
        click(main, R.id.img_pandian_creat);
        Activity create = next();
        click(create, R.id.img_pandiandan_choupan);                            // 抽盘 of no goods
        // 抽盘 with no goods must be refused, and the screen must stay open so that the scans below
        // still have somewhere to land.
        assertEquals("请选择盘点商品", clickToast(create, R.id.bt_tijiao));
        assertFalse(create.isFinishing());
        // The first code is the barcode that the goods search also finds the tea by. Each scan
        // must add its goods without dropping the one added before.
        scan(create, "6901234567892");
        scan(create, "6900000000017");
        RecyclerView chosen = create.findViewById(R.id.lv_rukudan_list);
        row(chosen, "西湖龙井");
        row(chosen, "白瓷杯");
    }

    @Test
    public void goodsPickedAgainAfterUnpickingAreKept() {
        Activity main = Inv.fromHome("盘点");
        click(main, R.id.img_pandian_creat);
        Activity create = next();
        click(create, R.id.img_pandiandan_tianjia_xuanze);
        Activity picker = next();
        for (int tap = 0; tap < 3; tap++) {                                      // picked, unpicked, picked
            row(picker.findViewById(R.id.lv_list2), "西湖龙井").findViewById(R.id.tv_shangpin_list_checked).performClick();
        }
        click(picker, R.id.bt_else);
        back(picker, create);
        // Three taps leave the goods picked, so it must be in the creating screen's list.
        row(create.findViewById(R.id.lv_rukudan_list), "西湖龙井");
    }

    @Test
    public void aReplyForTheTabLeftIsNotAddedToTheTabChosen() throws Exception {
        // The tea's table row is copied into an org.json object through its JSON text so that its
        // id can be read.
        JSONObject tea = new JSONObject(API.table("goods").first(g -> g.getIntValue("store_id") == 1
                && "西湖龙井".equals(g.getString("title"))).toJSONString());
        com.alibaba.fastjson.JSONArray items = new com.alibaba.fastjson.JSONArray();
        items.add(ShopApi.row("id", 1, "goods_id", tea.getInt("id"), "stock", 20.0, "num", 20.0, "status", 20, "info", ""));
        // Creates a finished stock-take with one item whose count equals its stock. Its exceptions
        // tab is therefore empty, and its normal tab lists just the tea.
        int id = API.table("inventories").add(ShopApi.row("store_id", 1, "user_id", 1, "cate", 2, "status", 20, "end_at", 0,
                "finish_at", ShopApi.now(), "items", items, "checkers", new com.alibaba.fastjson.JSONArray(), "sn", "PD-TABS"))
                .getIntValue("id");
        AppHost.home();
        // Opens the detail directly by its route with the new id, without going through the lists.
        ARouter.getInstance().build("/kucun/pandian/checkeddetails").withInt("checkedItemid", id).navigation();
        Activity detail = next();
        await(() -> text(detail, R.id.tv_checkedMsg).equals("盘点已完成"));   // the exceptions tab, empty
        // Switches to the normal tab before the stale reply arrives.
        click(detail, R.id.text_zhengchang);
        EventBus.getDefault().post(new JSONObject().put("code_name", "PanDian_Details").put("code", 1)   // the exceptions tab's late reply
                .put("request", new JSONObject().put("id", id).put("status", 10).put("page", 1).put("size", 3))
                .put("data", new JSONObject().put("status", 20).put("surplusNum", 0).put("exceptionNum", 1)
                        .put("normalNum", 1).put("withoutNum", 0).put("list", new JSONArray().put(new JSONObject()
                                .put("id", 9).put("stock", 5.0).put("num", 3.0).put("sn", "10009").put("title", "白毫银针")
                                .put("unit", "盒").put("info", "少两盒")))));
        RecyclerView list = detail.findViewById(R.id.RV_list);
        row(list, "西湖龙井");
        // Only the tea may be listed. The posted reply answers the exceptions tab's request, so
        // its goods must not be appended to the normal tab.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The scanner answers this code, and the goods that it finds is confirmed. */
    private static void scan(Activity create, String code) {
        // The latest dialog is kept so that the wait below can tell a newly shown confirm dialog
        // from one left by a previous scan.
        Dialog before = ShadowDialog.getLatestDialog();
        click(create, R.id.img_saoma);
        // The scan click starts an activity. That activity's result is delivered straight to the
        // creating screen, with the code under "codedContent".
        shadowOf(create).receiveResult(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog adds the found goods to the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }
}
