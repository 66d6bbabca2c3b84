/*
 * Shows each DiaoBoDataBase entry of a list owned by the caller as a row with a rounded image, a
 * title prefixed by its unit, stock, price and quantity. Taps on the plus icon, the minus icon and
 * the quantity text go to three separate listeners along with the row's position, and the adapter
 * never changes the list itself. ItemHolder also exposes the row's delete text and root layout,
 * which DiaoBoCreatRecycleView reads while a row is swiped.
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
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DiaoBoCreatAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private ArrayList<DiaoBoDataBase> mlist;

    /**
     * The list is kept by reference, so changes the caller makes to it appear after a notify call.
     */
    public DiaoBoCreatAdapter(Context context, ArrayList<DiaoBoDataBase> list) {
        mcontext = context;
        mlist = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType; attachToRoot is false because
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(mcontext).inflate(R.layout.item_shangpin_xuanze_rukudan, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // Picasso loads the image asynchronously, applies CircleCornerForm, and fit() scales it to
        // the ImageView's measured size.
        Picasso.with(mcontext)
                .load(mlist.get(position).getImage())
                .transform(new CircleCornerForm())
                .fit()
                .into(itemHolder.img_tupian);
        // For unit "box" and title "Tea" this shows "(box)Tea".
        itemHolder.tv_title.setText("(" + mlist.get(position).getUnit() + ")" + mlist.get(position).getTitle());
        itemHolder.tv_kucun.setText(String.valueOf(mlist.get(position).getStock()));
        // The stored price goes through Count_Servise.LongToDoubleDivisionHundred before display
        // rather than being shown raw.
        itemHolder.tv_jiage.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(mlist.get(position).getPrice())));
        itemHolder.tv_shuliang.setText(String.valueOf(mlist.get(position).getNum()));
        // Listeners are replaced on every bind and capture the position from that bind, so a
        // recycled holder reports the position it was last bound to.
        itemHolder.img_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemAddListener has to be called before
                // rows can be tapped; the same holds for the cut and number listeners below.
                onItemAddListener.onAddClick(position);
            }
        });
        itemHolder.img_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCutListener.onCutClick(position);
            }
        });
        // The quantity text goes to a listener separate from the plus and minus icons.
        itemHolder.tv_shuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemNumClickListener.onNumClickClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Looks up each row view once per inflation, so binding does not repeat findViewById.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView img_tupian;
        TextView tv_title;
        TextView tv_kucun;
        TextView tv_jiage;
        ImageView img_zengjia;
        TextView tv_shuliang;
        ImageView img_jianshao;
        //删除控件
        TextView tv_delete;
        /**
         * DiaoBoCreatRecycleView scrolls ll_layout sideways, and the width of tv_delete sets how
         * far it can go.
         */
        LinearLayout ll_layout;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            img_tupian = itemView.findViewById(R.id.img_dialog_rukudan_tupian);
            tv_title = itemView.findViewById(R.id.tv_dialog_rukudan_title);
            tv_kucun = itemView.findViewById(R.id.tv_dialog_rukudan_kucun);
            tv_jiage = itemView.findViewById(R.id.tv_dialog_rukudan_jiage);
            img_zengjia = itemView.findViewById(R.id.img_dialog_rukudan_zengjia);
            tv_shuliang = itemView.findViewById(R.id.tv_dialog_rukudan_shuliang);
            img_jianshao = itemView.findViewById(R.id.img_dialog_rukudan_jianshao);
            tv_delete = itemView.findViewById(R.id.tv_dialog_rukudan_shanchu);
            ll_layout = itemView.findViewById(R.id.layout_alarm_root);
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

    //点数量数字
    private OnItemNumClickListener onItemNumClickListener;

    public interface OnItemNumClickListener {
        public void onNumClickClick(int position);
    }

    public void setOnItemNumClickListener(OnItemNumClickListener onItemNumClickListener) {
        this.onItemNumClickListener = onItemNumClickListener;
    }
}
