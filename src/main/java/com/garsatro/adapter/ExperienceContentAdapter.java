/*
 * Shows a flat list of ExperienceDataBase.RulesBean items, one item_experience_content row each,
 * with the item's title in tv_title. ExperienceAdapter makes one of these for every bound entry
 * and passes a new ArrayList built from that entry's rules, so this adapter's list is separate
 * from the outer adapter's data.
 */
package com.garsatro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.ExperienceDataBase;
import com.garsatro.R;

import java.util.ArrayList;

public class ExperienceContentAdapter extends RecyclerView.Adapter {
    private ArrayList<ExperienceDataBase.RulesBean> mDataList;
    private Context mContext;
    public ExperienceContentAdapter(Context context, ArrayList<ExperienceDataBase.RulesBean> dataList) {
        this.mContext=context;
        this.mDataList=dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_experience_content, parent, false);
        RecyclerView.ViewHolder viewHolder1 = new EventHolder(view);
        return viewHolder1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Only the title is bound; position indexes mDataList directly, so it stays below
        // getItemCount.
        eventHolder.tv_title.setText(mDataList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind of that holder.
            tv_title=itemView.findViewById(R.id.tv_title);
        }
    }
}
