/*
 * Resets a password with an SMS code: the user enters the mobile number, the code and the new
 * password twice. Tapping get_code asks MoudleRouteServise for a code, and
 * onUserPasswordGetVerificationCode starts the countdown on that view only when the reply's code
 * is 1. The confirm button sends all four trimmed values to User_Servise.UserChangePassword with
 * no checks here, and onUserChangePassword closes the screen on success. Both replies arrive as
 * JSONObject bus events and are told apart by "code_name".
 */
package com.garsatro;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.MoudleRouteServise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.garsatro.tools.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class user_password_activity extends BaseActivity {

    /**
     * Bound to the get_code view. It is started only after a successful code request and is
     * cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_password_activity);
        setTitle("找回密码");
        EventBus.getDefault().register(this);

        // These local views are captured by the click listeners below, which read their text again
        // on each click.
        EditText mobilenum = (EditText)findViewById(R.id.mobilenum);
        EditText duanxincode = (EditText)findViewById(R.id.duanxin_code);
        EditText newpassword = (EditText)findViewById(R.id.newpassword);
        EditText newpasswordqueren = (EditText)findViewById(R.id.newpasswordqueren);

        findViewById(R.id.button_queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sMobile = mobilenum.getText().toString().trim();
                String sVerificationCode = duanxincode.getEditableText().toString().trim();
                String sPassword = newpassword.getText().toString().trim();
                String sPasswordConfirmation = newpasswordqueren.getText().toString().trim();
                // The argument order is mobile, password, confirmation, code, which is not the
                // order of the fields on screen.
                User_Servise.UserChangePassword(user_password_activity.this,sMobile,sPassword,sPasswordConfirmation,sVerificationCode);
            }
        });

        findViewById(R.id.get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the confirm path, the number is sent here without trim.
                String sMobile = mobilenum.getText().toString();
                MoudleRouteServise.UserPasswordGetVerificationCode(user_password_activity.this,sMobile);
            }
        });

        TextView tv = (TextView)findViewById(R.id.get_code);
        // Built after the listeners are set. A reply can only start it after a click, so the field
        // is already set by the time it is needed.
        countDownTimerUtils = new CountDownTimerUtils(tv, 60000, 1000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelled even if it was never started.
        countDownTimerUtils.cancel();
    }

    /**
     * Code 0 shows the reply's "msg", 1 confirms and starts the countdown, 404 reports no network,
     * and any other code shows a generic error and then goes to UserCodeMsgToPage.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onUserPasswordGetVerificationCode(JSONObject getVerificationCode) {
        try {
            if(getVerificationCode.getString("code_name").equals("UserPasswordGetVerificationCode")){
                int code = getVerificationCode.getInt("code");
                if(code == 0) {
                    Toast.makeText(this,getVerificationCode.getString("msg"),Toast.LENGTH_SHORT).show();
                }
                else if (code == 1){
                    Toast.makeText(this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                    countDownTimerUtils.start();
                }
                else if (code == 404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(this,"未知错误",Toast.LENGTH_SHORT).show();
                    User_Servise.UserCodeMsgToPage(this,code, user_password_activity.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onUserChangePassword(JSONObject changePassword) {
        try {
            if(changePassword.getString("code_name").equals("UserChangePassword")){
                int code = changePassword.getInt("code");
                if(code == 0) {
                    Toast.makeText(this,changePassword.getString("msg"),Toast.LENGTH_SHORT).show();
                }
                else if (code == 1){
                    Toast.makeText(this,"更改密码成功",Toast.LENGTH_SHORT).show();
                    finish();
                }
                else if (code == 404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(this,"未知错误",Toast.LENGTH_SHORT).show();
                    User_Servise.UserCodeMsgToPage(this,code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
