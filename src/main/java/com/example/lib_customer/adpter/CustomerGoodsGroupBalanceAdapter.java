/*
 * Shows goods-group balances, one item_customer_goodsgroup_balance row per
 * CustomerListDataBase.GoodsGroupBean, with the group name and its balance. The empty default list
 * is replaced by the constructor argument, so the caller owns the data and the adapter only reads
 * it.
 */
package com.example.lib_customer.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_customer.R;
import com.example.lib_customer.database.CustomerListDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;

import java.util.ArrayList;

public class CustomerGoodsGroupBalanceAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<CustomerListDataBase.GoodsGroupBean> mDatalist = new ArrayList<>();

    public CustomerGoodsGroupBalanceAdapter(Context mcontext,
                                            ArrayList<CustomerListDataBase.GoodsGroupBean> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_goodsgroup_balance,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;

        eventHolder.tv_title.setText(mDatalist.get(position).getGroup_name());
        // The long balance goes through
        // Count_Servise.LongToStringDivisionHundredDeleteScientificNotation. Its text is shown
        // after a full-width yen sign, not the "¥" used in ConsumptionRecordAdpter.
        eventHolder.tv_balance.setText("￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation
                (mDatalist.get(position).getBalance()));

    }

    @Override
    public int getItemCount() {
        // The row count follows the caller's list as it stands when RecyclerView asks.
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_balance;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_balance = view.findViewById(R.id.tv_balance);
        }
    }
}
