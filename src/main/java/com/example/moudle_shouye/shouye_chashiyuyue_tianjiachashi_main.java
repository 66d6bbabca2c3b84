/*
 * Lets a user add a tea room to the current store through a form and send it to the server. On
 * start the activity registers with EventBus and calls Mendian_Servise.DangQianMendian, whose
 * reply in onDangQianMendian stores the store id in sid. Tapping save checks the operating
 * permission and validates the form with NotNull. It then converts the prices, time and head
 * counts and calls Home_Servise.TeaRoom_Creat. The two status images act as a pair that is either
 * both off or exactly one on. The creation result comes back as an EventBus JSONObject tagged
 * "TeaRoom_Creat", and the activity finishes on success.
 */
package com.example.moudle_shouye;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_chashiyuyue_tianjiachashi_main extends BaseActivity implements View.OnClickListener {
    private ImageView img_nomal_check,img_maintain_check;
    private EditText tv_tearoom_name;
    private EditText tv_tearoom_price;
    private TextView tv_tearoom_norm_min;
    private TextView tv_tearoom_norm_max;
    private TextView tv_tearoom_price_vip;
    private TextView tv_tearoom_time;
    private Button bt_baocun;

    /**
     * Read once from the "data" preferences in onCreate and passed to every service call; it may
     * be null if nothing was saved.
     */
    private String Token;
    /**
     * Stays 0 until onDangQianMendian receives a code-1 reply; NotNull refuses to save while it is
     * 0.
     */
    int sid;//门店
    int status=4999 ;//未选择：4999，正常状态：1，维护中：0
    String name;
    /**
     * Price fields hold the text amount scaled by Count_Servise.StringToLongMultiplyHundred, so
     * they are in hundredths of the entered unit.
     */
    long price;
    long price_vip;
    String norm;
    /**
     * Duration in seconds, built from the minutes typed into tv_tearoom_time.
     */
    long rule;
    int norm_min;
    int norm_max;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_tianjiachashi_main);
        EventBus.getDefault().register(this);
        setTitle("添加房间");
        // Token must be read before DangQianMendian is called below, because that call passes it.
        Token=getSharedPreferences("data",MODE_PRIVATE).getString("Token",null);
        initView();
        // Starts the store lookup so sid is usually set before the user taps save.
        Mendian_Servise.DangQianMendian(this,Token);
    }

    private void initView() {
        img_nomal_check=findViewById(R.id.img_nomal_check);
        img_maintain_check=findViewById(R.id.img_maintain_check);
        tv_tearoom_name=findViewById(R.id.tv_tearoom_name);
        tv_tearoom_price=findViewById(R.id.tv_tearoom_price);
        tv_tearoom_norm_min=findViewById(R.id.tv_tearoom_norm_min);
        tv_tearoom_norm_max=findViewById(R.id.tv_tearoom_norm_max);
        tv_tearoom_price_vip=findViewById(R.id.tv_tearoom_price_vip);
        tv_tearoom_time=findViewById(R.id.tv_tearoom_time);
        bt_baocun=findViewById(R.id.bt_baocun);
        bt_baocun.setOnClickListener(this);
        img_maintain_check.setOnClickListener(this);
        img_nomal_check.setOnClickListener(this);
        // Both price fields use the same filter, which limits them to two decimal places.
        tv_tearoom_price.setFilters(new InputFilter[]{lengthFilter});
        tv_tearoom_price_vip.setFilters(new InputFilter[]{lengthFilter});
        // Clears both status images so they match the starting status of 4999.
        selectfalse();
    }

    private void selectfalse() {
        img_nomal_check.setSelected(false);
        img_maintain_check.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_baocun) {
            // Only a permission result of 1 lets the save go ahead; any other value makes the tap
            // do nothing.
            if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title105))==1){
                if(NotNull()){
                    name=tv_tearoom_name.getText().toString().trim();
                    //价格乘以一百
                    price=Count_Servise.StringToLongMultiplyHundred(tv_tearoom_price.getText().toString().trim());
                    //会员价格乘以一百
                    price_vip=Count_Servise.StringToLongMultiplyHundred(tv_tearoom_price_vip.getText().toString().trim());
                    //时长、分钟换成秒
                    rule=(60*Long.parseLong(tv_tearoom_time.getText().toString().trim()));
                    // The parses cannot meet empty text because NotNull has already rejected blank
                    // fields.
                    norm_min=Integer.parseInt(tv_tearoom_norm_min.getText().toString().trim());
                    norm_max=Integer.parseInt(tv_tearoom_norm_max.getText().toString().trim());
                    // Both branches build the same "min-max" text, e.g. 2 and 6 give "2-6" and 4
                    // and 4 give "4-4".
                    if(norm_max==norm_min){
                        norm=norm_min+"-"+norm_max;
                    }else {
                        norm=norm_min+"-"+norm_max;
                    }
                    // The reply is not returned here; it arrives later in onTeaRoom_Creat.
                    Home_Servise.TeaRoom_Creat(this,sid,name,price,price_vip,norm,status,rule,Token);
                }
            }
        } else if (id == R.id.img_nomal_check) {
            // Tapping a selected image turns it off and resets status to 4999. Tapping an
            // unselected one turns it on, turns the other off, and sets status to 1 here or 0
            // below.
            if(img_nomal_check.isSelected()){
                img_nomal_check.setSelected(false);
                status=4999;
            }else {
                img_nomal_check.setSelected(true);
                img_maintain_check.setSelected(false);
                status=1;
            }
        } else if (id == R.id.img_maintain_check) {
            if(img_maintain_check.isSelected()){
                img_maintain_check.setSelected(false);
                status=4999;
            }else {
                img_maintain_check.setSelected(true);
                img_nomal_check.setSelected(false);
                status=0;
            }
        }
    }
    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one toast and
     * returning false: status, name, price, time, min, max, min ≤ max, then sid. The VIP price is
     * not checked for emptiness.
     */
    private boolean NotNull() {
        if(status==4999){//0/1/4999
            ShowToast("茶室状态未选择");
            return false;
        }
        if(TextUtils.isEmpty(tv_tearoom_name.getText().toString().trim())){
            Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this,"茶室名称不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(tv_tearoom_price.getText().toString().trim())){
            Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this,"价格不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(tv_tearoom_time.getText().toString().trim())){
            Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this,"茶室时长不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(tv_tearoom_norm_min.getText().toString().trim())){
            Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this,"最低人数不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(tv_tearoom_norm_max.getText().toString().trim())){
            Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this,"最高人数不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        // When min is larger than max, for example 8 and 3, both fields are cleared so the user
        // enters the pair again.
        if(Integer.parseInt(tv_tearoom_norm_min.getText().toString().trim())> Integer.parseInt(tv_tearoom_norm_max.getText().toString().trim())){
            Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this,"茶室最低人数不能高于最高人数，请重新输入",Toast.LENGTH_SHORT).show();
            tv_tearoom_norm_min.setText("");
            tv_tearoom_norm_max.setText("");
            return false;
        }
        // Starts a new store lookup so a later save can pass once the reply sets sid.
        if(sid==0){
            ShowToast("获取当前门店失败");
            Mendian_Servise.DangQianMendian(this,Token);
            return false;
        }
        return true;
    }
    /**
     * Returning null keeps the typed text, returning "" drops it, and returning other text
     * replaces it.
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {//这个函数一共接收了六个参数，分别为CharSequence source, int start, int end, Spanned dest, int dstart, int dend
            // If the first character typed into an empty field is ".", it is replaced with "0.".
            if (spanned.length() == 0 && charSequence.equals(".")) { //这里是避免出现“.0”这种不规范的输入
                return "0.";
            }
            String dValue = spanned.toString();
            String[] splitArray = dValue.split("\\."); //这里要注意“.”是没有办法直接split的  要转义，不转义的话你可以试试。
            // splitArray[1] exists only when the current text already contains a dot with digits
            // after it.
            if (splitArray.length > 1) {
                String dotValue = splitArray[1]; //这里获取到dest小数点后的值
                //已有两位小数且光标在小数部分时不再接收输入
                if (dotValue.length() == 2 && spanned.length() - dstart < 3) {
                    // For "12.34" with the cursor at the end, 5 − 5 = 0 < 3, so the key is
                    // rejected. With the cursor before the dot at index 2, 5 − 2 = 3, so digits
                    // can still be added to the whole part.
                    return "";
                }
            }
            return null;
        }
    };
    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered the activity, so this check keeps the first onStart from
        // registering a second time. After a stop it registers again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onStop() {
        // Unregistering here means no results are delivered while the activity is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    /**
     * Both subscribers take JSONObject, so each one checks "code_name" and ignores replies meant
     * for the other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Creat(JSONObject jsonObject){
        //创建房间、茶室
        try {
            if(jsonObject.getString("code_name").equals("TeaRoom_Creat")){
                int code = jsonObject.getInt("code");
                // Code 1 closes the screen. Codes 0 and 404 only show a toast. Any other code goes
                // to User_Servise.UserCodeMsgToPage.
                if(code==1){
                    Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this, "创建茶室成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else if(code==0){
                    Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this, "创建茶室失败", Toast.LENGTH_SHORT).show();
                }else if(code==404){
                    Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_tianjiachashi_main.this,code,shouye_chashiyuyue_tianjiachashi_main.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * No threadMode is given, so this uses EventBus's default and runs on the posting thread.
     */
    @Subscribe
    public void onDangQianMendian(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("DangQianMendian")){
                int code = jsonObject.getInt("code");
                if(code==1){
                    // Only a code-1 reply changes sid. Failures leave the old value, so NotNull
                    // keeps blocking the save while sid is 0.
                    sid=jsonObject.getJSONObject("data").getInt("storeId");
                }else if(code==0){
                    Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this, "获取当前门店失败", Toast.LENGTH_SHORT).show();
                }else if(code==404){
                    Toast.makeText(shouye_chashiyuyue_tianjiachashi_main.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_tianjiachashi_main.this,code,shouye_chashiyuyue_tianjiachashi_main.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
