/*
 * Outer level of a two-level list: each row is a HashMap whose "norm" value is shown with a fixed
 * suffix and whose "tearoom" list feeds a nested vertical list. Each bind builds a fresh
 * TanCanYouHuiChaiShiMainSecondAdapter and LinearLayoutManager for that row. It passes the nested
 * list's delete clicks upward as an outer and inner position pair.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class TanCanYouHuiChaiShiMainAdapter extends RecyclerView.Adapter {
    private ArrayList<HashMap<String, Object>> mDataList;
    private Context mContext;
    private JSONArray jsonArray;

    private OnItemDeleteListener onItemDeleteListener;    //Item上的删除按钮点击 监听

    //通过构造方法把数据源传进来
    public TanCanYouHuiChaiShiMainAdapter(Context context, ArrayList<HashMap<String, Object>> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yingxiaotuiguang_taocanyouhui_chashi_main_issued, parent, false);
        return new EventHolder(view);
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        EventHolder myEventHolder = (EventHolder) holder;
        myEventHolder.tv_norm.setText(mDataList.get(position).get("norm")+"人间");

        // The unchecked cast trusts that "tearoom" holds MealTeaRoomChooseList elements; a value
        // that is not a List throws ClassCastException here.
        List<MealTeaRoomChooseList> tearoom = (List<MealTeaRoomChooseList>) mDataList.get(position).get("tearoom");

       TanCanYouHuiChaiShiMainSecondAdapter mAdapter = new TanCanYouHuiChaiShiMainSecondAdapter(mContext, tearoom);
       myEventHolder.rv_recyclerview.setAdapter(mAdapter);
       myEventHolder.rv_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
       mAdapter.setOnItemDeleteListener(new TanCanYouHuiChaiShiMainSecondAdapter.OnItemDeleteListener() {
           @Override
           public void onDeleteClick(int position1) {
               // position is the outer row fixed at this bind and position1 the inner row, so a
               // listener can reach the entry as the "tearoom" list of mDataList.get(position), at
               // index position1.
               onItemDeleteListener.onDeleteClick(position,position1);
           }
       });
    }


    @Override
    public int getItemCount() {
        // Counts outer rows only; each nested adapter counts its own rows.
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView tv_norm;
        public RecyclerView rv_recyclerview;

        public EventHolder(View itemView) {
            super(itemView);
            tv_norm = itemView.findViewById(R.id.tv_norm);
            rv_recyclerview = itemView.findViewById(R.id.rv_recyclerview);

        }
    }

    /**************** 删除 start****************/
    public interface OnItemDeleteListener {
        void onDeleteClick(int position,int position1);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }
    /**************** 删除 end****************/

}
