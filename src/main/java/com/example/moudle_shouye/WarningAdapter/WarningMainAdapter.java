/*
 * Binds a list of string-keyed maps to item_warning_main rows, one row per map in list order.
 * onCreateViewHolder inflates the row and caches its five views in EventHolder. onBindViewHolder
 * reads each value from the map at that position and formats it into those views.
 */
package com.example.moudle_shouye.WarningAdapter;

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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One warned goods per row: image, "(unit)title", sn, stock and price (cents, shown in yuan). Each
 * map is read by the keys that shouye_warning_main puts: image, title, unit, sn, stock, price.
 */
public class WarningMainAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The list is kept by reference, so after changing it callers must notify the adapter before
     * the rows update.
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    public WarningMainAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warning_main, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        HashMap<String, Object> map = mDataList.get(position);
        String image = String.valueOf(map.get("image"));
        // A missing image key yields the text "null", which is not empty, so only an empty string
        // takes the clearing branch.
        if (!image.isEmpty()) {
            Picasso.with(mContext).load(image).fit().into(eventHolder.img_image);
        } else {
            // Rows are recycled, so the pending load is cancelled and the old picture cleared;
            // otherwise an earlier row's image could appear here.
            Picasso.with(mContext).cancelRequest(eventHolder.img_image);
            eventHolder.img_image.setImageDrawable(null);
        }
        // With unit "box" and title "Green tea", this shows "(box)Green tea".
        eventHolder.tv_title.setText("(" + map.get("unit") + ")" + map.get("title"));
        eventHolder.tv_sn.setText(String.valueOf(map.get("sn")));
        eventHolder.tv_stock.setText("库存：" + map.get("stock"));
        // The price must be stored in the map as a Long; an Integer there throws
        // ClassCastException at this cast.
        eventHolder.tv_price.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((Long) map.get("price")));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {

        ImageView img_image;
        TextView tv_title, tv_sn, tv_stock, tv_price;

        public EventHolder(View view) {
            super(view);
            img_image = view.findViewById(R.id.img_image);
            tv_title = view.findViewById(R.id.tv_title);
            tv_sn = view.findViewById(R.id.tv_sn);
            tv_stock = view.findViewById(R.id.tv_stock);
            tv_price = view.findViewById(R.id.tv_price);
        }
    }
}
