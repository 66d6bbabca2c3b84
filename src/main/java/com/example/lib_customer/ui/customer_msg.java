/*
 * Shows one customer's details. onCreate reads personId from the launching Intent and asks
 * Kehu_Servise for the record. The reply comes back as a JSONObject event on the main thread,
 * where onKehu_Guanli_dantiao_Xiangqing fills the text views and keeps name, mobile, category,
 * both balances, balance type and goods group in fields. onClick turns those fields and personId
 * into route extras for the goods-group, recharge-record, consumption-record, debt-list, edit and
 * recharge screens. The activity is subscribed to EventBus from onCreate to onStop and again from
 * onRestart, and each restart fetches the record again so values are current on return.
 */
package com.example.lib_customer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class customer_msg extends BaseActivity implements View.OnClickListener {

    private RelativeLayout layout_re1;
    private RelativeLayout layout_re2;
    private RelativeLayout layout_re3;
    private RelativeLayout layout_goodsGroup;
    private RelativeLayout layout_reRecharge;
    private RelativeLayout layout_reConsumption;
    private TextView tv_edit;
    private TextView tv_recharge;

    /**
     * ARouter.inject fills this from the int extra "personId"; without that extra it stays 0, and
     * that 0 is then sent as the id in the request and in every route below.
     */
    @Autowired
    int personId;

    private TextView tv_name;
    private TextView tv_cateName;
    private TextView tv_levelName;
    private TextView tv_balance;
    private TextView tv_hanselBalance;
    private TextView tv_hanselBalanceType;
    private TextView tv_creat_at;
    private TextView tv_mobile;
    private TextView tv_gender;
    private TextView tv_birth;
    private TextView tv_adress;
    private TextView tv_debtNum;

    private RelativeLayout layout_debt;

    /**
     * This and the next fields are copies of the detail reply kept for the recharge route; the
     * strings stay null, and cate and the type stay 0, until the first successful reply.
     */
    private String custmerName;
    /**
     * Raw long balance from the reply, kept unconverted for the recharge route; while it is null
     * the recharge button does nothing.
     */
    private Long custmerBalance;
    private String custmerMobile;
    private int cate;
    private int customerBalanceType;//0 没有赠送余额 1 仅当前门店赠送 2 所有门店赠送
    private String customerGoodsGroup;

    /**
     * Gift balance in the same raw units; like custmerBalance, a null value blocks the recharge
     * route.
     */
    private Long customerHanselBlance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_msg);
        //添加观察者
        EventBus.getDefault().register(this);
        // Subscribing on the line above comes before the request so the reply cannot arrive with
        // no subscriber; inject must also come before the request, because it is what moves the
        // extra into personId, and requesting first would send 0.
        ARouter.getInstance().inject(this);
        // The views are looked up before the fetch starts, so the reply handler never writes to
        // unset view fields.
        initView();
        // Only starts the fetch; the result arrives later through onKehu_Guanli_dantiao_Xiangqing.
        Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(this, personId);
    }

    /**
     * Looks up each view once and attaches this activity as click listener to the six views
     * onClick handles; the other views are only written by the reply handler.
     */
    private void initView() {
        tv_name = findViewById(R.id.tv_name);
        tv_cateName = findViewById(R.id.tv_cateName);
        tv_levelName = findViewById(R.id.tv_levelName);
        layout_re1 = findViewById(R.id.layout_re1);
        tv_balance = findViewById(R.id.tv_balance);
        tv_hanselBalance = findViewById(R.id.tv_hanselBalance);
        tv_hanselBalanceType = findViewById(R.id.tv_hanselBalanceType);
        layout_re2 = findViewById(R.id.layout_re2);
        tv_creat_at = findViewById(R.id.tv_creat_at);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_gender = findViewById(R.id.tv_gender);
        tv_birth = findViewById(R.id.tv_birth);
        tv_adress = findViewById(R.id.tv_adress);
        layout_re3 = findViewById(R.id.layout_re3);
        layout_goodsGroup = findViewById(R.id.layout_goodsGroup);
        layout_goodsGroup.setOnClickListener(this);
        layout_reRecharge = findViewById(R.id.layout_reRecharge);
        layout_reRecharge.setOnClickListener(this);
        layout_reConsumption = findViewById(R.id.layout_reConsumption);
        layout_reConsumption.setOnClickListener(this);
        tv_edit = findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        tv_recharge = findViewById(R.id.tv_recharge);
        tv_recharge.setOnClickListener(this);
        tv_debtNum = findViewById(R.id.tv_debtNum);
        layout_debt = findViewById(R.id.layout_debt);
        layout_debt.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each route carries personId under a key spelled for that route,
        // "custmerId", "customerId" or "personid", passed exactly as written.
        int id = v.getId();
        if (id == R.id.layout_goodsGroup) {
            ARouter.getInstance()
                    .build("/customer/goodsgroup/balance")
                    .withInt("custmerId", personId)
                    .navigation();
        } else if (id == R.id.layout_reRecharge) {
            ARouter.getInstance()
                    .build("/customer/recharge/record")
                    .withInt("customerId", personId)
                    .navigation();
        } else if (id == R.id.layout_reConsumption) {
            ARouter.getInstance()
                    .build("/customer/consumption/record")
                    .withInt("customerId", personId)
                    .navigation();
        } else if (id == R.id.layout_debt) {
            // Opens the record list for this customer; cate comes from the last reply (0 before
            // one), and status 3 and clickStatus 7 are fixed values sent as they are.
            ARouter.getInstance()
                    .build("/wode/report/recordlist")
                    .withInt("customerId", personId)
                    .withInt("customerCate", cate)
                    .withInt("status", 3)
                    .withInt("clickStatus", 7)
                    .navigation();
        } else if (id == R.id.tv_edit) {
            ARouter.getInstance()
                    .build("/customer/edit")
                    .withInt("personid", personId)
                    .navigation();
        } else if (id == R.id.tv_recharge) {
            // withLong takes a primitive long, so unboxing a null balance would throw; returning
            // here keeps the button inert until a reply has set both balances.
            if (custmerBalance == null || customerHanselBlance == null) {
                return;
            }
            //0 没有赠送余额 1 仅当前门店赠送 2 所有门店赠送
            ARouter.getInstance()
                    .build("/customer/recharge/main")
                    .withInt("custmerId", personId)
                    .withString("custmerName", custmerName)
                    .withLong("custmerBalance", custmerBalance)
                    .withLong("customerHanselBlance", customerHanselBlance)
                    .withString("customerMobile", custmerMobile)
                    .withInt("custmerCate", cate)
                    .withInt("customerBalanceType", customerBalanceType)
                    .withString("customerGoodsGroup", customerGoodsGroup)
                    .navigation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onRestart so the activity is registered at most once, since
        // EventBus refuses a second registration of the same object; events posted while stopped
        // are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Registers again and refetches, so coming back from any screen opened in onClick redraws
        // the details with current server values.
        super.onRestart();
        //添加观察者
        EventBus.getDefault().register(this);
        //请求客户详情信息
        Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(this, personId);
    }


    /**
     * 客户详情信息
     * @param object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_dantiao_Xiangqing(JSONObject object) {
        // Every JSONObject posted on the default bus reaches this method, so the code_name check
        // picks out the detail reply and other replies pass through untouched.
        try {
            if (object.getString("code_name").equals("Kehu_Guanli_dantiao_Xiangqing")) {
                int code = object.getInt("code");
                // code 1 carries the record in "data"; 0 shows the server's msg, 404 shows a
                // no-network toast, and any other code goes to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    // Views and fields are written in order, so a JSONException on a missing key
                    // leaves everything before it updated and everything after it as the previous
                    // reply left it; for example, a missing "handsel_balance" on a first load
                    // leaves customerHanselBlance null and the recharge button inert.
                    JSONObject obj = object.getJSONObject("data");
                    tv_name.setText(obj.getString("name"));
                    custmerName = obj.getString("name");

                    tv_levelName.setText(obj.getString("levelName"));

                    // cate 1 labels the customer as a member and 2 as a distributor, also setting
                    // the screen title; any other value leaves label and title as they were, while
                    // cate is still stored below.
                    if (obj.getInt("cate") == 1) {
                        tv_cateName.setText("会员");
                        setTitle("会员详情");
                    } else if (obj.getInt("cate") == 2) {
                        tv_cateName.setText("分销商");
                        setTitle("分销商详情");
                    }


                    cate = obj.getInt("cate");

                    // The shown text is derived from the raw long through Count_Servise, while
                    // custmerBalance keeps the raw value for the recharge route.
                    tv_balance.setText("￥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(obj.getLong("balance"))));
                    custmerBalance = obj.getLong("balance");
                    tv_hanselBalance.setText("￥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(obj.getLong("handsel_balance"))));
                    // The type and goods group read next are stored for the recharge route;
                    // goods_group is kept as the text form of whatever JSON value it holds, and a
                    // missing key throws like the typed getters.
                    customerHanselBlance = obj.getLong("handsel_balance");
                    //赠送余额类型
                    customerBalanceType = obj.getInt("handsel_balance_type");
                    //商品分组
                    customerGoodsGroup = obj.get("goods_group").toString();
                    //0 没有赠送余额 1 仅当前门店赠送 2 所有门店赠送
                    if (obj.getInt("handsel_balance_type") == 0) {
                        // Type 0 clears the suffix; types outside 0 to 2 match no branch and leave
                        // whatever suffix was shown before.
                        tv_hanselBalanceType.setText("");
                    } else if (obj.getInt("handsel_balance_type") == 1) {
                        tv_hanselBalanceType.setText("（仅当前门店使用）");
                    } else if (obj.getInt("handsel_balance_type") == 2) {
                        tv_hanselBalanceType.setText("（所有门店通用）");
                    }


                    // created_at is handed to DataUtils.timedatetwo as the decimal string of the
                    // long.
                    tv_creat_at.setText(DataUtils.timedatetwo(String.valueOf(obj.getLong("created_at"))));
                    tv_mobile.setText(obj.getString("mobile"));
                    custmerMobile = obj.getString("mobile");
                    // Gender 1 shows male and 2 female; other values leave the previous text.
                    if (obj.getInt("gender") == 1) {
                        tv_gender.setText("男");
                    } else if (obj.getInt("gender") == 2) {
                        tv_gender.setText("女");
                    }
                    tv_birth.setText(obj.getString("birth"));
                    tv_adress.setText(obj.getString("address"));

                    // The debt amount goes through a different Count_Servise helper from the
                    // balances, one that returns the display string directly.
                    tv_debtNum.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(obj.getLong("arrears_amount")));


                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 1, 0 and 404 are handed to User_Servise with this activity
                    // as both context and second argument.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A JSON error only prints the stack trace; no toast is shown and values already
            // written stay.
            e.printStackTrace();
        }
    }
}
