/*
 * Integer-count variant of the product scan dialog, with an added price line and the
 * dialog_goods_scan2 layout. The setters store values that onCreate copies into views once, so
 * they must be called before the first show. The count lives in the tv_num text and is read with
 * Integer.parseInt. Add is refused with a toast whenever stock parses to 0 or less, cut stops at
 * 0, and confirm passes the count shown. stock must hold an integer string whenever num is
 * non-empty or add is tapped, because Integer.parseInt runs on it.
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
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.obvidex.lib_icon.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

public class GoodScanDialog4 extends Dialog implements View.OnClickListener {
    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        /**
         * Receives the count shown in tv_num at the moment confirm is tapped.
         */
        void onConfirm(Dialog dialog, int num);
    }

    public interface OnAddListener {
        void onAdd(Dialog dialog, int num);
    }

    public interface OnCutListener {
        void onCut(Dialog dialog, int num);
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
    private TextView tv_num, tv_price;
    private ImageView img_add, img_cut;
    private String price;

    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private OnAddListener AddListener;
    private OnCutListener CutListener;

    public GoodScanDialog4(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public GoodScanDialog4(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shown as given in tv_stock and also parsed with Integer.parseInt, both in onCreate when num
     * is non-empty and on every add tap. A null or non-integer value then throws
     * NumberFormatException.
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Shown as given in tv_price and not used by any count logic.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * num must be an integer string when it is set. onCreate shows it as the first count, and
     * confirm and the add and cut buttons run Integer.parseInt on the count shown.
     */
    public void setNum(String num) {
        this.num = num;
    }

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

        setContentView(R.layout.dialog_goods_scan2);
        //根据手机屏幕自动调节宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        layoutParams.width = (int) (size.x * 0.8);
        // Example: a screen 1080 px wide gives a dialog 864 px wide.
        getWindow().setAttributes(layoutParams);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        img_image = (ImageView) findViewById(R.id.img_image);
        img_add = (ImageView) findViewById(R.id.img_add);
        img_cut = (ImageView) findViewById(R.id.img_cut);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_price = (TextView) findViewById(R.id.tv_price);

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(stock)) {
            tv_stock.setText(stock);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        // Stock is parsed only when num is set. With stock "0" and num "3", tv_num shows "0"; with
        // stock "7" and num "3", it shows "3".
        if (!TextUtils.isEmpty(num)) {
            if (Integer.parseInt(stock) == 0) {
                tv_num.setText("0");
            } else {
                tv_num.setText(num);
            }
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(price)) {
            tv_price.setText(price);
        }
        if (!TextUtils.isEmpty(img)) {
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

        // Cancel only forwards the dialog to the listener and does not dismiss it.
        if (id == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (id == R.id.tv_confirm) {
            if (confirmListener != null) {
                // Reads the count from the view, so it reflects any add and cut taps made since
                // onCreate.
                confirmListener.onConfirm(this, Integer.parseInt(tv_num.getText().toString().trim()));
            }
        } else if (id == R.id.img_add) {
            if (AddListener != null) {
                // Checks the stock from setStock, not the shown count. With setStock("0"), every
                // tap shows the toast and the count never rises.
                if (Integer.parseInt(stock) <= 0) {
                    Toast.makeText(context, "数量不能为小于等于0件", Toast.LENGTH_SHORT).show();
                } else {
                    // No upper limit against stock is checked here. Example: "3" becomes "4", and
                    // the listener receives 4 parsed back from tv_num.
                    tv_num.setText(String.valueOf(Integer.parseInt(tv_num.getText().toString().trim()) + 1));
                    AddListener.onAdd(this, Integer.parseInt(tv_num.getText().toString().trim()));
                }
            }
        } else if (id == R.id.img_cut) {
            if (CutListener != null) {
                // Stops at zero. "1" becomes "0" and the listener gets 0; at "0" a tap changes
                // nothing and the listener is not called.
                if (Integer.parseInt(tv_num.getText().toString().trim()) > 0) {
                    tv_num.setText(String.valueOf(Integer.parseInt(tv_num.getText().toString().trim()) - 1));
                    CutListener.onCut(this, Integer.parseInt(tv_num.getText().toString().trim()));
                }
            }
        }

    }
}
