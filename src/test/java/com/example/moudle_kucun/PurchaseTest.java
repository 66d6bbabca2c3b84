/*
 * Takes a purchase order from creation to full payment. Submitting without a supplier is refused,
 * then a supplier and two boxes of one product are chosen and part of the total is paid at
 * creation. The unpaid order is later opened from the list, where an overpayment is refused and
 * the rest is paid. The order then appears under the paid filter.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.clickToast;
import static com.example.moudle_kucun.Inv.dialog;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.text;
import static com.obvidex.AppHost.next;
import static com.obvidex.AppHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: a purchase order with the goods picker and a supplier; listed; paid off later. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void createListAndPayAPurchase() {
        Activity purchases = Inv.fromHome("采购");
        click(purchases, R.id.img_creat);
        Activity create = next();
        assertEquals("尚未选择供应商", clickToast(create, R.id.bt_tijiao));   // nothing is sent

        click(create, R.id.layout_re2);
        Activity suppliers = next();
        row(suppliers.findViewById(R.id.mRecyclerView), "示范茶厂").findViewById(R.id.layout_re2).performClick();
        back(suppliers, create);
        assertEquals("示范茶厂", text(create, R.id.tv_supplierName));

        click(create, R.id.img_add);
        Activity picker = next();
        View tea = row(picker.findViewById(R.id.lv_list2), "(盒)西湖龙井");
        // Two clicks on the row's add control put two boxes in the order, which the form totals as
        // 共2.0件.
        tea.findViewById(R.id.img_add).performClick();
        tea.findViewById(R.id.img_add).performClick();
        click(picker, R.id.bt_back);
        back(picker, create);
        row(create.findViewById(R.id.mRecyclerView), "(盒)西湖龙井");
        assertEquals("共2.0件", text(create, R.id.tv_subNum));

        click(create, R.id.bt_changePrice);                          // pays 100 of 198 now
        pay(dialog(), "100");
        // With 198 due and 100 paid, the unpaid field shows 198 - 100 = 98.0.
        assertEquals("98.0", text(create, R.id.tv_unpay));
        assertEquals("创建采购单成功", clickToast(create, R.id.bt_tijiao));
        back(create, purchases);

        RecyclerView list = purchases.findViewById(R.id.mRecyclerView);
        row(list, "未支付").findViewById(R.id.layout_main).performClick();
        Activity edit = next();
        // The edit screen loads the order later, so the test waits until the saved unpaid amount
        // of 98.0 is shown.
        waitFor(() -> text(edit, R.id.tv_unpay).equals("98.0"));
        // 99 is more than the 98 still unpaid, so this payment is refused.
        assertEquals("付款金额不能大于未结清金额", payToast(edit, "99"));
        assertEquals("请输入付款金额", clickToast(edit, R.id.bt_tijiao));   // the refused 99 is not sent
        click(edit, R.id.bt_changePrice);
        // Paying exactly the 98 that is left is accepted.
        pay(dialog(), "98");
        assertEquals("金额更新成功", clickToast(edit, R.id.bt_tijiao));
        back(edit, purchases);
        click(purchases, R.id.bt_payed);
        row(list, "已支付");
    }

    /**
     * Types the amount into the payment dialog, confirms it, and lets the main thread run whatever
     * the confirm posted.
     */
    private static void pay(Dialog d, String amount) {
        ((EditText) d.findViewById(R.id.et_dialogNum)).setText(amount);
        d.findViewById(R.id.tv_dialogConfirm).performClick();
        Inv.idle();
    }

    private static String payToast(Activity edit, String amount) {
        click(edit, R.id.bt_changePrice);
        org.robolectric.shadows.ShadowToast.reset();
        Dialog d = dialog();
        pay(d, amount);
        // Dismissing here closes the dialog whether or not the refused confirm closed it. Because
        // the toasts were reset before pay, the toast returned is the refusal's.
        d.dismiss();
        return com.obvidex.AppHost.toast();
    }
}
