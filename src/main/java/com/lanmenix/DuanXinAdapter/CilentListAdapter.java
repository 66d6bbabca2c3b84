/*
 * Shows a list of level entries as rows with a level name, a category label and a delete icon.
 * Each entry is a map read by key. The constructor keeps the caller's list itself rather than a
 * copy, so changes the caller makes to it show up once the adapter is notified. The adapter does
 * no deleting itself: a tap on the icon only reports the row position to the listener set with
 * setOnItemDeleteListener.
 */
package com.lanmenix.DuanXinAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CilentListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * Each map should hold "cate" and "levelName". Values are turned into text with
     * String.valueOf, so a missing key shows as the text "null".
     */
    private ArrayList<HashMap<String, Object>> mDatalist;
    private OnItemDeleteListener mOnItemDeleteListener;

    public CilentListAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duanxin_cilentlist, parent, false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // A "cate" of 1 labels the row as a member and 2 labels it as a distributor. Any other
        // value, a missing key included, leaves tv_levelCate as it was.
        if (String.valueOf(mDatalist.get(position).get("cate")).equals("1")){
            eventHolder.tv_levelCate.setText("（会员）");
        }else if (String.valueOf(mDatalist.get(position).get("cate")).equals("2")){
            eventHolder.tv_levelCate.setText("（分销商）");
        }
        eventHolder.tv_levelName.setText(String.valueOf(mDatalist.get(position).get("levelName")));
        // The position is captured when the row is bound and passed unchanged to onDelete. The row
        // stays in the list until the listener removes it.
        eventHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_levelName;
        TextView tv_levelCate;
        ImageView img_delete;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_levelName = itemView.findViewById(R.id.tv_levelName);
            tv_levelCate = itemView.findViewById(R.id.tv_levelCate);
            img_delete = itemView.findViewById(R.id.img_delete);
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    public interface OnItemDeleteListener {
        void onDelete(int position);
    }
}
