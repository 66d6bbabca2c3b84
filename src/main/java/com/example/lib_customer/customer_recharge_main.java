/*
 * Lets a user top up one customer's balance, either the general balance or one goods group's
 * balance, and then submit the payment. Customer data comes from the injected extras or from a
 * customer_main event. onCreate, onRestart and both customer events request the recharge rules,
 * and onKehu_Recharge_List parses the reply into rechargeMainRechargeRuleDataBase and the list
 * fields the adapters display. status decides which rule set ShowMsg searches. ShowMsg runs after
 * every amount edit or tab change and sets rules_id, group_id, rechargeRule and the gift views.
 * Confirming sends the amount, type and chosen ids, and onKeHu_Recharge opens the success page or
 * the payment page depending on type.
 */
package com.example.lib_customer;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.adpter.RechargeMainBalanceHanselGoodsAdapter;
import com.example.lib_customer.adpter.RechargeMainGoodsGroupAdapter;
import com.example.lib_customer.adpter.RechargeMainGroupHanselGoodsAdapter;
import com.example.lib_customer.database.CustomerGoodsGroupDataBase;
import com.example.lib_customer.database.RechargeMainRechargeRuleDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every JSONObject posted on the default EventBus reaches each of this class's four JSONObject
 * subscriber methods, so each one checks a key before it acts.
 */
public class customer_recharge_main extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ARouter's inject and replaced by oncustomer_main; it is sent with both the rule
     * request and the recharge request.
     */
    @Autowired(name = "custmerId")
    int custmerId = 0;

    @Autowired(name = "custmerName")
    String custmerName = "";

    //会员余额
    @Autowired(name = "custmerBalance")
    long custmerBalance = 0;

    /**
     * Shown after the general balance in the general tab. oncustomer_main fills it from the event
     * key customerHanselBalance.
     */
    @Autowired(name = "customerHanselBlance")
    long customerHanselBlance = 0;

    @Autowired(name = "customerMobile")
    String customerMobile = "";

    /**
     * Sent together with custmerId when the rules are requested; it stays 0 when the extra is
     * absent.
     */
    @Autowired(name = "custmerCate")
    int custmerCate;

    @Autowired(name = "customerLevel")
    String customerLevel;

    /**
     * A value of 1 or 2 chooses which gift-balance label the general tab shows; any other value
     * leaves tv_balanceNum unchanged there.
     */
    @Autowired(name = "customerBalanceType")
    int customerBalanceType;

    /**
     * JSON array text of per-group balances. It is parsed into list_goodsGroup after each
     * successful rule reply.
     */
    @Autowired(name = "customerGoodsGroup")
    String customerGoodsGroup = "[]";

    private TextView tv_name, tv_customerMobile, tv_hanselNum, tv_confirm;
    private EditText et_rechargeNum;
    private TextView tv_balanceNum;

    /**
     * Tapping it, or the performClick calls in the rule reply, switches the page to general mode
     * (status 1).
     */
    private RelativeLayout layout_generalBalance;
    private SwipeRecyclerView mSwipeRecyclerViewGoodsGroup;
    private ImageView img_customerChoose,img_crashPay,img_aliPay,img_weixinPay;

    //分组
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter for the horizontal strip of goods groups. It is notified after every in-place change
     * to list_groupRule.
     */
    private RechargeMainGoodsGroupAdapter mRechargeMainGoodsGroupAdapter;
    /**
     * Group rules from the latest reply. Each item's choose flag is 1 for the selected group and 0
     * for the others.
     */
    private ArrayList<RechargeMainRechargeRuleDataBase.GroupRulesBean> list_groupRule;

    //通用
    private SwipeRecyclerView mSwipeRecyclerViewBalanceHanselGoods;
    private RechargeMainBalanceHanselGoodsAdapter mRechargeMainBalanceHanselGoodsAdapter;
    /**
     * Gift goods of the matched general rule; only ShowMsg fills it, and only in status 1.
     */
    private ArrayList<RechargeMainRechargeRuleDataBase.RulesBean.HandselGoodsBean> list_balanceHansel;

    //分组
    private SwipeRecyclerView mSwipeRecyclerViewGroupHanselGoods;
    private RechargeMainGroupHanselGoodsAdapter mRechargeMainGroupHanselGoodsAdapter;
    /**
     * Gift goods of the matched group rule; only ShowMsg fills it, and only in status 2.
     */
    private ArrayList<RechargeMainRechargeRuleDataBase.GroupRulesBean.ChargeRulesBean.HandselGoodsBeanX> list_groupHansel;
    /**
     * Charge rules of the selected group, which ShowMsg searches in status 2.
     */
    private ArrayList<RechargeMainRechargeRuleDataBase.GroupRulesBean.ChargeRulesBean> list_groupChoose;

    //状态 1通用 2分组
    private int status = 1;

    //平台
    private int platform = 1;

    /**
     * Both ids are sent with the recharge. rules_id is 0 when no rule matched, and in status 1
     * ShowMsg also sets group_id to 0.
     */
    private int rules_id = 0, group_id = 0;

    //充值方式 2现金 3支付宝 4微信
    private int type = 0;

    //充值规则
    private String rechargeRule = "";

    //商品分组余额
    private ArrayList<CustomerGoodsGroupDataBase> list_goodsGroup;

    private RelativeLayout layout_aliPay;
    private RelativeLayout layout_weixinPay;
    private RelativeLayout layout_hanselGoods;
    private TextView text_hanselNum;
    private RelativeLayout layout_pay;
    private RelativeLayout layout_crashPay;

    /**
     * Parsed general rules and group rules from the last successful reply. ShowMsg in status 1
     * searches its getRules list.
     */
    RechargeMainRechargeRuleDataBase rechargeMainRechargeRuleDataBase;

    /**
     * The order of steps matters. The activity registers on EventBus before the rule request so
     * that the reply is delivered. inject runs before the request because the request reads
     * custmerId and custmerCate. The lists and adapters are created before initView attaches them
     * to the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_recharge_main);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);

        rechargeMainRechargeRuleDataBase = new RechargeMainRechargeRuleDataBase();
        linearLayoutManager = new LinearLayoutManager(this);
        list_groupRule = new ArrayList<>();
        mRechargeMainGoodsGroupAdapter = new RechargeMainGoodsGroupAdapter(this, list_groupRule);

        list_balanceHansel = new ArrayList<>();
        mRechargeMainBalanceHanselGoodsAdapter = new RechargeMainBalanceHanselGoodsAdapter(this, list_balanceHansel);

        list_groupHansel = new ArrayList<>();
        mRechargeMainGroupHanselGoodsAdapter = new RechargeMainGroupHanselGoodsAdapter(this, list_groupHansel);

        list_groupChoose = new ArrayList<>();

        list_goodsGroup = new ArrayList<>();

        initView();

        setTitle("客户充值");

        //充值规则
        Kehu_Servise.Kehu_Recharge_List(customer_recharge_main.this, this.custmerId, this.custmerCate);
    }

    /**
     * 初始化
     */
    private void initView() {
        mSwipeRecyclerViewGoodsGroup = findViewById(R.id.mSwipeRecyclerViewGoodsGroup);

        mSwipeRecyclerViewBalanceHanselGoods = findViewById(R.id.mSwipeRecyclerViewBalanceHanselGoods);
        mSwipeRecyclerViewGroupHanselGoods = findViewById(R.id.mSwipeRecyclerViewGroupHanselGoods);

        //客户手机号
        tv_customerMobile = findViewById(R.id.tv_customerMobile);

        //重新选择客户
        img_customerChoose = findViewById(R.id.img_customerChoose);
        img_customerChoose.setOnClickListener(this);


        //余额规则-显示余额数量
        tv_balanceNum = findViewById(R.id.tv_balanceNum);

        //余额规则-显示充值的金额
        et_rechargeNum = findViewById(R.id.et_rechargeNum);

        //余额规则-显示赠送的金额
        tv_hanselNum = findViewById(R.id.tv_hanselNum);
        text_hanselNum = findViewById(R.id.text_hanselNum);

        img_crashPay = findViewById(R.id.img_crashPay);
        layout_crashPay=findViewById(R.id.layout_crashPay);
        // The three payment rows set type to 2, 3 or 4 in onClick.
        layout_crashPay.setOnClickListener(this);

        img_aliPay = findViewById(R.id.img_aliPay);
        layout_aliPay=findViewById(R.id.layout_aliPay);
        layout_aliPay.setOnClickListener(this);

        img_weixinPay = findViewById(R.id.img_weixinPay);
        layout_weixinPay=findViewById(R.id.layout_weixinPay);
        layout_weixinPay.setOnClickListener(this);

        layout_hanselGoods=findViewById(R.id.layout_hanselGoods);

        layout_pay=findViewById(R.id.layout_pay);

        //通用
        tv_name = findViewById(R.id.tv_name);
        layout_generalBalance = findViewById(R.id.layout_generalBalance);
        layout_generalBalance.setOnClickListener(this);

        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        //输入金额的长度限制
        InputFilter[] filters = {lengthFilter};
        // The length filter applies only to the amount field, whose trimmed text ShowMsg,
        // CheckData and the recharge request all read.
        et_rechargeNum.setFilters(filters);

        // Tapping a group switches to status 2. It clears rules_id, takes group_id from the group,
        // removes the general tab's highlight, marks only this group as chosen, copies the group's
        // charge rules into list_groupChoose and then lets ShowMsg pick a rule.
        mSwipeRecyclerViewGoodsGroup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                status = 2;
                rules_id = 0;
                group_id = list_groupRule.get(position).getId();

                tv_name.setTypeface(Typeface.DEFAULT);
                tv_name.setBackground(null);

                for (int i = 0; i < list_groupRule.size(); i++) {
                    list_groupRule.get(i).setChoose(0);
                }
                list_groupRule.get(position).setChoose(1);
                // Redraws the strip so that the new choose flags appear.
                mRechargeMainGoodsGroupAdapter.notifyDataSetChanged();

                list_groupChoose.clear();
                //选中规则
                list_groupChoose.addAll(list_groupRule.get(position).getCharge_rules());

                // Shows the balance of the first list_goodsGroup entry whose group_id equals the
                // tapped group's id. If nothing matches, the previous balance text stays.
                for (int j = 0; j < list_goodsGroup.size(); j++) {
                    if (list_groupRule.get(position).getId() == list_goodsGroup.get(j).getGroup_id()) {
                        //余额
                        tv_balanceNum.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(list_goodsGroup.get(j).getBalance()));
                        break;
                    }
                }

                // Runs last because it reads the status and list_groupChoose values set above.
                ShowMsg();
            }
        });
        mSwipeRecyclerViewGoodsGroup.setAdapter(mRechargeMainGoodsGroupAdapter);
        // This manager serves only the group strip. A LayoutManager can be attached to just one
        // RecyclerView, so each gift list gets its own vertical manager.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSwipeRecyclerViewGoodsGroup.setLayoutManager(linearLayoutManager);

        mSwipeRecyclerViewBalanceHanselGoods.setAdapter(mRechargeMainBalanceHanselGoodsAdapter);
        mSwipeRecyclerViewBalanceHanselGoods.setLayoutManager(new LinearLayoutManager(this));

        mSwipeRecyclerViewGroupHanselGoods.setAdapter(mRechargeMainGroupHanselGoodsAdapter);
        mSwipeRecyclerViewGroupHanselGoods.setLayoutManager(new LinearLayoutManager(this));

        et_rechargeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit reruns rule matching. When the trimmed text is empty, the gift amount
                // shows "-" and the gift goods are hidden, while rules_id and group_id keep their
                // last values.
                if (!TextUtils.isEmpty(et_rechargeNum.getText().toString().trim())) {
                    ShowMsg();
                } else {
                    tv_hanselNum.setText("-");
                    layout_hanselGoods.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Dispatches by view id. The branches change type, status or selection state, and the confirm
     * branch sends the recharge only after CheckData passes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the customer list and tags the request with this class's simple name as WhereCome.
        if (id == R.id.img_customerChoose) {
            //重新选择客户
            ARouter.getInstance()
                    .build("/customer/main")
                    .withString("WhereCome", customer_recharge_main.class.getSimpleName())
                    .navigation();
        } else if (id == R.id.layout_crashPay) {
            // type is the recharge-method code sent to KeHu_Recharge and checked in
            // onKeHu_Recharge. Each payment branch selects exactly one of the three icons.
            type=2;
            img_crashPay.setSelected(true);
            img_aliPay.setSelected(false);
            img_weixinPay.setSelected(false);
        } else if (id == R.id.layout_aliPay) {
            type=3;
            img_crashPay.setSelected(false);
            img_aliPay.setSelected(true);
            img_weixinPay.setSelected(false);
        } else if (id == R.id.layout_weixinPay) {
            type=4;
            img_crashPay.setSelected(false);
            img_aliPay.setSelected(false);
            img_weixinPay.setSelected(true);
        } else if (id == R.id.layout_generalBalance) {
            // Switches to general mode: the general tab is highlighted, every group's choose flag
            // is cleared, and the general balance plus the gift balance are shown.
            status = 1;
            tv_name.setBackgroundResource(R.drawable.rechagrmaingoodsgroupback);
            tv_name.setTypeface(Typeface.DEFAULT_BOLD);

            for (int i = 0; i < list_groupRule.size(); i++) {
                list_groupRule.get(i).setChoose(0);
            }
            mRechargeMainGoodsGroupAdapter.notifyDataSetChanged();
            // For example, with customerBalanceType 1 the text shows the balance, a plus sign,
            // then the gift balance with the current-store-only label; type 2 uses the all-stores
            // label instead.
            if (customerBalanceType == 1) {
                tv_balanceNum.setText("¥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(custmerBalance)) + "+" + "¥" + Count_Servise.LongToDoubleDivisionHundred(customerHanselBlance) + "赠送余额(仅限当前门店使用)");
            } else if (customerBalanceType == 2) {
                tv_balanceNum.setText("¥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(custmerBalance)) + "+" + "¥" + Count_Servise.LongToDoubleDivisionHundred(customerHanselBlance) + "赠送余额(所有门店通用)");
            }


            // ShowMsg now runs with status 1, so it clears group_id and searches the general
            // rules.
            ShowMsg();
        } else if (id == R.id.tv_confirm) {
            // The amount is passed through StringToLongMultiplyHundred before sending, which is
            // the same conversion ShowMsg uses when comparing against rule charges.
            if (CheckData()) {
                Kehu_Servise.KeHu_Recharge(customer_recharge_main.this
                        , type,
                        Count_Servise.StringToLongMultiplyHundred(et_rechargeNum.getText().toString().trim())
                        , custmerId
                        , platform
                        , rules_id
                        , group_id);
            }
        }
    }

    /**
     * 检查数据
     */
    private boolean CheckData() {
        // The checks run in order, so an empty amount is reported before a missing payment method
        // and only one toast shows.
        if (TextUtils.isEmpty(et_rechargeNum.getText().toString().trim())) {
            ShowToast("请输入充值的金额");
            return false;
        }

        if (type == 0) {
            ShowToast("请选择充值方式");
            return false;
        }
        return true;
    }

    /**
     * Picks the recharge rule for the entered amount: in status 1 from the general rules, in
     * status 2 from list_groupChoose. It takes the first rule in list order whose charge is not
     * above the converted amount. It then updates rules_id, group_id, rechargeRule, the gift
     * amount views and the gift goods list, and returns as soon as a rule matches.
     */
    @SuppressLint("SetTextI18n")
    private void ShowMsg() {
        // General mode starts from group_id 0 and rules_id 0, so a failed match sends no rule.
        // With an empty rule list the loop does nothing and the gift texts keep their old content.
        if (status == 1) {
            group_id = 0;
            rules_id = 0;
            for (int i = 0; i < rechargeMainRechargeRuleDataBase.getRules().size(); i++) {
                // For example, with charges [500, 100] in list order and an amount that converts
                // to 300, rule 0 fails and rule 1 matches, so its id is used. With [100, 500] and
                // 600, the 100 rule matches first and the 500 rule is never checked.
                if (
                        Count_Servise.StringToLongMultiplyHundred(et_rechargeNum.getText().toString().trim()) >= rechargeMainRechargeRuleDataBase.getRules().get(i).getCharge()) {
                    rules_id = rechargeMainRechargeRuleDataBase.getRules().get(i).getId();
                    text_hanselNum.setText("赠送金额：");
                    tv_hanselNum.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(rechargeMainRechargeRuleDataBase.getRules().get(i).getHandsel()));
                    // rechargeRule is built as 满, then the charge, then 赠, then the handsel, with
                    // both numbers passed through the same helper used for display. It is
                    // forwarded to the result pages.
                    rechargeRule = "满" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(rechargeMainRechargeRuleDataBase.getRules().get(i).getCharge())

                            + "赠"
                            + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(rechargeMainRechargeRuleDataBase.getRules().get(i).getHandsel());

                    //赠品
                    if (rechargeMainRechargeRuleDataBase.getRules().get(i).getHandsel_goods().size() <= 0) {
                        layout_hanselGoods.setVisibility(View.GONE);
                        return;
                    } else if (rechargeMainRechargeRuleDataBase.getRules().get(i).getHandsel_goods().size() > 0) {
                        layout_hanselGoods.setVisibility(View.VISIBLE);
                        // Both gift lists are cleared so that the other mode's goods disappear,
                        // and then only the general list is refilled.
                        list_groupHansel.clear();
                        list_balanceHansel.clear();
                        mRechargeMainGroupHanselGoodsAdapter.notifyDataSetChanged();
                        mRechargeMainBalanceHanselGoodsAdapter.notifyDataSetChanged();

                        list_balanceHansel.addAll(rechargeMainRechargeRuleDataBase.getRules().get(i).getHandsel_goods());
                        mRechargeMainBalanceHanselGoodsAdapter.notifyDataSetChanged();
                    }
                    return;
                } else if (i == rechargeMainRechargeRuleDataBase.getRules().size() - 1) {
                    rules_id = 0;
                    text_hanselNum.setText("");
                    tv_hanselNum.setText("");
                    layout_hanselGoods.setVisibility(View.GONE);
                    rechargeRule = "";
                }
            }
        } else if (status == 2) {
            // Runs the same search over the selected group's rules, except that group_id comes
            // from the matched rule. With an empty list_groupChoose nothing changes, and the ids
            // keep the values set by the group click.
            for (int i = 0; i < list_groupChoose.size(); i++) {
                if (Count_Servise.StringToLongMultiplyHundred(et_rechargeNum.getText().toString().trim()) >= list_groupChoose.get(i).getCharge()) {
                    rules_id = list_groupChoose.get(i).getId();
                    group_id = list_groupChoose.get(i).getGroup_id();

                    text_hanselNum.setText("赠送金额：");
                    tv_hanselNum.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(list_groupChoose.get(i).getHandsel()));
                    rechargeRule = "满" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(list_groupChoose.get(i).getCharge())
                            + "赠"
                            + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(list_groupChoose.get(i).getHandsel());

                    //赠品
                    if (list_groupChoose.get(i).getHandsel_goods().size() <= 0) {
                        layout_hanselGoods.setVisibility(View.GONE);
                        return;
                    } else if (list_groupChoose.get(i).getHandsel_goods().size() > 0) {
                        layout_hanselGoods.setVisibility(View.VISIBLE);
                        list_groupHansel.clear();
                        list_balanceHansel.clear();
                        mRechargeMainGroupHanselGoodsAdapter.notifyDataSetChanged();
                        mRechargeMainBalanceHanselGoodsAdapter.notifyDataSetChanged();

                        list_groupHansel.addAll(list_groupChoose.get(i).getHandsel_goods());
                        mRechargeMainGroupHanselGoodsAdapter.notifyDataSetChanged();
                    }
                    return;
                } else if (i == list_groupChoose.size() - 1) {
                    rules_id = 0;
                    // With no match, group_id still takes the last rule's group_id, so the
                    // recharge targets that group while rules_id stays 0.
                    group_id = list_groupChoose.get(i).getGroup_id();
                    text_hanselNum.setText("");
                    tv_hanselNum.setText("");
                    layout_hanselGoods.setVisibility(View.GONE);
                    rechargeRule = "";
                }
            }
        }
    }

    /**
     * Unregisters the subscriber registered in onCreate, so no reply is delivered to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets the page when it comes back to the foreground: all lists are emptied, the amount is
     * cleared, the page returns to general mode and the rules are requested again.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestart() {
        super.onRestart();

        list_groupChoose.clear();
        list_groupHansel.clear();
        list_balanceHansel.clear();
        list_groupRule.clear();
        list_goodsGroup.clear();

        mRechargeMainGroupHanselGoodsAdapter.notifyDataSetChanged();
        mRechargeMainGoodsGroupAdapter.notifyDataSetChanged();
        mRechargeMainBalanceHanselGoodsAdapter.notifyDataSetChanged();

        // setText fires the TextWatcher, whose empty-text branch shows "-" and hides the gift
        // goods.
        et_rechargeNum.setText("");

        status = 1;
        tv_name.setBackgroundResource(R.drawable.rechagrmaingoodsgroupback);
        tv_name.setTypeface(Typeface.DEFAULT_BOLD);

        // list_groupRule was cleared above, so this loop does nothing; the group flags are rebuilt
        // by the next rule reply.
        for (int i = 0; i < list_groupRule.size(); i++) {
            list_groupRule.get(i).setChoose(0);
        }
        mRechargeMainGoodsGroupAdapter.notifyDataSetChanged();
        if (customerBalanceType == 1) {
            tv_balanceNum.setText("¥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(custmerBalance)) + "+" + "¥" + Count_Servise.LongToDoubleDivisionHundred(customerHanselBlance) + "赠送余额(仅限当前门店使用)");
        } else if (customerBalanceType == 2) {
            tv_balanceNum.setText("¥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(custmerBalance)) + "+" + "¥" + Count_Servise.LongToDoubleDivisionHundred(customerHanselBlance) + "赠送余额(所有门店通用)");
        }

        // Runs before the rules reload, so it works against the general rules kept in
        // rechargeMainRechargeRuleDataBase, which this method does not clear.
        ShowMsg();

        //充值规则
        Kehu_Servise.Kehu_Recharge_List(customer_recharge_main.this, this.custmerId, this.custmerCate);
    }

    /**
     * 充值规则
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Recharge_List(JSONObject jsonObject) {
        // Acts only when code_name is Kehu_Recharge_List. An event without code_name makes
        // getString throw, and the exception is only logged.
        try {
            if (jsonObject.getString("code_name").equals("Kehu_Recharge_List")) {
                int code = jsonObject.getInt("code");
                // Code 1 means success, 0 shows the server message, 404 shows a no-network toast,
                // and any other code goes to UserCodeMsgToPage.
                if (code == 1) {
                    // The mobile text is set only after a successful rule reply.
                    tv_customerMobile.setText(customerMobile);

                    JSONObject data = jsonObject.getJSONObject("data");

                    List<RechargeMainRechargeRuleDataBase.RulesBean> list_rules = new ArrayList<>();
                    // Each general rule needs cate, charge, group_id, handsel, handsel_group_id,
                    // handsel_group_name, id and a handsel_goods array. A missing key throws, so
                    // setRules below is not reached.
                    JSONArray rulesDataJsonArray = data.getJSONArray("rules");

                    for (int i = 0; i < rulesDataJsonArray.length(); i++) {
                        JSONObject rulesObject = rulesDataJsonArray.getJSONObject(i);
                        RechargeMainRechargeRuleDataBase.RulesBean rulesBean = new RechargeMainRechargeRuleDataBase.RulesBean();
                        rulesBean.setCate(rulesObject.getInt("cate"));
                        rulesBean.setCharge(rulesObject.getLong("charge"));
                        rulesBean.setGroup_id(rulesObject.getInt("group_id"));
                        rulesBean.setHandsel(rulesObject.getLong("handsel"));
                        rulesBean.setHandsel_group_id(rulesObject.getInt("handsel_group_id"));
                        rulesBean.setHandsel_group_name(rulesObject.getString("handsel_group_name"));
                        rulesBean.setId(rulesObject.getInt("id"));

                        List<RechargeMainRechargeRuleDataBase.RulesBean.HandselGoodsBean> list_handselGoods = new ArrayList<>();
                        JSONArray handselGoodsJsonArray = rulesObject.getJSONArray("handsel_goods");

                        for (int j = 0; j < handselGoodsJsonArray.length(); j++) {
                            JSONObject handselGoodsObject = handselGoodsJsonArray.getJSONObject(j);
                            RechargeMainRechargeRuleDataBase.RulesBean.HandselGoodsBean handselGoodsBean = new RechargeMainRechargeRuleDataBase.RulesBean.HandselGoodsBean();

                            handselGoodsBean.setGoods_id(handselGoodsObject.getInt("goods_id"));
                            handselGoodsBean.setId(handselGoodsObject.getInt("id"));
                            handselGoodsBean.setImage(handselGoodsObject.getString("image"));
                            handselGoodsBean.setNum(handselGoodsObject.getInt("num"));
                            handselGoodsBean.setPrice(handselGoodsObject.getLong("price"));
                            handselGoodsBean.setRules_id(handselGoodsObject.getInt("rules_id"));
                            handselGoodsBean.setStorage_id(handselGoodsObject.getInt("storage_id"));
                            handselGoodsBean.setTitle(handselGoodsObject.getString("title"));
                            handselGoodsBean.setUnit(handselGoodsObject.getString("unit"));
                            list_handselGoods.add(handselGoodsBean);
                        }
                        rulesBean.setHandsel_goods(list_handselGoods);

                        list_rules.add(rulesBean);
                    }
                    // The general rules are stored before the group rules are parsed, so a failure
                    // inside group_rules still leaves the new general rules in place.
                    rechargeMainRechargeRuleDataBase.setRules(list_rules);

                    ArrayList<RechargeMainRechargeRuleDataBase.GroupRulesBean> list_group_rules = new ArrayList<>();
                    JSONArray group_rulesDataJsonArray = data.getJSONArray("group_rules");

                    for (int i = 0; i < group_rulesDataJsonArray.length(); i++) {
                        JSONObject group_rulesObject = group_rulesDataJsonArray.getJSONObject(i);
                        RechargeMainRechargeRuleDataBase.GroupRulesBean groupRulesBean = new RechargeMainRechargeRuleDataBase.GroupRulesBean();
                        groupRulesBean.setCate(group_rulesObject.getInt("cate"));
                        groupRulesBean.setId(group_rulesObject.getInt("id"));
                        groupRulesBean.setName(group_rulesObject.getString("name"));
                        // Every group starts unchosen; the first one is marked after the list is
                        // refilled.
                        groupRulesBean.setChoose(0);

                        List<RechargeMainRechargeRuleDataBase.GroupRulesBean.ChargeRulesBean> list_charge_rules = new ArrayList<>();
                        JSONArray charge_rulesDataJsonArray = group_rulesObject.getJSONArray("charge_rules");

                        for (int j = 0; j < charge_rulesDataJsonArray.length(); j++) {
                            RechargeMainRechargeRuleDataBase.GroupRulesBean.ChargeRulesBean chargeRulesBean = new RechargeMainRechargeRuleDataBase.GroupRulesBean.ChargeRulesBean();
                            JSONObject charge_rulesObject = charge_rulesDataJsonArray.getJSONObject(j);
                            chargeRulesBean.setCate(charge_rulesObject.getInt("cate"));
                            chargeRulesBean.setCharge(charge_rulesObject.getLong("charge"));
                            chargeRulesBean.setGroup_id(charge_rulesObject.getInt("group_id"));
                            chargeRulesBean.setHandsel(charge_rulesObject.getLong("handsel"));
                            chargeRulesBean.setHandsel_group_id(charge_rulesObject.getInt("handsel_group_id"));
                            chargeRulesBean.setHandsel_group_name(charge_rulesObject.getString("handsel_group_name"));
                            chargeRulesBean.setId(charge_rulesObject.getInt("id"));
                            List<RechargeMainRechargeRuleDataBase.GroupRulesBean.ChargeRulesBean.HandselGoodsBeanX> list_handselGoods_X = new ArrayList<>();
                            JSONArray handselGoods_XDataJsonArray = charge_rulesObject.getJSONArray("handsel_goods");

                            for (int k = 0; k < handselGoods_XDataJsonArray.length(); k++) {
                                JSONObject handselGoods_X_Object = handselGoods_XDataJsonArray.getJSONObject(k);
                                RechargeMainRechargeRuleDataBase.GroupRulesBean.ChargeRulesBean.HandselGoodsBeanX handselGoodsBeanX = new RechargeMainRechargeRuleDataBase.GroupRulesBean.ChargeRulesBean.HandselGoodsBeanX();
                                handselGoodsBeanX.setGoods_id(handselGoods_X_Object.getInt("goods_id"));
                                handselGoodsBeanX.setId(handselGoods_X_Object.getInt("id"));
                                handselGoodsBeanX.setImage(handselGoods_X_Object.getString("image"));
                                handselGoodsBeanX.setNum(handselGoods_X_Object.getInt("num"));
                                handselGoodsBeanX.setPrice(handselGoods_X_Object.getLong("price"));
                                handselGoodsBeanX.setRules_id(handselGoods_X_Object.getInt("rules_id"));
                                handselGoodsBeanX.setStorage_id(handselGoods_X_Object.getInt("storage_id"));
                                handselGoodsBeanX.setTitle(handselGoods_X_Object.getString("title"));
                                handselGoodsBeanX.setUnit(handselGoods_X_Object.getString("unit"));
                                list_handselGoods_X.add(handselGoodsBeanX);
                            }
                            chargeRulesBean.setHandsel_goods(list_handselGoods_X);
                            list_charge_rules.add(chargeRulesBean);
                        }
                        groupRulesBean.setCharge_rules(list_charge_rules);

                        list_group_rules.add(groupRulesBean);
                    }
                    rechargeMainRechargeRuleDataBase.setGroup_rules(list_group_rules);
                    // The list the group adapter shows is emptied and refilled from this reply.
                    list_groupRule.clear();
                    list_groupRule.addAll(rechargeMainRechargeRuleDataBase.getGroup_rules());
                    mRechargeMainGoodsGroupAdapter.notifyDataSetChanged();

                    // With no groups the page goes straight to general mode and skips the
                    // goods-group balances.
                    if (list_groupRule.size()==0){
                        layout_generalBalance.performClick();
                        return;
                    }

                    // The first group is marked, its rules are added to list_groupChoose, and
                    // rules_id and group_id come from its first rule. The performClick at the end
                    // then clears the mark, and ShowMsg in status 1 resets both ids, so this state
                    // lasts only until then.
                    list_groupRule.get(0).setChoose(1);

                    list_groupChoose.addAll(list_groupRule.get(0).getCharge_rules());
                    if (list_groupChoose.size() > 0) {
                        rules_id = list_groupChoose.get(0).getId();
                        group_id = list_groupChoose.get(0).getGroup_id();
                    }


                    // A malformed customerGoodsGroup only stops the balance parsing: its
                    // JSONException is caught here, so the rest of the reply is still applied.
                    try {
                        list_goodsGroup.clear();
                        // Parses the customerGoodsGroup text as currently set by inject,
                        // oncustomer_main or the customer-detail handler. Each element needs
                        // balance, group_cate, group_id, group_name and id.
                        JSONArray goodsGroupJsonArray = new JSONArray(customerGoodsGroup);

                        for (int i = 0; i < goodsGroupJsonArray.length(); i++) {
                            CustomerGoodsGroupDataBase db = new CustomerGoodsGroupDataBase();
                            JSONObject goodsGroupJsonObject = goodsGroupJsonArray.getJSONObject(i);

                            db.setBalance(goodsGroupJsonObject.getLong("balance"));
                            db.setGroup_cate(goodsGroupJsonObject.getInt("group_cate"));
                            db.setGroup_id(goodsGroupJsonObject.getInt("group_id"));
                            db.setGroup_name(goodsGroupJsonObject.getString("group_name"));
                            db.setId(goodsGroupJsonObject.getInt("id"));

                            list_goodsGroup.add(db);
                        }

                        for (int j = 0; j < list_goodsGroup.size(); j++) {
                            // Shows the balance of the first goods group whose group_id matches
                            // the first group rule's id.
                            if (list_groupRule.get(0).getId() == list_goodsGroup.get(j).getGroup_id()) {
                                //余额
                                tv_balanceNum.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(list_goodsGroup.get(j).getBalance()));
                                break;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Refreshes the gift hints for the current amount, or shows "-" when the field
                    // is empty, matching the TextWatcher's behaviour.
                    if (!TextUtils.isEmpty(et_rechargeNum.getText().toString().trim())) {
                        ShowMsg();
                    } else {
                        tv_hanselNum.setText("-");
                        layout_hanselGoods.setVisibility(View.GONE);
                    }
                    // Both branches end in general mode. performClick runs onClick at once, which
                    // clears the choose flags, shows the general balance and runs ShowMsg with
                    // status 1.
                    layout_generalBalance.performClick();

                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 客户充值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeHu_Recharge(JSONObject jsonObject) {
        // Handles the recharge reply. On success, type 2 opens the pay-success page with the
        // current time and a cash toast, while types 3 and 4 open the payment page with the
        // server's url. Both routes carry the customer fields, rechargeRule, order_no and payNum,
        // which is the entered amount after StringToLongMultiplyHundred, as a string.
        try {
            if (jsonObject.getString("code_name").equals("KeHu_Recharge")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    if (type == 2) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        ARouter.getInstance()
                                .build("/shouye/shouyin/pay/success")
                                .withString("WhereCome", customer_recharge_main.class.getSimpleName())
                                .withString("payNum", String.valueOf(Count_Servise.StringToLongMultiplyHundred(et_rechargeNum.getText().toString().trim())))
                                .withString("payTime", simpleDateFormat.format(date))
                                .withString("customerName", custmerName)
                                .withString("customerMobile", customerMobile)
                                .withString("rechargeRule", rechargeRule)
                                .withString("customerLevel", customerLevel)
                                .withString("userName", Common_Servise.GetRealName(this))
                                .withInt("rechargeType", type)
                                .withString("order_no", jsonObject.getString("order_no"))
                                .navigation();
                        Toast.makeText(this, "充值成功，请收取现金", Toast.LENGTH_SHORT).show();
                    } else if (type == 3) {
                        // Types 3 and 4 pass identical extras, and both payType and rechargeType
                        // carry the value of type.
                        ARouter.getInstance()
                                .build("/shouye/shouyin/pay/main")
                                .withString("payUrl", jsonObject.getString("url"))
                                .withInt("payType", type)
                                .withString("customerName", custmerName)
                                .withString("customerMobile", customerMobile)
                                .withString("rechargeRule", rechargeRule)
                                .withInt("rechargeType", type)
                                .withString("customerLevel", customerLevel)
                                .withString("userName", Common_Servise.GetRealName(this))
                                .withString("order_no", jsonObject.getString("order_no"))
                                .withString("WhereCome",customer_recharge_main.class.getSimpleName())
                                .withString("payNum", String.valueOf(Count_Servise.StringToLongMultiplyHundred(et_rechargeNum.getText().toString().trim())))
                                .navigation();
                    }else if (type==4){
                        ARouter.getInstance()
                                .build("/shouye/shouyin/pay/main")
                                .withString("payUrl", jsonObject.getString("url"))
                                .withInt("payType", type)
                                .withString("customerName", custmerName)
                                .withString("customerMobile", customerMobile)
                                .withString("rechargeRule", rechargeRule)
                                .withInt("rechargeType", type)
                                .withString("customerLevel", customerLevel)
                                .withString("userName", Common_Servise.GetRealName(this))
                                .withString("order_no", jsonObject.getString("order_no"))
                                .withString("WhereCome",customer_recharge_main.class.getSimpleName())
                                .withString("payNum", String.valueOf(Count_Servise.StringToLongMultiplyHundred(et_rechargeNum.getText().toString().trim())))
                                .navigation();
                    }
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a newly chosen customer from an event whose WhereCome is customer_main, overwrites the
     * customer fields and requests that customer's rules. An event without WhereCome makes
     * getString throw, and the exception is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncustomer_main(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("WhereCome").equals("customer_main")) {

                customerBalanceType = jsonObject.getInt("customerBalanceType");
                custmerBalance = jsonObject.getLong("custmerBalance");
                customerHanselBlance = jsonObject.getLong("customerHanselBalance");
                custmerId = jsonObject.getInt("custmerId");
                custmerCate = jsonObject.getInt("custmerCate");
                custmerName = jsonObject.getString("custmerName");
                customerMobile = jsonObject.getString("custmerMobile");
                customerGoodsGroup = jsonObject.getString("customerGoodsGroup");

                //充值规则
                Kehu_Servise.Kehu_Recharge_List(customer_recharge_main.this, this.custmerId, this.custmerCate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 客户详情，更新商品分组余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_dantiao_Xiangqing(JSONObject jsonObject) {
        // On a successful customer-detail reply, keeps data.goods_group as JSON text in
        // customerGoodsGroup and requests the rules again; that reply re-parses the text into
        // list_goodsGroup and refreshes the balance. A goods_group that is not an array fails that
        // later parse, and the inner catch only logs it.
        try {
            if (jsonObject.getString("code_name").equals("Kehu_Guanli_dantiao_Xiangqing")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    customerGoodsGroup="";
                    JSONObject data = jsonObject.getJSONObject("data");
                    customerGoodsGroup = data.get("goods_group").toString();

                    //充值规则
                    Kehu_Servise.Kehu_Recharge_List(customer_recharge_main.this, this.custmerId, this.custmerCate);
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
