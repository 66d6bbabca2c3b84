/*
 * Shows a quantity entry dialog whose texts and callbacks are stored by setters and applied in
 * onCreate. onCreate inflates the layout, sets the window to 80% of the screen width, fills in
 * only the non-empty texts and routes both buttons to onClick. onClick calls the cancel listener,
 * or gives the confirm listener the stored message, the trimmed input and the dialog itself. The
 * dialog never dismisses itself, so the listeners must do it. Setters called after the first
 * show() do not reach the views, since onCreate runs only once.
 */
package com.example.moudle_kucun.CaiGouAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.moudle_kucun.R;

/**
 * 创建一个自定义的dialog
 */
public class CaiGouCreatChangeNumDialog extends Dialog implements View.OnClickListener {

    /**
     * Null when no listener was given; the matching button then does nothing.
     */
    private CaiGouCreatChangeNumDialog.OnCancelListener cancelListener;
    private  OnConfirmListener confirmListener;

    private Context context;
    private String title;
    private String message;
    private String cancel;
    private String confirm;
    /**
     * Starting text of the input field, placed with the cursor at its end.
     */
    private String Num;
    private String Hint;

    private TextView tv_dialogTitle;
    private TextView tv_dialogMessege;
    private EditText et_dialogNum;
    private TextView tv_dialogCancel;
    private TextView tv_dialogConfirm;



    public CaiGouCreatChangeNumDialog(Context context) {
        super (context);
    }


    public CaiGouCreatChangeNumDialog(Context context, int themeResId) {
        super (context, themeResId);
    }

    /**
     * Overloads Dialog.setTitle, so a String argument picks this version, which only stores the
     * value for onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNum(String num) {
        this.Num = num;
    }

    public void setHint(String hint) {
        this.Hint = hint;
    }


    /**
     * 取消按钮点击事件
     */
    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public void setCancel(String cancel, CaiGouCreatChangeNumDialog.OnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    /**
     * 确认按钮点击事件
     */
    public interface OnConfirmListener {
        void onConfirm(String message,String num,Dialog dialog);
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.dialog_caigou_numclick);
        Display d = getWindow ().getWindowManager ().getDefaultDisplay ();
        WindowManager.LayoutParams p = getWindow ().getAttributes ();  //获取对话框当前的参数值
        Point size = new Point ();
        d.getSize (size);
        // For example, a display 1080 px wide gives a dialog 864 px wide.
        p.width = (int) (size.x * 0.8);    //宽度设置为屏幕的0.8
        getWindow ().setAttributes (p);

        //控件的初始化。
        tv_dialogTitle = ((TextView) findViewById (R.id.tv_dialogTitle));
        tv_dialogMessege = ((TextView) findViewById (R.id.tv_dialogMessege));
        et_dialogNum= ((EditText) findViewById (R.id.et_dialogNum));
        tv_dialogCancel = ((TextView) findViewById (R.id.tv_dialogCancel));
        tv_dialogConfirm = (TextView) findViewById (R.id.tv_dialogConfirm);


        // Empty or null values leave the layout's own texts in place.
        if (!TextUtils.isEmpty (title)) {
            tv_dialogTitle.setText (title);
        }

        if (!TextUtils.isEmpty (message)) {
            tv_dialogMessege.setText (message);
        }

        if (!TextUtils.isEmpty (cancel)) {
            tv_dialogCancel.setText (cancel);
        }

        if (!TextUtils.isEmpty (confirm)) {
            tv_dialogConfirm.setText (confirm);
        }
        if (!TextUtils.isEmpty (Num)) {
            et_dialogNum.setText (Num);
            Editable etext = et_dialogNum.getText();

            // Moves the cursor after the prefilled value, e.g. "12" gives selection index 2.
            et_dialogNum.setSelection(etext.length());
        }
        if (!TextUtils.isEmpty (Hint)) {
            et_dialogNum.setHint (Hint);
        }
        tv_dialogCancel.setOnClickListener (this);
        tv_dialogConfirm.setOnClickListener (this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId ();
        if (id == R.id.tv_dialogCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel (this);
            }
        } else if (id == R.id.tv_dialogConfirm) {
            if (confirmListener != null) {
                // Empty input and exactly "0" are ignored and the dialog stays open; the check is
                // on the string, so "00" or "0.0" still pass.
                if (!TextUtils.isEmpty (et_dialogNum.getText ().toString ().trim ())&&!et_dialogNum.getText().toString().trim().equals("0")) {
                    confirmListener.onConfirm (this.message,et_dialogNum.getText().toString().trim(),this);
                }

            }
        }
    }



}
