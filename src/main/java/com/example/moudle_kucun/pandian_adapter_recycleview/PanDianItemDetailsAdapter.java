/*
 * Binds stock-count detail rows, each a string-keyed map, to the item_pandian_item_details layout.
 * onCreateViewHolder inflates a row and caches its text views in EventHolder. onBindViewHolder
 * reads the sn, unit, title, info, stock and num entries for the position and writes them as text.
 * The adapter keeps the caller's list reference, so the caller changes that list and then notifies
 * the adapter to refresh.
 */
package com.example.moudle_kucun.pandian_adapter_recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;

import java.util.ArrayList;
import java.util.HashMap;

//盘点详情
public class PanDianItemDetailsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public PanDianItemDetailsAdapter(Context context, ArrayList<HashMap<String, Object>> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pandian_item_details, parent, false);
        EventHolder vh = new EventHolder(view);
        return vh;
    }

    /**
     * Each value goes through String.valueOf, so a missing key or null value shows as the text
     * "null" instead of failing. The title is the unit in parentheses followed by the title: unit
     * "box" and title "Tea" give "(box)Tea".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 绑定数据
        ((EventHolder) holder).tv_sn.setText(String.valueOf(mDataList.get(position).get("sn")));
        ((EventHolder) holder).tv_title.setText("(" + mDataList.get(position).get("unit") + ")" + mDataList.get(position).get("title"));
        ((EventHolder) holder).tv_info.setText(String.valueOf(mDataList.get(position).get("info")));
        ((EventHolder) holder).tv_stock.setText(String.valueOf(mDataList.get(position).get("stock")));
        ((EventHolder) holder).tv_num.setText(String.valueOf(mDataList.get(position).get("num")));
    }

    @Override
    public int getItemCount() {
        // The count is the live size of the shared list, so it follows the caller's changes once
        // the adapter is notified.
        return mDataList.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView tv_sn;
        public TextView tv_title;
        public TextView tv_stock;
        public TextView tv_num;
        public TextView tv_info;
        public LinearLayout mLayout;

        /**
         * Each view is looked up once per inflated row, and later binds reuse these references.
         */
        public EventHolder(View view) {
            super(view);
            mLayout = (LinearLayout) view.findViewById(R.id.layout_alarm_root);
            tv_sn = (TextView) view.findViewById(R.id.tv_sn);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
        }
    }
}
