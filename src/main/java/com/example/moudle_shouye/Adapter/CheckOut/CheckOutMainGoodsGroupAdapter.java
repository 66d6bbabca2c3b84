/*
 * Holds a list of goods and makes one row per item from item_checkout_main_goodsgroup. It binds no
 * data to the rows, so each row shows only what the layout itself contains. Six callback
 * interfaces follow those of CheckOutMainGoodsAdapter but take a single item position instead of a
 * group and child pair. Each setter only stores its listener in a field.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.example.moudle_shouye.R;

import java.util.ArrayList;

public class CheckOutMainGoodsGroupAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    /**
     * Kept by reference, not copied; its size alone sets the row count.
     */
    private ArrayList<CheckOutGoodsDataBase> mDatalist;

    public CheckOutMainGoodsGroupAdapter(Context mcontext, ArrayList<CheckOutGoodsDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_main_goodsgroup, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Keeps no view references, since binding reads nothing from the row.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        public EventHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    //    -----------------------------------------增加、数量加一、减一、修改数量----------------------------------------------------------------------------------
    //增加
    private OnItemAddListener onItemAddListener;

    /**
     * Takes only the item position, since this list has no nested level.
     */
    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    //数量减一
    private OnItemCutListener onItemCutListener;

    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    //更改数量
    private OnItemChangeNumListener onItemChangeNumListener;

    public interface OnItemChangeNumListener {
        void onChangeNumClick(int position);
    }

    public void setOnItemChangeNumListener(OnItemChangeNumListener onItemChangeNumListener) {
        this.onItemChangeNumListener = onItemChangeNumListener;
    }


    //选择单品折扣类型
    private OnItemDiscountChooseListener onItemDiscountChooseListener;

    public interface OnItemDiscountChooseListener {
        /**
         * Carries the chosen price and discount type with the item position.
         */
        void onDiscountChooseClick(int position, long Price, int type);
    }

    public void setOnItemDiscountChooseListener(OnItemDiscountChooseListener onItemDiscountChooseListener) {
        this.onItemDiscountChooseListener = onItemDiscountChooseListener;
    }


    //显示单品折扣
    private OnItemShowDiscountListener onItemShowDiscountListener;

    public interface OnItemShowDiscountListener {
        void onShowDiscountClick(int position);
    }

    public void setOnItemShowDiscountListener(OnItemShowDiscountListener onItemShowDiscountListener) {
        this.onItemShowDiscountListener = onItemShowDiscountListener;
    }


    //更改单品金额
    private OnItemChangePriceListener onItemChangePriceListener;

    public interface OnItemChangePriceListener {
        void onChangePriceClick(int position);
    }

    /**
     * Like the other setters, a later call replaces the earlier listener, and passing null clears
     * it.
     */
    public void setOnItemChangePriceListener(OnItemChangePriceListener onItemChangePriceListener) {
        this.onItemChangePriceListener = onItemChangePriceListener;
    }
}
