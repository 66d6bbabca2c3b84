/*
 * Shows a splash advertisement screen that leaves after five seconds or when the skip button is
 * pressed. onCreate registers the activity on the EventBus, starts the countdown and asks
 * Home_Servise for the image URL. The reply arrives as a JSONObject event, handled on the main
 * thread. Both exits read the saved Token from the "data" preferences and go to the login page
 * when it is null or empty, or to the home page otherwise, then finish. onDestroy unregisters from
 * the bus and cancels the timer.
 */
package com.obvidex.moudle_home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//广告页
public class guanggao_activity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout btn_skip;
    private TextView tv_skip;
    private CountDownTimer timer;//计时器
    private String Token;//用户凭证
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guanggao_activity);

        //注册事件总线
        EventBus.getDefault().register(this);
        //关闭该界面标题栏
        isShowTitleLayout(false);
        //设置跳过按钮位置
        btn_skip = findViewById(R.id.button);
        //设置推移
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) btn_skip.getLayoutParams();
        // The top margin equals the status bar height, so the skip button sits just below the
        // status bar; the right margin is 30 px.
        params.setMargins(0,getStatusBarHeight(),30,0);
        btn_skip.setLayoutParams(params);
        tv_skip = (TextView)findViewById(R.id.tv_skip);
        //跳过按钮点击事件
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref_data =getSharedPreferences("data",MODE_PRIVATE);
                Token=pref_data.getString("Token",null);
                if (TextUtils.isEmpty(Token)){
                    ARouter.getInstance().build("/app/user/login").navigation();
                    finish();
                }else {
                    ARouter.getInstance().build("/home/main").navigation();
                    finish();
                }
                //关闭定时器
                timer.cancel();
            }
        });
        //开启定时器
        init();
        Home_Servise.GetImageUrl(guanggao_activity.this);
    }

    //初始化跳过定时器
    private void init() {
        // The timer runs five seconds in one-second steps. onTick adds one to the floored seconds,
        // so a tick at 4999 ms shows 5 and a tick at 999 ms shows 1.
        timer= new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                tv_skip.setText("跳过("+(l/1000+1)+"秒)");
            }
            @Override
            public void onFinish() {
                Token=getSharedPreferences("data",MODE_PRIVATE).getString("Token",null);
                ARouter.getInstance().build(TextUtils.isEmpty(Token) ? "/app/user/login" : "/home/main").navigation();
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        //解绑事件总线
        EventBus.getDefault().unregister(this);
        //关闭定时器
        timer.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetImageUrl(JSONObject jsonObject){
        try{
            if (jsonObject.getString("code_name").equals("GetImageUrl")){ //判断对应接口，避免串线
                int code = jsonObject.getInt("code");
                // Code 1 means success here: the first element of the data array supplies the
                // image URL, and fit scales the image to the ImageView.
                if (code == 1){
                    //显示图片
                    ImageView view = (ImageView) findViewById(R.id.backgroundimage);
                    Picasso.with(this).load(
                            jsonObject.getJSONArray("data").getJSONObject(0).getString("image"))
                                    .fit().into(view);
                } else if (code == 0) {
                    Toast.makeText(this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    // Codes other than 1, 0 and 404 are passed to User_Servise.UserCodeMsgToPage
                    // together with this activity.
                    User_Servise.UserCodeMsgToPage(this,code,guanggao_activity.this);
                }
            }
        } catch (JSONException e){
            // A missing or mistyped field ends the handling with only a stack trace, and the image
            // stays unchanged.
            e.printStackTrace();
        }
    }
}
