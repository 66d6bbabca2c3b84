/*
 * Adapter that binds a list of CunChaGoodsList entries into item_cuncha_add_main rows. Each row
 * shows image, "(unit)title", stock, price and quantity, and taps on the plus, minus and quantity
 * views go to three listeners. The adapter only reports the tapped position and never changes the
 * data. The owner must update the list it passed in, which is held by reference and not copied,
 * and then notify the adapter so the new quantities are shown.
 */
package com.example.moudle_shouye.CunChaAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CunChaGoodsList;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CunChaAddMainAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<CunChaGoodsList> mDataList;

    private OnItemNumChangeListener onItemNumChangeListener;
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;

    /**
     * The list must not be null, since getItemCount and binding read it directly.
     */
    public CunChaAddMainAdapter(Context mContext, ArrayList<CunChaGoodsList> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cuncha_add_main, parent, false);

        return new CunChaAddMainAdapter.EventHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates EventHolder.
        EventHolder eventHolderobj = (EventHolder) holder;
        //加载数据在VIEW上
        eventHolderobj.tv_list_title.setText("(" + mDataList.get(position).getUnit() + ")" + mDataList.get(position).getTitle());
        eventHolderobj.tv_list_stock.setText(String.valueOf(mDataList.get(position).getStock()));
        //价格要除以100
        eventHolderobj.tv_list_price.setText("" +
                div.div(Integer.parseInt(String.valueOf(mDataList.get(position).getPrice())),
                        100.0, 2));
        eventHolderobj.tv_list_shuliang.setText(String.valueOf(mDataList.get(position).getNum()));

        //设置图片
        Picasso.with(mContext).load(String.valueOf((mDataList.get(position).getImage())))
                .transform(new CircleCornerForm()).fit()
                .into(eventHolderobj.img_list_tupian);

        //点击加号时，通知数量增加
        eventHolderobj.img_list_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemAddListener must be called before the first tap, as the handler calls
                // the listener without a check.
                onItemAddListener.onAddClick(position);
            }
        });

        //点击减号时，通知数量减少
        eventHolderobj.img_list_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });

        //点击数量时，通知修改数量
        eventHolderobj.tv_list_shuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemNumChangeListener.onNumChangeClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up the row's views once when it is inflated, so binding only sets their content.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        //商品图片
        public ImageView img_list_tupian;

        //商品名称
        public TextView tv_list_title;

        //商品库存
        public TextView tv_list_stock;

        //商品价格
        public TextView tv_list_price;

        //数量加号
        public ImageView img_list_zengjia;

        //商品数量
        public TextView tv_list_shuliang;

        //数量减号
        public ImageView img_list_jianshao;

        public EventHolder(View itemView) {
            super(itemView);
            img_list_tupian = itemView.findViewById(R.id.img_list_tupian);

            tv_list_title = itemView.findViewById(R.id.tv_list_title);

            tv_list_stock = itemView.findViewById(R.id.tv_list_stock);

            tv_list_price = itemView.findViewById(R.id.tv_list_price);

            img_list_zengjia = itemView.findViewById(R.id.img_list_zengjia);

            tv_list_shuliang = itemView.findViewById(R.id.tv_list_shuliang);

            img_list_jianshao = itemView.findViewById(R.id.img_list_jianshao);
        }
    }


    //点击加号
    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    /**
     * Replaces any earlier listener; one listener per event kind is kept.
     */
    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    //点击减号
    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    //改变数量
    public interface OnItemNumChangeListener {
        void onNumChangeClick(int position);
    }

    public void setOnItemNumChangeListener(OnItemNumChangeListener onItemNumChangeListener) {
        this.onItemNumChangeListener = onItemNumChangeListener;
    }

}
