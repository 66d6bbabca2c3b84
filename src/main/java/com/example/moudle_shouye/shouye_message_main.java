/*
 * Runs the message center, which has five fixed rows, one for each message type 1 to 5. On create
 * it asks for the message list. The event handler accepts only the first GetMessageList answer
 * after that request and writes each item's title and formatted time into the row for its type.
 * Tapping row n routes to "/shouye/message/msg" with typeId n.
 */
package com.example.moudle_shouye;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_message_main extends BaseActivity implements View.OnClickListener{

    private RelativeLayout layout_re1;
    private RelativeLayout layout_re2;
    private RelativeLayout layout_re3;
    private RelativeLayout layout_re4;
    private RelativeLayout layout_re5;
    private RelativeLayout layout_retop;
    private ImageView img_ms1;
    private TextView tv_text1;
    private TextView tv_time1;
    private ImageView img_ms2;
    private TextView tv_text2;
    private TextView tv_time2;
    private ImageView img_ms3;
    private TextView tv_text3;
    private TextView tv_time3;
    private ImageView img_ms4;
    private TextView tv_text4;
    private TextView tv_time4;
    private ImageView img_ms5;
    private TextView tv_text5;
    private TextView tv_time5;

    private int type;

    private String Token;

    /**
     * Set just before the list request and cleared by the first GetMessageList answer. Later
     * GetMessageList events are ignored, even though other registered screens may still cause them
     * to be posted.
     */
    private boolean listRequested;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_message_main);
        EventBus.getDefault().register(shouye_message_main.this);

        //重写顶部标题栏
        setTitle("消息中心");

        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        Token = sp.getString("Token",null);
        //界面渲染
        initView();

        // The flag is set before the request so that an answer delivered straight away still
        // passes the check in onGetMessageList.
        listRequested = true;
        Home_Servise.GetMessageList(shouye_message_main.this,0,Token);

    }

    //界面渲染
    private void initView(){
        img_ms1 = findViewById(R.id.img_ms1);
        tv_text1 = findViewById(R.id.tv_text1);
        tv_time1 = findViewById(R.id.tv_time1);
        layout_re1 = findViewById(R.id.layout_re1);
        layout_re1.setOnClickListener(shouye_message_main.this);

        img_ms2 = findViewById(R.id.img_ms2);
        tv_text2 = findViewById(R.id.tv_text2);
        tv_time2 = findViewById(R.id.tv_time2);
        layout_re2 = findViewById(R.id.layout_re2);
        layout_re2.setOnClickListener(shouye_message_main.this);

        img_ms3 = findViewById(R.id.img_ms3);
        tv_text3 = findViewById(R.id.tv_text3);
        tv_time3 = findViewById(R.id.tv_time3);
        layout_re3 = findViewById(R.id.layout_re3);
        layout_re3.setOnClickListener(shouye_message_main.this);

        img_ms4 = findViewById(R.id.img_ms4);
        tv_text4 = findViewById(R.id.tv_text4);
        tv_time4 = findViewById(R.id.tv_time4);
        layout_re4 = findViewById(R.id.layout_re4);
        layout_re4.setOnClickListener(shouye_message_main.this);

        img_ms5 = findViewById(R.id.img_ms5);
        tv_text5 = findViewById(R.id.tv_text5);
        tv_time5 = findViewById(R.id.tv_time5);
        layout_re5 = findViewById(R.id.layout_re5);
        layout_re5.setOnClickListener(shouye_message_main.this);
    }


    /**
     * Each row passes its own number as typeId. For example, tapping layout_re3 opens the message
     * route with typeId 3.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_re1) {
            ARouter.getInstance().build("/shouye/message/msg")
                    .withInt("typeId",1)
                    .navigation();
        } else if (id == R.id.layout_re2) {
            ARouter.getInstance().build("/shouye/message/msg")
                    .withInt("typeId",2)
                    .navigation();
        } else if (id == R.id.layout_re3) {
            ARouter.getInstance().build("/shouye/message/msg")
                    .withInt("typeId",3)
                    .navigation();
        } else if (id == R.id.layout_re4) {
            ARouter.getInstance().build("/shouye/message/msg")
                    .withInt("typeId",4)
                    .navigation();
        } else if (id == R.id.layout_re5) {
            ARouter.getInstance().build("/shouye/message/msg")
                    .withInt("typeId",5)
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops this closed screen from receiving later message-list events.
        EventBus.getDefault().unregister(shouye_message_main.this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageList(JSONObject mJSONObject) {
        try {
            if (listRequested && mJSONObject.getString("code_name").equals("GetMessageList")) {
                // Cleared before the code is checked, so even an error answer uses up this
                // screen's one request.
                listRequested = false;
                int code = mJSONObject.getInt("code");
                if (code == 1) {
                    JSONArray MessageList = mJSONObject.getJSONArray("data");

                    // Items whose type is not 1 to 5 are skipped. When several items share a type,
                    // the last one in the array wins. Rows with no matching item keep their layout
                    // text.
                    for (int i = 0; i < MessageList.length(); i++) {
                        if (MessageList.getJSONObject(i).getInt("type") == 1){
                            tv_text1.setText(MessageList.getJSONObject(i).getString("title"));
                            // created_at is read as a long and turned into a string, which is the
                            // form DataUtils.timedate takes.
                            tv_time1.setText(DataUtils.timedate(String.valueOf(MessageList.getJSONObject(i).getLong("created_at"))));
                        }else if (MessageList.getJSONObject(i).getInt("type") == 2){
                            tv_text2.setText(MessageList.getJSONObject(i).getString("title"));
                            tv_time2.setText(DataUtils.timedate(String.valueOf(MessageList.getJSONObject(i).getLong("created_at"))));
                        }else if (MessageList.getJSONObject(i).getInt("type") == 3){
                            tv_text3.setText(MessageList.getJSONObject(i).getString("title"));
                            tv_time3.setText(DataUtils.timedate(String.valueOf(MessageList.getJSONObject(i).getLong("created_at"))));
                        }else if (MessageList.getJSONObject(i).getInt("type") == 4){
                            tv_text4.setText(MessageList.getJSONObject(i).getString("title"));
                            tv_time4.setText(DataUtils.timedate(String.valueOf(MessageList.getJSONObject(i).getLong("created_at"))));
                        }else if (MessageList.getJSONObject(i).getInt("type") == 5){
                            tv_text5.setText(MessageList.getJSONObject(i).getString("title"));
                            tv_time5.setText(DataUtils.timedate(String.valueOf(MessageList.getJSONObject(i).getLong("created_at"))));
                        }
                    }


                } else if (code == 0){
                    Toast.makeText(shouye_message_main.this, mJSONObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404){
                    Toast.makeText(shouye_message_main.this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    User_Servise.UserCodeMsgToPage(shouye_message_main.this,code,this);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




}
