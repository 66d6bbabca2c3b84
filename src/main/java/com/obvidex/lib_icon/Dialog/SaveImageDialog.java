/*
 * Presents a save-image sheet pinned to the bottom of the window at full width. onCreate must
 * finish before any click arrives: it inflates the layout, reshapes the window and registers this
 * dialog as the click handler of both text views. onClick then tells the two views apart by id.
 */
package com.obvidex.lib_icon.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvidex.lib_icon.R;

/**
 * 长按图片后从底部弹出的Dailog：保存图片和取消。保存只把点击交给监听，由监听保存并关闭；
 * 取消直接关闭。
 */
public class SaveImageDialog extends Dialog implements View.OnClickListener {
    private TextView tv_save, tv_cancel;
    private OnConfirmListener confirmListener;

    public SaveImageDialog(Context context) {
        super(context);
    }

    //主题
    public SaveImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    //设置保存按钮
    public void setConfirm(OnConfirmListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_save_image);
        //从底部弹出，宽度填满
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        // MATCH_PARENT replaces the theme's default dialog width. The change only applies once the
        // attributes are written back with setAttributes.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);

        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_save.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_save) {
            // With no listener set, tapping save does nothing and the sheet stays open.
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        } else if (i == R.id.tv_cancel) {
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

}
