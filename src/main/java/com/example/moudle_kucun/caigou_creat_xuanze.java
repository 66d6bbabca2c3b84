/*
 * Shows a paged, searchable list of goods to pick for a purchase, filtered by a category bar, and
 * keeps each item's chosen quantity in a local LitePal table. Server calls go through
 * Kucun_Servise, and their replies come back as EventBus JSONObject events that are told apart by
 * their code_name field. Category taps, search, pull-to-refresh and end-of-list scrolling all
 * share pageNum, idsecond and the search text. Each of them either clears list and restarts at
 * page 1 or asks for the next page. Add, subtract and typed quantities write the table first, then
 * readSQLite copies the stored counts back onto the displayed rows.
 */
package com.example.moudle_kucun;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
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
import com.example.moudle_kucun.CaiGouAdapter.CaiGouGoodsList;
import com.example.moudle_kucun.CaiGouAdapter.CaiGouXuanZeListAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.obvidex.lib_icon.Dialog.DoubleNumbersChangeDialog;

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
 * Registers itself on EventBus from onCreate to onDestroy, so both subscriber methods below
 * receive every JSONObject posted in that time.
 */
public class caigou_creat_xuanze extends BaseActivity implements View.OnClickListener {

    private EditText et_sousuo;
    private TextView tv_sousuo;

    /**
     * Read once in onCreate and passed with every goods request; it is null when the "data"
     * preferences hold no Token.
     */
    private String Token;

    /**
     * Rows of the current query, shared by reference with mCaiGouXuanZeListAdapter, so every clear
     * or add here must be followed by a notify call on that adapter.
     */
    private ArrayList<CaiGouGoodsList> list = new ArrayList<>();
    private CaiGouXuanZeListAdapter mCaiGouXuanZeListAdapter = new CaiGouXuanZeListAdapter(caigou_creat_xuanze.this, list);
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set when a scroll asks for the next page and cleared when any goods reply arrives, so only
     * one page request is in flight from scrolling.
     */
    private boolean isLoading;
    private RecyclerView mRecyclerView;
    /**
     * Used by the scroll listener to find the last visible row of the goods list.
     */
    private LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    /**
     * Page last requested; incremented by scrolling, reset to 1 by every new query, and stepped
     * back by the reply handler on failure.
     */
    private int pageNum = 1;
    /**
     * Current filter sent as the second request argument: "" for none, "latest", "hot", or a
     * second-level category id as text. Refresh, search and paging reuse it, so a new search keeps
     * the chosen category.
     */
    private String idsecond = "";

    private RecyclerView mFenLeiRecyclerView, mSecondRecyclerView;

    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    private CommonGoodsChooseFenLeiAdapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLeiAdapter(caigou_creat_xuanze.this, mFenLeiBeanList);
    /**
     * One shared horizontal manager that is handed to the second-level list each time a category
     * with children is tapped.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caigou_creat_xuanze);
        // Registration comes before the two requests below, so their replies cannot arrive before
        // this activity is listening.
        EventBus.getDefault().register(this);
        setTitle("选择商品");
        Token = getSharedPreferences("data", Context.MODE_PRIVATE).getString("Token", null);
        // Opens or creates the LitePal database before initView calls readSQLite and the handlers
        // query CaiGouGoodsList.
        Connector.getDatabase();
        initView();
        Kucun_Servise.category_list(caigou_creat_xuanze.this);
        // First page with empty search text and no filter, matching the initial pageNum of 1 and
        // idsecond of "".
        Kucun_Servise.RuKu_ShangPin_XuanZe(this, "", "", pageNum, 5, Token);
    }
    private void initView() {
        et_sousuo = findViewById(R.id.et_sousuo);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.lv_list2);
        mSwipeRefreshLayout = findViewById(R.id.RL_freshlayout);
        mFenLeiRecyclerView = findViewById(R.id.mFenLeiRecyclerView);
        mSecondRecyclerView = findViewById(R.id.mSecondRecyclerView);
        mSecondRecyclerView.setVisibility(View.GONE);

        // Only the second-level row scrolls sideways; the first-level list gets its own vertical
        // manager on the next line.
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLeiAdapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int index) {
                // Clears every top-level highlight before one entry is marked, so one entry is
                // highlighted after the handler.
                NotChoose();
                mFenLeiBeanList.get(index).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);

                // Each category change drops the old rows and restarts at page 1, so pages from
                // different filters never mix in list.
                list.clear();
                mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "";
                Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), "", pageNum, 5, Token);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemManJianListener(new CommonGoodsChooseFenLeiAdapter.OnItemManJianListener() {
            @Override
            public void onManJianClick(int index) {
                NotChoose();
                mFenLeiBeanList.get(index).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);

                list.clear();
                mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                pageNum = 1;
                // This handler and the next differ from the first only in the filter they store
                // and send: "latest" here, "hot" below.
                idsecond = "latest";
                Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), "latest", pageNum, 5, Token);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemTaoCanListener(new CommonGoodsChooseFenLeiAdapter.OnItemTaoCanListener() {
            @Override
            public void onTaoCanClick(int index) {
                NotChoose();
                mFenLeiBeanList.get(index).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);

                list.clear();
                mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "hot";
                Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), "hot", pageNum, 5, Token);
            }
        });
        mCommonGoodsChooseFenLeiAdapter.setOnItemGoodsGroupListener(new CommonGoodsChooseFenLeiAdapter.OnItemGoodsGroupListener() {
            @Override
            public void onGoodsGroupClick(int index) {
                NotChoose();
                // A category without second-level entries cannot be queried, so the code shows a
                // toast, moves the highlight back to entry 0 and reloads with no filter, as if
                // that entry had been tapped.
                if (mFenLeiBeanList.get(index).child.size() == 0){
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);

                    list.clear();
                    mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), "", pageNum, 5, Token);
                }else if (mFenLeiBeanList.get(index).child.size() > 0){
                    mFenLeiBeanList.get(index).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    // Resets every child's choose flag, since a child picked on an earlier visit
                    // to this category would otherwise stay marked.
                    for (int m = 0; m < mFenLeiBeanList.get(index).child.size();m ++){
                        mFenLeiBeanList.get(index).child.get(m).choose = 0;
                    }
                    mFenLeiBeanList.get(index).child.get(0).choose = 1;

                    list.clear();
                    mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(index).child.get(0).id);
                    Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 5, Token);

                    // A new adapter is built on each tap, bound to this entry's own child list, so
                    // choose flags set here live in mFenLeiBeanList and persist across taps.
                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(caigou_creat_xuanze.this, mFenLeiBeanList.get(index).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    // The listener captures index, so taps in the second row always edit children
                    // of the category that built it.
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position) {
                            for (int m = 0; m < mFenLeiBeanList.get(index).child.size();m ++){
                                mFenLeiBeanList.get(index).child.get(m).choose = 0;
                            }
                            // Marks only the tapped child and sends its id as the new filter; for
                            // example, tapping the child with id 12 sets idsecond to "12" and
                            // reloads page 1.
                            mFenLeiBeanList.get(index).child.get(position).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();

                            list.clear();
                            mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(index).child.get(position).id);
                            Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 5, Token);

                        }
                    });
                }

            }
        });
        // Same steps as the goods-group handler: fall back to entry 0 when the category has no
        // children, otherwise select and load its first child.
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLeiAdapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(int index) {
                NotChoose();
                if (mFenLeiBeanList.get(index).child.size() == 0){
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);

                    list.clear();
                    mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), "", pageNum, 5, Token);
                }else if (mFenLeiBeanList.get(index).child.size() > 0){
                    mFenLeiBeanList.get(index).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int m = 0; m < mFenLeiBeanList.get(index).child.size();m ++){
                        mFenLeiBeanList.get(index).child.get(m).choose = 0;
                    }
                    mFenLeiBeanList.get(index).child.get(0).choose = 1;

                    list.clear();
                    mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(index).child.get(0).id);
                    Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 5, Token);

                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(caigou_creat_xuanze.this, mFenLeiBeanList.get(index).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position) {
                            for (int m = 0; m < mFenLeiBeanList.get(index).child.size();m ++){
                                mFenLeiBeanList.get(index).child.get(m).choose = 0;
                            }
                            mFenLeiBeanList.get(index).child.get(position).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();

                            list.clear();
                            mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(index).child.get(position).id);
                            Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 5, Token);

                        }
                    });
                }
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mCaiGouXuanZeListAdapter);
        // Syncs counts from the table at start-up; list is still empty here, so this only
        // refreshes the adapter.
        readSQLite();
        // Posted so the spinner is set after layout; while it shows, the scroll listener does not
        // ask for more pages, until the first goods reply turns it off.
        mSwipeRefreshLayout.post(new Runnable() {
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                // Runs after the clear, so getItemCount() is 0 at this point.
                mCaiGouXuanZeListAdapter.notifyItemRemoved(mCaiGouXuanZeListAdapter.getItemCount());
                pageNum = 1;
                // Keeps the current search text and idsecond and only restarts paging at page 1.
                Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 5, Token);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True when the last row is on screen. With an empty list, NO_POSITION (-1) plus 1
                // equals the count 0, so the condition also holds then.
                if (layoutManager.findLastVisibleItemPosition() + 1 == mCaiGouXuanZeListAdapter.getItemCount()) {
                    // Pages are not requested while a refresh or the initial load is showing the
                    // spinner.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        pageNum++;
                        // For example, with pageNum 2 the request is for page 3, and isLoading
                        // stays true until the reply clears it.
                        Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 5, Token);
                    }
                }
            }
        });
        mCaiGouXuanZeListAdapter.setOnItemAddListener(new CaiGouXuanZeListAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                // Looks up the stored entry for the tapped row's goods_id to decide between
                // inserting and incrementing.
                List<CaiGouGoodsList> list1 =
                        LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CaiGouGoodsList.class);
                // First add stores a new entry with quantity 1 and copies the row's fields into
                // it.
                if (list1.size() == 0) {
                    CaiGouGoodsList mCaiGouGoodsList = new CaiGouGoodsList();
                    mCaiGouGoodsList.setGoods_id(list.get(position).getGoods_id());
                    mCaiGouGoodsList.setNum(1);
                    mCaiGouGoodsList.setImage(list.get(position).getImage());
                    mCaiGouGoodsList.setPrice(list.get(position).getPrice());
                    mCaiGouGoodsList.setStock(list.get(position).getStock());
                    mCaiGouGoodsList.setTitle(list.get(position).getTitle());
                    mCaiGouGoodsList.setUnit(list.get(position).getUnit());
                    mCaiGouGoodsList.setSn(list.get(position).getSn());

                    mCaiGouGoodsList.save();
                }else {
                    ContentValues values = new ContentValues();
                    // Adds 1 to the stored count rather than the displayed one; for example, a
                    // stored 2.5 becomes 3.5.
                    values.put("num", DoubleMath.add(list1.get(0).getNum(), 1));
                    LitePal.updateAll(CaiGouGoodsList.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                // Copies the new stored count back onto the displayed rows and redraws them.
                readSQLite();
            }
        });
        mCaiGouXuanZeListAdapter.setOnItemCutListener(new CaiGouXuanZeListAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // Works from the displayed count and does nothing when it is already 0.
                if (DoubleMath.Comparison(list.get(position).getNum(), 0) != 0){
                    // If one step would reach 0 or less, the stored entry is removed instead. For
                    // example, 0.5 gives -0.5, so it is deleted, while 3 is updated to 2.
                    if (DoubleMath.sub(list.get(position).getNum(), 1) <= 0){
                        LitePal.deleteAll(CaiGouGoodsList.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                        // Set by hand because readSQLite leaves rows without a stored entry
                        // unchanged whenever the table still holds other goods.
                        list.get(position).setNum(0);
                    }else {
                        ContentValues values = new ContentValues();
                        values.put("num",DoubleMath.sub(list.get(position).getNum(), 1));
                        LitePal.updateAll(CaiGouGoodsList.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                    }
                    readSQLite();
                }
            }
        });
        mCaiGouXuanZeListAdapter.setOnItemNumClickListener(new CaiGouXuanZeListAdapter.OnItemNumClickListener() {
            @Override
            public void onNumClickClick(int position) {
                // Lets the user type an exact quantity in place of stepping by 1.
                final DoubleNumbersChangeDialog mDialog1 = new DoubleNumbersChangeDialog(caigou_creat_xuanze.this, R.style.CommonDialog);
                mDialog1.setTitle("修改数量");
                mDialog1.setMessage("请输入目标数量");
                mDialog1.setHint("请输入目标数量");
                mDialog1.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(final Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                mDialog1.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double num, final Dialog dialog) {
                        // A typed 0 is ignored and the dialog stays open; any other value is
                        // stored as given, replacing the old count rather than adding to it.
                        if (DoubleMath.Comparison(num, 0) != 0){
                            List<CaiGouGoodsList> list1 =
                                    LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CaiGouGoodsList.class);
                            if (list1.size() == 0) {
                                CaiGouGoodsList mCaiGouGoodsList = new CaiGouGoodsList();
                                mCaiGouGoodsList.setGoods_id(list.get(position).getGoods_id());
                                mCaiGouGoodsList.setNum(num);
                                mCaiGouGoodsList.setImage(list.get(position).getImage());
                                mCaiGouGoodsList.setPrice(list.get(position).getPrice());
                                mCaiGouGoodsList.setStock(list.get(position).getStock());
                                mCaiGouGoodsList.setTitle(list.get(position).getTitle());
                                mCaiGouGoodsList.setUnit(list.get(position).getUnit());
                                mCaiGouGoodsList.setSn(list.get(position).getSn());
                                mCaiGouGoodsList.save();
                            }else {
                                ContentValues values = new ContentValues();
                                values.put("num", num);
                                LitePal.updateAll(CaiGouGoodsList.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                            readSQLite();
                            // The dialog closes only after the value has been saved and the rows
                            // re-synced.
                            dialog.dismiss();
                        }
                    }
                });
                mDialog1.show();

            }
        });
    }
    /**
     * Copies stored quantities onto the displayed rows by goods_id. An empty table zeroes every
     * row; otherwise only rows with a stored match change. For example, a stored goods_id 7 with
     * num 3 sets row 7 to 3.
     */
    private void readSQLite() {
        List<CaiGouGoodsList> mCaiGouGoodsList = LitePal.findAll(CaiGouGoodsList.class);
        if (mCaiGouGoodsList.size() == 0){
            for (int i = 0; i < list.size(); i++){
                list.get(i).setNum(0);
            }
        }else {
            for (int i = 0 ; i < list.size(); i ++){
                // Nested scan over displayed rows and stored entries; the last matching stored
                // entry wins if a goods_id appears more than once.
                for (int j = 0; j < mCaiGouGoodsList.size(); j++){
                    CaiGouGoodsList mGouGoodsList = mCaiGouGoodsList.get(j);
                    if (mGouGoodsList.getGoods_id() == list.get(i).getGoods_id()){
                        list.get(i).setNum(mGouGoodsList.getNum());
                    }
                }
            }
        }
        mCaiGouXuanZeListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // A search restarts at page 1 with the trimmed text and the current idsecond.
        if (v.getId() == R.id.tv_sousuo) {
            list.clear();
            mCaiGouXuanZeListAdapter.notifyDataSetChanged();

            pageNum = 1;
            Kucun_Servise.RuKu_ShangPin_XuanZe(caigou_creat_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 5, Token);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no reply is delivered to the activity while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears the highlight flag on every top-level entry, the fixed ones and server categories
     * alike, and redraws them.
     */
    private void NotChoose(){
        for (int i = 0; i < mFenLeiBeanList.size(); i ++){
            mFenLeiBeanList.get(i).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread, so the list and adapter can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKu_ShangPin_XuanZe(JSONObject json) {
        try {
            // Both subscribers receive every JSONObject event, so code_name picks out goods-list
            // replies.
            if (json.getString("code_name").equals("RuKu_ShangPin_XuanZe")) {
                // Cleared for any reply, success or not, so a later scroll can ask again.
                isLoading = false;
                int code = json.getInt("code");
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed page is rolled back so the next scroll asks for it again. For example,
                // if page 3 fails, pageNum goes back to 2 and the next scroll requests 3. Page 1
                // is never rolled back.
                if (code != 1 && pageNum > 1) {
                    pageNum--;
                }
                if (code == 1) {
                    JSONArray dataArray = json.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        CaiGouGoodsList bean = new CaiGouGoodsList();
                        JSONObject object = dataArray.getJSONObject(i);
                        // Each item's id is stored as goods_id, the key used for every table
                        // lookup.
                        bean.setGoods_id(object.getInt("id"));
                        bean.setTitle(object.getString("title"));
                        bean.setImage(object.getString("image"));
                        bean.setPrice(object.getLong("price"));
                        bean.setSn(object.getString("sn"));
                        bean.setStock(object.getDouble("stock"));
                        bean.setUnit(object.getString("unit"));
                        // Each new row starts with the stored quantity for its goods, or 0 when
                        // none is stored, so counts survive paging and reloads.
                        List<CaiGouGoodsList> list1 =
                                LitePal.where("goods_id = ?", String.valueOf(object.getInt("id"))).find(CaiGouGoodsList.class);
                        if (list1.size() == 0) {
                            bean.setNum(0);
                        }else {
                            bean.setNum(list1.get(0).getNum());
                        }
                        // Rows are appended, so pages add up in list until a new query clears it.
                        list.add(bean);
                    }
                    mCaiGouXuanZeListAdapter.notifyDataSetChanged();
                    // The refresh indicator is turned off for every reply, once the code is read.
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (code == 0) {
                    // Code 0 shows the server's msg, 404 shows a fixed network message, and any
                    // other code goes to User_Servise.UserCodeMsgToPage.
                    Toast.makeText(caigou_creat_xuanze.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(caigou_creat_xuanze.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(caigou_creat_xuanze.this, code, caigou_creat_xuanze.this);
                }
            }
        } catch (JSONException e) {
            // Malformed replies are only logged; isLoading and the spinner keep whatever state
            // they had when parsing stopped.
            e.printStackTrace();
        }
    }
    /**
     * Fills the category bar from the category reply; it is filtered by code_name like the goods
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject json) {
        try {
            if (json.getString("code_name").equals("category_list")) {
                int code = json.getInt("code");
                if (code == 1) {
                    JSONArray dataArray = json.getJSONArray("data");
                    // Four fixed entries come before the server categories, and the first is
                    // preselected. These entries get no id and no child list, and handlers read
                    // entry 0 as the fallback.
                    FenLeiBean mFenLeiBean = new FenLeiBean();
                    mFenLeiBean.name = "全部";
                    mFenLeiBean.allchoose = 1;
                    mFenLeiBeanList.add(mFenLeiBean);

                    FenLeiBean mFenLeiBean1 = new FenLeiBean();
                    mFenLeiBean1.name = "最新";
                    mFenLeiBean1.allchoose = 0;
                    mFenLeiBeanList.add(mFenLeiBean1);

                    FenLeiBean mFenLeiBean2 = new FenLeiBean();
                    mFenLeiBean2.name = "热销";
                    mFenLeiBean2.allchoose = 0;
                    mFenLeiBeanList.add(mFenLeiBean2);

                    FenLeiBean mFenLeiBean3 = new FenLeiBean();
                    mFenLeiBean3.name = "商品组";
                    mFenLeiBean3.allchoose = 0;
                    mFenLeiBeanList.add(mFenLeiBean3);

                    // Each server category is appended with its id, name, pid, cleared flags and
                    // its list of second-level children.
                    for (int i = 0; i < dataArray.length(); i++) {
                        FenLeiBean bean = new FenLeiBean();
                        JSONObject object = dataArray.getJSONObject(i);
                        bean.id = object.getInt("id");
                        bean.name = object.getString("name");
                        bean.pid = object.getInt("pid");
                        bean.showSecond = 0;
                        bean.allchoose = 0;
                        List<FenLeiBean.ChildBean> SecondBean = new ArrayList<>();
                        JSONArray dataArray1 = object.getJSONArray("child");
                        for (int j = 0; j < dataArray1.length(); j++) {
                            JSONObject object1 = dataArray1.getJSONObject(j);
                            FenLeiBean.ChildBean CBean = new FenLeiBean.ChildBean();
                            CBean.id = object1.getInt("id");
                            CBean.name = object1.getString("name");
                            CBean.pid = object1.getInt("pid");
                            CBean.choose = 0;
                            // The third level is kept as a fastjson array parsed from the child
                            // field's text, not as typed beans.
                            CBean.child = JSON.parseArray(object1.get("child").toString());
                            SecondBean.add(CBean);
                        }
                        bean.child = SecondBean;
                        // Entries are appended to mFenLeiBeanList, so every successful category
                        // reply adds another full set.
                        mFenLeiBeanList.add(bean);
                    }
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(caigou_creat_xuanze.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(caigou_creat_xuanze.this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(caigou_creat_xuanze.this, code, caigou_creat_xuanze.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
