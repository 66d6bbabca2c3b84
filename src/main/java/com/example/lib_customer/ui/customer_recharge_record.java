/*
 * Lists a customer's recharge records for a date range in pages of ten and opens the pay-success
 * route for a tapped record. Requests go out through Kehu_Servise and replies arrive as JSONObject
 * events on the main thread. onKehu_Recharge_Record appends rows to list and notifies the adapter,
 * while onKehu_Recharge_Msg finds the tapped record's amount and builds the route. start_at,
 * end_at and pageNum are shared by the date pickers, the confirm button, the refresh and load-more
 * listeners and the reply handler; only confirm or a refresh clears the list and starts again from
 * page 1.
 */
package com.example.lib_customer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.lib_customer.R;
import com.example.lib_customer.adpter.ReChargeRecordAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.moudle_kehu.Kehu_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.DataUtils;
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
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/customer/recharge/record")
public class customer_recharge_record extends BaseActivity implements View.OnClickListener {

    /**
     * Injected from the "customerId" int extra; stays 0 without it, and is sent with every page
     * request.
     */
    @Autowired
    int customerId;

    private TextView tv_start_at;
    private TextView fengexian;
    private TextView tv_end_at;
    private TextView tv_confirm;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SwipeRecyclerView mSwipeRecyclerView;

    /**
     * One HashMap per record, keyed by the reply's field names; values are Integer, Long or String
     * as put by onKehu_Recharge_Record, and the click listener and onKehu_Recharge_Msg turn them
     * back into numbers through String.valueOf and parsing.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ReChargeRecordAdapter mReChargeRecordAdapter = new ReChargeRecordAdapter(this, list);

    /**
     * 1-based number of the last page requested.
     */
    private int pageNum = 1;

    /**
     * Range bounds sent with every request; onCreate sets them from DataUtils.getMonthAgo() and
     * DataUtils.getTime(), and the pickers replace them with DataUtils.dataTwo of the chosen
     * yyyy-MM-dd text.
     */
    private String start_at = "";
    private String end_at = "";

    /**
     * Amount of the last tapped row, used by onKehu_Recharge_Msg when the reply's order number
     * matches no loaded row.
     */
    private long amountCheck = 0;//充值金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_recharge_record);
        //注册观察者
        EventBus.getDefault().register(this);
        // inject runs before the request so customerId is set; the range is initialised before
        // initView because initView shows it in the two date views.
        ARouter.getInstance().inject(this);
        start_at = DataUtils.getMonthAgo();
        end_at = DataUtils.getTime();
        initView();
        setTitle("充值记录");
        // Requests page 1 with a page size of 10, the size every request in this class uses.
        Kehu_Servise.Kehu_Recharge_Record(this, customerId, start_at, end_at, pageNum, 10);
    }

    private void initView() {
        tv_start_at = findViewById(R.id.tv_start_at);
        tv_start_at.setOnClickListener(this);
        fengexian = findViewById(R.id.fengexian);
        tv_end_at = findViewById(R.id.tv_end_at);
        tv_end_at.setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        // The date views start with the formatted initial bounds; the pickers later compare
        // against this text, not against start_at and end_at.
        tv_start_at.setText(DataUtils.timedatetwo(start_at));
        tv_end_at.setText(DataUtils.timedatetwo(end_at));


        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);

        //点击单条充值记录
        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Row values were stored as Long and Integer, so String.valueOf followed by
                // parsing recovers them; the amount is saved here because the detail reply handler
                // takes it from the loaded rows or from amountCheck, never from the reply.
                amountCheck = Long.parseLong(String.valueOf(list.get(position).get("amount")));
                Kehu_Servise.Kehu_Recharge_Msg(getBaseContext(), Integer.parseInt(String.valueOf(list.get(position).get("id"))));
            }
        });

        mSwipeRecyclerView.setAdapter(mReChargeRecordAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        //        下拉时触发
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //清空集合
                list.clear();
                //刷新adapter
                mReChargeRecordAdapter.notifyDataSetChanged();
                // Reset to page 1 after clearing so the reply rebuilds the list from the start;
                // finishRefresh(1000) closes the header after a delay whether or not the reply has
                // come.
                pageNum = 1;
                Kehu_Servise.Kehu_Recharge_Record(customer_recharge_record.this, customerId, start_at, end_at, pageNum, 10);
                // 刷新成功
                refreshLayout.finishRefresh(1000);
            }
        });



        //        上拉时触发
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent. New rows are appended by the
                // response handler; a failed reply steps the page back so it is asked for again.
                pageNum = pageNum + 1;
                // Sends the current start_at and end_at, which the pickers change directly, so
                // later pages follow a newly picked range even before confirm is pressed.
                Kehu_Servise.Kehu_Recharge_Record(customer_recharge_record.this, customerId, start_at, end_at, pageNum, 10);

                // 加载
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_at) {
            // Today's year, month and day come from formatting now and parsing the digits; "MM" is
            // 1-based, hence the -1 for Calendar's 0-based month, so "03" becomes 2, March.
            int mYear1 = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            int mMonth1 = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
            int mDate1 = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // The picker allows dates from 1 January 2020 up to today.
            startDate.set(2020, 0, 1);
            endDate.set(mYear1, mMonth1-1, mDate1);

            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    try {
                        // DataUtils.dateCompare compares the chosen day with the end view's text;
                        // only results 3 and 2 accept the new start, and any other result toasts
                        // and keeps the old start_at.
                        int result = DataUtils.dateCompare(getTime(date), tv_end_at.getText().toString().trim());
                        if (result == 3 || result == 2) {
                            tv_start_at.setText(getTime(date));
                            // The view keeps the yyyy-MM-dd text while start_at gets the
                            // DataUtils.dataTwo form that requests send; nothing reloads until
                            // confirm or refresh.
                            start_at = DataUtils.dataTwo(getTime(date));
                        } else {
                            ShowToast("开始时间不能大于结束时间请重新选择");
                        }
                    } catch (ParseException e) {
                        // A ParseException from the comparison is only logged, leaving the start
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            }).setRangDate(startDate, endDate)
                    .build().show();
        } else if (id == R.id.tv_end_at) {
            // The end picker needs start text to compare against, so an empty start view stops it
            // with a toast.
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())) {
                ShowToast("请先选择开始时间");
            } else {
                int mYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                int mMonth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                int mDate = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
                Calendar startDate2 = Calendar.getInstance();
                startDate2.set(2020, 0, 1);
                Calendar endDate2 = Calendar.getInstance();
                // Same range as the start picker: 1 January 2020 to today.
                endDate2.set(mYear, mMonth-1, mDate);

                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        try {
                            // Here the start text is the first argument and the chosen day the
                            // second, the reverse of the start picker; results 3 and 2 both
                            // accept, with dateCompare called once per branch tested.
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
                }).setRangDate(startDate2, endDate2)
                        .build().show();
            }
        } else if (id == R.id.tv_confirm) {
            // Confirm applies the picked range: after both texts pass the empty checks it clears
            // the list, resets pageNum to 1 and requests the first page.
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())) {
                ShowToast("请选择开始时间");
            } else if (TextUtils.isEmpty(tv_end_at.getText().toString().trim())) {
                ShowToast("请选择结束时间");
            } else {
                //清空集合
                list.clear();
                //刷新adapter
                mReChargeRecordAdapter.notifyDataSetChanged();
                pageNum = 1;
                Kehu_Servise.Kehu_Recharge_Record(this, customerId, start_at, end_at, pageNum, 10);
            }
        }
    }

    /**
     * Formats in the default time zone and locale as yyyy-MM-dd, the form the date views display
     * and dateCompare receives; the log line records the picked instant in milliseconds.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    protected void onStop() {
        // Pairs with onRestart's register, keeping at most one registration since EventBus refuses
        // duplicates; a reply posted while stopped is not delivered, so rows for a page requested
        // just before leaving do not arrive.
        super.onStop();
        //解注册观察者
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        // Only resubscribes; unlike onCreate it sends no request, so the list stays as it was.
        super.onRestart();
        //注册观察者
        EventBus.getDefault().register(this);
    }

    /**
     * 充值记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Recharge_Record(JSONObject object) {
        try {
            // All JSONObject events on the bus reach both handlers here; code_name picks out the
            // reply meant for each.
            if (object.getString("code_name").equals("Kehu_Recharge_Record")) {
                int code = object.getInt("code");
                // Step-back only above page 1: a load of page 3 that fails with code 0 sets
                // pageNum back to 2, so the next load-more asks for 3 again, while a failed page 1
                // stays 1.
                if (code != 1 && pageNum > 1) {
                    pageNum--;
                }
                if (code == 1) {
                    JSONArray array = object.getJSONArray("data");
                    // An empty array adds nothing but still notifies, and pageNum stays advanced,
                    // so repeated load-more keeps asking for higher pages; no last-page flag is
                    // read.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("id", obj.getInt("id"));
                        hashMap.put("customer_id", obj.getInt("customer_id"));
                        hashMap.put("order_no", obj.getString("order_no"));
                        hashMap.put("amount", obj.getLong("amount"));
                        hashMap.put("handsel_amount", obj.getLong("handsel_amount"));
                        hashMap.put("type", obj.getInt("type"));
                        hashMap.put("charge_type", obj.getInt("charge_type"));
                        hashMap.put("status", obj.getInt("status"));
                        hashMap.put("created_at", obj.getLong("created_at"));//时间戳

                        hashMap.put("rule_str", obj.getString("rule_str"));
                        hashMap.put("title_str", obj.getString("title_str"));
                        // Rows are appended, so a page 1 reply relies on list having been cleared
                        // first, as refresh and confirm do and as it is at start.
                        list.add(hashMap);
                    }
                    // A JSONException inside the loop skips this notify, leaving rows appended
                    // before the error in list without a notify.
                    mReChargeRecordAdapter.notifyDataSetChanged();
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
     * 充值记录详情信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_Recharge_Msg(JSONObject object) {
        try {
            if (object.getString("code_name").equals("Kehu_Recharge_Msg")) {
                int code = object.getInt("code");
                if (code == 1) {
                    // The pay amount comes from the first loaded row with the same order_no,
                    // falling back to amountCheck when none matches, such as after a refresh has
                    // cleared list before this reply.
                    JSONObject obj = object.getJSONObject("data");
                    long payAmount = amountCheck;
                    for (HashMap<String, Object> row : list) {
                        if (obj.getString("order_no").equals(String.valueOf(row.get("order_no")))) {
                            payAmount = Long.parseLong(String.valueOf(row.get("amount")));
                            break;
                        }
                    }
                    // payNum is the raw long amount as a decimal string and payTime is created_at
                    // formatted by DataUtils.timedatethree; WhereCome names this screen as the
                    // launcher.
                    ARouter.getInstance()
                            .build("/shouye/shouyin/pay/success")
                            .withString("WhereCome", "customer_recharge_record")
                            .withString("payNum", String.valueOf(payAmount))
                            .withString("payTime", DataUtils.timedatethree(String.valueOf(obj.getLong("created_at"))))
                            .withString("customerName", obj.getString("customer_name"))
                            .withString("customerMobile", obj.getString("mobile"))
                            .withString("rechargeRule", obj.getString("ruleStr"))
                            .withInt("rechargeType", obj.getInt("type"))
                            .withString("userName", obj.getString("user_name"))
                            .withString("customerLevel", obj.getString("customer_level"))
                            .withString("order_no", obj.getString("order_no"))
                            .navigation();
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
