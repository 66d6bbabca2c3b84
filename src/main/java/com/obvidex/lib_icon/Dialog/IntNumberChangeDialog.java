package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvidex.lib_icon.R;

/**
 * Asks for a whole quantity. Confirm reports the typed number; empty or unreadable input is
 * not reported.
 */
public class IntNumberChangeDialog extends Dialog implements View.OnClickListener {
    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(int num, Dialog dialog);
    }

    private String title;
    private String message;
    private String hint;
    private String cancel;
    private String confirm;
    private TextView tv_title, tv_message, tv_cancel, tv_confirm;
    private EditText et_num;

    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    public IntNumberChangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Setters only store values. onCreate copies them into the views, so set them before show().
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setCancel(String cancel, OnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_number_change);
        //根据手机屏幕自动调节宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        layoutParams.width = (int) (size.x * 0.8);
        getWindow().setAttributes(layoutParams);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        et_num = (EditText) findViewById(R.id.et_num);
        et_num.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Each text is applied only when non-empty, so null or "" keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            et_num.setHint(hint);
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

    /**
     * Neither button dismisses the dialog; the listener gets it to close it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (id == R.id.tv_confirm) {
            if (confirmListener != null) {
                int num;
                try {
                    num = Integer.parseInt(et_num.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Empty text, or more digits than an int holds, keeps the dialog open.
                    return;
                }
                confirmListener.onConfirm(num, this);
            }
        }
    }
}
