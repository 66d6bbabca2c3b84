/*
 * Shows a paged list of full-reduction sale activities, with pull-to-refresh and load-more, and
 * opens add or edit screens when the operating-auth check passes. Requests go out through
 * Wode_Servise.SaleActivity_List with a page number and a page size of 10. Responses come back as
 * JSONObjects on EventBus and are handled in onSaleActivity_List. That handler appends rows to the
 * list the adapter shares. So every path that wants a fresh first page clears the list and resets
 * pageNum first. The handler steps pageNum back when a request fails, so the next load-more asks
 * for the same page again.
 */
package com.lanmenix;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.MealAdapter.SaleActivityListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_manjian_main extends BaseActivity implements View.OnClickListener {
    //控件
    private SmartRefreshLayout mSmartRefreshLayout;
    private SwipeRecyclerView mSwipeRecyclerView;
    //数据
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private SaleActivityListAdapter mSaleActivityListAdapter = new SaleActivityListAdapter(this, list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    /**
     * 1-based number of the page requested most recently; each page holds 10 items.
     */
    private int pageNum = 1;
    private boolean isLoading;
    /**
     * Read from the "data" preferences in onCreate; it is null if no "Token" entry is stored.
     */
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_manjian_main);
        // Registered before the first list request is sent, so onSaleActivity_List is subscribed
        // when its response is posted.
        EventBus.getDefault().register(this);
        setTitle("满减活动");
        isShowRightView("新建满减", true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // Navigates to the add screen only when GetOperatingAuth returns 1 for the
                // title126 string.
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title126)) == 1) {
                    ARouter.getInstance().build("/wode/manjian/add").navigation();
                }
            }
        });
        Token = getSharedPreferences("data", MODE_PRIVATE).getString("Token", null);
        initView();
        // Loads the first page directly; pageNum already starts at 1.
        Wode_Servise.SaleActivity_List(this, 1, 10, Token);

    }

    private void initView() {
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The response handler only appends, so the old rows are cleared here to make the
                // page-1 reply replace them.
                list.clear();
                mSaleActivityListAdapter.notifyDataSetChanged();
                pageNum = 1;
                Wode_Servise.SaleActivity_List(wode_manjian_main.this, pageNum, 10, Token);
                // Closes the header after a fixed 1000 ms delay, whether or not the response has
                // arrived by then.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. On failure the handler decrements it, so if page
                // 3 fails pageNum returns to 2 and the next load-more asks for 3 again.
                pageNum++;
                Wode_Servise.SaleActivity_List(wode_manjian_main.this, pageNum, 10, Token);
                refreshLayout.finishLoadMore(1000);
            }
        });
        mSwipeRecyclerView.setAdapter(mSaleActivityListAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSaleActivityListAdapter.setOnItemClickListener(new SaleActivityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title127)) == 1) {
                    // The id is stored as an Integer in the map, so it is turned into a String and
                    // parsed back to an int for the "ManJianId" extra.
                    ARouter.getInstance().build("/wode/manjian/edit").withInt("ManJianId", Integer.parseInt(String.valueOf(list.get(position).get("id")))).navigation();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the add or edit screen, rebuilds the list
        // from page 1.
        list.clear();
        mSaleActivityListAdapter.notifyDataSetChanged();
        pageNum = 1;
        Wode_Servise.SaleActivity_List(this, 1, 10, Token);
    }

    /**
     * EventBus delivers every posted JSONObject here, so the code_name check picks out only list
     * responses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleActivity_List(JSONObject msg) {
        try {
            if (msg.getString("code_name").equals("SaleActivity_List")) {
                int code = msg.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = msg.getJSONArray("data");
                    // A missing field throws JSONException, which ends the loop. Rows added before
                    // that point stay in the list, but notifyDataSetChanged is then skipped.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", jsonArray.getJSONObject(i).getInt("id"));
                        map.put("image", jsonArray.getJSONObject(i).getString("image"));
                        map.put("name", jsonArray.getJSONObject(i).getString("name"));
                        map.put("status", jsonArray.getJSONObject(i).getInt("status"));
                        map.put("start_at", jsonArray.getJSONObject(i).getInt("start_at"));
                        map.put("end_at", jsonArray.getJSONObject(i).getInt("end_at"));
                        map.put("related", jsonArray.getJSONObject(i).getJSONObject("related"));

                        list.add(map);
                    }
                    mSaleActivityListAdapter.notifyDataSetChanged();
                } else {
                    // Undoes the load-more increment. Page 1 is never decremented, so pageNum
                    // stays at least 1.
                    if (pageNum > 1) pageNum--;
                    if (code == 0) {
                        // Code 0 shows the server's msg text, code 404 shows a fixed toast, and
                        // any other code is passed to UserCodeMsgToPage.
                        Toast.makeText(this, msg.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else if (code == 404) Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    else User_Servise.UserCodeMsgToPage(wode_manjian_main.this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
    }
}
