/*
 * Binds PanDianDataBase items into a product selection list. Each row shows an image, a
 * "(unit)title" label, the stock, a price passed through
 * Count_Servise.StringToDoubleDivisionHundred, and a check icon. Tapping the icon or the row only
 * passes the position to OnItemCheckListener. The adapter never changes the item's check value
 * itself, so the listener must update that value and notify the adapter before the icon changes.
 */
package com.example.moudle_kucun.pandian_adapter_recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.R;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PanDianDanXuanZeAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<PanDianDataBase> mlist;
    private OnItemCheckListener onItemCheckListener;

    public PanDianDanXuanZeAdapter(Context mcontext, ArrayList<PanDianDataBase> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, while still passing the
        // parent with false so its layout params apply.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_pandiandan_shangpin_xuanze_list2, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder item = (ItemHolder) holder;
        // fit() sizes the image to the measured ImageView, so Picasso waits until the view has
        // been laid out before loading.
        Picasso.with(mcontext).load(String.valueOf(mlist.get(position).getImage())).transform(new CircleCornerForm()).fit().into(item.img_shangpin_list_tupian);
        item.tv_shangpin_list_title.setText("(" + mlist.get(position).getUnit() + ")" + mlist.get(position).getTitle());
        item.tv_shangpin_list_kucun.setText(String.valueOf(mlist.get(position).getStock()));
        item.tv_shangpin_list_jiage.setText(String.valueOf(Count_Servise.StringToDoubleDivisionHundred(String.valueOf(mlist.get(position).getPrice()))));
        // Only a check value of exactly 1 shows the selected icon. Every other value, including 0,
        // shows the unselected one.
        if (mlist.get(position).getCheck() == 1) {
            Picasso.with(mcontext).load(R.drawable.imagebutton_choose).fit().into(item.tv_shangpin_list_checked);
        } else {
            Picasso.with(mcontext).load(R.drawable.nochoose).fit().into(item.tv_shangpin_list_checked);
        }
        // The icon has its own click listener, so a tap on it is handled there and does not also
        // reach the row listener. Both report the same position. The listener must be set before
        // the first tap because it is called directly.
        item.tv_shangpin_list_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCheckListener.onCheckClick(position);
            }
        });
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemCheckListener.onCheckClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Holds the row's views, found once when the holder is created and reused on every rebind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView img_shangpin_list_tupian;// 图片
        public TextView tv_shangpin_list_title;//名称
        public TextView tv_shangpin_list_kucun;// 库存
        public TextView tv_shangpin_list_jiage;// 价钱
        public ImageView tv_shangpin_list_checked;// 是否选中
        public TextView tv_shangpin_list_checkednum;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_shangpin_list_tupian = (ImageView) itemView.findViewById(R.id.img_shangpin_list_tupian);
            tv_shangpin_list_title = (TextView) itemView.findViewById(R.id.tv_shangpin_list_title);
            tv_shangpin_list_kucun = (TextView) itemView.findViewById(R.id.tv_shangpin_list_kucun);
            tv_shangpin_list_jiage = (TextView) itemView.findViewById(R.id.tv_shangpin_list_jiage);
            tv_shangpin_list_checked = (ImageView) itemView.findViewById(R.id.tv_shangpin_list_checked);
            tv_shangpin_list_checkednum = (TextView) itemView.findViewById(R.id.tv_shangpin_list_checkednum);
        }
    }

    /**
     * Receives the position captured when the row was bound.
     */
    public interface OnItemCheckListener {
        void onCheckClick(int pos);
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

}
