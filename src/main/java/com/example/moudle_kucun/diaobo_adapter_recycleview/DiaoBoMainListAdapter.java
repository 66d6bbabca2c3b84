/*
 * Lists transfer orders held as string-keyed maps. Each row shows the order number, the source and
 * destination store names, the creation time and a colored status label. onBindViewHolder fills
 * the holder and attaches two listeners that forward the bound position: one for the whole row and
 * one for the copy text. They call the callbacks set through setOnItemClickListener and
 * setOnItemCopyListener, which must be set before a row is tapped.
 */
package com.example.moudle_kucun.diaobo_adapter_recycleview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.example.moudle_kucun.tools.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DiaoBoMainListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemClickListener mOnItemClickListener;
    private OnItemCopyListener mOnItemCopyListener;

    public DiaoBoMainListAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mcontext = mcontext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diaobo_main, viewGroup, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_sn.setText(String.valueOf(mDataList.get(position).get("sn")));
        eventHolder.tv_storeOutName.setText(String.valueOf(mDataList.get(position).get("storeOutName")));
        eventHolder.tv_storeInName.setText(String.valueOf(mDataList.get(position).get("storeInName")));
        eventHolder.tv_created_at.setText(DataUtils.timedate(String.valueOf(mDataList.get(position).get("created_at"))));
        // status must parse as an int. A missing key yields the text "null", and Integer.parseInt
        // throws NumberFormatException for it.
        int status = Integer.parseInt(String.valueOf(mDataList.get(position).get("status")));
        // Codes map to labels: 0 is under review, 10 rejected, 20 approved and 30 completed. Any
        // other code leaves tv_status text and color as they were on this holder.
        if (status == 0) {
            eventHolder.tv_status.setText("审核中");
            eventHolder.tv_status.setTextColor(Color.parseColor("#3660C8"));
        } else if (status == 10) {
            eventHolder.tv_status.setText("拒绝");
            eventHolder.tv_status.setTextColor(Color.parseColor("#FA5B57"));
        } else if (status == 20) {
            eventHolder.tv_status.setText("通过");
            eventHolder.tv_status.setTextColor(Color.parseColor("#F89836"));
        } else if (status == 30) {
            eventHolder.tv_status.setText("已完成");
            eventHolder.tv_status.setTextColor(Color.parseColor("#999999"));
        }
        //                每个明细的点击事件
        eventHolder.layout_re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });

        //        复制
        eventHolder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the callback directly, so mOnItemCopyListener must be set before the copy
                // text is tapped.
                mOnItemCopyListener.onCopy(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout_re1; //外层布局
        public TextView tv_sn; //订单编号
        public TextView tv_copy;
        public TextView tv_status; //状态
        public TextView tv_storeOutName; //出
        public TextView tv_storeInName; //入
        public TextView tv_created_at; //时间

        public EventHolder(View itemView) {
            super(itemView);
            layout_re1 = itemView.findViewById(R.id.layout_re1);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_copy = itemView.findViewById(R.id.tv_copy);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_storeOutName = itemView.findViewById(R.id.tv_storeOutName);
            tv_storeInName = itemView.findViewById(R.id.tv_storeInName);
            tv_created_at = itemView.findViewById(R.id.tv_created_at);
        }
    }

    /**
     * 设置item的监听事件的接口
     */
    public interface OnItemClickListener {
        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         *
         * @param pos 点击的位置
         */
        public void onClick(int pos);
    }

    /**
     * Keeps a single callback; a later call replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * 设置item的监听事件的接口
     */
    public interface OnItemCopyListener {
        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         *
         * @param pos 点击的位置
         */
        public void onCopy(int pos);
    }

    /**
     * Keeps a single callback; a later call replaces it.
     */
    public void setOnItemCopyListener(OnItemCopyListener onItemCopyListener) {
        mOnItemCopyListener = onItemCopyListener;
    }
}
