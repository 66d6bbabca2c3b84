/*
 * Lets a user edit one employee. The screen loads the record for yuangongId, fills the form and
 * the list of store and role-group rows, and then submits the edited values. Network replies
 * arrive as JSONObject events on the main thread, and each subscriber checks "code_name" so that
 * it handles only its own reply. The row list is shared by the adapter, the two pickers and the
 * submit step, and position_click records which row a picker writes back to. onCreate must
 * register with EventBus and inject yuangongId before it sends the load request.
 */
package com.lanmenix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.bigkoo.pickerview.view.TimePickerView;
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

public class wode_yuangong_edit extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ARouter.inject from the launching Intent. It stays 0 when the extra is absent, and
     * it is sent both to load the record and to save it.
     */
    @Autowired
    int yuangongId;
    private EditText et_name, et_mobile, et_password;
    private TextView tv_time;
    private RelativeLayout bt_time, bt_birth;
    private ImageView img_men, img_women;
    private TextView tv_birth;
    private Button bt_queren;
    private RecyclerView recyclerView;
    private ImageView img_addGroup, img_cutGroup;
    /**
     * Set by the adapter's store and group listeners before a picker opens, and read when that
     * picker answers. It must still index an existing row of list at that moment.
     */
    private int position_click;//当前点击条目

    /**
     * Values sent on submit. hiredate and birth come from the date pickers or from the loaded
     * record, and stay "" when no date is set.
     */
    private String realname = "", mobile = "", password = "", hiredate = "", birth = "";
    /**
     * 1 after the male icon is chosen or loaded, 2 for the female icon, and 0 while neither
     * applies.
     */
    private int gender = 0;
    /**
     * Read from the "data" preferences in onCreate; it is null if nothing was stored, and it is
     * passed to every request.
     */
    private String Token;
    private JSONObject stores = new JSONObject();

    /**
     * One map per store assignment with keys sid, gid, storeName and groupName. sid and gid are
     * Integer when set on this screen but String when loaded from the server, so readers go
     * through String.valueOf.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * The adapter holds this same list instance, so every change to list is followed by
     * notifyDataSetChanged.
     */
    private EmployAddGropAdapter mEmployAddGropAdapter = new EmployAddGropAdapter(this, list);
    /**
     * Choices from the latest store-list reply, one map per store with keys id and name.
     */
    private ArrayList<HashMap<String, Object>> list_store = new ArrayList<>();

    /**
     * Recreated by StoreCheck on each submit attempt and then filled by the submit loop, so rows
     * from an earlier failed attempt are not sent again.
     */
    private JSONArray jsonArray_store;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yuangong_edit);

        // Registration comes before the load request at the end of onCreate so its
        // Employee_Single_Msg reply has a receiver. inject must run before yuangongId is read.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);

        initView();

        setTitle("员工信息编辑");


        // Every request on this screen carries this token.
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        Token = sp.getString("Token", null);

        //加载信息
        Wode_Servise.Employee_Single_Msg(this, yuangongId, Token);
    }

    /**
     * Binds the views, makes this activity the click listener for the buttons and icons, and wires
     * the adapter's per-row callbacks to the store and group pickers.
     */
    private void initView() {
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        et_password = findViewById(R.id.et_password);

        tv_time = findViewById(R.id.tv_time);
        bt_time = findViewById(R.id.bt_time);
        bt_time.setOnClickListener(this);

        img_women = findViewById(R.id.img_women);
        img_women.setOnClickListener(this);
        img_men = findViewById(R.id.img_men);
        img_men.setOnClickListener(this);

        tv_birth = findViewById(R.id.tv_birth);
        bt_birth = findViewById(R.id.bt_birth);
        bt_birth.setOnClickListener(this);

        bt_queren = findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);

        //门店选择构建
        recyclerView = findViewById(R.id.recyclerView);
        img_addGroup = findViewById(R.id.img_addGroup);
        img_addGroup.setOnClickListener(this);
        img_cutGroup = findViewById(R.id.img_cutGroup);
        img_cutGroup.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(mEmployAddGropAdapter);
        //绑定门店选择监听
        mEmployAddGropAdapter.setOnItemStoreListener(new EmployAddGropAdapter.OnItemStoreListener() {
            @Override
            public void onStoreListener(int position) {
                // Remembers the row so that the dialog built in onStoreManagement_List writes the
                // chosen store into it. The request asks for page 1 of the store list.
                position_click = position;
                Mendian_Servise.StoreManagement_List(wode_yuangong_edit.this, 1, Token);
            }
        });
        //绑定角色组监听
        mEmployAddGropAdapter.setOnItemGroupListener(new EmployAddGropAdapter.OnItemGroupListener() {
            @Override
            public void onGroupListener(int position) {
                // The group picker answers through onActivityResult with request code 801.
                position_click = position;
                startActivityForResult(new Intent(wode_yuangong_edit.this, group_menu_auth_main.class), 801);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids that match no branch are ignored.
        int id = v.getId();

        if (id == R.id.bt_time) {
            hideInput();
            Calendar selectedDate_time = Calendar.getInstance();
            Calendar someCal_time = Calendar.getInstance();
            someCal_time.set(1800, 1, 1);
            Calendar someCal_time_end = Calendar.getInstance();
            someCal_time_end.set(2040, 1, 1);
            // The chosen date is formatted once for the label and once for hiredate, so both hold
            // the same yyyy-MM-dd text.
            TimePickerView mTimePickerView_time = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tv_time.setText(getTime(date));
                    hiredate = getTime(date);
                }
            }).build();
            mTimePickerView_time.show();
        } else if (id == R.id.img_addGroup) {

            // A new row starts with sid 0 and gid 0, which StoreCheck rejects until both pickers
            // have filled the row.
            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("sid", 0);
            map2.put("gid", 0);
            map2.put("storeName", "");
            map2.put("groupName", "");
            list.add(map2);
            mEmployAddGropAdapter.notifyDataSetChanged();
        } else if (id == R.id.img_cutGroup) {

            // Removes only the last row; with an empty list nothing happens.
            if (list.size() != 0) {
                list.remove(list.size() - 1);
                mEmployAddGropAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.img_women) {
            // Choosing one gender icon deselects the other. Tapping an icon that is already
            // selected changes nothing.
            if (!img_women.isSelected()) {
                img_women.setSelected(true);
                img_men.setSelected(false);
                gender = 2;
            }
        } else if (id == R.id.img_men) {
            if (!img_men.isSelected()) {
                img_men.setSelected(true);
                img_women.setSelected(false);
                gender = 1;
            }

        } else if (id == R.id.bt_birth) {
            hideInput();
            Calendar selectedDate_birth = Calendar.getInstance();
            Calendar someCal_birth = Calendar.getInstance();
            someCal_birth.set(1800, 1, 1);
            Calendar someCal_birth_end = Calendar.getInstance();
            someCal_birth_end.set(2040, 1, 1);
            // Works like the hire-date picker, but writes to tv_birth and birth.
            TimePickerView mTimePickerView_birth = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tv_birth.setText(getTime(date));
                    birth = getTime(date);
                }
            }).build();
            mTimePickerView_birth.show();
        } else if (id == R.id.bt_queren) {
            // NotNull runs first. StoreCheck then recreates jsonArray_store, which the loop below
            // fills, so this order is required.
            if (NotNull()&&StoreCheck()) {

                realname = et_name.getText().toString().trim();
                mobile = et_mobile.getText().toString().trim();
                password = et_password.getText().toString().trim();

                //保存门店和权限
                try {

                    for (int i = 0; i < list.size(); i++) {
                        // Each row becomes {sid, gid} as ints. parseInt accepts both the Integer
                        // ids set here and the String ids loaded from the server, for example "7"
                        // gives 7.
                        stores = new JSONObject();
                        stores.put("sid", Integer.parseInt(String.valueOf(list.get(i).get("sid"))));
                        stores.put("gid", Integer.parseInt(String.valueOf(list.get(i).get("gid"))));
                        jsonArray_store.put(stores);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //提交员工编辑请求
                Wode_Servise.Employee_edit(this,yuangongId, realname, mobile, password, hiredate, gender, birth, jsonArray_store, Token);
            }
        }
    }

    /**
     * Formats with the pattern yyyy-MM-dd in the default locale and time zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 隐藏输入法键盘
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window decor has not been created yet; in that case no
        // keyboard is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Shows a toast for the first missing item, checked in the order name, mobile, password and
     * store rows, and returns false. The two dates are optional: an empty date label resets the
     * matching field so that "" is sent.
     */
    private boolean NotNull() {

        if (et_name.getText().toString().trim() == null || et_name.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入员工名字", Toast.LENGTH_SHORT).show();
            return false;
        } else if (et_mobile.getText().toString().trim() == null || et_mobile.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入员工电话", Toast.LENGTH_SHORT).show();
            return false;
        } else if (et_password.getText().toString().trim() == null || et_password.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入员工密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (list.size() == 0) {
            Toast.makeText(this, "请为员工选择门店及权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_time.getText().toString().trim() == null || tv_time.getText().toString().trim().equals("")) {
            hiredate = "";
        }
        if (tv_birth.getText().toString().trim() == null || tv_birth.getText().toString().trim().equals("")) {
            birth = "";
        }
        return true;
    }

    /**
     * 校验角色设置
     */
    private boolean StoreCheck() {
        // Compares rows pairwise by String.valueOf(sid), so an Integer 3 and a String "3" count as
        // the same store and fail the check. Because this runs before the zero checks, two blank
        // rows (sid 0 and 0) get the duplicate message rather than the empty-store one.
        jsonArray_store = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (i != j) {
                    if (String.valueOf(list.get(i).get("sid")).equals
                            (String.valueOf(list.get(j).get("sid")))) {
                        Toast.makeText(wode_yuangong_edit.this, "一个角色一个门店只能拥有一个角色分组", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
        }
        // Every row also needs a nonzero sid and gid. Both values must parse as ints.
        for (int i = 0; i < list.size(); i++) {
            if (Integer.parseInt(String.valueOf(list.get(i).get("sid"))) == 0) {
                Toast.makeText(wode_yuangong_edit.this, "门店选择有空，请检查", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (Integer.parseInt(String.valueOf(list.get(i).get("gid"))) == 0) {
                Toast.makeText(wode_yuangong_edit.this, "角色组选择有空，请检查", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for request 801 with RESULT_OK and non-null data updates the row at
        // position_click. A cancelled picker leaves the row unchanged.
        if (requestCode == 801) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    list.get(position_click).put("gid", data.getExtras().getInt("groupId"));
                    list.get(position_click).put("groupName", data.getExtras().getString("groupName"));
                    mEmployAddGropAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {

        // Unregistering stops bus events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * EventBus-编辑员工
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmployee_edit(JSONObject jsonObject) {
        try {

            // Every JSONObject posted on the bus reaches all three subscribers, so each one acts
            // only on its own code_name.
            if (jsonObject.getString("code_name").equals("Employee_edit")) {

                int code = jsonObject.getInt("code");

                // 1 means success and 0 shows the server's msg. 404 is shown as no network, and
                // any other code is passed to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    Toast.makeText(wode_yuangong_edit.this, "员工编辑成功", Toast.LENGTH_SHORT).show();
                    // Closing the screen on success ends the edit flow.
                    finish();
                } else if (code == 0) {
                    Toast.makeText(wode_yuangong_edit.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yuangong_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 门店选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreManagement_List(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("StoreManagement_List")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    // Cleared so that opening the picker again does not append a second copy of
                    // the stores.
                    list_store.clear();

                    JSONArray jsonArray_Store_data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray_Store_data.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", jsonArray_Store_data.getJSONObject(i).getInt("id"));
                        map.put("name", jsonArray_Store_data.getJSONObject(i).getString("name"));
                        list_store.add(map);
                    }

                    //弹窗显示当前列表
                    Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                    //填充对话框的布局
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_yuangong_add_store_list, null);
                    //初始化控件
                    RecyclerView rv_recycleview = (RecyclerView) inflate.findViewById(R.id.rv_recycleview);
                    //将布局设置给Dialog
                    dialog.setContentView(inflate);
                    //获取Dialog所在的窗体
                    Window dialogWindow = dialog.getWindow();
                    //设置Dialog从窗体底部弹出
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    //获得窗体的属性
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    //窗口的宽度充满全屏
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    //将属性设置给窗体
                    lp.horizontalMargin = 0.0f;
                    dialogWindow.setAttributes(lp);
                    // A minimum width equal to the screen width, together with MATCH_PARENT and
                    // zero padding, makes the dialog span the full screen.
                    dialogWindow.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
                    dialogWindow.setAttributes(lp);
                    dialog.show();//显示对话框
                    //填充列表

                    rv_recycleview.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
                    // This adapter shares list_store, which was filled above.
                    EmployeeAddStoreListAdapter employeeAddStoreListAdapter = new EmployeeAddStoreListAdapter(dialog.getContext(), list_store);
                    rv_recycleview.setAdapter(employeeAddStoreListAdapter);
                    //绑定监听
                    employeeAddStoreListAdapter.setOnItemClickListener(new EmployeeAddStoreListAdapter.OnItemClickListener() {
                        @Override
                        public void onClickListener(int position) {

                            // Writes the chosen store's id as an Integer and its name into the row
                            // at position_click, then closes the dialog. The row's gid is left as
                            // it was.
                            list.get(position_click).put("sid", Integer.parseInt(String.valueOf(list_store.get(position).get("id"))));
                            list.get(position_click).put("storeName", String.valueOf(list_store.get(position).get("name")));
                            mEmployAddGropAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });

                } else if (code == 0) {
                    Toast.makeText(wode_yuangong_edit.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yuangong_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 员工信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmployee_Single_Msg(JSONObject jsonObject) {

        try {
            if (jsonObject.getString("code_name").equals("Employee_Single_Msg")) {

                int code = jsonObject.getInt("code");

                if (code == 1) {

                    // Fills the form from the record. The password field is left empty, so NotNull
                    // requires a password before submit.
                    JSONObject data = jsonObject.getJSONObject("data");

                    et_name.setText(data.getString("realname"));
                    et_mobile.setText(data.getString("mobile"));

                    // A gender of 1 or 2 selects the matching icon. Any other value selects
                    // neither icon and leaves gender at 0.
                    if (data.getInt("gender") == 1) {
                        img_men.setSelected(true);
                        gender = 1;
                    } else if (data.getInt("gender") == 2) {
                        img_women.setSelected(true);
                        gender = 2;
                    } else {
                        data.getInt("gender");
                    }

                    tv_time.setText(data.getString("hiredate"));
                    tv_birth.setText(data.getString("birth"));

                    // An empty date from the server keeps the field "", and any other text is kept
                    // as it is.
                    if (data.getString("hiredate").equals("")) {
                        hiredate = "";
                    } else {
                        hiredate = data.getString("hiredate");
                    }
                    if (data.getString("birth").equals("")) {
                        birth = "";
                    } else {
                        birth = data.getString("birth");
                    }

                    // Rows are appended to list, with sid and gid stored as the server's String
                    // ids. StoreCheck and the submit loop read them through String.valueOf and
                    // parseInt.
                    JSONArray jsonArray_user_store = data.getJSONArray("user_store");
                    //成员初始化列表
                    for (int i = 0; i < jsonArray_user_store.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("sid", jsonArray_user_store.getJSONObject(i).getJSONObject("store").getString("id"));
                        map.put("gid", jsonArray_user_store.getJSONObject(i).getJSONObject("group").getString("id"));
                        map.put("storeName", jsonArray_user_store.getJSONObject(i).getJSONObject("store").getString("name"));
                        map.put("groupName", jsonArray_user_store.getJSONObject(i).getJSONObject("group").getString("name"));
                        list.add(map);
                    }

                    // A single refresh after the loop shows all loaded rows.
                    mEmployAddGropAdapter.notifyDataSetChanged();


                } else if (code == 0) {
                    Toast.makeText(wode_yuangong_edit.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_yuangong_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
