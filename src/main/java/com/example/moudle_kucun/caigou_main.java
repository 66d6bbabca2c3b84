/*
 * Lists purchase orders ten per page, filtered by a status tab and an optional search text, and
 * opens caigou_edit for a chosen row. Every request goes through Kucun_Servise.CaiGouDan_List and
 * is answered by an EventBus JSONObject event. onCaiGouDan_List appends that page's rows to the
 * shared list, clears the loading flags and rolls pageNum back when a page fails or is empty.
 * Tabs, search and pull-to-refresh reset to page 1 and clear the list. Scrolling to the last row
 * requests the next page. EventBus is unregistered in onStop and re-registered in onRestart, which
 * also reloads page 1 of the "all" tab.
 */
package com.example.moudle_kucun;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.CaiGouAdapter.CaiGouMainListAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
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

/**
 * 采购
 */
public class caigou_main extends BaseActivity implements View.OnClickListener {

    private TextView
            tv_all,//全部
    tv_payed,//已支付
    tv_unPay;//未支付
    private RelativeLayout
            bt_all,
            bt_payed,
            bt_unPay;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set just before a next-page request and cleared when any CaiGouDan_List response arrives, so
     * scrolling cannot fire a second page request while one is pending.
     */
    private boolean isLoading;
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Shares list with this activity. Every clear or append here must be followed by
     * notifyDataSetChanged for the rows on screen to match.
     */
    private CaiGouMainListAdapter mCaiGouMainListAdapter = new CaiGouMainListAdapter(this, list);
    private ImageView img_creat; //新建采购单
    private EditText et_sousuo; //搜索框
    private TextView tv_sousuo; //搜索按钮
    /**
     * One-based page index sent with each request. It is increased before a next-page request and
     * decreased again if that page fails or comes back empty.
     */
    private int pageNum = 1;
    private String Token;
    /**
     * Filter sent with each request: 0 for all, 1 for unpaid and 2 for paid, as set by the three
     * tab buttons.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caigou_main);

        //绑定EventBus
        EventBus.getDefault().register(this);

        //读取系统储存信息
        SharedPreferences data = getSharedPreferences("data", MODE_PRIVATE);
        //token
        Token = data.getString("Token", null);

        initView();
        setTitle("采购");

        // The first load uses an empty search string because the search box cannot hold user input
        // yet.
        status = 0;
        tv_all.setSelected(true);
        //初始化数据
        Kucun_Servise.CaiGouDan_List(this, status, pageNum, 10, "", Token);

    }

    private void initView() {

        tv_all = findViewById(R.id.tv_all);
        bt_all = findViewById(R.id.bt_all);
        bt_all.setOnClickListener(this);
        tv_payed = findViewById(R.id.tv_payed);
        bt_payed = findViewById(R.id.bt_payed);
        bt_payed.setOnClickListener(this);
        tv_unPay = findViewById(R.id.tv_unPay);
        bt_unPay = findViewById(R.id.bt_unPay);
        bt_unPay.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        img_creat = findViewById(R.id.img_creat); //新建采购按钮
        img_creat.setOnClickListener(this);
        et_sousuo = findViewById(R.id.et_sousuo);//搜索框
        tv_sousuo = findViewById(R.id.tv_sousuo);//搜索按钮
        tv_sousuo.setOnClickListener(this);


        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mCaiGouMainListAdapter);
        // Posted so it runs once the view is attached. The spinner stays on until onCaiGouDan_List
        // receives a list response. While it shows, reaching the end of the list loads no further page.
        mSwipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // Pull-to-refresh empties the list and reloads page 1 with the current tab and search
        // text.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                //清空列表
                list.clear();
                mCaiGouMainListAdapter.notifyDataSetChanged();

                pageNum = 1;
                Kucun_Servise.CaiGouDan_List(caigou_main.this, status, pageNum, 10, et_sousuo.getText().toString().trim(), Token);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True when the last row is visible. For example, with 10 rows this matches when
                // position 9 is on screen. With no rows, findLastVisibleItemPosition returns -1,
                // so -1 + 1 equals the count of 0 and the check also matches.
                if (layoutManager.findLastVisibleItemPosition() + 1 == mCaiGouMainListAdapter.getItemCount()) {
                    // No next page is requested while the spinner is on. This stops a next-page
                    // request from running alongside a page-1 reload.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        pageNum = pageNum + 1;
                        Kucun_Servise.CaiGouDan_List(caigou_main.this, status, pageNum, 10,
                                et_sousuo.getText().toString().trim(), Token);
                    }
                }
            }
        });

        mCaiGouMainListAdapter.setOnItemCopyListener(new CaiGouMainListAdapter.OnItemCopyListener() {
            @Override
            public void onCopyClick(int position) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order_no value stored for that row by onCaiGouDan_List.
                clipboard.setText(String.valueOf(list.get(position).get("order_no")));
                Toast.makeText(caigou_main.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        mCaiGouMainListAdapter.setOnItemShowListener(new CaiGouMainListAdapter.OnItemShowListener() {
            @Override
            public void onShowClick(int position) {
                // The extra names match the @Autowired names in caigou_edit. The map holds Object
                // values, so each one is turned into a String and parsed back to the type the
                // extra needs.
                ARouter.getInstance()
                        .build("/kucun/caigou/edit")
                        .withInt("purchaseId", Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .withInt("supplierId", Integer.parseInt(String.valueOf(list.get(position).get("supplier_id"))))
                        .withString("supplierName", String.valueOf(list.get(position).get("supplier")))
                        .withDouble("goods_sum", Double.parseDouble(String.valueOf(list.get(position).get("goods_sum"))))
                        .navigation();
            }
        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tab clears the other tabs' selection, resets to page 1, empties the list and
        // requests that status with the current search text.
        if (id == R.id.bt_all) { //全部
            selectFalse();
            status = 0;
            pageNum = 1;
            tv_all.setSelected(true);
            list.clear();
            mCaiGouMainListAdapter.notifyDataSetChanged();
            Kucun_Servise.CaiGouDan_List(this, status, pageNum, 10, et_sousuo.getText().toString().trim(), Token);
        } else if (id == R.id.bt_payed) { //已支付
            selectFalse();
            status = 2;
            pageNum = 1;
            tv_payed.setSelected(true);
            list.clear();
            mCaiGouMainListAdapter.notifyDataSetChanged();
            Kucun_Servise.CaiGouDan_List(this, status, pageNum, 10, et_sousuo.getText().toString().trim(), Token);
        } else if (id == R.id.bt_unPay) { //未支付
            selectFalse();
            status = 1;
            pageNum = 1;
            tv_unPay.setSelected(true);
            list.clear();
            mCaiGouMainListAdapter.notifyDataSetChanged();
            Kucun_Servise.CaiGouDan_List(this, status, pageNum, 10, et_sousuo.getText().toString().trim(), Token);
        } else if (id == R.id.img_creat) { //新建采购
            //权限
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title83)) == 1) {
                // Creating an order needs the title83 operating permission; when the check does
                // not return 1 the tap does nothing.
                ARouter.getInstance().build("/kucun/caigou/creat").navigation();
            }
        } else if (id == R.id.tv_sousuo) {//搜索
            // Search keeps the current status tab and restarts from page 1 with the trimmed text.
            pageNum = 1;
            list.clear();
            mCaiGouMainListAdapter.notifyDataSetChanged();
            Kucun_Servise.CaiGouDan_List(this, status, pageNum, 10, et_sousuo.getText().toString().trim(), Token);
        }
    }

    /**
     * Clears the highlight on all three tab labels before the chosen one is selected again.
     */
    private void selectFalse() {
        tv_all.setSelected(false);
        tv_payed.setSelected(false);
        tv_unPay.setSelected(false);
    }

    @Override
    protected void onStop() {
        // Responses posted while this screen is stopped are not received. The reload in onRestart
        // covers anything missed.
        super.onStop();

        //解除EventBus绑定
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Runs when returning from another screen, such as caigou_edit after a payment update. It
        // switches back to the "all" tab but keeps the search text for the reload.
        super.onRestart();

        //从新绑定EventBus
        EventBus.getDefault().register(this);
        selectFalse();
        status = 0;
        pageNum = 1;
        tv_all.setSelected(true);
        list.clear();
        mCaiGouMainListAdapter.notifyDataSetChanged();
        Kucun_Servise.CaiGouDan_List(this, status, pageNum, 10, et_sousuo.getText().toString().trim(), Token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaiGouDan_List(JSONObject event) {
        try {
            if (event.getString("code_name").equals("CaiGouDan_List")) {
                // Cleared before the code is checked, so a failed or error response also unlocks
                // further paging and stops the spinner.
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                int code = event.getInt("code");
                // A failed next-page request gives its page number back. For example, if page 3
                // fails, pageNum returns to 2 and the next scroll asks for page 3 again.
                if (code != 1 && pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                if (code == 1) {
                    //成功操作和数据
                    JSONArray jObj = event.getJSONArray("data");
                    // An empty page also gives its number back, so reaching the end of the data
                    // does not keep moving pageNum forward on each scroll.
                    if (jObj.length() == 0 && pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    for (int i = 0; i < jObj.length(); i++) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("id", jObj.getJSONObject(i).getInt("id"));
                        hashMap.put("supplier_id", jObj.getJSONObject(i).getInt("supplier_id"));
                        hashMap.put("total_amount", jObj.getJSONObject(i).getLong("total_amount"));
                        hashMap.put("unpaid", jObj.getJSONObject(i).getLong("unpaid"));
                        hashMap.put("paid", jObj.getJSONObject(i).getLong("paid"));
                        hashMap.put("status", jObj.getJSONObject(i).getInt("status")); //订单状态：1：全部未支付 2：全部已支付
                        hashMap.put("goods_sum", jObj.getJSONObject(i).getDouble("goods_sum")); // 商品数量
                        hashMap.put("username", jObj.getJSONObject(i).getString("username")); //操作人账号
                        hashMap.put("order_no", jObj.getJSONObject(i).getString("order_no")); //PO号
                        hashMap.put("supplier", jObj.getJSONObject(i).getString("supplier")); //供应商姓名

                        // Rows from each page are added after the earlier pages, so the list holds
                        // all pages loaded since the last reset.
                        list.add(hashMap);
                    }

                    mCaiGouMainListAdapter.notifyDataSetChanged();
                    // Every list response turns the refresh spinner off.
                    mSwipeRefreshLayout.setRefreshing(false);

                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    //网络未连接
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //其他错误码
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // On a parse error the adapter is still refreshed and the spinner turned off, so rows
            // added before the error are shown.
            e.printStackTrace();
            mCaiGouMainListAdapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


}
