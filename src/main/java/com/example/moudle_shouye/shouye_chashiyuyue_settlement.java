/*
 * Settlement screen for a tea-room reservation: it loads the reservation, groups its goods for
 * display, totals what is owed, lets the operator pick payment methods and submits the payment.
 * onCreate injects the reservation ids and sends the detail request; the EventBus handler for
 * JSONObject events named TeaRoom_Show_Reservation_Msg stores room time and price, member
 * balances, goods and package-group balances, then calls onRefresh. onRefresh is where the grouped
 * list shown by the adapter is rebuilt, the payment images are synced to the type code and the
 * totals are recomputed, and each click handler calls it after a change. Confirming checks
 * balances through onCheckData and BranchFunction, builds the pay request, and the handler for
 * TeaRoomReservationPay opens the payment or success page.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Adapter.TeaRoomReservation.TeaRoomPayMainGoodsAdapter;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.example.moudle_shouye.database.TeaRoomReservation.TeaRoomReservationPayMainGoodsDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Dialog.ShowMealGoodsDialog;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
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

/**
 * 茶室房间的预约订单的信息
 */
public class shouye_chashiyuyue_settlement extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the Intent extras of the same name when ARouter.inject runs in onCreate; each
     * stays 0 if its extra is absent. ReservationId keys both the detail request and the pay
     * request, and ReservationRoomId is sent as room_id.
     */
    int ReservationId;
    int ReservationRoomId;

    private TextView tv_totalTime,//总共时间
            tv_mealTime,//套餐包含时间
            tv_beyondTime,//超出时间
            tv_timePrice,//计时房费
            tv_customerBalance,//会员的余额
            tv_customerHanselBalance,//会员的赠送额
            tv_amount,//金额
            tv_confirm,//确认
            tv_discountPrice;//优惠
    private ImageView img_balancePay,//余额支付
            img_editTimePrice,//修改金额
            img_cashPayment,//现金支付
            img_alipayPayment,//alipay支付
            img_wechatPayment,//wechat 支付
            img_debtPay;//挂账支付
    private SwipeRecyclerView mSwipeRecyclerViewGoods;
    /**
     * Flat list of every goods row parsed from goods_info. It is the source that onRefresh
     * regroups into list, and BranchFunction sums its amounts directly in the plain-goods-only
     * case.
     */
    private ArrayList<ChaShiTaoCanChoose> list_goodsBase = new ArrayList<>();
    /**
     * Grouped rows the adapter draws: one row per distinct package group_id, then one row named
     * 普通商品 for goods with group_id 0. The adapter is built over this same list object, so
     * onRefresh clears and refills it in place rather than replacing it.
     */
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase> list = new ArrayList<>();
    /**
     * Per-group balances from group_info; onRefresh looks a group's balance up here by group_id
     * when it builds each package row.
     */
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase.group_info> groupInfoList = new ArrayList<>();
    private TeaRoomPayMainGoodsAdapter mTeaRoomPayMainGoodsAdapter = new TeaRoomPayMainGoodsAdapter(this, list);
    private EditText et_info;
    private RelativeLayout layout_customerBalanceChoose,
            layout_customerBalance,
            bt_cashPayment,
            bt_alipayPayment,
            bt_wechatPayment,
            layout_debtPay;

    /**
     * Payment combination code sent as pay_type: 0 none chosen, 1 balance only, 2 cash, 3 Alipay,
     * 4 WeChat, 5, 6 and 7 balance plus cash, Alipay or WeChat, 8 debt only, 9 balance plus debt.
     * onClick sets it from the selection images and onRefresh sets the images back from it.
     */
    private int type = 0;
    private int customerId;//会员的ID
    private long customerBalance;//会员余额
    private long customerHandelBalance;//会员的赠送余额
    /**
     * Sum of the cash balance and the handsel balance; BranchFunction compares each amount owed
     * against this total, and it is 0 when there is no member.
     */
    private long customerBalanceTotal;//会员的总余额
    /**
     * roomPriceOrigin keeps the room amount from the server, roomAmount the amount after a manual
     * edit, and roomDiscount their difference; onRefresh adds roomPriceOrigin to the total and
     * roomDiscount to the reduction, so the payable room part equals roomAmount.
     */
    private long roomPriceOrigin;//包间的价格
    private long roomDiscount;//包间的优惠价格
    private long roomAmount;//包间的总价格

    /**
     * Reservation order number copied from the detail reply; it is echoed in the pay request and
     * passed on to the payment or success page.
     */
    private String order_no = "";
    /**
     * Copied from room_info in the detail reply and sent back in the pay request; real_time_amount
     * starts equal to time_amount and then follows the edited room price, and it is the room part
     * that BranchFunction counts.
     */
    private long total_time = 0, free_time = 0, fee_time = 0, time_amount = 0, real_time_amount = 0, end_time = 0;
    private String remark = "";
    private JSONArray group_id = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_settlement);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setTitle("结算订单");
        initView();
        Home_Servise.TeaRoom_Show_Reservation_Msg(this, ReservationId);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // Binds the views and wires the click targets. Balance and debt get their clicks on the
        // surrounding layouts, while the image views only carry the selected state that onClick
        // reads and onRefresh sets.
        tv_totalTime = findViewById(R.id.tv_totalTime);
        tv_mealTime = findViewById(R.id.tv_mealTime);
        tv_beyondTime = findViewById(R.id.tv_beyondTime);
        img_editTimePrice = findViewById(R.id.img_editTimePrice);
        img_editTimePrice.setOnClickListener(this);
        tv_timePrice = findViewById(R.id.tv_timePrice);
        mSwipeRecyclerViewGoods = findViewById(R.id.mSwipeRecyclerViewGoods);
        et_info = findViewById(R.id.et_info);
        tv_customerBalance = findViewById(R.id.tv_customerBalance);
        tv_customerHanselBalance = findViewById(R.id.tv_customerHanselBalance);
        img_balancePay = findViewById(R.id.img_balancePay);
        layout_customerBalanceChoose = findViewById(R.id.layout_customerBalanceChoose);
        layout_customerBalanceChoose.setOnClickListener(this);
        img_cashPayment = findViewById(R.id.img_cashPayment);
        bt_cashPayment = findViewById(R.id.bt_cashPayment);
        bt_cashPayment.setOnClickListener(this);
        img_alipayPayment = findViewById(R.id.img_alipayPayment);
        bt_alipayPayment = findViewById(R.id.bt_alipayPayment);
        bt_alipayPayment.setOnClickListener(this);
        img_wechatPayment = findViewById(R.id.img_wechatPayment);
        bt_wechatPayment = findViewById(R.id.bt_wechatPayment);
        bt_wechatPayment.setOnClickListener(this);
        img_debtPay = findViewById(R.id.img_debtPay);
        layout_debtPay = findViewById(R.id.layout_debtPay);
        layout_debtPay.setOnClickListener(this);
        tv_amount = findViewById(R.id.tv_amount);
        tv_discountPrice = findViewById(R.id.tv_discountPrice);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        layout_customerBalance = findViewById(R.id.layout_customerBalance);

        // The adapter already wraps list, so the rows appear once onRefresh fills it and calls
        // notifyDataSetChanged.
        mSwipeRecyclerViewGoods.setAdapter(mTeaRoomPayMainGoodsAdapter);
        mSwipeRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        mTeaRoomPayMainGoodsAdapter.setOnItemMealClickListener(new TeaRoomPayMainGoodsAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int groupPosition, int childPosition) {
                // groupPosition indexes the grouped list and childPosition the items of that
                // group. Only items whose type is above 0 open the dialog, which is given the
                // item's goods_id as its meal id; a tap on any other item does nothing.
                if (list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getType() > 0) {
                    ShowMealGoodsDialog dialog = new ShowMealGoodsDialog(shouye_chashiyuyue_settlement.this, R.style.CommonDialog);
                    dialog.setMealId(list.get(groupPosition).getChaShiTaoCanChooseList().get(childPosition).getGoods_id());
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each branch below changes the selection and then calls onRefresh, which redraws the
        // images from type; the confirm branch instead validates and submits.
        int id = view.getId();
        if (id == R.id.img_editTimePrice) {
            DoubleNumbersChangeDialog mChangePriceDialog = new DoubleNumbersChangeDialog(this, R.style.CommonDialog);
            mChangePriceDialog.setTitle("请输入金额");
            mChangePriceDialog.setMessage("请输入需要修改的金额");
            mChangePriceDialog.setHint("请输入需要修改的金额");
            mChangePriceDialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            mChangePriceDialog.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                @Override
                public void onConfirm(double money, Dialog dialog) {
                    // Worked case: roomPriceOrigin 3000 and an entry of 25.5 give roomAmount 2550
                    // through DoubleMath.mul(money, 100), roomDiscount 450 and real_time_amount
                    // 2550. onRefresh then shows the room part as 3000 minus 450, and the balance
                    // check uses 2550.
                    tv_timePrice.setText("¥ " + money);
                    roomAmount = (long) DoubleMath.mul(money, 100);
                    roomDiscount = roomPriceOrigin - roomAmount;
                    real_time_amount = roomAmount;
                    onRefresh();
                    dialog.dismiss();
                }
            });
            mChangePriceDialog.show();
        } else if (id == R.id.layout_customerBalanceChoose) {
            //余额
            if (img_balancePay.isSelected()) {
                img_balancePay.setSelected(false);
                if (img_cashPayment.isSelected()) {
                    type = 2;
                } else if (img_alipayPayment.isSelected()) {
                    type = 3;
                } else if (img_wechatPayment.isSelected()) {
                    type = 4;
                } else if (img_debtPay.isSelected()) {
                    type = 8;
                } else {
                    type = 0;
                }
            } else {
                img_balancePay.setSelected(true);
                if (img_cashPayment.isSelected()) {
                    type = 5;
                } else if (img_alipayPayment.isSelected()) {
                    type = 6;
                } else if (img_wechatPayment.isSelected()) {
                    type = 7;
                } else if (img_debtPay.isSelected()) {
                    type = 9;
                } else {
                    type = 1;
                }
            }
            onRefresh();
        } else if (id == R.id.bt_cashPayment) {
            //现金
            if (img_cashPayment.isSelected()) {
                img_cashPayment.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                } else {
                    type = 0;
                }
            } else {
                img_cashPayment.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 5;
                } else {
                    type = 2;
                }
            }
            onRefresh();
        } else if (id == R.id.bt_alipayPayment) {
            //Alipay
            if (img_alipayPayment.isSelected()) {
                img_alipayPayment.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                } else {
                    type = 0;
                }
            } else {
                img_alipayPayment.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 6;
                } else {
                    type = 3;
                }
            }
            onRefresh();
        } else if (id == R.id.bt_wechatPayment) {
            //WeChat
            if (img_wechatPayment.isSelected()) {
                img_wechatPayment.setSelected(false);
                if (img_balancePay.isSelected()) {
                    type = 1;
                } else {
                    type = 0;
                }
            } else {
                img_wechatPayment.setSelected(true);
                if (img_balancePay.isSelected()) {
                    type = 7;
                } else {
                    type = 4;
                }
            }
            onRefresh();
        } else if (id == R.id.layout_debtPay) {
            //挂账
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

        } else if (id == R.id.tv_confirm) {
            //确认结算
            if (onCheckData()) {
                //收集套餐分组ID，含套餐时需加上余额支付
                JSONArray array = new JSONArray();
                // Every goods row in a package group (group_id above 0) adds its group id and
                // makes balance part of the payment: 0 becomes 1, 2 becomes 5, 3 becomes 6, 4
                // becomes 7 and 8 becomes 9, while types already containing balance stay as they
                // are. The field itself is changed, so the later request and page routing see the
                // new value although the images are not redrawn.
                ArrayList<Integer> orders = new ArrayList<>();
                for (int i = 0; i < list_goodsBase.size(); i++) {
                    if (list_goodsBase.get(i).getGroup_id() > 0) {
                        orders.add(list_goodsBase.get(i).getGroup_id());
                        if (type == 0) {
                            type = 1;
                        } else if (type == 2) {
                            type = 5;
                        } else if (type == 3) {
                            type = 6;
                        } else if (type == 4) {
                            type = 7;
                        }else if (type == 8) {
                            type = 9;
                        }
                    }
                }
                // Removes repeated ids while keeping first-seen order: orders [7, 3, 7] become [7,
                // 3]. With no package goods the array sent as group_id stays empty.
                if (orders.size() > 0) {
                    HashSet<Integer> set = new HashSet<Integer>(orders.size());
                    List<Integer> disList = new ArrayList<Integer>(orders.size());
                    for (Integer a : orders) {
                        if (set.add(a)) {
                            disList.add(a);
                        }
                    }
                    orders.clear();
                    orders.addAll(disList);
                }
                for (int i = 0; i < orders.size(); i++) {
                    array.put(orders.get(i));
                }

                // Type can still be 0 here only when no package goods exist and no method was
                // chosen, since any package row has already raised it to 1.
                if (type == 0) {
                    ShowToast("请选择支付方式");
                } else {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("id", ReservationId);
                        params.put("room_id", ReservationRoomId);
                        params.put("pay_type", type);
                        // && binds tighter than ||, so this reads type == 1 || (type >= 5 && type
                        // != 8): types 1, 5, 6, 7 and 9 send is_balance 1, while 0, 2, 3, 4 and 8
                        // send 2.
                        if (type == 1 || type >= 5 && type != 8) {
                            // is_balance is 1 when balance is part of the payment and 2 when it is
                            // not, as type says, since a package item may have added balance above.
                            params.put("is_balance", 1);
                        } else {
                            params.put("is_balance", 2);
                        }
                        // customer_id is 0 for a reservation without a member, as set from
                        // customer_info.
                        params.put("customer_id", customerId);
                        params.put("platform", 1);

                        params.put("order_no", order_no);
                        params.put("total_time", total_time);
                        params.put("free_time", free_time);
                        params.put("fee_time", fee_time);
                        params.put("time_amount", time_amount);
                        params.put("real_time_amount", real_time_amount);
                        // end_time is taken from DataUtils.getTime() at submission time.
                        params.put("end_time", DataUtils.getTime());

                        // Trimming first means an entry of spaces only is sent as an empty info
                        // string.
                        if (TextUtils.isEmpty(et_info.getText().toString().trim())) {
                            params.put("info", "");
                        } else {
                            params.put("info", et_info.getText().toString().trim());
                        }
                        params.put("group_id", array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Its reply is handled by onTeaRoomReservationPay, which reacts only to events
                    // whose code_name is TeaRoomReservationPay.
                    Home_Servise.TeaRoomReservationPay(this, params);
                }
            }
        }
    }

    /**
     * 检测余额是否充足
     *
     * @return
     */
    private boolean onCheckData() {
        // Classifies the grouped list and hands the class and the current type to BranchFunction;
        // GoodsTypeCheck only returns 0 to 3, so the default branch returning false is not reached
        // from here.
        int GoodsType = GoodsTypeCheck();
        if (!BranchFunction(GoodsType, type)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 商品的类型检测
     * 0：没有商品
     * 1:仅是普通商品
     * 2：仅是套餐
     * 3：普通商品和套餐的组合
     */
    private int GoodsTypeCheck() {
        // Reads list as onRefresh last built it, where the 普通商品 group is always last. An empty
        // list gives 0. On reaching a group named 普通商品 the inner scan restarts at index 0: any
        // other name gives 3, otherwise 1. If the end is reached with no such group the result is
        // 2. Examples: [packageA, 普通商品] gives 3, [普通商品] gives 1, [packageA] gives 2.
        int resultType = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals("普通商品")) {
                for (int j = 0; j < list.size(); j++) {
                    if (!list.get(j).getName().equals("普通商品")) {
                        resultType = 3;
                        break;
                    } else {
                        if (j == list.size() - 1) {
                            resultType = 1;
                            break;
                        }
                    }
                }
                break;
            } else {
                if (i == list.size() - 1) {
                    resultType = 2;
                    break;
                }
            }
        }
        return resultType;
    }

    /**
     * 条件分支函数
     *
     * @param GoodsType 商品类型
     * @param type      支付类型
     */
    private boolean BranchFunction(int GoodsType, int type) {
        // Each case computes the amount that must come from member balance and compares it with
        // customerBalanceTotal. Only when it is larger are types 0 and 1 refused with a toast; any
        // type that includes cash, Alipay, WeChat or debt passes. Example: room time 5000, balance
        // total 3000 and type 1 returns false.
        switch (GoodsType) {
            case 0:
                // Room time only: real_time_amount 5000 against a balance total of 6000 passes
                // with any type, including 0, which the confirm branch then stops with its own
                // prompt.
                if (real_time_amount > customerBalanceTotal) {
                    if (type == 1 || type == 0) {
                        ShowToast("余额不足请选择在线支付补足余额");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            case 1:
                long commonMoney = 0;
                // Only plain goods exist in this case, so every row of list_goodsBase is summed at
                // its real_total_amount and added to the room time.
                for (int i = 0; i < list_goodsBase.size(); i++) {
                    commonMoney = commonMoney + list_goodsBase.get(i).getReal_total_amount();
                }
                commonMoney = commonMoney + real_time_amount;
                if (commonMoney > customerBalanceTotal) {
                    if (type == 1 || type == 0) {
                        ShowToast("余额不足请选择在线支付补足余额");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            case 2:
                long groupMoney = 0;
                // For each package group only the part of its items' real total above the group's
                // own balance counts. Example: items 8000 with a group balance of 5000 add 3000,
                // while a group balance of 9000 adds nothing; the room time is then added to the
                // sum.
                for (int i = 0; i < list.size(); i++) {
                    List<ChaShiTaoCanChoose> goodsList = list.get(i).getChaShiTaoCanChooseList();
                    long totalMoneyChaShiTaoCanChoose = 0;
                    long BalanceMoney = 0;
                    for (int j = 0; j < goodsList.size(); j++) {
                        totalMoneyChaShiTaoCanChoose = totalMoneyChaShiTaoCanChoose + goodsList.get(j).getReal_total_amount();
                    }
                    BalanceMoney = list.get(i).getGroupBalance();
                    if (BalanceMoney < totalMoneyChaShiTaoCanChoose) {
                        groupMoney = groupMoney + totalMoneyChaShiTaoCanChoose - BalanceMoney;
                    }
                }
                groupMoney = groupMoney + real_time_amount;
                if (groupMoney > customerBalanceTotal) {
                    if (type == 1 || type == 0) {
                        ShowToast("余额不足请选择在线支付补足余额");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            case 3:
                long groupCommonMoney = 0;
                long BalanceMoney = 0;
                // Package rows (isGroupList 1) count only what exceeds their group balance, as in
                // case 2, while the plain row counts its full item total; both parts and the room
                // time are compared together.
                for (int i = 0; i < list.size(); i++) {
                    TeaRoomReservationPayMainGoodsDataBase teaRoomReservationPayMainGoodsDataBase = list.get(i);
                    List<ChaShiTaoCanChoose> goodsList = teaRoomReservationPayMainGoodsDataBase.getChaShiTaoCanChooseList();
                    if (teaRoomReservationPayMainGoodsDataBase.getIsGroupList() == 1) {
                        long totalMoneyChaShiTaoCanChooseItem = 0;
                        for (int j = 0; j < goodsList.size(); j++) {
                            totalMoneyChaShiTaoCanChooseItem = totalMoneyChaShiTaoCanChooseItem + goodsList.get(j).getReal_total_amount();
                        }
                        if (teaRoomReservationPayMainGoodsDataBase.getGroupBalance() < totalMoneyChaShiTaoCanChooseItem) {
                            BalanceMoney = BalanceMoney + totalMoneyChaShiTaoCanChooseItem - teaRoomReservationPayMainGoodsDataBase.getGroupBalance();
                        }
                    } else {
                        for (int j = 0; j < goodsList.size(); j++) {
                            groupCommonMoney = groupCommonMoney + goodsList.get(j).getReal_total_amount();
                        }
                    }
                }
                groupCommonMoney = groupCommonMoney + BalanceMoney + real_time_amount;
                if (groupCommonMoney > customerBalanceTotal) {
                    if (type == 1 || type == 0) {
                        ShowToast("余额不足请选择在线支付补足余额");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Clears all five selection images; onRefresh calls it before setting the images that the
     * current type names, so the images always mirror type after a refresh.
     */
    private void payTypeNull() {
        img_balancePay.setSelected(false);
        img_cashPayment.setSelected(false);
        img_alipayPayment.setSelected(false);
        img_wechatPayment.setSelected(false);
        img_debtPay.setSelected(false);
    }

    private void onRefresh() {
        // list is rebuilt from list_goodsBase each time, so repeated calls do not duplicate rows;
        // a grouped row list left over from an earlier call never survives.
        list.clear();
        mTeaRoomPayMainGoodsAdapter.notifyDataSetChanged();

        if (type == 0) {
            payTypeNull();
        } else if (type == 1) {
            payTypeNull();
            img_balancePay.setSelected(true);
        } else if (type == 2) {
            payTypeNull();
            img_cashPayment.setSelected(true);
        } else if (type == 3) {
            payTypeNull();
            img_alipayPayment.setSelected(true);
        } else if (type == 4) {
            payTypeNull();
            img_wechatPayment.setSelected(true);
        } else if (type == 5) {
            payTypeNull();
            img_balancePay.setSelected(true);
            img_cashPayment.setSelected(true);
        } else if (type == 6) {
            payTypeNull();
            img_balancePay.setSelected(true);
            img_alipayPayment.setSelected(true);
        } else if (type == 7) {
            payTypeNull();
            img_balancePay.setSelected(true);
            img_wechatPayment.setSelected(true);
        } else if (type == 8) {
            // Type 8 leaves balance cleared and selects debt alone; type 9 selects both.
            payTypeNull();
            img_balancePay.setSelected(false);
            img_debtPay.setSelected(true);
        } else if (type == 9) {
            payTypeNull();
            img_balancePay.setSelected(true);
            img_debtPay.setSelected(true);
        }

        // Collects the group id of every packaged row, then removes repeats in first-seen order,
        // so the package rows appear in the order their first item came in goods_info.
        ArrayList<Integer> orders = new ArrayList<>();
        for (int i = 0; i < list_goodsBase.size(); i++) {
            if (list_goodsBase.get(i).getGroup_id() != 0) {
                orders.add(list_goodsBase.get(i).getGroup_id());
            }
        }
        if (orders.size() > 0) {
            HashSet<Integer> set = new HashSet<Integer>(orders.size());
            List<Integer> disList = new ArrayList<Integer>(orders.size());
            for (Integer a : orders) {
                if (set.add(a)) {
                    disList.add(a);
                }
            }
            orders.clear();
            orders.addAll(disList);

            List<TeaRoomReservationPayMainGoodsDataBase> listGroupChaShiTaoCanChoose = new ArrayList<>();
            for (int i = 0; i < orders.size(); i++) {
                // One row per distinct group id, marked isGroupList 1 and holding all items with
                // that id; its name is the group_name of the last matching item.
                TeaRoomReservationPayMainGoodsDataBase teaRoomReservationPayMainGoodsDataBase = new TeaRoomReservationPayMainGoodsDataBase();
                List<ChaShiTaoCanChoose> mGoodsList = new ArrayList<>();
                for (int j = 0; j < list_goodsBase.size(); j++) {
                    if (list_goodsBase.get(j).getGroup_id() == orders.get(i)) {
                        mGoodsList.add(list_goodsBase.get(j));
                        teaRoomReservationPayMainGoodsDataBase.setName(list_goodsBase.get(j).getGroup_name());
                        teaRoomReservationPayMainGoodsDataBase.setGroupId(list_goodsBase.get(j).getGroup_id());
                        teaRoomReservationPayMainGoodsDataBase.setIsGroupList(1);
                    }
                }
                // Takes the balance of the first group_info entry with the same group_id and sets
                // GroupBalancePay to 1; if none matches after the whole list, or the list is
                // empty, both are set to 0.
                if (groupInfoList.size() != 0) {
                    for (int l = 0; l < groupInfoList.size(); l++) {
                        if (groupInfoList.get(l).getGroup_id() == orders.get(i)) {
                            teaRoomReservationPayMainGoodsDataBase.setGroupBalance(groupInfoList.get(l).getBalance());
                            teaRoomReservationPayMainGoodsDataBase.setGroupBalancePay(1);
                            break;
                        } else {
                            if (l == groupInfoList.size() - 1) {
                                teaRoomReservationPayMainGoodsDataBase.setGroupBalance(0);
                                teaRoomReservationPayMainGoodsDataBase.setGroupBalancePay(0);
                            }
                        }
                    }
                } else {
                    teaRoomReservationPayMainGoodsDataBase.setGroupBalance(0);
                    teaRoomReservationPayMainGoodsDataBase.setGroupBalancePay(0);
                }
                teaRoomReservationPayMainGoodsDataBase.setChaShiTaoCanChooseList(mGoodsList);
                listGroupChaShiTaoCanChoose.add(teaRoomReservationPayMainGoodsDataBase);
            }
            this.list.addAll(listGroupChaShiTaoCanChoose);
        }

        // Goods with group_id 0 go into one row named 普通商品 with no group balance. It is appended
        // after all package rows and only when it has at least one item, which GoodsTypeCheck
        // relies on.
        List<TeaRoomReservationPayMainGoodsDataBase> listCommon = new ArrayList<>();// 普通商品分组
        TeaRoomReservationPayMainGoodsDataBase teaRoomReservationPayMainGoodsDataBaseChaShiTaoCanChoose = new TeaRoomReservationPayMainGoodsDataBase();// 普通商品
        List<ChaShiTaoCanChoose> list_goods = new ArrayList<>();// 普通商品
        for (int j = 0; j < list_goodsBase.size(); j++) {
            if (list_goodsBase.get(j).getGroup_id() == 0) {
                teaRoomReservationPayMainGoodsDataBaseChaShiTaoCanChoose.setName("普通商品");
                list_goods.add(list_goodsBase.get(j));
                teaRoomReservationPayMainGoodsDataBaseChaShiTaoCanChoose.setIsGroupList(0);
                teaRoomReservationPayMainGoodsDataBaseChaShiTaoCanChoose.setGroupBalance(0);
                teaRoomReservationPayMainGoodsDataBaseChaShiTaoCanChoose.setGroupId(0);
                teaRoomReservationPayMainGoodsDataBaseChaShiTaoCanChoose.setGroupBalancePay(0);
            }
        }
        teaRoomReservationPayMainGoodsDataBaseChaShiTaoCanChoose.setChaShiTaoCanChooseList(list_goods);
        listCommon.add(teaRoomReservationPayMainGoodsDataBaseChaShiTaoCanChoose);
        if (teaRoomReservationPayMainGoodsDataBaseChaShiTaoCanChoose.getChaShiTaoCanChooseList().size() > 0) {
            this.list.addAll(listCommon);
        }

        mTeaRoomPayMainGoodsAdapter.notifyDataSetChanged();
        long totalPrice = 0, reducePrice = 0;
        for (int i = 0; i < list_goodsBase.size(); i++) {
            totalPrice = totalPrice + list_goodsBase.get(i).getTotal_amount();
            reducePrice = reducePrice + list_goodsBase.get(i).getDiscount_total_amount();
        }
        totalPrice += roomPriceOrigin;
        reducePrice += roomDiscount;
        tv_amount.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(totalPrice - reducePrice));
        tv_discountPrice.setText("优惠：¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(reducePrice));
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate, so no later JSONObject
     * events reach this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * ---------------------------------------------------网络请求-------------------------------------------------------
     */
    /**
     * 获取预约房间的信息
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Show_Reservation_Msg(JSONObject msgEvent) {
        // EventBus delivers every posted JSONObject to both subscriber methods here, so each one
        // acts only on its own code_name. Code 1 carries data, 0 shows the server's msg, 404 shows
        // a network notice, and any other code goes to User_Servise.UserCodeMsgToPage.
        try {
            String code_name = msgEvent.getString("code_name");
            if (code_name.equals("TeaRoom_Show_Reservation_Msg")) {
                int code = msgEvent.getInt("code");
                if (code == 1) {
                    JSONObject data = msgEvent.getJSONObject("data");
                    JSONObject room_info = data.getJSONObject("room_info");
                    JSONObject customer_info = data.getJSONObject("customer_info");
                    JSONArray group_info = data.getJSONArray("group_info");
                    JSONArray goods_info = data.getJSONArray("goods_info");

                    order_no = data.getString("order_no");

                    tv_totalTime.setText("共计" + DataUtils.SecondsToHMS(room_info.getLong("total_time")));
                    tv_mealTime.setText(DataUtils.SecondsToHMS(room_info.getLong("free_time")));
                    tv_beyondTime.setText(DataUtils.SecondsToHMS(room_info.getLong("fee_time")));
                    tv_timePrice.setText("¥ " + Count_Servise.LongToDoubleDivisionHundred(room_info.getLong("amount")));


                    // The room amount seeds the original price, the current price, time_amount and
                    // real_time_amount alike, and the discount restarts at 0, so any earlier
                    // manual edit is dropped.
                    roomPriceOrigin = room_info.getLong("amount");
                    roomAmount = room_info.getLong("amount");
                    roomDiscount = 0;

                    total_time = room_info.getLong("total_time");
                    free_time = room_info.getLong("free_time");
                    fee_time = room_info.getLong("fee_time");
                    time_amount = room_info.getLong("amount");
                    real_time_amount = room_info.getLong("amount");

                    // An id of 0 means no member: the balance and debt options are hidden and the
                    // balance total is 0, so BranchFunction refuses types 0 and 1 whenever
                    // anything is owed.
                    customerId = customer_info.getInt("id");
                    if (customerId == 0) {
                        layout_customerBalance.setVisibility(View.GONE);
                        layout_debtPay.setVisibility(View.GONE);
                        customerBalance = 0;
                        customerHandelBalance = 0;
                        customerBalanceTotal = 0;
                    } else {
                        layout_customerBalance.setVisibility(View.VISIBLE);
                        layout_debtPay.setVisibility(View.VISIBLE);
                        customerBalance = customer_info.getLong("balance");
                        customerHandelBalance = customer_info.getLong("handsel_balance");
                        customerBalanceTotal = customerBalance + customerHandelBalance;
                        // The store balance type only changes the suffix on the handsel amount: 0
                        // adds none, 1 marks it as usable only at this store and 2 as usable at
                        // all stores; any other value leaves both texts unchanged.
                        if (Common_Servise.GetStoreBalanceType(this) == 0) {
                            tv_customerBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(msgEvent.getJSONObject("data").getJSONObject("customer_info").getLong("balance")) + "+");
                            tv_customerHanselBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(msgEvent.getJSONObject("data").getJSONObject("customer_info").getLong("handsel_balance")));
                        } else if (Common_Servise.GetStoreBalanceType(this) == 1) {
                            tv_customerBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(msgEvent.getJSONObject("data").getJSONObject("customer_info").getLong("balance")) + "+");
                            tv_customerHanselBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(msgEvent.getJSONObject("data").getJSONObject("customer_info").getLong("handsel_balance")) + "(仅限本门店使用)");
                        } else if (Common_Servise.GetStoreBalanceType(this) == 2) {
                            tv_customerBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(msgEvent.getJSONObject("data").getJSONObject("customer_info").getLong("balance")) + "+");
                            tv_customerHanselBalance.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(msgEvent.getJSONObject("data").getJSONObject("customer_info").getLong("handsel_balance")) + "(所有门店通用)");
                        }
                    }
                    ChaShiTaoCanChoose chaShiTaoCanChoose_each;
                    // Each goods_info entry becomes one ChaShiTaoCanChoose appended to
                    // list_goodsBase. A missing key throws JSONException, which ends parsing at
                    // the outer catch; rows added before it remain and onRefresh is not called.
                    for (int i = 0; i < goods_info.length(); i++) {
                        chaShiTaoCanChoose_each = new ChaShiTaoCanChoose();
                        JSONObject jsonObject = goods_info.getJSONObject(i);
                        chaShiTaoCanChoose_each.setType(jsonObject.getInt("type"));
                        chaShiTaoCanChoose_each.setPrice_vip(jsonObject.getLong("price_vip"));
                        chaShiTaoCanChoose_each.setPrice(jsonObject.getLong("price"));
                        chaShiTaoCanChoose_each.setUnit(jsonObject.getString("unit"));
                        chaShiTaoCanChoose_each.setGoods_id(jsonObject.getInt("goods_id"));
                        chaShiTaoCanChoose_each.setTitle(jsonObject.getString("title"));
                        chaShiTaoCanChoose_each.setDetailed_id(jsonObject.getInt("id"));
                        chaShiTaoCanChoose_each.setDiscount(jsonObject.getString("discount"));
                        chaShiTaoCanChoose_each.setDiscount_total_amount(jsonObject.getLong("discount_total_amount"));
                        chaShiTaoCanChoose_each.setDiscount_type(jsonObject.getInt("discount_type"));
                        chaShiTaoCanChoose_each.setGroup_id(jsonObject.getInt("group_id"));
                        chaShiTaoCanChoose_each.setGroup_name(jsonObject.getString("group_name"));
                        chaShiTaoCanChoose_each.setImage(jsonObject.getString("image"));
                        chaShiTaoCanChoose_each.setNum(jsonObject.getDouble("num"));
                        chaShiTaoCanChoose_each.setPrice_group(jsonObject.getLong("price_group"));
                        chaShiTaoCanChoose_each.setPrice_meal(jsonObject.getLong("price_meal"));
                        chaShiTaoCanChoose_each.setPrice_origin(jsonObject.getLong("price_origin"));
                        chaShiTaoCanChoose_each.setReal_total_amount(jsonObject.getLong("real_total_amount"));
                        chaShiTaoCanChoose_each.setStock(jsonObject.getDouble("stock"));
                        chaShiTaoCanChoose_each.setTotal_amount(jsonObject.getLong("total_amount"));
                        chaShiTaoCanChoose_each.setDuration(jsonObject.getLong("duration"));
                        // PriceChange and ShowDiscount start at 0, DiscountPrice starts as the
                        // server's discount_total_amount, and each row records the member id read
                        // above.
                        chaShiTaoCanChoose_each.setPriceChange(0);
                        chaShiTaoCanChoose_each.setShowDiscount(0);
                        chaShiTaoCanChoose_each.setDiscountPrice(jsonObject.getLong("discount_total_amount"));
                        chaShiTaoCanChoose_each.setCustomerId(customerId);

                        //满减优惠
                        List<ChaShiTaoCanChoose.SaleRelatedBean> listSaleRelated = new ArrayList<>();
                        // The sale_related array is kept twice, as its raw JSON string and as a
                        // list of condition and discount pairs; IsSale is 1 only when the array is
                        // non-empty.
                        JSONArray sale_related = jsonObject.getJSONArray("sale_related");//存储所有的优惠
                        chaShiTaoCanChoose_each.setSale_relatedStr(jsonObject.getJSONArray("sale_related").toString());
                        if (sale_related.length() > 0) {
                            chaShiTaoCanChoose_each.setIsSale(1);
                        } else {
                            chaShiTaoCanChoose_each.setIsSale(0);
                        }
                        for (int j = 0; j < sale_related.length(); j++) {
                            JSONObject jsonObject_sale = sale_related.getJSONObject(j);
                            ChaShiTaoCanChoose.SaleRelatedBean saleRelatedBean = new ChaShiTaoCanChoose.SaleRelatedBean();
                            saleRelatedBean.setCondition(jsonObject_sale.getLong("condition"));
                            saleRelatedBean.setDiscount(jsonObject_sale.getLong("discount"));
                            listSaleRelated.add(saleRelatedBean);
                        }
                        chaShiTaoCanChoose_each.setSale_related(listSaleRelated);


                        list_goodsBase.add(chaShiTaoCanChoose_each);
                    }
                    TeaRoomReservationPayMainGoodsDataBase.group_info group_info_each;
                    // Group balances are stored for onRefresh, which matches them to package rows
                    // by group_id.
                    for (int i = 0; i < group_info.length(); i++) {
                        group_info_each = new TeaRoomReservationPayMainGoodsDataBase.group_info();
                        JSONObject jsonObject = group_info.getJSONObject(i);
                        group_info_each.setId(jsonObject.getInt("id"));
                        group_info_each.setName(jsonObject.getString("name"));
                        group_info_each.setGroup_id(jsonObject.getInt("group_id"));
                        group_info_each.setBalance(jsonObject.getLong("balance"));
                        groupInfoList.add(group_info_each);
                    }
                    // Called only after both goods and group balances are stored, because the
                    // grouping reads both lists.
                    onRefresh();

                } else if (code == 0) {
                    Toast.makeText(this, msgEvent.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * 订单提交
     *
     * @param msgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoomReservationPay(JSONObject msgEvent) {
        // On code 1 the url field picks the route. With 1 the payment page opens with the server's
        // msg as payUrl and the current type, and this activity stays open. With 0 the success
        // page opens and this activity finishes only when msg equals the exact success text; any
        // other msg leaves just the toast.
        try {
            String code_name = msgEvent.getString("code_name");
            if (code_name.equals("TeaRoomReservationPay")) {
                int code = msgEvent.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "订单提交成功", Toast.LENGTH_SHORT).show();
                    //时间格式
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    if (msgEvent.getInt("url") == 1) {
                        //跳转到支付页面
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        ARouter.getInstance()
                                .build("/shouye/shouyin/pay/main")
                                .withString("payNum", String.valueOf(msgEvent.getLong("amount")))
                                .withString("payTime", sdf.format(curDate))
                                .withString("ReservationId", String.valueOf(ReservationId))
                                .withInt("payType", type)
                                .withString("payUrl", msgEvent.getString("msg"))
                                .withString("order_no", order_no)
                                .withString("WhereCome", "shouye_chashiyuyue_settlement")
                                .navigation();
                    } else if (msgEvent.getInt("url") == 0) {
                        // An exact string match, so any change in the server's message wording
                        // skips both the success page and finish().
                        if (msgEvent.getString("msg").equals("支付成功，请尽快处理该笔订单（发货或联系商家等）")) {
                            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                            ARouter.getInstance()
                                    .build("/shouye/shouyin/pay/success")
                                    .withString("payNum", String.valueOf(msgEvent.getLong("amount")))
                                    .withString("payTime", sdf.format(curDate))
                                    .withString("ReservationId", String.valueOf(ReservationId))
                                    .withString("order_no", order_no)
                                    .withString("WhereCome", "shouye_chashiyuyue_settlement")
                                    .navigation();
                            finish();
                        }
                    }

                } else if (code == 0) {
                    Toast.makeText(this, msgEvent.getString("msg"), Toast.LENGTH_SHORT).show();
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
