/*
 * Shows the details of one order. It sends a request for orderId through Home_Servise, gets the
 * reply as an EventBus JSONObject, and fills one status panel, the bottom action button, a
 * pay-type breakdown and a goods list split into sections by group. Each subscriber receives every
 * JSONObject event and acts only on those whose "code_name" matches its own request, so the four
 * handlers can share one event type. For paid orders it also loads debt repayment records ten at a
 * time, tracking the page in pageNumRecord. The activity registers with EventBus in onCreate and
 * onRestart and unregisters in onStop. onRestart and a successful shipping update clear the lists
 * and ask for the details again. The buttons open other screens by ARouter path and pass orderId
 * plus the repayment values kept in fields.
 */
package com.example.moudle_shouye.ui.CheckOut;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Adapter.CheckOut.CheckOutOrderMsgGoodsSortAdapter;
import com.example.moudle_shouye.Adapter.CheckOut.CheckOutOrderMsgRepaymentRecordAdapter;
import com.example.moudle_shouye.Adapter.CheckOut.OrderGoodsInfoSortDataBase;
import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.CheckOutOrderMsgRepaymentRecordDataBase;
import com.example.moudle_shouye.database.CheckOut.OrderGoodsInfoDataBase;
import com.example.moudle_shouye.tools.ShippingMsgDialog;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Dialog.ShowMealGoodsDialog;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_icon.Dialog.CheckOutOrderPayTypeDialog;
import com.obvidex.lib_icon.adapter.CheckOutOrderPayTypeDataBase;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only as the first listener for tv_confirm and layout_repayment
 * in initView. onChekOut_Order_Details later sets its own listeners on both views for the statuses
 * that show them.
 */
public class CheckOutOrderMsg extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so CheckOutOrderMsg$$ARouter$$Autowired can assign it from the "orderId"
     * extra. It stays 0 if the extra is missing, and every request and navigation in this class
     * sends this value.
     */
    int orderId;
    private SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Owned by this activity and passed to the repayment adapter at construction, so changes to
     * this list show up after notifyDataSetChanged.
     */
    private ArrayList<CheckOutOrderMsgRepaymentRecordDataBase> list_repaymentRecord = new ArrayList<>();
    /**
     * Built as a field initializer with this as context, which is before onCreate runs. It only
     * keeps a reference until initView attaches it to a view.
     */
    private CheckOutOrderMsgRepaymentRecordAdapter mCheckOutOrderMsgRepaymentRecordAdapter = new CheckOutOrderMsgRepaymentRecordAdapter(this, list_repaymentRecord);

    /**
     * Flat list of goods parsed from "goods_info". Group sections are built from it, and the
     * detail handler appends to it without clearing it first.
     */
    private ArrayList<OrderGoodsInfoDataBase> list_goodsInfo = new ArrayList<>();
    /**
     * Sections shown by the goods adapter: one section per distinct nonzero group id in first-seen
     * order, then a single ungrouped section if any goods have group id 0.
     */
    private ArrayList<OrderGoodsInfoSortDataBase> list = new ArrayList<>();
    /**
     * Parsed from the reply's "group_info" array on every successful detail reply, and used only
     * to look up each section's group balance.
     */
    private ArrayList<OrderGoodsInfoSortDataBase.group_info> groupInfoList = new ArrayList<>();
    private CheckOutOrderMsgGoodsSortAdapter mCheckOutOrderMsgGoodsSortAdapter = new CheckOutOrderMsgGoodsSortAdapter(this, list);
    private TextView tv_deliveryStatus, tv_needOperating;
    private ImageView img_statusTopLogo;
    private TextView tv_address, tv_contactInformation, tv_info;
    /**
     * Fields for the unpaid panel (status 10). Only their texts are set, and only for that status.
     */
    private TextView tv_unPayOrderNo, tv_unPayCustomerName, tv_unPayCustomerMobile, tv_unPayStatus, tv_unPayRealName
            , tv_unPayCreatAt;
    /**
     * Fields for the pending-pickup panel (status 2).
     */
    private TextView tv_guaDanOrderNo, tv_guaDanCustomerName, tv_guaDanCustomerMobile, tv_guaDanStatus, tv_guaDanRealName
            , tv_guaDanCreatAt;


    /**
     * Fields for the awaiting-delivery panel, shown for status 20 while freight_status is 0.
     */
    private TextView tv_unDeliverOrderNo, tv_unDeliverCustomerName, tv_unDeliverCustomerMobile, tv_unDeliverStatus, tv_unDeliverRealName
            , tv_unDeliverCreatAt;

    /**
     * Tapping either pay-type view opens the pay breakdown dialog. The listener is set on each
     * successful detail reply.
     */
    private TextView tv_unDeliverOrderPayType, tv_unDeliverOrderMode;


    /**
     * layout_re3 holds the info note and is hidden when "info" is empty. layout_re1_2 is the
     * address row: it is shown for express mode and hidden for self-pickup, and only on some
     * paths.
     */
    private RelativeLayout layout_re3;
    private RelativeLayout layout_re1_2;
    /**
     * Found in initView but not used after that.
     */
    private RelativeLayout layout_confirm;
    /**
     * The status panels below are only made visible by the detail handler, and only
     * layout_unDeliver is ever hidden again. A reply with a different status leaves any panel from
     * an earlier reply visible.
     */
    private RelativeLayout layout_unPay;
    private RelativeLayout layout_guaDan;
    private RelativeLayout layout_unDeliver;
    private RelativeLayout layout_cancel;
    private RelativeLayout layout_finished;


    private TextView tv_cancelOrderNo, tv_cancelCustomerName, tv_cancelCustomerMobile, tv_cancelStatus, tv_cancelRealName
            , tv_cancelCreatAt, tv_cancelCancelAt;
    private TextView tv_finishedOrderNo, tv_finishedCustomerName, tv_finishedCustomerMobile, tv_finishedOrderMode,
            tv_finishedOrderPayType
            , tv_finishedStatus, tv_finishedRealName, tv_finishedCreatAt, tv_finishedDeliverRealName, tv_finishedFreightName,
            tv_finishedFreightNo;


    /**
     * Bottom bar holding tv_confirm. Status 1 hides it, and statuses 2 and 10 show it. For status
     * 20 it is shown on every path except self-pickup with no debt, where it keeps its current
     * visibility.
     */
    private LinearLayout layout_bottom;
    private TextView tv_confirm;
    private RelativeLayout layout_repayment;


    //欠款记录
    private SwipeRecyclerView mSwipeRecyclerViewRepayment;
    /**
     * Drives paging of the repayment records: pull-to-refresh reloads page 1 and load-more asks
     * for the next page.
     */
    private SmartRefreshLayout mSmartRefreshLayout;
    private RelativeLayout layout_RepaymentRecord;


    //用于还款
    private String order_no;
    /**
     * customerId, order_no and arrearsAmount are copied from each successful detail reply. The
     * repayment listeners read them when tapped, so they pass the values from the latest reply.
     */
    private int customerId;
    /**
     * Decides every debt branch (any value above 0 shows the debt state) and whether the record
     * handler adds its placeholder row on page 1.
     */
    private long arrearsAmount;

    /**
     * The order of steps matters: register first so the detail reply is not posted to an
     * unregistered subscriber, inject so orderId is filled, then build the views that the reply
     * handler writes to, and only then send the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Must run before the request on 137, otherwise orderId would still be 0.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_check_out_order_msg);
        // Needs setContentView first, because every findViewById below searches that layout.
        initView();
        setTitle("订单详情");
        // The reply is handled by onChekOut_Order_Details, which acts only on events whose
        // code_name is "ChekOut_Order_Details".
        Home_Servise.ChekOut_Order_Details(this, orderId);
    }

    /**
     * Looks up every view, sets up paging for the repayment list, attaches both adapters, and adds
     * the meal-dialog click on goods rows. Any listener set here on tv_confirm or layout_repayment
     * is temporary.
     */
    private void initView() {
        tv_deliveryStatus = findViewById(R.id.tv_deliveryStatus);
        tv_needOperating = findViewById(R.id.tv_needOperating);
        img_statusTopLogo = findViewById(R.id.img_statusTopLogo);
        tv_address = findViewById(R.id.tv_address);
        tv_contactInformation = findViewById(R.id.tv_contactInformation);
        layout_re1_2 = findViewById(R.id.layout_re1_2);

        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        tv_info = findViewById(R.id.tv_info);


        tv_unPayOrderNo = findViewById(R.id.tv_unPayOrderNo);
        tv_unPayCustomerName = findViewById(R.id.tv_unPayCustomerName);
        tv_unPayCustomerMobile = findViewById(R.id.tv_unPayCustomerMobile);
        tv_unPayStatus = findViewById(R.id.tv_unPayStatus);
        tv_unPayRealName = findViewById(R.id.tv_unPayRealName);
        tv_unPayCreatAt = findViewById(R.id.tv_unPayCreatAt);
        layout_unPay = findViewById(R.id.layout_unPay);

        tv_guaDanOrderNo = findViewById(R.id.tv_guaDanOrderNo);
        tv_guaDanCustomerName = findViewById(R.id.tv_guaDanCustomerName);
        tv_guaDanCustomerMobile = findViewById(R.id.tv_guaDanCustomerMobile);
        tv_guaDanStatus = findViewById(R.id.tv_guaDanStatus);
        tv_guaDanRealName = findViewById(R.id.tv_guaDanRealName);
        tv_guaDanCreatAt = findViewById(R.id.tv_guaDanCreatAt);
        layout_guaDan = findViewById(R.id.layout_guaDan);


        tv_unDeliverOrderNo = findViewById(R.id.tv_unDeliverOrderNo);
        tv_unDeliverCustomerName = findViewById(R.id.tv_unDeliverCustomerName);
        tv_unDeliverCustomerMobile = findViewById(R.id.tv_unDeliverCustomerMobile);
        tv_unDeliverOrderPayType = findViewById(R.id.tv_unDeliverOrderPayType);
        tv_unDeliverOrderMode = findViewById(R.id.tv_unDeliverOrderMode);
        tv_unDeliverStatus = findViewById(R.id.tv_unDeliverStatus);
        tv_unDeliverRealName = findViewById(R.id.tv_unDeliverRealName);
        tv_unDeliverCreatAt = findViewById(R.id.tv_unDeliverCreatAt);
        layout_unDeliver = findViewById(R.id.layout_unDeliver);


        tv_cancelOrderNo = findViewById(R.id.tv_cancelOrderNo);
        tv_cancelCustomerName = findViewById(R.id.tv_cancelCustomerName);
        tv_cancelCustomerMobile = findViewById(R.id.tv_cancelCustomerMobile);
        tv_cancelStatus = findViewById(R.id.tv_cancelStatus);
        tv_cancelRealName = findViewById(R.id.tv_cancelRealName);
        tv_cancelCreatAt = findViewById(R.id.tv_cancelCreatAt);
        tv_cancelCancelAt = findViewById(R.id.tv_cancelCancelAt);
        layout_cancel = findViewById(R.id.layout_cancel);


        tv_finishedOrderNo = findViewById(R.id.tv_finishedOrderNo);
        tv_finishedCustomerName = findViewById(R.id.tv_finishedCustomerName);
        tv_finishedCustomerMobile = findViewById(R.id.tv_finishedCustomerMobile);
        tv_finishedOrderPayType = findViewById(R.id.tv_finishedOrderPayType);
        tv_finishedOrderMode = findViewById(R.id.tv_finishedOrderMode);
        tv_finishedStatus = findViewById(R.id.tv_finishedStatus);
        tv_finishedRealName = findViewById(R.id.tv_finishedRealName);
        tv_finishedCreatAt = findViewById(R.id.tv_finishedCreatAt);
        tv_finishedDeliverRealName = findViewById(R.id.tv_finishedDeliverRealName);
        tv_finishedFreightName = findViewById(R.id.tv_finishedFreightName);
        tv_finishedFreightNo = findViewById(R.id.tv_finishedFreightNo);
        layout_finished = findViewById(R.id.layout_finished);

        tv_confirm = findViewById(R.id.tv_confirm);
        // Temporary listener. The detail handler replaces it for statuses 2, 10 and 20.
        tv_confirm.setOnClickListener(this);

        layout_re3 = findViewById(R.id.layout_re3);
        layout_confirm = findViewById(R.id.layout_confirm);

        layout_repayment = findViewById(R.id.layout_repayment);
        // Replaced by a listener that opens the repayment screen whenever a reply shows
        // arrearsAmount above 0.
        layout_repayment.setOnClickListener(this);
        layout_bottom = findViewById(R.id.layout_bottom);

        mSwipeRecyclerViewRepayment = findViewById(R.id.mSwipeRecyclerViewRepayment);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        layout_RepaymentRecord = findViewById(R.id.layout_RepaymentRecord);
        // The header and footer give the pull-down and pull-up gestures that fire the two
        // listeners below.
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Reload from page 1: the old rows are cleared first so the new reply replaces them
        // instead of being appended.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list_repaymentRecord.clear();
                mCheckOutOrderMsgRepaymentRecordAdapter.notifyDataSetChanged();
                // Reset before the request so the record handler treats the reply as page 1, which
                // controls the placeholder row and whether the list is hidden.
                pageNumRecord = 1;
                Home_Servise.CheckOutDebtRepaymentRecord(CheckOutOrderMsg.this, orderId, "", pageNumRecord, 10);
                // Ends the refresh animation after 1000 ms whatever happens to the request, which
                // is answered separately over EventBus.
                refreshlayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the reply arrives. If the reply's code is not
                // 1, onCheckOutDebtRepaymentRecord lowers it again, so the next load-more asks for
                // the same page.
                pageNumRecord = pageNumRecord + 1;
                Home_Servise.CheckOutDebtRepaymentRecord(CheckOutOrderMsg.this, orderId, "", pageNumRecord, 10);
                // Like refresh, this ends the load-more animation after a fixed 1000 ms, not when
                // the data arrives.
                refreshlayout.finishLoadMore(1000);
            }
        });

        // The repayment list starts empty. Rows only arrive after a status-20 detail reply or a
        // refresh.
        mSwipeRecyclerViewRepayment.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerViewRepayment.setAdapter(mCheckOutOrderMsgRepaymentRecordAdapter);
        // The adapter holds the same list object that the detail handler clears and rebuilds.
        mSwipeRecyclerView.setAdapter(mCheckOutOrderMsgGoodsSortAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // position indexes list, the sections. The goods index is checked against that section's
        // own goods list, so both indexes must come from the adapter's current data.
        mCheckOutOrderMsgGoodsSortAdapter.setOnItemMealClickListener(new CheckOutOrderMsgGoodsSortAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int position, int goodsPosition) {
                // Only goods with type above 0 open the meal dialog, keyed by goods_id.
                // goodsPosition indexes inside the section at position.
                if (list.get(position).getOrderGoodsInfoDataBaseList().get(goodsPosition).getType() > 0) {

                    // Only the goods_id is passed. The dialog is expected to load the meal
                    // contents itself.
                    ShowMealGoodsDialog dialog = new ShowMealGoodsDialog(CheckOutOrderMsg.this, R.style.CommonDialog);
                    dialog.setMealId(list.get(position).getOrderGoodsInfoDataBaseList().get(goodsPosition).getGoods_id());
                    dialog.show();
                }
            }
        });

    }


    /**
     * Neither branch does anything. Clicks that reach this method come only from the listeners set
     * in initView before a detail reply replaces them.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
        } else if (v.getId() == R.id.layout_RepaymentRecord) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped this subscriber is unregistered, so replies posted in that time never
        // reach the handlers. onRestart makes up for this by requesting again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when the user returns to the screen after onStop, for example after the payment, pickup
     * or repayment screens opened from here. It rebuilds everything from a fresh detail request.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Must come before the request on 281, so the reply is delivered to this subscriber.
        EventBus.getDefault().register(this);
        // The goods list must be emptied here, because the detail handler appends to
        // list_goodsInfo without clearing it. Without this, every goods item would appear twice
        // after a return.
        list.clear();
        list_goodsInfo.clear();
        list_repaymentRecord.clear();
        // Page 1 again, so the status-20 branch of the detail reply asks for the first page of
        // records.
        pageNumRecord = 1;
        mCheckOutOrderMsgRepaymentRecordAdapter.notifyDataSetChanged();
        mCheckOutOrderMsgGoodsSortAdapter.notifyDataSetChanged();
        Home_Servise.ChekOut_Order_Details(this, orderId);
    }

    /**
     * Runs on the main thread for every JSONObject event and ignores any whose code_name is
     * something else. Code 1 parses the order, 0 shows the server "msg", 404 shows a not-connected
     * toast, and any other code goes to User_Servise.UserCodeMsgToPage. Every org.json getter
     * throws JSONException for a missing key, which ends the handler at that point and leaves the
     * views partly updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChekOut_Order_Details(JSONObject object) {
        try {
            if (object.getString("code_name").equals("ChekOut_Order_Details")) {
                int code = object.getInt("code");
                if (code == 1) {
                    // Only the sections are cleared here. list_goodsInfo must already be empty
                    // before this handler runs, and onRestart and the shipping-update handler make
                    // sure of that.
                    list.clear();
                    mCheckOutOrderMsgGoodsSortAdapter.notifyDataSetChanged();


                    // group_info is read up front because it is used twice: for the group rows in
                    // the pay breakdown and for the group balances of the sections.
                    JSONObject data = object.getJSONObject("data");
                    JSONArray group_info = data.getJSONArray("group_info");

                    // These are stored before the status branches because the debt checks, the
                    // repayment listeners and the record handler all read them from the fields.
                    customerId = data.getInt("customer_id");
                    arrearsAmount = data.getLong("arrears_amount");
                    order_no = data.getString("order_no");

                    // An empty "info" hides the whole note row instead of showing a blank line.
                    if (TextUtils.isEmpty(data.getString("info"))) {
                        layout_re3.setVisibility(View.GONE);
                    } else {
                        layout_re3.setVisibility(View.VISIBLE);
                        tv_info.setText(data.getString("info"));
                    }

                    // status picks the panel: 1 cancelled, 2 pending pickup, 10 unpaid, 20 paid.
                    // Status 20 is split again by freight_status. Any other value shows no panel
                    // and leaves the bottom bar as it was. Panels are made visible here, and the
                    // awaiting-delivery panel is hidden again once the order has shipped.
                    int status = data.getInt("status");
                    // A cancelled order gets no action: the bottom bar is hidden, and the created
                    // and updated times are shown as the order time and the cancel time.
                    if (status == 1) {
                        tv_deliveryStatus.setText("已取消");
                        tv_needOperating.setText("该订单已取消");

                        Picasso.with(this).load(R.drawable.dingdanmsg_cancellogotop).fit().into(img_statusTopLogo);
                        layout_cancel.setVisibility(View.VISIBLE);
                        tv_cancelOrderNo.setText(data.getString("order_no"));
                        // customer_id 0 shows the walk-in label. Any other id shows
                        // "name(level_name)" from customer_info.
                        if (data.getInt("customer_id") == 0) {
                            tv_cancelCustomerName.setText("散客");
                        } else {
                            tv_cancelCustomerName.setText(data.getJSONObject("customer_info").getString("name") +
                                    "(" + data.getJSONObject("customer_info").getString("level_name") + ")");
                        }
                        // customer_info is read without checking customer_id, so the reply must
                        // include customer_info even for walk-in orders. Otherwise this throws and
                        // the rest of the reply is never shown.
                        tv_cancelCustomerMobile.setText(data.getJSONObject("customer_info").getString("mobile"));
                        tv_cancelStatus.setText("已取消");
                        tv_cancelRealName.setText(data.getString("realname"));
                        // created_at is read as a long and passed to DataUtils.timedatethree as
                        // its decimal string. The same conversion is used for every timestamp on
                        // this screen.
                        tv_cancelCreatAt.setText(DataUtils.timedatethree(String.valueOf(data.getLong("created_at"))));
                        tv_cancelCancelAt.setText(DataUtils.timedatethree(String.valueOf(data.getLong("updated_at"))));
                        layout_bottom.setVisibility(View.GONE);
                    } else if (status == 2) {
                        tv_deliveryStatus.setText("挂单中");
                        tv_needOperating.setText("该订单需要在订单创建24小时内取单，超时将自动关闭");

                        Picasso.with(this).load(R.drawable.dingdanmsg_guadanlogotop).fit().into(img_statusTopLogo);
                        layout_guaDan.setVisibility(View.VISIBLE);
                        tv_guaDanOrderNo.setText(data.getString("order_no"));
                        if (data.getInt("customer_id") == 0) {
                            tv_guaDanCustomerName.setText("散客");
                        } else {
                            tv_guaDanCustomerName.setText(data.getJSONObject("customer_info").getString("name") +
                                    "(" + data.getJSONObject("customer_info").getString("level_name") + ")");
                        }
                        tv_guaDanCustomerMobile.setText(data.getJSONObject("customer_info").getString("mobile"));
                        tv_guaDanStatus.setText("挂单中");
                        tv_guaDanRealName.setText(data.getString("realname"));
                        tv_guaDanCreatAt.setText(DataUtils.timedatethree(String.valueOf(data.getLong("created_at"))));
                        // Pending pickup: the button takes the order to the cashier route with
                        // WhereCome "qudan" and the same orderId.
                        layout_bottom.setVisibility(View.VISIBLE);
                        tv_confirm.setText("取单");
                        // setOnClickListener replaces any earlier listener, so only the action for
                        // the latest status stays active.
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/shouye/shouyin/main")
                                        .withInt("orderId", orderId).withString("WhereCome", "qudan").navigation();
                            }
                        });
                    } else if (status == 10) {
                        // Unpaid: the button opens the checkout route for this orderId. When the
                        // user comes back, onRestart loads the order again.
                        tv_deliveryStatus.setText("未付款");
                        tv_needOperating.setText("等待用户付款");
                        Picasso.with(this).load(R.drawable.dingdanmsg_unpaylogotop).fit().into(img_statusTopLogo);
                        layout_unPay.setVisibility(View.VISIBLE);
                        tv_unPayOrderNo.setText(data.getString("order_no"));
                        if (data.getInt("customer_id") == 0) {
                            tv_unPayCustomerName.setText("散客");
                        } else {
                            tv_unPayCustomerName.setText(data.getJSONObject("customer_info").getString("name") +
                                    "(" + data.getJSONObject("customer_info").getString("level_name") + ")");
                        }
                        tv_unPayCustomerMobile.setText(data.getJSONObject("customer_info").getString("mobile"));
                        tv_unPayStatus.setText("未付款");
                        tv_unPayRealName.setText(data.getString("realname"));
                        tv_unPayCreatAt.setText(DataUtils.timedatethree(String.valueOf(data.getLong("created_at"))));
                        // The bottom bar is shown again here because a cancelled reply may have
                        // hidden it earlier.
                        layout_bottom.setVisibility(View.VISIBLE);
                        tv_confirm.setText("立即支付");
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance()
                                        .build("/shouye/shouyin/jiesuan/ziti_main")
                                        .withInt("orderId", orderId)
                                        .navigation();

                            }
                        });
                    } else if (status == 20) {

                        //查询还款记录
                        Home_Servise.CheckOutDebtRepaymentRecord(CheckOutOrderMsg.this
                                , orderId, "", pageNumRecord, 10);

                        // The repayment records are requested just above with the current
                        // pageNumRecord, which is 1 after onCreate, onRestart or a shipping
                        // update. The reply is handled on the main thread after this handler
                        // returns, so arrearsAmount is already set when the record handler reads
                        // it. freight_status 0 shows the awaiting-delivery panel and 1 shows the
                        // finished panel. Any other value shows neither.
                        if (data.getInt("freight_status") == 0) {
                            Picasso.with(this).load(R.drawable.dingdanmsg_unshiplogotop).fit().into(img_statusTopLogo);
                            //待发货
                            layout_unDeliver.setVisibility(View.VISIBLE);
                            // Address and contact are filled in for every mode, but layout_re1_2
                            // decides whether the row is visible: hidden for mode 0, shown for
                            // mode 1.
                            tv_unDeliverOrderNo.setText(data.getString("order_no"));
                            tv_address.setText(data.getString("address"));
                            tv_contactInformation.setText(data.getString("name") + data.getString("phone"));
                            if (data.getInt("customer_id") == 0) {
                                tv_unDeliverCustomerName.setText("散客");
                            } else {
                                tv_unDeliverCustomerName.setText(data.getJSONObject("customer_info").getString("name") +
                                        "(" + data.getJSONObject("customer_info").getString("level_name") + ")");
                            }
                            tv_unDeliverCustomerMobile.setText(data.getJSONObject("customer_info").getString("mobile"));
                            tv_unDeliverRealName.setText(data.getString("realname"));
                            tv_unDeliverCreatAt.setText(DataUtils.timedatethree(String.valueOf(data.getLong("created_at"))));
                            // mode 0 is self-pickup. With debt it shows the debt state and the
                            // repayment entry. Without debt it counts as completed. In both cases
                            // the button prints a receipt.
                            if (data.getInt("mode") == 0) {
                                layout_re1_2.setVisibility(View.GONE);
                                tv_unDeliverOrderMode.setText("自提");

                                // Any arrearsAmount above 0 means debt. The header shows the
                                // total, formatted by Count_Servise from the stored long.
                                if (arrearsAmount > 0) {
                                    layout_bottom.setVisibility(View.VISIBLE);
                                    tv_unDeliverStatus.setText("欠款");
                                    tv_deliveryStatus.setText("欠款");
                                    tv_needOperating.setText("总欠款：￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(arrearsAmount));

                                    layout_repayment.setVisibility(View.VISIBLE);
                                    // The listener reads orderId, customerId, arrearsAmount and
                                    // order_no when tapped, and always passes status 1 to the
                                    // repayment route.
                                    layout_repayment.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            ARouter.getInstance().build("/shouye/debt/repayment/main")
                                                    .withInt("status", 1)
                                                    .withInt("order_id", orderId)
                                                    .withInt("customerId", customerId)
                                                    .withLong("arrearsAmount", arrearsAmount)
                                                    .withString("order_no", order_no)
                                                    .navigation();
                                        }
                                    });
                                } else {
                                    tv_unDeliverStatus.setText("已完成");
                                    tv_deliveryStatus.setText("已完成");
                                    tv_needOperating.setText("订单已完成");
                                    // Without debt the repayment entry is hidden, because a
                                    // listener set for an earlier debt reply would otherwise still
                                    // be tappable.
                                    layout_repayment.setVisibility(View.GONE);
                                }

                                tv_confirm.setText("打印小票");


                                // The print request sends the order_no of this reply. Its result
                                // arrives in onCheckOutRecordPrint.
                                final JSONObject finalData = data;
                                tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            Home_Servise.CheckOutRecordPrint(CheckOutOrderMsg.this
                                                    , finalData.getString("order_no"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else if (data.getInt("mode") == 1) {
                                // mode 1 is express delivery. The mode text adds freight_fee,
                                // converted by Count_Servise. The bottom bar is always shown here
                                // because shipping is still pending.
                                layout_re1_2.setVisibility(View.VISIBLE);
                                tv_unDeliverOrderMode.setText("快递(¥" + Count_Servise.LongToDoubleDivisionHundred(data.getLong("freight_fee")) + ")");
                                layout_bottom.setVisibility(View.VISIBLE);

                                if (arrearsAmount > 0) {
                                    tv_unDeliverStatus.setText("欠款");
                                    tv_deliveryStatus.setText("欠款");
                                    tv_needOperating.setText("总欠款：￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(arrearsAmount));
                                    layout_repayment.setVisibility(View.VISIBLE);
                                    layout_repayment.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ARouter.getInstance().build("/shouye/debt/repayment/main")
                                                    .withInt("status", 1)
                                                    .withInt("order_id", orderId)
                                                    .withInt("customerId", customerId)
                                                    .withLong("arrearsAmount", arrearsAmount)
                                                    .withString("order_no", order_no)
                                                    .navigation();
                                        }
                                    });
                                } else {

                                    tv_unDeliverStatus.setText("待发货");
                                    tv_deliveryStatus.setText("待发货");
                                    tv_needOperating.setText("点击发货填写物流信息");
                                    layout_repayment.setVisibility(View.GONE);
                                }

                                tv_confirm.setText("发货");

                                // Shipping opens a dialog for the carrier name and tracking
                                // number. Confirming sends them with orderId, and the reply goes
                                // to onCheckOut_Order_Logistics_Information_Update.
                                tv_confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ShippingMsgDialog dialog = new ShippingMsgDialog(CheckOutOrderMsg.this);
                                        dialog.setTitle("发货信息");
                                        dialog.setMessage("请输入快递信息");
                                        dialog.setCancel("取消", new ShippingMsgDialog.IOnCancelListener() {
                                            @Override
                                            public void onCancel(ShippingMsgDialog dialog) {
                                                // Cancel only closes the dialog. Nothing is sent.
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setConfirm("确定", new ShippingMsgDialog.IOnConfirmListener() {
                                            @Override
                                            public void onConfirm(ShippingMsgDialog dialog) {
                                                // The dialog's current name and number fields are
                                                // sent as entered. No check is done on them here.
                                                Home_Servise.CheckOut_Order_Logistics_Information_Update(
                                                        CheckOutOrderMsg.this, orderId, dialog.getShippingName(), dialog.getShippingNum());
                                            }
                                        });
                                        dialog.show();
                                    }
                                });

                            }

                            // Puts the repayment record list below the awaiting-delivery panel by
                            // adding a BELOW rule to its existing layout params.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_RepaymentRecord.getLayoutParams();
                            params.addRule(RelativeLayout.BELOW, R.id.layout_unDeliver);
                        } else if (data.getInt("freight_status") == 1) {
                            //已完成
                            layout_unDeliver.setVisibility(View.GONE);
                            // The finished panel is shown for a shipped order. layout_unDeliver
                            // was hidden just above in case an earlier reply had shown it.
                            Picasso.with(this).load(R.drawable.dingdanmsg_finishedlogotop).fit().into(img_statusTopLogo);
                            layout_finished.setVisibility(View.VISIBLE);
                            tv_finishedOrderNo.setText(data.getString("order_no"));
                            if (data.getInt("customer_id") == 0) {
                                tv_finishedCustomerName.setText("散客");
                            } else {
                                tv_finishedCustomerName.setText(data.getJSONObject("customer_info").getString("name") +
                                        "(" + data.getJSONObject("customer_info").getString("level_name") + ")");
                            }
                            tv_finishedCustomerMobile.setText(data.getJSONObject("customer_info").getString("mobile"));
                            tv_finishedRealName.setText(data.getString("realname"));
                            tv_finishedCreatAt.setText(DataUtils.timedatethree(String.valueOf(data.getLong("created_at"))));
                            // For mode 1 the address row is shown and filled here as well. For
                            // mode 0 the row is left as it was.
                            if (data.getInt("mode") == 0) {
                                tv_finishedOrderMode.setText("自提");
                            } else if (data.getInt("mode") == 1) {
                                tv_finishedOrderMode.setText("快递(¥" + Count_Servise.LongToDoubleDivisionHundred(data.getLong("freight_fee")) + ")");
                                layout_re1_2.setVisibility(View.VISIBLE);
                                tv_address.setText(data.getString("address"));
                                tv_contactInformation.setText(data.getString("name") + data.getString("phone"));
                            }

                            // The deliverer line shows the same "realname" as the creator line.
                            // There is no separate field for it in the reply.
                            tv_finishedDeliverRealName.setText(data.getString("realname"));
                            tv_finishedFreightName.setText(data.getString("freight_name"));
                            tv_finishedFreightNo.setText(data.getString("freight_no"));
                            layout_bottom.setVisibility(View.VISIBLE);
                            tv_confirm.setText("打印小票");

                            // Same receipt-print action as for a self-pickup order, using this
                            // reply's order_no.
                            final JSONObject finalData = data;
                            tv_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Home_Servise.CheckOutRecordPrint(CheckOutOrderMsg.this
                                                , finalData.getString("order_no"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            // Debt state for a shipped order, with the same repayment navigation
                            // as the unshipped paths.
                            if (arrearsAmount > 0) {
                                tv_deliveryStatus.setText("欠款");
                                tv_finishedStatus.setText("欠款");
                                tv_needOperating.setText("总欠款：￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(arrearsAmount));

                                layout_repayment.setVisibility(View.VISIBLE);
                                layout_repayment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ARouter.getInstance().build("/shouye/debt/repayment/main")
                                                .withInt("status", 1)
                                                .withInt("order_id", orderId)
                                                .withInt("customerId", customerId)
                                                .withLong("arrearsAmount", arrearsAmount)
                                                .withString("order_no", order_no)
                                                .navigation();
                                    }
                                });
                            } else {
                                tv_deliveryStatus.setText("已完成");
                                tv_finishedStatus.setText("已完成");
                                tv_needOperating.setText("订单已完成");
                                layout_repayment.setVisibility(View.GONE);
                            }


                            // For a finished order the record list is placed below layout_finished
                            // instead of layout_unDeliver.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_RepaymentRecord.getLayoutParams();
                            params.addRule(RelativeLayout.BELOW, R.id.layout_finished);
                        }
                    }


                    // A new list is built for each reply: the normal and gift balances always come
                    // first, then one row for the type's payment method, then one row per
                    // group_info entry with its group_amount. For example, type 3 with two groups
                    // gives five rows, the third titled "支付宝".
                    ArrayList<CheckOutOrderPayTypeDataBase> list_payType = new ArrayList<>();

                    //支付金额
                    CheckOutOrderPayTypeDataBase jieSuanPayListCom = new CheckOutOrderPayTypeDataBase();
                    jieSuanPayListCom.setTitle("普通余额");
                    jieSuanPayListCom.setPrice(data.getLong("balance"));
                    list_payType.add(jieSuanPayListCom);

                    CheckOutOrderPayTypeDataBase jieSuanPayListGift = new CheckOutOrderPayTypeDataBase();
                    jieSuanPayListGift.setTitle("赠送余额");
                    jieSuanPayListGift.setPrice(data.getLong("handsel_balance"));
                    list_payType.add(jieSuanPayListGift);

                    CheckOutOrderPayTypeDataBase jieSuanPayListOther = new CheckOutOrderPayTypeDataBase();
                    // Types are checked in pairs (2/5, 3/6, 4/7, 8/9). Each pair gives the same
                    // title and uses "other_amount". A type outside 2 to 9 adds no third row.
                    if (data.getInt("type") == 2 || data.getInt("type") == 5) {
                        //其他金额
                        jieSuanPayListOther.setTitle("现金");
                        jieSuanPayListOther.setPrice(data.getLong("other_amount"));
                        list_payType.add(jieSuanPayListOther);
                    } else if (data.getInt("type") == 3 || data.getInt("type") == 6) {
                        jieSuanPayListOther.setTitle("支付宝");
                        jieSuanPayListOther.setPrice(data.getLong("other_amount"));
                        list_payType.add(jieSuanPayListOther);
                    } else if (data.getInt("type") == 4 || data.getInt("type") == 7) {
                        jieSuanPayListOther.setTitle("微信");
                        jieSuanPayListOther.setPrice(data.getLong("other_amount"));
                        list_payType.add(jieSuanPayListOther);
                    } else if (data.getInt("type") == 8 || data.getInt("type") == 9) {
                        jieSuanPayListOther.setTitle("欠款");
                        jieSuanPayListOther.setPrice(data.getLong("other_amount"));
                        list_payType.add(jieSuanPayListOther);

                    }

                    // group_info rows use "name" and "group_amount". The balance kept for the
                    // goods sections comes later, from "balance".
                    for (int i = 0; i < group_info.length(); i++) {
                        CheckOutOrderPayTypeDataBase jieSuanPayListGroups = new CheckOutOrderPayTypeDataBase();

                        jieSuanPayListGroups.setTitle(group_info.getJSONObject(i).getString("name"));
                        jieSuanPayListGroups.setPrice(group_info.getJSONObject(i).getLong("group_amount"));
                        list_payType.add(jieSuanPayListGroups);
                    }


                    // The dialog gets the captured reply's "type" and this reply's list_payType. A
                    // later reply sets a new listener, so the dialog never shows a stale list.
                    tv_finishedOrderPayType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                CheckOutOrderPayTypeDialog dialog = new CheckOutOrderPayTypeDialog(CheckOutOrderMsg.this, R.style.CommonDialog);
                                dialog.setType(data.getInt("type"));
                                dialog.setList(list_payType);
                                dialog.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Same dialog as the finished panel's pay-type view, so either status-20 panel
                    // can open the breakdown.
                    tv_unDeliverOrderPayType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                CheckOutOrderPayTypeDialog dialog = new CheckOutOrderPayTypeDialog(CheckOutOrderMsg.this, R.style.CommonDialog);
                                dialog.setType(data.getInt("type"));
                                dialog.setList(list_payType);
                                dialog.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    // Every key is read with a throwing getter, so one goods entry without a field
                    // stops the whole goods list. num and stock are doubles, and the money fields
                    // are longs.
                    JSONArray goodsArr = data.getJSONArray("goods_info");
                    for (int i = 0; i < goodsArr.length(); i++) {

                        OrderGoodsInfoDataBase gods = new OrderGoodsInfoDataBase();
                        JSONObject GoodsObject = goodsArr.getJSONObject(i);
                        gods.setDiscount(GoodsObject.getString("discount"));
                        gods.setDiscount_total_amount(GoodsObject.getLong("discount_total_amount"));
                        gods.setDiscount_type(GoodsObject.getInt("discount_type"));
                        gods.setGroup_id(GoodsObject.getInt("group_id"));
                        gods.setGroup_name(GoodsObject.getString("group_name"));
                        gods.setGoods_id(GoodsObject.getInt("goods_id"));
                        gods.setImage(GoodsObject.getString("image"));
                        gods.setNum(GoodsObject.getDouble("num"));
                        gods.setPrice(GoodsObject.getLong("price"));
                        gods.setPrice_group(GoodsObject.getLong("price_group"));
                        gods.setPrice_meal(GoodsObject.getLong("price_meal"));
                        gods.setPrice_origin(GoodsObject.getLong("price_origin"));
                        gods.setPrice_vip(GoodsObject.getLong("price_vip"));
                        gods.setReal_total_amount(GoodsObject.getLong("real_total_amount"));
                        gods.setStock(GoodsObject.getDouble("stock"));
                        gods.setTitle(GoodsObject.getString("title"));
                        gods.setTotal_amount(GoodsObject.getLong("total_amount"));
                        gods.setType(GoodsObject.getInt("type"));
                        gods.setUnit(GoodsObject.getString("unit"));

                        //阶梯价格
                        JSONArray sale_related = goodsArr.getJSONObject(i).getJSONArray("sale_related");
                        // sale_related gives each goods item its tiered prices as (condition,
                        // discount) pairs, kept in the order the server sends them.
                        List<OrderGoodsInfoDataBase.SaleRelatedBean> saleBean = new ArrayList<>();
                        for (int j = 0; j < sale_related.length(); j++) {
                            OrderGoodsInfoDataBase.SaleRelatedBean saleBean2 = new OrderGoodsInfoDataBase.SaleRelatedBean();
                            JSONObject saleObject = sale_related.getJSONObject(j);
                            saleBean2.setCondition(saleObject.getLong("condition"));
                            saleBean2.setDiscount(saleObject.getLong("discount"));
                            saleBean.add(saleBean2);
                        }

                        gods.setSale_related(saleBean);


                        // Goods are appended in reply order. That order sets the order of goods
                        // inside each section and the first-seen order of the groups.
                        list_goodsInfo.add(gods);
                    }



                    //数据调整
                    groupInfoList.clear();
                    // groupInfoList was cleared just above, so it only ever holds this reply's
                    // groups.
                    for (int i = 0; i < group_info.length(); i++) {
                        OrderGoodsInfoSortDataBase.group_info group_info2 = new OrderGoodsInfoSortDataBase.group_info();
                        JSONObject group_info2_Object = group_info.getJSONObject(i);
                        group_info2.setId(group_info2_Object.getInt("id"));
                        group_info2.setName(group_info2_Object.getString("name"));
                        group_info2.setGroup_id(group_info2_Object.getInt("group_id"));
                        group_info2.setBalance(group_info2_Object.getLong("balance"));
                        group_info2.setGroup_amount(group_info2_Object.getLong("group_amount"));
                        groupInfoList.add(group_info2);
                    }


                    // Collects the group id of every goods item outside the ungrouped set (id 0),
                    // duplicates included. For example, goods with ids 7, 3, 0, 7 give [7, 3, 7].
                    ArrayList<Integer> group_id = new ArrayList<>();
                    for (int i = 0; i < list_goodsInfo.size(); i++) {
                        if (list_goodsInfo.get(i).getGroup_id() != 0) {
                            group_id.add(list_goodsInfo.get(i).getGroup_id());
                        }
                    }

                    // With no grouped goods, no group sections are built and only the ungrouped
                    // section below can be added.
                    if (group_id.size() > 0) {
                        HashSet<Integer> groupIdSet = new HashSet<>(group_id.size());
                        List<Integer> groupIdList2 = new ArrayList<>(group_id.size());
                        for (Integer gid : group_id) {
                            // HashSet.add returns false for an id already seen, so only the first
                            // occurrence is kept. [7, 3, 7] becomes [7, 3], and the order of first
                            // appearance is kept.
                            if (groupIdSet.add(gid)) {
                                groupIdList2.add(gid);
                            }
                        }
                        group_id.clear();
                        group_id.addAll(groupIdList2);

                        // Builds one section per distinct group id. Its name and groupId come from
                        // the matching goods, and since they all share the id, the name of the
                        // last match is what stays.
                        List<OrderGoodsInfoSortDataBase> list2 = new ArrayList<>();
                        for (int i = 0; i < group_id.size(); i++) {
                            OrderGoodsInfoSortDataBase orderGoodsInfoSortDataBase2 = new OrderGoodsInfoSortDataBase();

                            List<OrderGoodsInfoDataBase> List222 = new ArrayList<>();
                            for (int j = 0; j < list_goodsInfo.size(); j++) {
                                // Goods inside a section keep their order from list_goodsInfo.
                                if (list_goodsInfo.get(j).getGroup_id() == group_id.get(i)) {
                                    List222.add(list_goodsInfo.get(j));
                                    orderGoodsInfoSortDataBase2.setName(list_goodsInfo.get(j).getGroup_name());
                                    orderGoodsInfoSortDataBase2.setGroupId(list_goodsInfo.get(j).getGroup_id());
                                    orderGoodsInfoSortDataBase2.setIsGroupList(1);
                                }
                            }


                            //grop余额
                            boolean groupMatched = false;
                            // The matched flag stops a later non-matching entry from resetting a
                            // balance already found. With info ids [5, 9]: group 9 misses at j=0,
                            // matches at j=1 and gets balance and pay flag 1. Group 4 misses at
                            // both, and because j=1 is the last entry it gets 0 and 0. When
                            // groupInfoList is empty the loop never runs and neither setter is
                            // called.
                            for (int j = 0; j < groupInfoList.size(); j++) {
                                if (groupInfoList.get(j).getGroup_id() == group_id.get(i)) {
                                    orderGoodsInfoSortDataBase2.setGroupBalance(groupInfoList.get(j).getBalance());
                                    orderGoodsInfoSortDataBase2.setGroupBalancePay(1);
                                    groupMatched = true;
                                } else {
                                    // no matching group info at all: no group balance
                                    if (j == (groupInfoList.size() - 1) && !groupMatched) {
                                        // Only runs at the last entry and only if no entry
                                        // matched, so a group with no info entry gets balance 0
                                        // and pay flag 0.
                                        orderGoodsInfoSortDataBase2.setGroupBalance(0);
                                        orderGoodsInfoSortDataBase2.setGroupBalancePay(0);
                                    }
                                }
                            }


                            orderGoodsInfoSortDataBase2.setOrderGoodsInfoDataBaseList(List222);
                            list2.add(orderGoodsInfoSortDataBase2);
                        }


                        // Group sections go in before the ungrouped section, so the ungrouped
                        // section always comes last.
                        if (list2.size() != 0) {
                            list.addAll(list2);
                        }
                    }



                    //订单没有分组
                    //普通商品
                    List<OrderGoodsInfoSortDataBase> list2_com = new ArrayList<>();
                    // One shared section collects every goods item with group id 0. The setters
                    // inside the loop run once per item but always set the same values.
                    OrderGoodsInfoSortDataBase orderGoodsInfoSortDataBase3 = new OrderGoodsInfoSortDataBase();
                    List<OrderGoodsInfoDataBase> List222_com = new ArrayList<>();
                    for (int j = 0; j < list_goodsInfo.size(); j++) {
                        if (list_goodsInfo.get(j).getGroup_id() == 0) {
                            orderGoodsInfoSortDataBase3.setName("普通商品");
                            List222_com.add(list_goodsInfo.get(j));
                            orderGoodsInfoSortDataBase3.setIsGroupList(0);
                            orderGoodsInfoSortDataBase3.setGroupBalance(0);


                            orderGoodsInfoSortDataBase3.setGroupId(0);
                            orderGoodsInfoSortDataBase3.setGroupBalancePay(0);

                        }
                    }

                    orderGoodsInfoSortDataBase3.setOrderGoodsInfoDataBaseList(List222_com);
                    list2_com.add(orderGoodsInfoSortDataBase3);
                    // The ungrouped section is added only if at least one goods item has group id
                    // 0, so an order with only grouped goods shows no empty section.
                    if (orderGoodsInfoSortDataBase3.getOrderGoodsInfoDataBaseList().size() > 0) {

                        list.addAll(list2_com);
                    }


                    // A single refresh after both kinds of sections are in list. The earlier
                    // notify on 291 showed the cleared list in the meantime.
                    mCheckOutOrderMsgGoodsSortAdapter.notifyDataSetChanged();


                } else if (code == 0) {
                    // On code 0 the server's "msg" is shown and all views keep the values from the
                    // previous reply.
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 1, 0 and 404 go to the shared handler with this activity as
                    // both arguments.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the result of the receipt print request started from the print buttons, using the
     * same code handling as the detail handler. Code 1 only shows a printing notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOutRecordPrint(JSONObject object) {
        try {
            if (object.getString("code_name").equals("CheckOutRecordPrint")) {
                int code = object.getInt("code");
                if (code == 1) {
                    ShowToast("单据打印中，请稍等···");
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * Handles the result of the shipping dialog. On success it clears all three lists, resets
     * paging and requests the details again, so the panel is redrawn from the server's new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOut_Order_Logistics_Information_Update(JSONObject object) {
        try {
            if (object.getString("code_name").equals("CheckOut_Order_Logistics_Information_Update")) {
                int code = object.getInt("code");
                if (code == 1) {
                    Toast.makeText(this, "更新物流信息成功", Toast.LENGTH_SHORT).show();
                    // list_goodsInfo must be cleared before asking for the details again, because
                    // the detail handler appends to it.
                    list_goodsInfo.clear();
                    list.clear();
                    list_repaymentRecord.clear();
                    pageNumRecord = 1;
                    mCheckOutOrderMsgRepaymentRecordAdapter.notifyDataSetChanged();
                    mCheckOutOrderMsgGoodsSortAdapter.notifyDataSetChanged();
                    // The dialog's onConfirm does not close it. This reload is the only visible
                    // result of a successful update.
                    Home_Servise.ChekOut_Order_Details(this, orderId);
                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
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


    //记录页数
    private int pageNumRecord = 1;

    /**
     * Adds a page of repayment records to list_repaymentRecord. It runs for the status-20 detail
     * request, for pull-to-refresh and for load-more, and all three send orderId, an empty string
     * and a page size of 10.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOutDebtRepaymentRecord(JSONObject object) {
        try {
            if (object.getString("code_name").equals("CheckOutDebtRepaymentRecord")) {
                int code = object.getInt("code");
                // Undoes the load-more increment on any code other than 1, including 0 and 404.
                // Example: if page 3 fails, pageNumRecord goes back to 2, so the next load-more
                // asks for page 3 again. Page 1 is never lowered.
                if (code != 1 && pageNumRecord > 1) {
                    pageNumRecord = pageNumRecord - 1;
                }
                if (code == 1) {
                    JSONArray data = object.getJSONArray("data");
                    // Any rows make the record list visible. An empty page only hides it when it
                    // is page 1, so an empty later page keeps what is already shown.
                    if (data.length() > 0) {
                        layout_RepaymentRecord.setVisibility(View.VISIBLE);
                    } else {
                        if (pageNumRecord == 1) {
                            layout_RepaymentRecord.setVisibility(View.GONE);
                        }
                    }

                    // On page 1 with no debt, a placeholder record with every field zero or empty
                    // and isOk 1 is put before the server rows, for the adapter to show.
                    // arrearsAmount here comes from the latest detail reply.
                    if (pageNumRecord == 1 && arrearsAmount == 0) {
                        CheckOutOrderMsgRepaymentRecordDataBase recordDataBase = new CheckOutOrderMsgRepaymentRecordDataBase();
                        recordDataBase.setBalance(0);
                        recordDataBase.setCreated_at(0);
                        recordDataBase.setCustomer_id(0);
                        recordDataBase.setCustomer_name("");
                        recordDataBase.setHandle_fee(0);
                        recordDataBase.setHandsel_balance(0);
                        recordDataBase.setId(0);
                        recordDataBase.setInfo("");
                        recordDataBase.setOrder_no("");
                        recordDataBase.setOther_amount(0);
                        recordDataBase.setStatus(0);
                        recordDataBase.setType(0);
                        recordDataBase.setUid(0);
                        recordDataBase.setUsername("");
                        recordDataBase.setIsOk(1);
                        list_repaymentRecord.add(recordDataBase);
                    }

                    // Server rows are appended after any placeholder. Every key is read with a
                    // throwing getter, so a malformed row ends the page at that point without
                    // calling the notify below.
                    for (int i = 0; i < data.length(); i++) {
                        CheckOutOrderMsgRepaymentRecordDataBase repaymentRecordDataBase = new CheckOutOrderMsgRepaymentRecordDataBase();
                        JSONObject dataObject = data.getJSONObject(i);
                        repaymentRecordDataBase.setBalance(dataObject.getLong("balance"));
                        repaymentRecordDataBase.setCreated_at(dataObject.getLong("created_at"));
                        repaymentRecordDataBase.setCustomer_id(dataObject.getInt("customer_id"));
                        repaymentRecordDataBase.setCustomer_name(dataObject.getString("customer_name"));
                        repaymentRecordDataBase.setHandle_fee(dataObject.getLong("handle_fee"));
                        repaymentRecordDataBase.setHandsel_balance(dataObject.getLong("handsel_balance"));
                        repaymentRecordDataBase.setId(dataObject.getInt("id"));
                        repaymentRecordDataBase.setInfo(dataObject.getString("info"));
                        repaymentRecordDataBase.setOrder_no(dataObject.getString("order_no"));
                        repaymentRecordDataBase.setOther_amount(dataObject.getLong("other_amount"));
                        repaymentRecordDataBase.setStatus(dataObject.getInt("status"));
                        repaymentRecordDataBase.setType(dataObject.getInt("type"));
                        repaymentRecordDataBase.setUid(dataObject.getInt("uid"));
                        repaymentRecordDataBase.setUsername(dataObject.getString("username"));
                        list_repaymentRecord.add(repaymentRecordDataBase);
                    }
                    // One notify after the whole page is added. Rows from earlier pages stay,
                    // because only refresh, onRestart and the shipping update clear the list.
                    mCheckOutOrderMsgRepaymentRecordAdapter.notifyDataSetChanged();

                } else if (code == 0) {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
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
}
