/*
 * Fills the three-column grid inside one outer row with MealTeaRoomChooseList items, showing each
 * item's name and check state. An item with check 1 gets one pair of backgrounds on its image and
 * button, and any other value gets the other pair. A button tap reports the item's index to
 * OnItemCheckListener, which TeaRoomReservationAdapter sets up to add its own row position.
 */
package com.lanmenix.MealAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;

public class TeaRoomReservationSecondAdapter extends RecyclerView.Adapter {
    private OnItemCheckListener onItemCheckListener;
    private ArrayList<MealTeaRoomChooseList> mDataList;
    private Context mContext;

    public TeaRoomReservationSecondAdapter(Context context, ArrayList<MealTeaRoomChooseList> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_reservation_bianji_second,
                parent, false);
        return new TeaRoomReservationSecondAdapter.EventHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TeaRoomReservationSecondAdapter.EventHolder eventHolder = (TeaRoomReservationSecondAdapter.EventHolder) holder;
        //判断选中状态进行修改图片
        if (mDataList.get(position).getCheck() == 1) {
            eventHolder.img_background.setBackgroundResource(R.drawable.tearoom_main_second_kongxian);
            eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.bt_xuanze);
        } else {
            eventHolder.img_background.setBackgroundResource(R.drawable.tearoom_main_second_weihu);
            eventHolder.bt_tearoom_msg.setBackgroundResource(R.drawable.xuanzehuise);
        }
        //名字
        eventHolder.tv_tearoom_name.setText(mDataList.get(position).getName());
        //点击事件
        eventHolder.bt_tearoom_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCheckListener.onCheckClick(position);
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
        void onCheckClick(int index);
    }

    //Recycle点击事件回调
    public void setOnItemCheckListener(TeaRoomReservationSecondAdapter.OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /**
     * Looks up the item's views once when it is inflated; tv_id is found here but not filled in
     * onBindViewHolder.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        //编号
        public TextView tv_id;
        //背景图
        public ImageView img_background;
        //名称
        public TextView tv_tearoom_name;
        //选择按钮
        public Button bt_tearoom_msg;

        public EventHolder(View itemView) {
            super(itemView);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            img_background = (ImageView) itemView.findViewById(R.id.img_background);
            tv_tearoom_name = (TextView) itemView.findViewById(R.id.tv_tearoom_name);
            bt_tearoom_msg = (Button) itemView.findViewById(R.id.bt_tearoom_msg);
        }
    }
}
