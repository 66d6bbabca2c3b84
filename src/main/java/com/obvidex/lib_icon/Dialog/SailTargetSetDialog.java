/*
 * Turns the inherited one-line text dialog into an amount entry: once the parent layout exists,
 * its edit field is switched to numeric input with a decimal point.
 */
package com.obvidex.lib_icon.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.obvidex.lib_icon.R;

/**
 * 设置销售目标金额的Dailog：即输入一行文字的InputTextDialog，输入框只收金额（可带小数）。
 */
public class SailTargetSetDialog extends InputTextDialog {

    public SailTargetSetDialog(Context context) {
        super(context);
    }

    //主题
    public SailTargetSetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Runs first so the view with R.id.et_text exists to be found.
        super.onCreate(bundle);
        ((EditText) findViewById(R.id.et_text)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
