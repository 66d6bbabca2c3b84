/*
 * Final withdrawal step: shows the chosen payout method and the account through
 * MobileUtils.settingphone, loads the current balance, and sends a withdrawal of the shown amount.
 * onCreate injects the Intent extras, registers on EventBus and requests the home figures.
 * onFinancialManagement_Home_Msg then writes the balance into tv_moenyNum, tv_withdrawalBalance
 * and tv_realArrived. The withdraw button reads tv_moenyNum back, converts it to an integer amount
 * and calls BalanceWithdraw. Its reply in onBalanceWithdraw closes the screen on success or
 * reports the error.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.MobileUtils;
import com.obvidex.lib_base.tools.div;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/wode/caiwu/withdraw/alipay/step2")
public class wode_caiwu_withdraw_alipay_step2 extends BaseActivity implements View.OnClickListener {
    private TextView tv_withdrawalType,tv_alipayAccount,tv_moenyNum,tv_withdrawalBalance,tv_realArrived;
    private Button bt_withdraw;
    private ImageView img_withdrawalLogo;
    private String Token;
    @Autowired
    String realName;
    @Autowired
    String alipayAccount;
    /**
     * type, name, account, remark and amount are set from the injected values just before each
     * BalanceWithdraw call.
     */
    private int type;
    private String name;
    private String account;
    private String remark;
    private int amount;
    @Autowired
    int withdrawType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_withdraw_alipay_step2);
        // Injection comes before initView and before any click, since both read withdrawType and
        // alipayAccount, and the withdraw request also uses realName.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        setTitle("提现");
        SharedPreferences sharedParam = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedParam.getString("Token",null);
        Wode_Servise.FinancialManagement_Home_Msg(this,Token);
        initView();
    }
    private void initView(){
        tv_alipayAccount=(TextView) findViewById(R.id.tv_alipayAccount);
        tv_moenyNum=(TextView) findViewById(R.id.tv_moenyNum);
        tv_withdrawalBalance=(TextView) findViewById(R.id.tv_withdrawalBalance);
        bt_withdraw=(Button) findViewById(R.id.bt_withdraw);
        bt_withdraw.setOnClickListener(this);
        img_withdrawalLogo=(ImageView) findViewById(R.id.img_withdrawalLogo);
        tv_withdrawalType=(TextView) findViewById(R.id.tv_withdrawalType);
        tv_realArrived=(TextView) findViewById(R.id.tv_realArrived);
        // withdrawType 3 and 4 choose the logo and label; any other value leaves both as the
        // layout has them.
        if(withdrawType==3){
            img_withdrawalLogo.setBackgroundResource(R.drawable.zhifubaozhanghu);
            tv_withdrawalType.setText("支付宝账户");
        }else if(withdrawType==4){
            img_withdrawalLogo.setBackgroundResource(R.drawable.weixinzhifu);
            tv_withdrawalType.setText("微信账户");
        }
        tv_alipayAccount.setText(MobileUtils.settingphone(alipayAccount));

    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bt_withdraw){
                // amount in cents
                amount=(int)Math.round(Double.parseDouble(tv_moenyNum.getText().toString().trim())*100);
                type=withdrawType;
                account=alipayAccount;
                remark="";
                name=realName;
                Wode_Servise.BalanceWithdraw(this,amount,type,account,remark,name,Token);
        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceWithdraw(JSONObject data){
        try {
            // Both subscribers get every posted JSONObject, and code_name routes each reply to one
            // of them. A missing code_name throws into the catch.
            if(data.getString("code_name").equals("BalanceWithdraw")){
                int code=data.getInt("code");
                // Only code 1 closes the screen; for any other code the user stays here and can
                // press withdraw again.
                if(code==1){
                    Toast.makeText(this, "提现申请成功,1个工作日到账", Toast.LENGTH_SHORT).show();
                    finish();
                }else if(code==0){
                    Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(wode_caiwu_withdraw_alipay_step2.this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_Home_Msg(JSONObject data){
        try {
            if(data.getString("code_name").equals("FinancialManagement_Home_Msg")){
                int code=data.getInt("code");
                // Code 1 fills the figures, 0 shows msg, 404 a no-network message, and any other
                // code goes to UserCodeMsgToPage.
                if(code==1){
                    JSONObject jsonObject = data.getJSONObject("data");
                    // The same balance long feeds all three views, and tv_moenyNum is also the
                    // source of the amount sent on withdraw.
                    tv_moenyNum.setText(String.valueOf(div.div(jsonObject.getLong("balance"), 100.0, 2)));
                    tv_withdrawalBalance.setText(String.valueOf(div.div(jsonObject.getLong("balance"), 100.0, 2)));
                    // Worked case: if LongToDoubleDivisionHundred turns a balance of 10000 into
                    // 100.0, the product is 99.4. div.div then gets 99.4 with 1.0 and 2, and its
                    // result is shown with the 元 suffix.
                    tv_realArrived.setText("实际到账："+String.valueOf(div.div(Count_Servise.LongToDoubleDivisionHundred(jsonObject.getLong("balance"))*0.994, 1.0,2))+"元");
                }else if(code==0){
                    Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(wode_caiwu_withdraw_alipay_step2.this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
