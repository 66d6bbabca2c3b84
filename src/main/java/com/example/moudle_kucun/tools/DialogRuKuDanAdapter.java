/*
 * Binds RuKuDataBase products into item_shangpin_xuanze_rukudan rows. Each row shows the unit and
 * title, stock, quantity, a converted price, and a rounded image loaded by Picasso. The plus and
 * minus buttons pass the row position to OnItemAddListener and OnItemCutListener, which the caller
 * registers to change quantities. The root layout and the delete view are cached in EventHolder
 * but not bound here. DialogRuKuDanRecycleView reads them to run swipe-to-delete.
 */
package com.example.moudle_kucun.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.example.moudle_kucun.RuKuAdapter.RuKuDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DialogRuKuDanAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<RuKuDataBase> mDataList;

    public DialogRuKuDanAdapter(Context context, List<RuKuDataBase> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangpin_xuanze_rukudan, parent, false);
        EventHolder vh = new EventHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // 绑定数据
        final EventHolder eventHolder = (EventHolder) holder;
        // The title is the unit in parentheses before the title; unit "kg" and title "Rice" give
        // "(kg)Rice".
        eventHolder.tv_dialog_rukudan_title.setText("("+mDataList.get(position).getUnit()+")"+mDataList.get(position).getTitle());
        eventHolder.tv_dialog_rukudan_kucun.setText(String.valueOf(mDataList.get(position).getStock()));
        eventHolder.tv_dialog_rukudan_shuliang.setText(String.valueOf(mDataList.get(position).getNum()));
        // The stored price passes through Count_Servise.LongToDoubleDivisionHundred before it is
        // shown.
        eventHolder.tv_dialog_rukudan_jiage.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(mDataList.get(position).getPrice())));
        // The image value goes through String.valueOf, so a null value is loaded as the text
        // "null". CircleCornerForm transforms the image, and fit() scales it to the view's bounds.
        Picasso.with(mContext).load(String.valueOf(mDataList.get(position).getImage())).transform(new CircleCornerForm()).fit().into(eventHolder.img_dialog_rukudan_tupian);
        // Both click handlers call their listener directly, so setOnItemAddListener and
        // setOnItemCutListener must be called before rows are tapped. Each handler reports the
        // position captured at bind time.
        eventHolder.img_dialog_rukudan_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAddListener.onAddClick(position);
            }
        });
        eventHolder.img_dialog_rukudan_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class EventHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        ImageView img_dialog_rukudan_tupian;
        TextView tv_dialog_rukudan_title;
        TextView tv_dialog_rukudan_kucun;
        TextView tv_dialog_rukudan_jiage;
        ImageView img_dialog_rukudan_jianshao;
        TextView tv_dialog_rukudan_shuliang;
        ImageView img_dialog_rukudan_zengjia;
        TextView tv_dialog_rukudan_shanchu;

        EventHolder(View view) {
            super(view);
            mLayout = (LinearLayout) view.findViewById(R.id.layout_alarm_root);
            img_dialog_rukudan_tupian = (ImageView) view.findViewById(R.id.img_dialog_rukudan_tupian);
            tv_dialog_rukudan_title = (TextView) view.findViewById(R.id.tv_dialog_rukudan_title);
            tv_dialog_rukudan_kucun = (TextView) view.findViewById(R.id.tv_dialog_rukudan_kucun);
            tv_dialog_rukudan_jiage = (TextView) view.findViewById(R.id.tv_dialog_rukudan_jiage);
            img_dialog_rukudan_jianshao = (ImageView) view.findViewById(R.id.img_dialog_rukudan_jianshao);
            tv_dialog_rukudan_shuliang = (TextView) view.findViewById(R.id.tv_dialog_rukudan_shuliang);
            img_dialog_rukudan_zengjia = (ImageView) view.findViewById(R.id.img_dialog_rukudan_zengjia);
            tv_dialog_rukudan_shanchu = (TextView) view.findViewById(R.id.tv_dialog_rukudan_shanchu);

        }

    }

    //商品数量增加的点击回调
    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    private OnItemAddListener onItemAddListener;

    public void setOnItemAddListener(OnItemAddListener onItemClickListener) {
        onItemAddListener = onItemClickListener;

    }

    //商品数量减少的点击回调
    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    private OnItemCutListener onItemCutListener;

    public void setOnItemCutListener(OnItemCutListener onItemCutListener1) {
        onItemCutListener = onItemCutListener1;

    }




}
