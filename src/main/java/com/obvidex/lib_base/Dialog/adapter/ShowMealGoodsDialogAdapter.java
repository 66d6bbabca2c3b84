/*
 * Shows a list of MealDataBase entries in a RecyclerView, one item_meal_goods row per entry.
 * onCreateViewHolder inflates a row and EventHolder looks up its four views once. onBindViewHolder
 * then fills those views from the entry at the given position: the image through Picasso, and
 * unit, title, price and count as text.
 */
package com.obvidex.lib_base.Dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.Dialog.database.MealDataBase;
import com.obvidex.lib_base.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShowMealGoodsDialogAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The constructor keeps the caller's list itself, not a copy, so later changes to it show up
     * in getItemCount and binding only after the adapter is told about them.
     */
    private ArrayList<MealDataBase> mDataList;

    public ShowMealGoodsDialogAdapter(Context context, ArrayList<MealDataBase> dataList) {
        mContext = context;
        mDataList = dataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_goods, parent, false);
        return new EventHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder=(EventHolder)holder;
        // fit() sizes the image to the ImageView's measured bounds, so the load waits until the
        // row has been laid out.
        Picasso.with(mContext).load(mDataList.get(position).getImage()).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);
        // A unit of "box" and a title of "Rice" show as "(box)Rice".
        eventHolder.tv_title.setText("("+mDataList.get(position).getUnit()+")"+mDataList.get(position).getTitle());
        // The price is a long in hundredths. Count_Servise divides it by 100 and writes the result
        // without an exponent.
        eventHolder.tv_price.setText("¥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice()));
        // A count of 3 shows as "x3".
        eventHolder.tv_num.setText("x"+String.valueOf(mDataList.get(position).getNum()));
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_image;
        TextView tv_title,tv_price,tv_num;
        public EventHolder(View itemView) {
            super(itemView);
            img_image=itemView.findViewById(R.id.img_image);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_price=itemView.findViewById(R.id.tv_price);
            tv_num=itemView.findViewById(R.id.tv_num);
        }
    }
}
