/*
 * Shows progress records in item_cuncha_progress rows, one row per map in the list.
 * onBindViewHolder puts username in tv_content and created_at in tv_created_at.
 */
package com.example.moudle_shouye.CunChaAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CunChaProgressAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The caller's list, read directly by bind and getItemCount; changes appear only after the
     * usual RecyclerView notify call.
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    public CunChaProgressAdapter(Context context, ArrayList<HashMap<String, Object>> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_content, tv_msg, tv_created_at;

        public EventHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            tv_created_at = itemView.findViewById(R.id.tv_created_at);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cuncha_progress,
                parent, false);
        return new CunChaProgressAdapter.EventHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // String.valueOf turns a missing username or created_at into the text "null" instead of
        // throwing, so incomplete maps still bind.
        eventHolder.tv_content.setText(String.valueOf(mDataList.get(position).get("username")));
        eventHolder.tv_created_at.setText(String.valueOf(mDataList.get(position).get("created_at")));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
