/*
 * A two-button confirm dialog. The caller constructs it, sets the texts and listeners, then calls
 * show. onCreate inflates the layout, widens the window to 80% of the screen and copies the stored
 * texts into the views. onClick tells the two buttons apart by view id, runs the matching listener
 * with this dialog as its argument, and then dismisses.
 */
package com.example.moudle_shouye.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.moudle_shouye.R;

/**
 * 自定义两个按钮的Dialog: title, message, cancel and confirm. Each button calls its listener and
 * then closes the dialog itself.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String message;
    private String cancel;
    private String confirm;
    /**
     * These are null until onCreate has run and are only assigned there.
     */
    private TextView tv_title, tv_message, tv_cancel, tv_confirm;

    private IOnCancelListener cancelListener;
    private IOnConfirmListener confirmListener;

    public CustomDialog(@NonNull Context context) {
        super(context);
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

    public void setCancel(String cancel, IOnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    public void setConfirm(String confirm, IOnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the default dialog theme, so the window's own title bar is turned off.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Same views as SignOutDialog: tv_title, tv_message, tv_cancel and tv_confirm.
        setContentView(R.layout.dialog_sign_out);
        // The width is 80% of the default display's width in pixels, cut to an int; for example, a
        // 1080-pixel-wide screen gives 864.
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

        // A null or empty value leaves the layout's own text in place, so skipping a setter keeps
        // that view's default wording.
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
        // Both buttons share this dialog as their listener, and onClick separates them by id.
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (cancelListener != null) {
                // The listener runs before dismiss, so it can still act on the dialog while it is
                // showing.
                cancelListener.onCancel(this);
            }
            // Dismiss runs whether or not a listener was set, so a button without a listener
            // simply closes the dialog.
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
            dismiss();
        }
    }

    public interface IOnCancelListener {
        void onCancel(CustomDialog dialog);
    }

    public interface IOnConfirmListener {
        void onConfirm(CustomDialog dialog);
    }
}
