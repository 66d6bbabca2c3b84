/*
 * Lets the user pick goods from a paged, filtered server list and keeps the chosen quantity of
 * each good in the local LitePal table of CheckOutGoodsDataBase rows, keyed by goods_id. onCreate
 * registers with EventBus, initView wires the category lists, goods list and quantity callbacks,
 * and initData sends a category request and the first goods request. Both replies come back as
 * JSONObject events on the main thread and are told apart by their code_name. Every filter tap,
 * search and pull-down resets the shared fields (list, pageNum, cid1, cid2, type, sale,
 * goodsGroupId) before asking again. Each quantity change writes to the database first, and
 * onRefresh then copies the stored amounts back onto the rows on screen.
 */
package com.lanmenix;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in initData from the "data" preferences under key "Token"; it stays null when nothing
     * was stored there.
     */
    private String Token;
    private TextView tv_sousuo;
    private EditText et_sousuo;
    private TextView tv_queren;
    /**
     * storeId and storeName are read once in initData through Common_Servise; no other method here
     * reads them.
     */
    private int storeId;
    private String storeName;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * This instance is handed to CreatMealAdapter on the next line, so every clear or add here
     * changes what the adapter draws once notifyDataSetChanged is called.
     */
    private ArrayList<CheckOutGoodsDataBase> list = new ArrayList<>();
    /**
     * Built during construction of the Activity, before onCreate runs; it receives this as its
     * Context and the shared list above.
     */
    private CreatMealAdapter adapter = new CreatMealAdapter(this, list);
    /**
     * One-based page of the current query, sent with a page size of 10; each reset sets it back to
     * 1, and a failed later page moves it back by one.
     */
    private int pageNum = 1;
    /**
     * type and sale are sent with every goods request and checked again on the reply; the QuanBu
     * and TaoCan callbacks set 0/false, ManJian sets 1/true, a first-level category with children
     * sets 1/false, and a second-level tap sets 0/false.
     */
    private int type = 0;
    private boolean sale = false;
    private String cid1 = "";//一级分类id
    private String cid2 = "";//二级分类id
    /**
     * Every assignment in this class writes 0, so requests and the local lookup in the goods reply
     * always use group 0.
     */
    private int goodsGroupId = 0;//商品组id
    /**
     * Never changed from 0 here; it is sent as the customer in each goods request and copied onto
     * each parsed row.
     */
    private int customerId = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration has to come before initData, because the replies to the two requests sent
        // there arrive as EventBus events and would find no subscriber otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze);
        EventBus.getDefault().register(this);
        setTitle("选择商品");

        // initView must run before initData, since initData reads the search text from et_sousuo,
        // which is still null until findViewById assigns it.
        initView();
        initData();
    }

    private void initData() {

        // Private preferences file named "data"; getString returns the null default when the key
        // is absent.
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);
        // LitePal creates or upgrades its database here, so the tables exist before the first
        // where, findAll or save call.
        Connector.getDatabase();
        storeId = Common_Servise.GetStoreId(this);
        storeName = Common_Servise.GetStoreName(this);
        // Asks for the category tree; the reply is handled in oncategory_list, which fills
        // mFenLeiBeanList.
        Kucun_Servise.category_list(this);
        // First page with the default filters: empty keyword unless text is already present, empty
        // cid1 and cid2, type 0, sale false (written as a literal, equal to the field's start
        // value), group 0, page 1.
        Home_Servise.Checkout_GoodsChoose_List(this, customerId, et_sousuo.getText().toString().trim(),
                cid1, cid2, type, false, goodsGroupId, pageNum, 10);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here and registering again in onRestart keeps the two calls paired, so no
        // reply is delivered to this screen while it is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so this call never registers the activity twice.
        EventBus.getDefault().register(this);
    }

    /**
     * Finds the views, then sets up the category lists, the goods list with pull-to-refresh, and
     * the three quantity callbacks of CreatMealAdapter.
     */
    private void initView() {
        et_sousuo = findViewById(R.id.et_sousuo);
        et_sousuo.setOnClickListener(this);
        tv_queren = findViewById(R.id.tv_queren);
        tv_queren.setOnClickListener(this);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        mSwipeRecyclerView = this.findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = this.findViewById(R.id.mSmartRefreshLayout);
        mFenLeiRecyclerView = this.findViewById(R.id.mFenLeiRecyclerView);
        mSecondRecyclerView = this.findViewById(R.id.mSecondRecyclerView);
        // The second-level list stays hidden until a first-level category that has children is
        // tapped.
        mSecondRecyclerView.setVisibility(View.GONE);
        // This manager is attached later to mSecondRecyclerView, so second-level categories scroll
        // sideways while the first-level list scrolls vertically.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        onFenlei();
        // The goods list shows the shared list through adapter, stacked vertically.
        mSwipeRecyclerView.setAdapter(adapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));//下拉刷新
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));//上拉加载
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first and then redrawing empties the screen at once; the page-1 reply
                // fills it again.
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this, customerId, et_sousuo.getText().toString().trim(),
                        cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
                // The header is closed after one second whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request, and the response handler appends
                // a later page. With size 10, page 2 adds rows 11 to 20 under the first ten.
                pageNum = pageNum + 1;
                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this, customerId, et_sousuo.getText().toString().trim(),
                        cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
                // As with refresh, the footer is closed after one second regardless of the reply.
                refreshLayout.finishLoadMore(1000);
            }
        });

        // Plus button: raises the stored amount of the tapped good by one, creating the stored row
        // when there is none.
        adapter.setOnItemAddListener(new CreatMealAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                List<CheckOutGoodsDataBase> carList;
                // The lookup goes by goods_id only; with no match the list row itself is saved
                // below, so that object becomes the stored record with num 1.
                carList = LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class);
                if (carList.size() == 0) {//不存在，新增
                    CheckOutGoodsDataBase checkOutGoodsDataBase = list.get(position);
                    checkOutGoodsDataBase.setNum(1);
                    checkOutGoodsDataBase.save();
                } else {//存在加1更新
                    ContentValues values = new ContentValues();
                    // The new value is the stored amount plus one through DoubleMath.add, e.g. a
                    // stored 2 becomes 3, written to every row with that goods_id.
                    values.put("num", DoubleMath.add(carList.get(0).getNum(), 1));
                    LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                // Copies the stored amounts back onto all rows so the tapped row shows its new
                // count.
                onRefresh();
            }
        });
        // Minus button: removes the good from the table when one step down reaches zero or below,
        // otherwise lowers the stored amount by one.
        adapter.setOnItemCutListener(new CreatMealAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                List<CheckOutGoodsDataBase> carList;
                // The test uses the amount on the list row: a row showing 1 gives 0 and is
                // deleted; a row showing 2.5 gives 1.5 and goes to the update branch.
                if (DoubleMath.sub(list.get(position).getNum(), 1) <= 0) {//修改后的数量小于等于0 删除对应的单体
                    LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                } else {//存在撤去1更新
                    // Only this branch reads the stored row, and the update subtracts one from
                    // that stored amount, not from the list row.
                    carList = LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class);
                    ContentValues values = new ContentValues();
                    values.put("num", DoubleMath.sub(carList.get(0).getNum(), 1));
                    LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                onRefresh();
            }
        });

        // Typing an amount: opens a number dialog, and on confirm either deletes, inserts or
        // overwrites the stored row for the tapped good.
        adapter.setOnItemNumChangeListener(new CreatMealAdapter.OnItemNumChangeListener() {
            @Override
            public void onNumChangeClick(int position) {
                DoubleNumbersChangeDialog doubleNumbersChangeDialog = new DoubleNumbersChangeDialog(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this, com.obvidex.lib_base.R.style.CommonDialog);
                doubleNumbersChangeDialog.setTitle("修改商品数量");
                doubleNumbersChangeDialog.setMessage("请输入更改的数量");
                doubleNumbersChangeDialog.setHint("请输入更改的数量");
                // Cancel only closes the dialog; nothing is written.
                doubleNumbersChangeDialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                doubleNumbersChangeDialog.setConfirm("确定", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double number, Dialog dialog) {
                        // An entry of exactly 0 removes the good, and the delete runs only when a
                        // stored row exists.
                        if (DoubleMath.sub(number, 0) == 0) {//修改后的数量等于0 删除对应的单体
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() != 0) {
                                LitePal.deleteAll(CheckOutGoodsDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        } else {
                            // For any other number, a good with no stored row is saved from its
                            // list row with that number; e.g. entering 3 for an unstored good
                            // saves it with num 3.
                            if (LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(CheckOutGoodsDataBase.class).size() == 0) {//不存在 新增
                                CheckOutGoodsDataBase checkOutGoodsDataBase = list.get(position);
                                checkOutGoodsDataBase.setNum(number);
                                checkOutGoodsDataBase.save();
                            } else {//存在 修改
                                ContentValues values = new ContentValues();
                                // An existing row gets the typed number outright, replacing its
                                // old amount instead of adding to it.
                                values.put("num", number);
                                LitePal.updateAll(CheckOutGoodsDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        }
                        // Rows are refreshed from the database before the dialog closes, so the
                        // new amount is already shown.
                        onRefresh();
                        dialog.dismiss();
                    }
                });
                doubleNumbersChangeDialog.show();

            }
        });
    }

    private RecyclerView mFenLeiRecyclerView;
    private RecyclerView mSecondRecyclerView;
    /**
     * Filled only by oncategory_list; the adapter on the next line holds this same list instance.
     */
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    private CommonGoodsChooseFenLei3Adapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLei3Adapter(this, mFenLeiBeanList);
    /**
     * Created at construction time with this as its context; initView switches it to horizontal.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

    /**
     * Clears the highlight on every first-level entry; each caller then marks the tapped entry, so
     * one entry stays highlighted.
     */
    private void NotChoose() {
        for (int i = 0; i < mFenLeiBeanList.size(); i++) {
            mFenLeiBeanList.get(i).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    /**
     * Gives the first-level list a vertical layout and registers the four callbacks of
     * CommonGoodsChooseFenLei3Adapter; each one resets the page and filters, then sends a fresh
     * page-1 request.
     */
    private void onFenlei() {
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLei3Adapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                // Each top-level listener resets paging and the list before querying, so the old
                // rows do not stay on screen while the new query is answered.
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
                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this,
                        customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);

            }
        });
        // The only callback that sends sale true, together with type 1; both category ids are
        // cleared.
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
                type = 1;
                goodsGroupId = 0;
                sale = true;
                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this,
                        customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);

            }
        });
        // Sends the same filter values as the QuanBu callback: empty ids, type 0, sale false,
        // group 0.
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
                type = 0;
                goodsGroupId = 0;
                sale = false;

                Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this,
                        customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
            }
        });

        // A category without children shows a notice and then lists goods with all filters
        // cleared; one with children opens the second-level row and queries its first child.
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLei3Adapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(int position) {
                NotChoose();
                // child must be non-null here; oncategory_list always sets it, and the three fixed
                // entries depend on FenLeiBean's own default for it.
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
                    cid1 = "";
                    cid2 = "";
                    type = 0;
                    goodsGroupId = 0;
                    sale = false;
                    Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this,
                            customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    // When a category has children, the tapped entry is highlighted and the
                    // second-level row is shown.
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    //置空二级菜单的选中状态
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        // Every child's choose flag is reset before the first one is marked, so a
                        // category opened again starts from its first child.
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    // child.get(0) is reached only when the list has at least one element, as the
                    // branch test ensures.
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;//默认选中第一个二级分类
                    //更新商品列表
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    // This default query sends type 1, while a later tap on a second-level entry
                    // sends type 0.
                    type = 1;
                    sale = false;
                    cid1 = String.valueOf(mFenLeiBeanList.get(position).getId());
                    cid2 = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    goodsGroupId = 0;
                    Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this,
                            customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
                    // A new adapter is created on each first-level tap, bound to that category's
                    // child list, and it replaces the previous one in mSecondRecyclerView.
                    CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this, mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    // position is the first-level index captured from the tap that built this
                    // adapter, and position2 is the index within its children.
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int position2) {
                            // Clears every sibling's choose flag so only the tapped child is
                            // highlighted.
                            for (int j = 0; j < mFenLeiBeanList.get(position).child.size(); j++) {
                                mFenLeiBeanList.get(position).child.get(j).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(position2).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            // cid1 stays the parent's id and cid2 becomes the tapped child's id;
                            // paging restarts at 1.
                            type = 0;
                            sale = false;
                            cid1 = String.valueOf(mFenLeiBeanList.get(position).getId());
                            cid2 = String.valueOf(mFenLeiBeanList.get(position).child.get(position2).id);
                            goodsGroupId = 0;
                            Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this,
                                    customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only tv_queren and tv_sousuo act; a click on et_sousuo matches neither branch and does
        // nothing.
        int id = v.getId();
        // Closing needs no extra saving, because every quantity change was already written to the
        // database when it was made.
        if (id == R.id.tv_queren) {
            finish();
        } else if (id == R.id.tv_sousuo) {
            // Search keeps the current cid1, cid2, type, sale and goodsGroupId; only the keyword and
            // page reset.
            list.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            Home_Servise.Checkout_GoodsChoose_List(wode_yingxiaotuiguang_taocanyouhui_chashi_creat_xuanze.this,
                    customerId, et_sousuo.getText().toString().trim(), cid1, cid2, type, sale, goodsGroupId, pageNum, 10);
        }
    }

    /**
     * Matches each list row with its stored row by goods_id and copies the amount, setting 0 where
     * nothing is stored; then redraws the list.
     */
    private void onRefresh() {
        //将数据库的数据和数据源对应上并且更新
        List<CheckOutGoodsDataBase> carList;
        // All stored rows are read, whatever their goodsgroup_id.
        carList = LitePal.findAll(CheckOutGoodsDataBase.class);
        // With an empty table no inner loop would run, so this branch sets every row to 0
        // directly.
        if (carList.size() == 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setNum(0);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < carList.size(); j++) {
                    // The inner loop stops at the first match; a row is set to 0 only when j
                    // reaches the last stored row without a match. Example: list goods 5 and 7,
                    // stored only 7 with num 2, gives 5 → 0 and 7 → 2.
                    if (carList.get(j).getGoods_id() == (list.get(i).getGoods_id())) {
                        list.get(i).setNum(carList.get(j).getNum());
                        break;
                    } else if (j == carList.size() - 1) {
                        list.get(i).setNum(0);
                    }
                }
            }
        }


        // One redraw after all rows are updated.
        adapter.notifyDataSetChanged();
    }


    /**
     * EventBus gives every posted JSONObject to both subscribers in this class, so each checks
     * code_name and ignores replies meant for the other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("category_list")) {
                int code = jsonObject.getInt("code");
                // Code 1 builds the list; code 0 shows the server's msg; 404 shows a not-connected
                // notice; any other code goes to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    JSONArray mcategory_list = jsonObject.getJSONArray("data");

                    // Three fixed entries without ids are appended ahead of the server categories,
                    // and the first one starts highlighted to match the initial unfiltered query.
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


                    // Each server category becomes one entry with its id, name, pid and an
                    // unhighlighted state; its "child" array becomes the second-level list.
                    for (int i = 0; i < mcategory_list.length(); i++) {
                        FenLeiBean f = new FenLeiBean();
                        JSONObject mLevel1 = mcategory_list.getJSONObject(i);
                        f.id = mLevel1.getInt("id");
                        f.name = mLevel1.getString("name");
                        f.pid = mLevel1.getInt("pid");
                        f.showSecond = 0;
                        f.allchoose = 0;
                        List<FenLeiBean.ChildBean> FenLeiBeans = new ArrayList<>();
                        // getJSONArray throws when "child" is missing or not an array, which ends
                        // parsing in the catch below; entries added before that point stay in the
                        // list without a redraw.
                        JSONArray mLevel2 = mLevel1.getJSONArray("child");
                        for (int j = 0; j < mLevel2.length(); j++) {
                            JSONObject js = mLevel2.getJSONObject(j);
                            FenLeiBean.ChildBean f1 = new FenLeiBean.ChildBean();
                            f1.id = js.getInt("id");
                            f1.name = js.getString("name");
                            f1.pid = js.getInt("pid");
                            f1.choose = 0;
                            // The third level is kept unparsed as a fastjson array built from the
                            // text of the "child" value.
                            f1.child = JSON.parseArray(js.get("child").toString());
                            FenLeiBeans.add(f1);
                        }
                        f.child = FenLeiBeans;
                        mFenLeiBeanList.add(f);
                    }
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only printed, and the screen keeps whatever it already showed.
            e.printStackTrace();
        }
    }

    /**
     * Turns one page of goods into CheckOutGoodsDataBase rows, restores amounts already stored for
     * them, and adds them to list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckout_GoodsChoose_List(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("code_name").equals("Checkout_GoodsChoose_List")) {
                // A reply to an earlier filter, search text or page than the one now asked for is
                // dropped, so it cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(jsonObject, "page", pageNum, "type", type, "sale", sale, "group_id", goodsGroupId,
                        "cid1", cid1, "cid2", cid2, "keyword", et_sousuo.getText().toString().trim())) {
                    return;
                }
                // The code is read only after the reply has been matched to the current query, so
                // a stale failure cannot roll back pageNum.
                int code = jsonObject.getInt("code");
                // A failed page is asked for again on the next pull-up.
                if (code != 1 && pageNum > 1) {
                    // E.g. pageNum 3 fails → 2, and the next pull-up raises it to 3 again.
                    pageNum--;
                }
                // A page-1 reply replaces list, so the same query answered twice is not listed
                // twice; later pages are appended.
                if (code == 1) {
                    // Every field below is read with a throwing getter, so one missing key in any
                    // item drops the rest of the page through the catch.
                    JSONArray order_array = jsonObject.getJSONArray("data");
                    if (pageNum == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < order_array.length(); i++) {
                        // Each item gets a new object; it is written to the database only if the
                        // user later changes its amount.
                        CheckOutGoodsDataBase o = new CheckOutGoodsDataBase();
                        JSONObject ou = order_array.getJSONObject(i);
                        o.setDiscount(ou.getString("discount"));
                        o.setDuration(ou.getInt("duration"));
                        o.setGoods_id(ou.getInt("id"));
                        o.setImage(ou.getString("image"));
                        o.setInfo(ou.getString("info"));
                        // Prices are read as whole numbers with getLong, while stock is read as a
                        // double.
                        o.setPrice(ou.getLong("price"));
                        o.setPrice_group(ou.getLong("price_group"));
                        o.setPrice_vip(ou.getLong("price_vip"));//会员价
                        o.setPrice_meal(ou.getLong("price_meal"));
                        o.setQrcode(ou.getString("qrcode"));
                        o.setSn(ou.getString("sn"));
                        o.setStatus(ou.getInt("status"));
                        o.setStock(ou.getDouble("stock"));
                        o.setTitle(ou.getString("title"));
                        o.setType(ou.getInt("type"));
                        o.setUnit(ou.getString("unit"));
                        // showDiscount and priceChange start at 0; priceChange may be replaced
                        // from the stored row below.
                        o.setShowDiscount(0);
                        o.setPriceChange(0);
                        o.setCustomerId(customerId);
                        //单体特殊
                        o.setIsGroup(0);
                        o.setDiscountPrice(0L);
                        o.setGoodsGroup_id(0);
                        o.setGoodsGroup_name("");
                        o.setDiscountType(1);
                        List<CheckOutGoodsDataBase> goodlist;
                        // This lookup also filters by goodsgroup_id, which here always equals 0.
                        goodlist = LitePal.where("goods_id = ? and goodsgroup_id = ?", String.valueOf(ou.getInt("id")), String.valueOf(goodsGroupId)).find(CheckOutGoodsDataBase.class);
                        // Without a stored row the good shows 0; with one, the stored amount and
                        // price change carry over, so a refreshed page keeps earlier choices.
                        if (goodlist.size() == 0) {
                            o.setNum(0);
                            o.setPriceChange(0);
                        } else {
                            o.setNum(goodlist.get(0).getNum());
                            o.setPriceChange(goodlist.get(0).getPriceChange());
                        }
                        //设置优惠梯度
                        List<CheckOutGoodsDataBase.SaleRelatedBeanX> salelist = new ArrayList<>();
                        // The discount tiers are kept twice: as the raw JSON text and as parsed
                        // condition and discount pairs, both read as whole numbers.
                        JSONArray sale_related = ou.getJSONArray("sale_related");
                        o.setSale_relatedStr(ou.getJSONArray("sale_related").toString());
                        for (int j = 0; j < sale_related.length(); j++) {
                            CheckOutGoodsDataBase.SaleRelatedBeanX beanX = new CheckOutGoodsDataBase.SaleRelatedBeanX();
                            JSONObject salesbean = sale_related.getJSONObject(j);
                            beanX.setCondition(salesbean.getLong("condition"));
                            beanX.setDiscount(salesbean.getLong("discount"));
                            salelist.add(beanX);
                        }
                        o.setSale_related(salelist);
                        // Rows are appended in server order, after the earlier pages unless page 1
                        // cleared the list above.
                        list.add(o);
                    }
                    // A single redraw after the whole page is added.
                    adapter.notifyDataSetChanged();
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // As in the category handler, a JSONException is only printed.
            e.printStackTrace();
        }
    }
}
