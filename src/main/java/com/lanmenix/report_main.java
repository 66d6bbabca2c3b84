/*
 * Shows a sales report screen with two tabs, retail (status 1) and distribution (status 2), and
 * lets the user set a sales target, pick a day range and open record lists. Requests go out
 * through Wode_Servise, and each reply comes back as a JSONObject posted on EventBus. All three
 * subscribers receive every posted JSONObject and act only on the one whose code_name matches
 * their request. The main-report reply caches formatted strings in fields and then calls
 * StatusChange, which copies the cached values for the selected tab into the shared header views.
 * Because the cache outlives each reply, switching tabs needs no new request.
 */
package com.lanmenix;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.ArabicNumeralsToChinese;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_icon.Dialog.SailTargetSetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, and the subscriber methods run
 * on the main thread, so they can write to views directly.
 */
public class report_main extends BaseActivity implements View.OnClickListener {
    private RelativeLayout tv_fanhui;
    private RelativeLayout layout_distribution;
    private TextView bt_distribution;
    private TextView tv_distributionBottom;

    private RelativeLayout layout_retail;
    private TextView bt_retail;
    private TextView tv_retailBottom;

    private TextView tv_targetSet;
    private TextView tv_targetNum;
    private TextView tv_actualCompleteNum;
    private TextView tv_completeDistanceNum;
    private TextView tv_targetTypeText;

    private RelativeLayout layout_re1_main;
    private RelativeLayout layout_re1;

    private RelativeLayout layout_salesAmountAccumulative;
    private RelativeLayout layout_orderNumAccumulative;
    private CardView cardview2_retail;
    private CardView cardview2_sale;
    private TextView tv_salesAmountAccumulative;
    private TextView tv_orderNumAccumulative;

    private TextView tv_start_at;
    private TextView tv_end_at;
    private TextView bt_chooseTime;

    //销售金额，余额，充值，茶室投入，欠款
    private RelativeLayout layout_amount_sale;
    private RelativeLayout layout_balance_sale;
    private RelativeLayout layout_recharge_sale;
    private RelativeLayout layout_TeaRoom_sale;
    private RelativeLayout layout_debt_sale;
    private TextView tv_amount_sale;
    private TextView tv_balance_sale;
    private TextView tv_recharge_sale;
    private TextView tv_TeaRoom_sale;
    private TextView tv_debtNum_sale;

    //零售那边
    private RelativeLayout layout_amount_retail;
    private RelativeLayout layout_balance_retail;
    private RelativeLayout layout_recharge_retail;
    private RelativeLayout layout_debt_retail;
    private TextView tv_amount_retail;
    private TextView tv_balance_retail;
    private TextView tv_recharge_retail;
    private TextView tv_debtNum_retail;


    //数据部分
    //零售目标，零售累计，零售差距
    private String retail_target;
    private String retail_total_amount;
    private String real_retail;
    private String diff_retail;
    private String retail_total_count;
    private String retail_amount;
    private String retail_balance;
    private String retail_charge;
    private String retail_arrears_amount;

    //分销目标，分销累计，分销差距
    private String sale_target;
    private String sale_total_amount;
    private String real_sale;
    private String diff_sale;
    private String sale_total_count;
    private String sale_amount;
    private String sale_balance;
    private String sale_charge;
    private String sale_reserve_amount;
    private String sale_arrears_amount;

    /**
     * Read once in onCreate and passed only to the two target-edit requests; the main-report
     * request takes no token.
     */
    private String Token;
    /**
     * Only onClick writes this, and only the values 1 and 2; it decides which target-edit request
     * is sent, which block of StatusChange runs, and the status extra passed to the record list.
     */
    private int status = 1;//默认是零售

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_main);
        EventBus.getDefault().register(this);
        isShowTitleLayout(false);
        //这里处理Token获取相关
        SharedPreferences Res_Token = getSharedPreferences("data", MODE_PRIVATE);
        // getString returns null when no "Token" key is stored in the private "data" preferences
        // file, and that null is passed on unchanged.
        Token = Res_Token.getString("Token", null);
        // Empty strings for both range arguments, as in the call made after a target edit. Every
        // view the reply handler writes to is bound in initView below.
        Wode_Servise.Report_Center_Main(this,"","");
        // Only after this call are the listeners attached, so nothing on screen can be clicked
        // earlier.
        initView();
    }

    /**
     * Binds the views and attaches this activity as the listener for every clickable one. The data
     * views stay empty until a reply arrives and StatusChange runs.
     */
    private void initView(){
        layout_distribution=findViewById(R.id.layout_distribution);
        layout_distribution.setOnClickListener(this);
        bt_distribution=findViewById(R.id.bt_distribution);
        tv_distributionBottom=findViewById(R.id.tv_distributionBottom);

        layout_retail=findViewById(R.id.layout_retail);
        layout_retail.setOnClickListener(this);
        bt_retail=findViewById(R.id.bt_retail);
        tv_retailBottom=findViewById(R.id.tv_retailBottom);

        tv_targetSet=findViewById(R.id.tv_targetSet);
        tv_targetSet.setOnClickListener(this);
        tv_targetNum=findViewById(R.id.tv_targetNum);
        tv_actualCompleteNum=findViewById(R.id.tv_actualCompleteNum);
        tv_completeDistanceNum=findViewById(R.id.tv_completeDistanceNum);
        layout_re1_main=findViewById(R.id.layout_re1_main);
        tv_salesAmountAccumulative=findViewById(R.id.tv_salesAmountAccumulative);
        tv_orderNumAccumulative=findViewById(R.id.tv_orderNumAccumulative);
        tv_fanhui=findViewById(R.id.tv_fanhui);
        tv_fanhui.setOnClickListener(this);
        layout_re1=findViewById(R.id.layout_re1);
        tv_start_at=findViewById(R.id.tv_start_at);
        tv_start_at.setOnClickListener(this);
        tv_end_at=findViewById(R.id.tv_end_at);
        tv_end_at.setOnClickListener(this);
        bt_chooseTime=findViewById(R.id.bt_chooseTime);
        bt_chooseTime.setOnClickListener(this);

        tv_targetTypeText=findViewById(R.id.tv_targetTypeText);
        layout_salesAmountAccumulative=findViewById(R.id.layout_salesAmountAccumulative);
        layout_salesAmountAccumulative.setOnClickListener(this);
        layout_orderNumAccumulative=findViewById(R.id.layout_orderNumAccumulative);
        layout_orderNumAccumulative.setOnClickListener(this);

        //分销
        tv_amount_sale=findViewById(R.id.tv_amount_sale);
        layout_amount_sale=findViewById(R.id.layout_amount_sale);
        layout_amount_sale.setOnClickListener(this);
        tv_balance_sale=findViewById(R.id.tv_balance_sale);
        layout_balance_sale=findViewById(R.id.layout_balance_sale);
        layout_balance_sale.setOnClickListener(this);
        tv_recharge_sale=findViewById(R.id.tv_recharge_sale);
        layout_recharge_sale=findViewById(R.id.layout_recharge_sale);
        layout_recharge_sale.setOnClickListener(this);
        tv_TeaRoom_sale=findViewById(R.id.tv_TeaRoom_sale);
        layout_TeaRoom_sale=findViewById(R.id.layout_TeaRoom_sale);
        layout_TeaRoom_sale.setOnClickListener(this);
        tv_debtNum_sale=findViewById(R.id.tv_debtNum_sale);
        layout_debt_sale=findViewById(R.id.layout_debt_sale);
        layout_debt_sale.setOnClickListener(this);
        cardview2_sale=findViewById(R.id.cardview2_sale);

        //零售
        tv_amount_retail=findViewById(R.id.tv_amount_retail);
        layout_amount_retail=findViewById(R.id.layout_amount_retail);
        layout_amount_retail.setOnClickListener(this);
        tv_balance_retail=findViewById(R.id.tv_balance_retail);
        layout_balance_retail=findViewById(R.id.layout_balance_retail);
        layout_balance_retail.setOnClickListener(this);
        tv_recharge_retail=findViewById(R.id.tv_recharge_retail);
        layout_recharge_retail=findViewById(R.id.layout_recharge_retail);
        layout_recharge_retail.setOnClickListener(this);
        tv_debtNum_retail=findViewById(R.id.tv_debtNum_retail);
        layout_debt_retail=findViewById(R.id.layout_debt_retail);
        layout_debt_retail.setOnClickListener(this);
        cardview2_retail=findViewById(R.id.cardview2_retail);

        //设置初始的开始和结束时间
        tv_start_at.setText(DataUtils.timedatetwo(DataUtils.getTime()));
        // Both labels start on the same day, today's date as formatted by DataUtils.timedatetwo.
        // Because the end label has text at once, the empty checks in onClick pass even if the
        // user never opens a picker.
        tv_end_at.setText(DataUtils.timedatetwo(DataUtils.getTime()));

        //布局沉浸式
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) layout_re1_main.getLayoutParams();
        // The top margin equals the status bar height, so the header starts below the status bar.
        // The cast only works while layout_re1_main sits inside a RelativeLayout.
        layoutParams.setMargins(0,getStatusBarHeight(),0,0);
        layout_re1_main.setLayoutParams(layoutParams);
    }

    /**
     * Branches on the view id. Each record-list item opens "/wode/report/recordlist" with the
     * current status plus a clickStatus/type pair: amount 3/1, balance 4/2, recharge 5/3, tea room
     * 6/4, debt 7/5. clickStatus is always type plus 2. The retail and distribution cards send the
     * same pair, and only status tells them apart.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_targetSet) {
            // The entered target is sent for the tab currently selected. A reply with code 1 is
            // handled by the matching Target_Edit subscriber below, which then reloads the main
            // report.
            SailTargetSetDialog dialog = new SailTargetSetDialog(report_main.this, R.style.CommonDialog);
            dialog.setTitle("修改金额");
            dialog.setMessage("请设置目标");
            dialog.setHint("请输入目标金额");
            dialog.setCancel("取消", new SailTargetSetDialog.OnCancelListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirm("确定", new SailTargetSetDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String salesTarget, Dialog dialog) {
                    //带着输入的金额去网络请求保存目标
                    if (TextUtils.isEmpty(salesTarget)) {
                        // The dialog stays open on empty input, so the user can type again without
                        // reopening it.
                        Toast.makeText(report_main.this, "请输入目标金额", Toast.LENGTH_SHORT).show();
                    }else {
                        // Retail and distribution targets go to separate requests. Because status
                        // is only ever 1 or 2, exactly one of them is sent.
                        if (status==2) {
                            //分销目标设定
                            Wode_Servise.Report_Center_Distribution_Target_Edit(report_main.this, Count_Servise.StringToLongMultiplyHundred(salesTarget), Token);
                        } else if (status==1) {
                            //零售目标设定
                            Wode_Servise.Report_Center_Retail_Target_Edit(report_main.this, Count_Servise.StringToLongMultiplyHundred(salesTarget), Token);
                        }
                        // The dialog closes as soon as the request is sent; any failure is
                        // reported later by a toast from the subscriber.
                        dialog.dismiss();
                    }
                }

            });
            dialog.show();
        } else if (id == R.id.tv_fanhui) {
            this.finish();
        } else if (id == R.id.tv_start_at) {
            //可选日期范围：2020-01-01 到今天
            int current_year= Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            // Today's year, month and day are read as separate numbers from SimpleDateFormat
            // output. For example, the month text "03" parses to 3.
            int current_month= Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
            int current_day= Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));

            Calendar startMinTime= Calendar.getInstance();
            Calendar endMinTime= Calendar.getInstance();

            // Calendar months start at 0, so the 0 here is January of 2020, the earliest day the
            // picker allows.
            startMinTime.set(2020,0,1);
            // The month is reduced by one for Calendar's 0-based months. A parsed 3 becomes index
            // 2, Calendar.MARCH, so the latest selectable day is today.
            endMinTime.set(current_year,current_month-1,current_day);

            // The picked day overwrites the start label in getTime's yyyy-MM-dd form. The end
            // label is not checked here, so a start later than the current end is accepted.
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tv_start_at.setText(getTime(date));
                }
            })
                    .setRangDate(startMinTime,endMinTime)
                    .build();

            pvTime.show();
        } else if (id == R.id.tv_end_at) {
            // A start day must exist before an end day can be picked, because the choice is
            // validated against the start label's text.
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())){
                ShowToast("请先选择开始时间");
            }else {
                //可选日期范围：2020-01-01 到今天
                int current_year1= Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
                // The same range bounds as the start picker, the first day of 2020 through today,
                // built the same way.
                int current_month1= Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
                int current_day1= Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));

                Calendar startMinTime1= Calendar.getInstance();
                startMinTime1.set(2020,0,1);
                Calendar endMinTime1= Calendar.getInstance();
                endMinTime1.set(current_year1,current_month1-1,current_day1);


                // Only a picked day that passes the comparison with the start label replaces the
                // end label; otherwise the previous end text stays.
                TimePickerView pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        try {
                            // The fully qualified com.lanmenix.tools.DataUtils is needed because
                            // the simple name DataUtils already refers to the imported lib_base
                            // class. A result of 3 or 2 is accepted, and any other result shows
                            // the toast.
                            if (com.lanmenix.tools.DataUtils.dateCompare(tv_start_at.getText().toString().trim(),getTime(date))==3){
                                tv_end_at.setText(getTime(date));
                            }else if (com.lanmenix.tools.DataUtils.dateCompare(tv_start_at.getText().toString().trim(),getTime(date))==2){
                                tv_end_at.setText(getTime(date));
                            }else {
                                ShowToast("结束时间必须大于开始时间请重新选择");
                            }
                        } catch (ParseException e) {
                            // A start label that cannot be parsed only prints the trace, leaving
                            // the end label unchanged and showing no toast.
                            e.printStackTrace();
                        }
                    }
                })
                        .setRangDate(startMinTime1,endMinTime1)
                        .build();
                pvTime1.show();
            }
        } else if (id == R.id.bt_chooseTime) {
            // Both labels must be non-empty before the ranged request is sent. Each check reports
            // its own missing field.
            if (TextUtils.isEmpty(tv_start_at.getText().toString().trim())){
                ShowToast("请选择开始时间");
            }else {
                if (TextUtils.isEmpty(tv_end_at.getText().toString().trim())){
                    ShowToast("请选择结束时间");
                }else {
                    // Each yyyy-MM-dd label gets " 00:00:00" appended before conversion by
                    // dataOne, so both range ends are sent at midnight. For example, "2021-03-05"
                    // becomes "2021-03-05 00:00:00".
                    Wode_Servise.Report_Center_Main(this,com.lanmenix.tools.DataUtils.dataOne(tv_start_at.getText().toString().trim()+" 00:00:00"),com.lanmenix.tools.DataUtils.dataOne(tv_end_at.getText().toString().trim()+" 00:00:00"));
                }
            }
        } else if (id == R.id.layout_distribution) {
            // Switching tab only re-renders the cached values through StatusChange; no request is
            // made.
            status=2;
            StatusChange();
        } else if (id == R.id.layout_retail) {
            // Retail is also the default status, but StatusChange has not run for it until the
            // first reply or a tab click.
            status=1;
            StatusChange();
        } else if (id == R.id.layout_salesAmountAccumulative || id == R.id.layout_orderNumAccumulative) {
            //累计项点击不做处理
        } else if (id == R.id.layout_amount_sale) {
            //分销列表
            //销售金额
            ARouter.getInstance().build("/wode/report/recordlist")
                    .withInt("status", status)
                    .withInt("clickStatus", 3)
                    .withInt("type", 1)
                    .navigation();
        } else if (id == R.id.layout_amount_retail) {
            //销售金额
            ARouter.getInstance().build("/wode/report/recordlist")
                    .withInt("status", status)
                    .withInt("clickStatus", 3)
                    .withInt("type", 1)
                    .navigation();
        } else if (id == R.id.layout_balance_sale) {
            //余额
            ARouter.getInstance().build("/wode/report/recordlist")
                    .withInt("status", status)
                    .withInt("clickStatus", 4)
                    .withInt("type", 2)
                    .navigation();
        } else if (id == R.id.layout_balance_retail) {
            //余额
            ARouter.getInstance().build("/wode/report/recordlist")
                    .withInt("status", status)
                    .withInt("clickStatus", 4)
                    .withInt("type", 2)
                    .navigation();
        } else if (id == R.id.layout_recharge_sale) {
            //充值
            ARouter.getInstance().build("/wode/report/recordlist")
                    .withInt("status", status)
                    .withInt("clickStatus", 5)
                    .withInt("type", 3)
                    .navigation();
        } else if (id == R.id.layout_recharge_retail) {
            //充值
            ARouter.getInstance().build("/wode/report/recordlist")
                    .withInt("status", status)
                    .withInt("clickStatus", 5)
                    .withInt("type", 3)
                    .navigation();
        } else if (id == R.id.layout_TeaRoom_sale) {
            //茶室投入
            ARouter.getInstance().build("/wode/report/recordlist")
                    .withInt("status", status)
                    .withInt("clickStatus", 6)
                    .withInt("type", 4)
                    .navigation();
        } else if (id == R.id.layout_debt_sale) {
            //欠款
            ARouter.getInstance().build("/wode/report/recordlist")
                    .withInt("status", status)
                    .withInt("clickStatus", 7)
                    .withInt("type", 5)
                    .navigation();
        } else if (id == R.id.layout_debt_retail) {
            //欠款
            ARouter.getInstance().build("/wode/report/recordlist")
                    .withInt("status", status)
                    .withInt("clickStatus", 7)
                    .withInt("type", 5)
                    .navigation();
        }
    }

    /**
     * Formats the picker's Date as yyyy-MM-dd in the default time zone. This is the same form the
     * range request appends " 00:00:00" to and the form dateCompare receives. The debug log
     * records the raw millis of the choice.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Exactly one block runs, chosen by status. It resizes and dims the two tab labels, shows one
     * underline, fills the target, completed, gap and accumulated views from the cached strings,
     * and sets the visibility of the two record cards.
     */
    private void StatusChange(){
        // A selected tab label gets size 16 and alpha 1.0 and an unselected one 14 and 0.5; the
        // second block applies the reverse values.
        if (status==2){
            bt_distribution.setTextSize(16);
            bt_distribution.setAlpha((float) 1.0);
            tv_distributionBottom.setVisibility(View.VISIBLE);

            bt_retail.setTextSize(14);
            bt_retail.setAlpha((float) 0.5);
            tv_retailBottom.setVisibility(View.GONE);
            //分销

            tv_targetNum.setText(retail_target);
            tv_actualCompleteNum.setText(real_retail);
            tv_completeDistanceNum.setText(diff_retail);
            // The month number from DataUtils.getMonth is turned into Chinese numerals by
            // ArabicNumeralsToChinese.Change before the suffix is added.
            tv_targetTypeText.setText(ArabicNumeralsToChinese.Change(DataUtils.getMonth())+"月分销目标");
            tv_salesAmountAccumulative.setText(retail_total_amount);
            tv_orderNumAccumulative.setText(retail_total_count);

            cardview2_retail.setVisibility(View.VISIBLE);
            cardview2_sale.setVisibility(View.GONE);

        }

        // Uses a separate if rather than else, which gives the same result because status never
        // holds both values.
        if (status==1){
            bt_distribution.setTextSize(14);
            bt_distribution.setAlpha((float) 0.5);
            tv_distributionBottom.setVisibility(View.GONE);
            bt_retail.setTextSize(16);
            bt_retail.setAlpha((float) 1.0);
            tv_retailBottom.setVisibility(View.VISIBLE);
            //零售

            tv_targetNum.setText(sale_target);
            tv_actualCompleteNum.setText(real_sale);
            tv_completeDistanceNum.setText(diff_sale);
            tv_targetTypeText.setText(ArabicNumeralsToChinese.Change(DataUtils.getMonth())+"月零售目标");
            tv_salesAmountAccumulative.setText(sale_total_amount);
            tv_orderNumAccumulative.setText(sale_total_count);

            cardview2_retail.setVisibility(View.GONE);
            cardview2_sale.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register call in onCreate. Without it, EventBus keeps a
        // reference to a finished activity and keeps posting replies to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads the main report with empty range arguments whenever the activity becomes visible
     * again from a stopped state, for example after the record list closes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Wode_Servise.Report_Center_Main(this,"","");
    }

    //销售金额，零售金额显示返回的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReport_Center_Main(JSONObject data) {
        // A JSONObject without a "code_name" key throws JSONException, and the catch below only
        // prints it, so such posts are ignored.
        try {
            //根据code_name判断是不是这个消息
            if (data.getString("code_name").equals("Report_Center_Main")) {
                //根据返回码处理
                switch (data.getInt("code")) {
                    // Assignments run in order, so if a key is missing partway, the fields set
                    // before it keep their new values, the rest keep their old ones, and
                    // StatusChange is skipped.
                    case 1: {
                        //先获取到data
                        JSONObject data1 = data.getJSONObject("data");
                        //分销
                        sale_target=Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("sale_target"));
                        // Every amount is read with getLong and passed through the same
                        // Count_Servise conversion before being cached or shown.
                        retail_target=Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("retail_target"));
                        real_sale=Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("sale_month_amount"));
                        real_retail=Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("retail_month_amount"));
                        diff_retail=Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("retail_diff"));
                        diff_sale=Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("sale_diff"));

                        sale_total_amount =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("sale_total_amount"));
                        tv_amount_sale.setText(sale_total_amount);
                        // The order counts are read as int and shown as plain numbers, without the
                        // conversion applied to amounts.
                        sale_total_count =String.valueOf(data1.getInt("sale_total_count")) ;
                        sale_amount =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("sale_amount")) ;
                        sale_balance =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("sale_balance")) ;
                        tv_balance_sale.setText(sale_balance);
                        sale_charge =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("sale_charge")) ;
                        tv_recharge_sale.setText(sale_charge);
                        sale_reserve_amount =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("sale_reserve_amount")) ;
                        tv_TeaRoom_sale.setText(sale_reserve_amount);
                        sale_arrears_amount =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("sale_arrears_amount")) ;
                        tv_debtNum_sale.setText(sale_arrears_amount);
                        //零售
                        retail_total_amount =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("retail_total_amount"));
                        tv_amount_retail.setText(retail_total_amount);
                        retail_total_count =String.valueOf(data1.getInt("retail_total_count"));
                        retail_amount =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("retail_amount"));
                        retail_balance =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("retail_balance"));
                        tv_balance_retail.setText(retail_balance);
                        retail_charge =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("retail_charge"));
                        tv_recharge_retail.setText(retail_charge);
                        retail_arrears_amount =Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(data1.getLong("retail_arrears_amount"));
                        tv_debtNum_retail.setText(retail_arrears_amount);

                        //按当前状态刷新显示
                        StatusChange();
                    }
                    break;
                    // Code 0 shows the server's "msg" text unchanged.
                    case 0:
                        Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    // 404 here is the code the reply object carries, shown with a fixed network
                    // message rather than the msg field.
                    case 404: {
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    // Any other code goes to User_Servise.UserCodeMsgToPage, which receives this
                    // activity both as a context and as its third argument.
                    default: {
                        //判断状态码
                        User_Servise.UserCodeMsgToPage(this, data.getInt("code"), this);
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed reply leaves the screen as it was, apart from any fields already
            // assigned.
            e.printStackTrace();
        }
    }

    //零售修改目标的反馈
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReport_Center_Retail_Target_Edit(JSONObject data) {
        // Uses the same filtering and code handling as the main-report subscriber, but reacts only
        // to replies named Report_Center_Retail_Target_Edit.
        try {
            //根据code_name判断是不是这个消息
            if (data.getString("code_name").equals("Report_Center_Retail_Target_Edit")) {
                //根据返回码处理
                switch (data.getInt("code")) {

                    // On success nothing is read from the reply; the new target reaches the screen
                    // only through the reload below.
                    case 1: {
                        //这里直接toast，然后重新请求main页面来刷新这个显示
                        Toast.makeText(this, "金额设置成功", Toast.LENGTH_SHORT).show();
                        // The reload uses empty range arguments, as onCreate does, rather than the
                        // days shown in the pickers.
                        Wode_Servise.Report_Center_Main(this,"","");
                    }
                    break;
                    case 0:
                        Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404: {
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    default: {

                        //判断状态码
                        User_Servise.UserCodeMsgToPage(this, data.getInt("code"), this);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //分销修改目标的反馈
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReport_Center_Distribution_Target_Edit(JSONObject data) {
        // Mirrors the retail target handler for replies named
        // Report_Center_Distribution_Target_Edit, so the two kinds of edit never handle each
        // other's reply.
        try {
            //根据code_name判断是不是这个消息
            if (data.getString("code_name").equals("Report_Center_Distribution_Target_Edit")) {
                //根据返回码处理
                switch (data.getInt("code")) {


                    case 1: {
                        //这里直接toast，然后重新请求main页面来刷新这个显示
                        Toast.makeText(this, "金额设置成功", Toast.LENGTH_SHORT).show();
                        // As with retail, success triggers a full main-report reload, which
                        // refreshes the cached values for both tabs and then calls StatusChange.
                        Wode_Servise.Report_Center_Main(this,"","");
                    }
                    break;
                    case 0:
                        Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                        break;
                    case 404: {
                        Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    default: {

                        //判断状态码
                        User_Servise.UserCodeMsgToPage(this, data.getInt("code"), this);
                    }
                }
            }
        } catch (JSONException e) {
            // As in the other subscribers, a JSONException is only printed and no toast is shown.
            e.printStackTrace();
        }
    }
}
