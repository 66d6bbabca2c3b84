/*
 * Lists sale activities, each row showing a status label, image, name, start and end time, and a
 * one-line summary of spend-and-reduce tiers built from the JSON object in its "related" field.
 * Rows are read by position from a caller-owned list of HashMaps on each bind. A tap on a row is
 * passed to OnItemClickListener with the bound position.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.lanmenix.R;
import com.lanmenix.tools.DataUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleActivityListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemClickListener onItemClickListener;

    public SaleActivityListAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_activity_main, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Status "1", "2" and "3" map to 未开始, 进行中 and 已结束; any other value leaves whatever text
        // the recycled row showed.
        if (String.valueOf(mDataList.get(position).get("status")).equals("1")) {
            eventHolder.tv_status.setText("未开始");
        } else if (String.valueOf(mDataList.get(position).get("status")).equals("2")) {
            eventHolder.tv_status.setText("进行中");
        } else if (String.valueOf(mDataList.get(position).get("status")).equals("3")) {
            eventHolder.tv_status.setText("已结束");
        }
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image")))
                .transform(new CircleCornerForm()).fit().into(eventHolder.img_image);

        eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).get("name")));
        // Both times go through DataUtils.timedate, and the end time is prefixed with 至 so the two
        // fields read as a range.
        eventHolder.tv_start_at.setText(DataUtils.timedate(String.valueOf(mDataList.get(position).get("start_at"))));
        eventHolder.tv_end_at.setText("至" + DataUtils.timedate(String.valueOf(mDataList.get(position).get("end_at"))));

        //设置文字跑马灯效果
        eventHolder.tv_price.setSelected(true);

        try {
            // "related" must be a JSON object whose keys are spend thresholds and whose values are
            // reductions, for example {"10000":"1000"}. Each pair goes through
            // Count_Servise.StringToDoubleDivisionHundred and becomes one 满…减…， segment, so every
            // segment ends in a comma, the last one included.
            JSONObject jsonObject = new JSONObject(String.valueOf(mDataList.get(position).get("related")));
            Iterator<String> keys = jsonObject.keys();
            String content = "";
            while (keys.hasNext()) {
                String key = keys.next();
                String optString = jsonObject.optString(key);
                String s = "满" + Count_Servise.StringToDoubleDivisionHundred(key) + "减" + Count_Servise.StringToDoubleDivisionHundred(optString) + "，";
                content = content + s;
            }
            // An empty object yields an empty string, which clears the text.
            eventHolder.tv_price.setText(content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler reports the position captured at bind time, so the listener must be set
        // before rows are tapped.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        public ImageView img_image;
        public TextView tv_title;
        public TextView tv_start_at;
        public TextView tv_end_at;
        public TextView tv_price;
        public RelativeLayout layout_back;
        public TextView tv_status;

        public EventHolder(View convertView) {
            super(convertView);
            img_image = convertView.findViewById(R.id.img_image);
            tv_title = convertView.findViewById(R.id.tv_title);
            tv_start_at = convertView.findViewById(R.id.tv_start_at);
            tv_end_at = convertView.findViewById(R.id.tv_end_at);
            tv_price = convertView.findViewById(R.id.tv_price);
            tv_status = convertView.findViewById(R.id.tv_status);
            layout_back = convertView.findViewById(R.id.layout_back);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
