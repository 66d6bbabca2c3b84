/*
 * Edits one customer record. onCreate takes the customer id delivered through ARouter injection
 * and requests that customer's details, and the reply fills the form and selects the matching type
 * and gender images. Taps on the type and gender images update Cate and Gender. The level row
 * requests the level list for the current Cate and shows a picker, and the birth row opens a date
 * picker. Saving checks an operating permission and the required fields, then sends every field
 * together with Id. Replies to the detail, level and save requests all arrive as JSONObject events
 * on the main thread, and each handler acts only on events whose code_name matches its own
 * request.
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
import com.bigkoo.pickerview.view.TimePickerView;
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

public class customer_edit extends BaseActivity implements View.OnClickListener {
    private ImageView img_huiYuan,img_fenXiao;//客户类型
    private EditText et_name,et_mobile;//客户资料
    private TextView tv_levelName;//会员等级
    private RelativeLayout bt_level;//会员等级
    private ImageView img_men,img_women;//性别
    private TextView tv_birth;
    private RelativeLayout bt_birth;//出生日期
    private EditText et_adress;//地址
    private RelativeLayout layout_main;//layout根布局
    private TextView tv_add;
    /**
     * Level choices in the shape the level dialog takes: one map per level with name, id and
     * choose keys. It is cleared on each tap of the level row before the request, so repeated taps
     * do not stack rows from earlier replies.
     */
    private ArrayList<HashMap<String,Object>> list = new ArrayList<>();
    private int Cate = 0;//1:会员 2：分销商
    private String Sid = "";//商家id
    private String Name = ""; //客户姓名
    private String Mobile = "";//手机号码或微信号
    /**
     * Set from the detail reply's level_id or from the level dialog's confirm, and sent unchanged
     * with the save.
     */
    private int LevelID;//会员等级
    private int Gender = 0;//性别 0：未选 1：男 2：女
    private String Birth = "";//出生日期
    private String Address = "";//地址
    /**
     * Filled from the detail reply's id and sent as a string with every save; until that reply
     * arrives it holds 0.
     */
    private int Id;//客户ID
    /**
     * Set from the launching Intent's personid extra by the ARouter inject call in onCreate, which
     * must run before the detail request that sends it.
     */
    int personid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_edit2);
        // 绑定注解监听类（自动IOC注入）
        ARouter.getInstance().inject(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Views are bound before the detail request goes out, so the reply always finds the fields
        // it writes into.
        initView();
        //获取商铺ID
        Sid = String.valueOf(Common_Servise.GetStoreId(this));
        //请求客户单条
        Kehu_Servise.Kehu_Guanli_dantiao_Xiangqing(this,personid);
    }
    /**
     * Binds the form views and makes this activity the click listener for the two type images, the
     * two gender images, the level row, the birth row and the save button; the text fields and
     * layout_main get no listener.
     */
    private void initView() {
        img_huiYuan = findViewById(R.id.img_huiYuan);
        img_huiYuan.setOnClickListener(this);
        img_fenXiao = findViewById(R.id.img_fenXiao);
        img_fenXiao.setOnClickListener(this);
        et_name = findViewById(R.id.et_name);//名称
        et_mobile = findViewById(R.id.et_mobile);//手机
        tv_levelName = findViewById(R.id.tv_levelName);//会员级别
        bt_level = findViewById(R.id.bt_level);//会员按钮
        bt_level.setOnClickListener(this);
        img_men = findViewById(R.id.img_men);
        img_men.setOnClickListener(this);
        img_women = findViewById(R.id.img_women);
        img_women.setOnClickListener(this);
        tv_birth = findViewById(R.id.tv_birth);//出生日期
        bt_birth = findViewById(R.id.bt_birth);
        bt_birth.setOnClickListener(this);
        et_adress = findViewById(R.id.et_adress);
        layout_main = findViewById(R.id.layout_main);//根布局
        tv_add = findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Each type or gender tap records its value and leaves
        // only the tapped image of its pair selected.
        int id = v.getId();
        if (id == R.id.img_huiYuan) {//点击会员
            Cate = 1;
            img_huiYuan.setSelected(true);
            img_fenXiao.setSelected(false);
        } else if (id == R.id.img_fenXiao) {//点击分销商
            Cate = 2;
            img_huiYuan.setSelected(false);
            img_fenXiao.setSelected(true);
        } else if (id == R.id.bt_level) {//会员等级
            // Cate is sent as it stands, so a tap before any type is chosen queries with 0. The
            // reply goes to onKehu_Guanli_ChaXun_Huiyuan_Dengji, which appends to list and opens
            // the dialog.
            list.clear();
            //查询等级
            Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(customer_edit.this, Cate);
        } else if (id == R.id.img_men) {//男
            Gender =1;
            img_men.setSelected(true);
            img_women.setSelected(false);
        } else if (id == R.id.img_women) {//女
            Gender =2;
            img_men.setSelected(false);
            img_women.setSelected(true);
        } else if (id == R.id.bt_birth) {//出生日期
            //隐藏键盘
            hideInput();
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();
            startDate.set(1800, 1, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2040, 1, 1);
            //时间选择器构造
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The picked date goes to both the label and Birth in yyyy-MM-dd form. At save
                    // time Birth is read back from the label, which may instead still hold the
                    // birth string from the detail reply.
                    tv_birth.setText(getTime(date));
                    Birth = getTime(date);
                }
            }).build();
            pvTime.show();
        } else if (id == R.id.tv_add) {//添加
            // The save goes ahead only when GetOperatingAuth returns 1 for the permission named by
            // R.string.title72; any other value does nothing and shows nothing here.
            if (Common_Servise.GetOperatingAuth(
                    getBaseContext(),
                    getString(R.string.title72)) == 1){
                if (NotNull()){
                    // Name, mobile and address are read untrimmed from the edit boxes at tap time,
                    // so any edits made after the detail reply are what get sent.
                    Name = et_name.getText().toString();
                    Mobile = et_mobile.getText().toString();
                    Address = et_adress.getText().toString();
                    Birth = tv_birth.getText().toString();
                    // The reply is handled by onTijiao, which closes the screen on success.
                    Kehu_Servise.Kehu_Guanli_Tianjia_Genggai(getBaseContext(), Cate, Sid, Name, Mobile, LevelID, Gender, Birth, Address,String.valueOf(Id));
                }
            }
        }
    }
    /**
     * Checks in a fixed order and reports only the first gap: type, then name, then contact, then
     * level label. Name and contact are tested without trimming, so a value made only of spaces
     * passes, while the level label is trimmed. LevelID itself is never checked, only the label
     * that shows it.
     */
    private boolean NotNull() {
        if (Cate == 0){
            ShowToast("请选择客户类型");
            return false;
        }else if (TextUtils.isEmpty(et_name.getText().toString())){
            Toast.makeText(this,"客户姓名不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(et_mobile.getText().toString())){
            Toast.makeText(this,"客户联系方式不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(tv_levelName.getText().toString().trim())){
            Toast.makeText(this,"客户等级不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    //强制隐藏键盘
    protected void hideInput() {
        // Hides the soft keyboard using the decor view's window token. If the decor view has not
        // been created yet, peekDecorView returns null and nothing is done.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Zero-padded year-month-day with the time of day dropped; for example, 5 March 1990
        // becomes 1990-03-05. The millis value is logged at debug level before formatting.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 取消EventBus注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so replies posted after the screen is
        // destroyed are not delivered to it.
        EventBus.getDefault().unregister(this);
    }
    //请求 客户 单条 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventKehuXiangqing(JSONObject event){
        try {
            // EventBus hands every posted JSONObject to all three subscriber methods, so each one
            // first compares code_name and ignores replies to other requests.
            if (event.getString("code_name").equals("Kehu_Guanli_dantiao_Xiangqing")){
                // Code 1 fills the form, 0 shows the server's msg, 404 shows a no-network toast,
                // and any other code is passed to UserCodeMsgToPage.
                int code = event.getInt("code");
                if (code == 1){
                    JSONObject data = event.getJSONObject("data");//data
                    //设置数据
                    Mobile = data.getString("mobile");
                    Name = data.getString("name");
                    // A cate or gender other than 1 or 2 leaves the title and both images of that
                    // pair as they were.
                    Cate = data.getInt("cate");
                    if (data.getInt("cate") == 1){
                        setTitle("编辑会员");
                    }else if (data.getInt("cate") == 2){
                        setTitle("编辑分销商");
                    }
                    Gender = data.getInt("gender");
                    LevelID = data.getInt("level_id");
                    if (Cate == 1){
                        img_huiYuan.setSelected(true);
                    }else if (Cate == 2){
                        img_fenXiao.setSelected(true);
                    }
                    if (Gender ==1){
                        img_men.setSelected(true);
                    }else if (Gender == 2){
                        img_women.setSelected(true);
                    }
                    // Fields are read one by one, so a missing key throws JSONException and stops
                    // filling at that point. For example, a reply with no birth key leaves the
                    // birth and address views unset, while name, mobile and level are already
                    // filled.
                    Id = data.getInt("id");
                    String levelName = data.getString("levelName");
                    et_name.setText(data.getString("name"));
                    et_mobile.setText(data.getString("mobile"));
                    tv_levelName.setText(levelName);
                    tv_birth.setText(data.getString("birth"));
                    et_adress.setText(data.getString("address"));
                }else if (code == 0){
                    Toast.makeText(customer_edit.this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404){
                    Toast.makeText(customer_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(customer_edit.this,code,customer_edit.this);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed; whatever was filled before it stays, and no toast is
            // shown.
            e.printStackTrace();
        }
    }
    /**
     *客户_查询会员登级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Huiyuan_Dengji(JSONObject event){
        try {
            if (event.getString("code_name").equals("Kehu_Guanli_ChaXun_Huiyuan_Dengji")){
                if (event.getInt("code") == 1){
                    //data
                    JSONArray data = event.getJSONArray("data");
                    HashMap<String,Object> map;
                    for (int i = 0; i < data.length(); i++) {
                        //data
                        JSONObject object = data.getJSONObject(i);
                        map =new HashMap<>();
                        map.put("name", object.getString("name"));
                        map.put("id",object.getInt("id"));
                        map.put("choose",0);
                        list.add(map);
                    }
                    // A new dialog is built on every successful reply and given the whole list.
                    LevelChooseDialog levelChooseDialog = new LevelChooseDialog(customer_edit.this,R.style.CommonDialog);
                    levelChooseDialog.setTitle("请选择等级");
                    levelChooseDialog.setLevel(list);
                    //设置取消点击事件
                    levelChooseDialog.setCancel("取消", new LevelChooseDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    levelChooseDialog.setConfirm("确定", new LevelChooseDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(int id, String name, Dialog dialog) {
                            // The confirmed id and name replace LevelID and the label together,
                            // which keeps the label that NotNull checks in step with the id that
                            // gets sent.
                            LevelID = id;
                            tv_levelName.setText(name);
                            dialog.dismiss();
                        }
                    });
                    levelChooseDialog.show();
                }else if (event.getInt("code") == 0){
                    Toast.makeText(customer_edit.this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (event.getInt("code") == 404){
                    Toast.makeText(customer_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(customer_edit.this,event.getInt("code"),customer_edit.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     *客户_添加_更改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTijiao(JSONObject event){
        try {
            if (event.getString("code_name").equals("Kehu_Guanli_Tianjia_Genggai")){
                int code = event.getInt("code");
                if (code == 1){
                    Toast.makeText(customer_edit.this,"保存成功",Toast.LENGTH_SHORT).show();
                    // finish runs only on code 1; on any other code the form stays open with its
                    // entered values.
                    finish();
                }else if (code == 0){
                    Toast.makeText(customer_edit.this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404){
                    Toast.makeText(customer_edit.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(customer_edit.this,code,customer_edit.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
