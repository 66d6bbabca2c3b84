/*
 * Android screen that lists SMS recharge records for a chosen day range, ten records per page.
 * Requests go out through Wode_Servise.SMS_RechargeRecord with the start and end values, the page
 * number and the page size. Replies are handled by onSMS_RechargeRecord, which takes JSONObject
 * events from EventBus and appends rows to the list the adapter shows. The date pickers set both
 * the label text and start_at/end_at. Refresh and confirm clear the list and restart at page 1,
 * while load-more moves to the next page and appends to the list.
 */
package com.lanmenix;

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
import com.lanmenix.DuanXinAdapter.SmsRechargeRecordAdapter;
import com.lanmenix.DuanXinAdapter.database.SmsRechargeRecordDataBase;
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

public class wode_duanxin_recharge_main_record extends BaseActivity implements View.OnClickListener {
    private TextView tv_start_at, tv_end_at, tv_confirm;
    /**
     * The same list object is given to the adapter in the constructor, so rows added or cleared
     * here appear after notifyDataSetChanged.
     */
    private ArrayList<SmsRechargeRecordDataBase> list;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private SmsRechargeRecordAdapter mSmsRechargeRecordAdapter;
    /**
     * 1-based page index sent with a fixed page size of 10; reset to 1 by refresh and confirm,
     * incremented by load-more.
     */
    private int pageNum = 1;
    /**
     * Stays 0 until initView sets it from DataUtils.getTime(), so the first request in onCreate
     * already uses today's value.
     */
    private long start_at = 0;
    private long end_at = 0;
    //============================================================
    public wode_duanxin_recharge_main_record() {
        // Built in the constructor so that list and adapter already exist when initView attaches
        // the adapter to the RecyclerView.
        list = new ArrayList<>();
        mSmsRechargeRecordAdapter = new SmsRechargeRecordAdapter(this, list);
    }
    //============================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_duanxin_recharge_main_record);
        // Registered before the first request is sent, so the reply handler is in place when the
        // response arrives.
        EventBus.getDefault().register(this);
        setTitle("充值记录");
        initView();
        Wode_Servise.SMS_RechargeRecord(this, start_at, end_at, pageNum, 10);
    }
    //初始化控件
    private void initView() {
        tv_start_at = (TextView) findViewById(R.id.tv_start_at);
        tv_start_at.setOnClickListener(this);
        tv_end_at = (TextView) findViewById(R.id.tv_end_at);
        tv_end_at.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);

        // Both labels and both bounds start at today; DataUtils.getTime() must return a numeric
        // string, or parseLong throws NumberFormatException.
        tv_start_at.setText(DataUtils.timedatetwo(DataUtils.getTime()));
        tv_end_at.setText(DataUtils.timedatetwo(DataUtils.getTime()));
        start_at = Long.parseLong(DataUtils.getTime());
        end_at = Long.parseLong(DataUtils.getTime());


        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first makes the page-1 reply replace the old rows instead of being
                // appended after them.
                list.clear();
                mSmsRechargeRecordAdapter.notifyDataSetChanged();
                pageNum = 1;
                Wode_Servise.SMS_RechargeRecord(wode_duanxin_recharge_main_record.this, start_at, end_at, pageNum, 10);
                // The header closes after a fixed 1000 ms delay, whether or not the reply has
                // arrived.
                refreshlayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and the handler appends, so earlier
                // pages stay on screen.
                pageNum++;
                Wode_Servise.SMS_RechargeRecord(wode_duanxin_recharge_main_record.this, start_at, end_at, pageNum, 10);
                refreshlayout.finishLoadMore(1000);
            }
        });
        //加载 adapter
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mSmsRechargeRecordAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_at) {
            // Calendar months are 0-based while "MM" is 1-based, so 1 is subtracted; for example
            // "03" becomes 2, which Calendar reads as March. The picker therefore ends at today
            // and starts at the fixed lower bound set below.
            int syear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            int smoth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
            int sday = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
            Calendar spinnerstartDate = Calendar.getInstance();
            Calendar spinnerendDate = Calendar.getInstance();
            spinnerstartDate.set(2020, 0, 1);
            spinnerendDate.set(syear, smoth - 1, sday);
            TimePickerView mSelectDateView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tv_start_at.setText(getTime(date));
                    // The picked day, formatted as yyyy-MM-dd, is turned into the numeric bound by
                    // DataUtils.dataTwo. Only the label and field change here; no request is sent
                    // until confirm.
                    start_at = Long.parseLong(DataUtils.dataTwo(getTime(date)));
                }
            })
                    .setRangDate(spinnerstartDate, spinnerendDate)
                    .build();
            mSelectDateView.show();
        } else if (id == R.id.tv_end_at) {
            // The end picker only opens if the start label holds text.
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())) {
                ShowToast("请先选择开始时间");
            } else {
                int eyear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                int emoth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                int eday = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
                Calendar espinnerstartDate = Calendar.getInstance();
                Calendar espinnerendDate = Calendar.getInstance();
                espinnerstartDate.set(2020, 0, 1);
                espinnerendDate.set(eyear, emoth - 1, eday);
                TimePickerView mSelectDateView2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        try {
                            // The start label text and the picked day go to DataUtils.dateCompare.
                            // Results 2 and 3 both accept the end day, and any other result shows
                            // the toast and leaves end_at unchanged. A ParseException is only
                            // printed, so end_at also keeps its old value.
                            int xx = DataUtils.dateCompare(tv_start_at.getText().toString().trim(), getTime(date));
                            if (xx == 3) {
                                tv_end_at.setText(getTime(date));
                                end_at = Long.parseLong(DataUtils.dataTwo(getTime(date)));
                            } else if (xx == 2) {
                                tv_end_at.setText(getTime(date));
                                end_at = Long.parseLong(DataUtils.dataTwo(getTime(date)));
                            } else {
                                ShowToast("结束时间必须大于开始时间请重新选择");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                })
                        .setRangDate(espinnerstartDate, espinnerendDate)
                        .build();
                mSelectDateView2.show();
            }
        } else if (id == R.id.tv_confirm) {
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())) {
                ShowToast("请选择开始时间");
            } else if (TextUtils.isEmpty(tv_end_at.getText().toString().trim())) {
                ShowToast("请选择结束时间");
            } else {
                // Confirm restarts from page 1 with the current start_at and end_at, which were
                // set by the pickers.
                list.clear();
                mSmsRechargeRecordAdapter.notifyDataSetChanged();
                pageNum = 1;
                Wode_Servise.SMS_RechargeRecord(this, start_at, end_at, pageNum, 10);
            }
        }
    }

    /**
     * Formats the picked Date as yyyy-MM-dd in the default time zone and logs its millisecond
     * value. The result is both the label text and the input to DataUtils.dataTwo.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the register in onRestart, so the activity is registered at most once at a
        // time. EventBus throws if the same subscriber registers twice. Replies that arrive while
        // the activity is stopped are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
    }

    //接收短信充值记录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMS_RechargeRecord(JSONObject result) {
        try {
            // Other JSONObject events can reach this subscriber, so only those whose code_name is
            // SMS_RechargeRecord are handled. Code 1 appends the data rows, 0 shows the server's
            // msg, and 404 shows a not-connected toast. Every other code goes to
            // User_Servise.UserCodeMsgToPage.
            if (result.getString("code_name").equals("SMS_RechargeRecord")) {
                int code = result.getInt("code");
                if (code == 1) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    // A missing key or a wrong type in any entry throws JSONException. Rows parsed
                    // before it stay in the list, but notifyDataSetChanged is skipped.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SmsRechargeRecordDataBase mSmsRechargeRecordDataBase = new SmsRechargeRecordDataBase();
                        JSONObject appDO = jsonArray.getJSONObject(i);
                        mSmsRechargeRecordDataBase.setAmount(appDO.getLong("amount"));
                        mSmsRechargeRecordDataBase.setCreated_at(appDO.getLong("created_at"));
                        mSmsRechargeRecordDataBase.setShow_str(appDO.getString("show_str"));
                        mSmsRechargeRecordDataBase.setTitle_str(appDO.getString("title_str"));
                        mSmsRechargeRecordDataBase.setType(appDO.getInt("type"));
                        mSmsRechargeRecordDataBase.setUsername(appDO.getString("username"));
                        // Rows are always appended; refresh and confirm clear the list before
                        // requesting page 1, which keeps pages from repeating.
                        list.add(mSmsRechargeRecordDataBase);
                    }
                    mSmsRechargeRecordAdapter.notifyDataSetChanged();
                } else if (code == 0) {
                    Toast.makeText(this, result.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Codes other than 1, 0 and 404 are passed on with this activity as both
                    // arguments. What that call does is decided in User_Servise.
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
