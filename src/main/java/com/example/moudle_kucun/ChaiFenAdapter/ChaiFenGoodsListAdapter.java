/*
 * Lists goods held as HashMap rows keyed by "image", "unit", "title", "price", "stock" and
 * "choose", and lets the user tap a row. The adapter reads the caller's list directly, and a tap
 * only reports the position. The tick icon changes only when the caller sets that row's "choose"
 * value and the row is bound again.
 */
package com.example.moudle_kucun.ChaiFenAdapter;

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

public class ChaiFenGoodsListAdapter extends RecyclerView.Adapter
{
    //Context
    private Context mcontext;
    //列表
    private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();
    //圆角
    private Transformation transformation = new RoundedTransformationBuilder().borderColor(Color.TRANSPARENT).borderWidthDp(0).cornerRadiusDp(5).oval(false).build();
    //Listener接口
    private OnItemClickListener onItemClickListener;

    /**
     * Stores the caller's list reference, not a copy, so later edits to it show once the adapter
     * is notified.
     */
    public ChaiFenGoodsListAdapter(Context context, ArrayList<HashMap<String, Object>> list)
    {
        this.mcontext = context;
        this.mlist = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        return new ItemHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_chaifen_xuanze_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        final ItemHolder itemHolder = (ItemHolder) holder;
        // Map values are Objects, so String.valueOf turns the image value into a string. A missing
        // key yields the text "null".
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image);
        itemHolder.tv_title.setText("("+mlist.get(position).get("unit")+")"+mlist.get(position).get("title"));
        // price must print as a whole number, e.g. 1250 becomes "1250" and then 1250L before
        // LongToDoubleDivisionHundred gives the amount shown after "¥". A decimal or missing value
        // makes Long.parseLong throw NumberFormatException.
        itemHolder.tv_price.setText("¥"+String.valueOf(Count_Servise.LongToDoubleDivisionHundred(Long.parseLong(String.valueOf(mlist.get(position).get("price"))))));
        itemHolder.tv_stock.setText(String.valueOf(mlist.get(position).get("stock")));
        // "choose" is compared as text, so both an Integer 0 and a String "0" match. Any value
        // other than "0" or "1" skips both branches and leaves the icon's selected state as the
        // holder already had it.
        if (String.valueOf(mlist.get(position).get("choose")).equals("0"))
        {
            itemHolder.img_choose.setSelected(false);
        }
        else if (String.valueOf(mlist.get(position).get("choose")).equals("1"))
        {
            itemHolder.img_choose.setSelected(true);
        }
        // The whole row is the tap target. setOnItemClickListener must be called first, because
        // the handler calls the listener directly with the bind-time position.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder
    {
        ImageView img_image;
        TextView tv_title;
        TextView tv_price;
        TextView tv_stock;
        ImageView img_choose;
        /**
         * Finds the row views once per holder, so binding only fills them.
         */
        public ItemHolder(@NonNull View itemView)
        {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            img_choose = itemView.findViewById(R.id.img_choose);
        }
    }
    //实例化OnClick接口
    public interface OnItemClickListener
    {
        //实例化 方法
        void onClick(int position);
    }
    //监听接口 内部关联 private接口变量 方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

}
