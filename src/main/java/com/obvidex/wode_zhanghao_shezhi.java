/*
 * Shows the account settings page: a profile header, a version label, and rows for password
 * change, account binding, switching user, account deletion, logout and an about page. Requests go
 * out through the service classes with the stored Token, and their results come back on the main
 * thread as JSONObject events via EventBus. Every subscriber receives every such event and acts
 * only on the one whose "code_name" matches. Each handler maps code 1 to success, 0 to the
 * server's msg, 404 to a network-error toast and anything else to User_Servise.UserCodeMsgToPage.
 * onResume consumes a binding code left in the "data" preferences, and logout or deletion empty
 * the Token and route to login.
 */
package com.obvidex;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.CircleTransform;
import com.obvidex.lib_base.tools.DestroyActivityUtil;
import com.obvidex.lib_icon.Dialog.DeleteUserDialog;
import com.obvidex.lib_icon.Dialog.SignOutDialog;
import com.obvidex.moudle_home.VersionNumTools.VersionUtils;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_zhanghao_shezhi extends BaseActivity implements View.OnClickListener {

    /**
     * Header views, filled in onUserMsg from a successful UserMsg result.
     */
    private ImageView img_touxiang;//账号图标
    private TextView tv_userName;//用户名字
    private TextView tv_userLevel;//权限
    private TextView tv_noWeChat;//未绑定
    private TextView tv_yesWeChat;//已绑定

    private RelativeLayout bt_changePassword;//修改密码
    private RelativeLayout bt_wichatBind;//微信绑定
    private TextView tv_versionCode;//当前版本
    private TextView bt_tuichudenglu;//退出登录

    private RelativeLayout bt_changeUser;//更换用户
    private RelativeLayout bt_deleteUser;//注销用户
    private RelativeLayout bt_AboutApp;

    /**
     * Token is read once in onCreate and reused for every request. mobile is set only by a UserMsg
     * result with code 1 and is passed to the deletion dialog.
     */
    private String Token ;
    private String code;
    private String mobile;
    /**
     * Read from the "data" preferences in onCreate and used only to hide rows.
     */
    private int isTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_zhanghao_shezhi);
        // Registered before any request is sent, so result events posted afterwards reach this
        // page. onDestroy unregisters it.
        EventBus.getDefault().register(this);        //加入订阅
        ARouter.getInstance().inject(this);
        SharedPreferences sharedPreferences = this.getSharedPreferences("data", MODE_PRIVATE);
        // null when no token has been stored, and passed as is to every request.
        Token = sharedPreferences.getString("Token", null); // 读取Token
        setTitle("账号设置");
        isShowRightView("",false);
        initView();
        Wode_Servise.Wode_Top_Msg(wode_zhanghao_shezhi.this,Token);//获取用户账号
        // onResume sends UserMsg again, so the first showing of the page requests it twice.
        User_Servise.UserMsg(wode_zhanghao_shezhi.this,Token);//用户信息
        //将微信的code置空
        SharedPreferences.Editor editor = this.getSharedPreferences("data", MODE_PRIVATE).edit();
        // Emptying "code" here discards any value stored before the page opened. onResume
        // therefore sends only a code stored after that, such as one written while the binding
        // route opened from this page was in front.
        editor.putString("code", "");
        editor.commit();
        //如果微信的code不为空
        if (code!=null) {
            if (!code.equals("")) {
            }
        }

        // isTest defaults to 0 when absent. At 1 the switch-user, delete, password and binding
        // rows are hidden, while logout and about stay.
        isTest = sharedPreferences.getInt("isTest", 0);
        if (isTest == 1) {
            bt_changeUser.setVisibility(View.GONE);
            bt_deleteUser.setVisibility(View.GONE);
            bt_changePassword.setVisibility(View.GONE);
            bt_wichatBind.setVisibility(View.GONE);
        }
    }

    private void initView() {
        img_touxiang = findViewById(R.id.img_touxiang);
        tv_userName = findViewById(R.id.tv_userName);

        bt_changePassword = findViewById(R.id.bt_changePassword);
        bt_changePassword.setOnClickListener(this);
        bt_wichatBind = findViewById(R.id.bt_wichatBind);
        bt_wichatBind.setOnClickListener(this);
        bt_tuichudenglu = findViewById(R.id.bt_tuichudenglu);
        bt_tuichudenglu.setOnClickListener(this);

        tv_versionCode = findViewById(R.id.tv_versionCode);

        bt_changeUser = findViewById(R.id.bt_changeUser);
        bt_changeUser.setOnClickListener(this);
        bt_deleteUser = findViewById(R.id.bt_deleteUser);
        bt_deleteUser.setOnClickListener(this);

        tv_userLevel = findViewById(R.id.tv_userLevel);
        tv_noWeChat = findViewById(R.id.tv_noWeChat);
        tv_yesWeChat = findViewById(R.id.tv_yesWeChat);

        bt_AboutApp = findViewById(R.id.bt_AboutApp);
        bt_AboutApp.setOnClickListener(this);

        // The label joins VersionUtils.getVersion and getVersionName with a dot.
        tv_versionCode.setText("当前版本号："+ VersionUtils.getVersion(wode_zhanghao_shezhi.this)+"."+ VersionUtils.getVersionName(wode_zhanghao_shezhi.this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_changePassword) {//修改密码
            // Each guarded action goes ahead only when Common_Servise.GetOperatingAuth returns 1
            // for the named string resource. Any other value does nothing here.
            if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title69)) == 1) {
                ARouter.getInstance().build("/user/password").navigation();
            }
        } else if (id == R.id.bt_wichatBind) {//微信绑定
            if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title70)) == 1) {
                ARouter.getInstance().build("/app/weixin/main").navigation();
            }
        } else if (id == R.id.bt_tuichudenglu) {//退出登录
            // Cancel only dismisses. Confirm repeats the steps of the broadcast dialog in
            // BaseActivity: it empties Token, opens the login route and calls
            // DestroyActivityUtil.exit.
            final SignOutDialog AccountDialog = new SignOutDialog(wode_zhanghao_shezhi.this, R.style.CommonDialog);
            AccountDialog.setTitle("提醒");
            AccountDialog.setMessage("尊敬的用户\n是否确认退出当前用户");
            AccountDialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            AccountDialog.setConfirm("确认退出", new SignOutDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    SharedPreferences.Editor editor = wode_zhanghao_shezhi.this.getSharedPreferences("data", MODE_PRIVATE).edit();
                    editor.putString("Token","");
                    editor.commit();
                    ARouter.getInstance().build("/app/user/login").navigation();
                    dialog.dismiss();
                    new DestroyActivityUtil().exit();
                }
            });
            AccountDialog.show();
        } else if (id == R.id.bt_deleteUser) {//注销账号
            if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title70)) == 1) {
                // The dialog collects a phone number and an SMS code. Its get-code button asks for
                // an SMS of type "common", with the result handled in onGetSmsCode. Confirm sends
                // both values to UserDelete, with the result handled in onUserDelete.
                final DeleteUserDialog deleteUserDialog = new DeleteUserDialog(wode_zhanghao_shezhi.this, R.style.CommonDialog);
                deleteUserDialog.setTitle("注销账号验证");
                deleteUserDialog.setMessage(mobile);
                deleteUserDialog.setCancel("取消", new DeleteUserDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                deleteUserDialog.setConfirm("确认", new DeleteUserDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String phoneNumber, String phoneCode, Dialog dialog) {
                        dialog.dismiss();
                        //去注销这个账号
                        User_Servise.UserDelete(wode_zhanghao_shezhi.this, phoneNumber, phoneCode, Token);
                    }
                });
                deleteUserDialog.setGetCode(new DeleteUserDialog.OnGetCodeListener() {
                    @Override
                    public void onGetCode(String phoneNumber, Dialog dialog) {
                        Common_Servise.GetSmsCode(wode_zhanghao_shezhi.this, phoneNumber, "common");
                    }
                });
                deleteUserDialog.show();
            }
        } else if (id == R.id.bt_changeUser) {//更换用户
            // Switching user opens its route without the permission check used by the other rows.
            ARouter.getInstance().build("/user/change").navigation();
        } else if (id == R.id.bt_AboutApp) {
            ARouter.getInstance().build("/wode/about/application").navigation();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the header, including the binding labels, after
        // returning from pages opened here.
        User_Servise.UserMsg(wode_zhanghao_shezhi.this,Token);
        SharedPreferences sharedPreferences = this.getSharedPreferences("data", MODE_PRIVATE);
        // A non-empty code is sent for binding once and then cleared. The result arrives in
        // onSendWeChatCode.
        code = sharedPreferences.getString("code", null);
        if (code!=null){
            if (!code.equals("")){
                Wode_Servise.SendWeChatCode(wode_zhanghao_shezhi.this,code,Token);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("code", "");
                editor.commit();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendWeChatCode(JSONObject data) {
        try {
            if (data.getString("code_name").equals("SendWeChatCode")) {
                int code = data.getInt("code");
                switch (code) {
                    case 1:
                        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, code, this);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMsg(JSONObject data) {
        JSONObject jsonObject = null;
        try {
            if (data.getString("code_name").equals("UserMsg")) {
                int code = data.getInt("code");
                switch (code) {
                    case 1:
                        jsonObject = data.getJSONObject("data");
                        // Picasso loads the avatar URL and crops it to a circle with
                        // CircleTransform.
                        Picasso.with(this).load(jsonObject.getString("avatar")).transform(new CircleTransform()).into(img_touxiang);
                        tv_userName.setText(jsonObject.getString("realname"));
                        tv_userLevel.setText(jsonObject.getString("role"));
                        mobile = jsonObject.getString("mobile");

                        // An empty open_id_app shows the not-bound label and any other value shows
                        // the bound label, one always hiding the other.
                        if (TextUtils.isEmpty(jsonObject.getString("open_id_app"))) {
                            tv_noWeChat.setVisibility(View.VISIBLE);
                            tv_yesWeChat.setVisibility(View.GONE);
                        } else {
                            tv_noWeChat.setVisibility(View.GONE);
                            tv_yesWeChat.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 0:
                        Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(this, "网络请求错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, code, this);

                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSmsCode(JSONObject data) {
        try {
            if (data.getString("code_name").equals("GetSmsCode")) {
                int code = data.getInt("code");
                switch (code) {
                    case 1:
                        // Success needs no feedback, and the deletion dialog stays open because
                        // onGetCode does not dismiss it.
                        break;
                    case 0:
                        Toast.makeText(wode_zhanghao_shezhi.this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(wode_zhanghao_shezhi.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, code, this);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDelete(JSONObject data) {
        try {
            if (data.getString("code_name").equals("UserDelete")) {
                int code = data.getInt("code");
                switch (code) {
                    case 1:
                        Toast.makeText(wode_zhanghao_shezhi.this,"用户注销成功",Toast.LENGTH_SHORT).show();
                        // On success the stored token is emptied and the login page is opened
                        // in place of every other page.
                        SharedPreferences.Editor editor = wode_zhanghao_shezhi.this.getSharedPreferences("data", MODE_PRIVATE).edit();
                        editor.putString("Token","");
                        editor.commit();
                        // Unlike logout, which calls DestroyActivityUtil, this relies on the
                        // NEW_TASK and CLEAR_TASK flags to remove the rest of the task.
                        ARouter.getInstance().build("/app/user/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                        break;
                    case 0:
                        Toast.makeText(wode_zhanghao_shezhi.this,data.getString("msg"),Toast.LENGTH_SHORT).show();
                        break;
                    case 404:
                        Toast.makeText(wode_zhanghao_shezhi.this,"网络请求错误",Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, code, this);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
