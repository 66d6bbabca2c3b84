/*
 * Binds each reservation goods group to a row showing the group's name, the summed amount of its
 * chosen items, and a nested list of those items drawn by TeaRoomOrderMsgGoodsAdapter. A tap on an
 * item inside the nested list is reported again through OnItemMealClickListener as a pair of group
 * and child positions, so the host only has to listen to this outer adapter.
 */
package com.example.moudle_shouye.Adapter.TeaRoomReservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.example.moudle_shouye.database.TeaRoomReservation.TeaRoomReservationPayMainGoodsDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class TearRoomOrderMsgGoodsSortAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase> mDataList;


    public TearRoomOrderMsgGoodsSortAdapter(Context mContext, ArrayList<TeaRoomReservationPayMainGoodsDataBase> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_amount;
        SwipeRecyclerView mSwipeRecyclerView;

        public EventHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            mSwipeRecyclerView = (SwipeRecyclerView) itemView.findViewById(R.id.mSwipeRecyclerView);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_ordermsg_goodssort, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final EventHolder eventHolder = (EventHolder) holder;

        eventHolder.tv_name.setText(mDataList.get(position).getName());

        // Sums price × num over the group's items through DoubleMath.mul. An empty item list gives
        // 0. The total is then formatted by Count_Servise and prefixed with the yuan sign.
        long amountTotal = 0;
        for (int i = 0; i < mDataList.get(position).getChaShiTaoCanChooseList().size(); i++) {
            ChaShiTaoCanChoose chaShiTaoCanChoose = mDataList.get(position).getChaShiTaoCanChooseList().get(i);
            amountTotal += DoubleMath.mul(chaShiTaoCanChoose.getPrice(), chaShiTaoCanChoose.getNum());
        }
        eventHolder.tv_amount.setText("¥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(amountTotal));

        // A fresh child adapter and layout manager are built on every bind, over a copy of the
        // group's item list. The nested list therefore shows the items as they stood at this bind,
        // and later edits to the group's own list do not reach it until the row is bound again.
        ArrayList<ChaShiTaoCanChoose> mChaShiTaoCanChooseList = new ArrayList<>();
        mChaShiTaoCanChooseList.addAll(mDataList.get(position).getChaShiTaoCanChooseList());
        TeaRoomOrderMsgGoodsAdapter mAdapter = new TeaRoomOrderMsgGoodsAdapter(mContext, mChaShiTaoCanChooseList);
        eventHolder.mSwipeRecyclerView.setAdapter(mAdapter);
        eventHolder.mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter.setOnItemMealClickListener(new TeaRoomOrderMsgGoodsAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int childPosition) {
                // position is the group index captured when this row was bound.
                // onItemMealClickListener must be set before any item is tapped, because it is
                // called here without a null check.
                onItemMealClickListener.onMealClick(position, childPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnItemMealClickListener {
        void onMealClick(int groupPosition, int childPosition);
    }

    private OnItemMealClickListener onItemMealClickListener;

    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }
}
