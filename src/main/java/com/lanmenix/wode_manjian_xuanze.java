/*
 * Lets the user pick goods from a paged, filterable server list and records each ticked item in a
 * local table through ManJianGoodsListDBHelper, so the picks outlive this screen. Requests go out
 * through Kucun_Servise and Home_Servise, and their replies come back as JSONObject events on the
 * main thread, told apart by their code_name. The first-level category list, the optional
 * horizontal second-level list, the search button, pull-to-refresh and scrolling to the end all
 * send the same Checkout_Goods_List request, sharing the filter in idsecond and the page counter
 * in pageNum. Each filter change clears the rows and restarts at page 1, and each reply appends
 * rows, marking as chosen those whose id is already in the local table. The helper's links are
 * opened in onStart and closed in onStop.
 */
package com.lanmenix;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.example.lib_database.KuCun.CommonGoodsChooseFenLeiAdapter;
import com.example.lib_database.KuCun.CommonGoodsChooseSecondFenLeiAdapter;
import com.example.lib_database.KuCun.FenLeiBean;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.lanmenix.DBHelper.ManJianGoodsListDBHelper;
import com.lanmenix.MealAdapter.ManJianXuanZeAdapter;
import com.lanmenix.database.ManJianGoodsList;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_manjian_xuanze extends BaseActivity implements View.OnClickListener {
    private EditText et_sousuo;
    private TextView tv_queren;
    private TextView tv_sousuo;
    /**
     * Guards paging: set when a next page is requested and cleared when a matching reply arrives,
     * so repeated scroll callbacks at the bottom send one request, not many.
     */
    private boolean isLoading;
    /**
     * Read once in onCreate and sent with every request and stored with each chosen item; it is
     * null when the preferences hold no "Token" entry.
     */
    private String Token;
    /**
     * Backing rows for adapter, one map per goods item with keys id, title, image, price, stock,
     * unit, choose and token; the adapter holds this same list, so it is cleared and appended in
     * place and never replaced.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ManJianXuanZeAdapter adapter = new ManJianXuanZeAdapter(this, list);
    private RecyclerViewNoBugLinearLayoutManager LayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    private RecyclerView mRecyclerView;
    /**
     * One-based page index; every filter change, search or refresh resets it to 1, and only the
     * scroll listener increases it.
     */
    private int pageNum = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Current filter sent as the category argument: "" for all goods, "latest" or "hot" for those
     * two entries, or a second-level category id as text.
     */
    private String idsecond = "";
    private RecyclerView mFenLeiRecyclerView;
    /**
     * First-level entries: the four fixed entries built in oncategory_list come first, followed by
     * server categories; allchoose marks the highlighted one.
     */
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    private CommonGoodsChooseFenLeiAdapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLeiAdapter(this, mFenLeiBeanList);
    private RecyclerView mSecondRecyclerView;
    /**
     * Set to horizontal in initView and attached to the second-level list each time a category
     * with children is picked.
     */
    private LinearLayoutManager mLinearLayoutManager=new LinearLayoutManager(this);
    /**
     * Obtained in onStart, so it is null until the first onStart; the reply handler checks for
     * that before using it.
     */
    private ManJianGoodsListDBHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_manjian_xuanze);
        // Registered before any request is sent, so the replies posted through EventBus reach the
        // two @Subscribe handlers below.
        EventBus.getDefault().register(this);
        setTitle("选择商品");
        SharedPreferences sharePrefer = getSharedPreferences("data", MODE_PRIVATE);
        Token = sharePrefer.getString("Token", null);
        initView();
        // Fills the category column; its reply is handled by oncategory_list.
        Kucun_Servise.category_list(this);
        // Loads page 1 of all goods with empty search text and category; the reply is handled by
        // onRuKu_ShangPin_XuanZe.
        Kucun_Servise.RuKu_ShangPin_XuanZe(wode_manjian_xuanze.this, "", "", pageNum, 10, Token);
    }

    /**
     * Binds views and wires every listener; the category, search, refresh and scroll paths all end
     * in the same Checkout_Goods_List call with the current search text, idsecond and pageNum.
     */
    private void initView() {
        et_sousuo = findViewById(R.id.et_sousuo);
        tv_queren = findViewById(R.id.tv_queren);
        tv_queren.setOnClickListener(this);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.lv_list2);
        mSwipeRefreshLayout = findViewById(R.id.RL_freshlayout);
        mFenLeiRecyclerView = findViewById(R.id.mFenLeiRecyclerView);
        mSecondRecyclerView = findViewById(R.id.mSecondRecyclerView);
        // Hidden until a category with second-level children is picked.
        mSecondRecyclerView.setVisibility(View.GONE);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        /*一级分类*/
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        // Each fixed-entry listener follows one pattern: clear all highlights, highlight the
        // tapped entry, hide the second-level row, empty the goods list and reload page 1 with a
        // fixed filter.
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLeiAdapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                // An empty filter asks for goods of every category.
                idsecond = "";
                Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemManJianListener(new CommonGoodsChooseFenLeiAdapter.OnItemManJianListener() {
            @Override
            public void onManJianClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                // The "latest" filter; a separate listener is used because the adapter reports
                // this entry through OnItemManJianListener.
                idsecond = "latest";
                Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemTaoCanListener(new CommonGoodsChooseFenLeiAdapter.OnItemTaoCanListener() {
            @Override
            public void onTaoCanClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                // The "hot" filter, reported through OnItemTaoCanListener.
                idsecond = "hot";
                Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemGoodsGroupListener(new CommonGoodsChooseFenLeiAdapter.OnItemGoodsGroupListener() {
            @Override
            public void onGoodsGroupClick(int position) {
                NotChoose();
                // With no children there is nothing to filter by, so the user is told and the list
                // falls back to all goods (idsecond "") while this entry stays highlighted.
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);

                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    // With children, the first child becomes the active filter; for example
                    // children with ids 12 and 15 give idsecond "12", and "12" is highlighted in
                    // the second-level row.
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                    /*二级分类伸缩列表*/
                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter=new CommonGoodsChooseSecondFenLeiAdapter(wode_manjian_xuanze.this,mFenLeiBeanList.get(position).child);
                    // A new second-level adapter is built over this category's child list each
                    // time, so its choose flags are the ones just reset above.
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    // Tapping a child clears every child's flag, marks the tapped one and reloads
                    // page 1 with that child's id; position is the captured first-level index, so
                    // the flags change in the bean list shared with the adapter.
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position2) {
                            for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                mFenLeiBeanList.get(position).child.get(i).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(position2).choose=1;
                                mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond=String.valueOf(mFenLeiBeanList.get(position).child.get(position2).id);
                            Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                        }
                    });
                }
            }
        });
        // Reported for server categories; the body repeats the goods-group handling: no children
        // falls back to all goods, otherwise the first child's id becomes the filter.
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLeiAdapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(int position) {
                NotChoose();
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);

                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                    /*二级分类伸缩列表*/
                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter=new CommonGoodsChooseSecondFenLeiAdapter(wode_manjian_xuanze.this,mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position2) {
                            for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                mFenLeiBeanList.get(position).child.get(i).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(position2).choose=1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond=String.valueOf(mFenLeiBeanList.get(position).child.get(position2).id);
                            Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                        }
                    });
                }
            }
        });
        // Posted so setRefreshing runs once the layout is attached, which shows the spinner while
        // the first page loads.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // Pull-to-refresh keeps the current search text and idsecond and reloads from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
            }
        });
        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Paging is driven only by scrolling; the first page comes from onCreate or a filter
        // change.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True when the last row is on screen: with 10 rows and the last visible index 9,
                // 9 + 1 == 10, so page 2 is asked for.
                if (LayoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // While a refresh runs, no page is requested, since the refresh has already
                    // cleared the list and is loading page 1.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        pageNum = pageNum + 1;
                        Home_Servise.Checkout_Goods_List(wode_manjian_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                    }
                }
            }
        });
        // choose is the new state reported by the row: 1 saves the item to the local table, 0
        // removes it; the map's choose key is updated to match so a redraw shows the same state.
        adapter.setOnItemChooseListener(new ManJianXuanZeAdapter.OnItemChooseListener() {
            @Override
            public void onChooseClick(int position, int choose) {
                if (choose == 1) {
                    int id = Integer.parseInt(String.valueOf(list.get(position).get("id")));
                    // Both links are opened again before each write because onStop closes them.
                    mHelper.openReadLink();
                    mHelper.openWriteLink();
                    // Values are turned from the row map into the table's types with
                    // String.valueOf and a parse; num starts at 1 for a newly chosen item.
                    ManJianGoodsList mManJianGoodsList = new ManJianGoodsList();
                    mManJianGoodsList.id = Integer.parseInt(String.valueOf(list.get(position).get("id")));
                    mManJianGoodsList.title = String.valueOf(list.get(position).get("title"));
                    mManJianGoodsList.stock = Integer.parseInt(String.valueOf(list.get(position).get("stock")));
                    mManJianGoodsList.price = Long.parseLong(String.valueOf(list.get(position).get("price")));
                    mManJianGoodsList.num = 1;
                    mManJianGoodsList.token = Token;
                    mManJianGoodsList.image = String.valueOf(list.get(position).get("image"));
                    mManJianGoodsList.unit = String.valueOf(list.get(position).get("unit"));
                    mHelper.insert(mManJianGoodsList);
                    list.get(position).put("choose", 1);
                    adapter.notifyItemChanged(position);
                } else if (choose == 0) {
                    int id = Integer.parseInt(String.valueOf(list.get(position).get("id")));
                    mHelper.openReadLink();
                    mHelper.openWriteLink();
                    // Removes by a where clause built from the row id, for example "id=42".
                    mHelper.delete("id=" + id);
                    list.get(position).put("choose", 0);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * tv_queren only closes the screen, since choices are written to the table as they are made;
     * tv_sousuo reloads page 1 with the typed text and the current idsecond.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_queren) {
            finish();
        } else if (id == R.id.tv_sousuo) {
            list.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            Home_Servise.Checkout_Goods_List(this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
        }
    }

    /**
     * Clears the highlight on every first-level entry so the caller can set exactly one.
     */
    private void NotChoose() {
        for (int i = 0; i < mFenLeiBeanList.size(); i++) {
            mFenLeiBeanList.get(i).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no later reply is delivered to this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closed here and reopened in onStart; the listeners reopen both links before each
        // database use.
        mHelper.closeLink();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched on every start; the 5 passed here is given to getInstance as is.
        mHelper = ManJianGoodsListDBHelper.getInstance(this, 5);
        mHelper.openReadLink();
        mHelper.openWriteLink();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKu_ShangPin_XuanZe(JSONObject jsonObject) {
        try {
            // The first page answers as RuKu_ShangPin_XuanZe; a search, a category, a refresh and
            // each later page answer as Checkout_Goods_List.
            if (jsonObject.getString("code_name").equals("RuKu_ShangPin_XuanZe") || jsonObject.getString("code_name").equals("Checkout_Goods_List")) {
                // A reply lets the next scroll to the last row ask for a page again.
                isLoading = false;
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    // Rows are appended rather than replacing the list, so page 2 continues below
                    // page 1; the callers clear the list when a new first page is wanted.
                    JSONArray inquiryDate = jsonObject.getJSONArray("data");
                    for (int i = 0; i < inquiryDate.length(); i++) {
                        HashMap<String, Object> item = new HashMap<>();
                        item.put("id", inquiryDate.getJSONObject(i).getInt("id"));
                        item.put("title", inquiryDate.getJSONObject(i).getString("title"));
                        item.put("image", inquiryDate.getJSONObject(i).getString("image"));
                        item.put("price", inquiryDate.getJSONObject(i).getLong("price"));
                        item.put("stock", inquiryDate.getJSONObject(i).getInt("stock"));
                        item.put("unit", inquiryDate.getJSONObject(i).getString("unit"));
                        item.put("choose", 0);
                        item.put("token", Token);

                        // A row is added only when the helper exists; otherwise a toast is shown
                        // and that row is skipped.
                        if (mHelper == null) {
                            Toast.makeText(this, "数据库连接未空", Toast.LENGTH_SHORT).show();
                        } else {
                            mHelper.openReadLink();
                            mHelper.openWriteLink();
                            // The chosen state comes from the local table: an id found there shows
                            // as ticked, so picks made earlier, on other pages or under other
                            // filters stay ticked.
                            ManJianGoodsList mManJianGoodsList = mHelper.queryById(Integer.parseInt(String.valueOf(item.get("id"))));
                            if (mManJianGoodsList == null) {
                                item.put("choose", 0);
                            } else {
                                item.put("choose", 1);
                            }
                            list.add(item);
                        }
                    }
                    // Runs after the whole page is parsed, so the adapter is told once per reply.
                    adapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A JSONException stops parsing: rows already appended stay in list, but the adapter
            // is not notified and the spinner is left as it was.
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject jsonObject) {
        try {
            // Builds the first-level list: four fixed entries (all, latest, hot, goods group) in
            // that order, then one entry per server category with its second-level children.
            if (jsonObject.getString("code_name").equals("category_list")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    FenLeiBean mYouHuiMi = new FenLeiBean();
                    mYouHuiMi.name = "全部";
                    // "全部" starts highlighted, matching the all-goods first page requested in
                    // onCreate.
                    mYouHuiMi.allchoose = 1;
                    mFenLeiBeanList.add(mYouHuiMi);
                    FenLeiBean mZuiXinMi = new FenLeiBean();
                    mZuiXinMi.name = "最新";
                    mZuiXinMi.allchoose = 0;
                    mFenLeiBeanList.add(mZuiXinMi);
                    FenLeiBean mRemai = new FenLeiBean();
                    mRemai.name = "热销";
                    mRemai.allchoose = 0;
                    mFenLeiBeanList.add(mRemai);
                    FenLeiBean mCanpin = new FenLeiBean();
                    mCanpin.name = "商品组";
                    mCanpin.allchoose = 0;
                    mFenLeiBeanList.add(mCanpin);
                    // Each server category gets its id, name and pid, and starts unhighlighted and
                    // with showSecond 0.
                    for (int i = 0; i < data.length(); i++) {
                        FenLeiBean FenLeiBean = new FenLeiBean();
                        JSONObject item = data.getJSONObject(i);
                        FenLeiBean.id = item.getInt("id");
                        FenLeiBean.name = item.getString("name");
                        FenLeiBean.pid = item.getInt("pid");
                        FenLeiBean.showSecond = 0;
                        FenLeiBean.allchoose = 0;
                        //二级分类
                        List<FenLeiBean.ChildBean> mChildBeanList = new ArrayList<FenLeiBean.ChildBean>();
                        // Every category object must carry a "child" array; a missing one throws
                        // JSONException and stops the loop.
                        JSONArray mChildList = item.getJSONArray("child");
                        for (int j = 0; j < mChildList.length(); j++) {
                            JSONObject mChild = mChildList.getJSONObject(j);
                            FenLeiBean.ChildBean mChildBean = new FenLeiBean.ChildBean();
                            mChildBean.id = mChild.getInt("id");
                            mChildBean.name = mChild.getString("name");
                            mChildBean.pid = mChild.getInt("pid");
                            mChildBean.choose = 0;
                            // A third level, if any, is kept as a fastjson array parsed from the
                            // text of the nested "child" value rather than mapped to beans.
                            mChildBean.child=JSON.parseArray(mChild.get("child").toString());
                            mChildBeanList.add(mChildBean);
                        }
                        FenLeiBean.child = mChildBeanList;
                        mFenLeiBeanList.add(FenLeiBean);
                    }
                    // The adapter is notified once, after all entries are added.
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
