/*
 * Shows goods lines, each with a count numIn that its add, cut and number-edit taps ask the caller
 * to change. Each row also shows image, unit and name, purchase price, num and input_num already
 * stocked. The adapter never changes numIn itself. For a new count to show, the caller's listener
 * must update that row's map and notify the adapter. The list is kept by reference, and each of
 * the three listeners is read at tap time, so it must be set before its control is tapped.
 */
package com.example.moudle_kucun.RuKuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CaiGouRuKuPartInAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String,Object>> mlist = new ArrayList<HashMap<String,Object>>();

    public CaiGouRuKuPartInAdapter(Context mcontext, ArrayList<HashMap<String,Object>> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_ruku_caigou_part_in,parent,false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int position0 = position;
        final ItemHolder itemHolder = (ItemHolder) holder;
        // The image value is loaded as it is, cropped by CircleCornerForm and fitted to img_image.
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image);
        itemHolder.tv_title.setText("("+mlist.get(position).get("unit")+")" + mlist.get(position).get("name"));
        // purchase_price is shown exactly as stored, with no Count_Servise conversion or currency
        // sign.
        itemHolder.tv_price.setText(String.valueOf(mlist.get(position).get("purchase_price")));
        itemHolder.tv_num.setText(String.valueOf(mlist.get(position).get("num")));
        // numIn is read from the row map like the other keys, and a row without it shows the text
        // "null".
        itemHolder.tv_inputNum.setText(String.valueOf(mlist.get(position).get("numIn")));
        // tv_remainNum shows input_num after the 已入库 (stocked) label.
        itemHolder.tv_remainNum.setText("已入库：" + mlist.get(position).get("input_num"));
        //点击加数量
        itemHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap passes the index captured at bind time. img_cut is a RelativeLayout, so
                // its whole area takes the cut tap.
                onItemAddListener.onAddClick(position0);
            }
        });
        //点击减数量
        itemHolder.img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position0);
            }
        });
        //点击数量编辑
        itemHolder.tv_inputNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does no editing on this tap, so the listener decides how numIn is
                // changed.
                onItemNumClickListener.onNumClickClick(position0);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        ImageView img_image,img_add;
        TextView tv_title,tv_price,tv_num,tv_inputNum,tv_remainNum;
        RelativeLayout img_cut;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
            img_add = itemView.findViewById(R.id.img_add);
            tv_inputNum = itemView.findViewById(R.id.tv_inputNum);
            img_cut = itemView.findViewById(R.id.img_cut);
            tv_remainNum = itemView.findViewById(R.id.tv_remainNum);
        }
    }

    // 点击数量编辑
    public interface OnItemNumClickListener {
        void onNumClickClick(int position);
    }

    private OnItemNumClickListener onItemNumClickListener;

    public void setOnItemNumClickListener(OnItemNumClickListener onItemNumClickListener) {
        this.onItemNumClickListener = onItemNumClickListener;
    }

    //加号item
    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    private OnItemAddListener onItemAddListener;

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    //减号item
    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    private OnItemCutListener onItemCutListener;

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }
}
