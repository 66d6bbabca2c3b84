/*
 * Shows supplier rows in a RecyclerView: each row map supplies name, contact user, phone, brand,
 * address and an unpaid amount. Two tappable areas report the row index to edit and click
 * listeners set by the caller. onCreateViewHolder inflates item_gongyingshang_main into an
 * ItemHolder that caches the views, and onBindViewHolder fills them from the map at that position.
 * The constructor keeps the caller's list by reference, so the caller changes that list and
 * notifies the adapter itself. Both listeners are read only when a tap happens, so each must be
 * set before its area is first tapped.
 */
package com.example.moudle_kucun.GongYinShangAdapter;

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
import com.obvidex.lib_base.Units_Count.Count_Servise;

import java.util.ArrayList;
import java.util.HashMap;

public class GongYinShangAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * The constructor replaces this with the caller's own list, not a copy, and getItemCount
     * follows that list's size.
     */
    private ArrayList<HashMap<String,Object>> mlist = new ArrayList<HashMap<String,Object>>();

    public GongYinShangAdapter(Context mcontext, ArrayList<HashMap<String,Object>> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_gongyingshang_main,parent,false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position0) {
        // Copied into a final local so the click handlers can capture the index this row was bound
        // at.
        final int position = position0;
        final ItemHolder itemHolder = (ItemHolder) holder;
        // String.valueOf turns a missing key into the text "null" rather than failing.
        itemHolder.tv_name.setText(String.valueOf(mlist.get(position).get("name")));
        itemHolder.tv_username.setText(String.valueOf(mlist.get(position).get("username")));
        itemHolder.tv_mobile.setText(String.valueOf(mlist.get(position).get("phone")));
        itemHolder.tv_brand.setText(String.valueOf(mlist.get(position).get("brand_name")));
        itemHolder.tv_adress.setText(String.valueOf(mlist.get(position).get("address")));
        // unpaid must parse as a long, or Long.parseLong throws NumberFormatException during
        // binding. The parsed value goes through Count_Servise, and the result is shown after the
        // yen sign.
        itemHolder.tv_unpay.setText("￥" + Count_Servise.LongToDoubleDivisionHundred(Long.parseLong(String.valueOf(mlist.get(position).get("unpaid")))));
        itemHolder.layout_re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // layout_re1 is the edit area and layout_re2 the item area, and each passes the
                // position bound above to its own listener.
                onItemEditListener.onEditClick(position);
            }
        });
        itemHolder.layout_re2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        ImageView img_edit;
        TextView tv_name,tv_username,tv_mobile,tv_brand,tv_adress,tv_unpay;
        RelativeLayout layout_re1,layout_re2;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_edit = itemView.findViewById(R.id.img_edit);
            layout_re1 = itemView.findViewById(R.id.layout_re1);
            layout_re2 = itemView.findViewById(R.id.layout_re2);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_mobile = itemView.findViewById(R.id.tv_mobile);
            tv_brand = itemView.findViewById(R.id.tv_brand);
            tv_adress = itemView.findViewById(R.id.tv_adress);
            tv_unpay = itemView.findViewById(R.id.tv_unpay);
        }
    }
    // 点击事件
    public interface OnItemClickListener {
        void onClickClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 编辑事件
    public interface OnItemEditListener {
        void onEditClick(int position);
    }

    private OnItemEditListener onItemEditListener;

    public void setOnItemEditListener(OnItemEditListener onItemEditListener) {
        this.onItemEditListener = onItemEditListener;
    }
}
