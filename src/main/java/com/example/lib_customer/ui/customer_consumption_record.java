/*
 * Shows one customer's consumption records for a date range, fetched ten per page. onCreate
 * injects customerId through ARouter, sets the default range and sends the first request through
 * Kehu_Servise. Replies arrive on the main thread as JSONObject events in
 * onKehu_consumption_Record, which updates the totals and appends rows to the list that backs the
 * adapter. Refresh and the confirm button clear that list and reset pageNum to 1, while load-more
 * raises pageNum. The date pickers only change start_at and end_at, and these take effect with the
 * next request.
 */
package com.example.lib_customer.ui;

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
import com.example.lib_customer.R;
import com.example.lib_customer.adpter.ConsumptionRecordAdpter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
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

/**
 * 消费记录
 */
public class customer_consumption_record extends BaseActivity implements View.OnClickListener {


    /**
     * ARouter fills this from the "customerId" extra in onCreate. If the extra is missing it stays
     * 0, and that value is still sent with every request.
     */
    @Autowired
    int customerId;

    private RelativeLayout layout_re1;
    private TextView tv_consumptionNum;
    private TextView tv_consumptionPrice;
    private RelativeLayout layout_re2;
    private SwipeRecyclerView mSwipeRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds one HashMap per record, built by the event handler. The adapter shares this instance,
     * so it is always cleared and appended in place and never replaced, with notifyDataSetChanged
     * after each change.
     */
    private ArrayList<HashMap<String,Object>> list=new ArrayList<>();
    private ConsumptionRecordAdpter mConsumptionRecordAdpter=new ConsumptionRecordAdpter(this,list);
    /**
     * Page of the latest request, starting at 1. Refresh and confirm reset it to 1, load-more
     * raises it, and the handler lowers it when a reply for a page beyond the first fails.
     */
    private int pageNum=1;
    /**
     * Request bounds. onCreate sets them from DataUtils, and the pickers replace them with the
     * form DataUtils.dataTwo returns, while the labels hold a separate display form.
     */
    private String start_at="";
    private String end_at="";

    private TextView tv_start_at,fengexian,tv_end_at,tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_consumption_record);
        // Registration has to come before the first request so that its reply, posted through
        // EventBus, reaches onKehu_consumption_Record.
        EventBus.getDefault().register(this);
        // Injection must happen before customerId is read for the first request, or that request
        // goes out with 0.
        ARouter.getInstance().inject(this);

         // Both defaults are set before initView because initView formats them into the date
         // labels.
         start_at=DataUtils.getMonthAgo();
         end_at=DataUtils.getTime();


        initView();
        setTitle("消费记录");
        //客户消费记录（第一页，每页10条）
        Kehu_Servise.Kehu_consumption_Record(this,customerId,start_at,end_at,pageNum,10);

    }

    private void initView() {
        tv_start_at = (TextView) findViewById(R.id.tv_start_at);
        tv_start_at.setOnClickListener(this);
        fengexian = (TextView) findViewById(R.id.fengexian);
        tv_end_at = (TextView) findViewById(R.id.tv_end_at);
        tv_end_at.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        layout_re1 = (RelativeLayout) findViewById(R.id.layout_re1);
        tv_consumptionNum = (TextView) findViewById(R.id.tv_consumptionNum);
        tv_consumptionPrice = (TextView) findViewById(R.id.tv_consumptionPrice);
        layout_re2 = (RelativeLayout) findViewById(R.id.layout_re2);
        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);



        // The labels keep display text that the pickers later pass to DataUtils.dateCompare, while
        // start_at and end_at keep the request form.
        tv_start_at.setText(DataUtils.timedatetwo(start_at));
        tv_end_at.setText(DataUtils.timedatetwo(end_at));

        mSwipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.mSwipeRecyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        mSwipeRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //按记录类型跳转对应的订单详情
                if (String.valueOf(list.get(position).get("content")).equals("G10020")){
                    // "order_id" was stored as an Integer, so String.valueOf followed by
                    // Integer.parseInt yields the same number for the "orderId" extra. The other
                    // route receives it as a string.
                    ARouter.getInstance().build("/shouye/shouyin/dingdan/msg")
                            .withInt("orderId",Integer.parseInt(String.valueOf(list.get(position).get("order_id"))))
                            .navigation();
                }else if (String.valueOf(list.get(position).get("content")).equals("G10030")){
                    ARouter.getInstance().build("/shouye/chashiyuyue/ordermsg")
                            .withString("ReservationId",String.valueOf(list.get(position).get("order_id")))
                            .navigation();
                }
            }
        });
        // The adapter was built at field initialisation over this same list, so rows appended
        // later appear without binding again.
        mSwipeRecyclerView.setAdapter(mConsumptionRecordAdpter);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptying the list first means the handler's append starts from nothing; without
                // it, page 1 rows would appear twice. The chosen dates are kept.
                list.clear();
                mConsumptionRecordAdpter.notifyDataSetChanged();
                pageNum=1;
                Kehu_Servise.Kehu_consumption_Record(customer_consumption_record.this,customerId,start_at,end_at,pageNum,10);
                // The refresh animation ends after a fixed delay whether or not the reply has
                // arrived.
                refreshlayout.finishRefresh(1000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request, and the handler appends that page
                // after the current rows, or steps it back when the reply fails.
                pageNum++;
                Kehu_Servise.Kehu_consumption_Record(customer_consumption_record.this,customerId,start_at,end_at,pageNum,10);
                // As with refresh, the footer closes after a fixed delay, independent of the
                // reply.
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each picker is limited to the range from the first day of 2020 to today. "MM" gives a
        // 1-based month, so month1 - 1 turns it into Calendar's 0-based month: March, "03",
        // becomes 3 and then 2.
        if (id == R.id.tv_start_at) {
                //开始时间
                int year1 = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                int month1 = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                int day1 = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));

                Calendar startDate1 = Calendar.getInstance();
                Calendar endDate1 = Calendar.getInstance();

                startDate1.set(2020, 0, 1);
                endDate1.set(year1, month1 - 1, day1);

                TimePickerBuilder pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        try {
                            // getTime gives "yyyy-MM-dd", which is compared with the end label.
                            // Only results 3 or 2 accept the pick; any other result shows the
                            // toast. A ParseException is just logged, leaving both dates
                            // unchanged.
                            int result = DataUtils.dateCompare(getTime(date), tv_end_at.getText().toString().trim());
                            if (result == 3 || result == 2) {
                                tv_start_at.setText(getTime(date));
                                // No request is sent here; the new start applies only after
                                // confirm, refresh or load-more.
                                start_at=DataUtils.dataTwo(getTime(date));
                            } else {
                                ShowToast("开始时间不能大于结束时间请重新选择");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                }).setRangDate(startDate1, endDate1);

                pvTime1.build().show();
        } else if (id == R.id.tv_end_at) {
                //结束时间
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

                    TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            try {
                                // Same test as the start picker, with the start label first and
                                // the picked date second. Results 3 and 2 take identical branches,
                                // and dateCompare is called a second time with the same inputs
                                // when the first result is not 3.
                                if (DataUtils.dateCompare(tv_start_at.getText().toString().trim(), getTime(date)) == 3) {
                                    tv_end_at.setText(getTime(date));
                                    end_at=DataUtils.dataTwo(getTime(date));

                                } else if (DataUtils.dateCompare(tv_start_at.getText().toString().trim(), getTime(date)) == 2) {
                                    tv_end_at.setText(getTime(date));
                                    end_at=DataUtils.dataTwo(getTime(date));
                                } else {
                                    ShowToast("结束时间必须大于开始时间请重新选择");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }).setRangDate(startDate, endDate);

                    pvTime.build().show();
                }
        } else if (id == R.id.tv_confirm) {
                //确认
                if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())){
                    ShowToast("请选择开始时间");
                }else if (TextUtils.isEmpty(tv_end_at.getText().toString().trim())){
                    ShowToast("请选择结束时间");
                }else {
                    //请求
                    list.clear();
                    mConsumptionRecordAdpter.notifyDataSetChanged();
                    pageNum=1;
                    // Page 1 is passed literally, matching the pageNum just reset.
                    Kehu_Servise.Kehu_consumption_Record(this,customerId,start_at,end_at,1,10);
                }
        }
    }

    /**
     * Formats in the device's default time zone with the pattern "yyyy-MM-dd". Both pickers and
     * their comparisons rely on this text form.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime()+"");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering on every stop, with registration again in onRestart, means replies that
        // arrive while the activity is stopped never reach this handler.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
    }
    /**
     * 客户消费记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehu_consumption_Record(JSONObject object){
        try {
            // Every posted JSONObject reaches this subscriber, so only replies tagged with this
            // code_name are handled and all others are ignored.
            if (object.getString("code_name").equals("Kehu_consumption_Record")){
                int code = object.getInt("code");
                // Example: if the reply for page 3 fails, pageNum goes back to 2, so the next
                // load-more asks for page 3 again. A failed page 1 leaves pageNum at 1.
                if (code != 1 && pageNum > 1) {
                    pageNum--;
                }
                if (code == 1) {
                    // Each successful page overwrites the count and amount in the header rather
                    // than adding to them. amountSum passes through
                    // Count_Servise.LongToDoubleDivisionHundred before display.
                    tv_consumptionNum.setText(String.valueOf(object.getJSONObject("data").getInt("count"))+"次");
                    tv_consumptionPrice.setText("￥"+ Count_Servise.LongToDoubleDivisionHundred(object.getJSONObject("data").getLong("amountSum")));
                    // Rows are appended in reply order after the rows already shown; refresh and
                    // confirm empty the list beforehand.
                    JSONArray list1 = object.getJSONObject("data").getJSONArray("list");
                    for (int i = 0; i < list1.length(); i++) {
                        JSONObject jsonObject1 = list1.getJSONObject(i);
                        HashMap<String ,Object> map=new HashMap<>();

                        // A missing or mistyped key throws JSONException, which the catch below
                        // logs. Rows already added from this reply stay in the list, but the
                        // notifyDataSetChanged after the loop is skipped.
                        map.put("id",jsonObject1.getInt("id"));
                        map.put("order_id",jsonObject1.getInt("order_id"));
                        map.put("cid",jsonObject1.getInt("cid"));
                        map.put("username",jsonObject1.getString("username"));
                        map.put("order_no",jsonObject1.getString("order_no"));
                        map.put("content",jsonObject1.getString("content"));
                        map.put("type",jsonObject1.getInt("type"));
                        map.put("amount",jsonObject1.getLong("amount"));
                        map.put("created_at",jsonObject1.getLong("created_at"));
                        list.add(map);
                    }
                    mConsumptionRecordAdpter.notifyDataSetChanged();
                }  else if (code == 0) {
                    // Code 0 shows the server's msg, 404 shows a fixed message, and any other
                    // failing code goes to User_Servise.UserCodeMsgToPage.
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    //其他状态码交给用户服务处理
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
