package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.dialog;
import static com.example.moudle_kucun.Inv.next;
import static com.example.moudle_kucun.Inv.row;
import static com.example.moudle_kucun.Inv.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: a code typed into the scanner fills the form that opened it. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {

    @Test
    public void typedCodeFillsTheGoodsForm() {
        Activity library = Inv.fromHome("商品库");
        click(library, R.id.tv_kucun_shangpinku_tianjia);
        Activity add = next();
        click(add, R.id.bt_qrcode);
        scan("6923456789012");
        assertEquals("6923456789012", text(add, R.id.tv_qrcode));
    }

    @Test
    public void scannedGoodsJoinTheStockIn() {
        Activity ruku = Inv.fromHome("入库");
        click(ruku, R.id.imgv_tianjia);
        Activity stockIn = next();
        click(stockIn, R.id.img_saoma);
        scan("6901234567892");
        dialog().findViewById(R.id.tv_confirm).performClick();
        row(stockIn.findViewById(R.id.mRecyclerView), "(盒)西湖龙井");
        assertEquals("共1种", text(stockIn, R.id.tv_totalNum));
    }

    /** Types the code into the scanner screen and confirms it. */
    static void scan(String code) {
        Activity scanner = next();
        ViewGroup root = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof EditText) {
                ((EditText) v).setText(code);
            } else if (v instanceof Button) {
                v.performClick();
            }
        }
        back();
    }
}
