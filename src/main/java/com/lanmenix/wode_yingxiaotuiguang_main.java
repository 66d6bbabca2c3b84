/*
 * Shows a menu of marketing features. Each of its five rows acts only when
 * Common_Servise.GetOperatingAuth returns 1 for the permission title string tied to that row. Four
 * rows then open their screen through ARouter. The SMS row instead sends
 * Wode_Servise.SMS_Signature_Get and picks a destination from the EventBus reply. Bus registration
 * follows visibility: it is registered in onCreate and onRestart and removed in onStop, so replies
 * are handled only while the screen is in the foreground.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/wode/yingxiaotuiguang/main")
public class wode_yingxiaotuiguang_main extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate from the data preferences. Only the SMS signature request uses it, and
     * it is null if nothing was saved.
     */
    private String Token;

    //控件
    private RelativeLayout layout_1,layout_2,layout_3,layout_4,layout_5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yingxiaotuiguang_main);
        EventBus.getDefault().register(this);
        initView();

        setTitle("营销推广");

        SharedPreferences data_user = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = data_user.getString("Token", null);
    }
    private void initView() {
        layout_2 = (RelativeLayout)findViewById(R.id.layout_2);layout_2.setOnClickListener(this);
        layout_3 = (RelativeLayout)findViewById(R.id.layout_3);layout_3.setOnClickListener(this);
        layout_4 = (RelativeLayout)findViewById(R.id.layout_4);layout_4.setOnClickListener(this);
        layout_1 = (RelativeLayout)findViewById(R.id.layout_1);layout_1.setOnClickListener(this);
        layout_5 = (RelativeLayout)findViewById(R.id.layout_5);layout_5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id==R.id.layout_2){//茶室套餐
            // Every row follows the same rule: navigation happens only when GetOperatingAuth
            // returns 1 for that row's permission title string. Any other value leaves this method
            // without acting.
            if (Common_Servise.GetOperatingAuth(this,getString(com.obvidex.lib_base.R.string.title139))==1) {
                ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/chashi/main").navigation();
            }
        } else if (id==R.id.layout_3){
            // This row does not navigate here; the destination is chosen later in
            // onSMS_Signature_Get from the server reply.
            if (Common_Servise.GetOperatingAuth(this,getString(com.obvidex.lib_base.R.string.title141))==1) {
                //短信签名获取==》有签名直接进入，没签名提示签名并进入开通消息页面
                Wode_Servise.SMS_Signature_Get(this,Token);
            }
        } else if (id==R.id.layout_4){//满减
            if (Common_Servise.GetOperatingAuth(this,getString(com.obvidex.lib_base.R.string.title140))==1) {
                ARouter.getInstance().build("/wode/manjian/main").navigation();
            }
        } else if (id==R.id.layout_1){//套餐优惠
            if (Common_Servise.GetOperatingAuth(this,getString(com.obvidex.lib_base.R.string.title138))==1) {
                ARouter.getInstance().build("/wode/yingxiaotuiguang/taocanyouhui/main").navigation();
            }
        } else if (id==R.id.layout_5){
            if (Common_Servise.GetOperatingAuth(this,getString(com.obvidex.lib_base.R.string.title142))==1) {
                ARouter.getInstance().build("/goodsGroup/main").navigation();
            }
        }
    }

    //EventBus
    @Override
    protected void onStop() {
        super.onStop();
        // While stopped, the screen is off the bus, so a reply arriving then is not handled here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Needed because onStop unregistered. onRestart runs only when returning to a stopped
        // screen, which is why onCreate registers for the first show.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Signature_Get(JSONObject event) {
        try {
            // Reacts only to the SMS_Signature_Get reply. Code 1 opens /wode/duanxin/main. Code 0
            // toasts that no signature exists and opens /wode/duanxin/kaitong. Code 404 toasts and
            // closes this menu.
            if (event.getString("code_name").equals("SMS_Signature_Get"))
            {
                int code = event.getInt("code");
                if (code == 1)//成功
                {
                    //跳转
                    EventBus.getDefault().unregister(this);
                    // Leaves the bus just before starting the next screen, so this menu handles no
                    // further events while it opens.
                    ARouter.getInstance().build("/wode/duanxin/main").navigation();
                } else if (code == 0) {
                    Toast.makeText(this, "尚未申请签名，请先申请", Toast.LENGTH_SHORT).show();
                    //打开申请短信签名页面
                    ARouter.getInstance().build("/wode/duanxin/kaitong").navigation();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    finish();
                } else {//代码统一处理
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
