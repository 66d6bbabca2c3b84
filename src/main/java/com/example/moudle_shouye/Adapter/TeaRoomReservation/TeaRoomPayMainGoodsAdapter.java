/*
 * Lists goods in blocks, one row per TeaRoomReservationPayMainGoodsDataBase. Each row holds a
 * nested SwipeRecyclerView that shows that block's ChaShiTaoCanChoose items through
 * TeaRoomPayMainGoodsSortAdapter. For each block, onBindViewHolder sets the name, shows or hides
 * the group balance area, sums the item totals into the amount field and builds a fresh inner
 * adapter. A meal tap in an inner list reaches OnItemMealClickListener with both the block
 * position and the index of the good inside that block.
 */
package com.example.moudle_shouye.Adapter.TeaRoomReservation;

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
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.example.moudle_shouye.database.TeaRoomReservation.TeaRoomReservationPayMainGoodsDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class TeaRoomPayMainGoodsAdapter extends RecyclerView.Adapter {
    private TeaRoomPayMainGoodsAdapter.OnItemMealClickListener onItemMealClickListener;
    public interface OnItemMealClickListener {
        /**
         * position is the block's index in this adapter's list; goodsIndex is the item's index
         * within that block's ChaShiTaoCanChoose list.
         */
        void onMealClick(int position,int goodsIndex);
    }
    public void setOnItemMealClickListener(TeaRoomPayMainGoodsAdapter.OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }
    private android.content.Context mContext;
    /**
     * Held by reference, so the caller's later edits show up at the next bind of each block.
     */
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase> mDataList;

    public TeaRoomPayMainGoodsAdapter(Context context, ArrayList<TeaRoomReservationPayMainGoodsDataBase> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods_info, parent, false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder=(EventHolder)holder;
        eventHolder.tv_name.setText(mDataList.get(position).getName());
        // getIsGroupList 1 shows the balance row with its amount and with the choose image
        // selected, and 0 hides it; any other value leaves the layout as the recycled holder had
        // it.
        if(mDataList.get(position).getIsGroupList()==1){
            eventHolder.tv_goodsGroupBalance.setText("¥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getGroupBalance()));
            eventHolder.img_goodsGroupBalanceChoose.setSelected(true);
            eventHolder.layout_goodsGroupBalance.setVisibility(View.VISIBLE);
        }else if(mDataList.get(position).getIsGroupList()==0){
            eventHolder.layout_goodsGroupBalance.setVisibility(View.GONE);
        }
        // For the block amount, each item's DoubleMath.mul of price and num is added and the sum
        // is cast to long after every addition, so fractions are dropped item by item; an empty
        // item list gives 0.
        long goodsListAmountTotal=0;
        for (int i=0;i<mDataList.get(position).getChaShiTaoCanChooseList().size();i++){
            ChaShiTaoCanChoose selectRc = mDataList.get(position).getChaShiTaoCanChooseList().get(i);
            goodsListAmountTotal=(long)(goodsListAmountTotal+DoubleMath.mul(selectRc.getPrice(),selectRc.getNum()));
        }
        eventHolder.tv_amount.setText("¥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(goodsListAmountTotal));
        // The inner adapter gets a new ArrayList holding the same elements, so adding or removing
        // items in the block's list later does not reach the inner list until this block is bound
        // again.
        ArrayList<ChaShiTaoCanChoose> goodsList=new ArrayList<>();
        goodsList.addAll(mDataList.get(position).getChaShiTaoCanChooseList());

        // A new inner adapter and LinearLayoutManager are made on every bind, replacing whatever
        // the recycled holder's nested list showed before.
        TeaRoomPayMainGoodsSortAdapter adapter = new TeaRoomPayMainGoodsSortAdapter(mContext,goodsList);
        eventHolder.mSwipeRecyclerView.setAdapter(adapter);
        eventHolder.mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemMealClickListener(new TeaRoomPayMainGoodsSortAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int goodsIndex) {
                // Pairs the block position captured at bind time with the inner index; the outer
                // listener must be set before any meal link is tapped.
                onItemMealClickListener.onMealClick(position,goodsIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the views of one item_order_goods_info row, including the nested SwipeRecyclerView
     * that holds the block's items.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        SwipeRecyclerView mSwipeRecyclerView;
        TextView tv_amount;
        TextView tv_goodsGroupBalance;
        ImageView img_goodsGroupBalanceChoose;
        RelativeLayout layout_goodsGroupBalanceChoose;
        RelativeLayout layout_goodsGroupBalance;

        public EventHolder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            mSwipeRecyclerView=itemView.findViewById(R.id.mSwipeRecyclerView);
            tv_amount=itemView.findViewById(R.id.tv_amount);
            tv_goodsGroupBalance=itemView.findViewById(R.id.tv_goodsGroupBalance);
            img_goodsGroupBalanceChoose=itemView.findViewById(R.id.img_goodsGroupBalanceChoose);
            layout_goodsGroupBalanceChoose=itemView.findViewById(R.id.layout_goodsGroupBalanceChoose);
            layout_goodsGroupBalance=itemView.findViewById(R.id.layout_goodsGroupBalance);
        }
    }
}
