/*
 * Shows a read-only breakdown of the applied discounts, one row per map with its "name" text and
 * its "price" shown as a negative amount. The adapter only reads the list and sets no click
 * listeners.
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
import com.obvidex.lib_base.Units_Count.Count_Servise;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckOutMainDiscountDetailDialogAdapter extends RecyclerView.Adapter {

    //获取上下文对象
    private Context mContext;
    //存放子项内容的数组列表
    private ArrayList<HashMap<String, Object>> mDataList;

    /**
     * The list is held by reference, so the owner edits it and notifies the adapter for rows to
     * change.
     */
    public CheckOutMainDiscountDetailDialogAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //自定义子项内容布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_main_discountdetail          , parent, false);
        return new EventHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        //创建参数
        final EventHolder eventHolder = (EventHolder) holder;
        // String.valueOf turns a missing name into the text null instead of failing.
        eventHolder.tv_name.setText(String.valueOf(mDataList.get(position).get("name")));
        // price can be stored as a Long or as a numeric String, because it is parsed from its
        // string form. For example, a stored 250 or "250" becomes 250 before Count_Servise formats
        // it, and "-￥" goes in front.
        eventHolder.tv_price.setText("-￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(
                Long.parseLong(String.valueOf(mDataList.get(position).get("price")))));

    }

    @Override
    public int getItemCount() {
        //返回子项内容条数
        return mDataList.size();
    }

    /**
     * Holds the two text views, found once per inflated row.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_price;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
        }
    }
}
