/*
 * Shows the privacy policy layout under the "隐私政策" title; it has no listeners, state or routing
 * arguments.
 */
package com.lanmenix;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvidex.lib_base.BaseActivity;

/**
 * @Description: 隐私政策
 */
@Route(path="/wode/about/privacy/policy")
public class wode_about_privacy_Policy extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_about_privacy__policy);
        setTitle("隐私政策");
    }
}
