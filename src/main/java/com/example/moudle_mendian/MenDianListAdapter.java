/*
 * Binds a list of store maps to rows that show the store name and, on the row whose "id" equals
 * its "DangQianId", a current-store label. Row taps are forwarded by adapter position to one
 * OnItemClickListener set from outside.
 */
package com.example.moudle_mendian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

    public class MenDianListAdapter extends RecyclerView.Adapter {
        private Context mcontext;
        /**
         * Kept by reference, so the owner changes rows by editing this same list and calling
         * notifyDataSetChanged.
         */
        private ArrayList<HashMap<String, Object>> mlist;
        public MenDianListAdapter(Context context,ArrayList<HashMap<String, Object>> list){
            mcontext=context;
            mlist=list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets RecyclerView add the row itself while the parent
            // still supplies layout params.
            View view = LayoutInflater.from(mcontext).inflate(R.layout.mendian_xuanze_list, parent, false);
            RecyclerView.ViewHolder holder = new ItemHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemHolder itemHolder=(ItemHolder)holder;
            //门店名称
            itemHolder.tv_name.setText(String.valueOf(mlist.get(position).get("name")));
            //是否当前门店
            if (String.valueOf(mlist.get(position).get("DangQianId"))
                    .equals(String.valueOf(mlist.get(position).get("id")))){
                itemHolder.tv_isDangQian.setVisibility(View.VISIBLE);
                itemHolder.tv_isDangQian.setText("当前门店");
            }else{
                // GONE is set explicitly because a recycled holder may still show the label from
                // an earlier row.
                itemHolder.tv_isDangQian.setVisibility(View.GONE);
            }

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; a listener must be set before the
                    // first tap.
                    onItemClickListener.onClick(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            TextView tv_name,tv_isDangQian;
            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                tv_name=itemView.findViewById(R.id.tv_name);
                tv_isDangQian=itemView.findViewById(R.id.tv_isDangQian);
            }
        }

        public interface OnItemClickListener {
            void onClick(int i);
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }
