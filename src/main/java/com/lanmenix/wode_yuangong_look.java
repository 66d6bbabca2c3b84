/*
 * Shows one employee's details read-only. onCreate fills yuangongId from the route, reads the
 * saved Token and asks Wode_Servise.Employee_Single_Msg for the record. The reply arrives later as
 * a JSONObject on EventBus. onEmployee_Single_Msg fills the text views and gender icons, then
 * turns each user_store entry into a storeName/groupName map. It appends those maps to list, which
 * EmployAddGropAdapter shares and redraws. The EventBus registration in onCreate must come before
 * the request, and onDestroy undoes it.
 */
package com.lanmenix;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.YuanGongAdapter.EmployAddGropAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/wode/yuangong/look")
public class wode_yuangong_look extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    @Autowired
    int yuangongId;
    private TextView et_name;
    private TextView et_mobile;
    private TextView et_password;
    private TextView tv_time;
    private RelativeLayout bt_time;
    private ImageView img_women;
    private ImageView img_men;
    /**
     * Shared by reference with the adapter below. Each map holds storeName and groupName, and
     * changes appear only after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String,Object>>list = new ArrayList<>();
    /**
     * Built during field initialization, so the adapter already exists with an empty list before
     * onCreate; initView only attaches it.
     */
    private EmployAddGropAdapter mEmployAddGropAdapter = new EmployAddGropAdapter(this,list);
    private String Token;
    private RelativeLayout bt_birth;
    private TextView tv_birth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yuangong_look);
        // Registered before the request below so the reply event has a subscriber when it is
        // posted.
        EventBus.getDefault().register(this);
        // Fills yuangongId from the route extras. It must run before the request below, or the id
        // sent would be the int default 0.
        ARouter.getInstance().inject(this);
        initView();
        setTitle("员工信息查看");
        // Reads the login token from the private "data" preferences. It is null when none was
        // saved, and it is passed on unchanged.
        Token = getSharedPreferences("data", Context.MODE_PRIVATE) .getString("Token", null);
        Wode_Servise.Employee_Single_Msg(this,yuangongId,Token);
    }

    private void initView() {
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        et_password = findViewById(R.id.et_password);
        tv_time = findViewById(R.id.tv_time);
        bt_time = findViewById(R.id.bt_time);
        img_women = findViewById(R.id.img_women);
        img_men = findViewById(R.id.img_men);
        tv_birth = findViewById(R.id.tv_birth);
        bt_birth = findViewById(R.id.bt_birth);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mEmployAddGropAdapter);
        mEmployAddGropAdapter.setOnItemGroupListener(new EmployAddGropAdapter.OnItemGroupListener() {
            @Override
            public void onGroupListener(int position) {

            }
        });
        mEmployAddGropAdapter.setOnItemStoreListener(new EmployAddGropAdapter.OnItemStoreListener() {
            @Override
            public void onStoreListener(int position) {

            }
        });

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /***员工信息获取****/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmployee_Single_Msg(JSONObject event) {
        // Every posted JSONObject reaches this handler on the main thread, so code_name picks out
        // the Employee_Single_Msg reply. Code 1 is success, 0 carries a server msg, 404 shows a
        // fixed network toast, and any other code goes to User_Servise.UserCodeMsgToPage.
        try {
            if (event.getString("code_name").equals("Employee_Single_Msg")) {
                int code = event.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject = event.getJSONObject("data");
                    et_name.setText(jsonObject.getString("realname"));
                    et_mobile.setText(jsonObject.getString("mobile"));
                    // Gender 1 selects the men icon and 2 the women icon; any other value leaves
                    // both icons unselected.
                    if (jsonObject.getInt("gender") == 1) {
                        img_men.setSelected(true);
                    } else if (jsonObject.getInt("gender") == 2) {
                        img_women.setSelected(true);
                    }
                    tv_time.setText(jsonObject.getString("hiredate"));
                    tv_birth.setText(jsonObject.getString("birth"));
                    // Each user_store entry must hold store and group objects, each with a name.
                    // Two entries give two maps, added after whatever list already holds; the list
                    // is not cleared first.
                    JSONArray jsonArray = jsonObject.getJSONArray("user_store");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String,Object>map = new HashMap<>();
                        JSONObject object = jsonArray.getJSONObject(i);
                        JSONObject JSstore = object.getJSONObject("store");
                        map.put("storeName",JSstore.getString("name"));
                        JSONObject JSgroup = object.getJSONObject("group");
                        map.put("groupName",JSgroup.getString("name"));
                        list.add(map);
                    }
                    mEmployAddGropAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped key ends the handler here. Fields already set stay on screen,
            // and rows added so far are never announced to the adapter.
            e.printStackTrace();
        }
    }
}
