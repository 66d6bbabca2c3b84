/*
 * Binds goods rows held as HashMaps into a RecyclerView, showing id, token, "(unit)title", stock,
 * a price computed from an integer "price", and an image. The image is loaded through Picasso,
 * transformed by CircleCornerForm and fitted to the image view. Setters store an add listener and
 * a cut listener, each with an interface that takes an item position.
 */
package com.lanmenix.MealAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.RoundedTransformationBuilder;
import com.lanmenix.R;
import com.obvidex.lib_base.tools.div;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;

public class ManJianListAdapter extends RecyclerView.Adapter {
    private ArrayList<HashMap<String, Object>> mDataList;

    private Context mContext;

    /**
     * Corner transformation with a 5 dp radius, a transparent 0 dp border, and a shape that is not
     * oval.
     */
    private Transformation transformation = new RoundedTransformationBuilder()
            .borderColor(Color.TRANSPARENT)
            .borderWidthDp(0)
            .cornerRadiusDp(5)
            .oval(false)
            .build();

    public ManJianListAdapter(Context mContext, ArrayList<HashMap<String, Object>> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manjian_goods_list, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;


        // String.valueOf shows a missing key as the text "null".
        eventHolder.tv_list_id.setText(String.valueOf(mDataList.get(position).get("id")));
        eventHolder.tv_list_token.setText(String.valueOf(mDataList.get(position).get("token")));
        // String concatenation also shows missing values as "null"; unit "kg" and title "Tea" give
        // "(kg)Tea".
        eventHolder.tv_list_title.setText("(" + mDataList.get(position).get("unit") + ")" + mDataList.get(position).get("title"));
        eventHolder.tv_list_stock.setText(String.valueOf(mDataList.get(position).get("stock")));
        // "price" must be integer text such as "1250", which is parsed, widened to double and
        // passed to div.div with 100 and 2. A value like "12.5" or a missing key makes parseInt
        // throw NumberFormatException during binding.
        eventHolder.tv_list_price.setText(div.div((double) Integer.parseInt(String.valueOf(mDataList.get(position).get("price"))), (double) 100, 2) + "");
        // fit() resizes the image to the ImageView's laid-out size, so Picasso waits until the
        // view has been measured.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).get("image"))).transform(new CircleCornerForm()).fit().into(eventHolder.img_list_tupian);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up every view once per inflated item so binding only sets values.
     */
    public class EventHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_layout;
        public TextView tv_list_id;
        public TextView tv_list_token;
        public TextView tv_list_title;
        public TextView tv_list_stock;
        public TextView tv_list_price;
        public ImageView img_list_tupian;
        public TextView tv_delete;

        public EventHolder(@NonNull View view) {
            super(view);
            ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            tv_list_id = (TextView) view.findViewById(R.id.tv_list_id);
            tv_list_token = (TextView) view.findViewById(R.id.tv_list_token);
            img_list_tupian = (ImageView) view.findViewById(R.id.img_list_tupian);
            tv_list_title = (TextView) view.findViewById(R.id.tv_list_title);
            tv_list_stock = (TextView) view.findViewById(R.id.tv_list_stock);
            tv_list_price = (TextView) view.findViewById(R.id.tv_list_price);
        }
    }

    /**
     * Replaces any listener set before.
     */
    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    private OnItemAddListener onItemAddListener;

    public interface OnItemAddListener {
        void onAddClick(int p);
    }

    /**
     * Replaces any listener set before.
     */
    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    private OnItemCutListener onItemCutListener;

    public interface OnItemCutListener {
        void onCutClick(int p);
    }
}
