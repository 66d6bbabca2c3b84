/*
 * Shows a dialog at 80% of the screen width that lists payment-type entries in a vertical
 * SwipeRecyclerView. The caller hands over the entries with setList before the dialog is first
 * shown, because onCreate reads the list once to build the adapter.
 */
package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvidex.lib_icon.R;
import com.obvidex.lib_icon.adapter.CheckOutOrderPayTypeAdapter;
import com.obvidex.lib_icon.adapter.CheckOutOrderPayTypeDataBase;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class CheckOutOrderPayTypeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private int type;
    /**
     * Starts as an empty list, so onCreate still has a list to pass to the adapter when setList is
     * never called.
     */
    private ArrayList<CheckOutOrderPayTypeDataBase> list = new ArrayList<>();
    private SwipeRecyclerView mSwipeRecyclerView;

    public CheckOutOrderPayTypeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context that onCreate later passes to the adapter and the
     * LinearLayoutManager.
     */
    public CheckOutOrderPayTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the list reference. The adapter is built from it once in onCreate, so calling this
     * after the first show does not reach the adapter already on screen.
     */
    public void setList(ArrayList<CheckOutOrderPayTypeDataBase> list) {
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checkout_order_paytype);
        //根据手机屏幕自动调节宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Example: a screen 1080 px wide gives a dialog width of (int)(1080 * 0.8) = 864 px.
        layoutParams.width = (int) (size.x * 0.8);
        getWindow().setAttributes(layoutParams);

        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);

        CheckOutOrderPayTypeAdapter adapter = new CheckOutOrderPayTypeAdapter(mContext, list);
        mSwipeRecyclerView.setAdapter(adapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }
}
