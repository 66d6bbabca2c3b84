/*
 * Lists CustomerBean customers from item_customer_choosecustomer with the name, a formatted mobile
 * number and a choose image whose selected state mirrors the is_group flag. The adapter reads the
 * caller's list without changing it and sets no click handlers, so toggling is done outside it and
 * shown after a notify.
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
import com.example.lib_customer.database.CustomerBean;
import com.obvidex.lib_base.tools.MobileUtils;

import java.util.ArrayList;

public class CustomerChooseCustomer extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<CustomerBean> mDatalist;

    public CustomerChooseCustomer(Context mcontext,
                               ArrayList<CustomerBean> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_choosecustomer,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;

        eventHolder.tv_name.setText(mDatalist.get(position).getName());
        // The raw mobile string goes through MobileUtils.settingphone before display, unlike the
        // name, which is shown as stored.
        eventHolder.tv_mobile.setText(MobileUtils.settingphone(mDatalist.get(position).getMobile()));

        // Exactly 1 counts as chosen. 0 and every other value clear the selection, so a recycled
        // holder never carries over a previous row's state.
        if (mDatalist.get(position).getIs_group() == 1){
            eventHolder.img_choose.setSelected(true);
        } else {
            eventHolder.img_choose.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_mobile;
        ImageView img_choose;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            img_choose = view.findViewById(R.id.img_choose);
        }
    }
}
