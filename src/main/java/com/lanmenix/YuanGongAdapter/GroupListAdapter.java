/*
 * Binds group rows, showing the "name" and "num" values of each map in the caller's list. The
 * holder also exposes the sliding layout ly_layout and the edit and delete buttons tv_bianji and
 * tv_shanchu, which are not bound here. GroupListRecycleView reads those fields from this holder
 * type to slide the row and attach the button click handlers.
 */
package com.lanmenix.YuanGongAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupListAdapter extends RecyclerView.Adapter {

    /**
     * GroupListRecycleView casts its holders to this class, so that view must be given this
     * adapter.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        public TextView tv_groupNum;
        public TextView tv_groupName;
        public ImageView mImgYou;
        public RelativeLayout bt_choose;
        public LinearLayout ly_layout;
        public TextView tv_bianji,tv_shanchu;

        public EventHolder(View itemView) {
            super(itemView);
            tv_groupName = itemView.findViewById(R.id.tv_groupName);
            tv_groupNum=itemView.findViewById(R.id.tv_groupNum);
            mImgYou = (ImageView) itemView.findViewById(R.id.img_you);
            bt_choose = (RelativeLayout) itemView.findViewById(R.id.bt_choose);
            ly_layout = (LinearLayout) itemView.findViewById(R.id.ly_layout);
            tv_bianji = itemView.findViewById(R.id.tv_bianji);
            tv_shanchu = itemView.findViewById(R.id.tv_shanchu);
        }
    }

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public GroupListAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yuangong_group, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EventHolder eventHolder = (EventHolder) holder;
        // Missing keys show as the text "null"; "num" is shown as text whatever its stored type.
        eventHolder.tv_groupName.setText(String.valueOf(mDataList.get(position).get("name")));
        eventHolder.tv_groupNum.setText(String.valueOf(mDataList.get(position).get("num")));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
