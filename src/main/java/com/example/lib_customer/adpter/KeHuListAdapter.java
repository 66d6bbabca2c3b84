/*
 * Binds CustomerList rows into item_kehu_list views for the customer list. The holder's public
 * fields include tv_bianji, tv_chongzhi and ly_layout, which KeHuListRecycleView reads to slide a
 * row and wire its buttons. A tap on a row is passed to the registered listener with the row's
 * position.
 */
package com.example.lib_customer.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_customer.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.MobileUtils;

import java.util.ArrayList;

public class KeHuListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<CustomerList> mDatalist;

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener { void onClickClick(int position); }

    public KeHuListAdapter(Context mcontext, ArrayList<CustomerList> mDatalist){
        this.mcontext = mcontext;
        // Keeps the caller's list itself, not a copy, so setData and the caller share one list.
        this.mDatalist = mDatalist;
    }

    /**
     * Clears the held list, then copies in the new one, so passing the adapter's own list leaves
     * it empty. Nothing is notified here; the caller must notify the adapter afterwards.
     */
    public void setData(ArrayList<CustomerList> mDatalist) {
        this.mDatalist.clear();
        this.mDatalist.addAll(mDatalist);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kehu_list, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventHolder eventHolder = (EventHolder) holder;
        eventHolder.tv_name.setText(mDatalist.get(position).name);
        eventHolder.tv_level.setText(String.valueOf(mDatalist.get(position).level));
        eventHolder.tv_mobilenum.setText(MobileUtils.settingphone(mDatalist.get(position).mobile));
        // The long balance is turned into text and passed to the Count_Servise helper, and the
        // result is shown after a ¥ sign.
        eventHolder.tv_monney.setText("¥" + Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDatalist.get(position).balance)));

        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnItemClickListener must be called before any tap. The position is the one
                // captured when this row was bound.
                onItemClickListener.onClickClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Fields are public so KeHuListRecycleView can reach the sliding layout and the two action
     * buttons of a touched row.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        public LinearLayout ly_layout;
        public TextView tv_bianji,tv_chongzhi,tv_name,tv_level,tv_mobilenum,tv_monney;
        public TextView tv_handselBalance;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            ly_layout = itemView.findViewById(R.id.ly_layout);
            tv_bianji = itemView.findViewById(R.id.tv_bianji);
            tv_chongzhi = itemView.findViewById(R.id.tv_chongzhi);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_mobilenum = itemView.findViewById(R.id.tv_mobilenum);
            tv_monney = itemView.findViewById(R.id.tv_monney);
        }
    }
}
