/*
 * Shows the product-library list: each row has an image, a "(unit)title" caption, a total stock
 * and a price, and a row tap is reported by position to a listener the caller sets. The adapter
 * reads from the caller's ArrayList by reference, so the caller edits that list and notifies the
 * adapter to change what is shown. This adapter reads the image from the "ImageUrl" key and the
 * stock from "total_stock", unlike GoodsListMainAdapter, which reads "image" and "stock". Data
 * passed between the two lists needs those keys to match.
 */
package com.example.moudle_kucun.ShangPingKuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;

public class ShangPingKuListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<HashMap<String,Object>> mDataList;

    Transformation transformation = new RoundedTransformationBuilder()
            .borderColor(Color.TRANSPARENT)
            .borderWidthDp(0)
            .oval(false)
            .build();

    public ShangPingKuListAdapter(Context mContext,ArrayList<HashMap<String,Object>> dataList) {
        this.mContext = mContext;
        this.mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated with the parent's context, and attachToRoot is false so that
        // RecyclerView can attach the row.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangpinku_main_list, parent, false);
        EventHolder holder = new EventHolder(viewItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        EventHolder eventHolder = (EventHolder)holder;
        // The caption puts the unit in parentheses before the title. For example, unit "kg" and
        // title "Rice" give "(kg)Rice", and a missing unit gives "(null)Rice".
        eventHolder.tv_shangpin_mingcheng.setText("("+mDataList.get(position).get("unit")+")"+mDataList.get(position).get("title"));
        // The ImageUrl value is loaded as a string URL through CircleCornerForm. fit() defers the
        // load until the ImageView has a measured size, then scales the image to it.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("ImageUrl"))).transform(new CircleCornerForm()).fit().into(eventHolder.img_shangpin_tupian);
        // total_stock and price are shown exactly as stored. String.valueOf prints numbers in
        // Java's default format, so a Double 12.0 appears as "12.0".
        eventHolder.tv_totalstock.setText(String.valueOf(mDataList.get(position).get("total_stock")));
        eventHolder.tv_shangpin_xiaoshoujia.setText(String.valueOf(mDataList.get(position).get("price")));

        // The whole row is the tap target. The position comes from this bind, so the caller must
        // notify the adapter after list changes to keep taps matched to items.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the row's view lookups once per inflated holder.
     */
    public class EventHolder extends RecyclerView.ViewHolder{

        ImageView img_shangpin_tupian;
        ImageView tv_xiugai;
        TextView tv_shangpin_mingcheng;
        TextView tv_shangpin_xiaoshoujia;
        TextView tv_totalstock;

        public EventHolder(@NonNull View itemView) {
            super(itemView);

            img_shangpin_tupian = itemView.findViewById(R.id.img_shangpin_tupian);
            tv_shangpin_mingcheng = itemView.findViewById(R.id.tv_shangpin_mingcheng);
            tv_xiugai = itemView.findViewById(R.id.tv_xiugai);
            tv_shangpin_xiaoshoujia = itemView.findViewById(R.id.tv_shangpin_xiaoshoujia);
            tv_totalstock = itemView.findViewById(R.id.tv_totalstock);
        }
    }

    /**
     * Null until setOnItemClickListener is called. The row click handler calls it without a check.
     */
    private ShangPingKuListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShangPingKuListAdapter.OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
