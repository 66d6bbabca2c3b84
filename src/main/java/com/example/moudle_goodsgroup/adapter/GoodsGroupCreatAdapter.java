/*
 * Lists the goods chosen for a goods group; each row shows a picture, unit and title, and price.
 * The list is held by reference and read on every bind. Tapping a price reports the bound position
 * through OnItemPriceChangeListener. The adapter never edits the price itself, so a new value
 * shows only after the item is changed and the row is bound again.
 */
package com.example.moudle_goodsgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase;
import com.example.moudle_goodsgroup.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsGroupCreatAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<GoodsGroupGoodsChooseDataBase> mDatalist;

    public GoodsGroupCreatAdapter(Context mcontext, ArrayList<GoodsGroupGoodsChooseDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsgroup_creat,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // The picture comes from getImageShow. fit() waits for the view's measured size before
        // CircleCornerForm is applied.
        Picasso.with(mcontext).load(mDatalist.get(position).getImageShow()).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);
        eventHolder.tv_title.setText("("+mDatalist.get(position).getUnit()+")"+mDatalist.get(position).getTitle());
        // The price is shown without a currency sign, unlike the other goods rows.
        eventHolder.tv_price.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice()));
        eventHolder.tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemPriceChangeListener must be called
                // before a price can be tapped. position is the value captured at bind time.
                onItemPriceChangeListener.onPriceChangePriceChange(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }
    /**
     * 修改售价点击
     * */
    public interface OnItemPriceChangeListener{
        public void onPriceChangePriceChange(int position);
    }
    /**
     * Declared below its interface. It stays null until the setter runs.
     */
    private OnItemPriceChangeListener onItemPriceChangeListener;

    public void setOnItemPriceChangeListener(OnItemPriceChangeListener onItemPriceChangeListener) {
        this.onItemPriceChangeListener = onItemPriceChangeListener;
    }

    public class EventHolder extends RecyclerView.ViewHolder{
        ImageView img_image;
        TextView tv_title;
        TextView tv_price;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            img_image=itemView.findViewById(R.id.img_image);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_price=itemView.findViewById(R.id.tv_price);
        }
    }
}
