/*
 * Binds each row's "name" into an item layout that also holds a root LinearLayout and a delete
 * text view. The holder exposes both views so IssuedRecycleView can find them on touch, slide the
 * root sideways to show the delete view, and attach the delete click there. This adapter itself
 * binds only the name.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class IssuedAdapter extends RecyclerView.Adapter {
    private ArrayList<HashMap<String, Object>> mDataList;

    private Context mContext;

    public IssuedAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yingxiaotuiguang_taocanyouhui_creat_issued, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // String.valueOf turns a missing "name" into the text "null" instead of throwing.
        eventHolder.tv_level_list_name.setText(String.valueOf(mDataList.get(position).get("name")));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * IssuedRecycleView casts every holder to this type and reads layout_alarm_root and
     * tv_pandiandan_list_shanchu directly, so these fields and their view ids need to stay in step
     * with that class.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView tv_level_list_name;
        public TextView tv_pandiandan_list_shanchu;
        public LinearLayout layout_alarm_root;

        public EventHolder(@NonNull View view) {
            super(view);
            layout_alarm_root = (LinearLayout) view.findViewById(R.id.layout_alarm_root);
            tv_level_list_name = (TextView) view.findViewById(R.id.tv_level_list_name);
            tv_pandiandan_list_shanchu = (TextView) view.findViewById(R.id.tv_pandiandan_list_shanchu);
        }
    }
}
