/*
 * Lists the user's saved bank cards ten per page, appending each reply's rows to a list that backs
 * the adapter. Pages load on start, on pull-to-refresh, when the user scrolls to the last row, and
 * from scratch in onRestart, such as after the add or delete screen closes. pageNum and isLoading
 * coordinate these paths. Refresh paths reset both, scrolling raises pageNum only while isLoading
 * is false, and the reply handler clears or sets isLoading. Tapping a row opens the delete screen
 * with that card's id and bank id, and the button opens the add screen.
 */
package com.lanmenix;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.CaiWuAdapter.BankCarkListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/wode/caiwu/bankcard/list")
public class wode_caiwu_bankcard_list extends BaseActivity implements View.OnClickListener {
    /**
     * Each row map holds id, bank_id, bank_num, bank_name and bank_logo. The adapter reads this
     * same list, so every change needs a notify call.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    private RecyclerView mRecyclerView;
    private BankCarkListAdapter mBankCarkListAdapter = new BankCarkListAdapter(this, list);
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private ImageView img_noBankCard;
    private TextView text_noBankCard;

    /**
     * True while a next-page request is pending, and after an empty page; either way it blocks
     * further scroll loads.
     */
    private boolean isLoading;
    /**
     * 1-based page number, sent with a page size of 10.
     */
    private int pageNum = 1;
    private Button bt_addBankCard;

    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_bankcard_list);
        EventBus.getDefault().register(this);
        setTitle("我的银行卡");
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);
        // Sent before initView binds the views that its reply updates.
        Wode_Servise.FinancialManagement_BankCard_List(wode_caiwu_bankcard_list.this, pageNum, 10, Token);
        initView();
    }

    private void initView() {
        mRecyclerView = this.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = this.findViewById(R.id.swipeRefreshLayout);
        img_noBankCard = this.findViewById(R.id.img_noBankCard);
        text_noBankCard = this.findViewById(R.id.text_noBankCard);
        bt_addBankCard = this.findViewById(R.id.bt_addBankCard);
        bt_addBankCard.setOnClickListener(this);


        mRecyclerView.setAdapter(mBankCarkListAdapter);
        mRecyclerView.setLayoutManager(LayoutManager);

        // Posted so the spinner is shown once the layout is attached. Any list response turns it
        // off.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows first so page 1 replaces the old list instead of being appended
                // to it.
                list.clear();
                mBankCarkListAdapter.notifyDataSetChanged();
                pageNum = 1;
                isLoading = false;
                Wode_Servise.FinancialManagement_BankCard_List(wode_caiwu_bankcard_list.this, pageNum, 10, Token);

            }
        });
        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(mBankCarkListAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //滑到最后一项时加载下一页
                if (LayoutManager.findLastVisibleItemPosition() + 1 == mBankCarkListAdapter.getItemCount()) {
                    boolean isRefreshing = mSwipeRefreshLayout.isRefreshing();
                    // No page loads while a refresh is showing.
                    if (isRefreshing) {
                        mBankCarkListAdapter.notifyItemRemoved(mBankCarkListAdapter.getItemCount());
                        return;
                    }
                    // The flag stops repeated scroll events from asking for another page before
                    // the current reply arrives.
                    if (!isLoading) {
                        isLoading = true;
                        pageNum++;
                        Wode_Servise.FinancialManagement_BankCard_List(wode_caiwu_bankcard_list.this, pageNum, 10, Token);
                    }
                }
            }
        });
        mBankCarkListAdapter.setOnItemClickListener(new BankCarkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                //跳转删除页面
                ARouter.getInstance().build("/wode/caiwu/bankcard/delete")
                        .withInt("bank_id", Integer.parseInt(String.valueOf(list.get(position).get("bank_id"))))
                        .withInt("id", Integer.parseInt(String.valueOf(list.get(position).get("id"))))
                        .navigation();

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_addBankCard) { //跳转添加银行卡页面
            ARouter.getInstance().build("/wode/caiwu/bankcard/add")
                    .navigation();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen rebuilds the list from page 1 with the spinner shown, so
        // cards added or removed elsewhere appear.
        mSwipeRefreshLayout.setRefreshing(true);
        isLoading = false;
        list.clear();
        mBankCarkListAdapter.notifyDataSetChanged();
        pageNum = 1;
        Wode_Servise.FinancialManagement_BankCard_List(wode_caiwu_bankcard_list.this, pageNum, 10, Token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_BankCard_List(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("FinancialManagement_BankCard_List")) {
                int code = jsonObject.getInt("code");
                // Any reply other than 1 ends loading and hides the spinner, so scrolling can ask
                // for a page again.
                if (code != 1) {
                    isLoading = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (code == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // Ids are stored as Integer objects; the item click turns them back into
                        // int with String.valueOf and parseInt.
                        hashMap.put("id", jsonArray.getJSONObject(i).getInt("id"));
                        hashMap.put("bank_id", jsonArray.getJSONObject(i).getInt("bank_id"));
                        hashMap.put("bank_num", jsonArray.getJSONObject(i).getString("bank_num"));
                        hashMap.put("bank_name", jsonArray.getJSONObject(i).getJSONObject("bank").getString("name"));
                        // The logo is read from the card record itself, not from the nested bank
                        // object.
                        hashMap.put("bank_logo", jsonArray.getJSONObject(i).getString("logo"));

                        list.add(hashMap);
                    }
                    // An empty page means there is nothing further; paging stays blocked until a reload.
                    isLoading = jsonArray.length() == 0;
                    //判断列表是否为空，显示无数据图片
                    if (list.size() == 0) {
                        img_noBankCard.setVisibility(View.VISIBLE);
                        text_noBankCard.setVisibility(View.VISIBLE);
                    }else{
                        img_noBankCard.setVisibility(View.GONE);
                        text_noBankCard.setVisibility(View.GONE);
                    }
                    mBankCarkListAdapter.notifyDataSetChanged();

                    mSwipeRefreshLayout.setRefreshing(false);

                } else if (code == 0) {
                    Toast.makeText(wode_caiwu_bankcard_list.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(wode_caiwu_bankcard_list.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(wode_caiwu_bankcard_list.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
