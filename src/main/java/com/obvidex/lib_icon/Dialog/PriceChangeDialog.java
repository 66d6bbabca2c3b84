package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvidex.lib_icon.R;

/**
 * Asks for a price in yuan with at most two decimals. Confirm reports the typed text as it is
 * (callers turn it into cents); empty input is not reported.
 */
public class PriceChangeDialog extends Dialog implements View.OnClickListener {
    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(String price, Dialog dialog);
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

    public PriceChangeDialog(@NonNull Context context, int themeResId) {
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
        et_num.setFilters(new InputFilter[]{twoDecimalsFilter});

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
                String text = et_num.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    confirmListener.onConfirm(text, this);
                }
            }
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
