/*
 * Runs the checkout screen for one order. onCreate requests the order details by orderId, and the
 * EventBus handler for that reply fills the customer balances, address and goods rows, then calls
 * onRefresh. onRefresh is the single redraw step: it applies the delivery mode and freight, marks
 * the payment icons from the type code, regroups the goods into group sections plus one ungrouped
 * section for the adapter, and recomputes the amount and discount labels. Clicks change mode, type
 * and is_balance and then call onRefresh. The confirm tap runs checkData, adjusts type for group
 * sections and sends the pay request, whose reply leads to a payment or success page. All five
 * subscriber methods take a JSONObject, so each posted JSONObject reaches all of them, and each
 * one filters on its code_name or WhereCome key.
 */
package com.example.moudle_shouye.ui.CheckOut;

import android.graphics.Color;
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
import com.example.moudle_shouye.Adapter.CheckOut.OrderGoodsInfoAdapter;
import com.example.moudle_shouye.Adapter.CheckOut.OrderGoodsInfoSortDataBase;
import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.OrderGoodsInfoDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Dialog.ShowMealGoodsDialog;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutPayMain extends BaseActivity implements View.OnClickListener {

    private SwipeRecyclerView mSwipeRecyclerViewGoods;
    /**
     * Flat goods rows parsed from the order-details reply. The reply handler only appends to this
     * list, so onRestart clears it before refetching. onRefresh, the balance checks and the total
     * labels all read from it.
     */
    private ArrayList<OrderGoodsInfoDataBase> list_goodsInfo = new ArrayList<>();
    /**
     * Sections shown by the adapter. There is one section per distinct non-zero group_id, in
     * first-seen order, then at most one section named "普通商品" holding every group_id 0 row.
     * GoodsTypeCheck relies on that ungrouped section coming last.
     */
    private ArrayList<OrderGoodsInfoSortDataBase> list = new ArrayList<>();
    /**
     * Per-group balances from the reply's group_info array. onRefresh copies the matching balance
     * into each group section by group_id.
     */
    private ArrayList<OrderGoodsInfoSortDataBase.group_info> groupInfoList = new ArrayList<>();
    /**
     * Constructed with list during field initialisation. The activity refills list in place and
     * notifies this adapter after each change.
     */
    private OrderGoodsInfoAdapter mOrderGoodsInfoAdapter = new OrderGoodsInfoAdapter(this, list);
    private RelativeLayout layout_freight, layout_bottom, layout_re5, layout_debtPay, layout_customerBalanceChoose, layout_cashPay, layout_aliPay, layout_weChatPay, layout_mode0, layout_mode1, layout_address;
    private ImageView img_balancePay, img_cashPay, img_aliPay, img_weChatPay, img_debtPay;
    private EditText et_freightFee, et_info;
    private TextView tv_address, tv_name, tv_customerBalance, tv_customerHanselBalance, tv_amount, tv_discountPrice, tv_confirm, tv_mode0, tv_mode0Bottom, tv_mode1, tv_mode1Bottom;

    /**
     * Set by ARouter.inject from the "orderId" extra and left at 0 when that extra is absent. It
     * is used for both server requests, sent as "id" and passed on to the pay pages.
     */
    @Autowired
    int orderId;
    /**
     * customerBalanceTotal is balance plus handsel_balance from customer_info, and it is the limit
     * every balance check compares against. All three fields are 0 for an order without a
     * customer.
     */
    private long customerBalance, customerHandelBalance, customerBalanceTotal;
    /**
     * type codes the payment choice: 0 none, 1 balance only, 2 cash, 3 ali, 4 weChat, 8 debt.
     * Codes 5, 6, 7 and 9 are cash, ali, weChat and debt combined with balance. is_balance becomes
     * 0 or 1 when the balance row is toggled and is sent as 1 or 2. Its initial 2 leaves the
     * balance icon unlit in onRefresh. mode 1 shows freight and requires recipient details; mode 0
     * forces freight to 0.
     */
    private int isBalance = 0, mode = 0, customer_id = 0, type = 0, is_balance = 2, platform = 1;
    private String order_no = "", name = "", phone = "", address = "";
    /**
     * The freight field's text as converted by Count_Servise.StringToLongMultiplyHundred. It is 0
     * when the field is empty or the mode is 0, it is added in every balance check, and it is sent
     * with the order.
     */
    private long freight_fee = 0L;
    private String info = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_pay_main);
        // Registered before the details request below, so that the reply can reach
        // onChekOut_Order_Details. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before the request, because the request reads orderId.
        ARouter.getInstance().inject(this);
        initView();
        setTitle("结算订单");
        // The reply is handled by onChekOut_Order_Details, which accepts only the code_name
        // "ChekOut_Order_Details".
        Home_Servise.ChekOut_Order_Details(CheckOutPayMain.this, orderId);
    }

    /**
     * Binds every view and click listener, shows the mode 0 styling until the details arrive,
     * wires the freight watcher, and attaches the adapter with its meal-click handler. Every later
     * handler touches these views, so this must run first in onCreate.
     */
    private void initView() {
        tv_mode0 = (TextView) findViewById(R.id.tv_mode0);
        tv_mode0Bottom = (TextView) findViewById(R.id.tv_mode0Bottom);
        layout_mode0 = (RelativeLayout) findViewById(R.id.layout_mode0);
        layout_mode0.setOnClickListener(this);
        tv_mode1 = (TextView) findViewById(R.id.tv_mode1);
        tv_mode1Bottom = (TextView) findViewById(R.id.tv_mode1Bottom);
        layout_mode1 = (RelativeLayout) findViewById(R.id.layout_mode1);
        layout_mode1.setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_name = (TextView) findViewById(R.id.tv_name);
        layout_address = (RelativeLayout) findViewById(R.id.layout_address);
        layout_address.setOnClickListener(this);
        et_freightFee = (EditText) findViewById(R.id.et_freightFee);
        mSwipeRecyclerViewGoods = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerViewGoods);
        et_info = (EditText) findViewById(R.id.et_info);
        et_info.setOnClickListener(this);
        tv_customerBalance = (TextView) findViewById(R.id.tv_customerBalance);
        tv_customerHanselBalance = (TextView) findViewById(R.id.tv_customerHanselBalance);
        img_balancePay = (ImageView) findViewById(R.id.img_balancePay);
        layout_customerBalanceChoose = (RelativeLayout) findViewById(R.id.layout_customerBalanceChoose);
        layout_customerBalanceChoose.setOnClickListener(this);
        img_cashPay = (ImageView) findViewById(R.id.img_cashPay);
        layout_cashPay = (RelativeLayout) findViewById(R.id.layout_cashPay);
        layout_cashPay.setOnClickListener(this);
        img_aliPay = (ImageView) findViewById(R.id.img_aliPay);
        layout_aliPay = (RelativeLayout) findViewById(R.id.layout_aliPay);
        layout_aliPay.setOnClickListener(this);
        img_weChatPay = (ImageView) findViewById(R.id.img_weChatPay);
        layout_weChatPay = (RelativeLayout) findViewById(R.id.layout_weChatPay);
        layout_weChatPay.setOnClickListener(this);
        layout_debtPay = (RelativeLayout) findViewById(R.id.layout_debtPay);
        layout_debtPay.setOnClickListener(this);
        img_debtPay = (ImageView) findViewById(R.id.img_debtPay);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_discountPrice = (TextView) findViewById(R.id.tv_discountPrice);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        layout_bottom = (RelativeLayout) findViewById(R.id.layout_bottom);
        layout_re5 = (RelativeLayout) findViewById(R.id.layout_re5);
        layout_freight = (RelativeLayout) findViewById(R.id.layout_freight);

        // Same styling as onRefresh's mode 0 branch. It is applied here because onRefresh does not
        // run until the details reply arrives.
        tv_mode0.setTextColor(Color.parseColor("#3660C8"));
        tv_mode0.setTextSize(16);
        tv_mode0Bottom.setVisibility(View.VISIBLE);
        tv_mode1.setTextColor(Color.parseColor("#404040"));
        tv_mode1Bottom.setVisibility(View.GONE);
        tv_mode1.setTextSize(14);
        et_freightFee.setFilters(new InputFilter[]{lengthFilter});
        et_freightFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit. An empty or all-space field gives 0 instead of being
                // passed to the converter.
                if (TextUtils.isEmpty(et_freightFee.getText().toString().trim())) {
                    freight_fee = 0L;
                } else {
                    freight_fee = Count_Servise.StringToLongMultiplyHundred(et_freightFee.getText().toString().trim());
                }
            }
        });


        mSwipeRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerViewGoods.setAdapter(mOrderGoodsInfoAdapter);
        mOrderGoodsInfoAdapter.setOnItemMealClickListener(new OrderGoodsInfoAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int adapterPosition, int position) {
                // adapterPosition picks the section in list and position picks the row inside it.
                // Only rows whose type is above 0 open the meal dialog, which is given that row's
                // goods_id as the meal id.
                if (list.get(adapterPosition).getOrderGoodsInfoDataBaseList().get(position).getType() > 0) {
                    ShowMealGoodsDialog mShowMealGoodsDialog = new ShowMealGoodsDialog(CheckOutPayMain.this, R.style.CommonDialog);
                    mShowMealGoodsDialog.setMealId(list.get(adapterPosition).getOrderGoodsInfoDataBaseList().get(position).getGoods_id());
                    mShowMealGoodsDialog.show();
                }
            }
        });
    }

    /**
     * Each branch only changes mode, freight_fee, type, is_balance or an icon's selected state,
     * then onRefresh redraws the icons from type alone. So the method rows act as one choice that
     * can be paired with balance: tapping cash while ali is lit ends with only cash lit, plus
     * balance if it was chosen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_mode0) {
            mode = 0;
            freight_fee = 0;
            onRefresh();
        } else if (view.getId() == R.id.layout_mode1) {
            mode = 1;
            // Reads the field directly. onRefresh repeats this with a guard that turns empty text
            // into 0.
            freight_fee = Count_Servise.StringToLongMultiplyHundred(et_freightFee.getText().toString().trim());
            onRefresh();
        } else if (view.getId() == R.id.layout_address) {
            // The two address pages differ by customer. onCheckOutNoCustomerAddress and
            // onCheckOutCustomerAddress each accept only events carrying their own WhereCome tag.
            if (customer_id == 0) {
                ARouter.getInstance().build("/shouye/shouyin/jiesuan/ziti_main/adress/nocustomer").navigation();
            } else {
                ARouter.getInstance().build("/shouye/shouyin/jiesuan/kuaidi/dizhi").withInt("customer_id", customer_id).navigation();
            }
        } else if (view.getId() == R.id.layout_customerBalanceChoose) {
            // Turning balance off maps a combined code back to its single method (5 to 2, 6 to 3,
            // 7 to 4, 9 to 8, 1 to 0) by checking which other icon is lit. Turning it on does the
            // reverse. At most one other icon is lit, because onRefresh clears all five before
            // marking the chosen ones.
            if (img_balancePay.isSelected()) {
                is_balance = 0;
                img_balancePay.setSelected(false);
                if (img_cashPay.isSelected()) {
                    type = 2;
                } else if (img_aliPay.isSelected()) {
                    type = 3;
                } else if (img_weChatPay.isSelected()) {
                    type = 4;
                } else if (img_debtPay.isSelected()) {
                    type = 8;
                } else {
                    type = 0;
                }
            } else {
                is_balance = 1;
                img_balancePay.setSelected(true);
                if (img_cashPay.isSelected()) {
                    type = 5;
                } else if (img_aliPay.isSelected()) {
                    type = 6;
                } else if (img_weChatPay.isSelected()) {
                    type = 7;
                } else if (img_debtPay.isSelected()) {
                    type = 9;
                } else {
                    type = 1;
                }
            }
            onRefresh();
        } else if (view.getId() == R.id.layout_cashPay) {
            // Unselecting cash leaves 1 if balance is lit, else 0. Selecting cash gives 5 with
            // balance or 2 without. The ali, weChat and debt branches below follow the same
            // pattern with 6/3, 7/4 and 9/8.
            if (img_cashPay.isSelected()) {
                img_cashPay.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                } else {
                    type = 0;
                }
            } else {
                img_cashPay.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 5;
                } else {
                    type = 2;
                }
            }
            onRefresh();
        } else if (view.getId() == R.id.layout_aliPay) {
            if (img_aliPay.isSelected()) {
                img_aliPay.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                } else {
                    type = 0;
                }
            } else {
                img_aliPay.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 6;
                } else {
                    type = 3;
                }
            }
            onRefresh();
        } else if (view.getId() == R.id.layout_weChatPay) {
            if (img_weChatPay.isSelected()) {
                img_weChatPay.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                } else {
                    type = 0;
                }
            } else {
                img_weChatPay.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 7;
                } else {
                    type = 4;
                }
            }
            onRefresh();
        } else if (view.getId() == R.id.layout_debtPay) {
            if (img_debtPay.isSelected()) {
                img_debtPay.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                } else {
                    type = 0;
                }
            } else {
                img_debtPay.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 9;
                } else {
                    type = 8;
                }
            }
            onRefresh();
        } else if (view.getId() == R.id.tv_confirm) {
            // checkData rejects mode 1 orders without recipient details, and balance-only choices
            // the customer balance cannot cover. Each rejection shows its own toast, except an
            // empty goods list.
            if (checkData()) {
                info = et_info.getText().toString().trim();
                JSONArray jsonArrayGroupId = new JSONArray();
                // Every group section forces the balance variant of type: 0 to 1, 2 to 5, 3 to 6,
                // 4 to 7, 8 to 9. A combined code is left alone, so several group sections change
                // nothing beyond the first. Each section's groupId is collected for "group_id".
                // type is a field, so the promoted code stays after this tap. Example: ali only
                // (3) with one group section becomes 6 and is sent with is_balance 1.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsGroupList() == 1) {
                        jsonArrayGroupId.put(list.get(i).getGroupId());
                        if (type == 0) {
                            type = 1;
                        } else if (type == 2) {
                            type = 5;
                        } else if (type == 3) {
                            type = 6;
                        } else if (type == 4) {
                            type = 7;
                        } else if (type == 8) {
                            type = 9;
                        }
                    }
                }
                // Reached with 0 only when there is no group section, because any group section
                // lifts 0 to 1 above.
                if (type == 0) {
                    ShowToast("请选择支付方式");
                } else {
                    // The is_balance sent is 1 or 2, taken from type, which a group section may
                    // have moved to its balance variant above.
                    if (type == 1 || type >= 5 && type != 8) {
                        is_balance = 1;
                    } else {
                        is_balance = 2;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // id is orderId. group_id is the array gathered above, and it is empty
                        // when every row is ungrouped.
                        jsonObject.put("id", orderId);
                        jsonObject.put("order_no", order_no);
                        jsonObject.put("type", type);
                        jsonObject.put("platform", platform);
                        jsonObject.put("is_balance", is_balance);
                        jsonObject.put("customer_id", customer_id);
                        jsonObject.put("name", name);
                        jsonObject.put("phone", phone);
                        jsonObject.put("address", address);
                        jsonObject.put("freight_fee", freight_fee);
                        jsonObject.put("mode", mode);
                        jsonObject.put("info", info);
                        jsonObject.put("group_id", jsonArrayGroupId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reply is handled by onCheckOut_Order_Pay, which matches code_name
                    // "CheckOut_Order_Pay".
                    Home_Servise.CheckOut_Order_Pay(CheckOutPayMain.this, jsonObject);
                }
            }
        }
    }

    /**
     * In mode 1, address, name and phone must all be non-empty, and each missing one gets its own
     * toast. Then GoodsTypeCheck's section shape picks the balance rule in BranchFunction, checked
     * against the current type. An empty section list gives shape 0, which fails without a toast.
     */
    private boolean checkData() {
        if (mode == 1) {
            if (TextUtils.isEmpty(address)) {
                ShowToast("请选择快递地址");
                return false;
            }
            if (TextUtils.isEmpty(name)) {
                ShowToast("请选择快递收件人");
                return false;
            }
            if (TextUtils.isEmpty(phone)) {
                ShowToast("请选择快递收件人联系方式");
                return false;
            }
        }
        if (!BranchFunction(GoodsTypeCheck(), type)) {
            return false;
        }
        return true;
    }

    /**
     * With the layout onRefresh builds (group sections first, at most one "普通商品" section last),
     * this returns 1 for only ungrouped goods, 2 for only groups, 3 for both and 0 for an empty
     * list. At the first "普通商品" section, the inner scan returns 3 at any group section before it,
     * or 1 on reaching the end. If the last section has another name, none had that name, so the
     * result is 2. Example: [group 5, 普通商品] returns 3 at j = 0.
     */
    private int GoodsTypeCheck() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals("普通商品")) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getName().equals("普通商品")) {
                        if (j == list.size() - 1) {
                            return 1;
                        }
                    } else {
                        return 3;
                    }
                }
            } else if (i == list.size() - 1) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Fails only when the choice is balance alone or nothing (type 0 or 1) and the part of the
     * order falling on the customer balance exceeds customerBalanceTotal. Any code that includes
     * another method passes. The parameter type shadows the field but receives the field's value
     * from checkData.
     */
    private boolean BranchFunction(int SwitchType, int type) {
        switch (SwitchType) {
            case 1:
                //全部都是普通商品
                long TotalAmount2 = 0;
                // The whole order falls on the customer balance. Example: rows of 3000 and 2000
                // with freight 500 give 5500, which fails against a balance total of 5000 with
                // type 1 but passes with type 6.
                for (int i = 0; i < list_goodsInfo.size(); i++) {
                    TotalAmount2 = TotalAmount2 + list_goodsInfo.get(i).getReal_total_amount();
                }
                TotalAmount2 = TotalAmount2 + freight_fee;

                if (TotalAmount2 > customerBalanceTotal && (type == 1 || type == 0)) {
                    ShowToast("余额不足请选择在线支付补足余额");
                    return false;
                }
                return true;
            case 2:

                //判断每一个团段中的商品总额总和
                long TotalAmount = 0;
                // Only group sections exist here, and each one adds just the part of its items
                // that its group balance does not cover. Example: items 4000 against group balance
                // 3000 add 1000, and items 1000 against 2500 add 0, so with no freight 1000 is
                // compared with customerBalanceTotal.
                for (int i = 0; i < list.size(); i++) {
                    List<OrderGoodsInfoDataBase> mlist = list.get(i).getOrderGoodsInfoDataBaseList();
                    long Amount = 0;
                    for (int j = 0; j < mlist.size(); j++) {
                        Amount = Amount + mlist.get(j).getReal_total_amount();
                    }

                    long GroupBalance = list.get(i).getGroupBalance();
                    if (GroupBalance < Amount) {
                        TotalAmount = TotalAmount + Amount - GroupBalance;
                    }
                }

                TotalAmount = TotalAmount + freight_fee;
                if ((type == 0 || type == 1) && TotalAmount > customerBalanceTotal) {
                    ShowToast("余额不足请选择在线支付补足余额");
                    return false;
                }
                return true;
            case 3:
                //判断每一个团段中的商品总额总和
                long TotalAmount3 = 0;
                long TotalOverrun = 0;
                // Items outside groups count in full. Each group section adds the shortfall of its
                // group balance under its items to TotalOverrun, and freight is added at the end.
                for (int i = 0; i < list.size(); i++) {
                    OrderGoodsInfoSortDataBase mOrderGoodsInfoSortDataBase = list.get(i);
                    List<OrderGoodsInfoDataBase> mlist = mOrderGoodsInfoSortDataBase.getOrderGoodsInfoDataBaseList();
                    if (mOrderGoodsInfoSortDataBase.getIsGroupList() == 1) {
                        long Amount = 0;
                        for (int j = 0; j < mlist.size(); j++) {
                            Amount = Amount + mlist.get(j).getReal_total_amount();
                        }
                        if (mOrderGoodsInfoSortDataBase.getGroupBalance() < Amount) {
                            TotalOverrun = TotalOverrun + Amount - mOrderGoodsInfoSortDataBase.getGroupBalance();
                        }
                    } else {
                        for (int j = 0; j < mlist.size(); j++) {
                            TotalAmount3 = TotalAmount3 + mlist.get(j).getReal_total_amount();
                        }
                    }
                }
                // Example: ungrouped rows of 2000, one group short by 500 and freight 300 give
                // 2800 to compare with customerBalanceTotal.
                TotalAmount3 = TotalAmount3 + TotalOverrun + freight_fee;
                if ((type == 1 || type == 0) && TotalAmount3 > customerBalanceTotal) {
                    ShowToast("余额不足请选择在线支付补足余额");
                    return false;
                }
                return true;

            default:
                // Shape 0 comes only from an empty section list, which fails here without any
                // toast.
                return false;
        }
    }

    /**
     * Clears all five payment icons so that onRefresh can light exactly those the type code names.
     */
    private void payTypeNull() {
        img_balancePay.setSelected(false);
        img_cashPay.setSelected(false);
        img_aliPay.setSelected(false);
        img_weChatPay.setSelected(false);
        img_debtPay.setSelected(false);
    }

    /**
     * Redraws the screen from fields only, without fetching anything. It applies mode styling and
     * freight, marks icons from type, rebuilds the adapter sections from list_goodsInfo and
     * groupInfoList, and recomputes the two total labels. It runs after every option click and
     * after each details reply.
     */
    private void onRefresh() {
        if (mode == 0) {
            tv_mode0.setTextColor(Color.parseColor("#3660C8"));
            tv_mode0.setTextSize(16);
            tv_mode0Bottom.setVisibility(View.VISIBLE);
            tv_mode1.setTextColor(Color.parseColor("#404040"));
            tv_mode1Bottom.setVisibility(View.GONE);
            tv_mode1.setTextSize(14);
            layout_freight.setVisibility(View.GONE);
            // Mode 0 carries no freight, whatever the hidden field still holds.
            freight_fee = 0;
        } else if (mode == 1) {
            tv_mode0.setTextColor(Color.parseColor("#404040"));
            tv_mode0Bottom.setVisibility(View.GONE);
            tv_mode0.setTextSize(14);
            tv_mode1.setTextColor(Color.parseColor("#3660C8"));
            tv_mode1Bottom.setVisibility(View.VISIBLE);
            tv_mode1.setTextSize(16);
            // In mode 1 the freight field is shown and freight_fee is re-read from it, with empty
            // text giving 0.
            layout_freight.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(et_freightFee.getText().toString().trim())){
                freight_fee=0L;
            }else {
                freight_fee = Count_Servise.StringToLongMultiplyHundred(et_freightFee.getText().toString().trim());
            }
        }

        // For the balance-combined codes 1, 5, 6, 7 and 9, the balance icon is lit only when
        // is_balance is 1. With 0, or the initial 2, it stays off after payTypeNull.
        if (type == 0) {
            payTypeNull();
        } else if (type == 1) {
            payTypeNull();
            if (is_balance == 0) {
                img_balancePay.setSelected(false);
            } else if (is_balance == 1) {
                img_balancePay.setSelected(true);
            }
        } else if (type == 2) {
            payTypeNull();
            img_cashPay.setSelected(true);
        } else if (type == 3) {
            payTypeNull();
            img_aliPay.setSelected(true);
        } else if (type == 4) {
            payTypeNull();
            img_weChatPay.setSelected(true);
        } else if (type == 5) {
            payTypeNull();
            if (is_balance == 0) {
                img_balancePay.setSelected(false);
            } else if (is_balance == 1) {
                img_balancePay.setSelected(true);
            }
            img_cashPay.setSelected(true);
        } else if (type == 6) {
            payTypeNull();
            if (is_balance == 0) {
                img_balancePay.setSelected(false);
            } else if (is_balance == 1) {
                img_balancePay.setSelected(true);
            }
            img_aliPay.setSelected(true);
        } else if (type == 7) {
            payTypeNull();
            if (is_balance == 0) {
                img_balancePay.setSelected(false);
            } else if (is_balance == 1) {
                img_balancePay.setSelected(true);
            }
            img_weChatPay.setSelected(true);
        } else if (type == 8) {
            payTypeNull();
            img_debtPay.setSelected(true);
        } else if (type == 9) {
            payTypeNull();
            if (is_balance == 0) {
                img_balancePay.setSelected(false);
            } else if (is_balance == 1) {
                img_balancePay.setSelected(true);
            }
            img_debtPay.setSelected(true);
        }


        // list, which the adapter was constructed with, is emptied and the adapter is told at
        // once. Then list is rebuilt in place rather than replaced, and the adapter is notified
        // again.
        list.clear();
        mOrderGoodsInfoAdapter.notifyDataSetChanged();
        ArrayList<Integer> listId = new ArrayList<>();

        for (int i = 0; i < list_goodsInfo.size(); i++) {
            if (list_goodsInfo.get(i).getGroup_id() != 0) {
                listId.add(list_goodsInfo.get(i).getGroup_id());
            }
        }
        // Drops repeated group ids while keeping first-seen order, so the sections follow the
        // order in which their groups first appear among the goods. Example: ids 7, 3, 7 give
        // sections 7 then 3.
        if (listId.size() > 0) {
            HashSet set = new HashSet(listId.size());
            List newList = new ArrayList(listId.size());
            for (Integer str : listId) {
                if (set.add(str)) {
                    newList.add(str);
                }
            }
            listId.clear();
            listId.addAll(newList);
            List<OrderGoodsInfoSortDataBase> list0 = new ArrayList<>();
            for (int i = 0; i < listId.size(); i++) {
                OrderGoodsInfoSortDataBase mOrderGoodsInfoSortDataBase = new OrderGoodsInfoSortDataBase();
                List<OrderGoodsInfoDataBase> list1 = new ArrayList<>();
                for (int j = 0; j < list_goodsInfo.size(); j++) {

                    // The name and id come from the matching rows, which all share this group id.
                    // isGroupList 1 is what the balance check and the confirm step use to
                    // recognise a group section.
                    if (list_goodsInfo.get(j).getGroup_id() == listId.get(i)) {
                        list1.add(list_goodsInfo.get(j));
                        mOrderGoodsInfoSortDataBase.setName(list_goodsInfo.get(j).getGroup_name());
                        mOrderGoodsInfoSortDataBase.setGroupId(list_goodsInfo.get(j).getGroup_id());
                        mOrderGoodsInfoSortDataBase.setIsGroupList(1);
                    }
                }

                // Takes the first group_info entry with this group_id and marks the section as
                // having group balance. If the scan reaches the last entry without a match,
                // balance and flag are set to 0. With an empty groupInfoList the loop does not
                // run, and both stay as the new section object's values.
                for (int k = 0; k < groupInfoList.size(); k++) {
                    if (groupInfoList.get(k).getGroup_id() == listId.get(i)) {
                        mOrderGoodsInfoSortDataBase.setGroupBalance(groupInfoList.get(k).getBalance());
                        mOrderGoodsInfoSortDataBase.setGroupBalancePay(1);
                        break;
                    }else if (k == groupInfoList.size() - 1) {
                        mOrderGoodsInfoSortDataBase.setGroupBalance(0);
                        mOrderGoodsInfoSortDataBase.setGroupBalancePay(0);
                    }
                }

                mOrderGoodsInfoSortDataBase.setOrderGoodsInfoDataBaseList(list1);
                list0.add(mOrderGoodsInfoSortDataBase);
            }
            list.addAll(list0);
        }

        // Every group_id 0 row goes into one section named "普通商品". The section is appended only
        // when it has rows, so it always comes after the group sections.
        List<OrderGoodsInfoSortDataBase> list3 = new ArrayList<>();
        OrderGoodsInfoSortDataBase mOrderGoodsInfoSortDataBase1 = new OrderGoodsInfoSortDataBase();
        List<OrderGoodsInfoDataBase> list2 = new ArrayList<>();
        for (int j = 0; j < list_goodsInfo.size(); j++) {
            if (list_goodsInfo.get(j).getGroup_id() == 0) {
                mOrderGoodsInfoSortDataBase1.setName("普通商品");
                list2.add(list_goodsInfo.get(j));
                mOrderGoodsInfoSortDataBase1.setIsGroupList(0);
                mOrderGoodsInfoSortDataBase1.setGroupBalance(0);
                mOrderGoodsInfoSortDataBase1.setGroupId(0);
                mOrderGoodsInfoSortDataBase1.setGroupBalancePay(0);
            }
        }
        mOrderGoodsInfoSortDataBase1.setOrderGoodsInfoDataBaseList(list2);
        list3.add(mOrderGoodsInfoSortDataBase1);
        if (mOrderGoodsInfoSortDataBase1.getOrderGoodsInfoDataBaseList().size() > 0) {
            list.addAll(list3);
        }

        mOrderGoodsInfoAdapter.notifyDataSetChanged();

        // These labels use price and price_origin times num through DoubleMath.mul, truncated to
        // long, not the real_total_amount used by the balance checks. Example: price 1250,
        // price_origin 1500 and num 2 add 2500 to the amount and 500 to the discount.
        long totalAmount = 0;
        long discountAmount = 0;
        for (int i = 0; i < list_goodsInfo.size(); i++) {
            totalAmount = totalAmount + (long) DoubleMath.mul(list_goodsInfo.get(i).getPrice(), list_goodsInfo.get(i).getNum());
            long disPrice = (long) (DoubleMath.mul(list_goodsInfo.get(i).getPrice_origin(), list_goodsInfo.get(i).getNum()) - DoubleMath.mul(list_goodsInfo.get(i).getPrice(), list_goodsInfo.get(i).getNum()));
            discountAmount = discountAmount + disPrice;
        }
        tv_amount.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(totalAmount));
        tv_discountPrice.setText("优惠：¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(discountAmount));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when the screen comes back from another page, such as the address pages. The details
     * handler appends to list_goodsInfo and groupInfoList, so all three lists are cleared before
     * the reload, or every row would appear twice. type is not reset; mode is set again by the
     * reply.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        list.clear();
        groupInfoList.clear();
        list_goodsInfo.clear();
        mOrderGoodsInfoAdapter.notifyDataSetChanged();
        Home_Servise.ChekOut_Order_Details(CheckOutPayMain.this, orderId);
    }

    /**
     * Acts only on events whose code_name is "ChekOut_Order_Details". A JSONObject without that
     * key makes getString throw JSONException, which is caught and printed, so address events end
     * here without effect. Code 1 fills the screen, 0 shows the server msg, 404 shows a fixed
     * message, and other codes go to User_Servise.UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChekOut_Order_Details(JSONObject object) {
        try {
            if (object.getString("code_name").equals("ChekOut_Order_Details")) {
                int code = object.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    order_no = jsonObject.getString("order_no");
                    // The server's mode replaces the local one, and onRefresh at the end applies
                    // it to the views.
                    mode = jsonObject.getInt("mode");
                    // With no customer, layout_re5 and the debt row are hidden and all balances
                    // are 0. Any positive amount then fails BranchFunction for type 0 or 1.
                    if (jsonObject.getInt("customer_id") == 0) {

                        customer_id = 0;
                        layout_re5.setVisibility(View.GONE);
                        layout_debtPay.setVisibility(View.GONE);
                        customerBalance = 0;
                        customerHandelBalance = 0;
                        customerBalanceTotal = 0;
                    } else {
                        customer_id = jsonObject.getInt("customer_id");
                        layout_re5.setVisibility(View.VISIBLE);
                        layout_debtPay.setVisibility(View.VISIBLE);
                        customerBalance = jsonObject.getJSONObject("customer_info").getLong("balance");
                        customerHandelBalance = jsonObject.getJSONObject("customer_info").getLong("handsel_balance");
                        customerBalanceTotal = customerBalance + customerHandelBalance;
                        // GetStoreBalanceType changes only the suffix on the handsel balance
                        // label: none for 0, and a different note for 1 and for 2. Any other value
                        // leaves both labels unchanged.
                        if (Common_Servise.GetStoreBalanceType(CheckOutPayMain.this) == 0) {
                            tv_customerBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getJSONObject("customer_info").getLong("balance"))+"+");
                            tv_customerHanselBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getJSONObject("customer_info").getLong("handsel_balance")));
                        } else if (Common_Servise.GetStoreBalanceType(CheckOutPayMain.this) == 1) {
                            tv_customerBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getJSONObject("customer_info").getLong("balance"))+"+");
                            tv_customerHanselBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getJSONObject("customer_info").getLong("handsel_balance")) + "(仅限本门店使用)");
                        } else if (Common_Servise.GetStoreBalanceType(CheckOutPayMain.this) == 2) {
                            tv_customerBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getJSONObject("customer_info").getLong("balance"))+"+");
                            tv_customerHanselBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getJSONObject("customer_info").getLong("handsel_balance")) + "(所有门店通用)");
                        }

                        // When customer_info's address is "暂无", the customer's address list is
                        // requested and onDelivery_Address_List fills the fields from its default
                        // entry. Otherwise address, name and mobile are taken from customer_info.
                        if (jsonObject.getJSONObject("customer_info").getString("address").equals("暂无")) {
                            Home_Servise.Delivery_Address_List(CheckOutPayMain.this, customer_id);
                        } else {
                            tv_address.setText(jsonObject.getJSONObject("customer_info").getString("address"));
                            address = jsonObject.getJSONObject("customer_info").getString("address");
                            tv_name.setText(jsonObject.getJSONObject("customer_info").getString("name") + "  " + jsonObject.getJSONObject("customer_info").getString("mobile"));
                            name = jsonObject.getJSONObject("customer_info").getString("name");
                            phone = jsonObject.getJSONObject("customer_info").getString("mobile");
                        }
                    }

                    // Each goods_info entry becomes one row appended to list_goodsInfo. A missing
                    // key throws, which ends parsing and skips the onRefresh call below.
                    JSONArray jsonArray = jsonObject.getJSONArray("goods_info");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrderGoodsInfoDataBase mOrderGoodsInfoDataBase = new OrderGoodsInfoDataBase();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        mOrderGoodsInfoDataBase.setDiscount(jsonObject1.getString("discount"));
                        mOrderGoodsInfoDataBase.setDiscount_total_amount(jsonObject1.getLong("discount_total_amount"));
                        mOrderGoodsInfoDataBase.setDiscount_type(jsonObject1.getInt("discount_type"));
                        mOrderGoodsInfoDataBase.setGroup_id(jsonObject1.getInt("group_id"));
                        mOrderGoodsInfoDataBase.setGroup_name(jsonObject1.getString("group_name"));
                        mOrderGoodsInfoDataBase.setGoods_id(jsonObject1.getInt("goods_id"));
                        mOrderGoodsInfoDataBase.setImage(jsonObject1.getString("image"));
                        mOrderGoodsInfoDataBase.setNum(jsonObject1.getDouble("num"));
                        mOrderGoodsInfoDataBase.setPrice(jsonObject1.getLong("price"));
                        mOrderGoodsInfoDataBase.setPrice_origin(jsonObject1.getLong("price_origin"));
                        mOrderGoodsInfoDataBase.setPrice_group(jsonObject1.getLong("price_group"));
                        mOrderGoodsInfoDataBase.setPrice_meal(jsonObject1.getLong("price_meal"));
                        mOrderGoodsInfoDataBase.setPrice_origin(jsonObject1.getLong("price_origin"));
                        mOrderGoodsInfoDataBase.setPrice_vip(jsonObject1.getLong("price_vip"));
                        mOrderGoodsInfoDataBase.setReal_total_amount(jsonObject1.getLong("real_total_amount"));
                        mOrderGoodsInfoDataBase.setStock(jsonObject1.getDouble("stock"));
                        mOrderGoodsInfoDataBase.setTitle(jsonObject1.getString("title"));
                        mOrderGoodsInfoDataBase.setTotal_amount(jsonObject1.getLong("total_amount"));
                        mOrderGoodsInfoDataBase.setType(jsonObject1.getInt("type"));
                        mOrderGoodsInfoDataBase.setUnit(jsonObject1.getString("unit"));
                        JSONArray jsonArrayBean = jsonObject1.getJSONArray("sale_related");
                        // This local list shadows the section field list. It only collects the
                        // row's sale_related condition and discount pairs.
                        List<OrderGoodsInfoDataBase.SaleRelatedBean> list = new ArrayList<>();
                        for (int j = 0; j < jsonArrayBean.length(); j++) {
                            OrderGoodsInfoDataBase.SaleRelatedBean mSaleRelatedBean = new OrderGoodsInfoDataBase.SaleRelatedBean();
                            JSONObject jsonObject2 = jsonArrayBean.getJSONObject(j);
                            mSaleRelatedBean.setCondition(jsonObject2.getLong("condition"));
                            mSaleRelatedBean.setDiscount(jsonObject2.getLong("discount"));
                            list.add(mSaleRelatedBean);
                        }
                        mOrderGoodsInfoDataBase.setSale_related(list);
                        list_goodsInfo.add(mOrderGoodsInfoDataBase);
                    }

                    // Group balances are appended to groupInfoList, which onRefresh matches to
                    // sections by group_id.
                    JSONArray jsonArray1 = jsonObject.getJSONArray("group_info");
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        OrderGoodsInfoSortDataBase.group_info mGroup_info = new OrderGoodsInfoSortDataBase.group_info();
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                        mGroup_info.setId(jsonObject1.getInt("id"));
                        mGroup_info.setName(jsonObject1.getString("name"));
                        mGroup_info.setGroup_id(jsonObject1.getInt("group_id"));
                        mGroup_info.setBalance(jsonObject1.getLong("balance"));
                        groupInfoList.add(mGroup_info);
                    }
                    // The screen is rebuilt only after both arrays have been parsed.
                    onRefresh();
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutPayMain.this, code, this);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on code_name "Delivery_Address_List". It takes the first entry with is_default 1
     * and joins city and address. If no entry is default the fields keep their values, and
     * checkData asks for an address in mode 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelivery_Address_List(JSONObject object) {

        try {
            if (object.getString("code_name").equals("Delivery_Address_List")) {
                int code = object.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        if (jsonObject.getInt("is_default") == 1) {
                            tv_address.setText(jsonObject.getString("city") + jsonObject.getString("address"));
                            tv_name.setText(jsonObject.getString("name") + "   " + jsonObject.getString("mobile"));
                            name = jsonObject.getString("name");
                            phone = jsonObject.getString("mobile");
                            address = jsonObject.getString("city") + jsonObject.getString("address");
                            break;
                        }
                    }
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutPayMain.this, code, this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOutCustomerAddress(JSONObject object) {
        try {
            // Accepts only the tag "shouye_shouyin_jiesuan_kuaidi_dizhi". City and address are
            // joined into address, and name and mobile are kept separately for the pay request.
            // The label puts name and mobile together with no separator.
            if (object.getString("WhereCome").equals("shouye_shouyin_jiesuan_kuaidi_dizhi")) {
                tv_address.setText(object.getString("deliveryCity") + object.getString("deliveryAddress"));
                tv_name.setText(object.getString("deliveryName") + object.getString("deliveryMobile"));
                phone = object.getString("deliveryMobile");
                name = object.getString("deliveryName");
                address = object.getString("deliveryCity") + object.getString("deliveryAddress");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same for the address page opened without a customer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOutNoCustomerAddress(JSONObject object) {
        try {
            // The details reply sets no address for an order without a customer, so in mode 1 such
            // an order needs this event to pass checkData.
            if (object.getString("WhereCome").equals("shouye_shouyin_jiesuan_ziti_dizhi_nocustmer")) {
                tv_address.setText(object.getString("deliveryCity") + object.getString("deliveryAddress"));
                tv_name.setText(object.getString("deliveryName") + object.getString("deliveryMobile"));
                name = object.getString("deliveryName");
                phone = object.getString("deliveryMobile");
                address = object.getString("deliveryCity") + object.getString("deliveryAddress");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on code_name "CheckOut_Order_Pay". On code 1, the reply's url field picks the next
     * page. 1 opens the pay page with the pay link taken from msg, and this screen stays. 0 opens
     * the success page and finishes this screen, but only when msg equals the exact success text.
     * Any other url or text leaves just the toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOut_Order_Pay(JSONObject object) {
        try {
            if (object.getString("code_name").equals("CheckOut_Order_Pay")) {
                int code = object.getInt("code");
                if (code == 1) {
                    Toast.makeText(CheckOutPayMain.this,"订单提交成功",Toast.LENGTH_SHORT).show();
                    // Formats the local current time for the payTime extra on either page.
                    final SimpleDateFormat formatB = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    if (object.getInt("url") == 1) {
                        Date data = new Date(System.currentTimeMillis());
                        // payType is the type that was sent with the order, including any
                        // promotion applied at confirm. amount comes from the reply, not from the
                        // totals shown on this screen.
                        ARouter.getInstance().build("/shouye/shouyin/pay/main").withString("payNum", String.valueOf(object.getLong("amount"))).withString("payTime", formatB.format(data)).withString("ReservationId", String.valueOf(orderId)).withInt("payType", type).withString("payUrl", object.getString("msg")).withString("order_no", order_no).withString("WhereCome", "shouye_shouyin_jiesuan_ziti_main").navigation();
                    } else if (object.getInt("url") == 0) {
                        if (object.getString("msg").equals("支付成功，请尽快处理该笔订单（发货或联系商家等）")) {
                            Date data = new Date(System.currentTimeMillis());
                            //直接跳出支付成功的页面
                            ARouter.getInstance().build("/shouye/shouyin/pay/success")
                                    .withString("payNum", String.valueOf(object.getLong("amount")))
                                    .withString("payTime", formatB.format(data))
                                    .withString("ReservationId", String.valueOf(orderId))
                                    .withString("order_no", order_no)
                                    .withString("WhereCome", "shouye_shouyin_jiesuan_ziti_main")
                                    .navigation();
                            finish();
                        }
                    }
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(CheckOutPayMain.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
