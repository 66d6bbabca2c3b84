/*
 * Shows a product dialog at 80% of the screen width with title, stock, price, an image loaded by
 * Picasso and reshaped by CircleCornerForm, and a count that cancel, confirm, add and cut act on.
 * The setters only store values, and onCreate copies the non-empty ones into views once, so they
 * must be called before the first show. The count lives in the tv_num text and is parsed as a
 * double on each tap. Add and cut step it by one through DoubleMath, write it back, and pass the
 * new value to their listener. Confirm passes the count currently shown.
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
import com.obvidex.lib_base.tools.DoubleMath;
import com.squareup.picasso.Picasso;

/**
 * Decimal-count variant of the scan dialog. It blocks adding when the shown count already reaches
 * stock.
 */
public class GoodsScanDialog2 extends Dialog implements View.OnClickListener {
    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        /**
         * Receives the count shown in tv_num, parsed as a double, at the moment confirm is tapped.
         */
        void onConfirm(Dialog dialog, double num);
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
    private TextView tv_num, tv_price;
    private ImageView img_add, img_cut;
    private String price;

    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private OnAddListener AddListener;
    private OnCutListener CutListener;

    public GoodsScanDialog2(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public GoodsScanDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shown as given in tv_stock and parsed with Integer.parseInt, both in onCreate when num is
     * non-empty and on every add tap. A value such as "5.5" or null then throws
     * NumberFormatException.
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Only displayed in tv_price. It takes no part in the count checks.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * num must be a number string and stock an integer string. onCreate and the add check both
     * run Integer.parseInt on stock.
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
        // Stock is parsed only when num is set. With stock "0", tv_num shows "0" whatever num is;
        // otherwise it shows num unchanged.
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
                // Reads the count from the view, so it includes every add and cut tap made since
                // onCreate.
                confirmListener.onConfirm(this, Double.parseDouble(tv_num.getText().toString().trim()));
            }
        } else if (id == R.id.img_add) {
            if (AddListener != null) {
                // Compares the shown count against stock. Example: shown "5.0" and stock "5" give
                // 0, which is >= 0, so the toast shows; shown "3" and stock "5" give -2, so the
                // tap adds.
                if ((DoubleMath.sub(Double.parseDouble(tv_num.getText().toString().trim()), Integer.parseInt(stock))) >= 0) {
                    Toast.makeText(context, "数量不能大于库存数", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: "3" parses to 3.0, DoubleMath.add gives 4.0, and tv_num shows
                    // "4.0". The listener receives 4.0 parsed back from the view.
                    tv_num.setText(String.valueOf(DoubleMath.add(Double.parseDouble(tv_num.getText().toString().trim()), 1)));
                    AddListener.onAdd(this, Double.parseDouble(tv_num.getText().toString().trim()));
                }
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
