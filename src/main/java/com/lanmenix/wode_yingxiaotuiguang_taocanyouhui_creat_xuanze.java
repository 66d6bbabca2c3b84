/*
 * Lets the user pick goods and set a quantity for each, keeping the picks in a local LitePal table
 * of CheckOutGoodsDataBase rows matched by goods_id. On start it asks for the category list and a
 * first page of goods, and both replies arrive as JSONObject events on the EventBus. Category
 * clicks, the search button, pull-to-refresh and load-more all send Checkout_GoodsChoose_List with
 * the shared filter fields cid1, cid2, type, sale and goodsGroupId, and every path except
 * load-more clears list first. Add, cut and typed quantity changes write the table, then onReFresh
 * copies the stored nums back onto the shown items.
 */
package com.lanmenix;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.example.lib_database.KuCun.CommonGoodsChooseFenLei3Adapter;
import com.example.lib_database.KuCun.CommonGoodsChooseSecondFenLeiAdapter;
import com.example.lib_database.KuCun.FenLeiBean;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;
import com.lanmenix.MealAdapter.CreatMealAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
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
 * Acts as its own click listener; onClick handles the search and confirm buttons.
 */
public class wode_yingxiaotuiguang_taocanyouhui_creat_xuanze extends BaseActivity implements View.OnClickListener {
    private EditText et_sousuo;
    private TextView tv_sousuo, tv_queren;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Null when the "data" preferences hold no Token; in the shown code it is sent only with the
     * first goods request in onCreate.
     */
    private String Token;
    private RecyclerView mFenLeiRecyclerView,mSecondRecyclerView;
    
    private int storeId;
    private String storeName;
    /**
     * Goods currently shown, handed to adapter at construction; the code changes this list and
     * then calls notifyDataSetChanged rather than passing the adapter new data.
     */
    private ArrayList<CheckOutGoodsDataBase> list = new ArrayList<>();
    private CreatMealAdapter adapter = new CreatMealAdapter(this, list);

    /**
     * Page index for goods queries, starting at 1 with a page size of 10 everywhere; each new
     * query resets it to 1 and load-more increments it.
     */
    private int pageNum = 1;
    /**
     * Filter flag sent with every goods query; the ManJian entry and the first opening of a
     * category with subcategories set it to 1, and the other paths set it to 0.
     */
    private int type = 0;
    /**
     * True only after the ManJian entry is clicked; every other filter path sets it back to false.
     */
    private boolean sale = false;
    /**
     * Top-level category id as a string, or "" when no category filter applies.
     */
    private String cid1 = "";
    /**
     * Subcategory id as a string, or "" together with cid1.
     */
    private String cid2 = "";
    /**
     * Every assignment in this class sets it to 0; besides being sent with queries it selects
     * which stored row supplies num in onCheckout_Goods_List.
     */
    private int goodsGroupId = 0;
    /**
     * Never reassigned here, so it stays 0; it is sent with each query and stamped on each parsed
     * item.
     */
    private int customerId = 0;
    /**
     * Category entries: three fixed entries first, then one per server category; the allchoose
     * flag marks the highlighted entry.
     */
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    private CommonGoodsChooseFenLei3Adapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLei3Adapter(this, mFenLeiBeanList);
    /**
     * One horizontal manager kept for the subcategory row and attached again each time a category
     * with subcategories is opened.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yingxiaotuiguang_taocanyouhui_creat_xuanze);
        // Registered before the requests below are sent, so their replies can reach the two
        // @Subscribe methods; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setTitle("选择商品");
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);
        // Adapters and listeners are wired here, before any request goes out.
        initView();
        // Opens the LitePal database, creating it if needed, before any LitePal query runs in the
        // listeners and handlers.
        Connector.getDatabase();
        storeId = Common_Servise.GetStoreId(this);
        storeName = Common_Servise.GetStoreName(this);
        // The reply comes back as a JSONObject with code_name "category_list" and is handled in
        // oncategory_list.
        Kucun_Servise.category_list(this);
        // Reply with code_name "Checkout_Goods_List" is handled in onCheckout_Goods_List, which
        // appends the parsed goods to list.
        Home_Servise.Checkout_Goods_List(this, "", "", pageNum, 10, Token);
    }

    private void initView() {
        et_sousuo = findViewById(R.id.et_sousuo);
        et_sousuo.setOnClickListener(this);
        tv_queren = findViewById(R.id.tv_queren);
        tv_queren.setOnClickListener(this);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        mFenLeiRecyclerView = findViewById(R.id.mFenLeiRecyclerView);
        mSecondRecyclerView = findViewById(R.id.mSecondRecyclerView);

        // The subcategory row stays hidden until a category that has subcategories is clicked.
        mSecondRecyclerView.setVisibility(View.GONE);
        // Orientation is set once here, before onFenLei can attach this manager to
        // mSecondRecyclerView.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        onFenLei();

        mSwipeRecyclerView.setAdapter(adapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old rows are cleared and the view notified before page 1 is requested, so the
                // new page does not mix with the previous results.
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this, customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
                // Ends the header animation after a fixed 1000 ms delay, not when the reply
                // arrives.
                refreshLayout.finishRefresh(1000);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page with the same search text and filters, sale included.
                pageNum++;
                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this, customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
                // Same fixed 1000 ms delay for the footer animation.
                refreshLayout.finishLoadMore(1000);
            }
        });
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(adapter);

        adapter.setOnItemAddListener(new CreatMealAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {

                // No stored row for this goods_id: the shown item is saved with num 1. Otherwise
                // the stored num becomes the shown num plus one. This relies on onReFresh having
                // kept the shown num equal to the stored one.
                if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() == 0) {
                    list.get(position).setNum(1);
                    list.get(position).save();
                } else {
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.add(list.get(position).getNum(), 1));
                    LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }

                // In the update branch only the table row changed; onReFresh reloads the table so
                // the shown item picks up its new num.
                onReFresh();
            }
        });

        adapter.setOnItemCutListener(new CreatMealAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // The shown num minus one decides the case, for example 1 gives 0 and the row is
                // deleted, while 2.5 gives 1.5 and the row is updated.
                if (DoubleMath.sub(list.get(position).getNum(), 1) <= 0) {
                    // Removes every stored row for this goods_id, so the goods drops out of the
                    // picks.
                    LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                } else {
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.sub(list.get(position).getNum(), 1));
                    LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                onReFresh();
            }
        });

        adapter.setOnItemNumChangeListener(new CreatMealAdapter.OnItemNumChangeListener() {
            @Override
            public void onNumChangeClick(int position) {
                // Typed quantity replaces the current one instead of stepping it by one.
                DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this, com.obvidex.lib_base.R.style.CommonDialog);
                dialog.setTitle("修改商品数量");
                dialog.setMessage("请输入更改的数量");
                dialog.setHint("请输入更改的数量");
                dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double number, Dialog dialog) {
                        // A typed zero removes the pick; the delete runs only when a row for this
                        // goods_id exists.
                        if (number == 0) {
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() != 0) {
                                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        } else {
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() == 0) {
                                // With no stored row, the shown object itself is saved with the
                                // typed number as its num.
                                CheckOutGoodsDataBase checkOutGoodsDataBase = list.get(position);
                                checkOutGoodsDataBase.setNum(number);
                                checkOutGoodsDataBase.save();
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("num", number);
                                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        }
                        // Syncs the shown nums from the table before the dialog closes.
                        onReFresh();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only tv_queren and tv_sousuo are handled. Confirm just closes the screen, because each
        // quantity change was already written to the table when it was made.
        int id = v.getId();
        if (id == R.id.tv_queren) {
            finish();
        } else if (id == R.id.tv_sousuo) {
            // Search keeps the current filters and only resets the list and the page, using the
            // trimmed text of et_sousuo.
            list.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this, customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
        }
    }

    // Syncs the shown quantities with the goods stored locally
    private void onReFresh() {
        // Every stored row is loaded, and each shown item is matched against them by goods_id.
        List<CheckOutGoodsDataBase> goodsDataBase = LitePal.findAll(CheckOutGoodsDataBase.class);
        // An empty table gets its own branch because the inner loop would not run, leaving stale
        // nums on the shown items.
        if (goodsDataBase.size() == 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setNum(0);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < goodsDataBase.size(); j++) {
                    if (goodsDataBase.get(j).getGoods_id() == list.get(i).getGoods_id()) {
                        list.get(i).setNum(goodsDataBase.get(j).getNum());
                        break;
                    }
                    // Reaching the last stored row without a break means no match. For example,
                    // with stored rows for goods 5 (num 2) and 9, shown goods 5 gets 2 and shown
                    // goods 7 gets 0.
                    if (j == goodsDataBase.size() - 1) {
                        list.get(i).setNum(0);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the highlight on every category entry so the caller can then mark exactly one.
     */
    private void NotChoose() {
        for (int j = 0; j < mFenLeiBeanList.size(); j++) {
            mFenLeiBeanList.get(j).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    private void onFenLei() {
        // Category list is vertical, while the subcategory row uses the horizontal
        // mLinearLayoutManager.
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this));
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLei3Adapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                // Clearing all highlights first leaves only the clicked entry marked.
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                mSecondRecyclerView.setVisibility(View.GONE);

                // All filters are reset: no category, type 0, sale false. The query then uses only
                // the search text.
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                cid1 = "";
                cid2 = "";
                type = 0;
                goodsGroupId = 0;
                sale = false;
                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this,
                        customerId,
                        et_sousuo.getText().toString().trim(),
                        cid1, cid2, type,
                        sale,
                        goodsGroupId,
                        pageNum, 10);
            }
        });

        mCommonGoodsChooseFenLeiAdapter.setOnItemManJianListener(new CommonGoodsChooseFenLei3Adapter.OnItemManJianListener() {
            @Override
            public void onManJianClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                mSecondRecyclerView.setVisibility(View.GONE);

                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                cid1 = "";
                cid2 = "";
                // Only this entry sends type 1 with sale true and no category.
                type = 1;
                goodsGroupId = 0;
                sale = true;
                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this, customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
            }
        });

        mCommonGoodsChooseFenLeiAdapter.setOnItemTaoCanListener(new CommonGoodsChooseFenLei3Adapter.OnItemTaoCanListener() {
            @Override
            public void onTaoCanClick(int position) {
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                mSecondRecyclerView.setVisibility(View.GONE);

                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                cid1 = "";
                cid2 = "";
                // Sends the same values as the QuanBu listener; only the highlighted entry
                // differs.
                type = 0;
                goodsGroupId = 0;
                sale = false;
                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this,
                        customerId,
                        et_sousuo.getText().toString().trim(),
                        cid1, cid2, type, sale,
                        goodsGroupId,
                        pageNum, 10);
            }
        });

        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLei3Adapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(int position) {
                NotChoose();
                // A category without subcategories cannot be filtered here, so after the toast it
                // falls back to the unfiltered query of the QuanBu listener.
                if (mFenLeiBeanList.get(position).child.size()==0){
                    mSecondRecyclerView.setVisibility(View.GONE);

                    ShowToast("该分类下无二级分类无法查询");

                    NotChoose();
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                    mSecondRecyclerView.setVisibility(View.GONE);

                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    cid1 = "";
                    cid2 = "";
                    type = 0;
                    goodsGroupId = 0;
                    sale = false;
                    Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this,
                            customerId,
                            et_sousuo.getText().toString().trim(),
                            cid1, cid2, type,
                            sale,
                            goodsGroupId,
                            pageNum, 10);
                }else if (mFenLeiBeanList.get(position).child.size()>0){
                    // NotChoose already ran at the top of this listener, so only the clicked
                    // category is marked.
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();

                    mSecondRecyclerView.setVisibility(View.VISIBLE);


                    // Subcategory highlights are reset and the first one is chosen. The child list
                    // is non-empty in this branch, so get(0) is in range.
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        mFenLeiBeanList.get(position).child.get(i).choose=0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose=1;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    // Opening the category sends type 1 with the first subcategory, while a later
                    // subcategory click below sends type 0.
                    type = 1;
                    sale = false;
                    cid1 = String.valueOf(mFenLeiBeanList.get(position).getId());
                    cid2 = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    goodsGroupId = 0;
                    Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this,
                            customerId,
                            et_sousuo.getText().toString().trim(),
                            cid1, cid2, type,
                            sale,
                            goodsGroupId,
                            pageNum, 10);

                    // A new adapter is built over this category's own child list, so the choose
                    // flags written below are the ones it draws.
                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this, mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener(){
                        @Override
                        public void onClickClick(int pos) {
                            // position is the top-level category that was clicked when this
                            // adapter was built, so cid1 always comes from that category.
                            for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                mFenLeiBeanList.get(position).child.get(i).choose=0;
                            }
                            // Only the clicked subcategory is marked, and cid2 follows it in the
                            // query below.
                            mFenLeiBeanList.get(position).child.get(pos).choose=1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            type = 0;
                            sale = false;
                            cid1 = String.valueOf(mFenLeiBeanList.get(position).getId());
                            cid2 = String.valueOf(mFenLeiBeanList.get(position).child.get(pos).id);
                            goodsGroupId = 0;
                            Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_creat_xuanze.this,
                                    customerId,
                                    et_sousuo.getText().toString().trim(),
                                    cid1, cid2, type, sale,
                                    goodsGroupId,
                                    pageNum, 10);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops EventBus from delivering events to this activity once it is destroyed; it balances
        // the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every JSONObject posted on the bus reaches both subscribers, so each one checks code_name
     * first. An event without code_name throws JSONException, which is caught below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject event) {
        try {
            if (event.getString("code_name").equals("category_list")) {
                int code = event.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = event.getJSONArray("data");
                    // The three fixed entries are added before the server categories, so server
                    // categories start at index 3, and the first fixed entry starts highlighted.
                    FenLeiBean fenLeiBean = new FenLeiBean();
                    fenLeiBean.name = "全部";
                    fenLeiBean.allchoose = 1;
                    mFenLeiBeanList.add(fenLeiBean);
                    FenLeiBean fenLeiBean1 = new FenLeiBean();
                    fenLeiBean1.name = "最新";
                    fenLeiBean1.allchoose = 0;
                    mFenLeiBeanList.add(fenLeiBean1);
                    FenLeiBean fenLeiBean2 = new FenLeiBean();
                    fenLeiBean2.name = "热销";
                    fenLeiBean2.allchoose = 0;
                    mFenLeiBeanList.add(fenLeiBean2);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FenLeiBean fenLeiBean3 = new FenLeiBean();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A category or child missing id, name, pid or child throws JSONException,
                        // which ends parsing; entries already added stay in the list without a
                        // notify.
                        fenLeiBean3.id = jsonObject.getInt("id");
                        fenLeiBean3.name = jsonObject.getString("name");
                        fenLeiBean3.pid = jsonObject.getInt("pid");
                        fenLeiBean3.showSecond = 0;
                        fenLeiBean3.allchoose = 0;
                        List<FenLeiBean.ChildBean> childBeanList = new ArrayList<>();
                        JSONArray jsonArray_child = jsonObject.getJSONArray("child");
                        for (int j = 0; j < jsonArray_child.length(); j++) {
                            JSONObject jsonObject1 = jsonArray_child.getJSONObject(j);
                            FenLeiBean.ChildBean childBean = new FenLeiBean.ChildBean();
                            childBean.id = jsonObject1.getInt("id");
                            childBean.name = jsonObject1.getString("name");
                            childBean.pid = jsonObject1.getInt("pid");
                            childBean.choose = 0;
                            // Grandchild categories are kept as a raw fastjson array and are not
                            // turned into beans.
                            childBean.child = JSON.parseArray(jsonObject1.get("child").toString());
                            childBeanList.add(childBean);
                        }
                        fenLeiBean3.child = childBeanList;
                        mFenLeiBeanList.add(fenLeiBean3);
                    }
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_Goods_List(JSONObject event) {
        try {
            if (event.getString("code_name").equals("Checkout_Goods_List")) {
                int code = event.getInt("code");
                // Each goods entry becomes a new CheckOutGoodsDataBase that is shown but not
                // saved; only the add and dialog listeners save rows.
                if (code == 1) {
                    JSONArray jsonArray = event.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CheckOutGoodsDataBase checkOutGoodsDataBase = new CheckOutGoodsDataBase();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        checkOutGoodsDataBase.setDiscount(jsonObject.getString("discount"));
                        checkOutGoodsDataBase.setDuration(jsonObject.getInt("duration"));
                        checkOutGoodsDataBase.setGoods_id(jsonObject.getInt("id"));
                        checkOutGoodsDataBase.setImage(jsonObject.getString("image"));
                        checkOutGoodsDataBase.setInfo(jsonObject.getString("info"));
                        checkOutGoodsDataBase.setPrice(jsonObject.getLong("price"));
                        checkOutGoodsDataBase.setPrice_group(jsonObject.getLong("price_group"));
                        checkOutGoodsDataBase.setPrice_vip(jsonObject.getLong("price_vip"));
                        checkOutGoodsDataBase.setPrice_meal(jsonObject.getLong("price_meal"));
                        checkOutGoodsDataBase.setQrcode(jsonObject.getString("qrcode"));
                        checkOutGoodsDataBase.setSn(jsonObject.getString("sn"));
                        checkOutGoodsDataBase.setStatus(jsonObject.getInt("status"));
                        checkOutGoodsDataBase.setStock(jsonObject.getDouble("stock"));
                        checkOutGoodsDataBase.setTitle(jsonObject.getString("title"));
                        checkOutGoodsDataBase.setType(jsonObject.getInt("type"));
                        checkOutGoodsDataBase.setUnit(jsonObject.getString("unit"));
                        // Fields not sent by the server get fixed defaults: no discount shown, no
                        // price change, no group, discount price 0 and discount type 1.
                        checkOutGoodsDataBase.setShowDiscount(0);
                        checkOutGoodsDataBase.setPriceChange(0);
                        checkOutGoodsDataBase.setCustomerId(customerId);
                        checkOutGoodsDataBase.setIsGroup(0);
                        checkOutGoodsDataBase.setDiscountPrice(0L);
                        checkOutGoodsDataBase.setGoodsGroup_id(0);
                        checkOutGoodsDataBase.setGoodsGroup_name("");
                        checkOutGoodsDataBase.setDiscountType(1);

                        // The stored row for this goods_id and the current goodsGroupId supplies
                        // the already chosen num and priceChange; with no row, both are 0.
                        List<CheckOutGoodsDataBase> goodsDataBase = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(jsonObject.getInt("id")), String.valueOf(goodsGroupId)).find(CheckOutGoodsDataBase.class);
                        if (goodsDataBase.size() == 0) {
                            checkOutGoodsDataBase.setNum(0);
                            checkOutGoodsDataBase.setPriceChange(0);
                        } else {
                            checkOutGoodsDataBase.setNum(goodsDataBase.get(0).getNum());
                            checkOutGoodsDataBase.setPriceChange(goodsDataBase.get(0).getPriceChange());
                        }
                        List<CheckOutGoodsDataBase.SaleRelatedBeanX> saleRelatedBeanXES = new ArrayList<>();
                        JSONArray jsonArray1 = jsonObject.getJSONArray("sale_related");
                        // The raw sale_related array is kept as a string alongside the parsed
                        // condition and discount list.
                        checkOutGoodsDataBase.setSale_relatedStr(jsonObject.getJSONArray("sale_related").toString());
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            CheckOutGoodsDataBase.SaleRelatedBeanX saleRelatedBeanX = new CheckOutGoodsDataBase.SaleRelatedBeanX();
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                            saleRelatedBeanX.setCondition(jsonObject1.getLong("condition"));
                            saleRelatedBeanX.setDiscount(jsonObject1.getLong("discount"));
                            saleRelatedBeanXES.add(saleRelatedBeanX);
                        }
                        checkOutGoodsDataBase.setSale_related(saleRelatedBeanXES);
                        // Items are appended, so load-more pages add to the list; every new query
                        // clears list before it sends.
                        list.add(checkOutGoodsDataBase);
                    }
                    adapter.notifyDataSetChanged();
                } else if (code == 0) {
                    // Same code handling as in oncategory_list: server msg for 0, a network
                    // message for 404, and UserCodeMsgToPage for any other code.
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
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
