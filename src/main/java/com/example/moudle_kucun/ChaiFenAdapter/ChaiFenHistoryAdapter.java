/*
 * Shows history rows from HashMap entries keyed by "image", "unit", "title", "stock" and "price",
 * each as an image, "(unit)title", stock and price. Taps are reported by position through a single
 * listener. It reads the caller's list directly, so new entries appear once the caller adds them
 * and notifies the adapter.
 */
package com.example.moudle_kucun.ChaiFenAdapter;

import android.content.Context;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ChaiFenHistoryAdapter extends RecyclerView.Adapter
{
    private Context mcontext;
    private OnItemClickListener onItemClickListener;
    private ArrayList<HashMap<String,Object>> mlist = new ArrayList<>();


    /**
     * Keeps the passed list itself, and both getItemCount and binding read that same reference.
     */
    public ChaiFenHistoryAdapter(Context context, ArrayList<HashMap<String, Object>> list)
    {

        this.mcontext = context;
        this.mlist = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        // attachToRoot is false so the row gets the parent's layout params while RecyclerView does
        // the attaching.
        return new ItemHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_chaifen_history,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        final ItemHolder itemHolder = (ItemHolder)holder;
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image);
        itemHolder.tv_title.setText("("+mlist.get(position).get("unit")+")"+mlist.get(position).get("title"));
        itemHolder.tv_stock.setText(String.valueOf(mlist.get(position).get("stock")));
        // Uses the same price conversion as the goods list but shows it without the "¥" prefix.
        // The stored value must parse as a long, e.g. 300 becomes 300L, or Long.parseLong throws
        // NumberFormatException.
        itemHolder.tv_price.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(Long.parseLong(String.valueOf(mlist.get(position).get("price"))))));
        itemHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes only the position fixed at bind time. setOnItemClickListener must have
                // been called before any row is tapped.
                onItemClickListener.onClickClick(position);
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
        TextView tv_stock;
        TextView tv_price;
        public ItemHolder(@NonNull View itemView)
        {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
    public interface OnItemClickListener
    {
        void onClickClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }
}
