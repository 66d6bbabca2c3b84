/*
 * Shows first-level categories by "cid1_name" and highlights the row whose "check" value is "1" by
 * setting the text view's selected state. A tapped row is reported only by position, so the caller
 * is expected to update the "check" flags in its own list and notify the adapter to move the
 * highlight. The list is the caller's ArrayList, held by reference, and the click listener must be
 * set before rows are tapped.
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

public class ShangPinFenLeiCid1Adapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<HashMap<String,Object>> mDataList;

    public ShangPinFenLeiCid1Adapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, places the row in the
        // parent.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.shangpinleibie_cid1_item, parent, false);
        ShangPinFenLeiCid1Adapter.EventHolder holder = new ShangPinFenLeiCid1Adapter.EventHolder(viewItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ShangPinFenLeiCid1Adapter.EventHolder eventHolder = (ShangPinFenLeiCid1Adapter.EventHolder)holder;
        // A missing cid1_name shows as "null", because of String.valueOf.
        eventHolder.tv_cid1_item.setText(String.valueOf(mDataList.get(position).get("cid1_name")));

        // "1" selects the text and "0" clears it. Any other value, including a missing key that
        // becomes "null", leaves whatever state the recycled view had from its previous bind. So
        // every map should carry "0" or "1", or a reused row can keep an old highlight.
        if(String.valueOf(mDataList.get(position).get("check")).equals("1")){
            eventHolder.tv_cid1_item.setSelected(true);
        }else if(String.valueOf(mDataList.get(position).get("check")).equals("0")){
            eventHolder.tv_cid1_item.setSelected(false);
        }

        // The whole row reports the position captured at bind time to the caller's listener.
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
     * Caches the single category TextView per inflated row.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_cid1_item;

        public EventHolder(@NonNull View itemView) {
            super(itemView);

            tv_cid1_item = itemView.findViewById(R.id.tv_cid1_item);
        }
    }

    /**
     * Null until setOnItemClickListener runs. The row click handler calls it directly.
     */
    private ShangPinFenLeiCid1Adapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShangPinFenLeiCid1Adapter.OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
