/*
 * Lists purchase orders from the caller's list of maps, one row per order: order number, paid,
 * unpaid and total amounts, a status label, user, supplier and goods count. Amounts are read as
 * strings and converted through Count_Servise before display. Taps on the copy label and on the
 * row body go to two registered callbacks, each given the row position. Both callbacks must be set
 * before the user can tap.
 */
package com.example.moudle_kucun.CaiGouAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;

import java.util.ArrayList;
import java.util.HashMap;

public class CaiGouMainListAdapter extends RecyclerView.Adapter{
    /**
     * Held by reference, so the caller's changes to this list appear once it notifies the adapter.
     * getItemCount requires the list to be non-null.
     */
    private ArrayList<HashMap<String,Object>> mlist ;
    private Context mcontext;
    public CaiGouMainListAdapter(Context mcontext,ArrayList<HashMap<String,Object>>mlist){
        this.mcontext = mcontext;
        this.mlist = mlist;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_caigou_main_list,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder holder1 = (ItemHolder)holder;
        holder1.tv_orderNo.setText(String.valueOf(mlist.get(position).get("order_no")));
        // String.valueOf turns a missing key into the string "null" before Count_Servise receives
        // it. Each amount key is therefore expected in every map.
        holder1.tv_payed.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mlist.get(position).get("paid")))));
        holder1.tv_unPay.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mlist.get(position).get("unpaid")))));


        // Status is compared as text: "1" shows the unpaid label in one colour and "2" the paid
        // label in another. Any other value sets neither, so a recycled row keeps the label and
        // colour from its previous bind.
        if(String.valueOf(mlist.get(position).get("status")).equals("1")){
            holder1.tv_status.setText("未支付");
            holder1.tv_status.setTextColor(Color.parseColor("#FA5B57"));
        }
        else if(String.valueOf(mlist.get(position).get("status")).equals("2")){
            holder1.tv_status.setText("已支付");
            holder1.tv_status.setTextColor(Color.parseColor("#3660C8"));
        }
        // User, supplier and goods count are shown as raw text. total_amount goes through the same
        // conversion as the paid and unpaid amounts.
        holder1.tv_userName.setText(String.valueOf(mlist.get(position).get("username")));
        holder1.tv_supplier.setText(String.valueOf(mlist.get(position).get("supplier")));
        holder1.tv_num.setText(String.valueOf(mlist.get(position).get("goods_sum")));
        holder1.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mlist.get(position).get("total_amount")))));


        //复制
        holder1.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copying and opening the detail screen are left to the callbacks; the adapter
                // only reports the position this row was bound with.
                onItemCopyListener.onCopyClick(position);
            }
        });
        //跳转详情界面
        holder1.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemShowListener.onShowClick(position);
            }
        });

    }
    @Override
    public int getItemCount() {
        return mlist.size();
    }
    //点击事件接口回调
    private OnItemCopyListener onItemCopyListener;
    public void setOnItemCopyListener(OnItemCopyListener listener){
        this.onItemCopyListener = listener;
    }
    public interface OnItemCopyListener{
        void onCopyClick(int position);
    }
    //点击事件接口回调
    private OnItemShowListener onItemShowListener;
    public void setOnItemShowListener(OnItemShowListener listener){
        this.onItemShowListener = listener;
    }
    public interface OnItemShowListener{
        void onShowClick(int position);
    }

    //Item试图绑定
    public class ItemHolder extends RecyclerView.ViewHolder{
        /**
         * layout_main is the tap target passed to onShowClick and tv_copy the one passed to
         * onCopyClick. Both ids must exist in item_caigou_main_list.
         */
        TextView tv_num,tv_payed,tv_unPay,tv_userName,tv_supplier,tv_price,tv_orderNo,tv_status,tv_copy;
        RelativeLayout layout_main;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_orderNo = (TextView)itemView.findViewById(R.id.tv_orderNo);
            tv_copy = (TextView)itemView.findViewById(R.id.tv_copy);
            tv_status = (TextView)itemView.findViewById(R.id.tv_status);
            layout_main = (RelativeLayout)itemView.findViewById(R.id.layout_main);
            tv_userName = (TextView)itemView.findViewById(R.id.tv_userName);
            tv_supplier = (TextView)itemView.findViewById(R.id.tv_supplier);
            tv_num = (TextView)itemView.findViewById(R.id.tv_num);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_payed = (TextView)itemView.findViewById(R.id.tv_payed);
            tv_unPay = (TextView)itemView.findViewById(R.id.tv_unPay);
        }
    }
}
