/*
 * Shows a list of HashMap rows in a RecyclerView, one item per row, with an "id" text, a "name"
 * text and a check image whose selected state comes from the row's "choose" value. Tapping the
 * check image passes the bound position to the registered OnItemAddListener and then flips the
 * image's selected state. Only the image's state changes on a tap; the "choose" entry in mDataList
 * is left as it is.
 */
package com.lanmenix.MealAdapter;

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

public class DiaologIssuedAdapter extends RecyclerView.Adapter {
    private ArrayList<HashMap<String, Object>> mDataList;

    private Context mcontext;

    /**
     * Keeps the caller's list reference, so the caller's later changes to that list show after a
     * notify call on this adapter.
     */
    public DiaologIssuedAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mcontext = mcontext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diaolog_issued, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_level_list_id.setText(String.valueOf(mDataList.get(position).get("id")));
        eventHolder.tv_level_list_name.setText(String.valueOf(mDataList.get(position).get("name")));
        // A "choose" value other than "0" or "1" (a missing key becomes the text "null") leaves
        // the selected state as it was, which on a recycled holder is the state from the row it
        // showed before.
        if (String.valueOf(mDataList.get(position).get("choose")).equals("0")) {
            eventHolder.img_level_list_check.setSelected(false);
        } else if (String.valueOf(mDataList.get(position).get("choose")).equals("1")) {
            eventHolder.img_level_list_check.setSelected(true);
        }
        eventHolder.img_level_list_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the toggle and must be set before any tap. Because
                // the map is not updated here, a rebind of this row sets the image from "choose"
                // again.
                onItemAddListener.onAddClick(position);
                if (eventHolder.img_level_list_check.isSelected()) {
                    eventHolder.img_level_list_check.setSelected(false);
                } else {
                    eventHolder.img_level_list_check.setSelected(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the three views once per inflated item so each bind only sets their values.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView tv_level_list_id;
        public TextView tv_level_list_name;
        public ImageView img_level_list_check;

        public EventHolder(@NonNull View view) {
            super(view);
            tv_level_list_id = view.findViewById(R.id.tv_level_list_id);
            tv_level_list_name = view.findViewById(R.id.tv_level_list_name);
            img_level_list_check = view.findViewById(R.id.img_level_list_check);
        }
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    private OnItemAddListener onItemAddListener;

    public interface OnItemAddListener {
        void onAddClick(int p);
    }

}
