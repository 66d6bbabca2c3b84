/*
 * Checkout screen for a membership upgrade. It receives the chosen level, current level and price
 * through ARouter extras and lets the user choose WeChat or Alipay. The confirm button sends an
 * upgrade-recharge request through Wode_Servise. onStoreLevelRecharge receives the reply over
 * EventBus and launches the selected payment SDK with the returned data. Alipay runs on a worker
 * thread, and its result map is posted back through mHandler, which wraps it in PayResult to show
 * a success or failure toast.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.div;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 升级会员收银台
 */
@Route(path="/wode/store/levelup/pay")
public class shouye_store_levelup_pay extends BaseActivity implements View.OnClickListener {
    /*
     *  Description: ARouter 参数
     */
    @Autowired(name = "vip")
    int vip;
    /**
     * Both level fields default to 0 when their extras are missing.
     */
    @Autowired(name = "old_vip")
    int old_vip;
    /**
     * Shown by initView and sent unchanged to StoreLevelRecharge.
     */
    @Autowired(name = "price")
    long price;
    /*
     *  Description: 控件
     */
    private ImageView img_wechatchoose, img_alipaychoose;
    private TextView tv_price;
    private RelativeLayout bt_wechatpay, bt_alipay;
    private Button bt_queren;
    /*
     *  Description: 数据
     */
    private int type = 0;//0没选择，3支付宝，4微信
    private String Token;
    /**
     * Message code that handleMessage uses to recognise Alipay results; the worker thread sets
     * msg.what to this value.
     */
    private int SDK_PAY_FLAG = 3;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, which
     * is the main thread, so its toasts run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            if (msg.what == shouye_store_levelup_pay.this.SDK_PAY_FLAG) {
                // Only a resultStatus of exactly "9000" counts as success; a null status or any
                // other value shows the failure toast.
                if (TextUtils.equals(new PayResult((Map) msg.obj).getResultStatus(), "9000")) {
                    Toast.makeText(shouye_store_levelup_pay.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(shouye_store_levelup_pay.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_store_levelup_pay);
        EventBus.getDefault().register(this);
        // Injection must precede initView, because initView formats price for display.
        ARouter.getInstance().inject(this);
        initView();
        setTitle("收银台");
        //获取Token
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);
    }
    /*
     *  Description: 初始化
     */
    private void initView(){
        tv_price = findViewById(R.id.tv_price);
        img_wechatchoose = findViewById(R.id.img_wechatchoose);
        bt_wechatpay = findViewById(R.id.bt_wechatpay);
        bt_wechatpay.setOnClickListener(this);
        img_alipaychoose = findViewById(R.id.img_alipaychoose);
        bt_alipay = findViewById(R.id.bt_alipay);
        bt_alipay.setOnClickListener(this);
        bt_queren = findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        // Passes price, 100.00 and 2 to div.div and shows the result after a ¥ sign.
        tv_price.setText("¥"+div.div(price,100.00,2));
    }

    /*
     *  Description: 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_wechatpay) {
            // The WeChat and Alipay rows act as a radio pair: each click sets type and selects
            // only its own image.
            type = 4;
            img_alipaychoose.setSelected(false);
            img_wechatchoose.setSelected(true);
        } else if (v.getId() == R.id.bt_alipay) {
            type = 3;
            img_alipaychoose.setSelected(true);
            img_wechatchoose.setSelected(false);
        } else if (v.getId() == R.id.bt_queren) {//点击去支付，提交升级充值请求
            // type stays 0 until one of the payment rows is clicked.
            if (type == 0) {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            } else {
                // vip, old_vip, price and type go to the request unchanged, so type 3 or 4 also
                // tells the reply handler which SDK to start.
                Wode_Servise.StoreLevelRecharge(shouye_store_levelup_pay.this, vip, old_vip, price, type, 1, Common_Servise.GetStoreId(this));
            }
        }
    }
    /* description: 注销EventBus */
    @Override
    protected void onDestroy() {
        // Unregistering here stops the recharge reply from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /*
     *  Description: 升级充值请求返回，调起支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreLevelRecharge(JSONObject jsonObject_str){
        try {
            // Ignores bus events tagged with any other code_name, since every JSONObject posted
            // reaches this subscriber.
            if(jsonObject_str.getString("code_name").equals("StoreLevelRecharge")) {
                int code = jsonObject_str.getInt("code");
                if (code == 1) {
                    // finish() only schedules the close; the rest of this method still runs and
                    // launches payment with this activity as context.
                    finish();
                    if (type == 4) {
                        //调起微信支付
                        JSONObject jsonObject = jsonObject_str.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId = jsonObject.getString("appid");
                        request.partnerId = jsonObject.getString("partnerid");
                        request.nonceStr = jsonObject.getString("noncestr");
                        request.sign = jsonObject.getString("sign");
                        request.prepayId = jsonObject.getString("prepayid");
                        // The reply carries timestamp as an int, and PayReq expects a String.
                        request.timeStamp = String.valueOf(jsonObject.getInt("timestamp"));
                        // packageValue is the fixed "Sign=WXPay" string, not a value from the
                        // reply.
                        request.packageValue = "Sign=WXPay";
                        IWXAPI api = WXAPIFactory.createWXAPI(shouye_store_levelup_pay.this, jsonObject.getString("appid"), true);
                        api.sendReq(request);
                    } else if (type == 3) {//调起支付宝
                        // For Alipay, "data" is read as a single order string and passed whole to
                        // payV2.
                        final String orderInfo = jsonObject_str.getString("data");
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 runs on the worker thread started below, and its result
                                // map reaches the UI only through mHandler.
                                PayTask alipay = new PayTask(shouye_store_levelup_pay.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // A new thread is started for each successful reply, with no reuse.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else if(code==0){
                    // code 0 shows the server's msg text, and the screen stays open so the user
                    // can retry.
                    Toast.makeText(this, jsonObject_str.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if(code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Description：支付宝 Class
     */
    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * With a null map, every field stays null, so getResultStatus returns null and
         * handleMessage reports failure.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            // Only the three known keys are copied; any other key in the map is ignored.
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
            // Fields that were never set print as "null" inside the braces.
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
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
