/*
 * A centered dialog with a title, a message, a text input and cancel/confirm buttons, whose button
 * labels and callbacks the caller supplies before showing it. The setters only store values in
 * fields, and onCreate copies them into the views once, when the dialog is first shown. onCreate
 * also sizes the window to 80% of the screen width. Clicks go to onClick, which calls the cancel
 * listener as is, but calls the confirm listener only when the trimmed input is non-empty.
 */
package com.example.lib_customer.adpter;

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

import com.example.lib_customer.R;

public class ShouYinCustomerSerchDialog extends Dialog implements View.OnClickListener {
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private Context context;
    private String title;
    private String message;
    private String cancel;
    private String confirm;
    private TextView tv_dialogTitle;
    private TextView tv_dialogMessege;
    private EditText et_dialogSearch;
    private TextView tv_dialogCancel;
    private TextView tv_dialogConfirm;

    public ShouYinCustomerSerchDialog(Context context) {
        super(context);
    }

    public ShouYinCustomerSerchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Takes effect only if called before the first show, because onCreate reads the field once and
     * later calls never reach the view.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A null listener is allowed: onClick then ignores the cancel button.
     */
    public void setCancel(String cancel, OnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    /**
     * Runs on the first show(). Every setter must be called before this point for its value to
     * appear.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shouyin_custmer_search);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.8); //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);     //设置生效
        tv_dialogTitle = findViewById(R.id.tv_dialogTitle);
        tv_dialogMessege = findViewById(R.id.tv_dialogMessege);
        et_dialogSearch = findViewById(R.id.et_dialogSearch);
        tv_dialogCancel = findViewById(R.id.tv_dialogCancel);
        tv_dialogConfirm = findViewById(R.id.tv_dialogConfirm);
        // Each empty or null value keeps the layout's own default text instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            tv_dialogTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_dialogMessege.setText(message);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_dialogCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_dialogConfirm.setText(confirm);
        }
        tv_dialogCancel.setOnClickListener(this);
        tv_dialogConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialogCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (id == R.id.tv_dialogConfirm) {
            // If the trimmed input is empty, nothing happens and the dialog stays open. The
            // listener also has to dismiss the dialog itself, since this class never does.
            if (confirmListener != null&&!TextUtils.isEmpty(et_dialogSearch.getText().toString().trim())) {
                confirmListener.onConfirm(message, et_dialogSearch.getText().toString().trim(), this);
            }
        }
    }

    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        /**
         * Receives the message string given to setMessage, the trimmed input text and this dialog.
         */
        void onConfirm(String message, String etMessege, Dialog dialog);

    }
}
