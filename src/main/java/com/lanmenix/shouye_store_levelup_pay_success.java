/*
 * Shows the layout for a completed level-up payment; it sets no title, takes no routing arguments
 * and has no listeners.
 */
package com.lanmenix;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvidex.lib_base.BaseActivity;

/**
 * @Description: 升级会员支付成功
 */
@Route(path="/wode/store/levelup/pay/success")
public class shouye_store_levelup_pay_success extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_store_levelup_pay_success);
    }
}
