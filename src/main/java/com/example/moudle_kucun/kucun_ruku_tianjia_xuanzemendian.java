/*
 * Lets the user pick a store for a stock-in order. onCreate registers on EventBus and asks
 * Kucun_Servise for the store list. The reply arrives in onSangPinKu_XinZen_HuoQuMenDian, which
 * fills the ListView with store names. Tapping a name returns its id and name to the caller as
 * RESULT_OK under the keys storeid and storename, which kucun_ruku_tianjia reads, and then closes
 * the screen.
 */
package com.example.moudle_kucun;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_ruku_tianjia_xuanzemendian extends BaseActivity {

    private String Token;
    private ListView listView;
    private Button tv_tijiao;

    private int StoreId;
    private String StoreName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_ruku_tianjia_xuanzemendian);
        // Registered before the request below is sent, and kept until onDestroy, so the reply can
        // reach this screen even while it is stopped.
        EventBus.getDefault().register(this);

        setTitle("店铺管理");
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        Token = pref.getString("Token", null);//查找键名为TOKEN的数据，如果没找到返回null
        initview();

        //请求门店
        Kucun_Servise.SangPinKu_XinZen_HuoQuMenDian(kucun_ruku_tianjia_xuanzemendian.this, Token);

    }

    private void initview(){
        tv_tijiao = findViewById(R.id.tv_tijiao);
        listView = findViewById(R.id.Lv_storechoose);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSangPinKu_XinZen_HuoQuMenDian(JSONObject object){
        try {
            if (object.getString("code_name").equals("SangPinKu_XinZen_HuoQuMenDian")) {
                int code = object.getInt("code");
                if (code == 1) {
                    // id and name are parallel arrays indexed like the list rows, so a tapped
                    // position maps straight to its store. An empty data array gives an empty
                    // list.
                    final JSONArray data = object.getJSONArray("data");//获取门店数据
                    final String[] name = new String[data.length()];
                    final int[] id = new int[data.length()];

                    ArrayList<Map<String,Object>> list = new ArrayList<>();
                    for (int i=0;i<data.length();i++){
                        Map<String,Object> map = new HashMap<>();
                        name[i] = data.getJSONObject(i).getString("name");
                        id[i] = data.getJSONObject(i).getInt("id");
                        map.put("id",id[i]);
                        map.put("name",name[i]);
                        list.add(map);
                    }

                    // Only the "name" key is bound to the row text; "id" is kept in each map but
                    // not shown.
                    SimpleAdapter adapter = new SimpleAdapter(this, list,
                            R.layout.item_ruku_tianjia_mendianxuanze,new String[] { "name" },new int[] { R.id.tv_item_storename });
                    listView.setAdapter(adapter);

                    //在ListView中存入适配器，并给其设置点击事件
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long rowId) {
                            // 点击ListItem后触发的事件
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("storeid", id[position]);
                            bundle.putString("storename", name[position]);
                            intent.putExtras(bundle);
                            // Leaving without a tap returns no RESULT_OK, so the caller keeps its
                            // current store.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                }  else if (code == 0) {
                    // The codes mean the same as elsewhere: 0 shows the server's msg, 404 means no
                    // network, and other codes go to UserCodeMsgToPage.
                    Toast.makeText(this, object.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
