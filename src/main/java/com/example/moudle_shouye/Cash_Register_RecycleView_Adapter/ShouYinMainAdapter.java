/*
 * Binds a list of HashMap rows to item_shouyin_main views: image, title and stock, quantity,
 * current price, struck-through original price and a set of price badges. Which badges show
 * depends on the text values of type, price_change, is_sale, price_vip and customer_discount. Tap
 * targets in each row report the bound position to callbacks registered through the setters, one
 * per action. The list is kept by reference, and both getItemCount and onBindViewHolder read it
 * directly.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ShouYinMainAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Each map is one row. Values are read through String.valueOf, so any value type works as long
     * as its text matches what the bind checks expect.
     */
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemSaleListener onItemSaleListener;
    private OnItemNumClickListener onItemNumClickListener;
    private OnItemChangeListener onItemChangeListener;
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;

    public ShouYinMainAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouyin_main, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EventHolder holder1 = (EventHolder) holder;

        // Picasso loads the image URL, applies CircleCornerForm and fits the result to img_tupian.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(holder1.img_tupian);
        // type must parse as an int; a missing key becomes the text "null", which parseInt
        // rejects. Type 0 shows stock and prefixes the unit, so unit box and title Tea give
        // (box)Tea. Other types clear stock and show the bare title.
        if (Integer.parseInt(String.valueOf(mDataList.get(position).get("type"))) == 0) {//非称重
            holder1.tv_stock.setText("库存：" + mDataList.get(position).get("stock"));
            holder1.tv_title.setText("(" + mDataList.get(position).get("unit") + ")" + mDataList.get(position).get("title"));
        } else {
            holder1.tv_stock.setText("");
            holder1.tv_title.setText(String.valueOf(mDataList.get(position).get("title")));
        }
        holder1.tv_num.setText(String.valueOf(mDataList.get(position).get("num")));

        //设置价格信息
        holder1.layout_priceRule.setVisibility(View.GONE);//隐藏状态
        // Together with the line above, every badge starts as GONE, because a recycled holder
        // would otherwise keep badges from the item it showed before.
        holder1.tv_price_vip.setVisibility(View.GONE);
        holder1.tv_saleLogo.setVisibility(View.GONE);
        holder1.tv_customerDiscount.setVisibility(View.GONE);
        // Only type 0 rows can show badges, and only when price_change is "0"; "1" or any other
        // value keeps them all hidden.
        if (Integer.parseInt(String.valueOf(mDataList.get(position).get("type"))) == 0) {//非称重商品
            if (String.valueOf(mDataList.get(position).get("price_change")).equals("1")) {//不能改价
                holder1.layout_priceRule.setVisibility(View.GONE);

            } else if (String.valueOf(mDataList.get(position).get("price_change")).equals("0")) {//能改价
                //商品能改价
                holder1.layout_priceRule.setVisibility(View.VISIBLE);
                // Priority: a sale item shows only the sale logo. Otherwise a price_vip other than
                // "0" shows the VIP price, and a nonzero customer_discount is shown only when
                // price_vip is "0".
                if (String.valueOf(mDataList.get(position).get("is_sale")).equals("1")) {//参与促销
                    //促销
                    holder1.tv_saleLogo.setVisibility(View.VISIBLE);

                }else{//无促销活动

                    holder1.tv_saleLogo.setVisibility(View.GONE);
                    if(String.valueOf(mDataList.get(position).get("price_vip")).equals("0")){//是否有会员价
                        holder1.tv_price_vip.setVisibility(View.GONE);
                        if(String.valueOf(mDataList.get(position).get("customer_discount")).equals("0")){//客户折扣

                                holder1.tv_customerDiscount.setVisibility(View.GONE);
                        }else{

                                holder1.tv_customerDiscount.setVisibility(View.VISIBLE);
                                // A customer_discount of 8.5 is shown as 会员折扣：8.5折.
                                holder1.tv_customerDiscount.setText("会员折扣："+mDataList.get(position).get("customer_discount")+"折");

                        }

                    }else{

                        holder1.tv_price_vip.setVisibility(View.VISIBLE);
                        holder1.tv_price_vip.setText("会员价:￥" + Count_Servise.StringToDoubleDivisionHundred( String.valueOf(mDataList.get(position).get("price_vip"))));
                    }

                }
            }
        }

        // price and origin_price go through Count_Servise.StringToDoubleDivisionHundred before
        // display, like the VIP price.
        holder1.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))));
        // The strike-through below ORs in a flag, so binding the same holder again leaves its
        // paint unchanged.
        holder1.tv_origin_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("origin_price")))));
        // setFlags adds the strike-through flag to the existing paint flags.
        holder1.tv_origin_price.getPaint().setFlags(holder1.tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

        // Listeners are recreated on every bind and capture this bind's position. Each callback is
        // invoked directly, so its setter must be called before the row can be tapped.
        holder1.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddListener.onAddClick(position);
            }
        });

        holder1.img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });

        holder1.img_changePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChangeListener.onChangeClick(position);
            }
        });

        holder1.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemNumClickListener.onNumClickClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list's size.
        return mDataList.size();
    }

    /**
     * Looks up each view once when the row is inflated, so every later bind reuses the references.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_layout;
        public TextView tv_delete;

        public ImageView img_tupian;
        public ImageView img_add;
        public ImageView img_cut;
        public ImageView img_changePrice;
        public TextView tv_title;
        public TextView tv_stock;
        public TextView tv_price;
        public TextView tv_origin_price;
        public TextView tv_num;
        public TextView tv_price_vip;
        public TextView tv_saleLogo;
        public TextView tv_customerDiscount;

        /**
         * Private, but the enclosing adapter reads it, which Java allows for nested classes.
         */
        private RelativeLayout layout_priceRule;

        public EventHolder(View itemView) {
            super(itemView);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

            img_tupian = (ImageView) itemView.findViewById(R.id.img_tupian);
            img_add = (ImageView) itemView.findViewById(R.id.img_add);
            img_cut = (ImageView) itemView.findViewById(R.id.img_cut);
            img_changePrice = (ImageView) itemView.findViewById(R.id.img_changePrice);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_stock = (TextView) itemView.findViewById(R.id.tv_stock);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_origin_price = (TextView) itemView.findViewById(R.id.tv_origin_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);

            tv_price_vip = (TextView) itemView.findViewById(R.id.tv_price_vip);
            tv_saleLogo = (TextView) itemView.findViewById(R.id.tv_saleLogo);
            tv_customerDiscount = (TextView) itemView.findViewById(R.id.tv_customerDiscount);

            layout_priceRule = (RelativeLayout) itemView.findViewById(R.id.layout_priceRule);

        }
    }

    /**
     * Each setter replaces any earlier listener of its kind; there is one slot per action.
     */
    public void setOnItemSaleListener(OnItemSaleListener onItemSaleListener) {
        this.onItemSaleListener = onItemSaleListener;
    }

    public void setOnItemNumClickListener(OnItemNumClickListener onItemNumClickListener) {
        this.onItemNumClickListener = onItemNumClickListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    public interface OnItemSaleListener {

        void onSaleListener(long activity_id, long differencePrice);
    }


    /**
     * Called with the bound position when tv_num is tapped.
     */
    public interface OnItemNumClickListener {

        void onNumClickClick(int position);
    }

    /**
     * Called with the bound position when img_changePrice is tapped.
     */
    public interface OnItemChangeListener {

       void onChangeClick(int position);
    }

    /**
     * Called with the bound position when img_add is tapped.
     */
    public interface OnItemAddListener {

        void onAddClick(int position);
    }

    /**
     * Called with the bound position when img_cut is tapped.
     */
    public interface OnItemCutListener {

        void onCutClick(int position);
    }
}
