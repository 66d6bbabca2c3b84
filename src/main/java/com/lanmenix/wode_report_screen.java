/*
 * Shows a sales summary for a date range, plus the current store name. onCreate fills start_at and
 * end_at from the Intent through ARouter and reads the saved Token. It then sends two requests,
 * one through Wode_Servise for the figures and one through Mendian_Servise for the store. The
 * replies come back as JSONObject events on the main thread. Each subscriber receives every
 * JSONObject posted on the default bus, so it checks code_name first and ignores the rest. Both
 * handlers use one status scheme: 1 fills views, 0 shows the server msg, 404 shows a no-network
 * toast, and any other code goes to User_Servise.UserCodeMsgToPage.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.lanmenix.tools.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached through this ARouter path; the caller is expected to supply start_at and end_at as
 * string extras.
 */
@Route(path = "/wode/reportscreen/main")
public class wode_report_screen extends BaseActivity implements View.OnClickListener {

    //EventBus_Token
    private String Token;
    private TextView tv_storeName,tv_salesAmountAccumulative,tv_orderNumAccumulative,tv_retail,tv_distributor,tv_Recharge,tv_balancePayment,tv_retailCard,tv_distributorCard,tv_time;
    private RelativeLayout tv_fanhui,layout_re1;

    //Data
    @Autowired(name = "start_at")
    String start_at;
    /**
     * Both range fields are set by ARouter inject. They are sent to the server after
     * DataUtils.dataOne and shown unchanged in tv_time.
     */
    @Autowired(name = "end_at")
    String end_at;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_report_screen);
        // Registered before any request is sent, so the reply events are delivered here; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // Must come before the report request below, which reads start_at and end_at.
        ARouter.getInstance().inject(this);//注入

        isShowTitleLayout(false);
        SharedPreferences data_user = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Stays null when no Token was saved; it is passed unchanged to the store request.
        Token = data_user.getString("Token", null);

        Wode_Servise.Report_Center_Main(this,DataUtils.dataOne(start_at),DataUtils.dataOne(end_at));//  首页
        Mendian_Servise.DangQianMendian(this,Token);

        initView();
    }
    private void initView(){

        tv_storeName = (TextView)findViewById(R.id.tv_storeName);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_salesAmountAccumulative = (TextView)findViewById(R.id.tv_salesAmountAccumulative);
        tv_orderNumAccumulative = (TextView)findViewById(R.id.tv_orderNumAccumulative);
        tv_retail = (TextView)findViewById(R.id.tv_retail);
        tv_distributor = (TextView)findViewById(R.id.tv_distributor);
        tv_Recharge = (TextView)findViewById(R.id.tv_Recharge);
        tv_balancePayment = (TextView)findViewById(R.id.tv_balancePayment);
        tv_retailCard = (TextView)findViewById(R.id.tv_retailCard);
        tv_distributorCard = (TextView)findViewById(R.id.tv_distributorCard);

        tv_fanhui = (RelativeLayout) findViewById(R.id.tv_fanhui);tv_fanhui.setOnClickListener(this);

        layout_re1 = (RelativeLayout) findViewById(R.id.layout_re1);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout_re1.getLayoutParams();
        // The top margin equals the status bar height so the row sits below it. The right margin
        // is 30 pixels, since setMargins takes pixels. The cast assumes the parent gives
        // RelativeLayout params.
        layoutParams.setMargins(0,getStatusBarHeight(),30,0);
        layout_re1.setLayoutParams(layoutParams);

        // The two raw extras are joined with a single hyphen; a missing extra prints as the word
        // null.
        tv_time.setText(start_at+"-"+end_at);

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_fanhui) {
            finish();
        }
    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The pattern gives a four-digit year and a two-digit month and day. A new formatter is
        // made per call and uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //EventBus
    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops holding this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReport_Center_Main(JSONObject event) {
        try {
            if (event.getString("code_name").equals("Report_Center_Main"))
            {
                int code = event.getInt("code");
                if (code == 1)//成功
                {
                    // Every amount field is read with getLong and formatted by Count_Servise,
                    // while total_count is shown as a plain number. A missing or non-numeric key
                    // throws JSONException, so the fields after it keep their earlier text.
                    JSONObject jsonObject = event.getJSONObject("data");

                    //销售金额累计
                    tv_salesAmountAccumulative.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getLong("total_amount")));
                    //销售笔数累计
                    tv_orderNumAccumulative.setText(String.valueOf(jsonObject.getLong("total_count")));
                    //零售
                    tv_retail.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getLong("sale_amount")));
                    //批发
                    tv_distributor.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getLong("retail_amount")));
                    //储值充值
                    tv_Recharge.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getLong("charge")));
                    //储值消费
                    tv_balancePayment.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getLong("balance")));
                    //零售 实卡消费
                    tv_retailCard.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getLong("sale_balance")));
                    //批发  实卡消费
                    tv_distributorCard.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(jsonObject.getLong("retail_balance")));

                }  else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();

                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();

                } else {//代码统一处理
                    User_Servise.UserCodeMsgToPage(this,code,this);

                }
            }
        } catch (JSONException e) {
            // The catch only prints the trace: the user sees no message, and the views keep
            // whatever was set before the failing key.
            e.printStackTrace();
        }
    }
    //当前店铺
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDangQianMendian(JSONObject event) {
        // Only the DangQianMendian reply is handled; its data.storeName is written to
        // tv_storeName.
        try {
            if (event.getString("code_name").equals("DangQianMendian"))
            {
                int code = event.getInt("code");
                if (code == 1)//成功
                {
                    JSONObject data = event.getJSONObject("data");
                    //当前的店铺信息
                    tv_storeName.setText(data.getString("storeName"));
                }  else if (code == 0) {
                    Toast.makeText(this, event.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {//代码统一处理
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
