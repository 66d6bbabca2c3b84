/*
 * Shows orders and their stock-in state: each row map supplies order number, store name, total
 * amount, goods count, a JSON array of image URLs and an is_input status. onBindViewHolder sets
 * the status label and shows or hides the partial and full stock-in buttons from is_input, then
 * loads up to four thumbnails with Picasso. It wires four taps: partial, full and row taps go to
 * caller-set listeners with the bound position, while the copy tap puts the order number on the
 * clipboard itself. The list is the caller's own reference, and each listener is read at tap time,
 * so it must be set before its control is tapped.
 */
package com.example.moudle_kucun.RuKuAdapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class CaiGouRuKuListAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String,Object>> mlist = new ArrayList<HashMap<String,Object>>();

    public CaiGouRuKuListAdapter(Context mcontext, ArrayList<HashMap<String,Object>> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_ruku_caigou_list,parent,false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int position0 = position;
        final ItemHolder itemHolder = (ItemHolder) holder;
        // is_input picks the state. "1" shows 未入库 (not stocked) with both buttons, "2" shows 已入库
        // (stocked) with neither, and "3" shows 已部分入库 (partly stocked) with only the partial
        // button. Any other value leaves the label and both buttons as the recycled view had them.
        if (String.valueOf(mlist.get(position).get("is_input")).equals("1")){
            itemHolder.tv_status.setVisibility(View.VISIBLE);
            itemHolder.tv_status.setText("未入库");
            itemHolder.tv_allIn.setVisibility(View.VISIBLE);
            itemHolder.tv_partIn.setVisibility(View.VISIBLE);
        }else if (String.valueOf(mlist.get(position).get("is_input")).equals("2")){
            itemHolder.tv_status.setVisibility(View.VISIBLE);
            itemHolder.tv_status.setText("已入库");
            itemHolder.tv_allIn.setVisibility(View.GONE);
            itemHolder.tv_partIn.setVisibility(View.GONE);
        }else if (String.valueOf(mlist.get(position).get("is_input")).equals("3")){
            itemHolder.tv_status.setVisibility(View.VISIBLE);
            itemHolder.tv_status.setText("已部分入库");
            itemHolder.tv_allIn.setVisibility(View.GONE);
            itemHolder.tv_partIn.setVisibility(View.VISIBLE);
        }
        itemHolder.tv_title.setText(String.valueOf(mlist.get(position).get("order_no")));
        itemHolder.tv_Suplier.setText(String.valueOf(mlist.get(position).get("store_name")));
        // total_amount goes to Count_Servise as a string, and the result is shown after "¥ ".
        itemHolder.tv_price.setText("¥ " + Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mlist.get(position).get("total_amount"))));
        // goods_sum is concatenated as it is, so a row with goods_sum 3 reads 共3件商品, "3 items in
        // total".
        itemHolder.tv_goodsNum.setText("共"+ mlist.get(position).get("goods_sum") +"件商品");
        
        //处理列表图片展示
        JSONArray jsonArray = null;
        try {
            // image must be JSON array text. If it isn't, JSONArray throws, the exception is only
            // printed, and no thumbnail is loaded for this bind.
            jsonArray = new JSONArray(String.valueOf(mlist.get(position).get("image")));
            // The array length picks how many slots are filled, in order: for ["u1","u2"],
            // img_image1 gets u1 and img_image2 gets u2. Arrays of length 0 or above 4 load
            // nothing. Each image is cropped by CircleCornerForm and fitted to its ImageView.
            if (jsonArray.length() == 1){
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image1);
            }else if (jsonArray.length() == 2){
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image1);
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(1))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image2);
            }else if (jsonArray.length() == 3){
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image1);
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(1))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image2);
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(2))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image3);
            }else if (jsonArray.length() == 4){
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(0))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image1);
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(1))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image2);
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(2))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image3);
                Picasso.with(mcontext).load(String.valueOf(jsonArray.get(3))).transform(new CircleCornerForm()).fit().into(itemHolder.img_image4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //点击 部分入库
        itemHolder.tv_partIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position0 is the index at bind time, so the caller looks the order up in its own
                // list by this index.
                onItemPartListener.onPartClick(position0);
            }
        });
        //点击 全部入库
        itemHolder.tv_allIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAllListener.onAllClick(position0);
            }
        });
        //点击 单据列表
        itemHolder.bt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(position0);
            }
        });
        //点击 复制单据编号
        itemHolder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order number is read from the list at tap time, not at bind time, and copied
                // with the platform clipboard. A short toast then reports 复制成功 (copied).
                ClipboardManager cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(String.valueOf(mlist.get(position0).get("order_no")));
                Toast.makeText(mcontext,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_Suplier,tv_goodsNum,tv_price,tv_status,tv_copy;

        RelativeLayout bt_item;
        ImageView img_image1,img_image2,img_image3,img_image4;
        TextView tv_partIn,tv_allIn;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_Suplier = itemView.findViewById(R.id.tv_Suplier);
            img_image1 = itemView.findViewById(R.id.img_image1);
            img_image2 = itemView.findViewById(R.id.img_image2);
            img_image3 = itemView.findViewById(R.id.img_image3);
            img_image4 = itemView.findViewById(R.id.img_image4);
            bt_item = itemView.findViewById(R.id.bt_item);
            tv_goodsNum = itemView.findViewById(R.id.tv_goodsNum);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_partIn = itemView.findViewById(R.id.tv_partIn);
            tv_allIn = itemView.findViewById(R.id.tv_allIn);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_copy = itemView.findViewById(R.id.tv_copy);
        }
    }
    // 不同类型点击事件
    public interface OnItemClickListener {
        /**
         * Fired from bt_item, the row area, for every status.
         */
        void onClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fired from tv_partIn, which binding shows only for is_input "1" or "3".
     */
    public interface OnItemPartListener {
        void onPartClick(int position);
    }

    private OnItemPartListener onItemPartListener;

    public void setOnItemPartListener(OnItemPartListener onItemPartListener) {
        this.onItemPartListener = onItemPartListener;
    }

    /**
     * Fired from tv_allIn, which binding shows only for is_input "1".
     */
    public interface OnItemAllListener {
        void onAllClick(int position);
    }

    private OnItemAllListener onItemAllListener;

    public void setOnItemAllListener(OnItemAllListener onItemAllListener) {
        this.onItemAllListener = onItemAllListener;
    }
}
