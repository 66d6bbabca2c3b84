/*
 * Draws the goods inside one block as rows from a list of ChaShiTaoCanChoose.
 * TeaRoomPayMainGoodsAdapter creates one of these for each block it binds and passes it a new list
 * holding that block's items. Each bind fills in the image, the title with its unit, the unit
 * price times quantity, the line total, the original price and a one-character discount tag. Items
 * whose type is above zero also get a meal link. Tapping that link passes the row position to
 * OnItemMealClickListener, which the outer adapter turns into a block-and-item pair.
 */
package com.example.moudle_shouye.Adapter.TeaRoomReservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DoubleMath;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TeaRoomPayMainGoodsSortAdapter extends RecyclerView.Adapter {
    private TeaRoomPayMainGoodsSortAdapter.OnItemMealClickListener onItemMealClickListener;
    public interface OnItemMealClickListener {
        /**
         * position is the index in this adapter's list, which matches the index in the block's
         * ChaShiTaoCanChoose list because the outer adapter copies that list in order with addAll.
         */
        void onMealClick(int position);
    }
    public void setOnItemMealClickListener(TeaRoomPayMainGoodsSortAdapter.OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }
    private android.content.Context mContext;
    /**
     * Held by reference; the outer adapter passes a freshly built list on each of its binds, so
     * this list is not shared with the block.
     */
    private ArrayList<ChaShiTaoCanChoose> mDataList;

    public TeaRoomPayMainGoodsSortAdapter(Context context, ArrayList<ChaShiTaoCanChoose> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oder_goodsinfo_sort, parent, false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Picasso loads the image into the holder, applies CircleCornerForm and fits it to the
        // view, replacing whatever a recycled row showed.
        Picasso.with(mContext).load(mDataList.get(position).getImage()).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);
        eventHolder.tv_title.setText("("+mDataList.get(position).getUnit()+")"+mDataList.get(position).getTitle());
        // For example, num 2 gives "￥", then the formatted unit price, then "  ×2".
        eventHolder.tv_num.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice())+"  ×"+mDataList.get(position).getNum());
        // The line total is the DoubleMath.mul result cast to long, which drops any fraction, so
        // 2499.5 would be formatted from 2499.
        eventHolder.tv_price.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(((long)DoubleMath.mul(mDataList.get(position).getPrice(),mDataList.get(position).getNum()))));
        // Both branches set visibility because a recycled holder may carry the other state.
        if(mDataList.get(position).getType()>0){
            eventHolder.tv_mealShowGoods.setVisibility(View.VISIBLE);
            eventHolder.tv_mealShowGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    onItemMealClickListener.onMealClick(position);
                }
            });
        }else{
            eventHolder.tv_mealShowGoods.setVisibility(View.GONE);
        }
        // Grouped items, those with a group_id other than 0, show only the type 2 tag 改; every
        // other type is hidden.
        if(mDataList.get(position).getGroup_id()!=0){
            if(mDataList.get(position).getDiscount_type()==2){
                eventHolder.tv_discountType.setVisibility(View.VISIBLE);
                eventHolder.tv_discountType.setText("改");
            }else{
                eventHolder.tv_discountType.setVisibility(View.GONE);
            }
        }else{
            // Ungrouped items start with the tag visible, and only type 1 hides it again; types 2
            // to 6 set their own character, and any other type keeps the tag visible with text not
            // set here.
            eventHolder.tv_discountType.setVisibility(View.VISIBLE);
            if(mDataList.get(position).getDiscount_type()==1){
                eventHolder.tv_discountType.setVisibility(View.GONE);
            }else if(mDataList.get(position).getDiscount_type()==2){
                eventHolder.tv_discountType.setText("改");
            }else if(mDataList.get(position).getDiscount_type()==3){
                eventHolder.tv_discountType.setText("套");
            }else if(mDataList.get(position).getDiscount_type()==4){
                eventHolder.tv_discountType.setText("满");
            }else if(mDataList.get(position).getDiscount_type()==5){
                eventHolder.tv_discountType.setText("会");
            }else if(mDataList.get(position).getDiscount_type()==6){
                eventHolder.tv_discountType.setText("折");
            }
        }
        // The original price uses LongToDoubleDivisionHundred, not the string formatter used above
        // for the unit price and the line total.
        eventHolder.tv_priceOrigin.setText("原价：￥"+Count_Servise.LongToDoubleDivisionHundred(mDataList.get(position).getPrice_origin()));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the views of one item_oder_goodsinfo_sort row, found once when the row is created.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_image;
        TextView tv_title;
        TextView tv_num;
        TextView tv_price;
        TextView tv_priceOrigin;
        TextView tv_discountType;
        TextView tv_mealShowGoods;

        public EventHolder(View itemView) {
            super(itemView);
            img_image=itemView.findViewById(R.id.img_image);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_num=itemView.findViewById(R.id.tv_num);
            tv_price=itemView.findViewById(R.id.tv_price);
            tv_priceOrigin=itemView.findViewById(R.id.tv_priceOrigin);
            tv_discountType=itemView.findViewById(R.id.tv_discountType);
            tv_mealShowGoods=itemView.findViewById(R.id.tv_mealShowGoods);
        }
    }
}
