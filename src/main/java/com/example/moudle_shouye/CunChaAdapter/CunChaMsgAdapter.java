/*
 * Binds rows of goods maps into item_cuncha_main_msg rows. Each row shows a rounded picture loaded
 * from the image URL, a title of the form (unit)name, a price, and the num and take_num counts.
 * onCreateViewHolder inflates the row and EventHolder caches its views; onBindViewHolder reads the
 * map at the position, and no tap handling is attached.
 */
package com.example.moudle_shouye.CunChaAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CunChaMsgAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public CunChaMsgAdapter(Context context, ArrayList<HashMap<String, Object>> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_tupian;
        TextView tv_title, tv_price, tv_num, tv_outnum;
        RelativeLayout re1;

        public EventHolder(View itemView) {
            super(itemView);

            img_tupian = itemView.findViewById(R.id.img_tupian);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_outnum = itemView.findViewById(R.id.tv_outnum);
            re1 = itemView.findViewById(R.id.re1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cuncha_main_msg,
                parent, false);
        return new CunChaMsgAdapter.EventHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;

        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm()).
                fit().into(eventHolder.img_tupian);

        // A missing unit or name shows as "null" through concatenation; unit "box" and name "tea"
        // give (box)tea.
        eventHolder.tv_title.setText("(" + mDataList.get(position).get("unit") + ")" +
                mDataList.get(position).get("name"));

        // price must hold an integer or integer text. Integer.parseInt throws
        // NumberFormatException on "12.5" or on a missing key (read as "null"), and that exception
        // fails the bind. Otherwise the int is passed to div.div with 100.0 and 2, and its result
        // is shown as text.
        eventHolder.tv_price.setText(String.valueOf(div.div(Integer.parseInt(String.valueOf(mDataList.get(position).get("price"))), 100.0, 2)));

        // Statuses "1" and "2" both show num and take_num. Any other status clears both texts so a
        // recycled holder does not keep counts from an earlier row.
        if (String.valueOf(mDataList.get(position).get("status")).equals("1")) {
            eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).get("num")));
            eventHolder.tv_outnum.setText(String.valueOf(mDataList.get(position).get("take_num")));
        } else if (String.valueOf(mDataList.get(position).get("status")).equals("2")) {
            eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).get("num")));
            eventHolder.tv_outnum.setText(String.valueOf(mDataList.get(position).get("take_num")));
        } else {
            eventHolder.tv_num.setText("");
            eventHolder.tv_outnum.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
