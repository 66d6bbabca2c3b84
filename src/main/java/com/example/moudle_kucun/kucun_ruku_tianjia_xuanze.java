/*
 * Lets the user pick goods and set a quantity for each one before a stock-in. The screen has a
 * category column, an optional horizontal row of second-level categories and a paged goods list
 * with keyword search. Requests go out through Kucun_Servise, and the replies come back as
 * EventBus JSONObject events; the two @Subscribe methods tell these apart by their code_name. Each
 * category click, search or pull-to-refresh empties the list and asks for page 1 with the typed
 * keyword and the current idsecond, while scrolling to the end asks for the next page. Picked
 * quantities are kept in the LitePal RuKuDataBase table keyed by goods_id, and ReadSQLite copies
 * them back onto the listed rows after each change.
 */
package com.example.moudle_kucun;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.example.lib_database.KuCun.CommonGoodsChooseFenLeiAdapter;
import com.example.lib_database.KuCun.CommonGoodsChooseSecondFenLeiAdapter;
import com.example.lib_database.KuCun.FenLeiBean;
import com.example.moudle_kucun.RuKuAdapter.RuKuDataBase;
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
 * Registers with EventBus in onCreate and unregisters in onDestroy, so the two subscriber methods
 * get replies only while the screen is alive.
 */
public class kucun_ruku_tianjia_xuanze extends BaseActivity implements View.OnClickListener {
    /**
     * Rows on screen, built from goods replies and never saved themselves; the add and number
     * handlers save separate RuKuDataBase objects copied from these.
     */
    private ArrayList<RuKuDataBase> list = new ArrayList<>();
    private RuKuShangPinXuanZeListAdapter adapter = new RuKuShangPinXuanZeListAdapter(this, list);
    private RecyclerView mRecyclerView;
    /**
     * Page last asked for. It is reset to 1 whenever the list is emptied and raised by one for
     * each load-more request from onScrolled.
     */
    private int pageNum = 1;
    /**
     * True from a load-more request until the next goods reply, so the many scroll events at the
     * end of the list send one request, not one per event.
     */
    private boolean isLoading;
    private EditText et_sousuo;
    private TextView tv_sousuo;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Category filter sent with every goods request. It is empty for all goods, "latest" or "hot"
     * for the second and third fixed entries, or the id of the picked second-level category as
     * text. Search and refresh keep whatever value it holds.
     */
    private String idsecond = "";
    /**
     * The first four entries are the fixed ones added in oncategory_list, with index 0 as the
     * all-goods entry, and server categories follow. After any click exactly one entry has
     * allchoose set to 1.
     */
    private ArrayList<FenLeiBean> mFenLeiBeanList = new ArrayList<>();
    private RecyclerView mFenLeiRecyclerView, mSecondRecyclerView;
    private CommonGoodsChooseFenLeiAdapter mCommonGoodsChooseFenLeiAdapter = new CommonGoodsChooseFenLeiAdapter(this, mFenLeiBeanList);
    /**
     * Horizontal manager for the second-level row. It is created once and handed to
     * mSecondRecyclerView each time a category with children is opened.
     */
    private LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
    /**
     * Read once in onCreate from the "data" preferences. It is null if nothing is stored, and it
     * is passed unchanged to every goods request.
     */
    private String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_ruku_tianjia_xuanze);
        // Registered before any request is sent, so the replies posted to the subscribers below
        // have a receiver.
        EventBus.getDefault().register(this);
        setTitle("选择商品");
        isShowRightView("确认", true);
        // The extra title-bar action only closes the screen; nothing needs saving here because
        // each quantity change is written to the table when it happens.
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                finish();
            }
        });
        SharedPreferences spf = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = spf.getString("Token", null);
        initview();
        // Loads the category column; its reply fills mFenLeiBeanList in oncategory_list.
        Kucun_Servise.category_list(this);
        // The first load asks for page 1 with no keyword or category and a page size of 10. Later
        // calls use the same size, so each page follows on from the one before.
        Kucun_Servise.RuKu_ShangPin_XuanZe(this, "", "", pageNum, 10, Token);
        // Makes LitePal open or create its database, which the quantity lookups in the goods reply
        // handler and the item handlers read.
        Connector.getDatabase();
    }

    private void initview() {
        et_sousuo = findViewById(R.id.et_sousuo);
        tv_sousuo = findViewById(R.id.tv_sousuo);
        tv_sousuo.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.lv_list2);
        mSwipeRefreshLayout = findViewById(R.id.RL_freshlayout);
        mFenLeiRecyclerView = findViewById(R.id.mFenLeiRecyclerView);
        mSecondRecyclerView = findViewById(R.id.mSecondRecyclerView);
        // Second-level row stays hidden until a category with children is clicked.
        mSecondRecyclerView.setVisibility(View.GONE);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFenLeiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFenLeiRecyclerView.setAdapter(mCommonGoodsChooseFenLeiAdapter);
        // The three fixed-entry handlers follow one pattern: mark the clicked entry, hide the
        // second-level row, empty the list, and ask for page 1 with the typed keyword and a fixed
        // idsecond.
        mCommonGoodsChooseFenLeiAdapter.setOnItemQuanBuListener(new CommonGoodsChooseFenLeiAdapter.OnItemQuanBuListener() {
            @Override
            public void onQuanBuClick(int position) {
                // NotChoose clears the mark on every entry first, so only the clicked entry is
                // left selected.
                NotChoose();
                mFenLeiBeanList.get(position).allchoose = 1;
                mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                mSecondRecyclerView.setVisibility(View.GONE);
                // The list must be emptied before the request because the reply handler only
                // appends; without this the new results would follow the old ones.
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                idsecond = "";
                Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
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
                idsecond = "latest";
                Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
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
                idsecond = "hot";
                Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
            }
        });
        // A category without children falls back to the all-goods view. One with children opens
        // the second-level row with its first child picked and loads goods for that child.
        mCommonGoodsChooseFenLeiAdapter.setOnItemGoodsGroupListener(new CommonGoodsChooseFenLeiAdapter.OnItemGoodsGroupListener() {
            @Override
            public void onGoodsGroupClick(int position) {
                NotChoose();
                // With no children there is nothing to filter by, so the selection moves back to
                // entry 0 and the unfiltered list is loaded again.
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    //二级分类
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    // Clears every child's mark and then marks the first one; e.g. with children
                    // A, B and C the row opens on A, and goods for A's id are loaded.
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    //二级分类第一次进入联网查询商品
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                    // A new second-level adapter is built each time a category is opened, bound to
                    // that entry's own child list, so the marks set in its click handler change
                    // the same objects it draws.
                    final CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(kucun_ruku_tianjia_xuanze.this, mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int childPosition) {
                            // position comes from the enclosing click, so this handler always
                            // edits the children of the category that opened the row.
                            for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                mFenLeiBeanList.get(position).child.get(i).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(childPosition).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            // Only the chosen child's id filters the goods; the parent category's
                            // id is never sent.
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(childPosition).id);
                            Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                        }
                    });


                }

            }
        });
        // Runs the same steps as onGoodsGroupClick above: fall back to entry 0 when there are no
        // children, otherwise open the second-level row on its first child.
        mCommonGoodsChooseFenLeiAdapter.setOnItemFenLeiListener(new CommonGoodsChooseFenLeiAdapter.OnItemFenLeiListener() {
            @Override
            public void onFenLeiClick(int position) {
                NotChoose();
                if (mFenLeiBeanList.get(position).child.size() == 0) {
                    mSecondRecyclerView.setVisibility(View.GONE);
                    ShowToast("该分类下无二级分类无法查询");
                    NotChoose();
                    mFenLeiBeanList.get(0).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.GONE);
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = "";
                    Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                } else if (mFenLeiBeanList.get(position).child.size() > 0) {
                    mFenLeiBeanList.get(position).allchoose = 1;
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                    mSecondRecyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                        mFenLeiBeanList.get(position).child.get(i).choose = 0;
                    }
                    mFenLeiBeanList.get(position).child.get(0).choose = 1;
                    //二级分类第一次进入联网查询商品
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(0).id);
                    Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                    final CommonGoodsChooseSecondFenLeiAdapter mCommonGoodsChooseSecondFenLeiAdapter = new CommonGoodsChooseSecondFenLeiAdapter(kucun_ruku_tianjia_xuanze.this, mFenLeiBeanList.get(position).child);
                    mSecondRecyclerView.setLayoutManager(mLinearLayoutManager);
                    mSecondRecyclerView.setAdapter(mCommonGoodsChooseSecondFenLeiAdapter);
                    mCommonGoodsChooseSecondFenLeiAdapter.setOnItemClickListener(new CommonGoodsChooseSecondFenLeiAdapter.OnItemClickListener() {
                        @Override
                        public void onClickClick(int childPosition) {
                            for (int i = 0; i < mFenLeiBeanList.get(position).child.size(); i++) {
                                mFenLeiBeanList.get(position).child.get(i).choose = 0;
                            }
                            mFenLeiBeanList.get(position).child.get(childPosition).choose = 1;
                            mCommonGoodsChooseSecondFenLeiAdapter.notifyDataSetChanged();
                            list.clear();
                            adapter.notifyDataSetChanged();
                            pageNum = 1;
                            idsecond = String.valueOf(mFenLeiBeanList.get(position).child.get(childPosition).id);
                            Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);

                        }
                    });

                }
            }
        });
        // This listener takes the place of the one set on tv_sousuo above. A search restarts from
        // page 1 and keeps the current idsecond, so it searches inside the chosen category.
        tv_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
            }
        });
        // Posted so the spinner is switched on after the layout pass. It stays on until the first
        // goods reply clears it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // Pull-to-refresh reloads page 1 with the same keyword and category; the spinner is
        // switched off when the goods reply arrives.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(adapter.getItemCount());
                pageNum = 1;
                Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last row is visible; e.g. with 10 rows loaded, seeing position 9
                // gives 9 + 1 == 10, and the next page is asked for.
                if ((layoutManager.findLastVisibleItemPosition() + 1) == adapter.getItemCount()) {
                    // While a refresh is running, no extra page is asked for, since the refresh
                    // already restarts from page 1.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        // load more data
                        pageNum = pageNum + 1;
                        Kucun_Servise.RuKu_ShangPin_XuanZe(kucun_ruku_tianjia_xuanze.this, et_sousuo.getText().toString().trim(), idsecond, pageNum, 10, Token);
                    }
                }
            }
        });
        adapter.setOnItemAddListener(new RuKuShangPinXuanZeListAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int position) {
                // Looks up the saved row for this goods id. A row is inserted only when none
                // exists for the id, and later changes update it by goods_id.
                List<RuKuDataBase> ruKuDataBases = LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(RuKuDataBase.class);
                if (ruKuDataBases.size() == 0) {
                    RuKuDataBase ruKuDataBase1 = new RuKuDataBase();
                    ruKuDataBase1.setGoods_id(list.get(position).getGoods_id());
                    ruKuDataBase1.setUnit(list.get(position).getUnit());
                    ruKuDataBase1.setStock(list.get(position).getStock());
                    ruKuDataBase1.setImage(list.get(position).getImage());
                    ruKuDataBase1.setTitle(list.get(position).getTitle());
                    ruKuDataBase1.setPrice(list.get(position).getPrice());
                    ruKuDataBase1.setSn(list.get(position).getSn());
                    // A first add starts the count at 1, and the other fields are copied from the
                    // shown row so the saved entry can be drawn on its own.
                    ruKuDataBase1.setNum(1);
                    ruKuDataBase1.save();
                } else {
                    ContentValues values = new ContentValues();
                    // New count is the shown num plus one, e.g. 2 becomes 3. The shown num matches
                    // the saved one because ReadSQLite syncs it after every change.
                    values.put("num", DoubleMath.add(list.get(position).getNum(), 1));
                    LitePal.updateAll(RuKuDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                // Copies the saved counts back onto the list and redraws it, so the row shows its
                // new number.
                ReadSQLite();
            }
        });
        adapter.setOnItemCutListener(new RuKuShangPinXuanZeListAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int position) {
                // Does nothing when the shown count is 0. A count that would drop to 0 or below
                // deletes the row, e.g. 1 or 0.5; a larger one, e.g. 3, is stored as 2.
                if (DoubleMath.Comparison(list.get(position).getNum(), 0) != 0) {
                    if (DoubleMath.sub(list.get(position).getNum(), 1) <= 0) {
                        LitePal.deleteAll(RuKuDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                        ReadSQLite();
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("num", DoubleMath.sub(list.get(position).getNum(), 1));
                        LitePal.updateAll(RuKuDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                        ReadSQLite();
                    }
                }
            }
        });
        adapter.setOnItemNumClickListener(new RuKuShangPinXuanZeListAdapter.OnItemNumClickListener() {
            @Override
            public void onNumClickClick(int position) {
                // Lets the user type an exact quantity, including a decimal one, in place of
                // stepping by one.
                DoubleNumbersChangeDialog dialog = new DoubleNumbersChangeDialog(kucun_ruku_tianjia_xuanze.this, R.style.CommonDialog);
                dialog.setTitle("修改数量");
                dialog.setMessage("请输入修改数量");
                dialog.setHint("请输入修改数量");
                dialog.setCancel("取消", new DoubleNumbersChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确认", new DoubleNumbersChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(double num, Dialog confirmDialog) {
                        // A typed 0 removes the goods from the table. Any other value is stored as
                        // typed, and a row with all the shown fields is inserted if none exists
                        // yet.
                        if (DoubleMath.Comparison(num, 0) == 0) {
                            LitePal.deleteAll(RuKuDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));

                        } else {
                            List<RuKuDataBase> ruKuDataBases = LitePal.where("goods_id = ?", String.valueOf(list.get(position).getGoods_id())).find(RuKuDataBase.class);
                            if (ruKuDataBases.size() == 0) {
                                RuKuDataBase ruKuDataBase1 = new RuKuDataBase();
                                ruKuDataBase1.setNum(num);
                                ruKuDataBase1.setTitle(list.get(position).getTitle());
                                ruKuDataBase1.setUnit(list.get(position).getUnit());
                                ruKuDataBase1.setPrice(list.get(position).getPrice());
                                ruKuDataBase1.setImage(list.get(position).getImage());
                                ruKuDataBase1.setGoods_id(list.get(position).getGoods_id());
                                ruKuDataBase1.setSn(list.get(position).getSn());
                                ruKuDataBase1.setStock(list.get(position).getStock());
                                ruKuDataBase1.save();
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("num", num);
                                LitePal.updateAll(RuKuDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        }
                        // The counts are synced before the dialog closes, so the list already
                        // shows the new value when it comes back into view.
                        ReadSQLite();
                        confirmDialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


    }

    /**
     * No view id is handled here, so any click routed to this listener does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    /**
     * Rebuilds each listed row's num from the whole table: a nested loop matches on goods_id, and
     * listed goods with no saved row get 0. E.g. listed ids 5 and 7, with only 7 saved at 2, give
     * 0 and 2.
     */
    private void ReadSQLite() {
        List<RuKuDataBase> ruKuDataBases = LitePal.findAll(RuKuDataBase.class);
        // An empty table means every listed count is 0, so the matching loop is skipped.
        if (ruKuDataBases.size() == 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setNum(0);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                // goods no longer stored count as zero
                list.get(i).setNum(0);
                for (int a = 0; a < ruKuDataBases.size(); a++) {
                    if (list.get(i).getGoods_id() == ruKuDataBases.get(a).getGoods_id()) {
                        list.get(i).setNum(ruKuDataBases.get(a).getNum());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the selection mark on every entry in the category column and redraws it; callers then
     * mark the one entry they want.
     */
    private void NotChoose() {
        for (int i = 0; i < mFenLeiBeanList.size(); i++) {
            mFenLeiBeanList.get(i).allchoose = 0;
        }
        mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so replies that arrive after the screen is gone are
        // not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscribers take JSONObject events, so each one gets every reply and checks code_name
     * to ignore the rest. It runs on the main thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRuKu_ShangPin_XuanZe(JSONObject info) {
        try {
            if (info.getString("code_name").equals("RuKu_ShangPin_XuanZe")) {
                // Any goods reply ends the pending load and clears the refresh spinner, so
                // onScrolled can request further pages.
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                // Code 1 appends the page to the list and never empties it here; callers empty the
                // list before asking for page 1.
                if (info.getInt("code") == 1) {
                    JSONArray data = info.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject data1 = data.getJSONObject(i);
                        RuKuDataBase ruKuDataBase = new RuKuDataBase();
                        ruKuDataBase.setGoods_id(data1.getInt("id"));
                        ruKuDataBase.setTitle(data1.getString("title"));
                        ruKuDataBase.setImage(data1.getString("image"));
                        // Price is read as a whole number with getLong, so any fraction in the
                        // reply is dropped.
                        ruKuDataBase.setPrice(data1.getLong("price"));
                        ruKuDataBase.setStock(data1.getInt("stock"));
                        ruKuDataBase.setUnit(data1.getString("unit"));
                        ruKuDataBase.setSn(data1.getString("sn"));
                        // Each row starts with the count saved for its goods id, using the first
                        // matching row, so quantities picked earlier survive paging, searching and
                        // refreshing.
                        List<RuKuDataBase> ruKuDataBases = LitePal.where("goods_id = ?", String.valueOf(data1.getInt("id"))).find(RuKuDataBase.class);
                        if (ruKuDataBases.size() == 0) {
                            ruKuDataBase.setNum(0);
                        } else {
                            ruKuDataBase.setNum(ruKuDataBases.get(0).getNum());
                        }
                        list.add(ruKuDataBase);
                    }
                    adapter.notifyDataSetChanged();
                } else if (info.getInt("code") == 0) {
                    Toast.makeText(this, info.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (info.getInt("code") == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code is passed to User_Servise.UserCodeMsgToPage together with
                    // this screen.
                    User_Servise.UserCodeMsgToPage(this, info.getInt("code"), this);
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped field stops the loop at that item. Rows already added stay in
            // the list but are not redrawn until the next notify.
            e.printStackTrace();
        }
    }

    /**
     * Builds the category column from the category_list reply. It is filtered by code_name in the
     * same way as the goods subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oncategory_list(JSONObject info) {
        try {
            if (info.getString("code_name").equals("category_list")) {
                if (info.getInt("code") == 1) {
                    JSONArray data = info.getJSONArray("data");
                    // The four fixed entries come first, with entry 0 marked, so index 0 is the
                    // all-goods entry that the empty-category fallback selects.
                    FenLeiBean fenLeiBean1 = new FenLeiBean();
                    fenLeiBean1.name = "全部";
                    fenLeiBean1.allchoose = 1;
                    mFenLeiBeanList.add(fenLeiBean1);
                    FenLeiBean fenLeiBean2 = new FenLeiBean();
                    fenLeiBean2.name = "最新";
                    fenLeiBean2.allchoose = 0;
                    mFenLeiBeanList.add(fenLeiBean2);
                    FenLeiBean fenLeiBean3 = new FenLeiBean();
                    fenLeiBean3.name = "热销";
                    fenLeiBean3.allchoose = 0;
                    mFenLeiBeanList.add(fenLeiBean3);
                    FenLeiBean fenLeiBean4 = new FenLeiBean();
                    fenLeiBean4.name = "商品组";
                    fenLeiBean4.allchoose = 0;
                    mFenLeiBeanList.add(fenLeiBean4);
                    // Server categories are appended after the fixed entries, each with its
                    // second-level children parsed into ChildBean objects, all unmarked.
                    for (int i = 0; i < data.length(); i++) {
                        FenLeiBean bean = new FenLeiBean();
                        JSONObject data1 = data.getJSONObject(i);
                        bean.id = data1.getInt("id");
                        bean.name = data1.getString("name");
                        bean.pid = data1.getInt("pid");
                        bean.showSecond = 0;
                        bean.allchoose = 0;
                        List<FenLeiBean.ChildBean> childBeanList = new ArrayList<>();
                        JSONArray child = data1.getJSONArray("child");
                        for (int i1 = 0; i1 < child.length(); i1++) {
                            JSONObject child1 = child.getJSONObject(i1);
                            FenLeiBean.ChildBean childBean = new FenLeiBean.ChildBean();
                            childBean.id = child1.getInt("id");
                            childBean.name = child1.getString("name");
                            childBean.pid = child1.getInt("pid");
                            childBean.choose = 0;
                            // Third-level entries are kept as a fastjson array parsed from the
                            // text of the org.json value; this screen stores them but never reads
                            // them.
                            childBean.child = JSON.parseArray(child1.get("child").toString());
                            childBeanList.add(childBean);
                        }
                        bean.child = childBeanList;
                        mFenLeiBeanList.add(bean);
                    }
                    // Redraws the column once after all entries are added, with entry 0 still
                    // shown as selected.
                    mCommonGoodsChooseFenLeiAdapter.notifyDataSetChanged();
                } else if (info.getInt("code") == 0) {
                    Toast.makeText(this, info.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (info.getInt("code") == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, info.getInt("code"), this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
