/*
 * Opens the goods list from home, searches it by barcode and opens one goods to check the fields
 * on its detail page. The list row's title carries the unit in brackets before the name, while the
 * detail shows the bare title.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.tap;
import static com.example.moudle_kucun.Inv.text;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a store's goods, searched, and one goods' details. */
@RunWith(RobolectricTestRunner.class)
public class StoreGoodsTest {

    @Test
    public void searchTheStoresGoodsAndOpenOne() {
        Activity list = Inv.fromHome("商品");
        RecyclerView goods = list.findViewById(R.id.mRecyclerView);
        row(goods, "(盒)西湖龙井");
        type(list, R.id.et_sousuo, "6901234567892");         // by barcode
        click(list, R.id.tv_sousuo);
        tap(goods, "(盒)西湖龙井");
        Activity detail = next();
        // The detail fills asynchronously, and the title field marks it as loaded before the other
        // fields are read.
        waitFor(() -> text(detail, R.id.et_title).equals("西湖龙井"));
        assertEquals("茶叶--绿茶", text(detail, R.id.tv_cid));
        assertEquals("99.0", text(detail, R.id.et_price));
        assertEquals("88.0", text(detail, R.id.et_priceVip));
        // Quantity and unit sit in two separate views, so concatenating them gives "250.0" + "克".
        assertEquals("250.0克", text(detail, R.id.et_format) + text(detail, R.id.tv_format));
    }
}
