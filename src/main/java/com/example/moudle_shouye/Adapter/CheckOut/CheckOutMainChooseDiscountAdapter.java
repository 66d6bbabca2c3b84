/*
 * Lists selectable order discounts, building each row from a map with the keys logo, name, price,
 * choose and discountType, plus saleMinPrice on spend-and-save rows. A bind shows the logo, the
 * name, the negative price and a check mark taken from choose. A tap sends the registered listener
 * the row's price and discountType, or price 0 and type 1 if the row is already checked. The
 * adapter changes neither the map nor the check mark, so the owner updates choose and refreshes
 * the row to show a new state.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckOutMainChooseDiscountAdapter extends RecyclerView.Adapter {

    //获取上下文对象
    private Context mContext;
    //存放子项内容的数组列表
    private ArrayList<HashMap<String, Object>> mDataList;

    public CheckOutMainChooseDiscountAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //自定义子项内容布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout_main_choosediscount, parent, false);
        return new EventHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        //创建参数
        final EventHolder eventHolder = (EventHolder) holder;
        // Only rows whose logo is 满 show the minimum-spend hint. saleMinPrice is parsed as a long
        // and converted by Count_Servise.LongToDoubleDivisionHundred, so other rows need no
        // saleMinPrice key.
        if (String.valueOf(mDataList.get(position).get("logo")).equals("满")) {
            eventHolder.tv_moreMsg.setVisibility(View.VISIBLE);
            eventHolder.tv_moreMsg.setText("最小满￥"+Count_Servise.LongToDoubleDivisionHundred(
                    Long.parseLong(String.valueOf(mDataList.get(position).get("saleMinPrice"))))+"符合满减");
        }else{
            // Hidden on every other row so a reused view does not keep an earlier spend-and-save
            // hint.
            eventHolder.tv_moreMsg.setVisibility(View.GONE);
        }
        eventHolder.tv_logo.setText(String.valueOf(mDataList.get(position).get("logo")));
        eventHolder.tv_name.setText(String.valueOf(mDataList.get(position).get("name")));
        // The price is shown as "-￥" followed by the Count_Servise.StringToDoubleDivisionHundred
        // result of its string form.
        eventHolder.tv_price.setText("-￥" + String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mDataList.get(position).get("price")))));
        // choose has to be an integer or an integer string, and only the value 1 shows the check
        // mark.
        if (Integer.parseInt(String.valueOf(mDataList.get(position).get("choose"))) == 1) {
            eventHolder.img_choose.setSelected(true);
        } else {
            //复用的视图需清除之前的选中状态
            eventHolder.img_choose.setSelected(false);
        }
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the check mark at click time rather than the map, so it
                // follows the state set at the last bind.
                if (eventHolder.img_choose.isSelected()) {
                    // Tapping a row that is already checked reports price 0 with discountType 1.
                    onItemDiscountChooseListener.onDiscountChooseClick(position, 0, 1);
                } else {
                    // Tapping an unchecked row reports its own price and discountType, both parsed
                    // from their string forms. For example, price "500" and discountType "2" give
                    // onDiscountChooseClick(position, 500, 2).
                    onItemDiscountChooseListener.onDiscountChooseClick(position,
                            Long.parseLong(String.valueOf(mDataList.get(position).get("price"))),
                            Integer.parseInt(String.valueOf(mDataList.get(position).get("discountType"))));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        //返回子项内容条数
        return mDataList.size();
    }

    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_logo, tv_name, tv_price, tv_moreMsg;
        ImageView img_choose;

        public EventHolder(@NonNull View view) {
            super(view);
            //图标Logo
            tv_logo = view.findViewById(R.id.tv_logo);
            //名称
            tv_name = view.findViewById(R.id.tv_name);
            //折扣价格
            tv_price = view.findViewById(R.id.tv_price);
            //是否选中
            img_choose = view.findViewById(R.id.img_choose);
            //满减条件提示
            tv_moreMsg = view.findViewById(R.id.tv_moreMsg);
        }
    }

    /**
     * Implemented by the owner, which works out the new selection from the reported position,
     * price and discountType.
     */
    public interface OnItemDiscountChooseListener {
        void onDiscountChooseClick(int position, long price, int discountType);
    }

    //折扣选择点击事件监听器
    private OnItemDiscountChooseListener onItemDiscountChooseListener;

    public void setOnItemDiscountChooseListener(OnItemDiscountChooseListener onItemDiscountChooseListener) {
        this.onItemDiscountChooseListener = onItemDiscountChooseListener;
    }
}
