/*
 * Lets the user send an SMS to chosen customer levels and to phone contacts using a selected
 * template. Customer levels arrive as EventBus JSONObject events and go into list, which the
 * adapter shares; the receiver label shows the sum of their levelnum values. Contacts are read
 * back from the LitePal CustomerList table into et_clientMobile whenever the activity restarts.
 * The template id and text come from launch extras or from a template event. Confirming checks the
 * operating permission and NotNull, then passes temp_id, the mobile string, the level ids and
 * Token to Wode_Servise.SMS_Send, and onSMS_Send handles the result event.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.adpter.CustomerList;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.AutoLineFeedLayoutManager;
import com.lanmenix.DuanXinAdapter.CilentListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**短信发送
 *      从接收人点进来的发送短信功能和系统菜单的短信发送功能
 *      系统菜单的短信发送功能
 *          获取手机本地联系人
 */

@Route(path = "/wode/duanxin/newsms/main")
public class wode_duanxin_newsms extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private TextView tv_receiverNum,tv_receiverNum2, //这个tv_receiverNum2是系统的联系人
            tv_sendMsg,
            bt_clientList2 ,//系统联系人按钮
            tv_templeteMsg;
    private Button bt_queren;
    private RelativeLayout
            bt_clientList ,bt_receiverDelete ,
            bt_SMSTemplate,bt_templeteDelete ,
           bt_receiverDelete2;
    private EditText
            et_clientMobile;

    private String Token;
    @Autowired(name = "temp_id")
    int temp_id=0;
    @Autowired(name = "temp_content")
    String temp_content="";

    /**
     * Each entry holds cate, levelId, levelName and levelnum as boxed values; levelId is kept
     * unique by IsEqual.
     */
    private ArrayList<HashMap<String,Object>>list=new ArrayList<>();
    /**
     * The adapter is built on this same list instance, so every change to list must be followed by
     * notifyDataSetChanged to reach the RecyclerView.
     */
    private CilentListAdapter mCilentListAdapter=new CilentListAdapter(this,list);

    //获取节点数据
    @Autowired(name = "MasterStatus")
    int MasterStatus;
    @Autowired(name = "SlaveStatus")
    int SlaveStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_newsms);
        // All three JSONObject subscribers below receive every JSONObject posted, so each one
        // filters by its own key; a missing key throws JSONException, which is caught and printed.
        EventBus.getDefault().register(this);
        // Injection runs before initView, so temp_id, temp_content and the status values are
        // already filled when the views are set up.
        ARouter.getInstance().inject(this);
        setTitle("发送短信");
        Token = getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", null);
        initView();
        if (!TextUtils.isEmpty(temp_content)){
            tv_templeteMsg.setText(temp_content);
        }
        //初始化数据库表
        Connector.getDatabase();
        // Emptying the contact table at start means a later onRestart counts only contacts chosen
        // during this visit.
        LitePal.deleteAll(CustomerList.class);
    }
    private void initView(){
        tv_receiverNum=(TextView)findViewById(R.id.tv_receiverNum);
        bt_clientList =(RelativeLayout) findViewById(R.id.bt_clientList);
        bt_clientList.setOnClickListener(this);
        bt_receiverDelete =(RelativeLayout)findViewById(R.id.bt_receiverDelete);
        bt_receiverDelete.setOnClickListener(this);
        mRecyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        tv_sendMsg=(TextView)findViewById(R.id.tv_sendMsg);
        bt_SMSTemplate =(RelativeLayout)findViewById(R.id.bt_SMSTemplate);
        bt_SMSTemplate.setOnClickListener(this);
        bt_templeteDelete =(RelativeLayout)findViewById(R.id.bt_templeteDelete);
        bt_templeteDelete.setOnClickListener(this);
        tv_templeteMsg=(TextView)findViewById(R.id.tv_templeteMsg);
        bt_queren=(Button)findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        //从系统中选择短信接收人
        tv_receiverNum2=(TextView)findViewById(R.id.tv_receiverNum2);
        bt_clientList2 =(TextView)findViewById(R.id.bt_clientList2);
        bt_clientList2.setOnClickListener(this);
        bt_receiverDelete2 =(RelativeLayout) findViewById(R.id.bt_receiverDelete2);
        bt_receiverDelete2.setOnClickListener(this);
        et_clientMobile=(EditText)findViewById(R.id.et_clientMobile);
        tv_templeteMsg.setText(temp_content);

        mRecyclerView.setAdapter(mCilentListAdapter);
        mRecyclerView.setLayoutManager(new AutoLineFeedLayoutManager());
        //客户列表删除按钮
        mCilentListAdapter.setOnItemDeleteListener(new CilentListAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete(int position) {
                // position comes from the adapter's row, so removing it keeps list and the rows
                // aligned; the total is then recomputed from scratch.
                list.remove(position);
                mCilentListAdapter.notifyDataSetChanged();
                //改变接收人基础数
                int _LevelNum=0;
                for (int i=0 ; i<list.size();i++){
                    // Map values are stored as Object, so they are turned into a string and parsed
                    // back to int; with levelnum values 3 and 5 the label reads 接收人(8).
                    _LevelNum=_LevelNum+Integer.parseInt(String.valueOf(list.get(i).get("levelnum")));
                }
                tv_receiverNum.setText("接收人("+_LevelNum+")");

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_clientList) {
            //选择联系人
            ARouter.getInstance().build("/customer/level/main").withString("WhereCome","wode_duanxin_newsms").navigation();
        } else if (id == R.id.bt_receiverDelete) {
            //删除所有接收人
            list.clear();
            mCilentListAdapter.notifyDataSetChanged();
            //改变接收人基础数
            int _LevelNum=0;
            // The list was just cleared, so this loop adds nothing and the label always becomes
            // 接收人(0).
            for (int i=0 ; i<list.size();i++){
                _LevelNum=_LevelNum+Integer.parseInt(String.valueOf(list.get(i).get("levelnum")));
            }
            tv_receiverNum.setText("接收人("+_LevelNum+")");
        } else if (id == R.id.bt_SMSTemplate) {
            //短信模板
            ARouter.getInstance().build("/wode/duanxin/newsms/templete/main").withString("WhereCome","wode_duanxin_newsms").withInt("MasterStatus",MasterStatus).withInt("SlaveStatus",SlaveStatus).navigation();
        } else if (id == R.id.bt_templeteDelete) {
            // Only the shown text is cleared and temp_id keeps its old value, but NotNull will now
            // block sending until a template is chosen again.
            tv_templeteMsg.setText("");
        } else if (id == R.id.bt_queren) {
            // Sending happens only when GetOperatingAuth returns 1 for the title131 permission
            // string; for any other value the handler returns here.
            if (Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title131))==1){
                if (NotNull()){
                    //按照level发送短信

                int _list_levelId[] = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    // Level ids are collected in list order, one per selected level, and the array
                    // is empty when only contacts are chosen.
                    _list_levelId[i] = Integer.parseInt(String.valueOf(list.get(i).get("levelId")));
                }
                Wode_Servise.SMS_Send(
                        this
                        , temp_id
                        , et_clientMobile.getText().toString().trim()//系统联系人
                        , _list_levelId//客户列表id
                        , Token);
                }
            }else {
                return;
            }
        } else if (id == R.id.bt_clientList2) {
            //选择系统联系人
            ARouter.getInstance().build("/customer/choose").withString("WhereCome","wode_duanxin_newsms").navigation();
        } else if (id == R.id.bt_receiverDelete2) {
            //清空本地联系人
            LitePal.deleteAll(CustomerList.class);
            et_clientMobile.setText("");
            tv_receiverNum2.setText("接收人(0)");
        }
    }

    //必填项
    private boolean NotNull(){
        // At least one level or a non-blank mobile field is required, and either one alone is
        // enough; a blank template then fails as a separate check.
        if (list.size()==0
                &&TextUtils.isEmpty(et_clientMobile.getText().toString().trim())
            ){
            ShowToast("请选择发送短信的客户等级或客户");
            return false;
        }
        if (TextUtils.isEmpty(tv_templeteMsg.getText().toString().trim())){
            ShowToast("请选择短信模板");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further events reach this activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //页面返回刷新
    @Override
    protected void onRestart() {
        super.onRestart();
        //获取底库所有信息
        List<CustomerList> CustomerList = LitePal.findAll(com.example.lib_customer.adpter.CustomerList.class);
        tv_receiverNum2.setText("接收人("+CustomerList.size()+")");
        String mobile="";
        // The last mobile gets no trailing comma; two rows with mobiles m1 and m2 give "m1,m2",
        // and an empty table gives "" with a count of 0.
        for (int i=0 ;i<CustomerList.size();i++){
            if (i==(CustomerList.size()-1)){
                mobile=mobile+CustomerList.get(i).mobile;
            }else {
                mobile=mobile+CustomerList.get(i).mobile+",";
            }
        }
        // This overwrites anything typed into the field with the table contents on every restart.
        et_clientMobile.setText(mobile);
    }

    /**
     *  判定是否有相同客户等级
     * @param levelId
     * @return
     */
    private boolean IsEqual(int levelId) {
        // Returns true only when no entry already has this levelId; on a match it shows a toast
        // and returns false, so the caller adds nothing.
        for (int i=0;i<list.size();i++){
            if (Integer.parseInt(String.valueOf(list.get(i).get("levelId")))
                    ==levelId
            ){
                ShowToast("不可选择相同客户等级");
                return false;
            }
        }
        return true;
    }


    /**
     * 短信发送成功
     * @param jsonobject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Send(JSONObject jsonobject){
        try {
            if (jsonobject.getString("code_name").equals("SMS_Send")){
                int code=jsonobject.getInt("code");
                // Codes 1, 0 and 404 each show a toast and close the page; any other code goes to
                // UserCodeMsgToPage and the page stays open.
                if (code==1){
                    Toast.makeText(wode_duanxin_newsms.this,"短信发送成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else if (code==0){
                    Toast.makeText(wode_duanxin_newsms.this,jsonobject.getString("msg"),Toast.LENGTH_SHORT).show();
                    finish();
                }else if (code==404){
                    Toast.makeText(wode_duanxin_newsms.this,"网络未连接",Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

/*客户等级列表返回*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCuestomerLevel(JSONObject jsonObject){
        try {
            if (jsonObject.getString("Where").equals("customer_level_main")){
                //判定是否有相同值
                //装载
                if (list.size()==0){
                    HashMap<String,Object>hashMap=new HashMap<>();
                    hashMap.put("cate",jsonObject.getInt("cate"));
                    hashMap.put("levelId",jsonObject.getInt("levelId"));
                    hashMap.put("levelName",jsonObject.getString("levelName"));
                    hashMap.put("levelnum",jsonObject.getInt("levelnum"));
                    list.add(hashMap);
                    mCilentListAdapter.notifyDataSetChanged();
                    //改变接收人基础数
                    int _LevelNum=0;
                    for (int i=0 ; i<list.size();i++){
                        // The receiver count is the sum of levelnum across all selected levels,
                        // not the number of levels.
                        _LevelNum=_LevelNum+Integer.parseInt(String.valueOf(list.get(i).get("levelnum")));
                    }
                    tv_receiverNum.setText("接收人("+_LevelNum+")");
                }else if (IsEqual(jsonObject.getInt("levelId"))){
                    HashMap<String,Object>hashMap=new HashMap<>();
                    hashMap.put("cate",jsonObject.getInt("cate"));
                    hashMap.put("levelId",jsonObject.getInt("levelId"));
                    hashMap.put("levelName",jsonObject.getString("levelName"));
                    hashMap.put("levelnum",jsonObject.getInt("levelnum"));
                    list.add(hashMap);
                    mCilentListAdapter.notifyDataSetChanged();
                    int _LevelNum=0;
                    for (int i=0 ; i<list.size();i++){
                        _LevelNum=_LevelNum+Integer.parseInt(String.valueOf(list.get(i).get("levelnum")));
                    }
                    tv_receiverNum.setText("接收人("+_LevelNum+")");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**短信模板返回
     *
     * @param jsonObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplete(JSONObject jsonObject){
        try {
            if (jsonObject.getString("WhereCome").equals("wode_duanxin_newsms_templete_main")){
                // This id replaces the one from the launch extras and is what SMS_Send receives.
                temp_id=jsonObject.getInt("id");
                tv_templeteMsg.setText(jsonObject.getString("temp_content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
