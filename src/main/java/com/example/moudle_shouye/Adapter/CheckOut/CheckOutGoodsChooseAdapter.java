/*
 * Binds checkout goods records into list rows that show an image, a title, the stock, a price, a
 * quantity and a horizontal strip of tag chips. Each bind reads one CheckOutGoodsDataBase from the
 * shared list and uses getType to choose between meal and ordinary display. It builds a fresh tag
 * list for a nested CheckOutGoodsChooseDiscountAdapter and wires four click targets. Clicks are
 * not handled here: each one is passed with the row position to one of four listeners the owner
 * registers through the setters. This class only reads mDataList, so the owner edits it and
 * refreshes the adapter to show changes.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.example.moudle_shouye.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckOutGoodsChooseAdapter extends RecyclerView.Adapter {

    //获取上下文对象
    private Context mContext;
    //存放子项内容的数组列表
    private ArrayList<CheckOutGoodsDataBase> mDataList;

    /**
     * Keeps the caller's list reference rather than a copy, so edits the owner makes show up once
     * the owner notifies the adapter.
     */
    public CheckOutGoodsChooseAdapter(Context mContext, ArrayList<CheckOutGoodsDataBase> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //自定义子项内容布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_goodschoose, parent, false);
        return new EventHolder(view);
    }

    /**
     * Each view's text, visibility and listener is set on both branches of every test, because
     * RecyclerView reuses holders and a row could otherwise keep what the previous item left in
     * it.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //创建参数
        final EventHolder eventHolder = (EventHolder) holder;
        //设置商品图片
        Picasso.with(mContext)
                .load(mDataList.get(position).getImage() + "")
                .transform(new CircleCornerForm())
                .fit()
                .into(eventHolder.img_image);
        //设置商品数量
        if (mDataList.get(position).getType() > 0) {
            // Meal rows (getType above 0) show the count through an int cast, which drops any
            // fractional part, and take their price from getPrice_meal.
            eventHolder.tv_num.setText(String.valueOf((int) mDataList.get(position).getNum()));
            //设置套餐价格
            eventHolder.tv_price.setText("¥" +
                    Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice_meal()));
        } else {
            // Ordinary rows show getNum as returned, with no cast, and take their price from
            // getPrice.
            eventHolder.tv_num.setText(String.valueOf(mDataList.get(position).getNum()));
            //设置商品价格
            eventHolder.tv_price.setText("¥" +
                    Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice()));
        }
        if (mDataList.get(position).getType() > 0) {
            // Meal rows show no stock, so the text is blanked instead of being left as it was,
            // which keeps a reused row from showing another item's stock.
            eventHolder.tv_stock.setText("");
            eventHolder.tv_mealShowGoods.setVisibility(View.VISIBLE);
            // The meal-detail button is shown and wired only on meal rows, and its click reports
            // the position captured at this bind.
            eventHolder.tv_mealShowGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMealClickListener.onMealClick(position);
                }
            });
        } else {
            //设置商品库存
            eventHolder.tv_stock.setText("库存：" + mDataList.get(position).getStock());
            // Ordinary rows hide the button with GONE; a gone view is not laid out and takes no
            // taps, even if it keeps an older listener.
            eventHolder.tv_mealShowGoods.setVisibility(View.GONE);
        }
        //设置商品名称
        eventHolder.tv_title.setText("(" + mDataList.get(position).getUnit() + ")" + mDataList.get(position).getTitle());
        //实例化参数
        final ArrayList<HashMap<String, Object>> mList = new ArrayList<>();
        //绑定折扣适配器
        final CheckOutGoodsChooseDiscountAdapter mAdapter = new
                CheckOutGoodsChooseDiscountAdapter(mContext, mList);
        // A new list and a new adapter on every bind means a reused row never carries tags from
        // the item it showed before.
        eventHolder.mSwipeRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal, so the tags sit side by side in one line.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        eventHolder.mSwipeRecyclerView.setLayoutManager(manager);
        //设置商品折扣填充
        if (mDataList.get(position).getIsGroup() == 1) {
            //商品组合
            HashMap<String, Object> item = new HashMap<>();
            // Group items get exactly one tag, the group price, and skip the meal, member-price,
            // discount and spend-and-save checks below.
            item.put("name", "商品组:￥" +
                    Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice_group()));
            // type 0 selects the solid chip style in CheckOutGoodsChooseDiscountAdapter, and type
            // 1 selects the light one.
            item.put("type", 0);
            mList.add(item);
        } else if (mDataList.get(position).getType() > 0) {
            //套餐商品
            HashMap<String, Object> item = new HashMap<>();
            item.put("name", "套餐");
            item.put("type", 1);
            mList.add(item);
        } else {
            // Ordinary items can collect up to three tags in this order. Example: getPrice_vip
            // 500, getDiscount "8.5" and an empty getSale_related give a member-price tag followed
            // by a discount tag. A discount of "10" adds no discount tag.
            if (mDataList.get(position).getPrice_vip() != 0) {
                //会员价商品
                HashMap<String, Object> item = new HashMap<>();
                item.put("name", "会:" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDataList.get(position).getPrice_vip()));
                item.put("type", 0);
                mList.add(item);
            }
            // getDiscount is a string that is parsed as a number, so it has to hold a numeric
            // value; any value below 10 counts as discounted.
            if (Double.parseDouble(mDataList.get(position).getDiscount()) < 10) {
                //折扣小于10时添加折扣标签
                HashMap<String, Object> item = new HashMap<>();
                item.put("name", "折扣");
                item.put("type", 1);
                mList.add(item);
            }
            //查询是否有关联满减
            if (mDataList.get(position).getSale_related().size() > 0) {
                //有满减商品，添加满减活动标签
                HashMap<String, Object> itemS = new HashMap<>();
                itemS.put("name", "满减");
                itemS.put("type", 1);
                mList.add(itemS);
            }
        }
        // The tags were added after setAdapter, so the nested adapter is told that its list has
        // changed.
        mAdapter.notifyDataSetChanged();
        //添加商品数量加法点击事件
        eventHolder.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new quantity is left to the listener; this adapter never changes getNum
                // itself.
                onItemAddListener.onAddClick(position);
            }
        });
        //添加商品数量减法点击事件
        eventHolder.layout_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });
        //添加商品数量输入框点击事件
        eventHolder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the quantity text reports the position to the manual quantity-change
                // listener.
                onItemChangeNumListener.onChangeNumClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        //返回子项内容条数
        return mDataList.size();
    }

    /**
     * Caches the row's views once per inflated layout, so later binds skip the findViewById
     * lookups.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        ImageView img_image;
        TextView tv_title, tv_stock, tv_price, tv_num, tv_mealShowGoods;
        RelativeLayout layout_add, layout_cut;
        SwipeRecyclerView mSwipeRecyclerView;

        public EventHolder(@NonNull View view) {
            super(view);
            //图片
            img_image = view.findViewById(R.id.img_image);
            //商品名称
            tv_title = view.findViewById(R.id.tv_title);
            //库存
            tv_stock = view.findViewById(R.id.tv_stock);
            //添加折扣的容器
            mSwipeRecyclerView = view.findViewById(R.id.mSwipeRecyclerView);
            //商品价格显示
            tv_price = view.findViewById(R.id.tv_price);
            //加法按钮
            layout_add = view.findViewById(R.id.layout_add);
            //减法按钮
            layout_cut = view.findViewById(R.id.layout_cut);
            //数量显示反馈
            tv_num = view.findViewById(R.id.tv_num);
            //套餐明细显示反馈
            tv_mealShowGoods = view.findViewById(R.id.tv_mealShowGoods);
        }
    }

    /**
     * Implemented by the owner to react to a meal row's detail button; it receives the position
     * from bind time.
     */
    public interface OnItemMealClickListener {
        void onMealClick(int position);
    }

    //套餐点击事件监听器
    private OnItemMealClickListener onItemMealClickListener;

    /**
     * This setter and the three below should be called before any row can be clicked, because the
     * click handlers call the stored listener directly.
     */
    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }


    public interface OnItemChangeNumListener {
        void onChangeNumClick(int position);
    }

    //商品数量手动修改点击事件监听器
    private OnItemChangeNumListener onItemChangeNumListener;

    public void setOnItemChangeNumListener(OnItemChangeNumListener onItemChangeNumListener) {
        this.onItemChangeNumListener = onItemChangeNumListener;
    }


    /**
     * Receives the position of the row whose plus button was tapped.
     */
    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    //商品数量增加点击事件监听器
    private OnItemAddListener onItemAddListener;

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }


    /**
     * Receives the position of the row whose minus button was tapped.
     */
    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    //商品数量减少点击事件监听器
    private OnItemCutListener onItemCutListener;

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }
}
