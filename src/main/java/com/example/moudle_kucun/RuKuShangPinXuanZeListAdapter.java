/*
 * Lists RuKuDataBase items for choosing goods: each row shows a picture, the title prefixed by its
 * unit, the stock, the price and the chosen quantity. The adapter never changes an item itself;
 * taps on the plus image, the minus image and the quantity text are forwarded with the row
 * position to three host listeners. The host owns the list passed to the constructor, so after
 * changing a quantity it must notify the adapter for the row to show the new number.
 */
package com.example.moudle_kucun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_kucun.RuKuAdapter.RuKuDataBase;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RuKuShangPinXuanZeListAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the constructor argument, so the adapter reads the host's list directly.
     */
    private ArrayList<RuKuDataBase> mlist = new ArrayList<>();
    private Context mcontext;
    private OnItemNumClickListener onItemNumClickListener;
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;

    public RuKuShangPinXuanZeListAdapter(Context context, ArrayList<RuKuDataBase> ruKuDataBases) {
        mcontext = context;
        mlist = ruKuDataBases;

    }

    /**
     * Every row uses the same layout, so the view type argument is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_ruku_tianjia_xuanze_list2, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder itemHolder=(ItemHolder)viewHolder;

            // Picasso loads the image URL with the CircleCornerForm transform and fit() sizes it
            // to the image view, so the view must have a measured size.
            Picasso.with(mcontext)
                    .load(mlist.get(position).getImage())
                    .transform(new CircleCornerForm()) //圆角
                    .fit()
                    .into(itemHolder.img_shangpin_list_tupian);
            // Example: unit "box" and title "Tea" give the text "(box)Tea".
            itemHolder.tv_shangpin_list_title.setText("(" + mlist.get(position).getUnit() + ")" + mlist.get(position).getTitle());
            itemHolder.tv_shangpin_list_kucun.setText(String.valueOf(mlist.get(position).getStock()));
            // Price is held as a long and converted by Count_Servise.LongToDoubleDivisionHundred
            // to a double before it is turned into text.
            itemHolder.tv_shangpin_list_jiage.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(mlist.get(position).getPrice())));
            itemHolder.tv_shangpin_list_shuliang.setText(String.valueOf(mlist.get(position).getNum()));
            itemHolder.img_shangpin_list_zengjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Calls the listener without a null check, so setOnItemAddListener must run
                    // before rows can be tapped; the same holds for the cut and quantity listeners
                    // below.
                    onItemAddListener.onAddClick(position);
                }
            });
            itemHolder. img_shangpin_list_jianshao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCutListener.onCutClick(position);

                }
            });
        // Tapping the quantity text hands the position to the host, which decides how the new
        // quantity is entered.
        itemHolder.tv_shangpin_list_shuliang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when this row was bound.
                    onItemNumClickListener.onNumClickClick(position);

                }
            });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    public void setOnItemNumClickListener(OnItemNumClickListener onItemNumClickListener ) {
        this.onItemNumClickListener = onItemNumClickListener;
    }
    public interface OnItemAddListener {
        void onAddClick(int position);
    }
    public interface OnItemCutListener {
        void onCutClick(int position);
    }
    public interface OnItemNumClickListener {
        void onNumClickClick(int position);
    }
    /**
     * Holds the seven views of one row, looked up once when the row view is created and reused on
     * each bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        ImageView img_shangpin_list_tupian;

        TextView tv_shangpin_list_title;

        TextView tv_shangpin_list_kucun;

        TextView tv_shangpin_list_jiage;

        ImageView img_shangpin_list_jianshao;

        TextView tv_shangpin_list_shuliang;

        ImageView img_shangpin_list_zengjia;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            img_shangpin_list_tupian = (ImageView) itemView.findViewById(R.id.img_shangpin_list_tupian);

            tv_shangpin_list_title = (TextView) itemView.findViewById(R.id.tv_shangpin_list_title);

            tv_shangpin_list_kucun = (TextView) itemView.findViewById(R.id.tv_shangpin_list_kucun);

            tv_shangpin_list_jiage = (TextView) itemView.findViewById(R.id.tv_shangpin_list_jiage);

            img_shangpin_list_jianshao = (ImageView) itemView.findViewById(R.id.img_shangpin_list_jianshao);

            tv_shangpin_list_shuliang = (TextView) itemView.findViewById(R.id.tv_shangpin_list_shuliang);

            img_shangpin_list_zengjia = (ImageView) itemView.findViewById(R.id.img_shangpin_list_zengjia);

        }
    }


}
