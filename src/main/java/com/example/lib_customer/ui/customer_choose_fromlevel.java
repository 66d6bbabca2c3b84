/*
 * Shows the member levels of the category in cate on the left and its customers on the right, with
 * a select-all toggle that mirrors the choice into CustomerBean rows in the LitePal database.
 * onCreate registers on EventBus, injects cate, then sends the level query and the first customer
 * page; each reply is told apart by code_name in its own subscriber. Customer replies append to
 * list_customer, which the right adapter shows. While select-all is on, every new customer arrives
 * with is_group 1 and is saved unless a row with its customer_id already exists. The selected
 * state of img_isAll is the select-all flag, read by both onClick and onCustomerListBaseLevel.
 */
package com.example.lib_customer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.example.lib_customer.adpter.CustomerChooseFromLevelLeft;
import com.example.lib_customer.adpter.CustomerChooseFromLevelRight;
import com.example.lib_customer.database.CustomerBean;
import com.example.lib_customer.database.CustomerDataBase;
import com.example.lib_customer.database.CustomerLevelDataBase;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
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

@Route(path = "/customer/choose/fromlevel")
public class customer_choose_fromlevel extends BaseActivity implements View.OnClickListener {
    private EditText et_search;
    private TextView tv_search;
    private RelativeLayout layout_top_serch;
    private ImageView img_isAll;
    private SwipeRecyclerView mSwipeRecyclerViewLevel;
    private SmartRefreshLayout mSmartRefreshLayoutLevel;
    /**
     * Left pane data, edited in place and followed by notifyDataSetChanged; only
     * onKehu_Guanli_ChaXun_Huiyuan_Dengji fills it.
     */
    private ArrayList<CustomerLevelDataBase> list_level = new ArrayList<>();
    private CustomerChooseFromLevelLeft mCustomerChooseFromLevelLeft = new CustomerChooseFromLevelLeft(this, list_level);
    private SwipeRecyclerView mSwipeRecyclerViewCustomer;
    private SmartRefreshLayout mSmartRefreshLayoutCustomer;
    /**
     * Right pane data: one flat list of the customers of every level in every reply, in arrival
     * order, and never cleared here.
     */
    private ArrayList<CustomerBean> list_customer = new ArrayList<>();
    private ArrayList<CustomerDataBase> list = new ArrayList<>();
    private CustomerChooseFromLevelRight mCustomerChooseFromLevelRight = new CustomerChooseFromLevelRight(this, list_customer);
    private int pageNumLevel = 1;
    /**
     * Page index sent with the customer query; it starts at 1 and nothing here changes it.
     */
    private int pageNumCustomer = 1;
    @Autowired(name = "cate")
    int cate;
    @Autowired(name = "WhereCome")
    String WhereCome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_choose_fromlevel);
        // The subscriber is registered and cate injected before the level and customer queries are sent.
        EventBus.getDefault().register(this);
        //ARouter注入
        ARouter.getInstance().inject(this);
        isShowTitleLayout(false);
        //初始化
        initView();
        //查询
        Kehu_Servise.Kehu_Guanli_ChaXun_Huiyuan_Dengji(this,cate);
        // Asks for page pageNumCustomer with a page size of 10, passing cate with the other
        // arguments fixed; the reply comes to onCustomerListBaseLevel.
        Kehu_Servise.CustomerListBaseLevel(this,cate,0,0,"",pageNumCustomer,10);
        //获得数据库
        Connector.getDatabase();
    }

    private void initView() {
        et_search = (EditText)findViewById(R.id.et_search);
        tv_search = (TextView)findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        layout_top_serch = (RelativeLayout)findViewById(R.id.layout_top_serch);
        img_isAll = (ImageView)findViewById(R.id.img_isAll);
        img_isAll.setOnClickListener(this);
        mSwipeRecyclerViewLevel = (SwipeRecyclerView)findViewById(R.id.mSwipeRecyclerViewLevel);
        mSmartRefreshLayoutLevel = (SmartRefreshLayout)findViewById(R.id.mSmartRefreshLayoutLevel);
        mSwipeRecyclerViewCustomer = (SwipeRecyclerView)findViewById(R.id.mSwipeRecyclerViewCustomer);
        mSmartRefreshLayoutCustomer = (SmartRefreshLayout)findViewById(R.id.mSmartRefreshLayoutCustomer);

        // Sets the search bar's top margin to getStatusBarHeight() so it starts below that height;
        // the other margins are 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout_top_serch.getLayoutParams();
        layoutParams.setMargins(0,getStatusBarHeight(),0,0);
        layout_top_serch.setLayoutParams(layoutParams);
        //设置header和footer
        mSmartRefreshLayoutLevel.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayoutLevel.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayoutLevel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // finishRefresh(1000) ends the refresh animation after 1000 ms; no data is
                // reloaded and list_level keeps its rows.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayoutLevel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
            }
        });
        mSwipeRecyclerViewLevel.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
        mSwipeRecyclerViewLevel.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerViewLevel.setAdapter(mCustomerChooseFromLevelLeft);

        mSmartRefreshLayoutCustomer.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayoutCustomer.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayoutCustomer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // As in the level pane, the refresh only ends after 1000 ms and list_customer is
                // left as it is.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayoutCustomer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more also just closes after 1000 ms; pageNumCustomer is not advanced and no
                // further page is requested.
                refreshLayout.finishLoadMore(1000);
            }
        });
        mCustomerChooseFromLevelRight.setOnItemChooseListener(new CustomerChooseFromLevelRight.OnItemChooseListener() {
            @Override
            public void onChoose(int position) {

            }
        });
        mSwipeRecyclerViewCustomer.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerViewCustomer.setAdapter(mCustomerChooseFromLevelRight);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only a tap on img_isAll acts; a tap on tv_search fails this test and does nothing here.
        if (id != R.id.tv_search && id == R.id.img_isAll) {
            // Deselecting clears is_group and deletes the saved CustomerBean rows of these
            // customers.
            if(img_isAll.isSelected()){
                img_isAll.setSelected(false);
                for (int i = 0; i < list_level.size(); i++) {
                }
                //取消选中
                for (int i = 0; i < list_customer.size(); i++) {
                    list_customer.get(i).setIs_group(0);
                    // Rows are deleted by customer_id, so every stored row for that customer goes,
                    // whichever object saved it; clearSavedState lets a later save() on this
                    // object insert again.
                    LitePal.deleteAll(CustomerBean.class, "customer_id = ?", String.valueOf(list_customer.get(i).getCustomer_id()));
                    list_customer.get(i).clearSavedState();
                }
            }else {
                img_isAll.setSelected(true);
                for (int i = 0; i < list_level.size(); i++) {
                }
                for (int i = 0; i < list_customer.size(); i++) {
                    list_customer.get(i).setIs_group(1);
                    // Saved only when no row with this customer_id exists, so a customer already
                    // stored keeps its single row rather than gaining a second.
                    if(LitePal.where("customer_id = ?",String.valueOf(list_customer.get(i).getCustomer_id())).find(CustomerBean.class).size()==0){
                        list_customer.get(i).save();
                    }
                }
            }
            // Both branches change list_customer only, so only the right pane is refreshed.
            mCustomerChooseFromLevelRight.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Guanli_ChaXun_Huiyuan_Dengji(JSONObject object){
        try {
            if(object.getString("code_name").equals("Kehu_Guanli_ChaXun_Huiyuan_Dengji")){
                int code = object.getInt("code");
                if(code == 1){
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        CustomerLevelDataBase levelDataBase = new CustomerLevelDataBase();
                        JSONObject object1 = data.getJSONObject(i);

                        levelDataBase.setLevel_id(object1.getInt("id"));
                        levelDataBase.setName(object1.getString("name"));
                        levelDataBase.setNum_count(object1.getInt("num_count"));
                        levelDataBase.setAll_choose(0);
                        list_level.add(levelDataBase);
                    }
                    mCustomerChooseFromLevelLeft.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(customer_choose_fromlevel.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(customer_choose_fromlevel.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerListBaseLevel(JSONObject object){
        try {
            if(object.getString("code_name").equals("CustomerListBaseLevel")){
                int code = object.getInt("code");
                if(code == 1){
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        CustomerDataBase customerDataBase = new CustomerDataBase();
                        JSONObject object1 = data.getJSONObject(i);
                        customerDataBase.setCate(object1.getInt("cate"));
                        customerDataBase.setId(object1.getInt("id"));
                        customerDataBase.setMid(object1.getInt("mid"));
                        customerDataBase.setName(object1.getString("name"));
                        customerDataBase.setIs_all(0);
                        List<CustomerBean> list = new ArrayList<>();
                        JSONArray customer = object1.getJSONArray("customer");
                        for (int i1 = 0; i1 < customer.length(); i1++) {
                            JSONObject object2 = customer.getJSONObject(i1);
                            CustomerBean customerBean = new CustomerBean();
                            customerBean.setCate(object2.getInt("cate"));
                            customerBean.setCustomer_id(object2.getInt("id"));
                            // While select-all is on, a customer is marked as grouped whatever the
                            // server's is_group says, so a page arriving after the tap matches the
                            // customers onClick already marked.
                            if(img_isAll.isSelected()){
                                customerBean.setIs_group(1);
                            }else{
                                customerBean.setIs_group(object2.getInt("is_group"));
                            }

                            customerBean.setLevel_id(object2.getInt("level_id"));
                            customerBean.setMobile(object2.getString("mobile"));
                            customerBean.setName(object2.getString("name"));
                            //全选时写入数据库
                            if(img_isAll.isSelected() && LitePal.where("customer_id = ?",String.valueOf(customerBean.getCustomer_id())).find(CustomerBean.class).size() == 0){
                                customerBean.save();
                            }
                            list.add(customerBean);
                            list_customer.add(customerBean);
                        }
                        customerDataBase.setCustomer(list);
                    }
                    // Only the right pane is notified; this reply does not touch list_level.
                    mCustomerChooseFromLevelRight.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(customer_choose_fromlevel.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(customer_choose_fromlevel.this, "网络未连接", Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
