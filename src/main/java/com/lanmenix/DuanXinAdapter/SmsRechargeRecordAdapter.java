/*
 * Shows SMS recharge records as rows with a payment icon, two text lines, the charged amount, the
 * time and the operator name. onBindViewHolder reads each SmsRechargeRecordDataBase through its
 * getters. The record type chooses which drawable Picasso loads into img_logo, and the other
 * fields are formatted with lib_base helpers. The list from the constructor is kept as given, so
 * its size and order define the rows.
 */
package com.lanmenix.DuanXinAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.lanmenix.DuanXinAdapter.database.SmsRechargeRecordDataBase;
import com.lanmenix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SmsRechargeRecordAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Row data, one record per row, read by position on every bind.
     */
    private ArrayList<SmsRechargeRecordDataBase> mDatalist;

    public SmsRechargeRecordAdapter(Context mcontext, ArrayList<SmsRechargeRecordDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sms_recharge_record, parent, false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Types 1 to 4 each load a different lib_customer drawable. Any other type cancels any
        // pending load and clears img_logo.
        if (mDatalist.get(position).getType() == 1) {
            // Only the four type branches make img_logo visible. The fallback branch leaves
            // visibility alone and empties the image instead.
            eventHolder.img_logo.setVisibility(View.VISIBLE);
            // fit() resizes the image to img_logo's size, so the request waits until the view has
            // been measured.
            Picasso.with(mcontext)
                    .load(com.example.lib_customer.R.drawable.customer_record_balance)
                    .fit().into(eventHolder.img_logo);
        } else if (mDatalist.get(position).getType() == 2) {
            eventHolder.img_logo.setVisibility(View.VISIBLE);
            Picasso.with(mcontext)
                    .load(com.example.lib_customer.R.drawable.customer_rechargr_record_crashpay)
                    .fit().into(eventHolder.img_logo);
        } else if (mDatalist.get(position).getType() == 3) {
            eventHolder.img_logo.setVisibility(View.VISIBLE);
            Picasso.with(mcontext)
                    .load(com.example.lib_customer.R.drawable.customer_recharge_record_alipay)
                    .fit().into(eventHolder.img_logo);
        } else if (mDatalist.get(position).getType() == 4) {
            eventHolder.img_logo.setVisibility(View.VISIBLE);
            Picasso.with(mcontext)
                    .load(com.example.lib_customer.R.drawable.customer_recharge_record_weixinpay)
                    .fit().into(eventHolder.img_logo);
        } else {
            // Cancelling first stops a load started for this holder's earlier row from landing
            // after the image is cleared.
            Picasso.with(mcontext).cancelRequest(eventHolder.img_logo);
            eventHolder.img_logo.setImageDrawable(null);
        }


        // The title and summary strings are shown exactly as the record gives them.
        eventHolder.tv_thisTimeNum.setText(mDatalist.get(position).getTitle_str());
        eventHolder.tv_allNum.setText(mDatalist.get(position).getShow_str());
        // getAmount is converted by Count_Servise.LongToDoubleDivisionHundred and shown after a
        // minus and a yuan sign, marking it as a charge.
        eventHolder.tv_price.setText("- ¥" + Count_Servise.LongToDoubleDivisionHundred(mDatalist.get(position).getAmount()));
        // created_at goes through String.valueOf and then DataUtils.timedatethree from lib_base,
        // not the com.lanmenix.tools DataUtils.
        eventHolder.tv_time.setText(DataUtils.timedatethree(String.valueOf(mDatalist.get(position).getCreated_at())));
        // The operator's user name follows a fixed label prefix.
        eventHolder.tv_name.setText("操作人：" + mDatalist.get(position).getUsername());
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_thisTimeNum;
        TextView tv_price;
        TextView tv_allNum;
        TextView tv_time;
        ImageView img_logo;
        TextView tv_name;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_thisTimeNum = itemView.findViewById(R.id.tv_thisTimeNum);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_allNum = itemView.findViewById(R.id.tv_allNum);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_logo = itemView.findViewById(R.id.img_logo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }



}
