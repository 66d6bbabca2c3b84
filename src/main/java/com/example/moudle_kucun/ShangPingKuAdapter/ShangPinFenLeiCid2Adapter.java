/*
 * Shows second-level categories by "cid2_name" and marks the chosen one through the text view's
 * selected state, driven by each map's "check" flag. Taps report only a position, so moving the
 * selection means the caller edits the flags in its shared list and then notifies the adapter. The
 * caller keeps ownership of the ArrayList, and the listener must be assigned before a row can be
 * tapped.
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

public class ShangPinFenLeiCid2Adapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<HashMap<String,Object>> mDataList;

    public ShangPinFenLeiCid2Adapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, and attachToRoot is false because RecyclerView adds
        // the row itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.shangpinleibie_cid2_item, parent, false);
        ShangPinFenLeiCid2Adapter.EventHolder holder = new ShangPinFenLeiCid2Adapter.EventHolder(viewItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ShangPinFenLeiCid2Adapter.EventHolder eventHolder = (ShangPinFenLeiCid2Adapter.EventHolder)holder;
        // String.valueOf renders a missing cid2_name as "null".
        eventHolder.tv_cid2_item.setText(String.valueOf(mDataList.get(position).get("cid2_name")));

        // The "0" case is checked first here, the reverse of the first-level adapter, but the
        // result is the same: "0" unselects and "1" selects. Any other value, for example "2" or a
        // missing key, leaves the recycled view's previous selected state as it was.
        if(String.valueOf(mDataList.get(position).get("check")).equals("0")){
            eventHolder.tv_cid2_item.setSelected(false);
        }else if(String.valueOf(mDataList.get(position).get("check")).equals("1")){
            eventHolder.tv_cid2_item.setSelected(true);
        }

        // The click passes the bind-time position. Positions stay valid only while the caller
        // notifies the adapter after adding or removing items.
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
     * Holds the category TextView found once when the row is created.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        TextView tv_cid2_item;

        public EventHolder(@NonNull View itemView) {
            super(itemView);

            tv_cid2_item = itemView.findViewById(R.id.tv_cid2_item);
        }
    }

    /**
     * Set through setOnItemClickListener. It is used without a null check when a row is tapped.
     */
    private ShangPinFenLeiCid2Adapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShangPinFenLeiCid2Adapter.OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
