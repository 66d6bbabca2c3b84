/*
 * Adapter that shows each map's "Levelname" and "Levelnum" values in rows inflated from
 * dengji_guanli_item. Its EventHolder exposes the row layout ly_layout and the views tv_bianji and
 * tv_shanchu as public fields, which LevelGuanLiRecycleView reads after casting on ACTION_DOWN to
 * slide the row and attach its tap handlers.
 */
package com.example.lib_customer.CustomerLevelAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_customer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class levelGuanLiAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String,Object>> mDatalist = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public levelGuanLiAdapter(Context context, ArrayList<HashMap<String, Object>> DataList){
        mcontext = context;
        // The list is held by reference, so getItemCount reflects whatever the caller's list
        // holds.
        mDatalist = DataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View itemView = layoutInflater.inflate(R.layout.dengji_guanli_item,parent,false);
        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventHolder holders = (EventHolder)holder;
        // String.valueOf turns a missing key into the text "null" rather than failing.
        holders.tv_levelname.setText(String.valueOf(mDatalist.get(position).get("Levelname")));
        String Level_Num = String.valueOf(mDatalist.get(position).get("Levelnum"));
        if(Level_Num.equals("0")){
            holders.tv_levelnum.setText("0");
        }else{
            holders.tv_levelnum.setText(Level_Num);
        }

    }
    public interface OnItemClickListener {
        void onClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * These field names are what LevelGuanLiRecycleView reads; each id must exist in the inflated
     * row layout, or findViewById leaves that field null and the swipe view fails when it uses it.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        public TextView tv_levelnum;
        public TextView tv_levelname;
        public LinearLayout ly_layout;
        public TextView tv_bianji;
        public TextView tv_shanchu;
        public EventHolder(View itemView) {
            super(itemView);
            ly_layout = (LinearLayout) itemView.findViewById(R.id.ly_layout);
            tv_levelnum = (TextView) itemView.findViewById(R.id.tv_levelnum);
            tv_levelname = (TextView) itemView.findViewById(R.id.tv_levelname);
            tv_bianji = (TextView) itemView.findViewById(R.id.tv_bianji);
            tv_shanchu = (TextView) itemView.findViewById(R.id.tv_shanchu);
        }
    }
}
