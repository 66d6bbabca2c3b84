/*
 * Lists stores by name with a choice indicator and passes a tapped row's position to a listener
 * the caller sets. The indicator's selected state follows the last character of each map's
 * "choose" value. So toggling a store is done by the caller, who edits "choose" in the shared list
 * and notifies the adapter. The caller's ArrayList is held by reference, and the listener must be
 * set before rows are tapped.
 */
package com.example.moudle_kucun.ShangPingKuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreChooseAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<HashMap<String,Object>> mDataList;

    public StoreChooseAdapter(Context mContext,ArrayList<HashMap<String,Object>> DataList){
        this.mContext = mContext;
        this.mDataList = DataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context, and attachToRoot is false because
        // RecyclerView attaches it.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.kucun_shangpinku_tianjia_storechoose_item, parent, false);
        EventHolder holder = new EventHolder(viewItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        EventHolder eventHolder = (EventHolder)holder;
        // A missing name shows as "null", because String.valueOf turns a null value into that
        // text.
        eventHolder.tv_storename.setText(String.valueOf(mDataList.get(position).get("name")));

        // The test uses endsWith, not equals, so "1" and "11" both select while "10" unselects. A
        // value ending in neither digit, such as a missing key giving "null", leaves the recycled
        // indicator's previous state.
        if(String.valueOf(mDataList.get(position).get("choose")).endsWith("1")){
            eventHolder.img_choose.setSelected(true);
        }else if(String.valueOf(mDataList.get(position).get("choose")).endsWith("0")){
            eventHolder.img_choose.setSelected(false);
        }
        // The whole row is the tap target and passes the bind-time position. The caller must
        // notify the adapter after adding or removing stores so that positions stay correct.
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
     * Looks up the store name and the choice indicator once per inflated row.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_storename;
        ImageView img_choose;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_storename = itemView.findViewById(R.id.tv_item_storename);
            img_choose = itemView.findViewById(R.id.ck_storechoose);
        }
    }

    /**
     * Null until setOnItemClickListener is called. Row taps call it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
