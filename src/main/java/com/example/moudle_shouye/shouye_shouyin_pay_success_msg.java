/*
 * Shows the activity_shouye_shouyin_pay_success_msg layout and nothing else; it reads no extras
 * and registers no listeners.
 */
package com.example.moudle_shouye;

import android.os.Bundle;

import com.obvidex.lib_base.BaseActivity;

public class shouye_shouyin_pay_success_msg extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_pay_success_msg);
    }
}
