/*
 * Shows a list of plain strings, one per row in tv_failNum, with no click handling. The caller's
 * list is kept without copying, so the rows follow its contents after the adapter is notified.
 */
package com.lanmenix.DuanXinAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;

public class FailNumAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<String> mDatalist;

    public FailNumAdapter(Context mcontext, ArrayList<String> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duanxin_failnum, parent, false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Each string is shown exactly as given, and the row count equals the list size.
        eventHolder.tv_failNum.setText(mDatalist.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_failNum;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_failNum = itemView.findViewById(R.id.tv_failNum);
        }
    }



}
