/*
 * Adapts a list of goods maps for a RecyclerView, one row per item with an image, a unit-prefixed
 * title, unit price times quantity, and a line amount. onCreateViewHolder inflates
 * item_tearoom_paysucess_goods, and EventHolder caches the four views. onBindViewHolder then fills
 * them from the map at the position.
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

public class TeaRommPaySucessGoodsAdapter  extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public TeaRommPaySucessGoodsAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_paysucess_goods, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder=(EventHolder)holder;

        // Picasso loads the image asynchronously, passes it through the CircleCornerForm transform
        // and sizes it to the view with fit().
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(eventHolder.img_tupian);

        // The unit is wrapped in parentheses before the title, e.g. unit "杯" and title "绿茶" give
        // "(杯)绿茶".
        eventHolder.tv_title.setText("("+mDataList.get(position).get("unit")+")"+mDataList.get(position).get("title"));   //菜品名字
        // price goes through Count_Servise.StringToDoubleDivisionHundred and is followed by " × "
        // and the raw num value.
        eventHolder.tv_price.setText(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))+"  ×  "+mDataList.get(position).get("num"));

        // real_amount is parsed with Long.parseLong before conversion, so a missing key (read as
        // "null") or a non-integer value throws NumberFormatException during binding.
        eventHolder.tv_goodsPrice.setText("¥ "+Count_Servise.LongToDoubleDivisionHundred(Long.parseLong(String.valueOf(mDataList.get(position).get("real_amount")))));

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    public class EventHolder extends RecyclerView.ViewHolder {

        public TextView tv_title,tv_price,tv_goodsPrice;
        public ImageView img_tupian;

        public EventHolder(View view) {
            super(view);


            tv_title=view.findViewById(R.id.tv_title);
            tv_goodsPrice =view.findViewById(R.id.tv_goodsPrice);
            tv_price=view.findViewById(R.id.tv_price);
            img_tupian=view.findViewById(R.id.img_tupian);

        }
    }
}
