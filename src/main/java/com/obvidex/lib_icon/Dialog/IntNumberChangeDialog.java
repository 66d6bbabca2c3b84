package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.NonNull;

/**
 * Asks for a whole quantity. Confirm reports the typed number; empty or unreadable input is
 * not reported.
 */
public class IntNumberChangeDialog extends NumberChangeDialog {
    public interface OnConfirmListener {
        void onConfirm(int num, Dialog dialog);
    }

    private OnConfirmListener confirmListener;

    public IntNumberChangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_num.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void confirmed(String text) {
        if (confirmListener != null) {
            int num;
            try {
                num = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // Empty text, or more digits than an int holds, keeps the dialog open.
                return;
            }
            confirmListener.onConfirm(num, this);
        }
    }
}
