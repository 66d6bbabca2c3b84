/*
 * Login screen offering account and password login, WeChat login and an experience account.
 * Service calls reply as JSONObject events over EventBus, which is registered in onCreate and
 * unregistered in onDestroy. All three subscribers receive every such event, and each acts only on
 * its own code_name. A successful account or WeChat login stores Token and isTest in the "data"
 * preferences, then requests menu permissions. Only the menu reply, when successful, stores
 * UserMenuAuth, opens /home/main and finishes. WeChat login goes through a "code" entry in the
 * same preferences: onCreate clears it and onResume consumes it.
 */
package com.obvidex;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.SignOutDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class user_login_ctivity extends BaseActivity {

    private EditText mobile, password;
    private Button button;
    private TextView passwordforget, register;
    private ImageView img_showpassword, img_qingkkong,img_weixin;
    private RelativeLayout layout_weChat,layout_experience;
    //微信
    private String code = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_ctivity);
        isShowTitleLayout(false);


        // initview must run first, because it fills the view fields and the click listener below
        // dereferences button.
        initview();
        //注册consumer
        EventBus.getDefault().register(this);
        //初始化Arouter
        ARouter.getInstance().inject(this);
        // Clears any code left from an earlier WeChat attempt, so onResume only acts on a code
        // stored after this screen opened.
        SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
        //清空code
        editor.putString("code", "");
        editor.commit();  //提交shqredpreferences
        //登录事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //非空判断
                if (NotNull()) {
                    //登录事件
                    String username = mobile.getText().toString();
                    // The values are sent untrimmed; only the emptiness check trims, so an account
                    // typed as " a " is sent with its spaces.
                    String pwd = password.getText().toString();
                    // The reply arrives later as an event handled by onUserLogin.
                    User_Servise.UserLogin(user_login_ctivity.this,username,pwd);
                }
            }
        });
    }
    private void initview() {
        mobile = (EditText) findViewById(R.id.usernameedittext);
        password = (EditText) findViewById(R.id.passwordedittext);
        button = (Button) findViewById(R.id.garsatro_login_button);
        passwordforget = (TextView) findViewById(R.id.passworforgettextview);
        register = (TextView) findViewById(R.id.register);
        img_showpassword = (ImageView) findViewById(R.id.img_showpassword);
        img_qingkkong = (ImageView) findViewById(R.id.img_qingkkong);
        img_weixin=(ImageView) findViewById(R.id.img_weixin);
        layout_weChat=(RelativeLayout) findViewById(R.id.layout_weChat);
        layout_experience=(RelativeLayout) findViewById(R.id.layout_experience);

        //设置事件
        passwordforget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //密码找回
                ARouter.getInstance().build("/user/password").navigation();
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //注册用户
                ARouter.getInstance().build("/user/register").navigation();
            }
        });
        img_showpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state tracks visibility: selected means the password is currently
                // shown as plain text.
                if (img_showpassword.isSelected()) {
                    //隐藏密码
                    img_showpassword.setSelected(false);

                    password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);//输入框输入为隐藏密码形式

                } else {

                    //显示密码
                    img_showpassword.setSelected(true);

                    password.setInputType(InputType.TYPE_CLASS_TEXT);//输入框输入为明文形式

                }

            }
        });
        img_qingkkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空密码
                password.setText("");
            }
        });
        layout_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any code that the WeChat flow stores under "code" in the "data" preferences is
                // used by onResume when this screen comes back to the front.
                ARouter.getInstance().build("/app/weixin/main").navigation();
            }
        });
        layout_experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons dismiss the dialog: cancel continues with the experience account,
                // and confirm opens registration.
                SignOutDialog dialog = new SignOutDialog(user_login_ctivity.this, R.style.CommonDialog);
                dialog.setTitle("提示");
                dialog.setMessage("您登陆的是体验账号，仅供快速体验，数据会定期删除还原，如需保存数据，请前往注册");
                dialog.setCancel("继续体验", new SignOutDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        ARouter.getInstance().build("/user/experience").navigation();
                    }
                });
                dialog.setConfirm("前往注册", new SignOutDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        ARouter.getInstance().build("/user/register").navigation();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 非空判断
     */
    private boolean NotNull() {
        // The account is checked first, so when both fields are blank only the account toast
        // appears.
        if (TextUtils.isEmpty(mobile.getText().toString().trim())) {
            ShowToast("账号未填写");
            return false;
        } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
            ShowToast("密码未填写");
            return false;
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, the destroyed activity would stay
        // subscribed and keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //根据取到的code去登录
        //取出code
        SharedPreferences spf = this.getSharedPreferences("data", MODE_PRIVATE);
        // A missing entry gives null and a cleared one gives "", and both mean no pending code.
        // Any other value triggers WechatLogin once and is then cleared.
        code = spf.getString("code", null);
        if (code != null && !code.equals("")) {
            //根据code获取用户信息
            User_Servise.WechatLogin(this,code );
            // The code is cleared before the reply arrives, so a failed WeChat login needs a new
            // code rather than retrying on the next resume.
            spf.edit().putString("code", "").commit();
        }
    }

    /**
     * 用户登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(JSONObject jsonObject) {
        try {

            // A reply meant for another subscriber fails this check and is ignored; a reply
            // without code_name throws JSONException, which is caught below.
            if (jsonObject.getString("code_name").equals("UserLogin")) {
                // Result codes: 1 is success, 0 is a failure with a server message, 404 is a
                // network error, and anything else goes to UserCodeMsgToPage.
                int resultCode = jsonObject.getInt("code");
                if (resultCode == 1) {
                    SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                    // If data lacks token or isTest, JSONException skips the commit and nothing is
                    // stored.
                    editor.putString("Token", jsonObject.getJSONObject("data").getString("token"));
                    editor.putInt("isTest", jsonObject.getJSONObject("data").getInt("isTest"));
                    // Committed before GetUserMenuAuth is called; that reply returns through
                    // onGetUserMenuAuth.
                    editor.commit();  //提交shqredpreferences
                    //获取栏目权限
                    Common_Servise.GetUserMenuAuth(user_login_ctivity.this);

                } else if (resultCode == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (resultCode == 404) {
                    Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, resultCode, this);
                }
            }
        } catch (JSONException e) {
            // A malformed event is only logged, and the user sees no toast.
            e.printStackTrace();
        }

    }

    /**
     * 微信登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLogin(JSONObject jsonObject) {
        try {

            if (jsonObject.getString("code_name").equals("WechatLogin")) {
                int resultCode = jsonObject.getInt("code");

                if (resultCode == 1) {
                    SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                    editor.putString("Token", jsonObject.getJSONObject("data").getString("token"));
                    // A WeChat login always stores isTest as 0 rather than reading it from the
                    // reply.
                    editor.putInt("isTest", 0);
                    editor.commit();  //提交shqredpreferences

                    //获取栏目权限
                    Common_Servise.GetUserMenuAuth(user_login_ctivity.this);
                } else if (resultCode == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (resultCode == 404) {
                    Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();
                } else {
                    // Unhandled codes go to the same helper used by the other two subscribers.
                    User_Servise.UserCodeMsgToPage(this, resultCode, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户栏目权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserMenuAuth(JSONObject jsonObject) {
        try {

            if (jsonObject.getString("code_name").equals("GetUserMenuAuth")) {
                int resultCode = jsonObject.getInt("code");
                if (resultCode == 1) {

                    //存入栏目
                    SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
                    // The whole data object is stored as its JSON text under UserMenuAuth.
                    editor.putString("UserMenuAuth", jsonObject.getJSONObject("data").toString());

                    editor.commit();  //提交shqredpreferences

                    ARouter.getInstance().build("/home/main").navigation();
                    // This is the only branch that leaves the screen; a successful login by itself
                    // does not finish it.
                    finish();
                } else if (resultCode == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (resultCode == 404) {
                    Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, resultCode, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
