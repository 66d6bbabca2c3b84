/*
 * Screen for editing an existing delivery address. onCreate injects addressid and customer_id,
 * reads the Token, and requests the stored address via Home_Servise.Delivery_Address_SingleMsg;
 * the reply, arriving over EventBus, fills the form and the default switch. Tapping "完成" sends the
 * trimmed fields, addressid, customer_id, the default flag and Token to
 * Home_Servise.Delivery_Address_Change, and a code-1 reply closes the screen. Both replies are
 * JSONObject events told apart by code_name, so the EventBus registration must stay live from
 * onCreate until onDestroy.
 */
package com.example.moudle_shouye;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_shouyin_jiesuan_kuaidi_dizhi_xiugai extends BaseActivity implements View.OnClickListener {

    CityPickerView mPicker=new CityPickerView();

    private EditText et_name;
    private EditText et_mobile;
    private TextView tv_address;
    private RelativeLayout bt_diqu;
    private EditText et_addressMsg;
    private Switch sbt_morenAddress;

    private String name;
    private String mobile;
    private String city;
    private String addres;
    /**
     * This is the flag sent on submit. onElseClick recomputes it from the switch just before
     * sending.
     */
    private  int Default=1;
    private  String Token;
    /**
     * Identifies which address is loaded and then changed; it is set by ARouter injection from the
     * "addressid" extra.
     */
    int addressid;
    int customer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_jiesuan_kuaidi_dizhi_xiugai);
        EventBus.getDefault().register(this);
        // Must run before the load request below, because that request uses addressid.
        ARouter.getInstance().inject(this);
        initView();

        setTitle("修改地址");
        isShowRightView("完成",true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // Fields are read as trimmed text and sent without any emptiness check.
                name = et_name.getText().toString().trim();
                mobile = et_mobile.getText().toString().trim();
                city = tv_address.getText().toString().trim();
                addres = et_addressMsg.getText().toString().trim();
                // The value sent therefore depends only on the switch state at submit time:
                // checked sends 1, unchecked sends 0.
                if (sbt_morenAddress.isChecked()){
                    Default=1;
                }
                else {
                    Default=0;
                }
                Home_Servise.Delivery_Address_Change(shouye_shouyin_jiesuan_kuaidi_dizhi_xiugai.this,addressid,customer_id,name,mobile,city,addres,Default,Token);
            }
        });
        mPicker.init(this);
        // Token must be read before the next line, because the load request sends it.
        Token=getSharedPreferences("data", MODE_PRIVATE).getString("Token",null);
        // Asks for the stored address; the reply arrives in onDelivery_Address_SingleMsg.
        Home_Servise.Delivery_Address_SingleMsg(shouye_shouyin_jiesuan_kuaidi_dizhi_xiugai.this,addressid,Token);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        tv_address = findViewById(R.id.tv_address);
        bt_diqu = findViewById(R.id.bt_diqu);
        bt_diqu.setOnClickListener(this);
        et_addressMsg = findViewById(R.id.et_addressMsg);
        sbt_morenAddress = findViewById(R.id.sbt_morenAddress);
        // onClick ignores every id except bt_diqu, so this click listener has no effect.
        sbt_morenAddress.setOnClickListener(this);
        sbt_morenAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Default=0;
                }else {
                    Default=1;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_diqu) {
            // Closes any open soft keyboard before the picker wheel is shown.
            hideInput();
            CityConfig cityConfig=new CityConfig.Builder()
                    .build();
            mPicker.setConfig(cityConfig);
            mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    // The leading "" forces string concatenation of the three beans with no
                    // separator, replacing the loaded city text.
                    tv_address.setText(""+province+city+district);
                }

                @Override
                public void onCancel() {

                }
            });
            mPicker.showCityPicker();
        }
    }

    /**
     * 隐藏软键盘
     *
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView may return null before the decor view exists, hence the check.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the form from the loaded address. If this reply never comes, the fields stay empty and
     * "完成" sends them empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelivery_Address_SingleMsg(JSONObject jsonObject) {
        try{
            // All JSONObject events reach both subscribers, so each one keeps only its own
            // code_name.
            if (jsonObject.getString("code_name").equals("Delivery_Address_SingleMsg")) {
                int code = jsonObject.getInt("code");
                if (code==1){
                    JSONObject object = jsonObject.getJSONObject("data");
                    et_name.setText(object.getString("name"));
                    et_mobile.setText(object.getString("mobile"));
                    // The stored city string is shown as is, in the same field the picker writes
                    // to.
                    tv_address.setText(object.getString("city"));
                    et_addressMsg.setText(object.getString("address"));
                    // is_default 1 checks the switch and 0 unchecks it; any other value leaves the
                    // switch as it was.
                    if (object.getInt("is_default")==1){
                    sbt_morenAddress.setChecked(true);}
                    else if (object.getInt("is_default")==0){
                        sbt_morenAddress.setChecked(false);
                    }
                }
                else if (code==0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                else if (code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Handles the change result. Code 1 toasts success and closes the screen; the other codes are
     * handled as in the load reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelivery_Address_Change(JSONObject jsonObject) {
        try{
            if (jsonObject.getString("code_name").equals("Delivery_Address_Change")) {
                int code = jsonObject.getInt("code");
                if (code==1){
                    Toast.makeText(this, "修改地址成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else if (code==0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                else if (code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }
                else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
