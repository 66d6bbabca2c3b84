/*
 * Shows a list of rows, each with a group name and a store name read from the "groupName" and
 * "storeName" keys of a map. Each bind wires the store area to OnItemStoreListener and the group
 * area to OnItemGroupListener, and both pass the row's index. The caller decides what a tap does
 * and then updates the shared list. Both listeners must be set through their setters before any
 * row is tapped, because the click handlers call them without a null check.
 */
package com.lanmenix.YuanGongAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EmployAddGropAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference from the constructor, so this adapter reads the caller's own list. The
     * caller still has to notify the adapter before visible rows refresh after an edit.
     */
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemStoreListener onItemStoreListener;
    private OnItemGroupListener onItemGroupListener;
    public EmployAddGropAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_employ_group_list, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EventHolder eventHolder = (EventHolder) holder;
        // String.valueOf shows the text "null" for a missing key instead of throwing.
        eventHolder.tv_group.setText(String.valueOf(mDataList.get(position).get("groupName")));
        eventHolder.tv_store.setText(String.valueOf(mDataList.get(position).get("storeName")));
        eventHolder.bt_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index captured when this row was bound, not a position looked up at
                // tap time.
                onItemStoreListener.onStoreListener(position);
            }
        });

        eventHolder.bt_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemGroupListener.onGroupListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Views are found once per holder and reused across rebinds; only the texts and click
     * listeners change from row to row.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public RelativeLayout bt_store;
        public TextView tv_store;
        public RelativeLayout bt_group;
        public TextView tv_group;

        public EventHolder(View itemView) {
            super(itemView);
            tv_store = itemView.findViewById(R.id.tv_store);
            bt_store = itemView.findViewById(R.id.bt_store);
            tv_group = itemView.findViewById(R.id.tv_group);
            bt_group = itemView.findViewById(R.id.bt_group);
        }
    }

    public void setOnItemStoreListener(OnItemStoreListener onItemStoreListener) {
        this.onItemStoreListener = onItemStoreListener;
    }
    public void setOnItemGroupListener(OnItemGroupListener onItemGroupListener) {
        this.onItemGroupListener = onItemGroupListener;
    }

    public interface OnItemStoreListener {
        void onStoreListener(int position);
    }
    public interface OnItemGroupListener {
        void onGroupListener(int position);
    }
}
