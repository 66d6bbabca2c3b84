/*
 * Adapts a list of meal maps for a RecyclerView, one row per entry. Each row shows an image,
 * title, unit price times quantity, an amount and, for type 2 only, a duration in minutes.
 * onCreateViewHolder inflates item_tearoom_paysucess_meal, and EventHolder caches the five views.
 * onBindViewHolder then fills them from the map at the position.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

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

public class TeaRommPaySucessMealAdapter  extends RecyclerView.Adapter{

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public TeaRommPaySucessMealAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_paysucess_meal, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder=(EventHolder)holder;

        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(eventHolder.img_tupian);

        eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).get("title")));   //菜品名字
        eventHolder.tv_price.setText(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))+"  ×  "+mDataList.get(position).get("num"));

        // Unlike the goods adapter, this passes real_amount as a string to the same Count_Servise
        // string conversion used for price, so no parsing happens in this method.
        eventHolder.tv_mealPrice.setText("¥ "+Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("real_amount"))));

        // type 2 shows duration as whole minutes: Long.parseLong reads it and integer division by
        // 60 drops the remainder, e.g. 5430 gives "时间：90分钟". A missing or non-integer duration
        // throws NumberFormatException.
        if (String.valueOf(mDataList.get(position).get("type")).equals("2")){
            eventHolder.tv_mealTime.setText("时间："+String.valueOf(Long.parseLong(String.valueOf(mDataList.get(position).get("duration")))/60)+"分钟");
        }else if (String.valueOf(mDataList.get(position).get("type")).equals("1")){
            eventHolder.tv_mealTime.setText("");
        }else if (String.valueOf(mDataList.get(position).get("type")).equals("0")){
            eventHolder.tv_mealTime.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    /**
     * Holds the row views, found once when the layout is inflated, for reuse across binds.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_title,tv_price,tv_mealPrice;
        TextView tv_mealTime;
        ImageView img_tupian;

        public EventHolder(View view) {
            super(view);


            img_tupian=view.findViewById(R.id.img_tupian);
            tv_price=view.findViewById(R.id.tv_price);
            tv_title=view.findViewById(R.id.tv_title);
            tv_mealPrice=view.findViewById(R.id.tv_mealPrice);

            tv_mealTime=view.findViewById(R.id.tv_mealTime);

        }
    }
}
