/*
 * Shows the activity_user_member__recharge_activity layout on a BaseActivity and adds no behaviour
 * of its own.
 */
package com.garsatro;

import android.os.Bundle;

import com.obvidex.lib_base.BaseActivity;

public class user_member__recharge_activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_member__recharge_activity);
    }
}
