/*
 * Shows each level map as a row with its name and a check image whose selected state follows the
 * map's choose value. Taps on the image are passed by position to the OnItemCheckListener set
 * through setOnItemCheckListener. The adapter changes no data itself and works on the list object
 * its creator passes in.
 */
package com.obvidex.lib_icon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_icon.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LevelChooseDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    private ArrayList<HashMap<String, Object>> mDatalist = new ArrayList<>();
    private OnItemCheckListener onItemCheckListener;

    public LevelChooseDialogAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext = mcontext;
        // The caller's list is stored directly, so changes the owner makes to it appear after
        // notifyDataSetChanged.
        this.mDatalist = mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_levelchoose, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_name.setText(String.valueOf(mDatalist.get(position).get("name")));
        //勾选的
        if (String.valueOf(mDatalist.get(position).get("choose")).equals("1")) {
            eventHolder.img_choose.setSelected(true);
        }

        if (String.valueOf(mDatalist.get(position).get("choose")).equals("0")) {
            eventHolder.img_choose.setSelected(false);
        }

        // position is captured at bind time, so the rows must be rebound after the list changes
        // order. The listener must be set before any tap, because it is called without a null
        // check.
        eventHolder.img_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCheckListener.onCheckClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemClickListener) {
        this.onItemCheckListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the check image that was tapped.
     */
    public interface OnItemCheckListener {
        void onCheckClick(int pos);
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_choose;
        TextView tv_name;

        public EventHolder(View view) {
            super(view);
            img_choose = (ImageView) view.findViewById(R.id.img_choose);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
