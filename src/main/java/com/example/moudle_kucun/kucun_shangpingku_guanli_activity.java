/*
 * Shows a product library screen: a horizontal strip of brands on top and a paged product list
 * below, with search, pull-to-refresh and load-more. Each reload path resets the shared state
 * (pageNum, brand_id, the product list) and then asks Kucun_Servise for a page of 10. Results come
 * back as JSONObject events to the two @Subscribe handlers. Each handler checks "code_name" to
 * pick its own response and appends rows to the matching list before notifying its adapter. Add,
 * edit and category screens are opened through ARouter, and only when the permission check returns
 * 1.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.ShangPingKuAdapter.ShangPingKuListAdapter;
import com.example.moudle_kucun.ShangPingKuAdapter.ShangPingKuMianBrandAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.div;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品库管理
 *
 */
public class kucun_shangpingku_guanli_activity extends BaseActivity {
    //判断授权字符串
    private String Token;

    /**
     * Product rows keyed title, sn, price, ImageUrl, id, total_stock, stock and unit; every change
     * must be followed by notifyDataSetChanged on the adapter that shares it.
     */
    private ArrayList<HashMap<String,Object>> list=new ArrayList<HashMap<String,Object>>();  //list集合，用来保存商品
    /**
     * Built at field initialisation around this exact list instance, so the list is only ever
     * cleared and refilled, never reassigned.
     */
    private ShangPingKuListAdapter mShangPingKuListAdapter=new ShangPingKuListAdapter(this,list);
    private SwipeRecyclerView mSwipeRecyclerView;
    private SwipeRecyclerView mSwipeRecyclerView2;

    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * One-based page number sent with a fixed page size of 10; search, refresh and brand taps set
     * it back to 1, and load-more increments it.
     */
    private int pageNum=1;

    private RelativeLayout bt_search;
    private EditText et_sousuo;
    private TextView tv_sousuo;
    //品牌
    private ArrayList<HashMap<String,Object>> list_brand=new ArrayList<HashMap<String,Object>>();  //list集合，用来保存品牌
    /**
     * Shares list_brand, whose rows carry id, name and a "choose" flag of 0 or 1 that marks the
     * single selected brand.
     */
    private ShangPingKuMianBrandAdapter mShangPingKuMianBrandAdapter =new ShangPingKuMianBrandAdapter(this,list_brand);
    private LinearLayoutManager mLinearLayoutManager=new LinearLayoutManager(this);
    /**
     * 0 selects the synthetic "全部" brand that onPingPai_Get puts first, so the product query is
     * not narrowed to one brand.
     */
    private int brand_id=0;
    private ImageView tv_kucun_shangpinku_tianjia;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_shangpingku_guanli_activity);
        initView();
        // The results arrive as EventBus events, so the activity registers before the two requests
        // below are sent.
        EventBus.getDefault().register(this);
        setTitle("商品库");
        isShowRightView("分类",true);
        setOnElseClickListener(new OnElseClickListener() {
            @Override
            public void onElseClick() {
                // Navigation happens only when the permission check returns 1; any other value
                // leaves the tap with no effect.
                if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title86))==1) {
                    ARouter.getInstance().build("/fenlei/main").navigation();
                }
            }
        });
        /**
         * 获取本地数据
         *
         */
        SharedPreferences getTypePerferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token=getTypePerferences.getString("Token",null);
        // First load: empty keyword, brand 0, page 1, 10 rows.
        Kucun_Servise.ShangPingKu_GuanLi_List(this,"",brand_id,pageNum,10);
        Kucun_Servise.PingPai_Get(this);
    }
    /**
     * 初始化
     */
    private void initView() {
        bt_search = (RelativeLayout) findViewById(R.id.bt_search);
        et_sousuo=(EditText)findViewById(R.id.et_sousuo);
        mSwipeRecyclerView2=(SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView2);
        mSmartRefreshLayout=(SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        tv_kucun_shangpinku_tianjia=(ImageView) findViewById(R.id.tv_kucun_shangpinku_tianjia);
        tv_sousuo=(TextView)findViewById(R.id.tv_sousuo);
        mSwipeRecyclerView=(SwipeRecyclerView)findViewById(R.id.mSwipeRecyclerView);
        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only a brand whose flag is 0 reacts, so tapping the brand that is already
                // selected sends no new request; the flag is compared as a string because it is
                // stored as an int.
                if(String.valueOf(list_brand.get(position).get("choose")).equals("0")){
                    // Clearing every flag before setting the tapped one keeps exactly one brand
                    // selected.
                    for (int i=0;i<list_brand.size();i++){
                        list_brand.get(i).put("choose",0);
                    }
                    list_brand.get(position).put("choose",1);
                    mShangPingKuMianBrandAdapter.notifyDataSetChanged();
                    brand_id=Integer.parseInt(String.valueOf(list_brand.get(position).get("id")));
                    // The result handler appends, so the old rows are dropped first; otherwise
                    // products of the previous brand would stay above the new ones.
                    list.clear();
                    mShangPingKuListAdapter.notifyDataSetChanged();
                    pageNum=1;
                    // The current search text is kept when the brand changes, so the keyword and
                    // the brand filter combine.
                    Kucun_Servise.ShangPingKu_GuanLi_List(kucun_shangpingku_guanli_activity.this,et_sousuo.getText().toString().trim(),brand_id,pageNum,10);

                }
            }
        });
        mSwipeRecyclerView.setAdapter(mShangPingKuMianBrandAdapter);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSwipeRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSwipeRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView2.setAdapter(mShangPingKuListAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                mShangPingKuListAdapter.notifyDataSetChanged();
                pageNum=1;
                Kucun_Servise.ShangPingKu_GuanLi_List(kucun_shangpingku_guanli_activity.this,et_sousuo.getText().toString().trim(),brand_id,pageNum,10);
                // The header is closed after a fixed 1000 ms, whether or not the response has
                // arrived.
                refreshlayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No last-page check is done here; a page with no rows simply adds nothing to the
                // list.
                pageNum++;
                Kucun_Servise.ShangPingKu_GuanLi_List(kucun_shangpingku_guanli_activity.this,et_sousuo.getText().toString().trim(),brand_id,pageNum,10);
                refreshlayout.finishLoadMore(1000);
            }
        });
        mShangPingKuListAdapter.setOnItemClickListener(new ShangPingKuListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title100))==1) {
                    // The row's numeric id is sent as "goodsId" to the edit screen.
                    ARouter.getInstance().build("/kucun/shangpingku/xiugai").withInt("goodsId", Integer.parseInt(String.valueOf(list.get(position).get("id")))).navigation();
                }
            }
        });
        tv_kucun_shangpinku_tianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Common_Servise.GetOperatingAuth(getBaseContext(),getString(R.string.title99))==1) {
                    ARouter.getInstance().build("/kucun/shangpingku/tianjia").navigation();
                }
            }
        });
        tv_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as refresh, but it keeps the selected brand_id, so searching stays
                // inside the chosen brand.
                list.clear();
                mShangPingKuListAdapter.notifyDataSetChanged();
                pageNum=1;
                Kucun_Servise.ShangPingKu_GuanLi_List(kucun_shangpingku_guanli_activity.this,et_sousuo.getText().toString().trim(),brand_id,pageNum,10);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from being delivered to an activity that has already been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen reloads both lists from page 1 with the keyword the
        // search box holds and the "全部" brand.
        pageNum=1;
        brand_id=0;
        list.clear();
        // onPingPai_Get appends a new "全部" row and all brands each time it succeeds, so without
        // this clear the strip would fill with duplicates.
        list_brand.clear();
        mShangPingKuMianBrandAdapter.notifyDataSetChanged();
        mShangPingKuListAdapter.notifyDataSetChanged();
        Kucun_Servise.ShangPingKu_GuanLi_List(this,et_sousuo.getText().toString().trim(),brand_id,pageNum,10);
        Kucun_Servise.PingPai_Get(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShangPingKu_GuanLi_List(JSONObject raw_response) {
        try {
            // Both subscribers receive every JSONObject event, so each one handles only the
            // response whose code_name matches its request.
            if (raw_response.getString("code_name").equals("ShangPingKu_GuanLi_List")) {
                int code = raw_response.getInt("code");
                // 1 means data, 0 shows the server's msg, 404 shows a no-network toast, and any
                // other code goes to User_Servise.UserCodeMsgToPage.
                if (code == 1) {
                    JSONArray data = raw_response.getJSONArray("data");
                    for(int i=0;i<data.length();i++){
                        HashMap<String,Object> map=new HashMap<String, Object>();
                        map.put("title",data.getJSONObject(i).getString("title"));
                        map.put("sn",data.getJSONObject(i).getInt("sn"));
                        // The integer price is passed through div.div with 100.0 and 2 before it
                        // is stored for display.
                        map.put("price", div.div(data.getJSONObject(i).getInt("price"),100.0,2));
                        map.put("ImageUrl",data.getJSONObject(i).getString("imageShow"));
                        map.put("id",data.getJSONObject(i).getInt("id"));
                        map.put("total_stock",data.getJSONObject(i).getDouble("total_stock"));
                        map.put("stock",data.getJSONObject(i).getDouble("stock"));
                        map.put("unit",data.getJSONObject(i).getString("unit"));
                        // Rows are appended after those already shown, which is how load-more
                        // stacks page 2 under page 1.
                        list.add(map);

                    }
                    // One notify covers the whole page rather than each row.
                    mShangPingKuListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, raw_response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else{
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }


        } catch (JSONException e) {
            // A missing or mistyped field stops parsing here; rows already added for this page
            // stay in the list, but the adapter is not notified.
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPingPai_Get(JSONObject raw_response) {
        try {
            if (raw_response.getString("code_name").equals("PingPai_Get")) {
                int code = raw_response.getInt("code");
                if (code == 1) {
                    JSONArray data=raw_response.getJSONArray("data");
                    // A synthetic "全部" entry with id 0 is added first and marked as chosen, which
                    // matches brand_id being 0 after onCreate or onRestart.
                    HashMap<String,Object> map=new HashMap<String,Object>();
                    map.put("id",0);
                    map.put("name","全部");
                    map.put("choose",1);
                    list_brand.add(map);
                    for (int i=0;i<data.length();i++){
                        HashMap<String,Object> map_n=new HashMap<String,Object>();
                        map_n.put("id",data.getJSONObject(i).getInt("id"));
                        map_n.put("name",data.getJSONObject(i).getString("name"));
                        // Every real brand starts unselected; the click handler then moves the
                        // single selection.
                        map_n.put("choose",0);
                        list_brand.add(map_n);

                    }
                    // The brand strip is refreshed once, after the whole array has been read.
                    mShangPingKuMianBrandAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, raw_response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else{
                    // Codes other than 1, 0 and 404 are handed to the same user-status handler
                    // that the product list uses.
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
