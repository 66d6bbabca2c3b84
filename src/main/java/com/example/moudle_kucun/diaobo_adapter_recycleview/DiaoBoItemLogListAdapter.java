/*
 * Shows log entries held as string-keyed maps, one row per map. Each row shows the content, the
 * created_at value passed through DataUtils.timedate, and a message joining user and content.
 * Holders look up their three TextViews once, and binding reads the map at the given position.
 */
package com.example.moudle_kucun.diaobo_adapter_recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.example.moudle_kucun.tools.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DiaoBoItemLogListAdapter extends RecyclerView.Adapter{
    private Context mcontext;
    /**
     * This empty list is replaced by the constructor argument, which is kept by reference.
     */
    private ArrayList<HashMap<String, Object>> mDatalist = new ArrayList<>();

    public DiaoBoItemLogListAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext=mcontext;
        this.mDatalist=mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diaobo_item_log, viewGroup, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder=(EventHolder)holder;
        eventHolder.tv_content.setText(String.valueOf(mDatalist.get(position).get("content")));
        // String.valueOf turns a missing created_at into the text "null" before it reaches
        // DataUtils.timedate.
        eventHolder.tv_created_at.setText(DataUtils.timedate(String.valueOf(mDatalist.get(position).get("created_at"))));

        String user=String.valueOf(mDatalist.get(position).get("user"));
        String content=String.valueOf(mDatalist.get(position).get("content"));
        // The two values are joined with no separator, so user "A" and content "added item" show
        // as "Aadded item".
        eventHolder.tv_msg.setText(user+content);
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView tv_content; //操作记录
        public TextView tv_created_at; //时间
        public TextView tv_msg;

        public EventHolder(View itemView) {
            super(itemView);
            tv_content=itemView.findViewById(R.id.tv_content);
            tv_created_at=itemView.findViewById(R.id.tv_created_at);
            tv_msg=itemView.findViewById(R.id.tv_msg);
        }
    }
}
