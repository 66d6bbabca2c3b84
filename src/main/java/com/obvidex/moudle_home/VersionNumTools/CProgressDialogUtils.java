/*
 * Shares one ProgressDialog across the whole process through a static field, so at most one such
 * dialog is tracked at a time. Every show overload ends in the four-argument method. That method
 * reuses the dialog when the calling Activity already owns it and only updates its message,
 * cancelable flag and listener. When a different Activity calls, it cancels the old dialog and
 * builds a new one. The cancel methods act only while the dialog is showing, and then clear the
 * field.
 */
package com.obvidex.moudle_home.VersionNumTools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 提供一个通用的转圈等待对话框 类
 *
 * 不支持多个进程在一个界面同时显示, 慎用
 * 当两个异步逻辑都需要显示手转圈,而实际业务逻辑上只需要出现一次的
 * 情况下使用.
 */

public class CProgressDialogUtils {

    private static final String TAG = CProgressDialogUtils.class.getSimpleName();

    /**
     * A non-null value records the current dialog; its owner Activity decides whether it is reused
     * or replaced.
     */
    private static ProgressDialog sCircleProgressDialog;

    /**
     * All members are static, so creating an instance is refused.
     */
    private CProgressDialogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showProgressDialog(Activity context) {
        // Overloads without a cancel listener make the dialog non-cancelable; overloads that take
        // one make it cancelable.
        showProgressDialog(context, "加载中", false, null);
    }

    public static void showProgressDialog(Activity context,
                                          DialogInterface.OnCancelListener onCancelListener) {
        showProgressDialog(context, "加载中", true, onCancelListener);
    }

    public static void showProgressDialog(Activity context, String message) {
        showProgressDialog(context, message, false, null);
    }

    public static void showProgressDialog(Activity context, String message,
                                          DialogInterface.OnCancelListener onCancelListener) {
        showProgressDialog(context, message, true, onCancelListener);
    }

    public static void showProgressDialog(Activity context, String message,
                                          boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        // A null or finishing Activity makes the call do nothing, so no dialog is attached to a
        // window that is going away.
        if (context == null || context.isFinishing()) {

        }else{
            if(sCircleProgressDialog == null){
                sCircleProgressDialog = new ProgressDialog(context);
                sCircleProgressDialog.setMessage(message);
                sCircleProgressDialog.setOwnerActivity(context);
                sCircleProgressDialog.setOnCancelListener(onCancelListener);
                sCircleProgressDialog.setCancelable(cancelable);
            }else{
                // When the same Activity calls again, the existing dialog is updated in place
                // rather than rebuilt.
                if(context.equals(sCircleProgressDialog.getOwnerActivity())){
                    sCircleProgressDialog.setMessage(message);
                    sCircleProgressDialog.setCancelable(cancelable);
                    sCircleProgressDialog.setOnCancelListener(onCancelListener);
                } else{
                    // This only cancels the old dialog if it is showing; in either case the field
                    // is overwritten on the next line.
                    cancelProgressDialog();
                    sCircleProgressDialog = new ProgressDialog(context);
                    sCircleProgressDialog.setMessage(message);
                    sCircleProgressDialog.setCancelable(cancelable);
                    sCircleProgressDialog.setOwnerActivity(context);
                    sCircleProgressDialog.setOnCancelListener(onCancelListener);
                }
            }
            // Repeated show calls while the dialog is visible just update it and do not call show
            // again.
            if(!sCircleProgressDialog.isShowing()){
                sCircleProgressDialog.show();
            }
        }


    }


    public static void cancelProgressDialog(Activity context) {

        // Owners are compared by reference. A dialog that is not showing is neither cancelled nor
        // cleared, so a later show call from the same Activity reuses it.
        if (sCircleProgressDialog != null && sCircleProgressDialog.isShowing()
                && sCircleProgressDialog.getOwnerActivity() == context) {
            sCircleProgressDialog.cancel();
            sCircleProgressDialog = null;
        }

    }


    public static void cancelProgressDialog() {

        // Unlike the overload above, this cancels the dialog whatever Activity owns it.
        if (sCircleProgressDialog != null && sCircleProgressDialog.isShowing()) {
            sCircleProgressDialog.cancel();
            sCircleProgressDialog = null;
        }

    }


}
