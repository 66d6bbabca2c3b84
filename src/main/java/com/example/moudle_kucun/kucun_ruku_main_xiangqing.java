/*
 * Shows one record fetched by ruku_liebiao_id: its header fields and a list of goods rows.
 * onCreate registers with EventBus, lets ARouter fill the id from the Intent, reads the saved
 * Token, builds the views and then calls Kucun_Servise.RuKu_XiangQing. The reply reaches
 * onRuKu_XiangQing on the main thread, which fills the header TextViews and appends one map per
 * goods row to the list the adapter draws from.
 */
package com.example.moudle_kucun;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.RuKuAdapter.RuKuXiangQingListAdapter;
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

public class kucun_ruku_main_xiangqing extends BaseActivity {
    /**
     * Set by ARouter.getInstance().inject(this) in onCreate; stays 0 when the Intent has no such
     * extra, and that 0 is then sent in the request.
     */
    @Autowired(name = "ruku_liebiao_id")
    int ruku_liebiao_id ;
    private String Token;
    private RecyclerView mRecyclerView;
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    /**
     * The adapter gets this same list instance, so rows appended in onRuKu_XiangQing appear once
     * notifyDataSetChanged runs.
     */
    private RuKuXiangQingListAdapter mRuKuXiangQingListAdapter = new RuKuXiangQingListAdapter(this,list);
    private TextView tv_dingdanhao;
    private TextView tv_rukuren;
    private TextView tv_rukutime;
    private TextView tv_copy;
    private TextView tv_rukuStore;
    private TextView tv_gongyingshang;
    //单据信息
    private String base_sn;
    private String base_userName;
    private String base_storeName;
    private int base_created_at;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_ruku_main_xiangqing);
        // Registering before the request at the end of onCreate means a reply posted any time
        // after the request finds this activity already subscribed.
        EventBus.getDefault().register(this);
        // Must run before the request below, which sends the injected ruku_liebiao_id.
        ARouter.getInstance().inject(this);
        setTitle("入库详情");
        // Null when no Token was saved in the "data" preferences; it is passed on unchanged.
        Token = getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token",null);
        initview();
        Kucun_Servise.RuKu_XiangQing(this,ruku_liebiao_id,Token);
    }

    private void initview() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tv_dingdanhao = findViewById(R.id.tv_dingdanhao);
        tv_rukuren = findViewById(R.id.tv_rukuren);
        tv_rukutime = findViewById(R.id.tv_rukutime);
        tv_copy =  findViewById(R.id.tv_copy);
        tv_rukuStore = findViewById(R.id.tv_rukuStore);
        tv_gongyingshang = findViewById(R.id.tv_gongyingshang);


        // Copies the trimmed text of tv_dingdanhao, which onRuKu_XiangQing sets from base.sn, and
        // confirms with a toast.
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_dingdanhao.getText().toString().trim());
                Toast.makeText(kucun_ruku_main_xiangqing.this,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });

        mRecyclerView.setAdapter(mRuKuXiangQingListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so no further events reach this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKu_XiangQing(JSONObject mRuKu_XiangQing){
        try {
            if (mRuKu_XiangQing.getString("code_name").equals("RuKu_XiangQing")){
                int code = mRuKu_XiangQing.getInt("code");
                if(code == 1){
                    JSONObject data = mRuKu_XiangQing.getJSONObject("data");
                    JSONObject base = data.getJSONObject("base");
                    // A missing or mistyped base key throws to the outer catch, which only logs:
                    // for example, without supplierName the number and user are already shown but
                    // the time, store and goods are not.
                    base_created_at = base.getInt("created_at");
                    tv_dingdanhao.setText(base.getString("sn"));
                    tv_rukuren.setText(base.getString("userName"));
                    tv_gongyingshang.setText(base.getString("supplierName"));
                    tv_rukutime.setText(DataUtils.timedate(String.valueOf(base_created_at)));
                    tv_rukuStore.setText(base.getString("storeName"));

                    // Rows are appended to the list. A JSONException partway through the loop
                    // keeps and shows the earlier rows and tells the user.
                    JSONArray goods = data.getJSONArray("goods");
                    try {
                        for(int i = 0;i < goods.length();i++){
                            HashMap<String,Object> HashMap = new HashMap<>();
                            HashMap.put("title",goods.getJSONObject(i).getString("title"));
                            HashMap.put("image",goods.getJSONObject(i).getString("image"));
                            // stock and num are stored as Double and price as Long, so code
                            // reading these map entries must cast to those types.
                            HashMap.put("stock",goods.getJSONObject(i).getDouble("stock"));
                            HashMap.put("price",goods.getJSONObject(i).getLong("price"));
                            HashMap.put("num",goods.getJSONObject(i).getDouble("num"));
                            HashMap.put("unit",goods.getJSONObject(i).getString("unit"));
                            // This method never clears list, so each successful reply adds its
                            // rows after any already present.
                            list.add(HashMap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
                    }
                    mRuKuXiangQingListAdapter.notifyDataSetChanged();
                }else if(code == 0){
                    Toast.makeText(this, mRuKu_XiangQing.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code== 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }

        }catch (JSONException e){
            // Top-level parse failures, including a missing code_name, are only logged; the user
            // sees no message.
            e.printStackTrace();
        }
    }
}
