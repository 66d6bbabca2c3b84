/*
 * Renders sent message batches as cards showing the title, content, creation time and the counts
 * of failed, successful and total messages. Each batch is a map read by key. onBindViewHolder
 * builds the count labels by string concatenation, so a missing key appears as "null" inside the
 * brackets. A tap anywhere on a card hands its position to the listener registered through
 * setOnItemClickListener, and what follows is up to that listener.
 */
package com.lanmenix.DuanXinAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;
import com.lanmenix.tools.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DuanXinMainAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * The empty list lasts only until the constructor runs. The constructor replaces it with the
     * caller's own list, so caller and adapter share one list.
     */
    private ArrayList<HashMap<String, Object>> mDatalist = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public DuanXinMainAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_duanxin_main, parent, false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Example: failNum 2, sucessNum 8 and total 10 give "失败(2)", "成功(8)" and "本次使用短信(10条)".
        eventHolder.tv_failNum.setText("失败(" + mDatalist.get(position).get("failNum") + ")");
        eventHolder.tv_sucessNum.setText("成功(" + mDatalist.get(position).get("sucessNum") + ")");
        eventHolder.tv_allNum.setText("本次使用短信(" + mDatalist.get(position).get("total") + "条)");
        eventHolder.tv_title.setText(String.valueOf(mDatalist.get(position).get("title")));
        // created_at is first turned into a string and then formatted by DataUtils.timedate from
        // com.lanmenix.tools.
        eventHolder.tv_creatTime.setText(DataUtils.timedate(String.valueOf(mDatalist.get(position).get("created_at"))));
        eventHolder.tv_msg.setText(String.valueOf(mDatalist.get(position).get("content")));
        // The whole row is the click target. The position reported is the one bound here.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_failNum;
        TextView tv_sucessNum;
        TextView tv_allNum;
        TextView tv_title;
        TextView tv_creatTime;
        TextView tv_msg;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_failNum = itemView.findViewById(R.id.tv_failNum);
            tv_creatTime = itemView.findViewById(R.id.tv_creatTime);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            tv_sucessNum = itemView.findViewById(R.id.tv_sucessNum);
            tv_allNum = itemView.findViewById(R.id.tv_allNum);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }



}
