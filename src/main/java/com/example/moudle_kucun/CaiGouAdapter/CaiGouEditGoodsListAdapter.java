/*
 * Shows one read-only purchase line for each map in the caller's list: image, unit and name, sn,
 * purchase price, quantity and line total, all looked up by string key. Text values pass through
 * String.valueOf or string concatenation, so a missing key is displayed as the text "null" rather
 * than throwing.
 */
package com.example.moudle_kucun.CaiGouAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CaiGouEditGoodsListAdapter extends RecyclerView.Adapter{
    private ArrayList<HashMap<String,Object>> mlist = new ArrayList<>();
    private Context mcontext;
    public CaiGouEditGoodsListAdapter(Context mcontext, ArrayList<HashMap<String,Object>> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_caigou_edit_goodslist,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder holder1 = (ItemHolder)holder;

        // The image value is converted with String.valueOf before Picasso loads it, then fitted to
        // the view and passed through CircleCornerForm.
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(holder1.img_image);
        // Unit "box" and name "Milk" give "(box)Milk". Price, quantity and total are shown exactly
        // as stored, with only a currency sign or "×" added in front.
        holder1.tv_title.setText("("+mlist.get(position).get("unit")+")"+mlist.get(position).get("name"));
        holder1.tv_sn.setText(String.valueOf(mlist.get(position).get("sn")));
        holder1.tv_price.setText("¥ "+mlist.get(position).get("purchase_price"));
        holder1.tv_num.setText("  ×"+mlist.get(position).get("num"));
        holder1.tv_amount.setText("￥"+mlist.get(position).get("total_price"));

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        ImageView img_image;
        TextView tv_title;
        TextView tv_sn;
        TextView text_sn,tv_price,tv_num,tv_amount;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_image = (ImageView)itemView.findViewById(R.id.img_image);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            text_sn = (TextView)itemView.findViewById(R.id.text_sn);
            tv_sn = (TextView)itemView.findViewById(R.id.tv_sn);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_num = (TextView)itemView.findViewById(R.id.tv_num);
            tv_amount = (TextView)itemView.findViewById(R.id.tv_amount);
        }
    }

}
