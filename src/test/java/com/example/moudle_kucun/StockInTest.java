/*
 * Drives the stock-in screens through Robolectric from the home screen and checks toasts, list
 * rows and the stock shown afterwards. Each test starts from Inv.fromHome, moves to each new
 * activity with next and returns with back, so the order of clicks matters: a picker must be
 * finished back into its caller before the caller reads the picked values. Two tests check that a
 * list keeps only the reply matching its current keyword, one by posting a stale reply through
 * EventBus and one by typing two searches quickly.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.await;
import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.clickToast;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.text;
import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.ShopApi;

/** Job 8: stock-in, direct (goods, store and supplier pickers) and of a purchase in part. */
@RunWith(RobolectricTestRunner.class)
public class StockInTest {

    @Test
    public void directStockInRaisesTheStock() {
        Activity ruku = Inv.fromHome("入库");
        click(ruku, R.id.imgv_tianjia);
        Activity add = next();
        // An empty submit must be refused with a toast before any goods are picked.
        assertEquals("入库商品为空", clickToast(add, R.id.bt_tijiao));   // nothing is sent

        click(add, R.id.bt_goodsChoose);
        Activity picker = next();
        View tea = row(picker.findViewById(R.id.lv_list2), "西湖龙井");
        // The stock shown in the picker before the stock-in is the baseline, and the three taps on
        // the add icon below should raise it by exactly 3. For example, 12.0 shown here gives 15.0
        // in the detail.
        double before = Double.parseDouble(text(tea, R.id.tv_shangpin_list_kucun));
        for (int i = 0; i < 3; i++) {
            tea.findViewById(R.id.img_shangpin_list_zengjia).performClick();
        }
        click(picker, R.id.bt_back);
        back(picker, add);
        click(add, R.id.bt_storeChoose);
        Activity stores = next();
        ListView storeList = stores.findViewById(R.id.Lv_storechoose);
        // The store list loads asynchronously, so its first row is clicked only once the adapter
        // is set and a child view exists.
        await(() -> storeList.getAdapter() != null && storeList.getChildCount() > 0);
        storeList.performItemClick(storeList.getChildAt(0), 0, 0);
        back(stores, add);
        assertEquals("示范茶店", text(add, R.id.tv_caijifang));
        click(add, R.id.bt_gongyingshangChoose);
        Activity suppliers = next();
        row(suppliers.findViewById(R.id.mRecyclerView), "示范茶厂").findViewById(R.id.layout_re2).performClick();
        back(suppliers, add);
        assertEquals("提交成功", clickToast(add, R.id.bt_tijiao));
        back(add, ruku);

        RecyclerView list = ruku.findViewById(R.id.mSwipeRecyclerView);
        // The new record is found in the direct stock-in list by its operator's name.
        row(list, "店长").findViewById(R.id.layout_re1).performClick();
        Activity detail = next();
        View line = row(detail.findViewById(R.id.mRecyclerView), "西湖龙井");
        // The supplier label has a prefix ending in a full-width colon, and the regex strips
        // everything up to it so that only the supplier name is compared.
        assertEquals("示范茶厂", text(detail, R.id.tv_gongyingshang).replaceAll(".*：", ""));
        // The values are doubles parsed from text, so they are compared with a tolerance of 0.001.
        assertEquals(before + 3, Double.parseDouble(text(line, R.id.tv_kucun)), 0.001);
    }

    @Test
    public void aReplyForAnEarlierKeywordDoesNotReplaceTheSearchResult() throws Exception {
        // Seeds one record with a distinctive sn so that the search below has exactly one match.
        API.table("stockins").add(ShopApi.row("store_id", 1, "user_id", 1, "supplier_id", 0, "purchaser", "",
                "total_amount", 0L, "goods", new com.alibaba.fastjson.JSONArray(), "sn", "RK-SEARCHED"));
        Activity ruku = Inv.fromHome("入库");
        View tab = ruku.findViewById(R.id.fg_direct);
        RecyclerView list = tab.findViewById(R.id.mSwipeRecyclerView);
        ((EditText) tab.findViewById(R.id.et_sousuo)).setText("RK-SEARCHED");
        // Waits until the search result is listed before the stale reply is posted.
        row(list, "RK-SEARCHED");
        EventBus.getDefault().post(new JSONObject().put("code_name", "RuKu_Guanli_List").put("code", 1)   // the reply to "RK", late
                .put("request", new JSONObject().put("sn", "RK").put("page", 1).put("size", 10))
                .put("data", new JSONArray().put(new JSONObject().put("id", 999).put("created_at", 0L).put("sn", "RK-OTHER")
                        .put("userName", "店长").put("storeName", "示范茶店"))));
        row(list, "RK-SEARCHED");
        // The list must still hold only the searched record. The posted reply's request sn "RK"
        // differs from the typed keyword, so the reply must be dropped rather than shown or
        // appended.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void partOfAPurchaseGoesIn() {
        Activity ruku = Inv.fromHome("入库");
        click(ruku, R.id.bt_caigou);
        View tab = ruku.findViewById(R.id.fg_caigou);
        // The purchase tab's list view exists only after the tab is shown, so it is awaited before
        // the lookup.
        await(() -> tab.findViewById(R.id.mSwipeRecyclerView) != null);
        RecyclerView orders = tab.findViewById(R.id.mSwipeRecyclerView);
        // Picks a purchase row that offers partial stock-in and keeps its order number from the
        // title, to search for it later.
        View order = row(orders, "部分入库");
        String no = text(order, R.id.tv_title);
        order.findViewById(R.id.tv_partIn).performClick();
        Activity part = next();
        View goods = row(part.findViewById(R.id.mRecyclerView), "西湖龙井");
        goods.findViewById(R.id.img_add).performClick();
        // The row is looked up again on each poll because the adapter may rebind it; after one tap
        // the count reads "1.0".
        await(() -> text(row(part.findViewById(R.id.mRecyclerView), "西湖龙井"), R.id.tv_inputNum).equals("1.0"));
        assertEquals("入库成功", clickToast(part, R.id.bt_queren));
        back(part, ruku);

        EditText search = tab.findViewById(R.id.et_sousuo);
        search.setText(no.substring(0, 2));               // typed quickly: two searches in flight
        search.setText(no);
        // Nothing signals when both search replies have arrived, so the test waits 500 ms of
        // wall-clock time before counting rows.
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
        assertEquals(1, orders.getAdapter().getItemCount());   // the order once, not once a reply
        View again = row(orders, no);
        // After the partial stock-in the order shows a partly-stocked status, and its detail must
        // carry the same order number.
        assertEquals("已部分入库", text(again, R.id.tv_status));
        again.findViewById(R.id.bt_item).performClick();
        Activity detail = next();
        row(detail.findViewById(R.id.mRecyclerView), "西湖龙井");
        assertEquals(no, text(detail, R.id.tv_dingdanhao));
    }
}
