/*
 * Shows one deposit/take-out order, picked by the routed CunDanId, and lets the operator take its
 * goods out. onCreate reads the saved Token and fires two requests: the order detail and the
 * phone-security check. Their results come back as JSONObject events on the EventBus. Each
 * @Subscribe handler picks its own event by the code_name field and ignores the rest. onCunCha_Msg
 * fills the header views and the two lists behind the RecyclerViews, and onSMS_Check decides which
 * take-out flow the bottom button opens. A successful full take-out, or a jump to partial
 * take-out, closes this page.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.CunChaAdapter.CunChaCodeDialog;
import com.example.moudle_shouye.CunChaAdapter.CunChaMsgAdapter;
import com.example.moudle_shouye.CunChaAdapter.CunChaMsgOutDialog;
import com.example.moudle_shouye.CunChaAdapter.CunChaProgressAdapter;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.SignOutDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener only for the copy label; bt_queren is also pointed at onClick in
 * initView, but onClick does nothing for it until onSMS_Check replaces that listener.
 */
public class shouye_cuncha_main_msg extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;   //寄存商品recycle
    private RecyclerView mOutRecyclerView; //寄存记录recycle

    private TextView tv_amount;  //应收金额
    private TextView tv_orderNumber;   //订单号
    private TextView tv_copy;     //复制订单号
    private TextView tv_custmerNamLevel;  //名称+类型
    private TextView tv_Operator; //操作人
    private TextView tv_inTime; //操作时间
    private Button bt_queren; //取回全部按钮
    private String Token; //登录信息保存
    private String mobile; //手机号

    /**
     * Filled by ARouter.inject in onCreate from the "CunDanId" extra and stays 0 before that. The
     * same id is sent with the detail request, the partial take-out route and both full take-out
     * requests.
     */
    @Autowired()
    int CunDanId; //存取单编号

    /**
     * The adapter keeps a reference to this list, and the handlers change it in place before
     * calling notifyDataSetChanged. Reassigning the field would leave the adapter showing the old
     * list.
     */
    private ArrayList<HashMap<String,Object>> list=new ArrayList<>(); //寄存记录
    private CunChaMsgAdapter mCunChaMsgAdapter= new CunChaMsgAdapter(this,list);

    /**
     * Holds the rows of the order's "log" array, each with only username and a formatted
     * created_at.
     */
    private ArrayList<HashMap<String,Object>> list_out = new ArrayList<>(); //寄存进程
    private CunChaProgressAdapter mCunChaProgressAdapter= new CunChaProgressAdapter(this,list_out);

    /**
     * Sent as the goods argument of both full take-out requests; nothing in this class adds keys
     * to it.
     */
    private JSONObject jsonObject_goods = new JSONObject(); //商品信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_cuncha_main_msg);
        // Must run before the detail request below, otherwise CunDanId is still 0 when it is sent.
        ARouter.getInstance().inject(this);
        // Registers before either request is fired, so a response posted later on the main thread
        // finds this subscriber.
        EventBus.getDefault().register(this);
        initView();
        setTitle("存取单");
        // Token is null if nothing was saved under "Token"; it is passed on unchanged.
        SharedPreferences sharedPreferences=getSharedPreferences("data",MODE_PRIVATE);
        Token = sharedPreferences.getString("Token",null);
        Home_Servise.CunCha_Msg(this,CunDanId,Token);
        // The answer arrives in onSMS_Check. Until then, tapping bt_queren opens no take-out
        // dialog.
        Wode_Servise.SMS_Check(this,3); //检查密保手机设置
    }


    /**
     * 页面控件初始化
     */
    private void initView(){
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mOutRecyclerView = findViewById(R.id.mOutRecyclerView);
        
        tv_amount = findViewById(R.id.tv_amount); //金额
        tv_orderNumber = findViewById(R.id.tv_orderNumber); //存取单编号
        tv_copy = findViewById(R.id.tv_copy);//复制编号
        tv_copy.setOnClickListener(this);
        tv_custmerNamLevel = findViewById(R.id.tv_custmerNamLevel);//客户等级
        tv_Operator = findViewById(R.id.tv_Operator);//操作人
        tv_inTime = findViewById(R.id.tv_inTime);//操作时间
        bt_queren = findViewById(R.id.bt_queren);//底部按钮
        bt_queren.setOnClickListener(this);


        mRecyclerView.setAdapter(mCunChaMsgAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mOutRecyclerView.setAdapter(mCunChaProgressAdapter);
        mOutRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            //存储数据到剪贴板
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the order number already shown on screen, trimmed, so nothing is copied
            // before onCunCha_Msg has set it.
            cm.setText(tv_orderNumber.getText().toString().trim());
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onRestart: the activity stops listening while stopped, so events posted in
        // that time are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart only follows onStop, so this re-registers exactly once after each unregister
        // and avoids EventBus's double-registration error.
        EventBus.getDefault().register(this);
    }

    /**
     * 存取单内容获取返回
     * @param jsonObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCunCha_Msg(JSONObject jsonObject){
        try {
            // EventBus gives every posted JSONObject to every JSONObject subscriber, so each
            // handler checks code_name first. A missing key throws JSONException, which is caught
            // and only printed.
            if(jsonObject.getString("code_name").equals("CunCha_Msg")){
                int code = jsonObject.getInt("code");
                if(code ==1){

                    JSONObject data = jsonObject.getJSONObject("data");

                    tv_orderNumber.setText(data.getString("order_no"));
                    // A JSON null becomes JSONObject.NULL, whose string is "null". For example
                    // {"name":"A","level_model":null} shows "A(普通)", and a level object named
                    // "VIP" shows "A(VIP)".
                    if(String.valueOf(data.getJSONObject("customer").get("level_model")).equals("null")){
                        tv_custmerNamLevel.setText(data.getJSONObject("customer").getString("name") + "(普通)");
                    }else{
                        tv_custmerNamLevel.setText(data.getJSONObject("customer").getString("name") +
                                "(" + data.getJSONObject("customer").getJSONObject("level_model").getString("name") +")");
                    }

                    // Kept for the take-out dialogs; mobile is null until this runs.
                    mobile = data.getJSONObject("customer").getString("mobile");
                    tv_Operator.setText(data.getJSONObject("user").getString("realname"));
                    tv_inTime.setText(DataUtils.timedate(String.valueOf(data.getLong("created_at"))));

                    // totalPrice is read as a long and converted by Count_Servise before display.
                    tv_amount.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(data.getLong("totalPrice"))));

                    // Rows are appended without clearing the list, so each success event adds
                    // another copy of the goods.
                    JSONArray jsonArray = data.getJSONArray("storage_goods");
                    for (int i=0; i<jsonArray.length(); i++){
                        HashMap<String ,Object> jsonObject1 = new HashMap<>();
                        // The order-level status is copied into every goods row so the adapter can
                        // read it per item.
                        jsonObject1.put("status",data.getInt("status"));
                        jsonObject1.put("goods_id",jsonArray.getJSONObject(i).getInt("goods_id"));
                        jsonObject1.put("num",jsonArray.getJSONObject(i).getDouble("num"));
                        jsonObject1.put("take_num",jsonArray.getJSONObject(i).getDouble("take_num"));
                        jsonObject1.put("name",jsonArray.getJSONObject(i).getString("name"));
                        jsonObject1.put("image",jsonArray.getJSONObject(i).getString("image"));
                        jsonObject1.put("price",jsonArray.getJSONObject(i).getLong("price"));
                        jsonObject1.put("sn",jsonArray.getJSONObject(i).getString("sn"));
                        jsonObject1.put("unit",jsonArray.getJSONObject(i).getString("unit"));

                        list.add(jsonObject1);
                    }
                    mCunChaMsgAdapter.notifyDataSetChanged();

                    // With no goods there is nothing to take out, so the button is hidden.
                    if(list.size() == 0){
                        bt_queren.setVisibility(View.GONE); //如果add list size==0，隐藏按鈕

                    }

                    JSONArray jsonArray1 = data.getJSONArray("log");
                    for (int i=0; i<jsonArray1.length(); i++){
                        JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                        HashMap<String ,Object> jsonObject3 = new HashMap<>();
                        jsonObject3.put("username",jsonObject2.getString("username"));
                        jsonObject3.put("created_at",DataUtils.timedate(String.valueOf(jsonObject2.getLong("created_at"))));
                        list_out.add(jsonObject3);
                    }
                    mCunChaProgressAdapter.notifyDataSetChanged();


                    //判断商品是否全部完成
                    for(int i=0; i< list.size(); i++){
                        // Subtracting 0.0 leaves num unchanged, so d is just the row's num read
                        // back from the stored Double.
                        double d = DoubleMath.sub(Double.parseDouble(String.valueOf(list.get(i).get("num"))),0.0);
                        if(d==0){
                            if(i== list.size()-1){
                                bt_queren.setVisibility(View.GONE);
                            }
                        }else {
                            break;
                        }
                    }


                }else if(code ==0){
                    // code 0 carries a server message in "msg", which is shown as is.
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code ==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    // Any other code goes to User_Servise with this activity as both context and
                    // page.
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回取出商品
     * @param jsonObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCunCha_QuCha(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("CunCha_QuCha")){
                int code = jsonObject.getInt("code");
                if(code ==1){ //请求成功
                    Toast.makeText(this, "取茶成功", Toast.LENGTH_SHORT).show();
                    // Successful take-out closes the page, so the caller is shown again.
                    finish();
                }else if(code ==0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code ==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求获取手机验证码返回
     * @param jsonObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_QuChaGetCode(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("SMS_QuChaGetCode")){
                int code = jsonObject.getInt("code");
                if(code ==1){
                    Toast.makeText(this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
                }else if(code ==0){
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code ==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否设置手机保密设置返回
     * @param jsonObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Check(JSONObject jsonObject){
        try {
            if(jsonObject.getString("code_name").equals("SMS_Check")){
                int code = jsonObject.getInt("code");
                // code 1 branch: full take-out asks for a phone number and SMS code before sending
                // the request.
                if(code ==1){  //已进行手机保密设置
                    bt_queren.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取出 模式/完全取出

                            final CunChaMsgOutDialog signOutDialog = new CunChaMsgOutDialog(shouye_cuncha_main_msg.this,R.style.CommonDialog);
                            signOutDialog.setTitle("取出方式");
                            signOutDialog.setMessage("请选择取出方式");
                            signOutDialog.setCancel("部分取出", new CunChaMsgOutDialog.OnCancelListener() {
                                @Override
                                public void onCancel(Dialog dialog) {
                                    //权限判断
                                    if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title109)) !=1){
                                        return;
                                    }
                                    dialog.dismiss();
                                    // Opens the partial take-out page with the same CunDanId, then
                                    // finishes this one, so going back from there skips this page.
                                    ARouter.getInstance().build("/shouye/cuncha/partout/main").withInt("CunDanId",CunDanId).navigation();
                                    finish();
                                }
                            });
                            signOutDialog.setConfirm("全部取出", new CunChaMsgOutDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(final Dialog dialog) {
                                    //权限判断
                                    if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title110)) !=1){
                                        return;
                                    }
                                    dialog.dismiss();
                                        //全部取出
                                        //判断手机是否做了保密设置
                                        final CunChaCodeDialog codeDialog = new CunChaCodeDialog(shouye_cuncha_main_msg.this,R.style.CommonDialog);
                                        codeDialog.setTitle("取茶验证");
                                        codeDialog.setMessage("请输入手机号及验证码");
                                        codeDialog.setMobile(mobile);
                                        codeDialog.setCancel("取消", new CunChaCodeDialog.OnCancelListener() {
                                            @Override
                                            public void onCancel(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                        codeDialog.setConfirm("确认", new CunChaCodeDialog.OnConfirmListener() {
                                            @Override
                                            public void onConfirm(String phone, String code, Dialog dialog) {
                                                // Sends the phone and code typed in the dialog; the
                                                // reply is handled in onCunCha_QuCha.
                                                Home_Servise.CunCha_QuCha(shouye_cuncha_main_msg.this,CunDanId,1,jsonObject_goods,phone,code);
                                                dialog.dismiss();
                                            }
                                        });
                                        codeDialog.setGetCode(new CunChaCodeDialog.OnGetCodeListener() {
                                            @Override
                                            public void onGetCode(String phone, Dialog dialog) {
                                                // Requests an SMS code for the entered phone; the
                                                // reply is handled in onSMS_QuChaGetCode.
                                                Wode_Servise.SMS_QuChaGetCode(shouye_cuncha_main_msg.this,phone);
                                            }
                                        });
                                        codeDialog.show();
                                }
                            });
                            signOutDialog.show();
                        }
                    });
                }else if(code ==0){ //未进行手机保密设置
                    // code 0 branch: same choice dialog, but full take-out only asks for
                    // confirmation of the customer's mobile.
                    bt_queren.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取出 模式/完全取出

                            final CunChaMsgOutDialog signOutDialog = new CunChaMsgOutDialog(shouye_cuncha_main_msg.this,R.style.CommonDialog);
                            signOutDialog.setTitle("取出方式");
                            signOutDialog.setMessage("请选择取出方式");
                            signOutDialog.setCancel("部分取出", new CunChaMsgOutDialog.OnCancelListener() {
                                @Override
                                public void onCancel(Dialog dialog) {
                                    //权限判断
                                    if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title109)) !=1){
                                        return;
                                    }
                                    dialog.dismiss();
                                    ARouter.getInstance().build("/shouye/cuncha/partout/main").withInt("CunDanId",CunDanId).navigation();
                                    finish();
                                }
                            });
                            signOutDialog.setConfirm("全部取出", new CunChaMsgOutDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    //权限判断
                                    if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title110)) !=1){
                                        return;
                                    }
                                    dialog.dismiss();
                                    //全部取出
                                    final SignOutDialog signOutDialog = new SignOutDialog(shouye_cuncha_main_msg.this, R.style.CommonDialog);
                                    signOutDialog.setTitle("当前取茶用户");
                                    signOutDialog.setMessage(mobile);
                                    signOutDialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                                        @Override
                                        public void onCancel(Dialog dialog) {
                                            signOutDialog.dismiss();
                                        }
                                    });
                                    signOutDialog.setConfirm("确定", new SignOutDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            signOutDialog.dismiss();
                                            // Uses the mobile from the order detail and an empty
                                            // code string, since no SMS step happens in this
                                            // branch.
                                            Home_Servise.CunCha_QuCha(shouye_cuncha_main_msg.this,CunDanId,1,jsonObject_goods,mobile,"");
                                        }
                                    });
                                    signOutDialog.show();
                                }
                            });
                            signOutDialog.show();
                        }
                    });
                }else if(code ==404){
                    // 404 is shown as no network, matching the other handlers.
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
