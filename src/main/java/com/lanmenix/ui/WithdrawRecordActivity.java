/*
 * Shows a paged list of withdrawal records for a chosen date range, loaded through
 * Wode_Servise.WithdrawRecord and filled in by an EventBus subscriber. onCreate registers with
 * EventBus, sets a default range from DataUtils.getMonthAgo to DataUtils.getTime, and requests
 * page 1. Replies arrive in onWithdrawRecord, which appends records to the list the adapter also
 * holds. The start and end pickers update both a label and the matching query field.
 * Pull-to-refresh and the confirm button clear the list and restart at page 1, while load-more
 * asks for the next page and appends to what is already shown.
 */
package com.lanmenix.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.lanmenix.R;
import com.lanmenix.adapter.WithdrawRecordAdapter;
import com.lanmenix.database.WithdrawRecordDataBase;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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

public class WithdrawRecordActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_start_at;
    private TextView tv_end_at;
    private TextView tv_confirm;
    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * The adapter is built on this same list instance, so clearing or appending here followed by
     * notifyDataSetChanged is how the screen is updated.
     */
    private ArrayList<WithdrawRecordDataBase> list = new ArrayList<>();
    private WithdrawRecordAdapter mWithdrawRecordAdapter = new WithdrawRecordAdapter(this, list);
    private String start;
    private String end;
    /**
     * Page counter sent with a fixed page size of 10; only refresh and confirm set it back to 1.
     */
    private int pageNum = 1;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        // Registering before the first request lets onWithdrawRecord receive its reply; onDestroy
        // undoes this registration.
        EventBus.getDefault().register(this);
        start = DataUtils.getMonthAgo();
        end = DataUtils.getTime();
        setTitle("提现记录");
        initView();
        Wode_Servise.WithdrawRecord(this, start, end, pageNum, 10);
    }

    private void initView() {
        tv_start_at = findViewById(R.id.tv_start_at);
        tv_start_at.setOnClickListener(this);
        tv_end_at = findViewById(R.id.tv_end_at);
        tv_end_at.setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        mSwipeRecyclerView = findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        // The labels show DataUtils.timedatetwo of the query values, while start and end keep the
        // form passed to the service.
        tv_start_at.setText(DataUtils.timedatetwo(start));
        tv_end_at.setText(DataUtils.timedatetwo(end));
        mSwipeRecyclerView.setAdapter(mWithdrawRecordAdapter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(WithdrawRecordActivity.this));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before requesting page 1 again stops the new first page from being
                // appended after the old rows.
                list.clear();
                mWithdrawRecordAdapter.notifyDataSetChanged();
                pageNum = 1;
                Wode_Servise.WithdrawRecord(WithdrawRecordActivity.this, start, end, pageNum, 10);
                // The header is closed after 1000 ms whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page's rows are appended by onWithdrawRecord, so loaded pages build up
                // in order until a refresh or confirm.
                pageNum = pageNum + 1;
                Wode_Servise.WithdrawRecord(WithdrawRecordActivity.this, start, end, pageNum, 10);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_at) {
            int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            // "MM" yields 1 to 12 while Calendar months run 0 to 11, so a March value of 3 becomes
            // 2 below.
            int month = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
            int day = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            // The picker runs from this fixed early bound up to today, so no future day can be
            // chosen.
            startCal.set(2020, 0, 1); // min 时间 分别年月日 month使用0-11表示1-12月
            endCal.set(year, month - 1, day);
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(WithdrawRecordActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tv_start_at.setText(getTime(date));
                    // The label and the start field change together; no new query is sent until
                    // confirm is tapped.
                    start = DataUtils.dataTwo(getTime(date));
                }
            });
            timePickerBuilder.setRangDate(startCal, endCal);
            TimePickerView pvTime = timePickerBuilder.build();
            pvTime.show();
        } else if (id == R.id.tv_end_at) {
            // The end picker checks the start label, so the start value must be on screen before
            // an end can be picked.
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())) {
                ShowToast("请先选择开始时间");
            } else {
                int tyear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                int tmonth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                int tday = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
                Calendar tstartCal = Calendar.getInstance();
                tstartCal.set(2020, 0, 1); // min 时间 分别年月日 month使用0-11表示1-12月
                Calendar tendCal = Calendar.getInstance();
                tendCal.set(tyear, tmonth - 1, tday);
                TimePickerBuilder ptimePickerBuilder = new TimePickerBuilder(WithdrawRecordActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        try {
                            // Only dateCompare results 3 and 2 accept the picked day; any other
                            // result shows a toast and keeps the previous end label and field.
                            if (DataUtils.dateCompare(tv_start_at.getText().toString().trim(), getTime(date)) == 3) {
                                tv_end_at.setText(getTime(date));
                                end = DataUtils.dataTwo(getTime(date));
                            } else if (DataUtils.dateCompare(tv_start_at.getText().toString().trim(), getTime(date)) == 2) {
                                tv_end_at.setText(getTime(date));
                                end = DataUtils.dataTwo(getTime(date));
                            } else {
                                ShowToast("结束时间必须大于开始时间请重新选择");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                ptimePickerBuilder.setRangDate(tstartCal, tendCal);
                TimePickerView tpvTime = ptimePickerBuilder.build();
                tpvTime.show();
            }
        } else if (id == R.id.tv_confirm) {
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())) {
                ShowToast("请选择开始时间");
            } else if (TextUtils.isEmpty(tv_end_at.getText().toString().trim())) {
                ShowToast("请选择结束时间");
            } else {
                // Confirm repeats the refresh reset (clear, notify, page 1) so the new range
                // starts from an empty list.
                list.clear();
                mWithdrawRecordAdapter.notifyDataSetChanged();
                pageNum = 1;
                Wode_Servise.WithdrawRecord(WithdrawRecordActivity.this, start, end, pageNum, 10);
            }
        }
    }


    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Gives the yyyy-MM-dd text used for the labels, for the dateCompare input and for
        // DataUtils.dataTwo.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no further replies reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //获取数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawRecord(JSONObject jb) {
        try {
            // Other JSONObject events posted on the bus are ignored unless their code_name is
            // WithdrawRecord.
            if (jb.getString("code_name").equals("WithdrawRecord")) {
                int code = jb.getInt("code");
                if (code == 1) {
                    JSONArray dataArray = jb.getJSONArray("data");
                    // Each data element becomes one record appended to the list, so an empty array
                    // adds nothing but still triggers a redraw.
                    for (int i = 0; i < dataArray.length(); i++) {
                        WithdrawRecordDataBase bean = new WithdrawRecordDataBase();
                        JSONObject tmpInfo = dataArray.getJSONObject(i);
                        bean.setAccount(tmpInfo.getString("account"));
                        bean.setAccount_name(tmpInfo.getString("account_name"));
                        bean.setAmount(tmpInfo.getLong("amount"));
                        bean.setCreated_at(tmpInfo.getLong("created_at"));
                        // The JSON key read here is "descriptions", plural, while the setter is
                        // singular.
                        bean.setDescription(tmpInfo.getString("descriptions"));
                        bean.setHandle_fee(tmpInfo.getLong("handle_fee"));
                        bean.setId(tmpInfo.getInt("id"));
                        bean.setOut_order_no(tmpInfo.getString("out_order_no"));
                        bean.setRate(tmpInfo.getString("rate"));
                        bean.setReal_amount(tmpInfo.getLong("real_amount"));
                        bean.setRemark(tmpInfo.getString("remark"));
                        bean.setStatus(tmpInfo.getInt("status"));
                        bean.setType(tmpInfo.getInt("type"));
                        bean.setUsername(tmpInfo.getString("username"));
                        list.add(bean);
                    }
                    mWithdrawRecordAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code is passed to User_Servise.UserCodeMsgToPage together with
                    // this activity.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            // A missing or mistyped field stops parsing at that record; the exception is only
            // printed.
            e.printStackTrace();
        }
    }
}
