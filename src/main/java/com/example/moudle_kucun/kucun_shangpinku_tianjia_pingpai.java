/*
 * Manages brands and returns a picked brand to the calling activity. It loads the brand list
 * through Kucun_Servise, shows it in a swipe list, and lets the user add, rename or delete a
 * brand. Each reply reaches one of four EventBus subscribers that all take a JSONObject and act
 * only on a matching code_name. The list view, a new adapter and the row listeners are all built
 * inside the list handler each time a list arrives, so no rows or row actions exist until the
 * first successful load. Add, rename and delete never edit rows locally; success on any of them
 * requests the whole list again.
 */
package com.example.moudle_kucun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.moudle_kucun.tools.EventAdapter;
import com.example.moudle_kucun.tools.SwipeRecyclerview;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.InputTextDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_shangpinku_tianjia_pingpai extends BaseActivity {
    private static final String TAG="kucun_shangpinku_tianjia_pingpai";
    /**
     * Session token from the private "data" preferences; it is null when none was stored.
     */
    private String Token;
    /**
     * Brand ids from the last list reply, in the same order as the rows.
     */
    private int brandid_id[];
    /**
     * One flag per brand. All flags are reset to false on every load and copied into each row
     * under chooseboolen.
     */
    private Boolean choosebeelean[];
    /**
     * brandid_name holds the brand names from the last load, indexed like brandid_id.
     */
    private String brandid_name_choose, brandid_name[] ,brandid_id_choose;
    private SwipeRecyclerview mRecyclerview;
    private EventAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_kucun_shangpinku_tianjia_pingpai);


        // Registered before the first request so the subscribers below can receive its reply.
        EventBus.getDefault().register(this);


        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);

        setTitle("品牌管理");
        isShowRightView("添加品牌",true);
        // The title bar's right-hand action opens the add dialog.
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                Dialog_tianjia();
            }
        });


        initview();

        // Initial load; the reply builds the whole list view in onPingPai_Get.
        Kucun_Servise.PingPai_Get(this);
    }
    /**
     * Asks for a brand name. On confirm, the text is sent as entered with the token, and
     * onPingPai_XinZen handles the reply.
     */
    private void Dialog_tianjia(){
        InputTextDialog dialog=new InputTextDialog(this,R.style.CommonDialog);
        dialog.setTitle("添加品牌");
        dialog.setMessage("请添加品牌名称");
        dialog.setHint("请输入品牌名称");
        dialog.setCancel("取消", new InputTextDialog.OnCancelListener() {
            @Override
            public void onCancel(Dialog dialog) {

                dialog.dismiss();
            }
        });
        dialog.setConfirm("确认", new InputTextDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String content,Dialog dialog) {
                Kucun_Servise.PingPai_XinZen(kucun_shangpinku_tianjia_pingpai.this,content,Token);
                dialog.dismiss();
            }
        });



        dialog.show();

    }

    /**
     * Rename dialog. Id picks the brand, the confirmed text is sent as its new name, and
     * onPingPai_BianJi handles the reply.
     */
    private void Dialog_bianji(int Id, String brandName) {




        InputTextDialog dialog=new InputTextDialog(this,R.style.CommonDialog);
        dialog.setTitle("编辑品牌");
        dialog.setMessage("请输入新的品牌名称");
        dialog.setHint("请输入新的品牌名称");
        dialog.setCancel("取消", new InputTextDialog.OnCancelListener() {
            @Override
            public void onCancel(Dialog dialog) {

                dialog.dismiss();
            }
        });
        dialog.setConfirm("确认", new InputTextDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String content,Dialog dialog) {
                Kucun_Servise.PingPai_BianJi(kucun_shangpinku_tianjia_pingpai.this,Id,content,Token);
                dialog.dismiss();
            }
        });



        dialog.show();





    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the brand list reply. The code_name filter is needed because every posted JSONObject
     * reaches all four subscribers here, and a missing field throws JSONException, which is only
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onPingPai_Get(JSONObject event){
        try {
            if (event.getString("code_name").equals("PingPai_Get")){
                int code = event.getInt("code");
                // Code 1 means success and 0 shows the server msg. 404 shows a no-network toast,
                // and other codes go to User_Servise.UserCodeMsgToPage.
                if (code==1){

                    // A fresh list is made for each reply. The listeners below capture this local
                    // list, so after a reload they read the newest rows.
                    ArrayList<Map<String,Object>> list = new ArrayList<>();

                    int data_length ;
                    JSONArray data = event.getJSONArray("data");
                    data_length = data.length();
                    // All three arrays are sized to the reply, so a reload with fewer brands
                    // shrinks them. An empty data array gives empty arrays and no rows.
                    brandid_id = new int[data.length()];
                    brandid_name = new String[data.length()];
                    choosebeelean = new Boolean[data.length()];
                    for (int i = 0; i < data_length; i++) {
                        brandid_id[i] = data.getJSONObject(i).getInt("id");
                        brandid_name[i] = data.getJSONObject(i).getString("name");
                        choosebeelean[i] = false;
                        // Each row copies the array values; for example {"id":7,"name":"A"}
                        // becomes {brandid_id=7, brandid_name=A, chooseboolen=false}.
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("brandid_id",brandid_id[i]);
                        map.put("brandid_name",brandid_name[i]);
                        map.put("chooseboolen",choosebeelean[i]);
                        list.add(map);
                    }


                    // This setup runs on every successful load, so the layout manager and adapter
                    // are replaced each time.
                    mRecyclerview = (SwipeRecyclerview) findViewById(R.id.sp);
                    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                    mAdapter = new EventAdapter(this,list);

                    // Picking a row returns brandid_id and brandid_name as a RESULT_OK bundle and
                    // closes the screen. The id is an Integer from getInt, so the String.valueOf
                    // and parseInt round trip keeps its value.
                    mRecyclerview.setOnListItemClickListener(new SwipeRecyclerview.OnListItemClickListener() {
                        @Override
                        public void onListItemClick(int position) {
                            int brandid_id = Integer.parseInt(String.valueOf(list.get(position).get("brandid_id")));
                            String brandid_name = String.valueOf(list.get(position).get("brandid_name"));
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("brandid_id",brandid_id);
                            bundle.putString("brandid_name",brandid_name);
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                    // Swipe delete sends only the id. The row stays until the delete reply
                    // triggers a reload.
                    mRecyclerview.setOnItemDeleteListener(new SwipeRecyclerview.OnItemDeleteListener() {
                        @Override
                        public void onDeleteClick(int position) {
                            int brandid_id = Integer.parseInt(String.valueOf(list.get(position).get("brandid_id")));
                            Kucun_Servise.PingPai_Delete(kucun_shangpinku_tianjia_pingpai.this,brandid_id,Token);
                        }
                    });
                    //编辑功能
                    mRecyclerview.setOnItemChangeListener(new SwipeRecyclerview.OnItemChangeListener() {
                        // Opens the edit dialog with the row's id and its current name.
                        @Override
                        public void onChangeClick(int position) {
                            int brandid_id = Integer.parseInt(String.valueOf(list.get(position).get("brandid_id")));
                            String brandid_name = String.valueOf(list.get(position).get("brandid_name"));
                            Dialog_bianji(brandid_id,brandid_name);

                        }
                    });
                    // The adapter is attached after the listeners are set, and the refresh draws
                    // the new rows.
                    mRecyclerview.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }else if (code==0){
                    Toast.makeText(this, event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Add reply. Success shows a toast and reloads the list; other codes are handled as in the
     * list reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onPingPai_XinZen(JSONObject event){
        try {
            if (event.getString("code_name").equals("PingPai_XinZen")){
                int code = event.getInt("code");
                if (code==1){

                    Toast.makeText(this, "新增成功",Toast.LENGTH_SHORT).show();
                    Kucun_Servise.PingPai_Get(this);
                }else if (code==0){
                    Toast.makeText(this, event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Delete reply. Success reloads the list, which is what removes the row from view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onPingPai_Delete(JSONObject event){
        try {
            if (event.getString("code_name").equals("PingPai_Delete")){
                int code = event.getInt("code");
                if (code==1){

                    Toast.makeText(this, "删除成功",Toast.LENGTH_SHORT).show();
                    Kucun_Servise.PingPai_Get(this);
                }else if (code==0){
                    Toast.makeText(this, event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rename reply. Success reloads the list so the row shows the new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onPingPai_BianJi(JSONObject event){
        try {
            if (event.getString("code_name").equals("PingPai_BianJi")){
                int code = event.getInt("code");
                if (code==1){

                    Toast.makeText(this, "更改成功",Toast.LENGTH_SHORT).show();
                    Kucun_Servise.PingPai_Get(this);
                }else if (code==0){
                    Toast.makeText(this, event.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to set up here, because the list view is built in onPingPai_Get once data arrives.
     */
    private void initview(){

    }



}
