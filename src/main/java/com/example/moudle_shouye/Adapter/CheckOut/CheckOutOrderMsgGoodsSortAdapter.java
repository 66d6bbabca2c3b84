/*
 * Lists ordered goods by group for the checkout order screen. Each row shows a group name, a total
 * of price by count over the group's items, and a nested list. For each bind the adapter makes a
 * new CheckOutOrderMsgGoodsInfoAdapter over a copy of that group's items and sets it on the row's
 * SwipeRecyclerView. A meal click inside the nested list is passed to this adapter's listener as
 * the outer group position plus the inner item position.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.OrderGoodsInfoDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class CheckOutOrderMsgGoodsSortAdapter extends RecyclerView.Adapter {
    /**
     * Each element carries a name and its own list of OrderGoodsInfoDataBase items, which feeds
     * both the total and the nested adapter.
     */
    private ArrayList<OrderGoodsInfoSortDataBase> mDataList;
    private Context mContext;
    public CheckOutOrderMsgGoodsSortAdapter(Context context, ArrayList<OrderGoodsInfoSortDataBase> list) {
        mContext = context;
        mDataList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_ordermsg_goodssort, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_name.setText(mDataList.get(position).getName());
        // The total is a long, and each += narrows the running sum back to long after adding a
        // product, so the fractional part of each product is dropped item by item, unlike the
        // double sum in OrderGoodsInfoAdapter.
        long sum = 0;
        for(int i=0;i<mDataList.get(position).getOrderGoodsInfoDataBaseList().size();i++){
            OrderGoodsInfoDataBase orderGoodsInfoDataBase = mDataList.get(position).getOrderGoodsInfoDataBaseList().get(i);
            sum += DoubleMath.mul(orderGoodsInfoDataBase.getPrice(),orderGoodsInfoDataBase.getNum());
        }
        eventHolder.tv_amount.setText("¥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(sum));
        // The nested adapter gets a new ArrayList holding the same item objects, so adding to or
        // removing from the group's list later does not change the nested adapter's rows.
        ArrayList<OrderGoodsInfoDataBase> newDataList1 = new ArrayList<>();
        newDataList1.addAll(mDataList.get(position).getOrderGoodsInfoDataBaseList());
        // A new nested adapter and layout manager are made on every bind, replacing whatever a
        // recycled holder had before.
        CheckOutOrderMsgGoodsInfoAdapter adapter = new CheckOutOrderMsgGoodsInfoAdapter(mContext, newDataList1);
        eventHolder.mSwipeRecyclerView.setAdapter(adapter);
        eventHolder.mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemMealClickListener(new CheckOutOrderMsgGoodsInfoAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int goodsPosition) {
                // The outer position is the one captured when this row was bound, and the listener
                // is called without a null check, so it must be set before any meal label is
                // tapped.
                onItemMealClickListener.onMealClick(position,goodsPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_amount;
        SwipeRecyclerView mSwipeRecyclerView;
        public EventHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mSwipeRecyclerView = (SwipeRecyclerView) itemView.findViewById(R.id.mSwipeRecyclerView);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        }
    }

    /**
     * The first argument is the group row index and the second is the item index within that
     * group.
     */
    public interface OnItemMealClickListener{
        void onMealClick(int typePosition, int position);
    }
    private OnItemMealClickListener onItemMealClickListener;

    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }
}
