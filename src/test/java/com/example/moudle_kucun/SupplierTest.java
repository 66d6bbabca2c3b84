/*
 * Walks the supplier screens: the list, the add form with its contact check and brand picker, then
 * the edit form reached from the new row. After each submit the form is finished back into the
 * list. The same list view is reused to find the saved supplier and later its new address.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.clickToast;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.text;
import static com.example.moudle_kucun.Inv.touch;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.type;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: suppliers: list, add (a contact is required), edit. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest {

    @Test
    public void addAndEditASupplier() {
        Activity suppliers = Inv.fromHome("供应商");
        RecyclerView list = suppliers.findViewById(R.id.mRecyclerView);
        row(list, "示范茶厂");

        click(suppliers, R.id.img_add);
        Activity add = next();
        type(add, R.id.et_name, "云南茶园");
        // With only a name typed, submitting must be refused because the contact person is empty.
        assertEquals("联系人不能为空", clickToast(add, R.id.bt_queren));
        type(add, R.id.et_person, "李四");
        type(add, R.id.et_mobile, "13700000000");
        click(add, R.id.tv_brand);
        Activity brands = next();
        RecyclerView brandList = brands.findViewById(R.id.sp);
        // The brand row is selected through the touch helper rather than a plain click, and the
        // picker is then finished back into the form.
        touch(brandList, row(brandList, "示范"));
        back(brands, add);
        assertEquals("添加供应商成功", clickToast(add, R.id.bt_queren));
        back(add, suppliers);

        row(list, "云南茶园").findViewById(R.id.layout_re1).performClick();
        Activity edit = next();
        // The edit form loads the saved supplier asynchronously, and the contact field showing the
        // typed value marks it as ready.
        waitFor(() -> text(edit, R.id.et_person).equals("李四"));
        assertEquals("示范", text(edit, R.id.tv_brand));
        type(edit, R.id.et_adress, "普洱路8号");
        assertEquals("修改供应商信息成功", clickToast(edit, R.id.bt_queren));
        back(edit, suppliers);
        // The list row shows the address, so finding the edited address proves the change reached
        // the list.
        row(list, "普洱路8号");
    }
}
