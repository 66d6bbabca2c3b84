/*
 * Adapter over CustomerLevelList entries, imported from
 * com.example.lib_customer.CustomerLevelAdapter, that inflates one item_customer_level_choose row
 * per entry. The row count follows the size of the caller's list.
 */
package com.example.lib_customer.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_customer.CustomerLevelAdapter.CustomerLevelList;
import com.example.lib_customer.R;

import java.util.ArrayList;

public class CustomerLevelChooseAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<CustomerLevelList> mDatalist;

    public CustomerLevelChooseAdapter(Context mcontext,
                                      ArrayList<CustomerLevelList> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_level_choose,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Caches the name text and the choose image, looked up once from item_customer_level_choose
     * for each inflated row.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView img_choose;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            img_choose = view.findViewById(R.id.img_choose);
        }
    }
}
