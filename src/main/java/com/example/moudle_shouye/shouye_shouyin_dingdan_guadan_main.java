/*
 * Shows a paged, pull-to-refresh list of checkout orders. It asks Home_Servise.CheckOut_Order_List
 * for ten orders at a time. Replies come back as JSONObject events on the main thread through
 * EventBus and are appended to the shared list that the adapter draws. Pull-to-refresh and
 * onRestart clear the list and start again at page 1. Load-more moves pageNum forward, and a
 * failed reply moves it back. Orders older than 24 hours are cancelled on the server instead of
 * shown, and the cancel and delete buttons send a cancel request and drop the row at once.
 */
package com.example.moudle_shouye;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.OrderListAdapter;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.ShouYinGuaDanList;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_shouyin_dingdan_guadan_main extends BaseActivity implements View.OnClickListener {


    private RelativeLayout re_top_re1;

    /**
     * Login token read from the "data" preferences in onCreate; it is null when nothing is stored,
     * and it is passed unchanged to every cancel request.
     */
    private String Token;

    private  RecyclerView mRecyclerView;//声明
    /**
     * One map per order, owned by this activity and given to the adapter when the adapter is
     * built, so edits appear only after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();//存放数据
    private ShouYinGuaDanList mShouYinGuaDanListAdapter = new ShouYinGuaDanList(this, list);//适配器
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);

    private RefreshLayout refreshLayout;
    /**
     * Last page requested: it starts at 1, is raised before each load-more request, and is lowered
     * again by onCheckOut_Order_List when that request fails.
     */
    private int pageNum = 1;
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_dingdan_guadan_main);
        // Registration comes before the first request below so that its reply event can reach
        // onCheckOut_Order_List; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setTitle("挂单");

        //todo --- 获取挂单数据
        SharedPreferences TokenSharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = TokenSharedPreferences.getString("Token",null);
        // Requests page 1 with ten per page; every later list request in this class passes the
        // same last three arguments.
        Home_Servise.CheckOut_Order_List(this,
                1,
                10,
                3,
                "");//todo 数据加载

        initView();
    }


    private void initView() {

        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setAdapter(mShouYinGuaDanListAdapter);
        mRecyclerView.setLayoutManager(LayoutManager);

        // ----下拉刷新和上拉加载 ------
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(mShouYinGuaDanListAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));                           //设置 Header 为经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));                           //设置 Footer 为经典样式
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request makes the first page replace the old rows, since the
                // reply handler only appends.
                list.clear();
                mShouYinGuaDanListAdapter.notifyDataSetChanged();

                // todo 下拉刷新 --- 从第一页重新获取挂单数据
                pageNum = 1;
                Home_Servise.CheckOut_Order_List(shouye_shouyin_dingdan_guadan_main.this,
                        pageNum,
                        10,
                        3,
                        "");

                // Closes the header animation after a fixed 2000 ms, whether or not the reply has
                // arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page moves forward before the request, and a failed reply rolls it back.
                // Example: pageNum 2 becomes 3, the request fails, it drops back to 2, and the
                // next pull asks for page 3 again.
                pageNum = pageNum + 1;

                // todo  上拉加载更多数据，注意页码，继续获取挂单数据 ---  24小时后的挂单需要顺带取消挂单
                Home_Servise.CheckOut_Order_List(shouye_shouyin_dingdan_guadan_main.this,
                        pageNum,
                        10,
                        3,
                        "");

                refreshlayout.finishLoadMore(2000);
            }
        });


        //---------------------  点击事件 ---------------------

        mShouYinGuaDanListAdapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The id is stored as an Integer, so String.valueOf followed by parseInt turns it
                // back into an int for the route extra.
                ARouter.getInstance().build("/shouye/shouyin/dingdan/msg").
                        withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("id")))).
                        navigation();
            }
        });

        // The row is removed before any reply arrives; the reply handler only shows a toast, and
        // the rows are rebuilt from the server on the next refresh or restart.
        mShouYinGuaDanListAdapter.setOnItemQuXiaoDingDanListener(new OrderListAdapter.OnItemQuXiaoDingDanListener() {
            @Override
            public void onQuXiaoDingDanClick(int position) {

                // todo 取消挂单
                Home_Servise.CheckOut_Order_Cancle(shouye_shouyin_dingdan_guadan_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id"))),Token);

                // todo 页面删除挂单信息
                list.remove(position);
                mShouYinGuaDanListAdapter.notifyDataSetChanged();
            }
        });

        mShouYinGuaDanListAdapter.setOnItemQuDanListener(new OrderListAdapter.OnItemQuDanListener() {
            @Override
            public void onQuDanClick(int position) {

                // Opens the checkout screen for this order with its order number, its id and a
                // WhereCome value of "qudan".
                ARouter.getInstance().build("/shouye/shouyin/main")
                        .withString("order_no", String.valueOf(list.get(position).get("order_no"))).
                        withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("id")))).
                        withString("WhereCome","qudan").
                        navigation();
            }
        });

        // Sends the same CheckOut_Order_Cancle request as the cancel button, for the row's id, and
        // removes the row locally in the same way.
        mShouYinGuaDanListAdapter.setOnItemDeleteListener(new ShouYinGuaDanList.OnItemDeleteListener() {
            @Override
            public void onDeleteClick(int position) {

                // todo 删除挂单
                Home_Servise.CheckOut_Order_Cancle(shouye_shouyin_dingdan_guadan_main.this, Integer.parseInt(String.valueOf(list.get(position).get("id"))),Token);

                // todo 页面删除挂单信息
                list.remove(position);
                mShouYinGuaDanListAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen clears the rows and reloads from page 1, so orders resumed or
        // changed elsewhere are shown in their current state.
        list.clear();
        mShouYinGuaDanListAdapter.notifyDataSetChanged();
        pageNum = 1;
        Home_Servise.CheckOut_Order_List(this,
                pageNum,
                10,
                3,
                "");
    }


    //TODO ---------------------- 挂单数据获取 ---------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOut_Order_List(JSONObject event) {
        try {
            // EventBus delivers every posted JSONObject to each JSONObject subscriber, so
            // code_name decides whether this handler acts.
            String code_name = event.getString("code_name");//方法名称
            if (code_name.equals("CheckOut_Order_List")) {
                int code = event.getInt("code");//得到状态码
                // Any failed reply after the first page undoes the page advance made in
                // onLoadMore; page 1 is never lowered.
                if (code != 1 && pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                if (code == 1) {//成功
                    JSONArray data = event.getJSONArray("data");//得到返回数据
                    // Rows are appended, so load-more pages build up; only refresh and onRestart
                    // empty the list.
                    for (int i = 0; i < data.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();

                        map.put("id" ,  data.getJSONObject(i).getInt("id"));//挂单id
                        map.put("order_no", data.getJSONObject(i).getString("order_no"));//订单号
                        map.put("customer_name", data.getJSONObject(i).getString("customer_name"));//会员名称
                        map.put("customer_cate", data.getJSONObject(i).getInt("customer_cate"));//会员类型
                        map.put("image", data.getJSONObject(i).getString("image"));//会员图像
                        map.put("total",  data.getJSONObject(i).getInt("total"));//总额度
                        map.put("created_at",  data.getJSONObject(i).getInt("created_at"));//创建时间，单位秒

                        int currentTime = data.getJSONObject(i).getInt("created_at");// 挂单创建时间，单位秒
                        // Seconds left in a 24-hour window. Example: created 90000 s ago gives
                        // 86400 − 90000 = −3600, so the order is cancelled; created 3600 s ago
                        // gives 82800, so it is listed.
                        Long getOverTime =86400L-(System.currentTimeMillis()/1000 - currentTime);//用86400秒-(现在的秒钟-当时的秒钟)，得到 ，剩余时间的秒钟
                        // Expired orders are never added to the list. Each one sends its own
                        // cancel request, and each reply shows its own toast.
                        if (getOverTime<=0){//挂单时间已经超过24小时
                            // todo 取消挂单
                            Home_Servise.CheckOut_Order_Cancle(shouye_shouyin_dingdan_guadan_main.this, data.getJSONObject(i).getInt("id"),Token);
                        }else {
                            list.add(map);
                        }
                    }
                    mShouYinGuaDanListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    String msg = event.getString("msg");//返回错误原因
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Any code other than 1, 0 and 404 is handed to
                    // User_Servise.UserCodeMsgToPage.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //TODO ---------------------- 挂单取消 ---------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOut_Order_Cancle(JSONObject event) {
        try {
            String code_name = event.getString("code_name");//方法名称
            // Replies here come from the cancel button, the delete button and the automatic expiry
            // alike; each reply only shows one toast and never touches the list.
            if (code_name.equals("CheckOut_Order_Cancle")) {
                int code = event.getInt("code");//得到状态码
                if (code == 1) {//成功
                    Toast.makeText(this, "取消订单成功", Toast.LENGTH_SHORT).show();
                } else if (code == 0) {
                    Toast.makeText(this, "取消订单失败", Toast.LENGTH_SHORT).show();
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
