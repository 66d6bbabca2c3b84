/*
 * Loading dialog with a fixed style_loading_dialog theme that callers cannot override. The
 * constructor inflates the view and finds the label, so showFirst can set the label before show()
 * is called.
 */
package com.selnero.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 默认样式的加载框：转圈的进度条和一行提示文字（layout_loading_dialog_simple）。
 */
public class SimpleLoadingDialog extends Dialog {

    private TextView tv_loading_dialog_text;

    public SimpleLoadingDialog(Context context) {
        super(context, R.style.style_loading_dialog);
        setContentView(R.layout.layout_loading_dialog_simple);
        tv_loading_dialog_text = (TextView) findViewById(R.id.tv_loading_dialog_text);
    }

    /**
     * 显示加载框，msg 为提示文字；为空时不显示文字。
     */
    public void showFirst(String msg) {
        if (TextUtils.isEmpty(msg)) {
            // GONE rather than INVISIBLE, so the empty label takes up no space in the layout.
            tv_loading_dialog_text.setVisibility(View.GONE);
        } else {
            tv_loading_dialog_text.setVisibility(View.VISIBLE);
            tv_loading_dialog_text.setText(msg);
        }
        show();
    }
}
