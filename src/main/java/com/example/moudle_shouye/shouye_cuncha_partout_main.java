/*
 * Runs the partial take-out screen for one stored-goods order. On create it reads the saved token
 * and asks the services for the order details and for the SMS-check status. Both answers come back
 * as JSONObject events on the main thread, and each handler acts only on its own "code_name". The
 * details answer fills `list`, one map per product, with an "out" amount starting at 0. The plus,
 * minus and edit-number callbacks change that amount within the product's "num". The SMS-check
 * answer sets what the confirm button does; both confirm paths copy each "out" into `goods` and
 * submit CunCha_QuCha, and a success answer closes the screen.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.CunChaAdapter.CunChaCodeDialog;
import com.example.moudle_shouye.CunChaAdapter.CunChaPartOutAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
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
 * 部分取茶界面
 */
public class shouye_cuncha_partout_main extends BaseActivity implements View.OnClickListener{

    private RelativeLayout layout_re2;

    private TextView tv_name;
    private TextView tv_custmer;
    /**
     * The customer's mobile, taken from the CunCha_Msg answer. It is null until that answer
     * arrives, and it is passed to both confirmation dialogs.
     */
    private String mobile;

    private RecyclerView mRecyclerView;
    /**
     * One HashMap per stored product, filled by onCunCha_Msg. "num" is the stored amount and "out"
     * is the amount to take out. "out" starts as an Integer 0 and becomes a Double after edits, so
     * every read goes through String.valueOf and Double.parseDouble to accept either type.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * The adapter is built on this same list instance, so changes to the maps show up after
     * notifyDataSetChanged.
     */
    private CunChaPartOutAdapter mCunChaPartOutAdapter = new CunChaPartOutAdapter(shouye_cuncha_partout_main.this,list);
    /**
     * Submission payload mapping goods_id (as a string) to its out amount. It is reused across
     * confirms, so a repeat submit overwrites the same keys.
     */
    private JSONObject goods = new JSONObject();

    /**
     * The activity is its first listener, but onClick ignores this id. Tapping does nothing until
     * onSMS_Check installs a real listener for code 0 or 1.
     */
    private TextView bt_queren;

    /**
     * Order id sent with both the details request and the take-out request.
     */
    int CunDanId;

    /**
     * Null when no "Token" has been saved.
     */
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_cuncha_partout_main);
        // Registered before the requests go out so their answers are delivered; it is unregistered
        // in onDestroy.
        EventBus.getDefault().register(shouye_cuncha_partout_main.this);
        // Injection runs before CunDanId is used below, so any value it sets is already in place
        // for the requests.
        ARouter.getInstance().inject(this);
        //重写顶部标题栏
        setTitle("部分取出");


        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        Token = sp.getString("Token",null);
        //界面渲染
        initView();

        // The answer arrives as a CunCha_Msg event and is handled in onCunCha_Msg.
        Home_Servise.CunCha_Msg(shouye_cuncha_partout_main.this,CunDanId,Token);

        // The answer arrives as an SMS_Check event, and onSMS_Check uses it to pick how the
        // confirm button works.
        Wode_Servise.SMS_Check(shouye_cuncha_partout_main.this,3);

    }
    //界面渲染
    private void initView(){

        tv_name = findViewById(R.id.tv_name);
        tv_custmer = findViewById(R.id.tv_custmer);

        layout_re2 = findViewById(R.id.layout_re2);
        layout_re2.setOnClickListener(shouye_cuncha_partout_main.this);

        mRecyclerView = findViewById(R.id.mRecyclerView);
        bt_queren = findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(shouye_cuncha_partout_main.this);



        mRecyclerView.setAdapter(mCunChaPartOutAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // "+" adds 1 only when at least 1 unit remains. With num 5 and out 3, the gap is 2, so out
        // becomes 4.0. With num 5 and out 4.5, the gap is 0.5 (below 1), so a toast shows and out
        // is unchanged.
        mCunChaPartOutAdapter.setOnItemAddListener(new CunChaPartOutAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                //取出值不能大于库存值，如果可以进行'+'操作，若不能，则OutValue保持不变
                if (DoubleMath.sub(Double.parseDouble(String.valueOf(list.get(position).get("num"))),Double.parseDouble(String.valueOf(list.get(position).get("out")))) < 1){
                    Toast.makeText(shouye_cuncha_partout_main.this,"取出数量不能大于存茶数量",Toast.LENGTH_SHORT).show();

                }else {
                    list.get(position).put("out", DoubleMath.add(Double.parseDouble(String.valueOf(list.get(position).get("out"))), 1d));


                }
                // Refreshes the whole list, even when the value did not change.
                mCunChaPartOutAdapter.notifyDataSetChanged();


            }
        });
        // "-" leaves 0 alone and clamps values below 1 to 0. With out 0.4 it becomes 0 (an
        // Integer). With out 2.5 it becomes 1.5.
        mCunChaPartOutAdapter.setOnItemCutListener(new CunChaPartOutAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                //取出值不能小于0，如果可以进行'-'操作，若不能，则OutValue保持不变,如果OutValue本身为0，就不管
                if (Double.parseDouble(String.valueOf(list.get(position).get("out"))) == 0) {

                }else {
                    if (Double.parseDouble(String.valueOf(list.get(position).get("out"))) < 1){
                        list.get(position).put("out",0);
                    }else {
                        list.get(position).put("out", DoubleMath.sub(Double.parseDouble(String.valueOf(list.get(position).get("out"))), 1d));
                    }

                }
                mCunChaPartOutAdapter.notifyDataSetChanged();
            }
        });
        mCunChaPartOutAdapter.setOnItemNumClickListener(new CunChaPartOutAdapter.OnItemNumClickListener() {
            @Override
            public void onNumClickClick(int position) {
                // Lets the user type any amount, including a fraction, instead of stepping by 1.
                DoubleNumbersChangeDialog mDialog = new DoubleNumbersChangeDialog(shouye_cuncha_partout_main.this, R.style.CommonDialog);
                mDialog.setTitle("修改数量");
                mDialog.setMessage("请输入需要修改的数量");
                mDialog.setHint("请输入需要修改的数量");
                mDialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();

                    }
                });
                mDialog.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double out,Dialog dialog) {
                        // Only a value that Comparison reports as above "num" is refused, so
                        // entering exactly num is accepted. On refusal the dialog stays open for
                        // another try.
                        if (DoubleMath.Comparison(out,Double.parseDouble(String.valueOf(list.get(position).get("num")))) > 0) {
                            ShowToast("取出数量不能大于剩余存茶数量");
                        }else {
                            list.get(position).put("out", out);
                            mCunChaPartOutAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }

                    }
                });
                mDialog.show();
            }
        });

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_re2) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(shouye_cuncha_partout_main.this);
    }

    /**
     * True when at least one row has out > 0. An empty list, or all zeros, gives false, and then
     * both confirm paths refuse to submit.
     */
    private boolean CheckOut(){
        for (int i = 0; i < list.size(); i++) {
            if (Double.parseDouble(String.valueOf(list.get(i).get("out"))) > 0) return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCunCha_Msg(JSONObject mJSONObject) {
        try {
            if (mJSONObject.getString("code_name").equals("CunCha_Msg")) {
                int code = mJSONObject.getInt("code");
                if (code == 1) {
                    JSONObject data = mJSONObject.getJSONObject("data");

                    //用户姓名
                    tv_name.setText(data.getJSONObject("user").getString("realname"));

                    // A JSON null for level_model prints as "null", so that case shows the "(普通)"
                    // label. Otherwise the level name goes in the brackets.
                    if(String.valueOf(data.getJSONObject("customer").get("level_model")).equals("null")){
                        tv_custmer.setText(data.getJSONObject("customer").getString("name") + "(普通)");
                    }else {
                        tv_custmer.setText(data.getJSONObject("customer").getString("name") + "(" + data.getJSONObject("customer").getJSONObject("level_model").getString("name")+ ")");

                    }

                    mobile = data.getJSONObject("customer").getString("mobile");

                    JSONArray storage_goods = data.getJSONArray("storage_goods");

                    // Rows are appended without clearing the list, so each delivery of this answer
                    // adds its rows again.
                    for (int i = 0; i < storage_goods.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", storage_goods.getJSONObject(i).getInt("id"));
                        map.put("goods_id", storage_goods.getJSONObject(i).getInt("goods_id"));
                        map.put("name", storage_goods.getJSONObject(i).getString("name"));//商品名称
                        map.put("unit", storage_goods.getJSONObject(i).getString("unit"));//商品单位
                        map.put("image", storage_goods.getJSONObject(i).getString("image"));//商品图片链接
                        map.put("sn", storage_goods.getJSONObject(i).getString("sn"));//商品sn码
                        map.put("price", storage_goods.getJSONObject(i).getLong("price"));//商品价格
                        map.put("num", storage_goods.getJSONObject(i).getDouble("num"));//商品总库存数量
                        map.put("take_num", storage_goods.getJSONObject(i).getDouble("take_num"));
                        // Every row starts with nothing selected. The `+`, `-` and dialog
                        // callbacks only ever change this key.
                        map.put("out", 0);//取出数量
                        list.add(map);
                    }

                    mCunChaPartOutAdapter.notifyDataSetChanged();

                } else if (code == 0){
                    Toast.makeText(shouye_cuncha_partout_main.this, mJSONObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404){
                    Toast.makeText(shouye_cuncha_partout_main.this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    User_Servise.UserCodeMsgToPage(shouye_cuncha_partout_main.this,code,this);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCunCha_QuCha(JSONObject mJSONObject) {
        try {
            if (mJSONObject.getString("code_name").equals("CunCha_QuCha")) {
                int code = mJSONObject.getInt("code");
                if (code == 1) {
                    Toast.makeText(shouye_cuncha_partout_main.this, "取茶成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 0){
                    Toast.makeText(shouye_cuncha_partout_main.this, mJSONObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404){
                    Toast.makeText(shouye_cuncha_partout_main.this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    User_Servise.UserCodeMsgToPage(shouye_cuncha_partout_main.this,code,this);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_QuChaGetCode(JSONObject mJSONObject) {
        try {
            if (mJSONObject.getString("code_name").equals("SMS_QuChaGetCode")) {
                int code = mJSONObject.getInt("code");
                if (code == 1) {
                    Toast.makeText(shouye_cuncha_partout_main.this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();

                } else if (code == 0){
                    Toast.makeText(shouye_cuncha_partout_main.this, mJSONObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404){
                    Toast.makeText(shouye_cuncha_partout_main.this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    User_Servise.UserCodeMsgToPage(shouye_cuncha_partout_main.this,code,this);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Check(JSONObject mJSONObject) {
        try {
            if (mJSONObject.getString("code_name").equals("SMS_Check")) {
                int code = mJSONObject.getInt("code");
                if (code == 1) {
                    bt_queren.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CunChaCodeDialog mDialog = new CunChaCodeDialog(shouye_cuncha_partout_main.this, R.style.CommonDialog);
                            mDialog.setTitle("取茶验证");
                            mDialog.setMessage("请输入手机号及验证码");
                            // `mobile` is read when the button is tapped, so it reflects the
                            // details answer if that has arrived by then.
                            mDialog.setMobile(mobile);

                            mDialog.setCancel("取消", new CunChaCodeDialog.OnCancelListener() {
                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            mDialog.setConfirm("确认", new CunChaCodeDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(String mobile, String code, Dialog dialog) {
                                    if (CheckOut()){
                                        // Rows with out 0 are written too. Because keys are
                                        // goods_id, two rows with the same goods_id leave only the
                                        // later row's amount.
                                        for (int i = 0; i < list.size(); i++) {
                                            try {
                                                goods.put(String.valueOf(list.get(i).get("goods_id")), Double.parseDouble(String.valueOf(list.get(i).get("out"))));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The answer comes back as a CunCha_QuCha event. The
                                        // dialog closes right away, and the screen closes only on
                                        // success.
                                        Home_Servise.CunCha_QuCha(shouye_cuncha_partout_main.this,CunDanId,2,goods,mobile,code);
                                        dialog.dismiss();
                                    }else {
                                        shouye_cuncha_partout_main.this.ShowToast("没有选择取出商品");
                                    }
                                }
                            });
                            mDialog.setGetCode(new CunChaCodeDialog.OnGetCodeListener() {
                                @Override
                                public void onGetCode(String mobile, Dialog dialog) {
                                    // The answer arrives as an SMS_QuChaGetCode event.
                                    Wode_Servise.SMS_QuChaGetCode(shouye_cuncha_partout_main.this,mobile);
                                }
                            });
                            mDialog.show();
                        }
                    });
                } else if (code == 0){
                    bt_queren.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SignOutDialog mDialog = new SignOutDialog(shouye_cuncha_partout_main.this, R.style.CommonDialog);
                            mDialog.setTitle("当前取茶用户");
                            mDialog.setMessage(mobile);
                            mDialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            mDialog.setConfirm("确定", new SignOutDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    if (CheckOut()){
                                        for (int i = 0; i < list.size(); i++) {
                                            try {
                                                goods.put(String.valueOf(list.get(i).get("goods_id")), Double.parseDouble(String.valueOf(list.get(i).get("out"))));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // No verification is done on this path, so an empty code
                                        // is sent together with the customer's mobile from the
                                        // details answer.
                                        Home_Servise.CunCha_QuCha(shouye_cuncha_partout_main.this,CunDanId,2,goods,mobile,"");
                                        dialog.dismiss();
                                    }else {
                                        shouye_cuncha_partout_main.this.ShowToast("没有选择取出商品");
                                    }
                                }
                            });
                            mDialog.show();
                        }
                    });

                } else if (code == 404){
                    Toast.makeText(shouye_cuncha_partout_main.this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {
                    User_Servise.UserCodeMsgToPage(shouye_cuncha_partout_main.this,code,this);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }





}
