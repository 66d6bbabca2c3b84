/*
 * Lists stores by "name", each with a delete control, and reports a tapped delete control's
 * position to a listener the caller supplies. Only the delete control has a click handler, so
 * tapping elsewhere in the row does nothing here. Removing the store is left to the caller: it
 * should take the item out of its own ArrayList, which the adapter shares by reference, and then
 * notify the adapter so the rows and positions match again.
 */
package com.example.moudle_kucun.ShangPingKuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShangPingKuAddStoreListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<HashMap<String,Object>> mDataList;

    public ShangPingKuAddStoreListAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView handles attaching the inflated row.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.kucun_shangpinku_xinzen_item, parent, false);
        ShangPingKuAddStoreListAdapter.EventHolder holder = new ShangPingKuAddStoreListAdapter.EventHolder(viewItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ShangPingKuAddStoreListAdapter.EventHolder eventHolder = (ShangPingKuAddStoreListAdapter.EventHolder)holder;
        // A map with no name value displays "null", via String.valueOf.
        eventHolder.tv_storename.setText(String.valueOf(mDataList.get(position).get("name")));
        // The delete control is shown on every bind, so each row can report a delete.
        eventHolder.tv_delete.setVisibility(View.VISIBLE);

        // The position is fixed when the row is bound. For example, with three stores, deleting
        // row 0 without notifying the adapter leaves the old rows reporting 1 and 2 for what are
        // now list indices 0 and 1.
        eventHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The fields are public so that code holding a holder can reach the three views. They are
     * looked up once per inflated row.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        public ImageView img_guding;
        public TextView tv_storename;
        public TextView tv_delete;

        public EventHolder(@NonNull View itemView) {
            super(itemView);

            img_guding =itemView.findViewById(R.id.img_guding);
            tv_storename = itemView.findViewById(R.id.tv_storename);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Stays null until setOnItemDeleteListener is called. The delete handler calls it
     * unconditionally.
     */
    private ShangPingKuAddStoreListAdapter.OnItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteListener(ShangPingKuAddStoreListAdapter.OnItemDeleteListener listener){
        mOnItemDeleteListener = listener;
    }

    /**
     * onClick receives the index into the caller's list of the row whose delete control was
     * tapped.
     */
    public interface OnItemDeleteListener{
        void onClick(int position);
    }
}
