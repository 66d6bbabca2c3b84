/*
 * A dialog that asks for shipping details: a courier name and a tracking number typed into two
 * input fields, plus cancel and confirm buttons. It follows the same sequence as CustomDialog:
 * setters store texts and listeners, show triggers onCreate to inflate and size the window and
 * fill the views, and onClick runs the listener for the pressed button before dismissing. The
 * listener receives the dialog, so it reads the typed values through getShippingName and
 * getShippingNum.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.moudle_shouye.R;

/**
 * 发货信息Dialog: title, message, the courier name and the tracking number typed by the user, and
 * cancel and confirm. Each button calls its listener and then closes the dialog itself.
 */
public class ShippingMsgDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String message;
    private String cancel;
    private String confirm;
    private TextView tv_title, tv_message, tv_cancel, tv_confirm;
    /**
     * The only views that hold user input; no listener is attached to them, so they are read only
     * when a getter is called.
     */
    private EditText et_shippingName, et_shippingNum;

    private IOnCancelListener cancelListener;
    private IOnConfirmListener confirmListener;

    public ShippingMsgDialog(@NonNull Context context) {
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

    //快递名称
    public String getShippingName() {
        // Reads the current text with surrounding spaces trimmed. The field is assigned in
        // onCreate, so calling this before the dialog is first shown throws a
        // NullPointerException.
        return et_shippingName.getText().toString().trim();
    }

    //快递单号
    public String getShippingNum() {
        return et_shippingNum.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shipping_msg);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // The window is 80% of the display width, cut to an int; a 720-pixel-wide screen gives
        // 576.
        layoutParams.width = (int) (size.x * 0.8);
        getWindow().setAttributes(layoutParams);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        et_shippingName = (EditText) findViewById(R.id.et_shippingName);
        et_shippingNum = (EditText) findViewById(R.id.et_shippingNum);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // Null or empty texts keep whatever the dialog_shipping_msg layout defines.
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
        // Both buttons route to onClick, which tells them apart by view id.
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (confirmListener != null) {
                // The confirm listener runs before dismiss, so it can read the courier name and
                // number through the getters within the same click.
                confirmListener.onConfirm(this);
            }
            // The dialog closes after the listener returns, even when no listener was set.
            dismiss();
        }
    }

    public interface IOnCancelListener {
        void onCancel(ShippingMsgDialog dialog);
    }

    public interface IOnConfirmListener {
        void onConfirm(ShippingMsgDialog dialog);
    }
}
