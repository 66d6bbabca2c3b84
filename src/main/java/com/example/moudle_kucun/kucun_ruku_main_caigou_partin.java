/*
 * Lets the user receive part of a purchase order into stock. onCreate injects orderId, registers
 * with EventBus, and requests the order and the current store. The order reply fills the header
 * and builds one row per item, with numIn starting at 0. The adapter's plus, minus and
 * number-entry callbacks edit numIn on the shared list and redraw it. Plus and number entry check
 * numIn against a bound taken from num and input_num, and minus floors it at 0. The confirm button
 * sends a goods_id-to-numIn map through Kucun_Servise.RuKu_CaiGou_In, and a success reply closes
 * the screen.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.RuKuAdapter.CaiGouRuKuPartInAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购入库
 */
public class kucun_ruku_main_caigou_partin extends BaseActivity implements View.OnClickListener {
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private CaiGouRuKuPartInAdapter mCaiGouRuKuPartInAdapter = new CaiGouRuKuPartInAdapter(this, list);
    /**
     * Filled by ARouter.inject in onCreate, before the order request and before confirm use it.
     */
    @Autowired
    int orderId;
    private String Token;
    private TextView tv_userName;
    private TextView tv_caigouName;
    private TextView tv_supplierName;
    private RecyclerView mRecyclerView;
    private Button bt_queren;
    private TextView tv_InStoreName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_ruku_main_caigou_partin);
        initView();
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        setTitle("采购入库");
        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        Token = preferences.getString("Token", null);
        // Both requests are made only after register, so their replies can reach the subscriber
        // methods below.
        Kucun_Servise.CaiGouDan_Single_Msg(this, orderId, Token);
        //当前门店
        Mendian_Servise.DangQianMendian(this, Token);
    }

    private void initView() {
        tv_userName = findViewById(R.id.tv_userName);
        tv_caigouName = findViewById(R.id.tv_caigouName);
        tv_supplierName = findViewById(R.id.tv_supplierName);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        bt_queren = findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        tv_InStoreName = findViewById(R.id.tv_InStoreName);
        mRecyclerView.setAdapter(mCaiGouRuKuPartInAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //商品加号监听
        mCaiGouRuKuPartInAdapter.setOnItemAddListener(new CaiGouRuKuPartInAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                //判断入库数量是否大于可入库数量  大于则提示
                double num = DoubleMath.sub(Double.parseDouble(String.valueOf(list.get(position).get("num"))), Double.parseDouble(String.valueOf(list.get(position).get("input_num"))));

                // The tap is refused in two cases: numIn is already over the bound, or the room
                // left between the bound and numIn compares below 1. For a bound of 5 and a numIn
                // of 4.5, the room is 0.5, so the tap is refused and numIn never passes the bound.
                if (DoubleMath.Comparison(Double.parseDouble(String.valueOf(list.get(position).get("numIn"))), num) > 0) {
                    ShowToast("入库数量不能大于可入库数量");
                } else if (DoubleMath.Comparison(DoubleMath.sub(num, Double.parseDouble(String.valueOf(list.get(position).get("numIn")))), 1) < 0) {
                    ShowToast("入库数量不能大于可入库数量");
                } else {
                    // This is the only path where a plus tap changes numIn. The whole adapter is
                    // redrawn.
                    list.get(position).put("numIn", DoubleMath.add(Double.parseDouble(String.valueOf(list.get(position).get("numIn"))), 1));
                    mCaiGouRuKuPartInAdapter.notifyDataSetChanged();
                }
            }
        });
        //商品减号监听
        mCaiGouRuKuPartInAdapter.setOnItemCutListener(new CaiGouRuKuPartInAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                //入库数量不大于1时置为0
                if (Double.parseDouble(String.valueOf(list.get(position).get("numIn"))) <= 1) {
                    list.get(position).put("numIn", 0);
                } else {
                    list.get(position).put("numIn", DoubleMath.sub(Double.parseDouble(String.valueOf(list.get(position).get("numIn"))), 1));
                }
                mCaiGouRuKuPartInAdapter.notifyDataSetChanged();
            }
        });
        //商品数量修改
        mCaiGouRuKuPartInAdapter.setOnItemNumClickListener(new CaiGouRuKuPartInAdapter.OnItemNumClickListener() {
            @Override
            public void onNumClickClick( final int position) {
                final DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(kucun_ruku_main_caigou_partin.this, R.style.CommonDialog);
                dialog.setTitle("修改数量");
                dialog.setMessage("请输入修改的数量");
                dialog.setHint("请输入修改的数量");
                dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                dialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(double num, Dialog dialog) {
                                //判断修改的数量是否大于可入库数量  大于则提示
                                double num2 = DoubleMath.sub(Double.parseDouble(String.valueOf(list.get(position).get("num"))), Double.parseDouble(String.valueOf(list.get(position).get("input_num"))));
                                // Only the upper bound is checked here. A refused value leaves the
                                // dialog open so the user can retry, and an accepted value
                                // replaces numIn outright.
                                if (DoubleMath.Comparison(num, num2) > 0) {
                                    ShowToast("入库数量不能大于可入库数量");
                                } else {
                                    list.get(position).put("numIn", num);
                                    mCaiGouRuKuPartInAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }
                        });
                dialog.show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Builds an object keyed by goods_id as text, with numIn as the value. Rows still at 0 are
        // included, and two rows with the same goods_id would leave only the later quantity.
        if (v.getId() == R.id.bt_queren) {
            JSONObject data=new JSONObject();
            for(int i=0;i<list.size();i++){
                try {
                    data.put(String.valueOf(list.get(i).get("goods_id")),Double.parseDouble(String.valueOf(list.get(i).get("numIn"))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The reply is delivered through EventBus to onRuKu_CaiGou_In.
            Kucun_Servise.RuKu_CaiGou_In(this, orderId, 1,data, Token);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 采购单详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaiGouDan_Single_Msg(JSONObject data) {
        try {
            // This activity receives every JSONObject event, including the stock-in reply, so only
            // code_name CaiGouDan_Single_Msg is handled here.
            if (data.getString("code_name").equals("CaiGouDan_Single_Msg")) {
                int code = data.getInt("code");
                if (code == 1) {
                    JSONObject response = data.getJSONObject("data");
                    //供应商
                    tv_supplierName.setText(response.getJSONObject("supplier").getString("name"));
                    //采购方
                    tv_caigouName.setText(response.getString("username"));
                    //入库人
                    tv_userName.setText(response.getJSONObject("user").getString("realname"));
                    //入库门店
                    tv_InStoreName.setText(response.getString("storeName"));
                    //列表商品
                    JSONArray array = response.getJSONArray("purchase_goods");
                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, Object> data_item = new HashMap<String, Object>();
                        data_item.put("id", array.getJSONObject(i).getInt("id"));
                        data_item.put("goods_id", array.getJSONObject(i).getInt("goods_id"));
                        data_item.put("purchase_id", array.getJSONObject(i).getInt("purchase_id"));
                        data_item.put("num", array.getJSONObject(i).getDouble("num"));
                        data_item.put("input_num", array.getJSONObject(i).getDouble("input_num"));
                        // purchase_price arrives as a long and is passed to div.div with 100.0 and
                        // 2 before being stored.
                        data_item.put("purchase_price", div.div(array.getJSONObject(i).getLong("purchase_price"),100.0,2));
                        data_item.put("sn", array.getJSONObject(i).getString("sn"));
                        data_item.put("name", array.getJSONObject(i).getString("name"));
                        data_item.put("image", array.getJSONObject(i).getString("image"));
                        data_item.put("unit", array.getJSONObject(i).getString("unit"));
                        data_item.put("stock", array.getJSONObject(i).getDouble("stock"));
                        // Every row starts with nothing to receive, and plus or the dialog raises
                        // the value. It is stored as an Integer, which is why readers parse it
                        // through String.valueOf.
                        data_item.put("numIn", 0);
                        list.add(data_item);
                    }
                    mCaiGouRuKuPartInAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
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

    // 采购单入库
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKu_CaiGou_In(JSONObject data) {
        try {
            // Only code 1 closes the screen. Other codes keep it open with the entered quantities,
            // so confirm can be pressed again.
            if (data.getString("code_name").equals("RuKu_CaiGou_In")) {
                int code = data.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "入库成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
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
