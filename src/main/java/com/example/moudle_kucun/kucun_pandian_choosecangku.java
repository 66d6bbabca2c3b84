/*
 * Lets the user pick a store from a list and returns that choice to the calling activity. onCreate
 * reads Token and asks Kucun_Servise.SangPinKu_XinZen_HuoQuMenDian for the stores. The reply comes
 * back as a JSONObject over EventBus on the main thread and fills list with maps holding id, name
 * and cate. A SimpleAdapter shows each name, and tapping a row puts storeid and storename into the
 * result with RESULT_OK.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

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

public class kucun_pandian_choosecangku extends BaseActivity implements View.OnClickListener {

    private ListView listView;//选择仓库
    /**
     * Rows hold id, name and cate, but the adapter shows only name.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_pandian_choosecangku);
        initView();
        EventBus.getDefault().register(this);//注册接收消息
        setTitle("仓库管理");

        // 存储对象
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);//Token
        // Sent after register, so the reply can reach onSangPinKu_XinZen_HuoQuMenDian.
        Kucun_Servise.SangPinKu_XinZen_HuoQuMenDian(kucun_pandian_choosecangku.this, Token);

    }

    private void initView() {
        listView = (ListView) findViewById(R.id.Lv_cangkuchoose);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSangPinKu_XinZen_HuoQuMenDian(JSONObject result) {
        JSONArray data;
        try {
            // Only replies tagged with this code_name are handled; other bus messages pass
            // through.
            if (result.getString("code_name").equals("SangPinKu_XinZen_HuoQuMenDian")) {
                int code = result.getInt("code");
                if (code == 1) {
                    data = result.getJSONArray("data");
                    // Rows are appended without clearing list first; onCreate sends the request
                    // once.
                    for (int i = 0; i < data.length(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("id", data.getJSONObject(i).getInt("id"));
                        map.put("name", data.getJSONObject(i).getString("name"));
                        map.put("cate", data.getJSONObject(i).getInt("cate"));
                        list.add(map);
                    }
                    // Binds the name key of each map to tv_item_cangkuname in the row layout.
                    SimpleAdapter adapter=new SimpleAdapter(this,list,R.layout.item_pandian_create_choosecangku
                            ,new String[]{"name"},new int[]{R.id.tv_item_cangkuname});
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent i = new Intent();
                            Bundle bundle=new Bundle();

                            // id was stored as an Integer, so it survives the round trip through a
                            // String: 7 becomes "7" and then 7.
                            bundle.putInt("storeid", Integer.parseInt(String.valueOf(list.get(position).get("id"))));
                            bundle.putString("storename", String.valueOf(list.get(position).get("name")));
                            // The caller reads the choice from the extras under the keys storeid
                            // and storename.
                            i.putExtras(bundle);
                            // 将新建的意图 添加结果
                            setResult(RESULT_OK, i);
                            // 弹出此页面
                            finish();
                            finish();
                        }
                    });
                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // On a parse error, list may be partly filled while no adapter has been set on
            // listView.
            e.printStackTrace();
        }
    }
}
