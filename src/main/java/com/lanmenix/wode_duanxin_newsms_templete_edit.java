/*
 * Edits an existing SMS template whose id, title, content, reason and type arrive through ARouter
 * injection. The title and content boxes are editable only when the type is 1. On creation it asks
 * whether the user has applied for an SMS signature and leaves for the signup page if not.
 * Confirming checks the operating permission, validates the four inputs and submits the edit.
 * Replies from the service calls and from the type picker all arrive as JSONObject events on the
 * main thread; each subscriber filters them by a key, so every posted JSONObject reaches all three
 * handlers.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

public class wode_duanxin_newsms_templete_edit extends BaseActivity implements View.OnClickListener{

    /**
     * Input fields are read back trimmed when submitting, so surrounding whitespace never reaches
     * the server.
     */
    private EditText et_SMSTitle;
    private EditText et_SMSMsg;
    private EditText et_SMSDescription;
    private Button bt_queren;
    private RelativeLayout layout_choosetemplete;
    private String Token;
    private TextView tv_chooseType;
    private TextView text_SMSMsg;
    private TextView tv_smsTitle;

    @Autowired(name = "templeteId")
    int templeteId;

    @Autowired(name = "title")
    String title;

    @Autowired(name = "content")
    String content;

    @Autowired(name = "reason")
    String reason;

    /**
     * Zero means no template type chosen, and NotNull blocks submission in that case; the picker
     * reply overwrites it.
     */
    @Autowired(name = "cate")
    int cate=0;

    @Autowired(name = "status",required = false)
    int status=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wode_duanxin_newsms_templete_edit);
        // Registration must precede the signature request so its reply event is not missed;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Injection has to run before initView, which copies title, content, reason and cate into
        // the views.
        ARouter.getInstance().inject(this);
        setTitle("编辑模板");

        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Token stays null when no "Token" was saved, and that null is passed on to every service
        // call.
        Token = sp.getString("Token", null);

        initView();

        //请求用户是否申请过签名
        Wode_Servise.SMS_Signature_Get(wode_duanxin_newsms_templete_edit.this,Token);
    }

    private void initView() {

        et_SMSTitle=(EditText)findViewById(R.id.et_SMSTitle);
        et_SMSMsg=(EditText)findViewById(R.id.et_SMSMsg);
        et_SMSDescription=(EditText)findViewById(R.id.et_SMSDescription);
        bt_queren=(Button)findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        layout_choosetemplete=(RelativeLayout)findViewById(R.id.layout_choosetemplete);
        layout_choosetemplete.setOnClickListener(this);
        tv_chooseType=(TextView)findViewById(R.id.tv_chooseType);
        text_SMSMsg=(TextView)findViewById(R.id.text_SMSMsg);
        tv_smsTitle=(TextView)findViewById(R.id.tv_smsTitle);

        et_SMSTitle.setText(title);
        et_SMSMsg.setText(content);
        et_SMSDescription.setText(reason);
        // With type 1 both boxes become editable; requestFocus is called twice, so focus ends on
        // the content box.
        if(cate==1){
            et_SMSTitle.setFocusableInTouchMode(true);
            et_SMSTitle.setFocusable(true);
            et_SMSTitle.requestFocus();
            et_SMSMsg.setFocusableInTouchMode(true);
            et_SMSMsg.setFocusable(true);
            et_SMSMsg.requestFocus();
            tv_smsTitle.setText("短信标题");
            text_SMSMsg.setText("短信内容");
        }else{
            // For any other type, including the default 0, both boxes are locked and the labels
            // say they cannot be edited.
            et_SMSTitle.setFocusable(false);
            et_SMSTitle.setFocusableInTouchMode(false);
            et_SMSMsg.setFocusable(false);
            et_SMSMsg.setFocusableInTouchMode(false);
            tv_smsTitle.setText("短信标题(不可编辑)");
            text_SMSMsg.setText("短信内容(不可编辑)");
        }
    }

    @Override
    public void onClick(View v) {

        int id=v.getId();

        //确认
        if(id==R.id.bt_queren){
            // The edit is sent only when the permission lookup for this screen's title string
            // returns exactly 1; otherwise the tap does nothing here.
            if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title129))==1){
                if(NotNull()){
                    Wode_Servise.SMS_Templete_Edit(wode_duanxin_newsms_templete_edit.this,templeteId,et_SMSMsg.getText().toString().trim(),et_SMSTitle.getText().toString().trim(),et_SMSDescription.getText().toString().trim(),cate,Token);
                }
            }
        }
        //选择模板类型
        else if(id==R.id.layout_choosetemplete){
            // The chosen type comes back as an EventBus event handled by onGetTempleteType, not as
            // an activity result.
            ARouter.getInstance().build("/wode/duanxin/newsms/templete/type").navigation();
        }
    }

    /**
     * Checks run in the order content, title, type, description, and only the first failure is
     * toasted. For example, empty content with cate 0 shows only the content message.
     */
    private boolean NotNull() {

        if(TextUtils.isEmpty(et_SMSMsg.getText().toString().trim())){
            ShowToast("短信内容为空");
            return false;
        }
        else if(TextUtils.isEmpty(et_SMSTitle.getText().toString().trim())){
            ShowToast("短信标题为空");
            return false;
        }
        else if(cate==0){
            ShowToast("请选择模板类型");
            return false;
        }
        else if(TextUtils.isEmpty(et_SMSDescription.getText().toString().trim())){
            ShowToast("申请说明为空");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**请求是否申请过签名返回**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Signature_Get(JSONObject json_string){
        try {
            // A JSONObject without "code_name", such as a picker reply, throws JSONException here,
            // which is only logged.
            if(json_string.getString("code_name").equals("SMS_Signature_Get")){
                int code=json_string.getInt("code");
                // With code 1, a JSON null or the text "null" in "data" both stringify to "null"
                // and send the user to signature signup. Any other data leaves the page open.
                if(code==1){
                    //未申请过
                    if(String.valueOf(json_string.get("data")).equals("null")){
                        Toast.makeText(this, "尚未申请签名，请先申请", Toast.LENGTH_SHORT).show();
                        ARouter.getInstance().build("/wode/duanxin/kaitong").navigation();
                        finish();
                    }
                }
                else if(code==0){
                    Toast.makeText(this,json_string.getString("msg"),Toast.LENGTH_SHORT).show();
                }
                else if(code==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                    finish();
                }
                else{
                    // Codes other than 1, 0 and 404 are passed to the shared user-code handler.
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**编辑模板返回**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Templete_Edit(JSONObject json_string){
        try {
            if(json_string.getString("code_name").equals("SMS_Templete_Edit")){
                int code=json_string.getInt("code");
                // Success closes the editor; code 0 keeps it open so the server message can be
                // acted on.
                if(code==1){
                    Toast.makeText(this, "编辑模板成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else if(code==0){
                    Toast.makeText(this,json_string.getString("msg"),Toast.LENGTH_SHORT).show();
                }
                else if(code==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                    finish();
                }
                else{
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**选择的模板类型返回**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTempleteType(JSONObject json_string){
        try {
            // Only the template-type picker's event carries this marker; service replies lacking
            // "WhereCome" throw and are logged.
            if (json_string.getString("WhereCome").equals("wode_duanxin_newsms_tmplete_choose")){
                // The new type replaces the injected one, so later validation and submission use
                // the picked value.
                cate=json_string.getInt("cate");
                if(json_string.getInt("cate")==1){
                    et_SMSTitle.setFocusableInTouchMode(true);
                    et_SMSTitle.setFocusable(true);
                    et_SMSTitle.requestFocus();
                    et_SMSMsg.setFocusableInTouchMode(true);
                    et_SMSMsg.setFocusable(true);
                    et_SMSMsg.requestFocus();
                    // Choosing a type overwrites whatever the user typed with the picker's
                    // "cateString" and "content", whatever the type.
                    et_SMSTitle.setText(json_string.getString("cateString"));
                    et_SMSMsg.setText(json_string.getString("content"));
                    text_SMSMsg.setText("短信内容");
                    tv_smsTitle.setText("短信标题");
                }
                else{
                    et_SMSTitle.setFocusable(false);
                    et_SMSTitle.setFocusableInTouchMode(false);
                    et_SMSMsg.setFocusable(false);
                    et_SMSMsg.setFocusableInTouchMode(false);
                    et_SMSTitle.setText(json_string.getString("cateString"));
                    et_SMSMsg.setText(json_string.getString("content"));
                    text_SMSMsg.setText("短信内容(不可编辑)");
                    tv_smsTitle.setText("短信标题(不可编辑)");
                }
                // Once any type has been picked, the chooser label changes to offer switching the
                // type.
                tv_chooseType.setText("更换模板类型");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
