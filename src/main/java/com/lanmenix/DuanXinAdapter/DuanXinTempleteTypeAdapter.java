/*
 * Lists template categories as rows, each with a name and a selection image. The image's selected
 * state follows the map's "choose" value. A tap on a row only passes its position to the listener,
 * and the adapter never changes a "choose" value itself. The marked row therefore moves only after
 * the caller edits the maps and refreshes the list. The list given to the constructor is kept as
 * is, shared with the caller.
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

public class DuanXinTempleteTypeAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String, Object>> mDatalist = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public DuanXinTempleteTypeAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duanxin_templete_type, parent, false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // The row name comes from the "cateString" key.
        eventHolder.tv_typeName.setText(String.valueOf(mDatalist.get(position).get("cateString")));
        // A "choose" of "0" clears the selected state and "1" sets it. Any other value leaves the
        // image's state as it was, including a missing key, which reads as "null".
        if (String.valueOf(mDatalist.get(position).get("choose")).equals("0")) {
            eventHolder.img_choose.setSelected(false);
        } else if (String.valueOf(mDatalist.get(position).get("choose")).equals("1")) {
            eventHolder.img_choose.setSelected(true);
        }
        // A click anywhere on the row reports the position bound here through onItemClick.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_typeName;
        ImageView img_choose;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_typeName = itemView.findViewById(R.id.tv_typeName);
            img_choose = itemView.findViewById(R.id.img_choose);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }



}
