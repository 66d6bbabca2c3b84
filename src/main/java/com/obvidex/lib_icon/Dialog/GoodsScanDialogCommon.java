/*
 * A product quantity dialog. Callers store the title, stock, quantity, image URL, price and button
 * texts through the setters. When the dialog is first shown, onCreate copies each non-empty value
 * into the inflated layout, so the setters only take effect if they are called before that.
 * onClick routes taps by view id: cancel and confirm hand the dialog to their listeners, while the
 * add and cut areas change the quantity text in place, bounded by the stock value and zero. The
 * quantity lives only in tv_num's text, which confirm parses and passes on as a double.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvidex.lib_icon.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DoubleMath;
import com.squareup.picasso.Picasso;

/**
 * 自定义两个按钮的Dailog
 */
public class GoodsScanDialogCommon extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tv_title, tv_cancel, tv_confirm, tv_stock, tv_num, tv_price;
    private ImageView img_image;
    private RelativeLayout layout_add, layout_cut;
    /**
     * These values are held until onCreate, and a null or empty one leaves the layout's own text.
     * stock must hold numeric text before the add area is tapped, because it is parsed there.
     */
    private String title, cancel, confirm, stock, img, num, price;
    private OnCancelListener cancelListener;
    private OnAddListener AddListener;
    private OnCutListener CutListener;
    private OnConfirmListener confirmListener;

    /**
     * context is kept for the Picasso image load and for the toast shown when stock is reached.
     */
    public GoodsScanDialogCommon(Context context) {
        super(context);
        this.context = context;
    }

    //主题
    public GoodsScanDialogCommon(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    //设置title
    public void setTitle(String title) {
        this.title = title;
    }

    //库存
    public void setStock(String Stock) {
        this.stock = Stock;
    }

    //数量
    public void setNum(String Num) {
        this.num = Num;
    }

    //图片
    public void setImg(String Img) {
        this.img = Img;
    }

    //价格
    public void setPrice(String Price) {
        this.price = Price;
    }

    //设置取消按钮
    public void setCancel(String cancel, OnCancelListener onCancelListener) {
        this.cancel = cancel;
        this.cancelListener = onCancelListener;
    }

    //设置确定按钮
    public void setConfirm(String confirm, OnConfirmListener onConfirmListener) {
        this.confirm = confirm;
        this.confirmListener = onConfirmListener;
    }

    //添加
    public void setAdd(OnAddListener onAddListener) {
        this.AddListener = onAddListener;
    }

    //减
    public void setCut(OnCutListener onCutListener) {
        this.CutListener = onCutListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_goods_scan_common);
        // The window is resized after setContentView; for example, a display 1080 pixels wide
        // gives a dialog width of 864.
        Display d = getWindow().getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.8); // 宽度为屏幕宽度的80%
        getWindow().setAttributes(p);

        //初始化
        img_image = (ImageView) findViewById(R.id.img_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        layout_add = (RelativeLayout) findViewById(R.id.layout_add);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_price = (TextView) findViewById(R.id.tv_price);
        layout_cut = (RelativeLayout) findViewById(R.id.layout_cut);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        //对设置信息的处理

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
        if (!TextUtils.isEmpty(price)) {
            tv_price.setText("¥" + price);
        }
        // The image is fitted to img_image and passed through CircleCornerForm before it is
        // displayed.
        if (!TextUtils.isEmpty(img)) {
            Picasso.with(context).load(img).transform(new CircleCornerForm()).fit().into(img_image);
        }
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        layout_add.setOnClickListener(this);
        layout_cut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        } else if (i == R.id.tv_confirm) {
            if (confirmListener != null) {
                // The current text of tv_num is parsed here, so it must still be a number. The
                // dialog is not dismissed here, so the listener receives it in order to close it.
                confirmListener.onConfirm(this, Double.parseDouble(tv_num.getText().toString().trim()));
            }
        } else if (i == R.id.layout_add) {
            // The add step runs only when an add listener has been set; onAdd itself is not
            // invoked here, so the listener only enables the step.
            if (AddListener != null) {
                // Stock minus the current quantity must be above zero. With stock 5 and quantity 4
                // the difference is 1, so the quantity becomes 5. On the next tap the difference
                // is 0, so the toast appears and the quantity stays 5.
                if (DoubleMath.sub(Double.parseDouble(stock), Double.parseDouble(tv_num.getText().toString().trim())) <= 0) {
                    Toast.makeText(context, "数量不能大于库存数", Toast.LENGTH_SHORT).show();
                } else {
                    tv_num.setText(String.valueOf(DoubleMath.add(Double.parseDouble(tv_num.getText().toString().trim()), 1)));
                }
            }
        } else if (i == R.id.layout_cut) {
            // As with add, this step needs a cut listener to be set, but onCut is not invoked
            // here.
            if (CutListener != null) {
                // The quantity can drop to zero but not below. From 1 the difference is 0, so the
                // quantity becomes 0. From 0 the difference is -1, which fails the check, so
                // nothing changes.
                if (DoubleMath.sub(Double.parseDouble(tv_num.getText().toString().trim()), 1) >= 0) {
                    tv_num.setText(String.valueOf(DoubleMath.sub(Double.parseDouble(tv_num.getText().toString().trim()), 1)));
                }
            }
        }
    }


    public interface OnCancelListener {
        //Dialog dialog为下面一个方法的形参，使用时不用实例化Dialog
        void onCancel(Dialog dialog);
    }

    /**
     * Receives the dialog and the quantity parsed from tv_num at the moment confirm was pressed.
     */
    public interface OnConfirmListener {
        void onConfirm(Dialog dialog, double Num);
    }

    /**
     * Setting an add or cut listener is what enables the matching quantity area in onClick.
     */
    public interface OnAddListener {
        void onAdd(Dialog dialog);
    }

    public interface OnCutListener {
        void onCut(Dialog dialog);
    }

}
