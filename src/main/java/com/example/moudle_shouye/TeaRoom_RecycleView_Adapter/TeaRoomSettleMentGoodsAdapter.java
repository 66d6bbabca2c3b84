/*
 * Lists the goods on the settlement screen, one row per map with the keys image, unit, title,
 * price and num. Each row shows a rounded picture loaded by Picasso, the unit in brackets before
 * the title, the unit price times the quantity, and the line total. Tapping the edit icon hands
 * the row position to OnItemChangeListener. That listener must be set before any tap, and the
 * adapter never alters the data itself.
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
 * Des：结算界面商品
 */
public class TeaRoomSettleMentGoodsAdapter extends RecyclerView.Adapter
{

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;
    private OnItemChangeListener onItemChangeListener;

    public TeaRoomSettleMentGoodsAdapter(Context context, ArrayList<HashMap<String, Object>> mDataList)
    {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View eventView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tearoom_settlement_goods,
                parent, false);
        return new TeaRoomSettleMentGoodsAdapter.EventHolder(eventView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TeaRoomSettleMentGoodsAdapter.EventHolder eventHolder = (TeaRoomSettleMentGoodsAdapter.EventHolder) holder;
        // CircleCornerForm rounds the picture, and fit() scales it to the ImageView's measured
        // size, so the load waits until layout has sized the view.
        Picasso.with(mContext)
                .load(String.valueOf(mDataList.get(position).get("image")))
                .transform(new CircleCornerForm())
                .fit()
                .into(eventHolder.img_tupian);
        // For unit "box" and title "Tea" the label reads "(box)Tea". A missing key prints as
        // "null".
        eventHolder.tv_title.setText("("+mDataList.get(position).get("unit")+")"+mDataList.get(position).get("title"));
        // Shows the value returned by Count_Servise.StringToDoubleDivisionHundred, then the
        // quantity. For example, 12.5 with num 3 gives "12.5  ×  3".
        eventHolder.tv_price.setText(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price"))) + "  ×  " + (mDataList.get(position).get("num")));
        // BigDecimal.valueOf(double) starts from the double's shortest decimal text, so the
        // product carries no binary rounding noise. For example, 12.5 × 3 shows "¥ 37.5", and 0.1
        // × 3 shows 0.3 rather than 0.30000000000000004. num must parse as an int, or the bind
        // throws NumberFormatException.
        eventHolder.tv_goodsPrice.setText("¥ "+BigDecimal.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))).multiply(BigDecimal.valueOf(Integer.parseInt(String.valueOf(mDataList.get(position).get("num"))))).toPlainString());
        eventHolder.img_editGoodsPrice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reports the position captured when this row was bound. The receiver is expected
                // to edit mDataList and notify the adapter.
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
        public ImageView img_tupian;
        public ImageView img_editGoodsPrice;
        public TextView tv_title;
        public TextView tv_price;
        public TextView tv_goodsPrice;

        public EventHolder(View itemView)
        {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_goodsPrice = itemView.findViewById(R.id.tv_goodsPrice);
            img_tupian = itemView.findViewById(R.id.img_tupian);
            img_editGoodsPrice = itemView.findViewById(R.id.img_editGoodsPrice);
        }
    }
}
