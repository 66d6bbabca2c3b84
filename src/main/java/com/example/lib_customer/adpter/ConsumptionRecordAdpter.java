/*
 * Feeds a RecyclerView with consumption records, each a HashMap of raw values read by the keys
 * content, type, amount, username and created_at. onCreateViewHolder inflates
 * item_consumption_record, and EventHolder looks up its seven views once per inflated row.
 * onBindViewHolder then turns one map into an order icon and title, up to two payment logos, a
 * price, an operator line and a time. The adapter keeps the caller's list object itself, so the
 * caller must call a notify method after changing it for the rows and getItemCount to agree.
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
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DataUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ConsumptionRecordAdpter extends RecyclerView.Adapter {
    /**
     * Used only as the context handed to Picasso for each image load.
     */
    private Context mcontext;
    private ArrayList<HashMap<String, Object>> mDatalist;

    public ConsumptionRecordAdpter(Context mcontext,
                                   ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_consumption_record,parent,false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Both logos are hidden first because holders are recycled. A holder last bound to a
        // two-logo type such as 5 would otherwise keep img_payLogo2 visible on a type 1 row. Types
        // outside 1 to 7 therefore show no logo at all.
        eventHolder.img_payLogo1.setVisibility(View.GONE);
        eventHolder.img_payLogo2.setVisibility(View.GONE);
        // A missing "content" key becomes the text "null" and matches neither code. In that case
        // the image and the title are cleared in this bind.
        if(String.valueOf(mDatalist.get(position).get("content")).equals("G10020"))
        {
            Picasso.with(mcontext).load(R.drawable.consumption_record_checkoutlogo).fit().into(eventHolder.img_image);
            eventHolder.tv_title.setText("收银台订单");
        }
        else if(String.valueOf(mDatalist.get(position).get("content")).equals("G10030"))
        {
            Picasso.with(mcontext).load(R.drawable.consumption_record_rearoomlogo).fit().into(eventHolder.img_image);
            eventHolder.tv_title.setText("茶室订单");
        }
        else
        {
            Picasso.with(mcontext).cancelRequest(eventHolder.img_image);
            eventHolder.img_image.setImageDrawable(null);
            eventHolder.tv_title.setText("");
        }

        // type is read as text and parsed again in every branch. A missing key becomes "null" and,
        // like any non-numeric value, makes Integer.parseInt throw NumberFormatException during
        // the bind. Types 1 to 4 fill only img_payLogo1.
        if(Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 1) { //储值余额支付
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.customer_record_balance).fit().into(eventHolder.img_payLogo1);
        }else if(Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 2){ //现金支付
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.customer_rechargr_record_crashpay).fit().into(eventHolder.img_payLogo1);
        }else if(Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 3){
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.customer_recharge_record_alipay).fit().into(eventHolder.img_payLogo1);
        }else if(Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 4){
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.customer_recharge_record_weixinpay).fit().into(eventHolder.img_payLogo1);
        }else if(Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 5){
            // Types 5 to 7 are combined payments. img_payLogo2 always gets the balance drawable,
            // and img_payLogo1 gets the same drawable as type 2, 3 or 4 respectively, so 5 = 1 +
            // 2, 6 = 1 + 3 and 7 = 1 + 4.
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.customer_record_balance).fit().into(eventHolder.img_payLogo2);
            Picasso.with(mcontext).load(R.drawable.customer_rechargr_record_crashpay).fit().into(eventHolder.img_payLogo1);
        }else if(Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 6){
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.customer_record_balance).fit().into(eventHolder.img_payLogo2);
            Picasso.with(mcontext).load(R.drawable.customer_recharge_record_alipay).fit().into(eventHolder.img_payLogo1);
        }else if(Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 7){
            eventHolder.img_payLogo1.setVisibility(View.VISIBLE);
            eventHolder.img_payLogo2.setVisibility(View.VISIBLE);
            Picasso.with(mcontext).load(R.drawable.customer_record_balance).fit().into(eventHolder.img_payLogo2);
            Picasso.with(mcontext).load(R.drawable.customer_recharge_record_weixinpay).fit().into(eventHolder.img_payLogo1);
        }
        // The amount is turned to text with String.valueOf, so a missing key reaches
        // Count_Servise.StringToDoubleDivisionHundred as "null". Its double result is shown after
        // a fixed "+ ¥" prefix whatever the payment type.
        eventHolder.tv_price.setText("+ ¥"+ String.valueOf(Count_Servise.StringToDoubleDivisionHundred(
                String.valueOf(mDatalist.get(position).get("amount")))));
        // String concatenation shows a missing username as the text "null" after the operator
        // label.
        eventHolder.tv_rule.setText("操作人："+mDatalist.get(position).get("username"));
        // created_at goes through String.valueOf before DataUtils.timedatethree formats it for
        // tv_time.
        eventHolder.tv_time.setText(DataUtils.timedatethree((String.valueOf(mDatalist.get(position).get("created_at")))));
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so added entries appear only once the caller notifies
        // the adapter.
        return mDatalist.size();
    }

    /**
     * Looks up the row's views once per inflated row, so each bind only assigns content.
     * findViewById returns null for an id missing from item_consumption_record.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_image,img_payLogo1,img_payLogo2;
        TextView tv_title, tv_rule,tv_time,tv_price;

        public EventHolder(@NonNull View view) {
            super(view);
            img_image = view.findViewById(R.id.img_image);
            tv_title = view.findViewById(R.id.tv_title);
            tv_rule = view.findViewById(R.id.tv_rule);
            tv_time = view.findViewById(R.id.tv_time);
            tv_price = view.findViewById(R.id.tv_price);
            img_payLogo1 = view.findViewById(R.id.img_payLogo1);
            img_payLogo2 = view.findViewById(R.id.img_payLogo2);
        }
    }
}
