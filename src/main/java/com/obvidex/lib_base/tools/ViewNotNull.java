/*
 * Both checks share one expression, getText().toString().trim() tested with TextUtils.isEmpty; for
 * example, " a " gives true and "   " gives false.
 */
package com.obvidex.lib_base.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 非空判断：去掉首尾空格后有内容才算不为空。提示由调用方自己显示。
 */
public class ViewNotNull {

    public static boolean EditTextNotNull(Context context, EditText editText) {
        return !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static boolean TextViewNotNull(Context context, TextView textView) {
        return !TextUtils.isEmpty(textView.getText().toString().trim());
    }
}
