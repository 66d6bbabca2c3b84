/*
 * Fills one group's grid of child cells from maps holding "title" and "Choose". A tap does not
 * change the cell itself: it reports the opposite of the bound state through
 * OnItemSecondClickListener. The cell only changes its look when the owner updates the data and
 * the row is bound again. The listener has to be set before a cell is tapped;
 * JurisdictionListAdapter sets it in the same bind that creates this adapter.
 */
package com.lanmenix.YuanGongAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class JurisdictionListChildAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String,Object>> mDataList;

    private JurisdictionListChildAdapter.OnItemSecondClickListener onItemSecondClickListener;

    public void setOnItemSecondClickListener( JurisdictionListChildAdapter.OnItemSecondClickListener onItemSecondClickListener) {
        this.onItemSecondClickListener = onItemSecondClickListener;
    }

    /**
     * Position is the cell's index in this adapter's list; Choose is 1 to select the cell and 0 to
     * clear it.
     */
    public interface OnItemSecondClickListener {
        public void  onSecondClickListener(int Position,int Choose);
    }

    public JurisdictionListChildAdapter(Context mContext, ArrayList<HashMap<String,Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_second, parent, false);
        RecyclerView.ViewHolder viewHolder = new JurisdictionListChildAdapter.EventHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_groupChild.setText(String.valueOf(mDataList.get(position).get("title")));
        // "Choose" is read through its text form, so it must hold an Integer or integer text; the
        // parent adapter stores the int from getInt. Values other than 0 or 1 keep the recycled
        // view's previous state.
        if(Integer.parseInt(String.valueOf(mDataList.get(position).get("Choose")))==1){
            eventHolder.tv_groupChild.setSelected(true);
        } else if (Integer.parseInt(String.valueOf(mDataList.get(position).get("Choose")))==0) {
            eventHolder.tv_groupChild.setSelected(false);
        }
        eventHolder.tv_groupChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a cell bound with Choose 1 is selected, so a tap sends 0 and the
                // cell stays selected until it is rebound.
                if(eventHolder.tv_groupChild.isSelected()){
                    onItemSecondClickListener.onSecondClickListener(position,0);
                } else {
                    onItemSecondClickListener.onSecondClickListener(position,1);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder{
        public TextView tv_groupChild;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_groupChild = itemView.findViewById(R.id.tv_groupChild);
        }
    }
}
