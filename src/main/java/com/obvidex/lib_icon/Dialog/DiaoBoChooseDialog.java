/*
 * Offers two choices in a dialog at 80% of the screen width. Tapping one of two layout rows hands
 * this dialog to the listener for that row, and the listener decides whether to dismiss it. Both
 * listeners should be set before the user can tap, because onClick calls them without a null
 * check.
 */
package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.obvidex.lib_icon.R;

public class DiaoBoChooseDialog extends Dialog implements View.OnClickListener {
    public interface OnDiaoRuListener {
        void onDiaoRu(Dialog dialog);
    }

    public interface OnDiaoChuListener {
        void onDiaoChu(Dialog dialog);
    }
    private Context context;
    private RelativeLayout layout_diaochu;
    private RelativeLayout layout_diaoru;

    private OnDiaoRuListener DiaoRuListener;
    private OnDiaoChuListener DiaoChuListener;

    public DiaoBoChooseDialog(@NonNull Context context) {
        super(context);
    }

    public DiaoBoChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stored for the layout_diaoru row and only read when that row is tapped.
     */
    public void setDiaoRu(OnDiaoRuListener diaoRuListener) {
        this.DiaoRuListener = diaoRuListener;
    }

    /**
     * Stored for the layout_diaochu row and only read when that row is tapped.
     */
    public void setDiaoChu(OnDiaoChuListener diaoChuListener) {
        this.DiaoChuListener = diaoChuListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_diaobo_choose_rukuchuru);
        //根据手机屏幕自动调节宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        layoutParams.width = (int) (size.x * 0.8);
        getWindow().setAttributes(layoutParams);

        // This dialog is the click handler for both rows, and onClick tells them apart by view id.
        layout_diaochu = (RelativeLayout) findViewById(R.id.layout_diaochu);
        layout_diaochu.setOnClickListener(this);
        layout_diaoru = (RelativeLayout) findViewById(R.id.layout_diaoru);
        layout_diaoru.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // layout_diaochu goes to the DiaoChu listener and layout_diaoru to the DiaoRu listener. If
        // the listener for the tapped row was never set, the call throws NullPointerException.
        if (id == R.id.layout_diaochu) {
            DiaoChuListener.onDiaoChu(DiaoBoChooseDialog.this);
        } else if (id == R.id.layout_diaoru) {
            DiaoRuListener.onDiaoRu(DiaoBoChooseDialog.this);
        }
    }
}
