/*
 * Shows the account's available balance and opens the withdraw, bill, bank card and withdrawal
 * record screens. onCreate reads the stored Token, registers for EventBus and asks Wode_Servise
 * for the home figures. The reply reaches onFinancialManagement_Home_Msg, which fills
 * tv_availableCash on success or reports the failure. Navigation goes through ARouter paths, and
 * three of the four entries first need GetOperatingAuth to return 1 for their permission string.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.div;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_caiwu_main extends BaseActivity implements View.OnClickListener {
private TextView bt_withdraw,tv_availableCash;
private RelativeLayout bt_myBill,bt_myBankCard,bt_withdrawRecord;
    private String Token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_main);
        // Registered before the request below so its reply, whenever posted, finds this
        // subscriber.
        EventBus.getDefault().register(this);
        setTitle("财务管理");
        SharedPreferences sharedParam = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Null when no Token was stored; it is passed on unchanged.
        Token = sharedParam.getString("Token",null);
        Wode_Servise.FinancialManagement_Home_Msg(this,Token);
        initView();
    }
    private void initView(){
        tv_availableCash=(TextView)findViewById(R.id.tv_availableCash);
        bt_withdraw=(TextView) findViewById(R.id.bt_withdraw);
        bt_withdraw.setOnClickListener(this);
        bt_myBill=(RelativeLayout)findViewById(R.id.bt_myBill);
        bt_myBill.setOnClickListener(this);
        bt_myBankCard=(RelativeLayout)findViewById(R.id.bt_myBankCard);
        bt_myBankCard.setOnClickListener(this);
        bt_withdrawRecord=(RelativeLayout)findViewById(R.id.bt_withdrawRecord);
        bt_withdrawRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // For withdraw, bill and bank card, any result other than 1 from GetOperatingAuth ends the
        // click with no navigation. The withdrawal record entry opens without a check.
        if(id==R.id.bt_withdraw){
                if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title121))==1){
                    ARouter.getInstance().build("/wode/caiwu/withdraw/main").navigation();
                }
        }else if(id==R.id.bt_myBill){
                if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title136))==1){
                    ARouter.getInstance().build("/wode/caiwu/bill").navigation();
                }
        }else if(id==R.id.bt_myBankCard){
                if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title120))==1){
                    ARouter.getInstance().build("/wode/caiwu/bankcard/list").navigation();
                }
        }else if(id==R.id.bt_withdrawRecord){
                    ARouter.getInstance().build("/wode/withdraw/record").navigation();
        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_Home_Msg(JSONObject data){
        try {
            // Every JSONObject posted on EventBus arrives here, so code_name selects only the home
            // figures reply. An object without code_name throws and lands in the catch.
            if(data.getString("code_name").equals("FinancialManagement_Home_Msg")){
                int code=data.getInt("code");
                // Code 1 fills the balance, 0 shows the server's msg, 404 a no-network message,
                // and any other code goes to UserCodeMsgToPage.
                if(code==1){
                    JSONObject jsonObject = data.getJSONObject("data");
                    // balance is read as a long from the data object; div.div receives it with
                    // 100.0 and 2, and its result is shown as text.
                    tv_availableCash.setText(String.valueOf(div.div(jsonObject.getLong("balance"), 100.0, 2)));
                }else if(code==0){
                    Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(wode_caiwu_main.this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
