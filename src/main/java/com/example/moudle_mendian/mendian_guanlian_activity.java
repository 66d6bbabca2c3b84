/*
 * Shows activity_mendian_guanlian_activity and adds no behavior of its own.
 */
package com.example.moudle_mendian;

import android.os.Bundle;

import com.obvidex.lib_base.BaseActivity;

public class mendian_guanlian_activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mendian_guanlian_activity);
    }

}
