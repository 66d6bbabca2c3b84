/*
 * Lets the user pick gift goods and quantities for a recharge rule. A horizontal brand strip
 * filters a paged, searchable goods list fetched from the server. Each plus, minus or typed
 * quantity is written to a local LitePal table keyed by goods_id. Requests go out through service
 * classes, and their replies arrive as JSONObject events on the main thread, where code_name
 * decides which handler acts. UpdataData keeps the in-memory list and the table in step, and fresh
 * first-page requests must be preceded by clearing the list and resetting pageNum, because results
 * are only ever appended.
 */
package com.example.lib_customer.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.lib_customer.R;
import com.example.lib_database.KuCun.PingPaiDataBase;
import com.example.lib_database.RechargeRule.adapter.GoodsGroupGoodsChooseBrandAdapter;
import com.example.lib_database.RechargeRule.adapter.GoodsGroupRechargeRuleHanselGoodsChooseAdapter;
import com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_icon.Dialog.IntNumberChangeDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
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

public class rechargerule_hanselgoods extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private EditText et_search;
    private TextView tv_search;
    private RelativeLayout layout_topSearch;

    private SwipeRecyclerView mFenLeiRecyclerView;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Goods currently shown, in server order across all loaded pages; each entry's num mirrors the
     * stored quantity for its goods_id, or 0 when none is stored.
     */
    private ArrayList<GoodsGroupGoodsChooseDataBase> list = new ArrayList<GoodsGroupGoodsChooseDataBase>();
    private GoodsGroupRechargeRuleHanselGoodsChooseAdapter mGoodsGroupRechargeRuleHanselGoodsChooseAdapter = new GoodsGroupRechargeRuleHanselGoodsChooseAdapter(this, list);
    /**
     * 1-based page index sent with a page size of 10; reset to 1 whenever the list is cleared and
     * incremented only by load-more.
     */
    private int pageNum = 1;
    /**
     * Brand filter sent with every goods request; 0 is also the id of the "全部" entry placed first
     * in list_brand, so the initial request and that entry both mean no brand filter.
     */
    private int brand_id = 0;

    /**
     * Brand strip data, filled by onPingPai_Get; after the initial load or any tap, exactly one
     * entry has choose set to 1.
     */
    private ArrayList<PingPaiDataBase> list_brand = new ArrayList<PingPaiDataBase>();
    private GoodsGroupGoodsChooseBrandAdapter mGoodsGroupGoodsChooseBrandAdapter = new GoodsGroupGoodsChooseBrandAdapter(this, list_brand);
    /**
     * Kept separate from the goods list's manager so the brand strip alone can be made horizontal.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargerule_hanselgoods);

        // Registration comes before the requests below, so their reply events are not posted while
        // the activity is unsubscribed.
        EventBus.getDefault().register(this);
        isShowTitleLayout(false);
        initView();
        // Makes LitePal open or create its database before any where, find or save call from the
        // listeners or handlers.
        Connector.getDatabase();
        Kucun_Servise.PingPai_Get(this);
        // The first page uses an empty keyword and brand 0, matching the initial state of
        // et_search and brand_id.
        GoodsGroup_Servise.CreatGoodsChoose(this, "", 0, pageNum, 10);
    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        layout_topSearch = findViewById(R.id.layout_topSearch);

        mFenLeiRecyclerView = (SwipeRecyclerView) findViewById(R.id.mFenLeiRecyclerView);
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);

        // The top margin equals the status bar height, so the search bar sits below the status
        // bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_topSearch.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        layout_topSearch.setLayoutParams(layoutParams);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first is required because onCreatGoodsChoose only appends; without it a
                // refresh would duplicate rows.
                list.clear();
                mGoodsGroupRechargeRuleHanselGoodsChooseAdapter.notifyDataSetChanged();
                pageNum = 1;
                GoodsGroup_Servise.CreatGoodsChoose(rechargerule_hanselgoods.this, et_search.getText().toString().trim(), brand_id, pageNum, 10);
                // The indicator closes after a fixed 1000 ms delay, not when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page's results are appended to the existing ones, using the same
                // trimmed keyword and brand as the current list.
                pageNum++;
                GoodsGroup_Servise.CreatGoodsChoose(rechargerule_hanselgoods.this, et_search.getText().toString().trim(), brand_id, pageNum, 10);
                refreshLayout.finishLoadMore(1000);
            }
        });

        mGoodsGroupRechargeRuleHanselGoodsChooseAdapter.setOnItemAddListener(new GoodsGroupRechargeRuleHanselGoodsChooseAdapter.OnItemAddListener() {
            @Override
            public void onAdd(int position) {
                // Looks up the stored row for this item's goods_id to decide between inserting and
                // updating.
                List<GoodsGroupGoodsChooseDataBase> list_DataBase = LitePal
                        .where("goods_id = ?", String.valueOf(list.get(position).getGoods_id()))
                        .find(GoodsGroupGoodsChooseDataBase.class);
                // The first add creates a row with quantity 1, copying title, image, unit and
                // price from the visible item, with choose starting at 0.
                if (list_DataBase.size() == 0) {
                    GoodsGroupGoodsChooseDataBase mGoodsGroupGoodsChooseDataBase = new GoodsGroupGoodsChooseDataBase();
                    mGoodsGroupGoodsChooseDataBase.setNum(1);
                    mGoodsGroupGoodsChooseDataBase.setTitle(list.get(position).getTitle());
                    mGoodsGroupGoodsChooseDataBase.setImageShow(list.get(position).getImageShow());
                    mGoodsGroupGoodsChooseDataBase.setUnit(list.get(position).getUnit());
                    mGoodsGroupGoodsChooseDataBase.setChoose(0);
                    mGoodsGroupGoodsChooseDataBase.setPrice(list.get(position).getPrice());
                    mGoodsGroupGoodsChooseDataBase.setGoods_id(list.get(position).getGoods_id());
                    mGoodsGroupGoodsChooseDataBase.save();
                } else {
                    // The new quantity is based on the visible item, not the stored row: an item
                    // showing 2 is written as 3, and UpdataData then copies 3 back onto the item.
                    ContentValues values = new ContentValues();
                    values.put("num", list.get(position).getNum() + 1);
                    LitePal.updateAll(GoodsGroupGoodsChooseDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                //更新商品种类总数量
                UpdataData();
            }
        });

        mGoodsGroupRechargeRuleHanselGoodsChooseAdapter.setOnItemCutListener(new GoodsGroupRechargeRuleHanselGoodsChooseAdapter.OnItemCutListener() {
            @Override
            public void onCut(int position) {
                List<GoodsGroupGoodsChooseDataBase> list_DataBase = LitePal
                        .where("goods_id = ?", String.valueOf(list.get(position).getGoods_id()))
                        .find(GoodsGroupGoodsChooseDataBase.class);
                // When no row is stored for this goods, the tap changes nothing.
                if (list_DataBase.size() == 0) {
                    // nothing stored for this goods, nothing to reduce
                } else if (list.get(position).getNum() <= 1) {
                    // At quantity 1 or less, the row is deleted rather than set to 0. The item is
                    // zeroed by hand because UpdataData only touches items that still have a
                    // stored row.
                    LitePal.deleteAll(GoodsGroupGoodsChooseDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                    list.get(position).setNum(0);
                } else {
                    // Otherwise the visible quantity minus one is stored, so 4 becomes 3.
                    ContentValues values = new ContentValues();
                    values.put("num", list.get(position).getNum() - 1);
                    LitePal.updateAll(GoodsGroupGoodsChooseDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                }
                //更新商品种类总数量
                UpdataData();
            }
        });

        mGoodsGroupRechargeRuleHanselGoodsChooseAdapter.setOnItemNumChangeListener(new GoodsGroupRechargeRuleHanselGoodsChooseAdapter.OnItemNumChangeListener() {
            @Override
            public void onNumChange(int position) {
                // Opens an integer input dialog; the confirmed value replaces the quantity
                // outright instead of adjusting it.
                IntNumberChangeDialog dialog = new IntNumberChangeDialog(rechargerule_hanselgoods.this, com.obvidex.lib_icon.R.style.CommonDialog);
                dialog.setTitle("修改数量");
                dialog.setMessage("请输入修改的数量");
                dialog.setHint("请输入修改的数量");
                dialog.setCancel("取消", new IntNumberChangeDialog.OnCancelListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirm("确定", new IntNumberChangeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int num, Dialog dialog) {
                        // The lookup happens at confirm time, so it sees the stored state as it is
                        // when the user presses confirm.
                        List<GoodsGroupGoodsChooseDataBase> list_DataBase = LitePal
                                .where("goods_id = ?", String.valueOf(list.get(position).getGoods_id()))
                                .find(GoodsGroupGoodsChooseDataBase.class);
                        // Zero removes the row if one exists and zeroes the item directly, for the
                        // same reason as in onCut.
                        if (num == 0) {
                            if (list_DataBase.size() != 0) {
                                LitePal.deleteAll(GoodsGroupGoodsChooseDataBase.class, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                            list.get(position).setNum(0);
                        } else {
                            // A nonzero value inserts a row with that quantity when none exists;
                            // otherwise it overwrites num in the existing row.
                            if (list_DataBase.size() == 0) {
                                GoodsGroupGoodsChooseDataBase mGoodsGroupGoodsChooseDataBase = new GoodsGroupGoodsChooseDataBase();
                                mGoodsGroupGoodsChooseDataBase.setNum(num);
                                mGoodsGroupGoodsChooseDataBase.setTitle(list.get(position).getTitle());
                                mGoodsGroupGoodsChooseDataBase.setImageShow(list.get(position).getImageShow());
                                mGoodsGroupGoodsChooseDataBase.setUnit(list.get(position).getUnit());
                                mGoodsGroupGoodsChooseDataBase.setChoose(0);
                                mGoodsGroupGoodsChooseDataBase.setPrice(list.get(position).getPrice());
                                mGoodsGroupGoodsChooseDataBase.setGoods_id(list.get(position).getGoods_id());
                                mGoodsGroupGoodsChooseDataBase.save();
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("num", num);
                                LitePal.updateAll(GoodsGroupGoodsChooseDataBase.class, values, "goods_id = ?", String.valueOf(list.get(position).getGoods_id()));
                            }
                        }

                        // Refreshes the visible quantities from the table before the dialog
                        // closes.
                        UpdataData();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mGoodsGroupRechargeRuleHanselGoodsChooseAdapter);


        //初始化商品品牌
        mFenLeiRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // Clears every brand's choose flag before marking the tapped one, so only one
                // brand stays highlighted.
                for (int i = 0; i < list_brand.size(); i++) {
                    list_brand.get(i).setChoose(0);
                }

                list_brand.get(adapterPosition).setChoose(1);
                mGoodsGroupGoodsChooseBrandAdapter.notifyDataSetChanged();
                // Selecting a brand restarts paging at 1 with the current search text and the
                // tapped brand's id; tapping position 0 gives id 0, the unfiltered list.
                list.clear();
                mGoodsGroupRechargeRuleHanselGoodsChooseAdapter.notifyDataSetChanged();
                pageNum = 1;
                brand_id = list_brand.get(adapterPosition).getId();
                GoodsGroup_Servise.CreatGoodsChoose(rechargerule_hanselgoods.this, et_search.getText().toString().trim(), brand_id, pageNum, 10);
            }
        });
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFenLeiRecyclerView.setLayoutManager(linearLayoutManager);
        mFenLeiRecyclerView.setAdapter(mGoodsGroupGoodsChooseBrandAdapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back closes the screen. Search repeats the refresh reset but keeps the current brand
        // filter and uses the trimmed text.
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_search) {
            list.clear();
            mGoodsGroupRechargeRuleHanselGoodsChooseAdapter.notifyDataSetChanged();
            pageNum = 1;
            GoodsGroup_Servise.CreatGoodsChoose(rechargerule_hanselgoods.this, et_search.getText().toString().trim(), brand_id, pageNum, 10);
        }
    }

    /**
     * Copies stored quantities onto visible items by matching goods_id: a stored row with goods_id
     * 7 and num 3 sets num 3 on every visible item with goods_id 7. The method loops over all
     * stored rows against all visible items. Items without a stored row keep their current num,
     * which is why the delete paths zero the item themselves.
     */
    private void UpdataData() {
        List<GoodsGroupGoodsChooseDataBase> list_DataBase = LitePal.findAll(GoodsGroupGoodsChooseDataBase.class);
        for (int i = 0; i < list_DataBase.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getGoods_id() == list_DataBase.get(i).getGoods_id()) {
                    list.get(j).setNum(list_DataBase.get(i).getNum());
                }
            }
        }
        mGoodsGroupRechargeRuleHanselGoodsChooseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops this destroyed activity from receiving further replies.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every JSONObject posted to the bus but acts only on code_name "PingPai_Get". On
     * code 1 it builds the strip from a leading id-0 entry plus the server's brands in order. Code
     * 0 shows the server's msg, and 404 shows a not-connected toast. A missing key or wrong type
     * ends in the JSONException catch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPingPai_Get(JSONObject event) {
        try {
            if (event.getString("code_name").equals("PingPai_Get")) {
                int code = event.getInt("code");
                if (code == 1) {
                    JSONArray ja_data = event.getJSONArray("data");
                    PingPaiDataBase mPingPaiDataBase = new PingPaiDataBase();
                    mPingPaiDataBase.setId(0);
                    mPingPaiDataBase.setName("全部");
                    mPingPaiDataBase.setChoose(0);
                    list_brand.add(mPingPaiDataBase);
                    for (int i = 0; i < ja_data.length(); i++) {
                        JSONObject jo_data = ja_data.getJSONObject(i);
                        PingPaiDataBase mPingPaiDataBase1 = new PingPaiDataBase();
                        mPingPaiDataBase1.setId(jo_data.getInt("id"));
                        mPingPaiDataBase1.setName(jo_data.getString("name"));
                        mPingPaiDataBase1.setChoose(0);
                        list_brand.add(mPingPaiDataBase1);
                    }
                    //默认选中第一项
                    list_brand.get(0).setChoose(1);
                    mGoodsGroupGoodsChooseBrandAdapter.notifyDataSetChanged();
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

    /**
     * Acts only on "CreatGoodsChoose" replies and appends one entry per returned goods. Pages
     * therefore accumulate until a refresh, search or brand tap clears the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreatGoodsChoose(JSONObject event) {
        try {
            if (event.getString("code_name").equals("CreatGoodsChoose")) {
                int code = event.getInt("code");
                if (code == 1) {
                    JSONArray ja_data = event.getJSONArray("data");
                    for (int i = 0; i < ja_data.length(); i++) {
                        JSONObject jo_data = ja_data.getJSONObject(i);
                        GoodsGroupGoodsChooseDataBase mGoodsGroupGoodsChooseDataBase = new GoodsGroupGoodsChooseDataBase();
                        mGoodsGroupGoodsChooseDataBase.setGoods_id(jo_data.getInt("id"));
                        mGoodsGroupGoodsChooseDataBase.setTitle(jo_data.getString("title"));
                        mGoodsGroupGoodsChooseDataBase.setImageShow(jo_data.getString("imageShow"));
                        mGoodsGroupGoodsChooseDataBase.setPrice(jo_data.getLong("price"));
                        mGoodsGroupGoodsChooseDataBase.setUnit(jo_data.getString("unit"));
                        List<GoodsGroupGoodsChooseDataBase> list_DataBase = LitePal
                                .where("goods_id = ?", String.valueOf(jo_data.getInt("id")))
                                .find(GoodsGroupGoodsChooseDataBase.class);
                        // Each new entry takes its quantity from the stored row for its id, so
                        // selections carry over across searches, brand switches and pages; with no
                        // row, it is 0.
                        if (list_DataBase.size() == 0) {
                            mGoodsGroupGoodsChooseDataBase.setNum(0);
                        } else {
                            mGoodsGroupGoodsChooseDataBase.setNum(list_DataBase.get(0).getNum());
                        }
                        list.add(mGoodsGroupGoodsChooseDataBase);
                    }
                    mGoodsGroupRechargeRuleHanselGoodsChooseAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 1, 0 and 404 are handed to User_Servise.UserCodeMsgToPage,
                    // as in onPingPai_Get.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
