/*
 * Lists levels from HashMaps keyed Levelname and Levelnum, one dengji_guanli_item row each. A tap
 * on a row passes that row's position to the single listener set through setOnItemClickListener.
 * The adapter keeps the caller's list, so the host changes rows by editing that list and notifying
 * the adapter.
 */
package com.lanmenix.DuanXinAdapter;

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

public class levelGuanLiAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String,Object>>mDatalist=new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    public levelGuanLiAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext = mcontext;
        // Stores the reference rather than a copy, so getItemCount follows the host's list size.
        this.mDatalist = mDatalist;
    }
//        生成Holder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dengji_guanli_item,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder=(EventHolder)holder;
        eventHolder.tv_levelname.setText(String.valueOf(mDatalist.get(position).get("Levelname")));
        // Levelnum is read as text. "0" is written as "0", and any other value, including "null"
        // for a missing key, is written unchanged, so both branches show the value as read.
        String levelNum = String.valueOf(mDatalist.get(position).get("Levelnum"));
        if(levelNum.equals("0")){
            eventHolder.tv_levelnum.setText("0");
        }else{
            eventHolder.tv_levelnum.setText(levelNum);
        }

//        holder.itemView是子项，
     eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
//             把子项的位置传
             mOnItemClickListener.onClick(position);
         }
     });

    }

    /**
     * The handler calls this listener without a check, so it must be set before any row can be
     * tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Resolves the row's views once when the row is inflated, so onBindViewHolder only sets text
     * on cached views.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        public LinearLayout ly_layout;
        public TextView tv_levelnum,tv_levelname,tv_bianji,tv_shanchu;
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            ly_layout=itemView.findViewById(R.id.ly_layout);
            tv_levelnum=itemView.findViewById(R.id.tv_levelnum);
            tv_levelname=itemView.findViewById(R.id.tv_levelname);
            tv_bianji=itemView.findViewById(R.id.tv_bianji);
            tv_shanchu=itemView.findViewById(R.id.tv_shanchu);

        }
    }

    public interface OnItemClickListener{
        void onClick(int position);

    }
}
