/*
 * Drives the transfer screens through Robolectric: creating a transfer out to the second store,
 * moving it through its statuses on the detail page, keeping a count typed again after zero, and
 * ignoring list replies meant for another tab. Creation needs a target store and at least one
 * goods. The detail test presses refuse, reapply, agree and finish in turn, awaiting each status
 * text before the next click. The last test posts replies through EventBus that are matched to
 * tabs by their request fields.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.await;
import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.clickToast;
import static com.example.moudle_kucun.Inv.confirm;
import static com.example.moudle_kucun.Inv.dialog;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.tap;
import static com.example.moudle_kucun.Inv.text;
import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.ShopApi;

/** Job 9: a transfer out to the other store; listed by status; refused, applied again, agreed, done. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Test
    public void transferGoesThroughItsStatuses() {
        Activity main = Inv.fromHome("调拨");
        click(main, R.id.img_tianjia);
        // The add button opens a dialog for the direction, and layout_diaochu starts a transfer
        // out.
        dialog().findViewById(R.id.layout_diaochu).performClick();
        Activity create = next();
        assertEquals("请选择需要调拨的商品", clickToast(create, R.id.bt_tijiao));   // nothing is sent
        click(create, R.id.tv_rukustorename);
        // The target store is picked by name from a dialog list.
        tap(dialog().findViewById(R.id.rv_recycleview), "示范茶店二店");
        click(create, R.id.img_xuanze);
        Activity picker = next();
        View tea = row(picker.findViewById(R.id.lv_list2), "西湖龙井");
        // Two taps on the add icon set the count to 2, which the detail's goods list shows at the
        // end as "调拨：2.0".
        tea.findViewById(R.id.img_shangpin_list_zengjia).performClick();
        tea.findViewById(R.id.img_shangpin_list_zengjia).performClick();
        click(picker, R.id.bt_back);
        back(picker, create);
        row(create.findViewById(R.id.rv_recycleviewmain), "西湖龙井");
        assertEquals("创建调拨任务成功", clickToast(create, R.id.bt_tijiao));
        back(create, main);

        // The new transfer is listed under the in-application tab.
        click(main, R.id.text_shengqingzhong);
        RecyclerView list = main.findViewById(R.id.recycleview);
        row(list, "示范茶店二店").findViewById(R.id.layout_re1).performClick();
        Activity detail = next();
        await(() -> text(detail, R.id.tv_status).equals("申请中"));
        click(detail, R.id.bt_refuse);
        Dialog reason = dialog();
        // confirm types the reason and submits it. An empty reason must be refused with a toast,
        // and the dialog stays open for the second try.
        assertEquals("请输入拒绝原因", confirm(reason, ""));
        assertEquals("操作成功", confirm(reason, "二店库存已满"));
        // Each status change reloads the detail asynchronously, so the status text is awaited
        // before the next button is pressed.
        await(() -> text(detail, R.id.tv_status).equals("已拒绝"));
        assertEquals("二店库存已满", text(detail, R.id.tv_reason));
        assertEquals("重新申请成功", clickToast(detail, R.id.bt_reapply));
        await(() -> text(detail, R.id.tv_status).equals("申请中"));
        assertEquals("操作成功", clickToast(detail, R.id.bt_agree));
        await(() -> text(detail, R.id.tv_status).equals("调拨中"));
        assertEquals("操作成功", clickToast(detail, R.id.bt_finish));
        await(() -> text(detail, R.id.tv_status).equals("已完成"));
        // The log must record the finishing step.
        row(detail.findViewById(R.id.rv_log), "调拨完成");
        row(detail.findViewById(R.id.rv_goods), "调拨：2.0");
    }

    @Test
    public void aCountTypedAgainAfterZeroIsKept() {
        Activity main = Inv.fromHome("调拨");
        click(main, R.id.img_tianjia);
        dialog().findViewById(R.id.layout_diaochu).performClick();
        Activity create = next();
        click(create, R.id.tv_rukustorename);
        tap(dialog().findViewById(R.id.rv_recycleview), "示范茶店二店");
        click(create, R.id.img_xuanze);
        Activity picker = next();
        // Each count is typed into the count dialog. The zero in the middle must not drop the
        // goods, so the final 2 leaves the line in the creating screen.
        for (String count : new String[]{"3", "0", "2"}) {   // typed, cleared, typed again
            row(picker.findViewById(R.id.lv_list2), "西湖龙井").findViewById(R.id.tv_shangpin_list_shuliang).performClick();
            Dialog typed = dialog();
            ((TextView) typed.findViewById(R.id.et_num)).setText(count);
            typed.findViewById(R.id.tv_confirm).performClick();
        }
        click(picker, R.id.bt_back);
        back(picker, create);
        row(create.findViewById(R.id.rv_recycleviewmain), "西湖龙井");
    }

    @Test
    public void aReplyForTheTabLeftIsNotAddedToTheTabChosen() throws Exception {
        // Seeds a transfer with status 0 from store 1 to the second store, under a distinctive sn.
        int other = API.table("stores").first(s -> "示范茶店二店".equals(s.getString("name"))).getIntValue("id");
        API.table("transfers").add(ShopApi.row("sid_out", 1, "sid_in", other, "user_id", 1, "status", 0, "sn", "DB-TABS",
                "content", "", "goods", new com.alibaba.fastjson.JSONArray(), "log", new com.alibaba.fastjson.JSONArray(),
                "created_at", ShopApi.now()));
        Activity main = Inv.fromHome("调拨");
        click(main, R.id.text_shengqingzhong);
        RecyclerView list = main.findViewById(R.id.recycleview);
        row(list, "DB-TABS");
        for (int status : new int[]{0, -1}) {   // 申请中's page 1 answered twice, then the 全部 tab's late reply
            EventBus.getDefault().post(new JSONObject().put("code_name", "DiaoBo_List").put("code", 1)
                    .put("request", new JSONObject().put("status", status).put("sn", "").put("page", 1).put("size", 10))
                    .put("data", new JSONArray().put(new JSONObject().put("id", 99).put("sn", status == 0 ? "DB-TABS" : "DB-ALL").put("status", 0)
                            .put("storeOutName", "示范茶店").put("storeInName", "示范茶店二店").put("created_at", ShopApi.now()))));
        }
        // Exactly one row must remain. The status-0 reply repeats page 1 of the open tab, so it
        // must replace its rows rather than append to them. The -1 reply belongs to another tab
        // and must be ignored.
        row(list, "DB-TABS");
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
