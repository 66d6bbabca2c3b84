/*
 * Shows the lines of one stock-check order in three tabs (Status 10, 20 and -1), as a paged list
 * that reloads from page 1 on a tab change, a pull-to-refresh or a return to this screen, and
 * grows by one page when scrolled to the bottom. Every load calls Kucun_Servise.PanDian_Details
 * with the current checkedItemid, Status, pageNum and Token. Each reply comes back as a JSONObject
 * over EventBus on the main thread to onPanDian_Details, which updates the status banner and the
 * three counts, then appends rows to list and notifies the adapter built over it. Status, pageNum
 * and isLoading are the state that ties each reply to the request that is current.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.pandian_adapter_recycleview.PanDianItemDetailsAdapter;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_pandian_checkeddetails extends BaseActivity implements View.OnClickListener {

    private RelativeLayout Rlayout_checkstatus;
    private TextView tv_checkedMsg;
    private ImageView img_checkedMsg;
    private ImageView img_NoPandian;//暂未盘点
    private TextView text_yichang;
    private TextView tv_yichangNum;
    private TextView text_zhengchang;
    private TextView tv_zhengchangNum;
    private TextView text_wukucun;
    private TextView tv_wukucunNum;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One map per row, with keys id, stock, num, sn, title, unit and info; it is cleared before
     * every page-1 load so that replies append onto an empty list.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    /**
     * Built at field init over the same list object that the handler and the reset paths change
     * later, so every change to list is followed by a notify call.
     */
    private PanDianItemDetailsAdapter mPanDianItemDetailsAdapter = new PanDianItemDetailsAdapter(this, list);

    /**
     * One-based page index; scrolling raises it by one, and a tab change, pull-to-refresh or
     * onRestart sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * Set when a scroll asks for the next page and cleared only by a reply that matches, so scroll
     * events in the meantime do not send more requests.
     */
    private boolean isLoading;
    /**
     * Tab filter sent with each request: 10 for the exception tab, 20 for normal, -1 for no stock;
     * the default 10 matches text_yichang being selected in onCreate.
     */
    private int Status = 10;
    private String Token;
    /**
     * Stays 0 until the first successful reply arrives, so the 详细信息 button shows the toast rather
     * than navigating until then.
     */
    private int data_status;//盘点单状态 0>未盘点无法查询/10>未完成/20>已完成
    private int data_surplusNum;//剩余未盘数量
    private int data_exceptionNum;//异常数量
    private int data_normalNum;//正常数量
    private int data_withoutNum;//无库存数量
    /**
     * Filled by ARouter.inject in onCreate; read before injection it is 0.
     */
    @Autowired
    int checkedItemid;//盘点单Id,由路由参数传入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_pandian_checkeddetails);
        // Views are found before registering with EventBus, so the handler's view fields are set
        // by the time any reply can be delivered.
        initView();
        EventBus.getDefault().register(this);//注册接收消息
        // Must come before the request below, which sends checkedItemid.
        ARouter.getInstance().inject(this);// 初始化Arouter参数

        setTitle("盘点详情");
        isShowRightView("详细信息", true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                //判断当前盘点单状态,如果是已盘点进入盘点详细信息,未盘点弹出吐司提示
                if (data_status == 0) {
                    Toast.makeText(kucun_pandian_checkeddetails.this, "该盘点单尚未盘点无法查询详情信息", Toast.LENGTH_SHORT).show();
                } else {
                    onStop();
                    // Passes the same order id on to the detail-info route under the key
                    // checkedItemid.
                    ARouter.getInstance().build("/kucun/pandian/item_details_msg").withInt("checkedItemid", checkedItemid).navigation();
                }
            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);//存储对象
        // Null when no Token has been saved; the value is passed as it is to every request.
        Token = sharedPreferences.getString("Token", null);//Token
        // Clears all three tabs, then the last line selects the exception tab, matching the
        // initial Status of 10.
        textselectfalse();
        Kucun_Servise.PanDian_Details(kucun_pandian_checkeddetails.this, checkedItemid, Status, pageNum, 3, Token);
        text_yichang.setSelected(true);
    }

    //先把所有选项设为未选中
    private void textselectfalse() {
        text_yichang.setSelected(false);
        text_zhengchang.setSelected(false);
        text_wukucun.setSelected(false);
    }


    private void initView() {
        Rlayout_checkstatus = findViewById(R.id.Rlayout_checkstatus);
        tv_checkedMsg = findViewById(R.id.tv_checkedMsg);
        img_checkedMsg = findViewById(R.id.img_checkedMsg);
        img_NoPandian = findViewById(R.id.img_NoPandian);

        text_yichang = (TextView) findViewById(R.id.text_yichang);
        text_yichang.setOnClickListener(this);
        tv_yichangNum = findViewById(R.id.tv_yichangNum);

        text_zhengchang = (TextView) findViewById(R.id.text_zhengchang);
        text_zhengchang.setOnClickListener(this);
        tv_zhengchangNum = findViewById(R.id.tv_zhengchangNum);


        text_wukucun = (TextView) findViewById(R.id.text_wukucun);
        text_wukucun.setOnClickListener(this);
        tv_wukucunNum = findViewById(R.id.tv_wukucunNum);

        mRecyclerView = findViewById(R.id.RV_list);
        mSwipeRefreshLayout = findViewById(R.id.SRL_layout);

        // Posted so the spinner is set after layout. It is cleared by each PanDian_Details reply.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // 显示刷新动画
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新  切换数据  重置列表
                pageNum = 1;
                // Pull-to-refresh keeps the current Status and reloads only page 1.
                list.clear();
                mPanDianItemDetailsAdapter.notifyDataSetChanged();
                mPanDianItemDetailsAdapter.notifyItemRemoved(mPanDianItemDetailsAdapter.getItemCount());//刷新加载中
                Kucun_Servise.PanDian_Details(kucun_pandian_checkeddetails.this, checkedItemid, Status, pageNum, 3, Token);

            }
        });

        // 给RecyclerView添加LayoutManager，这里还是用线性布局
        mRecyclerView.setLayoutManager(layoutManager);
        // 给RecyclerView添加Adapter
        mRecyclerView.setAdapter(mPanDianItemDetailsAdapter);
        // 为RecyclerView添加滚动监听事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 当屏幕滑动到底部之后，可以显示Adapter中最后一条的position
                // 令其 + 1 正好等于Adapter的数据的条目数
                if (layoutManager.findLastVisibleItemPosition() + 1 == mPanDianItemDetailsAdapter.getItemCount()) {
                    // 当前状态处于刷新状态
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mPanDianItemDetailsAdapter.notifyItemRemoved(mPanDianItemDetailsAdapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        // 加载数据
                        pageNum++;
                        Kucun_Servise.PanDian_Details(kucun_pandian_checkeddetails.this, checkedItemid, Status, pageNum, 3, Token);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Each tab sets its own Status, resets the page and the list, moves the selection and
        // requests page 1; a late reply for the previous tab no longer matches Status and is
        // dropped.
        int id = v.getId();
        if (id == R.id.text_yichang) {//异常
            Status = 10;
            pageNum = 1;
            list.clear();
            mPanDianItemDetailsAdapter.notifyDataSetChanged();

            text_yichang.setSelected(true);
            text_zhengchang.setSelected(false);
            text_wukucun.setSelected(false);
            Kucun_Servise.PanDian_Details(kucun_pandian_checkeddetails.this, checkedItemid, Status, pageNum, 3, Token);
        } else if (id == R.id.text_zhengchang) {//正常
            Status = 20;
            pageNum = 1;
            list.clear();
            mPanDianItemDetailsAdapter.notifyDataSetChanged();

            text_yichang.setSelected(false);
            text_zhengchang.setSelected(true);
            text_wukucun.setSelected(false);
            Kucun_Servise.PanDian_Details(kucun_pandian_checkeddetails.this, checkedItemid, Status, pageNum, 3, Token);
        } else if (id == R.id.text_wukucun) {//无库存
            Status = -1;
            pageNum = 1;
            list.clear();
            mPanDianItemDetailsAdapter.notifyDataSetChanged();

            text_yichang.setSelected(false);
            text_zhengchang.setSelected(false);
            text_wukucun.setSelected(true);
            Kucun_Servise.PanDian_Details(kucun_pandian_checkeddetails.this, checkedItemid, Status, pageNum, 3, Token);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; after this, replies are no longer delivered to
        // this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen reloads page 1 of the current tab, so any counts changed
        // there are shown.
        pageNum = 1;
        list.clear();
        mPanDianItemDetailsAdapter.notifyDataSetChanged();
        Kucun_Servise.PanDian_Details(kucun_pandian_checkeddetails.this, checkedItemid, Status, pageNum, 3, Token);

    }

    //盘点详细
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanDian_Details(JSONObject result) {
        JSONObject data;
        try {
            // Every JSONObject posted on the bus reaches this method; only replies tagged
            // PanDian_Details are handled.
            if (result.getString("code_name").equals("PanDian_Details")) {
                // A reply to a tab or page other than the one now asked for is dropped.
                if (!Common_Servise.AnswersRequest(result, "status", Status, "page", pageNum)) {
                    return;
                }
                // Cleared before the code check, so an error reply also lets scrolling request
                // pages again.
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                int code = result.getInt("code");
                if (code == 1) {
                    data = result.getJSONObject("data");
                    data_status = data.getInt("status");
                    // Status 0 means the order has not been counted: the banner is hidden and the
                    // not-counted image is shown, and the counts below keep their previous values
                    // (0 at first).
                    if (data_status == 0) {
                        img_NoPandian.setVisibility(View.VISIBLE);
                        img_checkedMsg.setVisibility(View.GONE);
                        tv_checkedMsg.setVisibility(View.GONE);
                        Rlayout_checkstatus.setVisibility(View.GONE);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else if (data_status == 10) {
                        data_surplusNum = data.getInt("surplusNum");
                        data_exceptionNum = data.getInt("exceptionNum");
                        data_normalNum = data.getInt("normalNum");
                        data_withoutNum = data.getInt("withoutNum");

                        img_NoPandian.setVisibility(View.GONE);
                        img_checkedMsg.setVisibility(View.VISIBLE);
                        tv_checkedMsg.setVisibility(View.VISIBLE);
                        Rlayout_checkstatus.setVisibility(View.VISIBLE);
                        Rlayout_checkstatus.setBackgroundResource(R.drawable.landi);
                        // Example: surplusNum 5 gives the text 暂未完成盘点   剩余未盘数量5.
                        tv_checkedMsg.setText("暂未完成盘点   剩余未盘数量" + data_surplusNum);
                    } else if (data_status == 20) {
                        data_surplusNum = data.getInt("surplusNum");
                        data_exceptionNum = data.getInt("exceptionNum");
                        data_normalNum = data.getInt("normalNum");
                        data_withoutNum = data.getInt("withoutNum");

                        img_NoPandian.setVisibility(View.GONE);
                        img_checkedMsg.setVisibility(View.VISIBLE);
                        tv_checkedMsg.setVisibility(View.VISIBLE);
                        Rlayout_checkstatus.setVisibility(View.VISIBLE);
                        Rlayout_checkstatus.setBackgroundResource(R.drawable.huidi);
                        tv_checkedMsg.setText("盘点已完成");
                    }
                    // Padding spaces sit on both sides of each number, for example 3 is shown as "
                    // 3   ".
                    tv_yichangNum.setText("   " + data_exceptionNum + "   ");
                    tv_zhengchangNum.setText("   " + data_normalNum + "   ");
                    tv_wukucunNum.setText("   " + data_withoutNum + "   ");
                    // Rows are appended, not replaced; if any row lacks one of these keys, a
                    // JSONException ends the loop, the rows already added stay and the notify
                    // below is skipped.
                    JSONArray jsonArray = data.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("id", jsonArray.getJSONObject(i).getInt("id"));
                        map.put("stock", jsonArray.getJSONObject(i).getDouble("stock"));
                        map.put("num", jsonArray.getJSONObject(i).getDouble("num"));
                        map.put("sn", jsonArray.getJSONObject(i).getString("sn"));
                        map.put("title", jsonArray.getJSONObject(i).getString("title"));
                        map.put("unit", jsonArray.getJSONObject(i).getString("unit"));
                        map.put("info", jsonArray.getJSONObject(i).getString("info"));
                        list.add(map);
                    }
                    mPanDianItemDetailsAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);

                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // The error is only logged. The list stays as it was.
            e.printStackTrace();
        }
    }
}
