/*
 * Shows customers for a given cate and level_id in a paged, searchable list and lets the user mark
 * them, keeping marked ones as CustomerBean rows in LitePal. Each request goes through
 * Kehu_Servise.CustomerListBaseLevel with cate, level_id, a keyword, pageNum and a page size of
 * 10. The reply arrives on EventBus, and onCustomerListBaseLevel appends its customers to
 * list_customer. A tap flips is_group on the tapped bean and saves or deletes it, and rows loaded
 * later show as marked when their customer_id is already stored.
 */
package com.example.lib_customer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.example.lib_customer.adpter.CustomerChooseCustomer;
import com.example.lib_customer.database.CustomerBean;
import com.example.lib_customer.database.CustomerDataBase;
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

public class customer_chooseCustomer extends BaseActivity implements View.OnClickListener {
    /**
     * Rows shown by the adapter; only the reply handler adds to them, and search and refresh clear
     * the list before asking for page 1 again.
     */
    private ArrayList<CustomerBean> list_customer = new ArrayList<>();
    private ArrayList<CustomerDataBase> list = new ArrayList<>();
    private CustomerChooseCustomer mCustomerChooseCustomer = new CustomerChooseCustomer(this, list_customer);
    /**
     * One-based page; load-more raises it before sending, and a failed reply lowers it again.
     */
    private int pageNum = 1;
    int cate;
    /**
     * Set from the "level_id" extra, like cate; both stay 0 when their extras are absent and are
     * sent unchanged with every request.
     */
    int level_id;
    private RelativeLayout layout_top_serch;
    private EditText et_search;
    private TextView tv_search;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_choose_customer);
        // Registered before the first request so the reply has a subscriber.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        isShowTitleLayout(false);
        initView();
        // The first request passes "" as the keyword directly instead of reading et_search.
        Kehu_Servise.CustomerListBaseLevel(this, cate, level_id, 0, "", pageNum, 10);
        Connector.getDatabase();//建数据表
    }

    private void initView() {
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        layout_top_serch = findViewById(R.id.layout_top_serch);
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_top_serch.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        layout_top_serch.setLayoutParams(params);
        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // is_group doubles as the marked flag: 1 means a LitePal row exists for this
                // customer_id.
                if (list_customer.get(adapterPosition).getIs_group()==1){
                    //人员保存自带了是否选中状态
                    list_customer.get(adapterPosition).setIs_group(0);
                    LitePal.deleteAll(CustomerBean.class,"customer_id = ?", String.valueOf(list_customer.get(adapterPosition).getCustomer_id()));
                    // Resets the bean's saved state so that a later tap's save() inserts a new row
                    // rather than updating the one just deleted.
                    list_customer.get(adapterPosition).clearSavedState();
                }else {
                    list_customer.get(adapterPosition).setIs_group(1);
                    // Saving the list bean itself stores the fields read from the reply: cate,
                    // customer_id, level_id, mobile and name.
                    list_customer.get(adapterPosition).save();
                }
                mCustomerChooseCustomer.notifyDataSetChanged();
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and search both clear the list before restarting at page 1, because
                // replies are only ever appended.
                list_customer.clear();
                mCustomerChooseCustomer.notifyDataSetChanged();
                pageNum = 1;
                Kehu_Servise.CustomerListBaseLevel(customer_chooseCustomer.this, cate, level_id, 0, et_search.getText().toString().trim(), pageNum, 10);
                // Closes the header after 1000 ms, not when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves ahead before the reply arrives, and a failed reply steps
                // it back. Replies are appended in the order they come.
                pageNum = pageNum + 1;
                Kehu_Servise.CustomerListBaseLevel(customer_chooseCustomer.this, cate, level_id, 0, et_search.getText().toString().trim(), pageNum, 10);
                refreshLayout.finishLoadMore(1000);
            }
        });
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mCustomerChooseCustomer);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            list_customer.clear();
            mCustomerChooseCustomer.notifyDataSetChanged();
            pageNum = 1;
            Kehu_Servise.CustomerListBaseLevel(customer_chooseCustomer.this, cate, level_id, 0, et_search.getText().toString().trim(), pageNum, 10);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already registered before the first onStart, so the guard stops EventBus
        // from throwing on a second registration; after onStop, this registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the activity is stopped, no replies are delivered to this screen.
        EventBus.getDefault().unregister(this);
    }

    //注册页面组件更新方法。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerListBaseLevel(JSONObject cmPage) {
        try {
            // Every JSONObject on the bus reaches here on the main thread; only code_name
            // CustomerListBaseLevel is handled, and any missing key ends in the catch.
            if (cmPage.getString("code_name").equals("CustomerListBaseLevel")) {
                // Example: load-more asked for page 2 and code is 0, so pageNum returns to 1 and
                // the next pull asks for page 2 again.
                if (cmPage.getInt("code") != 1 && pageNum > 1) {
                    pageNum--;
                }
                switch (cmPage.getInt("code")) {
                    // 完成。
                    case 1:
                        JSONArray mData = cmPage.getJSONArray("data");
                        CustomerDataBase mCustomerDataBase = new CustomerDataBase();
                        // Only the first element of data is read, and its customer array holds the
                        // page's rows; an empty data array throws JSONException here, so nothing
                        // is added.
                        JSONObject job = mData.getJSONObject(0);
                        mCustomerDataBase.setCate(job.getInt("cate"));
                        mCustomerDataBase.setId(job.getInt("id"));
                        mCustomerDataBase.setMid(job.getInt("mid"));
                        mCustomerDataBase.setName(job.getString("name"));
                        mCustomerDataBase.setIs_all(0);
                        List<CustomerBean> list = new ArrayList<>();
                        //解析内容。
                        JSONArray customer = job.getJSONArray("customer");
                        for (int u = 0; u < customer.length(); u++) {
                            JSONObject mJSONObject = customer.getJSONObject(u);
                            CustomerBean customerBean = new CustomerBean();
                            customerBean.setCate(mJSONObject.getInt("cate"));
                            customerBean.setCustomer_id(mJSONObject.getInt("id"));
                            // Marked state comes from LitePal: any stored row with this
                            // customer_id makes is_group 1.
                            List<CustomerBean> findAll = LitePal.where("customer_id = ?", String.valueOf(mJSONObject.getInt("id"))).find(CustomerBean.class);
                            if (findAll.size() == 0) {
                                customerBean.setIs_group(0);
                            }else {
                                customerBean.setIs_group(1);
                            }
                            customerBean.setLevel_id(mJSONObject.getInt("level_id"));
                            customerBean.setMobile(mJSONObject.getString("mobile"));
                            customerBean.setName(mJSONObject.getString("name"));
                            list.add(customerBean);
                            // Each bean goes both into the local list and into list_customer,
                            // which the adapter shows; rows are appended and never replace earlier
                            // ones.
                            list_customer.add(customerBean);
                        }
                        mCustomerDataBase.setCustomer(list);
                        mCustomerChooseCustomer.notifyDataSetChanged();
                        break;
                    // 404 shows a fixed no-network toast, 0 shows the server's msg, and any other
                    // code is passed to User_Servise.UserCodeMsgToPage.
                    case 404:
                        Toast.makeText(customer_chooseCustomer.this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        Toast.makeText(customer_chooseCustomer.this, cmPage.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, cmPage.getInt("code"), customer_chooseCustomer.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
