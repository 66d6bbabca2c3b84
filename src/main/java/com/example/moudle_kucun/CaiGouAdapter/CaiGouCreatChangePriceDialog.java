/*
 * Shows a price entry dialog built like the quantity dialog, storing texts and callbacks through
 * setters and applying them once in onCreate. onCreate also installs lengthFilter on the input,
 * which turns a leading "." into "0." and stops typing a third digit after the decimal point. The
 * confirm button gives the listener the stored message, the trimmed input and the dialog whenever
 * the input is not blank, so "0" is accepted here. Neither button dismisses the dialog.
 */
package com.example.moudle_kucun.CaiGouAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
public class CaiGouCreatChangePriceDialog extends Dialog implements View.OnClickListener {

    private CaiGouCreatChangePriceDialog.OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    private Context context;
    private String title;
    private String message;
    private String cancel;
    private String confirm;
    /**
     * Starting text of the input; it is set after the filter is installed.
     */
    private String Num;
    private String Hint;

    private TextView tv_dialogTitle;
    private TextView tv_dialogMessege;
    private EditText et_dialogNum;
    private TextView tv_dialogCancel;
    private TextView tv_dialogConfirm;



    public CaiGouCreatChangePriceDialog(Context context) {
        super (context);
    }


    public CaiGouCreatChangePriceDialog(Context context, int themeResId) {
        super (context, themeResId);
    }

    /**
     * Same overload as in the quantity dialog: a String argument lands here, and the value is used
     * only in onCreate.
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

    public void setCancel(String cancel, CaiGouCreatChangePriceDialog.OnCancelListener cancelListener) {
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
        setContentView (R.layout.dialog_caigou_priceclick);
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
        // setFilters replaces the whole filter array, so any filters declared on the field in the
        // layout no longer apply.
        et_dialogNum.setFilters(new InputFilter[]{lengthFilter});
        tv_dialogCancel = ((TextView) findViewById (R.id.tv_dialogCancel));
        tv_dialogConfirm = (TextView) findViewById (R.id.tv_dialogConfirm);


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
            // The filter sees an empty dest at this point, so the whole starting value passes,
            // e.g. "3.456" stays as given.
            et_dialogNum.setText (Num);
            Editable etext = et_dialogNum.getText();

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
                // Only blank input is refused; the value is not parsed, so the listener receives
                // text such as "0." unchanged.
                if (!TextUtils.isEmpty (et_dialogNum.getText ().toString ().trim ())) {
                    confirmListener.onConfirm (this.message,et_dialogNum.getText().toString().trim(),this);
                }

            }
        }
    }
    /**
     * Called before each edit with the incoming text as source and the current text as dest;
     * returning null keeps the edit and returning "" drops it.
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart,int dend) {
            // source 需要输入的字符  start 开始位置  end 结束位置  dest 已经存在的字符串  dstart 光标位置

            // 如果第一个字符输入小数点,我们手动加一个 0
            if(dest.length() == 0 && source.equals(".")){//如果小数点是第一位 自动补零
                return "0.";
            }
            String str = dest.toString();
            // Splits the existing text on a literal dot; with no dot the array has one element and
            // the edit is allowed.
            String[] split = str.split("\\.");
            if(split.length > 1){//如果有小数点
                String s = split[1];
                // Blocks the edit when two decimals exist and the cursor is within three
                // characters of the end: in "12.34" (length 5), typing at dstart 5 or 3 is
                // blocked, while dstart 2, before the dot, is allowed so the integer part can
                // still grow.
                if(s.length() == 2 && (dest.length() - dstart < 3)) {//如果有两个小数  阻止输入
                    return "";
                }
            }
            return null;
        }
    };
}
