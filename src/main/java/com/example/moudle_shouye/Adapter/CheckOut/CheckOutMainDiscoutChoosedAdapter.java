/*
 * Shows the chosen discounts as a compact list of labels, one per map, using only each map's logo
 * value. No other keys are read and no clicks are handled, so the rows simply mirror whatever list
 * the owner passes in and then notifies.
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

import java.util.ArrayList;
import java.util.HashMap;

public class CheckOutMainDiscoutChoosedAdapter extends RecyclerView.Adapter {

    //获取上下文对象
    private Context mContext;
    //存放子项内容的数组列表
    private ArrayList<HashMap<String, Object>> mDataList;

    /**
     * The list reference is kept, so the owner changes the shown labels by editing the list and
     * notifying.
     */
    public CheckOutMainDiscoutChoosedAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //自定义子项内容布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_main_discountchoosed, parent, false);
        return new EventHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        //创建参数
        final EventHolder eventHolder = (EventHolder) holder;
        // Only logo is shown, for example 满 for a spend-and-save entry. String.valueOf writes null
        // if the key is missing, and the name and price keys are ignored.
        eventHolder.tv_name.setText(String.valueOf(mDataList.get(position).get("logo")));
    }

    @Override
    public int getItemCount() {
        //返回子项内容条数
        return mDataList.size();
    }

    /**
     * Caches the single label view once per inflated row.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public EventHolder(@NonNull View view) {
            super(view);
            //图标Logo
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
