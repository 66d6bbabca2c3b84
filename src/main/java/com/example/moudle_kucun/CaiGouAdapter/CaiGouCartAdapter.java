/*
 * Binds a list of map rows into purchase-cart item views and reports taps on each row's add and
 * cut controls as adapter positions. onCreateViewHolder inflates the item layout into an
 * ItemHolder, and onBindViewHolder fills the image, title, stock and quantity from the row's map.
 * The click handlers then pass the row's position to the listeners registered through the two
 * setters. The adapter keeps the caller's list object, so changes the caller makes to it show up
 * once the adapter is notified. ItemHolder also holds a row container and a delete view that
 * CaiGouCartRecycleView reads to slide a row open.
 */
package com.example.moudle_kucun.CaiGouAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CaiGouCartAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Each row is a map read with the keys "image", "unit", "title", "stock" and "num"; the empty
     * list created here is replaced by the constructor argument.
     */
    private ArrayList<HashMap<String,Object>> mlist=new ArrayList<>();
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;


    public CaiGouCartAdapter(Context context,ArrayList<HashMap<String,Object>> list){
        this.mcontext=context;
        this.mlist=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mcontext).inflate(R.layout.item_caigou_cart,parent,false);
        RecyclerView.ViewHolder holder=new ItemHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder=(ItemHolder)holder;

        // Each value is joined with "" so a missing key renders as the text "null" instead of
        // throwing; fit() sizes the image to the view before CircleCornerForm transforms it.
        Picasso.with(mcontext).load(mlist.get(position).get("image")+"").transform(new CircleCornerForm()).fit().into(itemHolder.img_image);
        // Builds "(unit)title", for example unit "box" and title "Milk" give "(box)Milk".
        itemHolder.tv_title.setText("("+mlist.get(position).get("unit")+")"+mlist.get(position).get("title"));
        itemHolder.tv_stock.setText(mlist.get(position).get("stock")+"");
        itemHolder.tv_num.setText(mlist.get(position).get("num")+"");

        // The click reports the holder's current adapter position; the add and cut listeners must be
        // set before any row is clicked.
        itemHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at bind time, so rows inserted
                // or removed after binding still report the right index; NO_POSITION, seen while
                // the row is being removed or relaid, is ignored.
                int pos = itemHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                onItemAddListener.onAddClick(pos);
            }
        });

        itemHolder.img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = itemHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                onItemCutListener.onCutClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * tv_delete and ll_layout are not bound here; CaiGouCartRecycleView casts each touched child
     * to this holder to reach them for the swipe-to-delete gesture.
     */
    public class ItemHolder extends RecyclerView.ViewHolder  {

        ImageView img_image,img_add;
        RelativeLayout img_cut;
        TextView tv_title,text_stock,tv_stock,tv_num, tv_delete;
        LinearLayout ll_layout;


        public ItemHolder(View itemView) {
            super(itemView);

            img_image=itemView.findViewById(R.id.img_image);
            tv_title=itemView.findViewById(R.id.tv_title);
            text_stock=itemView.findViewById(R.id.text_stock);
            tv_stock=itemView.findViewById(R.id.tv_stock);
            img_add=itemView.findViewById(R.id.img_add);
            tv_num=itemView.findViewById(R.id.tv_num);
            img_cut=itemView.findViewById(R.id.img_cut);
            tv_delete=itemView.findViewById(R.id.tv_delete);
            ll_layout=itemView.findViewById(R.id.ll_layout);


        }

    }
    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }
}
