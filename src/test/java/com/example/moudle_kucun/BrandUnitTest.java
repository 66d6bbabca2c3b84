/*
 * Drives the brand and unit choosers opened from the add-goods form. Deleting a brand that goods
 * already use is refused, and so is a blank brand name. A new brand and a new unit are then added
 * and picked, and each pick is read back from the add form after its chooser closes.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.confirm;
import static com.example.moudle_kucun.Inv.dialog;
import static com.example.moudle_kucun.Inv.press;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.text;
import static com.example.moudle_kucun.Inv.touch;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.toast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: brands and units: list, add, pick; a used brand can't go, a blank name is refused. */
@RunWith(RobolectricTestRunner.class)
public class BrandUnitTest {

    @Test
    public void addAndPickABrandAndAUnit() {
        Activity library = Inv.fromHome("商品库");
        click(library, R.id.tv_kucun_shangpinku_tianjia);
        Activity add = next();

        click(add, R.id.bt_brand);
        Activity brands = next();
        RecyclerView brandList = brands.findViewById(R.id.sp);
        View used = row(brandList, "示范");
        // press puts only a finger down on the row, so the swipe list binds its delete button to
        // this row before that button is clicked.
        press(brandList, used);
        // Clearing the toasts first makes toast() return the one raised by this delete rather than
        // an earlier one.
        ShadowToast.reset();
        used.findViewById(R.id.txt_alarm_delete).performClick();
        assertEquals("该品牌已被商品使用,不可删除", toast());
        click(brands, R.id.bt_else);
        // An empty name is confirmed first; the same add button then opens a fresh dialog, and
        // dialog() returns that latest one for the real name.
        assertEquals("请输入品牌名称", confirm(dialog(), ""));
        click(brands, R.id.bt_else);
        assertEquals("新增成功", confirm(dialog(), "大益"));
        touch(brandList, row(brandList, "大益"));
        back(brands, add);
        assertEquals("大益", text(add, R.id.et_brand));

        click(add, R.id.tv_unit);
        Activity units = next();
        RecyclerView unitList = units.findViewById(R.id.sp);
        // row is used here only to wait until the loaded units are shown; its return value is not
        // needed.
        row(unitList, "盒");
        click(units, R.id.bt_else);
        assertEquals("新增成功", confirm(dialog(), "片"));
        touch(unitList, row(unitList, "片"));
        back(units, add);
        assertEquals("片", text(add, R.id.tv_unitText));
    }
}
