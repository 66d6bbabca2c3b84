/*
 * Shows a customer search dialog at 80% of the screen width, with a title, message, search field
 * and cancel and confirm buttons. Texts and listeners given through the setters are applied only
 * in onCreate, which runs when the dialog is first shown, so they must be set before then. Confirm
 * passes the message and the trimmed search text to the listener, but only when that text is not
 * empty. Dismissing is left to the listeners, which receive the dialog.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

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

import com.example.moudle_shouye.R;

public class ShouYinCustomerSerchDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Each of these texts replaces the layout's default only when it is not empty.
     */
    private String title;
    private String message;
    private String cancel;
    private String confirm;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private TextView tv_dialogCancel,tv_dialogConfirm;
    private TextView tv_dialogTitle,tv_dialogMessege;
    private EditText et_dialogSearch;

    public ShouYinCustomerSerchDialog(Context context) {
        super(context);
    }

    public ShouYinCustomerSerchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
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
        setContentView(R.layout.dialog_shouyin_custmer_search);
        // 设置宽度为屏幕的宽度的80%
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取對話框當前的参数值
        Point size = new Point();
        d.getSize(size);
        // A 1080-pixel-wide display gives 864. Only the width changes; the height keeps the
        // window's setting.
        p.width = (int) (size.x * 0.80); //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);     //设置生效
        tv_dialogTitle = (TextView) findViewById(R.id.tv_dialogTitle);
        tv_dialogMessege = (TextView) findViewById(R.id.tv_dialogMessege);
        et_dialogSearch = (EditText) findViewById(R.id.et_dialogSearch);
        tv_dialogCancel = (TextView) findViewById(R.id.tv_dialogCancel);
        tv_dialogConfirm = (TextView) findViewById(R.id.tv_dialogConfirm);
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_dialogCancel) {
            // The dialog is not dismissed here: the listener receives it and must dismiss it, and
            // with no listener the button does nothing.
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (id == R.id.tv_dialogConfirm) {
            if (confirmListener != null) {
                if (!TextUtils.isEmpty(et_dialogSearch.getText().toString().trim())){
                    // The stored message goes in as the type argument and the trimmed search text
                    // as msg. Blank or whitespace-only input does nothing and leaves the dialog
                    // open.
                    confirmListener.onConfirm(message,et_dialogSearch.getText().toString().trim(),this);
                }
            }
        }
    }

    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(String type,String msg,Dialog dialog);
    }
}
