/*
 * Shows the goods chosen for a meal, one row per CheckOutGoodsDataBase object, with picture,
 * "(unit)title", stock, price and current quantity. onBindViewHolder fills each row and sends taps
 * on the plus icon, the minus icon and the quantity text to three host listeners as a row
 * position. The adapter never changes a quantity itself. The host must update the list entry and
 * notify the adapter before a new number appears.
 */
package com.lanmenix.MealAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.lanmenix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CreatMealAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<CheckOutGoodsDataBase> mlist = new ArrayList<>();
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;
    private OnItemNumChangeListener onItemNumChangeListener;

    public CreatMealAdapter(Context mcontext, ArrayList<CheckOutGoodsDataBase> mlist) {
        this.mcontext = mcontext;
        // Keeps the caller's list itself, so edits the host makes to its entries show on the next
        // bind.
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context into parent without attaching. The row layout is
        // the same one DiaoBoShangPinXuanZeAdapter uses.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yingxiaotuiguang_tancanyouhui_creat_xuanze_list2, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        //加载商品图片
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).getImage())).transform(new CircleCornerForm()).fit().into(itemHolder.img_shangpin_list_tupian);
        // Puts the unit in parentheses before the name; for example, unit "box" and title "Tea"
        // give "(box)Tea".
        itemHolder.tv_shangpin_list_title.setText("(" + mlist.get(position).getUnit() + ")" + mlist.get(position).getTitle());
        itemHolder.tv_shangpin_list_stock.setText(String.valueOf(mlist.get(position).getStock()));
        // The stored price goes through Count_Servise.LongToDoubleDivisionHundred before display,
        // so the list keeps the raw price and only the shown text is converted.
        itemHolder.tv_shangpin_list_price.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(mlist.get(position).getPrice())));
        itemHolder.tv_shangpin_list_shuliang.setText(String.valueOf(mlist.get(position).getNum()));

        // The plus, minus and quantity handlers do no checks of their own. Limits such as stock or
        // a minimum of one are left to the listeners, unlike DiaoBoShangPinXuanZeAdapter.
        itemHolder.img_shangpin_list_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddListener.onAddClick(position);
            }
        });
        itemHolder.img_shangpin_list_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });
        itemHolder.tv_shangpin_list_shuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemNumChangeListener.onNumChangeClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Resolves the seven row views once per inflated row. The ids match those in
     * DiaoBoShangPinXuanZeAdapter's holder, which looks up two more.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView img_shangpin_list_tupian, img_shangpin_list_jianshao, img_shangpin_list_zengjia;
        public TextView tv_shangpin_list_title, tv_shangpin_list_stock, tv_shangpin_list_price, tv_shangpin_list_shuliang;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_shangpin_list_tupian = itemView.findViewById(R.id.img_shangpin_list_tupian);
            tv_shangpin_list_title = itemView.findViewById(R.id.tv_shangpin_list_title);
            tv_shangpin_list_stock = itemView.findViewById(R.id.tv_shangpin_list_stock);
            tv_shangpin_list_price = itemView.findViewById(R.id.tv_shangpin_list_price);
            img_shangpin_list_jianshao = itemView.findViewById(R.id.img_shangpin_list_jianshao);
            tv_shangpin_list_shuliang = itemView.findViewById(R.id.tv_shangpin_list_shuliang);
            img_shangpin_list_zengjia = itemView.findViewById(R.id.img_shangpin_list_zengjia);

        }
    }

    /**
     * Each of the three interfaces receives only the row position, so the listener must read the
     * goods from its own reference to the same list.
     */
    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    public interface OnItemNumChangeListener {
        void onNumChangeClick(int position);
    }

    /**
     * Each setter holds one listener. The handlers call them unchecked, so all three must be set
     * before the matching control is tapped.
     */
    public void setOnItemNumChangeListener(OnItemNumChangeListener onItemNumChangeListener) {
        this.onItemNumChangeListener = onItemNumChangeListener;
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }
}
