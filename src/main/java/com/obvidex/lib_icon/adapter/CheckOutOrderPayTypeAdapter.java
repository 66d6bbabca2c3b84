/*
 * Binds a list of CheckOutOrderPayTypeDataBase entries to rows of item_checkout_order_paytype, one
 * row per entry, each row showing a title and a price.
 */
package com.obvidex.lib_icon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_icon.R;
import com.obvidex.lib_base.tools.DoubleMath;

import java.util.ArrayList;

public class CheckOutOrderPayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    private ArrayList<CheckOutOrderPayTypeDataBase> mDatalist = new ArrayList<>();

    public CheckOutOrderPayTypeAdapter(Context mcontext, ArrayList<CheckOutOrderPayTypeDataBase> mDatalist) {
        this.mcontext = mcontext;
        // The caller's list object is stored directly, so later changes to it show after a notify
        // call, and getItemCount reads its size.
        this.mDatalist = mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_order_paytype, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_title.setText(mDatalist.get(position).getTitle());
        // The stored price and 100 are passed to DoubleMath.div, and its result is shown after the
        // ￥ sign.
        eventHolder.tv_price.setText("￥" + DoubleMath.div(mDatalist.get(position).getPrice(), 100));
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_price;

        public EventHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
