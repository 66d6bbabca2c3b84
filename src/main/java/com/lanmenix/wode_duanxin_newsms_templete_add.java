/*
 * Collects a new SMS template request: a type chosen on a separate screen, plus title, content and
 * a review note. The chosen type arrives as an EventBus JSONObject and sets cate, the title and
 * the content, and it also sets whether those fields can be edited. Confirming checks the title129
 * permission and NotNull, then calls Wode_Servise.SMS_Templete_Add; the result event is handled in
 * onSMS_Templete_Add.
 */
package com.lanmenix;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

/*New短信模板*/
@Route(path ="/wode/duanxin/newsms/templete/add")
public class wode_duanxin_newsms_templete_add extends BaseActivity implements View.OnClickListener {
    private String Token;
    private Button bt_queren;
    private EditText et_SMSTitle,et_SMSMsg,et_SMSDescription;
    private RelativeLayout layout_choosetemplete;
    private TextView tv_chooseType,//选择模板类型
            text_SMSMsg,tv_smsTitle;

    /**
     * 0 means no type has been chosen yet, and NotNull refuses to submit until onGetTempleteType
     * sets it.
     */
    private int cate=0;
    //获取节点数据
    @Autowired(name = "MasterStatus")
    int MasterStatus=2;
    @Autowired(name = "SlaveStatus")
    int SlaveStatus=2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_newsms_templete_add);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setTitle("模板申请");
        Token = getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", null);
        initView();
    }

    private void initView(){
        bt_queren=(Button)findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        et_SMSTitle=(EditText)findViewById(R.id.et_SMSTitle);//短信标题
        et_SMSMsg=(EditText)findViewById(R.id.et_SMSMsg);//短信内容
        et_SMSDescription=(EditText)findViewById(R.id.et_SMSDescription);
        layout_choosetemplete=(RelativeLayout)findViewById(R.id.layout_choosetemplete);
        layout_choosetemplete.setOnClickListener(this);
        tv_chooseType=(TextView)findViewById(R.id.tv_chooseType);
        text_SMSMsg=(TextView)findViewById(R.id.text_SMSMsg);
        tv_smsTitle=(TextView)findViewById(R.id.tv_smsTitle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_queren) {
            // Submitting happens only when GetOperatingAuth returns 1 for the title129 permission
            // string.
            if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title129))==1){
                if (NotNull()){
                    // Arguments go in the order content, title, cate, review note, token.
                    Wode_Servise.SMS_Templete_Add(this
                            , et_SMSMsg.getText().toString().trim()
                            , et_SMSTitle.getText().toString().trim()
                            , cate
                            , et_SMSDescription.getText().toString().trim()
                            , Token);
                }
            }else {
                return;
            }

        //切换模板
        } else if (id == R.id.layout_choosetemplete) {
            //启动短信模板内容库
            ARouter.getInstance().build("/wode/duanxin/newsms/templete/type").withInt("MasterStatus",MasterStatus).withInt("SlaveStatus",SlaveStatus).navigation();
        }
    }

    //必填项
    private boolean NotNull(){
        // Checks run in the order content, title, review note, type, and only the first failure is
        // shown.
        if (TextUtils.isEmpty(et_SMSMsg.getText().toString().trim())){
            ShowToast("短信内容为空");
            return false;
        }
        if (TextUtils.isEmpty(et_SMSTitle.getText().toString().trim())){
            ShowToast("短信标题为空");
            return false;
        }
        if (TextUtils.isEmpty(et_SMSDescription.getText().toString().trim())){
            ShowToast("审核说明为空");
            return false;
        }
        if (cate==0){
            ShowToast("请选择模板类型");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //短信新模板
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Templete_Add(JSONObject jsonObject){
        try {
            if (jsonObject.getString("code_name").equals("SMS_Templete_Add")){
                int code=jsonObject.getInt("code");
                // Only success closes the page; codes 0 and 404 leave the form filled so the user
                // can submit again.
                if (code==1){
                    Toast.makeText(wode_duanxin_newsms_templete_add.this,"新增模板成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else if (code==0){
                    Toast.makeText(wode_duanxin_newsms_templete_add.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(wode_duanxin_newsms_templete_add.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

//    获取模板基础信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTempleteType(JSONObject _jsonObject){
        try {
            if (_jsonObject.getString("WhereCome").equals("wode_duanxin_newsms_tmplete_choose")){
                // Both branches overwrite the title and content with the event's values,
                // discarding any earlier input.
                cate=_jsonObject.getInt("cate");
                // Only cate 1 leaves the fields editable; focus is requested on the title and then
                // on the content, so the content field ends up focused.
                if (_jsonObject.getInt("cate")==1){
                    et_SMSTitle.setFocusableInTouchMode(true);
                    et_SMSTitle.setFocusable(true);
                    et_SMSTitle.requestFocus();
                    et_SMSMsg.setFocusableInTouchMode(true);
                    et_SMSMsg.setFocusable(true);
                    et_SMSMsg.requestFocus();
                    et_SMSTitle.setText(_jsonObject.getString("cateString"));
                    et_SMSMsg.setText(_jsonObject.getString("content"));
                    text_SMSMsg.setText("短信内容");
                    tv_smsTitle.setText("短信标题");
                }else {
                    //不可编辑

                    et_SMSTitle.setFocusable(false);
                    et_SMSTitle.setFocusableInTouchMode(false);
                    et_SMSMsg.setFocusable(false);
                    et_SMSMsg.setFocusableInTouchMode(false);
                    et_SMSTitle.setText(_jsonObject.getString("cateString"));
                    et_SMSMsg.setText(_jsonObject.getString("content"));
                    text_SMSMsg.setText("短信内容(不可编辑)");
                    tv_smsTitle.setText("短信标题(不可编辑)");
                }
                // After the first choice, the picker row is relabelled so the user can change the
                // type.
                tv_chooseType.setText("更换模板类型");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
