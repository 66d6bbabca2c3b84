/*
 * Shows a two-level product category picker and returns the chosen pair to the screen that opened
 * it. onCreate reads the saved token and requests the category tree through
 * Common_Servise.ShangPinFenLei. The reply arrives as an EventBus JSONObject on the main thread,
 * and its top-level entries fill a vertical list. Tapping an entry marks it checked, clears the
 * previous second-level choice and rebuilds a three-column grid from that entry's stored child
 * array. The confirm action returns both ids and names as the activity result, but only once both
 * levels are picked.
 */
package com.example.moudle_kucun;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.ShangPingKuAdapter.ShangPinFenLeiCid1Adapter;
import com.example.moudle_kucun.ShangPingKuAdapter.ShangPinFenLeiCid2Adapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_shangpinku_tianjia_shangpinfenlei extends BaseActivity {

    private String Token;

    private RecyclerView mRecyclerView1 ;
    private RecyclerView mRecyclerView2 ;

    /**
     * Current selection. The cid2 values are cleared whenever a different first-level entry is
     * tapped, so confirming is refused until a second-level item is tapped again.
     */
    private int cid1_id_take;
    private int cid2_id_take;

    private String cid1_name_take;
    private String cid2_name_take;

    private int cid1_choose = 49999 ;

    /**
     * Each list row holds cid1_id, cid1_name, child (the raw JSONArray of sub-categories) and
     * check. Each list2 row holds cid2_id, cid2_name and check. In both lists check is 1 for the
     * single selected row and 0 for the others.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list2 = new ArrayList<>();

    /**
     * The adapters receive these lists when the activity is constructed. Every later edit to list
     * or list2 is followed by notifyDataSetChanged so the views redraw.
     */
    private ShangPinFenLeiCid1Adapter mShangPinFenLeiCid1Adapter = new ShangPinFenLeiCid1Adapter(this,list);
    private ShangPinFenLeiCid2Adapter mShangPinFenLeiCid2Adapter = new ShangPinFenLeiCid2Adapter(this,list2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_shangpinku_tianjia_shangpinfenlei);
        // Registered before the request goes out, so that its reply can reach onShangPinFenLei.
        EventBus.getDefault().register(this);
        setTitle("类别");
        isShowRightView("确定",true);
        // The confirm handler checks the first-level name before the second-level one and shows a
        // toast naming the level still missing. An empty string counts as not chosen.
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {

                if(cid1_name_take!=null&&!cid1_name_take.equals("")){
                    if(cid2_name_take!=null&&!cid2_name_take.equals("")){

                        // Result extras are cid1_id and cid2_id as ints and cid1_name and
                        // cid2_name as strings, sent with RESULT_OK.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("cid1_id",cid1_id_take);
                        bundle.putInt("cid2_id",cid2_id_take);
                        bundle.putString("cid1_name",cid1_name_take);
                        bundle.putString("cid2_name",cid2_name_take);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK,intent);
                        finish();

                    }else{
                        Toast.makeText(kucun_shangpinku_tianjia_shangpinfenlei.this,"请选择二级分类",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(kucun_shangpinku_tianjia_shangpinfenlei.this,"请选择一级分类",Toast.LENGTH_SHORT).show();
                }
            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // The token is null if none was ever saved. It is passed on to the request as it is.
        Token = sharedPreferences.getString("Token",null);
        initview();
        Common_Servise.ShangPinFenLei(this,Token);


    }

    private void initview(){
        mRecyclerView1 = findViewById(R.id.mRecyclerView1);
        mRecyclerView2 = findViewById(R.id.mRecyclerView2);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView1.setAdapter(mShangPinFenLeiCid1Adapter);
        mRecyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView2.setAdapter(mShangPinFenLeiCid2Adapter);



    }

    @Override
    protected void onDestroy() {
        // Unregistering here ends delivery of bus events to this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShangPinFenLei(JSONObject jsonObject){

        try {
            // Every JSONObject posted on the bus reaches this method, so code_name picks out the
            // category reply and ignores the rest. A missing key throws a JSONException, which the
            // outer catch prints.
            if(jsonObject.getString("code_name").equals("ShangPinFenLei")){
                int code = jsonObject.getInt("code");
                // Code 1 means success. Code 0 shows the server's msg, and 404 shows a
                // network-not-connected toast. Any other code goes to
                // User_Servise.UserCodeMsgToPage.
                if(code == 1){
                    // Each data element becomes one unchecked row. Its child array is kept
                    // unparsed until that row is tapped.
                    for(int i = 0 ;i<jsonObject.getJSONArray("data").length();i++){


                        HashMap<String,Object> cid1_item = new HashMap<>();
                        cid1_item.put("cid1_id",jsonObject.getJSONArray("data").getJSONObject(i).getInt("id"));
                        cid1_item.put("cid1_name",jsonObject.getJSONArray("data").getJSONObject(i).getString("name"));
                        cid1_item.put("child",jsonObject.getJSONArray("data").getJSONObject(i).getJSONArray("child"));
                        cid1_item.put("check",0);
                        list.add(cid1_item);
                    }
                    mShangPinFenLeiCid1Adapter.notifyDataSetChanged();
                    mShangPinFenLeiCid1Adapter.setOnItemClickListener(new ShangPinFenLeiCid1Adapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                            // The grid is emptied and redrawn first, so it never shows children of
                            // the previously tapped parent.
                            list2.clear();
                            mShangPinFenLeiCid2Adapter.notifyDataSetChanged();
                            // the previous second-level choice belongs to the old first-level category
                            cid2_id_take = 0;
                            cid2_name_take = null;
                            // Map values are stored as Object, so the id is turned into a string
                            // and then parsed back to an int.
                            cid1_id_take =  Integer.parseInt(String.valueOf(list.get(position).get("cid1_id")));
                            cid1_name_take = String.valueOf(list.get(position).get("cid1_name"));

                            // Single selection: only the tapped index gets check 1, and every
                            // other row is reset to 0.
                            for(int i =0;i<list.size();i++){
                                if(i == position){
                                    list.get(i).put("check",1);
                                }else{
                                    list.get(i).put("check",0);
                                }
                            }
                            mShangPinFenLeiCid1Adapter.notifyDataSetChanged();


                            try {
                                // The child array is rebuilt from its string form. For example,
                                // [{"id":5,"name":"A"}] yields one list2 row {cid2_id:5,
                                // cid2_name:"A", check:0}. A JSONException is printed, and the
                                // grid keeps whatever rows were added before the failure.
                                JSONArray Child = new JSONArray(String.valueOf(list.get(position).get("child")));
                                for(int j = 0 ;j<Child.length();j++){
                                    HashMap<String,Object> cid2_item = new HashMap<>();
                                    cid2_item.put("cid2_id",Child.getJSONObject(j).getInt("id"));
                                    cid2_item.put("cid2_name",Child.getJSONObject(j).getString("name"));
                                    cid2_item.put("check",0);
                                    list2.add(cid2_item);
                                }

                                mShangPinFenLeiCid2Adapter.notifyDataSetChanged();
                                mShangPinFenLeiCid2Adapter.setOnItemClickListener(new ShangPinFenLeiCid2Adapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // These values are the second half of what the confirm
                                        // handler returns.
                                        cid2_id_take = Integer.parseInt(String.valueOf(list2.get(position).get("cid2_id")));
                                        cid2_name_take = String.valueOf(list2.get(position).get("cid2_name"));
                                        for(int i =0;i<list2.size();i++){
                                            if(i == position){
                                                list2.get(i).put("check",1);
                                            }else{
                                                list2.get(i).put("check",0);
                                            }
                                        }
                                        mShangPinFenLeiCid2Adapter.notifyDataSetChanged();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }else if(code == 0){
                    Toast.makeText(this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else{
                    // Codes other than 0, 1 and 404 are passed on with this activity as both
                    // arguments.
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
