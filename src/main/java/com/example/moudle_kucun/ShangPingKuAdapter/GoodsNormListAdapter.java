/*
 * Lists specification (norm) entries by their "name_ch" text and reports a tapped row's position
 * to one listener the caller sets. The data list is the caller's own ArrayList, held by reference,
 * so item count and contents follow it after the caller notifies the adapter. The listener must be
 * set before the first tap.
 */
package com.example.moudle_kucun.ShangPingKuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsNormListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<HashMap<String,Object>> mDataList;

    public GoodsNormListAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangpingku_goods_norm_list, parent, false);
        GoodsNormListAdapter.EventHolder holder = new GoodsNormListAdapter.EventHolder(viewItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GoodsNormListAdapter.EventHolder eventHolder = (GoodsNormListAdapter.EventHolder)holder;
        // Only name_ch is displayed. A map without it shows "null", because String.valueOf turns a
        // null value into that text.
        eventHolder.tv_norm.setText(String.valueOf(mDataList.get(position).get("name_ch")));


        // The entire row is clickable. The position passed is the one from this bind, so the
        // caller must notify the adapter after structural list changes to keep indices aligned.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the single TextView lookup once per inflated row.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_norm;

        public EventHolder(@NonNull View itemView) {
            super(itemView);

            tv_norm = itemView.findViewById(R.id.tv_norm);

        }
    }

    /**
     * Assigned by setOnItemClickListener. Until then it is null and a row tap has no target.
     */
    private GoodsNormListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(GoodsNormListAdapter.OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
