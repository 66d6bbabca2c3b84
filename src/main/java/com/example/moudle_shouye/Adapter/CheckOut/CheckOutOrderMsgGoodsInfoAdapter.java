/*
 * Shows one row for each ordered goods item on a checkout order screen, with a rounded image, a
 * unit-prefixed title, the unit price times count, the line total, a discount badge and the
 * original price. The caller's list is read at each bind and never changed here. A meal label
 * appears only for items whose type is above zero, and tapping it reports the row position to the
 * listener given through setOnItemMealClickListener. CheckOutOrderMsgGoodsSortAdapter creates one
 * of these adapters for each group row and passes these clicks up with the group index added.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.OrderGoodsInfoDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DoubleMath;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CheckOutOrderMsgGoodsInfoAdapter extends RecyclerView.Adapter {
    /**
     * The list is stored by reference, not copied, so getItemCount and every bind see the caller's
     * current contents.
     */
    private ArrayList<OrderGoodsInfoDataBase> mDataList;
    private Context mContext;
    public CheckOutOrderMsgGoodsInfoAdapter(Context context, ArrayList<OrderGoodsInfoDataBase> list) {
        mContext = context;
        mDataList = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_ordermsg_goodsinfo, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // CircleCornerForm is applied as a Picasso transform, and fit() scales the image to the
        // ImageView's measured size.
        Picasso.with(mContext).load(mDataList.get(position).getImage()).
                transform(new CircleCornerForm()).
                fit().into(eventHolder.img_image);
        // The unit goes in parentheses before the title, so unit "box" and title "Tea" show as
        // "(box)Tea".
        eventHolder.tv_title.setText("("+mDataList.get(position).getUnit()+")"+mDataList.get(position).getTitle());
        // The price goes through Count_Servise.LongToStringDivisionHundredDeleteScientificNotation
        // and is followed by two spaces and the count, giving "￥<formatted price>  ×<num>".
        eventHolder.tv_num.setText("￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice())+"  ×"+mDataList.get(position).getNum());
        // The product from DoubleMath.mul is cast to long before formatting, so any fractional
        // part is dropped.
        eventHolder.tv_price.setText("￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) DoubleMath.mul(mDataList.get(position).getPrice(),mDataList.get(position).getNum())));

        // The visibility is set on both branches because holders are recycled, and a row without a
        // meal must not keep a label shown for an earlier row.
        if(mDataList.get(position).getType()>0){
            eventHolder.tv_mealShowGoods.setVisibility(View.VISIBLE);
            eventHolder.tv_mealShowGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is the one captured at bind time, and the listener is called
                    // without a null check, so setOnItemMealClickListener must run before a meal
                    // label can be tapped.
                    onItemMealClickListener.onMealClick(position);
                }
            });
        }else {
            eventHolder.tv_mealShowGoods.setVisibility(View.GONE);
        }

        // Discount badge letter chosen by discount type
        if(mDataList.get(position).getGroup_id()!=0){
            eventHolder.tv_discountType.setVisibility(View.GONE);
            if(mDataList.get(position).getDiscount_type() == 2){
                eventHolder.tv_discountType.setVisibility(View.VISIBLE);
                eventHolder.tv_discountType.setText("改");
            }
        }else {
            // Ungrouped items start with the badge shown, and type 1 is the only type that hides
            // it again, while types 2 to 6 each set their own one-character label.
            eventHolder.tv_discountType.setVisibility(View.VISIBLE);
            if(mDataList.get(position).getDiscount_type() == 1){
                eventHolder.tv_discountType.setVisibility(View.GONE);
            }else if(mDataList.get(position).getDiscount_type() == 2){
                eventHolder.tv_discountType.setText("改");
            }else if(mDataList.get(position).getDiscount_type() == 3){
                eventHolder.tv_discountType.setText("套");
            }else if(mDataList.get(position).getDiscount_type() == 4){
                eventHolder.tv_discountType.setText("满");
            }else if(mDataList.get(position).getDiscount_type() == 5){
                eventHolder.tv_discountType.setText("会");
            }else if(mDataList.get(position).getDiscount_type() == 6){
                eventHolder.tv_discountType.setText("折");
            }

        }

        // The original price uses Count_Servise.LongToDoubleDivisionHundred, a different formatter
        // from the other price fields in this row.
        eventHolder.tv_priceOrigin.setText("原价：￥"+ Count_Servise.LongToDoubleDivisionHundred(mDataList.get(position).getPrice_origin()));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_mealShowGoods,tv_priceOrigin,tv_title,tv_num,tv_price,tv_discountType;
        ImageView img_image;
        public EventHolder(View itemView) {
            super(itemView);
            img_image = (ImageView) itemView.findViewById(R.id.img_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_discountType = (TextView) itemView.findViewById(R.id.tv_discountType);
            tv_priceOrigin = (TextView) itemView.findViewById(R.id.tv_priceOrigin);
            tv_mealShowGoods = (TextView) itemView.findViewById(R.id.tv_mealShowGoods);
        }
    }


    /**
     * The callback gets the item's index within this adapter's list.
     */
    public interface OnItemMealClickListener{
        void onMealClick(int position);
    }
    private OnItemMealClickListener onItemMealClickListener;

    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }
}
