/*
 * Lists goods groups from GoodsGroupMainDataBase, one item_customer_addgoodsgroup row each,
 * showing the group name and a marker image for groups whose choose flag is 1. The adapter only
 * reads the flags, so the caller changes them in the shared list and notifies the adapter to
 * redraw.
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
import com.example.lib_database.RechargeRule.database.GoodsGroupMainDataBase;

import java.util.ArrayList;

public class CustomerAddGoodsGroupAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * The empty list here is replaced by the constructor argument, so the adapter works on the
     * caller's list object.
     */
    private ArrayList<GoodsGroupMainDataBase> mDatalist = new ArrayList<>();

    public CustomerAddGoodsGroupAdapter(Context mcontext,
                                        ArrayList<GoodsGroupMainDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer_addgoodsgroup,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Only 1 and 0 change the marker. Any other choose value leaves the visibility the
        // recycled holder had from its previous row.
        if(mDatalist.get(position).getChoose() == 1) {
            eventHolder.img_image.setVisibility(View.VISIBLE);
        } else if(mDatalist.get(position).getChoose() == 0){
            eventHolder.img_image.setVisibility(View.GONE);
        }
        // The name is written on every bind, so recycled rows never keep an old title.
        eventHolder.tv_title.setText(mDatalist.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView img_image;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            img_image = view.findViewById(R.id.img_image);
        }
    }
}
