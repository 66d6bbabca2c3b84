/*
 * Renders a list of ChaShiTaoCanChoose goods, one row per item in the list given to the
 * constructor. onCreateViewHolder inflates item_checkout_ordermsg_goodsinfo, and EventHolder looks
 * up its views once. onBindViewHolder then fills in the image, the title with its unit, the unit
 * price times quantity, the line total, the original price and a one-character discount tag from
 * the item at that position. Rows whose type is above zero show a meal link that reports the row
 * position through OnItemMealClickListener, so that listener must be set before such a link is
 * tapped.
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

public class TeaRoomOrderMsgGoodsAdapter extends RecyclerView.Adapter {
    private TeaRoomOrderMsgGoodsAdapter.OnItemMealClickListener onItemMealClickListener;
    /**
     * Receives the adapter position of the row whose meal link was tapped, so the caller can index
     * the same list it passed to the constructor.
     */
    public interface OnItemMealClickListener {
        void onMealClick(int position);
    }
    public void setOnItemMealClickListener(TeaRoomOrderMsgGoodsAdapter.OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }

    private android.content.Context mContext;
    /**
     * Stored by reference, not copied, so changes the caller makes to this list show up at the
     * next bind; getItemCount reads its size on every call.
     */
    private ArrayList<ChaShiTaoCanChoose> mDataList;

    public TeaRoomOrderMsgGoodsAdapter(Context context, ArrayList<ChaShiTaoCanChoose> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_ordermsg_goodsinfo, parent, false);
        return new TeaRoomOrderMsgGoodsAdapter.EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeaRoomOrderMsgGoodsAdapter.EventHolder eventHolder = (TeaRoomOrderMsgGoodsAdapter.EventHolder) holder;
        // Picasso loads into the holder's ImageView, applies CircleCornerForm and fits the image
        // to the view, so a recycled row gets the new picture in place of the old one.
        Picasso.with(mContext).load(mDataList.get(position).getImage()).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);
        eventHolder.tv_title.setText("("+mDataList.get(position).getUnit()+")"+mDataList.get(position).getTitle());
        // Unit price and quantity; for example, num 3 gives "￥", then Count_Servise's text for the
        // price, then "  ×3".
        eventHolder.tv_num.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice())+"  ×"+mDataList.get(position).getNum());
        // The line total is the result of DoubleMath.mul on price and num, cast to long before
        // formatting; the cast drops any fraction, so a result of 3749.6 is shown from 3749.
        eventHolder.tv_price.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(((long)DoubleMath.mul(mDataList.get(position).getPrice(),mDataList.get(position).getNum()))));
        // Visibility is set in both branches because a recycled holder may still carry the state
        // of a row of the other kind.
        if(mDataList.get(position).getType()>0){
            eventHolder.tv_mealShowGoods.setVisibility(View.VISIBLE);
            eventHolder.tv_mealShowGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound, not one looked up at tap
                    // time.
                    onItemMealClickListener.onMealClick(position);
                }
            });
        }else{
            eventHolder.tv_mealShowGoods.setVisibility(View.GONE);
        }
        // Items with a non-zero group_id show the tag only for discount_type 2, with the character
        // 改, and hide it for every other type.
        if(mDataList.get(position).getGroup_id()!=0){
            if(mDataList.get(position).getDiscount_type()==2){
                eventHolder.tv_discountType.setVisibility(View.VISIBLE);
                eventHolder.tv_discountType.setText("改");
            }else{
                eventHolder.tv_discountType.setVisibility(View.GONE);
            }
        }else{
            // Without a group, type 1 hides the tag and types 2 to 6 each set their own character;
            // any other value shows the tag without setting its text here.
            if(mDataList.get(position).getDiscount_type()==1){
                eventHolder.tv_discountType.setVisibility(View.GONE);
            }else{
                eventHolder.tv_discountType.setVisibility(View.VISIBLE);
                if(mDataList.get(position).getDiscount_type()==2){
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
        }
        // The original price goes through Count_Servise.LongToDoubleDivisionHundred, not the
        // string formatter used above for the unit price and the line total.
        eventHolder.tv_priceOrigin.setText("原价：￥"+Count_Servise.LongToDoubleDivisionHundred(mDataList.get(position).getPrice_origin()));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the views of one item_checkout_ordermsg_goodsinfo row so that binding does not search
     * the layout again.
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
            tv_discountType=itemView.findViewById(R.id.tv_discountType);
            tv_priceOrigin=itemView.findViewById(R.id.tv_priceOrigin);
            tv_mealShowGoods=itemView.findViewById(R.id.tv_mealShowGoods);
        }
    }
}
