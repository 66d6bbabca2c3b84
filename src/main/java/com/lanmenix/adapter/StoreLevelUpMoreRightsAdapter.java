/*
 * A RecyclerView adapter that shows one row per further right, with the title above its
 * description. It keeps the caller's list reference rather than a copy, and getItemCount reads its
 * size on each call. Changes to that list therefore appear once the caller notifies the adapter.
 */
package com.lanmenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;
import com.lanmenix.database.StoreLevelUpDataBase;

import java.util.ArrayList;

/**
 * Shows each MoreRightsBean as its title with its description below.
 */
public class StoreLevelUpMoreRightsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<StoreLevelUpDataBase.MoreRightsBean> mDataList;

    public StoreLevelUpMoreRightsAdapter(Context mContext, ArrayList<StoreLevelUpDataBase.MoreRightsBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_levelup_morerights, parent, false);
        // The adapter uses the raw Adapter type, so onBindViewHolder has to cast. Since
        // EventHolder is the only holder ever created here, that cast always succeeds.
        RecyclerView.ViewHolder viewHolder = new EventHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_title.setText(mDataList.get(position).getTitle());
        eventHolder.tv_content.setText(mDataList.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // mDataList must be non-null; an empty list shows no rows.
        return mDataList.size();
    }
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        TextView tv_content;
        /**
         * Views are looked up once per holder and reused each time RecyclerView rebinds it to
         * another position.
         */
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
