/*
 * Lists the goods picked for a transfer, one DiaoBoDataBase per row, showing image, "(unit)title",
 * stock, item number and quantity. Each row has three tap targets: the add image, the cut image
 * and the quantity text. They report the bound position to onItemAddListener, onItemCutListener
 * and onItemChangeListener. The adapter never changes an item itself; whatever edits the list must
 * notify the adapter before new values show. All three listeners must be set before their targets
 * are tapped.
 */
package com.example.moudle_kucun.diaobo_adapter_recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DiaoBoShangPinXuanZeAdapter extends RecyclerView.Adapter{
    private Context mcontext;
    private List<DiaoBoDataBase> mlist;
    private OnItemAddListener onItemAddListener;
    private OnItemChangeListener onItemChangeListener;
    private OnItemCutListener onItemCutListener;

    public DiaoBoShangPinXuanZeAdapter(Context mcontext,List<DiaoBoDataBase> mlist){
        this.mcontext=mcontext;
        this.mlist=mlist;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the stored context, not the parent's. The parent is still passed for
        // layout params, with attachToRoot false as RecyclerView requires.
        View view=LayoutInflater.from(mcontext).inflate(R.layout.item_diaobo_xuanze_list2,viewGroup,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The title is built as "(unit)title", e.g. unit "box" and title "Tea" give "(box)Tea".
        ItemHolder itemHolder=(ItemHolder) holder;
//        设置图片
        Picasso.with(mcontext)
                .load(String.valueOf(mlist.get(position).getImage()))
                .transform(new CircleCornerForm())
                .fit()
                .into(itemHolder.img_shangpin_list_tupian);

//        设置文字
        itemHolder.tv_shangpin_list_title.setText("("+mlist.get(position).getUnit()+")"+mlist.get(position).getTitle());
        // Stock, item number and quantity go through String.valueOf, so whatever their getters
        // return shows as its string form.
        itemHolder.tv_shangpin_list_kucun.setText(String.valueOf(mlist.get(position).getStock()));
        itemHolder.tv_shangpin_list_huohao.setText(String.valueOf(mlist.get(position).getSn()));
        itemHolder.tv_shangpin_list_shuliang.setText(String.valueOf(mlist.get(position).getNum()));

//        设置点击
        itemHolder.img_shangpin_list_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. Each bind replaces the previous
                // listener on this view.
                onItemAddListener.onAddClick(position);
            }
        });

        itemHolder.img_shangpin_list_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing is left to the listener; the adapter changes nothing here.
                onItemCutListener.onCutClick(position);
            }
        });

        itemHolder.tv_shangpin_list_shuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the quantity text asks the listener to change the quantity; the adapter
                // does not edit it.
                onItemChangeListener.onChangeClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so list edits must come before notifying the
        // adapter.
        return mlist.size();
    }
    public class ItemHolder extends RecyclerView.ViewHolder{
        public ImageView img_shangpin_list_tupian; //商品图片
        public TextView tv_shangpin_list_title; //商品标题
        public TextView tv_shangpin_list_kucun; //商品库存
        public TextView tv_shangpin_list_huohao; //货号
        public ImageView img_shangpin_list_jianshao; //减少
        public TextView tv_shangpin_list_shuliang; //数量
        public ImageView img_shangpin_list_zengjia; //增加
        public ItemHolder(View view){
            super(view);
            img_shangpin_list_tupian=view.findViewById(R.id.img_shangpin_list_tupian);
            tv_shangpin_list_title=view.findViewById(R.id.tv_shangpin_list_title);
            tv_shangpin_list_kucun=view.findViewById(R.id.tv_shangpin_list_kucun);
            tv_shangpin_list_huohao=view.findViewById(R.id.tv_shangpin_list_huohao);
            img_shangpin_list_jianshao=view.findViewById(R.id.img_shangpin_list_jianshao);
            tv_shangpin_list_shuliang=view.findViewById(R.id.tv_shangpin_list_shuliang);
            img_shangpin_list_zengjia=view.findViewById(R.id.img_shangpin_list_zengjia);
        }
    }
    /**
     * Each of the three setters keeps one callback, and setting it again replaces the old one.
     */
    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener){
        this.onItemChangeListener=onItemChangeListener;
    }
    public interface OnItemChangeListener{
        /**
         * 改变数量
         * @param pos  点击的位置
         */
        public void onChangeClick(int pos);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener){
        this.onItemAddListener=onItemAddListener;
    }

    public interface OnItemAddListener{
        /**
         * 加按钮
         *
         * @param pos  点击的位置
         */
        public void onAddClick(int pos);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener){
        this.onItemCutListener=onItemCutListener;
    }
    public interface OnItemCutListener{
        /**
         * 减按钮
         * @param pos  点击的位置
         */
        public void onCutClick(int pos);
    }
}
