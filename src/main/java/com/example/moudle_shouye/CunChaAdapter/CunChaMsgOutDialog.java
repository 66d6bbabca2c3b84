package com.example.moudle_shouye.CunChaAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.moudle_shouye.R;

/**
 * 取出方式Dialog：标题、提示内容，左按钮（部分取出）和右按钮（全部取出）。
 * 按钮不自己关闭对话框，由监听决定；文字和监听要在第一次 show() 之前设置。
 */
public class CunChaMsgOutDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title, tv_message, tv_cancel, tv_confirm;
    private String title, message, cancel, confirm;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    //主题
    public CunChaMsgOutDialog(Context context, int themeResId) {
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

    //设置左按钮
    public void setCancel(String cancel, OnCancelListener onCancelListener) {
        this.cancel = cancel;
        this.cancelListener = onCancelListener;
    }

    //设置右按钮
    public void setConfirm(String confirm, OnConfirmListener onConfirmListener) {
        this.confirm = confirm;
        this.confirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Same views as SignOutDialog: tv_title, tv_message, tv_cancel and tv_confirm.
        setContentView(R.layout.dialog_sign_out);
        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.8); // 宽度为屏幕宽度的80%
        getWindow().setAttributes(p);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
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
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (i == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        }
    }

    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

}
