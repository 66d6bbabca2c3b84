/*
 * Adds no behaviour of its own: it only passes the context and theme to SignOutDialog, so all
 * layout, button and listener handling comes from there.
 */
package com.example.moudle_shouye.CunChaAdapter;

import android.content.Context;

import com.obvidex.lib_icon.Dialog.SignOutDialog;

/**
 * 取出方式Dialog：即两个按钮的SignOutDialog，左按钮（setCancel）为部分取出，右按钮（setConfirm）为全部取出。
 * 按钮不自己关闭对话框，由监听决定；文字和监听要在第一次 show() 之前设置。
 */
public class CunChaMsgOutDialog extends SignOutDialog {

    //主题
    public CunChaMsgOutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
