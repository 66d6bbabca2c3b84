/*
 * Lists records page by page, ten per request, filtered by Status and the search box, and opens
 * detail, start or create screens through ARouter. Every request goes through
 * Kucun_Servise.PanDian_List with the current search text, Status, pageNum and Token, and each
 * reply arrives in onPanDian_List, which appends rows to the list the adapter shares. Resetting
 * actions (tabs, search, pull-to-refresh, onRestart) clear the list and set pageNum to 1 before
 * asking; paging actions (load-more, scrolling to the bottom) raise pageNum and append. EventBus
 * registration happens in onCreate and onRestart and is dropped in onStop, so no replies are
 * delivered between onStop and the next onRestart.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.pandian_adapter_recycleview.PanDianListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

public class kucun_ruku_pandian_main extends BaseActivity implements View.OnClickListener {
    private String Token;
    private TextView tv_pandianAll;
    private TextView tv_pandianChecked;
    private TextView tv_pandianNocheck;//未盘点
    private ImageView img_pandian_creat;//新建盘点
    /**
     * 1-based page number sent with every request: reset to 1 by onCreate, tabs, search, refresh
     * and onRestart, raised by one by load-more and by scrolling to the bottom.
     */
    private int pageNum;
    private RecyclerView recyclerView;
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Shares this list instance, so list changes show after the matching notify call.
     */
    private PanDianListAdapter panDianListAdapter = new PanDianListAdapter(this, list);
    private RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    private RefreshLayout swipeRefreshLayout;
    private EditText et_sousuo;//搜索
    private TextView tv_sousuo;//搜索
    /**
     * Filter sent with each request: 0 for the All tab and at start, 20 for tv_pandianChecked, 10
     * for tv_pandianNocheck; search, refresh, paging and onRestart keep the current value.
     */
    private int Status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_ruku_pandian_main);
        // Registered before the first request so its reply can be received; onStop later
        // unregisters and onRestart registers again, keeping the calls paired.
        EventBus.getDefault().register(this);
        setTitle("盘点");
        Token = getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", null);
        pageNum = 1;
        initView();
        // initView must run first because the request reads et_sousuo.
        Kucun_Servise.PanDian_List(this, et_sousuo.getText().toString().trim(), Status, pageNum, 10, Token);
        // Clears all three tabs and then marks All, matching Status 0.
        textselectfalse();
        tv_pandianAll.setSelected(true);
    }

    private void textselectfalse() {
        tv_pandianAll.setSelected(false);
        tv_pandianChecked.setSelected(false);
        tv_pandianNocheck.setSelected(false);
    }

    /**
     * Set only by the scroll listener and cleared by any PanDian_List reply and by onRestart, so
     * scrolling cannot ask for another page while one is pending; a reply without code_name throws
     * before clearing it.
     */
    private boolean isLoading;

    private void initView() {
        tv_pandianAll = findViewById(R.id.tv_pandianAll);
        tv_pandianAll.setOnClickListener(this);
        tv_pandianChecked = findViewById(R.id.tv_pandianChecked);
        tv_pandianChecked.setOnClickListener(this);
        tv_pandianNocheck = findViewById(R.id.tv_pandianNocheck);
        tv_pandianNocheck.setOnClickListener(this);
        img_pandian_creat = findViewById(R.id.img_pandian_creat);
        img_pandian_creat.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);//下拉刷新

        et_sousuo = findViewById(R.id.et_sousuo);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);


        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(panDianListAdapter);

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新加载
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the page 1 request makes the reply replace the rows instead of
                // adding to them.
                list.clear();
                panDianListAdapter.notifyDataSetChanged();
                pageNum = 1;
                Kucun_Servise.PanDian_List(kucun_ruku_pandian_main.this, et_sousuo.getText().toString().trim(), Status, pageNum, 10, Token);
                // The header stops after a fixed delay, not when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Unlike the scroll listener, this path neither checks nor sets isLoading, and
                // finishLoadMore(1000) ends the footer on a timer.
                pageNum++;
                Kucun_Servise.PanDian_List(kucun_ruku_pandian_main.this, et_sousuo.getText().toString().trim(), Status, pageNum, 10, Token);
                refreshLayout.finishLoadMore(1000);
            }
        });

        panDianListAdapter.setOnItemClickListener(new PanDianListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                // The id is stored as an Integer, so String.valueOf then parseInt turns it back
                // into the int that withInt sends as checkedItemid.
                ARouter.getInstance().build("/kucun/pandian/checkeddetails")
                        .withInt("checkedItemid", Integer.parseInt(String.valueOf(list.get(i).get("id"))))
                        .navigation();
            }
        });

        panDianListAdapter.setOnItemStartClickListener(new PanDianListAdapter.OnItemStartClickListener() {
            @Override
            public void onStartClick(int i) {
                // Opens the start screen only when GetOperatingAuth returns 1 for the title95
                // string; the id goes as a String under pandianid, unlike the int used for
                // details.
                if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title95)) == 1) {
                    String checkedItemsStrid = String.valueOf(list.get(i).get("id"));
                    ARouter.getInstance().build("/kucun/pandian/start").withString("pandianid", checkedItemsStrid).navigation();
                }
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with getItemCount 10 and last visible position 9, 9 + 1 == 10 starts
                // the next page; on an empty list the position is -1 and the count 0, so the test
                // also passes.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition + 1 == panDianListAdapter.getItemCount()) {//滑到列表底部时加载下一页
                    // No page is requested while a pull-to-refresh is running.
                    if (swipeRefreshLayout.isRefreshing()) {
                        panDianListAdapter.notifyItemRemoved(panDianListAdapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {//防止重复加载
                        isLoading = true;
                        // pageNum rises before the request, and isLoading stays true until
                        // onPanDian_List sees a PanDian_List reply.
                        pageNum++;
                        Kucun_Servise.PanDian_List(kucun_ruku_pandian_main.this, et_sousuo.getText().toString().trim(), Status, pageNum, 10, Token);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each tab resets paging and rows, marks only itself selected and requests page 1 with its
        // Status; isLoading is left as it is.
        if (v.getId() == R.id.tv_pandianAll) {
            pageNum = 1;
            list.clear();
            panDianListAdapter.notifyDataSetChanged();
            tv_pandianAll.setSelected(true);
            tv_pandianNocheck.setSelected(false);
            tv_pandianChecked.setSelected(false);
            Status = 0;
            Kucun_Servise.PanDian_List(this, et_sousuo.getText().toString().trim(), Status, pageNum, 10, Token);
        } else if (v.getId() == R.id.tv_pandianChecked) {
            pageNum = 1;
            list.clear();
            panDianListAdapter.notifyDataSetChanged();
            tv_pandianAll.setSelected(false);
            tv_pandianNocheck.setSelected(false);
            tv_pandianChecked.setSelected(true);
            Status = 20;
            Kucun_Servise.PanDian_List(this, et_sousuo.getText().toString().trim(), Status, pageNum, 10, Token);

        } else if (v.getId() == R.id.tv_pandianNocheck) {
            pageNum = 1;
            list.clear();
            panDianListAdapter.notifyDataSetChanged();
            tv_pandianAll.setSelected(false);
            tv_pandianNocheck.setSelected(true);
            tv_pandianChecked.setSelected(false);
            Status = 10;
            Kucun_Servise.PanDian_List(this, et_sousuo.getText().toString().trim(), Status, pageNum, 10, Token);
        } else if (v.getId() == R.id.img_pandian_creat) {
            // Navigates to create only when GetOperatingAuth returns 1 for the title94 string;
            // otherwise nothing happens here.
            if (Common_Servise.GetOperatingAuth(getBaseContext(), getString(R.string.title94)) == 1) {
                ARouter.getInstance().build("/kucun/pandian/creat").navigation();
            }
        }else if(v.getId() == R.id.tv_sousuo){
            // Search keeps Status and starts again from page 1. Every request reads et_sousuo at
            // call time, so text typed without pressing search still applies to later refresh and
            // paging requests.
            pageNum = 1;
            list.clear();
            panDianListAdapter.notifyDataSetChanged();
            Kucun_Servise.PanDian_List(kucun_ruku_pandian_main.this, et_sousuo.getText().toString().trim(), Status, pageNum, 10, Token);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Replies posted after this point are not delivered here, so a page requested just before
        // leaving is lost; onRestart reloads from page 1 instead.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
        // Rebuilds the list from page 1 with the current Status and search text, and unblocks
        // scroll loading.
        isLoading = false;
        list.clear();
        panDianListAdapter.notifyDataSetChanged();
        pageNum = 1;
        Kucun_Servise.PanDian_List(kucun_ruku_pandian_main.this, et_sousuo.getText().toString().trim(), Status, pageNum, 10, Token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanDian_List(JSONObject mobj) {
        try {
            // Only replies tagged PanDian_List are handled; other JSONObject events also reach
            // this method.
            if (mobj.getString("code_name").equals("PanDian_List")) {
                // Cleared before the code check so error replies unblock scroll loading too.
                isLoading = false;
                int code = mobj.getInt("code");
                if (code == 1) {
                    JSONArray data = mobj.getJSONArray("data");
                    // A missing or mistyped key throws to the catch below: rows added before it
                    // stay in the list, but notifyDataSetChanged at the end is skipped.
                    for (int i = 0; i < data.length(); i++) {
                        HashMap<String, Object> HashMap = new HashMap<>();
                        // id is stored as an Integer, which both click listeners read back through
                        // String.valueOf.
                        HashMap.put("id", data.getJSONObject(i).getInt("id"));
                        HashMap.put("sn", data.getJSONObject(i).getString("sn"));//单号
                        HashMap.put("cate", data.getJSONObject(i).getInt("cate"));//分类
                        HashMap.put("storeName", data.getJSONObject(i).getString("storeName"));//仓库
                        HashMap.put("realname", data.getJSONObject(i).getString("realname"));//盘点人
                        HashMap.put("status", data.getJSONObject(i).getInt("status"));//状态
                        HashMap.put("created_at", data.getJSONObject(i).getInt("created_at"));//创建时间
                        HashMap.put("end_at", data.getJSONObject(i).getInt("end_at"));//结束时间
                        HashMap.put("status10Num", data.getJSONObject(i).getInt("status10Num"));//已盘点
                        list.add(HashMap);
                    }
                    // An empty data array adds nothing, so paging past the end leaves the list as
                    // it was.
                    panDianListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, mobj.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Any code other than 1, 0 or 404 goes to User_Servise.UserCodeMsgToPage with
                    // this activity.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged; no toast is shown.
            e.printStackTrace();
        }
    }
}
