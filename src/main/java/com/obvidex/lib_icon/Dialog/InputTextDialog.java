/*
 * Shows a single-line text entry dialog. Setters store its settings, and onCreate sizes the window
 * to 80% of the screen width and fills only the non-empty values into the views. Confirm reads the
 * field at tap time, so the listener sees what the user edited, not the value passed to setText.
 * Neither button dismisses the dialog; the listener receives it for that. GuiGeCreatDialog reuses
 * this class unchanged apart from its alias setters.
 */
package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obvidex.lib_icon.R;

/**
 * 输入一行文字的Dailog：标题、提示、输入框（hint，可带原文字）、取消和确定。
 * 确定把输入框里去掉首尾空格的文字交给监听，是否为空由监听判断。
 */
public class InputTextDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title, tv_message, tv_cancel, tv_confirm;
    private EditText et_text;
    private String title, message, hint, text, cancel, confirm;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    public InputTextDialog(Context context) {
        super(context);
    }

    //主题
    public InputTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    //设置title
    public void setTitle(String title) {
        this.title = title;
    }

    //设置提示内容
    public void setMessage(String message) {
        this.message = message;
    }

    //设置输入框提示
    public void setHint(String hint) {
        this.hint = hint;
    }

    //设置输入框原有文字
    public void setText(String text) {
        // The prefill is placed in the field only at creation, so calling this after show() does
        // not change the field.
        this.text = text;
    }

    //设置取消按钮
    public void setCancel(String cancel, OnCancelListener onCancelListener) {
        this.cancel = cancel;
        this.cancelListener = onCancelListener;
    }

    //设置确定按钮
    public void setConfirm(String confirm, OnConfirmListener onConfirmListener) {
        this.confirm = confirm;
        this.confirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_input_text);
        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.8); // 宽度为屏幕宽度的80%
        // The cast truncates: a 1079 px screen gives 863 px.
        getWindow().setAttributes(p);

        //初始化
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        et_text = (EditText) findViewById(R.id.et_text);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        //对设置信息的处理
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            // The hint shows only while the field is empty, so with prefilled text it appears once
            // the user clears the field.
            et_text.setHint(hint);
        }
        if (!TextUtils.isEmpty(text)) {
            et_text.setText(text);
            // Moves the cursor after the prefilled text, for example to index 4 for a
            // four-character name, so typing appends instead of inserting at the start.
            et_text.setSelection(text.length());
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (i == R.id.tv_confirm) {
            if (confirmListener != null) {
                // With a null confirm listener the tap is ignored and the dialog stays open.
                confirmListener.onConfirm(et_text.getText().toString().trim(), this);
            }
        }
    }

    public interface OnCancelListener {
        //Dialog dialog为下面一个方法的形参，使用时不用实例化Dialog
        void onCancel(Dialog dialog);
    }

    /**
     * text is the field content after trim(), and it is never null because it comes from
     * toString().
     */
    public interface OnConfirmListener {
        void onConfirm(String text, Dialog dialog);
    }

}
