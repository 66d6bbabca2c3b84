/*
 * Lists the gift goods of a balance recharge rule, one HandselGoodsBean from RulesBean per row.
 * Each row shows "(unit)title", a ¥ price from the Count_Servise helper, an X-prefixed count and a
 * round-cornered image loaded by Picasso. The adapter keeps the caller's list by reference, so the
 * caller edits that list and notifies the adapter.
 */
package com.example.lib_customer.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_customer.R;
import com.example.lib_customer.database.RechargeMainRechargeRuleDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RechargeMainBalanceHanselGoodsAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * The constructor always replaces this empty list with its argument.
     */
    private ArrayList<RechargeMainRechargeRuleDataBase.RulesBean.HandselGoodsBean> mDatalist = new ArrayList<>();

    public RechargeMainBalanceHanselGoodsAdapter(Context mcontext, ArrayList<RechargeMainRechargeRuleDataBase.RulesBean.HandselGoodsBean> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_main_hanselgoods, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventHolder eventHolder = (EventHolder) holder;
        // Unit and title are joined as, for example, unit box and title Tea giving "(box)Tea".
        eventHolder.tv_title.setText("(" + mDatalist.get(position).getUnit() + ")" + mDatalist.get(position).getTitle());
        eventHolder.tv_price.setText("¥" +
                Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice()));
        // Quantity is shown after an X, so 3 reads "X3".
        eventHolder.tv_num.setText("X" + mDatalist.get(position).getNum());

        // The image is reloaded on every bind; fit() sizes it to the ImageView and
        // CircleCornerForm reshapes it before display.
        Picasso.with(mcontext).load(mDatalist.get(position).getImage())
                .transform(new CircleCornerForm())
                .fit().into(eventHolder.img_image);
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder{
        ImageView img_image;
        TextView tv_title,tv_price,tv_num;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
}
