/*
 * Displays a plain list of CheckOutIdentityDataBase entries, one text row per entry showing its
 * getName value. The adapter attaches no click listeners, so rows are display only here.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.CheckOutIdentityDataBase;

import java.util.ArrayList;

public class CheckOutIdentityAdapter extends RecyclerView.Adapter {

    //获取上下文对象
    private Context mContext;
    //存放子项内容的数组列表
    private ArrayList<CheckOutIdentityDataBase> mDataList;

    /**
     * Holds the caller's list by reference, so the item count always follows its current size.
     */
    public CheckOutIdentityAdapter(Context mContext, ArrayList<CheckOutIdentityDataBase> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //自定义子项内容布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_identity, parent, false);
        return new EventHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //创建参数
        final EventHolder eventHolder = (EventHolder) holder;
        // Only the name is shown; no other field of the entry is read.
        eventHolder.tv_title.setText(mDataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        //返回子项内容条数
        return mDataList.size();
    }

    /**
     * Holds the single title view, found once per inflated row.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public EventHolder(@NonNull View view) {
            super(view);
            //名称
            tv_title = view.findViewById(R.id.tv_title);

        }
    }
}
