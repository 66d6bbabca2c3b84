/*
 * Shows the signed-in user's bill as a paged list that can be filtered by three tabs, refreshed by
 * a pull, and extended by scrolling to its end. Every request goes through Wode_Servise.MyBill
 * with the current status, pageNum, a page size of 10 and the stored Token, and each reply comes
 * back later to onMyBill. The fields pageNum, status and isLoading are shared by two sides.
 * onCreate, onRefresh, onScrolled and onClick set them when they send a request. onMyBill reads
 * them to decide whether a reply still matches and whether to replace or extend list.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.CaiWuAdapter.BillListAdapter;
import com.obvidex.lib_base.tools.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bill list with pages of 10 rows, filtered by status: 0 for all, 1 for income, 2 for expenditure.
 * Results arrive through EventBus in onMyBill: page 1 replaces list, later pages are appended.
 */
public class wode_caiwu_bill extends BaseActivity implements View.OnClickListener {
    /**
     * Rows for the adapter; each map carries the integer keys status, pay_type, type, created_at
     * and amount, filled in onMyBill.
     */
    private ArrayList<HashMap<String,Object>> list=new ArrayList<>();
    private RecyclerViewNoBugLinearLayoutManager LayoutManager=new RecyclerViewNoBugLinearLayoutManager(this);
    private BillListAdapter mBillListAdapter=new BillListAdapter(this,list);
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout bt_all,bt_income,bt_expenditure;
    private TextView tv_all,tv_income,tv_expenditure;
    /**
     * Set before a next-page request and cleared by its reply, so repeated scroll events at the
     * end do not ask for the same page twice. After an empty page it stays true, which stops
     * scroll loading until a later reply with rows clears it.
     */
    private boolean isLoading;
    /**
     * Page index last asked for, starting at 1; every tab switch and refresh puts it back to 1.
     */
    private int pageNum=1;
    /**
     * Read once from the private "data" preferences; it is null when no Token was ever stored, and
     * is passed on unchanged.
     */
    private String Token;
    private int status=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_bill);
        // Registration comes before the first request so that a reply posted for it has a
        // subscriber; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setTitle("我的账单");
        SharedPreferences sharedParam = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedParam.getString("Token",null);
        // First page of the all tab, since status starts at 0 and pageNum at 1.
        Wode_Servise.MyBill(this,status,pageNum,10,Token);
        initView();
    }
    private void initView(){
        tv_all=(TextView)findViewById(R.id.tv_all);
        bt_all=(RelativeLayout)findViewById(R.id.bt_all);
        bt_all.setOnClickListener(this);
        tv_income=(TextView)findViewById(R.id.tv_income);
        bt_income=(RelativeLayout)findViewById(R.id.bt_income);
        bt_income.setOnClickListener(this);
        tv_expenditure=(TextView)findViewById(R.id.tv_expenditure);
        bt_expenditure=(RelativeLayout)findViewById(R.id.bt_expenditure);
        bt_expenditure.setOnClickListener(this);
        mRecyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.srl_layout);
        // The all tab starts selected to match status 0.
        tv_all.setSelected(true);
        mRecyclerView.setAdapter(mBillListAdapter);
        mRecyclerView.setLayoutManager(LayoutManager);
        // Posted so the spinner shows once the layout is attached. It is turned off in
        // onMyBill when a reply arrives.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh empties the list and restarts at page 1 before requesting.
                list.clear();
                mBillListAdapter.notifyDataSetChanged();
                pageNum=1;
                Wode_Servise.MyBill(wode_caiwu_bill.this,status,pageNum,10,Token);
            }
        });
        mRecyclerView.setLayoutManager(LayoutManager);
        mRecyclerView.setAdapter(mBillListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 10 rows shown, the last visible position is 9, and 9 + 1 equals the item
                // count of 10. The block below then moves pageNum from 1 to 2 and requests that
                // page.
                int lastVisibleItem = LayoutManager.findLastVisibleItemPosition();
                // reached the last item: load the next page
                if (lastVisibleItem + 1 == mBillListAdapter.getItemCount()) {
                    // While a refresh or tab switch is still waiting for its page 1, no next page
                    // is requested.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mBillListAdapter.notifyItemRemoved(mBillListAdapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        pageNum=pageNum+1;
                        Wode_Servise.MyBill(wode_caiwu_bill.this,status,pageNum,10,Token);
                    }
                }
            }
        }); }
    @Override
    public void onClick(View v) {
        // Each branch selects only its own tab, sets status, empties the list and restarts at page
        // 1 before asking, so the old filter's rows are gone before the new request goes out.
        int id=v.getId();
        // The spinner is turned on for any click; each code branch in onMyBill turns it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        if(id==R.id.bt_all){
                tv_all.setSelected(true);
                tv_income.setSelected(false);
                tv_expenditure.setSelected(false);
                status=0;
                list.clear();
                pageNum=1;
                mBillListAdapter.notifyDataSetChanged();
                Wode_Servise.MyBill(wode_caiwu_bill.this,status,pageNum,10,Token);
        }else if(id==R.id.bt_income){
                tv_all.setSelected(false);
                tv_income.setSelected(true);
                tv_expenditure.setSelected(false);
                status=1;
                list.clear();
                pageNum=1;
                mBillListAdapter.notifyDataSetChanged();
                Wode_Servise.MyBill(wode_caiwu_bill.this,status,pageNum,10,Token);
        }else if(id==R.id.bt_expenditure){
                tv_all.setSelected(false);
                tv_income.setSelected(false);
                tv_expenditure.setSelected(true);
                status=2;
                list.clear();
                pageNum=1;
                mBillListAdapter.notifyDataSetChanged();
                Wode_Servise.MyBill(wode_caiwu_bill.this,status,pageNum,10,Token);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering ends delivery of replies to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Every JSONObject posted on EventBus reaches this method, and code_name picks out the MyBill
     * replies. Code 1 lists rows, 0 shows the server message, 404 means no network, and any
     * other code goes to UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyBill(JSONObject data){
        // A missing code_name or code makes getString or getInt throw, which the catch below
        // prints and otherwise ignores.
        try {
            if(data.getString("code_name").equals("MyBill")){
                // A reply to an earlier tab or page than the one now asked for is dropped, so it
                // cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(data, "page", pageNum, "status", status)) {
                    return;
                }
                int code=data.getInt("code");
                // Any matching reply, success or not, frees the scroll loader for another request.
                isLoading=false;
                // A page that fails to load steps back, so the next scroll asks for it again.
                if(code!=1&&pageNum>1){
                    pageNum--;
                }
                if(code==1){
                    JSONArray jsonArray=data.getJSONArray("data");
                    // An empty page keeps isLoading true, so scrolling to the end after the last
                    // row stops sending requests for pages past the end.
                    isLoading=jsonArray.length()==0;
                    // Page 1's rows replace the list, so the same tab answered twice is listed once.
                    if(pageNum==1){
                        list.clear();
                    }
                    for(int i=0;i<jsonArray.length();i++){
                        // Each getInt throws if its key is missing or not numeric. The catch then
                        // ends the method, leaving the rows added so far in list, with no notify
                        // and no spinner change.
                        HashMap<String,Object> map=new HashMap<>();
                        map.put("status",jsonArray.getJSONObject(i).getInt("status"));
                        map.put("pay_type",jsonArray.getJSONObject(i).getInt("pay_type"));
                        map.put("type",jsonArray.getJSONObject(i).getInt("type"));
                        map.put("created_at",jsonArray.getJSONObject(i).getInt("created_at"));
                        map.put("amount",jsonArray.getJSONObject(i).getInt("amount"));
                        list.add(map);
                    }
                    mBillListAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);

                }else if(code==0){
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(code==404){
                    mSwipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    User_Servise.UserCodeMsgToPage(wode_caiwu_bill.this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
