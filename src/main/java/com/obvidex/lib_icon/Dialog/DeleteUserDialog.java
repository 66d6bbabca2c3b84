/*
 * Setters only store values. onCreate widens the window to 80% of the screen, looks up the views
 * and copies each non-empty text in, so settings made after the first show() are not displayed.
 * One onClick dispatches on view id to the three listeners. No branch dismisses the dialog; that
 * is left to the listener that receives it.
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
import com.obvidex.lib_icon.tools.CountDownTimerUtils;

/**
 * 注销账号验证Dailog：显示账号手机号（setMessage），获取短信验证码，输入验证码后确认。
 * 获取验证码后按钮 60 秒内不能再点。确认把手机号和去掉首尾空格的验证码交给监听。
 */
public class DeleteUserDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title, tv_mobile, tv_getCode, tv_cancel, tv_confirm;
    private EditText et_code;
    private String title, mobile, cancel, confirm;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private OnGetCodeListener getCodeListener;

    public DeleteUserDialog(Context context) {
        super(context);
    }

    //主题
    public DeleteUserDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    //设置title
    public void setTitle(String title) {
        this.title = title;
    }

    //设置手机号
    public void setMessage(String mobile) {
        // The stored number is both displayed and passed to the get-code and confirm listeners, so
        // masking it here, for example with MobileUtils, would also mask what the listeners
        // receive.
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
        setContentView(R.layout.dialog_delete_user);
        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.8); // 宽度为屏幕宽度的80%
        // Setting the attributes after setContentView applies the width to this window; a 1080 px
        // wide screen gives an 864 px dialog.
        getWindow().setAttributes(p);

        //初始化
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        //对设置信息的处理
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // A null or empty value leaves the text that the layout defines.
        if (!TextUtils.isEmpty(mobile)) {
            tv_mobile.setText(mobile);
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
                getCodeListener.onGetCode(mobile, this);
                // The countdown starts only when a get-code listener is set, right after that
                // listener returns, whether or not the code request later succeeds.
                new CountDownTimerUtils(tv_getCode, 60000, 1000).start();
            }
        } else if (i == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (i == R.id.tv_confirm) {
            if (confirmListener != null) {
                // The mobile passed is the one from setMessage, not read back from tv_mobile, and
                // the code may be empty, so the listener must check it.
                confirmListener.onConfirm(mobile, et_code.getText().toString().trim(), this);
            }
        }
    }

    public interface OnCancelListener {
        //Dialog dialog为下面一个方法的形参，使用时不用实例化Dialog
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(String mobile, String code, Dialog dialog);
    }

    /**
     * Called before the countdown starts, with the stored mobile, which is null if setMessage was
     * never called.
     */
    public interface OnGetCodeListener {
        void onGetCode(String mobile, Dialog dialog);
    }

}
