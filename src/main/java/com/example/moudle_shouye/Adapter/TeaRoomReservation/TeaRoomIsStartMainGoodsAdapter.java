/*
 * Lists the main goods, and for each one shows its name, a total worked out from its sub-items,
 * and a nested swipeable list of those sub-items. onBindViewHolder adds up the money for every
 * ChaShiTaoCanChoose, then builds a fresh TeaRoomIsStartMainSortGoodsAdapter over a copy of that
 * list and attaches it with a right-side "删除" swipe menu. Every nested event (add, cut, quantity,
 * price change, discount choice, discount details, meal details, delete) goes on to the matching
 * outer listener, with this row's position first and the sub-item's pos second. None of the eight
 * listeners is checked for null, so each must be set through its setter before the matching action
 * can happen.
 */
package com.example.moudle_shouye.Adapter.TeaRoomReservation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.example.moudle_shouye.database.TeaRoomReservation.TeaRoomReservationPayMainGoodsDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.DoubleMath;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

/**
 * 作用：主商品列表
 */
public class TeaRoomIsStartMainGoodsAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<TeaRoomReservationPayMainGoodsDataBase> mDatalist;
    /**
     * All eight listener fields start out null and are filled only by their setters; the relays in
     * onBindViewHolder call them directly.
     */
    private OnItemMealClickListener onItemMealClickListener;
    private OnItemChangePriceListener onItemChangePriceListener;
    private OnItemShowDiscountListener onItemShowDiscountListener;
    private OnItemDiscountChooseListener onItemDiscountChooseListener;
    private OnItemChangeNumListener onItemChangeNumListener;
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;
    private OnItemDeleteListener onItemDeleteListener;

    /**
     * The list is kept by reference; each bind reads the current sub-item list of the entry at
     * that position.
     */
    public TeaRoomIsStartMainGoodsAdapter(Context context, ArrayList<TeaRoomReservationPayMainGoodsDataBase> list) {
        this.mcontext = context;
        this.mDatalist = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_main_goods, parent, false);
        EventHolder holder = new EventHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EventHolder eventHolder = (EventHolder) holder;
        //名字
        eventHolder.tv_title.setText(mDatalist.get(position).getName());

        //当前主商品的总金额 (因为每个子商品根据类型计算最终价格可能不同，每次累加后取整)
        long money = 0;
        // Each sub-item falls into the first branch that matches: price change, then group_id > 0,
        // then type > 0, then the discount_type switch. So an item with priceChange 1 and group_id
        // 5 is counted at price × num, not at price_group × num.
        for (int j = 0; j < mDatalist.get(position).getChaShiTaoCanChooseList().size(); j++) {
            //改价商品金额
            if (mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getPriceChange() == 1) {
                money += DoubleMath.mul(mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getPrice(), mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getNum());
            } else if (mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getGroup_id() > 0) {//套餐商品金额
                money += DoubleMath.mul(mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getPrice_group(), mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getNum());
            } else if (mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getType() > 0) {    //赠品属性商品的金额
                money += DoubleMath.mul(mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getPrice_meal(), mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getNum());
            } else {        //普通商品金额
                // Discount types 2 and 3 match no case and add nothing to money.
                switch (mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getDiscount_type()) {//0正常 1赠 2改 3套 4满 5会 6手动折扣

                    // Normal and gift items count at their original price times quantity.
                    case 0:         //  0正常  原价
                    case 1:         //  1赠  无扣减(原价)
                        money += DoubleMath.mul(mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getPrice_origin(), mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getNum());
                        break;
                    // Full-reduction and manual-discount items add the original price times the
                    // quantity, minus their discountPrice: price_origin 800, num 2 and
                    // discountPrice 300 add 1600 − 300 = 1300.
                    case 4:         //  满减
                    case 6:         //  手动折扣
                        money += DoubleMath.sub(DoubleMath.mul(mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getPrice_origin(), mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getNum()), mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getDiscountPrice());
                        break;
                    // Member items add price_vip times the quantity instead of the original price.
                    case 5:         //  会员逻辑
                        money += DoubleMath.mul(mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getPrice_vip(), mDatalist.get(position).getChaShiTaoCanChooseList().get(j).getNum());
                        break;
                }
            }
        }
        //当前主商品的总金额
        eventHolder.tv_totalPrice.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(money));


        // A new ArrayList holding the same item objects, so the nested adapter's list is not
        // changed when items are added to or removed from the outer entry's list; the item objects
        // themselves are still shared.
        ArrayList<ChaShiTaoCanChoose> dataList = new ArrayList<>();
        dataList.addAll(mDatalist.get(position).getChaShiTaoCanChooseList());
        TeaRoomIsStartMainSortGoodsAdapter adapter = new TeaRoomIsStartMainSortGoodsAdapter(mcontext, dataList);
        // Each row's right swipe menu holds a single red "删除" item at index 0.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                //创建侧滑菜单
                SwipeMenuItem item = new SwipeMenuItem(mcontext)
                        .setText("删除")                                          // 文字显示
                        .setTextSize(16)                                        // 文字大小
                        .setTextColor(Color.parseColor("#FFFFFF"))              // 文字颜色
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)         // 设置高度
                        .setWidth(200)                                         // 设置宽度
                        .setBackgroundColor(Color.parseColor("#FF3D3A"));     // 背景色
                rightMenu.addMenuItem(item); //设置添加一个menu
            }
        };
        // adapterPosition is the sub-item's index in the nested list.
        OnItemMenuClickListener mSwipeRecyclerListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // 关闭菜单
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                // Only index 0 exists because the creator adds one item, so this case is the whole
                // delete path; the outer position and the sub-item index go to
                // onItemDeleteListener.
                switch (menuPosition) {
                    case 0:
                        onItemDeleteListener.onDeleteClick(position, adapterPosition);
                        break;
                }
            }
        };
        //加载
        eventHolder.mSwipeRecyclerView.setAdapter(null);
        // The old adapter is cleared first, then the menu creator and menu listener are set, and
        // the new adapter is attached after them.
        eventHolder.mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        eventHolder.mSwipeRecyclerView.setOnItemMenuClickListener(mSwipeRecyclerListener);
        eventHolder.mSwipeRecyclerView.setAdapter(adapter);
        // A new LinearLayoutManager is made on every bind, along with the new adapter.
        eventHolder.mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mcontext));

        //监听事件
        adapter.setOnItemAddListener(new TeaRoomIsStartMainSortGoodsAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int pos) {
                onItemAddListener.onAddClick(position, pos);
            }
        });
        adapter.setOnItemCutListener(new TeaRoomIsStartMainSortGoodsAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int pos) {
                onItemCutListener.onCutClick(position, pos);
            }
        });
        adapter.setOnItemChangeNumListener(new TeaRoomIsStartMainSortGoodsAdapter.OnItemChangeNumListener() {
            @Override
            public void onChangeNumClick(int pos) {
                onItemChangeNumListener.onChangeNumClick(position, pos);
            }
        });
        adapter.setOnItemChangePriceListener(new TeaRoomIsStartMainSortGoodsAdapter.OnItemChangePriceListener() {
            @Override
            public void onChangePriceClick(int pos) {
                onItemChangePriceListener.onChangePriceClick(position, pos);
            }
        });
        adapter.setOnItemDiscountChooseListener(new TeaRoomIsStartMainSortGoodsAdapter.OnItemDiscountChooseListener() {
            @Override
            public void onDiscountChooseClick(int pos, long discountPrice, int discount_type) {
                // discountPrice and discount_type are passed through unchanged from the nested
                // adapter.
                onItemDiscountChooseListener.onDiscountChooseClick(position, pos, discountPrice, discount_type);
            }
        });
        adapter.setOnItemShowDiscountListener(new TeaRoomIsStartMainSortGoodsAdapter.OnItemShowDiscountListener() {
            @Override
            public void onShowDiscountClick(int pos) {
                onItemShowDiscountListener.onShowDiscountClick(position, pos);
            }
        });
        adapter.setOnItemMealClickListener(new TeaRoomIsStartMainSortGoodsAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int pos) {
                onItemMealClickListener.onMealClick(position, pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Holds the title, the total and the nested SwipeRecyclerView of one main-goods row.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_totalPrice;
        SwipeRecyclerView mSwipeRecyclerView;

        public EventHolder(View View) {
            super(View);
            tv_title = View.findViewById(R.id.tv_title);
            mSwipeRecyclerView = View.findViewById(R.id.mSwipeRecyclerView);
            tv_totalPrice = View.findViewById(R.id.tv_totalPrice);
        }
    }

    /**
     * 赠品套餐详情
     */
    public interface OnItemMealClickListener {
        /**
         * position is the main-goods row and pos the sub-item index inside it, as relayed from
         * onBindViewHolder.
         */
        void onMealClick(int position, int pos);
    }

    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }

    /**
     * 修改价格
     */
    public interface OnItemChangePriceListener {
        /**
         * Receives the main-goods position and the sub-item pos whose price change was asked for.
         */
        void onChangePriceClick(int position, int pos);
    }

    public void setOnItemChangePriceListener(OnItemChangePriceListener onItemChangePriceListener) {
        this.onItemChangePriceListener = onItemChangePriceListener;
    }

    /**
     * 折扣详情
     */
    public interface OnItemShowDiscountListener {
        /**
         * Receives the main-goods position and the sub-item pos whose discount details were asked
         * for.
         */
        void onShowDiscountClick(int position, int pos);
    }

    public void setOnItemShowDiscountListener(OnItemShowDiscountListener onItemShowDiscountListener) {
        this.onItemShowDiscountListener = onItemShowDiscountListener;
    }

    /**
     * 选择折扣
     */
    public interface OnItemDiscountChooseListener {
        /**
         * The position comes from this adapter; pos, discountPrice and discount_type come from the
         * nested adapter's callback.
         */
        void onDiscountChooseClick(int position, int pos, long discountPrice, int discount_type);
    }

    public void setOnItemDiscountChooseListener(OnItemDiscountChooseListener onItemDiscountChooseListener) {
        this.onItemDiscountChooseListener = onItemDiscountChooseListener;
    }


    /**
     * 修改数量
     */
    public interface OnItemChangeNumListener {
        /**
         * Receives the main-goods position and the sub-item pos whose quantity should be edited.
         */
        void onChangeNumClick(int position, int pos);
    }

    public void setOnItemChangeNumListener(OnItemChangeNumListener onItemChangeNumListener) {
        this.onItemChangeNumListener = onItemChangeNumListener;
    }

    /**
     * 加号
     */
    public interface OnItemAddListener {
        /**
         * Called by the relay for a sub-item's plus button, with the main-goods position first.
         */
        void onAddClick(int position, int pos);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }


    /**
     * 减号
     */
    public interface OnItemCutListener {
        /**
         * Called by the relay for a sub-item's minus button, with the main-goods position first.
         */
        void onCutClick(int position, int pos);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }


    /**
     * 删除
     */
    public interface OnItemDeleteListener {
        /**
         * Called from the swipe menu's "删除" item; pos is the nested adapterPosition, not an index
         * into this adapter's list.
         */
        void onDeleteClick(int position, int pos);
    }

    /**
     * Needed before any swipe-menu delete is tapped, since the menu handler calls it with no null
     * check.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

}
