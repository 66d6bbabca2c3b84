/*
 * Drives unit splitting. The first test splits a box of one product into a new unit, with the
 * input refusals checked on the way, and finds the split in the list and in its detail. It then
 * splits the same product again through the history form, which appears once a split exists. The
 * second test posts a history reply on the EventBus while the history screen is hidden, and checks
 * that the list shows it once the screen returns.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.await;
import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.clickToast;
import static com.example.moudle_kucun.Inv.dialog;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.tap;
import static com.example.moudle_kucun.Inv.text;
import static com.example.moudle_kucun.Inv.touch;
import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: unit splits: a new one from goods, listed with its details, then one from history. */
@RunWith(RobolectricTestRunner.class)
public class SplitTest {

    @Test
    public void splitIntoANewUnitThenFromHistory() {
        Activity main = Inv.fromHome("单位拆分");
        Activity create = choose(main);
        // A product with no earlier split shows the form for a new unit; await lets layout run
        // until that form is visible.
        await(() -> create.findViewById(R.id.layout_noHistory).isShown());
        type(create, R.id.et_beforeNum, ".");                               // a lone point is zero
        assertEquals("拆分数量为0，请输入拆分数量", clickToast(create, R.id.bt_queren));
        type(create, R.id.et_beforeNum, "1");
        assertEquals("拆分后数量为空，请输入拆分后数量", clickToast(create, R.id.bt_queren));  // nothing is sent
        click(create, R.id.layout_afterUnitNoHistory);
        Activity units = next();
        RecyclerView unitList = units.findViewById(R.id.sp);
        touch(unitList, row(unitList, "克"));
        back(units, create);
        click(create, R.id.layout_afterNormIdNoHistory);
        // The spec is picked in a dialog, not on a new screen, so the row is tapped inside the
        // dialog's recycler.
        tap(dialog().findViewById(R.id.dialog_IssuedRecycleView), "克");
        type(create, R.id.et_afterNumNoHistory, "250");
        type(create, R.id.et_afterNormValueNoHistory, "1");
        type(create, R.id.et_afterPriceNoHistory, "0.5");
        type(create, R.id.et_afterWarningNumNoHistory, "10");
        assertEquals("商品拆分成功", clickToast(create, R.id.bt_queren));
        back(create, main);

        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        row(list, "西湖龙井").performClick();
        Activity detail = next();
        // Only the digits are kept from the detail field, so any label or unit around the 250 does
        // not affect the check.
        assertEquals("250", text(detail, R.id.tv_split_after_num).replaceAll("[^0-9]", ""));
        click(detail, R.id.bt_back);
        back(detail, main);

        Activity again = choose(main);                                      // the kind split before
        // After the first split, the same product opens with the history form instead of the empty
        // one.
        await(() -> again.findViewById(R.id.layout_haveHistory).isShown());
        type(again, R.id.et_beforeNum, "1");
        click(again, R.id.layout_historyHaveHistory);
        Activity history = next();
        tap(history.findViewById(R.id.mRecyclerView), "西湖龙井");
        back(history, again);
        // Picking the earlier split from history fills the after-unit with 克 from that split.
        assertEquals("克", text(again, R.id.tv_afterUnitHaveHistory));
        type(again, R.id.et_afterNumHaveHistory, "250");
        assertEquals("商品拆分成功", clickToast(again, R.id.bt_queren));
    }

    @Test
    public void aHistoryReplyThatComesWhileTheScreenIsAwayIsShownOnReturn() throws Exception {
        AppHost.home();
        // The history chooser is opened through its ARouter path with goods_id 0, so no earlier
        // screen is needed.
        ARouter.getInstance().build("/kucun/chaifen/history/xuanze").withInt("goods_id", 0).navigation();
        Activity history = next();
        AppHost.hide(history);                                              // the user leaves before the reply
        // The posted reply carries code_name ChaiFen_History, code 1 and a data array holding a
        // single product.
        EventBus.getDefault().post(new JSONObject().put("code_name", "ChaiFen_History").put("code", 1)
                .put("data", new JSONArray().put(new JSONObject().put("id", 1).put("title", "白毫银针")
                        .put("image", API.url("/static/g.png")).put("unit", "克").put("warning", 0).put("price", 100L)
                        .put("stock", 1.0).put("norm_id", 1).put("norm_value", 1.0).put("norm_name", "克"))));
        AppHost.back(history);
        // The row text puts the unit in parentheses before the title, so the posted record shows
        // as (克)白毫银针.
        row(history.findViewById(R.id.mRecyclerView), "(克)白毫银针");
    }

    /**
     * Opens the new-split form from the main list, picks (盒)西湖龙井 in the goods picker, and returns
     * to the form with that choice delivered.
     */
    private static Activity choose(Activity main) {
        click(main, R.id.img_add);
        Activity create = next();
        click(create, R.id.img_add);
        Activity goods = next();
        View tea = row(goods.findViewById(R.id.lv_list2), "(盒)西湖龙井");
        tea.performClick();
        back(goods, create);
        return create;
    }
}
