/*
 * Entry screen for withdrawals titled "提现", with three buttons. The Alipay and WeChat buttons open
 * the same route, told apart by withdrawType 3 or 4, and the bank-card button opens the card list,
 * where choosing a card leads on to the bank-card withdraw screen. The stored Token is read into a
 * field during onCreate.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;

public class wode_caiwu_withdraw_main extends BaseActivity  implements  View.OnClickListener {

    private RelativeLayout bt_bankCardAccount,bt_wechatAccount,bt_alipayAccount;

    private String Token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_withdraw_main);

        initView();

        setTitle("提现");
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);

    }

    private void initView() {

        bt_alipayAccount=findViewById(R.id.bt_alipayAccount);
        bt_alipayAccount.setOnClickListener(this);
        bt_wechatAccount=findViewById(R.id.bt_wechatAccount);
        bt_wechatAccount.setOnClickListener(this);
        bt_bankCardAccount=findViewById(R.id.bt_bankCardAccount);
        bt_bankCardAccount.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The Alipay button passes 3 and the WeChat button passes 4 to the same route, so the
        // target screen tells the two apart only by withdrawType.
        if (id == R.id.bt_alipayAccount) {
                ARouter.getInstance()
                        .build("/wode/caiwu/withdraw/alipay/main")
                        .withInt("withdrawType",3)
                        .navigation();
        } else if (id == R.id.bt_wechatAccount) {
                ARouter.getInstance()
                        .build("/wode/caiwu/withdraw/alipay/main")
                        .withInt("withdrawType",4)
                        .navigation();
        } else if (id == R.id.bt_bankCardAccount) {
                ARouter.getInstance()
                        .build("/wode/caiwu/withdraw/bankcardchoose")
                        .navigation();
        }
    }


}
