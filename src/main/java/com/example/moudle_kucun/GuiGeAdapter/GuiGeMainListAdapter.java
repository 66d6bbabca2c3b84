/*
 * Lists rows by their name_ch value, one TextView per row, in a RecyclerView. onCreateViewHolder
 * inflates item_guige_main into an ItemHolder holding tv_name, and onBindViewHolder writes the
 * text for the given position. Rows have no click callbacks. The constructor keeps the caller's
 * list itself, so later changes need a notify call from the caller.
 */
package com.example.moudle_kucun.GuiGeAdapter;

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

public class GuiGeMainListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String,Object>> mlist = new ArrayList<HashMap<String,Object>>();

    public GuiGeMainListAdapter(Context mcontext,ArrayList<HashMap<String,Object>> mlist){
        this.mcontext = mcontext;
        this.mlist = mlist;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_guige_main,parent,false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // A missing name_ch key shows as the text "null" through String.valueOf.
        itemHolder.tv_name.setText(String.valueOf(mlist.get(position).get("name_ch")));
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
