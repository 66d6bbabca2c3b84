/*
 * Adapter that binds CunChaGoodsList entries into goods-selection rows from the
 * item_yingxiaotuiguang_tancanyouhui_creat_xuanze_list2 layout. onBindViewHolder fills each
 * ItemHolder with the image, "(unit)title", stock, price and quantity. It wires the plus, minus
 * and quantity views to three listeners that receive the row position. Quantities change only when
 * the owner edits the shared list and notifies the adapter; the adapter itself only forwards taps.
 */
package com.example.moudle_shouye.CunChaAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.moudle_shouye.R;
import com.example.moudle_shouye.database.CunChaGoodsList;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CunChaGoodsChooseAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    /**
     * The empty starting list is overwritten by the constructor, so passing null there leaves this
     * field null.
     */
    private ArrayList<CunChaGoodsList> mlist = new ArrayList<>();
    private OnItemAddListener onItemAddListener;
    private OnItemCutListener onItemCutListener;
    private OnItemChangeNumListener onItemChangeNumListener;

    public CunChaGoodsChooseAdapter(Context mcontext, ArrayList<CunChaGoodsList> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the Context from the constructor rather than the parent's, so the row is
        // themed by that Context.
        View mView = LayoutInflater.from(mcontext)
                .inflate(R.layout.item_yingxiaotuiguang_tancanyouhui_creat_xuanze_list2, parent, false);

        return new CunChaGoodsChooseAdapter.ItemHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        // The image value is passed to Picasso as it is; fit() waits for the ImageView to be
        // measured before loading.
        Picasso.with(mcontext).load(mlist.get(position).getImage())
                .transform(new CircleCornerForm())
                .fit()
                .into(itemHolder.img_shangpin_list_tupian);

        itemHolder.tv_shangpin_list_title.setText("(" + mlist.get(position).getUnit() + ")" + mlist.get(position).getTitle());
        itemHolder.tv_shangpin_list_stock.setText(String.valueOf(mlist.get(position).getStock()));
        // The raw price value goes straight to the Count_Servise helper, with no integer parsing
        // step here.
        itemHolder.tv_shangpin_list_price.setText(Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(mlist.get(position).getPrice()));
        itemHolder.tv_shangpin_list_shuliang.setText(String.valueOf(mlist.get(position).getNum()));

        // Listeners report the position captured at this bind. If the list changes order without a
        // rebind, the index refers to the earlier order.
        itemHolder.img_shangpin_list_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemAddListener must be called before any plus tap, since the listener is
                // invoked without a check.
                onItemAddListener.onAddClick(position);
            }
        });

        itemHolder.img_shangpin_list_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemCutListener must be set before a minus tap for the same reason.
                onItemCutListener.onCutClick(position);
            }
        });

        itemHolder.tv_shangpin_list_shuliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the quantity text only reports the position; any editing of the value is
                // left to the listener.
                onItemChangeNumListener.onChangeNumClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * View references are found once per inflated row and reused each time the row is rebound.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        //商品图片
        public ImageView img_shangpin_list_tupian;

        //商品标题
        public TextView tv_shangpin_list_title;

        //商品库存
        public TextView tv_shangpin_list_stock;

        //商品价格
        public TextView tv_shangpin_list_price;

        //商品减号
        public ImageView img_shangpin_list_jianshao;

        //商品数量
        public TextView tv_shangpin_list_shuliang;

        //商品加号
        public ImageView img_shangpin_list_zengjia;

        public ItemHolder(View itemView) {
            super(itemView);

            img_shangpin_list_tupian = itemView.findViewById(R.id.img_shangpin_list_tupian);

            tv_shangpin_list_title = itemView.findViewById(R.id.tv_shangpin_list_title);

            tv_shangpin_list_stock = itemView.findViewById(R.id.tv_shangpin_list_stock);

            tv_shangpin_list_price = itemView.findViewById(R.id.tv_shangpin_list_price);

            img_shangpin_list_jianshao = itemView.findViewById(R.id.img_shangpin_list_jianshao);

            tv_shangpin_list_shuliang = itemView.findViewById(R.id.tv_shangpin_list_shuliang);

            img_shangpin_list_zengjia = itemView.findViewById(R.id.img_shangpin_list_zengjia);
        }
    }

    //+
    public interface OnItemAddListener {
        void onAddClick(int position);
    }

    /**
     * Each setter replaces the earlier listener; only one listener per event kind is kept.
     */
    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    //-
    public interface OnItemCutListener {
        void onCutClick(int position);
    }

    public void setOnItemCutListener(OnItemCutListener onItemCutListener) {
        this.onItemCutListener = onItemCutListener;
    }

    //数量变化
    public interface OnItemChangeNumListener {
        void onChangeNumClick(int position);
    }

    public void setOnItemChangeNumListener(OnItemChangeNumListener onItemChangeNumListener) {
        this.onItemChangeNumListener = onItemChangeNumListener;
    }
}
