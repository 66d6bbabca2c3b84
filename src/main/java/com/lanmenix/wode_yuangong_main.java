/*
 * Lists employees and lets the user search, view, edit, enable or disable, and delete them.
 * Requests go out through Wode_Servise with the saved Token, and replies return as JSONObject
 * events on EventBus; each handler picks its own reply by code_name. Every reload after the first
 * follows the same order: clear list, notify the adapter, then request Employee_list with the
 * trimmed search text. That order is needed because onEmployee_list only appends. Edit, lock and
 * delete check Common_Servise.GetOperatingAuth and the row's is_boss flag before acting, while
 * viewing needs no check.
 */
package com.lanmenix;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.YuanGongAdapter.EmployeeListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_yuangong_main extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView img_sousuo;
    private EditText et_sousuo;
    private TextView tv_sousuo;
    private String Token;
    /**
     * Holds one map per employee, keyed id, mobile, realname, groupName, status, avatar and
     * is_boss. Int values are stored as Integer and read back through String.valueOf and
     * Integer.parseInt.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Holds the same list object, so in-place changes to list are exactly what the adapter draws.
     */
    private EmployeeListAdapter mEmployeeListAdapter = new EmployeeListAdapter(this, list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yuangong_main);
        EventBus.getDefault().register(this);
        setTitle("员工管理");
        // Shows the right-hand title button, whose click is handled by the listener set just
        // below.
        isShowRightView("新增",true);
        setOnElseClickListener(new OnElseClickListener(){

            @Override
            public void onElseClick() {
                // Opens the add screen only when the permission lookup for title117 returns 1;
                // otherwise the click does nothing and shows no message.
                if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title117))==1) {
                    ARouter.getInstance().build ( "/wode/yuangong/add" ).navigation ();
                }
            }
        });
        Token = getSharedPreferences("data", Context.MODE_PRIVATE) .getString("Token", null);
        // The first load uses an empty keyword. The list is still empty here, so no clear is
        // needed.
        Wode_Servise.Employee_list(this, "", Token);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        img_sousuo = findViewById(R.id.img_sousuo);
        img_sousuo.setOnClickListener(this);
        et_sousuo = findViewById(R.id.et_sousuo);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        recyclerView.setAdapter(mEmployeeListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEmployeeListAdapter.setOnItemChangeListener(new EmployeeListAdapter.OnItemChangeListener() {
            @Override
            public void onItemChangeListener(int position) {
                // The permission for title118 is checked before the boss rule, and a refusal gives
                // no message.
                if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title118))==1) {
                    // A boss row (is_boss 1) may not be edited, disabled or deleted.
                    if (Integer.parseInt(String.valueOf(list.get(position).get("is_boss"))) == 1) {
                        Toast.makeText(wode_yuangong_main.this, "该账号无法编辑", Toast.LENGTH_SHORT).show();
                    } else {
                        ARouter.getInstance().build("/wode/yuangong/edit")
                                .withInt("yuangongId", Integer.parseInt(String.valueOf(list.get(position).get("id")))).navigation();
                    }
                }
            }
        });
        mEmployeeListAdapter.setOnItemLookListener(new EmployeeListAdapter.OnItemLookListener() {
            @Override
            public void onItemLookListener(int position) {
                // Viewing needs no permission. The id is sent as the yuangongId extra, which the
                // look screen fills through @Autowired.
                ARouter.getInstance().build("/wode/yuangong/look")
                    .withInt("yuangongId", Integer.parseInt(String.valueOf(list.get(position).get("id")))).navigation();
            }
        });
        mEmployeeListAdapter.setOnItemLockListener(new EmployeeListAdapter.OnItemLockListener() {
            @Override
            public void onItemLockListener(int position) {
                // Needs the title119 permission; without it, nothing happens and no message is
                // shown.
                if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title119))==1) {
                    if (Integer.parseInt(String.valueOf(list.get(position).get("is_boss"))) == 1) {
                        Toast.makeText(wode_yuangong_main.this, "该账号无法禁用", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(String.valueOf(list.get(position).get("status"))) == 0) {
                        Wode_Servise.Employee_Lock(wode_yuangong_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id"))), 1, Token);
                        list.get(position).put("status", 1);
                        mEmployeeListAdapter.notifyDataSetChanged();
                    } else if (Integer.parseInt(String.valueOf(list.get(position).get("status"))) == 1) {
                        Wode_Servise.Employee_Lock(wode_yuangong_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id"))), 0, Token);
                        list.get(position).put("status", 0);
                        mEmployeeListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mEmployeeListAdapter.setOnItemDeleteListener(new EmployeeListAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDeleteListener(int position) {
                // Here is_boss is checked before the permission, the reverse of edit and lock. The
                // row leaves the screen only after the server confirms, through the reload in
                // onEmployee_Delete.
                if(Integer.parseInt(String.valueOf(list.get(position).get("is_boss"))) == 1){
                    Toast.makeText(wode_yuangong_main.this, "该账号无法删除", Toast.LENGTH_SHORT).show();
                }else{
                    if(Common_Servise.GetOperatingAuth(wode_yuangong_main.this,getString(R.string.title137)) == 1){
                        Wode_Servise.Employee_Delete(wode_yuangong_main.this,Integer.parseInt(String.valueOf(list.get(position).get("id"))),Token);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the text button runs a search. The list is cleared first because onEmployee_list
        // appends, so the old rows would otherwise stay above the new results.
        if (v.getId() == R.id.tv_sousuo) {
            list.clear();
            mEmployeeListAdapter.notifyDataSetChanged();
            Wode_Servise.Employee_list(this, et_sousuo.getText().toString().trim(), Token);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Runs whenever the activity comes back to the front, for example after the add or edit
        // screen, so changes made there appear. The current search text is kept.
        super.onRestart();
        list.clear();
        mEmployeeListAdapter.notifyDataSetChanged();
        Wode_Servise.Employee_list(this, et_sousuo.getText().toString().trim(), Token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmployee_list(JSONObject event) {
        try {
            if (event.getString("code_name").equals("Employee_list")) {
                int code = event.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = event.getJSONArray("data");
                    // Each entry needs all seven keys with the right types. A missing key throws,
                    // leaving any earlier rows in list without an adapter notify.
                    for(int i=0 ;i < jsonArray.length();i++){
                        HashMap<String,Object>map = new HashMap<>();
                        map.put("id",jsonArray.getJSONObject(i).getInt("id"));
                        map.put("mobile",jsonArray.getJSONObject(i).getString("mobile"));
                        map.put("realname",jsonArray.getJSONObject(i).getString("realname"));
                        map.put("groupName",jsonArray.getJSONObject(i).getString("groupName"));
                        map.put("status",jsonArray.getJSONObject(i).getInt("status"));
                        map.put("avatar", jsonArray.getJSONObject(i).getString("avatar"));
                        map.put("is_boss",jsonArray.getJSONObject(i).getInt("is_boss"));
                        list.add(map);
                    }
                    mEmployeeListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmployee_Lock(JSONObject event) {
        try {
            if (event.getString("code_name").equals("Employee_Lock")) {
                int code = event.getInt("code");
                // On success only a toast is shown, because the row already displays the new
                // status.
                if (code == 1) {
                    Toast.makeText(this, "员工状态改变成功", Toast.LENGTH_SHORT).show();

                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
                if (code != 1) {
                    // The status was changed locally before the reply, so the list is fetched
                    // again to show the status the server actually holds.
                    list.clear();
                    mEmployeeListAdapter.notifyDataSetChanged();
                    Wode_Servise.Employee_list(this, et_sousuo.getText().toString().trim(), Token);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmployee_Delete(JSONObject event) {
        try {
            if (event.getString("code_name").equals("Employee_Delete")) {
                int code = event.getInt("code");
                // The deleted row disappears because the whole list is reloaded with the current
                // search text, not because it is taken out of list.
                if (code == 1) {
                    Toast.makeText(this, "员工删除成功", Toast.LENGTH_SHORT).show();
                    list.clear();
                    mEmployeeListAdapter.notifyDataSetChanged();
                    Wode_Servise.Employee_list(this, et_sousuo.getText().toString().trim(), Token);
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
