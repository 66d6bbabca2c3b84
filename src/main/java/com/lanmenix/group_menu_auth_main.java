/*
 * Shows the role groups as a list and lets the user pick one, edit it, delete it or create a new
 * one. Group_List fills the list through onGroup_List, which receives JSONObject events from
 * EventBus and keeps only those whose code_name matches. Tapping a row hands groupId and groupName
 * back to the caller with RESULT_OK and closes the page. Creating, editing and deleting each go on
 * only when GetOperatingAuth returns 1, and group id 1 can be neither picked nor edited. EventBus
 * is registered in onCreate, unregistered in onStop and registered again in onRestart, which also
 * clears and reloads the list.
 */
package com.lanmenix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.YuanGongAdapter.GroupListAdapter;
import com.lanmenix.YuanGongAdapter.GroupListRecycleView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：角色分组 -- group_menu_auth_main
 * 情况：单独页面
 */
@Route(path = "/wode/group/menu/auth/main")
public class group_menu_auth_main extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the ARouter injector from the launching intent's "WhereCome" string extra.
     */
    @Autowired
    String WhereCome;

    //list和adapter
    private GroupListRecycleView recyclerView;
    /**
     * Each row map holds "id" (int), "name" (String) and "num" (the group's employee count), built
     * in onGroup_List; the positions passed to the row listeners index into this list.
     */
    private ArrayList<HashMap<String,Object>> list=new ArrayList<>();
    /**
     * The adapter is built over this same list object, so every change to list is followed by
     * notifyDataSetChanged.
     */
    private GroupListAdapter mGroupListAdapter=new GroupListAdapter(this,list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_menu_auth_main);
        // Registration must come before Group_List so that its response can reach onGroup_List.
        EventBus.getDefault().register(this);
        setTitle("角色管理");
        isShowRightView("新建角色",true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // 新增 --> 权限判断
                if(Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title111)) != 1){
                    return;
                }
                ARouter.getInstance().build("/wode/group/menu/auth/add").navigation();
            }
        });
        // The result is not returned here; it arrives as an event handled by onGroup_List.
        Wode_Servise.Group_List(this); // 调接口
        initView();
    }

    /** 初始化控件 */
    private void initView() {
        //绑定RecycleView以及Adapter
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mGroupListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        /** 分组item点击事件 */
        recyclerView.setOnListItemClickListener(new GroupListRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
                // 不能选择 预留分组
                if (String.valueOf(list.get(position).get("id")).equals("1")){
                    Toast.makeText(group_menu_auth_main.this, "此角色分组不可选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 封装 id、name, setResult()回给上一页，结束此页面
                Intent intent = new Intent();
                // For a row {id=5, name="Sales"}, the caller receives groupId 5 and groupName
                // "Sales".
                intent.putExtra("groupId", Integer.parseInt(String.valueOf(list.get(position).get("id"))));
                intent.putExtra("groupName", String.valueOf(list.get(position).get("name")));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        /** 编辑 */
        recyclerView.setOnItemBianjiListener(new GroupListRecycleView.OnItemBianjiListener() {
            @Override
            public void onBianjiClick(int position) {
                // 编辑 --> 权限判断
                if(Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title112)) != 1){
                    return;
                }
                if (String.valueOf(list.get(position).get("id")).equals("1")){
                    Toast.makeText(group_menu_auth_main.this, "此角色分组不允许修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the user comes back from the edit page, onRestart reloads the list, so the
                // changes show.
                ARouter.getInstance().build("/wode/group/menu/auth/edit")
                        .withInt("groupId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .withString("groupName",String.valueOf(list.get(position).get("name")))
                        .navigation();
            }
        });
        /** 删除 */
        recyclerView.setOnItemDeleteListener(new GroupListRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // 删除 --> 权限判断
                if(Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title113)) != 1){
                    return;
                }
                // 若该角色分组下仍有员工，则不可删除
                if (Integer.parseInt(String.valueOf(list.get(position).get("num"))) == 0){
                    Wode_Servise.Group_Delete(group_menu_auth_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id"))));
                    // The row is removed right after the request is sent, without waiting for
                    // onGroup_Delete, so a failed delete keeps the row hidden until the next
                    // reload.
                    list.remove(position);
                    mGroupListAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(group_menu_auth_main.this, "该角色组下仍有员工，无法删除", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {}

    @Override
    protected void onStop() {
        super.onStop();
        // Any event posted while the page is stopped is not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This registers again because onStop unregistered; the list must be cleared first because
        // onGroup_List appends rows, and without the clear every row would appear twice.
        EventBus.getDefault().register(this);
        list.clear();
        mGroupListAdapter.notifyDataSetChanged();
        Wode_Servise.Group_List(this); // 调接口
    }

    /** 接口回调-分组列表 - Subscribe(threadMode = ThreadMode.MAIN) */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroup_List(JSONObject jsonObject) {
        try {
            // Both subscribers receive every posted JSONObject, so each one ignores events whose
            // code_name is not its own.
            if (jsonObject.getString("code_name").equals("Group_List")) {
                int code = jsonObject.getInt("code");
                // Code 1 is success, 0 shows the server's msg, 404 means no network, and any other
                // code goes to UserCodeMsgToPage.
                if (code == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, Object> hashMap=new HashMap<>();
                        hashMap.put("id",jsonArray.getJSONObject(i).getInt("id"));
                        hashMap.put("name",jsonArray.getJSONObject(i).getString("name"));
                        hashMap.put("num",jsonArray.getJSONObject(i).getInt("num"));//该分组下员工数
                        list.add(hashMap);
                    }
                    mGroupListAdapter.notifyDataSetChanged(); // 刷新list列表数据
                }else if (code == 0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 接口回调-删除角色组 - Subscribe(threadMode = ThreadMode.MAIN) */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroup_Delete(JSONObject jsonObject) {
        try {
            // The code values are handled the same way as in onGroup_List; the row was already
            // removed locally on success.
            if (jsonObject.getString("code_name").equals("Group_Delete")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "删除角色成功", Toast.LENGTH_SHORT).show();
                }else if (code == 0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
