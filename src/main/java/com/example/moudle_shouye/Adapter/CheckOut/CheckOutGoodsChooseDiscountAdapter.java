/*
 * Renders one tag chip per map in the list, taking the text from the "name" key and the style from
 * the "type" key. CheckOutGoodsChooseAdapter creates a new instance with a freshly built list on
 * each of its binds. This adapter only reads that list and handles no clicks.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckOutGoodsChooseDiscountAdapter extends RecyclerView.Adapter {

    //获取上下文对象
    private Context mContext;
    //存放子项内容的数组列表
    private ArrayList<HashMap<String, Object>> mDataList;

    /**
     * The list is held by reference, because the caller fills it after construction and then
     * notifies this adapter.
     */
    public CheckOutGoodsChooseDiscountAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //自定义子项内容布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_goodschoose_discount, parent, false);
        return new EventHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //创建参数
        final EventHolder eventHolder = (EventHolder) holder;
        //设置商品折扣名称
        eventHolder.tv_name.setText(String.valueOf(mDataList.get(position).get("name")));
        //判断，如果是颜色0则底色橙色，字色白色，其他底色橙色淡色，字色橙色
        if (Integer.parseInt(String.valueOf(mDataList.get(position).get("type"))) == 0) {
            // type is read through String.valueOf and Integer.parseInt, so an Integer 0 and the
            // string "0" both select this style; the group-price and member-price tags use it.
            eventHolder.layout_back.setBackgroundResource(R.drawable.layoutback_oringe_corn2);
            eventHolder.tv_name.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Any other type value gets the light background, such as the 1 used by the meal,
            // discount and spend-and-save tags. Both branches set the background and the text
            // color so a reused chip drops its earlier style.
            eventHolder.layout_back.setBackgroundResource(R.drawable.layoutback_oringelight_corn2);
            eventHolder.tv_name.setTextColor(Color.parseColor("#FA6400"));
        }
    }

    @Override
    public int getItemCount() {
        //返回子项内容条数
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        RelativeLayout layout_back;

        public EventHolder(@NonNull View view) {
            super(view);
            //名称
            tv_name = view.findViewById(R.id.tv_name);
            //底色
            layout_back = view.findViewById(R.id.layout_back);
        }
    }
}
