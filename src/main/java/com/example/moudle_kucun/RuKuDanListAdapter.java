/*
 * Shows one row per map in a list of HashMaps, reading the sn, storeName, userName and created_at
 * keys, and reports taps back to the host through two callbacks. A tap on tv_copy goes to
 * onItemCopyListener.onAddClick and a tap on the row body goes to onItemClickListener.onCutClick,
 * each with the row index.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.tools.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RuKuDanListAdapter extends RecyclerView.Adapter {

    /**
     * Both listeners are called without a null check, so each setter must run before the rows can
     * be tapped.
     */
    private OnItemCopyListener onItemCopyListener;
    private     OnItemClickListener onItemClickListener;
    public interface OnItemCopyListener {
        void onAddClick(int position);
    }
    public interface OnItemClickListener {
        void onCutClick(int position);
    }
    public void setOnItemCopyListener(OnItemCopyListener onItemCopyListener) {
        this.onItemCopyListener = onItemCopyListener;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private Context mcontext;
    /**
     * The constructor replaces this with the caller's list; the caller changes that list and must
     * notify the adapter afterwards.
     */
    private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();

    public RuKuDanListAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mcontext).inflate(R.layout.kucun_ruku_main_item,viewGroup,false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        itemHolder.tv_dingdanhao.setText(String.valueOf(mlist.get(i).get("sn")));
        itemHolder.tv_caijifang.setText(String.valueOf(mlist.get(i).get("storeName")));
        itemHolder.tv_rukuren.setText(String.valueOf(mlist.get(i).get("userName")));
        // created_at is turned into a string first and formatted by DataUtils.timedate.
        itemHolder.tv_rukutime.setText(DataUtils.timedate(String.valueOf(mlist.get(i).get("created_at"))));

        itemHolder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index the row had when it was last bound, not a value read again at
                // tap time.
                onItemCopyListener.onAddClick(i);
            }
        });
        itemHolder.layout_re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCutClick(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_re1;
        TextView  tv_dingdanhao;
        TextView  tv_copy;
        TextView  fengexian1;
        TextView  tv_caijifang;
        TextView  tv_rukuren;
        TextView  tv_rukutime;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            tv_dingdanhao = itemView.findViewById(R.id.tv_dingdanhao);
            tv_copy = itemView.findViewById(R.id.tv_copy);
            fengexian1 = itemView.findViewById(R.id.fengexian1);
            tv_caijifang = itemView.findViewById(R.id.tv_caijifang);
            tv_rukuren = itemView.findViewById(R.id.tv_rukuren);
            tv_rukutime = itemView.findViewById(R.id.tv_rukutime);
            layout_re1 = itemView.findViewById(R.id.layout_re1);

        }
    }
}
