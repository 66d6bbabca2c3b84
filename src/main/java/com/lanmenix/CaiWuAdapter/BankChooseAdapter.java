/*
 * Lists bank cards to choose from, binding each map's "bank_logo" through Picasso, "bank_name" as
 * text and "bank_num" masked down to its last four characters. Only the bt_bank layout inside the
 * row takes clicks, and a click passes the row's position to the listener set with
 * setOnItemClickListener, which must be registered before any tap.
 */
package com.lanmenix.CaiWuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class BankChooseAdapter extends RecyclerView.Adapter{

    private Context mcontext;
    /**
     * Replaced by the caller's list in the constructor; the adapter reads that list directly
     * rather than a copy.
     */
    private ArrayList<HashMap<String,Object>> mlist=new ArrayList<>();

    public BankChooseAdapter(Context context,ArrayList<HashMap<String,Object>> list){
        this.mcontext=context;
        this.mlist=list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_bankchoose,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        //设置logo图片
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("bank_logo"))).fit().into(itemHolder.img_bankLogo);
        itemHolder.tv_bankName.setText(String.valueOf(mlist.get(position).get("bank_name")));
        itemHolder.tv_bankCardNum.setText(Hiden(String.valueOf(mlist.get(position).get("bank_num"))));
        itemHolder.bt_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound.
                onItemClickListener.onItemClickListener(position);
            }
        });
        // Sets the row's background drawable again on every bind, so each recycled holder shows
        // the same background.
        itemHolder.bt_bank.setBackgroundResource(R.drawable.bankcarkback1);
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        public ImageView img_bankLogo;
        public TextView tv_bankName,tv_bankCardNum;
        public RelativeLayout bt_bank;

        public ItemHolder(View view){
            super(view);
            img_bankLogo = (ImageView)view.findViewById(R.id.img_bankLogo);
            tv_bankName = (TextView)view.findViewById(R.id.tv_bankName);
            tv_bankCardNum = (TextView)view.findViewById(R.id.tv_bankCardNum);
            bt_bank = (RelativeLayout)view.findViewById(R.id.bt_bank);
        }
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Stars all but the last four characters: "12345678" has length 8, so num is 4 and the result
     * is "****5678". Inputs shorter than four characters give substring a negative index and it
     * throws.
     */
    private String Hiden(String str){
        int num=str.length()-4;
        String hiden="";
        for(int a=0;a<num;a++){
            hiden+="*";
        }
        hiden+=str.substring(str.length()-4);
        return hiden;
    }

}
