/*
 * Shows a product dialog at 80% of the screen width with a title, stock, count, an image loaded by
 * Picasso and reshaped by CircleCornerForm, and cancel, confirm, add and cut controls. The setters
 * only store strings and listeners. onCreate copies each non-empty value into its view once, so
 * they must be called before the first show. The count lives only in the tv_num text: add and cut
 * parse it as a double, step it by one through DoubleMath, write it back, then parse it again to
 * hand the new value to their listener.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvidex.lib_icon.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DoubleMath;
import com.squareup.picasso.Picasso;

public class GoodScanDialog1 extends Dialog implements View.OnClickListener {
    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public interface OnAddListener {
        void onAdd(Dialog dialog, double num);
    }

    public interface OnCutListener {
        void onCut(Dialog dialog, double num);
    }

    private Context context;
    private String title;
    private TextView tv_title;
    private String stock;
    private TextView tv_stock;
    private String cancel;
    private TextView tv_cancel;
    private String confirm;
    private TextView tv_confirm;
    private String img;
    private ImageView img_image;
    private String num;
    private TextView tv_num;
    private ImageView img_add, img_cut;

    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private OnAddListener AddListener;
    private OnCutListener CutListener;

    public GoodScanDialog1(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public GoodScanDialog1(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * This overloads Dialog.setTitle, so a String argument lands here. The value is only stored
     * and later shown in tv_title by onCreate; the window title is not set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * The first count shown in tv_num. Add and cut later run Double.parseDouble on whatever tv_num
     * displays.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The label and the listener are set together. An empty label keeps the layout's own text, but
     * the listener is still used.
     */
    public void setCancel(String cancel, OnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    public void setAdd(OnAddListener addListener) {
        this.AddListener = addListener;
    }

    public void setCut(OnCutListener cutListener) {
        this.CutListener = cutListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_good_scan1);
        //根据手机屏幕自动调节宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Example: a screen 1080 px wide gives a dialog 864 px wide.
        layoutParams.width = (int) (size.x * 0.8);
        getWindow().setAttributes(layoutParams);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        img_image = (ImageView) findViewById(R.id.img_image);
        img_add = (ImageView) findViewById(R.id.img_add);
        img_cut = (ImageView) findViewById(R.id.img_cut);
        tv_num = (TextView) findViewById(R.id.tv_num);

        // A null or empty value leaves the layout's default text in place. TextUtils.isEmpty
        // treats null as empty.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(stock)) {
            tv_stock.setText(stock);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(num)) {
            tv_num.setText(num);
        }
        if (!TextUtils.isEmpty(img)) {
            // Only loaded when an image string was set. fit() scales the image to the size of
            // img_image.
            Picasso.with(context).load(img).transform(new CircleCornerForm()).fit().into(img_image);
        }
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        img_add.setOnClickListener(this);
        img_cut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Cancel and confirm only forward the dialog to their listener. Neither one dismisses it.
        if (id == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (id == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        } else if (id == R.id.img_add) {
            // With no add listener the count does not change at all. Example: "2" parses to 2.0,
            // DoubleMath.add gives 3.0, tv_num shows "3.0", and the listener receives 3.0 parsed
            // back from the view.
            if (AddListener != null) {
                tv_num.setText(String.valueOf(DoubleMath.add(Double.parseDouble(tv_num.getText().toString().trim()), 1)));
                AddListener.onAdd(this, Double.parseDouble(tv_num.getText().toString().trim()));
            }
        } else if (id == R.id.img_cut) {
            if (CutListener != null) {
                // the count is shown as a decimal after add/cut, so parse it as double
                if (Double.parseDouble(tv_num.getText().toString().trim()) > 0) {
                    tv_num.setText(String.valueOf(DoubleMath.sub(Double.parseDouble(tv_num.getText().toString().trim()), 1)));
                    CutListener.onCut(this, Double.parseDouble(tv_num.getText().toString().trim()));
                }
            }
        }
    }
}
