/*
 * Binds a list of maps, one per combo-discount entry, to item_taocanyouhui_main rows. Each map is
 * read by the keys image, title, start_at, end_at, price and status, with values turned into text
 * through String.valueOf, so a missing key becomes "null". A tap on a row is forwarded to
 * OnItemClickListener with the position it was bound at. The adapter only reads the data; callers
 * change the list and notify.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.lanmenix.R;
import com.lanmenix.tools.DataUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 套餐优惠列表适配器
 */

public class TaoCanYouHuiMainAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept as the reference passed in, so the caller's later changes show up after a notify call.
     */
    private ArrayList<HashMap<String, Object>> mDataList;
    private TaoCanYouHuiMainAdapter.OnItemClickListener onItemClickListener;
    public TaoCanYouHuiMainAdapter(Context context, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_taocanyouhui_main, parent,
                false);
        return new TaoCanYouHuiMainAdapter.EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TaoCanYouHuiMainAdapter.EventHolder eventHolder = (TaoCanYouHuiMainAdapter.EventHolder) holder;
        //套餐优惠图片
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);
        //套餐优惠标题
        eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).get("title")));
        //套餐优惠开始日期
        eventHolder.tv_start_at.setText(DataUtils.timedate(String.valueOf(mDataList.get(position).get("start_at"))));
        //套餐优惠结束日期
        eventHolder.tv_end_at.setText("至" + DataUtils.timedate(String.valueOf(mDataList.get(position).get("end_at"))));
        //套餐优惠价格
        eventHolder.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))));
        //状态（0：未开始，1：进行中，2：已结束）
        if (String.valueOf(mDataList.get(position).get("status")).equals("1")) {
            eventHolder.tv_status.setText("进行中");
            eventHolder.tv_status.setTextColor(Color.parseColor("#3660C8"));
            eventHolder.layout_back.setAlpha((float) 1);
        } else if (String.valueOf(mDataList.get(position).get("status")).equals("0")) {
            eventHolder.tv_status.setText("未开始");
            eventHolder.tv_status.setTextColor(Color.parseColor("#F49309"));
            eventHolder.layout_back.setAlpha((float) 1);
        } else if (String.valueOf(mDataList.get(position).get("status")).equals("2")) {
            eventHolder.tv_status.setText("已结束");
            eventHolder.tv_status.setTextColor(Color.parseColor("#999999"));
            eventHolder.layout_back.setAlpha((float) 0.8);
        }
        // 设置item的点击事件
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Finds the row's views once at inflation so every later bind reuses them.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        //主布局
        public RelativeLayout layout_back;
        //图片
        public ImageView img_image;
        //标题
        public TextView tv_title;
        //价格
        public TextView tv_price;
        //开始日期
        public TextView tv_start_at;
        //结束日期
        public TextView tv_end_at;
        //状态
        public TextView tv_status;

        public EventHolder(View itemView) {
            super(itemView);
            layout_back = (RelativeLayout) itemView.findViewById(R.id.layout_back);
            img_image = (ImageView) itemView.findViewById(R.id.img_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_start_at = (TextView) itemView.findViewById(R.id.tv_start_at);
            tv_end_at = (TextView) itemView.findViewById(R.id.tv_end_at);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * 自定义item点击事件
     */
    public interface OnItemClickListener {
        //item位置
        void onItemClick(int position);
    }

    //点击事件回调
    public void setOnItemClickListener(TaoCanYouHuiMainAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
