/*
 * Binds each CaiGouGoodsList entry of the caller's list to a row showing image, unit-prefixed
 * title, stock, price and quantity. Taps on the plus, minus, quantity and price controls go to
 * four separately registered callbacks, each given the row position. The adapter keeps the
 * caller's list reference, so the caller changes that list and then notifies the adapter. Each row
 * also carries a delete label and a sliding layout that this adapter never touches;
 * CaiGouCreatGoodsListRecycleView reaches them through ItemHolder for swipe-to-delete. Each
 * listener setter must be called before its control can be tapped, because the click handlers call
 * the listener field directly.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CaiGouCreatGoodsListAdapter extends RecyclerView.Adapter{
    /**
     * The constructor replaces this list with the caller's, so the empty default lasts only until
     * then. After that the adapter shares the caller's list rather than holding a copy.
     */
    private ArrayList<CaiGouGoodsList> mlist = new ArrayList<>();
    private Context mcontext;
    public CaiGouCreatGoodsListAdapter(Context mcontext, ArrayList<CaiGouGoodsList> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_caigou_creat_goods,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder holder1 = (ItemHolder)holder;
        // fit() sizes the decoded image to the ImageView's bounds, and then the CircleCornerForm
        // transform is applied.
        Picasso.with(mcontext).load(mlist.get(position).getImage()).transform(new CircleCornerForm()).fit().into(holder1.img_image);
        // The unit goes in parentheses in front of the title, e.g. unit "box" and title "Milk"
        // give "(box)Milk".
        holder1.tv_title.setText("("+mlist.get(position).getUnit()+")"+mlist.get(position).getTitle());
        holder1.tv_stock.setText(String.valueOf(mlist.get(position).getStock()));
        // The price is stored as a long and turned into display text by Count_Servise, while stock
        // and quantity are shown as raw numbers.
        holder1.tv_price.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mlist.get(position).getPrice()));
        holder1.tv_num.setText(String.valueOf(mlist.get(position).getNum()));


        //右边的加号，增加商品数量
        holder1.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this row was bound with; the adapter does not change the
                // quantity itself.
                onItemAddListener.onAddClick(position);
            }
        });

        //右边的减号，减少商品数量
        holder1.img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCutListener.onCutClick(position);
            }
        });

        //修改数量
        holder1.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller edits quantity and price in response to these taps, and must notify
                // the adapter after changing the list so the row shows the new values.
                onItemNumClickListener.onNumClickClick(position);
            }
        });

        //修改单价
        holder1.tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemPriceClickListener.onPriceClickClick(position);
            }
        });
    }


    /**
     * CaiGouCreatGoodsListRecycleView reads ll_layout and tv_delete from this holder and scrolls
     * ll_layout sideways by up to tv_delete's width. Both ids must therefore exist in
     * item_caigou_creat_goods.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        ImageView img_image;
        TextView tv_title;
        TextView tv_stock;
        TextView tv_price;
        ImageView img_add;
        TextView tv_num;
        RelativeLayout img_cut;
        TextView tv_delete;
        LinearLayout ll_layout;

        public ItemHolder(@NonNull View itemView){
            super(itemView);
            img_image = (ImageView)itemView.findViewById(R.id.img_image);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_stock = (TextView)itemView.findViewById(R.id.tv_stock);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            img_add = (ImageView)itemView.findViewById(R.id.img_add);
            tv_num = (TextView)itemView.findViewById(R.id.tv_num);
            img_cut = (RelativeLayout)itemView.findViewById(R.id.img_cut);
            tv_delete = (TextView)itemView.findViewById(R.id.tv_delete);
            ll_layout = (LinearLayout)itemView.findViewById(R.id.ll_layout);
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    //点击事件接口回调
    private OnItemPriceClickListener onItemPriceClickListener;
    /**
     * Each of the four callbacks has its own field, and a later call to the same setter replaces
     * the earlier listener.
     */
    public void setOnItemPriceClickListener(OnItemPriceClickListener listener){
        this.onItemPriceClickListener = listener;
    }
    public interface OnItemPriceClickListener{
        void onPriceClickClick(int position);
    }

    //点击事件接口回调
    private OnItemNumClickListener onItemNumClickListener;
    public void setOnItemNumClickListener(OnItemNumClickListener listener){
        this.onItemNumClickListener = listener;
    }
    public interface OnItemNumClickListener{
        void onNumClickClick(int position);
    }

    //点击事件接口回调
    private OnItemAddListener onItemAddListener;
    public void setOnItemAddListener(OnItemAddListener listener){
        this.onItemAddListener = listener;
    }
    public interface OnItemAddListener{
        void onAddClick(int position);
    }

    //点击事件接口回调
    private OnItemCutListener onItemCutListener;
    public void setOnItemCutListener(OnItemCutListener listener){
        this.onItemCutListener = listener;
    }
    public interface OnItemCutListener{
        void onCutClick(int position);
    }

}
