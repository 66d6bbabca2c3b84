/*
 * Lets the user pick any number of stores from a fetched store list and returns the whole list
 * with each store's chosen state. onCreate reads the int array ids of stores chosen earlier from
 * the launching intent, then calls Mendian_Servise.WODeMenDianList. The reply arrives as an
 * EventBus JSONObject, and each store becomes a row marked chosen when its id appears in ids.
 * Tapping a row toggles it, and a select-all icon reflects whether every row is chosen and can set
 * or clear them all. Submit returns parallel name, id and choose arrays.
 */
package com.example.moudle_kucun;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.ShangPingKuAdapter.StoreChooseAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_shangpinku_tianjia_storechoose extends BaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * Rows hold name, id (an int) and choose (0 or 1). The code compares flags through
     * String.valueOf against "0" and "1".
     */
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    private StoreChooseAdapter mStoreChooseAdapter = new StoreChooseAdapter(this,list);
    private Button tv_tijiao ;
    private ImageView tv_allchoose ;
    private TextView tv_choosetype ;
    /**
     * The launching intent must carry extras with an int array under "ids", which may be empty.
     * The reply handler reads its length.
     */
    private int[] ids;
    private String Token ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_shangpinku_tianjia_storechoose);
        // Registered before the store request is sent, so its reply can reach onWODeMenDianList.
        EventBus.getDefault().register(this);
        setTitle("店铺管理");

        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);

        initview();
        Bundle bundle = getIntent().getExtras();
        ids = bundle.getIntArray("ids");
        Mendian_Servise.WODeMenDianList(this,0);

    }

    private void initview(){
        tv_tijiao = findViewById(R.id.tv_tijiao);
        tv_allchoose =  findViewById(R.id.tv_allchoose);
        tv_choosetype =  findViewById(R.id.tv_choosetype);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setAdapter(mStoreChooseAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStoreChooseAdapter.setOnItemClickListener(new StoreChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Toggles the flag: "0" becomes 1 and "1" becomes 0. Any other value is left
                // unchanged.
                if(String.valueOf(list.get(position).get("choose")).equals("0")){
                    list.get(position).put("choose",1);
                }else if(String.valueOf(list.get(position).get("choose")).equals("1")){
                    list.get(position).put("choose",0);
                }
                mStoreChooseAdapter.notifyDataSetChanged();
                // Recomputes the select-all icon. It is deselected at the first unchosen row and
                // selected only when the last index is reached without one. For example, flags
                // [1,0,1] deselect it at i=1, and [1,1] select it at i=1. With an empty list the
                // icon keeps its state.
                for(int i = 0 ; i<list.size();i++){
                    if(String.valueOf(list.get(i).get("choose")).equals("0")){
                        tv_allchoose.setSelected(false);
                        break;
                    }else{
                        if(i == list.size()-1){
                            tv_allchoose.setSelected(true);
                        }
                    }
                }
            }
        });

        tv_allchoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A selected icon means every row is chosen, so a click clears all flags.
                // Otherwise the click sets them all. The icon state is set inside the loop, so
                // with no rows it does not flip.
                if(tv_allchoose.isSelected()){
                    for (int i = 0 ;i<list.size();i++){
                        list.get(i).put("choose",0);
                        tv_allchoose.setSelected(false);
                    }
                }else{
                    for (int i = 0 ;i<list.size();i++){
                        list.get(i).put("choose",1);
                        tv_allchoose.setSelected(true);
                    }
                }
                mStoreChooseAdapter.notifyDataSetChanged();
            }
        });

        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row is returned, not only the chosen ones, as three arrays sharing one
                // index. ids are turned into strings, and choose holds "0" or "1".
                String[] name = new String[list.size()];
                String[] choose = new String[list.size()];
                String[] id = new String[list.size()];
                for(int i = 0  ; i < list.size() ;i++){
                    name[i] = String.valueOf(list.get(i).get("name"));
                    id[i] = String.valueOf(list.get(i).get("id"));
                    choose[i] = String.valueOf(list.get(i).get("choose"));

                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArray("name",name);
                bundle.putStringArray("id",id);
                // The chosen flags go out under the key "chooseboolen", spelled that way, which
                // the receiving screen must also use.
                bundle.putStringArray("chooseboolen",choose);
                bundle.putString("code_store_send","1");
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWODeMenDianList(JSONObject jsonObject){
        try {
            // Only the store-list reply is handled here. Other bus objects pass through untouched.
            if(jsonObject.getString("code_name").equals("WODeMenDianList")){
                int code = jsonObject.getInt("code");
                if(code == 1){
                    JSONArray data = jsonObject.getJSONArray("data");
                    for(int i = 0 ;i<data.length();i++){
                        HashMap<String,Object> item = new HashMap<>();
                        JSONObject item2 = data.getJSONObject(i);
                        item.put("name",item2.getString("name"));
                        item.put("id",item2.getInt("id"));
                        // Each store's id is scanned against ids. A miss writes 0 and a match
                        // writes 1 and stops the scan, so the final flag is 1 only if some id
                        // matches. For example, with ids [3,7] and store 7, j=0 writes 0 and j=1
                        // writes 1.
                        if(ids.length!=0){
                            for(int j = 0 ; j<ids.length;j++){
                                if(ids[j] == item2.getInt("id")){
                                    item.put("choose",1);
                                    break;
                                }else{
                                    item.put("choose",0);
                                }
                            }
                        }else{
                            item.put("choose",0);
                        }


                        list.add(item);
                    }

                    mStoreChooseAdapter.notifyDataSetChanged();

                    // The same all-chosen check as for a tap sets the icon's first state from the
                    // preselected ids.
                    for(int i = 0 ; i<list.size();i++){
                        if(String.valueOf(list.get(i).get("choose")).equals("0")){
                            tv_allchoose.setSelected(false);
                            break;
                        }else{
                            if(i == list.size()-1){
                                tv_allchoose.setSelected(true);
                            }
                        }
                    }
                }else if(code == 0){
                    Toast.makeText(this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
