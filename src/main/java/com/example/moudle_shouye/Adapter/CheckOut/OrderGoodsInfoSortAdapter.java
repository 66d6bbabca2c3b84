/*
 * Shows the goods lines of one category as rows, each with a picture, the unit and title, unit
 * price × quantity, the line total, the original price and a one-character discount tag.
 * onCreateViewHolder inflates a row and EventHolder looks up its views once; onBindViewHolder then
 * fills them from the OrderGoodsInfoDataBase at that index in the list shared with the caller.
 * Rows whose type is above zero also get a button that reports their index to the
 * OnItemMealClickListener set through setOnItemMealClickListener.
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

/**
 * 作用：分类下的商品列表
 */
public class OrderGoodsInfoSortAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Kept by reference, not copied, so edits the caller makes to this list appear only when rows
     * are rebound.
     */
    private ArrayList<OrderGoodsInfoDataBase> mDataList;
    /**
     * Stays null until the setter is called, and the click handler calls it with no null check, so
     * it must be set before any meal button can be tapped.
     */
    private OnItemMealClickListener onItemMealClickListener;

    public OrderGoodsInfoSortAdapter(Context mContext, ArrayList<OrderGoodsInfoDataBase> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oder_goodsinfo_sort, parent, false);
        EventHolder holder = new EventHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // fit() scales the image to the ImageView's measured size, and CircleCornerForm is applied
        // to the loaded bitmap.
        Picasso.with(mContext).load(mDataList.get(position).getImage()).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);
        //单位和名称
        eventHolder.tv_title.setText("(" + mDataList.get(position).getUnit() + ")" + mDataList.get(position).getTitle());
        //单价×数量
        eventHolder.tv_num.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice()) + "  ×" + mDataList.get(position).getNum());
        //总价
        eventHolder.tv_price.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) DoubleMath.mul(mDataList.get(position).getPrice(), mDataList.get(position).getNum())));
        //套餐商品显示查看按钮
        if (mDataList.get(position).getType() > 0) {
            // Visibility is set in both branches because holders are reused, so a holder last
            // bound to a meal row would otherwise keep the button shown.
            eventHolder.tv_mealShowGoods.setVisibility(View.VISIBLE);
            eventHolder.tv_mealShowGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time and is passed on unchanged to
                    // the caller.
                    onItemMealClickListener.onMealClick(position);
                }
            });

        } else {
            eventHolder.tv_mealShowGoods.setVisibility(View.GONE);
        }
        //折扣状态tv_discountType   0正常 1赠、2改、3套、4满、5会、6折
        if (mDataList.get(position).getGroup_id() != 0) {
            // For rows with a non-zero group_id, the tag is hidden by default; only discount type
            // 2 brings it back, as "改".
            eventHolder.tv_discountType.setVisibility(View.GONE);
            if (mDataList.get(position).getDiscount_type() == 2) {
                eventHolder.tv_discountType.setVisibility(View.VISIBLE);
                eventHolder.tv_discountType.setText("改");
            }
        } else {
            // The tag is made visible first. After that, normal items (type 0) and gifts (type 1) hide it again.
            eventHolder.tv_discountType.setVisibility(View.VISIBLE);
            if (mDataList.get(position).getDiscount_type() == 0 || mDataList.get(position).getDiscount_type() == 1) {    //正常、赠
                //赠品不显示折扣状态
                eventHolder.tv_discountType.setVisibility(View.GONE);
            } else if (mDataList.get(position).getDiscount_type() == 2) {    //改
                eventHolder.tv_discountType.setText("改");
            } else if (mDataList.get(position).getDiscount_type() == 3) {    //套
                eventHolder.tv_discountType.setText("套");
            } else if (mDataList.get(position).getDiscount_type() == 4) {    //满
                eventHolder.tv_discountType.setText("满");
            } else if (mDataList.get(position).getDiscount_type() == 5) {    //会
                eventHolder.tv_discountType.setText("会");
            } else if (mDataList.get(position).getDiscount_type() == 6) {    //折
                eventHolder.tv_discountType.setText("折");
            }
        }
        //原价
        eventHolder.tv_priceOrigin.setText("原价：￥" + Count_Servise.LongToDoubleDivisionHundred(mDataList.get(position).getPrice_origin()));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the row's seven views, each looked up once in the constructor so that binding does not
     * search the layout again.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        ImageView img_image;
        TextView tv_title, tv_num, tv_price, tv_discountType, tv_priceOrigin, tv_mealShowGoods;

        public EventHolder(View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_discountType = itemView.findViewById(R.id.tv_discountType);
            tv_priceOrigin = itemView.findViewById(R.id.tv_priceOrigin);
            tv_mealShowGoods = itemView.findViewById(R.id.tv_mealShowGoods);
        }
    }

    /**
     * 赠品套餐详情
     */
    public interface OnItemMealClickListener {
        /**
         * position is the adapter index the row was bound with.
         */
        void onMealClick(int position);
    }

    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }

}
