/*
 * Shows a single-button notice. Setters store the title, message, button label and listener.
 * onCreate sizes the window to 80% of the screen width, copies the non-empty texts into the
 * layout's views, and registers only the confirm button for clicks. A confirm tap is passed to the
 * listener along with this dialog, which does not dismiss itself.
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
import android.widget.TextView;

import com.obvidex.lib_icon.R;

/**
 * 只有一个按钮的提醒Dailog（如账号在别处登录）：标题、内容和确定按钮，没有取消。
 * 文字和监听在 onCreate 里才放进控件，所以要在第一次 show() 之前设置。
 */
public class NoElseTouchDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title, tv_message, tv_confirm;
    private String title, message, confirm;
    private OnConfirmListener confirmListener;

    public NoElseTouchDialog(Context context) {
        super(context);
    }

    //主题
    public NoElseTouchDialog(Context context, int themeResId) {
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

    //设置确定按钮
    public void setConfirm(String confirm, OnConfirmListener onConfirmListener) {
        this.confirm = confirm;
        // A null listener makes the confirm tap do nothing.
        this.confirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before findViewById, or the lookups below return null.
        setContentView(R.layout.dialog_no_else_touch);
        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.8); // 宽度为屏幕宽度的80%
        getWindow().setAttributes(p);

        //初始化
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        //对设置信息的处理
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // Each unset text keeps what the layout defines.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        // Only tv_confirm is wired to onClick, which therefore checks only that id.
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        }
    }

    public interface OnConfirmListener {
        /**
         * Receives this dialog so it can call dismiss() once the notice is acknowledged.
         */
        void onConfirm(Dialog dialog);
    }

}
