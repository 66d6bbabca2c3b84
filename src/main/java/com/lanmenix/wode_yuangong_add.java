/*
 * Lets the user enter a new employee's name, phone, password, gender, hire date and birth date,
 * and assign one store and one role group per row before submitting. Rows live in list, which the
 * row adapter displays. Tapping a row's store cell requests a store list through Mendian_Servise,
 * and the reply comes back over EventBus as a bottom dialog. Tapping a row's group cell opens
 * group_menu_auth_main with request code 801. Both replies write into the row saved in
 * position_click. On confirm the fields are validated, the rows are packed into jsonArray_store
 * and sent through Wode_Servise.Employee_Add, whose EventBus reply closes the screen on success.
 */
package com.lanmenix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.YuanGongAdapter.EmployAddGropAdapter;
import com.lanmenix.YuanGongAdapter.EmployeeAddStoreListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_yuangong_add extends BaseActivity implements View.OnClickListener {

    private EditText et_name, et_mobile, et_password;
    private TextView tv_time, tv_birth;
    private RelativeLayout bt_time, bt_birth;
    private ImageView img_women, img_men;
    private Button bt_queren;
    private String Token;
    /**
     * Row index that the pending store dialog or group result writes into; it is set just before
     * each request and read when the reply arrives.
     */
    private int position_click;//当前点击的是哪一行分组
    private RecyclerView recyclerView;
    private ImageView img_addGroup, img_cutGroup;

    /**
     * Form values sent on confirm; hiredate and birth are set only by the date pickers and stay
     * empty if no date was picked.
     */
    private String realname = "";
    private String mobile = "";
    private String password = "";
    private String hiredate = "";
    /**
     * Stays 0 until a gender icon is tapped; men sets 1 and women sets 2, and 0 is submitted as is
     * if neither was chosen.
     */
    private int gender = 0;
    private String birth = "";
    /**
     * Reused as a field, but the confirm loop replaces it with a new object for each row, so every
     * array entry is a distinct object.
     */
    private JSONObject stores = new JSONObject();

    /**
     * One map per assignment row with keys sid, gid, storeName and groupName; sid and gid hold
     * Integer values, and 0 means not chosen yet.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * The adapter is built over this same list object, so rows changed in place show up after
     * notifyDataSetChanged.
     */
    private EmployAddGropAdapter mEmployAddGropAdapter = new EmployAddGropAdapter(this, list);
    /**
     * Rebuilt empty by StoreCheck on each confirm, then filled with one sid/gid object per row; it
     * is null until the first confirm.
     */
    private JSONArray jsonArray_store;

    /**
     * Stores offered in the picker dialog, each a map with id and name.
     */
    private ArrayList<HashMap<String, Object>> list_store = new ArrayList<>();
    /**
     * Filled from intent extras by the ARouter injection in onCreate.
     */
    @Autowired
    int groupId;
    @Autowired
    String groupName;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yuangong_add);
        // Registered here and unregistered in onDestroy; both subscriber methods receive every
        // posted JSONObject and filter on code_name.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        initView();
        setTitle("新建员工");
        // Token is null when no value was saved under that key, and it is passed unchanged to
        // Employee_Add.
        Token = this.getSharedPreferences("data", MODE_PRIVATE).getString("Token", null);
    }

    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_time = (TextView) findViewById(R.id.tv_time);
        bt_time = (RelativeLayout) findViewById(R.id.bt_time);
        bt_time.setOnClickListener(this);

        img_women = (ImageView) findViewById(R.id.img_women);
        img_women.setOnClickListener(this);
        img_men = (ImageView) findViewById(R.id.img_men);
        img_men.setOnClickListener(this);
        tv_birth = (TextView) findViewById(R.id.tv_birth);
        bt_birth = (RelativeLayout) findViewById(R.id.bt_birth);
        bt_birth.setOnClickListener(this);
        bt_queren = (Button) findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        img_addGroup = findViewById(R.id.img_addGroup);
        img_addGroup.setOnClickListener(this);
        img_cutGroup = findViewById(R.id.img_cutGroup);
        img_cutGroup.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mEmployAddGropAdapter);
        mEmployAddGropAdapter.setOnItemStoreListener(new EmployAddGropAdapter.OnItemStoreListener() {
            @Override
            public void onStoreListener(int position) {
                // Remembers the row, clears old store options, then requests the store list; the
                // answer arrives in onWODeMenDianList.
                position_click = position;
                list_store.clear();
                mEmployAddGropAdapter.notifyDataSetChanged();
                Mendian_Servise.WODeMenDianList(wode_yuangong_add.this, 0);//选择店铺
            }
        });
        mEmployAddGropAdapter.setOnItemGroupListener(new EmployAddGropAdapter.OnItemGroupListener() {
            @Override
            public void onGroupListener(int position) {
                position_click = position;
                // The chosen group comes back in onActivityResult under request code 801.
                startActivityForResult(new Intent(wode_yuangong_add.this, group_menu_auth_main.class), 801);
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_time:
                // Closes the keyboard so it does not cover the date picker.
                hideInput();
                Calendar calendar = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(1800, 1, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2040, 1, 1);
                TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        // The picked day goes to both the label and hiredate, so the confirm step
                        // can clear hiredate by checking the label.
                        tv_time.setText(getTime(date));
                        hiredate = getTime(date);
                    }
                });
                pvTime.build().show();
                break;

            case R.id.img_addGroup://添加分组
                // A new row starts with sid and gid 0, which StoreCheck rejects until both are
                // chosen.
                HashMap<String, Object> map = new HashMap<>();
                map.put("sid", 0);
                map.put("gid", 0);
                map.put("storeName", "");
                map.put("groupName", "");
                list.add(map);
                mEmployAddGropAdapter.notifyDataSetChanged();
                break;
            case R.id.img_cutGroup://删除分组
                // Removes only the last row, and does nothing when the list is empty.
                if (list.size() != 0) {
                    list.remove(list.size() - 1);
                    mEmployAddGropAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.img_women:
                // Tapping the icon that is already selected changes nothing, so gender can be
                // switched once chosen but not cleared.
                if (!img_women.isSelected()) {
                    img_women.setSelected(true);
                    img_men.setSelected(false);
                    gender = 2;
                }
                break;
            case R.id.img_men:
                if (!img_men.isSelected()) {
                    img_men.setSelected(true);
                    img_women.setSelected(false);
                    gender = 1;
                }
                break;
            case R.id.bt_birth:
                hideInput();
                Calendar calendar2 = Calendar.getInstance();
                Calendar startDate2 = Calendar.getInstance();
                startDate2.set(1800, 1, 1);
                Calendar endDate2 = Calendar.getInstance();
                endDate2.set(2040, 1, 1);
                TimePickerBuilder pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        // Same flow as the hire date, writing into the birth label and field.
                        tv_birth.setText(getTime(date));
                        birth = getTime(date);
                    }
                });
                pvTime2.build().show();
                break;
            case R.id.bt_queren:
                // NotNull must pass first; StoreCheck then resets jsonArray_store, which the loop
                // below appends to, so this order matters.
                if (NotNull()) {
                    if (StoreCheck()) {
                        //判断时间是否为空，空设为初始值
                        if (TextUtils.isEmpty(tv_time.getText().toString().trim())) {
                            // Keeps a date out of the request when its label is empty.
                            hiredate = "";
                        }
                        if (TextUtils.isEmpty(tv_birth.getText().toString().trim())) {
                            birth = "";
                        }
                        realname = et_name.getText().toString().trim();
                        mobile = et_mobile.getText().toString().trim();
                        password = et_password.getText().toString().trim();

                        try {
                            // Each row becomes an object with only sid and gid, since the names
                            // are for display. Example: rows (sid 3, gid 7) and (sid 5, gid 2)
                            // give [{sid:3,gid:7},{sid:5,gid:2}].
                            for (int i = 0; i < list.size(); i++) {
                                stores = new JSONObject();
                                stores.put("sid", Integer.parseInt(String.valueOf(list.get(i).get("sid"))));
                                stores.put("gid", Integer.parseInt(String.valueOf(list.get(i).get("gid"))));
                                jsonArray_store.put(stores);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The server reply arrives in onEmployee_Add.
                        Wode_Servise.Employee_Add(this, realname, mobile, password, hiredate, gender, birth, jsonArray_store, Token);
                    }
                }
                break;
        }

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Produces a four-digit year, two-digit month and two-digit day joined by hyphens, in the
        // device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //关闭键盘事件
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; in that case there is
        // no window token to close the keyboard with.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //非空判断
    private boolean NotNull() {
        // Checks name, phone, password and then that at least one row exists, in that order, and
        // toasts only the first failure; whitespace-only input counts as empty.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Toast.makeText(this, "请输入员工名字", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_mobile.getText().toString().trim())) {
            Toast.makeText(this, "请输入员工电话", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
            Toast.makeText(this, "请输入员工密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (list.size() == 0) {
            Toast.makeText(this, "请为员工选择门店及权限", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    //门店及组选择时 检查
    private boolean StoreCheck() {
        // Reset here so each confirm starts from an empty array.
        jsonArray_store = new JSONArray();
        // Any two rows with equal sid fail, so each store appears at most once. Two rows that both
        // still have sid 0 also count as duplicates, so they show this message instead of the
        // empty-store one.
        for (int a = 0; a < list.size(); a++) {
            for (int b = 0; b < list.size(); b++) {
                if (a != b) {
                    if (String.valueOf(list.get(a).get("sid")).equals(String.valueOf(list.get(b).get("sid")))) {
                        Toast.makeText(this, "一个角色一个门店只能拥有一个角色分组", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
        }

        //判断所选是否有空
        for (int i = 0; i < list.size(); i++) {
            // A 0 left over from img_addGroup means the store for that row was never picked.
            if (Integer.parseInt(String.valueOf(list.get(i).get("sid"))) == 0) {
                Toast.makeText(this, "门店选择有空，请检查", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // Likewise, a gid of 0 means no role group was picked for that row.
            if (Integer.parseInt(String.valueOf(list.get(i).get("gid"))) == 0) {
                Toast.makeText(this, "角色组选择有空，请检查", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 801:
                // Only a completed pick that carries data updates the row; a cancel leaves the row
                // unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    list.get(position_click).put("gid", data.getExtras().getInt("groupId"));
                    list.get(position_click).put("groupName", data.getExtras().getString("groupName"));
                    mEmployAddGropAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the subscription made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //订阅事件 - 自建员工
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmployee_Add(JSONObject jsonObject) {
        try {
            // Events from other requests are skipped by code_name; a JSONObject without code_name
            // throws, and the exception is only logged.
            if (jsonObject.getString("code_name").equals("Employee_Add")) {
                int code = jsonObject.getInt("code");
                // Code 1 closes the screen, 0 shows the server msg, 404 reports no network, and
                // any other code is passed to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    Toast.makeText(this, "员工创建成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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

    //订阅事件 - 获取可绑定门店列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWODeMenDianList(JSONObject jsonObject) {
        try {
            // Same code_name filter and code handling as onEmployee_Add, but success opens the
            // store picker.
            if (jsonObject.getString("code_name").equals("WODeMenDianList")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Appends to list_store, which the store tap cleared just before the request.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", jsonArray.getJSONObject(i).getInt("id"));
                        map.put("name", jsonArray.getJSONObject(i).getString("name"));
                        list_store.add(map);
                    }
                    // Bottom-anchored dialog stretched to the full screen width with no padding.
                    final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_yuangong_add_store_list, null);
                    RecyclerView storeRecycler = inflate.findViewById(R.id.rv_recycleview);
                    dialog.setContentView(inflate);
                    //设置弹出框的可见区域
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.horizontalMargin = 0;
                    dialogWindow.setAttributes(lp);
                    dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
                    dialogWindow.setAttributes(lp);
                    dialog.show();

                    storeRecycler.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
                    EmployeeAddStoreListAdapter adapter = new EmployeeAddStoreListAdapter(dialog.getContext(), list_store);
                    storeRecycler.setAdapter(adapter);
                    adapter.setOnItemClickListener(new EmployeeAddStoreListAdapter.OnItemClickListener() {
                        @Override
                        public void onClickListener(int position) {
                            // Writes the chosen store into the row saved in position_click,
                            // refreshes the rows and closes the dialog.
                            list.get(position_click).put("sid", Integer.parseInt(String.valueOf(list_store.get(position).get("id"))));
                            list.get(position_click).put("storeName", String.valueOf(list_store.get(position).get("name")));
                            mEmployAddGropAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
