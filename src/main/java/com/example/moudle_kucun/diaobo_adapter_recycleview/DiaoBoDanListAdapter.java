/*
 * Shows each DiaoBoDataBase entry as a list row with a rounded image, a title prefixed by its
 * unit, sn, stock and quantity. Taps on the plus icon, the minus icon and the quantity text go
 * with the row's position to three listeners set by the caller, and the adapter itself never
 * changes the list.
 */
package com.example.moudle_kucun.diaobo_adapter_recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DiaoBoDanListAdapter extends RecyclerView.Adapter {

    private List<DiaoBoDataBase> mDataList;
    private Context mContext;

    /**
     * The caller's list is kept by reference, so later changes to it appear after a notify call.
     */
    public DiaoBoDanListAdapter(Context context, List<DiaoBoDataBase> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one; attachToRoot is false
        // because RecyclerView adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diaobo_list, parent, false);
        return new EventHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        // Unit "box" and title "Tea" give "(box)Tea".
        eventHolder.tv_diaobodan_list_title.setText("(" + mDataList.get(position).getUnit() + ")" + mDataList.get(position).getTitle());
        // String.valueOf lets values that are not strings, such as numbers, be set as text.
        eventHolder.tv_diaobodan_list_huohao.setText(String.valueOf(mDataList.get(position).getSn()));
        eventHolder.tv_diaobodan_list_stock.setText(String.valueOf(mDataList.get(position).getStock()));
        eventHolder.tv_diaobodan_list_shuliang.setText(String.valueOf(mDataList.get(position).getNum()));
        // The image value is turned into a string before loading. Picasso loads it asynchronously,
        // rounds it with CircleCornerForm and fits it to the view.
        Picasso.with(mContext)
                .load(String.valueOf(mDataList.get(position).getImage()))
                .transform(new CircleCornerForm())
                .fit()
                .into(eventHolder.img_diaobodan_list_tupian);
        // Each bind replaces the three listeners with ones that capture this bind's position. The
        // stored listeners are called without null checks, so they have to be set before rows can
        // be tapped.
        eventHolder.img_diaobodan_list_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddListener.onAddClick(position);
            }
        });
        eventHolder.img_diaobodan_list_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });
        // The quantity text reports to a change listener separate from the plus and minus icons.
        eventHolder.tv_diaobodan_list_shuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChangeListener.onChangeClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up each row view once per inflation; the fields are public so code outside the adapter
     * can reach them.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_layout;
        public ImageView img_diaobodan_list_tupian;
        public TextView tv_diaobodan_list_title;
        public TextView tv_diaobodan_list_huohao;
        public TextView tv_diaobodan_list_stock;
        public ImageView img_diaobodan_list_zengjia;
        public TextView tv_diaobodan_list_shuliang;
        public ImageView img_diaobodan_list_jianshao;
        public TextView tv_delete;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            ll_layout = itemView.findViewById(R.id.ll_layout);
            img_diaobodan_list_tupian = itemView.findViewById(R.id.img_diaobodan_list_tupian);
            tv_diaobodan_list_title = itemView.findViewById(R.id.tv_diaobodan_list_title);
            tv_diaobodan_list_huohao = itemView.findViewById(R.id.tv_diaobodan_list_huohao);
            tv_diaobodan_list_stock = itemView.findViewById(R.id.tv_diaobodan_list_stock);
            img_diaobodan_list_zengjia = itemView.findViewById(R.id.img_diaobodan_list_zengjia);
            tv_diaobodan_list_shuliang = itemView.findViewById(R.id.tv_diaobodan_list_shuliang);
            img_diaobodan_list_jianshao = itemView.findViewById(R.id.img_diaobodan_list_jianshao);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    //加数量
    private OnItemAddListener onItemAddListener;

    /**
     * Each of the three interfaces passes only the adapter position of the row that was tapped.
     */
    public interface OnItemAddListener {
        public void onAddClick(int position);
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    //减数量
    private OnItemCutListener onItemCutListener;

    public interface OnItemCutListener {
        public void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    //数量文字修改
    private OnItemChangeListener onItemChangeListener;

    public interface OnItemChangeListener {
        public void onChangeClick(int position);
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }
}
