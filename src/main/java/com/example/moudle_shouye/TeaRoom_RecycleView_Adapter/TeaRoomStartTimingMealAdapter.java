/*
 * Turns a list of ChaShiTaoCanChoose entries into rows of the item_goods3_more layout, one row per
 * entry in list order. Each bind loads the entry's image through Picasso with a CircleCornerForm
 * transform. It then fills the title, a detail line that depends on the entry's type, a price
 * passed through Count_Servise.StringToDoubleDivisionHundred, and the quantity. The add, cut and
 * quantity views are wired to three listener callbacks that receive the row position, and the
 * adapter itself changes no data. TeaRoomStartTimingMealRecycleView casts its rows to this
 * EventHolder to drive swipe-to-delete.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TeaRoomStartTimingMealAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Kept by reference, so getItemCount and each bind read whatever the caller's list holds at
     * that moment.
     */
    private ArrayList<ChaShiTaoCanChoose> mDataList;
    /**
     * The three listeners start null and each click handler calls its listener directly, so their
     * setters need to run before the user can tap add, cut or the quantity.
     */
    private OnItemNumChangeListener onItemNumChangeListener;
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;


    public TeaRoomStartTimingMealAdapter(Context mContext, ArrayList<ChaShiTaoCanChoose> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the layout's own params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods3_more, parent, false);
        EventHolder holder = new EventHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final EventHolder eventHolder = (EventHolder) holder;

        //图片
        Picasso.with(mContext)
                .load(String.valueOf(mDataList.get(position).getImage()))
                .transform(new CircleCornerForm())
                .fit()
                .into(eventHolder.img_image);

        //标题
        eventHolder.tv_title.setText(String.valueOf(mDataList.get(position).getTitle()));
        //类型2：显示时长(分钟)
        if (String.valueOf(mDataList.get(position).getType()).equals("2")){
            // Type "2" is compared as text, so an int or a String type both match; it shows
            // getDuration()/60 followed by 分钟, so for example 5400 becomes 90分钟.
            eventHolder.text1.setText("时间：");
            eventHolder.tv_stock.setText(String.valueOf(mDataList.get(position).getDuration()/60)+"分钟");
        }
        //类型1：不显示
        else if(String.valueOf(mDataList.get(position).getType()).equals("1")){
            // Type "1" blanks both views, since a recycled holder may still carry the label and
            // value of an earlier row.
            eventHolder.text1.setText("");
            eventHolder.tv_stock.setText("");
        }
        //其他类型：显示库存
        else{
            eventHolder.text1.setText("库存：");
            //库存
            eventHolder.tv_stock.setText(String.valueOf(mDataList.get(position).getStock()));
        }


        //价格(元)
        eventHolder.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).getPrice()))));

        //数量
        eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).getNum()));

        //数量变化点击事件(加)
        eventHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position passed to this bind rather than one looked up at click
                // time, so the index comes from the row's latest bind.
                onItemAddListener.onAddClick(position);
            }
        });

        //数量变化点击事件(减)
        eventHolder.img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });

        //数量点击事件
        eventHolder.tv_num.setOnClickListener(new View.OnClickListener() {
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
     * Holds the row's views. This adapter never sets ll_layout or tv_delete, but
     * TeaRoomStartTimingMealRecycleView reads them: it slides ll_layout sideways and wires
     * tv_delete as the delete button.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        LinearLayout  ll_layout;
        TextView tv_title;//标题
        TextView tv_stock;//库存(剩余次数,时间;)
        TextView tv_price;//价格
        TextView tv_num;//数量
        ImageView img_image;//图片
        ImageView img_add;//加法
        ImageView img_cut;//减法
        TextView tv_delete;//删除按钮
        TextView text1;

        public EventHolder(View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
            img_image = itemView.findViewById(R.id.img_image);
            img_add = itemView.findViewById(R.id.img_add);
            img_cut = itemView.findViewById(R.id.img_cut);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            text1 = itemView.findViewById(R.id.text1);
        }
    }

    /**
     * 商品数量点击事件接口
     */
    public interface OnItemNumChangeListener{
        /**
         * Receives the tapped row's bind-time position; the add and cut listeners below follow the
         * same contract.
         */
        void onNumChangeClick(int position);
    }

    public void setOnItemNumChangeListener(OnItemNumChangeListener onItemNumChangeListener) {
        this.onItemNumChangeListener = onItemNumChangeListener;
    }

    /**
     * 商品数量点击事件接口(加号)
     */
    public interface OnItemAddListener{
        void onAddClick(int position);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    /**
     * 商品数量点击事件接口(减号)
     */
    public interface OnItemCutListener{
        void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }
}
