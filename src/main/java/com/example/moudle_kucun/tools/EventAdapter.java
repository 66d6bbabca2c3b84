/*
 * Shows a list of maps as rows of the shangpinpingpai_item layout, with each row's text taken from
 * the map's "brandid_name" entry. The nested holder finds the row's text, its delete and edit
 * buttons and the layout that slides. The swipe list views in this package cast touched holders to
 * this type and move that layout to reveal the buttons.
 */
package com.example.moudle_kucun.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;

import java.util.ArrayList;
import java.util.Map;

public class EventAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference, so getItemCount and binding follow later changes to the list once the
     * adapter is notified.
     */
    private ArrayList<Map<String, Object>> mDataList;

    public EventAdapter(Context context, ArrayList<Map<String, Object>> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shangpinpingpai_item, parent, false);
        return new EventHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mPosition = position;
        // String.valueOf turns a missing key or a null value into the text "null" instead of
        // throwing.
        String mData = String.valueOf(mDataList.get(mPosition).get("brandid_name"));
        ((EventHolder)holder).mTxtEvent.setText(mData);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public  class EventHolder extends RecyclerView.ViewHolder{
        TextView mTxtEvent;
        ImageView mImgSwitch;
        public TextView mTxtDelete;
        public LinearLayout mLayout;
        public TextView mTxtBianji;

        EventHolder(View itemView) {
            super(itemView);
            mTxtEvent = (TextView) itemView.findViewById(R.id.txt_alarm_event);
            mImgSwitch = (ImageView)itemView.findViewById(R.id.img_alarm_switch);
            mTxtDelete = (TextView) itemView.findViewById(R.id.txt_alarm_delete);
            mLayout = (LinearLayout) itemView.findViewById(R.id.layout_alarm_root);
            mTxtBianji = (TextView) itemView.findViewById(R.id.txt_alarm_cancel);
        }
    }
}
