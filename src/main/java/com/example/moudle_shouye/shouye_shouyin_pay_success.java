/*
 * Confirms a finished payment. Injected extras fill in the amount and time, and WhereCome picks
 * which panels show. Settlement flows get an order-details button, customer recharge flows get the
 * recharge panel, and debt repayment retitles the page. The details button opens the matching
 * order page and closes this one. The print button sends order_no to the print call that matches
 * WhereCome. Print results come back as JSONObject events, which three subscribers split by
 * code_name and report with the same toasts.
 */
package com.example.moudle_shouye;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_shouyin_pay_success extends BaseActivity implements View.OnClickListener {

    private TextView tv_payNum ,tv_payTime ,tv_showPayMsg;
    private TextView tv_customerName ,tv_customerMobile ,tv_rechargeRule
            ,tv_rechargeType ,tv_rechargeNo ,tv_userName ,tv_title;
    private RelativeLayout layout_customerRecharge, layout_doubleButton;
    private TextView tv_printReceipt;
    
    /**
     * Filled by ARouter inject in onCreate; WhereCome selects the page's behaviour in both
     * initView and onClick.
     */
    String payNum;
    String payTime;
    String ReservationId;
    String customerName;
    String customerMobile;
    String rechargeRule;
    int rechargeType;
    String order_no;
    String WhereCome;
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_pay_success);
        // inject must precede initView, which reads every injected field.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);//绑定事件
        setTitle("支付成功");
        initView();

    }

    private void initView() {
        tv_payNum = findViewById(R.id.tv_payNum);
        tv_payTime = findViewById(R.id.tv_payTime);

        tv_showPayMsg = findViewById(R.id.tv_showPayMsg);
        tv_showPayMsg.setOnClickListener(this);


        tv_customerName = findViewById(R.id.tv_customerName);
        tv_customerMobile = findViewById(R.id.tv_customerMobile);
        tv_rechargeRule = findViewById(R.id.tv_rechargeRule);
        tv_rechargeType = findViewById(R.id.tv_rechargeType);
        tv_rechargeNo = findViewById(R.id.tv_rechargeNo);
        layout_customerRecharge = findViewById(R.id.layout_customerRecharge);

        tv_printReceipt = findViewById(R.id.tv_printReceipt);
        tv_printReceipt.setOnClickListener(this);

        layout_doubleButton = findViewById(R.id.layout_doubleButton);
        tv_userName = findViewById(R.id.tv_userName);
        tv_title = findViewById(R.id.tv_title);

        // The amount text is Count_Servise.StringToDoubleDivisionHundred applied to payNum, behind
        // a ¥ and a space.
        tv_payNum.setText("¥ " + String.valueOf(Count_Servise.StringToDoubleDivisionHundred(payNum)));
        tv_payTime.setText(payTime);
        // A switch on a null String throws NullPointerException, so callers must send WhereCome; a
        // value that matches no case leaves every view as the layout declares it.
        switch (WhereCome){
            case "shouye_shouyin_jiesuan_ziti_main":
                layout_customerRecharge.setVisibility(View.GONE);
                tv_showPayMsg.setVisibility(View.VISIBLE);
                break;

            // Both recharge entry points share this branch: the recharge panel replaces the
            // details button and is filled from the customer extras.
            case "customer_recharge_main":
            case "customer_recharge_record":
                layout_customerRecharge.setVisibility(View.VISIBLE);
                tv_showPayMsg.setVisibility(View.GONE);
                tv_customerName.setText(customerName);
                tv_customerMobile.setText(customerMobile);
                tv_rechargeRule.setText(rechargeRule);
                tv_userName.setText(userName);
                // rechargeType 2, 3 and 4 label cash, Alipay and WeChat payment; other values
                // leave the label unset.
                if(rechargeType==2) tv_rechargeType.setText("现金支付");
                else if(rechargeType==3) tv_rechargeType.setText("支付宝支付");
                else if(rechargeType==4) tv_rechargeType.setText("微信支付");
                tv_rechargeNo.setText(order_no);
                break;

            case "shouye_chashiyuyue_settlement":
                layout_customerRecharge.setVisibility(View.GONE);
                tv_showPayMsg.setVisibility(View.VISIBLE);
                break;

            // Debt repayment hides the button row and the recharge panel and relabels the title,
            // leaving tv_showPayMsg as the layout sets it.
            case "DebtRepaymentMain":
                layout_doubleButton.setVisibility(View.GONE);
                layout_customerRecharge.setVisibility(View.GONE);
                tv_title.setText("还款成功");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_showPayMsg) {
            // ReservationId must parse as an int for the shouye_shouyin_jiesuan_ziti_main flow,
            // where it is sent as orderId; the tea-room flow passes it on as a String.
            if(WhereCome.equals("shouye_shouyin_jiesuan_ziti_main")) {
                layout_customerRecharge.setVisibility(View.GONE);
                tv_showPayMsg.setVisibility(View.VISIBLE);
                ARouter.getInstance().build("/shouye/shouyin/dingdan/msg")
                        .withInt("orderId", Integer.parseInt(ReservationId))
                        .navigation();
            }else if(WhereCome.equals("shouye_chashiyuyue_settlement")) {
                layout_customerRecharge.setVisibility(View.GONE);
                tv_showPayMsg.setVisibility(View.VISIBLE);
                ARouter.getInstance().build("/shouye/chashiyuyue/ordermsg")
                        .withString("ReservationId", ReservationId)
                        .navigation();
            }
            // The page closes after any click on this button, including for WhereCome values that
            // open nothing.
            finish();
        } else if (id == R.id.tv_printReceipt) {
            // Each flow has its own print call for order_no; DebtRepaymentMain and unknown values
            // print nothing. The reply arrives through the subscribers below.
            switch (WhereCome){
                case "shouye_shouyin_jiesuan_ziti_main":
                    Home_Servise.CheckOutRecordPrint(this ,order_no);
                    break;
                case "shouye_chashiyuyue_settlement":
                    Home_Servise.TeaRoomRecordPrint(this ,order_no);
                    break;
                case "customer_recharge_main":
                case "customer_recharge_record":
                    Kehu_Servise.CustomerRechargePrint(this ,order_no);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops print replies from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every JSONObject event reaches all three subscribers, and each acts only on its own
     * code_name. code 1 shows a printing-in-progress toast, 0 shows the server's msg, 404 shows a
     * no-network toast, and any other code goes to User_Servise.UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerRechargePrint(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("CustomerRechargePrint")){
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    ShowToast("单据打印中，请稍等···");
                }else if(code ==0){
                    Toast.makeText(shouye_shouyin_pay_success.this , jsonObject.getString("msg") ,Toast.LENGTH_SHORT).show();
                }else if(code ==404){
                    Toast.makeText(shouye_shouyin_pay_success.this , "网络未连接" ,Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(shouye_shouyin_pay_success.this ,code ,shouye_shouyin_pay_success.this);
                }
            }
        } catch (JSONException e) {
            // A missing code, code_name or msg key is logged here and otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * Same handling as onCustomerRechargePrint, for TeaRoomRecordPrint replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoomRecordPrint(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("TeaRoomRecordPrint")){
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    ShowToast("单据打印中，请稍等···");
                }else if(code ==0){
                    Toast.makeText(shouye_shouyin_pay_success.this , jsonObject.getString("msg") ,Toast.LENGTH_SHORT).show();
                }else if(code ==404){
                    Toast.makeText(shouye_shouyin_pay_success.this , "网络未连接" ,Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(shouye_shouyin_pay_success.this ,code ,shouye_shouyin_pay_success.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling for CheckOutRecordPrint replies, which follow a print of a
     * shouye_shouyin_jiesuan_ziti_main order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTCheckOutRecordPrint(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("CheckOutRecordPrint")){
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    ShowToast("单据打印中，请稍等···");
                }else if(code ==0){
                    Toast.makeText(shouye_shouyin_pay_success.this , jsonObject.getString("msg") ,Toast.LENGTH_SHORT).show();
                }else if(code ==404){
                    Toast.makeText(shouye_shouyin_pay_success.this , "网络未连接" ,Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(shouye_shouyin_pay_success.this ,code ,shouye_shouyin_pay_success.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
