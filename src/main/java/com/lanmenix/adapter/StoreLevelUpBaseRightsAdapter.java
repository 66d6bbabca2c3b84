/*
 * Shows each rule of a store level as a row with its title and an icon loaded by Picasso; the
 * adapter only reads the given list and has no click handling.
 */
package com.lanmenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;
import com.lanmenix.database.StoreLevelUpDataBase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StoreLevelUpBaseRightsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<StoreLevelUpDataBase.RulesBean> mDataList;

    public StoreLevelUpBaseRightsAdapter(Context mContext, ArrayList<StoreLevelUpDataBase.RulesBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_levelup_baserights, parent, false);
        RecyclerView.ViewHolder viewHolder = new EventHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_name.setText(mDataList.get(position).getTitle());
        // Picasso loads the icon from getIcon() off the main thread, and fit() waits until the
        // image view has been measured and scales the image to its bounds. Loading into a recycled
        // view replaces any earlier request for that view, so an old row's icon does not land in
        // the new row.
        Picasso.with(mContext).load(mDataList.get(position).getIcon()).fit().into(eventHolder.img_image);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        ImageView img_image;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
