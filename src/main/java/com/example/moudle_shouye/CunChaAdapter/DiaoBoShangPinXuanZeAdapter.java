/*
 * Lets the user set quantities for goods in item_yingxiaotuiguang_tancanyouhui_creat_xuanze_list2
 * rows. Each row shows a picture, a (unit)title, stock, price and the current count from the map's
 * num key. Plus and minus taps are checked against the displayed count, then passed by position to
 * the add and cut listeners. The adapter never changes num itself, so a listener must update the
 * map and refresh the row for the new count to appear.
 */
package com.example.moudle_shouye.CunChaAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.tools.div;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class DiaoBoShangPinXuanZeAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    /**
     * The empty list made here is replaced by the constructor argument, so the adapter reads the
     * caller's list.
     */
    private ArrayList<HashMap<String, Object>> mlist = new ArrayList<>();
    public DiaoBoShangPinXuanZeAdapter(Context context, ArrayList<HashMap<String, Object>> list){
        mcontext =context;
        mlist = list;
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        public ImageView img_shangpin_list_tupian;
        public TextView tv_shangpin_list_title;
        public TextView tv_shangpin_list_stock;
        public TextView tv_shangpin_list_price;
        public ImageView img_shangpin_list_jianshao;
        public TextView tv_shangpin_list_shuliang;
        public ImageView img_shangpin_list_zengjia;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_shangpin_list_tupian = itemView.findViewById(R.id.img_shangpin_list_tupian);//图片
            tv_shangpin_list_title = itemView.findViewById(R.id.tv_shangpin_list_title);//标题
            tv_shangpin_list_stock = itemView.findViewById(R.id.tv_shangpin_list_stock);//库存
            tv_shangpin_list_price = itemView.findViewById(R.id.tv_shangpin_list_price);//价格

            img_shangpin_list_jianshao = itemView.findViewById(R.id.img_shangpin_list_jianshao);//减号
            tv_shangpin_list_shuliang = itemView.findViewById(R.id.tv_shangpin_list_shuliang);//数量
            img_shangpin_list_zengjia = itemView.findViewById(R.id.img_shangpin_list_zengjia);//加号
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yingxiaotuiguang_tancanyouhui_creat_xuanze_list2, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemHolder itemHolder = (ItemHolder)viewHolder;
        //商品简介
        Picasso.with(mcontext).load(String.valueOf(mlist.get(i).get("image"))).fit().into(itemHolder.img_shangpin_list_tupian);
        itemHolder.tv_shangpin_list_title.setText("(" + mlist.get(i).get("unit") + ")" + mlist.get(i).get("title"));
        itemHolder.tv_shangpin_list_stock.setText(String.valueOf(mlist.get(i).get("stock")));
        // price must be an integer or integer text, or Integer.parseInt throws
        // NumberFormatException. The int goes to div.div with 100.0 and 2, and the result is
        // appended to an empty string.
        itemHolder.tv_shangpin_list_price.setText(""+ div.div(Integer.parseInt(String.valueOf(mlist.get(i).get("price"))), 100.0,2));
        itemHolder.tv_shangpin_list_shuliang.setText(String.valueOf(mlist.get(i).get("num")));

        // The plus check compares the displayed count with stock as text, not as numbers. Count
        // "5" with stock "5" is blocked with a toast, but count "5" with stock "5.0" does not
        // match, so that tap reaches onItemAddListener.
        itemHolder.img_shangpin_list_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数量已等于库存时不再增加
                if (itemHolder.tv_shangpin_list_shuliang.getText().toString().trim().equals(String.valueOf(mlist.get(i).get("stock")))){
                    Toast.makeText(mcontext, "数量不能大于库存数", Toast.LENGTH_SHORT).show();
                }else {
                    onItemAddListener.onAddClick(i);
                }
            }
        });
        // Only a displayed count of exactly "1" blocks the minus tap; the toast sends the user to
        // the activity screen to remove the item. Any other count goes to onItemCutListener, which
        // must already be set because it is called without a null check.
        itemHolder.img_shangpin_list_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemHolder.tv_shangpin_list_shuliang.getText().toString().trim().equals("1")){
                    Toast.makeText(mcontext, "数量不能小于1，请前往活动界面删除该商品", Toast.LENGTH_SHORT).show();
                }else {
                    onItemCutListener.onCutClick(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Receives the row position after the plus check passes; it is expected to raise num in the
     * list.
     */
    private OnItemAddListener onItemAddListener;

    public interface OnItemAddListener {
        void onAddClick(int i);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }


    /**
     * Receives the row position after the minus check passes; it is expected to lower num in the
     * list.
     */
    private OnItemCutListener onItemCutListener;

    public interface OnItemCutListener {
        void onCutClick(int i);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

}
