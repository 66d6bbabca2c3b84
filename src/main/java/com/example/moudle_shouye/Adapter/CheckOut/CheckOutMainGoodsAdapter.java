/*
 * Shows a checkout list of goods groups, one row per group with its name, a computed subtotal and
 * a nested swipe list of that group's goods. Each bind totals the group's goods by a fixed
 * priority of price rules. It then hands a copy of the goods to a CheckOutMainNormalGoodsAdapter
 * and installs a right-swipe delete menu on the nested list. Clicks from the nested adapter and
 * from the delete menu are forwarded to this adapter's own listeners with both the group position
 * and the child position, leaving all data changes to the host. Every listener is called with no
 * null check, so each setter must be called before the user can touch a row.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_database.CheckOut.CheckOutGoodsDataBase;
import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CheckOut.CheckOutMainGoodsDataBase;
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
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to EventHolder,
 * the only holder type onCreateViewHolder creates.
 */
public class CheckOutMainGoodsAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    /**
     * Groups in display order; the list is kept by reference, so the caller's later edits show up
     * once the adapter is notified.
     */
    private ArrayList<CheckOutMainGoodsDataBase> mDatalist;

    public CheckOutMainGoodsAdapter(Context mcontext, ArrayList<CheckOutMainGoodsDataBase> mDatalist) {
        this.mcontext = mcontext;
        this.mDatalist = mDatalist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToParent false, so the row gets the parent's
        // layout params while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_main_goods, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        EventHolder viewHolder = (EventHolder) holder;
        viewHolder.tv_title.setText(mDatalist.get(position).getName());

        // Running subtotal for this group; each += narrows the sum back to long if the product is
        // not already a long.
        long totalPrice = 0;
        for (int i = 0; i < mDatalist.get(position).getCheckOutGoodsDataBaseList().size(); i++) {
            CheckOutGoodsDataBase checkOutGoodsDataBase = mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i);
            //根据是否是套餐的条件进行筛选
            if (checkOutGoodsDataBase.getPriceChange() == 1) {
                //修改过的金额
                totalPrice += DoubleMath.mul(mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getPrice_change(), mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getNum());
            } else if (mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getIsGroup() == 1) {
                //点餐套餐金额
                totalPrice += DoubleMath.mul(mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getPrice_group(), mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getNum());
            } else if (mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getType() > 0) {
                //套餐
                totalPrice += DoubleMath.mul(mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getPrice_meal(), mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getNum());
            } else {
                //根据折扣的类型进行筛选
                switch (mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getDiscountType()) {
                    // Discount types other than 1, 4, 5 and 6 match no case and add nothing to the
                    // subtotal.
                    case 1:
                        //无折扣时统计原金额
                        totalPrice += DoubleMath.mul(mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getPrice_origin(), mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getNum());
                        break;
                    case 5:
                        //会员折扣
                        totalPrice += DoubleMath.mul(mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getPrice_vip(), mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getNum());
                        break;
                    // Origin price times quantity, minus the item's discount amount taken once
                    // rather than per unit: origin 1000, quantity 2 and discountPrice 300 give a
                    // product of 2000, then 2000 - 300 = 1700 added.
                    case 6:
                    case 4:
                        //插入整单折扣和单品折扣时统计折扣后金额
                        totalPrice = (long) (totalPrice + DoubleMath.mul(mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getPrice_origin(), mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getNum())
                                - mDatalist.get(position).getCheckOutGoodsDataBaseList().get(i).getDiscountPrice());
                        break;
                }
            }
        }

        // A group with no goods skips the loop and shows the formatted value for 0.
        viewHolder.tv_totalPrice.setText("¥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(totalPrice));
        //实例化数据
        ArrayList<CheckOutGoodsDataBase> mDatalist_sub = new ArrayList<>();
        // A new list holding the group's current goods, so the nested adapter does not share the
        // group's own list object; later changes reach it only through a rebind.
        mDatalist_sub.addAll(mDatalist.get(position).getCheckOutGoodsDataBaseList());

        //实例化适配器
        CheckOutMainNormalGoodsAdapter adapter = new CheckOutMainNormalGoodsAdapter(mcontext, mDatalist_sub);

        //创建右滑菜单
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // One delete item, full row height and 200 wide, is the whole right menu, so it is
                // menu position 0 in the click handler below.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mcontext)
                        .setText("删除")  // 文字。
                        .setTextSize(16)    // 文字大小。
                        .setTextColor(Color.parseColor("#FFFFFF"))  // 文字颜色。
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)    // 高度。
                        .setWidth(200)  // 宽度。
                        .setBackgroundColor(Color.parseColor("#FF3D3A"));  // 背景颜色。
                swipeRightMenu.addMenuItem(deleteItem);

            }
        };
        //删除菜单的监听器
        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int index) {

                // Closing the menu first keeps the swiped row from staying open, whatever the host
                // then does with the item.
                menuBridge.closeMenu();

                //index是被滑动的子Item的position


                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                //第一个菜单项即删除
                switch (menuPosition) {
                    case 0:
                        // index is the child's position in the nested list, and position is the
                        // group captured at bind time; nothing here removes the item, so the host
                        // must change the data and refresh.
                        onItemDeleteListener.onDeleteClick(position, index);
                        break;
                }


            }
        };

        // The recycled holder's nested list may still hold the adapter from an earlier bind;
        // clearing it first means the creator and listener are installed while no adapter is
        // attached.
        viewHolder.mSwipeRecyclerView.setAdapter(null);
        viewHolder.mSwipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        viewHolder.mSwipeRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        viewHolder.mSwipeRecyclerView.setAdapter(adapter);
        viewHolder.mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mcontext));

        // Each nested callback is wrapped to add the group position fixed at this bind, so the
        // outer list must be rebound after groups are inserted or removed, or clicks report an old
        // group index.
        adapter.setOnItemAddListener(new CheckOutMainNormalGoodsAdapter.OnItemAddListener() {
            @Override
            public void onAddClick(int childPosition) {
                onItemAddListener.onAddClick(position, childPosition);
            }
        });

        adapter.setOnItemCutListener(new CheckOutMainNormalGoodsAdapter.OnItemCutListener() {
            @Override
            public void onCutClick(int childPosition) {
                onItemCutListener.onCutClick(position, childPosition);
            }
        });

        adapter.setOnItemChangeNumListener(new CheckOutMainNormalGoodsAdapter.OnItemChangeNumListener() {
            @Override
            public void onChangeNumClick(int childPosition) {
                onItemChangeNumListener.onChangeNumClick(position, childPosition);
            }
        });

        adapter.setOnItemDiscountChooseListener(new CheckOutMainNormalGoodsAdapter.OnItemDiscountChooseListener() {
            @Override
            public void onDiscountChooseClick(int childPosition, long Price, int type) {
                // Price and type chosen in the nested row are passed through unchanged.
                onItemDiscountChooseListener.onDiscountChooseClick(position, childPosition, Price, type);
            }
        });

        adapter.setOnItemShowDiscountListener(new CheckOutMainNormalGoodsAdapter.OnItemShowDiscountListener() {
            @Override
            public void onShowDiscountClick(int childPosition) {
                onItemShowDiscountListener.onShowDiscountClick(position, childPosition);
            }
        });

        adapter.setOnItemChangePriceListener(new CheckOutMainNormalGoodsAdapter.OnItemChangePriceListener() {
            @Override
            public void onChangePriceClick(int childPosition) {
                onItemChangePriceListener.onChangePriceClick(position, childPosition);
            }
        });

        adapter.setOnItemMealClickListener(new CheckOutMainNormalGoodsAdapter.OnItemMealClickListener() {
            @Override
            public void onMealClick(int childPosition) {
                onItemMealClickListener.onMealClick(position, childPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    /**
     * Looks up the three views once per holder, so binds reuse them without repeated findViewById
     * calls.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        SwipeRecyclerView mSwipeRecyclerView;
        TextView tv_totalPrice;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            mSwipeRecyclerView = itemView.findViewById(R.id.mSwipeRecyclerView);
            tv_totalPrice = itemView.findViewById(R.id.tv_totalPrice);//总价格
        }
    }

    //    -----------------------------------------增加、数量加一、减一、修改数量----------------------------------------------------------------------------------
    //增加
    private OnItemAddListener onItemAddListener;

    /**
     * Each callback reports the group row first and then the item within that group's nested list.
     */
    public interface OnItemAddListener {
        void onAddClick(int position, int childPosition);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    //数量减一
    private OnItemCutListener onItemCutListener;

    public interface OnItemCutListener {
        void onCutClick(int position, int childPosition);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    //删除
    private OnItemDeleteListener onItemDeleteListener;

    public interface OnItemDeleteListener {
        void onDeleteClick(int position, int childPosition);
    }

    /**
     * The only listener not fed by the nested adapter; the swipe delete menu built in
     * onBindViewHolder drives it.
     */
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    //更改数量
    private OnItemChangeNumListener onItemChangeNumListener;

    public interface OnItemChangeNumListener {
        void onChangeNumClick(int position, int childPosition);
    }

    public void setOnItemChangeNumListener(OnItemChangeNumListener onItemChangeNumListener) {
        this.onItemChangeNumListener = onItemChangeNumListener;
    }


    //选择单品折扣类型
    private OnItemDiscountChooseListener onItemDiscountChooseListener;

    public interface OnItemDiscountChooseListener {
        void onDiscountChooseClick(int position, int childPosition, long Price, int type);
    }

    public void setOnItemDiscountChooseListener(OnItemDiscountChooseListener onItemDiscountChooseListener) {
        this.onItemDiscountChooseListener = onItemDiscountChooseListener;
    }


    //显示单品折扣
    private OnItemShowDiscountListener onItemShowDiscountListener;

    public interface OnItemShowDiscountListener {
        void onShowDiscountClick(int position, int childPosition);
    }

    public void setOnItemShowDiscountListener(OnItemShowDiscountListener onItemShowDiscountListener) {
        this.onItemShowDiscountListener = onItemShowDiscountListener;
    }


    //更改单品金额
    private OnItemChangePriceListener onItemChangePriceListener;

    public interface OnItemChangePriceListener {
        void onChangePriceClick(int position, int childPosition);
    }

    public void setOnItemChangePriceListener(OnItemChangePriceListener onItemChangePriceListener) {
        this.onItemChangePriceListener = onItemChangePriceListener;
    }

    //点餐套餐
    private OnItemMealClickListener onItemMealClickListener;

    public interface OnItemMealClickListener {
        void onMealClick(int position, int childPosition);
    }

    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }
}
