/*
 * Binds a list of CheckOutGoodsDataBase goods, each row showing unit and title, stock, a price
 * scaled by 100, the current quantity and an image. The adapter itself never changes the data. Its
 * plus, minus and quantity views only report the row position to three separately registered
 * listeners. After any change the caller has to notify the adapter before new values appear.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.lanmenix.R;
import com.obvidex.lib_base.tools.div;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TaoCanYouHuiCreatMealAdapter extends RecyclerView.Adapter {
    private ArrayList<CheckOutGoodsDataBase> mDataList;
    private Context mContext;

    private OnItemNumChangeListener onItemNumChangeListener; //item上修改数量按钮
    private OnItemAddListener onItemAddListener; //item上加按钮
    private OnItemCutListener onItemCutListener; //item上减按钮





    //通过构造方法把数据源传进来
    public TaoCanYouHuiCreatMealAdapter(Context context, ArrayList<CheckOutGoodsDataBase> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yingxiaotuiguang_taocanyouhui_creat_meal, parent, false);
        return new EventHolder(view);
    }

    //绑定数据
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        EventHolder myEventHolder = (EventHolder) holder;

        // The unit goes in parentheses before the title, so unit "box" and title "Tea" show as
        // "(box)Tea".
        myEventHolder.tv_list_title.setText("("+mDataList.get(position).getUnit()+")"+ mDataList.get(position).getTitle());
        myEventHolder.tv_list_stock.setText(String.valueOf(mDataList.get(position).getStock()));
        // The price goes through String.valueOf and Integer.parseInt, so it must print as a plain
        // integer or NumberFormatException is thrown; a stored price of 1250 is passed as
        // div.div(1250, 100.0, 2).
        myEventHolder.tv_list_price.setText(""+div.div(Integer.parseInt(String.valueOf(mDataList.get(position).getPrice())),(double) 100, 2));
        myEventHolder.tv_list_shuliang.setText(String.valueOf(mDataList.get(position).getNum()));

        // Picasso loads the image string into img_list_tupian with CircleCornerForm applied; fit()
        // waits until the view is measured and sizes the image to its bounds.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).getImage())).transform(new CircleCornerForm()).fit().into(myEventHolder.img_list_tupian);


        //加事件
        myEventHolder.img_list_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemAddListener.onAddClick(position);
            }
        });

        myEventHolder.img_list_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCutListener.onCutClick(position);
            }
        });

        myEventHolder.tv_list_shuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the quantity text itself, not an image, reports the row through
                // onNumChangeClick.
                onItemNumChangeListener.onNumChangeClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**************** 加号 start****************/
    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    public void setOnItemAddListener(OnItemAddListener listener) {
        onItemAddListener = listener;
    }
    /**************** 加号 end****************/

    public class EventHolder extends RecyclerView.ViewHolder {
        public ImageView img_list_tupian,img_list_zengjia,img_list_jianshao;
        public TextView tv_list_title,tv_list_stock,tv_list_price,tv_list_shuliang,tv_delete;
        public LinearLayout ll_layout;

        /**
         * Each view is found once per holder, so onBindViewHolder only sets values on recycled
         * rows.
         */
        public EventHolder(View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            tv_delete = itemView.findViewById(R.id.tv_delete);

            img_list_tupian = itemView.findViewById(R.id.img_list_tupian);
            tv_list_title = itemView.findViewById(R.id.tv_list_title);
            tv_list_stock = itemView.findViewById(R.id.tv_list_stock);
            tv_list_price = itemView.findViewById(R.id.tv_list_price);
            img_list_zengjia = itemView.findViewById(R.id.img_list_zengjia);
            tv_list_shuliang = itemView.findViewById(R.id.tv_list_shuliang);
            img_list_jianshao = itemView.findViewById(R.id.img_list_jianshao);
        }
    }

    /**************** 数量 start****************/
    public interface OnItemNumChangeListener {
        void onNumChangeClick(int position);
    }

    public void setOnItemNumChangeListener(OnItemNumChangeListener listener) {
        onItemNumChangeListener = listener;
    }
    /**************** 数量 end****************/

    /**************** 减号 start****************/
    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener listener) {
        onItemCutListener = listener;
    }
    /**************** 减号 end****************/


}
