/*
 * Displays a list of bank cards in a RecyclerView, one row per map in the supplied list, reading
 * the keys "bank_name", "bank_logo" and "bank_num". Each bind sets the name, loads the logo into
 * the image with Picasso, shows the card number masked by Hiden, and paints the card background a
 * fixed red. A tap anywhere on a row reports its position to the listener given to
 * setOnItemClickListener, which has to be registered before rows are tapped.
 */
package com.lanmenix.CaiWuAdapter;

import android.content.Context;
import android.graphics.Color;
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

/**
 * 财务中心
 */
public class BankCarkListAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    /**
     * Replaced by the caller's list in the constructor, so the adapter renders that same list
     * object and sees the caller's later edits once it is notified.
     */
    private ArrayList<HashMap<String,Object>> mlist=new ArrayList<>();

    public BankCarkListAdapter(Context context,ArrayList<HashMap<String,Object>> list){
        this.mcontext=context;
        this.mlist=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_caiwu_bankcard_list,parent,false);
        return new BankCarkListAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        itemHolder.tv_bankCardName.setText(String.valueOf(mlist.get(position).get("bank_name")));
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("bank_logo"))).fit().into(itemHolder.img_bankCardImg);
        // String.valueOf turns a missing key into "null", which has exactly four characters, so
        // Hiden shows it unmasked as "null".
        itemHolder.tv_bankCardNum.setText(Hiden(String.valueOf(mlist.get(position).get("bank_num"))));
        itemHolder.layout_cardBack.setBackgroundColor(Color.parseColor("#FE4530"));
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, so the listener gets the
                // index the row had at its last bind.
                onItemClickListener.onItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * 缓存类
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        ImageView img_bankCardImg;
        TextView tv_bankCardName,tv_bankCardNum;
        RelativeLayout layout_cardBack;

        public ItemHolder(View view){
            super(view);

            img_bankCardImg = (ImageView)view.findViewById(R.id.img_bankCardImg);
            tv_bankCardName = (TextView)view.findViewById(R.id.tv_bankCardName);
            tv_bankCardNum = (TextView)view.findViewById(R.id.tv_bankCardNum);
            layout_cardBack = (RelativeLayout)view.findViewById(R.id.layout_cardBack);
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
     * Replaces every character except the last four with "*": "6222021234" has length 10, so num
     * is 6 and the result is "******1234". The input needs at least four characters, since a
     * shorter one gives substring a negative start and it throws.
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
