/*
 * Renders the handsel goods of one recharge rule as rows showing unit and title, price, quantity
 * and a picture. GoodsGroupRuleAdapter creates one of these per bound rule row, passes in an empty
 * list and fills it afterwards. This adapter only reads that list, so new contents appear once
 * notifyDataSetChanged is called.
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
import com.example.lib_database.RechargeRule.database.GoodsGroupRuleDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GoodsGroupRuleHanselGoodsAdapter extends RecyclerView.Adapter{
    private Context mcontext;
    private ArrayList<GoodsGroupRuleDataBase.HandselGoodsBean> mDatalist;

    public GoodsGroupRuleHanselGoodsAdapter(Context mcontext, ArrayList<GoodsGroupRuleDataBase.HandselGoodsBean> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsgroup_rule_hanselgoods,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // The unit comes first, in brackets: unit "box" and title "Cola" give "(box)Cola".
        eventHolder.tv_title.setText("("+mDatalist.get(position).getUnit()+")"+mDatalist.get(position).getTitle());
        // Uses the half-width ¥ sign, unlike the full-width ￥ used in the parent rule rows.
        eventHolder.tv_price.setText("¥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice()));
        // Quantity is shown with a leading X, so a num of 3 reads "X3".
        eventHolder.tv_num.setText("X"+mDatalist.get(position).getNum());
        // fit() makes Picasso wait until the ImageView is measured and resize the image to that
        // size before CircleCornerForm runs. Loading into the same view again on rebind replaces
        // the earlier request for it.
        Picasso.with(mcontext).load(mDatalist.get(position).getImage()).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);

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
