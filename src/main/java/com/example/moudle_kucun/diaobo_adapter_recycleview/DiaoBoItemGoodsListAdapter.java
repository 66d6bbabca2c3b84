/*
 * Binds a list of string-keyed maps to rows showing a product image, "(unit)title", item number,
 * stock and transfer quantity. onCreateViewHolder inflates item_diaobo_item_goodslist into an
 * EventHolder, which looks up its views once. onBindViewHolder reads the map at the position and
 * fills those views. The list is kept by reference, so the caller's changes show once the adapter
 * is notified.
 */
package com.example.moudle_kucun.diaobo_adapter_recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class DiaoBoItemGoodsListAdapter extends RecyclerView.Adapter{
    private Context mcontext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public DiaoBoItemGoodsListAdapter(Context mcontext,ArrayList<HashMap<String, Object>> mDataList){
        this.mcontext=mcontext;
        this.mDataList=mDataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diaobo_item_goodslist, viewGroup, false);
        return new EventHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EventHolder diaoBoItemGoodsListHolder = (EventHolder) holder;
        // Picasso loads the goodsList_image value as a string, applies CircleCornerForm, and fit()
        // sizes the image to the ImageView. A missing key becomes the text "null".
        Picasso.with(mcontext)
                .load(String.valueOf(mDataList.get(position).get("goodsList_image")))
                .transform(new CircleCornerForm())
                .fit()
                .into(diaoBoItemGoodsListHolder.img_goodslist_image);
        // For example, unit "box" and title "Tea" show as "(box)Tea"; a missing key shows as
        // "null".
        diaoBoItemGoodsListHolder.tv_goodslist_title.setText("("+mDataList.get(position).get("goodsList_unit")+")"+mDataList.get(position).get("goodsList_title"));
        diaoBoItemGoodsListHolder.tv_goodslist_sn.setText(String.valueOf(mDataList.get(position).get("goodsList_sn")));
        diaoBoItemGoodsListHolder.tv_goodslist_stock.setText(String.valueOf(mDataList.get(position).get("goodsList_stock")));
        // Prefixes the quantity with the 调拨 label, so a value of 5 shows as "调拨：5".
        diaoBoItemGoodsListHolder.tv_goodslist_num.setText("调拨："+mDataList.get(position).get("goodsList_num"));
    }
    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so the list must be updated before
        // the adapter is notified.
        return mDataList.size();
    }
    public class EventHolder extends RecyclerView.ViewHolder {
        public ImageView img_goodslist_image; //商品图片
        public TextView tv_goodslist_title; //商品标题
        public TextView tv_goodslist_sn; //货号
        public TextView tv_goodslist_stock; //库存
        public TextView tv_goodslist_num; //数量

        public EventHolder(View itemView) {
            super(itemView);
            img_goodslist_image=itemView.findViewById(R.id.img_shangpin_list_tupian);
            tv_goodslist_title=itemView.findViewById(R.id.tv_shangpin_list_title);
            tv_goodslist_sn=itemView.findViewById(R.id.tv_shangpin_list_sn);
            tv_goodslist_stock=itemView.findViewById(R.id.tv_shangpin_list_stock);
            // The quantity view is text_num, while the other ids follow the shangpin_list names.
            tv_goodslist_num=itemView.findViewById(R.id.text_num);
        }
    }
}
