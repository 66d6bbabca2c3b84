/*
 * Shows one tea room's reservations and lets staff either start an order at once or open a new
 * reservation form. onCreate registers with EventBus, lets ARouter fill Tearoom_id and
 * Tearoom_name from the Intent, binds the views, reads the stored Token and asks Home_Servise for
 * the room's order list. Replies come back as JSONObject events on the main thread. Each
 * subscriber receives every JSONObject posted but acts only on the one whose code_name matches.
 * The list field is shared with the adapter, so it is only cleared and appended, and onRestart
 * reloads it when the user comes back from another screen.
 */
package com.example.moudle_shouye;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.TeaRoom_RecycleView_Adapter.TeaRommReservationFirstChooseAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.SignOutDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_chashiyuyue_firstchoose extends BaseActivity implements View.OnClickListener {

    private TextView tv_tearoomName,tv_orderNow,tv_reservation;
    private RecyclerView mRecyclerView;
    /**
     * The adapter receives this exact instance when it is constructed. The list must therefore be
     * changed in place and never reassigned, or the screen would stop showing new rows.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private TeaRommReservationFirstChooseAdapter mTeaRommReservationFirstChooseAdapter = new TeaRommReservationFirstChooseAdapter(shouye_chashiyuyue_firstchoose.this,list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(shouye_chashiyuyue_firstchoose.this);
    /**
     * Sent as the goods payload of the order-now request. Nothing in this class adds to it, so the
     * request carries an empty array.
     */
    private JSONArray goods = new JSONArray();

    /**
     * Left package-visible so the injector can assign it. It stays 0 if the Intent has no
     * Tearoom_id extra.
     */
    @Autowired(name = "Tearoom_id")
    int Tearoom_id;
    @Autowired(name = "Tearoom_name")
    String Tearoom_name;

    /**
     * Null when no token has been saved under "Token" in the "data" preferences.
     */
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_firstchoose);
        // Registration comes before the order-list request below, so its reply cannot be posted
        // while no subscriber is listening.
        EventBus.getDefault().register(this);
        // Must run before initView and the request, because both read the injected room name and
        // id.
        ARouter.getInstance().inject(this);

        initView();

        setTitle("房间服务");

        SharedPreferences sp = getSharedPreferences("data",MODE_PRIVATE);
        Token = sp.getString("Token",null);
        Home_Servise.TeaRoom_Order_List(shouye_chashiyuyue_firstchoose.this,Tearoom_id,Token);

    }

    private void initView() {

        tv_tearoomName = findViewById(R.id.tv_tearoomName);

        tv_orderNow = findViewById(R.id.tv_orderNow);
        tv_orderNow.setOnClickListener(this);
        tv_reservation = findViewById(R.id.tv_reservation);
        tv_reservation.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.rv_recycleView);
        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(mTeaRommReservationFirstChooseAdapter);

        tv_tearoomName.setText(Tearoom_name);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button first asks Common_Servise for an operating permission keyed by a string
        // resource, and does nothing here unless the result is 1.
        if (id == R.id.tv_orderNow) {
            if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title104)) == 1){
                SignOutDialog dialog = new SignOutDialog(this, R.style.CommonDialog);
                dialog.setTitle("提示");
                dialog.setMessage("立即点单后会开始计时，房间进入使用中状态");
                dialog.setCancel("取消", new SignOutDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                // Only confirming sends the order-now request, and its result arrives in
                // onTeaRoomOrderNow.
                dialog.setConfirm("确定", new SignOutDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        Home_Servise.TeaRoomOrderNow(shouye_chashiyuyue_firstchoose.this,Tearoom_id,goods);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else if (id == R.id.tv_reservation) {
            if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title103)) == 1){
                // Opens the reservation input route with the same room id and name this screen
                // received.
                ARouter.getInstance().build("/shouye/chashiyuyue/reservation/inputMsg")
                        .withInt("Tearoom_id",Tearoom_id)
                        .withString("Tearoom_name", Tearoom_name)
                        .navigation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The reply handler appends rows, so the old rows are dropped first. Without this, each
        // return to the screen would list every reservation again.
        list.clear();
        mTeaRommReservationFirstChooseAdapter.notifyDataSetChanged();
        Home_Servise.TeaRoom_Order_List(shouye_chashiyuyue_firstchoose.this,Tearoom_id,Token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_Order_List(JSONObject object){
        try {
            // Any JSONObject missing code_name or code throws JSONException, which the catch below
            // only logs.
            if(object.getString("code_name").equals("TeaRoom_Order_List")){
                int code = object.getInt("code");
                if(code == 1){
                    JSONObject data = object.getJSONObject("data");
                    // A reserve_status of 2 disables the order-now button and swaps in the other
                    // background. Any other value re-enables it, so the button follows each fresh
                    // reply.
                    if(data.getInt("reserve_status") == 2){
                        tv_orderNow.setClickable(false);
                        tv_orderNow.setBackgroundResource(R.drawable.huidi_zuoyouwan);
                    }else{
                        tv_orderNow.setClickable(true);
                        tv_orderNow.setBackgroundResource(R.drawable.landi_zuoyouwan);
                    }
                    JSONArray room_reserve = data.getJSONArray("room_reserve");
                    // Copies nine fields per reservation into a map. If any field is missing, the
                    // loop stops with a JSONException, the rows added so far remain in the list,
                    // and the adapter is not notified.
                    for(int i = 0;i < room_reserve.length();i++){
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("id",room_reserve.getJSONObject(i).getInt("id"));
                        map.put("room_id",room_reserve.getJSONObject(i).getInt("room_id"));
                        map.put("order_no",room_reserve.getJSONObject(i).getString("order_no"));
                        map.put("num",room_reserve.getJSONObject(i).getInt("num"));
                        map.put("person",room_reserve.getJSONObject(i).getString("person"));
                        map.put("phone",room_reserve.getJSONObject(i).getString("phone"));
                        map.put("reach_at",room_reserve.getJSONObject(i).getInt("reach_at"));
                        map.put("start_at",room_reserve.getJSONObject(i).getInt("start_at"));
                        map.put("status",room_reserve.getJSONObject(i).getInt("status"));
                        list.add(map);
                    }
                    mTeaRommReservationFirstChooseAdapter.notifyDataSetChanged();
                    // Set again on every successful reply. The listener reads the list at click
                    // time, so it sees the current rows.
                    mTeaRommReservationFirstChooseAdapter.setOnItemClickListener(new TeaRommReservationFirstChooseAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            // status is stored as an Integer and compared as text, so 0 becomes
                            // "0" and opens the bianji route. A status of 1 opens the is_start
                            // route, and any other status ignores the click.
                            if(String.valueOf(list.get(position).get("status")).equals("0")){
                                // The stored id and room_id values are turned back into ints by
                                // way of their string form before being passed as extras.
                                ARouter.getInstance().build("/shouye/chashiyuyue/reservation/bianji")
                                        .withInt("ReservationId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                                        .withInt("ReservationRoomId",Integer.parseInt(String.valueOf(list.get(position).get("room_id"))))
                                        .navigation();
                            }else if(String.valueOf(list.get(position).get("status")).equals("1")){
                                ARouter.getInstance().build("/shouye/chashiyuyue/reservation/is_start")
                                        .withInt("ReservationId",Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                                        .withInt("ReservationRoomId",Integer.parseInt(String.valueOf(list.get(position).get("room_id"))))
                                        .navigation();
                            }
                        }
                    });
                }else if(code == 0){
                    Toast.makeText(shouye_chashiyuyue_firstchoose.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(shouye_chashiyuyue_firstchoose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_firstchoose.this,code,shouye_chashiyuyue_firstchoose.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoomOrderNow(JSONObject object){
        try {
            // A successful order-now reply carries the new order's id in data. That id is opened
            // on the is_start route together with this room's id.
            if(object.getString("code_name").equals("TeaRoomOrderNow")){
                int code = object.getInt("code");
                if(code == 1){
                    JSONObject data = object.getJSONObject("data");
                    ARouter.getInstance().build("/shouye/chashiyuyue/reservation/is_start")
                            .withInt("ReservationId", data.getInt("id"))
                            .withInt("ReservationRoomId", Tearoom_id)
                            .navigation();

                }else if(code == 0){
                    Toast.makeText(shouye_chashiyuyue_firstchoose.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code == 404){
                    Toast.makeText(shouye_chashiyuyue_firstchoose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else{
                    User_Servise.UserCodeMsgToPage(shouye_chashiyuyue_firstchoose.this,code,shouye_chashiyuyue_firstchoose.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
