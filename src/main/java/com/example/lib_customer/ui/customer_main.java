/*
 * Screen that lists customers under two tabs (cate 1 and cate 2), with keyword search,
 * pull-to-refresh and paged load-more of 10 rows per page. Each query calls
 * Kehu_Servise.Kehu_Search. The answer arrives as an EventBus JSONObject tagged code_name
 * "Kehu_Search", which onKehu_Search checks against the current page, tab and keyword before
 * filling customerLists, the list the adapter shows. Every new query clears customerLists and
 * resets pageNum to 1 before sending, so the reply replaces rows instead of appending. Swipe menus
 * open the edit and recharge routes behind GetOperatingAuth checks. When the screen was opened
 * with a WhereCome value, tapping a row posts that customer's fields over EventBus and closes the
 * screen.
 */
package com.example.lib_customer.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_customer.R;
import com.example.lib_customer.adpter.CustomerList;
import com.example.lib_customer.adpter.KeHuListAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class customer_main extends BaseActivity implements View.OnClickListener {

    private EditText et_search;
    private TextView tv_search;
    private RelativeLayout layout_top_serch;

    private TextView tv_huiYuan;
    private TextView tv_huiYuanBottom;
    private RelativeLayout bt_huiYuan;

    private TextView tv_fenXiao;
    private TextView tv_fenXiaoBottom;
    private RelativeLayout bt_fenXiao;

    private RelativeLayout layout_cate;

    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;

    private ImageView img_add;


    /**
     * Cleared and refilled in place, never reassigned, and each change is followed by
     * mAdapter.notifyDataSetChanged(); mAdapter was built around this same list.
     */
    private ArrayList<CustomerList> customerLists = new ArrayList<>();
    private CustomerList customer = new CustomerList();
    private KeHuListAdapter mAdapter = new KeHuListAdapter(this, customerLists);
    /**
     * One-based page index sent to Kehu_Search. It is reset to 1 by every new query and raised by
     * load-more. onKehu_Search compares it with the reply's page and uses it to choose between
     * replacing and appending rows.
     */
    private int pageNum = 1;
    /**
     * Sent with every search, compared against each reply, stamped onto each loaded row and passed
     * to the create route.
     */
    private int cate = 1; // 1.会员 2.分销商

    // 由 customer_main$$ARouter$$Autowired 从 Intent 注入
    String WhereCome = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_main2);

        // Registered before the first Kehu_Search call below, so the reply to that call has a
        // subscriber.
        EventBus.getDefault().register(this);


        // Must run before initView, because initView reads WhereCome to decide whether the cate-2
        // tab is shown.
        ARouter.getInstance().inject(this);
        isShowTitleLayout(false);


        initView();
        // First load: page 1 of cate 1, using the trimmed search text, 10 rows per page.
        Kehu_Servise.Kehu_Search(customer_main.this, cate, et_search.getText().toString().trim(), pageNum, 10);

        // Highlights the tab that matches cate's starting value of 1.
        tv_huiYuan.setSelected(true);
    }


    /**
     * Looks up the views and wires click, swipe-menu, paging and row-tap listeners. It needs
     * setContentView and ARouter injection to have run first.
     */
    private void initView() {

        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        layout_top_serch = findViewById(R.id.layout_top_serch);


        tv_huiYuan = findViewById(R.id.tv_huiYuan);
        tv_huiYuanBottom = findViewById(R.id.tv_huiYuanBottom);
        bt_huiYuan = findViewById(R.id.bt_huiYuan);
        bt_huiYuan.setOnClickListener(this);


        tv_fenXiao = findViewById(R.id.tv_fenXiao);
        tv_fenXiaoBottom = findViewById(R.id.tv_fenXiaoBottom);
        bt_fenXiao = findViewById(R.id.bt_fenXiao);
        bt_fenXiao.setOnClickListener(this);

        layout_cate = findViewById(R.id.layout_cate);

        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        //下拉刷新控制器
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);

        img_add = findViewById(R.id.img_add);
        img_add.setOnClickListener(this);


        //顶部留出状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)  layout_top_serch.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        layout_top_serch.setLayoutParams(layoutParams);


        //从茶室预约进入时隐藏“分销商”
        if (WhereCome.equals("shouye_chashiyuyue_is_start")) {

            bt_fenXiao.setVisibility(View.GONE);

        } else {

            bt_fenXiao.setVisibility(View.VISIBLE);
        }


        //----------------------------------  侧滑菜单  ----------------------------------
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {


                SwipeMenuItem editItem = new SwipeMenuItem(getBaseContext())
                        .setText("编辑")
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(200)
                        .setBackgroundColor(Color.parseColor("#CCCCCC"));
                rightMenu.addMenuItem(editItem);

                SwipeMenuItem chonzhiItem = new SwipeMenuItem(getBaseContext())
                        .setText("充值")
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(200)
                        .setBackgroundColor(Color.parseColor("#FB5A58"));
                rightMenu.addMenuItem(chonzhiItem);

            }
        };
        // 设置监听器。
        mSwipeRecyclerView.setSwipeMenuCreator(menuCreator);


        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // 先关闭菜单
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                // Edit uses a different permission key per tab (title72 for cate 1, title76 for
                // cate 2) but the same route. Navigation happens only when GetOperatingAuth
                // returns 1; any other value leaves the tap with no action here.
                if (menuPosition == 0) {
                    if (cate == 1) {

                        if (Common_Servise.GetOperatingAuth(customer_main.this.getBaseContext(), getString(R.string.title72)) == 1) {
                            ARouter.getInstance().build("/customer/edit").withInt("personid", customerLists.get(adapterPosition).customer_id).navigation();
                        }
                    } else if (cate == 2) {
                        if (Common_Servise.GetOperatingAuth(customer_main.this.getBaseContext(), getString(R.string.title76)) == 1) {
                            ARouter.getInstance().build("/customer/edit").withInt("personid", customerLists.get(adapterPosition).customer_id).navigation();
                        }
                    }
                }
                // Recharge checks title73 for both tabs. It passes the row's own cate, which was
                // stamped from the tab when the row was loaded, along with the other row fields,
                // under the key spellings the route reads.
                if (menuPosition == 1) {


                    if (Common_Servise.GetOperatingAuth(customer_main.this.getBaseContext(), getString(R.string.title73)) == 1) {
                        //跳转充值页面
                        ARouter.getInstance().build("/customer/recharge/main")
                                .withInt("custmerId",customerLists.get(adapterPosition).customer_id)
                                .withString("custmerName",customerLists.get(adapterPosition).name)
                                .withLong("custmerBalance",customerLists.get(adapterPosition).balance)
                                .withString("customerMobile", customerLists.get(adapterPosition).mobile)
                                .withInt("custmerCate", customerLists.get(adapterPosition).cate)
                                .withString("customerLevel", customerLists.get(adapterPosition).level)
                                .withInt("customerBalanceType", customerLists.get(adapterPosition).balanceType)
                                .withString("customerGoodsGroup",customerLists.get(adapterPosition).goods_group)
                                .navigation();
                    }
                }


            }
        };
        // 设置监听器。
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);


        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mAdapter);


        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));


        // ---------------------------   正在刷新的时候触发  -------------------------------
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes the old rows at once; pageNum
                // 1 makes the coming reply replace the list.
                customerLists.clear();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                Kehu_Servise.Kehu_Search(customer_main.this.getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);

                // The header closes after a fixed 1000 ms rather than when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });

        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. For example, with pages 1 and 2 shown, pageNum
                // becomes 3 and the reply's rows are appended after the first 20.
                pageNum = pageNum + 1;
                Kehu_Servise.Kehu_Search(customer_main.this.getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);
                // The footer closes after a fixed 1000 ms, whether or not the page has arrived.
                refreshLayout.finishLoadMore(1000);
            }
        });



        // -------------------------------------  item 点击事件  --------------------------------
        mAdapter.setOnItemClickListener(new KeHuListAdapter.OnItemClickListener() {
            @Override
            public void onClickClick(int position) {


                //判断是从哪个页面跳转过来的
                if (!TextUtils.isEmpty(WhereCome)) {
                    WhereTo(WhereCome, position);
                }

            }
        });


    }


    @Override
    public void onClick(View view) {
        // Search and both tab buttons share one reset sequence: clear the list, notify the
        // adapter, set pageNum to 1, then request page 1.
        int id = view.getId();
        if (id == R.id.tv_search) {
            customerLists.clear();
            mAdapter.notifyDataSetChanged();
            pageNum = 1;
            Kehu_Servise.Kehu_Search(customer_main.this.getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);
        } else if (id == R.id.bt_huiYuan) {
            // cate is set before the request, so both the request and the reply check in
            // onKehu_Search use the new tab; a reply still pending for the old tab no longer
            // matches.
            cate = 1;
            tv_huiYuan.setSelected(true);
            tv_fenXiao.setSelected(false);
            customerLists.clear();
            mAdapter.notifyDataSetChanged();
            pageNum = 1;
            Kehu_Servise.Kehu_Search(customer_main.this.getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);

        } else if (id == R.id.bt_fenXiao) {
            cate = 2;
            tv_huiYuan.setSelected(false);
            tv_fenXiao.setSelected(true);
            customerLists.clear();
            mAdapter.notifyDataSetChanged();
            pageNum = 1;
            Kehu_Servise.Kehu_Search(customer_main.this.getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);
        } else if (id == R.id.img_add) {
            //跳转创建客户界面
            if (Common_Servise.GetOperatingAuth(customer_main.this.getBaseContext(), getString(R.string.title74)) == 1) {
                // The create screen receives the current tab's cate, after a permission check on
                // title74.
                ARouter.getInstance().build("/customer/creat").withInt("Cate",cate).navigation();
            }
        }
    }


    // ------------------  根据是哪个页面    做出跳转指示  ------------------------
    private void WhereTo(String whereCome, int pos) {

        if (whereCome.equals("shouye_chashiyuyue_is_start")) {


            try {
                JSONObject creatTableBook = new JSONObject();
                creatTableBook.put("WhereCome", "customer_main");
                creatTableBook.put("customerId", customerLists.get(pos).customer_id);
                creatTableBook.put("customerBalance", customerLists.get(pos).balance);
                creatTableBook.put("customerLevel", customerLists.get(pos).level);
                creatTableBook.put("customerDiscount", customerLists.get(pos).discount);
                creatTableBook.put("customerName", customerLists.get(pos).name);
                creatTableBook.put("customerHanselBalance",customerLists.get(pos).handsel_balance);
                // Posted before finish(). Because the post is inside the try, a failing put means
                // nothing is posted, yet the screen still closes.
                EventBus.getDefault().post(creatTableBook);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            finish();

            return;
        }
        if (whereCome.equals("shouye_cuncha_creat_main")) {


            try {
                JSONObject creatTableBook = new JSONObject();
                creatTableBook.put("WhereCome", "customer_main");
                // Sends the current tab's cate rather than a row field.
                creatTableBook.put("cate", cate);
                creatTableBook.put("memberId", customerLists.get(pos).customer_id);
                creatTableBook.put("memberlName", customerLists.get(pos).name);
                EventBus.getDefault().post(creatTableBook);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            finish();

            return;
        }

        if (whereCome.equals("shouye_shouyin_main")) {


            JSONObject shouyinMain = new JSONObject();
            try {
                shouyinMain.put("WhereCome", "customer_main");
                shouyinMain.put("customerId", customerLists.get(pos).customer_id);
                shouyinMain.put("customerName", customerLists.get(pos).name);
                shouyinMain.put("customerLevel", customerLists.get(pos).level);
                shouyinMain.put("customerCate", customerLists.get(pos).cate);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // This post sits outside the try, so if a put throws, the partly filled object is
            // still posted.
            EventBus.getDefault().post(shouyinMain);


            finish();

            return;
        }


        if (whereCome.equals("shouye_shouyin_main_qudan")) {


            JSONObject shouyinMain_quDan = new JSONObject();
            try {
                shouyinMain_quDan.put("WhereCome", "customer_main");
                shouyinMain_quDan.put("custmerId", customerLists.get(pos).customer_id);
                // Fixed at 1 for this origin; every other value comes from the tapped row.
                shouyinMain_quDan.put("custmerPriceChangeFirst", 1);

                shouyinMain_quDan.put("custmerName", customerLists.get(pos).name);
                shouyinMain_quDan.put("custmerLevel", customerLists.get(pos).level);
                shouyinMain_quDan.put("custmerDiscount", customerLists.get(pos).discount);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Also outside the try, with the same partial-object behaviour as the branch above.
            EventBus.getDefault().post(shouyinMain_quDan);

            finish();

            return;
        }


        if (whereCome.equals("customer_recharge_main")) {


            JSONObject customerRechargeMain = new JSONObject();
            try {
                customerRechargeMain.put("WhereCome", "customer_main");
                customerRechargeMain.put("custmerId", customerLists.get(pos).customer_id);
                customerRechargeMain.put("custmerName", customerLists.get(pos).name);
                customerRechargeMain.put("custmerBalance", customerLists.get(pos).balance);
                customerRechargeMain.put("customerHanselBalance",customerLists.get(pos).handsel_balance);


                customerRechargeMain.put("custmerMobile", customerLists.get(pos).mobile);
                // The tab's cate is sent here, while the swipe-menu recharge route passes the
                // row's stored cate.
                customerRechargeMain.put("custmerCate", cate);
                customerRechargeMain.put("customerLevel", customerLists.get(pos).level);
                customerRechargeMain.put("customerBalanceType", customerLists.get(pos).balanceType);
                customerRechargeMain.put("customerGoodsGroup",customerLists.get(pos).goods_group);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            EventBus.getDefault().post(customerRechargeMain);

            finish();

            return;
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // While the screen is stopped no replies are handled. Registration is paired with onCreate
        // and onRestart, so every onStop follows exactly one register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Re-registers before the reload below, so the reload's reply is received.
        EventBus.getDefault().register(this);


        // Restores the tab highlight from cate.
        if (cate == 1) {
            tv_huiYuan.setSelected(true);
            tv_fenXiao.setSelected(false);
        } else if (cate == 2) {
            tv_huiYuan.setSelected(false);
            tv_fenXiao.setSelected(true);
        }

        // Throws away every loaded page and reloads page 1 for the current tab and keyword,
        // picking up changes made on screens opened from here.
        customerLists.clear();

        mAdapter.notifyDataSetChanged();


        pageNum = 1;
        Kehu_Servise.Kehu_Search(customer_main.this.getBaseContext(), cate, et_search.getText().toString().trim(), pageNum, 10);
    }


    // --------------------------------------  Eventbus回调  --------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Search(JSONObject jsonObject) {

        try {

            // A JSONObject without "code_name" makes getString throw, which the catch at the end
            // absorbs; objects with another code_name are ignored.
            if (jsonObject.getString("code_name").equals("Kehu_Search")) {

                // A reply to an earlier tab, search text or page than the one now asked for is
                // dropped, so it cannot land in the list that replaced it.
                if (!Common_Servise.AnswersRequest(jsonObject, "page", pageNum, "cate", cate, "keyword", et_search.getText().toString().trim())) {
                    return;
                }

                int code = jsonObject.getInt("code");

                // 1 = success: tab counts are updated, page 1's rows replace the list and a later
                // page's rows are appended. 0 shows the server's msg, and 404 means no network.
                if (code == 1) {

                    //修改数组内容
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (pageNum == 1) {
                        customerLists.clear();
                    }
                    //修改tab数字
                    tv_huiYuan.setText("会员(" + jsonObject.getString("memberCount") + ")");
                    tv_fenXiao.setText("分销商(" + jsonObject.getString("salesCount") + ")");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A fresh object per row; it shadows the unrelated customer field.
                        CustomerList customer = new CustomerList();

                        JSONObject json = jsonArray.getJSONObject(i);

                        // cate comes from the tab selected when the response is handled, which is
                        // the tab the reply's request was sent for; not from the row.
                        customer.cate = cate;
                        customer.handsel_balance = json.getLong("handsel_balance");
                        customer.balance = json.getLong("balance");
                        customer.discount = json.getDouble("discount");
                        customer.customer_id = json.getInt("id");
                        customer.letter = json.getString("letter");
                        customer.level = json.getString("level");
                        customer.level_id = json.getInt("level_id");
                        customer.mobile = json.getString("mobile");
                        customer.name = json.getString("name");
                        customer.balanceType = json.getInt("balanceType");
                        // Read through get().toString(), so an array, object or number is kept as
                        // its JSON text, and a JSON null becomes "null".
                        customer.goods_group = json.get("goods_group").toString();

                        customerLists.add(customer);

                    }
                    // One adapter refresh after all rows are added, instead of one per row.
                    mAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code is handed to UserCodeMsgToPage together with this activity.
                    User_Servise.UserCodeMsgToPage(customer_main.this, code,customer_main.this);

                }


            }
        } catch (JSONException e) {
            // A missing or mistyped field stops handling at that point; rows already added stay in
            // customerLists, and the steps after the failing read, including the adapter refresh,
            // do not run.
            e.printStackTrace();

        }
    }
}
