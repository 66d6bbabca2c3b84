/*
 * Shows a dialog 80% of the screen wide that collects a mobile number and an SMS code. Callers set
 * the title, message, prefilled mobile, button texts and three listeners before the dialog is
 * shown. onCreate copies each non-empty text into its view and wires the three buttons to onClick.
 * onClick sends each button to its listener, passing the trimmed field text and the dialog itself.
 * It starts a countdown on the get-code button only when a get-code listener is set. An empty or
 * null text leaves the layout's own text in place.
 */
package com.example.moudle_shouye.CunChaAdapter;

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
import com.obvidex.lib_icon.tools.CountDownTimerUtils;

/**
 * 取茶验证Dailog：手机号输入框（setMobile 预先填入存茶客户的手机号）、短信验证码输入框和获取验证码按钮。
 * 获取验证码和确认都把输入框里的手机号交给监听；获取验证码后按钮 60 秒内不能再点。
 * 按钮不自己关闭对话框，由监听决定。
 */
public class CunChaCodeDialog extends Dialog implements View.OnClickListener {
    /**
     * The views are bound in onCreate, so they are null until the dialog is first shown.
     */
    private TextView tv_title, tv_message, tv_getCode, tv_cancel, tv_confirm;
    private EditText et_mobile, et_code;
    /**
     * Texts set before the first show are copied into the views in onCreate. onCreate runs only
     * once, so setting a text later has no visible effect.
     */
    private String title, message, mobile, cancel, confirm;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private OnGetCodeListener getCodeListener;

    //主题
    public CunChaCodeDialog(Context context, int themeResId) {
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

    //设置手机号
    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    //获取验证码
    public void setGetCode(OnGetCodeListener onGetCodeListener) {
        this.getCodeListener = onGetCodeListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_cuncha_code);
        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        // A display 1080 pixels wide gives a dialog width of (int)(1080 * 0.8) = 864 pixels.
        p.width = (int) (point.x * 0.8); // 宽度为屏幕宽度的80%
        getWindow().setAttributes(p);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(mobile)) {
            et_mobile.setText(mobile);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        tv_getCode.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_getCode) {
            if (getCodeListener != null) {
                getCodeListener.onGetCode(et_mobile.getText().toString().trim(), this);
                // The timer starts only after the listener returns, and only when a listener is
                // set. It gets 60000 ms in total with 1000 ms ticks, whatever the listener did.
                new CountDownTimerUtils(tv_getCode, 60000, 1000).start();
            }
        } else if (i == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (i == R.id.tv_confirm) {
            if (confirmListener != null) {
                // Both strings are trimmed but not checked, so the listener can receive empty text
                // and must validate it itself.
                confirmListener.onConfirm(et_mobile.getText().toString().trim(), et_code.getText().toString().trim(), this);
            }
        }
    }

    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(String mobile, String code, Dialog dialog);
    }

    public interface OnGetCodeListener {
        void onGetCode(String mobile, Dialog dialog);
    }

}
