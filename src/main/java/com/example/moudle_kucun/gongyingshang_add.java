/*
 * Collects a new supplier's name, contact person, phone, optional address and optional brand, and
 * submits them with Kucun_Servise.GongYingShang_Add. The brand is chosen in
 * kucun_shangpinku_tianjia_pingpai, started for a result with request code 100, which sets
 * brand_id and the shown brand name. The reply arrives over EventBus as a JSONObject; on code 1
 * the page closes, otherwise a message is shown or the code is passed to User_Servise.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 添加供应商页面
 */
public class gongyingshang_add extends BaseActivity implements View.OnClickListener{

    private EditText et_name;//供应商名字
    private EditText et_person;//联系人
    private EditText et_mobile;//电话
    private TextView tv_brand;//品牌
    private EditText et_adress;//地址
    private Button bt_queren;//确认
    /**
     * Stays 0 until a brand is picked, and is set back to 0 on submit when the brand text is
     * empty.
     */
    private int brand_id;//品牌id
    private String name;//供应商名字
    private String username;//联系人
    private String phone;//电话
    private String address;//地址
    private String Token;//请求参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongyingshang_add);
        EventBus.getDefault().register(this);
        SharedPreferences mysp = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = mysp.getString("Token",null);//请求参数
        initView();
        setTitle("添加供应商");
    }
    /**
     *@Description：初始化VIEW
     */
    private void initView() {
        et_name=(EditText)findViewById(R.id.et_name);
        et_person=(EditText)findViewById(R.id.et_person);
        et_mobile=(EditText)findViewById(R.id.et_mobile);
        tv_brand=(TextView)findViewById(R.id.tv_brand);
        tv_brand.setOnClickListener(this);
        et_adress=(EditText)findViewById(R.id.et_adress);
        bt_queren=(Button)findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);

    }
    /**
     *@Description：点击事件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_queren) {
            // Submission runs only when GetOperatingAuth returns 1 for R.string.title87; any other
            // value does nothing.
            if(Common_Servise.GetOperatingAuth(this.getBaseContext(),getString(R.string.title87))==1){
                if(NotNull()){
                    if (TextUtils.isEmpty(tv_brand.getText().toString().trim())){//品牌id
                        brand_id=0;
                    }
                    // An empty or blank address is sent as "", never as null.
                    if (TextUtils.isEmpty(et_adress.getText().toString().trim())){//地址
                        address="";
                    }else{
                        address=et_adress.getText().toString().trim();
                    }
                    name=et_name.getText().toString().trim();//供应商名字
                    username = et_person.getText().toString().trim();//联系人
                    phone = et_mobile.getText().toString().trim();//电话
                    Kucun_Servise.GongYingShang_Add(this,brand_id,name,username,phone,address,Token);
                }
            }
        } else if (id == R.id.tv_brand) {
            // The brand picker opens only when GetOperatingAuth returns 1 for R.string.title101.
            if(Common_Servise.GetOperatingAuth(this.getBaseContext(),getString(R.string.title101))==1){

                Intent intent =new Intent(this, kucun_shangpinku_tianjia_pingpai.class);
                startActivityForResult(intent,100);
            }
        }
    }
    /**
     *@Description：判断填写的内容是否为空
     */
    private boolean NotNull() {
        // Checks run in order name, contact, phone; the first empty field shows its toast and
        // returns false, so one tap shows at most one message.
        if(TextUtils.isEmpty(et_name.getText().toString().trim())){
            Toast.makeText(this,"名称不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(et_person.getText().toString().trim())){
            Toast.makeText(this,"联系人不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(et_mobile.getText().toString().trim())){
            Toast.makeText(this,"电话不能为空",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK with no Intent leaves brand_id and the brand text unchanged.
                    if (data == null) {
                        return;
                    }else{
                        // Reads the chosen brand's id and name from the extras keys "brandid_id"
                        // and "brandid_name".
                        brand_id=data.getExtras().getInt("brandid_id");
                          tv_brand.setText(data.getExtras().getString("brandid_name"));

                    }
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    /**
     *@Description：添加供应商
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGongYingShang_Add(JSONObject jsonObject) {
        try {
            String code_name = jsonObject.getString("code_name");
            // Ignores replies for other requests, since every posted JSONObject reaches this
            // subscriber.
            if (code_name.equals("GongYingShang_Add")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "添加供应商成功", Toast.LENGTH_SHORT).show();
                    // The form closes only after the server reports code 1; on any other code the
                    // entered values stay for another try.
                    finish();
                }else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
