/*
 * Shows a bill history list in which each row comes from a map holding "created_at", "status",
 * "amount" and "type". The creation time goes through DataUtils.timedate, and the status decides
 * the row's icon, the sign in front of the amount and whether any amount or type is shown at all.
 * The amount text is the result of Count_Servise.StringToDoubleDivisionHundred applied to the
 * "amount" string. Type codes 1 to 6 map to fixed labels that are the same for income and expense
 * rows.
 */
package com.lanmenix.CaiWuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.lanmenix.R;
import com.lanmenix.tools.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 账单列表
 */
public class BillListAdapter extends RecyclerView.Adapter{

    private Context mcontext;
    /**
     * Replaced by the caller's list in the constructor, so the adapter renders that same list and
     * does not copy it.
     */
    private ArrayList<HashMap<String,Object>> mlist=new ArrayList<>();

    public BillListAdapter(Context context,ArrayList<HashMap<String,Object>> list){
        this.mcontext=context;
        this.mlist=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_bill_list,parent,false);
        return new BillListAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder)holder;

        // Every field is read through String.valueOf, so a value stored as the Integer 1 or as the
        // String "1" compares equal to "1" below, while a missing key becomes "null" and matches
        // no branch.
        itemHolder.tv_billTime.setText(DataUtils.timedate(String.valueOf(mlist.get(position).get("created_at"))));
        // status "1" uses the shouru image and a "+" sign, and "2" uses the zhichu image and a "-"
        // sign. Any other status clears the icon, money, sign and type views for this row.
        if(String.valueOf(mlist.get(position).get("status")).equals("1")){
            itemHolder.img_type.setBackgroundResource(R.drawable.shouru);
            // The raw "amount" string goes to Count_Servise.StringToDoubleDivisionHundred and its
            // result is shown as text; the sign lives in tv_billStatus, not in this text.
            itemHolder.tv_billMoney.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mlist.get(position).get("amount")))));
            itemHolder.tv_billStatus.setText("+");
            // A type outside 1 to 6 sets no label here, so tv_billType keeps whatever text the
            // recycled holder last showed.
            if(String.valueOf(mlist.get(position).get("type")).equals("1")){
                itemHolder.tv_billType.setText("收银台订单");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("2")){
                itemHolder.tv_billType.setText("茶室预约订单");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("3")){
                itemHolder.tv_billType.setText("短信充值");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("4")){
                itemHolder.tv_billType.setText("Vip升级");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("5")){
                itemHolder.tv_billType.setText("客户余额充值");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("6")){
                itemHolder.tv_billType.setText("商户提现");
            }
        }else if(String.valueOf(mlist.get(position).get("status")).equals("2")){
            itemHolder.img_type.setBackgroundResource(R.drawable.zhichu);
            // Same amount conversion as the status "1" branch; only the icon and the "-" sign
            // differ.
            itemHolder.tv_billMoney.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mlist.get(position).get("amount")))));
            itemHolder.tv_billStatus.setText("-");
            if(String.valueOf(mlist.get(position).get("type")).equals("1")){
                itemHolder.tv_billType.setText("收银台订单");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("2")){
                itemHolder.tv_billType.setText("茶室预约订单");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("3")){
                itemHolder.tv_billType.setText("短信充值");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("4")){
                itemHolder.tv_billType.setText("Vip升级");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("5")){
                itemHolder.tv_billType.setText("客户余额充值");
            }else if(String.valueOf(mlist.get(position).get("type")).equals("6")){
                itemHolder.tv_billType.setText("商户提现");
            }
        }else{
            // Resource id 0 removes the background, and the three texts are blanked so a recycled
            // holder shows nothing left over from its previous row.
            itemHolder.img_type.setBackgroundResource(0);
            itemHolder.tv_billMoney.setText("");
            itemHolder.tv_billStatus.setText("");
            itemHolder.tv_billType.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Looks up the icon and four text views once per inflated row, so binding only sets their
     * contents.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        public ImageView img_type;
        public TextView tv_billType,tv_billTime,tv_billMoney,tv_billStatus;

        public ItemHolder(View view){
            super(view);

            img_type = (ImageView)view.findViewById(R.id.img_type);
            tv_billType = (TextView)view.findViewById(R.id.tv_billType);
            tv_billTime = (TextView)view.findViewById(R.id.tv_billTime);
            tv_billMoney = (TextView)view.findViewById(R.id.tv_billMoney);
            tv_billStatus = (TextView)view.findViewById(R.id.tv_billStatus);
        }
    }
}
