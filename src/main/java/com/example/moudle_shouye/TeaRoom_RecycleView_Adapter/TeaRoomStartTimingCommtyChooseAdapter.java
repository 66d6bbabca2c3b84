/*
 * Builds a picking list of items for a timing session. Each row shows a title, a price, a count
 * and, depending on "type", a duration, a stock figure or nothing. Tapping the add icon, the cut
 * icon or the count reports the row position to three separate listeners, and each must be set
 * before its first tap. The adapter never changes "num" itself. The caller must update the map,
 * for example raising or lowering num, and notify the adapter so that onBindViewHolder redraws the
 * count.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Des：基础计时并配菜下拉列表
 */
public class TeaRoomStartTimingCommtyChooseAdapter extends RecyclerView.Adapter
{
    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;
    /**
     * Invoked when the count text is tapped, rather than the add or cut icons.
     */
    private OnItemNumChangeListener onItemNumChangeListener;

    public TeaRoomStartTimingCommtyChooseAdapter(Context context, ArrayList<HashMap<String, Object>> mDataList)
    {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View eventView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_chashiyuyue_start_timing_chashitancan_xuanze,
                parent, false);
        return new EventHolder(eventView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).get("title")));
        // type is compared as text, so an Integer 2 and a string "2" both match. "2" shows a
        // duration, "1" blanks both fields, and every other value shows the stock with its label.
        // Every branch sets both views, so recycled rows carry nothing over.
        if (String.valueOf(mDataList.get(position).get("type")).equals("2")){
            eventHolder.text1.setText("时间：");
            // Integer division by 60: duration 5400 gives "90分钟", and 150 gives "2分钟". A
            // non-numeric or missing duration throws NumberFormatException.
            eventHolder.tv_stock.setText(Long.parseLong(String.valueOf(mDataList.get(position).get("duration")))/60+"分钟");
        }else if (String.valueOf(mDataList.get(position).get("type")).equals("1")){
            eventHolder.text1.setText("");
            eventHolder.tv_stock.setText("");
        }else
        {
            eventHolder.text1.setText("库存：");
            // A row without "stock" displays "null" here.
            eventHolder.tv_stock.setText(String.valueOf(mDataList.get(position).get("stock")));
        }
        // String.valueOf on the returned double keeps a trailing ".0" for whole values. For
        // example, 12.0 shows "12.0" and 12.5 shows "12.5".
        eventHolder.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))));
        // Rounded by CircleCornerForm and scaled to the view by fit(), which waits for the view to
        // be measured.
        Picasso.with(mContext)
                .load(String.valueOf(mDataList.get(position).get("image")))
                .transform(new CircleCornerForm())
                .fit()
                .into(eventHolder.img_tupian);
        // Shows whatever num holds when the row binds. It changes only after the caller edits the
        // map and notifies the adapter.
        eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).get("num")));

        eventHolder.img_add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Position is captured at bind time. If rows are inserted or removed without a
                // rebind, it may point at a different row.
                onItemAddListener.onAddClick(position);
            }
        });
        eventHolder.img_cut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same contract as the add callback. Keeping num from going below a floor such as
                // zero is left to the receiver.
                onItemCutListener.onCutClick(position);
            }
        });
        eventHolder.tv_num.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Lets the receiver offer direct entry of a count, for example through a dialog,
                // before updating num.
                onItemNumChangeListener.onNumChangeClick(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    public interface OnItemNumChangeListener
    {
        void onNumChangeClick(int position);
    }

    public void setOnItemNumChangeListener(OnItemNumChangeListener onItemNumChangeListener)
    {
        this.onItemNumChangeListener = onItemNumChangeListener;
    }

    public interface OnItemAddListener
    {
        void onAddClick(int position);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener)
    {
        this.onItemAddListener = onItemAddListener;
    }

    public interface OnItemCutListener
    {
        void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener)
    {
        this.onItemCutListener = onItemCutListener;
    }

    public class EventHolder extends RecyclerView.ViewHolder
    {
        ImageView img_tupian;
        ImageView img_add;
        ImageView img_cut;
        TextView tv_title;
        TextView tv_stock;
        TextView tv_price;
        TextView tv_num;
        TextView text1;

        public EventHolder(View itemView)
        {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
            img_tupian = itemView.findViewById(R.id.img_tupian);
            img_add = itemView.findViewById(R.id.img_add);
            img_cut = itemView.findViewById(R.id.img_cut);
            text1 = itemView.findViewById(R.id.text1);
        }
    }
}
