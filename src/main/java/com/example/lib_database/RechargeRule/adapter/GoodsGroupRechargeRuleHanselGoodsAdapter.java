/*
 * Shows a read-only list of GoodsGroupGoodsChooseDataBase goods, each row with an image, a
 * "(unit)title" line, a price and a quantity. Every bind reads the caller's list directly, and no
 * click handling is attached.
 */
package com.example.lib_database.RechargeRule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.R;
import com.example.lib_database.RechargeRule.database.GoodsGroupGoodsChooseDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsGroupRechargeRuleHanselGoodsAdapter extends RecyclerView.Adapter {

    private Context mcontext;

    /**
     * Stored by reference from the constructor, so changes the caller makes show after the adapter
     * is notified.
     */
    private ArrayList<GoodsGroupGoodsChooseDataBase> mDatalist;

    public GoodsGroupRechargeRuleHanselGoodsAdapter(Context context, ArrayList<GoodsGroupGoodsChooseDataBase> Datalist){

        this.mcontext=context;
        this.mDatalist=Datalist;

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsgroup_addrule_hanselgoods,parent,false);

        return new EventHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The title text is "(" + unit + ")" + title, so unit "box" and title "Tea" give
        // "(box)Tea". The quantity is "X" followed by the number, so a count of 3 shows "X3".
        EventHolder holder1 = (EventHolder) holder;

        //初始化数据

        holder1.tv_title.setText("("+mDatalist.get(position).getUnit()+")"+mDatalist.get(position).getTitle());
        // The long price is turned into text by the Count_Servise helper and prefixed with "¥".
        holder1.tv_price.setText("¥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice()));
        holder1.tv_num.setText("X"+mDatalist.get(position).getNum());

        // Picasso loads getImageShow() into the row image through the CircleCornerForm transform.
        // Because of fit(), the image is resized to the ImageView's measured size, so the load
        // waits until that view has been laid out.
        Picasso.with(mcontext).load(mDatalist.get(position).getImageShow()).transform(new CircleCornerForm()).fit().into(holder1.img_image);


    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder{

        ImageView img_image;

        TextView tv_title;
        TextView tv_price;
        TextView tv_num;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            img_image=itemView.findViewById(R.id.img_image);

            tv_title=itemView.findViewById(R.id.tv_title);
            tv_price=itemView.findViewById(R.id.tv_price);
            tv_num=itemView.findViewById(R.id.tv_num);

        }
    }
}
