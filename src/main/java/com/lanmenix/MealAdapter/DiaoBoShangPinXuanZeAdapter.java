/*
 * Shows selected goods from HashMaps keyed image, unit, title, stock, price, num, id and token,
 * using the same row layout as CreatMealAdapter. Taps on plus and minus are first checked against
 * the quantity shown in the row, then reach the host's listeners. The listeners receive only the
 * position and must change the num entry and notify the adapter themselves.
 */
package com.lanmenix.MealAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.tools.CircleCornerForm;
import com.lanmenix.R;
import com.obvidex.lib_base.tools.div;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class DiaoBoShangPinXuanZeAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<HashMap<String,Object>> mlist = new ArrayList<>();
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;

    public DiaoBoShangPinXuanZeAdapter(Context mcontext, ArrayList<HashMap<String, Object>> mlist) {
        this.mcontext = mcontext;
        // Stores the caller's list directly, so the host's edits to num show once it notifies the
        // adapter.
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_yingxiaotuiguang_tancanyouhui_creat_xuanze_list2,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Declared final so the anonymous click handlers can read this holder's quantity view.
        final ItemHolder itemHolder = (ItemHolder)holder;
        //加载商品图片
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(itemHolder.img_shangpin_list_tupian);
        itemHolder.tv_shangpin_list_title.setText("("+mlist.get(position).get("unit")+")"+mlist.get(position).get("title"));
        itemHolder.tv_shangpin_list_stock.setText(String.valueOf(mlist.get(position).get("stock")));
        // The price is turned to text and parsed as an int, so it must be an integer string such
        // as "1250". A decimal such as "12.5", or a missing key read as "null", makes
        // Integer.parseInt throw NumberFormatException. The int, 100.0 and 2 go to div.div, and
        // the result is appended to "" to make the text.
        itemHolder.tv_shangpin_list_price.setText(""+div.div(Integer.parseInt(String.valueOf(mlist.get(position).get("price"))),100.0,2));
        itemHolder.tv_shangpin_list_shuliang.setText(String.valueOf(mlist.get(position).get("num")));
        // id and token are copied into their own row views and also stay in the map.
        itemHolder.tv_shangpin_list_id.setText(String.valueOf(mlist.get(position).get("id")));
        itemHolder.tv_shangpin_list_token.setText(String.valueOf(mlist.get(position).get("token")));
        itemHolder.img_shangpin_list_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the trimmed quantity text on screen with the stock value as a string,
                // so only an exact textual match blocks the tap. For example, a shown "5" with
                // stock 5 raises the toast saying the quantity cannot exceed stock, while a shown
                // "3" passes the tap on.
                if(itemHolder.tv_shangpin_list_shuliang.getText().toString().trim().equals(String.valueOf(mlist.get(position).get("stock")))){
                    Toast.makeText(mcontext, "数量不能大于库存数", Toast.LENGTH_SHORT).show();
                }else {
                    onItemAddListener.onAddClick(position);
                }
            }
        });
        itemHolder.img_shangpin_list_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shown quantity of "1" is the floor. The toast tells the user to remove the
                // goods on the activity page instead, and no cut reaches the listener; any other
                // text is forwarded.
                if(itemHolder.tv_shangpin_list_shuliang.getText().toString().trim().equals("1")){
                    Toast.makeText(mcontext, "数量不能小于1，请前往活动界面删除该商品", Toast.LENGTH_SHORT).show();
                }else {
                    onItemCutListener.onCutClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return mlist.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        public ImageView img_shangpin_list_tupian,img_shangpin_list_jianshao,img_shangpin_list_zengjia;
        public TextView tv_shangpin_list_title,tv_shangpin_list_stock,tv_shangpin_list_price,tv_shangpin_list_shuliang,tv_shangpin_list_id,tv_shangpin_list_token;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_shangpin_list_tupian = itemView.findViewById(R.id.img_shangpin_list_tupian);
            tv_shangpin_list_title = itemView.findViewById(R.id.tv_shangpin_list_title);
            tv_shangpin_list_stock = itemView.findViewById(R.id.tv_shangpin_list_stock);
            tv_shangpin_list_price = itemView.findViewById(R.id.tv_shangpin_list_price);
            img_shangpin_list_jianshao = itemView.findViewById(R.id.img_shangpin_list_jianshao);
            tv_shangpin_list_shuliang = itemView.findViewById(R.id.tv_shangpin_list_shuliang);
            img_shangpin_list_zengjia = itemView.findViewById(R.id.img_shangpin_list_zengjia);
            tv_shangpin_list_id = itemView.findViewById(R.id.tv_shangpin_list_id);
            tv_shangpin_list_token = itemView.findViewById(R.id.tv_shangpin_list_token);
        }
    }

    /**
     * The listeners are called without a null check, so both must be set before a plus or minus
     * tap gets past its check.
     */
    public interface OnItemAddListener {
        void onAddClick(int position);
    }
    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }
}
