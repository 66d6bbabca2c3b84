/*
 * Shows PingPaiDataBase entries as title rows, with each row's selected state taken from its
 * getChoose() value. No click handling is attached here. A row's look changes only when the caller
 * changes choose values in the shared list and the adapter rebinds.
 */
package com.example.lib_database.RechargeRule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.KuCun.PingPaiDataBase;
import com.example.lib_database.R;

import java.util.ArrayList;

public class GoodsGroupGoodsChooseBrandAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    /**
     * Stored by reference from the constructor, so the caller's later edits to the list show after
     * a notify.
     */
    private ArrayList<PingPaiDataBase> mDatalist;
    public GoodsGroupGoodsChooseBrandAdapter(Context context, ArrayList<PingPaiDataBase> datalist){

        this.mcontext=context;
        this.mDatalist=datalist;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemview= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsgroup_goodschoose_brand,parent,false);
        return new EventHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EventHolder holder1=(EventHolder)holder;

        //初始化信息

        holder1.tv_title.setText(mDatalist.get(position).getName());

        // Only a choose of exactly 1 counts as selected, and every other value, including 0,
        // clears the state. Because of this, each bind sets the state explicitly and a recycled
        // row never keeps a stale highlight.
        if (mDatalist.get(position).getChoose()==1){
            //选中

            holder1.tv_title.setSelected(true);

        }else {
            //未选中
            holder1.tv_title.setSelected(false);

        }

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public EventHolder(@NonNull View itemView) {
            super(itemView);

            tv_title=itemView.findViewById(R.id.tv_title);

        }
    }



}
