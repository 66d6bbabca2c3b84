/*
 * Manages the list of units, records with unit_id and unit_name, and returns a picked unit to the
 * calling activity. It loads units through Kucun_Servise, shows them in a swipe list, and lets the
 * user add, rename or delete one. Each reply reaches one of four EventBus subscribers that all
 * take a JSONObject and act only when code_name matches their request. A successful add, delete or
 * rename requests the whole list again, so the shared list is only rebuilt in the list handler.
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

import com.example.moudle_kucun.tools.danweiEventAdapter;
import com.example.moudle_kucun.tools.danweiSwipeRecyclerview;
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

public class kucun_shangpinku_tianjia_danwei extends BaseActivity {
    private static final String TAG="kucun_shangpinku_tianjia_danwei";

    /**
     * Session token read from the private "data" preferences. It is null when none was stored, and
     * it is passed unchanged to every Kucun_Servise call.
     */
    private String Token;
    /**
     * Rows shown on screen, each a map holding an Integer unit_id and a unit_name. This same
     * object is given to the adapter below, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<Map<String,Object>> list = new ArrayList<>();
    private danweiSwipeRecyclerview mRecyclerview ;
    private danweiEventAdapter mAdapter = new danweiEventAdapter(this,list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_shangpinku_tianjia_danwei);
        // Registered before any request is sent so the subscribers below can receive the replies.
        // It is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);
        setTitle("单位管理");
        isShowRightView("添加单位",true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                Dialog_tianjia();
            }
        });
        initview();
        // Initial load; the reply fills the list in onDanwei_ListGet.
        Kucun_Servise.Danwei_ListGet(this,Token);
    }

    /**
     * Attaches the layout manager, the shared adapter and three row actions. Every callback reads
     * its row from list by position, so positions must match the rows the adapter last drew.
     */
    public void initview(){
        mRecyclerview = (danweiSwipeRecyclerview) findViewById(R.id.sp);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setOnListItemClickListener(new danweiSwipeRecyclerview.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                // The stored unit_id is an Integer from getInt, so String.valueOf followed by
                // parseInt gives back the same number: 3 becomes "3" and then 3 again.
                int unit_id = Integer.parseInt(String.valueOf(list.get(position).get("unit_id")));
                String unit_name = String.valueOf(list.get(position).get("unit_name"));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("unit_id",unit_id);
                bundle.putString("unit_name",unit_name);
                intent.putExtras(bundle);
                // Hands the picked unit back to the starting activity as unit_id and unit_name
                // extras with RESULT_OK, then closes this screen.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerview.setOnItemDeleteListener(new danweiSwipeRecyclerview.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // Only the id goes to the service. The row stays in list until the delete reply
                // triggers a reload.
                int unit_id = Integer.parseInt(String.valueOf(list.get(position).get("unit_id")));
                Kucun_Servise.DanWei_Delete(kucun_shangpinku_tianjia_danwei.this,unit_id,Token);
            }
        });
        mRecyclerview.setOnItemChangeListener(new danweiSwipeRecyclerview.OnItemChangeListener() {
            @Override
            public void onChangeClick(int position) {
                int unit_id = Integer.parseInt(String.valueOf(list.get(position).get("unit_id")));
                String unit_name = String.valueOf(list.get(position).get("unit_name"));
                Dialog_change(unit_id,unit_name);
            }
        });
    }


    /**
     * Asks for a new unit name. On confirm, the typed text is sent as entered with the token, and
     * onDanWei_XinZen reports the outcome.
     */
    private void Dialog_tianjia(){
        InputTextDialog dialog=new InputTextDialog(this,R.style.CommonDialog);
        dialog.setTitle("添加单位");
        dialog.setMessage("请添加茶叶单位");
        dialog.setHint("请输入茶叶单位");
        dialog.setCancel("取消", new InputTextDialog.OnCancelListener() {
            @Override
            public void onCancel(Dialog dialog) {

                dialog.dismiss();
            }
        });
        dialog.setConfirm("确认", new InputTextDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String content,Dialog dialog) {
                Kucun_Servise.DanWei_XinZen(kucun_shangpinku_tianjia_danwei.this,content,Token);
                dialog.dismiss();
            }
        });



        dialog.show();

    }

    /**
     * Rename dialog. Id selects the unit, the confirmed text becomes its new name, and
     * onDanWei_BianJi handles the reply.
     */
    private void Dialog_change(int Id, String unitName) {


        InputTextDialog dialog=new InputTextDialog(this,R.style.CommonDialog);
        dialog.setTitle("编辑单位");
        dialog.setMessage("请输入新的单位名称");
        dialog.setHint("请输入新的单位名称");
        dialog.setCancel("取消", new InputTextDialog.OnCancelListener() {
            @Override
            public void onCancel(Dialog dialog) {

                dialog.dismiss();
            }
        });
        dialog.setConfirm("确认", new InputTextDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String content,Dialog dialog) {
                Kucun_Servise.DanWei_BianJi(kucun_shangpinku_tianjia_danwei.this,Id,content,Token);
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
     * Each subscriber here takes a JSONObject, so every posted JSONObject reaches all four and the
     * code_name check picks the owner. A missing code_name or other field throws JSONException,
     * which is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanwei_ListGet(JSONObject event){
        try {
            if (event.getString("code_name").equals("Danwei_ListGet")){
                int code = event.getInt("code");
                // Code 1 means success and 0 carries a server message in msg. 404 shows a
                // no-network toast, and any other code is passed to
                // User_Servise.UserCodeMsgToPage.
                if (code==1){
                    // Clearing first makes a reload replace the rows instead of appending to them.
                    list.clear();
                    mAdapter.notifyDataSetChanged();

                    JSONArray data = event.getJSONArray("data");
                    // Each element maps id and name to the row keys; for example
                    // {"id":3,"name":"kg"} becomes {unit_id=3, unit_name=kg}. An empty data array
                    // leaves the list empty.
                    for (int i = 0; i < data.length(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("unit_id",data.getJSONObject(i).getInt("id"));
                        map.put("unit_name",data.getJSONObject(i).getString("name"));
                        list.add(map);
                    }
                    // One refresh after all rows are added redraws the whole list.
                    mAdapter.notifyDataSetChanged();
                }else if (code==0){
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * After a successful add, the list is requested again rather than edited locally, so the
     * screen shows the server's current set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanWei_XinZen(JSONObject event){
        try {
            if (event.getString("code_name").equals("DanWei_XinZen")){
                int code = event.getInt("code");
                if (code==1){

                    Toast.makeText(this,"新增成功", Toast.LENGTH_SHORT).show();
                    Kucun_Servise.Danwei_ListGet(this,Token);

                }else if (code==0){
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Delete reply, with the same code handling. Success reloads the list, which is what removes
     * the deleted row from view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanWei_Delete(JSONObject event){
        try {
            if (event.getString("code_name").equals("DanWei_Delete")){
                int code = event.getInt("code");
                if (code==1){

                    Toast.makeText(this,"删除成功", Toast.LENGTH_SHORT).show();
                    Kucun_Servise.Danwei_ListGet(this,Token);

                }else if (code==0){
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rename reply. Success reloads the list so the row shows its new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanWei_BianJi(JSONObject event){
        try {
            if (event.getString("code_name").equals("DanWei_BianJi")){
                int code = event.getInt("code");
                if (code==1){

                    Toast.makeText(this,"编辑成功", Toast.LENGTH_SHORT).show();
                    Kucun_Servise.Danwei_ListGet(this,Token);

                }else if (code==0){
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




}
