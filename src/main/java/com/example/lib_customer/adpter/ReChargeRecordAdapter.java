/*
 * Shows recharge records from maps keyed by field name. Each bind picks a pay logo by type, picks
 * a title and image by charge_type, and fills in the amount, rule text and formatted time using
 * lib_base helpers. Picasso loads the drawables. The fallback branches cancel any pending load and
 * clear the image, so a recycled holder does not keep an earlier row's picture.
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

public class ReChargeRecordAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String, Object>> mDatalist;

    public ReChargeRecordAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mDatalist) {
        this.mcontext = mcontext;
        // The caller's list is kept by reference and there is no setter, so the caller edits that
        // list and notifies the adapter.
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final EventHolder eventHolder = (EventHolder) holder;

        // Only types 2, 3 and 4 set a pay logo. Any other type clears the logo.
        if (Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 2) {//现金支付
            // type is turned into text and parsed, so it may be stored as an Integer or as numeric
            // text; a missing key becomes the text null and parseInt throws.
            Picasso.with(mcontext).load(R.drawable.customer_rechargr_record_crashpay).fit().into(eventHolder.img_payLogo);
        } else if (Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 3) {//支付宝支付
            Picasso.with(mcontext).load(R.drawable.customer_recharge_record_alipay).fit().into(eventHolder.img_payLogo);
        } else if (Integer.parseInt(String.valueOf(mDatalist.get(position).get("type"))) == 4) {//微信支付
            Picasso.with(mcontext).load(R.drawable.customer_recharge_record_weixinpay).fit().into(eventHolder.img_payLogo);
        } else {
            // Cancelling first stops a load started by an earlier bind of this recycled view from
            // arriving after the image is cleared.
            Picasso.with(mcontext).cancelRequest(eventHolder.img_payLogo);
            eventHolder.img_payLogo.setImageDrawable(null);
        }

        // charge_type 1 uses a fixed title and image, 2 uses title_str. Other values clear the
        // title and image.
        if (Integer.parseInt(String.valueOf(mDatalist.get(position).get("charge_type"))) == 1){//通用余额
            eventHolder.tv_title.setText("通用余额");
            Picasso.with(mcontext).load(R.drawable.balance_rechage_logo).fit().into(eventHolder.img_image);
        }else if (Integer.parseInt(String.valueOf(mDatalist.get(position).get("charge_type"))) == 2){//商品组
            // title_str is shown as text, so a missing key shows the word null.
            eventHolder.tv_title.setText(String.valueOf(mDatalist.get(position).get("title_str")));
            Picasso.with(mcontext).load(R.drawable.goods_group_recharge_logo).fit().into(eventHolder.img_image);
        }else {
            eventHolder.tv_title.setText("");
            // Same cancel-then-clear step as the pay logo, for the record image.
            Picasso.with(mcontext).cancelRequest(eventHolder.img_image);
            eventHolder.img_image.setImageDrawable(null);
        }

        // amount is passed as text to the Count_Servise helper, and its result is shown after "+
        // ¥".
        eventHolder.tv_price.setText("+ ¥" + String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDatalist.get(position).get("amount")))));
        eventHolder.tv_rule.setText(String.valueOf(mDatalist.get(position).get("rule_str")));
        // created_at is passed as text to DataUtils.timedatethree, so a missing key sends the text
        // null.
        eventHolder.tv_time.setText(DataUtils.timedatethree(String.valueOf(mDatalist.get(position).get("created_at"))));
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Finds each child view once when the holder is created; every bind reuses them.
     */
    public class EventHolder extends RecyclerView.ViewHolder{
        ImageView img_image,img_payLogo;
        TextView tv_title,tv_rule,tv_time,tv_price;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_rule = itemView.findViewById(R.id.tv_rule);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            img_payLogo = itemView.findViewById(R.id.img_payLogo);
        }
    }
}
