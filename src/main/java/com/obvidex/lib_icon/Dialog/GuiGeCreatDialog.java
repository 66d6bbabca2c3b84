/*
 * Adds two alias setters that forward to InputTextDialog's setHint and setText, so the hint and
 * the prefilled name follow the parent's rule of being applied only in onCreate.
 */
package com.obvidex.lib_icon.Dialog;

import android.content.Context;

/**
 * 创建或编辑商品规格的Dailog：即输入一行文字的InputTextDialog，规格名称的提示为hint1，原名称为text1。
 */
public class GuiGeCreatDialog extends InputTextDialog {

    public GuiGeCreatDialog(Context context) {
        super(context);
    }

    //主题
    public GuiGeCreatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    //设置规格名称输入框提示
    public void setHint1(String hint1) {
        setHint(hint1);
    }

    //设置原有规格名称
    public void setText1(String text1) {
        setText(text1);
    }
}
