/*
 * Binds a list of ChaShiTaoCanChoose items into rows of item_checkout_goodschoose, where a type
 * above zero marks a set meal and any other type a single product. For each row, onBindViewHolder
 * loads the image through Picasso with CircleCornerForm and fills quantity, price, stock and
 * title. It then builds a fresh horizontal CheckOutGoodsChooseDiscountAdapter, whose tags are
 * chosen from the item's group id, type, member price, discount and sale rules. Taps on add, cut,
 * the quantity text and the set-meal button go, with the row position, to four separate listeners.
 * Each listener is set through its own setter and stays null until then.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.Adapter.CheckOut.CheckOutGoodsChooseDiscountAdapter;
import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class TeaRoomIsStartSingleProductChooseAdapter extends RecyclerView.Adapter {
    /**
     * One callback per tappable control; the host must set each one before its control can be
     * tapped.
     */
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;
    private OnItemChangeNumListener onItemChangeNumListener;
    private OnItemMealClickListener onItemMealClickListener;

    private Context mContext;
	/**
	 * Replaced by the caller's list in the constructor; the adapter reads that same list object
	 * from then on.
	 */
	private ArrayList<ChaShiTaoCanChoose> mDataList=new ArrayList<>();


    public TeaRoomIsStartSingleProductChooseAdapter(Context context, ArrayList<ChaShiTaoCanChoose> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_goodschoose, parent, false);

        return new EventHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EventHolder eventHolder = (EventHolder) holder;

        // 使用Picasso加载图片，并对图片进行处理
        Picasso.with(mContext)
                .load(String.valueOf(mDataList.get(position).getImage()))  // 要加载的图片资源
                .transform(new CircleCornerForm())  // 自定义处理：圆角转换器
                .fit()
                .into(eventHolder.img_image);  // 要显示图片的ImageView

        // For a set meal the count is cast to int before display, which drops any fractional part,
        // and the price comes from getPrice_meal. A single product shows getNum() unchanged and
        // uses getPrice. Both prices are formatted by Count_Servise and prefixed with "¥".
        if (mDataList.get(position).getType()>0) {
            eventHolder.tv_num.setText(String.valueOf((int)mDataList.get(position).getNum()));
            eventHolder.tv_price.setText("¥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice_meal()));
            eventHolder.tv_mealShowGoods.setVisibility(View.VISIBLE);

            // The set-meal button gets a handler only in this branch; the other branch hides it
            // with GONE so it cannot be tapped.
            eventHolder.tv_mealShowGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemMealClickListener.onMealClick(position);
                }
            });
        }else{
            eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).getNum()));
            eventHolder.tv_price.setText("¥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice()));
            eventHolder.tv_mealShowGoods.setVisibility(View.GONE);
        }

        // Set meals get an empty stock text rather than "库存：" plus the stock. Setting "" is needed
        // because a recycled holder may still carry the previous item's stock text.
        if(mDataList.get(position).getType()>0){
            eventHolder.tv_stock.setText("");
        }else{
            eventHolder.tv_stock.setText("库存："+mDataList.get(position).getStock());
        }

        // The unit goes in parentheses before the title; for example, unit "kg" and title "Oolong"
        // give "(kg)Oolong".
        eventHolder.tv_title.setText("("+mDataList.get(position).getUnit()+")"+mDataList.get(position).getTitle());

        // A new list and inner adapter are made on every bind, so tags from a recycled row's
        // previous item never carry over. The list is filled below, after setAdapter.
        ArrayList<HashMap<String,Object>> DiscountClassifyList=new ArrayList<>();
        CheckOutGoodsChooseDiscountAdapter checkOutGoodsChooseDiscountAdapter=new CheckOutGoodsChooseDiscountAdapter(mContext,DiscountClassifyList);
        eventHolder.mSwipeRecyclerView.setAdapter(checkOutGoodsChooseDiscountAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        eventHolder.mSwipeRecyclerView.setLayoutManager(layoutManager);

        // Only one branch runs. A group id above zero wins over a set-meal type, so an item with
        // both gets only the group price tag. Each tag map carries "name" as its label and "type"
        // as 0 or 1 for CheckOutGoodsChooseDiscountAdapter.
        if(mDataList.get(position).getGroup_id()>0){
            HashMap<String,Object> item=new HashMap<>();
            item.put("name","商品组:￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice_group()));
            item.put("type",0);
            DiscountClassifyList.add(item);
        }else if(mDataList.get(position).getType()>0){
            HashMap<String,Object> item1=new HashMap<>();
            item1.put("name","套餐");
            item1.put("type",1);
            DiscountClassifyList.add(item1);
        }else{
            //商品
            if(mDataList.get(position).getPrice_vip()!=0){
                HashMap<String,Object> item1=new HashMap<>();
                item1.put("name","会:"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice_vip()));
                item1.put("type",0);
                DiscountClassifyList.add(item1);
            }

            // getDiscount is text parsed as a double: "8.5" is below 10 and adds the tag, while
            // "10" does not. Text that is not a number throws NumberFormatException.
            if(Double.parseDouble(mDataList.get(position).getDiscount())<10){
                HashMap<String,Object> item1=new HashMap<>();
                item1.put("name","折扣");
                item1.put("type",1);
                DiscountClassifyList.add(item1);
            }

            // The "满减" tag is added whenever getSale_related holds at least one entry, whatever
            // those entries contain.
            if(mDataList.get(position).getSale_related().size()>0){
                HashMap<String,Object> item1=new HashMap<>();
                item1.put("name","满减");
                item1.put("type",1);
                DiscountClassifyList.add(item1);
            }
        }
        // The tags were added after the inner adapter was attached, so it has to be told that its
        // list changed.
        checkOutGoodsChooseDiscountAdapter.notifyDataSetChanged();

        // All three handlers below are rebound on each bind, so a recycled holder reports the
        // position it currently shows.
        eventHolder.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemAddListener.onAddClick(position);
            }
        });

        eventHolder.layout_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCutListener.onCutClick(position);
            }
        });

        // Tapping the quantity text reports a change-number request, which is separate from the
        // add and cut taps.
        eventHolder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemChangeNumListener.onChangeNumClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    //继承RecyclerView.ViewHolder类，并重写它的构造函数
    public class EventHolder extends RecyclerView.ViewHolder {

        ImageView img_image;
        TextView tv_title;
        TextView tv_stock;
        SwipeRecyclerView mSwipeRecyclerView;
        TextView tv_price;
        RelativeLayout layout_add;
        TextView tv_num;
        RelativeLayout layout_cut;
        TextView tv_mealShowGoods;


        public EventHolder(View itemView) {
            super(itemView);

            img_image=itemView.findViewById(R.id.img_image);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_stock=itemView.findViewById(R.id.tv_stock);
            mSwipeRecyclerView=itemView.findViewById(R.id.mSwipeRecyclerView);
            tv_price=itemView.findViewById(R.id.tv_price);
            layout_add=itemView.findViewById(R.id.layout_add);
            tv_num=itemView.findViewById(R.id.tv_num);
            tv_mealShowGoods=itemView.findViewById(R.id.tv_mealShowGoods);
            layout_cut=itemView.findViewById(R.id.layout_cut);
        }
    }

    public interface OnItemMealClickListener {
        void onMealClick(int position);
    }

    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }

    public interface OnItemChangeNumListener {
        void onChangeNumClick(int position);
    }

    public void setOnItemChangeNumListener(OnItemChangeNumListener onItemChangeNumListener) {
        this.onItemChangeNumListener = onItemChangeNumListener;
    }

    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }
}
