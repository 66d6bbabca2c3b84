/*
 * Lists the goods a product was earlier split into and lets the user pick one to hand back to the
 * calling screen. onCreate reads goods_id from the Intent and asks Kucun_Servise.ChaiFen_History
 * for that product's history. The reply arrives as a JSONObject on the default EventBus, is copied
 * row by row into list, and is shown through ChaiFenHistoryAdapter. Tapping a row rebuilds it as a
 * JSONObject tagged with this class's name, posts it on the same bus and closes the activity.
 */
package com.example.moudle_kucun;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.ChaiFenAdapter.ChaiFenHistoryAdapter;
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

public class chaifen_history_xuanze extends BaseActivity {
    /***** 拆分历史商品列表 *****/
    private RecyclerView mRecyclerView;
    /**
     * Handed by reference to the adapter on the next line, so rows added here show after
     * notifyDataSetChanged; the list is only changed in place, never reassigned.
     */
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    private ChaiFenHistoryAdapter mChaiFenHistoryAdapter = new ChaiFenHistoryAdapter(this,list);
    /***** 商品ID *****/
    @Autowired
    int goods_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must be set before initView looks up views, and EventBus
        // must be registered before the request so the reply is received. Injection must also run
        // before ChaiFen_History, otherwise goods_id is still 0 when it is sent.
        setContentView(R.layout.activity_chaifen_history_xuanze);

        /***** 注册EventBus *****/
        EventBus.getDefault().register(this);

        /***** ARouter注入轨迹 *****/
        ARouter.getInstance().inject(this);

        /***** 获取组件 *****/
        initView();

        /***** 设置标题 *****/
        setTitle("历史拆分商品");

        /***** 调用服务 *****/
        Kucun_Servise.ChaiFen_History(this,goods_id);
    }

    /***** 获取组件 *****/
    private void initView() {
        /***** 商品列表初始化 *****/
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setAdapter(mChaiFenHistoryAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        mChaiFenHistoryAdapter.setOnItemClickListener(new ChaiFenHistoryAdapter.OnItemClickListener() {
            @Override
            public void onClickClick(int position) {
                try {

                    JSONObject jsonObject = new JSONObject();

                    // Rows were stored with these same types in onChaiFen_History, so each
                    // String.valueOf round trip parses back unchanged; for example, a Long 1250
                    // becomes "1250" and then 1250 again.
                    jsonObject.put("id", Integer.parseInt(String.valueOf(list.get(position).get("id"))));
                    jsonObject.put("title", String.valueOf(list.get(position).get("title")));
                    jsonObject.put("image", String.valueOf(list.get(position).get("image")));
                    jsonObject.put("unit", String.valueOf(list.get(position).get("unit")));
                    jsonObject.put("warning", Integer.parseInt(String.valueOf(list.get(position).get("warning"))));
                    jsonObject.put("price", Long.parseLong(String.valueOf(list.get(position).get("price"))));
                    jsonObject.put("stock", Double.parseDouble(String.valueOf(list.get(position).get("stock"))));
                    jsonObject.put("norm_id", Integer.parseInt(String.valueOf(list.get(position).get("norm_id"))));
                    jsonObject.put("norm_value", Double.parseDouble(String.valueOf(list.get(position).get("norm_value"))));
                    jsonObject.put("norm_name", String.valueOf(list.get(position).get("norm_name")));

                    // The tag lets subscribers on the default bus tell this pick apart. This
                    // activity's own onChaiFen_History also receives the post and ignores it
                    // because the tag differs.
                    jsonObject.put("code_name", "chaifen_history_xuanze");

                    EventBus.getDefault().post(jsonObject);

                    // Closing right after the post returns the user to the previous activity in
                    // the back stack.
                    finish();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register in onCreate. The activity stays registered
        // while stopped, so a late reply still fills the list.
        super.onDestroy();

        /***** 反注册EventBus *****/
        EventBus.getDefault().unregister(this);
    }

    /***** 历史拆分返回 *****/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChaiFen_History(JSONObject msg) {
        try {
            // Every JSONObject on the default bus reaches this method, so only replies tagged
            // ChaiFen_History are handled; an object without code_name throws here and is only
            // logged.
            if(msg.getString("code_name").equals("ChaiFen_History")){
                int code = msg.getInt("code");
                if(code == 1) {
                    JSONArray jsonArray = msg.getJSONArray("data");
                    // Rows are appended without clearing list. The only request is sent from
                    // onCreate, so each reply fills the list once, and an empty data array leaves
                    // it empty.
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        HashMap<String,Object> temp = new HashMap<>();

                        temp.put("id",jsonObject.getInt("id"));
                        temp.put("title",jsonObject.getString("title"));
                        temp.put("image",jsonObject.getString("image"));
                        temp.put("unit", jsonObject.getString("unit"));
                        temp.put("warning", jsonObject.getInt("warning"));
                        temp.put("price", jsonObject.getLong("price"));
                        temp.put("stock", jsonObject.getDouble("stock"));
                        temp.put("norm_id", jsonObject.getInt("norm_id"));
                        temp.put("norm_value", jsonObject.getDouble("norm_value"));
                        temp.put("norm_name", jsonObject.getString("norm_name"));

                        list.add(temp);
                    }
                    mChaiFenHistoryAdapter.notifyDataSetChanged();
                    return;
                }
                // Code 0 shows the server's msg text and 404 shows a fixed no-network toast; any
                // other non-1 code is passed to User_Servise.UserCodeMsgToPage.
                if(code == 0){
                    Toast.makeText(this, msg.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                User_Servise.UserCodeMsgToPage(this,code,this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
