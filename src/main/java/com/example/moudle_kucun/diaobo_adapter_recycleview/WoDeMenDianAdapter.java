/*
 * Binds one store name per row and leaves all selection handling to its listener. The adapter
 * keeps the caller's list by reference, so the caller changes the list and calls a notify method
 * to update the rows. onItemClickListener must be set before a row can be tapped.
 */
package com.example.moudle_kucun.diaobo_adapter_recycleview;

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

/**
 * Store rows of the transfer screen's store picker, from a caller-owned list of maps keyed "id"
 * and "name". A tap reports the row's position.
 */
public class WoDeMenDianAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Each map must hold a "name" entry for the row's text; the adapter itself never reads "id".
     */
    private ArrayList<HashMap<String, Object>> mlist;
    private OnItemClickListener onItemClickListener;

    public WoDeMenDianAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        mcontext = context;
        mlist = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_diaobo_wodemendian, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // String.valueOf shows whatever object sits under "name"; if the key is missing, the row
        // shows the text null.
        ItemHolder itemHolder = (ItemHolder) holder;
        //门店名称
        itemHolder.tv_name.setText(String.valueOf(mlist.get(position).get("name")));
        // The position is the one from this binding, so the caller looks it up in the same list to
        // get the store's "id".
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
