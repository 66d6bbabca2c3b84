/*
 * Binds a list of string-keyed maps to rows inflated from dizhi_list_item, putting each map's
 * "itemmsg" and "name" values into two text views and passing row taps to a listener by position.
 * The constructor keeps the caller's list itself, so edits to that list show once the adapter is
 * notified.
 */
package com.garsatro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class DingWeiAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private ArrayList<HashMap<String, Object>> mDataList;

    public interface OnItemClickListener{
        void onClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener monItemClickListener){
        mOnItemClickListener = monItemClickListener;
    }

    public DingWeiAdapter(Context mContext,  ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dizhi_list_item, parent, false);
            return new EventHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        EventHolder eventHolder = (EventHolder) holder;


        // String.valueOf renders a missing key's null value as the text "null" instead of
        // throwing.
        eventHolder.tv_item_msg.setText(String.valueOf(mDataList.get(position).get("itemmsg")));
        eventHolder.tv_item_name.setText(String.valueOf(mDataList.get(position).get("name")));

        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects a listener set through setOnItemClickListener; the position passed is
                // the one captured when this row was last bound.
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up both text views once per inflated row, so binding only has to set their text.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_name, tv_item_msg;

        public EventHolder(View itemView) {
            super(itemView);
            tv_item_name = (TextView) itemView.findViewById(R.id.tv_item_name);
            tv_item_msg = (TextView) itemView.findViewById(R.id.tv_item_msg);
        }
    }
}
