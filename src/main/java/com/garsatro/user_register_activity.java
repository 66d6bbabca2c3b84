/*
 * Registers a new account with a store: mobile number, password twice, SMS code, company name, a
 * store location picked on a separate screen, and store name. Tapping tv_getCode sends
 * RegisterStep1Getcode, and onRegisterStep1GetCode starts a countdown on that view once the code
 * is sent. The location screen is opened for request 100, and onActivityResult keeps its address,
 * coordinates and area code in fields. bt_queren runs NotNull, copies the inputs into fields and
 * calls RegisterStep, and onRegisterStep closes the screen on success. tv_login routes to
 * "/app/user/login" and closes this screen.
 */
package com.garsatro;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.garsatro.tools.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class user_register_activity extends BaseActivity implements View.OnClickListener{
    private TextView tv_login;
    private EditText et_mobilenum;
    private EditText et_password;
    private EditText et_passwordqueren;
    private EditText et_duanxinCode;
    private TextView tv_getCode;
    private EditText et_license;
    private EditText tv_companyName;
    private TextView tv_storeposition;
    private ImageView img_dingwei;
    private EditText tv_storeName;
    private Button bt_queren;
    /**
     * Bound to tv_getCode. It is started only on a successful code reply and is cancelled in
     * onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;
    private String Mobile;
    private String Password;
    private String PasswordConfirmation;
    private String Code;
    /**
     * AdCode, Lat and Lng are set only by a successful location pick and stay null until then.
     */
    private String AdCode;
    /**
     * First set from the picker's "DingWeiAddress", then overwritten at save with the text of
     * tv_storeposition.
     */
    private String Address;
    private String License;
    private String Name;
    private String Store;
    private String Lat;
    private String Lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register_activity);
        initView();
        EventBus.getDefault().register(this);
        // The base activity's title bar is hidden on this screen.
        isShowTitleLayout(false);
        TextView tv = (TextView)findViewById(R.id.tv_getCode);
        // Looks up the same tv_getCode view again. The countdown is built with 120000 and 1000,
        // twice the first value the password screen uses.
        countDownTimerUtils = new CountDownTimerUtils(tv, 120000, 1000);
    }

    private void initView(){
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        et_mobilenum = (EditText) findViewById(R.id.et_mobilenum);
        et_password = (EditText) findViewById(R.id.et_password);
        et_passwordqueren = (EditText) findViewById(R.id.et_passwordqueren);
        et_duanxinCode = (EditText) findViewById(R.id.et_duanxinCode);
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        tv_getCode.setOnClickListener(this);
        et_license = (EditText) findViewById(R.id.et_license);
        tv_companyName = (EditText) findViewById(R.id.tv_companyName);
        tv_storeposition = (TextView) findViewById(R.id.tv_storeposition);
        img_dingwei = (ImageView) findViewById(R.id.img_dingwei);
        img_dingwei.setOnClickListener(this);
        tv_storeName = (EditText) findViewById(R.id.tv_storeName);
        bt_queren = (Button) findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled, and false only
     * when both are off.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // gps定位
        boolean isGpsProvider = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位
        boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsProvider || isNetWorkProvider) {
            return true;
        }
        return false;
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            // Opens the login route and finishes, so the register screen is not left behind it on
            // the back stack.
            ARouter.getInstance().build("/app/user/login").navigation();
            finish();
        } else if (id == R.id.tv_getCode) {
            // A blank or all-space number shows a toast and sends no request.
            if (et_mobilenum.getText().toString().trim() == null || et_mobilenum.getText().toString().trim().equals("")){
                Toast.makeText(this,"请输入电话号码",Toast.LENGTH_SHORT).show();
            } else {
                // "adminRegister" is passed along with the trimmed number. The reply is handled in
                // onRegisterStep1GetCode.
                User_Servise.RegisterStep1Getcode(this,et_mobilenum.getText().toString().trim(),"adminRegister");
            }
        } else if (id == R.id.img_dingwei) {
            // Only a warning: the picker still opens, and the map can be moved to the place by hand.
            if (!isOPen(this)) {
                Toast.makeText(this,"请打开定位服务",Toast.LENGTH_SHORT).show();
            }
            // Request code 100 must match the case in onActivityResult.
            startActivityForResult(new Intent(this,user_register_step2_dingwei_activity.class), 100);
        } else if (id == R.id.bt_queren) {
            if (NotNull()) {
                // The inputs are copied only after NotNull passes, so every value it checked is
                // non-empty here.
                Mobile = et_mobilenum.getText().toString().trim();
                Password = et_password.getText().toString().trim();
                PasswordConfirmation = et_passwordqueren.getText().toString().trim();
                Code = et_duanxinCode.getText().toString().trim();
                Name = tv_companyName.getText().toString().trim();
                Address = tv_storeposition.getText().toString().trim();
                Store = tv_storeName.getText().toString().trim();
                // Lng comes before Lat in this call, and the final argument is always an empty
                // string. AdCode, Lng and Lat come from the location pick, not from the form.
                User_Servise.RegisterStep(this,Mobile,Password,PasswordConfirmation,Code,Name,AdCode,Store,Lng,Lat,Address,"");
            }
        }

    }

    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                // A cancelled pick or a null Intent keeps the previous location fields and text.
                if(resultCode==RESULT_OK && data != null){
                    Bundle bundle=data.getExtras();
                    Address = bundle.getString("DingWeiAddress");
                    // Bundle.getDouble returns 0.0 for a missing key, so a result without "LAT"
                    // gives "0.0", while a value of 31.23 becomes "31.23".
                    Lat = String.valueOf(bundle.getDouble("LAT"));
                    Lng = String.valueOf(bundle.getDouble("LNG"));
                    AdCode = bundle.getString("AdCode");
                    tv_storeposition.setText("");
                    tv_storeposition.setText(Address);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, showing one toast. Passwords are
     * compared after trim, so "abc " and "abc" count as equal. The store position is checked by
     * its text, not by whether a pick succeeded.
     */
    private boolean NotNull(){
        if(TextUtils.isEmpty(et_mobilenum.getText().toString().trim())){
            Toast.makeText(user_register_activity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(et_password.getText().toString().trim())){
            Toast.makeText(user_register_activity.this,"请输入密码",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(et_passwordqueren.getText().toString().trim())){
            Toast.makeText(user_register_activity.this,"请输入确认密码",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(!et_passwordqueren.getText().toString().trim().equals(et_password.getText().toString().trim())){
            Toast.makeText(user_register_activity.this,"两次输入的密码不相同",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(et_duanxinCode.getText().toString().trim())){
            Toast.makeText(user_register_activity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(tv_companyName.getText().toString().trim())){
            Toast.makeText(user_register_activity.this,"请输入公司名称",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(tv_storeposition.getText().toString().trim())){
            Toast.makeText(user_register_activity.this,"请选择公司地址",Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(tv_storeName.getText().toString().trim())){
            Toast.makeText(user_register_activity.this,"请输入店铺名称",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelled even if no code was ever requested.
        countDownTimerUtils.cancel();
    }

    /**
     * Code 1 confirms and starts the countdown, 0 shows the reply's "msg", 404 reports no network,
     * and other codes go to UserCodeMsgToPage. A JSONException is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterStep1GetCode(JSONObject register1getcode) {
        try {
            if (register1getcode.getString("code_name").equals("RegisterStep1Getcode")) {
                int code = register1getcode.getInt("code");
                if (code == 1) {
                    Toast.makeText(this,"验证码发送成功，请注意查收",Toast.LENGTH_SHORT).show();
                    countDownTimerUtils.start();
                } else if (code == 0) {
                    Toast.makeText(this,register1getcode.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }  else{
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 1 registration is reported and the screen closes. On any other code the form stays
     * filled for another try.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onRegisterStep(JSONObject register) {
        try {
            if(register.getString("code_name").equals("RegisterStep")){
                int code = register.getInt("code");
                if(code == 1) {
                    Toast.makeText(this,"注册成功",Toast.LENGTH_SHORT).show();
                    finish();
                }
                else if(code == 0) {
                    Toast.makeText(this,register.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                } else{
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
