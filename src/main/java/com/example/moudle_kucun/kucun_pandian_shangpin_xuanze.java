/*
 * Lets the user tick goods for a stocktaking list from a paged, filterable server query. onCreate
 * sends the category request and the first goods-page request, and the replies come back as
 * EventBus JSONObject events, each subscriber keeping only those whose code_name it expects; they
 * fill mFenLeiBeanList, the left filter column, and list_shangpin, the goods list. Every filter
 * change, search or pull-to-refresh clears list_shangpin, resets pageNum to 1 and queries again
 * with the trimmed search text and idsecond, while scrolling to the bottom asks for the next page.
 * Ticking an item saves it to LitePal and unticking deletes it by goods_id, and each loaded item's
 * tick is read back from LitePal, so picks survive paging and later visits.
 */
package com.example.moudle_kucun;

import android.content.Context;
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
import com.example.moudle_kucun.pandian_adapter_recycleview.PanDianDanXuanZeAdapter;
import com.example.moudle_kucun.pandian_adapter_recycleview.PanDianDataBase;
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
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * 添加商品可勾选的商品列表
 */
public class kucun_pandian_shangpin_xuanze extends BaseActivity implements View.OnClickListener {
    /**
     * The trimmed text of this field goes into every goods request, including next-page loads, so
     * paging and refreshing stay within the current search.
     */
    private EditText et_sousuo;
    private TextView tv_sousuo;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mFenLeiRecyclerView;
    private RecyclerView mSecondRecyclerView;
    /**
     * Backing list owned by panDianDanXuanZeAdapter; pages are appended to it, and it is cleared
     * and the adapter notified before any query that restarts from page 1.
     */
    private ArrayList<PanDianDataBase> list_shangpin = new ArrayList<>();
    private PanDianDanXuanZeAdapter panDianDanXuanZeAdapter = new PanDianDanXuanZeAdapter(this, list_shangpin);
    private RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
    /**
     * Blocks a second next-page request while one is pending; the goods reply resets it, and it
     * stays true after an empty page so scrolling stops asking for more.
     */
    private boolean isLoading;
    /**
     * One-based page sent with each request at a fixed size of 10; reset to 1 for every new query
     * and raised by one for each scroll-triggered load.
     */
    private int pageNum = 1;
    /**
     * Filter sent with every goods request: an empty string for 全部, "latest", "hot", or the
     * decimal id of the chosen second-level category.
     */
    private String idsecond = "";
    /**
     * First-level filter entries: four fixed entries (全部, 最新, 热销, 商品组) at indexes 0 to 3, then the
     * server categories; allchoose = 1 marks the highlighted one.
     */
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    private CommonGoodsChooseFenLeiAdapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLeiAdapter(this, mFenLeiBeanList);
    /**
     * Set to horizontal in initview and shared by every second-level adapter put on
     * mSecondRecyclerView, so it is attached again each time a new adapter is built.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_pandian_shangpin_xuanze);
        // Registered before the requests below are sent so the subscriber methods are in place
        // when the replies are posted.
        EventBus.getDefault().register(this);
        setTitle("选择商品");
        isShowRightView("确定", true);
        // Picks are already written to LitePal as they are ticked, so the 确定 button just finishes
        // the activity.
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                finish();
            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);
        initview();
        Kucun_Servise.category_list(kucun_pandian_shangpin_xuanze.this);
        // First load: empty search, empty filter, page 1 of 10, which matches the 全部 entry that
        // oncategory_list builds already highlighted.
        Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, "", "", pageNum, 10);
        // Opens the LitePal database, creating its tables if needed, before any tick handler or
        // goods reply queries PanDianDataBase.
        Connector.getDatabase();
    }

    private void initview() {
        et_sousuo = (EditText) findViewById(R.id.et_sousuo);
        tv_sousuo = (TextView) findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.lv_list2);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.RL_freshlayout);
        mFenLeiRecyclerView = (RecyclerView) findViewById(R.id.mFenLeiRecyclerView);
        mSecondRecyclerView = (RecyclerView) findViewById(R.id.mSecondRecyclerView);
        // The second-level row stays hidden until a category with children is picked.
        mSecondRecyclerView.setVisibility(View.GONE);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The first-level column gets its own vertical manager, because mLinearLayoutManager is
        // kept for the horizontal second-level row.
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        // 全部: clears every highlight, marks the tapped entry, hides the second row and queries
        // from page 1 with no filter.
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLeiAdapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                kucun_pandian_shangpin_xuanze.this.NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list_shangpin.clear();
                panDianDanXuanZeAdapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "";
                Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
            }
        });
        // Same reset as 全部, but with idsecond set to "latest".
        mCommonGoodsChooseFenLeiAdapter.setOnItemManJianListener(new CommonGoodsChooseFenLeiAdapter.OnItemManJianListener() {
            @Override
            public void onManJianClick(int position) {
                kucun_pandian_shangpin_xuanze.this.NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list_shangpin.clear();
                panDianDanXuanZeAdapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "latest";
                Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
            }
        });
        // Same reset as 全部, but with idsecond set to "hot".
        mCommonGoodsChooseFenLeiAdapter.setOnItemTaoCanListener(new CommonGoodsChooseFenLeiAdapter.OnItemTaoCanListener() {
            @Override
            public void onTaoCanClick(int position) {
                kucun_pandian_shangpin_xuanze.this.NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                list_shangpin.clear();
                panDianDanXuanZeAdapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "hot";
                Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemGoodsGroupListener(new CommonGoodsChooseFenLeiAdapter.OnItemGoodsGroupListener() {
            @Override
            public void onGoodsGroupClick(int position) {
                kucun_pandian_shangpin_xuanze.this.NotChoose();
                // With no children to filter by, the user is told so and the screen falls back to
                // entry 0 (全部) with an empty filter, as if that entry had been tapped.
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    kucun_pandian_shangpin_xuanze.this.NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list_shangpin.clear();
                    panDianDanXuanZeAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    list_shangpin.clear();
                    panDianDanXuanZeAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
                    // A new adapter is built over the entry's own child list, so the choose flags
                    // set just above and in the click handler are what it draws.
                    final CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(kucun_pandian_shangpin_xuanze.this, mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position_2) {
                            // Clears every sibling first so only the tapped child stays chosen,
                            // then queries from page 1 with that child's id; position is the
                            // captured first-level index.
                            for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                mFenLeiBeanList.get(position).child.get(i).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(position_2).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list_shangpin.clear();
                            panDianDanXuanZeAdapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(position_2).id);
                            Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
                        }
                    });
                }
            }
        });
        // Works the same way as the 商品组 handler: fall back to 全部 when the category has no
        // children, otherwise show the second row with its first child chosen and queried.
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLeiAdapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(int position) {
                kucun_pandian_shangpin_xuanze.this.NotChoose();
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    kucun_pandian_shangpin_xuanze.this.NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list_shangpin.clear();
                    panDianDanXuanZeAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    list_shangpin.clear();
                    panDianDanXuanZeAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
                    final CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(kucun_pandian_shangpin_xuanze.this, mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position_2) {
                            // Clears every sibling, marks the tapped child and queries from page 1
                            // with its id, the same as in the 商品组 handler.
                            for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                mFenLeiBeanList.get(position).child.get(i).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(position_2).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list_shangpin.clear();
                            panDianDanXuanZeAdapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(position_2).id);
                            Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
                        }
                    });
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(panDianDanXuanZeAdapter);
        // Posted so the spinner is turned on once the layout is attached; it stands for the
        // first-page request already sent in onCreate and is turned off by the goods reply.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current search text and idsecond and reloads from page
                // 1.
                list_shangpin.clear();
                panDianDanXuanZeAdapter.notifyDataSetChanged();
                pageNum = 1;
                Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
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
                // Fires when the last item is visible, e.g. 10 items with the last visible at
                // index 9 gives 9 + 1 == 10, so page 2 is requested.
                if (layoutManager.findLastVisibleItemPosition() + 1 == panDianDanXuanZeAdapter.getItemCount()) {
                    // No next page is requested while a refresh is running, because the refresh
                    // already restarts the list from page 1.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        panDianDanXuanZeAdapter.notifyItemRemoved(panDianDanXuanZeAdapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        pageNum += 1;
                        Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
                    }
                }
            }
        });
        // Ticks are persisted at once, so a tick outlives this screen and is restored in
        // onPanDianDan_ShangPin_XuanZe by looking up goods_id.
        panDianDanXuanZeAdapter.setOnItemCheckListener(new PanDianDanXuanZeAdapter.OnItemCheckListener() {
            @Override
            public void onCheckClick(int position) {
                if (list_shangpin.get(position).getCheck() == 1) {//已选
                    // Deletes by goods_id rather than one row, so every stored copy of this item
                    // goes.
                    LitePal.deleteAll(PanDianDataBase.class, "goods_id = ?", String.valueOf(list_shangpin.get(position).getGoods_id()));
                    list_shangpin.get(position).setCheck(0);
                    panDianDanXuanZeAdapter.notifyDataSetChanged();
                } else {
                    // Marks the object as unsaved for LitePal so save() inserts a new row instead
                    // of updating an earlier one; the delete above clears such rows by goods_id.
                    list_shangpin.get(position).clearSavedState();
                    list_shangpin.get(position).save();
                    list_shangpin.get(position).setCheck(1);
                    panDianDanXuanZeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The search keeps the current idsecond, so it looks only inside the selected filter.
        if (view.getId() == R.id.tv_sousuo) {
            list_shangpin.clear();
            panDianDanXuanZeAdapter.notifyDataSetChanged();
            pageNum = 1;
            Kucun_Servise.PanDianDan_ShangPin_XuanZe(kucun_pandian_shangpin_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10);
        }
    }

    //全部都不选择状态
    private void NotChoose() {
        // Clears the highlight on every first-level entry; each filter handler calls this first
        // and then marks the one it picks.
        for (int j = 0; j < mFenLeiBeanList.size(); j++) {
            mFenLeiBeanList.get(j).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so EventBus stops delivering replies to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject jsonObject) {
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("category_list")) {
                int code = jsonObject.getInt("code");
                switch (code) {
                    // Entry order matters: the fallback in the 商品组 and category handlers marks
                    // index 0, so 全部 must be added first.
                    case 1:
                        JSONArray jsonArray_category_list = jsonObject.getJSONArray("data");

                        //给全部字段赋值
                        FenLeiBean mFenLeiBean2 = new FenLeiBean();
                        mFenLeiBean2.name = "全部";
                        mFenLeiBean2.allchoose = 1;
                        mFenLeiBeanList.add(mFenLeiBean2);

                        //最新
                        FenLeiBean mFenLeiBean2_2 = new FenLeiBean();
                        mFenLeiBean2_2.name = "最新";
                        mFenLeiBean2_2.allchoose = 0;
                        mFenLeiBeanList.add(mFenLeiBean2_2);

                        //热销
                        FenLeiBean mFenLeiBean2_3 = new FenLeiBean();
                        mFenLeiBean2_3.name = "热销";
                        mFenLeiBean2_3.allchoose = 0;
                        mFenLeiBeanList.add(mFenLeiBean2_3);

                        //商品组
                        FenLeiBean mFenLeiBean2_4 = new FenLeiBean();
                        mFenLeiBean2_4.name = "商品组";
                        mFenLeiBean2_4.allchoose = 0;
                        mFenLeiBeanList.add(mFenLeiBean2_4);

                        // Each server category keeps its children as ChildBean items, unchosen at
                        // first; an empty "child" array gives an empty list, which the handlers
                        // treat as not filterable.
                        for (int i = 0; i < jsonArray_category_list.length(); i++) {
                            FenLeiBean mFenLeiBean = new FenLeiBean();
                            JSONObject jsonObject_fenlei = jsonArray_category_list.getJSONObject(i);
                            mFenLeiBean.id = jsonObject_fenlei.getInt("id");
                            mFenLeiBean.name = jsonObject_fenlei.getString("name");
                            mFenLeiBean.pid = jsonObject_fenlei.getInt("pid");
                            mFenLeiBean.showSecond = 0;
                            mFenLeiBean.allchoose = 0;
                            List<FenLeiBean.ChildBean> mChildBeanList = new ArrayList<>();
                            JSONArray jsonArray_child = jsonObject_fenlei.getJSONArray("child");
                            for (int j = 0; j < jsonArray_child.length(); j++) {
                                JSONObject jsonObject_child = jsonArray_child.getJSONObject(j);
                                FenLeiBean.ChildBean childBean = new FenLeiBean.ChildBean();
                                childBean.id = jsonObject_child.getInt("id");
                                childBean.name = jsonObject_child.getString("name");
                                childBean.pid = jsonObject_child.getInt("pid");
                                childBean.choose = 0;
                                // Deeper levels are kept only as the fastjson array parsed from
                                // the string form of the child's "child" value.
                                childBean.child = JSON.parseArray(jsonObject_child.get("child").toString());
                                mChildBeanList.add(childBean);
                            }
                            mFenLeiBean.child = mChildBeanList;
                            mFenLeiBeanList.add(mFenLeiBean);
                        }
                        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                        break;
                    // Code 0 shows the server's msg text as a toast.
                    case 0:
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        break;
                    // Code 404 shows a no-network toast.
                    case 404:
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    // Any other code is handed to User_Servise.UserCodeMsgToPage with this
                    // activity.
                    default:
                        User_Servise.UserCodeMsgToPage(this, code, this);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanDianDan_ShangPin_XuanZe(JSONObject jsonObject) {
        try {
            String code_name = jsonObject.getString("code_name");
            // The spinner and isLoading are reset before the switch, so a failed or error reply
            // also unblocks refreshing and paging.
            if (code_name.equals("PanDianDan_ShangPin_XuanZe")) {
                int code = jsonObject.getInt("code");
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                switch (code) {
                    case 1:
                        JSONArray jsonArray_PanDianDan_ShangPin_XuanZe = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray_PanDianDan_ShangPin_XuanZe.length(); i++) {
                            new HashMap<>();
                            // Each item becomes a PanDianDataBase appended after the rows already
                            // loaded, so pages build up in order until a new query clears the
                            // list.
                            JSONObject jsonObject_cailiao = jsonArray_PanDianDan_ShangPin_XuanZe.getJSONObject(i);
                            PanDianDataBase mDataBase = new PanDianDataBase();
                            mDataBase.setGoods_id(jsonObject_cailiao.getInt("id"));
                            mDataBase.setImage(jsonObject_cailiao.getString("image"));
                            mDataBase.setPrice(jsonObject_cailiao.getLong("price"));
                            mDataBase.setStock(jsonObject_cailiao.getDouble("stock"));
                            mDataBase.setTitle(jsonObject_cailiao.getString("title"));
                            mDataBase.setUnit(jsonObject_cailiao.getString("unit"));
                            // Reads the tick state from LitePal by goods_id, so an item ticked on
                            // another page, under another filter or on an earlier visit shows as
                            // checked.
                            List<PanDianDataBase> mAllList = LitePal.where("goods_id = ?", String.valueOf(jsonObject_cailiao.getInt("id"))).find(PanDianDataBase.class);
                            if (mAllList.size() == 0) {
                                mDataBase.setCheck(0);
                            } else {
                                mDataBase.setCheck(1);
                            }
                            list_shangpin.add(mDataBase);
                        }
                        panDianDanXuanZeAdapter.notifyDataSetChanged();
                        // An empty page marks the end of the list and keeps further paging blocked.
                        isLoading = jsonArray_PanDianDan_ShangPin_XuanZe.length() == 0;
                        mSwipeRefreshLayout.setRefreshing(false);
                        break;
                    // Code 0 shows the server's msg text, and the goods list is left as it was.
                    case 0:
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        break;
                    // Code 404 shows a no-network toast; pageNum keeps its raised value, so
                    // pulling to refresh restarts from page 1.
                    case 404:
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    // Any other code is handed to User_Servise.UserCodeMsgToPage with this
                    // activity.
                    default:
                        User_Servise.UserCodeMsgToPage(this, code, this);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
