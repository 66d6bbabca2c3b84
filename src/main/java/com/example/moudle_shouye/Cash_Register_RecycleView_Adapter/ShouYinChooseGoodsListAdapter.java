/*
 * Binds a list of goods maps to rows of item_goods2 for a RecyclerView, reading every field by
 * string key from the HashMap at the bound position. Rows whose "type" is 0 show stock, a unit
 * prefix on the title and at most one of a sale label, a VIP price or a customer discount. Other
 * types show only title, price and quantity. Taps on the add, cut and quantity views are passed
 * with the row position to three listener interfaces. Their setters must be called before any row
 * can be tapped, because the click handlers call them without a null check.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ShouYinChooseGoodsListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference, so the caller's own list is what gets shown. Each map needs image,
     * origin_price, type, title and num, and type 0 rows also need stock, unit, is_sale, price_vip
     * and customer_diacount.
     */
    private ArrayList<HashMap<String,Object>> mDataList;


    public ShouYinChooseGoodsListAdapter(Context context, ArrayList<HashMap<String,Object>> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods2, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // String.valueOf turns a missing image key into the text "null", which is then loaded as
        // the path. The bitmap is shaped by CircleCornerForm and fit to the ImageView's size.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);
        // origin_price is passed as text through Count_Servise.StringToDoubleDivisionHundred, and
        // the returned number is shown as is.
        eventHolder.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("origin_price")))));
        // type is parsed from its string form, so a missing key ("null") or any non-numeric value
        // throws NumberFormatException during binding. 0 selects the detailed layout with stock
        // and unit.
        if (Integer.parseInt(String.valueOf(mDataList.get(position).get("type")))==0){
            eventHolder.tv_stock.setText("库存："+ mDataList.get(position).get("stock"));
            eventHolder.tv_title.setText("("+String.valueOf(mDataList.get(position).get("unit"))+")"+String.valueOf(mDataList.get(position).get("title")));
        }else {
            // Cleared explicitly because a recycled holder may still show the stock text of an
            // earlier type 0 row.
            eventHolder.tv_stock.setText("");
            eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).get("title")));
        }
        eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).get("num")));


        // All three badges are hidden first because holders are reused, and a row last bound to a
        // sale item would otherwise keep its label. The branches below only turn on what this row
        // needs.
        eventHolder.tv_saleLogo.setVisibility(View.GONE);
        eventHolder.tv_price_vip.setVisibility(View.GONE);
        eventHolder.tv_customerDiscount.setVisibility(View.GONE);
        if (Integer.parseInt(String.valueOf(mDataList.get(position).get("type")))==0){
            // Checks run in priority order: a sale item gets only the sale label, and only
            // non-sale items reach the VIP price and discount checks.
            if (String.valueOf(mDataList.get(position).get("is_sale")).equals("1")){
                //显示活动标签
                eventHolder.tv_saleLogo.setVisibility(View.VISIBLE);
            }else {
                //不显示活动标签，显示会员价格或会员折扣
                eventHolder.tv_saleLogo.setVisibility(View.GONE);

                // Compared as text, so only a value printing exactly as "0" (an Integer 0 or the
                // string "0") means no VIP price. A Double 0.0 prints as "0.0" and would show a
                // VIP price.
                if (String.valueOf(mDataList.get(position).get("price_vip")).equals("0")){
                    //不显示会员价
                    eventHolder.tv_price_vip.setVisibility(View.GONE);
                    // The discount counts as absent only when its text is exactly "0.0". A stored
                    // "0", for example, would display 会员折扣：0折.
                    if (String.valueOf(mDataList.get(position).get("customer_diacount")).equals("0.0")){
                        //不显示会员折扣
                        eventHolder.tv_customerDiscount.setVisibility(View.GONE);
                    }else {
                        eventHolder.tv_customerDiscount.setVisibility(View.VISIBLE);
                        eventHolder.tv_customerDiscount.setText("会员折扣："+mDataList.get(position).get("customer_diacount")+"折");
                    }
                }else {
                    eventHolder.tv_price_vip.setVisibility(View.VISIBLE);
                    eventHolder.tv_price_vip.setText("会员价:￥"+Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price_vip"))));
                }
            }
        }


        // position is the value captured at bind time, so if rows are inserted or removed without
        // this row being rebound, the callback receives that earlier index.
        eventHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemAddListener.onAddClick(position);
            }
        });
        eventHolder.img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCutListener.onCutClick(position);
            }
        });
        eventHolder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemNumClickListener.onNumClickClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up each child view once per inflated row so binding does not repeat findViewById.
     * Every id must exist in item_goods2, or that field stays null and binding fails on it.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public ImageView img_image,img_cut,img_add;
        public TextView tv_title,tv_stock,tv_price,tv_num,tv_price_vip,tv_saleLogo,tv_customerDiscount;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            img_image = (ImageView) itemView.findViewById(R.id.img_image);
            img_cut = (ImageView) itemView.findViewById(R.id.img_cut);
            img_add = (ImageView) itemView.findViewById(R.id.img_add);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_stock = (TextView) itemView.findViewById(R.id.tv_stock);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_price_vip = (TextView) itemView.findViewById(R.id.tv_price_vip);
            tv_saleLogo = (TextView) itemView.findViewById(R.id.tv_saleLogo);
            tv_customerDiscount = (TextView) itemView.findViewById(R.id.tv_customerDiscount);
        }
    }


    //定义接口，再里面定义该接口的所有的回调方法
    public interface OnItemAddListener {
        void onAddClick(int position);
    }
    private OnItemAddListener onItemAddListener;
    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    //定义接口，再里面定义该接口的所有的回调方法
    public interface OnItemCutListener {
        void onCutClick(int position);
    }
    private OnItemCutListener onItemCutListener;
    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    //定义接口，再里面定义该接口的所有的回调方法
    public interface OnItemNumClickListener {
        void onNumClickClick(int position);
    }
    private OnItemNumClickListener onItemNumClickListener;
    public void setOnItemNumClickListener(OnItemNumClickListener onItemNumClickListener) {
        this.onItemNumClickListener = onItemNumClickListener;
    }

}
