/*
 * Drives a resend-code TextView through a countdown: each tick disables clicks and shows the
 * remaining whole seconds, and the finish restores clicks and a request-again label.
 */
package com.garsatro.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mtextview;

    /**
     * @param textView          验证码对应的TextView
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mtextview = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mtextview.setClickable(false);
        // Integer division truncates, so 4,900 ms left shows 4.
        mtextview.setText(millisUntilFinished / 1000 + "秒后可重新发送");
    }

    @Override
    public void onFinish() {
        mtextview.setClickable(true);
        mtextview.setText("重新获取验证码");
    }

}
