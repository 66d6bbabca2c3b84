/*
 * Lists goods in pages of 10 and supports keyword search, pull-to-refresh, loading the next page
 * when the list is scrolled to the bottom, and a reload of page 1 when the screen is restarted.
 * Each request goes through Kucun_Servise.ShangPing_GuanLi_List; the reply arrives as a JSONObject
 * event in onShangPing_GuanLi_List, which appends rows to list and notifies the adapter. pageNum,
 * isLoading and the refresh spinner are shared by the scroll listener, the reset paths and the
 * reply handler. Tapping edit or show on a row sends that row's id to the
 * "/kucun/shangping/xiugai" route.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_kucun.ShangPinAdapter.GoodsListMainAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kucun.Kucun_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.div;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kucun_shangpingguanli_activity extends BaseActivity implements View.OnClickListener {
    private TextView tv_sousuo;
    private EditText et_sousuo;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView  mRecyclerView;
    /**
     * Rows shown by the adapter, one HashMap per product with the keys title, sn, price, image,
     * id, stock and unit.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private GoodsListMainAdapter mGoodsListMainAdapter=new GoodsListMainAdapter(this,list);
    private LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    /**
     * Number of the page requested last; search, refresh and restart reset it to 1.
     */
    private int pageNum=1;
    private String Token;
    /**
     * True from a scroll-triggered page request until any reply arrives, which keeps repeated
     * scroll events from requesting more pages.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kucun_shangpingguanli_activity);
        initView();
        setTitle("商品");

        EventBus.getDefault().register(this);          //注册
        SharedPreferences sharedPreferences=getSharedPreferences("data", Context.MODE_PRIVATE);
        Token =sharedPreferences.getString("Token",null);
        // First load: an empty keyword, page 1, 10 items per page.
        Kucun_Servise.ShangPing_GuanLi_List(this,"",pageNum,10,Token);
    }

    private void initView() {
        et_sousuo=findViewById(R.id.et_sousuo);
        mRecyclerView=findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout=findViewById(R.id.mSwipeRefreshLayout);
        tv_sousuo=findViewById(R.id.tv_sousuo);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mGoodsListMainAdapter);
        // Posting defers the call until the layout has run, so the spinner shows while the first
        // page loads.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新，并初始化页数和请求的商品列表数据
                list.clear();
                mGoodsListMainAdapter.notifyDataSetChanged();
                mGoodsListMainAdapter.notifyItemRemoved(mGoodsListMainAdapter.getItemCount());
                pageNum=1;
                Kucun_Servise.ShangPing_GuanLi_List(kucun_shangpingguanli_activity.this,et_sousuo.getText().toString().trim(),pageNum,10,Token);
            }
        });

        //商品列表滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //底部自动加载数据
                if (layoutManager.findLastVisibleItemPosition() + 1 == mGoodsListMainAdapter.getItemCount()) {
                    boolean isRefreshing = mSwipeRefreshLayout.isRefreshing();
                    // While a refresh is running, no next page is requested; the refresh reply
                    // fills the list instead.
                    if (isRefreshing) {
                        mGoodsListMainAdapter.notifyItemRemoved(mGoodsListMainAdapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        // The flag is set before the request so that further scroll events wait
                        // until the reply clears it.
                        isLoading = true;
                        pageNum =pageNum+1;
                        Kucun_Servise.ShangPing_GuanLi_List(kucun_shangpingguanli_activity.this,et_sousuo.getText().toString().trim(),pageNum,10,Token);
                    }
                }
            }
        });

        //修改监听
        mGoodsListMainAdapter.setOnItemEditListener(new GoodsListMainAdapter.OnItemEditListener() {
            @Override
            public void onEditClick(int i) {
                // String.valueOf followed by parseInt turns the stored id object back into an int
                // for the "id" extra.
                ARouter.getInstance().build("/kucun/shangping/xiugai").withInt("id", Integer.parseInt(String.valueOf(list.get(i).get("id")))).navigation();
            }
        });

        //显示监听
        mGoodsListMainAdapter.setOnItemShowListener(new GoodsListMainAdapter.OnItemShowListener() {
            @Override
            public void onShowClick(int i) {
                // Shows a row the same way as editing it, through the same route and the same "id"
                // extra.
                ARouter.getInstance().build("/kucun/shangping/xiugai").withInt("id", Integer.parseInt(String.valueOf(list.get(i).get("id")))).navigation();
            }
        });

        tv_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search clears the rows and starts at page 1 with the trimmed keyword; the
                // spinner is not turned on here.
                list.clear();
                mGoodsListMainAdapter.notifyDataSetChanged();
                pageNum=1;
                Kucun_Servise.ShangPing_GuanLi_List(kucun_shangpingguanli_activity.this,et_sousuo.getText().toString().trim(),pageNum,10,Token);
            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);        //销毁
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads page 1 with the keyword the search box holds.
        list.clear();
        mGoodsListMainAdapter.notifyDataSetChanged();
        pageNum=1;
        Kucun_Servise.ShangPing_GuanLi_List(kucun_shangpingguanli_activity.this,et_sousuo.getText().toString().trim(),1,10,Token);
    }


    //--------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShangPing_GuanLi_List(JSONObject jsonObject){
        try {
            if (jsonObject.getString("code_name").equals("ShangPing_GuanLi_List")){
                int code = jsonObject.getInt("code");
                // Any reply ends the pending load and stops the spinner started in initView or by
                // a pull-to-refresh.
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                if (code==1){      //请求成功
                    JSONArray data =jsonObject.getJSONArray("data"); //读取具体内容
                    // Rows are appended instead of replacing the list, so each new page adds to
                    // those already shown; resets clear the list before they request again.
                    for (int i = 0; i < data.length(); i++) {         //循环赋值给数据

                        HashMap<String,Object> hashMap=new HashMap<>();
                        hashMap.put("title",data.getJSONObject(i).getString("title"));
                        hashMap.put("sn",data.getJSONObject(i).getInt("sn"));
                        hashMap.put("price",div.div(data.getJSONObject(i).getInt("price"),100.0,2));
                        hashMap.put("image",data.getJSONObject(i).getString("imageShow"));
                        hashMap.put("id",data.getJSONObject(i).getInt("id"));
                        // Stock is read as a double, so fractional quantities keep their decimals.
                        hashMap.put("stock",data.getJSONObject(i).getDouble("stock"));
                        hashMap.put("unit",data.getJSONObject(i).getString("unit"));
                        list.add(hashMap);
                    }
                    mGoodsListMainAdapter.notifyDataSetChanged();
                }else if (code == 0){
                    Toast.makeText(this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (code==404){
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    // Codes other than 1, 0 and 404 are passed to User_Servise.UserCodeMsgToPage.
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
