/*
 * Feeds a RecyclerView from a list of string-keyed maps, one row per map, inflating item_goods2
 * and filling in an image, a "(unit)title" caption, a price, the stock, a count and at most one
 * promotion badge. The list is held by reference, so getItemCount and every bind read it as it is
 * now; callers change it and then notify the adapter. Taps on the add, cut and count views change
 * nothing here: each is passed on with the row's position to a listener that the host registers
 * through the matching setter.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.annotation.SuppressLint;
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

public class TeaRoomStartTimingSingleProductChooseAdapter
        extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Each map is one product; binding reads the keys image, unit, title, origin_price, stock,
     * num, is_sale, price_vip and custmerDiscount. Values become text through String.valueOf, so a
     * missing key shows as the string "null".
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    public TeaRoomStartTimingSingleProductChooseAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root layout params of item_goods2 are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods2, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Picasso loads the image string as a URL, reshapes it with CircleCornerForm and, through
        // fit(), scales it to the ImageView's measured size.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image")))
                .transform(new CircleCornerForm())
                .fit()
                .into(eventHolder.img_image);
        // The unit in brackets goes before the title: unit "kg" and title "Oolong" give
        // "(kg)Oolong".
        eventHolder.tv_title.setText("(" + mDataList.get(position).get("unit") + ")" + mDataList.get(position).get("title"));
        // The price text is the Count_Servise.StringToDoubleDivisionHundred result for the string
        // form of origin_price, not the raw value.
        eventHolder.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("origin_price")))));
        eventHolder.tv_stock.setText("库存："+String.valueOf(mDataList.get(position).get("stock")));
        eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).get("num")));

        // All three badges are hidden first because holders are reused; without this a badge shown
        // for an earlier row could stay on this one.
        eventHolder.tv_saleLogo.setVisibility(View.GONE);
        eventHolder.tv_price_vip.setVisibility(View.GONE);
        eventHolder.tv_customerDiscount.setVisibility(View.GONE);
        // Only one badge can show. A sale flag of "1" shows the sale logo alone. Otherwise a
        // price_vip other than "0" shows the member price. Only when price_vip is "0" is the
        // discount checked, and it is hidden when its text is exactly "0.0". The checks compare
        // text, so the values must print as exactly these strings.
        if (String.valueOf(mDataList.get(position).get("is_sale")).equals("1")) {
            eventHolder.tv_saleLogo.setVisibility(View.VISIBLE);
        } else {
            eventHolder.tv_saleLogo.setVisibility(View.GONE);
            if (String.valueOf(mDataList.get(position).get("price_vip")).equals("0")) {
                eventHolder.tv_price_vip.setVisibility(View.GONE);
                if (String.valueOf(mDataList.get(position).get("custmerDiscount")).equals("0.0")) {
                    eventHolder.tv_customerDiscount.setVisibility(View.GONE);
                } else {
                    eventHolder.tv_customerDiscount.setVisibility(View.VISIBLE);
                    // A custmerDiscount of 8.5 shows "会员折扣：8.5折".
                    eventHolder.tv_customerDiscount.setText("会员折扣：" + String.valueOf(mDataList.get(position).get("custmerDiscount")) + "折");
                }
            } else {
                eventHolder.tv_price_vip.setVisibility(View.VISIBLE);
                eventHolder.tv_price_vip.setText("会员价:￥" + Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price_vip"))));
            }

        }

//item点击事件
        eventHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler reports the position captured when the row was bound. It stays
                // correct only if rows are rebound after the list changes. The cut and count
                // handlers below work the same way.
                onItemAddListener.onAddClick(position);
            }
        });

        eventHolder.img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });

        eventHolder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemNumChangeListener.onNumChangeClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Read from the live list, so the count follows whatever the caller has put in it since
        // the last notify.
        return mDataList.size();
    }

    /**
     * Caches the views of one item_goods2 row so each bind skips the findViewById lookups.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public ImageView img_image;
        public ImageView img_cut;
        public ImageView img_add;

        public TextView tv_title;
        public TextView tv_stock;
        public TextView tv_price;
        public TextView tv_num;

        public TextView tv_saleLogo;
        public TextView tv_price_vip;
        public TextView tv_customerDiscount;

        public EventHolder(View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            img_cut=itemView.findViewById(R.id.img_cut);
            img_add=itemView.findViewById(R.id.img_add);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_stock=itemView.findViewById(R.id.tv_stock);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);

            tv_price_vip=itemView.findViewById(R.id.tv_price_vip);
            tv_saleLogo=itemView.findViewById(R.id.tv_saleLogo);
            tv_customerDiscount=itemView.findViewById(R.id.tv_customerDiscount);
        }
    }

    public interface OnItemNumChangeListener {
        void onNumChangeClick(int pos);
    }
    /**
     * Each listener slot holds a single callback, and a later setter call replaces it. All three
     * must be set before any row is tapped, since the click handlers call them without a null
     * check.
     */
    private OnItemNumChangeListener onItemNumChangeListener;

    public void setOnItemNumChangeListener(OnItemNumChangeListener onItemNumChangeListener) {
        this.onItemNumChangeListener = onItemNumChangeListener;
    }

    public interface OnItemAddListener {
        void onAddClick(int pos);
    }
    private OnItemAddListener onItemAddListener;

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public interface OnItemCutListener {
        void onCutClick(int pos);
    }
    private OnItemCutListener onItemCutListener;

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }
}
