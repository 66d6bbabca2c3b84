/*
 * Lets the user pick customers of one type, member (cate 1) or distributor (cate 2), from a paged,
 * searchable list, and keeps the picks in a LitePal CustomerList table rather than in memory. The
 * first load, each search, tab switch, refresh and load-more sends a Kehu_Search request with the
 * current cate, trimmed keyword, pageNum and a page size of 10. The reply comes back as a
 * JSONObject on EventBus, and onKehu_Search fills list from it. Taps toggle a row in and out of
 * the table, and confirming only closes the screen.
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
import com.example.lib_customer.adpter.CustomerChooseAdapter;
import com.example.lib_customer.adpter.CustomerList;
import com.obvidex.lib_base.common.Common_Servise;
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

public class customer_choose extends BaseActivity implements View.OnClickListener {
    private RelativeLayout layout_top_serch;
    private EditText et_search;
    private TextView tv_search;
    private TextView tv_huiYuan;
    private TextView tv_huiYuanBottom;
    private RelativeLayout bt_huiYuan;
    private TextView tv_fenXiao;
    private TextView tv_fenXiaoBottom;
    private RelativeLayout bt_fenXiao;
    private TextView bt_queren;//确定
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list handed to the adapter at construction; each change to it here is followed by
     * notifyDataSetChanged so the rows redraw.
     */
    private ArrayList<CustomerList> list = new ArrayList<>();
    private CustomerChooseAdapter mCustomerChooseAdapter = new CustomerChooseAdapter(this, list);
    /**
     * One-based page of the current query; it is reset to 1 whenever the query changes and is
     * checked against each reply before the reply is used.
     */
    private int pageNum = 1;
    /**
     * Set from the "cate" extra by the injector, so it stays 0 when the extra is absent; the tab
     * buttons overwrite it with 1 or 2.
     */
    int cate;
    /**
     * Source key from the "WhereCome" extra; WhereComeShow switches on it, so a missing extra
     * (null) makes initView throw NullPointerException.
     */
    String WhereCome;
    private RelativeLayout layout_cate;//会员/分销商布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_choose);
        // Registered before the first request goes out, so the reply has a subscriber to reach.
        EventBus.getDefault().register(this);
        // Must run before initView, which reads both WhereCome and cate.
        ARouter.getInstance().inject(this);
        initView();
        isShowTitleLayout(false);
        // Asks for the first page with whatever the search box holds at start; with no "cate"
        // extra, this request goes out with cate 0.
        Kehu_Servise.Kehu_Search(this, cate, et_search.getText().toString().trim(), pageNum, 10);
        // Covers the cate-0 case that initView's if/else leaves with neither tab selected: cate 0
        // selects the member tab, and cate 2 leaves it off.
        tv_huiYuan.setSelected(cate != 2);
        Connector.getDatabase();//建数据表
    }

    //初始化布局
    private void initView() {
        layout_top_serch = findViewById(R.id.layout_top_serch);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_huiYuan = findViewById(R.id.tv_huiYuan);
        tv_huiYuanBottom = findViewById(R.id.tv_huiYuanBottom);
        bt_huiYuan = findViewById(R.id.bt_huiYuan);
        bt_huiYuan.setOnClickListener(this);
        tv_fenXiao = findViewById(R.id.tv_fenXiao);
        tv_fenXiaoBottom = findViewById(R.id.tv_fenXiaoBottom);
        bt_fenXiao = findViewById(R.id.bt_fenXiao);
        bt_fenXiao.setOnClickListener(this);
        bt_queren = findViewById(R.id.bt_queren);
        bt_queren.setOnClickListener(this);
        layout_cate = findViewById(R.id.layout_cate);
        WhereComeShow();//来源
        // Pushes the search bar down by the status bar height and zeroes its other margins; the
        // cast requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_top_serch.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        layout_top_serch.setLayoutParams(params);
        //设置选中类型(1:会员  2:分销商)
        if (cate == 1) {
            tv_huiYuan.setSelected(true);
            tv_fenXiao.setSelected(false);
        } else if (cate == 2) {
            tv_huiYuan.setSelected(false);
            tv_fenXiao.setSelected(true);
        }
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        // A tap toggles the row's check flag and mirrors it in the LitePal table, which the reply
        // handler reads back to mark rows on later pages and searches; a flag other than 0 or 1
        // does nothing.
        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                if (list.get(adapterPosition).check == 1) {
                    // Deletes every stored row with this customer_id, so any duplicate copies go
                    // as well.
                    LitePal.deleteAll(CustomerList.class,"customer_id = ?", String.valueOf(list.get(adapterPosition).customer_id));
                    list.get(adapterPosition).check=0;
                    mCustomerChooseAdapter.notifyDataSetChanged();
                }else if (list.get(adapterPosition).check == 0){
                    // A new bean is saved rather than the list item itself; it copies the tapped
                    // item's fields, with check stored as 1.
                    CustomerList mCustomerBean = new CustomerList();
                    //是否选中 1为选中,0 没选
                    mCustomerBean.check = 1;
                    //customer_id：区分客户的id
                    mCustomerBean.customer_id = list.get(adapterPosition).customer_id;
                    //用户的姓名
                    mCustomerBean.name = list.get(adapterPosition).name;
                    //用户的电话
                    mCustomerBean.mobile = list.get(adapterPosition).mobile;
                    //用户会员等级id
                    mCustomerBean.level_id = list.get(adapterPosition).level_id;
                    //用户会员等级
                    mCustomerBean.level = list.get(adapterPosition).level;
                    //姓名首字母
                    mCustomerBean.letter = list.get(adapterPosition).letter;
                    //会员折扣
                    mCustomerBean.discount = list.get(adapterPosition).discount;
                    //余额
                    mCustomerBean.balance = list.get(adapterPosition).balance;
                    //赠送余额
                    mCustomerBean.handsel_balance = list.get(adapterPosition).handsel_balance;
                    // 1.会员 2.分销商
                    mCustomerBean.cate = list.get(adapterPosition).cate;
                    mCustomerBean.save();
                    list.get(adapterPosition).check=1;
                    mCustomerChooseAdapter.notifyDataSetChanged();
                }
            }
        });
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mCustomerChooseAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh empties the list and restarts at page 1 with the current
                // keyword.
                list.clear();
                mCustomerChooseAdapter.notifyDataSetChanged();
                pageNum = 1;
                Kehu_Servise.Kehu_Search(getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);
                // Ends the header animation after 1000 ms, whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves ahead before the reply arrives, and a failed reply steps
                // it back. Replies are appended in the order they come.
                pageNum = pageNum + 1;
                Kehu_Servise.Kehu_Search(getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);
                // Like the refresh, the footer is closed after a fixed 1000 ms delay, independent
                // of the reply.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The search button and both tabs follow one pattern: clear the list, go back to page 1
        // and request again; the tabs first set cate and their selected states.
        if (v.getId() == R.id.tv_search) {
            list.clear();
            mCustomerChooseAdapter.notifyDataSetChanged();
            pageNum = 1;
            Kehu_Servise.Kehu_Search(getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);
        } else if (v.getId() == R.id.bt_huiYuan) {
            cate = 1;
            tv_huiYuan.setSelected(true);
            tv_fenXiao.setSelected(false);
            list.clear();
            mCustomerChooseAdapter.notifyDataSetChanged();
            pageNum = 1;
            Kehu_Servise.Kehu_Search(getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);
        } else if (v.getId() == R.id.bt_fenXiao) {
            cate = 2;
            tv_huiYuan.setSelected(false);
            tv_fenXiao.setSelected(true);
            list.clear();
            mCustomerChooseAdapter.notifyDataSetChanged();
            pageNum = 1;
            Kehu_Servise.Kehu_Search(getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);
        } else if (v.getId() == R.id.bt_queren) {
            // Picks already live in the LitePal table, so confirming closes the screen without
            // setting a result.
            finish();
        }
    }

    //按来源显示或隐藏会员/分销商布局
    private void WhereComeShow() {
        // Only these two keys change the tab row: wode_duanxin_newsms shows it and
        // goodsgroup_creat hides it; any other non-null value leaves the visibility set by the
        // layout.
        switch (WhereCome) {
            case "wode_duanxin_newsms":
                layout_cate.setVisibility(View.VISIBLE);
                break;
            case "goodsgroup_creat":
                layout_cate.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Replies posted while the activity is stopped are not delivered, since no subscriber is
        // registered during that time.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onCreate has already registered on first launch; the guard avoids a second registration,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //注册页面组件更新方法。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Search(JSONObject cmPage) {
        // Every JSONObject posted on the bus reaches here on the main thread; code_name picks out
        // search replies, and a JSONException from any missing key ends the handler in the catch.
        try {
            if (cmPage.getString("code_name").equals("Kehu_Search")) {
                // A reply to an earlier tab, search text or page than the one now asked for is
                // dropped, so it cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(cmPage, "page", pageNum, "cate", cate, "keyword", et_search.getText().toString().trim())) {
                    return;
                }
                // Example: load-more asked for page 3 and code is not 1, so pageNum drops to 2 and
                // the next pull asks for 3 again; page 1 is never lowered.
                if (cmPage.getInt("code") != 1 && pageNum > 1) {
                    pageNum--;
                }
                switch (cmPage.getInt("code")) {
                    // 完成。
                    case 1:
                        JSONArray mData = cmPage.getJSONArray("data");
                        // Tab labels show the member and distributor totals carried by the reply.
                        tv_huiYuan.setText("会员(" + cmPage.getString("memberCount") + ")");
                        tv_fenXiao.setText("分销商(" + cmPage.getString("salesCount") + ")");
                        // Page 1's results replace the list, so the same search answered twice
                        // is not listed twice; a later page's results are appended.
                        if (pageNum == 1) {
                            list.clear();
                        }
                        // Each item takes cate from the current tab rather than from the item. Its
                        // check is 1 when the LitePal table already holds its customer_id, so
                        // picks survive paging, new searches and reopening the screen.
                        for (int i = 0; i < mData.length(); i++) {
                            CustomerList mCustomerBean = new CustomerList();
                            JSONObject job = mData.getJSONObject(i);
                            //会员/分销商类型
                            mCustomerBean.cate = cate;
                            //赠送余额
                            mCustomerBean.handsel_balance = job.getLong("handsel_balance");
                            //余额
                            mCustomerBean.balance = job.getLong("balance");
                            //折扣
                            mCustomerBean.discount = job.getDouble("discount");
                            //customer_id：区分客户的id
                            mCustomerBean.customer_id = job.getInt("id");
                            //姓名首字母
                            mCustomerBean.letter = job.getString("letter");
                            //用户会员等级
                            mCustomerBean.level = job.getString("level");
                            //用户会员等级id
                            mCustomerBean.level_id = job.getInt("level_id");
                            //用户的电话
                            mCustomerBean.mobile = job.getString("mobile");
                            //用户的姓名
                            mCustomerBean.name = job.getString("name");
                            //是否选中 1为选中,0 没选
                            List<CustomerList> findAll = LitePal.where("customer_id = ?", String.valueOf(job.getInt("id"))).find(CustomerList.class);
                            if (findAll.size() == 0) {
                                mCustomerBean.check = 0;
                            }else {
                                mCustomerBean.check = 1;
                            }
                            list.add(mCustomerBean);
                        }
                        mCustomerChooseAdapter.notifyDataSetChanged();
                        break;
                    // 404 shows a fixed no-network toast, 0 shows the server's msg, and any other
                    // code is passed to User_Servise.UserCodeMsgToPage.
                    case 404:
                        Toast.makeText(customer_choose.this, "网络未连接", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        Toast.makeText(customer_choose.this, cmPage.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        User_Servise.UserCodeMsgToPage(this, cmPage.getInt("code"), customer_choose.this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
