/*
 * Binds ChaShiTaoCanChoose entries to item_goods1_more rows for single products. Each bind loads
 * the image through Picasso with CircleCornerForm and shows the title prefixed by the unit in
 * brackets, the stock and the quantity. It then decides which price extras appear: priceChange "0"
 * reveals the price-rule area, which shows a sale tag, a member price or a member discount, in
 * that priority. The current and original prices both pass through
 * Count_Servise.StringToDoubleDivisionHundred, and the original price is drawn struck through.
 * Add, cut and quantity taps go to three listeners along with the row position.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TeaRoomStartTimingSingleProductAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Kept by reference, so getItemCount and each bind read the caller's list as it is at that
     * moment.
     */
    private ArrayList<ChaShiTaoCanChoose> mDataList;
    private OnItemNumChangeListener onItemNumChangeListener;
    private OnItemAddListener onItemAddListener;
    /**
     * All three listeners start null and are called directly from the click handlers, so the
     * setters need to run before the row can be tapped.
     */
    private OnItemCutListener onItemCutListener;


    public TeaRoomStartTimingSingleProductAdapter(Context mContext, ArrayList<ChaShiTaoCanChoose> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods1_more, parent, false);
        EventHolder holder = new EventHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final  EventHolder eventHolder = (EventHolder) holder;

        //图片
        Picasso.with(mContext)
                .load(String.valueOf(mDataList.get(position).getImage()))
                .transform(new CircleCornerForm())
                .fit()
                .into(eventHolder.img_image);

        //标题
        eventHolder.tv_title.setText("("+mDataList.get(position).getUnit()+")"+mDataList.get(position).getTitle());
        //库存
        eventHolder.tv_stock.setText(String.valueOf(mDataList.get(position).getStock()));

        //数量
        eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).getNum()));

        //商品独立价格
        eventHolder.layout_priceRule.setVisibility(View.GONE);
        // All four price extras are hidden first because holders are recycled; without this, a row
        // could keep the sale tag or member price of the entry it showed before.
        eventHolder.tv_price_vip.setVisibility(View.GONE);
        eventHolder.tv_saleLogo.setVisibility(View.GONE);
        eventHolder.tv_customerDiscount.setVisibility(View.GONE);
        //默认
        if (String.valueOf(mDataList.get(position).getPriceChange()).equals("1")){
            // priceChange "1" keeps the rule area hidden; any value other than "1" or "0" also
            // falls through with everything still hidden from the reset above.
            eventHolder.layout_priceRule.setVisibility(View.GONE);
        }
        //独立规则
        else if(String.valueOf(mDataList.get(position).getPriceChange()).equals("0")){
            // The rule area becomes visible only for priceChange "0", and inside it at most one
            // extra is shown.
            eventHolder.layout_priceRule.setVisibility(View.VISIBLE);
            //特价
            if (String.valueOf(mDataList.get(position).getIsSale()).equals("1")){
                // A sale entry shows just the tag; the member price and discount stay hidden
                // whatever their values.
                eventHolder.tv_saleLogo.setVisibility(View.VISIBLE);
            }
            //非特价
            else{
                eventHolder.tv_saleLogo.setVisibility(View.GONE);
                //无会员价
                if(String.valueOf(mDataList.get(position).getPrice_vip()).equals("0")){
                    // A price_vip whose text is "0" means there is no member price, and only then
                    // is the discount considered.
                    eventHolder.tv_price_vip.setVisibility(View.GONE);
                    //无会员折扣
                    if (String.valueOf(mDataList.get(position).getDiscount()).equals("0.0")){
                        // The discount stays hidden only when its text form is exactly "0.0",
                        // which is what String.valueOf gives for a double zero; a discount of 8.5,
                        // for example, shows as 会员折扣：8.5折.
                        eventHolder.tv_customerDiscount.setVisibility(View.GONE);
                    }
                    //会员折扣
                    else{
                        eventHolder.tv_customerDiscount.setVisibility(View.VISIBLE);
                        eventHolder.tv_customerDiscount.setText("会员折扣："+mDataList.get(position).getDiscount()+"折");
                    }
                }
                //会员价
                else{
                    eventHolder.tv_price_vip.setVisibility(View.VISIBLE);
                    // The member price goes through the same helper as the main price before the ￥
                    // prefix is added.
                    eventHolder.tv_price_vip.setText("会员价:￥"+Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).getPrice_vip())));
                }
            }
        }

        //价格(元)
        eventHolder.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).getPrice()))));
        //原始价格(元)
        eventHolder.tv_origin_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).getPrice_origin()))));
        //中划线
        eventHolder.tv_origin_price.getPaint().setFlags(eventHolder.tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //数量变化点击事件(加)
        eventHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position from this bind rather than one looked up at click time.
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
     * Adds the price-extra views and the original price to the fields that the meal row's holder
     * has.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_layout;
        public TextView tv_title;//标题
        public TextView tv_stock;//库存
        public TextView tv_price;//价格
        public TextView tv_num;//数量
        public ImageView img_image;//图片
        public ImageView img_add;//加法
        public ImageView img_cut;//减法
        public TextView tv_delete;//删除按钮
        public TextView tv_price_vip;//会员价
        public TextView tv_saleLogo;// 特价标签
        public TextView tv_customerDiscount;//会员折扣
        /**
         * Private, yet the adapter can read it because an enclosing class may access an inner
         * class's private members.
         */
        private RelativeLayout layout_priceRule;//独立折扣布局
        public TextView tv_origin_price;//原始价格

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

            tv_price_vip = itemView.findViewById(R.id.tv_price_vip);
            tv_saleLogo = itemView.findViewById(R.id.tv_saleLogo);
            tv_customerDiscount = itemView.findViewById(R.id.tv_customerDiscount);
            layout_priceRule = itemView.findViewById(R.id.layout_priceRule);
            tv_origin_price = itemView.findViewById(R.id.tv_origin_price);

        }
    }

    /**
     * 商品数量点击事件接口
     */
    public interface OnItemNumChangeListener{
        /**
         * Gets the position from the row's latest bind; the add and cut listeners below receive
         * the same.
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
