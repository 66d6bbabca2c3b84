/*
 * Checks the full-reduction sales screens, reached through the promotions entry of the mine tab,
 * against API's sales table under Robolectric. Tests create sales through a shared form helper
 * that sets a picture, a title, one picked goods and both dates. They then add rule rows holding a
 * full amount and a cut amount. Amounts are typed as yuan and checked as cents in
 * discount_condition. Other tests check the goods picker's search and paging, and a form that is
 * refused before anything is sent. Each test runs between Office.fresh() and Office.sweep().
 */
package com.lanmenix;

import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.text;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.obvidex.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Full-reduction sales from the "mine" tab's promotions: create with the goods picker, list, edit. */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {

    @Before
    public void fresh() {
        Office.fresh();
    }

    @After
    public void sweep() {
        Office.sweep();
    }

    private static Activity sales() {
        Activity promotions = Office.mine(AppHost.home(), "营销推广");
        // layout_4 leads to the sales list.
        return Office.open(promotions, R.id.layout_4);
    }

    /** The add screen with a picture, the title, 西湖龙井 picked and both times set; no rule yet. */
    private static Activity form(Activity list, String title) {
        Activity add = Office.open(list, R.id.bt_else);
        Office.pickPicture(add, R.id.img_image);
        // The save needs the uploaded picture, so the helper waits until the form's image field is
        // set.
        waitFor(() -> Office.field(add, "image") != null);
        type(add, R.id.et_title, title);
        Activity pick = Office.open(add, R.id.layout_ChosseGoods);
        RecyclerView goods = Office.rows(pick, R.id.lv_list2);
        Office.row(goods, "西湖龙井").findViewById(R.id.img_choose).performClick();
        Office.back(pick, add);
        // Waits until the picked goods shows as one row on the form before setting the dates.
        Office.rows(add, R.id.rv_recyclerview, 1);
        Office.date(add, R.id.bt_start_at, 0);
        Office.date(add, R.id.bt_end_at, 1);
        return add;
    }

    @Test
    public void aSaleIsCreatedWithPickedGoodsListedAndEdited() {
        Activity list = sales();
        Activity add = form(list, "满100减10");
        add.findViewById(R.id.tv_addrules).performClick();
        View rule = Office.rows(add, R.id.mRecyclerView, 1).getChildAt(0);
        ((TextView) rule.findViewById(R.id.et_fullprice)).setText("100");
        ((TextView) rule.findViewById(R.id.et_cutPrice)).setText("10");
        assertEquals("添加活动成功", Office.click(add, R.id.bt_baocun));
        JSONObject sale = API.table("sales").find("name", "满100减10");
        // 100 and 10 yuan are stored as 10000 and 1000 cents in one condition.
        assertEquals("[{\"condition\":10000,\"discount\":1000}]", sale.getJSONArray("discount_condition").toJSONString());
        assertEquals(API.table("goods").find("title", "西湖龙井").getIntValue("id"), sale.getJSONArray("good_id").getIntValue(0));

        Office.back(add, list);
        Office.row(Office.rows(list, R.id.mSwipeRecyclerView, 1), "满100减10").performClick();
        Activity edit = AppHost.next();
        AppHost.hide(list);
        waitFor(() -> "满100减10".equals(text(edit.getWindow().getDecorView(), R.id.et_title)));
        // Waits for the loaded goods and rule rows, so the load cannot overwrite the new title.
        Office.rows(edit, R.id.rv_recyclerview, 1);
        Office.rows(edit, R.id.mRecyclerView, 1);
        type(edit, R.id.et_title, "满100立减10");
        assertEquals("修改活动成功", Office.click(edit, R.id.bt_baocun));
        assertEquals("满100立减10", sale.getString("name"));
        assertEquals(1000, sale.getJSONArray("discount_condition").getJSONObject(0).getIntValue("discount"));
    }

    @Test
    public void aSaleSavedAfterARefusedRuleSendsOnlyTheRulesShown() {
        Activity add = form(sales(), "满200减20");
        add.findViewById(R.id.tv_addrules).performClick();
        add.findViewById(R.id.tv_addrules).performClick();
        RecyclerView rules = Office.rows(add, R.id.mRecyclerView, 2);
        ((TextView) rules.getChildAt(0).findViewById(R.id.et_fullprice)).setText("100");
        ((TextView) rules.getChildAt(0).findViewById(R.id.et_cutPrice)).setText("10");
        // The second rule row is empty, so the save is refused and names group 2.
        assertEquals("第2组，请输入满减金额", Office.click(add, R.id.bt_baocun));
        ((TextView) rules.getChildAt(0).findViewById(R.id.et_fullprice)).setText("200");
        ((TextView) rules.getChildAt(1).findViewById(R.id.et_fullprice)).setText("300");
        ((TextView) rules.getChildAt(1).findViewById(R.id.et_cutPrice)).setText("30");
        assertEquals("添加活动成功", Office.click(add, R.id.bt_baocun));
        // Both rules must be sent once each, with the 300/30 rule listed before the 200/10 rule.
        assertEquals("[{\"condition\":30000,\"discount\":3000},{\"condition\":20000,\"discount\":1000}]",
                API.table("sales").find("name", "满200减20").getJSONArray("discount_condition").toJSONString());
    }

    @Test
    public void aSearchInTheGoodsPickerListsTheGoodsFound() {
        Activity add = Office.open(sales(), R.id.bt_else);
        Activity pick = Office.open(add, R.id.layout_ChosseGoods);
        // Waits for the first page before searching, so the search result is not mixed with it.
        Office.rows(pick, R.id.lv_list2);
        type(pick, R.id.et_sousuo, "龙井");
        pick.findViewById(R.id.tv_sousuo).performClick();
        Office.row(Office.rows(pick, R.id.lv_list2), "西湖龙井");
    }

    @Test
    public void scrollsAtTheLastRowAskForTheNextPageOnceUntilItComes() {
        JSONObject tea = API.table("goods").first(g -> g.getIntValue("store_id") == 1);
        List<Integer> added = new ArrayList<>();
        // Copies the first goods 15 times without ids, so the list has more than one page; the
        // copies are deleted in finally.
        for (int i = 1; i <= 15; i++) {
            JSONObject g = (JSONObject) tea.clone();
            g.remove("id");
            g.put("title", "试饮装" + i);
            added.add(API.table("goods").add(g).getIntValue("id"));
        }
        try {
            Activity add = Office.open(sales(), R.id.bt_else);
            Activity pick = Office.open(add, R.id.layout_ChosseGoods);
            RecyclerView goods = Office.rows(pick, R.id.lv_list2);
            // Waits for the first load to finish, so it is not counted as a page request.
            waitFor(() -> !((SwipeRefreshLayout) pick.findViewById(R.id.RL_freshlayout)).isRefreshing());
            // Gives the list a 320 × 200 size and lays it out, so scrollBy has rows to move
            // through.
            goods.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            goods.layout(0, 0, 320, 200);
            // The page number before scrolling is the base: pageNum may grow by one at most.
            int page = (int) Office.field(pick, "pageNum");
            goods.scrollBy(0, 100000);   // to the last row
            for (int i = 0; i < 3; i++) {   // more scrolls at the last row before a reply comes
                goods.scrollBy(0, -1);
                goods.scrollBy(0, 1);
            }
            // Four scrolls reached the last row, yet the page may advance only once.
            assertTrue((int) Office.field(pick, "pageNum") <= page + 1);
        } finally {
            for (int id : added) {
                API.table("goods").delete(id);
            }
        }
    }

    @Test
    public void aSaleWithoutPictureOrRulesIsNotSent() {
        Activity add = Office.open(sales(), R.id.bt_else);
        int before = API.table("sales").all().size();
        assertEquals("请选择活动图片", Office.click(add, R.id.bt_baocun));
        assertEquals(before, API.table("sales").all().size());
    }
}
