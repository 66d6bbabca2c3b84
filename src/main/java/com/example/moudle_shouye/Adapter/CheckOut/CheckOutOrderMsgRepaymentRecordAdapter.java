/*
 * Shows the repayment history for an order, one row per record, with the operator name, the
 * formatted time and a content line that describes the payment. A record with isOk equal to 1 is
 * shown as a completion row, so its name and time are cleared and a different text color is used.
 * The other records have their content built from type, which decides whether the balance, the
 * gift balance and the other_amount appear and under which channel label. Amounts are formatted
 * with Count_Servise.LongToStringDivisionHundredDeleteScientificNotation.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.CheckOutOrderMsgRepaymentRecordDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DataUtils;

import java.util.ArrayList;

public class CheckOutOrderMsgRepaymentRecordAdapter extends RecyclerView.Adapter {
    /**
     * The list is stored by reference, and each bind reads the record at the given position
     * directly.
     */
    private ArrayList<CheckOutOrderMsgRepaymentRecordDataBase> mDataList;
    private Context mContext;
    public CheckOutOrderMsgRepaymentRecordAdapter(Context context, ArrayList<CheckOutOrderMsgRepaymentRecordDataBase> list) {
        mContext = context;
        mDataList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_ordermsg_repayment_record, parent, false);
        return new EventHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // The name and time are set first for every row, and the completion branch below
        // overwrites them when needed.
        eventHolder.tv_realName.setText("操作人："+mDataList.get(position).getUsername());
        // created_at is turned into a String and then passed to DataUtils.timedate for display.
        eventHolder.tv_time.setText(DataUtils.timedate(String.valueOf(mDataList.get(position).getCreated_at())));
        // An isOk value of 1 marks the completion entry, and all other values fall through to the
        // type-based amount text.
        if(mDataList.get(position).getIsOk()==1){
            eventHolder.tv_content.setText("已完成还款");
            eventHolder.tv_content.setTextColor(Color.parseColor("#4078F4"));
            // Clearing the time and name has to come after the assignments above, because
            // otherwise a completion row would show an operator and time.
            eventHolder.tv_time.setText("");
            eventHolder.tv_realName.setText("");
        }else {
            // The color is set again on this branch because recycled holders may still have the
            // completion color.
            eventHolder.tv_content.setTextColor(Color.parseColor("#404040"));
            // Type 1 is a repayment from balance only, and the gift balance part is added only
            // when handsel_balance is nonzero.
            if(mDataList.get(position).getType() == 1){
                // A zero check decides the format, so a record with balance 500 and
                // handsel_balance 0 shows the balance part alone, with no gift balance part.
                if(mDataList.get(position).getHandsel_balance() ==0){
                    eventHolder.tv_content.setText("还款金额：余额￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getBalance()));
                }else {
                    eventHolder.tv_content.setText("还款金额：余额￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getBalance())+"+赠送余额￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getHandsel_balance()));
                }
            }else if(mDataList.get(position).getType() == 2){
                // Types 2, 3 and 4 show only other_amount, each with its own channel label, and
                // ignore both balance fields.
                eventHolder.tv_content.setText("还款金额：现金￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getOther_amount()));
            }else if(mDataList.get(position).getType() == 3){
                eventHolder.tv_content.setText("还款金额：支付宝￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getOther_amount()));
            }else if(mDataList.get(position).getType() == 4){
                eventHolder.tv_content.setText("还款金额：微信￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getOther_amount()));
            }else if(mDataList.get(position).getType() == 5){
                // Types 5, 6 and 7 combine balance, plus the gift balance when nonzero, with
                // other_amount under the same channel labels as types 2, 3 and 4 in that order.
                if(mDataList.get(position).getHandsel_balance() ==0){
                    eventHolder.tv_content.setText("还款金额：余额￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getBalance())+"现金￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getOther_amount()));
                }else {
                    eventHolder.tv_content.setText("还款金额：余额￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getBalance())+"+赠送余额￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getHandsel_balance())+"现金￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getOther_amount()));
                }
            }else if(mDataList.get(position).getType() == 6){
                if(mDataList.get(position).getHandsel_balance() ==0){
                    eventHolder.tv_content.setText("还款金额：余额￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getBalance())+"支付宝￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getOther_amount()));
                }else {
                    eventHolder.tv_content.setText("还款金额：余额￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getBalance())+"+赠送余额￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getHandsel_balance())+"支付宝￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getOther_amount()));
                }
            }else if(mDataList.get(position).getType() == 7){
                if(mDataList.get(position).getHandsel_balance() ==0){
                    eventHolder.tv_content.setText("还款金额：余额￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getBalance())+"微信￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getOther_amount()));
                }else{
                    eventHolder.tv_content.setText("还款金额：余额￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getBalance())+"+赠送余额￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getHandsel_balance())+"微信￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getOther_amount()));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        /**
         * tv_content carries the amount or the completion text, and the other two fields are
         * blanked for completion rows.
         */
        TextView tv_content, tv_realName, tv_time;
        public EventHolder(View itemView) {
            super(itemView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_realName = (TextView) itemView.findViewById(R.id.tv_realName);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
