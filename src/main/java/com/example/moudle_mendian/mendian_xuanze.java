/*
 * Lets the user pick which store to log into. onCreate reads the saved token and current store id,
 * sets up the list and requests the user's stores; the reply arrives later as a JSONObject
 * EventBus event on the main thread. Both subscribers receive every such event and act only on
 * their own "code_name". Choosing a row sends a store selection request, and a successful reply
 * opens the home route and closes this screen; for either reply, code 0 shows the server message,
 * 404 shows a no-network toast and other codes go to the shared code handler.
 */
package com.example.moudle_mendian;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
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

public class mendian_xuanze extends BaseActivity {
    private int storeId =0;
    /**
     * The adapter below holds this same list object, so it is cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<HashMap<String, Object>> list=new ArrayList<HashMap<String, Object>>();
    private String Token;
    private String mendianname;
    private RecyclerView mRecyclerView;
    private MenDianListAdapter mMenDianListAdapter=new MenDianListAdapter(this,list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mendian_xuanze);
        // Registered before the store request is sent so its reply can be received; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);

        isShowRightView("",false);
        setTitle("选择门店登陆");

        // Null if no token was saved; it is passed unchanged to the selection request.
        Token= getSharedPreferences("data", MODE_PRIVATE).getString("Token", null);
        storeId= Common_Servise.GetStoreId(this);
        initview();
        Mendian_Servise.WODeMenDianList(this,0);
    }

    private void initview() {
        mRecyclerView=(RecyclerView)findViewById(R.id.mRecyclerView);
        //配置适配器
        mRecyclerView.setAdapter(mMenDianListAdapter);
        //配置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMenDianListAdapter.setOnItemClickListener(new MenDianListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                mendianname= String.valueOf(list.get(i).get("name"));
                // The id was stored as an Integer, so it goes through text and back to int for the
                // request.
                Mendian_Servise.XuanZeMenDian(mendian_xuanze.this,Integer.parseInt(String.valueOf(list.get(i).get("id"))),Token);
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    //------------------------------------------事件----------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWODeMenDianList(JSONObject mjsonobject) {
        try{
            // Skips events meant for the other subscriber; a missing key throws JSONException,
            // which is only printed.
            if (mjsonobject.getString("code_name").equals("WODeMenDianList")){
                //1：有数据
                if(mjsonobject.getInt("code")==1){
                    // Emptied first so a repeated reply replaces the rows instead of appending to
                    // them.
                    list.clear();mMenDianListAdapter.notifyDataSetChanged();
                    JSONArray arraydata = mjsonobject.getJSONArray("data");
                    for (int i=0;i<arraydata.length();i++){
                        HashMap<String,Object> hashMap=new HashMap<String, Object>();
                        hashMap.put("id",arraydata.getJSONObject(i).getInt("id"));
                        // Every row carries the current store id so the adapter can mark the
                        // matching row.
                        hashMap.put("DangQianId",storeId);
                        hashMap.put("name",arraydata.getJSONObject(i).getString("name"));
                        list.add(hashMap);
                    }
                    mMenDianListAdapter.notifyDataSetChanged();
                    //0：无数据
                }else if(mjsonobject.getInt("code")==0){
                    Toast.makeText(this, mjsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                    //404：网络无连接
                }else if(mjsonobject.getInt("code")==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else{
                    //返回统一的错误提示（根据CODE码，查码的表）
                    User_Servise.UserCodeMsgToPage(this,mjsonobject.getInt("code"),this);
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXuanZeMenDian(JSONObject mjsonobject) {
        try{
            if (mjsonobject.getString("code_name").equals("XuanZeMenDian")){
                //1：有数据
                if(mjsonobject.getInt("code")==1){
                    // Opening the home route and then finishing removes this picker from the back
                    // stack.
                    ARouter.getInstance().build("/home/main").navigation();
                    finish();

                    //0：无数据
                }else if(mjsonobject.getInt("code")==0){
                    Toast.makeText(this, mjsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
                    //404：网络无连接
                }else if(mjsonobject.getInt("code")==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else{
                    //返回统一的错误提示（根据CODE码，查码的表）
                    User_Servise.UserCodeMsgToPage(this,mjsonobject.getInt("code"),this);
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
