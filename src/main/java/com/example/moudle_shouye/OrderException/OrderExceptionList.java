/*
 * Adapts a list of order maps for a RecyclerView, showing for each order a customer label,
 * creation time, up to four goods thumbnails, a goods count and an amount. onCreateViewHolder
 * inflates item_order_exception, and EventHolder caches its views. onBindViewHolder reads the map
 * at the position, fills the views and wires the whole row to a click callback that receives the
 * bound position. setOnItemClickListener stores that callback, and it is called without a null
 * check, so it has to be set before any row can be tapped.
 */
package com.example.moudle_shouye.OrderException;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.obvidex.lib_base.tools.DataUtils;
import com.obvidex.lib_base.tools.div;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderExceptionList extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<HashMap<String, Object>> mDataList;

    public OrderExceptionList(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_exception, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder=(EventHolder)holder;

        // cate picks the customer label: 0 shows 散客, while 1 and 2 append a member or distributor
        // suffix to name, e.g. name "X" with cate 1 gives "X（会员）". Any other value leaves the text
        // as it was.
        if (String.valueOf(mDataList.get(position).get("cate")).equals("0")){
            eventHolder.tv_custmerNamLevel.setText("散客");
        }else if (String.valueOf(mDataList.get(position).get("cate")).equals("1")){
            eventHolder.tv_custmerNamLevel.setText(mDataList.get(position).get("name")+"（会员）");
        }else if (String.valueOf(mDataList.get(position).get("cate")).equals("2")){
            eventHolder.tv_custmerNamLevel.setText(mDataList.get(position).get("name")+"（分销商）");
        }


        eventHolder.tv_creatTime.setText(DataUtils.timedate(String.valueOf(mDataList.get(position).get("created_at"))));


        // Holders are reused, so every thumbnail is hidden and the count cleared first. Only the
        // branches below make some of them visible again, and a row whose goods_image fails to
        // parse shows none.
        eventHolder.img_goodsImage1.setVisibility(View.GONE);
        eventHolder.img_goodsImage2.setVisibility(View.GONE);
        eventHolder.img_goodsImage3.setVisibility(View.GONE);
        eventHolder.img_goodsImage4.setVisibility(View.GONE);
        eventHolder.tv_goodsNum.setText("");
        try {
            // goods_image must parse as a JSON array. On a JSONException, the count text stays
            // empty and the thumbnails stay hidden, and binding continues with the amount.
            JSONArray jsonArray=new JSONArray(String.valueOf(mDataList.get(position).get("goods_image")));

            // The count reflects the full array, e.g. six URLs give "共6件商品" while only the first
            // four appear as images.
            eventHolder.tv_goodsNum.setText("共"+jsonArray.length()+"件商品");


            // The array length picks how many image views are shown and loaded in order, and an
            // empty array matches no branch and keeps all four hidden. Each URL is String.valueOf
            // of its element, loaded by Picasso through CircleCornerForm and sized to the view
            // with fit().
            if (jsonArray.length()==1){
                eventHolder.img_goodsImage1.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage1);
            }else if (jsonArray.length()==2){
                eventHolder.img_goodsImage1.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage2.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage1);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(1))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage2);
            }else if (jsonArray.length()==3){
                eventHolder.img_goodsImage1.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage2.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage3.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage1);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(1))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage2);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(2))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage3);
            }else if (jsonArray.length()>=4){
                eventHolder.img_goodsImage1.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage2.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage3.setVisibility(View.VISIBLE);
                eventHolder.img_goodsImage4.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage1);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(1))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage2);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(2))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage3);
                Picasso.with(mContext).load(String.valueOf(jsonArray.get(3))).transform(new CircleCornerForm()).fit().into(eventHolder.img_goodsImage4);
            }

        }catch (JSONException e){e.printStackTrace();}

        // real_amount must be an integer string. Integer.parseInt runs outside the try, so a
        // missing key (read as "null") or a decimal value throws NumberFormatException and stops
        // binding. The parsed value goes to div.div with 100.0 and 2, and the result is shown
        // after a yen sign.
        String jine = String.valueOf(div.div(Integer.parseInt(String.valueOf(mDataList.get(position).get("real_amount"))),100.0,2));
        eventHolder.tv_totalPrice.setText("¥ "+jine);



        // A new listener is set on each bind, so the position it reports is the one this holder
        // was last bound at.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    /**
     * Caches the row's views once per inflated layout so that each bind avoids findViewById
     * lookups.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        TextView tv_custmerNamLevel,tv_creatTime;//顾客，类型，等级，创建时间

        ImageView img_goodsImage1,img_goodsImage2,img_goodsImage3,img_goodsImage4;
        TextView tv_goodsNum;//商品数量
        TextView tv_totalPrice;//商品合计

        TextView tv_orderStatus;//订单状态

        public EventHolder(View view) {
            super(view);


            tv_custmerNamLevel=view.findViewById(R.id.tv_custmerNamLevel);
            tv_creatTime=view.findViewById(R.id.tv_creatTime);
            tv_orderStatus=view.findViewById(R.id.tv_orderStatus);


            img_goodsImage1=view.findViewById(R.id.img_goodsImage1);
            img_goodsImage2=view.findViewById(R.id.img_goodsImage2);
            img_goodsImage3=view.findViewById(R.id.img_goodsImage3);
            img_goodsImage4=view.findViewById(R.id.img_goodsImage4);
            tv_goodsNum=view.findViewById(R.id.tv_goodsNum);
            tv_totalPrice=view.findViewById(R.id.tv_totalPrice);

        }
    }
    /**
     * Receives row taps from onBindViewHolder and is null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{void onClickClick(int position);}
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
}
