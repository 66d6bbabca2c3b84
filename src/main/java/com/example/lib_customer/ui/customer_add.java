/*
 * Screen for creating a customer. It takes the type Cate from the Intent, lets the user pick type,
 * gender, birth date and level, and submits these through Kehu_Servise. Requests and replies are
 * decoupled: the service calls return nothing here, and results arrive as JSONObject events on
 * EventBus. Both subscriber methods get every posted JSONObject and filter it by its "code_name".
 * The level reply fills the shared list and opens a LevelChooseDialog, whose confirm callback sets
 * LevelID and the level label. The add reply closes the screen on success.
 */
package com.example.lib_customer.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.lib_customer.R;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.LevelChooseDialog;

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

public class customer_add extends BaseActivity implements View.OnClickListener {

    private RelativeLayout layout_main;
    private RelativeLayout bt_birth;
    private EditText et_adress;
    private RelativeLayout bt_level;

    private TextView tv_add;
    private ImageView img_huiYuan;
    private ImageView img_fenXiao;
    private EditText et_name;
    private EditText et_mobile;

    private TextView tv_levelName;


    //数据请求用
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    /**
     * Stays null until a level is confirmed, and is reset to null whenever Cate changes.
     */
    private String LevelID;
    private String Sid;
    private String Name;
    private String Mobile;
    private String Address;
    /**
     * Package-private so that the generated injector can assign it. 0 means no type is chosen, 1
     * selects img_huiYuan and 2 selects img_fenXiao.
     */
    int Cate;
    private ImageView img_men;
    private ImageView img_women;

    /**
     * 0 until a gender image is tapped, then 1 for img_men or 2 for img_women. It is sent as is,
     * so 0 is submitted when none was picked.
     */
    private int Gender = 0;
    /**
     * Sent as an empty string when no date was chosen.
     */
    private String Birth = "";
    private TextView tv_birth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_add);
        EventBus.getDefault().register(this);
        // Must run before initView, because initView reads the injected Cate to preselect the type
        // images.
        ARouter.getInstance().inject(this);
        initView();
        setTitle("添加客户");
        Sid = String.valueOf(Common_Servise.GetStoreId(this));

    }

    private void initView() {
        img_huiYuan = findViewById(R.id.img_huiYuan);
        img_huiYuan.setOnClickListener(this);
        img_fenXiao = findViewById(R.id.img_fenXiao);
        img_fenXiao.setOnClickListener(this);
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        tv_levelName = findViewById(R.id.tv_levelName);
        bt_level = findViewById(R.id.bt_level);
        bt_level.setOnClickListener(this);
        img_men = findViewById(R.id.img_men);
        img_men.setOnClickListener(this);
        img_women = findViewById(R.id.img_women);
        img_women.setOnClickListener(this);
        tv_birth = findViewById(R.id.tv_birth);
        bt_birth = findViewById(R.id.bt_birth);
        bt_birth.setOnClickListener(this);
        et_adress = findViewById(R.id.et_adress);
        layout_main = findViewById(R.id.layout_main);
        tv_add = findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        // Any Cate other than 1 or 2 leaves both images unselected.
        if (Cate == 1) {
            img_huiYuan.setSelected(true);
            img_fenXiao.setSelected(false);
        } else if (Cate == 2) {
            img_huiYuan.setSelected(false);
            img_fenXiao.setSelected(true);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_huiYuan) {
            // Levels are fetched for a given Cate, so switching type drops the old choice.
            // Re-tapping the current type keeps it.
            if (Cate != 1) {
                LevelID = null;
                tv_levelName.setText("");
            }
            Cate = 1;
            img_huiYuan.setSelected(true);
            img_fenXiao.setSelected(false);
        } else if (id == R.id.img_fenXiao) {
            if (Cate != 2) {
                LevelID = null;
                tv_levelName.setText("");
            }
            Cate = 2;
            img_huiYuan.setSelected(false);
            img_fenXiao.setSelected(true);
        } else if (id == R.id.bt_level) {
            list.clear();
            // Nothing comes back from this call; the levels arrive later in
            // onKehu_Guanli_ChaXun_Huiyuan_Dengji.
            Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this, Cate);
        } else if (id == R.id.img_men) {
            Gender = 1;
            img_men.setSelected(true);
            img_women.setSelected(false);
        } else if (id == R.id.img_women) {
            Gender = 2;
            img_men.setSelected(false);
            img_women.setSelected(true);
        } else if (id == R.id.bt_birth) {
            // Hides the soft keyboard so it does not stay over the picker.
            hideInput();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(1800, 1, 1);
            endDate.set(2040, 1, 1);
            //时间选择器
            TimePickerBuilder pvTime = new TimePickerBuilder(customer_add.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The date is formatted as yyyy-MM-dd, and the same text is shown and stored
                    // for submission.
                    tv_birth.setText(getTime(date));
                    Birth = getTime(date);
                }
            });
            pvTime.build().show();
        } else if (id == R.id.tv_add) {
            // Each type checks its own permission resource. A result other than 1 skips the submit
            // with no message here.
            if (Cate == 1) {
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title74)) == 1) {
                    if (NotNull()) {
                        Name = et_name.getText().toString();
                        Mobile = et_mobile.getText().toString();
                        // Turns an empty address into "" so that a non-null string is always sent.
                        if (TextUtils.isEmpty(et_adress.getText().toString())) {
                            Address = "";
                        } else {
                            Address = et_adress.getText().toString();
                        }
                        // The outcome is handled in onKehu_Guanli_Tianjia_Zenjia.
                        Kehu_Servise.Kehu_Guanli_Tianjia_Zenjia(getBaseContext(), Cate, Sid, Name, Mobile, LevelID, Gender, Birth, Address);
                    }
                }

            } else if (Cate == 2) {
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title75)) == 1) {
                    if (NotNull()) {
                        Name = et_name.getText().toString();
                        Mobile = et_mobile.getText().toString();
                        if (TextUtils.isEmpty(et_adress.getText().toString())) {
                            Address = "";
                        } else {
                            Address = et_adress.getText().toString();
                        }
                        Kehu_Servise.Kehu_Guanli_Tianjia_Zenjia(getBaseContext(), Cate, Sid, Name, Mobile, LevelID, Gender, Birth, Address);
                    }

                }

            } else if (Cate == 0) {
                ShowToast("请选择客户类型");
            }
        }
    }

    /**
     * Checks run in order and only the first failure shows a message. The level is checked through
     * the label text rather than LevelID, which stays consistent because a type switch clears
     * both.
     */
    private boolean NotNull() {
        if (Cate == 0) {
            ShowToast("请选择客户类型");
            return false;
        } else if (TextUtils.isEmpty(et_name.getText().toString())) {
            Toast.makeText(this, "客户姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            Toast.makeText(this, "客户联系方式不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(tv_levelName.getText().toString().trim())) {
            Toast.makeText(this, "客户等级不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * peekDecorView returns null before the window's decor exists, and in that case nothing is
     * hidden.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * In the pattern "yyyy-MM-dd HH:mm:ss", characters 14 and 15 are the minute digits. For
     * example, a time of 10:07:30 yields "07".
     */
    public static String getTime() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return (format.format(date)).substring(14, 16);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that this finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 获取客户等级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Huiyuan_Dengji(JSONObject jsonObject) {
        try {
            // Any JSONObject on the bus reaches this method, so replies for other requests are
            // skipped here. A missing key throws JSONException, which is only printed.
            if (jsonObject.getString("code_name").equals("Kehu_Guanli_ChaXun_Huiyuan_Dengji")) {
                if (jsonObject.getInt("code") == 1) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        hashMap.put("name", jsonObject1.getString("name"));
                        hashMap.put("id", jsonObject1.getInt("id"));
                        // Every row starts with "choose" set to 0.
                        hashMap.put("choose", 0);
                        list.add(hashMap);
                    }
                    LevelChooseDialog levelChooseDialog = new LevelChooseDialog(customer_add.this, R.style.CommonDialog);
                    levelChooseDialog.setTitle("请选择等级");
                    levelChooseDialog.setLevel(list);
                    levelChooseDialog.setCancel("取消", new LevelChooseDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    levelChooseDialog.setConfirm("确定", new LevelChooseDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int id, String name, Dialog dialog) {
                            // The dialog reports the level's int id, which is stored as a string
                            // for the add request.
                            LevelID = String.valueOf(id);
                            tv_levelName.setText(name);
                            dialog.dismiss();
                        }
                    });
                    levelChooseDialog.show();

                } else if (jsonObject.getInt("code") == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getInt("code") == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, jsonObject.getInt("code"), this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加客户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_Tianjia_Zenjia(JSONObject jsonObject) {
        try {
            // Uses the same code_name filter and the same code branches as the level reply.
            if (jsonObject.getString("code_name").equals("Kehu_Guanli_Tianjia_Zenjia")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
                    // Only code 1 closes the screen; every other outcome keeps the form open with
                    // its input.
                    customer_add.this.finish();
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
