/*
 * Binds a list of consumption records into RecyclerView rows built from the
 * item_report_consumption_record layout. onCreateViewHolder inflates a row and wraps it in an
 * EventHolder that caches its views, and onBindViewHolder then fills those views from the record
 * at the given position. Order type chooses the title and cover, click status chooses which amount
 * field is shown, and payment type chooses one or two payment icons. The adapter reads the list it
 * was given on every call and never changes it.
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
import com.lanmenix.ReportAdapter.database.ConsumptionRecordDataBase;
import com.lanmenix.tools.DataUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Extends the raw RecyclerView.Adapter type, so bind receives a plain ViewHolder and has to cast
 * it back to EventHolder.
 */
public class ConsumptionRecordListAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    /**
     * The caller's list itself, not a copy: getItemCount and onBindViewHolder read it live, so
     * later edits by the caller show up on the next count or bind.
     */
    private ArrayList<ConsumptionRecordDataBase> mDatalist;

    public ConsumptionRecordListAdapter(Context mcontext, ArrayList<ConsumptionRecordDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    /**
     * Looks up the row's child views once when the row is created, so every later bind of a reused
     * row works on these cached references.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_image;//封面图
        TextView tv_title;  //订单类型
        TextView tv_rule;   //操作人
        TextView tv_time;   //下单时间
        TextView tv_price;  //支付总金额
        ImageView img_payLogo1; //支付方式图标1
        /**
         * Made visible only for the combined types 5, 6, 7 and 9, where it always holds the
         * balance icon.
         */
        ImageView img_payLogo2; //支付方式图标2

        public EventHolder(View view) {
            super(view);
            img_image = view.findViewById(R.id.img_image);
            tv_title = view.findViewById(R.id.tv_title);
            tv_rule = view.findViewById(R.id.tv_rule);
            tv_time = view.findViewById(R.id.tv_time);
            tv_price = view.findViewById(R.id.tv_price);
            img_payLogo1 = view.findViewById(R.id.img_payLogo1);
            img_payLogo2 = view.findViewById(R.id.img_payLogo2);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's own params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_consumption_record, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns an EventHolder for every view type.
        EventHolder eventHolder = (EventHolder) holder;
        //订单封面
        if (mDatalist.get(position).getOrder_type() == 1) {
            eventHolder.tv_title.setText("收银台订单");
            // fit() scales the drawable to the ImageView's measured size, so Picasso waits until
            // the view has been laid out before drawing into it.
            Picasso.with(mcontext).load(R.drawable.report_consumption_checkout).fit().into(eventHolder.img_image);
            // Status 3 shows other_amount, 4 balance_amount, 6 amount, and 7 arrears_amount with
            // the debt label instead of a plus sign; any other status sets no price text. Each
            // amount goes through Count_Servise before the ¥ prefix is added.
            if (mDatalist.get(position).getClick_status() == 3) {
                eventHolder.tv_price.setText("+ ¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getOther_amount()));
            } else if (mDatalist.get(position).getClick_status() == 4) {
                eventHolder.tv_price.setText("+ ¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getBalance_amount()));
            } else if (mDatalist.get(position).getClick_status() == 6) {
                eventHolder.tv_price.setText("+ ¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getAmount()));
            } else if (mDatalist.get(position).getClick_status() == 7) {
                eventHolder.tv_price.setText("欠款金额 ¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getArrears_amount()));
            }
        } else if (mDatalist.get(position).getOrder_type() == 2) {
            eventHolder.tv_title.setText("茶室订单");
            Picasso.with(mcontext).load(R.drawable.report_consumption_tearoom).fit().into(eventHolder.img_image);
            if (mDatalist.get(position).getClick_status() == 3) {
                eventHolder.tv_price.setText("+ ¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getOther_amount()));
            } else if (mDatalist.get(position).getClick_status() == 4) {
                eventHolder.tv_price.setText("+ ¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getBalance_amount()));
            } else if (mDatalist.get(position).getClick_status() == 6) {
                eventHolder.tv_price.setText("+ ¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getAmount()));
            } else if (mDatalist.get(position).getClick_status() == 7) {
                eventHolder.tv_price.setText("欠款金额 ¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getArrears_amount()));
            }
        }

        //支付类型
        if (mDatalist.get(position).getType() == 1) {
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.GONE);
            Picasso.with(mcontext).load(R.drawable.report_consumption_balance).fit().into(eventHolder.img_payLogo1);
        } else if (mDatalist.get(position).getType() == 2) {
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.GONE);
            Picasso.with(mcontext).load(R.drawable.report_consumption_crash).fit().into(eventHolder.img_payLogo1);
        } else if (mDatalist.get(position).getType() == 3) {
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.GONE);
            Picasso.with(mcontext).load(R.drawable.report_consumption_alipay).fit().into(eventHolder.img_payLogo1);
        } else if (mDatalist.get(position).getType() == 4) {
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.GONE);
            Picasso.with(mcontext).load(R.drawable.report_consumption_weixinpay).fit().into(eventHolder.img_payLogo1);
        } else if (mDatalist.get(position).getType() == 5) {
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.report_consumption_crash).fit().into(eventHolder.img_payLogo1);
            Picasso.with(mcontext).load(R.drawable.report_consumption_balance).fit().into(eventHolder.img_payLogo2);
        } else if (mDatalist.get(position).getType() == 6) {
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.report_consumption_alipay).fit().into(eventHolder.img_payLogo1);
            Picasso.with(mcontext).load(R.drawable.report_consumption_balance).fit().into(eventHolder.img_payLogo2);
        } else if (mDatalist.get(position).getType() == 7) {
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.report_consumption_weixinpay).fit().into(eventHolder.img_payLogo1);
            Picasso.with(mcontext).load(R.drawable.report_consumption_balance).fit().into(eventHolder.img_payLogo2);
        } else if (mDatalist.get(position).getType() == 8) {
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.GONE);
            Picasso.with(mcontext).load(R.drawable.debtlogo).fit().into(eventHolder.img_payLogo1);
        } else if (mDatalist.get(position).getType() == 9) {
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.debtlogo).fit().into(eventHolder.img_payLogo1);
            Picasso.with(mcontext).load(R.drawable.report_consumption_balance).fit().into(eventHolder.img_payLogo2);
        }

        //操作人
        eventHolder.tv_rule.setText("操作人：" + mDatalist.get(position).getUsername());
        //时间
        eventHolder.tv_time.setText(DataUtils.date4(String.valueOf(mDatalist.get(position).getCreated_at())));
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }
}
