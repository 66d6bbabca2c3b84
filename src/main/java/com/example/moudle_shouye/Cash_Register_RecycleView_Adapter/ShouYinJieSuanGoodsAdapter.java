/*
 * Binds a list of HashMap goods records to rows that show an image, a title, the unit price times
 * the quantity, and the line amount. Records are read by the keys image, type, unit, title, price,
 * num and real_total_amount. The list is held by reference, so the caller changes it and notifies
 * the adapter.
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

public class ShouYinJieSuanGoodsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public class EventHolder extends RecyclerView.ViewHolder {

        public ImageView img_tupian;
        public TextView  tv_title;
        public TextView  tv_price;
        public TextView  tv_goodsPrice;

        public EventHolder(View itemView) {
            super(itemView);

            img_tupian = (ImageView)itemView.findViewById(R.id.img_tupian);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_goodsPrice = (TextView)itemView.findViewById(R.id.tv_goodsPrice);


        }
    }

    public ShouYinJieSuanGoodsAdapter(Context mContext, ArrayList<HashMap<String, Object>> dataList ) {
        this.mContext = mContext;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiesuan_goods_list,parent,false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventHolder eventHolder = (EventHolder)holder;


        // Each record has a single image, loaded from the text form of its image value with the
        // same rounded-corner transform and fit used by the hold-order list.
        Picasso.with(mContext)
                .load(String.valueOf(mDataList.get(position).get("image")))
                .transform(new CircleCornerForm())
                .fit()
                .into(eventHolder.img_tupian);


        // type is parsed as an int, so it must be whole-number text. Only type 0 puts the unit in
        // parentheses before the title; for example, unit kg and title Rice give "(kg)Rice".
        if (Integer.parseInt(String.valueOf(mDataList.get(position).get("type"))) == 0){
            eventHolder.tv_title.setText("("+ mDataList.get(position).get("unit")  +")"+mDataList.get(position).get("title"));
        }else{
            eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).get("title")));
        }

        // price goes through Count_Servise.StringToDoubleDivisionHundred, while num is shown as
        // stored, joined by a spaced ×. For example, a converted price of 2.5 and num 3 show as
        // "2.5  ×  3".
        eventHolder.tv_price.setText(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))+"  ×  "+ mDataList.get(position).get("num") );

        // The line amount comes from real_total_amount and is not computed here from price and
        // num.
        eventHolder.tv_goodsPrice.setText("¥ "+Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("real_total_amount"))));
    }

    @Override
    public int getItemCount() {
        // The live size of the shared list is read on each call.
        return mDataList.size();
    }


}
