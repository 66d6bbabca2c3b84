/*
 * Lists warning items. onCreate reads the saved Token, wires the RecyclerView to an adapter that
 * shares the list field, and asks Home_Servise.Warning_List for data. The reply arrives as a
 * JSONObject event, whose goods array is copied into the list row by row before the adapter is
 * told to redraw.
 */
package com.example.moudle_shouye;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.WarningAdapter.WarningMainAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_warning_main extends BaseActivity implements View.OnClickListener {


    private String Token;
    /**
     * Shared by reference with the adapter, so rows added here show after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Built in the field initializer with this as its context, before onCreate has run.
     */
    private WarningMainAdapter mWarningMainAdapter = new WarningMainAdapter(this, list);
    private RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_warning_main);

        EventBus.getDefault().register(this);
        setTitle("预警");
        // Token is null when the data preferences hold no Token key, and it is passed to
        // Warning_List as it is.
        this.Token = getSharedPreferences("data", MODE_PRIVATE).getString("Token", null);
        initView();
        // Requested after initView, so the adapter is attached before any reply fills the list.
        Home_Servise.Warning_List(this ,this.Token);

    }

    private void initView() {

        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setAdapter(mWarningMainAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWarning_List(JSONObject jsonObject) {
        try {
            // Only events tagged Warning_List are handled; other JSONObject events are skipped.
            if(jsonObject.getString("code_name").equals("Warning_List")){
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONArray goods = jsonObject.getJSONObject("data").getJSONArray("goods");
                    // Each goods entry becomes a map with id, title, image, sn, stock, unit and
                    // price (as a long), appended to what the list already holds. An entry missing
                    // a key throws, leaving earlier rows added but the adapter not notified.
                    for (int i = 0; i < goods.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id",goods.getJSONObject(i).getInt("id"));
                        map.put("title",goods.getJSONObject(i).getString("title"));
                        map.put("image",goods.getJSONObject(i).getString("image"));
                        map.put("sn",goods.getJSONObject(i).getString("sn"));
                        map.put("stock",goods.getJSONObject(i).getInt("stock"));
                        map.put("unit",goods.getJSONObject(i).getString("unit"));
                        map.put("price",goods.getJSONObject(i).getLong("price"));
                        list.add(map);
                    }
                    mWarningMainAdapter.notifyDataSetChanged();

                }else if(code ==0){
                    Toast.makeText(this , jsonObject.getString("msg") ,Toast.LENGTH_SHORT).show();
                }else if(code ==404){
                    Toast.makeText(this , "网络未连接" ,Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(this ,code ,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
