/*
 * Binds a list of level maps into rows showing a name, a selected state, a discounted price, a
 * struck-through original price and a remark, and reports taps on a row. The constructor keeps the
 * caller's list itself rather than a copy, so every bind and getItemCount read that same list. A
 * tap travels from each row's bt_back to the OnItemClickListener set through
 * setOnItemClickListener.
 */
package com.lanmenix.StoreLevelUpAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;
import com.obvidex.lib_base.tools.div;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreLevelUpAdapter extends RecyclerView.Adapter{
    private Context mcontext;
    /**
     * This initializer is overwritten by the constructor, so only the list the caller passes is
     * ever read.
     */
    private ArrayList<HashMap<String, Object>> mDatalist = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    /**
     * Looks up the five row views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public TextView tv_price;
        public TextView tv_rule;
        public RelativeLayout bt_back;
        public TextView tv_level;
        public TextView tv_discount_price;


        public EventHolder(View itemView) {
            super(itemView);
            tv_price=itemView.findViewById(R.id.tv_price);
            tv_rule=itemView.findViewById(R.id.tv_rule);
            bt_back=itemView.findViewById(R.id.bt_back);
            tv_level=itemView.findViewById(R.id.tv_level);
            tv_discount_price=itemView.findViewById(R.id.tv_discount_price);

        }
    }



    public StoreLevelUpAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_levelup,parent, false);
        EventHolder holder = new EventHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        final EventHolder mHolder =  (EventHolder)holder;
        // "check" of "1" selects bt_back and "0" clears it; any other value, or a missing key
        // (String.valueOf gives "null"), leaves the selected state the recycled row already had.
        if (String.valueOf(mDatalist.get(position).get("check")).equals("0")){
            mHolder.bt_back.setSelected(false);
        }else if (String.valueOf(mDatalist.get(position).get("check")).equals("1")){
            mHolder.bt_back.setSelected(true);
        }

        mHolder.tv_level.setText(String.valueOf(mDatalist.get(position).get("name")));
        // Prices must be integer strings: Integer.parseInt throws NumberFormatException for a
        // missing key or a non-integer value, and the parsed number is passed to div.div with
        // 100.0 and 2 before the "¥" prefix is added.
        mHolder.tv_discount_price.setText("¥"+ div.div(Integer.parseInt(String.valueOf(mDatalist.get(position).get("discount_price"))),100.0,2));
        mHolder.tv_discount_price.getPaint().setFakeBoldText(true);
        // Adds the strike-through flag to the paint's existing flag set.
        mHolder.tv_price.getPaint().setFlags(mHolder.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mHolder.tv_price.setText(String.valueOf(div.div(Integer.parseInt(String.valueOf(mDatalist.get(position).get("price"))),100.0,2)));
        mHolder.tv_rule.setText(String.valueOf(mDatalist.get(position).get("remark")));


        mHolder.bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback gets the position captured when the row was bound, and
                // setOnItemClickListener must have been called first because mOnItemClickListener
                // starts out null.
                mOnItemClickListener.onClick(position);

            }
        });


    }
    @Override
    public int getItemCount() {
        return mDatalist.size();
    }


    public void setOnItemClickListener(StoreLevelUpAdapter.OnItemClickListener OnItemClickListener)
    {
        this.mOnItemClickListener = OnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
