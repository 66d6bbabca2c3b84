/*
 * Binds recharge records into rows built from item_report_recharge_record, following the same
 * create-then-bind path: onCreateViewHolder inflates a row into an EventHolder, and
 * onBindViewHolder fills it from the record at that position. Charge type picks the cover image,
 * payment type picks the single payment icon, and the title, rule, member name, time and amount
 * are copied straight from the record.
 */
package com.lanmenix.ReportAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.lanmenix.R;
import com.lanmenix.ReportAdapter.database.RechargeRecordDataBase;
import com.lanmenix.tools.DataUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RechargeRecordListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Kept by reference, not copied, and read live by every bind and count.
     */
    private ArrayList<RechargeRecordDataBase> mDatalist;

    public RechargeRecordListAdapter(Context mcontext, ArrayList<RechargeRecordDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_image;//封面图
        TextView tv_title;  //充值标题
        TextView tv_rule;   //充值规则
        TextView tv_time;   //下单时间
        TextView tv_price;  //支付总金额
        ImageView img_payLogo;//支付方式图标
        TextView tv_customerName;//会员名称
        public EventHolder(View view) {
            super(view);
            img_image = view.findViewById(R.id.img_image);
            tv_title = view.findViewById(R.id.tv_title);
            tv_rule = view.findViewById(R.id.tv_rule);
            tv_time = view.findViewById(R.id.tv_time);
            tv_price = view.findViewById(R.id.tv_price);
            img_payLogo = view.findViewById(R.id.img_payLogo);
            tv_customerName = view.findViewById(R.id.tv_customerName);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_recharge_record, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates an EventHolder for every row.
        EventHolder eventHolder = (EventHolder) holder;

        //充值封面
        if (mDatalist.get(position).getCharge_type() == 1) {
            Picasso.with(mcontext).load(R.drawable.report_recharge_balancelogo).fit().into(eventHolder.img_image);
        } else if (mDatalist.get(position).getCharge_type() == 2) {
            Picasso.with(mcontext).load(R.drawable.report_recharge_goodsgrouplogo).fit().into(eventHolder.img_image);
        }

        //判断支付方式
        if (mDatalist.get(position).getType() == 2) {//现金
            Picasso.with(mcontext).load(R.drawable.report_consumption_crash).fit().into(eventHolder.img_payLogo);
        } else if (mDatalist.get(position).getType() == 3) {//支付宝
            Picasso.with(mcontext).load(R.drawable.report_consumption_alipay).fit().into(eventHolder.img_payLogo);
        } else if (mDatalist.get(position).getType() == 4) {//微信支付
            Picasso.with(mcontext).load(R.drawable.report_consumption_weixinpay).fit().into(eventHolder.img_payLogo);
        }

        //充值标题
        eventHolder.tv_title.setText(mDatalist.get(position).getTitle_str());
        //充值规则
        eventHolder.tv_rule.setText(mDatalist.get(position).getRule_str());
        //会员名称
        eventHolder.tv_customerName.setText(mDatalist.get(position).getCustomer_name());
        //时间
        eventHolder.tv_time.setText(DataUtils.date4(String.valueOf(mDatalist.get(position).getCreated_at())));
        //充值金额
        eventHolder.tv_price.setText("+ ¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getAmount()));
    }

    @Override
    public int getItemCount() {
        // Reflects the current size of the shared list, so a caller that changes the list has to
        // notify the adapter for rows to rebind.
        return mDatalist.size();
    }
}
