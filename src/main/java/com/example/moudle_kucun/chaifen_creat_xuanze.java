/*
 * Shows a screen for choosing one goods item for a split stock-in. It has a vertical category
 * column, an optional horizontal second-level row, a search box and a goods list that pages five
 * rows at a time. Every list request goes through Kucun_Servise.RuKu_ShangPin_XuanZe with the
 * current keyword, idsecond, pageNum and Token. Results come back as JSONObject events to the two
 * EventBus subscribers, which pick their own response by "code_name". The shared fields pageNum,
 * idsecond, isLoading and list therefore carry state between the click handlers and the
 * subscriber. Tapping a goods row puts its fields into a result Intent and finishes.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.example.lib_database.KuCun.CommonGoodsChooseFenLeiAdapter;
import com.example.lib_database.KuCun.CommonGoodsChooseSecondFenLeiAdapter;
import com.example.lib_database.KuCun.FenLeiBean;
import com.example.moudle_kucun.ChaiFenAdapter.ChaiFenGoodsListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//拆分入库选择商品
public class chaifen_creat_xuanze extends BaseActivity implements View.OnClickListener {
    //搜索框输入内容 和 搜索button
    private EditText et_sousuo;
    private TextView tv_sousuo;
    //RecyclerView
    private RecyclerView mRecyclerView;
    //SwipeRefreshLayout 刷新
    private SwipeRefreshLayout mSwipeRefreshLayout;
    //拆分入库商品列表
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * The adapter keeps a reference to list, so the code never replaces list. Every handler clears
     * it or appends to it in place and then calls notifyDataSetChanged.
     */
    private ChaiFenGoodsListAdapter mChaiFenGoodsListAdapter = new ChaiFenGoodsListAdapter(chaifen_creat_xuanze.this, list);
    /**
     * Kept as a field because onScrolled asks it for the last visible position to decide when to
     * fetch the next page.
     */
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(chaifen_creat_xuanze.this);

    //当前加载的页码
    private int pageNum = 1;
    //是否正在加载
    private boolean isLoading;

    /**
     * This is the filter argument sent with every goods request. It is "" for 全部, "latest" for 最新,
     * "hot" for 热销, or a selected second-level category id turned into a String. Pull-to-refresh,
     * search and paging reuse whatever value the last tab click left here.
     */
    private String idsecond = "";
    //获取当前的 Token
    private String Token;
    private RecyclerView mFenLeiRecyclerView;
    /**
     * oncategory_list fills this list. It appends four fixed tabs (indexes 0–3, with 全部 at 0) and
     * then the server categories. allchoose == 1 marks the highlighted entry, and NotChoose keeps
     * at most one entry marked before a click handler sets its own.
     */
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    private CommonGoodsChooseFenLeiAdapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLeiAdapter(chaifen_creat_xuanze.this, mFenLeiBeanList);
    /**
     * This horizontal manager is only ever attached to mSecondRecyclerView. The same instance is
     * reattached each time a category with children is chosen.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
    /**
     * It stays hidden until a category that has second-level children is chosen.
     */
    private RecyclerView mSecondRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus is registered before any request is sent, so the category and goods responses
        // that follow can reach the subscribers below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaifen_creat_xuanze);

        //注册eventbus
        EventBus.getDefault().register(this);
        //获取 Token
        SharedPreferences mSharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Token is null when nothing was stored under "Token", and it is passed unchanged to every
        // goods request.
        Token = mSharedPreferences.getString("Token", null);
        //初始化view
        initView();

        setTitle("选择商品");

        // The category response fills the left column through oncategory_list. The next request
        // loads page 1 with an empty keyword and filter, five per page.
        Kucun_Servise.category_list(this);
        //第一次进入加载服务器中大概数据显示页
        Kucun_Servise.RuKu_ShangPin_XuanZe(this, "", "", pageNum, 5, Token);
    }

    /**
     * Binds the views and installs every listener. Each tab or search action follows the same
     * order: reset selection flags, clear list, set pageNum to 1, set idsecond, then request.
     */
    private void initView() {
        et_sousuo = (EditText) findViewById(R.id.et_sousuo);
        tv_sousuo = (TextView) findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.lv_list2);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.RL_freshlayout);
        mFenLeiRecyclerView = (RecyclerView) findViewById(R.id.mFenLeiRecyclerView);
        mSecondRecyclerView = (RecyclerView) findViewById(R.id.mSecondRecyclerView);
        // The second-level row starts hidden because no category with children is selected yet.
        mSecondRecyclerView.setVisibility(View.GONE);

        // The orientation is set on the shared horizontal manager. The category column gets its
        // own default vertical manager on the next line.
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        // For 全部, the handler highlights only this entry, hides the second-level row and reloads
        // page 1 with idsecond "". The text in the search box is kept.
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLeiAdapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list.clear();
                mChaiFenGoodsListAdapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "";
                Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                        idsecond, pageNum, 5, Token);
            }
        });

        // Same reset sequence as 全部, but the list is filtered with idsecond "latest".
        mCommonGoodsChooseFenLeiAdapter.setOnItemManJianListener(new CommonGoodsChooseFenLeiAdapter.OnItemManJianListener() {
            @Override
            public void onManJianClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list.clear();
                mChaiFenGoodsListAdapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "latest";

                Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                        idsecond, pageNum, 5, Token);
            }
        });
        // Same reset sequence, with idsecond "hot". Here the list refresh is notified after
        // idsecond is set, which does not change the outcome.
        mCommonGoodsChooseFenLeiAdapter.setOnItemTaoCanListener(new CommonGoodsChooseFenLeiAdapter.OnItemTaoCanListener() {
            @Override
            public void onTaoCanClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list.clear();
                pageNum = 1;
                idsecond = "hot";
                mChaiFenGoodsListAdapter.notifyDataSetChanged();
                Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                        idsecond, pageNum, 5, Token);
            }
        });
        // position is declared final because the nested second-level click listener created below
        // captures it to find this parent's child list.
        mCommonGoodsChooseFenLeiAdapter.setOnItemGoodsGroupListener(new CommonGoodsChooseFenLeiAdapter.OnItemGoodsGroupListener() {
            @Override
            public void onGoodsGroupClick(final int position) {
                NotChoose();
                // A group without children cannot be queried. The handler shows a toast and falls
                // back to highlighting index 0 (全部), then reloads page 1 with no filter.
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list.clear();
                    mChaiFenGoodsListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                            idsecond, pageNum, 5, Token);
                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    // For a group with children, the handler highlights it and shows the
                    // second-level row. It clears every child's choose flag and preselects child
                    // 0, whose id becomes idsecond for the page 1 request.
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int i1 = 0; i1 < mFenLeiBeanList.get(position).child.size(); i1++) {
                        mFenLeiBeanList.get(position).child.get(i1).choose = 0;
                    }
                    // Index 0 is safe here because this branch only runs when child.size() > 0.
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    list.clear();
                    mChaiFenGoodsListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                            idsecond, pageNum, 5, Token);
                    // A new adapter is built on each click over the parent's own child list. The
                    // choose flags changed in this handler are therefore exactly what the row
                    // draws.
                    final CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(chaifen_creat_xuanze.this,
                            mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    // A second-level tap moves choose to the tapped child and restarts paging at
                    // page 1, with that child's id as the filter.
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position2) {
                            // position here is the outer final parameter, so it always refers to
                            // the parent whose row built this adapter, not to position2.
                            for (int i1 = 0; i1 < mFenLeiBeanList.get(position).child.size(); i1++) {
                                mFenLeiBeanList.get(position).child.get(i1).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(position2).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            mChaiFenGoodsListAdapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(position2).id);
                            Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                                    idsecond, pageNum, 5, Token);
                        }
                    });
                }
            }
        });
        // Ordinary categories from the server use the same logic as the group listener. With no
        // children it falls back to 全部; otherwise it preselects the first child and shows the
        // second-level row.
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLeiAdapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(final int position) {
                NotChoose();
                // Example: with an empty child list the user gets the toast, entry 0 becomes
                // highlighted, idsecond becomes "" and an unfiltered page 1 is requested.
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list.clear();
                    mChaiFenGoodsListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                            idsecond, pageNum, 5, Token);
                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int i1 = 0; i1 < mFenLeiBeanList.get(position).child.size(); i1++) {
                        mFenLeiBeanList.get(position).child.get(i1).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    list.clear();
                    mChaiFenGoodsListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    // With children ids, for example, [31, 32], child 31 is marked chosen and
                    // idsecond becomes "31" for the request.
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                            idsecond, pageNum, 5, Token);
                    final CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(chaifen_creat_xuanze.this,
                            mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position2) {
                            for (int i1 = 0; i1 < mFenLeiBeanList.get(position).child.size(); i1++) {
                                mFenLeiBeanList.get(position).child.get(i1).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(position2).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            mChaiFenGoodsListAdapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(position2).id);
                            Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                                    idsecond, pageNum, 5, Token);
                        }
                    });
                }
            }
        });
        // The goods list uses LayoutManager, the same instance onScrolled queries. The two must
        // stay the same object.
        mRecyclerView.setAdapter(mChaiFenGoodsListAdapter);
        mRecyclerView.setLayoutManager(LayoutManager);

        //第一次进入页面显示刷新状态
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays the call until the layout is attached, so the spinner shows for
                // the first request. The subscriber turns it off when any goods response arrives.
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh empties the list and reloads page 1 with the current keyword and
                // idsecond, so the active category filter is kept.
                list.clear();
                mChaiFenGoodsListAdapter.notifyDataSetChanged();
                mChaiFenGoodsListAdapter.notifyItemRemoved(mChaiFenGoodsListAdapter.getItemCount());
                pageNum = 1;
                Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                        idsecond, pageNum, 5, Token);
            }
        });

        //监听RecyclerView的滚动状态
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //dx:水平滚动距离 dy:垂直滚动距离
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //是最后一个可见的ITEM时才加载下一页
                if (LayoutManager.findLastVisibleItemPosition() + 1 == mChaiFenGoodsListAdapter.getItemCount()) {
                    // No next page is requested while a refresh spinner is showing. This keeps a
                    // page-2 request from being sent while a page-1 reload is still pending.
                    boolean isRefreshing = mSwipeRefreshLayout.isRefreshing();
                    if (isRefreshing) {
                        return;
                    }
                    // isLoading keeps repeated onScrolled calls from incrementing pageNum more
                    // than once before the response comes back. Only the subscriber clears it.
                    if (!isLoading) {
                        isLoading = true;
                        pageNum++;
                        Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                                idsecond, pageNum, 5, Token);
                    }
                }
            }
        });
        // A goods tap returns the chosen row to the caller as RESULT_OK extras and closes the
        // screen. The keys cartNum, sn and choose are not passed on.
        mChaiFenGoodsListAdapter.setOnItemClickListener(new ChaiFenGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Each value was stored by the subscriber as an Integer, Double or Long. It is
                // turned back into its type through String.valueOf and a parse call; for example,
                // stock 12.5 becomes "12.5" and then 12.5.
                bundle.putInt("goodsId", Integer.parseInt(String.valueOf(list.get(position).get("goods_id"))));
                bundle.putDouble("stock", Double.parseDouble(String.valueOf(list.get(position).get("stock"))));
                bundle.putDouble("norm_value", Double.parseDouble(String.valueOf(list.get(position).get("norm_value"))));
                bundle.putLong("price", Long.parseLong(String.valueOf(list.get(position).get("price"))));
                bundle.putString("norm_name", String.valueOf(list.get(position).get("norm_name")));
                bundle.putString("image", String.valueOf(list.get(position).get("image")));
                bundle.putString("unit", String.valueOf(list.get(position).get("unit")));
                bundle.putString("title", String.valueOf(list.get(position).get("title")));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Clears allchoose on every category entry and redraws the column. Every tab handler calls
     * this first so that only the entry it marks next stays highlighted.
     */
    private void NotChoose() {
        for (int i = 0; i < mFenLeiBeanList.size(); i++) {
            mFenLeiBeanList.get(i).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Search restarts at page 1 with the trimmed keyword and keeps the current idsecond. The
        // keyword is therefore combined with the active category or tab filter.
        if (v.getId() == R.id.tv_sousuo) {
            list.clear();
            mChaiFenGoodsListAdapter.notifyDataSetChanged();
            pageNum = 1;
            Kucun_Servise.RuKu_ShangPin_XuanZe(chaifen_creat_xuanze.this, et_sousuo.getText().toString().trim(),
                    idsecond, pageNum, 5, Token);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so no further responses are
        // delivered to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKu_ShangPin_XuanZe(JSONObject Json) {
        try {
            if (Json.getString("code_name").equals("RuKu_ShangPin_XuanZe")) {
                // Every response ends the pending page load and clears the refresh indicator.
                // onScrolled will not request another page while the indicator is showing.
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                // By the handling below, code 1 means success, 0 carries a server message, 404
                // means no network, and any other code is handed to User_Servise.
                int code = Json.getInt("code");
                // A failed request for a later page undoes the increment from onScrolled so that
                // the next scroll retries the same page. For example, if page 3 fails, pageNum
                // goes back to 2, and the next scroll asks for 3 again.
                if (code != 1 && pageNum > 1) {
                    pageNum--;
                }
                if (code == 1) {
                    // Rows are appended, not replaced. Callers that start a new query clear list
                    // and reset pageNum before requesting.
                    JSONArray data = Json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        JSONObject mRuKu_ShangPin_XuanZe = data.getJSONObject(i);
                        //库存为0的商品不显示
                        if (mRuKu_ShangPin_XuanZe.getDouble("stock") != 0) {
                            // The server's "id" is stored under "goods_id", the key the item click
                            // reads back. Because zero-stock rows are skipped, one page can add
                            // fewer than five rows, or none.
                            map.put("goods_id", mRuKu_ShangPin_XuanZe.getInt("id"));
                            map.put("title", mRuKu_ShangPin_XuanZe.getString("title"));
                            map.put("image", mRuKu_ShangPin_XuanZe.getString("image"));
                            map.put("price", mRuKu_ShangPin_XuanZe.getLong("price"));
                            map.put("stock", mRuKu_ShangPin_XuanZe.getDouble("stock"));
                            map.put("cartNum", mRuKu_ShangPin_XuanZe.getInt("cartNum"));
                            map.put("unit", mRuKu_ShangPin_XuanZe.getString("unit"));
                            map.put("sn", mRuKu_ShangPin_XuanZe.getString("sn"));
                            map.put("norm_value", mRuKu_ShangPin_XuanZe.getDouble("norm_value"));
                            map.put("norm_name", mRuKu_ShangPin_XuanZe.getString("norm_name"));
                            // Every new row starts unselected.
                            map.put("choose", 0);
                            list.add(map);
                        }
                    }
                    mChaiFenGoodsListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(chaifen_creat_xuanze.this, Json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(chaifen_creat_xuanze.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 1, 0 and 404 are passed to User_Servise.UserCodeMsgToPage
                    // along with this activity.
                    User_Servise.UserCodeMsgToPage(this, code, chaifen_creat_xuanze.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject Json) {
        try {
            if (Json.getString("code_name").equals("category_list")) {
                int code = Json.getInt("code");
                if (code == 1) {
                    JSONArray data = Json.getJSONArray("data");
                    // 全部 is added first and is the only entry marked selected. This matches the
                    // unfiltered first goods request sent from onCreate.
                    FenLeiBean mFenLeiBean = new FenLeiBean();
                    mFenLeiBean.name = "全部";
                    mFenLeiBean.allchoose = 1;
                    mFenLeiBeanList.add(mFenLeiBean);
                    FenLeiBean mFenLeiBean2 = new FenLeiBean();
                    mFenLeiBean2.name = "最新";
                    mFenLeiBean2.allchoose = 0;
                    mFenLeiBeanList.add(mFenLeiBean2);
                    FenLeiBean mFenLeiBean1 = new FenLeiBean();
                    mFenLeiBean1.name = "热销";
                    mFenLeiBean1.allchoose = 0;
                    mFenLeiBeanList.add(mFenLeiBean1);
                    FenLeiBean mFenLeiBea2 = new FenLeiBean();
                    mFenLeiBea2.name = "商品组";
                    mFenLeiBea2.allchoose = 0;
                    mFenLeiBeanList.add(mFenLeiBea2);
                    // Server categories come after the four fixed tabs, so the adapter position of
                    // server item i is i + 4.
                    for (int i = 0; i < data.length(); i++) {
                        FenLeiBean mFenLeiBea = new FenLeiBean();
                        final JSONObject item = data.getJSONObject(i);
                        mFenLeiBea.id = item.getInt("id");
                        mFenLeiBea.name = item.getString("name");
                        mFenLeiBea.pid = item.getInt("pid");
                        mFenLeiBea.showSecond = 0;
                        mFenLeiBea.allchoose = 0;
                        final List<FenLeiBean.ChildBean> child = new ArrayList<>();
                        // A category without a "child" array throws JSONException and stops the
                        // loop. Categories already added stay in the list, but the column is not
                        // redrawn.
                        JSONArray child1type = item.getJSONArray("child");
                        for (int j = 0; j < child1type.length(); j++) {
                            JSONObject childItem = child1type.getJSONObject(j);
                            FenLeiBean.ChildBean mChildBean = new FenLeiBean.ChildBean();
                            mChildBean.id = childItem.getInt("id");
                            mChildBean.name = childItem.getString("name");
                            mChildBean.pid = childItem.getInt("pid");
                            // Every child starts unselected. A category click later marks the
                            // first child as chosen.
                            mChildBean.choose = 0;
                            // The third-level array is converted from its org.json text form into
                            // a fastjson array and stored on the child bean.
                            mChildBean.child = JSON.parseArray(childItem.get("child").toString());
                            child.add(mChildBean);
                        }
                        mFenLeiBea.child = child;
                        mFenLeiBeanList.add(mFenLeiBea);
                    }
                    // A single redraw after all entries are appended shows the complete column at
                    // once.
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    // A code 0 reply shows the server's "msg" text, and the category list is left
                    // unchanged.
                    Toast.makeText(chaifen_creat_xuanze.this, Json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(chaifen_creat_xuanze.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, chaifen_creat_xuanze.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
