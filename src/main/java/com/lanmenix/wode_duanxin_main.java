/*
 * Shows the SMS send history as a paged list, with the review status of two signatures and the
 * remaining message count, and buttons that lead to other SMS screens. onCreate reads the stored
 * Token and sends two Wode_Servise requests. Their replies come back as JSONObject events on the
 * main thread, and each handler picks its own reply by "code_name". The replies fill MasterStatus,
 * SlaveStatus and smsNum, which then decide whether the new-SMS action and the template button
 * work and are passed on to later screens. pageNum and isLoading drive page-by-page loading for
 * scrolling and pull-to-refresh.
 */
package com.lanmenix;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.DuanXinAdapter.DuanXinMainAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_duanxin_main extends BaseActivity implements View.OnClickListener {
    private RelativeLayout bt_dataReview;
    private RelativeLayout bt_remainMSM;
    private RecyclerView mRecyclerView;
    private TextView tv_masterStatus,tv_slaveStatus,tv_SMSNum,tv_notice;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Row maps built from the history reply, with the keys id, title, created_at, total, content,
     * fail, success, failNum and sucessNum (spelled as it stands). The adapter was built with this
     * same instance, so it is cleared and filled in place and never replaced.
     */
    private ArrayList<HashMap<String,Object>> list = new ArrayList();
    private DuanXinMainAdapter mDuanXinMainAdapter = new DuanXinMainAdapter(this,list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    /**
     * Set when the scroll listener asks for the next page, and cleared when an
     * SMS_SendHistory_List reply arrives or on restart, so further scroll events don't send the
     * same page request again.
     */
    private boolean isLoading;
    private RelativeLayout bt_templete;
    private String Token;
    /**
     * One-based page index, sent with a fixed page size of 10. Refresh and restart reset it to 1.
     */
    private int pageNum = 1;
    /**
     * The statuses use 0 for in review, 1 for approved and 2 for failed, as the labels set in
     * onSMS_Signature_Get show. All three fields stay 0 until their replies arrive.
     */
    private int MasterStatus,SlaveStatus,smsNum;
    /**
     * Failure entries handed to the detail screen when a row is tapped. Only onRestart empties it.
     */
    private ArrayList<String> fail = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_main);
        EventBus.getDefault().register(this);
        setTitle("短信列表");
        isShowRightView("新建短信",true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // The new-SMS action needs at least one approved signature and a positive balance.
                // For example, MasterStatus 0, SlaveStatus 1 and smsNum 5 open the new-SMS screen;
                // the same statuses with smsNum 0 show the recharge toast. A negative smsNum
                // matches no branch and nothing happens.
                if(MasterStatus != 1 && SlaveStatus != 1){
                    ShowToast("系统签名和营销签名均未审核通过不可新建短信，请耐心等待");
                }else if(smsNum ==0){
                    ShowToast("短信余额为0条，不可新建短信请充值");
                }else if(smsNum>0) {
                    ARouter.getInstance().build("/wode/duanxin/newsms").withInt("MasterStatus",MasterStatus).withInt("SlaveStatus",SlaveStatus).navigation();
                }
            }
        });
        // Token is null if nothing was stored under "Token" in the "data" preferences, and it is
        // passed as is to every request.
        SharedPreferences sp_auth = getSharedPreferences("data",MODE_PRIVATE);
        Token = sp_auth.getString("Token",null);
        // Both calls only start requests. The results arrive through the @Subscribe handlers
        // below, and the first history request asks for page 1 with 10 rows.
        Wode_Servise.SMS_Signature_Get(this,Token);
        Wode_Servise.SMS_SendHistory_List(this,pageNum,10,Token);
        initView();
    }

    private void initView() {
        bt_dataReview = (RelativeLayout) findViewById(R.id.bt_dataReview);
        bt_dataReview.setOnClickListener (this);
        bt_remainMSM = (RelativeLayout) findViewById(R.id.bt_remainMSM);
        bt_remainMSM.setOnClickListener (this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        bt_templete = (RelativeLayout) findViewById(R.id.bt_templete);
        bt_templete .setOnClickListener (this);
        tv_masterStatus = (TextView) findViewById(R.id.tv_masterStatus);
        tv_slaveStatus = (TextView) findViewById(R.id.tv_slaveStatus);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        tv_SMSNum = (TextView) findViewById(R.id.tv_SMSNum);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(mDuanXinMainAdapter);
        // Posted so the spinner starts once the view is laid out. It stays on until a history
        // reply with code 1 turns it off.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
                    public void run() {
                mSwipeRefreshLayout.setRefreshing(true);//显示刷新动画
       }
            });
         //刷新监听事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops all rows, tells the adapter, and reloads from page 1.
                // isLoading is left unchanged here.
                list.clear();
                mDuanXinMainAdapter.notifyDataSetChanged();
                pageNum = 1;
                Wode_Servise.SMS_SendHistory_List(wode_duanxin_main.this,pageNum,10,Token);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //上拉加载更多的地方
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //LayoutManager的findLastVisibleItemPosition表示当前屏幕所显示的最后一个item的position
                //如果这个值+1是否等于adapter中条目的数量，说明滑动到了最后

                if (LayoutManager.findLastVisibleItemPosition() + 1 == mDuanXinMainAdapter.getItemCount()) {

                    //swipeRefreshLayout.isRefreshing()判断下拉刷新动画是否在显示的过程中
                    //如果下拉刷新动画正在显示，则不加载下一页（return）
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mDuanXinMainAdapter.notifyItemRemoved( mDuanXinMainAdapter.getItemCount());
                        return;
                    }
                    // Bottom reached with no refresh running. For example, with 20 rows loaded,
                    // last visible position 19 + 1 equals 20, so pageNum goes from 2 to 3 and page
                    // 3 is requested. isLoading stays true until the reply, which blocks repeat
                    // requests from further scroll events.
                    if (!isLoading) {
                        isLoading = true;
                        pageNum = pageNum + 1;
                        Wode_Servise.SMS_SendHistory_List(wode_duanxin_main.this,pageNum,10,Token);
                    }
                }
            }
        });

        mDuanXinMainAdapter.setOnItemClickListener(new DuanXinMainAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                try {
                    // The row keeps "fail" as JSON text, so it is parsed again here, and its
                    // entries are inserted into fail starting at index 0. If parsing throws, the
                    // stack trace is printed and navigation below still runs with whatever fail
                    // holds.
                    JSONArray jsonArray = new JSONArray(String.valueOf(list.get(i).get("fail")));
                    for (int j= 0;j<jsonArray.length();j++){
                        fail.add(j, jsonArray.getString(j));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // id and failNum were stored as ints; String.valueOf followed by Integer.parseInt
                // turns them back into ints for the extras.
                ARouter.getInstance().build("/wode/duanxin/main/msg")
                        .withInt("SMSId",Integer.parseInt(String.valueOf(list.get(i).get("id"))))
                        .withString("content",String.valueOf(list.get(i).get("content")))
                        .withInt("failNum",Integer.parseInt(String.valueOf(list.get(i).get("failNum"))))
                        .withInt("smsNum",smsNum)
                        .withStringArrayList("fail",fail)
                        .navigation();
            }
        });
    }

    @Override
    public void onClick(View v) {
            // The review and recharge buttons first ask Common_Servise.GetOperatingAuth about the
            // permission named by a string resource, and they navigate only when it returns 1.
            int id = v.getId();
            if (id == R.id.bt_dataReview) {
                    if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title128)) == 1){
                        ARouter.getInstance().build("/wode/duanxin/kaitong/edit").navigation();
                    }
            } else if (id == R.id.bt_remainMSM) {
                    if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title130)) == 1){
                        ARouter.getInstance().build("/wode/duanxin/recharge/main").withInt("smsNum",smsNum).navigation();
                    }
            } else if (id == R.id.bt_templete) {
                    // With both signatures approved, the template screen opens directly. With
                    // exactly one approved, a toast names the feature that can't be used and the
                    // screen still opens. With neither approved, only a toast appears. The single
                    // & evaluates both comparisons but gives the same result as &&.
                    boolean status = MasterStatus == 1 & SlaveStatus == 1;
                    if(status){
                        ARouter.getInstance().build("/wode/duanxin/newsms/templete/main").withInt("MasterStatus",MasterStatus).withInt("SlaveStatus",SlaveStatus).navigation();
                    }else {
                        if(MasterStatus !=1){
                            if(SlaveStatus !=1){
                                ShowToast("两项签名均未通过审核，无法进入模板");
                            }else {
                                ShowToast("系统签名未通过审核，验证短信功能无法使用");
                                ARouter.getInstance().build("/wode/duanxin/newsms/templete/main").withInt("MasterStatus",MasterStatus).withInt("SlaveStatus",SlaveStatus).navigation();
                            }
                        }else {
                            if(SlaveStatus !=1){
                                ShowToast("营销签名未通过审核，群发短信功能无法使用");
                                ARouter.getInstance().build("/wode/duanxin/newsms/templete/main").withInt("MasterStatus",MasterStatus).withInt("SlaveStatus",SlaveStatus).navigation();
                            }else {
                                ARouter.getInstance().build("/wode/duanxin/newsms/templete/main").withInt("MasterStatus",MasterStatus).withInt("SlaveStatus",SlaveStatus).navigation();

                            }
                        }
                    }
            }
    }

    @Override
    protected void onStop() {
        // Unregistering here and registering again in onRestart stops replies from being handled
        // while the screen is stopped; a reply posted in that window doesn't reach this screen.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Registration comes back before the reload request, so its reply can be received. Restart
        // resets the rows, paging and failure list and asks for page 1 again; it doesn't request
        // the signature status again.
        EventBus.getDefault().register(this);
        super.onRestart();
        list.clear();
        mDuanXinMainAdapter.notifyDataSetChanged();
        pageNum = 1;
        isLoading = false;
        fail.clear();
        Wode_Servise.SMS_SendHistory_List(this,pageNum,10,Token);
    }

    /**
     * 签   名：SMS_Signature_Get
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_Signature_Get(JSONObject Message) {
        // Every Wode_Servise reply is posted as a JSONObject, so the handler first checks
        // code_name and ignores replies meant for other requests. Code 1 is success, code 0 means
        // no signature has been applied for and opens the application screen, 404 closes the
        // screen, and any other code goes to User_Servise.UserCodeMsgToPage.
        String name = "";
        int code = -1;
        try {
            name = Message.getString("code_name");
            if (name.equals("SMS_Signature_Get")) {
                code = Message.getInt("code");
                if (code == 1) {
                    JSONObject data = Message.getJSONObject("data");
                    MasterStatus = data.getInt("status_master");
                    SlaveStatus = data.getInt("status_slave");
                    // Values other than 0, 1 or 2 leave a label as it is, and a failed status
                    // turns its text red. Only when both statuses are 1 is the template button
                    // made clickable and the new-SMS action shown again.
                    if (data.getInt("status_master") == 0){
                        tv_masterStatus.setText("审核中");
                    }else if (data.getInt("status_master") == 1){
                        tv_masterStatus.setText("已通过");
                    }else if (data.getInt("status_master") == 2){
                        tv_masterStatus.setText("审核失败");
                        tv_masterStatus.setTextColor(Color.parseColor("#DE1919"));
                    }
                    if (data.getInt("status_slave") == 0){
                        tv_slaveStatus.setText("审核中");
                    }else if (data.getInt("status_slave") == 1){
                        tv_slaveStatus.setText("已通过");
                        if (data.getInt("status_master") == 1){
                            bt_templete.setClickable(true);
                            isShowRightView("新建短信",true);
                        }
                    }else if (data.getInt("status_slave") == 2){
                        tv_slaveStatus.setText("审核失败");
                        tv_slaveStatus.setTextColor(Color.parseColor("#DE1919"));
                    }
                }  else if(code == 0){
                    Toast.makeText(wode_duanxin_main.this, "尚未申请签名，请先申请", Toast.LENGTH_SHORT).show();
                    ARouter.getInstance().build("/wode/duanxin/kaitong").navigation();
                    finish();
                } else if (code == 404) {
                    Toast.makeText(wode_duanxin_main.this, "网络未连接", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_duanxin_main.this, code, wode_duanxin_main.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 短信列表：SMS_SendHistory_List
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_SendHistory_List(JSONObject Message) {
        // Picks its reply by code_name in the same way as the signature handler. Code 0 shows the
        // server's "msg" and closes the screen.
        String name = "";
        int code = -1;
        try {
            name = Message.getString("code_name");
            if (name.equals("SMS_SendHistory_List")) {
                // Cleared before the code is checked, so a failed page still lets scrolling
                // request pages again.
                isLoading = false;
                code = Message.getInt("code");
                if (code == 1) {
                    // "count" is both shown and kept as smsNum, which gates the new-SMS action and
                    // is passed to the recharge and detail screens.
                    tv_SMSNum.setText(Message.getInt("count")+"条");
                    smsNum = Message.getInt("count");
                    JSONArray data = Message.getJSONArray("data");
                    for (int i = 0;i<data.length();i++){
                            HashMap<String,Object> map = new HashMap<>();
                            map.put("id",data.getJSONObject(i).getInt("id"));
                            map.put("title",data.getJSONObject(i).getString("title"));
                            map.put("created_at",data.getJSONObject(i).getInt("created_at"));
                            map.put("total",data.getJSONObject(i).getInt("total"));
                            map.put("content",data.getJSONObject(i).getString("content"));
                            // "fail" and "success" are read as any value, turned into text, and
                            // parsed only to count their entries; the raw text is kept for the tap
                            // handler. For example, fail ["a","b"] and success [] give failNum 2
                            // and sucessNum 0. A record missing a field throws, which ends the
                            // loop; rows already added stay in list, but the notify and spinner
                            // reset below are skipped.
                            JSONArray jsonArray = new JSONArray(String.valueOf(data.getJSONObject(i).get("fail")));
                            JSONArray jsonArray1 = new JSONArray(String.valueOf(data.getJSONObject(i).get("success")));
                            map.put("fail",String.valueOf(data.getJSONObject(i).get("fail")));
                            map.put("success",String.valueOf(data.getJSONObject(i).get("success")));
                            map.put("failNum",jsonArray.length());
                            map.put("sucessNum",jsonArray1.length());
                        list.add(map);
                    }
                    // Rows are appended, so earlier pages stay in the list. Only refresh and
                    // restart clear it before page 1.
                    mDuanXinMainAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                }  else if(code == 0){
                    Toast.makeText(wode_duanxin_main.this, Message.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 404) {
                    Toast.makeText(wode_duanxin_main.this, "网络未连接", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_duanxin_main.this, code, wode_duanxin_main.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
