/*
 * First withdrawal step: collects a payout account and the real name, then passes both with
 * withdrawType to the step2 screen. withdrawType, injected from the Intent, picks the hint and
 * title for type 3 or 4. For any other value the layout's hint stays and the title set in onCreate
 * remains.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;

@Route(path = "/wode/caiwu/withdraw/alipay/main")
public class wode_caiwu_withdraw_alipay_main extends BaseActivity implements View.OnClickListener {
private Button bt_nextStep;
private EditText et_alipaiAccount,et_realName;
    private String Token;
    /**
     * Filled by ARouter.inject from the withdrawType Intent extra; 0 when the extra is absent.
     */
    @Autowired
    int withdrawType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_withdraw_alipay_main);
        // Injection must run before initView, which reads withdrawType to choose the hint and
        // title.
        ARouter.getInstance().inject(this);
        setTitle("提现到支付宝");
        SharedPreferences sharedParam = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedParam.getString("Token",null);
        initView();
    }
    private void initView(){
        et_alipaiAccount=(EditText) findViewById(R.id.et_alipaiAccount);
        bt_nextStep=(Button) findViewById(R.id.bt_nextStep);
        bt_nextStep.setOnClickListener(this);
        et_realName=(EditText) findViewById(R.id.et_realName);
            SpannableString ss = null;
            if(withdrawType==3){
                ss = new SpannableString("支付宝账户/手机号码");
                et_alipaiAccount.setHint(ss);
                setTitle("提现到支付宝");
            }else if(withdrawType==4){
                ss = new SpannableString("微信账户/手机号码");
                et_alipaiAccount.setHint(ss);
                setTitle("提现到微信");
            }


    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bt_nextStep){
            // Both fields are trimmed, so an input of only spaces counts as empty. The account is
            // checked first, so with both empty only the account prompt shows.
            if (et_alipaiAccount.getText().toString().trim() != null && !et_alipaiAccount.getText().toString().trim().equals("")) {
                if (et_realName.getText().toString().trim() != null && !et_realName.getText().toString().trim().equals("")) {
                    // The trimmed texts travel as the realName and alipayAccount extras, the names
                    // the step2 injector reads.
                    ARouter.getInstance().build("/wode/caiwu/withdraw/alipay/step2").withInt("withdrawType",withdrawType).withString("realName",et_realName.getText().toString().trim()).withString("alipayAccount",et_alipaiAccount.getText().toString().trim()).navigation();
                } else {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
