/*
 * Shows the stock-in details of one purchase order. onCreate reads the saved Token and asks
 * Kucun_Servise for the order named by the ARouter-injected orderId. The reply comes back as an
 * EventBus JSONObject on the main thread. onCaiGouDan_Single_Msg fills the header text views, then
 * appends one map per purchased item to list, which the adapter holds by reference, and refreshes
 * the adapter. Registration in onCreate is paired with unregistration in onDestroy, and the copy
 * label puts the shown order number on the clipboard.
 */
package com.example.moudle_kucun;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.RuKuAdapter.CaiGouRuKuMsgListAdapter;
import com.example.moudle_kucun.tools.DataUtils;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_ruku_caigouin_msg extends BaseActivity implements View.OnClickListener {
    /**
     * Backing rows for the adapter, which is built with this same list instance. Adding maps here
     * and then calling notifyDataSetChanged is how rows appear.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private CaiGouRuKuMsgListAdapter mCaiGouRuKuMsgListAdapter = new CaiGouRuKuMsgListAdapter(this, list);
    private RecyclerView mRecyclerView;
    private TextView tv_dingdanhao;
    private TextView tv_copy;
    private TextView tv_supplier;
    private TextView tv_caijifang;
    private TextView tv_rukuren;
    private TextView tv_rukutime;
    private RelativeLayout tv_orderMsg;

    /**
     * Filled from the navigation extras by ARouter.inject in onCreate. It is 0 until inject runs,
     * so inject must come before the request that uses it.
     */
    @Autowired
    int orderId;
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_ruku_caigouin_msg);
        initView();
        // Registering and injecting before the request below lets the request carry the real
        // orderId and lets its reply reach onCaiGouDan_Single_Msg.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setTitle("入库详情");
        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        // Token is null when nothing was saved under that key, and it is passed on unchanged.
        Token = preferences.getString("Token", null);
        Kucun_Servise.CaiGouDan_Single_Msg(this, orderId, Token);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tv_dingdanhao=findViewById(R.id.tv_dingdanhao);
        tv_copy=findViewById(R.id.tv_copy);
        tv_supplier=findViewById(R.id.tv_supplier);
        tv_caijifang=findViewById(R.id.tv_caijifang);
        tv_rukuren=findViewById(R.id.tv_rukuren);
        tv_rukutime=findViewById(R.id.tv_rukutime);
        tv_orderMsg=findViewById(R.id.tv_orderMsg);

        mRecyclerView.setAdapter(mCaiGouRuKuMsgListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //订单复制
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text the order-number view holds at that moment, so a tap
                // before the reply arrives copies whatever the view shows then.
                cmb.setText(tv_dingdanhao.getText().toString().trim());
                Toast.makeText(kucun_ruku_caigouin_msg.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * EventBus delivers every posted JSONObject here on the main thread, so the code_name check
     * keeps only replies to CaiGouDan_Single_Msg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaiGouDan_Single_Msg(JSONObject data) {
        // 显示采购单详情
        try {
            if (data.getString("code_name").equals("CaiGouDan_Single_Msg")) {
                int code = data.getInt("code");
                // Code 1 is handled as success. Code 0 shows the server's msg, 404 shows a
                // not-connected toast, and any other code is handed to
                // User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    JSONObject response = data.getJSONObject("data");
                    //采购订单号
                    tv_dingdanhao.setText(response.getString("order_no"));
                    //供应商
                    tv_supplier.setText(response.getJSONObject("supplier").getString("name"));
                    //采购方
                    tv_caijifang.setText(response.getString("username"));
                    //入库人
                    tv_rukuren.setText(response.getJSONObject("user").getString("realname"));
                    //入库时间
                    tv_rukutime.setText(DataUtils.timedate(String.valueOf(response.getLong("created_at"))));
                    //列表商品
                    JSONArray array=response.getJSONArray("purchase_goods");
                    // Each element of purchase_goods becomes one row map, keyed with the same
                    // names as in the reply.
                    for(int i=0;i<array.length();i++){
                        HashMap<String, Object> data_item = new HashMap<String, Object>();
                        data_item.put("id", array.getJSONObject(i).getInt("id"));
                        data_item.put("goods_id", array.getJSONObject(i).getInt("goods_id"));
                        data_item.put("purchase_id", array.getJSONObject(i).getInt("purchase_id"));
                        data_item.put("num", array.getJSONObject(i).getDouble("num"));
                        data_item.put("input_num", array.getJSONObject(i).getDouble("input_num"));
                        // Kept as the raw long from the reply, with no scaling applied on this
                        // screen.
                        data_item.put("purchase_price", array.getJSONObject(i).getLong("purchase_price"));
                        data_item.put("sn", array.getJSONObject(i).getString("sn"));
                        data_item.put("name", array.getJSONObject(i).getString("name"));
                        data_item.put("image", array.getJSONObject(i).getString("image"));
                        data_item.put("unit", array.getJSONObject(i).getString("unit"));
                        data_item.put("stock", array.getJSONObject(i).getDouble("stock"));
                        // Rows are appended to whatever list already holds.
                        list.add(data_item);
                    }
                    mCaiGouRuKuMsgListAdapter.notifyDataSetChanged();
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
