/*
 * Shows a goods-picking screen with a horizontal brand strip above a paged, searchable goods list.
 * Requests go out through the service calls, and their results come back as JSONObject events on
 * EventBus, each handler keeping only events whose "code_name" matches its request. Shared state
 * (search text, brand_id and pageNum) shapes every goods request: search, brand taps and
 * pull-to-refresh clear the list and restart at page 1, while load-more appends the next page.
 * Tapping a goods row toggles its choose flag and saves or deletes it in the LitePal table. Rows
 * arriving from the server start chosen when a saved row with the same goods_id already exists.
 */
package com.example.moudle_goodsgroup.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.KuCun.PingPaiDataBase;
import com.example.lib_database.RechargeRule.adapter.GoodsGroupGoodsChooseBrandAdapter;
import com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase;
import com.example.moudle_goodsgroup.R;
import com.example.moudle_goodsgroup.adapter.GoodsGroupGoodsChooseAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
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

public class goods_group_goodschoose extends BaseActivity implements View.OnClickListener{

    //返回键
    private ImageView img_back;
    private EditText et_search;
    private TextView tv_search;
    private RelativeLayout layout_topSearch;

    //全部商品
    private SmartRefreshLayout mSmartRefreshLayout;

    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Backing list of the goods adapter below; every query path either clears it or appends to it,
     * then calls notifyDataSetChanged so the view follows.
     */
    private ArrayList<GoodsGroupGoodsChooseDataBase> list = new ArrayList<>();
    /**
     * Built in the field initializer around the same list instance, so edits to list are what the
     * adapter shows.
     */
    private GoodsGroupGoodsChooseAdapter mGoodsGroupGoodsChooseAdapter = new GoodsGroupGoodsChooseAdapter(this, list);

    /**
     * Page number sent with each goods request, 10 rows per page; load-more raises it before
     * sending, and a reply whose code is not 1 lowers it again.
     */
    private int pageNum = 1;
    /**
     * Brand filter sent with each goods request; 0 matches the locally added 全部 entry, which is
     * also what the first request in onCreate uses.
     */
    private int brand_id = 0;

    //品牌
    private SwipeRecyclerView mFenLeiRecyclerView;
    private ArrayList<PingPaiDataBase> list_brand = new ArrayList<>();
    private GoodsGroupGoodsChooseBrandAdapter mGoodsGroupGoodsChooseBrandAdapter = new GoodsGroupGoodsChooseBrandAdapter(this, list_brand);
    /**
     * Used only by the brand strip, which initView switches to horizontal.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_group_goodschoose);
        // Registered before the two requests are sent, so both reply handlers are subscribed when
        // results are posted; onDestroy unregisters.
        EventBus.getDefault().register(this);
        isShowTitleLayout(false);
        // Two requests follow: brands, then page 1 of all goods with empty search text and brand
        // 0.
        initView();

        //品牌
        Kucun_Servise.PingPai_Get(this);

        //全部商品
        GoodsGroup_Servise.CreatGoodsChoose(this,"",0,pageNum,10);

        //LitePal创建数据库
        Connector.getDatabase();
    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        layout_topSearch = findViewById(R.id.layout_topSearch);

        //品牌
        mFenLeiRecyclerView = findViewById(R.id.mFenLeiRecyclerView);

        //全部商品
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);

        //顶部留出状态栏高度
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layout_topSearch.getLayoutParams();
        // The top search bar gets a top margin equal to the status bar height so it sits below the
        // status bar.
        layoutParams2.setMargins(0, getStatusBarHeight(), 0, 0);
        layout_topSearch.setLayoutParams(layoutParams2);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh discards loaded rows and reloads page 1 with the current search text
                // and brand.
                list.clear();
                mGoodsGroupGoodsChooseAdapter.notifyDataSetChanged();
                pageNum = 1;
                GoodsGroup_Servise.CreatGoodsChoose(goods_group_goodschoose.this,et_search.getText().toString().trim(),brand_id,pageNum,10);
                // The header closes 1000 ms later whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });

        //上拉加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, if a request for page 3
                // fails, onCreatGoodsChoose steps pageNum back to 2, so the next load-more asks
                // for page 3 again.
                pageNum = pageNum + 1;
                GoodsGroup_Servise.CreatGoodsChoose(goods_group_goodschoose.this,et_search.getText().toString().trim(),brand_id,pageNum,10);
                refreshLayout.finishLoadMore(1000);
            }
        });

        mGoodsGroupGoodsChooseAdapter.setOnItemClickListener(new GoodsGroupGoodsChooseAdapter.OnItemClickListener() {
            @Override
            public void onClickClick(int position) {
                // Toggle: 0 becomes 1 and the row is stored in LitePal; 1 becomes 0 and the stored
                // row is removed.
                if (list.get(position).getChoose() == 0){
                    list.get(position).setChoose(1);
                    mGoodsGroupGoodsChooseAdapter.notifyDataSetChanged();
                    //LitePal保存选中的商品
                    list.get(position).save();
                }else if (list.get(position).getChoose() == 1){
                    list.get(position).setChoose(0);
                    mGoodsGroupGoodsChooseAdapter.notifyDataSetChanged();

                    // Deletes by goods_id rather than through the object, so every stored row for
                    // that goods is removed.
                    LitePal.deleteAll(GoodsGroupGoodsChooseDataBase.class
                            ,"goods_id = ?"
                            ,String.valueOf(list.get(position).getGoods_id()));
                    // Marks the object as unsaved for LitePal, so a later toggle back to 1 inserts
                    // a fresh row.
                    list.get(position).clearSavedState();

                }
            }
        });
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mGoodsGroupGoodsChooseAdapter);

        //品牌分类点击
        mFenLeiRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Single selection: every brand is cleared before the tapped one is marked.
                for (int i = 0; i < list_brand.size(); i++) {
                    list_brand.get(i).setChoose(0);
                }
                list_brand.get(position).setChoose(1);
                mGoodsGroupGoodsChooseBrandAdapter.notifyDataSetChanged();

                list.clear();
                mGoodsGroupGoodsChooseAdapter.notifyDataSetChanged();
                pageNum = 1;
                // Tapping the first entry (全部) sets brand_id to 0; the search text in the box is
                // kept with the new brand.
                brand_id = list_brand.get(position).getId();
                GoodsGroup_Servise.CreatGoodsChoose(goods_group_goodschoose.this,et_search.getText().toString().trim(),brand_id,pageNum,10);
            }
        });
        // Brands scroll sideways in one row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mFenLeiRecyclerView.setLayoutManager(linearLayoutManager);
        mFenLeiRecyclerView.setAdapter(mGoodsGroupGoodsChooseBrandAdapter);
    }

    @Override
    public void onClick(View v) {
        // The search button resets paging just like a refresh, using the trimmed text and the
        // current brand.
        int id = v.getId();
        //返回键
        if (id == R.id.img_back) {
            finish();
        //搜索键
        } else if (id == R.id.tv_search) {
            list.clear();
            mGoodsGroupGoodsChooseAdapter.notifyDataSetChanged();
            pageNum = 1;
            GoodsGroup_Servise.CreatGoodsChoose(this,et_search.getText().toString().trim(),brand_id,pageNum,10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //--------------------------------网络请求开始--------------------------------
    //品牌数据返回
    @Subscribe(threadMode =ThreadMode.MAIN)
    public void onPingPai_Get(JSONObject jsonObject){
        try {
            // Every posted JSONObject reaches both handlers, so code_name decides which one acts.
            // A missing key throws JSONException, which is caught at the end.
            if (jsonObject.getString("code_name").equals("PingPai_Get")){
                int code = jsonObject.getInt("code");
                // Code 1 means success, 0 shows the server's msg, 404 shows a not-connected toast,
                // and any other code goes to User_Servise.UserCodeMsgToPage.
                if (code == 1)
                {
                    JSONArray data = jsonObject.getJSONArray("data");
                    // A local 全部 entry with id 0 is put first, ahead of the server's brands, so
                    // index 0 always means no brand filter.
                    PingPaiDataBase pingPaiDataBase_qb = new PingPaiDataBase();
                    pingPaiDataBase_qb.setId(0);
                    pingPaiDataBase_qb.setName("全部");
                    pingPaiDataBase_qb.setChoose(0);
                    list_brand.add(pingPaiDataBase_qb);

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        PingPaiDataBase pingPaiDataBase = new PingPaiDataBase();
                        pingPaiDataBase.setId(object.getInt("id"));
                        pingPaiDataBase.setName(object.getString("name"));
                        pingPaiDataBase.setChoose(0);
                        list_brand.add(pingPaiDataBase);
                    }

                    // The 全部 entry starts selected, matching the initial brand_id of 0.
                    list_brand.get(0).setChoose(1);
                    mGoodsGroupGoodsChooseBrandAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //全部商品数据返回
    @Subscribe(threadMode =ThreadMode.MAIN)
    public void onCreatGoodsChoose(JSONObject jsonObject){
        try {
            if (jsonObject.getString("code_name").equals("CreatGoodsChoose")){
                int code = jsonObject.getInt("code");
                // On any code other than 1, the page advanced by load-more is rolled back. Page 1
                // is never lowered.
                if (code != 1 && pageNum > 1) {
                    pageNum--;
                }
                if (code == 1)
                {
                    JSONArray datas = jsonObject.getJSONArray("data");
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject data = datas.getJSONObject(i);
                        GoodsGroupGoodsChooseDataBase mGoodsGroupGoodsChooseDataBase = new GoodsGroupGoodsChooseDataBase();
                        // The server's id becomes goods_id, the key later used for the LitePal
                        // lookup and delete.
                        mGoodsGroupGoodsChooseDataBase.setGoods_id(data.getInt("id"));
                        mGoodsGroupGoodsChooseDataBase.setTitle(data.getString("title"));
                        mGoodsGroupGoodsChooseDataBase.setImageShow(data.getString("imageShow"));
                        mGoodsGroupGoodsChooseDataBase.setPrice(data.getLong("price"));
                        mGoodsGroupGoodsChooseDataBase.setUnit(data.getString("unit"));
                        // num always starts at 0 for rows built from this reply.
                        mGoodsGroupGoodsChooseDataBase.setNum(0);
                        //如果数据库里没有数据预设为0 如果有预设为1
                        List<GoodsGroupGoodsChooseDataBase> mGoodsGroupGoodsChoose2DataBases = LitePal.where("goods_id = ?"
                                ,String.valueOf(data.getInt("id"))).find(GoodsGroupGoodsChooseDataBase.class);
                        // Rows already stored by an earlier toggle come back marked chosen, so
                        // selections survive a refresh, a search or a brand change.
                        if (mGoodsGroupGoodsChoose2DataBases.size() == 0){
                            mGoodsGroupGoodsChooseDataBase.setChoose(0);
                        }else{
                            mGoodsGroupGoodsChooseDataBase.setChoose(1);
                        }
                        list.add(mGoodsGroupGoodsChooseDataBase);
                    }
                    // The adapter is notified once, after the whole page has been appended.
                    mGoodsGroupGoodsChooseAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed; no toast is shown.
            e.printStackTrace();
        }
    }
    //--------------------------------网络请求结束--------------------------------
}
