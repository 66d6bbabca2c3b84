/*
 * Shows one sent SMS batch: its text, its failure entries in a three-column grid, and a resend
 * action. ARouter's inject fills SMSId, content and fail from the extras the list screen set. This
 * has to happen before the adapter is built, because the adapter is given fail. The resend
 * request's reply comes back as a JSONObject event and is handled in onSMS_SendAgain.
 */
package com.lanmenix;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.DuanXinAdapter.FailNumAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/wode/duanxin/main/msg")
public class wode_duanxin_main_msg extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private RelativeLayout layout_re2, bt_moreSMS;
    private TextView tv_moreSMS, tv_failNum, tv_SMSMsg;
    private FailNumAdapter mFailNumAdapter;
    @Autowired
    int SMSId;
    private String Token;
    @Autowired
    String content;
    @Autowired
    ArrayList<String> fail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_main_msg);
        EventBus.getDefault().register(this);
        // Must run before the FailNumAdapter line and before initView, since both read fail and
        // content.
        ARouter.getInstance().inject(this);
        setTitle("发送短信");
        SharedPreferences sp_auth = getSharedPreferences("data", MODE_PRIVATE);
        Token = sp_auth.getString("Token", null);

        mFailNumAdapter = new FailNumAdapter(this, fail);
        initView();
    }

    private void initView() {
        tv_failNum = (TextView) findViewById(R.id.tv_failNum);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_SMSMsg = (TextView) findViewById(R.id.tv_SMSMsg);
        tv_moreSMS = (TextView) findViewById(R.id.tv_moreSMS);
        tv_moreSMS.setOnClickListener(this);
        layout_re2 = (RelativeLayout) findViewById(R.id.layout_re2);
        bt_moreSMS = (RelativeLayout) findViewById(R.id.bt_moreSMS);
        // The count shown is fail.size(), not the failNum extra. For example, three entries give
        // "3条". With zero entries, the failure section and the resend button are hidden.
        tv_failNum.setText(fail.size()+"条");
        if (fail.size() == 0){
            layout_re2.setVisibility(View.GONE);
            bt_moreSMS.setVisibility(View.GONE);
        }else {
            layout_re2.setVisibility(View.VISIBLE);
            bt_moreSMS.setVisibility(View.VISIBLE);
        }
        tv_SMSMsg.setText(content);
        mRecyclerView.setAdapter(mFailNumAdapter);
        // Failure entries are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_moreSMS) {
                // The resend request goes out only when GetOperatingAuth returns 1 for the
                // permission named by title131, and it sends SMSId and Token.
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title131)) == 1){
                    Wode_Servise.SMS_SendAgain(this,SMSId,Token);
                }
        }
    }

    @Override
    protected void onDestroy() {
        // This screen stays registered from onCreate until onDestroy, so a reply that arrives
        // while it is in the background is still handled.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 重新发送：SMS_SendAgain
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_SendAgain(JSONObject Message) {
        String name = "";
        int code = -1;
        try {
            // Replies with another code_name are ignored. Success shows a toast and closes the
            // screen. Code 0 shows the server's "msg" and keeps the screen open so the user can
            // try again. 404 closes the screen, and other codes go to
            // User_Servise.UserCodeMsgToPage.
            name = Message.getString("code_name");
            if (name.equals("SMS_SendAgain")) {
                code = Message.getInt("code");
                if (code == 1) {
                    Toast.makeText(wode_duanxin_main_msg.this, "重新发送成功", Toast.LENGTH_SHORT).show();
                    finish();
                }else if (code == 0) {
                    Toast.makeText(wode_duanxin_main_msg.this, Message.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    Toast.makeText(wode_duanxin_main_msg.this, "网络未连接", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_duanxin_main_msg.this, code, wode_duanxin_main_msg.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
