/*
 * Shows a category's ChildBean children as text rows, each with a background drawable picked by
 * its choose flag, and passes every tap to a single listener as the row position. The adapter
 * never changes choose itself. The code behind the listener has to update the list and notify the
 * adapter for a new background to show.
 */
package com.example.lib_database.KuCun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.R;

import java.util.ArrayList;
import java.util.List;

public class CommonGoodsChooseSecondFenLeiAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * The empty list set here is replaced by the constructor's argument, so the adapter always
     * works on the caller's list.
     */
    private List<FenLeiBean.ChildBean> mDataList=new ArrayList<>();
    public CommonGoodsChooseSecondFenLeiAdapter(Context context, List<FenLeiBean.ChildBean> dataList){
        mContext=context;
        mDataList=dataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei_second_list,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        EventHolder holder1 = (EventHolder) holder;
        holder1.tv_name.setText(mDataList.get(position).name);

        // choose 0 uses textback5 and choose 1 uses textback4. Any other value matches neither
        // branch, so a recycled holder keeps the background it had before.
        if (mDataList.get(position).choose==0){

            holder1.tv_name.setBackgroundResource(R.drawable.textback5);

        }else if (mDataList.get(position).choose==1){

            holder1.tv_name.setBackgroundResource(R.drawable.textback4);
        }

        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap reports the position from the row's latest bind. The listener must be
                // set before the first tap.
                onItemClickListener.onClickClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the row's only TextView so that each bind skips the view lookup.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;


        public EventHolder(View itemView) {
            super(itemView);

            tv_name=(TextView)itemView.findViewById(R.id.tv_name);

        }//item属性初始化



    }



    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{

        public void onClickClick(int position);

    }


}
