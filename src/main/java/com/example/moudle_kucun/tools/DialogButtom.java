/*
 * Inflates the dialog_shangpin_xuanze_rukudan layout without a parent view and keeps the result in
 * the view field.
 */
package com.example.moudle_kucun.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.moudle_kucun.R;

//商品选择入库单弹出对话框
public class DialogButtom {
    private View view;
    private Dialog dialog;
    public DialogButtom(Context context){
        view= LayoutInflater.from(context).inflate(R.layout.dialog_shangpin_xuanze_rukudan,null);

    }
}
