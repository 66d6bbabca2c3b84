/*
 * Lists withdrawal records, one row each with time, amount, account, fee and net amount, user name
 * and a status line. The amounts go through the Count_Servise formatter and the creation time
 * through DataUtils.timedatethree. The status line starts from the record's description in the
 * layout's own colours and is then replaced for status codes 1 to 4. Because holders are recycled,
 * resetting the line on every bind keeps one row's status colour from showing on another.
 */
package com.lanmenix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.lanmenix.R;
import com.lanmenix.database.WithdrawRecordDataBase;

import java.util.ArrayList;

public class WithdrawRecordAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<WithdrawRecordDataBase> mDataList;

    public WithdrawRecordAdapter(Context mContext, ArrayList<WithdrawRecordDataBase> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false);
        RecyclerView.ViewHolder viewHolder = new EventHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // getCreated_at() is turned into text first, so whatever type it holds reaches
        // DataUtils.timedatethree as a string.
        eventHolder.tv_time.setText(DataUtils.timedatethree(String.valueOf(mDataList.get(position).getCreated_at())));
        eventHolder.tv_amount.setText("提现：¥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getAmount()));
        eventHolder.tv_bankCard.setText("银行卡号："+mDataList.get(position).getAccount());
        // The fee from getRate() is shown as it comes, with no formatting, while the net amount
        // uses the same formatter as the requested amount.
        eventHolder.tv_content.setText("手续费"+mDataList.get(position).getRate()+"实际到账¥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getReal_amount()));
        // Default status text and colour. Statuses 1 to 4 below overwrite both the text and its colour.
        eventHolder.tv_status.setText(mDataList.get(position).getDescription());
        // Restores the colours saved when the holder was created; without this a row rebound after
        // showing status 2 would keep the red text.
        eventHolder.tv_status.setTextColor(eventHolder.defaultStatusColors);
        eventHolder.tv_userName.setText(mDataList.get(position).getUsername());
        // A status-specific colour is set only in these four branches. Any other status keeps the plain
        // description.
        if(mDataList.get(position).getStatus()==1){
            eventHolder.tv_status.setTextColor(Color.parseColor("#4078F4"));
            eventHolder.tv_status.setText("提现成功：已汇入您的银行卡账户，请及时查收");
        }
        // These are separate ifs rather than a chain, but each compares against a different code,
        // so at most one runs. Statuses 2 and 3 keep the description after a prefix, while 1 and 4
        // replace it with a fixed message.
        if(mDataList.get(position).getStatus()==2){
            eventHolder.tv_status.setTextColor(Color.parseColor("#FA5B57"));
            eventHolder.tv_status.setText("提现失败："+mDataList.get(position).getDescription());
        }
        if(mDataList.get(position).getStatus()==3){
            eventHolder.tv_status.setTextColor(Color.parseColor("#FF4B4F"));
            eventHolder.tv_status.setText("提现请求被拒绝："+mDataList.get(position).getDescription());

        }
        if(mDataList.get(position).getStatus()==4){
            eventHolder.tv_status.setTextColor(Color.parseColor("#FD9509"));
            eventHolder.tv_status.setText("审核中：审核通过后款项将再1~2个工作日汇入您的银行账户");

        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_amount;
        TextView tv_time;
        TextView tv_userName;
        TextView tv_bankCard;
        TextView tv_content;
        TextView tv_status;
        /**
         * Read in the constructor, before any bind changes the colour, so it holds the colours
         * from the layout.
         */
        ColorStateList defaultStatusColors;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_userName = itemView.findViewById(R.id.tv_userName);
            tv_bankCard = itemView.findViewById(R.id.tv_bankCard);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_status = itemView.findViewById(R.id.tv_status);
            defaultStatusColors = tv_status.getTextColors();
        }
    }

}
