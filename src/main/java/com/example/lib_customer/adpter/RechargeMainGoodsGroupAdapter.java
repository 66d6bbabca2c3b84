/*
 * Shows goods-group names as a selectable list, highlighting each row whose bean has choose equal
 * to 1. The selection lives in the GroupRulesBean objects, so moving the highlight means changing
 * choose in the list and notifying the adapter.
 */
package com.example.lib_customer.adpter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_customer.R;
import com.example.lib_customer.database.RechargeMainRechargeRuleDataBase;

import java.util.ArrayList;

public class RechargeMainGoodsGroupAdapter extends RecyclerView.Adapter{
    private Context mcontext;
    /**
     * The constructor always replaces this empty list with its argument.
     */
    private ArrayList<RechargeMainRechargeRuleDataBase.GroupRulesBean> mDatalist = new ArrayList<>();

    public RechargeMainGoodsGroupAdapter(Context mcontext, ArrayList<RechargeMainRechargeRuleDataBase.GroupRulesBean> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_main_goodsgroup, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventHolder eventHolder = (EventHolder) holder;

        // Only exactly 1 counts as chosen; any other value is drawn plain. Both branches set the
        // background and the typeface, so a recycled holder never keeps an earlier row's
        // highlight.
        if (mDatalist.get(position).getChoose() == 1){
            eventHolder.tv_name.setBackgroundResource(R.drawable.rechagrmaingoodsgroupback);
            eventHolder.tv_name.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            eventHolder.tv_name.setTypeface(Typeface.DEFAULT);
            eventHolder.tv_name.setBackground(null);
        }

        // The name is set after the style, on every bind, so recycled holders always show the
        // current row.
        eventHolder.tv_name.setText(mDatalist.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Holds just the name view, found once when the holder is created.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_name;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
