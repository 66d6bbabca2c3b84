/*
 * Lists CustomerBean customers with the name, the raw phone number and a choose image that is
 * selected when is_group is 1. A tap on the row or on the image reports the row position to an
 * OnItemChooseListener set through setOnItemChooseListener. The adapter never changes is_group
 * itself, so the listener's owner updates the list and notifies the adapter to show the new state.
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

import java.util.ArrayList;

public class CustomerChooseFromLevelRight extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<CustomerBean> mDatalist;

    /**
     * Receives the adapter position of the tapped row, which is an index into the list given to
     * the constructor.
     */
    public interface OnItemChooseListener{
        void onChoose(int i);
    }
    private OnItemChooseListener onItemChooseListener;

    public CustomerChooseFromLevelRight(Context mcontext,
                               ArrayList<CustomerBean> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customerchoose_fromlevel_right,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;

        eventHolder.tv_name.setText(mDatalist.get(position).getName());
        eventHolder.tv_phone.setText(mDatalist.get(position).getMobile());

        // Only 0 and 1 set the state. Any other is_group value keeps whatever the recycled holder
        // showed before.
        if(mDatalist.get(position).getIs_group() == 0){
            eventHolder.img_choose.setSelected(false);
        }else if(mDatalist.get(position).getIs_group() == 1){
            eventHolder.img_choose.setSelected(true);
        }

        // One listener serves both the row and the image, so either tap gives the same callback.
        // It captures the position passed to this bind. Its null check makes taps before
        // setOnItemChooseListener do nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChooseListener != null) {
                    onItemChooseListener.onChoose(position);
                }
            }
        };
        eventHolder.itemView.setOnClickListener(clickListener);
        eventHolder.img_choose.setOnClickListener(clickListener);

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_phone;
        ImageView img_choose;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            img_choose = view.findViewById(R.id.img_choose);
        }
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }
}
