/*
 * Keeps one paged list of goods groups on screen and reloads it whenever the tab, the search text
 * or the activity's return to view changes what should be shown. Every load goes out through
 * GoodsGroup_Servise.GoodsGroupList, and the reply comes back on EventBus to onGoodsGroupList,
 * which checks it against the current pageNum, cate and search text before touching list. The
 * fields pageNum, cate and list are shared by every request path and by the reply handler, so a
 * path that starts over must clear list and set pageNum to 1 before it sends. The subscriber is
 * registered in onCreate and onRestart and unregistered in onStop, so a reply that arrives between
 * onStop and onRestart is not handled.
 */
package com.example.moudle_goodsgroup.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_database.RechargeRule.database.GoodsGroupMainDataBase;
import com.example.moudle_goodsgroup.R;
import com.example.moudle_goodsgroup.adapter.GoodsGroupMainAdapter;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_goodsgroup.GoodsGroup_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists goods groups for one of two tabs, customer (cate 1) or distributor (cate 2), 10 per page
 * and filtered by the search box. Replies arrive as EventBus events; page 1 replaces list and a
 * later page is appended to it.
 */
public class goodsgroup_main extends BaseActivity implements View.OnClickListener {


    private ImageView img_back;
    private EditText et_search;
    private TextView tv_search;
    private RelativeLayout layout_topSearch;
    private TextView tv_cateCustomer;
    private TextView tv_cateCustomerBottom;
    private RelativeLayout bt_cateCustomer;
    private TextView tv_cateDistributor;
    private TextView tv_cateDistributorBottom;
    private RelativeLayout bt_cateDistributor;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Rows backing the adapter; the edit and rule tap handlers index into it by adapter position,
     * so it must hold exactly the rows the adapter was last notified about.
     */
    private ArrayList<GoodsGroupMainDataBase> list = new ArrayList<>();
    private GoodsGroupMainAdapter mGoodsGroupMainAdapter = new GoodsGroupMainAdapter(this, list);

    /**
     * Page of the latest request, counted from 1; each path that clears list puts it back to 1,
     * and onGoodsGroupList never lowers it below 1.
     */
    private int pageNum = 1;
    /**
     * Tab code sent with every request and passed on to the create and rule screens: 1 is the
     * customer tab, 2 the distributor tab.
     */
    private int cate = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsgroup_main);
        // Registered before the first request below so its reply has a subscriber to reach.
        EventBus.getDefault().register(this);
        isShowTitleLayout(false);
        initView();
        // Starts with an empty keyword because the search box starts empty, which keeps the
        // request equal to the trimmed text onGoodsGroupList compares the reply against.
        GoodsGroup_Servise.GoodsGroupList(this, cate, "", 0, pageNum, 10);

    }

    private void initView() {


        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        layout_topSearch = (RelativeLayout) findViewById(R.id.layout_topSearch);
        tv_cateCustomer = (TextView) findViewById(R.id.tv_cateCustomer);
        tv_cateCustomerBottom = (TextView) findViewById(R.id.tv_cateCustomerBottom);
        bt_cateCustomer = (RelativeLayout) findViewById(R.id.bt_cateCustomer);
        bt_cateCustomer.setOnClickListener(this);
        tv_cateDistributor = (TextView) findViewById(R.id.tv_cateDistributor);
        tv_cateDistributorBottom = (TextView) findViewById(R.id.tv_cateDistributorBottom);
        bt_cateDistributor = (RelativeLayout) findViewById(R.id.bt_cateDistributor);
        bt_cateDistributor.setOnClickListener(this);
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        img_add = (ImageView) findViewById(R.id.img_add);
        img_add.setOnClickListener(this);

        // Same styling as the bt_cateCustomer branch of onClick, so the screen opens on the
        // customer tab to match cate = 1.
        tv_cateCustomer.setSelected(true);
        tv_cateCustomer.setTextSize(16);
        tv_cateCustomer.setTypeface(Typeface.DEFAULT_BOLD);
        tv_cateCustomerBottom.setVisibility(View.VISIBLE);
        tv_cateDistributor.setSelected(false);
        tv_cateDistributor.setTextSize(14);
        tv_cateDistributor.setTypeface(Typeface.DEFAULT);
        tv_cateDistributorBottom.setVisibility(View.GONE);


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
                // Clearing and resetting pageNum before sending means the page-1 reply replaces
                // the list instead of being appended.
                list.clear();
                mGoodsGroupMainAdapter.notifyDataSetChanged();
                pageNum = 1;
                GoodsGroup_Servise.GoodsGroupList(goodsgroup_main.this, cate, et_search.getText().toString().trim(), 0, pageNum, 10);
                // Closes the header after a fixed delay whether or not the reply has arrived; the
                // list fills whenever onGoodsGroupList runs.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This advances before the request is sent. A page that comes back empty still
                // leaves pageNum advanced, so the next load-more asks for the page after it. A
                // failed reply steps it back in onGoodsGroupList so that page is asked for again.
                pageNum++;
                GoodsGroup_Servise.GoodsGroupList(goodsgroup_main.this, cate, et_search.getText().toString().trim(), 0, pageNum, 10);
                // As with refresh, the footer closes on a timer, independent of the reply.
                refreshLayout.finishLoadMore(1000);

            }
        });

        mSwipeRecyclerView.setAdapter(mGoodsGroupMainAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGoodsGroupMainAdapter.setOnItemEditClickListener(new GoodsGroupMainAdapter.OnItemEditClickListener() {
            @Override
            public void onEditClick(int position) {

                // The id comes from the row at the tapped position, so this reads list as it
                // stands at tap time.
                ARouter.getInstance().build("/goodsGroup/main/edit")
                        .withInt("goodsGroupId",list.get(position).getId())
                        .navigation();
            }
        });
        mGoodsGroupMainAdapter.setOnItemRuleClickListener(new GoodsGroupMainAdapter.OnItemRuleClickListener() {
            @Override
            public void onRuleClick(int position) {
                // Passes the current tab, the row's group id and a WhereCome tag naming this
                // screen.
                ARouter.getInstance().build("/customer/recharge/rule/main")
                        .withInt("cate",cate)
                        .withInt("group_id",list.get(position).getId())
                        .withString("WhereCome","goodsgroup_main")
                        .navigation();
            }
        });
    }
    /**
     * Assigned in initView; tapping it opens the create screen for the current tab.
     */
    private ImageView img_add;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {finish();}
        else if (id == R.id.tv_search) {
            // Search restarts at page 1 with the trimmed text, so a later load-more keeps the same
            // keyword.
            list.clear();
            mGoodsGroupMainAdapter.notifyDataSetChanged();
            pageNum = 1;
            GoodsGroup_Servise.GoodsGroupList(this, cate, et_search.getText().toString().trim(), 0, pageNum, 10);
        }
        else if (id == R.id.bt_cateCustomer) {
            // cate is set before the request because both the request and the reply filter read
            // it; tapping the tab that is already selected reloads it as well.
            cate = 1;
            tv_cateCustomer.setSelected(true);
            tv_cateCustomer.setTextSize(16);
            tv_cateCustomer.setTypeface(Typeface.DEFAULT_BOLD);
            tv_cateCustomerBottom.setVisibility(View.VISIBLE);
            tv_cateDistributor.setSelected(false);
            tv_cateDistributor.setTextSize(14);
            tv_cateDistributor.setTypeface(Typeface.DEFAULT);
            tv_cateDistributorBottom.setVisibility(View.GONE);
            list.clear();
            mGoodsGroupMainAdapter.notifyDataSetChanged();
            pageNum = 1;
            GoodsGroup_Servise.GoodsGroupList(this, cate, et_search.getText().toString().trim(), 0, pageNum, 10);

        }
        else if (id == R.id.bt_cateDistributor) {
            cate = 2;
            tv_cateCustomer.setSelected(false);
            tv_cateCustomer.setTextSize(14);
            tv_cateCustomer.setTypeface(Typeface.DEFAULT);
            tv_cateCustomerBottom.setVisibility(View.GONE);
            tv_cateDistributor.setSelected(true);
            tv_cateDistributor.setTextSize(16);
            tv_cateDistributor.setTypeface(Typeface.DEFAULT_BOLD);
            tv_cateDistributorBottom.setVisibility(View.VISIBLE);
            list.clear();
            mGoodsGroupMainAdapter.notifyDataSetChanged();
            pageNum = 1;
            GoodsGroup_Servise.GoodsGroupList(this, cate, et_search.getText().toString().trim(), 0, pageNum, 10);


        }else if (id == R.id.img_add) {
            // The create screen receives the current cate so a new group is made for the tab being
            // viewed.
            ARouter.getInstance().build("/goodsGroup/creat")
                    .withInt("cate",cate)
                    .navigation();

        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Android calls onRestart only after an onStop, so this unregister and the register in
        // onRestart alternate and never register twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
        // Rows fetched before the stop are dropped and the current tab and search text are
        // reloaded from page 1.
        list.clear();
        mGoodsGroupMainAdapter.notifyDataSetChanged();
        pageNum = 1;
        GoodsGroup_Servise.GoodsGroupList(this, cate, et_search.getText().toString().trim(), 0, pageNum, 10);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsGroupList(JSONObject event) {
        try {
            // Every JSONObject posted on the bus reaches this method, so code_name picks out the
            // goods-group list replies and ignores the rest.
            String code_name = event.getString("code_name");
            if (code_name.equals("GoodsGroupList")) {
                // A reply to an earlier tab, search text or page than the one now asked for is
                // dropped, so it cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(event, "page", pageNum, "cate", cate, "keyword", et_search.getText().toString().trim())) {
                    return;
                }
                int code= event.getInt("code");
                // Example: load-more moved pageNum from 2 to 3, the reply has code 0, so pageNum
                // returns to 2 and the next load-more asks for page 3 again; on page 1 nothing
                // changes.
                if (code != 1 && pageNum > 1) {
                    pageNum--;
                }
                // Code 1 puts page 1's rows in place of the list and appends a later page's rows;
                // code 0 shows the server's msg. Code 404 shows a no-network toast, and any other
                // code goes to User_Servise.UserCodeMsgToPage.
                if (code==1) {
                    JSONArray data = event.getJSONArray("data");
                    // Clearing again here keeps page 1 from doubling when two page-1 requests with
                    // the same tab and text both answer, for example a refresh followed by a
                    // search with unchanged text.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    // Each row must carry count, created_at, id, images and name; a missing key
                    // throws JSONException, which leaves the rows already added for this page in
                    // list with no notifyDataSetChanged call.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.getJSONObject(i);
                        GoodsGroupMainDataBase dataBase = new GoodsGroupMainDataBase();

                        int count = jsonObject.getInt("count");
                        dataBase.setCount(count);
                        long created_at = jsonObject.getLong("created_at");
                        dataBase.setCreated_at(created_at);
                        int id = jsonObject.getInt("id");
                        dataBase.setId(id);
                        JSONArray images = jsonObject.getJSONArray("images");
                        String name = jsonObject.getString("name");
                        dataBase.setName(name);
                        // Image entries are read as strings and kept in the order the server sent
                        // them.
                        ArrayList<String> strings = new ArrayList<>();
                        for (int j = 0; j < images.length(); j++) {
                            strings.add(images.getString(j));
                        }
                        dataBase.setImages(strings);

                        list.add(dataBase);
                    }
                    mGoodsGroupMainAdapter.notifyDataSetChanged();



                } else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404){
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();

                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);

                }

            }

        } catch (JSONException e) {
            // Parse failures are only printed; no toast is shown and pageNum is not changed.
            e.printStackTrace();
        }
    }
}
