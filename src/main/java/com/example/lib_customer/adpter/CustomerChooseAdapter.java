/*
 * Shows customers for selection, one item_newsms_customer_choose row per CustomerList entry. It
 * binds the name, level and mobile fields, read directly, and marks a row through the selected
 * state of img_choose. Selection is driven entirely by each entry's check value. The adapter
 * registers no click handlers, so toggling happens in the caller, followed by a notify.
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

import com.example.lib_customer.R;

import java.util.ArrayList;

public class CustomerChooseAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<CustomerList> mDatalist;

    public CustomerChooseAdapter(Context mcontext,
                                 ArrayList<CustomerList> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_newsms_customer_choose,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;

        // check 1 selects the image and 0 clears it. Other values keep the selected state left
        // over from the holder's previous row.
        if(mDatalist.get(position).check == 1){
            eventHolder.img_choose.setSelected(true);
        }else if(mDatalist.get(position).check == 0){
            eventHolder.img_choose.setSelected(false);
        }
        // name, level and mobile are passed to setText as stored, with no formatting.
        eventHolder.tv_name.setText(mDatalist.get(position).name);
        eventHolder.tv_level.setText(mDatalist.get(position).level);
        eventHolder.tv_mobilenum.setText(mDatalist.get(position).mobile);
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_level, tv_mobilenum;
        ImageView img_choose;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_level = view.findViewById(R.id.tv_level);
            tv_mobilenum = view.findViewById(R.id.tv_mobilenum);
            img_choose = view.findViewById(R.id.img_choose);
        }
    }
}
