/*
 * Shows a paged, searchable list of tea room reservation orders filtered by a status tab, and
 * sends each row to an edit, in-progress, detail or repayment screen. Every reload follows one
 * pattern: clear the shared list, notify the adapter, reset pageNum to 1, then call
 * Home_Servise.TeaRoom_AllOrder_List with the current status, the trimmed search text, a page size
 * of 10 and the stored token. Rows are added only in onTeaRoom_AllOrder_List. That EventBus
 * subscriber takes JSONObject messages tagged TeaRoom_AllOrder_List and appends each returned
 * order, so load-more pages build up. The status field is the single filter value: 1001 means all
 * orders, and 0 to 4 each pick one tab.
 */
package com.example.moudle_shouye;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.TeaRoom_RecycleView_Adapter.TeaRoomAllOrderList;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_chashiyuyue_orderlist extends BaseActivity implements View.OnClickListener {

    private TextView tv_sousuo;
    private EditText et_search;

    private RelativeLayout bt_fanhui;
    private RelativeLayout latout_top;
    private RelativeLayout bt_allOrderList;
    private RelativeLayout bt_ToStartOrderList;
    private RelativeLayout bt_ProcessingOrderList;
    private RelativeLayout bt_CompleteOrderList;
    private RelativeLayout bt_CancelOrderList;
    private RelativeLayout bt_debt;

    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;

    //状态
    @Autowired
    int status = 1001;

    /**
     * Login token read from the "data" SharedPreferences in onCreate. It is null if none was
     * saved, and it is passed unchanged with every list request.
     */
    private String Token;
    /**
     * Backing rows for the adapter, one map per order keyed by the JSON field names. The adapter
     * below is built over this same instance, so the screen updates only when this list is cleared
     * or added to and notifyDataSetChanged is then called.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private TeaRoomAllOrderList mTeaRoomAllOrderList = new TeaRoomAllOrderList(this, list);

    /**
     * One-based page index for the next request. It is reset to 1 on every reload and goes up by
     * one on each load-more.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_chashiyuyue_orderlist);
        EventBus.getDefault().register(this);
        // Injection runs before OnBtFalse(status) below, so a status passed through the router
        // replaces the 1001 default and decides the first tab and query.
        ARouter.getInstance().inject(this);
        initView();
        isShowTitleLayout(false);
        // The token must be read before OnBtFalse, because that call sends the first request using
        // Token.
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        Token = pref.getString("Token", null);

        // Selects the tab for the starting status and loads its first page.
        OnBtFalse(status);
    }


    /**
     * 初始化
     */
    private void initView() {

        bt_fanhui = findViewById(R.id.bt_fanhui);
        bt_fanhui.setOnClickListener(this);

        latout_top = findViewById(R.id.latout_top);

        bt_allOrderList = findViewById(R.id.bt_allOrderList);
        bt_allOrderList.setOnClickListener(this);
        bt_ToStartOrderList = findViewById(R.id.bt_ToStartOrderList);
        bt_ToStartOrderList.setOnClickListener(this);
        bt_ProcessingOrderList = findViewById(R.id.bt_ProcessingOrderList);
        bt_ProcessingOrderList.setOnClickListener(this);
        bt_CompleteOrderList = findViewById(R.id.bt_CompleteOrderList);
        bt_CompleteOrderList.setOnClickListener(this);
        bt_CancelOrderList = findViewById(R.id.bt_CancelOrderList);
        bt_CancelOrderList.setOnClickListener(this);

        bt_debt = findViewById(R.id.bt_debt);
        bt_debt.setOnClickListener(this);

        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        et_search = findViewById(R.id.et_search);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);

        RelativeLayout.LayoutParams lp = null;
        // Moves the top bar down by the status bar height and in by 30 px from the right. The cast
        // requires latout_top to sit inside a RelativeLayout parent.
        lp = (RelativeLayout.LayoutParams) latout_top.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(), 30, 0);
        latout_top.setLayoutParams(lp);


        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));// 设置刷新的头部为经典样式
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down drops all rows and requests page 1 again. finishRefresh(1000) closes the
        // header after one second, because the results arrive later through the subscriber.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {// 下拉刷新
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                list.clear();
                mTeaRoomAllOrderList.notifyDataSetChanged();
                pageNum = 1;
                Home_Servise.TeaRoom_AllOrder_List(shouye_chashiyuyue_orderlist.this, status,
                        et_search.getText().toString().trim(), pageNum, 10, Token);
                refreshlayout.finishRefresh(1000);
            }
        });
        //上拉加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {// 加载更多
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                // The page number goes up before the request, so the first load-more asks for page
                // 2. Rows are appended because list is not cleared here.
                pageNum = pageNum + 1;
                Home_Servise.TeaRoom_AllOrder_List(shouye_chashiyuyue_orderlist.this, status,
                        et_search.getText().toString().trim(), pageNum, 10, Token);
                refreshlayout.finishLoadMore(1000);
            }
        });
        //列表点击事件
        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {//adapterPosition行数position的下标
                // Status is stored as an Integer, so String.valueOf turns 0 into "0" for these
                // checks. Status 0 opens the edit screen with the id and room id as ints, and 1
                // opens the started-reservation screen with the same ints. Both 2 and 3 open the
                // order detail screen with the id as a string. Any other status does nothing on
                // click.
                if (String.valueOf(list.get(adapterPosition).get("status")).equals("0")) {//0待开始
                    ARouter.getInstance().build("/shouye/chashiyuyue/reservation/bianji")
                            .withInt("ReservationId",
                                    Integer.parseInt(String.valueOf(list.get(adapterPosition).get("id"))))
                            .withInt("ReservationRoomId",
                                    Integer.parseInt(String.valueOf(list.get(adapterPosition).get("room_id"))))
                            .navigation();
                } else if (String.valueOf(list.get(adapterPosition).get("status")).equals("1")) {//1未完成（进行中）
                    ARouter.getInstance().build("/shouye/chashiyuyue/reservation/is_start")
                            .withInt("ReservationId",
                                    Integer.parseInt(String.valueOf(list.get(adapterPosition).get("id"))))
                            .withInt("ReservationRoomId",
                                    Integer.parseInt(String.valueOf(list.get(adapterPosition).get("room_id")))).navigation();
                } else if (String.valueOf(list.get(adapterPosition).get("status")).equals("2")) {
                    ARouter.getInstance().build("/shouye/chashiyuyue/ordermsg")
                            .withString("ReservationId",
                                    String.valueOf(list.get(adapterPosition).get("id"))).navigation();
                } else if (String.valueOf(list.get(adapterPosition).get("status")).equals("3")) {
                    ARouter.getInstance().build("/shouye/chashiyuyue/ordermsg")
                            .withString("ReservationId",
                                    String.valueOf(list.get(adapterPosition).get("id"))).navigation();
                }
            }
        });
        //还款点击事件
        mTeaRoomAllOrderList.setOnItemRepaymentClickListener(new TeaRoomAllOrderList.OnItemRepaymentClickListener() {
            @Override
            public void onItemRepaymentClick(int adapterPosition) {
                // The repayment screen always gets status 2 from here, along with the row's
                // reserve id, customer id, arrears amount and order number. Each value goes
                // through String.valueOf and is parsed back, so each must hold a number in the
                // map, as the subscriber stores it.
                ARouter.getInstance().build("/shouye/debt/repayment/main")
                        .withInt("status", 2)
                        .withInt("reserve_id",Integer.parseInt(String.valueOf(list.get(adapterPosition).get("id"))))
                        .withInt("customerId", Integer.parseInt(String.valueOf(list.get(adapterPosition).get("customer_id"))))
                        .withLong("arrearsAmount", Long.parseLong(String.valueOf(list.get(adapterPosition).get("arrears_amount"))))
                        .withString("order_no", String.valueOf(list.get(adapterPosition).get("order_no")))
                        .navigation();
            }
        });
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mTeaRoomAllOrderList);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each tab button sets status and then calls OnBtFalse with the same literal, so the field
        // and the query match. The search button reuses whatever status is current.
        int id = v.getId();
        if (id == R.id.bt_fanhui) {
            finish();
        } else if (id == R.id.bt_allOrderList) {
            status = 1001;
            OnBtFalse(1001);
        } else if (id == R.id.bt_ToStartOrderList) {
            status = 0;
            OnBtFalse(0);
        } else if (id == R.id.bt_ProcessingOrderList) {
            status = 1;
            OnBtFalse(1);
        } else if (id == R.id.bt_CompleteOrderList) {
            status = 2;
            OnBtFalse(2);
        } else if (id == R.id.bt_CancelOrderList) {
            status = 3;
            OnBtFalse(3);
        } else if (id == R.id.bt_debt) {
            status = 4;
            OnBtFalse(4);
        } else if (id == R.id.tv_sousuo) {
            //搜索
            list.clear();
            // Search restarts from page 1 with the current tab and trimmed keyword, like pull-down
            // refresh but without the refresh animation.
            mTeaRoomAllOrderList.notifyDataSetChanged();
            pageNum = 1;
            Home_Servise.TeaRoom_AllOrder_List(shouye_chashiyuyue_orderlist.this, status,
                    et_search.getText().toString().trim(), pageNum, 10, Token);
        }
    }


    /**
     * 订单状态按钮的切换
     */
    private void OnBtFalse(int n) {
        // Every tab is cleared first so that at most one ends up selected. A value other than 0 to
        // 4 or 1001 leaves no tab selected but still sends the request with that value.
        bt_allOrderList.setSelected(false);
        bt_ToStartOrderList.setSelected(false);
        bt_ProcessingOrderList.setSelected(false);
        bt_CompleteOrderList.setSelected(false);
        bt_CancelOrderList.setSelected(false);
        bt_debt.setSelected(false);
        switch (n) {
            case 0:
                bt_ToStartOrderList.setSelected(true);
                break;
            case 1:
                bt_ProcessingOrderList.setSelected(true);
                break;
            case 2:
                bt_CompleteOrderList.setSelected(true);
                break;
            case 3:
                bt_CancelOrderList.setSelected(true);
                break;
            case 4:
                bt_debt.setSelected(true);
                break;
            case 1001:
                bt_allOrderList.setSelected(true);
                break;
        }
        // Switching tabs drops the loaded rows and resets paging, so the new query starts from an
        // empty list on page 1.
        list.clear();
        mTeaRoomAllOrderList.notifyDataSetChanged();
        pageNum = 1;
        // This sends n, not the field. Callers set status to the same value first, because refresh
        // and load-more later read status.
        Home_Servise.TeaRoom_AllOrder_List(shouye_chashiyuyue_orderlist.this, n,
                et_search.getText().toString().trim(), pageNum, 10, Token);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Registration is paired across the lifecycle: it is registered in onCreate and onRestart
        // and unregistered here. As a result, no list events are handled while the screen is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registration comes back before the request so the response can be received. The call
        // then reloads page 1 with the current tab and keyword, which refreshes the list after
        // returning from screens opened here.
        EventBus.getDefault().register(this);
        list.clear();
        mTeaRoomAllOrderList.notifyDataSetChanged();
        pageNum = 1;
        Home_Servise.TeaRoom_AllOrder_List(shouye_chashiyuyue_orderlist.this, status,
                et_search.getText().toString().trim(), pageNum, 10, Token);
    }

    /**
     * 获取预约订单列表返回数据
     *
     * @param MsgGetOrder_List 预约订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeaRoom_AllOrder_List(final JSONObject MsgGetOrder_List) {
        try {
            // getString throws JSONException if code_name is missing, and that is caught below.
            // Messages with any other code_name are ignored.
            if (MsgGetOrder_List.getString("code_name").equals("TeaRoom_AllOrder_List")) {
                int code = MsgGetOrder_List.getInt("code");//0失败  1成功 404网络错误
                // Code 1 appends rows, 0 shows the server's msg and 404 shows a not-connected
                // toast. Any other code goes to User_Servise.
                if (code == 1) {
                    JSONArray JsonArr = MsgGetOrder_List.getJSONArray("data");
                    // Each array element becomes a map that is appended, and an empty array adds
                    // nothing. A missing or wrongly typed field throws, which ends the loop and
                    // skips the notify below. Entries added before that point stay in the list.
                    for (int i = 0; i < JsonArr.length(); i++) {
                        JSONObject mdatadata = JsonArr.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", mdatadata.getInt("id"));
                        map.put("order_no", mdatadata.getString("order_no"));
                        map.put("status", mdatadata.getInt("status"));//0待开始 1未完成 2已完成 3已取消
                        map.put("start_at", mdatadata.getLong("start_at"));
                        map.put("end_at", mdatadata.getLong("end_at"));
                        map.put("created_at", mdatadata.getLong("created_at"));
                        map.put("room_id", mdatadata.getInt("room_id"));
                        map.put("room_name", mdatadata.getString("room_name"));
                        map.put("num", mdatadata.getInt("num"));
                        map.put("person", mdatadata.getString("person"));
                        map.put("phone", mdatadata.getString("phone"));
                        map.put("username", mdatadata.getString("username"));
                        // arrears_amount is read as a long, which matches Long.parseLong in the
                        // repayment click.
                        map.put("arrears_amount", mdatadata.getLong("arrears_amount"));
                        map.put("customer_id", mdatadata.getInt("customer_id"));
                        list.add(map);
                    }
                    mTeaRoomAllOrderList.notifyDataSetChanged();
                } else if (code == 0) {
                    //0请求失败
                    Toast.makeText(this, MsgGetOrder_List.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    //404未连接到网络
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 0, 1 and 404 are handed to User_Servise.UserCodeMsgToPage
                    // together with this activity as context.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }

        } catch (JSONException e) {
            // JSON errors are only printed, and no message is shown to the user.
            e.printStackTrace();
        }
    }


}
