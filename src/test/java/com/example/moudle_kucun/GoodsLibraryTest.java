/*
 * Exercises the goods library against the AppHost backend. A record is added with a picture, a
 * two-level category, a brand, a unit, a spec and a store, found by search, opened for editing and
 * repriced, and its stored image path is checked in the storage table through API. Two more tests
 * check that a chosen store is removed from the form, either by the row's delete control or by
 * leaving the store chooser without confirming, on both the add and the edit form.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.await;
import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.clickToast;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.tap;
import static com.example.moudle_kucun.Inv.text;
import static com.example.moudle_kucun.Inv.touch;
import static com.obvidex.AppHost.API;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Job 1: the goods library: list and search, add a record with all its choices, edit it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsLibraryTest {

    @Test
    public void addSearchAndEditAGoodsRecord() throws Exception {
        Activity library = Inv.fromHome("商品库");
        RecyclerView goods = library.findViewById(R.id.mSwipeRecyclerView2);
        row(goods, "西湖龙井");

        click(library, R.id.tv_kucun_shangpinku_tianjia);
        Activity add = next();
        type(add, R.id.et_title, "凤凰单丛");
        click(add, R.id.img_image);                       // picture: the platform picker answers a file
        Activity picker = next();
        // A 4 by 4 PNG is written into the picker's cache dir, so the returned Uri points at a
        // real, decodable file.
        File png = new File(picker.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent the picker started is answered with RESULT_OK and the file Uri, as the
        // platform picker would answer it.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        back(picker, add);

        click(add, R.id.bt_cid);                          // category: first, then second level
        Activity cats = next();
        // tap clicks the innermost clickable view around the text, so each level is chosen through
        // its row's own click handler.
        tap(cats.findViewById(R.id.mRecyclerView1), "茶叶");
        tap(cats.findViewById(R.id.mRecyclerView2), "绿茶");
        click(cats, R.id.bt_else);
        back(cats, add);
        click(add, R.id.bt_brand);
        Activity brands = next();
        RecyclerView brandList = brands.findViewById(R.id.sp);
        touch(brandList, row(brandList, "示范"));
        back(brands, add);
        click(add, R.id.tv_unit);
        Activity units = next();
        RecyclerView unitList = units.findViewById(R.id.sp);
        touch(unitList, row(unitList, "饼"));
        back(units, add);
        click(add, R.id.bt_format);
        Activity norms = next();
        tap(norms.findViewById(R.id.mSwipeRecyclerView), "克");
        back(norms, add);
        click(add, R.id.bt_sid);
        Activity stores = next();
        tap(stores.findViewById(R.id.mRecyclerView), "示范茶店二店");
        click(stores, R.id.tv_tijiao);
        back(stores, add);
        type(add, R.id.et_format, "357");
        type(add, R.id.et_price, "120");
        assertEquals("茶叶--绿茶", text(add, R.id.tv_cid));
        assertEquals("新增成功", clickToast(add, R.id.bt_queren));
        back(add, library);

        type(library, R.id.et_sousuo, "凤凰");           // search finds the new record
        click(library, R.id.tv_sousuo);
        // Listed titles carry the unit in parentheses, so the record added with unit 饼 appears as
        // (饼)凤凰单丛.
        tap(goods, "(饼)凤凰单丛");
        Activity edit = next();
        // The edit form fills in later and shows the price as a double, so the 120 typed earlier
        // comes back as 120.0.
        waitFor(() -> text(edit, R.id.et_price).equals("120.0"));
        assertEquals("示范", text(edit, R.id.et_brand));
        type(edit, R.id.et_price, "150");
        assertEquals("商品信息修改成功", clickToast(edit, R.id.bt_queren));
        back(edit, library);
        // After the edit, the list row shows the new price in its double form, 150.0.
        row(goods, "150.0");
        // The stored image must start with the upload path, which shows that the picked file went
        // through upload and was not kept as a local Uri.
        assertTrue(API.table("storage").find("title", "凤凰单丛").getString("image").startsWith("/static/upload/"));
    }

    @Test
    public void aChosenStoreCanBeTakenOff() {
        Activity library = Inv.fromHome("商品库");
        click(library, R.id.tv_kucun_shangpinku_tianjia);
        Activity add = next();
        RecyclerView chosen = add.findViewById(R.id.mRecyclerView);
        chooseSecondStore(add);
        tap(chosen, "删除");                               // the row's own delete control
        // await runs layout between checks, so the removed row is really gone from the
        // RecyclerView before the count is asserted.
        await(() -> chosen.getChildCount() == 0);
        assertEquals(0, chosen.getChildCount());

        // A fresh choice puts one row back, so the second half starts from the same state as the
        // first.
        chooseSecondStore(add);
        click(add, R.id.bt_sid);                           // the chooser, left without confirming
        Activity stores = next();
        click(stores, R.id.bt_back);
        back(stores, add);
        await(() -> chosen.getChildCount() == 0);
        assertEquals(0, chosen.getChildCount());
    }

    @Test
    public void storesLeftInTheChooserAreNoLongerShownOnTheEditForm() {
        Activity library = Inv.fromHome("商品库");
        tap(library.findViewById(R.id.mSwipeRecyclerView2), "(盒)西湖龙井");
        Activity edit = next();
        RecyclerView chosen = edit.findViewById(R.id.mRecyclerView);
        // The record opens with 示范茶店 already chosen; waiting for that row means the later empty
        // count comes from leaving the chooser and not from data still loading.
        row(chosen, "示范茶店");
        click(edit, R.id.bt_sid);                          // the chooser, left without confirming
        Activity stores = next();
        click(stores, R.id.bt_back);
        back(stores, edit);
        await(() -> chosen.getChildCount() == 0);
        assertEquals(0, chosen.getChildCount());
    }

    /**
     * Opens the store chooser from the given form, picks 示范茶店二店, confirms with tv_tijiao, and
     * waits until the form's chosen-store list shows it.
     */
    private static void chooseSecondStore(Activity add) {
        click(add, R.id.bt_sid);
        Activity stores = next();
        tap(stores.findViewById(R.id.mRecyclerView), "示范茶店二店");
        click(stores, R.id.tv_tijiao);
        back(stores, add);
        row(add.findViewById(R.id.mRecyclerView), "示范茶店二店");
    }
}
