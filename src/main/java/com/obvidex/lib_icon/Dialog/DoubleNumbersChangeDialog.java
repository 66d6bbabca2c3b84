package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks for a quantity that may have decimals (weighed goods). Confirm reports the typed
 * number; empty or unreadable input is not reported.
 */
public class DoubleNumbersChangeDialog extends NumberChangeDialog {
    public interface OnConfirmListener {
        void onConfirm(double num, Dialog dialog);
    }

    private OnConfirmListener confirmListener;

    public DoubleNumbersChangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void confirmed(String text) {
        if (confirmListener != null) {
            double num;
            try {
                num = Double.parseDouble(text);
            } catch (NumberFormatException e) {
                // Empty text, or text such as "." that is not a number yet, keeps the dialog open.
                return;
            }
            confirmListener.onConfirm(num, this);
        }
    }
}
