/*
 * Lists ordered goods grouped by category. Each row shows the group name, an optional group
 * balance line, the summed price by count of its items, and a nested OrderGoodsInfoSortAdapter
 * over a copy of those items. A meal click in a nested list reaches this adapter's listener as the
 * outer row position plus the inner item index. The group balance row is shown and its selector
 * marked selected when isGroupList is 1, and hidden when it is 0.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.OrderGoodsInfoDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class OrderGoodsInfoAdapter extends RecyclerView.Adapter {
    /**
     * Each element supplies a name, the isGroupList flag, a group balance and the item list that
     * is summed and shown in the nested list.
     */
    private ArrayList<OrderGoodsInfoSortDataBase> mDataList;
    private Context mContext;
    public OrderGoodsInfoAdapter(Context context, ArrayList<OrderGoodsInfoSortDataBase> list) {
        mContext = context;
        mDataList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods_info, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_name.setText(mDataList.get(position).getName());
        // Only the values 1 and 0 are handled, so any other value leaves the balance row as a
        // recycled holder last set it.
        if(mDataList.get(position).getIsGroupList()==1){
            eventHolder.layout_goodsGroupBalance.setVisibility(View.VISIBLE);
            eventHolder.tv_goodsGroupBalance.setText("¥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getGroupBalance()));
            // The selector image is set to selected whenever the balance row is shown.
            eventHolder.img_goodsGroupBalanceChoose.setSelected(true);
        }else if(mDataList.get(position).getIsGroupList()==0){
            eventHolder.layout_goodsGroupBalance.setVisibility(View.GONE);
        }
        // Products are summed as double and narrowed to long once, after the last one is added,
        // so fractions of each product are kept in the total.
        double sum = 0;
        for(int i=0;i<mDataList.get(position).getOrderGoodsInfoDataBaseList().size();i++){
            OrderGoodsInfoDataBase orderGoodsInfoDataBase = mDataList.get(position).getOrderGoodsInfoDataBaseList().get(i);
            sum += DoubleMath.mul(orderGoodsInfoDataBase.getPrice(),orderGoodsInfoDataBase.getNum());
        }
        // The single narrowing here means that products of 0.5 and 0.5 total 1, while narrowing
        // each one first would give 0.
        eventHolder.tv_amount.setText("¥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) sum));
        // Copying gives the nested adapter its own list of the same item objects, so later changes
        // to the group's list do not reach it.
        ArrayList<OrderGoodsInfoDataBase> newDataList1 = new ArrayList<>();
        newDataList1.addAll(mDataList.get(position).getOrderGoodsInfoDataBaseList());
        // A new nested adapter and layout manager are set on every bind, replacing whatever the
        // recycled holder had.
        OrderGoodsInfoSortAdapter adapter = new OrderGoodsInfoSortAdapter(mContext,newDataList1);
        eventHolder.mSwipeRecyclerView.setAdapter(adapter);
        eventHolder.mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemMealClickListener(new OrderGoodsInfoSortAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int goodsPosition) {
                // The listener is called without a null check, so setOnItemMealClickListener must
                // be called before a nested meal label is tapped.
                onItemMealClickListener.onMealClick(position,goodsPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_amount,tv_goodsGroupBalance;
        ImageView img_goodsGroupBalanceChoose;
        RelativeLayout layout_goodsGroupBalanceChoose,layout_goodsGroupBalance;
        SwipeRecyclerView mSwipeRecyclerView;
        public EventHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mSwipeRecyclerView = (SwipeRecyclerView) itemView.findViewById(R.id.mSwipeRecyclerView);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            tv_goodsGroupBalance = (TextView) itemView.findViewById(R.id.tv_goodsGroupBalance);
            img_goodsGroupBalanceChoose = (ImageView) itemView.findViewById(R.id.img_goodsGroupBalanceChoose);
            layout_goodsGroupBalanceChoose = (RelativeLayout) itemView.findViewById(R.id.layout_goodsGroupBalanceChoose);
            layout_goodsGroupBalance = (RelativeLayout) itemView.findViewById(R.id.layout_goodsGroupBalance);
        }
    }

    /**
     * typePosition is the group row index, and position is the item index inside that group's
     * nested list.
     */
    public interface OnItemMealClickListener{
        void onMealClick(int typePosition, int position);
    }
    private OnItemMealClickListener onItemMealClickListener;

    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }
}
