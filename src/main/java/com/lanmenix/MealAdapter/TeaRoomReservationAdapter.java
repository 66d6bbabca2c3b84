/*
 * Outer adapter of a two-level picker. Each row map holds "norm" for the header text, "allcheck"
 * for the select-all icon state and "tearoom", a list of MealTeaRoomChooseList. Each row hosts a
 * nested RecyclerView in a three-column grid that TeaRoomReservationSecondAdapter fills. Taps
 * inside the grid come back as (row position, inner index) through OnItemCheckListener, and a tap
 * on the select-all icon comes back with the row position through OnItemAllCheckListener. The
 * adapter does not change the data itself; listeners update the maps and notify.
 */
package com.lanmenix.MealAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  功能介绍：餐厅编辑数据适配器
 */
public class TeaRoomReservationAdapter extends RecyclerView.Adapter {
    private TeaRoomReservationAdapter.OnItemCheckListener onItemCheckListener;
    private TeaRoomReservationAdapter.OnItemAllCheckListener onItemAllCheckListener;
    private ArrayList<HashMap<String, Object>> mDataList;
    private Context mContext;

    public TeaRoomReservationAdapter(Context context, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_reservation_bianji,
                parent, false);
        return new TeaRoomReservationAdapter.EventHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TeaRoomReservationAdapter.EventHolder eventHolder = (TeaRoomReservationAdapter.EventHolder) holder;
        // 人均标准显示
        eventHolder.tv_norm.setText(mDataList.get(position).get("norm") + "人间");
        //全选
        if (Integer.parseInt(String.valueOf(mDataList.get(position).get("allcheck"))) == 1) {
            eventHolder.img_allcheck.setSelected(true);
        } else {
            eventHolder.img_allcheck.setSelected(false);
        }
        //二级列表
        ArrayList<MealTeaRoomChooseList> teaRoomlist = (ArrayList<MealTeaRoomChooseList>) mDataList.get(position).get("tearoom");
        //二级adapter建立
        TeaRoomReservationSecondAdapter secondAdapter = new TeaRoomReservationSecondAdapter(mContext, teaRoomlist);
        eventHolder.rv_recycleViewSecond.setAdapter(secondAdapter);
        //父级列表，通过局部适配器的recycleView布置局部内每行中的列数，此处每行布置三列，相当于一个九宫格
        eventHolder.rv_recycleViewSecond.setLayoutManager(new GridLayoutManager(mContext, 3));
        // 设置二级item的点击事件
        secondAdapter.setOnItemCheckListener(new TeaRoomReservationSecondAdapter.OnItemCheckListener() {
            @Override
            public void onCheckClick(int index) {
                onItemCheckListener.onCheckClick(position,index);
            }
        });
        //设置全选按钮
        eventHolder.img_allcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAllCheckListener.onAllCheckClick(position);
            }
        });
    }

    // 数据总数量
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 二级列表点击事件
     */
    public interface OnItemCheckListener {
        /**
         * The first argument is the outer row position and the second is the index inside that
         * row's grid.
         */
        void onCheckClick(int index,int idnex_second);
    }

    /**
     * 二级全选列表点击事件
     */
    public interface OnItemAllCheckListener {
        void onAllCheckClick(int index);
    }

    //Recycle点击事件回调
    public void setOnItemCheckListener(TeaRoomReservationAdapter.OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    //Recycle点击事件回调
    public void setOnItemAllCheckListener(TeaRoomReservationAdapter.OnItemAllCheckListener onItemAllCheckListener) {
        this.onItemAllCheckListener = onItemAllCheckListener;
    }

    /**
     * Finds the row's header, nested list and select-all icon once when it is inflated.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        //前置人间数
        public TextView tv_norm;
        //二级列表
        public RecyclerView rv_recycleViewSecond;
        //全选
        public ImageView img_allcheck;

        public EventHolder(View itemView) {
            super(itemView);
            tv_norm = (TextView) itemView.findViewById(R.id.tv_norm);
            rv_recycleViewSecond = (RecyclerView) itemView.findViewById(R.id.rv_recycleViewSecond);
            img_allcheck = (ImageView) itemView.findViewById(R.id.img_allcheck);
        }
    }
}
