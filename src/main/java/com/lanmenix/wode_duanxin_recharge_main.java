/*
 * Lets the user buy SMS credits: it shows the current count, previews a price while the count is
 * typed, and on confirm validates the input and sends an SMS_Recharge request with the amount and
 * payment type. The reply returns as a JSONObject over EventBus. For WeChat (type 4) it builds a
 * PayReq from the returned fields for the WeChat SDK. For Alipay (type 3) it runs PayTask.payV2 on
 * a new thread and hands the result to mHandler, which parses it with PayResult and shows a toast
 * on the main thread.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_duanxin_recharge_main extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the smsNum Intent extra by ARouter injection and shown as the current count in
     * initView.
     */
    int smsNum;

    private TextView tv_SMSNum,tv_price;
    private RelativeLayout bt_alipay;
    private ImageView img_alipayChoose;
    private RelativeLayout bt_wechatpay;
    private ImageView img_wechatpayChoose;
    private Button bt_queren;
    private EditText et_SMSNum;
    /**
     * Set on confirm as the typed count times 10; for example, 30 messages give 300.
     */
    private int amount = 0;  //计算后总金额
    /**
     * Stays 0 until a payment button is tapped, and NotNull rejects 0, so a sent request carries 3
     * or 4.
     */
    private int type = 0;  /*类型：
            3支付宝APP支付
            4微信APP支付*/
    private int platform = 1;
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_recharge_main);
        EventBus.getDefault().register(this);
        // Injection runs before initView so that smsNum already holds the extra when its text is
        // set.
        ARouter.getInstance().inject(this);

        setTitle("短信充值");
        isShowRightView("充值记录", true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                ARouter.getInstance().build("/wode/duanxin/recharge/record").navigation();
            }
        });
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        // May be null when no token was saved; it is passed unchanged to the recharge request.
        Token = sp.getString("Token", null);
        initView();
    }

    private void initView() {
        tv_SMSNum = findViewById(R.id.tv_SMSNum);
        tv_price = findViewById(R.id.tv_price);

        img_alipayChoose = findViewById(R.id.img_alipayChoose);
        bt_alipay = findViewById(R.id.bt_alipay);
        bt_alipay.setOnClickListener(this);

        img_wechatpayChoose = findViewById(R.id.img_wechatpayChoose);
        bt_wechatpay = findViewById(R.id.bt_wechatpay);
        bt_wechatpay.setOnClickListener(this);

        bt_queren = findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);

        et_SMSNum = findViewById(R.id.et_SMSNum);

        tv_SMSNum.setText(smsNum + "条");

        et_SMSNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty entry updates the preview, which is the count times 0.1; for
                // example, 10 shows ￥1.0. Clearing the field leaves the last price shown.
                if (et_SMSNum.getText().toString().trim() != null && !et_SMSNum.getText().toString().trim().equals("")) {
                    tv_price.setText("￥" + Integer.parseInt(et_SMSNum.getText().toString().trim()) * 0.1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_alipay) {
            //支付宝支付
            type = 3;
            // Both markers are set together so only the chosen method appears selected.
            img_alipayChoose.setSelected(true);
            img_wechatpayChoose.setSelected(false);
        } else if (id == R.id.bt_wechatpay) {
            //微信支付
            type = 4;
            img_alipayChoose.setSelected(false);
            img_wechatpayChoose.setSelected(true);
        } else if (id == R.id.bt_queren) {
            //确认支付
            if (NotNull()) {
                // NotNull has already required a non-empty count that is a multiple of 10; for
                // example, 20 messages give amount 200.
                amount = Integer.parseInt(et_SMSNum.getText().toString().trim()) * 10;
                Wode_Servise.SMS_Recharge(wode_duanxin_recharge_main.this, amount, type, 1, Token);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: an empty count, then no
     * payment type, then a count not divisible by 10. For example, 25 leaves remainder 5 and is
     * rejected.
     */
    private boolean NotNull() {
        if (TextUtils.isEmpty(et_SMSNum.getText().toString().trim())) {
            ShowToast("请输入需充值的短信条数");
            return false;
        }
        if (type == 0) {
            ShowToast("请选择付款类型");
            return false;
        }

        if (Integer.parseInt(et_SMSNum.getText().toString().trim()) % 10 != 0) {
            ShowToast("只能充值以10为倍数的短信数量条数");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the bus stops delivering replies to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Recharge(JSONObject o) {
        try {
            // The bus delivers every posted JSONObject here, so only replies named SMS_Recharge
            // are handled.
            if (o.getString("code_name").equals("SMS_Recharge")) {
                if (o.getInt("code") == 1) {
                    // The branch follows the type field as it stands when the reply arrives.
                    if (type == 4) {
                        //微信支付
                        JSONObject wechatObj = o.getJSONObject("msg");
                        PayReq req = new PayReq();
                        req.appId = wechatObj.getString("appid");
                        req.partnerId = wechatObj.getString("partnerid");
                        req.nonceStr = wechatObj.getString("noncestr");
                        req.sign = wechatObj.getString("sign");
                        req.prepayId = wechatObj.getString("prepayid");
                        // The server sends timestamp as a number, while PayReq takes it as a
                        // string.
                        req.timeStamp = String.valueOf(wechatObj.getInt("timestamp"));
                        req.packageValue = "Sign=WXPay";
                        // The API object is created with the appid from the reply, the same value
                        // placed in the request.
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wechatObj.getString("appid"), true);
                        // 调用api接口，发起支付
                        msgApi.sendReq(req);
                    } else if (type == 3) {
                        //支付宝支付
                        final String orderInfo = o.getString("msg"); //订单信息

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(wode_duanxin_recharge_main.this);  //支付宝支付
                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // this separate thread. The result map is then posted to mHandler
                                // so the toast is shown on the main thread.
                                Map<String, String> result = alipay.payV2(orderInfo, true);    //开始支付
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else if (o.getInt("code") == 0) {
                    // Code 0 shows the server message and 404 shows a not-connected notice, and
                    // both close the activity; other codes go to User_Servise.UserCodeMsgToPage
                    // without closing it.
                    Toast.makeText(wode_duanxin_recharge_main.this, o.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (o.getInt("code") == 404) {
                    Toast.makeText(wode_duanxin_recharge_main.this, "网络未连接", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    //其他状态码
                    User_Servise.UserCodeMsgToPage(this, o.getInt("code"), wode_duanxin_recharge_main.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Message code that mHandler checks to recognise an Alipay result.
     */
    private int SDK_PAY_FLAG = 3;
    /**
     * Created on the main thread along with the activity, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // Message.obj is an Object, so the map from payV2 is cast back unchecked.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultStatus = payResult.getResultStatus();  //具体错误码具体解析

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(wode_duanxin_recharge_main.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(wode_duanxin_recharge_main.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Holds the three entries the Alipay result map may carry. A null map leaves all of them null,
     * and keys other than resultStatus, result and memo are ignored.
     */
    public class PayResult {     //支付结果
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            // Formats the three values as resultStatus={...};memo={...};result={...}, printing
            // null for any missing entry.
            return "resultStatus={" + resultStatus + "};memo={"
                    + memo + "};result={" + result + "}";
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }
}
