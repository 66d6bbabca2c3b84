/*
 * Binds the shopping-cart goods maps to rows of item_goods1_more, showing image, unit-prefixed
 * title, bare stock, price and quantity, then at most one of a sale label, a VIP price or a
 * customer discount. Unlike the goods list it applies no type check, so every row goes through the
 * full badge logic. Only add and cut taps are wired, and their listeners must be set before a tap.
 * The holder also exposes the row container ll_layout and the tv_delete view;
 * ShouYinChooseGoodsShoppingCartListRecycleView casts to this holder and slides that container to
 * reveal delete.
 */
package com.example.moudle_shouye.Cash_Register_RecycleView_Adapter;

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
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ShouYinChooseGoodsShoppingCartListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Kept by reference. Each row reads image, unit, title, stock, origin_price, num, is_sale,
     * price_vip and customer_diacount from its map.
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    /**
     * 对外提供的构造函数
     * @param context              环境
     * @param dataList           数据
     */
    public ShouYinChooseGoodsShoppingCartListAdapter(Context context, ArrayList<HashMap<String, Object>> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //将要展示的数据加载到布局管理器上
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods1_more, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        //将要显示的数据绑定到相应的位置  holder为我们自定义的ViewHolder
        EventHolder eventHolder = (EventHolder) holder;
        // A missing image key becomes the text "null" through String.valueOf. The loaded bitmap is
        // shaped by CircleCornerForm and fit to the view.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);
        eventHolder.tv_title.setText("("+String.valueOf(mDataList.get(position).get("unit"))+")"+String.valueOf(mDataList.get(position).get("title")));
        // Stock is shown as the bare value with no label, unlike the 库存 prefix in the goods list.
        eventHolder.tv_stock.setText(String.valueOf(mDataList.get(position).get("stock")));
        eventHolder.tv_price.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("origin_price")))));
        eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).get("num")));


        // Reset first because recycled holders keep the visibility set for their previous row. The
        // branches below show only what this row needs.
        eventHolder.tv_saleLogo.setVisibility(View.GONE);
        eventHolder.tv_price_vip.setVisibility(View.GONE);
        eventHolder.tv_customerDiscount.setVisibility(View.GONE);
        // Priority order: a sale item shows only the sale label. Otherwise a price_vip other than
        // "0" wins over the discount, and the discount shows only when its text is not exactly
        // "0.0".
        if (String.valueOf(mDataList.get(position).get("is_sale")).equals("1")){
            //显示活动标签
            eventHolder.tv_saleLogo.setVisibility(View.VISIBLE);
        }else {
            //不显示活动标签，显示会员价格或会员折扣
            eventHolder.tv_saleLogo.setVisibility(View.GONE);

            // Text comparison: an Integer 0 or the string "0" means no VIP price, but a Double 0.0
            // prints as "0.0" and would show 会员价.
            if (String.valueOf(mDataList.get(position).get("price_vip")).equals("0")){
                //不显示会员价
                eventHolder.tv_price_vip.setVisibility(View.GONE);
                if (String.valueOf(mDataList.get(position).get("customer_diacount")).equals("0.0")){
                    //不显示会员折扣
                    eventHolder.tv_customerDiscount.setVisibility(View.GONE);
                }else {
                    eventHolder.tv_customerDiscount.setVisibility(View.VISIBLE);
                    eventHolder.tv_customerDiscount.setText("会员折扣："+mDataList.get(position).get("customer_diacount")+"折");
                }
            }else {
                eventHolder.tv_price_vip.setVisibility(View.VISIBLE);
                eventHolder.tv_price_vip.setText("会员价:￥"+Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price_vip"))));
            }
        }

        // position is captured when the row is bound, so if the list changes without rebinding
        // this row, the listener gets that earlier index.
        eventHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemAddListener.onAddClick(position);
            }
        });

        eventHolder.img_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCutListener.onCutClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        //返回Item总条数
        return mDataList.size();
    }


    /**
     * The swipe RecyclerView casts each touched holder to this type, so item_goods1_more must keep
     * ll_layout and tv_delete for slide-to-delete to work.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        //定义内部类继承ViewHolder
        public LinearLayout ll_layout;
        public TextView tv_delete;
        public ImageView img_image,img_add,img_cut;
        public TextView tv_title,tv_stock,tv_price,tv_num,tv_price_vip,tv_saleLogo,tv_customerDiscount;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            //定义ViewHolder数据
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            img_image = (ImageView) itemView.findViewById(R.id.img_image);
            img_add = (ImageView) itemView.findViewById(R.id.img_add);
            img_cut = (ImageView) itemView.findViewById(R.id.img_cut);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_stock = (TextView) itemView.findViewById(R.id.tv_stock);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_price_vip = (TextView) itemView.findViewById(R.id.tv_price_vip);
            tv_saleLogo = (TextView) itemView.findViewById(R.id.tv_saleLogo);
            tv_customerDiscount = (TextView) itemView.findViewById(R.id.tv_customerDiscount);
        }
    }


    //定义接口，再里面定义该接口的所有的回调方法
    public interface OnItemAddListener {
        void onAddClick(int position);
    }
    private OnItemAddListener onItemAddListener;
    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    //定义接口，再里面定义该接口的所有的回调方法
    public interface OnItemCutListener {
        void onCutClick(int position);
    }
    private OnItemCutListener onItemCutListener;
    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

}
