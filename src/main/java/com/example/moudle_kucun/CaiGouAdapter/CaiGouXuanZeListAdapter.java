/*
 * Shows a list of CaiGouGoodsList items in a RecyclerView, one row per item with an image,
 * "(unit)title", stock and current num, and passes taps back to the screen by position. The
 * adapter holds the caller's list itself rather than a copy, so the caller changes num or other
 * fields in that list and then notifies the adapter to redraw. Three separate listeners handle the
 * add icon, the cut icon and the num text. Each must be set before rows can be tapped, because the
 * click handlers call them directly.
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

public class CaiGouXuanZeListAdapter extends RecyclerView.Adapter
{
    //实例化Context
    private Context mcontext;
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;
    private OnItemNumClickListener onItemNumClickListener;
    //实例化列表
    private ArrayList<CaiGouGoodsList> mlist = new ArrayList<>();

    /**
     * Keeps the given list reference in place of the empty default, so getItemCount and binding
     * follow whatever the caller later puts in that list.
     */
    public CaiGouXuanZeListAdapter(Context context, ArrayList<CaiGouGoodsList> list)
    {
        this.mcontext = context;
        this.mlist = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // RecyclerView to attach the view itself.
        return new ItemHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_caigou_xuanze_list2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        final ItemHolder itemHolder = (ItemHolder) holder;
        // fit() scales the loaded image to the measured size of img_tupian, and the result passes
        // through CircleCornerForm before it is shown.
        Picasso.with(mcontext).load(mlist.get(position).getImage()).transform(new CircleCornerForm()).fit().into(itemHolder.img_tupian);
        // The unit goes in brackets before the title, e.g. unit "box" and title "Milk" give
        // "(box)Milk".
        itemHolder.tv_title.setText("("+mlist.get(position).getUnit()+")"+mlist.get(position).getTitle());
        itemHolder.tv_stock.setText(String.valueOf(mlist.get(position).getStock()));
        // num is only displayed here; the adapter never changes it, and this text is also a tap
        // target handled below.
        itemHolder.tv_num.setText(String.valueOf(mlist.get(position).getNum()));
        itemHolder.img_add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the position fixed at bind time is passed on. Changing num and refreshing
                // the row are left to the listener.
                onItemAddListener.onAddClick(position);
            }
        });
        itemHolder.img_cut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onItemCutListener.onCutClick(position);
            }
        });
        itemHolder.tv_num.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onItemNumClickListener.onNumClickClick(position);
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
        ImageView img_tupian;
        TextView tv_title;
        TextView tv_stock;
        ImageView img_add;
        TextView tv_num;
        ImageView img_cut;
        /**
         * Finds the row views once per holder, so each bind only sets their content.
         */
        public ItemHolder(@NonNull View itemView)
        {
            super(itemView);
            img_tupian = itemView.findViewById(R.id.img_tupian);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            img_add = itemView.findViewById(R.id.img_add);
            tv_num = itemView.findViewById(R.id.tv_num);
            img_cut = itemView.findViewById(R.id.img_cut);
        }
    }
    //实例化Listener接口
    public interface OnItemAddListener
    {
        //方法
        void onAddClick(int position);
    }
    public interface OnItemCutListener
    {
        void onCutClick(int position);
    }
    public interface OnItemNumClickListener
    {
        void onNumClickClick(int position);
    }
    //关联Listener接口
    public void setOnItemNumClickListener(OnItemNumClickListener onItemNumClickListener)
    {
        this.onItemNumClickListener = onItemNumClickListener;
    }
    //关联Listener接口
    public void setOnItemAddListener(OnItemAddListener onItemAddListener)
    {
        this.onItemAddListener = onItemAddListener;
    }
    //关联Listener接口
    public void setOnItemCutListener(OnItemCutListener onItemCutListener)
    {
        this.onItemCutListener = onItemCutListener;
    }
}
