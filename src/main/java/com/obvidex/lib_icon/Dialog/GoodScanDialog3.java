/*
 * Displays one scanned product. Setters store the title, stock, price, image URL and button texts.
 * onCreate sizes the window to 80% of the screen width, copies each non-empty value into its view,
 * and loads the image through Picasso with a CircleCornerForm transformation. onClick dispatches
 * on view id to the cancel or confirm listener and passes the dialog itself; neither branch
 * dismisses it.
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

import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_icon.R;
import com.squareup.picasso.Picasso;

/**
 * Scan dialog without a quantity stepper: it shows the scanned goods (title, stock, price and
 * image) and only reports the cancel and confirm taps.
 */
public class GoodScanDialog3 extends Dialog implements View.OnClickListener {
    public interface OnCancelListener {
        void onCancel(Dialog dialog);
    }

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    /**
     * Kept for the Picasso call in onCreate.
     */
    private Context context;
    private String title;
    private TextView tv_title;
    private String stock;
    private TextView tv_stock;
    private String price;
    private TextView tv_price;
    private String cancel;
    private TextView tv_cancel;
    private String confirm;
    private TextView tv_confirm;
    /**
     * String handed to Picasso.load; when it is null or empty, no image request is made and the
     * layout's own image stays.
     */
    private String img;
    private ImageView img_image;

    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    public GoodScanDialog3(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // This themed constructor is the only one, so every instance is created with an explicit
        // theme resource.
        this.context = context;
    }

    /**
     * Setters only store values. onCreate copies them into the views once, so set them before the
     * first show.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * A null listener makes the cancel tap do nothing.
     */
    public void setCancel(String cancel, OnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    public void setConfirm(String confirm, OnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_good_scan3);
        //根据手机屏幕自动调节宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // For example, a 720 px wide display gives a 576 px dialog; the height is left as the
        // layout parameters already set it.
        layoutParams.width = (int) (size.x * 0.8);
        getWindow().setAttributes(layoutParams);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        img_image = (ImageView) findViewById(R.id.img_image);

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(stock)) {
            tv_stock.setText(stock);
        }
        if (!TextUtils.isEmpty(price)) {
            tv_price.setText(price);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(img)) {
            // fit() sizes the request to img_image's measured bounds, which defers the load until
            // the view is laid out; the transformation then shapes the resized bitmap.
            Picasso.with(context).load(img).transform(new CircleCornerForm()).fit().into(img_image);
        }
        // Only the two buttons get this click listener, so onClick sees no other ids.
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
        } else if (id == R.id.tv_confirm) {
            if (confirmListener != null) {
                // Only the dialog is passed, because there is no quantity to report.
                confirmListener.onConfirm(this);
            }
        }
    }
}
