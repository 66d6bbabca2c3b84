/*
 * Shows a list of product maps as rows with an image, a "(unit)title" caption, a price and a stock
 * count, and passes row taps and edit-icon taps to two listeners the caller sets, identified by
 * position. The adapter keeps a reference to the caller's ArrayList and does not copy it, so the
 * caller's changes appear once the caller notifies the adapter. onCreateViewHolder inflates a row
 * once per holder, and onBindViewHolder refills it on every bind. Both listeners must be set
 * before any row is tapped, because the click handlers call them without a null check.
 */
package com.example.moudle_kucun.ShangPinAdapter;

import android.annotation.SuppressLint;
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

public class GoodsListMainAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Each map is read by the keys image, unit, title, price and stock. A missing key shows as the
     * text "null", because String.valueOf and string concatenation both turn null into "null".
     */
    private ArrayList<HashMap<String,Object>> mlist;

    public GoodsListMainAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Attaching it here
        // would add it to the parent twice.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_shangpin_main_list,parent,false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        // Picasso treats the image value as a URL string and applies CircleCornerForm. fit()
        // resizes the bitmap to the ImageView's measured size, so the load waits until the view
        // has been laid out.
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(itemHolder.img_tupian);
        // The unit goes in parentheses before the title. For example, unit "box" and title "Green
        // Tea" give "(box)Green Tea".
        itemHolder.tv_title.setText("("+mlist.get(position).get("unit")+")"+mlist.get(position).get("title"));
        itemHolder.tv_price.setText(String.valueOf(mlist.get(position).get("price")));
        itemHolder.tv_stock.setText(String.valueOf(mlist.get(position).get("stock")));

       // The handler reports the position captured when this row was bound. After inserting or
       // removing items, the caller must notify the adapter so that taps report current indices.
       itemHolder.img_edit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               onItemEditListener.onEditClick(position);
           }
       });

       // The whole row area is the tap target for the show callback. It uses the same bind-time
       // position as the edit handler.
       itemHolder.layout_re1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               onItemShowListener.onShowClick(position);
           }
       });

        // The icon is hidden after its listener is attached. A GONE view takes no taps, so the
        // edit callback only fires again if the icon is made visible.
        itemHolder.img_edit.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on every call, so the count follows the caller's
        // list directly.
        return mlist.size();
    }

    /**
     * Holds the six view lookups, done once per inflated row, so that binding does not repeat
     * findViewById.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout_re1;
        ImageView img_edit;
        ImageView img_tupian;
        TextView tv_title;
        TextView tv_price;
        TextView tv_stock;
        public ItemHolder(View itemView) {
            super(itemView);
            img_tupian = itemView.findViewById(R.id.img_shangpin_tupian);
            tv_title = itemView.findViewById(R.id.tv_shangpin_mingcheng);
            img_edit = itemView.findViewById(R.id.tv_xiugai);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            tv_price = itemView.findViewById(R.id.tv_shangpin_xiaoshoujia);
            layout_re1 = itemView.findViewById(R.id.layout_re1);
        }
    }

    /**
     * Stays null until setOnItemEditListener is called. The edit click handler uses it without
     * checking.
     */
    private GoodsListMainAdapter.OnItemEditListener onItemEditListener;

    public void setOnItemEditListener(GoodsListMainAdapter.OnItemEditListener listener){
        onItemEditListener = listener;
    }

    public interface OnItemEditListener{
       void onEditClick(int position);
    }

    private GoodsListMainAdapter.OnItemShowListener onItemShowListener;

    public void setOnItemShowListener(GoodsListMainAdapter.OnItemShowListener listener){
        onItemShowListener = listener;
    }

    public interface OnItemShowListener{
        void onShowClick(int position);
    }

}
