/*
 * Shows a version-update prompt at 80% of the screen width, with a title, release notes and two
 * buttons. The setters just record text and listeners. onCreate fills each text view from
 * non-empty values only and hooks both buttons to onClick, which dispatches by view id to the
 * matching listener. Both callbacks receive the concrete updatadialog rather than a plain Dialog,
 * so handlers can call its own methods without a cast.
 */
package com.obvidex.moudle_home.HomeDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvidex.moudle_home.R;

/**
 * 版本更新提示Dailog：新版本标题、更新内容、取消和立即升级。
 * 文字和监听在 onCreate 里才放进控件，所以要在第一次 show() 之前设置；按钮不自己关闭对话框。
 */
public class updatadialog extends Dialog implements View.OnClickListener {
    private TextView tv_title, tv_message, tv_cancel, tv_confirm;
    private String title, message, cancel, confirm;
    private IOnCancelListener cancelListener;
    private IOnConfirmListener confirmListener;

    public updatadialog(Context context) {
        super(context);
    }

    public updatadialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //更新内容
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The label is only applied in onCreate, but the listener is read at tap time. Setting it
     * after the first show therefore changes the behaviour but not the text.
     */
    public void setCancel(String cancel, IOnCancelListener listener) {
        this.cancel = cancel;
        this.cancelListener = listener;
    }

    public void setConfirm(String confirm, IOnConfirmListener listener) {
        this.confirm = confirm;
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        //设置dialog的宽度为屏幕宽度的80%
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // A display 720 pixels wide gives 576. The int cast truncates, so 721 pixels (576.8) also
        // gives 576.
        lp.width = (int) (size.x * 0.8);
        // The width only applies after the attributes are written back.
        getWindow().setAttributes(lp);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // A null or empty value keeps the text defined in dialog_updata.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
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
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // Without a listener the tap is ignored; the dialog closes only if a listener
            // dismisses it.
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (id == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        }
    }

    public interface IOnCancelListener {
        void onCancel(updatadialog dialog);
    }

    public interface IOnConfirmListener {
        void onConfirm(updatadialog dialog);
    }
}
