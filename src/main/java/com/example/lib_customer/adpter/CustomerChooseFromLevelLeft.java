/*
 * Lists customer levels from CustomerLevelDataBase, one item_customerchoose_fromlevel_left row
 * each, showing only the level name. No click handling or selected state is set here, so any
 * highlighting or tap response for a row has to be arranged outside this adapter.
 */
package com.example.lib_customer.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_customer.R;
import com.example.lib_customer.database.CustomerLevelDataBase;

import java.util.ArrayList;

public class CustomerChooseFromLevelLeft extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<CustomerLevelDataBase> mDatalist;

    public CustomerChooseFromLevelLeft(Context mcontext,
                                       ArrayList<CustomerLevelDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customerchoose_fromlevel_left,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;

        // Each bind rewrites only the name text. Nothing else in a recycled row is reset.
        eventHolder.tv_levelName.setText(mDatalist.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Caches the name text and the row's layout_back container, looked up once per inflated row.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_levelName;
        RelativeLayout layout_back;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_levelName = view.findViewById(R.id.tv_levelName);
            layout_back = view.findViewById(R.id.layout_back);
        }
    }

}
