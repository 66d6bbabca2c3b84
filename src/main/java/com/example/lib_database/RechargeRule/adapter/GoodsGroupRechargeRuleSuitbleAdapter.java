/*
 * Shows GoodsGroupMainDataBase entries as name-only rows. A bind sets the title text from the
 * caller's list and nothing else. No click handling is attached, so a row changes only when the
 * list changes and the adapter is notified.
 */
package com.example.lib_database.RechargeRule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.R;
import com.example.lib_database.RechargeRule.database.GoodsGroupMainDataBase;

import java.util.ArrayList;

public class GoodsGroupRechargeRuleSuitbleAdapter extends RecyclerView.Adapter {

    private Context mcontext;

    private ArrayList<GoodsGroupMainDataBase> mDatalist;

    public GoodsGroupRechargeRuleSuitbleAdapter(Context context, ArrayList<GoodsGroupMainDataBase> Datalist){
        //初始化信息
        this.mcontext=context;
        // Stored by reference, not copied, so edits the caller makes to this list show after a
        // notify.
        this.mDatalist=Datalist;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attach false gives the row the parent's layout params, and
        // RecyclerView attaches the row itself.
        View itemview= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rechargerule_suitable,parent,false);

        return new EventHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // getName() is the only field read, so a row's text changes only when the entry's name
        // does and the row is rebound.
        EventHolder holder1 = (EventHolder) holder;

        //初始化数据
        holder1.tv_title.setText(mDatalist.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Caches the row's only TextView so that each bind skips the view lookup.
     */
    public class EventHolder extends RecyclerView.ViewHolder{

        TextView tv_title;

        public EventHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }


    private OnItemPriceChangeListener onItemPriceChangeListener;

    public void setOnItemPriceChangeListener(OnItemPriceChangeListener onItemPriceChangeListener) {
        this.onItemPriceChangeListener = onItemPriceChangeListener;
    }

    public interface OnItemPriceChangeListener{
        public void onPriceChangePriceChange(int position);
    }


}
