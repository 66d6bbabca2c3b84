/*
 * Repayment screen for a customer's outstanding debt, either on a checkout order (status 1) or on
 * a tea-seat reservation (status 2). onCreate registers with EventBus, injects the routing extras,
 * fills the view and requests the customer's details; the details reply updates the balance
 * labels. The four payment rows toggle icon selection, and onClick turns the current combination
 * into the code held in type. Confirm sends the entered amount with that type to one of two
 * repayment calls. Each call's reply comes back as a JSONObject event, filtered by code_name,
 * which opens the pay page or the success page depending on "url" and then closes this screen.
 */
package com.example.moudle_shouye.ui.Debt;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.R;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DebtRepaymentMain extends BaseActivity implements View.OnClickListener{
    int status;//订单类型 1 结账  2 茶位
    /**
     * Used only when status is 1: it is sent as "order_id" and returned as ReservationId.
     */
    int order_id;
    String order_no;
    /**
     * Used only when status is 2: it is sent as "reserve_id" and returned as ReservationId.
     */
    int reserve_id;
    int customerId;//客户id
    /**
     * Shown in initView through Count_Servise.LongToStringDivisionHundredDeleteScientificNotation.
     */
    long arrearsAmount;//欠款金额

    private TextView tv_person,tv_outstandingPrice,tv_balance,tv_handselBalance,tv_confirm;
    private EditText et_repaymentPrice;
    private RelativeLayout layout_balancePay,layout_cashPay,layout_aliPay,layout_weChatPay;
    private ImageView img_balancePay,img_cashPay,img_aliPay,img_weChatPay;
    //支付方式 0  未选择  1 余额  2现金 3 支付宝  4 微信  5 混合支付(余额+现金) 6 混合支付(余额+支付宝) 7  混合支付(余额+微信)
    private int type,platform = 1;
    /**
     * Set on each confirm from the trimmed text in et_repaymentPrice, using
     * Count_Servise.StringToLongMultiplyHundred.
     */
    private long amount;//付款金额
    /**
     * Never changed in this class; it is sent as "info" in both repayment requests.
     */
    private String info = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debt_repayment_main);
        EventBus.getDefault().register(this);
        // Must run before initView, which displays arrearsAmount, and before the details request,
        // which passes customerId.
        ARouter.getInstance().inject(this);
        setTitle("还款");

        initView();

        //获取客户单条信息详情
        Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(DebtRepaymentMain.this, customerId);

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event handler touches the views while the
        // activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    private void initView(){
        tv_person = (TextView) findViewById(R.id.tv_person);
        et_repaymentPrice = (EditText) findViewById(R.id.et_repaymentPrice);
        tv_outstandingPrice = (TextView) findViewById(R.id.tv_outstandingPrice);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_handselBalance = (TextView) findViewById(R.id.tv_handselBalance);
        img_balancePay = (ImageView) findViewById(R.id.img_balancePay);
        layout_balancePay = (RelativeLayout) findViewById(R.id.layout_balancePay);
        layout_balancePay.setOnClickListener(this);
        img_cashPay = (ImageView) findViewById(R.id.img_cashPay);
        layout_cashPay = (RelativeLayout) findViewById(R.id.layout_cashPay);
        layout_cashPay.setOnClickListener(this);
        img_aliPay = (ImageView) findViewById(R.id.img_aliPay);
        layout_aliPay = (RelativeLayout) findViewById(R.id.layout_aliPay);
        layout_aliPay.setOnClickListener(this);
        img_weChatPay = (ImageView) findViewById(R.id.img_weChatPay);
        layout_weChatPay = (RelativeLayout) findViewById(R.id.layout_weChatPay);
        layout_weChatPay.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        et_repaymentPrice.setFilters(new InputFilter[]{ lengthFilter });

        tv_person.setText(Common_Servise.GetRealName(DebtRepaymentMain.this));//负责人
        // Shows the injected arrearsAmount. The label is set once and is not refreshed after
        // repayment.
        tv_outstandingPrice.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(arrearsAmount));//欠款金额
    }

    /**
     * Balance can be combined with at most one of cash, Alipay and WeChat, because those three
     * clear each other through onPayType. Example: balance alone gives type 1; tapping cash keeps
     * balance and gives type 5; tapping balance again deselects it and leaves type 2; tapping
     * WeChat then clears cash and gives type 4.
     */
    @Override
    public void onClick(View v) {
        // Toggling balance leaves the other icons as they are and recomputes type from whichever
        // non-balance icon is selected. Since at most one of them is selected, the order of the
        // checks does not change the result.
        if (v.getId() == R.id.layout_balancePay) {//余额支付
            if (img_balancePay.isSelected()) {
                img_balancePay.setSelected(false);
                if (img_cashPay.isSelected()) {
                    type = 2;
                }
                else if (img_aliPay.isSelected()) {
                    type = 3;
                }
                else if (img_weChatPay.isSelected()) {
                    type = 4;
                }
                else {
                    type = 0;
                }
            }
            else {
                img_balancePay.setSelected(true);
                if (img_cashPay.isSelected()) {
                    type = 5;
                }
                else if (img_aliPay.isSelected()) {
                    type = 6;
                }
                else if (img_weChatPay.isSelected()) {
                    type = 7;
                }
                else {
                    type = 1;
                }
            }
        }
        else if (v.getId() == R.id.layout_cashPay) {//现金支付
            if (img_cashPay.isSelected()) {
                img_cashPay.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                }
                else {
                    type = 0;
                }
            }
            else {
                // Clears the other non-balance icons before this one is selected; reversing the
                // two calls would clear the icon just chosen.
                onPayType();
                img_cashPay.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 5;
                }
                else {
                    type = 2;
                }
            }
        }
        else if (v.getId() == R.id.layout_aliPay) {//支付宝支付
            if (img_aliPay.isSelected()) {
                img_aliPay.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                }
                else {
                    type = 0;
                }
            }
            else {
                onPayType();
                img_aliPay.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 6;
                }
                else {
                    type = 3;
                }
            }
        }
        else if (v.getId() == R.id.layout_weChatPay) {//微信支付
            if (img_weChatPay.isSelected()) {
                img_weChatPay.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                }
                else {
                    type = 0;
                }
            }
            else {
                onPayType();
                img_weChatPay.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 7;
                }
                else {
                    type = 4;
                }
            }
        }
        else if (v.getId() == R.id.tv_confirm) {//确定
            // Only checks that an amount was typed; type is sent as it stands.
            if(onCheckData()) {
                //还款金额
                amount = Count_Servise.StringToLongMultiplyHundred(et_repaymentPrice.getText().toString().trim());

                // status picks the endpoint. Any value other than 1 or 2 sends no request.
                if(status == 1) {//订单
                    //提交订单-欠款归还
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", type);
                        jsonObject.put("order_id", order_id);//订单ID
                        jsonObject.put("amount", amount);//还款金额
                        jsonObject.put("customer_id", customerId);//客户id
                        jsonObject.put("platform", platform);//平台
                        jsonObject.put("info", info);//信息
                        // The result arrives later as an event with code_name
                        // "CheckOutDebtRepayment", handled by onCheckOutDebtRepayment.
                        Home_Servise.CheckOutDebtRepayment(DebtRepaymentMain.this, jsonObject);//提交订单-欠款归还
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if(status == 2){//茶位
                    //欠款归还-茶位
                    JSONObject jsonObject2 = new JSONObject();
                    try {
                        jsonObject2.put("type", type);
                        jsonObject2.put("reserve_id", reserve_id);//预约ID
                        jsonObject2.put("amount", amount);//还款金额
                        jsonObject2.put("customer_id", customerId);//客户id
                        jsonObject2.put("platform", platform);//平台
                        jsonObject2.put("info", info);//信息
                        // The result arrives later as an event with code_name
                        // "TeaRoomDebtRepayment", handled by onTeaRoomDebtRepayment.
                        Home_Servise.TeaRoomDebtRepayment(DebtRepaymentMain.this, jsonObject2);//欠款归还-茶位
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * Clears only cash, Alipay and WeChat and leaves balance untouched, which is what lets balance
     * combine with one of them.
     */
    private void onPayType(){
        img_cashPay.setSelected(false);
        img_aliPay.setSelected(false);
        img_weChatPay.setSelected(false);
    }

    /**
     * Whitespace-only input counts as empty because of the trim. The number format is not checked
     * here.
     */
    private boolean onCheckData(){
        if(TextUtils.isEmpty(et_repaymentPrice.getText().toString().trim())){
            ShowToast("请输入还款金额");
            return false;
        }
        return true;
    }


    /**
     * All three subscribers in this class receive every JSONObject event, and each acts only on
     * its own code_name. An event without "code_name" throws JSONException, which the catch prints
     * and ignores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOutDebtRepayment(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("CheckOutDebtRepayment")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    // When url is 1, the pay page opens with payUrl taken from the reply's "msg",
                    // the reply's order_no and the current type. When url is 0, the success page
                    // opens. Any other value opens nothing, but the screen still finishes below.
                    if(jsonObject.getInt("url") == 1){//有链接
                        Date date = new Date(System.currentTimeMillis());
                        // payNum comes from the reply's "amount", not from the local amount field,
                        // and ReservationId carries order_id as a string.
                        ARouter.getInstance().build("/shouye/shouyin/pay/main")
                                .withString("payNum", String.valueOf(jsonObject.getLong("amount")))
                                .withString("payTime", simpleDateFormat.format(date))
                                .withString("ReservationId", String.valueOf(order_id))
                                .withInt("payType",type)
                                .withString("payUrl",jsonObject.getString("msg"))
                                .withString("order_no", jsonObject.getString("order_no"))
                                .withString("WhereCome", "DebtRepaymentMain")
                                .navigation();
                    }
                    else if(jsonObject.getInt("url") == 0){//无链接
                        Date date = new Date(System.currentTimeMillis());
                        ARouter.getInstance().build("/shouye/shouyin/pay/success")
                                .withString("payNum", String.valueOf(jsonObject.getLong("amount")))
                                .withString("payTime", simpleDateFormat.format(date))
                                .withString("ReservationId", String.valueOf(order_id))
                                .withString("WhereCome", "DebtRepaymentMain")
                                .navigation();
                    }

                    // Runs after either navigation, so this screen leaves the back stack once the
                    // repayment is accepted.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(DebtRepaymentMain.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(DebtRepaymentMain.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 1, 0 and 404 are passed to User_Servise.UserCodeMsgToPage,
                    // the same as in the other two handlers.
                    User_Servise.UserCodeMsgToPage(DebtRepaymentMain.this, code, DebtRepaymentMain.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors onCheckOutDebtRepayment for tea-seat repayments; only the code_name filter and the
     * id passed as ReservationId differ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoomDebtRepayment(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("TeaRoomDebtRepayment")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    // Same url rule as for orders: 1 opens the pay page with the reply's msg as
                    // payUrl, and 0 opens the success page.
                    if(jsonObject.getInt("url") == 1){//有链接
                        Date date = new Date(System.currentTimeMillis());
                        // ReservationId carries reserve_id here.
                        ARouter.getInstance().build("/shouye/shouyin/pay/main")
                                .withString("payNum", String.valueOf(jsonObject.getLong("amount")))
                                .withString("payTime", simpleDateFormat.format(date))
                                .withString("ReservationId", String.valueOf(reserve_id))
                                .withInt("payType",type)
                                .withString("payUrl",jsonObject.getString("msg"))
                                .withString("order_no", jsonObject.getString("order_no"))
                                .withString("WhereCome", "DebtRepaymentMain")
                                .navigation();
                    }
                    else if(jsonObject.getInt("url") == 0){//无链接
                        Date date = new Date(System.currentTimeMillis());
                        ARouter.getInstance().build("/shouye/shouyin/pay/success")
                                .withString("payNum", String.valueOf(jsonObject.getLong("amount")))
                                .withString("payTime", simpleDateFormat.format(date))
                                .withString("ReservationId", String.valueOf(reserve_id))
                                .withString("WhereCome", "DebtRepaymentMain")
                                .navigation();
                    }

                    // Finishes even when url matches neither 1 nor 0.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(DebtRepaymentMain.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(DebtRepaymentMain.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(DebtRepaymentMain.this, code, DebtRepaymentMain.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the balance labels from the customer details requested in onCreate. Store balance type
     * 0 shows the gift balance with no note, 1 adds a current-store-only note and 2 adds an
     * all-stores note; any other value leaves both labels unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_dantiao_Xiangqing(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("Kehu_Guanli_dantiao_Xiangqing")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    // Despite its name, array holds the "data" object, which must contain
                    // "balance" and "handsel_balance".
                    JSONObject array = jsonObject.getJSONObject("data");
                    if(Common_Servise.GetStoreBalanceType(DebtRepaymentMain.this) == 0){
                        // Every branch appends "+" after the balance; only the gift-balance suffix
                        // differs between them.
                        tv_balance.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(array.getLong("balance")) + "+");//余额
                        tv_handselBalance.setText("￥" + Count_Servise.LongToDoubleDivisionHundred(array.getLong("handsel_balance")));//赠送余额
                    }
                    else if(Common_Servise.GetStoreBalanceType(DebtRepaymentMain.this) == 1){
                        tv_balance.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(array.getLong("balance")) + "+");//余额
                        tv_handselBalance.setText("￥" + Count_Servise.LongToDoubleDivisionHundred(array.getLong("handsel_balance")) + "(仅当前门店使用)");//赠送余额
                    }
                    else if(Common_Servise.GetStoreBalanceType(DebtRepaymentMain.this) == 2){
                        tv_balance.setText("¥" + Count_Servise.LongToDoubleDivisionHundred(array.getLong("balance")) + "+");//余额
                        tv_handselBalance.setText("￥" + Count_Servise.LongToDoubleDivisionHundred(array.getLong("handsel_balance")) + "(所有门店通用)");//赠送余额
                    }

                } else if (code == 0) {
                    Toast.makeText(DebtRepaymentMain.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(DebtRepaymentMain.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(DebtRepaymentMain.this, code, DebtRepaymentMain.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
