/*
 * Sends a WeChat authorization request using the app id from WXEntryActivity, or shows a toast
 * when WeChat is not installed, then always closes itself.
 */
package com.obvidex;

import android.os.Bundle;
import android.widget.Toast;

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

public class weixin extends BaseActivity {
    private IWXAPI api;//微信api

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin);
        isShowTitleLayout(false);
        wxLogin();
    }

    /**
     * 使用微信登录
     */
    public void wxLogin() {

        //适用动态注册
        api = WXAPIFactory.createWXAPI(this, WXEntryActivity.WX_APP_ID, true);
        api.registerApp(WXEntryActivity.WX_APP_ID);
        if (api != null && api.isWXAppInstalled()) {
            SendAuth.Req authReq = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for access to the user's profile information.
            authReq.scope = "snsapi_userinfo";
            // A new random state each time, kept so that WXEntryActivity takes only this request's reply.
            authReq.state = UUID.randomUUID().toString();
            // Committed before sendReq, so the state is already saved when control passes to
            // WeChat.
            getSharedPreferences("data", MODE_PRIVATE).edit().putString("wx_state", authReq.state).commit();
            api.sendReq(authReq);
        } else {
            Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the user always returns to the previous screen.
        finish();

    }
}
