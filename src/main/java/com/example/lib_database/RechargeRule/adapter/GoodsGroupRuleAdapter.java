/*
 * Binds a list of GoodsGroupRuleDataBase rules into RecyclerView rows. Each row shows the rule's
 * charge and handsel amounts, a scope note for the handsel, and a nested list of handsel goods.
 * Each bind builds a fresh GoodsGroupRuleHanselGoodsAdapter over a copy of the rule's goods and
 * attaches it to the row's SwipeRecyclerView. The outer list is held by reference, so the caller
 * changes it and then notifies this adapter. A tap on a row's edit icon is passed out as the bound
 * position through OnItemEditClickListener.
 */
package com.example.lib_database.RechargeRule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.R;
import com.example.lib_database.RechargeRule.database.GoodsGroupRuleDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class GoodsGroupRuleAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Held by reference, not copied. getItemCount and every bind read it live, so changes made by
     * the caller show only after a notify call.
     */
    private ArrayList<GoodsGroupRuleDataBase> mDatalist;
    /**
     * Set through setOnItemEditClickListener and called without a null check, so it must be set
     * before a user can tap an edit icon.
     */
    private OnItemEditClickListener onItemEditClickListener;

    public GoodsGroupRuleAdapter(Context mcontext, ArrayList<GoodsGroupRuleDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsgroup_rule,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Both amounts go through Count_Servise's formatting method, and then the full-width ￥
        // sign is put in front.
        eventHolder.tv_priceRecharge.setText("￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getCharge()));
        eventHolder.tv_priceHandsel.setText("￥"+ Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getHandsel()));
        /**
         * 赠送列表显示
         * */
        if(mDatalist.get(position).getType()==1){
            if(mDatalist.get(position).getHandsel_group_id()==0){
                if(mDatalist.get(position).getHanselType()==2){
                    eventHolder.tv_handselCate.setText("(仅限于当前门店使用)");
                }else if(mDatalist.get(position).getHanselType()==1){
                    eventHolder.tv_handselCate.setText("(所有门店通用)");
                }else{
                    eventHolder.tv_handselCate.setText("");
                }
            }else{
                eventHolder.tv_handselCate.setText("(仅限于"+mDatalist.get(position).getHandsel_group()+")");
            }
        }else if(mDatalist.get(position).getType()==2){
            if(mDatalist.get(position).getHandsel_group_id()==0){
                if(mDatalist.get(position).getHanselType()==1){
                    eventHolder.tv_handselCate.setText("(仅限于当前门店使用)");
                }else if(mDatalist.get(position).getHanselType()==2){
                    eventHolder.tv_handselCate.setText("(所有门店通用)");
                }else{
                    eventHolder.tv_handselCate.setText("");
                }
            }else{
                eventHolder.tv_handselCate.setText("(仅限于"+mDatalist.get(position).getHandsel_group()+")");
            }
        }
        /**
         * 赠送商品显示
         * */
        if(mDatalist.get(position).getHandsel_goods().size()==0){
            eventHolder.layout_hanselGoods.setVisibility(View.GONE);
        }else if(mDatalist.get(position).getHandsel_goods().size()>0){
            eventHolder.layout_hanselGoods.setVisibility(View.VISIBLE);
            ArrayList<GoodsGroupRuleDataBase.HandselGoodsBean> hanselGoods=new ArrayList<>();
            // The nested adapter keeps a reference to hanselGoods. Filling that list after
            // setAdapter and then calling notifyDataSetChanged is what makes the goods rows
            // appear.
            GoodsGroupRuleHanselGoodsAdapter hanselGoodsAdapter=new GoodsGroupRuleHanselGoodsAdapter(mcontext,hanselGoods);
            eventHolder.mSwipeRecyclerView.setAdapter(hanselGoodsAdapter);
            // A LinearLayoutManager with its default vertical orientation is set on every bind,
            // together with the new adapter.
            eventHolder.mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
            hanselGoods.addAll(mDatalist.get(position).getHandsel_goods());
            hanselGoodsAdapter.notifyDataSetChanged();
        }
        eventHolder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not a position read again
                // at click time.
                onItemEditClickListener.onEditClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }
    /**
     * 优惠编辑点击事件
     * */
    public interface OnItemEditClickListener{
        public void onEditClick(int position);
    }

    public void setOnItemEditClickListener(OnItemEditClickListener onItemEditClickListener) {
        this.onItemEditClickListener = onItemEditClickListener;
    }

    /**
     * Looks up the row's six views once, when the item is inflated, so each bind only sets
     * content.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_priceRecharge;
        TextView tv_priceHandsel;
        TextView tv_handselCate;
        SwipeRecyclerView mSwipeRecyclerView;
        RelativeLayout layout_hanselGoods;
        ImageView img_edit;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_priceRecharge=itemView.findViewById(R.id.tv_priceRecharge);
            tv_priceHandsel=itemView.findViewById(R.id.tv_priceHandsel);
            tv_handselCate=itemView.findViewById(R.id.tv_handselCate);
            mSwipeRecyclerView=itemView.findViewById(R.id.mSwipeRecyclerView);
            layout_hanselGoods=itemView.findViewById(R.id.layout_hanselGoods);
            img_edit=itemView.findViewById(R.id.img_edit);
        }
    }

}
