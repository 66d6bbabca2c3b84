/*
 * Binds each checkout cart line to a row that shows its image, unit and title, its stock or a meal
 * link, the quantity, a unit price and a line subtotal, and for non-group goods builds the list of
 * discounts the line can take. The CheckOutGoodsDataBase list belongs to the caller and is read by
 * position on every bind; nothing here changes it. Row clicks are passed on, with the row
 * position, to seven listener interfaces set through setters, so the owner updates the items and
 * rebinds. Each non-group bind also creates two nested adapters: one for every offered discount
 * and one for those marked as chosen.
 */
package com.example.moudle_shouye.Adapter.CheckOut;

import android.content.Context;
import android.graphics.Paint;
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
import com.obvidex.lib_base.tools.DoubleMath;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The item's type, isGroup, priceChange and discountType values decide which unit price, discount
 * offers and subtotal rule apply; type above 0 is treated as a meal bundle and isGroup 1 as a
 * group-buy line.
 */
public class CheckOutMainNormalGoodsAdapter extends RecyclerView.Adapter {

    private Context mcontext;//声明自己的上下文
    /**
     * Held by reference, so changes the owner makes to this list show only after a RecyclerView
     * notify call triggers rebinds.
     */
    private ArrayList<CheckOutGoodsDataBase> mDatalist;//声明数据源

    public CheckOutMainNormalGoodsAdapter(Context context,ArrayList<CheckOutGoodsDataBase> mDatalist){
        mcontext=context;
        this.mDatalist=mDatalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        // 初始化自己的item布局，并返回一个Holder
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_checkout_main_normalgoods,viewGroup,false);
        // EventHolder looks up every child view once, so binding never has to search the layout
        // again.
        return new EventHolder(view);
    }

    /**
     * Every call sets text, visibility, listeners and both nested adapters again, because a holder
     * may be reused for a row of another kind. The position i is captured by the click callbacks,
     * so they report the position as it was at the last bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        //接收返回的Holder
        EventHolder holder=(EventHolder)viewHolder;
        //商品图片
        Picasso.with(mcontext)
                .load(String.valueOf(mDatalist.get(i).getImage()))
                .transform(new CircleCornerForm())
                .fit()
                .into(holder.img_image);
        //商品名称
        holder.tv_title.setText("("+mDatalist.get(i).getUnit()+")"+mDatalist.get(i).getTitle());
        //当商品是套餐的时候，不显示库存，显示查看商品详情

        if(mDatalist.get(i).getType()>0){
            // The stock text is cleared rather than hidden, and the meal link is shown so the
            // owner can be told which bundle row was tapped.
            holder.tv_stock.setText("");
            holder.tv_mealShowGoods.setVisibility(View.VISIBLE);
            holder.tv_mealShowGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The meal listener is called without a null check, so
                    // setOnItemMealClickListener must run before a meal row can be tapped.
                    onItemMealClickListener.onMealClick(i);
                }
            });
        }else{
            // The meal link is set back to GONE because a reused holder may still show it from a
            // meal row.
            holder.tv_stock.setText("库存："+mDatalist.get(i).getStock());
            holder.tv_mealShowGoods.setVisibility(View.GONE);
        }
        holder.tv_num.setText(String.valueOf(mDatalist.get(i).getNum()));//数量

        //商品的原价
        if(mDatalist.get(i).getPriceChange()==1){
            // priceChange 1 marks a manually changed price: tv_originPrice shows the changed price
            // and tv_price shows the original price struck through.
            holder.layout_priceChange.setVisibility(View.VISIBLE);
            holder.tv_originPrice.setText("￥"+Count_Servise.
                    LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(i).getPrice_change()));

            // setFlags replaces the paint's whole flag set with the strike-through flag.
            holder.tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_price.setText("￥"+Count_Servise.
                    LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(i).getPrice_origin()));
        }else{
            // Without a manual price the unit price shown is picked in this order: group price
            // when isGroup is 1, then meal price when type is above 0, else the original price.
            holder.layout_priceChange.setVisibility(View.GONE);

            if(mDatalist.get(i).getIsGroup()==1){
                holder.tv_originPrice.setText("￥"+Count_Servise.
                        LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(i).getPrice_group()));
            }else{
                if(mDatalist.get(i).getType()>0){
                    holder.tv_originPrice.setText("￥"+Count_Servise.
                            LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(i).getPrice_meal()));
                }else{
                    holder.tv_originPrice.setText("￥"+Count_Servise.
                            LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(i).getPrice_origin()));
                }
            }
        }

        // Group-buy lines offer no selectable discounts, so all discount controls are hidden and
        // the original price appears as a separate label instead.
        if(mDatalist.get(i).getIsGroup()==1){
            holder.tv_discountChoose.setVisibility(View.GONE);
            holder.img_discountShow.setVisibility(View.GONE);
            holder.layout_discountChoose.setVisibility(View.GONE);

            holder.tv_priceOrigin.setVisibility(View.VISIBLE);
            holder.tv_priceOrigin.setText("原价:￥"+Count_Servise.
                    LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(i).getPrice_origin()));

            // Group subtotal is the changed price times quantity when the price was changed,
            // otherwise the group price times quantity; the cast to long drops any fraction.
            if(mDatalist.get(i).getPriceChange()==1){
                holder.tv_subTotal.setText("￥"
                        +Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long)DoubleMath.mul(mDatalist.get(i).getPrice_change(),mDatalist.get(i).getNum())));
            }else{
                //价格没变和是拼团商品
                if(mDatalist.get(i).getIsGroup()==1){
                    holder.tv_subTotal.setText("￥"
                            +Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long)DoubleMath.mul(mDatalist.get(i).getPrice_group(),mDatalist.get(i).getNum())));
                }else{
                    holder.tv_subTotal.setText("￥"
                            +Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long)DoubleMath.mul(mDatalist.get(i).getPrice_origin(),mDatalist.get(i).getNum())));
                }
            }
        }else{
            // Other lines gather their offers as maps with keys logo, name, price (the saving for
            // the whole quantity), discountType and choose (1 when discountType equals the item's
            // current discountType); the nested adapters read these keys.
            holder.tv_priceOrigin.setVisibility(View.GONE);
            //会员价
            ArrayList list=new ArrayList();
            // Member price needs a customer id and a non-zero vip price; saving is (origin − vip)
            // × quantity, e.g. origin 1000, vip 800, quantity 3 gives 600.
            if(mDatalist.get(i).getCustomerId()!=0&&mDatalist.get(i).getPrice_vip()!=0)
            {
                HashMap hashMap=new HashMap();
                hashMap.put("logo","会");
                hashMap.put("name","会员价");
                hashMap.put("price",(long)DoubleMath.mul(mDatalist.get(i).getPrice_origin()-mDatalist.get(i).getPrice_vip(),mDatalist.get(i).getNum()));
                hashMap.put("discountType",5);
                //判断是否使用了
                if(mDatalist.get(i).getDiscountType()==5){
                    hashMap.put("choose",1);
                }else{
                    hashMap.put("choose",0);
                }
                list.add(hashMap);
            }
            //会员折扣
            if(mDatalist.get(i).getCustomerId()!=0&&Double.parseDouble(mDatalist.get(i).getDiscount())<10)
            {

                // Offered when a customer is set and the discount string parses below 10, read as
                // tenths: saving is (origin − origin × d/10) × quantity, truncated; e.g. origin
                // 1000, d "8.5", quantity 2 gives (1000 − 850) × 2 = 300.
                HashMap hashMap=new HashMap();
                hashMap.put("logo","折");
                hashMap.put("name","会员折扣");
                hashMap.put("discountType",6);
                hashMap.put("price",(long)((mDatalist.get(i).getPrice_origin()-DoubleMath.mul(mDatalist.get(i).getPrice_origin(),
                        Double.parseDouble(mDatalist.get(i).getDiscount())/10))*mDatalist.get(i).getNum()));

                //判断是否使用了
                if(mDatalist.get(i).getDiscountType()==6){
                    hashMap.put("choose",1);
                }else{
                    hashMap.put("choose",0);
                }
                list.add(hashMap);
            }

            //套餐优惠
            if(mDatalist.get(i).getType()>0){
                // Meal saving is (origin − meal price) × quantity, e.g. 1200 and 1000 with
                // quantity 3 gives 600; the choose flag is still set, though meal rows hide the
                // discount controls below.
                HashMap hashMap=new HashMap();
                hashMap.put("logo","套");
                hashMap.put("name","套餐优惠");
                hashMap.put("discountType",3);
                hashMap.put("price",
                        (long)((mDatalist.get(i).getPrice_origin()-mDatalist.get(i).getPrice_meal())
                                *mDatalist.get(i).getNum()
                        ));
                //判断是否使用了
                if(mDatalist.get(i).getDiscountType()==3){
                    hashMap.put("choose",1);
                }else{
                    hashMap.put("choose",0);
                }
                list.add(hashMap);

            }

            //满减优惠，需要判断商品的满足额
            try {
                // The sale-related string is parsed as a JSON array of tiers, each with condition
                // and discount; a JSONException from parsing or a missing key is only printed, and
                // the full-reduction entry is then left out because it is added to the list only
                // at the end.
                JSONArray jsonArray=new JSONArray(mDatalist.get(i).getSale_relatedStr());
                if(jsonArray.length()>0){
                    HashMap hashMap=new HashMap();
                    hashMap.put("logo","满");
                    hashMap.put("name","满减优惠");
                    //判断是否使用了
                    hashMap.put("discountType",4);
                    if(mDatalist.get(i).getDiscountType()==4){
                        hashMap.put("choose",1);
                    }else{
                        hashMap.put("choose",0);
                    }
                    // Tiers are checked in array order and the first whose condition is met by
                    // origin × quantity gives the saving; if none is met the saving is 0. E.g.
                    // tiers 10000→1500 then 5000→500 with a line total of 6000 give 500, which
                    // relies on tiers running from the highest condition down.
                    for(int j=0;j<jsonArray.length();j++){
                        JSONObject object=jsonArray.getJSONObject(j);
                        //只有满足了满减的价格，满减的优惠才会拿到，相反是0
                        if(DoubleMath.mul(mDatalist.get(i).getPrice_origin(),mDatalist.get(i).getNum())>=object.getLong("condition")){
                            hashMap.put("price",object.getLong("discount"));
                            break;
                        }else{
                            if(j==jsonArray.length()-1){
                                hashMap.put("price",0);
                            }
                        }
                    }
                    //最后一档的满减条件作为最低满减额
                    JSONObject object=jsonArray.getJSONObject(jsonArray.length()-1);
                    // The last tier's condition is stored as saleMinPrice, matching the
                    // highest-first order the loop above relies on.
                    hashMap.put("saleMinPrice",object.getLong("condition"));
                    list.add(hashMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //有活动的时候
            if(list.size()==0){
                // No offers means no discount controls at all.
                holder.layout_discountChoose.setVisibility(View.GONE);
                holder.tv_discountChoose.setVisibility(View.GONE);
                holder.img_discountShow.setVisibility(View.GONE);
            }else{
                // Meal rows hide the discount controls even when offers exist.
                if(mDatalist.get(i).getType()>0){
                    holder.layout_discountChoose.setVisibility(View.GONE);
                    holder.tv_discountChoose.setVisibility(View.GONE);
                    holder.img_discountShow.setVisibility(View.GONE);
                }else{
                    // The controls are shown, then showDiscount 0 collapses the offer layout with
                    // one icon while any other value expands it with the other icon.
                    holder.layout_discountChoose.setVisibility(View.VISIBLE);
                    holder.tv_discountChoose.setVisibility(View.VISIBLE);
                    holder.img_discountShow.setVisibility(View.VISIBLE);

                    if(mDatalist.get(i).getShowDiscount()==0){
                        holder.layout_discountChoose.setVisibility(View.GONE);
                        holder.img_discountShow.setBackgroundResource(R.drawable.checkout_discountchoose);
                    }else{
                        holder.layout_discountChoose.setVisibility(View.VISIBLE);
                        holder.img_discountShow.setBackgroundResource(R.drawable.checkout_discountchooseup);
                    }
                }
            }


            //使用了的
            ArrayList list1=new ArrayList();
            // choose is read back through String.valueOf and parseInt because the raw maps return
            // Object; only entries with choose 1 go to the chosen list.
            for(int index=0;index<list.size();index++){
                if(
                        Integer.parseInt(
                                String.valueOf(((HashMap)list.get(index)).get("choose")))==1
                ){
                    list1.add(list.get(index));
                }
            }


            //已经使用了的优惠
            CheckOutMainDiscoutChoosedAdapter adapter2=new CheckOutMainDiscoutChoosedAdapter(mcontext,list1);
            //调用布局管理器
            LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(mcontext);
            // Chosen discounts are laid out in one horizontal strip.
            linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
            holder.mSwipeRecyclerViewDiscountChoose.setLayoutManager(linearLayoutManager2);
            holder.mSwipeRecyclerViewDiscountChoose.setAdapter(adapter2);

            //创建可用的优惠
            final CheckOutMainChooseDiscountAdapter adapter=new CheckOutMainChooseDiscountAdapter(mcontext,list);
            //配置数据源
            holder.mSwipeRecyclerView.setAdapter(adapter);
            // 配置垂直布局，默认就是垂直
            holder.mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
            // The inner adapter's own index is dropped: the owner receives the outer row i with
            // the saving and type, and the discount-choose listener must already be set.
            adapter.setOnItemDiscountChooseListener(new CheckOutMainChooseDiscountAdapter.OnItemDiscountChooseListener() {
                @Override
                public void onDiscountChooseClick(int index,long discountprice,int discountType) {
                    //点击了，使用或是取消优惠
                    onItemDiscountChooseListener.onDiscountChooseClick(i,discountprice,discountType);
                }
            });

            // With no offers the subtotal is changed price × quantity when priceChange is 1, else
            // origin × quantity.
            if(list.size()==0){
                if(mDatalist.get(i).getPriceChange()==1){
                    holder.tv_subTotal.setText("￥"
                            +Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long)DoubleMath.mul(mDatalist.get(i).getNum(),mDatalist.get(i).getPrice_change())));
                }else{
                    holder.tv_subTotal.setText("￥"
                            +Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long)DoubleMath.mul(mDatalist.get(i).getPrice_origin(),mDatalist.get(i).getNum())));
                }
            }else{
                // With offers, a changed price or a meal price takes precedence over any chosen
                // discount; the double product is floored before the cast, e.g. changed price 333
                // with quantity 3 gives 999.
                if(mDatalist.get(i).getPriceChange()==1){
                    holder.tv_subTotal.setText("￥"
                            +Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long)Math.floor(mDatalist.get(i).getPrice_change()*mDatalist.get(i).getNum())));
                }else{
                    //价格没变和不是拼团商品
                    if(mDatalist.get(i).getType()>0){
                        holder.tv_subTotal.setText("￥"
                                +Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long)Math.floor(mDatalist.get(i).getPrice_meal()*mDatalist.get(i).getNum())));
                    }else{
                        //这是使用了优惠的价钱计算
                        long long_price=0;
                        // discountType 1 gives the plain original total; 4 and 6 subtract the
                        // item's stored discountPrice from origin × quantity; 5 uses vip ×
                        // quantity; any other value leaves long_price at 0. E.g. origin 2000,
                        // quantity 3, discountPrice 500 under type 4 shows 5500.
                        switch (mDatalist.get(i).getDiscountType()){
                            case 1:
                                //原价
                                long_price=(long)DoubleMath.mul(mDatalist.get(i).getPrice_origin(),mDatalist.get(i).getNum());
                                break;
                            case 4:
                                //满减
                                long_price=(long)(DoubleMath.mul(mDatalist.get(i).getPrice_origin(),mDatalist.get(i).getNum())
                                        -mDatalist.get(i).getDiscountPrice());
                                break;
                            case 5:
                                //会员价
                                long_price=(long)(DoubleMath.mul(mDatalist.get(i).getPrice_vip(),mDatalist.get(i).getNum()));
                                break;
                            case 6:
                                //会员折扣
                                long_price=(long)(DoubleMath.mul(mDatalist.get(i).getPrice_origin(),mDatalist.get(i).getNum())
                                        -mDatalist.get(i).getDiscountPrice());
                                break;
                            default:
                        }
                        holder.tv_subTotal.setText("￥"
                                +Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(long_price));
                    }
                }
            }
        }


        //点击显示更多下层的优惠
        holder.tv_discountChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only reports the row; whether the offer list is open follows the item's
                // showDiscount on the next bind.
                onItemShowDiscountListener.onShowDiscountClick(i);
            }
        });

        //点击添加
        holder.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increasing the quantity is left to the owner, which then rebinds to update the
                // number and subtotal.
                onItemAddListener.onAddClick(i);
            }
        });

        //点击减去
        holder.layout_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing the quantity, including any lower limit, is handled by the owner.
                onItemCutListener.onCutClick(i);
            }
        });

        //点击修改数量
        holder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the number lets the owner ask for a new quantity for this row.
                onItemChangeNumListener.onChangeNumClick(i);
            }
        });

        //点击改价格
        holder.img_changePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the price is handled by the owner; priceChange and the changed price on
                // the item drive the display after the next bind.
                onItemChangePriceListener.onChangePriceClick(i);
            }
        });

    }


    /**
     * One row per list item, with no header or footer rows.
     */
    @Override
    public int getItemCount() {
        //需要渲染的个数
        return mDatalist.size();
    }

    // 声明全局变量
    private OnItemCutListener onItemCutListener;
    /**
     * Each listener field is invoked directly from a row click without a null check, so each
     * setter must be called before rows can be tapped.
     */
    private OnItemAddListener onItemAddListener;
    private OnItemChangeNumListener onItemChangeNumListener;
    private OnItemDiscountChooseListener onItemDiscountChooseListener;
    private OnItemShowDiscountListener onItemShowDiscountListener;
    private OnItemChangePriceListener onItemChangePriceListener;
    private OnItemMealClickListener onItemMealClickListener;

    // 定义接口
    public interface OnItemMealClickListener {
        /**
         * index is the adapter position captured at bind time.
         */
        void onMealClick(int index);
    }
    public interface OnItemChangePriceListener {
        void onChangePriceClick(int index);
    }
    public interface OnItemShowDiscountListener {
        void onShowDiscountClick(int index);
    }
    public interface OnItemDiscountChooseListener {
        /**
         * index is the outer row position, not the position inside the nested offer list.
         */
        void onDiscountChooseClick(int index,long discountprice,int discounttype);
    }
    public interface OnItemChangeNumListener {
        void onChangeNumClick(int index);
    }

    public interface OnItemAddListener {
        void onAddClick(int index);
    }

    public interface OnItemCutListener {
        void onCutClick(int index);
    }

    // 暴露方法，让外界触发
    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener){
        // Setting again replaces the previous listener; rows already bound use the new one because
        // the click callbacks read the field only when tapped.
        this.onItemMealClickListener = onItemMealClickListener;
    }

    public void setOnItemChangePriceListener(OnItemChangePriceListener onItemChangePriceListener){
        this.onItemChangePriceListener = onItemChangePriceListener;
    }

    public void setOnItemShowDiscountListener(OnItemShowDiscountListener onItemShowDiscountListener){
        this.onItemShowDiscountListener = onItemShowDiscountListener;
    }

    public void setOnItemDiscountChooseListener(OnItemDiscountChooseListener onItemDiscountChooseListener){
        this.onItemDiscountChooseListener = onItemDiscountChooseListener;
    }

    public void setOnItemChangeNumListener(OnItemChangeNumListener onItemChangeNumListener){
        this.onItemChangeNumListener = onItemChangeNumListener;
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener  = onItemCutListener;
    }

    //自定义holder
    public class EventHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up by id from item_checkout_main_normalgoods; each cast must match the
         * view type declared in that layout.
         */
        ImageView img_image;//商品图片
        TextView tv_title;//商品标题
        TextView tv_stock;//商品的库存
        TextView tv_originPrice;//原价（产品的价格）
        /**
         * tv_price is the view that shows the struck-through original price when the price was
         * changed manually.
         */
        TextView Slash, tv_price;//实际价格（在优惠中的价格）
        TextView tv_discountChoose;//优惠选择
        RelativeLayout  layout_add;//添加
        TextView tv_num;//数量
        RelativeLayout layout_cut;//减去
        /**
         * mSwipeRecyclerView lists all offers vertically; mSwipeRecyclerViewDiscountChoose shows
         * only the chosen ones horizontally.
         */
        SwipeRecyclerView mSwipeRecyclerView,mSwipeRecyclerViewDiscountChoose;//可选的优惠
        RelativeLayout layout_discountChoose,layout_priceChange;//优惠选择
        ImageView  img_discountShow,img_changePrice;//点击优惠后面的图标，改变价格
        /**
         * tv_subTotal shows the line total, tv_priceOrigin the original-price label used for group
         * lines, and tv_mealShowGoods the link shown on meal rows.
         */
        TextView tv_subTotal,tv_priceOrigin,tv_mealShowGoods;//当前产品的优惠累计（也是则项订单的累计）

        /**
         * All views are looked up once here so that onBindViewHolder only sets their contents.
         */
        public EventHolder(@NonNull View itemView) {
            super(itemView);
            img_image=(ImageView)itemView.findViewById(R.id.img_image);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_stock=(TextView)itemView.findViewById(R.id.tv_stock);

            tv_originPrice=(TextView)itemView.findViewById(R.id.tv_originPrice);
            Slash=(TextView)itemView.findViewById(R.id.Slash);
            tv_price=(TextView)itemView.findViewById(R.id.tv_price);
            tv_discountChoose=(TextView)itemView.findViewById(R.id.tv_discountChoose);
            layout_add=(RelativeLayout)itemView.findViewById(R.id.layout_add);

            tv_num=(TextView)itemView.findViewById(R.id.tv_num);
            layout_cut=(RelativeLayout)itemView.findViewById(R.id.layout_cut);
            mSwipeRecyclerView=(SwipeRecyclerView)itemView.findViewById(R.id.mSwipeRecyclerView);
            layout_discountChoose=(RelativeLayout)itemView.findViewById(R.id.layout_discountChoose);
            img_discountShow=(ImageView)itemView.findViewById(R.id.img_discountShow);

            img_changePrice=(ImageView)itemView.findViewById(R.id.img_changePrice);
            layout_priceChange=(RelativeLayout)itemView.findViewById(R.id.layout_priceChange);
            mSwipeRecyclerViewDiscountChoose=(SwipeRecyclerView)itemView.findViewById(R.id.mSwipeRecyclerViewDiscountChoose);
            tv_subTotal=(TextView)itemView.findViewById(R.id.tv_subTotal);
            tv_priceOrigin=(TextView)itemView.findViewById(R.id.tv_priceOrigin);
            tv_mealShowGoods=(TextView)itemView.findViewById(R.id.tv_mealShowGoods);
        }
    }
}
