/*
 * Lists the side dishes on the settlement screen, one row per map with the keys image, title,
 * type, duration, price and num. Each row shows a rounded picture loaded by Picasso, the title, an
 * optional duration chosen by type, the unit price times the quantity, and the line total. Tapping
 * the edit icon passes the row position to OnItemChangeListener. That listener must be set
 * beforehand, since the adapter never changes the data itself.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Des：结算界面配菜
 */
public class TeaRoomSettleMentMealAdapter extends RecyclerView.Adapter
{
    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemChangeListener onItemChangeListener;

    public TeaRoomSettleMentMealAdapter(Context context, ArrayList<HashMap<String, Object>> mDataList)
    {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View eventView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tearoom_settlement_meal, parent, false);
        return new EventHolder(eventView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        EventHolder eventHolder = (EventHolder) holder;
        Picasso.with(mContext)
                .load(String.valueOf(mDataList.get(position).get("image")))
                .transform(new CircleCornerForm())
                .fit()
                .into(eventHolder.img_tupian);
        eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).get("title")));
        // type must parse as an integer, or the bind throws NumberFormatException. Only 2 shows a
        // duration; 1 and every other value clear the text, so a recycled row never keeps a
        // previous row's duration.
        if (Integer.parseInt(String.valueOf(mDataList.get(position).get("type")))==1){
            eventHolder.tv_mealTime.setText("");
        }else if (Integer.parseInt(String.valueOf(mDataList.get(position).get("type")))==2)
        {
            // duration is divided by 60 using long integer division. For example, 5400 gives
            // "90分钟" and 150 gives "2分钟". duration is only parsed for type 2, so rows of other
            // types may omit it.
            eventHolder.tv_mealTime.setText(Long.parseLong(String.valueOf(mDataList.get(position).get("duration")))/60+"分钟");
        }else {
            eventHolder.tv_mealTime.setText("");
        }
        // Shows the value returned by Count_Servise.StringToDoubleDivisionHundred, then the raw
        // num. For example, 8.0 with num 2 gives "8.0  ×  2".
        eventHolder.tv_price.setText(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price"))) + "  ×  " + (mDataList.get(position).get("num")));
        // Going through BigDecimal.valueOf keeps the total free of binary rounding noise. For
        // example, 8.0 × 2 shows "¥ 16.0", and 0.1 × 3 shows 0.3. num must parse as an int.
        eventHolder.tv_mealPrice.setText("¥ "+BigDecimal.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))).multiply(BigDecimal.valueOf(Integer.parseInt(String.valueOf(mDataList.get(position).get("num"))))).toPlainString());
        eventHolder.img_editMealPrice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reports the position captured at bind time. The receiver must update mDataList
                // and notify for the row to change.
                onItemChangeListener.onChangeClick(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mDataList.size();
    }

    public interface OnItemChangeListener
    {
        void onChangeClick(int position);
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener)
    {
        this.onItemChangeListener = onItemChangeListener;
    }


    public class EventHolder extends RecyclerView.ViewHolder
    {
        ImageView img_tupian;
        ImageView img_editMealPrice;
        TextView tv_title;
        TextView tv_price;
        TextView tv_mealPrice;
        TextView tv_mealTime;

        public EventHolder(View itemView)
        {
            super(itemView);
            img_tupian = itemView.findViewById(R.id.img_tupian);
            img_editMealPrice = itemView.findViewById(R.id.img_editMealPrice);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_mealPrice = itemView.findViewById(R.id.tv_mealPrice);
            tv_mealTime = itemView.findViewById(R.id.tv_mealTime);
        }
    }
}
