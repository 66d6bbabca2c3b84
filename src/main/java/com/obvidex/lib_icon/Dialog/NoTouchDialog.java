/*
 * Shows a read-only text dialog: setTitle and setMessage store strings, and onCreate sizes the
 * window to 80% of the screen width and then applies each string to its layout view when it is
 * non-empty.
 */
package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvidex.lib_icon.R;

/**
 * 只显示标题和内容的说明Dialog（如开店协议）：没有按钮，点对话框外或返回键关闭。
 * 文字在 onCreate 里才放进控件，所以要在第一次 show() 之前设置。
 */
public class NoTouchDialog extends Dialog {
    private TextView tv_title, tv_message;
    private String title, message;

    //主题
    public NoTouchDialog(Context context, int themeResId) {
        // The only constructor requires a theme resource.
        super(context, themeResId);
    }

    //设置title
    public void setTitle(String title) {
        this.title = title;
    }

    //设置内容
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_no_touch);
        // Passing true also makes the dialog cancelable, as Dialog.setCanceledOnTouchOutside does.
        setCanceledOnTouchOutside(true);
        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.8); // 宽度为屏幕宽度的80%
        getWindow().setAttributes(p);

        // The views exist only after setContentView, which is why the setters cannot apply text
        // directly.
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
    }
}
