/*
 * Shows a list of products that can be selected, binding image, unit-prefixed title, stock and
 * price for each row from one HashMap, with a check image that mirrors the row's "choose" value.
 * Tapping the check image or the whole row does not change the data; it asks OnItemChooseListener
 * to switch the row to the opposite status. The caller must update the map and rebind the row for
 * the check image to follow.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.RoundedTransformationBuilder;
import com.lanmenix.R;
import com.obvidex.lib_base.tools.div;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;

public class ManJianXuanZeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemChooseListener onItemChooseListener;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after a notify
     * call.
     */
    public ManJianXuanZeAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manjian_xuanze_list, parent, false);
        return new EventHolder(view);
    }

    private Transformation transformation = new RoundedTransformationBuilder().borderColor(Color.TRANSPARENT).borderWidthDp(0).cornerRadiusDp(5).oval(false).build();


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        EventHolder eventHolder = (EventHolder) holder;
        // CircleCornerForm reshapes the image, and fit() scales it to the ImageView's measured
        // size.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm())
                .fit().into(eventHolder.img_shangpin_list_tupian);
        // A row with unit "kg" and title "Apple" shows "(kg)Apple"; a missing key shows as the
        // text "null" through string concatenation.
        eventHolder.tv_shangpin_list_title.setText("("+mDataList.get(position).get("unit")+")"+mDataList.get(position).get("title"));
        eventHolder.tv_shangpin_list_stock.setText(String.valueOf(mDataList.get(position).get("stock")));
        // "price" must be an integer string, because Integer.parseInt throws NumberFormatException
        // on anything else, including the "null" that String.valueOf gives for a missing value.
        eventHolder.tv_shangpin_list_price.setText("" + div.div(Integer.parseInt(String.valueOf(mDataList.get(position).get("price"))), 100.00, 2));

        // Values other than "0" and "1" leave the selected state that the recycled view last had.
        if (String.valueOf(mDataList.get(position).get("choose")).equals("0")) {
            eventHolder.img_choose.setSelected(false);
        } else if (String.valueOf(mDataList.get(position).get("choose")).equals("1")) {
            eventHolder.img_choose.setSelected(true);
        }
        // The handler keeps the position given at bind time and reads "choose" when clicked,
        // sending 1 for a "0" row and 0 for a "1" row; other values send nothing. The listener
        // must be set before the first click.
        eventHolder.img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (String.valueOf(mDataList.get(position).get("choose")).equals("0")) {
                    onItemChooseListener.onChooseClick(position, 1);
                } else if (String.valueOf(mDataList.get(position).get("choose")).equals("1")) {
                    onItemChooseListener.onChooseClick(position, 0);
                }
            }
        });

        // The whole row toggles the same way, so a tap anywhere on it acts like a tap on the check
        // image.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (String.valueOf(mDataList.get(position).get("choose")).equals("0")) {
                    onItemChooseListener.onChooseClick(position, 1);
                } else if (String.valueOf(mDataList.get(position).get("choose")).equals("1")) {
                    onItemChooseListener.onChooseClick(position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        public ImageView img_shangpin_list_tupian;
        public TextView tv_shangpin_list_title;
        public TextView tv_shangpin_list_stock;
        public TextView tv_shangpin_list_price;
        public ImageView img_choose;
        public TextView tv_shangpin_list_id;
        public TextView tv_shangpin_list_token;

        public EventHolder(View convertView) {
            super(convertView);
            img_shangpin_list_tupian = convertView.findViewById(R.id.img_shangpin_list_tupian);
            tv_shangpin_list_title = convertView.findViewById(R.id.tv_shangpin_list_title);
            tv_shangpin_list_stock = convertView.findViewById(R.id.tv_shangpin_list_stock);
            tv_shangpin_list_price = convertView.findViewById(R.id.tv_shangpin_list_price);
            img_choose = convertView.findViewById(R.id.img_choose);
            tv_shangpin_list_id = itemView.findViewById(R.id.tv_shangpin_list_id);
            tv_shangpin_list_token = itemView.findViewById(R.id.tv_shangpin_list_token);
        }
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    /**
     * status is the value the row should take next: 1 to select it or 0 to clear it.
     */
    public interface OnItemChooseListener {
        void onChooseClick(int i, int status);
    }
}
