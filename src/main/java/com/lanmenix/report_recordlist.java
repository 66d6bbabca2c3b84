/*
 * Shows paged lists of report records or of one customer's debt records between two chosen days,
 * and opens a detail screen when a row is tapped. Launch extras are injected into the int fields
 * first. TitleSet then uses them to pick the title, the report type and which of the two lists is
 * visible, and it sends the first request. Requests go out through Kehu_Servise or Wode_Servise.
 * Their replies arrive later as JSONObjects on the EventBus, and the two subscriber methods append
 * them to the shared lists. Pull-to-refresh, load-more, the confirm button and onRestart all share
 * pageNum, and each either restarts or advances the same request.
 */
package com.lanmenix;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.lanmenix.ReportAdapter.ConsumptionRecordListAdapter;
import com.lanmenix.ReportAdapter.RechargeRecordListAdapter;
import com.lanmenix.ReportAdapter.database.ConsumptionRecordDataBase;
import com.lanmenix.ReportAdapter.database.RechargeRecordDataBase;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class report_recordlist extends BaseActivity implements View.OnClickListener {
    //status 3 = 客户欠款记录
    @Autowired(name = "status")
    int status;

    /**
     * clickStatus chooses the report view inside status 1 or 2 in TitleSet. In the reply handler
     * it also decides whether rows go to the recharge list (when it is 5) or to the consumption
     * list (any other value).
     */
    @Autowired(name = "clickStatus")
    int clickStatus;

    /**
     * type is the report kind sent to Wode_Servise. TitleSet overwrites the injected value for
     * each clickStatus it knows. Later requests and the debt-banner check read this field, so
     * TitleSet must run before them.
     */
    @Autowired(name = "type")
    int type;

    /**
     * customerId and customerCate are used only by the status 3 debt-record requests.
     */
    @Autowired(name = "customerId")
    int customerId;

    @Autowired(name = "customerCate")
    int customerCate;

    private TextView tv_start_at;
    private TextView tv_end_at;

    private TextView tv_confirm;

    /**
     * The debt banner is shown for type 5 report replies and for every successful customer-debt
     * reply. Other successful report replies hide it.
     */
    private RelativeLayout layout_debt;
    private TextView tv_debtPrice;

    /**
     * pageNum is shared by both lists and by every request path: refresh, confirm and onRestart
     * reset it to 1, and load-more adds 1. size is the page size for report requests only; debt
     * requests pass a literal 10.
     */
    private int pageNum = 1;
    private int size = 10;

    private SwipeRecyclerView mSwipeRecyclerViewConsumptionRecord;
    private SmartRefreshLayout mSmartRefreshLayoutConsumptionRecord;
    private RelativeLayout layout_consumptionRecord;
    /**
     * Both lists are handed to their adapters once, in the constructor. After that they are only
     * cleared and appended to in place, never reassigned.
     */
    private ArrayList<ConsumptionRecordDataBase> listConsumptionRecord = new ArrayList<>();
    private ConsumptionRecordListAdapter mConsumptionRecordListAdapter;

    private SwipeRecyclerView mSwipeRecyclerViewRechargeRecord;
    private SmartRefreshLayout mSmartRefreshLayoutRechargeRecord;
    private RelativeLayout layout_rechargeRecord;
    private ArrayList<RechargeRecordDataBase> listRechargeRecord= new ArrayList<>();

    private RechargeRecordListAdapter mRechargeRecordListAdapter;

    /**
     * start_at and end_at hold the range sent with report requests. Picking a day changes them,
     * but records reload only on confirm, refresh, load-more or onRestart.
     */
    private String start_at = "";
    private String end_at = "";

    /**
     * The adapters are built before onCreate, so both exist when initView binds them and when any
     * handler notifies them.
     */
    public report_recordlist() {
        mConsumptionRecordListAdapter = new ConsumptionRecordListAdapter(this, listConsumptionRecord);
        mRechargeRecordListAdapter = new RechargeRecordListAdapter(this, listRechargeRecord);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_recordlist);
        // Registration comes before TitleSet sends the first request, so that request's reply has
        // a subscriber when it is posted.
        EventBus.getDefault().register(this);

        //自动注入
        ARouter.getInstance().inject(this);

        // The default range must be set before initView, which displays it, and before TitleSet,
        // which sends it.
        start_at = DataUtils.getMonthAgo();
        end_at = DataUtils.getTime();

        // initView must run before TitleSet, because TitleSet changes the visibility of views that
        // are looked up here.
        initView();
        TitleSet();
    }

    private void initView() {
        tv_start_at = findViewById(R.id.tv_start_at);
        tv_start_at.setOnClickListener(this);
        tv_end_at = findViewById(R.id.tv_end_at);
        tv_end_at.setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        layout_debt = findViewById(R.id.layout_debt);
        tv_debtPrice = findViewById(R.id.tv_debtPrice);

        // The end picker and the confirm button check that this label text is non-empty, so it is
        // filled at startup.
        tv_start_at.setText(DataUtils.timedatetwo(start_at));
        tv_end_at.setText(DataUtils.timedatetwo(end_at));


        mSwipeRecyclerViewConsumptionRecord = findViewById(R.id.mSwipeRecyclerViewConsumptionRecord);
        mSmartRefreshLayoutConsumptionRecord = findViewById(R.id.mSmartRefreshLayoutConsumptionRecord);
        layout_consumptionRecord = findViewById(R.id.layout_consumptionRecord);

        mSwipeRecyclerViewRechargeRecord = findViewById(R.id.mSwipeRecyclerViewRechargeRecord);
        mSmartRefreshLayoutRechargeRecord = findViewById(R.id.mSmartRefreshLayoutRechargeRecord);
        layout_rechargeRecord = findViewById(R.id.layout_rechargeRecord);

        // Tapping a consumption row with order_type 1 opens one route with an int orderId.
        // order_type 2 opens another route with the id as a String ReservationId. Any other
        // order_type does nothing.
        mSwipeRecyclerViewConsumptionRecord.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listConsumptionRecord.get(position).getOrder_type() == 1) {
                    ARouter.getInstance().build("/shouye/shouyin/dingdan/msg")
                            .withInt("orderId", listConsumptionRecord.get(position).getOrder_id())
                            .navigation();
                } else if (listConsumptionRecord.get(position).getOrder_type() == 2) {
                    ARouter.getInstance().build("/shouye/chashiyuyue/ordermsg")
                            .withString("ReservationId", String.valueOf(listConsumptionRecord.get(position).getOrder_id()))
                            .navigation();
                }
            }
        });

        mSwipeRecyclerViewRechargeRecord.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A recharge row opens the payment-result route with that row's fields. created_at
                // goes through DataUtils.timedatethree, and WhereCome carries a fixed marker
                // string.
                ARouter.getInstance().build("/shouye/shouyin/pay/success")
                        .withString("payNum", String.valueOf(listRechargeRecord.get(position).getAmount()))
                        .withString("payTime", DataUtils.timedatethree(String.valueOf(listRechargeRecord.get(position).getCreated_at())))
                        .withString("customerName", listRechargeRecord.get(position).getCustomer_name())
                        .withString("customerMobile", listRechargeRecord.get(position).getCustomer_mobile())
                        .withString("rechargeRule", listRechargeRecord.get(position).getRule_str())
                        .withInt("rechargeType", listRechargeRecord.get(position).getType())
                        .withString("order_no", listRechargeRecord.get(position).getOrder_no())
                        .withString("WhereCome", "customer_recharge_record")
                        .navigation();
            }
        });

        mSwipeRecyclerViewConsumptionRecord.setAdapter(mConsumptionRecordListAdapter);
        mSwipeRecyclerViewConsumptionRecord.setLayoutManager(new LinearLayoutManager(this));

        mSwipeRecyclerViewRechargeRecord.setAdapter(mRechargeRecordListAdapter);
        mSwipeRecyclerViewRechargeRecord.setLayoutManager(new LinearLayoutManager(this));

        mSmartRefreshLayoutConsumptionRecord.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayoutConsumptionRecord.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新
        mSmartRefreshLayoutConsumptionRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1 with an emptied list. The adapter is notified at
                // once, so the old rows disappear before the reply arrives.
                pageNum = 1;
                listConsumptionRecord.clear();
                mConsumptionRecordListAdapter.notifyDataSetChanged();

                // status 3 requests the customer's debt records with page size 10 and no date
                // range. Any other status requests the report with the current type and range.
                if (status == 3) {
                    Kehu_Servise.CustomerDebtRecord(getBaseContext(), customerCate, customerId, pageNum, 10);
                } else {
                    Wode_Servise.Report_DataMsg(getBaseContext(), status, type, start_at, end_at, pageNum, size);
                }

                // Closes the header after 1000 ms whether or not the reply has arrived; the reply
                // is handled by the bus subscribers.
                refreshLayout.finishRefresh(1 * 1000);
            }
        });

        mSmartRefreshLayoutConsumptionRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page, for example from 1 to 2 after the first load. The
                // reply is appended after the existing rows.
                pageNum += 1;

                if (status == 3) {
                    Kehu_Servise.CustomerDebtRecord(getBaseContext(), customerCate, customerId, pageNum, 10);
                } else {
                    Wode_Servise.Report_DataMsg(getBaseContext(), status, type, start_at, end_at, pageNum, size);
                }

                refreshLayout.finishLoadMore(1000);
            }
        });

        mSmartRefreshLayoutRechargeRecord.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayoutRechargeRecord.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新
        mSmartRefreshLayoutRechargeRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // This list is made visible only by the clickStatus 5 branches of TitleSet, so its
                // handlers send only the report request.
                pageNum = 1;
                listRechargeRecord.clear();
                mRechargeRecordListAdapter.notifyDataSetChanged();

                Wode_Servise.Report_DataMsg(getBaseContext(), status, type, start_at, end_at, pageNum, size);

                refreshLayout.finishRefresh(1 * 1000);
            }
        });

        mSmartRefreshLayoutRechargeRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This pageNum is the same counter the consumption list's handlers use.
                pageNum += 1;

                Wode_Servise.Report_DataMsg(getBaseContext(), status, type, start_at, end_at, pageNum, size);

                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_at) {
            // Gets today's year, month and day as ints. "MM" is 1-based, so March gives 3, and
            // month - 1 turns that into the 0-based month that Calendar.set expects.
            int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            int month = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
            int day = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));

            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();

            // Limits the picker to the fixed earliest day set here through today.
            startDate.set(2020, 0, 1);
            endDate.set(year, month - 1, day);

            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The label gets getTime's yyyy-MM-dd text, while start_at gets that text
                    // converted by DataUtils.dataTwo for requests.
                    tv_start_at.setText(getTime(date));
                    start_at = DataUtils.dataTwo(getTime(date));
                }
            }).setRangDate(startDate, endDate).build();

            pvTime.show();
        } else if (id == R.id.tv_end_at) {
            // The end picker opens only when the start label has text. The picked day is then
            // compared with that label's text.
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())) {
                ShowToast("请先选择开始时间");
            } else {
                int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                int month = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                int day = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));

                Calendar startDate = Calendar.getInstance();
                startDate.set(2020, 0, 1);

                Calendar endDate = Calendar.getInstance();
                endDate.set(year, month - 1, day);

                TimePickerView pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        try {
                            // dateCompare takes the start label text and the picked day text.
                            // Results 3 and 2 accept the picked end day; any other result keeps
                            // the old end and shows a toast. A ParseException is printed, and the
                            // pick is dropped.
                            if (DataUtils.dateCompare(tv_start_at.getText().toString().trim(), getTime(date)) == 3) {
                                tv_end_at.setText(getTime(date));
                                end_at = DataUtils.dataTwo(getTime(date));
                            } else if (DataUtils.dateCompare(tv_start_at.getText().toString().trim(), getTime(date)) == 2) {
                                tv_end_at.setText(getTime(date));
                                end_at = DataUtils.dataTwo(getTime(date));
                            } else {
                                ShowToast("结束时间必须大于开始时间请重新选择");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }).setRangDate(startDate, endDate).build();

                pvTime1.show();
            }
        } else if (id == R.id.tv_confirm) {
            // Confirm needs both labels to be non-empty. It then empties both lists, resets to
            // page 1 and resends this screen's request.
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())) {
                ShowToast("请选择开始时间");
            } else if (TextUtils.isEmpty(tv_end_at.getText().toString().trim())) {
                ShowToast("请选择结束时间");
            } else {
                listRechargeRecord.clear();
                listConsumptionRecord.clear();

                mConsumptionRecordListAdapter.notifyDataSetChanged();
                mRechargeRecordListAdapter.notifyDataSetChanged();

                pageNum = 1;
                // Sends this screen's request again from page 1. Only the report request carries
                // the current range.
                if (status == 3) {
                    Kehu_Servise.CustomerDebtRecord(getBaseContext(), customerCate, customerId, pageNum, 10);
                } else {
                    Wode_Servise.Report_DataMsg(getBaseContext(), status, type, start_at, end_at, pageNum, size);
                }
            }
        }
    }

    /**
     * Formats a picked Date as yyyy-MM-dd in the default time zone; for example, month 3, day 5
     * ends in -03-05. The date's millis are logged first.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Maps status and clickStatus to a title, a report type and the visible list, then sends page
     * 1. Under status 1 or 2, clickStatus 3, 4 and 5 set type 1, 2 and 3, and 7 sets type 5.
     * clickStatus 6 sets type 4, but only under status 1. For example, status 2 with clickStatus 5
     * gives type 3 and shows the recharge list. An unmatched pair sets no title, sends nothing and
     * leaves type as injected.
     */
    private void TitleSet(){
        switch (status) {
            case 1:
                switch (clickStatus) {
                    case 3:
                        setTitle("收入");
                        type = 1;
                        // The literal passed here equals the type just stored, so this first
                        // request matches later refresh and load-more requests.
                        Wode_Servise.Report_DataMsg(this, status, 1, start_at, end_at, pageNum, size);

                        layout_consumptionRecord.setVisibility(View.VISIBLE);
                        layout_rechargeRecord.setVisibility(View.GONE);
                        break;

                    case 4:
                        setTitle("会员余额销卡");
                        type = 2;
                        Wode_Servise.Report_DataMsg(this, status, 2, start_at, end_at, pageNum, size);

                        layout_consumptionRecord.setVisibility(View.VISIBLE);
                        layout_rechargeRecord.setVisibility(View.GONE);
                        break;

                    case 5:
                        setTitle("充值");
                        type = 3;
                        Wode_Servise.Report_DataMsg(this, status, 3, start_at, end_at, pageNum, size);

                        // clickStatus 5 is the only case that shows the recharge list. This
                        // matches the reply handler, which fills that list only when clickStatus
                        // is 5.
                        layout_consumptionRecord.setVisibility(View.GONE);
                        layout_rechargeRecord.setVisibility(View.VISIBLE);
                        break;

                    case 6:
                        setTitle("房间收益");
                        type = 4;
                        Wode_Servise.Report_DataMsg(this, status, 4, start_at, end_at, pageNum, size);

                        layout_consumptionRecord.setVisibility(View.VISIBLE);
                        layout_rechargeRecord.setVisibility(View.GONE);
                        break;

                    case 7:
                        setTitle("欠款");
                        type = 5;
                        Wode_Servise.Report_DataMsg(this, status, 5, start_at, end_at, pageNum, size);

                        layout_consumptionRecord.setVisibility(View.VISIBLE);
                        layout_rechargeRecord.setVisibility(View.GONE);
                        break;
                }
                break;

            case 2:
                switch (clickStatus) {
                    case 3:
                        setTitle("收入");
                        type = 1;
                        Wode_Servise.Report_DataMsg(this, status, 1, start_at, end_at, pageNum, size);

                        layout_consumptionRecord.setVisibility(View.VISIBLE);
                        layout_rechargeRecord.setVisibility(View.GONE);
                        break;

                    case 4:
                        setTitle("分销余额销卡");
                        type = 2;
                        Wode_Servise.Report_DataMsg(this, status, 2, start_at, end_at, pageNum, size);

                        layout_consumptionRecord.setVisibility(View.VISIBLE);
                        layout_rechargeRecord.setVisibility(View.GONE);
                        break;

                    case 5:
                        setTitle("充值");
                        type = 3;
                        Wode_Servise.Report_DataMsg(this, status, 3, start_at, end_at, pageNum, size);

                        layout_consumptionRecord.setVisibility(View.GONE);
                        layout_rechargeRecord.setVisibility(View.VISIBLE);
                        break;

                    case 7:
                        setTitle("欠款");
                        type = 5;
                        Wode_Servise.Report_DataMsg(this, status, 5, start_at, end_at, pageNum, size);

                        layout_consumptionRecord.setVisibility(View.VISIBLE);
                        layout_rechargeRecord.setVisibility(View.GONE);
                        break;
                }
                break;

            // The debt view changes no type or layout here. onCustomerDebtRecord shows the banner
            // and the consumption list when the reply succeeds.
            case 3:
                setTitle("欠款记录");
                Kehu_Servise.CustomerDebtRecord(this, customerCate, customerId, pageNum, 10);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering replies to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // When the user comes back from another screen, such as a detail opened from a row, both
        // lists are emptied and page 1 is fetched again with the current type and range.
        listRechargeRecord.clear();
        listConsumptionRecord.clear();

        mRechargeRecordListAdapter.notifyDataSetChanged();
        mConsumptionRecordListAdapter.notifyDataSetChanged();

        pageNum = 1;
        if (status == 3) {
            Kehu_Servise.CustomerDebtRecord(this, customerCate, customerId, pageNum, 10);
        } else {
            Wode_Servise.Report_DataMsg(this, status, type, start_at, end_at, pageNum, size);
        }
    }

    /**
     * Every JSONObject posted on the bus reaches both subscribers on the main thread, and each one
     * acts only on its own code_name. A reply without code_name throws JSONException, which is
     * caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReport_DataMsg(JSONObject localActionMsg) {
        try {
            if (localActionMsg.getString("code_name").equals("Report_DataMsg")) {
                int code = localActionMsg.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = localActionMsg.getJSONArray("data");

                    // The debt banner is used only for type 5, and then store_arrears is required.
                    // Its long value is formatted by Count_Servise and prefixed with a currency
                    // sign.
                    if (type == 5) {
                        layout_debt.setVisibility(View.VISIBLE);
                        tv_debtPrice.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(localActionMsg.getLong("store_arrears")));
                    } else {
                        layout_debt.setVisibility(View.GONE);
                    }

                    // Rows go to the recharge list when clickStatus is 5 and to the consumption
                    // list otherwise, which matches the list TitleSet made visible.
                    if (clickStatus == 5) {//充值记录
                        for (int i = 0; i < jsonArray.length(); i++) {
                            RechargeRecordDataBase mRechargeRecordDataBase = new RechargeRecordDataBase();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Only entries whose status is 20 are added; the others are skipped
                            // without error.
                            if (jsonObject.getInt("status") == 20) {
                                mRechargeRecordDataBase.setId(jsonObject.getInt("id"));
                                mRechargeRecordDataBase.setCustomer_id(jsonObject.getInt("customer_id"));
                                mRechargeRecordDataBase.setCustomer_name(jsonObject.getString("customer_name"));
                                mRechargeRecordDataBase.setCustomer_level(jsonObject.getString("customer_level"));
                                mRechargeRecordDataBase.setCustomer_mobile(jsonObject.getString("customer_mobile"));
                                mRechargeRecordDataBase.setOrder_no(jsonObject.getString("order_no"));
                                mRechargeRecordDataBase.setAmount(jsonObject.getLong("amount"));
                                mRechargeRecordDataBase.setHandsel_amount(jsonObject.getLong("handsel_amount"));
                                mRechargeRecordDataBase.setType(jsonObject.getInt("type"));
                                mRechargeRecordDataBase.setCharge_type(jsonObject.getInt("charge_type"));
                                mRechargeRecordDataBase.setStatus(jsonObject.getInt("status"));
                                mRechargeRecordDataBase.setTitle_str(jsonObject.getString("title_str"));
                                mRechargeRecordDataBase.setRule_str(jsonObject.getString("rule_str"));
                                mRechargeRecordDataBase.setCreated_at(jsonObject.getLong("created_at"));

                                listRechargeRecord.add(mRechargeRecordDataBase);
                            }
                        }

                        // Rows are appended after earlier pages. A missing key throws
                        // JSONException out of the loop, and rows parsed before it stay in the
                        // list without this notify.
                        mRechargeRecordListAdapter.notifyDataSetChanged();
                    } else {//消费记录
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ConsumptionRecordDataBase mConsumptionRecordDataBase = new ConsumptionRecordDataBase();

                            mConsumptionRecordDataBase.setId(jsonObject.getInt("id"));
                            mConsumptionRecordDataBase.setOrder_id(jsonObject.getInt("order_id"));
                            mConsumptionRecordDataBase.setOrder_type(jsonObject.getInt("order_type"));
                            mConsumptionRecordDataBase.setType(jsonObject.getInt("type"));
                            mConsumptionRecordDataBase.setUsername(jsonObject.getString("username"));
                            mConsumptionRecordDataBase.setCustomer_name(jsonObject.getString("customer_name"));
                            mConsumptionRecordDataBase.setOrder_no(jsonObject.getString("order_no"));
                            mConsumptionRecordDataBase.setAmount(jsonObject.getLong("amount"));
                            mConsumptionRecordDataBase.setOther_amount(jsonObject.getLong("other_amount"));
                            mConsumptionRecordDataBase.setBalance_amount(jsonObject.getLong("balance_amount"));
                            mConsumptionRecordDataBase.setArrears_amount(jsonObject.getLong("arrears_amount"));
                            mConsumptionRecordDataBase.setHandle_fee(jsonObject.getLong("handle_fee"));
                            mConsumptionRecordDataBase.setStatus(jsonObject.getInt("status"));
                            mConsumptionRecordDataBase.setCreated_at(jsonObject.getInt("created_at"));
                            mConsumptionRecordDataBase.setClick_status(clickStatus);

                            listConsumptionRecord.add(mConsumptionRecordDataBase);
                        }

                        mConsumptionRecordListAdapter.notifyDataSetChanged();
                    }
                } else if (code == 0) {
                    // code 0 shows the server's msg, 404 shows a fixed text, and any other code
                    // apart from 1 is passed to User_Servise.UserCodeMsgToPage with this activity.
                    Toast.makeText(this, localActionMsg.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * Handles CustomerDebtRecord replies by showing customer_arrears in the banner and appending
     * rows parsed the same way as consumption report rows. It uses the same code handling as the
     * report handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerDebtRecord(JSONObject localActionMsg) {
        try {
            if (localActionMsg.getString("code_name").equals("CustomerDebtRecord")) {
                int code = localActionMsg.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = localActionMsg.getJSONArray("data");

                    // The consumption list is made visible here because TitleSet's status 3 branch
                    // sets no visibility.
                    layout_debt.setVisibility(View.VISIBLE);
                    layout_consumptionRecord.setVisibility(View.VISIBLE);
                    tv_debtPrice.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(localActionMsg.getLong("customer_arrears")));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ConsumptionRecordDataBase mConsumptionRecordDataBase = new ConsumptionRecordDataBase();

                        mConsumptionRecordDataBase.setId(jsonObject.getInt("id"));
                        mConsumptionRecordDataBase.setOrder_id(jsonObject.getInt("order_id"));
                        mConsumptionRecordDataBase.setOrder_type(jsonObject.getInt("order_type"));
                        mConsumptionRecordDataBase.setType(jsonObject.getInt("type"));
                        mConsumptionRecordDataBase.setUsername(jsonObject.getString("username"));
                        mConsumptionRecordDataBase.setCustomer_name(jsonObject.getString("customer_name"));
                        mConsumptionRecordDataBase.setOrder_no(jsonObject.getString("order_no"));
                        mConsumptionRecordDataBase.setAmount(jsonObject.getLong("amount"));
                        mConsumptionRecordDataBase.setOther_amount(jsonObject.getLong("other_amount"));
                        mConsumptionRecordDataBase.setBalance_amount(jsonObject.getLong("balance_amount"));
                        mConsumptionRecordDataBase.setArrears_amount(jsonObject.getLong("arrears_amount"));
                        mConsumptionRecordDataBase.setHandle_fee(jsonObject.getLong("handle_fee"));
                        mConsumptionRecordDataBase.setStatus(jsonObject.getInt("status"));
                        mConsumptionRecordDataBase.setCreated_at(jsonObject.getInt("created_at"));
                        mConsumptionRecordDataBase.setClick_status(clickStatus);

                        listConsumptionRecord.add(mConsumptionRecordDataBase);
                    }

                    mConsumptionRecordListAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, localActionMsg.getString("msg"), Toast.LENGTH_SHORT).show();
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
