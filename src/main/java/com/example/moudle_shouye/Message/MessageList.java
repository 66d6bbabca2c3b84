/*
 * Adapts a list of message maps for a RecyclerView, one row per map. onCreateViewHolder inflates
 * item_message_list, and EventHolder looks up the time, title and content views once.
 * onBindViewHolder then fills those views from the map at the given position. The adapter keeps a
 * reference to the caller's list, so getItemCount follows that list and the caller must notify the
 * adapter after changing it.
 */
package com.example.moudle_shouye.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageList  extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public MessageList(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder=(EventHolder)holder;

        // String.valueOf turns a missing key into the text "null" instead of failing.
        eventHolder.tv_time.setText(String.valueOf(mDataList.get(position).get("created_at")));
        eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).get("title")));

        // The content value is treated as an HTML fragment and rendered in the WebView as UTF-8
        // text/html.
        StringBuilder head = new StringBuilder();
        head.append(String.valueOf(mDataList.get(position).get("content")));
        eventHolder.wv_content.loadData(head.toString(), "text/html", "utf-8");
        eventHolder.wv_content.loadDataWithBaseURL(null, head.toString(), "text/html", "utf-8", null);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_time,tv_title;
        WebView wv_content;

        public EventHolder(View view) {
            super(view);

            tv_time=view.findViewById(R.id.tv_time);
            tv_title=view.findViewById(R.id.tv_title);
            wv_content=view.findViewById(R.id.wv_content);

        }
    }
}
