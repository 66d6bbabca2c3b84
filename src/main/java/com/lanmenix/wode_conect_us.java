/*
 * Shows the contact layout under the title "联系我们". Everything else comes from BaseActivity.
 */
package com.lanmenix;

import android.os.Bundle;

import com.obvidex.lib_base.BaseActivity;

public class wode_conect_us extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_conect_us);

        setTitle("联系我们");
    }
}
