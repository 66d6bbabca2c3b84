/*
 * Lists the goods lines of one order without any click callbacks. Each row map gives an image URL,
 * unit, name, num, purchase price and input_num already stocked. onCreateViewHolder inflates
 * item_caigou_msg_goodslist into an ItemHolder, and onBindViewHolder fills it for the position.
 * The list is the caller's own reference, so the caller notifies after changing it.
 */
package com.example.moudle_kucun.RuKuAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;

public class CaiGouRuKuMsgListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String,Object>> mlist = new ArrayList<HashMap<String,Object>>();
    private  Transformation transformation = new RoundedTransformationBuilder()
            .borderColor(Color.TRANSPARENT)
            .borderWidthDp(0)
            .cornerRadiusDp(5)
            .oval(false)
            .build();

    public CaiGouRuKuMsgListAdapter(Context mcontext, ArrayList<HashMap<String,Object>> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_caigou_msg_goodslist,parent,false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        String image = String.valueOf(mlist.get(position).get("image"));
        // A blank or whitespace-only image string is passed to Picasso as null instead of as a
        // path. A missing key becomes the text "null", which is not blank and so is passed as it
        // is.
        Picasso.with(mcontext).load(image.trim().isEmpty() ? null : image).transform(new CircleCornerForm()).fit().into(itemHolder.img_image);
        // The unit goes in brackets before the name, so unit kg and name rice give (kg)rice.
        itemHolder.tv_title.setText("("+mlist.get(position).get("unit")+")" + mlist.get(position).get("name"));
        itemHolder.tv_stock.setText(String.valueOf(mlist.get(position).get("num")));
        // purchase_price goes through Count_Servise as a string, and the result is shown right
        // after ¥ with no space.
        itemHolder.tv_price.setText("¥" + Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mlist.get(position).get("purchase_price"))));
        // input_num is shown after 已入库 (stocked), while num goes to tv_stock with no label.
        itemHolder.tv_num.setText("已入库：" + mlist.get(position).get("input_num") );
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        ImageView img_image;
        TextView tv_title,tv_stock,tv_price,tv_num;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
