/*
 * Drives a verification-code TextView from a countdown: while ticking it is disabled and shows the
 * seconds left, and when finished it is clickable again with a resend prompt.
 */
package com.obvidex.lib_icon.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mtextview;
    public CountDownTimerUtils ( TextView textView,long millisInFuture,long countDownInterval){
        super(millisInFuture,countDownInterval);
        this.mtextview = textView;
    }
    @Override
    public void onFinish() {
        mtextview.setClickable(true);
        mtextview.setText("重新获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mtextview.setClickable(false);
        // Integer division floors the value, so 59999 ms left shows 59.
        mtextview.setText("" + millisUntilFinished / 1000 +"秒后可重新发送");
    }
}
