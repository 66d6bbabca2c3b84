package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Asks for a price in yuan with at most two decimals. Confirm reports the typed text as it is
 * (callers turn it into cents); empty input is not reported.
 */
public class PriceChangeDialog extends NumberChangeDialog {
    public interface OnConfirmListener {
        void onConfirm(String price, Dialog dialog);
    }

    private OnConfirmListener confirmListener;

    public PriceChangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_num.setFilters(new InputFilter[]{twoDecimalsFilter});
    }

    @Override
    protected void confirmed(String text) {
        if (confirmListener != null && !TextUtils.isEmpty(text)) {
            confirmListener.onConfirm(text, this);
        }
    }

    /**
     * A leading "." becomes "0."; once two decimals are typed, more input after the dot is
     * dropped. Returning null keeps the typed text.
     */
    private InputFilter twoDecimalsFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (dest.length() == 0 && source.toString().equals(".")) {
                return "0.";
            }
            String[] split = dest.toString().split("\\.");
            if (split.length > 1 && split[1].length() == 2 && dest.length() - dstart < 3) {
                return "";
            }
            return null;
        }
    };
}
