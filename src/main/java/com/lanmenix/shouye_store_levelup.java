/*
 * Lists the membership levels a store can upgrade to and lets the user pick one before opening the
 * payment screen. onCreate registers with EventBus, injects routing extras, reads the saved token
 * and asks Wode_Servise for the level list. The reply arrives in onStoreLevelList, which records
 * the current level and fills the list that backs the adapter. Tapping a row stores its id and
 * discounted price, and the confirm button forwards them with the current level to the pay route.
 * When LevelUp is 1, a title-bar action offers sign-out and a return to login.
 */
package com.lanmenix;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_icon.Dialog.SignOutDialog;
import com.lanmenix.StoreLevelUpAdapter.StoreLevelUpAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 升级会员
 */
@Route(path="/wode/store/levelup")
public class shouye_store_levelup extends BaseActivity implements View.OnClickListener {
    /*
     *  Description: ARouter 参数
     */
    @Autowired(name = "LevelUp")
    int LevelUp = 0;
    /*
     *  Description: 控件
     */
    private RelativeLayout layout_retop,layout_re1;
    private Button bt_queren;
    private TextView tv_merchantLevel;
    /*
     *  Description: 数据
     */
    private String Token;
    /**
     * Each row map holds id, name, price, discount_price, remark and a check flag (0 or 1); the
     * adapter reads this same list instance, so changes show up after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private RecyclerView mRecyclerView;
    /**
     * Built at field initialization with the list reference, so the list must be mutated in place
     * and never reassigned.
     */
    private StoreLevelUpAdapter mStoreLevelUpAdapter=new StoreLevelUpAdapter(this,list);
    /**
     * old_vip stays 0 until the level list arrives, and vip stays 0 until a row is tapped; the
     * confirm button only opens the pay screen once vip has been set.
     */
    private int vip,old_vip;
    /**
     * Holds the tapped row's discount_price, not its list price; it is sent to the pay screen as a
     * long.
     */
    private int price;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_store_levelup);
        // Registration happens before the level-list request below, so the reply event has a
        // subscriber when it is posted.
        EventBus.getDefault().register(this);
        // Injection must run before the LevelUp check on the next line, otherwise LevelUp would
        // still be its default 0.
        ARouter.getInstance().inject(this);
        setTitle("升级会员");
        // Only LevelUp == 1 adds the sign-out action; any other value leaves the title bar without
        // it.
        if(LevelUp==1){
            isShowRightView("返回登陆",true);
            setOnElseClickListener(new OnElseClickListener() {
                @Override
                public void onElseClick() {
                    SignOutDialog signOutDialog=new SignOutDialog(shouye_store_levelup.this, R.style.CommonDialog);
                    signOutDialog.setTitle("提醒");
                    signOutDialog.setMessage("尊敬的用户\n是否确认退出当前用户");
                    signOutDialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    signOutDialog.setConfirm("确认退出", new SignOutDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            //清空保存的Token
                            SharedPreferences sharedPreferences=getSharedPreferences("data", MODE_PRIVATE);
                            SharedPreferences.Editor editor=sharedPreferences.edit();
                            // The token is overwritten with an empty string rather than removed,
                            // and commit() writes it synchronously before navigation starts.
                            editor.putString("Token","");
                            editor.commit();
                            //跳转登陆页面
                            ARouter.getInstance().build("/app/user/login").navigation();
                            dialog.dismiss();
                            // Closing this screen after opening login keeps it from staying on the
                            // back stack.
                            finish();
                        }
                    });
                    signOutDialog.show();
                }
            });
        }
        //获取Token
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Token is null if nothing was ever saved under "Token"; it is passed to the request as
        // is.
        Token = sharedPreferences.getString("Token", null);
        initView();
        Wode_Servise.StoreLevelList(shouye_store_levelup.this, Token);
    }
    private void initView(){
        mRecyclerView=findViewById(R.id.mRecyclerView);
        bt_queren=findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        layout_re1=findViewById(R.id.layout_re1);
        tv_merchantLevel=findViewById(R.id.tv_merchantLevel);
        mRecyclerView.setAdapter(mStoreLevelUpAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStoreLevelUpAdapter.setOnItemClickListener(new StoreLevelUpAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // The id and discount_price were stored as Integer by onStoreLevelList, so the
                // String round-trip gives back the same int.
                vip=Integer.parseInt(String.valueOf(list.get(pos).get("id")));
                price=Integer.parseInt(String.valueOf(list.get(pos).get("discount_price")));
                // Single-selection: the tapped row gets check 1 and every other row gets 0.
                // Example with three rows and pos 2: rows 0 and 1 become 0, and row 2 becomes 1.
                list.get(pos).put("check",1);
                for(int i=0;i<list.size();i++){
                    if(i!=pos){
                        list.get(i).put("check",0);
                    }
                }
                mStoreLevelUpAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bt_queren){//点击确定跳转到支付页面
            // vip is 0 until a row has been tapped, so this blocks opening the pay screen without
            // a chosen level.
            if(vip==0){
                Toast.makeText(this, "请选择升级等级", Toast.LENGTH_SHORT).show();
                return;
            }
            ARouter.getInstance().build("/wode/store/levelup/pay")
                    .withInt("vip",vip)
                    .withInt("old_vip",old_vip)
                    .withLong("price",price)
                    .navigation();
        }
    }

    /* description: 注销EventBus */
    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering replies to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /* description:重新启动重新刷新数据 */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onStoreLevelList appends rows, so the list is emptied first; without this, each restart
        // would duplicate every level.
        list.clear();
        mStoreLevelUpAdapter.notifyDataSetChanged();
        Wode_Servise.StoreLevelList(shouye_store_levelup.this, Token);
    }

    /*
     *  Description: 获取商户等级列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreLevelList(JSONObject jsonObject_str){
        try {
            // Every JSONObject posted on the bus reaches this method, so only replies tagged
            // "StoreLevelList" are handled.
            if(jsonObject_str.getString("code_name").equals("StoreLevelList")) {
                int code = jsonObject_str.getInt("code");
                if (code == 1) {
                    JSONObject jsonObject = jsonObject_str.getJSONObject("data");

                    // Example: a merchant_vip with id 2 sets old_vip to 2, which the confirm
                    // button later forwards as "old_vip".
                    old_vip=jsonObject.getJSONObject("merchant").getJSONObject("merchant_vip").getInt("id");
                    tv_merchantLevel.setText("当前等级："+jsonObject.getJSONObject("merchant").getJSONObject("merchant_vip").getString("name"));
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, Object> item = new HashMap<String, Object>();
                        item.put("id", jsonArray.getJSONObject(i).getInt("id"));
                        item.put("name", jsonArray.getJSONObject(i).getString("name"));
                        item.put("price", jsonArray.getJSONObject(i).getInt("price"));
                        item.put("discount_price", jsonArray.getJSONObject(i).getInt("discount_price"));
                        item.put("remark", jsonArray.getJSONObject(i).getString("remark"));
                        // New rows start unchecked; a tap sets the flag.
                        item.put("check",0);
                        list.add(item);
                    }
                    mStoreLevelUpAdapter.notifyDataSetChanged();
                } else if(code==0){
                    Toast.makeText(this, jsonObject_str.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if(code==404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    // code 404 is treated as no network and closes the screen instead of showing
                    // an empty list.
                    finish();
                } else {
                    // Any code other than 1, 0 or 404 is handed to User_Servise.UserCodeMsgToPage
                    // with this activity.
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped key stops parsing at that point, and rows added before it stay
            // in the list without a notifyDataSetChanged call.
            e.printStackTrace();
        }
    }
}
