/*
 * Binds order rows, each a HashMap keyed by strings, into item_cuncha_list cards. Each card shows
 * the order number, a status label, the member name and vip value, total price, item count, and up
 * to four rounded thumbnails parsed from a JSON array of image URLs. onCreateViewHolder inflates
 * the card and EventHolder caches its views; onBindViewHolder fills them from the map at the given
 * position. Taps on the two take-out texts and on the card body are passed, with the bound
 * position, to three listeners that the host sets through the setters.
 */
package com.example.moudle_shouye.CunChaAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import org.json.JSONArray;
import org.json.JSONException;

public class CunChaListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The caller's list, held by reference: getItemCount and every bind read it directly, so the
     * owner's edits appear only after the usual RecyclerView notify calls.
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    public CunChaListAdapter(Context context, ArrayList<HashMap<String, Object>> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    /**
     * Looks up the card's views once per inflated layout so binding does not repeat findViewById;
     * item is the layout_re1 container that takes the whole-card tap.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_sn, tv_status, tv_name;
        ImageView img_image1, img_image2, img_image3, img_image4;
        TextView tv_goodsNum, tv_price, tv_partOut, tv_allOut;
        RelativeLayout item;

        public EventHolder(View itemView) {
            super(itemView);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_image1 = itemView.findViewById(R.id.img_image1);
            img_image2 = itemView.findViewById(R.id.img_image2);
            img_image3 = itemView.findViewById(R.id.img_image3);
            img_image4 = itemView.findViewById(R.id.img_image4);
            tv_goodsNum = itemView.findViewById(R.id.tv_goodsNum);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_partOut = itemView.findViewById(R.id.tv_partOut);
            tv_allOut = itemView.findViewById(R.id.tv_allOut);
            item = itemView.findViewById(R.id.layout_re1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cuncha_list,
                parent, false);
        return new CunChaListAdapter.EventHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_sn.setText(String.valueOf(mDataList.get(position).get("order_no")));

        // The status is compared as text, so an Integer 1 and the string "1" both match. "1" shows
        // the in-storage label with both take-out actions visible; "2" shows the taken-out label
        // in another colour and hides them.
        if (String.valueOf(mDataList.get(position).get("status")).equals("1")) {
            eventHolder.tv_status.setText("存储中");
            eventHolder.tv_status.setTextColor(Color.parseColor("#3660C8"));
            eventHolder.tv_partOut.setVisibility(View.VISIBLE);
            eventHolder.tv_allOut.setVisibility(View.VISIBLE);
        } else if (String.valueOf(mDataList.get(position).get("status")).equals("2")) {
            eventHolder.tv_status.setText("已取出");
            eventHolder.tv_status.setTextColor(Color.parseColor("#999999"));
            eventHolder.tv_partOut.setVisibility(View.GONE);
            eventHolder.tv_allOut.setVisibility(View.GONE);
        }

        // String concatenation turns a missing name or vip into the text "null": name "A" with no
        // vip gives 会员名称：A(null).
        eventHolder.tv_name.setText("会员名称：" + mDataList.get(position).get("name") + "(" +
                mDataList.get(position).get("vip") + ")");

        // totalPrice goes through String.valueOf before
        // Count_Servise.StringToDoubleDivisionHundred, so numeric and string map values are
        // handled alike; the result follows a ¥ sign.
        eventHolder.tv_price.setText("¥ " +
                Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("totalPrice"))));

        eventHolder.tv_goodsNum.setText("共" + mDataList.get(position).get("num") + "件商品");

        // All four thumbnails are hidden first because holders are recycled. Without this, a row
        // with two images bound into a holder that last showed four would keep the old third and
        // fourth pictures.
        eventHolder.img_image4.setVisibility(View.GONE);
        eventHolder.img_image3.setVisibility(View.GONE);
        eventHolder.img_image2.setVisibility(View.GONE);
        eventHolder.img_image1.setVisibility(View.GONE);
        // A missing image key becomes the text "null". That text is not a JSON array, so new
        // JSONArray throws JSONException, which is caught below, and the row keeps every thumbnail
        // hidden.
        try {
            JSONArray jsonArray = new JSONArray(String.valueOf(mDataList.get(position).get("image")));
            // With four or more entries, the first four URLs fill slots 1 to 4 in order and any
            // entry after index 3 is not shown. Each load applies CircleCornerForm and fit(),
            // which waits until the ImageView is measured and scales the picture to its bounds.
            if (jsonArray.length() >= 4) {
                eventHolder.img_image4.setVisibility(View.VISIBLE);
                eventHolder.img_image3.setVisibility(View.VISIBLE);
                eventHolder.img_image2.setVisibility(View.VISIBLE);
                eventHolder.img_image1.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image1);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(1))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image2);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(2))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image3);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(3))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image4);
            } else if (jsonArray.length() == 3) {
                // With three entries, slots 1 to 3 get URLs 0 to 2 and slot 4 stays hidden.
                eventHolder.img_image4.setVisibility(View.GONE);
                eventHolder.img_image3.setVisibility(View.VISIBLE);
                eventHolder.img_image2.setVisibility(View.VISIBLE);
                eventHolder.img_image1.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image1);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(1))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image2);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(2))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image3);
            } else if (jsonArray.length() == 2) {
                // With two entries, only slots 1 and 2 are filled.
                eventHolder.img_image4.setVisibility(View.GONE);
                eventHolder.img_image3.setVisibility(View.GONE);
                eventHolder.img_image2.setVisibility(View.VISIBLE);
                eventHolder.img_image1.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image1);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(1))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image2);
            } else if (jsonArray.length() == 1) {
                // With one entry, only slot 1 is filled. An empty array matches no branch, so it
                // shows no thumbnails.
                eventHolder.img_image4.setVisibility(View.GONE);
                eventHolder.img_image3.setVisibility(View.GONE);
                eventHolder.img_image2.setVisibility(View.GONE);
                eventHolder.img_image1.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).
                        fit().into(eventHolder.img_image1);
            }
        } catch (JSONException e) {
            // A parse failure only logs the stack trace; the text fields above are already bound.
            e.printStackTrace();
        }

        // Each click listener captures the position given to this bind. It calls its field without
        // a null check, so the matching setter must run before the view can be tapped.
        eventHolder.tv_allOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemAllClickListener.onItemAllClick(position);
            }
        });

        eventHolder.tv_partOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemPartClickListener.onItemPartClick(position);
            }
        });

        eventHolder.item.setOnClickListener(new View.OnClickListener() {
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
     * Receives the position when tv_partOut is tapped; status "2" rows hide that view.
     */
    private OnItemPartClickListener onItemPartClickListener;

    public interface OnItemPartClickListener {
        void onItemPartClick(int position);
    }

    public void setOnItemPartClickListener(OnItemPartClickListener onItemPartClickListener) {
        this.onItemPartClickListener = onItemPartClickListener;
    }


    /**
     * Receives the position when tv_allOut is tapped; status "2" rows hide that view.
     */
    private OnItemAllClickListener onItemAllClickListener;

    public interface OnItemAllClickListener {
        void onItemAllClick(int position);
    }

    public void setOnItemAllClickListener(OnItemAllClickListener onItemAllClickListener) {
        this.onItemAllClickListener = onItemAllClickListener;
    }

    /**
     * Receives the position when the layout_re1 container of a card is tapped, whatever the
     * status.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
