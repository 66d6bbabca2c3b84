/*
 * Creates one row per StoreLevelUpDataBase entry from the item_storel_levelup_edition layout, with
 * no data written into the rows.
 */
package com.lanmenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;
import com.lanmenix.database.StoreLevelUpDataBase;

import java.util.ArrayList;

public class StoreLevelUpEditionAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<StoreLevelUpDataBase> mDataList;

    public StoreLevelUpEditionAdapter(Context mContext, ArrayList<StoreLevelUpDataBase> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storel_levelup_edition, parent, false);
        RecyclerView.ViewHolder viewHolder = new EventHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Nothing from mDataList is bound, so every row looks exactly as the layout was inflated
        // and only the list size matters.
        EventHolder eventHolder = (EventHolder) holder;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    /**
     * Holds no view references, as the bind step never looks up child views.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        public EventHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
