/*
 * Binds store maps into rows that show a name, a type label and either an active or a locked look,
 * inflating item_store_mangement_list for each holder. The holder's fields are package-private.
 * The swipe list in the same package reads ll_layout and tv_Bianji from the touched row to slide
 * it and attach the button handler.
 */
package com.lanmenix.StoreManagementAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreManagementListAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList = new ArrayList<>();

    public StoreManagementListAdapter(Context mContext, ArrayList<HashMap<String,Object>> dataList){
        this.mContext = mContext;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_mangement_list,parent,false);
        EventHolder holder = new EventHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder mHolder = (EventHolder)holder;
        mHolder.tv_storeName.setText(String.valueOf(mDataList.get(position).get("name")));
        // A "cate" of "1" or "2" selects one of two fixed type labels. Any other value sets
        // nothing, so a recycled row keeps whatever type text it showed before.
        if(String.valueOf(mDataList.get(position).get("cate")).equals("1")){
            mHolder.tv_storeType.setText("门店类型：门店");
        }else if(String.valueOf(mDataList.get(position).get("cate")).equals("2")){
            mHolder.tv_storeType.setText("门店类型：茶楼");
        }
        // A "status" of "1" gives full opacity, shows img_storeMsg and hides the lock. A "status"
        // of "0" dims the name and type to 0.3 and the icon to 0.5, hides the icon and shows the
        // lock. Both branches set the same five properties, so a recycled row never mixes the two
        // looks. Other values leave the previous look in place.
        if(String.valueOf(mDataList.get(position).get("status")).equals("1")){
            mHolder.img_storeMsg.setAlpha(1f);
            mHolder.tv_storeName.setAlpha(1);
            mHolder.tv_storeType.setAlpha(1);
            mHolder.img_statusLock.setVisibility(View.GONE);
            mHolder.img_storeMsg.setVisibility(View.VISIBLE);
        }else if (String.valueOf(mDataList.get(position).get("status")).equals("0")){
            mHolder.img_storeMsg.setAlpha(0.5f);
            mHolder.tv_storeName.setAlpha(0.3f);
            mHolder.tv_storeType.setAlpha(0.3f);
            mHolder.img_statusLock.setVisibility(View.VISIBLE);
            mHolder.img_storeMsg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder{

        LinearLayout ll_layout;
        ImageView img_statusLock;
        TextView tv_Bianji;
        ImageView img_storeMsg;
        TextView tv_storeName;
        TextView tv_storeType;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_storeName = itemView.findViewById(R.id.tv_storeName);
            tv_storeType = itemView.findViewById(R.id.tv_storeType);
            img_storeMsg = itemView.findViewById(R.id.img_storeMsg);
            // tv_Bianji is bound to R.id.tv_delete; the swipe list uses this view's width as the
            // slide limit and attaches its click handler to it.
            tv_Bianji = itemView.findViewById(R.id.tv_delete);
            img_statusLock = itemView.findViewById(R.id.img_statusLock);

        }
    }
}
