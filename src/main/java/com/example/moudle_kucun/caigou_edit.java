/*
 * Shows one purchase order's detail and lets the user record a further payment against its unpaid
 * balance. onCreate fills fields from the route extras, registers with EventBus, reads the saved
 * Token and requests the order detail. The reply arrives as a JSONObject event that fills the
 * header, the amounts and the goods list. Money is held as long values 100 times the shown figure.
 * The price dialog checks the entered amount against unpay and keeps it in payAgain, and the
 * submit button sends payAgain. Both subscribers receive every posted JSONObject and act only on
 * their own code_name.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.CaiGouAdapter.CaiGouCreatChangePriceDialog;
import com.example.moudle_kucun.CaiGouAdapter.CaiGouEditGoodsListAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.div;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/kucun/caigou/edit")
public class caigou_edit extends BaseActivity implements View.OnClickListener {

    private TextView
            tv_unpay,//未结算
    tv_payed,//已结算
    tv_paid, //实付
    tv_supplierName, //供应商名称
    tv_userName, //用户名称
    tv_InStoreName, //入库名称
    tv_totalNum, //货品数量
    tv_totalPrice; //总金额
    private TextView bt_tijiao; //提交按钮
    private RelativeLayout
            bt_changePrice, //改价按钮
    layout_tijiao, //提交布局
    layout_unpaid, //未付布局
    layout_totalMsg, //总计布局
    layout_re2,
            layout_re3;
    private RecyclerView mRecyclerView;
    private String Token;
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Built with the same list instance that onCaiGouDan_Single_Msg appends to, so appending rows
     * and then calling notifyDataSetChanged is enough to show them.
     */
    private CaiGouEditGoodsListAdapter mCaiGouEditGoodsListAdapter = new CaiGouEditGoodsListAdapter(this, list);

    /**
     * Filled by ARouter.getInstance().inject in onCreate from the extra of the same name, which
     * caigou_main sets when a row is opened.
     */
    @Autowired(name = "purchaseId")
    int purchaseId; //采购单原始Id

    @Autowired(name = "supplierId")
    int supplierId; //供应商id

    @Autowired(name = "supplierName")
    String supplierName; //供应商名称

    /**
     * Shown as-is in the "共…件" total when the order is fully paid; it comes from the list screen
     * and is not re-read from the detail response.
     */
    @Autowired(name = "goods_sum")
    double goods_sum; //货品数量

    /**
     * Amounts are kept at 100 times the displayed value and stay null until the detail response
     * sets unpay and payed. payAgain stays null until a dialog confirm sets it.
     */
    private Long
            unpay, //未支付金额 ----大数
    payed, //已支付金额 ----大数
    payAgain; //再支付金额


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up views, and the injection must run before
        // purchaseId is used in the detail request below.
        setContentView(R.layout.activity_caigou_edit);
        //绑定注解
        ARouter.getInstance().inject(this);

        //绑定
        EventBus.getDefault().register(this);

        // Registration with EventBus happens before the detail request is sent, so the reply event
        // has a subscriber when it is posted.
        SharedPreferences data = getSharedPreferences("data", MODE_PRIVATE);
        Token = data.getString("Token", null);

        // initView runs before the request so the text views exist when onCaiGouDan_Single_Msg
        // writes into them.
        initView();
        setTitle("采购");

        //采购单详情
        Kucun_Servise.CaiGouDan_Single_Msg(this, purchaseId, Token);


    }

    private void initView() {
        tv_userName = findViewById(R.id.tv_userName);
        tv_supplierName = findViewById(R.id.tv_supplierName);
        layout_re2 = findViewById(R.id.layout_re2);
        layout_re3 = findViewById(R.id.layout_re3);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tv_unpay = findViewById(R.id.tv_unpay);
        bt_changePrice = findViewById(R.id.bt_changePrice);
        bt_changePrice.setOnClickListener(this);
        tv_payed = findViewById(R.id.tv_payed);
        bt_tijiao = findViewById(R.id.bt_tijiao);
        bt_tijiao.setOnClickListener(this);
        layout_tijiao = findViewById(R.id.layout_tijiao);
        tv_InStoreName = findViewById(R.id.tv_InStoreName);
        layout_totalMsg = findViewById(R.id.layout_totalMsg);

        // The inbound store name comes from Common_Servise rather than from the order detail.
        tv_InStoreName.setText(Common_Servise.GetStoreName(this));

        // Every goods row starts empty here; rows only appear after the detail response appends
        // them and notifies the adapter.
        mRecyclerView.setAdapter(mCaiGouEditGoodsListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //第二部分
        tv_totalNum = findViewById(R.id.tv_totalNum);
        tv_totalPrice = findViewById(R.id.tv_totalPrice);
        tv_paid = findViewById(R.id.tv_paid);
        layout_unpaid = findViewById(R.id.layout_unpaid);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons are checked against the same operating permission (title84); when the check
        // does not return 1 the click does nothing.
        if (id == R.id.bt_changePrice) { //更改总金额
            //权限
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title84)) == 1) {
                /**
                 * 1. 创建对话框
                 * 2. 展示对话框
                 */
                CaiGouCreatChangePriceDialog Caigou_dialog = new CaiGouCreatChangePriceDialog(caigou_edit.this, R.style.CommonDialog);
                Caigou_dialog.setTitle("修改金额");
                Caigou_dialog.setMessage("请输入目标金额");
                Caigou_dialog.setHint("请输入目标金额");
                Caigou_dialog.setNum("");
                // Cancel only closes the dialog, leaving payAgain and the shown amounts unchanged.
                Caigou_dialog.setCancel("取消", new CaiGouCreatChangePriceDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                // num is the text typed into the dialog; it is converted to the same 100-times
                // scale as unpay before the comparison.
                Caigou_dialog.setConfirm("确认", new CaiGouCreatChangePriceDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String message, String num, Dialog dialog) {

                        //更改总金额
                        Long amount = Count_Servise.StringToLongMultiplyHundred(num);

                        // Relies on unpay having been set by the detail response. The boxed Longs
                        // are unboxed for the comparison, so an amount equal to unpay is accepted
                        // and only a larger one is rejected.
                        if (amount > unpay) {
                            Toast.makeText(caigou_edit.this, "付款金额不能大于未结清金额", Toast.LENGTH_SHORT).show();
                        } else {
                            // payAgain is replaced, not added to, so confirming the dialog twice
                            // keeps only the last amount. The totals below are always computed
                            // from the unchanged payed and unpay.
                            payAgain = amount;
                            // Only payAgain and the display change. Example: with payed 3000, unpay 5000 and
                            // payAgain 1250, this shows paid 42.5 and unpaid 37.5.
                            tv_payed.setText(String.valueOf(div.div(payed + payAgain, 100.0, 2)));
                            tv_unpay.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(unpay - payAgain)));
                            dialog.dismiss();
                        }
                    }
                });
                Caigou_dialog.show();
            }
        } else if (id == R.id.bt_tijiao) { //提交

            //权限
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title84)) == 1) {
                // Sends whatever payAgain holds at this moment. The reply is handled by
                // onCaiGouDan_Change_Money.
                Kucun_Servise.CaiGouDan_Change_Money(this, purchaseId, supplierId, payAgain, Token);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so this screen receives events for its whole
        // lifetime until it is destroyed.
        super.onDestroy();

        //解除绑定EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 调用获取采购单详情数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaiGouDan_Single_Msg(JSONObject event) {
        try {
            // Every JSONObject posted on the default bus reaches this method, including the
            // money-update reply. This check keeps only the detail reply.
            if (event.getString("code_name").equals("CaiGouDan_Single_Msg")) {
                int code = event.getInt("code");
                // Response codes are handled the same way in every subscriber here: 1 success, 0 a
                // server message shown as a toast, 404 no network, and any other code passed to
                // User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    //成功操作和数据

                    JSONObject jObj = event.getJSONObject("data");
                    tv_userName.setText(jObj.getString("username"));
                    JSONObject supplier = jObj.getJSONObject("supplier");
                    tv_supplierName.setText(supplier.getString("name"));

                    //金额初始化
                    payed = jObj.getLong("paid");
                    unpay = jObj.getLong("unpaid");

                    // A fully paid order hides the submit area and shows the totals summary
                    // instead. Any remaining balance shows the submit area with paid and unpaid
                    // amounts, which the dialog can then change.
                    if (unpay == 0) {

                        layout_tijiao.setVisibility(View.GONE);
                        layout_unpaid.setVisibility(View.VISIBLE);
                        layout_totalMsg.setVisibility(View.VISIBLE);
                        //第二部分
                        tv_totalNum.setText("共" + String.valueOf(goods_sum) + "件");
                        // total_amount and paid are scaled down by 100 for display. For example, a
                        // paid value of 4250 is shown as ￥42.5.
                        tv_totalPrice.setText("￥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(jObj.getLong("total_amount"))));
                        tv_paid.setText("￥" + String.valueOf(Count_Servise.LongToDoubleDivisionHundred(jObj.getLong("paid"))));
                    } else {
                        layout_tijiao.setVisibility(View.VISIBLE);
                        layout_unpaid.setVisibility(View.GONE);
                        layout_totalMsg.setVisibility(View.GONE);
                        tv_unpay.setText(String.valueOf(div.div(unpay, 100.0, 2)));
                        tv_payed.setText(String.valueOf(div.div(payed, 100.0, 2)));
                    }
                    //货品
                    JSONArray jsonArray = jObj.getJSONArray("purchase_goods");
                    // Rows are appended without clearing list first, so each detail response adds
                    // its goods after any rows already shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("id", jsonArray.getJSONObject(i).getInt("id"));
                        hashMap.put("goods_id", jsonArray.getJSONObject(i).getInt("goods_id"));
                        hashMap.put("purchase_id", jsonArray.getJSONObject(i).getInt("purchase_id"));
                        hashMap.put("num", jsonArray.getJSONObject(i).getDouble("num"));
                        // Unit and line prices arrive at 100 times their value and are stored
                        // already divided, so the adapter receives display-ready numbers.
                        hashMap.put("purchase_price", div.div(jsonArray.getJSONObject(i).getLong("purchase_price"), 100.0, 2));
                        hashMap.put("total_price", div.div(jsonArray.getJSONObject(i).getLong("total_price"), 100.0, 2));
                        hashMap.put("sn", jsonArray.getJSONObject(i).getString("sn"));
                        hashMap.put("name", jsonArray.getJSONObject(i).getString("name"));
                        hashMap.put("image", jsonArray.getJSONObject(i).getString("image"));
                        hashMap.put("unit", jsonArray.getJSONObject(i).getString("unit"));

                        list.add(hashMap);
                    }

                    mCaiGouEditGoodsListAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    //网络未连接
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //其他错误码
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped key stops processing at that point. Rows added before the
            // exception remain in list but the adapter is not notified.
            e.printStackTrace();
        }
    }

    //更新采购单金额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaiGouDan_Change_Money(JSONObject event) {
        try {
            // Filters out the detail reply and any other JSONObject event sharing the bus.
            if (event.getString("code_name").equals("CaiGouDan_Change_Money")) {
                int code = event.getInt("code");
                if (code == 1) {
                    //成功
                    Toast.makeText(this, "金额更新成功", Toast.LENGTH_SHORT).show();
                    // Closing the screen brings back caigou_main, whose onRestart reloads the
                    // first page, so the new paid and unpaid amounts appear there.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    //网络未连接
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //其他错误码
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
