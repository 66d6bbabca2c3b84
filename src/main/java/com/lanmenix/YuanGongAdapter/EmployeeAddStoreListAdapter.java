/*
 * Shows store names, one per row, read from the "name" key of each map in the caller's list. A tap
 * anywhere on a row is reported through OnItemClickListener with that row's index. The list is
 * held by reference, so the caller edits it and notifies the adapter. The listener must be set
 * before the first tap, because the click handler calls it without a check.
 */
package com.lanmenix.YuanGongAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EmployeeAddStoreListAdapter extends RecyclerView.Adapter {


    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_storename;

        public EventHolder(View itemView) {
            super(itemView);
            tv_item_storename = itemView.findViewById(R.id.tv_item_storename);
        }
    }

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EmployeeAddStoreListAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yuangong_add_store_list, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EventHolder eventHolder = (EventHolder) holder;

        // A missing "name" key shows as the text "null" rather than failing.
        eventHolder.tv_item_storename.setText(String.valueOf(mDataList.get(position).get("name")));

        // The listener is set on the whole row view and replaced on every bind, so a recycled
        // holder reports the index of the row it was last bound to.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListener {
        void onClickListener(int position);
    }
}
