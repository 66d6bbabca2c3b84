/*
 * Lists a customer's delivery addresses and sends the chosen one back over EventBus. customer_id
 * arrives as an ARouter route extra, is injected in onCreate, and is used for the list request and
 * for the add and edit screens. List and delete replies come back as JSONObject events, filtered
 * by code_name, and list replies rebuild the rows with default addresses first. Tapping a row
 * posts that address and finishes the screen. Deleting asks for confirmation, then sends the
 * request and drops the row, and onRestart reloads so that additions and edits appear.
 */
package com.example.moudle_shouye;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.ShouYinKuaiDiAddressAdapter;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.ShouYinKuaiDiAddressRecycleView;
import com.example.moudle_shouye.tools.CustomDialog;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/shouye/shouyin/jiesuan/kuaidi/dizhi")
public class shouye_shouyin_jiesuan_kuaidi_dizhi extends BaseActivity implements View.OnClickListener {


    /**
     * Filled from the route extra by ARouter injection in onCreate; it stays 0 when the extra is
     * missing.
     */
    @Autowired
    int customer_id = 0;

    private String Token;

    private ShouYinKuaiDiAddressRecycleView mShouYinKuaiDiAddressRecycleView;//声明
    /**
     * Row maps owned by this activity and shared with the adapter; the rows redraw only after
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();//存放数据
    private ShouYinKuaiDiAddressAdapter mShouYinKuaiDiAddressAdapter = new ShouYinKuaiDiAddressAdapter(this, list);//适配器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_jiesuan_kuaidi_dizhi);
        // initView can run before injection because its listeners read customer_id only when
        // clicked, and by then onCreate has finished.
        initView();
        //在onCreate()中进行注册
        EventBus.getDefault().register(this);

        // Must run before the list request below, or customer_id would still be 0 when the request
        // is sent.
        ARouter.getInstance().inject(this);

        setTitle("我的地址");
        isShowRightView("新增地址", true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // The add screen gets the same customer id, and onRestart reloads the list when
                // the user comes back.
                ARouter.getInstance().build("/shouye/shouyin/jiesuan/kuaidi/dizhi/add")
                        .withInt("customer_id",  customer_id).navigation();
            }
        });


        //获取Token
        SharedPreferences TokenSharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Token for delete requests; it is null when the "data" preferences hold no "Token".
        Token = TokenSharedPreferences.getString("Token",null);
        //根据会员id得到快递地址列表
        Home_Servise.Delivery_Address_List(this,customer_id);
    }

    private void initView() {
        mShouYinKuaiDiAddressRecycleView = (ShouYinKuaiDiAddressRecycleView) findViewById(R.id.recycleview);
        mShouYinKuaiDiAddressRecycleView.setAdapter(mShouYinKuaiDiAddressAdapter);
        mShouYinKuaiDiAddressRecycleView.setLayoutManager(new LinearLayoutManager(this));

        mShouYinKuaiDiAddressRecycleView.setOnListItemClickListener(new ShouYinKuaiDiAddressRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {
            }
        });

        // Posts the tapped row's city, address, contact and phone with WhereCome set to this class
        // name, then closes. The object has no code_name, so this activity's own subscribers throw
        // JSONException on it and only print the trace.
        mShouYinKuaiDiAddressRecycleView.setOnListItemClickListener(new ShouYinKuaiDiAddressRecycleView.OnListItemClickListener() {
            @Override
            public void onListItemClick(int position) {

                // todo 准备好点击后，将地址信息上传到 Eventbus 传过去
                JSONObject obj2 = new JSONObject();
                try {
                    obj2.put("deliveryCity", String.valueOf(list.get(position).get("city")));             //城市
                    obj2.put("deliveryAddress",  String.valueOf(list.get(position).get("address")));      //  地址
                    obj2.put("deliveryName",  String.valueOf(list.get(position).get("name")));            //  联系人
                    obj2.put("deliveryMobile",  String.valueOf(list.get(position).get("mobile")));        //  电话
                    obj2.put("WhereCome",  "shouye_shouyin_jiesuan_kuaidi_dizhi");        //  固定键
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                EventBus.getDefault().post(obj2);//在需要通信的地方，发送消息
                finish();
            }
        });


        mShouYinKuaiDiAddressRecycleView.setOnItemDeleteListener(new ShouYinKuaiDiAddressRecycleView.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {

                //Dialog
                CustomDialog dialog = new CustomDialog(shouye_shouyin_jiesuan_kuaidi_dizhi.this);
                dialog.setTitle("删除确认");
                dialog.setMessage("确定要删除该收货地址？");
                dialog.setCancel("取消", new CustomDialog.IOnCancelListener() {
                    @Override
                    public void onCancel(CustomDialog dialog) {
                    }
                });
                dialog.setConfirm("确定", new CustomDialog.IOnConfirmListener() {
                    @Override
                    public void onConfirm(CustomDialog confirmDialog) {
                        //调用service层删除快递地址
                        Home_Servise.Delivery_Address_Delete(shouye_shouyin_jiesuan_kuaidi_dizhi.this,Integer.parseInt(String.valueOf(list.get(i).get("id"))),Token);


                        //从该id页面删除快递地址
                        list.remove(i);
                        mShouYinKuaiDiAddressAdapter.notifyDataSetChanged();

                    }
                });
                dialog.show();
            }
        });


        mShouYinKuaiDiAddressAdapter.setOnItemChangeListener(new ShouYinKuaiDiAddressAdapter.OnItemChangeListener() {
            @Override
            public void onChangeClick(int position) {
                // The edit screen gets the customer id and the row's address id, converted back to
                // int from the Integer stored in the map.
                ARouter.getInstance().build("/shouye/shouyin/jiesuan/kuaidi/dizhi/xiugai").
                        withInt("customer_id",  customer_id).
                        withInt("addressid",Integer.parseInt(String.valueOf(list.get(position).get("id"))) ).
                        navigation();
            }
        });


    }


    @Override
    public void onClick(View view) {

    }

    //要记得在onDestroy()中进行解绑
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing here hides old addresses while the reload is pending; a successful list reply
        // clears the list again before filling it.
        list.clear();
        mShouYinKuaiDiAddressAdapter.notifyDataSetChanged();

        //todo 再刷新获取快递列表
        Home_Servise.Delivery_Address_List(this,customer_id);
    }



    //TODO ---------------------- 快递地址列表获取 ---------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelivery_Address_List(JSONObject event) {
        try {
            String code_name = event.getString("code_name");//方法名称
            // Every posted JSONObject reaches this handler, so only replies named
            // Delivery_Address_List are processed.
            if (code_name.equals("Delivery_Address_List")) {
                int code = event.getInt("code");//得到状态码
                if (code == 1) {//成功
                    // Clearing makes each successful reply replace the rows instead of adding to
                    // them.
                    list.clear();

                    JSONArray data = event.getJSONArray("data");//得到返回数据

                    //第一次遍历，将默认地址放到列表第一位
                    for (int i = 0; i < data.length(); i++) {
                        if (data.getJSONObject(i).getInt("is_default") == 1){//找到默认地址放在第一位
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", data.getJSONObject(i).getInt("id"));
                            map.put("customer_id", data.getJSONObject(i).getInt("customer_id"));
                            map.put("city", data.getJSONObject(i).getString("city"));
                            map.put("address", data.getJSONObject(i).getString("address"));
                            map.put("name", data.getJSONObject(i).getString("name"));
                            map.put("mobile", data.getJSONObject(i).getString("mobile"));
                            map.put("is_default", data.getJSONObject(i).getInt("is_default"));
                            list.add(map);
                        }
                    }
                    //第二次遍历，除了默认地址
                    for (int i = 0; i < data.length(); i++) {
                        if (data.getJSONObject(i).getInt("is_default") != 1){//非默认地址依次放在后面
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", data.getJSONObject(i).getInt("id"));
                            map.put("customer_id", data.getJSONObject(i).getInt("customer_id"));
                            map.put("city", data.getJSONObject(i).getString("city"));
                            map.put("address", data.getJSONObject(i).getString("address"));
                            map.put("name", data.getJSONObject(i).getString("name"));
                            map.put("mobile", data.getJSONObject(i).getString("mobile"));
                            map.put("is_default", data.getJSONObject(i).getInt("is_default"));
                            list.add(map);
                        }
                    }


                    mShouYinKuaiDiAddressAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    String msg = event.getString("msg");//返回错误原因
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //TODO ---------------------- 快递地址删除 ---------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelivery_Address_Delete(JSONObject event) {
        try {
            String code_name = event.getString("code_name");//方法名称
            // Reply to the request sent from the confirm button; the row has already been removed,
            // so only a toast follows.
            if (code_name.equals("Delivery_Address_Delete")) {
                int code = event.getInt("code");//得到状态码
                if (code == 1) {//成功
                    Toast.makeText(this, "删除地址成功", Toast.LENGTH_SHORT).show();
                } else if (code == 0) {
                    String msg = event.getString("msg");//返回错误原因
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
