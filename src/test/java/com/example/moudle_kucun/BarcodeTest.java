/*
 * Walks from the goods library to the add form, opens the scanner from that form, types a code
 * into the scanner, and checks that the add form shows the same code once the scanner has closed.
 */
package com.example.moudle_kucun;

import static com.example.moudle_kucun.Inv.back;
import static com.example.moudle_kucun.Inv.click;
import static com.example.moudle_kucun.Inv.text;
import static com.obvidex.AppHost.next;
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
        Activity scanner = next();
        // Only the direct children of the scanner's top layout are visited, in child order, so a
        // field placed before a button is filled before that button is clicked.
        ViewGroup root = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof EditText) {
                ((EditText) v).setText("6923456789012");
            } else if (v instanceof Button) {
                v.performClick();
            }
        }
        // back waits for the scanner to finish and delivers its result to the add form before
        // tv_qrcode is read.
        back(scanner, add);
        assertEquals("6923456789012", text(add, R.id.tv_qrcode));
    }
}
