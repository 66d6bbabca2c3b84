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

import androidx.annotation.NonNull;

import com.obvidex.lib_icon.R;

/**
 * The number dialogs' common part: a title, a message and one field with cancel and confirm.
 * Each kind of number reads the confirmed text in its own way.
 */
public abstract class NumberChangeDialog extends Dialog implements View.OnClickListener {
    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    private String title;
    private String message;
    private String hint;
    private String cancel;
    protected String confirm;
    private TextView tv_title, tv_message, tv_cancel, tv_confirm;
    protected EditText et_num;

    private OnCancelListener cancelListener;

    public NumberChangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Reports the trimmed text of a confirm; text that is not this kind of number is not reported. */
    protected abstract void confirmed(String text);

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
            confirmed(et_num.getText().toString().trim());
        }
    }
}
