/*
 * Binds a list of ChaShiTaoCanChoose rows to a RecyclerView of goods cards. For each row,
 * onBindViewHolder works out which unit price to show from the row's group, meal and discount-type
 * fields. It then builds a list of discount options as HashMaps (member price, member discount,
 * meal saving, full-reduction) and hands it to two nested adapters: one lists every option and one
 * shows only the chosen ones. Last, it computes the subtotal text. User actions are not handled
 * here: each click forwards the row position to one of seven listener interfaces, which the host
 * registers through the setters before the user can click.
 */
package com.example.moudle_shouye.Adapter.TeaRoomReservation;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.Adapter.CheckOut.CheckOutMainChooseDiscountAdapter;
import com.example.moudle_shouye.Adapter.CheckOut.CheckOutMainDiscoutChoosedAdapter;
import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.ChaShiTaoCanChoose;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DoubleMath;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-row state of its own; every view in a card is rewritten from the row object on each
 * bind, so the rows themselves carry quantity, chosen discount and the expand flag.
 */
public class TeaRoomIsStartMainSortGoodsAdapter extends RecyclerView.Adapter{

    private Context mcontext;
    /**
     * The caller's list object is stored as is, so the host mutates it and then notifies this
     * adapter; getItemCount reads its current size.
     */
    private List<ChaShiTaoCanChoose> mDatalist;

    public TeaRoomIsStartMainSortGoodsAdapter(Context context, List<ChaShiTaoCanChoose> Datalist) {
        this.mcontext = context;
        this.mDatalist = Datalist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same checkout goods layout, so there is a single view type and the
        // cast in onBindViewHolder always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_main_normalgoods, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EventHolder eventHolder = (EventHolder) holder;
        //绑定数据
        Picasso.with(mcontext).load(String.valueOf(mDatalist.get(position).getImage())).transform(new CircleCornerForm()).fit().into(eventHolder.img_image);
        // Title is the unit in parentheses followed by the name, e.g. unit "杯" and title "Green
        // tea" give "(杯)Green tea".
        eventHolder.tv_title.setText("("+mDatalist.get(position).getUnit()+")"+mDatalist.get(position).getTitle());
        // A type above zero marks a meal (套餐) row: the stock text is blanked and the button that
        // lists the meal's goods is shown.
        if(mDatalist.get(position).getType()>0){
            eventHolder.tv_stock.setText("");
            eventHolder.tv_mealShowGoods.setVisibility(View.VISIBLE);
            eventHolder.tv_mealShowGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the click happens, and the position is the
                    // one captured at bind time.
                    onItemMealClickListener.onMealClick(position);
                }
            });
        }else{
            eventHolder.tv_stock.setText("库存："+mDatalist.get(position).getStock());
            eventHolder.tv_mealShowGoods.setVisibility(View.GONE);
        }
        eventHolder.tv_num.setText(String.valueOf(mDatalist.get(position).getNum()));

        //判断折扣类型如果有折扣类型就显示原价并且画上折线
        if(mDatalist.get(position).getDiscount_type()==2){
            eventHolder.layout_priceChange.setVisibility(View.VISIBLE);
            eventHolder.tv_originPrice.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice()));
            eventHolder.tv_price.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice_origin()));
            eventHolder.tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{//没有的话就显示价格

            //判断几种类型，如果是团购的就显示团购的价格，套餐显示套餐的价格
            eventHolder.layout_priceChange.setVisibility(View.GONE);
            // Single-price priority is group price first, then meal price for meal rows, otherwise
            // the origin price.
            if(mDatalist.get(position).getGroup_id()>0){
                eventHolder.tv_originPrice.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice_group()));//团购时，本身就是最低价格，所以直接显示团购价，不需要判断了
            }else if(mDatalist.get(position).getType()>0){
                eventHolder.tv_originPrice.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice_meal()));//套餐
            }else{
                eventHolder.tv_originPrice.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice_origin()));//非团和套餐
            }
        }

        //如果是团购的紧接着之前的判断就不做了，直接显示为原价即可,并且不获取可以选择的折扣
        if(mDatalist.get(position).getGroup_id()>0){
            eventHolder.tv_discountChoose.setVisibility(View.GONE);//团购隐藏选择折扣的入口
            eventHolder.img_discountShow.setVisibility(View.GONE);
            eventHolder.layout_discountChoose.setVisibility(View.GONE);
            eventHolder.tv_priceOrigin.setVisibility(View.VISIBLE);
            eventHolder.tv_priceOrigin.setText("原价:￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mDatalist.get(position).getPrice_origin()));
            // A priceChange of 1 means the row's own price overrides the group price, e.g. price
            // 700, num 3 gives 2100 before formatting.
            if(mDatalist.get(position).getPriceChange()==1){
                eventHolder.tv_subTotal.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) DoubleMath.mul(mDatalist.get(position).getPrice(),mDatalist.get(position).getNum())));
            }else{
                eventHolder.tv_subTotal.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) DoubleMath.mul(mDatalist.get(position).getPrice_group(),mDatalist.get(position).getNum())));
            }
        }else{
            eventHolder.tv_priceOrigin.setVisibility(View.GONE);//隐藏
            //会员价格
            ArrayList mList = new ArrayList();
            // The member price option needs both a non-zero customer id and a non-zero vip price.
            if(mDatalist.get(position).getCustomerId()==0 || mDatalist.get(position).getPrice_vip()== 0){

            }else{
                HashMap hashMap = new HashMap();
                hashMap.put("logo","会");
                hashMap.put("name","会员价");
                // Saving is the per-unit gap times quantity, e.g. origin 1000, vip 800, num 3
                // gives 600.
                hashMap.put("price", (long) ((mDatalist.get(position).getPrice_origin()-mDatalist.get(position).getPrice_vip())*mDatalist.get(position).getNum()));//总共相差的钱
                hashMap.put("discountType",5);
                // An option is marked chosen when the row's current discount_type equals that
                // option's code; the same rule repeats for every option below.
                if(mDatalist.get(position).getDiscount_type()==5){
                    hashMap.put("choose",1);
                }else{
                    hashMap.put("choose",0);
                }
                mList.add(hashMap);
            }
            //会员折扣
            if(mDatalist.get(position).getCustomerId()==0 || !(Double.parseDouble(mDatalist.get(position).getDiscount())<10)){

            }else{
                HashMap hashMap = new HashMap();
                hashMap.put("logo","折");
                hashMap.put("name","会员折扣");
                hashMap.put("discountType",6);
                // Saving is the floor of DoubleMath.mul(origin, DoubleMath.sub(1, d/10)) times
                // quantity; a discount of "8" passes 0.8 to sub.
                hashMap.put("price", (long) (Math.floor(DoubleMath.mul(mDatalist.get(position).getPrice_origin(),DoubleMath.sub(1,(Double.parseDouble(mDatalist.get(position).getDiscount())/10))))*mDatalist.get(position).getNum()));//总共相差的钱
                if(mDatalist.get(position).getDiscount_type()==6){
                    hashMap.put("choose",1);
                }else{
                    hashMap.put("choose",0);
                }
                mList.add(hashMap);
            }
            //套餐优惠
            if(mDatalist.get(position).getType()>0){
                HashMap hashMap1 = new HashMap();
                hashMap1.put("logo","套");
                hashMap1.put("name","套餐优惠");
                hashMap1.put("discountType",3);
                // E.g. origin 1000, meal price 900, num 2 gives Math.floor(200) = 200.
                hashMap1.put("price",(long) Math.floor((mDatalist.get(position).getPrice_origin() -mDatalist.get(position).getPrice_meal())*mDatalist.get(position).getNum()));//总共相差的钱
                if(mDatalist.get(position).getDiscount_type()==3){
                    hashMap1.put("choose",1);
                }else{
                    hashMap1.put("choose",0);
                }
                mList.add(hashMap1);
            }
            //满减优惠
            try {
                // The stored string is a JSON array of objects, each with a condition threshold
                // and a discount amount.
                JSONArray jsonArray = new JSONArray(mDatalist.get(position).getSale_relatedStr());
                if(jsonArray.length()>0){
                    HashMap hashMap1 = new HashMap();
                    hashMap1.put("logo","满");
                    hashMap1.put("name","满减优惠");
                    hashMap1.put("discountType",4);
                    if(mDatalist.get(position).getDiscount_type()==4){
                        hashMap1.put("choose",1);
                    }else{
                        hashMap1.put("choose",0);
                    }
                    // Takes the first tier whose condition the total (origin times num) meets, in
                    // array order. With tiers condition 5000/discount 500 then 2000/100 and a
                    // total of 3000, the first fails and the second sets price 100. If no tier
                    // matches, the last index sets price 0.
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if(Math.floor(DoubleMath.mul(mDatalist.get(position).getPrice_origin(),mDatalist.get(position).getNum()))>=jsonObject.getLong("condition")){
                            hashMap1.put("price",jsonObject.getLong("discount"));
                            break;
                        }else if(i==jsonArray.length()-1){
                            hashMap1.put("price",0);
                        }
                    }
                    // saleMinPrice is taken from the last array element's condition, whatever
                    // order the tiers come in.
                    hashMap1.put("saleMinPrice",jsonArray.getJSONObject(jsonArray.length()-1).getLong("condition"));
                    mList.add(hashMap1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //判断如果可以接收的优惠策略为0就需要隐藏折扣选择的控件
            if(mList.size()==0){
                eventHolder.layout_discountChoose.setVisibility(View.GONE);
                eventHolder.tv_discountChoose.setVisibility(View.GONE);
                eventHolder.img_discountShow.setVisibility(View.GONE);
            }else{

                //如果是套餐优惠就不显示了，只显示非套餐优惠的选择策略(因为开始是需要能够点击的，所以重新定义一个layout控制他们的显示)
                if(mDatalist.get(position).getType()>0){
                    eventHolder.layout_discountChoose.setVisibility(View.GONE);
                    eventHolder.tv_discountChoose.setVisibility(View.GONE);
                    eventHolder.img_discountShow.setVisibility(View.GONE);
                }else{
                    eventHolder.layout_discountChoose.setVisibility(View.VISIBLE);
                    //判断是否有可用的优惠策略，如果有优惠策略就显示选择优惠，如果没得选择那就不显示选择优惠
                    eventHolder.tv_discountChoose.setVisibility(View.VISIBLE);
                    eventHolder.img_discountShow.setVisibility(View.VISIBLE);

                    //根据选择控制他的折扣的显示
                    if(mDatalist.get(position).getShowDiscount()==0){
                        eventHolder.layout_discountChoose.setVisibility(View.GONE);
                        eventHolder.img_discountShow.setBackgroundResource(R.drawable.checkout_discountchoose);
                    }else{
                        eventHolder.layout_discountChoose.setVisibility(View.VISIBLE);
                        eventHolder.img_discountShow.setBackgroundResource(R.drawable.checkout_discountchooseup);
                    }
                }
            }

            //显示已经选择的优惠策略
            ArrayList chooseMlist  =new ArrayList();
            for(int i=0;i<mList.size();i++){
                if(Integer.parseInt(String.valueOf(((HashMap)mList.get(i)).get("choose")))==1){
                    chooseMlist.add(mList.get(i));
                }
            }
            // New adapters and layout managers are created on every bind, so nested lists always
            // reflect the maps just built.
            CheckOutMainDiscoutChoosedAdapter mChoosedAdapter = new CheckOutMainDiscoutChoosedAdapter(mcontext,chooseMlist);
            LinearLayoutManager mlayoutManager = new LinearLayoutManager(mcontext);
            mlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            eventHolder.mSwipeRecyclerViewDiscountChoose.setLayoutManager(mlayoutManager);
            eventHolder.mSwipeRecyclerViewDiscountChoose.setAdapter(mChoosedAdapter);
            //选择优惠策略
            CheckOutMainChooseDiscountAdapter checkOutMainChooseDiscountAdapter = new CheckOutMainChooseDiscountAdapter(mcontext,mList);
            eventHolder.mSwipeRecyclerView.setAdapter(checkOutMainChooseDiscountAdapter);
            eventHolder.mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
            checkOutMainChooseDiscountAdapter.setOnItemDiscountChooseListener(new CheckOutMainChooseDiscountAdapter.OnItemDiscountChooseListener() {
                @Override
                public void onDiscountChooseClick(int listIndex,long discount,int discount_type) {
                    onItemDiscountChooseListener.onDiscountChooseClick(position,discount,discount_type);
                }
            });

            //从新定义一个小计
            if(mList.size()==0){//如果是0个，就需要根据有没有改价判断小计
                if(mDatalist.get(position).getPriceChange()==1){
                    eventHolder.tv_subTotal.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) DoubleMath.mul(mDatalist.get(position).getNum(),mDatalist.get(position).getPrice())));
                }else{
                    eventHolder.tv_subTotal.setText("￥"+Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) DoubleMath.mul(mDatalist.get(position).getPrice(),mDatalist.get(position).getNum())));
                }
            }else{//如果不是0个，就需要选择策略之后才能写为金额
                //套餐单独来加，选择优惠策略只针对非套餐
                if(mDatalist.get(position).getPriceChange()==1){
                    eventHolder.tv_subTotal.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) Math.floor((mDatalist.get(position).getPrice() * mDatalist.get(position).getNum()))));
                }else{

                    //套餐单独加
                    if(mDatalist.get(position).getType()>0){
                        eventHolder.tv_subTotal.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation((long) Math.floor((mDatalist.get(position).getPrice_meal() * mDatalist.get(position).getNum()))));
                    }else{
                        //非套餐需要减去折扣,根据折扣类型算小计，其他类型小计为0
                        long discount = 0;
                        switch (mDatalist.get(position).getDiscount_type()){
                            case 1:{//默认折扣，无优惠
                                discount = (long) DoubleMath.mul(mDatalist.get(position).getPrice_origin(), mDatalist.get(position).getNum());
                            }break;
                            case 5:{//会员优惠价
                                discount = (long) DoubleMath.mul(mDatalist.get(position).getPrice_vip(), mDatalist.get(position).getNum());
                            }break;
                            case 6:{//会员折扣
                                discount = (long) (DoubleMath.mul(mDatalist.get(position).getPrice_origin(), mDatalist.get(position).getNum())-mDatalist.get(position).getDiscountPrice());
                            }break;
                            case 4:{//满减优惠
                                discount = (long) (DoubleMath.mul(mDatalist.get(position).getPrice_origin(), mDatalist.get(position).getNum())-mDatalist.get(position).getDiscountPrice());
                            }break;
                        }
                        eventHolder.tv_subTotal.setText("￥" + Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(discount));
                    }
                }
            }
        }

        //定义一些点击事件
        //查看折扣
        eventHolder.tv_discountChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemShowDiscountListener.onShowDiscountClick(position);
            }
        });
        //添加
        eventHolder.layout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddListener.onAddClick(position);
            }
        });
        // The minus button mirrors the add button and forwards the position to the cut listener.
        eventHolder.layout_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });

        //更改数量
        eventHolder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChangeNumListener.onChangeNumClick(position);
            }
        });

        //点击笔去更改价格
        eventHolder.img_changePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChangePriceListener.onChangePriceClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time, so changes the host makes show up after a notify
        // call.
        return mDatalist.size();
    }

    /**
     * Caches every view of the item layout once, so binds reuse the lookups instead of calling
     * findViewById again.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        ImageView img_image,img_discountShow;
        TextView tv_title,tv_stock;
        TextView tv_originPrice,tv_price,Slash;
        RelativeLayout layout_priceChange;
        ImageView img_changePrice;
        TextView tv_priceOrigin,tv_discountChoose;
        SwipeRecyclerView mSwipeRecyclerViewDiscountChoose;
        RelativeLayout layout_add,layout_cut;
        TextView tv_num, tv_subTotal,text1;
        SwipeRecyclerView mSwipeRecyclerView;
        RelativeLayout layout_discountChoose;
        TextView tv_mealShowGoods;

        public EventHolder(View itemView) {
            super(itemView);
            img_image = itemView.findViewById(R.id.img_image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            tv_originPrice = itemView.findViewById(R.id.tv_originPrice);
            Slash = itemView.findViewById(R.id.Slash);
            tv_price = itemView.findViewById(R.id.tv_price);
            layout_priceChange = itemView.findViewById(R.id.layout_priceChange);
            img_changePrice = itemView.findViewById(R.id.img_changePrice);
            tv_priceOrigin = itemView.findViewById(R.id.tv_priceOrigin);
            tv_discountChoose = itemView.findViewById(R.id.tv_discountChoose);
            img_discountShow = itemView.findViewById(R.id.img_discountShow);
            // Horizontal strip that onBindViewHolder fills with the chosen options only.
            mSwipeRecyclerViewDiscountChoose = itemView.findViewById(R.id.mSwipeRecyclerViewDiscountChoose);
            layout_add = itemView.findViewById(R.id.layout_add);
            tv_num = itemView.findViewById(R.id.tv_num);
            layout_cut = itemView.findViewById(R.id.layout_cut);
            tv_subTotal = itemView.findViewById(R.id.tv_subTotal);
            text1 = itemView.findViewById(R.id.text1);
            // Vertical list of every option, kept inside layout_discountChoose so the expand flag
            // can show or hide it.
            mSwipeRecyclerView = itemView.findViewById(R.id.mSwipeRecyclerView);
            layout_discountChoose = itemView.findViewById(R.id.layout_discountChoose);
            tv_mealShowGoods = itemView.findViewById(R.id.tv_mealShowGoods);
        }
    }

    /**
     * Each listener field holds whatever the host last registered; click handlers read the field
     * at click time, so setting it after binding still takes effect.
     */
    private OnItemChangePriceListener onItemChangePriceListener;

    public void setOnItemMealClickListener(OnItemMealClickListener onItemMealClickListener) {
        this.onItemMealClickListener = onItemMealClickListener;
    }

    private OnItemMealClickListener onItemMealClickListener;

    /**
     * Fired from the meal-goods button, which is shown only on rows whose type is above zero.
     */
    public interface OnItemMealClickListener{/**事件回调*/
        void onMealClick(int position);
    }

    public void setOnItemChangePriceListener(OnItemChangePriceListener onItemChangePriceListener) {
        this.onItemChangePriceListener = onItemChangePriceListener;
    }

    public interface OnItemChangePriceListener{/**事件回调*/
        void onChangePriceClick(int position);
    }

    private OnItemShowDiscountListener onItemShowDiscountListener;

    public void setOnItemShowDiscountListener(OnItemShowDiscountListener onItemShowDiscountListener) {
        this.onItemShowDiscountListener = onItemShowDiscountListener;
    }

    /**
     * Fired from the chooser label; the host is expected to flip the row's showDiscount and rebind
     * to expand or collapse the panel.
     */
    public interface OnItemShowDiscountListener{/**事件回调*/
        void onShowDiscountClick(int position);
    }

    private OnItemDiscountChooseListener onItemDiscountChooseListener;

    public void setOnItemDiscountChooseListener(OnItemDiscountChooseListener onItemDiscountChooseListener) {
        this.onItemDiscountChooseListener = onItemDiscountChooseListener;
    }

    /**
     * price is the picked option's total saving for the row's quantity, and discount_type is its
     * code (3, 4, 5 or 6).
     */
    public interface OnItemDiscountChooseListener{/**事件回调*/
        void onDiscountChooseClick(int position,long price,int discount_type);
    }

    private OnItemChangeNumListener onItemChangeNumListener;

    public void setOnItemChangeNumListener(OnItemChangeNumListener onItemChangeNumListener) {
        this.onItemChangeNumListener = onItemChangeNumListener;
    }

    /**
     * Fired when the quantity text is tapped, with the row's adapter position from bind time.
     */
    public interface OnItemChangeNumListener{/**事件回调*/
        void onChangeNumClick(int position);
    }

    private OnItemAddListener onItemAddListener;

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    /**
     * Fired by the plus button; the host changes the row's num, and the next bind recomputes the
     * savings and subtotal from it.
     */
    public interface OnItemAddListener{/**事件回调*/
        void onAddClick(int position);
    }

    private OnItemCutListener onItemCutListener;

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    public interface OnItemCutListener{/**事件回调*/
        void onCutClick(int position);
    }
}
